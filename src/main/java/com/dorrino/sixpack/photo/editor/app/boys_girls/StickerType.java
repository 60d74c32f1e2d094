/*
 * Defines string keys that name sticker categories: tatto kinds, shape kinds, sixpack kinds, and
 * the separate banners, ideas_tatto and gom keys. Each value is the lowercase form of its constant
 * name.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

/**
 * Every value here is distinct, so the keys can be told apart by string equality. A new key needs
 * a value not already used.
 */
public class StickerType {
    public final static String TATTO_BUTTERFLY = "tatto_butterfly";
    public final static String TATTO_GLITTER = "tatto_glitter";
    public final static String TATTO_FLOWERS = "tatto_flowers";
    public final static String TATTO_BIRDS = "tatto_birds";
    public final static String TATTO_ANIMAL = "tatto_animal";
    public final static String TATTO_SKULL = "tatto_skull";
    public final static String TATTO_DESIGNING = "tatto_designing";
    public final static String TATTO_CROSS = "tatto_cross";
    public final static String TATTO_DRAGON = "tatto_dragon";
    public final static String TATTO_ANGEL = "tatto_angel";
    public final static String SHAPE_TRIANGLE = "shape_triangle";
    public final static String SHAPE_RECTANGLE = "shape_rectangle";
    public final static String SHAPE_DIAGONAL = "shape_diagonal";
    public final static String SHAPE_POLYGON = "shape_polygon";
    public final static String SHAPE_CIRCLE = "shape_circle";
    public final static String SHAPE_SPLASH_OVERLAY = "shape_splash_overlay";
    public final static String SHAPE_SPLASH = "shape_splash";
    public final static String BANNERS = "banners";
    public final static String IDEAS_TATTO = "ideas_tatto";
    public final static String GOM = "gom";
    public final static String SIXPACK_ABS = "sixpack_abs";
    public final static String SIXPACK_MUSCLE = "sixpack_muscle";
    public final static String SIXPACK_SUITS = "sixpack_suits";
    public final static String SIXPACK_CHEST = "sixpack_chest";
}
