/*
 * Robolectric tests for the gallery screen and for two adapters. The gallery test saves three
 * creations with fixed modification times and opens the gallery from the home tile. It checks the
 * order, the view intent for a tapped picture, and the whole delete-mode cycle through btnDelete
 * and back. The adapter tests put a ViewPager or RecyclerView into the home activity, let the main
 * looper lay it out, and wait for images before reading the bitmap each item shows. Native
 * graphics mode makes the decoded and shown pixels real.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorrino.sixpack.photo.editor.app.boys_girls.adapter.BannerPagerAdapter;
import com.dorrino.sixpack.photo.editor.app.boys_girls.adapter.FramesAdapter;
import com.dorrino.sixpack.photo.editor.app.boys_girls.adapter.GalleryRvHolders;
import com.dorrino.sixpack.photo.editor.app.boys_girls.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 14, the gallery, and job 15, the adapters that the app does not call yet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * Runs main-looper work due within 100 ms, so the RecyclerView lays out and binds its holders
     * before they are read.
     */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Layout runs first because findViewHolderForAdapterPosition returns null for a position with
     * no bound holder.
     */
    private static GalleryRvHolders item(RecyclerView grid, int position) {
        layout();
        return (GalleryRvHolders) grid.findViewHolderForAdapterPosition(position);
    }

    /**
     * Saves an 8 x 8 creation through the app's own code and then sets its modification time, so
     * the test decides the order instead of the save order.
     */
    private static File saved(long lastModified) throws Exception {
        File file = FileUtils.saveCreation(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        file.setLastModified(lastModified);
        return file;
    }

    @Test
    public void galleryListsNewestFirstDeletesTheTickedAndOpensATappedPicture() throws Exception {
        // Saved out of order, so only the newest-first sort can produce newest, middle, old.
        File old = saved(1000000);
        File newest = saved(3000000);
        File middle = saved(2000000);
        StartActivity home = TestFlow.home();
        home.findViewById(R.id.iv_my_creation).performClick();
        GalleryActivity gallery = TestFlow.next(home, GalleryActivity.class);
        assertEquals(Arrays.asList(newest, middle, old), gallery.files);
        RecyclerView grid = gallery.findViewById(R.id.rvGallery);
        View delete = gallery.findViewById(R.id.btnDelete);

        // Outside delete mode, tapping the first picture must start a view intent for the newest
        // file.
        item(grid, 0).ivGallery.performClick();
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The URI must use the FileProvider authority, end in the file's name and carry the read
        // grant.
        assertEquals(gallery.getPackageName() + ".fileprovider", view.getData().getAuthority());
        assertEquals(newest.getName(), view.getData().getLastPathSegment());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The first tap enters delete mode, which shows the boxes; ticking position 1 selects
        // middle.
        delete.performClick();
        assertEquals(View.VISIBLE, item(grid, 1).acCheckBoxDelete.getVisibility());
        item(grid, 1).acCheckBoxDelete.performClick();
        // The second tap deletes the ticked file from disk and from the grid, and leaves delete
        // mode, so the boxes hide.
        delete.performClick();
        assertFalse(middle.exists());
        assertEquals(Arrays.asList(newest, old), FileUtils.getCreations(gallery));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, item(grid, 0).acCheckBoxDelete.getVisibility());

        // A tick made in delete mode and then left with back must not finish the screen, and must
        // not survive: on entering again the box is unticked.
        delete.performClick();
        item(grid, 0).acCheckBoxDelete.performClick();
        gallery.onBackPressed();
        assertFalse(gallery.isFinishing());
        assertEquals(View.GONE, item(grid, 0).acCheckBoxDelete.getVisibility());
        delete.performClick();
        assertFalse(item(grid, 0).acCheckBoxDelete.isChecked());
        // Pressing delete with nothing ticked deletes nothing.
        delete.performClick();
        assertEquals(Arrays.asList(newest, old), FileUtils.getCreations(gallery));
        // Outside delete mode, back finishes the screen as usual.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    /**
     * The home activity serves as a host window for a view under test, whose content it replaces.
     */
    private static Activity host(View content) {
        Activity host = TestFlow.home();
        host.setContentView(content);
        return host;
    }

    /**
     * Waits for images to load, then reads the ImageView's bitmap; the drawable must be a
     * BitmapDrawable.
     */
    private static Bitmap shown(ImageView image) throws InterruptedException {
        TestFlow.waitForImages();
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void bannerPagerShowsAnAssetPerPage() throws Exception {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        Activity host = host(pager);
        // Every asset of tatto_birds becomes a page, and the first page is expected to hold 1.png.
        pager.setAdapter(new BannerPagerAdapter(host, FileUtils.getAssetItems(host, "tatto_birds")));
        layout();
        Bitmap asset = BitmapFactory.decodeStream(host.getAssets().open("tatto_birds/1.png"));
        // One pixel of the decoded asset must match the first page's shown bitmap at the same
        // spot.
        assertEquals(asset.getPixel(24, 24), shown((ImageView) pager.getChildAt(0).findViewById(R.id.iv_banner)).getPixel(24, 24));
    }

    @Test
    public void framesListShowsEachFrameAndReportsTheTappedOne() throws Exception {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 3));
        Activity host = host(list);
        final List<Object> tapped = new ArrayList<>();
        // Two drawable frames; the listener records the tag of each tapped view.
        list.setAdapter(new FramesAdapter(host, Arrays.asList(R.drawable.ic_place_holder, R.drawable.ic_add_sticker))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tapped.add(v.getTag());
                    }
                }));
        layout();
        ImageView frame = ((FramesAdapter.FramesHolders) list.findViewHolderForAdapterPosition(1)).ivFrame;
        assertTrue(shown(frame).getWidth() > 0);
        frame.performClick();
        // Tapping position 1 must report tag 1, its position in the list.
        assertEquals(Arrays.asList((Object) 1), tapped);
    }
}
