package com.privilio.keyboard.sa.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetHelper {
    /**
     * Returns "" when the asset cannot be read.
     */
    public static String loadTextFromAssets(Context context, String name) {
        try (InputStream input = context.getAssets().open(name)) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
