/*
 * Shared file helpers for the editors and the gallery. getAssetItems turns an asset folder into
 * the URI strings that the sticker screens return. Every creation lives in one folder inside the
 * app's private files directory. saveCreation writes there, and getCreations reads it back sorted
 * by modification time. Both go through getCreationsFolder, so neither needs the folder to exist
 * beforehand.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the asset folders, and owns the one creations folder where every editor saves its picture
 * and that the gallery lists.
 */
public class FileUtils {
    /**
     * The prefix of an asset's URI, as Picasso loads it.
     */
    public static final String ASSET_URI = "file:///android_asset/";

    /**
     * The files of an asset folder as URI strings, in a list that the caller may change. A folder
     * that cannot be read gives an empty list.
     */
    public static List<String> getAssetItems(Context context, String folder) {
        List<String> items = new ArrayList<>();
        try {
            // list gives names relative to the folder, so the folder is put back in front of each.
            for (String name : context.getAssets().list(folder)) {
                items.add(ASSET_URI + folder + "/" + name);
            }
        } catch (IOException ignored) {
        }
        return items;
    }

    public static File getCreationsFolder(Context context) {
        // The folder is under the app's own files directory, and mkdirs runs on every call. It
        // does nothing when the folder already exists.
        File folder = new File(context.getFilesDir(), "creations");
        folder.mkdirs();
        return folder;
    }

    /**
     * Saves the picture as a new JPEG file in the creations folder and returns that file.
     */
    public static File saveCreation(Context context, Bitmap bitmap) throws IOException {
        // createTempFile puts a unique part between creation and .jpg and creates the empty file
        // first, so saves never overwrite each other.
        File file = File.createTempFile("creation", ".jpg", getCreationsFolder(context));
        OutputStream out = new FileOutputStream(file);
        try {
            // The picture is written as JPEG at quality 95 of 100; sizes are kept, exact colours
            // are not.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            // The stream is closed even if compress throws; the exception still reaches the
            // caller.
            out.close();
        }
        return file;
    }

    /**
     * The saved pictures, newest first, in a list that the caller may change.
     */
    public static List<File> getCreations(Context context) {
        // listFiles gives no set order; copying the array into an ArrayList lets the sort and the
        // caller change the list.
        List<File> files = new ArrayList<>(Arrays.asList(getCreationsFolder(context).listFiles()));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a puts later times first: files set to 3000000, 2000000 and
                // 1000000 come out in that order.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }
}
