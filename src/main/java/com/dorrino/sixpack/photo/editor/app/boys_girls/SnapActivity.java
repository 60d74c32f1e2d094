/*
 * Frames the photo like an instant print: it draws the photo onto a larger white bitmap, with
 * equal borders at the top and sides and four border widths below.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Snap: the photo as an instant snapshot, inside a white border that is four times as wide at the
 * bottom.
 */
public class SnapActivity extends EditorActivity {

    public SnapActivity() {
        super("snap_image_path");
    }

    @Override
    protected Bitmap applyEffect(Bitmap photo) {
        // The border is a twentieth of the shorter side, at least 1. For 80 x 60 the border is 3,
        // and the picture is 86 x 75: the photo sits at (3, 3), with 12 white rows under it.
        int border = Math.max(1, Math.min(photo.getWidth(), photo.getHeight()) / 20);
        Bitmap snap = Bitmap.createBitmap(photo.getWidth() + 2 * border, photo.getHeight() + 5 * border,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(photo, border, border, null);
        return snap;
    }
}
