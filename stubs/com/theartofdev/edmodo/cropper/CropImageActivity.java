/*
 * Stand-in for the image cropper library (com.theartofdev.edmodo.cropper), which no registry here
 * serves.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the largest centred part of the given aspect ratio from the image in the intent's data,
 * saves it in the cache and returns its file URI. On failure it returns
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            // This stub crops at once and finishes, with no crop screen. The library's activity
            // waits for the user to choose the area.
            setResult(RESULT_OK, result.setData(crop(getIntent())));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result.putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }

    private Uri crop(Intent request) throws IOException {
        InputStream in = getContentResolver().openInputStream(request.getData());
        Bitmap source;
        try {
            source = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (source == null) {
            throw new IOException("Not an image: " + request.getData());
        }
        int aspectX = request.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
        int aspectY = request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
        int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
        int height = width * aspectY / aspectX;
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        File file = File.createTempFile("cropped", ".png", getCacheDir());
        OutputStream out = new FileOutputStream(file);
        try {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }
}
