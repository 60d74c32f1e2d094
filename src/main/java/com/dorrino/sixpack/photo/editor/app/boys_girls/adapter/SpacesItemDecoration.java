/*
 * Spaces RecyclerView items evenly: each item gets half the space on every side, and the list gets
 * the same half as padding. For example, space 10 gives 5 per side, so two items are 10 apart and
 * an edge item is also 10 from the border.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int halfSpace;

    public SpacesItemDecoration(int space) {
        this.halfSpace = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Only the left padding is checked, so the padding is set once rather than on every offset
        // call. Clip-to-padding is turned off so items can scroll through the padding.
        if (parent.getPaddingLeft() != halfSpace) {
            parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
            parent.setClipToPadding(false);
        }

        outRect.top = halfSpace;
        outRect.bottom = halfSpace;
        outRect.left = halfSpace;
        outRect.right = halfSpace;
    }
}
