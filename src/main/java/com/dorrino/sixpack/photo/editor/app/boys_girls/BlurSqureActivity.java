/*
 * Makes a square picture: the photo keeps its own size in the middle, over a blurred background
 * that fills the square. The blur is cheap: the background is shrunk sixteenfold and stretched
 * back with filtering.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Blur: a square picture, the whole photo fitted in its middle over a blurred copy of the photo
 * enlarged to fill the square.
 */
public class BlurSqureActivity extends EditorActivity {
    public static final String EXTRA_BLUR_IMAGE_PATH = "blur_image_path";
    /**
     * The blur shrinks the enlarged copy by this factor and stretches it back, smoothly.
     */
    private static final int BLUR_FACTOR = 16;

    public BlurSqureActivity() {
        super(EXTRA_BLUR_IMAGE_PATH);
    }

    @Override
    protected Bitmap applyEffect(Bitmap photo) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        // The square's side is the longer side, and the background is scaled so that its shorter
        // side equals it. For 80 x 60: side 80, coverWidth 80 * 80 / 60 = 106, coverHeight 80.
        int side = Math.max(width, height);
        int coverWidth = width * side / Math.min(width, height);
        int coverHeight = height * side / Math.min(width, height);
        // 106 x 80 shrinks to 6 x 5. Math.max keeps each size at least 1, because
        // createScaledBitmap rejects a zero size for very small photos.
        Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, coverWidth / BLUR_FACTOR),
                Math.max(1, coverHeight / BLUR_FACTOR), true);
        Bitmap cover = Bitmap.createScaledBitmap(small, coverWidth, coverHeight, true);

        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        // A negative offset, here (80 - 106) / 2 = -13, centres the background and lets the square
        // cut off its overflow.
        canvas.drawBitmap(cover, (side - coverWidth) / 2f, (side - coverHeight) / 2f, null);
        // The photo lands at (0, 10) for 80 x 60, so the background shows only above and below it.
        canvas.drawBitmap(photo, (side - width) / 2f, (side - height) / 2f, null);
        return square;
    }
}
