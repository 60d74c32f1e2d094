/*
 * Shows a fullscreen splash screen, then after a fixed delay closes itself and opens
 * StartActivity, passing through an interstitial ad when one is shown. onCreate posts the delayed
 * runnable on a Handler, and onDestroy removes it.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import com.google.android.gms.ads.AdListener

class SplashActivity : InterstitialAdActivity() {
    companion object {
        /**
         * Delay in milliseconds, so the splash stays up three seconds.
         */
        val SPLASH_DELAY: Long = 3000
    }

    var handler: Handler = Handler()

    var splashRunable: Runnable = object : Runnable {
        override fun run() {
            finish()

            // The returned flag picks the route: when an ad is shown, StartActivity opens only
            // from onAdClosed; otherwise the check below opens it at once.
            var showAd: Boolean = showInterstialAdWithListener(object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    startActivity(Intent(this@SplashActivity, StartActivity::class.java))

                }
            })

            // No interstitial was shown, so go straight to the start screen
            if (!showAd) {
                startActivity(Intent(this@SplashActivity, StartActivity::class.java))
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_splash)

        supportActionBar?.hide()

        handler.postDelayed(splashRunable, SPLASH_DELAY)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending runnable if the activity is destroyed before the delay ends, so
        // StartActivity is not opened afterwards.
        handler.removeCallbacks(splashRunable)
    }
}
