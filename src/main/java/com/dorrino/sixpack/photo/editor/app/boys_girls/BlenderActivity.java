/*
 * Blends a second, picked image into the opened photo. EditorActivity's onCreate first shows the
 * photo unchanged, through applyEffect. On a fresh start this screen then opens the single-image
 * picker. When the picker answers, onActivityResult paints the picked image at half opacity over a
 * copy of photo and hands it to showResult, so what save writes is the blend.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;

import com.esafirm.imagepicker.features.ImagePicker;

/**
 * Blending: shows the photo and opens the image picker for a second one, then shows the two
 * blended half and half, the second stretched over the first.
 */
public class BlenderActivity extends EditorActivity {
    public static final String EXTRA_BLEND_IMAGE_PATH = "blend_image_path";

    public BlenderActivity() {
        super(EXTRA_BLEND_IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen has saved state and skips this, so the picker is not opened a second
        // time.
        if (savedInstanceState == null) {
            ImagePicker.create(this).single().start();
        }
    }

    @Override
    protected Bitmap applyEffect(Bitmap photo) {
        // Until a second image arrives, the photo is shown and saved as it is.
        return photo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Bitmap second = BitmapFactory.decodeFile(ImagePicker.getFirstImageOrNull(data).getPath());
            // photo stays untouched; a Canvas can only draw into a mutable bitmap, so the blend is
            // drawn into a mutable ARGB_8888 copy.
            Bitmap blend = photo.copy(Bitmap.Config.ARGB_8888, true);
            Paint half = new Paint(Paint.FILTER_BITMAP_FLAG);
            // An alpha of 128 out of 255 mixes the two about evenly: pure green over pure red
            // comes out near rgb(127, 128, 0).
            half.setAlpha(128);
            // The null source rect takes the whole second image, and the full-size destination
            // stretches it to the photo's size whatever its shape.
            new Canvas(blend).drawBitmap(second, null, new Rect(0, 0, blend.getWidth(), blend.getHeight()), half);
            showResult(blend);
        }
    }
}
