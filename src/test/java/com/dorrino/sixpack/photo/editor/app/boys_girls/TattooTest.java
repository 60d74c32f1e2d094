/*
 * Drives the tattoo tile end to end under Robolectric and checks the result by the pixel at the
 * centre of the editor's result bitmap. The editor is opened once through TestFlow. Each sticker
 * is then picked the same way: a button starts a picker, TestFlow.next builds it, and tapSticker
 * clicks a grid row and hands the picker's result back to the editor. Because every tap finishes
 * its picker, a fresh picker is opened for each sticker.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorrino.sixpack.photo.editor.app.boys_girls.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Jobs 6 to 8: the tattoo picker, the ideas picker and the tattoo editor, from the home tile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TattooTest {

    /**
     * Goes home, taps the photo frame tile and picks a 60 by 80 photo, red on the left and blue on
     * the right. It passes through the cropper, since openEditor crops for FaceAgingActivity.
     */
    private static FaceAgingActivity editor() throws Exception {
        return TestFlow.openEditor(R.id.iv_photo_frame, FaceAgingActivity.class, TestFlow.photo(60, 80));
    }

    /**
     * Taps the sticker at the position in the picker's grid and hands the result to the editor.
     */
    private static void tapSticker(FaceAgingActivity editor, InterstitialAdActivity picker, int gridId, int position) {
        // Idles the main looper first, so the RecyclerView has laid out and bound its rows.
        // findViewHolderForAdapterPosition returns null for a row not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(gridId);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Checks that the tap closed the picker before its result code and intent go to the
        // editor's onActivityResult.
        assertTrue(picker.isFinishing());
        TestFlow.handBack(editor, picker);
    }

    /**
     * Integer halves choose the pixel, so a 60 by 80 result is read at (30, 40).
     */
    private static int centre(FaceAgingActivity editor) {
        return editor.result.getPixel(editor.result.getWidth() / 2, editor.result.getHeight() / 2);
    }

    @Test
    public void categoryStickersAreDrawnInColourOrInkByTheirFlag() throws Exception {
        FaceAgingActivity editor = editor();
        editor.findViewById(R.id.btnTattoo).performClick();
        IconActivity picker = TestFlow.next(editor, IconActivity.class);
        picker.findViewById(R.id.rl_angel).performClick();
        // rowListItem holds asset URIs in file order, so position 0 is 1.png and position 1 is
        // 2.png.
        assertEquals(Arrays.asList(FileUtils.ASSET_URI + "tatto_angel/1.png", FileUtils.ASSET_URI + "tatto_angel/2.png"),
                picker.rowListItem);
        // Only the first angel sticker is a colour one.
        tapSticker(editor, picker, R.id.rvIconCollection, 1);
        // 2.png is drawn flat in FaceAgingActivity.INK rather than in its own pixels.
        assertEquals(FaceAgingActivity.INK, centre(editor));

        editor.findViewById(R.id.btnTattoo).performClick();
        picker = TestFlow.next(editor, IconActivity.class);
        picker.findViewById(R.id.rl_angel).performClick();
        tapSticker(editor, picker, R.id.rvIconCollection, 0);
        // The colour sticker is compared with its own asset pixel rather than with a fixed colour.
        int colour = BitmapFactory.decodeStream(editor.getAssets().open("tatto_angel/1.png")).getPixel(24, 24);
        assertEquals(colour, centre(editor));

        editor.findViewById(R.id.btnTattoo).performClick();
        picker = TestFlow.next(editor, IconActivity.class);
        // Leaving with the back button gives no pick, so no result is handed back. Only the picker
        // finishing is checked.
        picker.findViewById(R.id.ib_back).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void anIdeaIsDrawnAndTheEditorSaves() throws Exception {
        FaceAgingActivity editor = editor();
        editor.findViewById(R.id.btnIdeas).performClick();
        IdeasActivity ideas = TestFlow.next(editor, IdeasActivity.class);
        RecyclerView grid = ideas.findViewById(R.id.rvIdeas);
        // The ideas screen lays its stickers out in a grid, which is checked through its layout
        // manager.
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // IdeasActivity passes as an InterstitialAdActivity, like IconActivity, so the same tap
        // helper serves both pickers.
        tapSticker(editor, ideas, R.id.rvIdeas, 0);
        assertEquals(FaceAgingActivity.INK, centre(editor));

        editor.findViewById(R.id.btnSave).performClick();
        // One save gives exactly one creation, and the toast names that file.
        assertEquals(1, FileUtils.getCreations(editor).size());
        assertEquals(editor.getString(R.string.saved, FileUtils.getCreations(editor).get(0).getName()),
                ShadowToast.getTextOfLatestToast());
    }
}
