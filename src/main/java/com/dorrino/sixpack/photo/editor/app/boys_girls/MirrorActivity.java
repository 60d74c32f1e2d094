/*
 * Makes the picture symmetric by copying each row's left half, reversed, onto its right half. It
 * works on a copied pixel array and builds a new bitmap from it, so photo itself is unchanged.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.graphics.Bitmap;

/**
 * Magic mirror: the photo's left half mirrored onto its right half.
 */
public class MirrorActivity extends EditorActivity {
    public static final String EXTRA_MIRROR_IMAGE_PATH = "mirror_image_path";

    public MirrorActivity() {
        super(EXTRA_MIRROR_IMAGE_PATH);
    }

    @Override
    protected Bitmap applyEffect(Bitmap photo) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            // width - 1 - x mirrors column x. For width 80, columns 40 to 79 take columns 39 to 0.
            // For an odd width of 5, columns 2 to 4 take 2 to 0, so the middle column copies
            // itself.
            for (int x = width / 2; x < width; x++) {
                pixels[y * width + x] = pixels[y * width + width - 1 - x];
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
