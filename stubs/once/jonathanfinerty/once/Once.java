// Stand-in for Once (jonathanfinerty:once, not served by Maven Central): remembers when a tag was
// last marked done, in SharedPreferences, and answers whether that was within a given time.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public final class Once {

    private static SharedPreferences lastDone;

    private Once() {
    }

    public static void initialise(Context context) {
        lastDone = context.getApplicationContext().getSharedPreferences("once_last_done", Context.MODE_PRIVATE);
    }

    public static void markDone(String tag) {
        lastDone.edit().putLong(tag, System.currentTimeMillis()).apply();
    }

    /** Whether tag was marked done within the last amount of timeUnit. */
    public static boolean beenDone(TimeUnit timeUnit, long amount, String tag) {
        long doneAt = lastDone.getLong(tag, -1L);
        return doneAt >= 0 && System.currentTimeMillis() - doneAt <= timeUnit.toMillis(amount);
    }
}
