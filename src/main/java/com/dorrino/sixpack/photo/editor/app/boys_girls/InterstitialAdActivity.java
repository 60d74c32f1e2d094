/*
 * Base activity that keeps one interstitial ad loaded for its subclasses. onCreate creates the ad
 * and sends the first request. Each time the ad closes, a new one is requested and the close is
 * forwarded to the listener last passed to showInterstitialAd.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdActivity extends AppCompatActivity {

    AdListener adListener;
    InterstitialAd mInterstitialAd;

    public interface AdClosedListener{
        void onAdClosed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                // The null check covers a listener that was never set or was passed as null.
                if (InterstitialAdActivity.this.adListener != null){
                    InterstitialAdActivity.this.adListener.onAdClosed();
                }

            }
        });
        requestNewInterstitial();
    }

    protected boolean showInterstitialAd(AdListener adClosedListener){
        // The listener is stored even when no ad is ready; in that case, false tells the caller to
        // go on by itself.
        this.adListener = adClosedListener;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }

    protected boolean showInterstialAdWithListener(AdListener adClosedListener){
        // Stores the listener and then delegates, so this behaves the same as showInterstitialAd.
        this.adListener = adClosedListener;
        return showInterstitialAd(adClosedListener);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
