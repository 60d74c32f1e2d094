/*
 * Caches the image view and the delete checkbox of one gallery row, each looked up once by id when
 * the holder is created.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorrino.sixpack.photo.editor.app.boys_girls.R;

public class GalleryRvHolders extends RecyclerView.ViewHolder {
    public ImageView ivGallery;
    public AppCompatCheckBox acCheckBoxDelete;

    public GalleryRvHolders(View itemView) {
        super(itemView);
        ivGallery = itemView.findViewById(R.id.ivGallery);
        acCheckBoxDelete = itemView.findViewById(R.id.acCheckBoxDelete);
    }
}
