/*
 * Stand-in for the image picker library (com.esafirm.imagepicker), which no registry here serves:
 * only the members that the app calls.
 */
package com.esafirm.imagepicker.model;

/**
 * One picked image, as a file that can be read by its path.
 */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
