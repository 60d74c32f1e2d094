/*
 * Holds one sticker's content, either a bitmap or, when isText is set, text with its typeface,
 * plus a colour flag. Only the blending value can change after construction.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class StickerTag {
    private String text;
    private Bitmap bitmap;
    private Typeface typeface;
    private boolean isText;
    private boolean color;
    /**
     * Starts at 1 until setBlending replaces it. Any int is accepted without a range check.
     */
    private int blending=1;

    public StickerTag(Bitmap bitmap, boolean isText, String text, Typeface typeface,boolean color) {
        this.bitmap = bitmap;
        this.isText = isText;
        this.text = text;
        this.typeface = typeface;
        this.color=color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isText() {
        return isText;
    }

    public String getText() {
        return text;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setBlending(int blending) {
        this.blending = blending;
    }

    public int getBlending() {
        return blending;
    }

    public boolean isColor() {
        return color;
    }
}
