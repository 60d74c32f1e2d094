/*
 * Shows the entries of the ideas_tatto asset folder in a list and returns the tapped entry's path
 * to the caller, after an interstitial ad when one is ready. onCreate hides the title and action
 * bar, loads a banner ad, reads the folder and binds an IdeasAdapter whose clicks come back to
 * onClick.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.dorrino.sixpack.photo.editor.app.boys_girls.adapter.IdeasAdapter;
import com.dorrino.sixpack.photo.editor.app.boys_girls.utils.FileUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class IdeasActivity extends InterstitialAdActivity implements View.OnClickListener
{
    public static final String EXTRA_IMAGE_PATH = "image_path";
    IdeasAdapter rcAdapter;
    List<String> rowListItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ideas);
        getSupportActionBar().hide();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5")
                .build();
        mAdView.loadAd(adRequest);
        // Unlike IconActivity, the entries are not sorted, so they appear in the order
        // getAssetItems returns them.
        rowListItem = createIconList("ideas_tatto");
        displayList();

    }

    private List<String> createIconList(String stickerType)
    {
        return FileUtils.getAssetItems(this, stickerType);
    }

    public void displayList()
    {

        RecyclerView rcv = findViewById(R.id.rvIdeas);

        rcAdapter = new IdeasAdapter(this, rowListItem).setLandScape(false);
        rcAdapter.setOnClickListener(this);
        rcv.setAdapter(rcAdapter);
    }


    @Override
    public void onClick(View v)
    {
        // Here the view tag holds the path String itself, not an index into rowListItem.
        String url = (String) v.getTag();
        final Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_PATH, url);

        // The result flow matches IconActivity: the result is set when the ad closes, or right
        // away when no ad is loaded.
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
}
