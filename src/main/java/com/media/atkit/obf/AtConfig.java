package com.media.atkit.obf;

import com.google.gson.Gson;

public class AtConfig {
    private static final Gson GSON = new Gson();

    public static Gson AtPlayer() {
        return GSON;
    }
}
