/*
 * Tattoo editor that draws stickers onto the photo. Two buttons, shown only here, start
 * IconActivity or IdeasActivity for a result. onActivityResult opens the returned asset, decodes
 * it and wraps it in a StickerTag. drawSticker then paints it into result, which applyEffect made
 * a mutable copy of the photo. Every sticker is drawn onto the same result, so stickers pile up,
 * and save writes all of them.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorrino.sixpack.photo.editor.app.boys_girls.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tattoo editor: btnTattoo opens IconActivity and btnIdeas opens IdeasActivity for a result. The
 * returned sticker becomes a StickerTag that is drawn onto the middle of the photo, half as wide
 * as the photo.
 */
public class FaceAgingActivity extends EditorActivity {
    /**
     * This holds the same string as BlenderActivity's key, so both editors read the photo path
     * from the same extra name.
     */
    public static final String EXTRA_BLEND_IMAGE_PATH = "blend_image_path";
    /**
     * A sticker without its colour flag is drawn in this colour, keeping only its shape.
     */
    public static final int INK = 0xFF1A1A1A;

    public FaceAgingActivity() {
        super(EXTRA_BLEND_IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each picker button is made visible and set to start its picker.
        showPickerButton(R.id.btnTattoo, IconActivity.class);
        showPickerButton(R.id.btnIdeas, IdeasActivity.class);
    }

    private void showPickerButton(int id, final Class<? extends Activity> picker) {
        View button = findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers use request code 1; onActivityResult does not check the code and
                // handles either result the same way.
                startActivityForResult(new Intent(FaceAgingActivity.this, picker), 1);
            }
        });
    }

    @Override
    protected Bitmap applyEffect(Bitmap photo) {
        // A mutable copy is what lets drawSticker paint into result while photo stays unchanged.
        return photo.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Both pickers return the sticker's asset URI under the same key; only IconActivity sets the
     * colour flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the picture as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String uri = data.getStringExtra(IconActivity.EXTRA_IMAGE_PATH);
        try {
            InputStream in = getAssets().open(uri.substring(FileUtils.ASSET_URI.length()));
            try {
                // When the colour flag is missing it defaults to false, so the sticker is drawn in
                // INK.
                drawSticker(new StickerTag(BitmapFactory.decodeStream(in), false, null, null,
                        data.getBooleanExtra(IconActivity.EXTRA_COLOR, false)));
            } finally {
                // The stream is closed even when decoding or drawing throws.
                in.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void drawSticker(StickerTag sticker) {
        Bitmap bitmap = sticker.getBitmap();
        // The sticker is half as wide as the picture and keeps its own aspect ratio. For a 45 x 60
        // result and a 100 x 50 sticker: width 22, height 22 * 50 / 100 = 11, left (45 - 22) / 2 =
        // 11, top (60 - 11) / 2 = 24.
        int width = result.getWidth() / 2;
        int height = width * bitmap.getHeight() / bitmap.getWidth();
        int left = (result.getWidth() - width) / 2;
        int top = (result.getHeight() - height) / 2;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (!sticker.isColor()) {
            // SRC_IN keeps the sticker's alpha and takes the colour from INK, so only its shape
            // shows.
            paint.setColorFilter(new PorterDuffColorFilter(INK, PorterDuff.Mode.SRC_IN));
        }
        new Canvas(result).drawBitmap(bitmap, null, new Rect(left, top, left + width, top + height), paint);
        // result already holds the sticker; passing it to showResult again sets it on the
        // ImageView anew so the change is shown.
        showResult(result);
    }
}
