/*
 * Stand-in for the image picker library (com.esafirm.imagepicker), which no registry here serves:
 * only the members that the app calls. It hands on to the system's image picker through
 * ImagePickerActivity.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

import com.esafirm.imagepicker.model.Image;

/**
 * Builds a pick request for an activity. start() opens ImagePickerActivity for a result, which
 * comes back to the activity's onActivityResult under REQUEST_CODE.
 */
public class ImagePicker {
    public static final int REQUEST_CODE = 553;
    static final String EXTRA_IMAGE_PATH = "picked_image_path";

    private final Activity activity;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    /**
     * Every pick is returned; the system's picker has no other mode.
     */
    public ImagePicker returnMode(ReturnMode returnMode) {
        // The argument is ignored and the builder is returned unchanged, as with folderMode and
        // single. The library instead stores each setting for its picker screen.
        return this;
    }

    /**
     * The system's picker browses by folder itself.
     */
    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    /**
     * The system's picker returns one image.
     */
    public ImagePicker single() {
        return this;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), REQUEST_CODE);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null;
    }

    public static Image getFirstImageOrNull(Intent data) {
        String path = data == null ? null : data.getStringExtra(EXTRA_IMAGE_PATH);
        return path == null ? null : new Image(path);
    }
}
