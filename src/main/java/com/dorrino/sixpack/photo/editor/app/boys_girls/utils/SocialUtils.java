/*
 * Opens the app's outside pages: each public method reads a URL from a string resource and passes
 * it to open, which starts a VIEW intent for it.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrino.sixpack.photo.editor.app.boys_girls.R;

/**
 * Opens the app's outside pages with a VIEW intent. The addresses are string resources.
 */
public class SocialUtils {

    public static void privacyPolicy(Context context) {
        open(context, context.getString(R.string.privacy_policy_url));
    }

    /**
     * The store's list of the maker's apps.
     */
    public static void moreAppsPlayStore(Context context) {
        open(context, context.getString(R.string.more_apps_url));
    }

    /**
     * The store page of the app with the given package name.
     */
    public static void openApp(Context context, String packageName) {
        // app_store_url is a format string that takes the package name as its argument.
        open(context, context.getString(R.string.app_store_url, packageName));
    }

    private static void open(Context context, String url) {
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException to
        // the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
