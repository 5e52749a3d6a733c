/*
 * Keeps the display settings in private shared preferences and adds a compare flag, kept only in
 * memory, that turns the picture off in the effective settings. All methods synchronise on the
 * store, so readers and writers on different threads see a consistent value.
 */
package cn.normebex.cloudconsole;

import android.content.Context;
import android.content.SharedPreferences;

public final class ReferencePictureStore {
    private final SharedPreferences prefs;
    private ConsoleSettings settings;
    private boolean compare;

    public ReferencePictureStore(Context context) {
        prefs = context.getSharedPreferences("lx_console_v111_display", Context.MODE_PRIVATE);
        settings = ConsoleSettings.fromJson(prefs.getString("display", null));
    }

    /**
     * Returns the stored settings as they are, ignoring compare mode.
     */
    public synchronized ConsoleSettings snapshot() {
        return settings.copy();
    }

    public synchronized ConsoleSettings effective() {
        ConsoleSettings value = settings.copy();
        if (compare) value.pictureEnabled = false;
        return value;
    }

    /**
     * Replaces the held settings; only when persist is true are they written out, asynchronously
     * via apply.
     */
    public synchronized void update(ConsoleSettings value, boolean persist) {
        settings = value.copy();
        if (persist) prefs.edit().putString("display", settings.toJson()).apply();
    }

    public synchronized void compare(boolean value) {
        compare = value;
    }

    public synchronized boolean comparing() {
        return compare;
    }
}
