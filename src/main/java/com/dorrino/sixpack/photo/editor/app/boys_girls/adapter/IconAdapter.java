/*
 * Shows a list of image URI strings as icons. An empty string shows the add-sticker drawable, and
 * any other string is parsed as a Uri and loaded fitted and centred inside the view. Each row's
 * container is tagged with its position, so one shared click listener can find the tapped item.
 * The listener and orientation setters return the adapter for chaining.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrino.sixpack.photo.editor.app.boys_girls.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolders> {
    private List<String> itemList = new ArrayList<>();
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    private boolean landScape = false;

    public IconAdapter(Context context, List<String> itemList) {
        this.itemList = itemList;
        this.mContext = context;
    }

    /**
     * The listener is attached at bind time, so it must be set before rows are bound to reach all
     * of them.
     */
    public IconAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public IconAdapter setLandScape(boolean landScape) {
        this.landScape = landScape;
        return this;
    }

    @Override
    public IconHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, null);
        return new IconHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(IconHolders holder, final int position) {
        String item = itemList.get(position);
        // An empty entry stands for the add-sticker slot and shows the bundled drawable instead of
        // a Uri.
        if (item.isEmpty()) {
            Picasso.get().load(R.drawable.ic_add_sticker).fit().into(holder.ivGif);
        } else {
            Picasso.get().load(Uri.parse(item)).fit().centerInside().into(holder.ivGif);
        }
        // The tag is the adapter position, whereas IdeasAdapter tags rows with the item string.
        holder.rlSquare.setTag(position);
        if (mOnClickListener != null)
            holder.rlSquare.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    class IconHolders extends RecyclerView.ViewHolder {
        public ImageView ivGif;
        public RelativeLayout rlSquare;

        public IconHolders(View itemView) {
            super(itemView);
            ivGif = itemView.findViewById(R.id.ivIcon);
            rlSquare = itemView.findViewById(R.id.rlIcon);

        }
    }
}
