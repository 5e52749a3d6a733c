/*
 * Carries a screen capture scale factor. isValid accepts only a non-null object whose scalePercent
 * lies within 0.01 to 1.0 inclusive.
 */
package com.privilin.hmcp.beans;

public class CapScreenData {
    public float scalePercent = 0.0f;

    public static boolean isValid(CapScreenData data) {
        if (data == null) {
            return false;
        }
        return !(data.scalePercent < 0.01f) && !(data.scalePercent > 1.0f);
    }

    @Override
    public String toString() {
        return "cap:" + scalePercent;
    }
}
