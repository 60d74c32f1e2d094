/*
 * Stand-in for the image picker library (com.esafirm.imagepicker), which no registry here serves:
 * only the members that the app calls.
 */
package com.esafirm.imagepicker.features;

/**
 * Which picks come back to the caller. ALL returns every picked image.
 */
public enum ReturnMode {
    ALL
}
