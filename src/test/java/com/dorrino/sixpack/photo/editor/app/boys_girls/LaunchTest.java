/*
 * Robolectric tests of app start-up. launch finds the launcher activity from the manifest, as the
 * system would, and builds it through its full start-up. Each test advances the main looper by the
 * splash delay, or part of it, and checks which activity the splash starts. The first test also
 * prints the screen that start-up reaches.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Job 1. Also the README's start command: it starts the manifest's launcher, lets the splash delay
 * pass and prints the screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Resolves MAIN with LAUNCHER inside this package and takes the first match. It builds that
     * class by name, so the tests follow whatever activity the manifest names.
     */
    private ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so the splash timer is
        // running when this returns.
        return Robolectric.buildActivity(type, main).setup();
    }

    @Test
    public void splashOpensHomeAfterItsDelay() throws Exception {
        Activity splash = launch().get();
        // Advancing exactly the splash delay runs the task the splash posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.Companion.getSPLASH_DELAY()));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must finish itself as it starts home.
        assertTrue(splash.isFinishing());
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        // This printed line is the start command's output: the launcher, the screen it reached and
        // that screen's title.
        System.out.println("Launched " + splash.getLocalClassName() + ", reached " + home.getLocalClassName()
                + " (" + home.getTitle() + ")");
    }

    @Test
    public void anInterstitialClosedAfterTheDelayOpensHome() throws Exception {
        SplashActivity splash = (SplashActivity) launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.Companion.getSPLASH_DELAY()));
        // This takes the start caused by the delay, so the next check can only see the one from
        // onAdClosed.
        shadowOf(splash).getNextStartedActivity();

        // Closing the interstitial after the delay must start home again.
        splash.mInterstitialAd.getAdListener().onAdClosed();
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() throws Exception {
        ActivityController<? extends Activity> splash = launch();
        // Destroyed halfway through the delay; idling past the rest of it must start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.Companion.getSPLASH_DELAY() / 2));
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.Companion.getSPLASH_DELAY()));

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
