/*
 * Robolectric tests of the home screen. They cover the links that open outside pages, the rating
 * dialog shown on back, and each editor tile. A tile opens the picker and, for the tattoo and
 * blending tiles, the cropper, then starts its editor with the photo path under that editor's key.
 * TestFlow drives the picker and reads the editor that home starts. Native graphics mode lets the
 * cropped file be decoded for its real size.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * Jobs 2 to 5: the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {

    /**
     * The next started activity must be a VIEW of the string resource, formatted with arg; a
     * resource with no placeholder ignores arg, so null is passed there.
     */
    private static void assertOpens(Activity activity, int urlId, String arg) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(urlId, arg), intent.getDataString());
    }

    @Test
    public void privacyPolicyAndMoreAppsOpenTheirPages() {
        StartActivity home = TestFlow.home();
        home.findViewById(R.id.tv_privacy_policy).performClick();
        assertOpens(home, R.string.privacy_policy_url, null);
        home.findViewById(R.id.iv_more).performClick();
        assertOpens(home, R.string.more_apps_url, null);
    }

    /**
     * Back must show a dialog. The given button is pressed, pending main-looper work runs, and the
     * dialog must then be closed.
     */
    private static void backAndPress(StartActivity home, int button) {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksToRateAndOnlyExitCloses() {
        StartActivity home = TestFlow.home();
        // The negative button only closes the dialog; nothing starts and home stays.
        backAndPress(home, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        // The neutral button opens this app's own store page and keeps home open.
        backAndPress(home, DialogInterface.BUTTON_NEUTRAL);
        assertOpens(home, R.string.app_store_url, home.getPackageName());
        assertFalse(home.isFinishing());

        // Only the positive button finishes home.
        backAndPress(home, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    /**
     * Goes from the tile through the picker to the editor, then checks the size of the file whose
     * path the editor's intent holds under key.
     */
    private static void assertTileOpens(int tileId, Class<? extends EditorActivity> editor, String key,
                                        int width, int height) throws Exception {
        Intent intent = TestFlow.openEditor(tileId, editor, TestFlow.photo(80, 60)).getIntent();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(intent.getStringExtra(key), bounds);
        assertEquals(width, bounds.outWidth);
        assertEquals(height, bounds.outHeight);
    }

    @Test
    public void eachTileGoesThroughThePickerToItsEditor() throws Exception {
        assertTileOpens(R.id.iv_blur_effect, BlurSqureActivity.class, BlurSqureActivity.EXTRA_BLUR_IMAGE_PATH, 80, 60);
        assertTileOpens(R.id.iv_magic_effect, MirrorActivity.class, MirrorActivity.EXTRA_MIRROR_IMAGE_PATH, 80, 60);
        assertTileOpens(R.id.iv_splash_effect, SplashEffectActivity.class, "image_path", 80, 60);
        assertTileOpens(R.id.iv_snap_effect, SnapActivity.class, "snap_image_path", 80, 60);
        // The tattoo and blending tiles pass through the cropper at 6:8 first.
        assertTileOpens(R.id.iv_photo_frame, FaceAgingActivity.class, FaceAgingActivity.EXTRA_BLEND_IMAGE_PATH, 45, 60);
        assertTileOpens(R.id.iv_photo_blending, BlenderActivity.class, BlenderActivity.EXTRA_BLEND_IMAGE_PATH, 45, 60);
    }

    @Test
    public void aCancelledPickOrCropOpensNothing() throws Exception {
        // A cancelled pick from the blur tile must start nothing.
        StartActivity home = TestFlow.home();
        home.findViewById(R.id.iv_blur_effect).performClick();
        TestFlow.pick(home, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        // The frame tile sends the picked photo to the cropper; cancelling the crop must also
        // start nothing.
        home.findViewById(R.id.iv_photo_frame).performClick();
        TestFlow.pick(home, TestFlow.photo(80, 60));
        Intent crop = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aHomeRecreatedUnderThePickerKeepsTheChosenTile() throws Exception {
        // Home is recreated while the picker is open; the tile chosen before must survive, so the
        // picked photo still goes to the cropper.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        controller.get().findViewById(R.id.iv_photo_frame).performClick();
        StartActivity home = controller.recreate().get();
        TestFlow.pick(home, TestFlow.photo(80, 60));
        TestFlow.next(home, CropImageActivity.class);
    }
}
