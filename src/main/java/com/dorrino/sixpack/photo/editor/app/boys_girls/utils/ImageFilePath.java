/*
 * Gives the file path of a file URI; any other URI gives null, which callers must handle.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Turns a URI into the path of the file that it names.
 */
public class ImageFilePath {

    /**
     * Returns the path of a file URI, such as the cropper's result, and null for any other scheme.
     */
    public static String getPath(Context context, Uri uri) {
        // A content URI, such as one from a document provider, gives null here, not a path.
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
