/*
 * Holds a fixed, ordered set of named stat values built from field descriptors. The constructor
 * seeds each slot with its default, setValues overwrites the slots by position from a string
 * array, and getStats hands out a copy. Both lock the same array, so a reader never sees a
 * half-written update.
 */
package org.webrtc.haima;

import org.webrtc.Logging;
import org.webrtc.StatsReport;

public class HmStatsCollector {
    private static final String TAG = "stats_collector";

    public static enum FieldType {
        kINT,
        kLong,
        KString,
    }

    public static class FieldInfo {
        String name;
        FieldType type;
        String defValue;

        FieldInfo(FieldType type, String name, String defVal) {
            this.type = type;
            this.name = name;
            this.defValue = defVal;
        }
    }

    /**
     * Its order fixes which array position feeds which name in setValues; names never change after
     * construction.
     */
    final FieldInfo[] mFileldInfo;

    public HmStatsCollector(FieldInfo[] fields) {
        if (fields == null || fields.length == 0)
            throw new IllegalArgumentException("Invalid fields size!");

        mFileldInfo = new FieldInfo[fields.length];
        mReportArray = new StatsReport.Value[fields.length];

        int index = 0;
        for (FieldInfo field : fields) {
            mFileldInfo[index] = field;
            mReportArray[index] = new StatsReport.Value(field.name, field.defValue);
            index++;
        }
    }

    public boolean setValues(int offset, String[] valArray) {
        // There must be at least as many values after offset as there are fields. For example, 3
        // fields with offset 2 need a length of at least 5. Otherwise nothing changes and false is
        // returned.
        if ((valArray.length - offset) < mReportArray.length) {
            Logging.d(TAG, "setValues: failed " + offset);
            return false;
        }

        int target_index = 0;
        // Locking on the array works because the reference is assigned only in the constructor.
        synchronized (mReportArray) {
            // Extra trailing values are ignored; the break stops once the last field is filled.
            for (int i = offset; i < valArray.length; i++) {
                mReportArray[target_index] = new StatsReport.Value(mFileldInfo[target_index].name,
                                                                   valArray[i]);
                target_index++;
                if (target_index >= mReportArray.length)
                    break;
            }
        }

        return true;
    }

    public StatsReport.Value[] getStats() {
        synchronized (mReportArray) {
            // A shallow copy, so callers cannot disturb the shared slots; setValues replaces Value
            // objects rather than changing them.
            return mReportArray.clone();
        }
    }

    private StatsReport.Value[] mReportArray;
}
