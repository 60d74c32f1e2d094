/*
 * Lets the user pick a sticker image from one of several asset folders and returns its path to the
 * caller. onCreate loads the animal folder into rowListItem and builds a four-column grid. The
 * category rows in stickersClick refill that same list through refreshList, and createIconList
 * records the current folder in mStickerType. A tap on a grid cell turns the tapped index into a
 * path and uses isColor to decide the color flag. It then finishes with that result, after an
 * interstitial ad if one is ready.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dorrino.sixpack.photo.editor.app.boys_girls.adapter.IconAdapter;
import com.dorrino.sixpack.photo.editor.app.boys_girls.adapter.SpacesItemDecoration;
import com.dorrino.sixpack.photo.editor.app.boys_girls.utils.FileUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IconActivity extends InterstitialAdActivity implements View.OnClickListener
{
    /**
     * These are keys of the result Intent extras: EXTRA_IMAGE_PATH carries the chosen asset path
     * and EXTRA_COLOR carries the boolean from isColor.
     */
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_IMAGE_ID = "image_id";
    public static final String EXTRA_COLOR = "is_color";
    /**
     * Per-folder thresholds for isColor: the item at sorted index i counts as color when i is at
     * most the value. So 5 marks the first six animal items, and 0 marks only the first item of
     * its folder.
     */
    public static final int ANIMAL_COLOR = 5;
    public static final int BIRD_COLOR = 8;
    public static final int ANGEL_COLOR = 0;
    public static final int BUTTERFYL_COLOR = 0;
    public static final int CROSS_COLOR = 0;
    public static final int DESIGNING_COLOR = 0;
    public static final int DRAGON_COLOR = 14;
    public static final int FLOWER_COLOR = 10;
    public static final int SKULL_COLOR = 12;
    public static final int GLITTER_COLOR = 49;
    /**
     * Keys for incoming extras: EXTRA_MODE is read into mode, defaulting to MODE_MALE, and
     * EXTRA_ORIENTATION is read into landscap.
     */
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_ORIENTATION = "orientation";
    public static final int MODE_MALE = 0;
    public static final int MODE_FEMALE = 1;
    IconAdapter rcAdapter;
    /**
     * Paths shown by the grid. The list is replaced once in onCreate, then cleared and refilled in
     * place by refreshList for each category.
     */
    List<String> rowListItem = new ArrayList<>();

    private int mode;
    boolean landscap = false;
    /**
     * Asset folder of the list on screen, set by createIconList and read by isColor to pick the
     * threshold.
     */
    private String mStickerType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Read before displayList runs, so the adapter gets the orientation flag.
        landscap = getIntent().getBooleanExtra(EXTRA_ORIENTATION, false);
        setContentView(R.layout.activity_icon);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_MALE);
        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5")
                .build();
        mAdView.loadAd(adRequest);
        // The banner is made visible only once an ad has loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

        });

        // Every category row and the back button share one listener that switches on the view id.
        findViewById(R.id.rl_animal).setOnClickListener(stickersClick);
        findViewById(R.id.rl_birds).setOnClickListener(stickersClick);
        findViewById(R.id.rl_dragon).setOnClickListener(stickersClick);
        findViewById(R.id.rl_flowers).setOnClickListener(stickersClick);
        findViewById(R.id.rl_angel).setOnClickListener(stickersClick);
        findViewById(R.id.rl_butterfly).setOnClickListener(stickersClick);
        findViewById(R.id.rl_cross).setOnClickListener(stickersClick);
        findViewById(R.id.rl_design).setOnClickListener(stickersClick);
        findViewById(R.id.rl_skull).setOnClickListener(stickersClick);
        findViewById(R.id.ib_back).setOnClickListener(stickersClick);


        // The animal folder is the initial category; this call also sets mStickerType before any
        // tap can reach isColor.
        rowListItem = createIconList("tatto_animal");
        displayList();

    }


    /**
     * Maps each category row to its asset folder name. ib_back finishes without calling setResult,
     * so the caller gets the default canceled result.
     */
    View.OnClickListener stickersClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.rl_animal:
                    refreshList("tatto_animal");
                    break;
                case R.id.rl_birds:
                    refreshList("tatto_birds");
                    break;
                case R.id.rl_dragon:
                    refreshList("tatto_dragon");
                    break;
                case R.id.rl_flowers:
                    refreshList("tatto_flowers");
                    break;

                case R.id.rl_angel:
                    refreshList("tatto_angel");
                    break;
                case R.id.rl_butterfly:
                    refreshList("tatto_butterfly");
                    break;
                case R.id.rl_cross:
                    refreshList("tatto_cross");
                    break;
                case R.id.rl_design:
                    refreshList("tatto_designing");
                    break;
                case R.id.rl_skull:
                    refreshList("tatto_skull");
                    break;
                case R.id.ib_back:
                    finish();
                    break;


            }
        }
    };

    /**
     * Clears and refills the existing list instead of assigning a new one, then tells the adapter
     * the data changed. createIconList runs first, so mStickerType already names the new folder
     * when the grid redraws.
     */
    private void refreshList(String s) {
        rowListItem.clear();
        rowListItem.addAll(createIconList(s));
        rcAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Only request code 1 is handled: on grant the grid is rebuilt through displayList, and
        // any other code is ignored.
        switch (requestCode)
        {
            case 1:
            {

                // An empty grantResults array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    displayList();
                }
                else
                {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }

    /**
     * Builds a vertical four-column grid with spacing from item_ofset_bg and binds a new
     * IconAdapter over rowListItem. This activity is the adapter's click listener, so cell taps
     * reach onClick below.
     */
    public void displayList()
    {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        RecyclerView rcv = findViewById(R.id.rvIconCollection);
        rcv.setLayoutManager(layoutManager);

        //add ItemDecoration
        int ofset = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        rcv.addItemDecoration(new SpacesItemDecoration(ofset));

        rcAdapter = new IconAdapter(this, rowListItem).setLandScape(landscap);
        rcAdapter.setOnClickListener(this);
        rcv.setAdapter(rcAdapter);
    }

    /**
     * Lists the entries of the given asset folder, sorts them in natural String order, and records
     * the folder as the current type. The sorted order defines the indices that isColor compares
     * against.
     */
    private List<String> createIconList(String stickerType)
    {
        List<String> strings = FileUtils.getAssetItems(this, stickerType);
        Collections.sort(strings);
        this.mStickerType = stickerType;
        return strings;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar home button acts like the back button.
        if (id == android.R.id.home)
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v)
    {
        // The clicked view's tag is read as an Integer index into rowListItem; a missing or
        // non-Integer tag would throw here.
        int position = (Integer) v.getTag();
        String url = rowListItem.get(position);
        final Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_PATH, url);
        // isColor uses the same index, so the index must refer to the list as sorted by
        // createIconList.
        data.putExtra(EXTRA_COLOR, isColor(position));
        // If an ad is shown, the result is set only when the ad closes. If no ad was loaded,
        // showInterstitialAd returns false and the result is returned at once.
        if (!showInterstitialAd(new AdListener() {
            @Override
            public void onAdClosed() {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        })) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Returns true when position is at or below the threshold for mStickerType. For example, in
     * tatto_birds index 8 gives true and 9 gives false. Any folder name not listed gives false.
     */
    private boolean isColor(int position)
    {
        switch (mStickerType)
        {
            case "tatto_animal":
                return position <= ANIMAL_COLOR;
            case "tatto_birds":
                return position <= BIRD_COLOR;
            case "tatto_dragon":
                return position <= DRAGON_COLOR;
            case "tatto_flowers":
                return position <= FLOWER_COLOR;
            case "tatto_angel":
                return position <= ANGEL_COLOR;
            case "tatto_butterfly":
                return position <= BUTTERFYL_COLOR;
            case "tatto_cross":
                return position <= CROSS_COLOR;
            case "tatto_designing":
                return position <= DESIGNING_COLOR;
            case "tatto_skull":
                return position <= SKULL_COLOR;
            case "tatto_glitter":
                return position <= GLITTER_COLOR;
            default:
                return false;
        }
    }
}
