// Stand-in for the "Once" library (jonathanfinerty) that the AtKit SDK carries renamed as
// com.media.atkit.once: remembers when a tag was last marked done, in SharedPreferences.
package com.media.atkit.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class Once {
    private static SharedPreferences preferences;

    public static void initialise(Context context) {
        preferences = context.getSharedPreferences("atkit_once", Context.MODE_PRIVATE);
    }

    public static void markDone(String tag) {
        preferences.edit().putLong(tag, System.currentTimeMillis()).apply();
    }

    /** True when the tag was marked done within the last amount of the unit. */
    public static boolean beenDone(TimeUnit unit, long amount, String tag) {
        long last = preferences.getLong(tag, -1);
        return last >= 0 && System.currentTimeMillis() - last <= unit.toMillis(amount);
    }
}
