/*
 * Shows a grid of drawable resource ids, each loaded by Picasso, centre-cropped and fitted to its
 * image view. Each image view is tagged with its adapter position, so one shared click listener
 * can tell from the tag which frame was tapped.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrino.sixpack.photo.editor.app.boys_girls.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FramesHolders> {

    private List<Integer> itemList;
    private Context context;
    private boolean delete;
    private View.OnClickListener mOnClickListener;

    public FramesAdapter(Context context, List<Integer> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    /**
     * Returns this so it can be chained after the constructor. The listener is only attached
     * during binding, so rows bound before it is set stay unclickable until they are rebound.
     */
    public FramesAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public FramesHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout parameters on the XML root of item_frame are not applied to
        // the item.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, null);
        return new FramesHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(FramesHolders holder, final int position) {
        Picasso.get().load(itemList.get(position)).centerCrop(Gravity.CENTER).fit().into(holder.ivFrame);
        // The position stored here is the key the click listener reads back with getTag.
        holder.ivFrame.setTag(position);
        if (mOnClickListener != null)
            holder.ivFrame.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public class FramesHolders extends RecyclerView.ViewHolder {
        public ImageView ivFrame;

        public FramesHolders(View itemView) {
            super(itemView);
            ivFrame = itemView.findViewById(R.id.iv_frame);
        }
    }
}
