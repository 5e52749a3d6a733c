// Stand-in for the ad SDK's (AnyThink) database helper: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.db;

import android.content.Context;

public class DatabaseHelper {
    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }
}
