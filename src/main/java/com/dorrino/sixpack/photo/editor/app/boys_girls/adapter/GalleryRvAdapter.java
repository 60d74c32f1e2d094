/*
 * Lists image files, each loaded by Picasso from a file Uri, with an optional delete mode. In
 * delete mode, every row shows a checkbox whose checked state is rebuilt on each bind from
 * deleteList. Checkbox clicks toggle a file in and out of deleteList, and addFile adds one
 * directly. deleteSelected removes the chosen files from storage and from the list, then empties
 * the selection and leaves delete mode.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrino.sixpack.photo.editor.app.boys_girls.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvHolders> {

    private List<File> itemList;
    private Context context;
    /**
     * Files currently chosen for deletion. Membership uses File.equals, which compares paths.
     */
    private List<File> deleteList = new ArrayList<>();
    private boolean delete;
    private View.OnClickListener mOnClickListener;

    public GalleryRvAdapter(Context context, List<File> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    public GalleryRvAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public void addFile(File file) {
        deleteList.add(file);
    }

    /**
     * Drops the selection without deleting anything, and leaves delete mode, which also refreshes
     * every row.
     */
    public void clearList() {
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    public List<File> getDeleteList() {
        return deleteList;
    }

    public void setDeleteMode(boolean delete) {
        this.delete = delete;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return delete;
    }

    /**
     * For each selected file, deletes it on disk and removes it from itemList by path equality,
     * then resets the selection and mode.
     */
    public void deleteSelected() {
        for (File file : deleteList) {
            file.delete();
            itemList.remove(file);
        }
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    @Override
    public GalleryRvHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, null);
        return new GalleryRvHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(GalleryRvHolders holder, final int position) {
        Picasso.get().load(Uri.fromFile(itemList.get(position))).centerCrop(Gravity.CENTER).fit().into(holder.ivGallery);
        holder.ivGallery.setTag(position);
        // Checkbox visibility follows the mode and its checked state follows deleteList, so
        // recycled rows do not keep a stale tick.
        holder.acCheckBoxDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        holder.acCheckBoxDelete.setChecked(deleteList.contains(itemList.get(position)));

        // The checkbox toggle is only wired when a click listener has been set.
        if (mOnClickListener != null) {
            holder.ivGallery.setOnClickListener(mOnClickListener);
            holder.acCheckBoxDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound.
                    File item = itemList.get(position);
                    if (deleteList.contains(item))
                        deleteList.remove(item);
                    else
                        deleteList.add(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
