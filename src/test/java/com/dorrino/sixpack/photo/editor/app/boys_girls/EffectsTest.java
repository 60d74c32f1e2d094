/*
 * Robolectric tests that open each editor and check the picture it shows. TestFlow opens an editor
 * through the home tile and the picker with a two-colour photo. shownAndSaved then checks the
 * shown size, saves, and hands the shown bitmap back for pixel checks. Native graphics mode lets
 * scaling, blending and canvas drawing run for real, so the pixel values are the ones the app
 * would produce.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.dorrino.sixpack.photo.editor.app.boys_girls.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * Jobs 9 to 13: each editor, opened from its tile with an 80 x 60 photo whose left half is red and
 * right half blue, shows its effect and saves it into the creations folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    /**
     * The shown picture is read from editor.result, which always matches what is on screen.
     * Tapping btnSave must then leave exactly one creation of the same width, so each test needs
     * the creations folder empty when it starts.
     */
    private static Bitmap shownAndSaved(EditorActivity editor, int width, int height) {
        Bitmap shown = editor.result;
        assertEquals(width, shown.getWidth());
        assertEquals(height, shown.getHeight());
        editor.findViewById(R.id.btnSave).performClick();
        List<File> saved = FileUtils.getCreations(editor);
        assertEquals(1, saved.size());
        // Only the width is compared after saving, because a JPEG keeps sizes but not exact
        // colours.
        assertEquals(width, BitmapFactory.decodeFile(saved.get(0).getPath()).getWidth());
        return shown;
    }

    /**
     * Each colour channel may differ by up to 3, because filtering and blending round; alpha is
     * not compared. The actual colour in hex is the failure message.
     */
    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 4
                && Math.abs(Color.green(expected) - Color.green(actual)) < 4
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 4);
    }

    @Test
    public void blurFitsThePhotoOverABlurredSquare() throws Exception {
        Bitmap square = shownAndSaved(TestFlow.openEditor(R.id.iv_blur_effect, BlurSqureActivity.class,
                TestFlow.photo(80, 60)), 80, 80);
        // The 80 x 60 photo sits at (0, 10) in the 80 x 80 square, so row 40 crosses its red and
        // blue halves at columns 1 and 78.
        assertEquals(Color.RED, square.getPixel(1, 40));
        assertEquals(Color.BLUE, square.getPixel(78, 40));
        // Above the photo the enlarged copy is blurred across the red and blue halves.
        int above = square.getPixel(40, 2);
        // Both red and blue above 60 at row 2 show that the 6 x 5 shrink mixed the two halves in
        // the background.
        assertTrue(Integer.toHexString(above), Color.red(above) > 60 && Color.blue(above) > 60);
    }

    @Test
    public void mirrorCopiesTheLeftHalfOntoTheRight() throws Exception {
        Bitmap mirror = shownAndSaved(TestFlow.openEditor(R.id.iv_magic_effect, MirrorActivity.class,
                TestFlow.photo(80, 60)), 80, 60);
        assertEquals(Color.RED, mirror.getPixel(1, 30));
        // Column 79 mirrors column 0, which is red, so the blue half is gone.
        assertEquals(Color.RED, mirror.getPixel(79, 30));
    }

    @Test
    public void splashKeepsColourOnlyInTheCentredCircle() throws Exception {
        Bitmap splash = shownAndSaved(TestFlow.openEditor(R.id.iv_splash_effect, SplashEffectActivity.class,
                TestFlow.photo(80, 60)), 80, 60);
        // (20, 30) and (60, 30) lie within the radius-30 circle and keep their colours. The corner
        // pixels lie outside it, so red turns to grey 76 and blue to grey 29.
        assertEquals(Color.RED, splash.getPixel(20, 30));
        assertEquals(Color.BLUE, splash.getPixel(60, 30));
        assertEquals(Color.rgb(76, 76, 76), splash.getPixel(2, 2));
        assertEquals(Color.rgb(29, 29, 29), splash.getPixel(77, 57));
    }

    @Test
    public void snapFramesThePhotoWithAWiderBottomBorder() throws Exception {
        Bitmap snap = shownAndSaved(TestFlow.openEditor(R.id.iv_snap_effect, SnapActivity.class,
                TestFlow.photo(80, 60)), 86, 75);
        assertEquals(Color.WHITE, snap.getPixel(1, 1));
        assertEquals(Color.RED, snap.getPixel(3, 3));
        // Row 62 is the photo's last row; row 63 starts the 12-row bottom border, and row 74 is
        // the last row of all.
        assertEquals(Color.BLUE, snap.getPixel(82, 62));
        assertEquals(Color.WHITE, snap.getPixel(82, 63));
        assertEquals(Color.WHITE, snap.getPixel(43, 74));
    }

    @Test
    public void blenderMixesASecondPickedPhotoHalfAndHalf() throws Exception {
        BlenderActivity blender = TestFlow.openEditor(R.id.iv_photo_blending, BlenderActivity.class,
                TestFlow.photo(80, 60));
        // The second photo is 90 x 120 and green on both halves, so the blend's colour shows each
        // half's mix with green.
        TestFlow.pick(blender, TestFlow.photo(90, 120, Color.GREEN, Color.GREEN));
        // The 6:8 crop of the photo is 45 x 60, red on its left.
        Bitmap blend = shownAndSaved(blender, 45, 60);
        // Red at half opacity under green gives about rgb(127, 128, 0); on the blue half, rgb(0,
        // 128, 127).
        assertNear(Color.rgb(127, 128, 0), blend.getPixel(5, 30));
        assertNear(Color.rgb(0, 128, 127), blend.getPixel(40, 30));
    }
}
