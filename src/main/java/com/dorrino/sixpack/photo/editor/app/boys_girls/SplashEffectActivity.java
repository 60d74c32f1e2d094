/*
 * Turns the photo grey outside a centred circle whose diameter is the shorter side, and leaves the
 * pixels inside the circle as they are. It works on a copied pixel array and builds a new bitmap,
 * so photo is unchanged.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colour splash: the photo in grey, with its own colours kept inside a centred circle as wide as
 * the photo's shorter side.
 */
public class SplashEffectActivity extends EditorActivity {

    public SplashEffectActivity() {
        super("image_path");
    }

    @Override
    protected Bitmap applyEffect(Bitmap photo) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        float radius = Math.min(width, height) / 2f;
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Distances run from pixel centres to the picture's centre. For 80 x 60 the radius
                // is 30: pixel (20, 30) is 19.5 across and 0.5 down, so it keeps its colour, while
                // (2, 2) is outside and turns grey.
                float dx = x + 0.5f - width / 2f;
                float dy = y + 0.5f - height / 2f;
                if (dx * dx + dy * dy > radius * radius) {
                    int c = pixels[y * width + x];
                    // Integer luma weights out of 1000: pure red gives 255 * 299 / 1000 = 76, and
                    // pure blue gives 255 * 114 / 1000 = 29.
                    int grey = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    // Alpha is carried over unchanged; only the colour channels become grey.
                    pixels[y * width + x] = Color.argb(Color.alpha(c), grey, grey, grey);
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
