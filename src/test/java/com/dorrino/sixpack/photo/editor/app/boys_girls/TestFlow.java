/*
 * Builds the app's screens under Robolectric in the order the system would chain them. home()
 * starts StartActivity, next() builds whichever activity a caller started last, and handBack()
 * delivers a finished activity's result code and intent to its caller. pick() and openEditor()
 * combine these into the route from a home tile to an editor, answering the image picker's request
 * to the system picker with a file URI or a cancel. Calls must follow the app's own order, because
 * next() accepts only the activity that was started next, and each started intent is consumed
 * once.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Walks the app the way a user does: the home screen, the image picker answered by the system's
 * picker with a photo file, and whatever each screen starts next.
 */
final class TestFlow {

    static StartActivity home() {
        // PicassoProvider supplies the context that Picasso.get() needs, so it is set up before
        // StartActivity can load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * A PNG photo: its left half red and its right half blue.
     */
    static File photo(int width, int height) throws IOException {
        return photo(width, height, Color.RED, Color.BLUE);
    }

    static File photo(int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the whole bitmap with the right colour, then clips to columns 0 to width/2 - 1 and
        // fills those with the left colour. For a width of 60, columns 0 to 29 are left and 30 to
        // 59 are right.
        canvas.drawColor(right);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(left);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        OutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the colours read back exactly; the quality of 100 has no effect for
        // PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Starts the activity that the caller started last, as the system does.
     */
    static <T extends Activity> T next(Activity caller, Class<T> type) {
        // Peeks first, so a wrong activity fails without consuming the intent. If nothing was
        // started, intent is null and getComponent throws NullPointerException.
        Intent intent = shadowOf(caller).peekNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        // getNextStartedActivity removes the intent from the queue. setup() runs create, start and
        // resume, so whatever the new activity launches in onCreate is queued at once.
        return Robolectric.buildActivity(type, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /**
     * Hands the finished activity's result back to the caller that started it for a result.
     */
    static void handBack(Activity caller, Activity finished) {
        // The finished activity's own intent is the one the caller started, which Robolectric
        // matches against the caller's pending startActivityForResult calls to recover the request
        // code.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * Answers the image picker that the caller opened: the system's picker returns the photo, or
     * is cancelled when photo is null.
     */
    static void pick(Activity caller, File photo) {
        ImagePickerActivity picker = next(caller, ImagePickerActivity.class);
        // This is the system picker intent that ImagePickerActivity started in onCreate. Answering
        // it runs that activity's onActivityResult, which copies the file and finishes.
        Intent system = shadowOf(picker).getNextStartedActivity();
        // A null photo gives RESULT_CANCELED with no data, so the picker finishes without a path.
        // Otherwise the file URI is copied into the cache and its path is returned.
        shadowOf(picker).receiveResult(system, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                photo == null ? null : new Intent().setData(Uri.fromFile(photo)));
        handBack(caller, picker);
    }

    /**
     * From the home screen: the tile, the picker with the photo, the cropper for the tattoo and
     * blending tiles, and the editor that opens.
     */
    static <T extends EditorActivity> T openEditor(int tileId, Class<T> editor, File photo) {
        StartActivity home = home();
        home.findViewById(tileId).performClick();
        pick(home, photo);
        if (editor == FaceAgingActivity.class || editor == BlenderActivity.class) {
            // CropImageActivity finishes inside onCreate, so its result can be handed back
            // straight away. Home then starts the editor from that result.
            handBack(home, next(home, CropImageActivity.class));
        }
        // The other editors are started by home straight from the picker's result.
        return next(home, editor);
    }

    /**
     * Picasso decodes on its own threads and delivers in batches on the main looper.
     */
    static void waitForImages() throws InterruptedException {
        // Twenty rounds of a real 50 ms sleep give Picasso's threads time, and each is followed by
        // 250 ms of looper time to run delivered batches. In all this is about 1 s of wall time
        // and 5 s of looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }
}
