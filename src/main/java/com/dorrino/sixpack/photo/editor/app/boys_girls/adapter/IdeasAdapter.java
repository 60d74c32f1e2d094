/*
 * Shows a list of image URI strings using the item_ideas layout. An empty string shows the
 * add-sticker drawable, and any other string is parsed as a Uri. Each row container is tagged with
 * the item string itself, so a shared click listener receives the value directly rather than a
 * position to look up.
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

public class IdeasAdapter extends RecyclerView.Adapter<IdeasAdapter.IconHolders> {
    private List<String> itemList = new ArrayList<>();
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    private boolean landScape = false;

    public IdeasAdapter(Context context, List<String> itemList) {
        this.itemList = itemList;
        this.mContext = context;
    }

    /**
     * Returns this for chaining. Rows bound before this call have no listener until they are
     * rebound.
     */
    public IdeasAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public IdeasAdapter setLandScape(boolean landScape) {
        this.landScape = landScape;
        return this;
    }

    @Override
    public IconHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ideas, null);
        return new IconHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(IconHolders holder, final int position) {
        String item = itemList.get(position);
        if (item.isEmpty()) {
            Picasso.get().load(R.drawable.ic_add_sticker).fit().into(holder.ivGif);
        } else {
            // fit() is used here without centerInside, so the image is resized to the view's
            // bounds rather than kept inside them at its own aspect ratio.
            Picasso.get().load(Uri.parse(item)).fit().into(holder.ivGif);
        }
        // Tags the string itself, so an empty tag marks the add-sticker slot.
        holder.rlSquare.setTag(itemList.get(position));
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
