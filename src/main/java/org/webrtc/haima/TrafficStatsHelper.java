/*
 * Charges the network traffic of the calling thread, or of a single socket descriptor, to a chosen
 * app uid and a fixed tag. From SDK 28 on it uses the public TrafficStats API, and below that it
 * uses reflection on the hidden NetworkManagementSocketTagger. The uid comes from static state
 * shared across calls: executeCommand stores a preferred uid or package name, getUid resolves a
 * package into mJavaPackageUid, and setTraffic picks among these. setTraffic and clearTraffic
 * change per-thread settings, so both must run on the thread doing the socket work; startTag and
 * endTag apply those settings to a ParcelFileDescriptor that createFd wraps and destroyFd closes.
 */
package org.webrtc.haima;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.webrtc.Logging;

public class TrafficStatsHelper {
    private static final String name = "traffic";
    /**
     * Fixed thread tag that setTraffic applies together with the uid, on both the public and the
     * reflective path.
     */
    private static final int kVIVO_TAG = 268435201;

    // from java
    private static int mJavaPackageUid = 0;
    // from config
    private static int mPreferUid = 0;
    /**
     * Set by executeCommand; getUid tries this package before the app's own, and treats an empty
     * string like null.
     */
    private static String mPreferPackageName = null;

    /**
     * Accepts only "setUid:<n>" or "setPackageName:<name>"; null or any other text returns false
     * and changes nothing. For "setUid:1234" the prefix is removed, 1234 is stored in mPreferUid
     * and true is returned. "setUid:abc" fails to parse, leaves mPreferUid as it was and returns
     * false, while "setUid:0" or a negative number is stored but still returns false.
     */
    public static boolean executeCommand(String commmand) {
        if (commmand == null) return false;

        Logging.i(name, "executeCommand:" + commmand);
        int setUidID = 0;
        if (commmand.startsWith("setUid:")) {
            try {
                String setUidID_s = commmand.replace("setUid:", "");
                setUidID = Integer.parseInt(setUidID_s);
                mPreferUid = setUidID;
            } catch (Exception e) {
                Logging.i(name, "executeCommand:" + commmand);
            }
            if (setUidID > 0) return true;

            return false;
        }

        if (commmand.startsWith("setPackageName:")) {
            try {
                // The remainder is stored as is, so "setPackageName:" with nothing after it stores
                // an empty string, which getUid treats as unset.
                mPreferPackageName = commmand.replace("setPackageName:", "");
            } catch (Exception e) {
                Logging.i(name, "executeCommand:" + commmand);
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Tries mPreferPackageName first, then the context's own package if that is unset or resolves
     * to 0 (PackageUtils.getUid gives 0 for an unknown package). The result is cached in
     * mJavaPackageUid for setTraffic. If something throws before that assignment, the previously
     * cached value is returned unchanged.
     */
    public static int getUid(Context ctx) {
        int uid = 0;
        try {
            String packageName = mPreferPackageName;
            if (packageName != null && packageName.length() > 0) {
                uid = PackageUtils.getUid(ctx, packageName);
                Logging.i(name, "getUid packageName:" + packageName + ",uid:" + uid);
            }
            if (uid == 0) {
                Logging.i(name, "getUid packageName:self");
                packageName = PackageUtils.getPackageName(ctx);
                uid = PackageUtils.getUid(ctx, packageName);
            }
            mJavaPackageUid = uid;
            Logging.i(name, "getUid java uid:" + mJavaPackageUid);
        } catch (Exception ex) {
            Logging.i(name, "getUid java ex:" + ex.toString());
        }
        return mJavaPackageUid;
    }

    /**
     * Chooses the uid by priority: mPreferUid if nonzero, else the cached mJavaPackageUid, else
     * nativeUid. For example, with mPreferUid 0, mJavaPackageUid 10123 and nativeUid 10050,
     * traffic is charged to 10123. Returns false if the platform call or the reflection throws;
     * the uid may then already be set without the tag.
     */
    public static boolean setTraffic(int nativeUid) {
        int uid;
        if (mPreferUid != 0) {
            uid = mPreferUid;
        } else if (mJavaPackageUid != 0) {
            uid = mJavaPackageUid;
        } else {
            uid = nativeUid;
        }
        Logging.i(name, "setTraffic uid:" + uid
                + ",preferUid:" + mPreferUid
                + ",PackageUid:" + mJavaPackageUid
                + ",nativeUid:" + nativeUid);

        try {
            // method 1
            if (Build.VERSION.SDK_INT >= 28) {
                Logging.i(name, "setThreadStatsUid uid:" + uid);
                TrafficStats.setThreadStatsUid(uid);
                TrafficStats.setThreadStatsTag(kVIVO_TAG);
            }
            // method 2
            else {
                Logging.i(name, "setThreadSocketStatsUid uid:" + uid);
                // method 2: <= 27
                Class<?> networkManagementSocketTagger = Class.forName("com.android.server.NetworkManagementSocketTagger");
                Method methodA = networkManagementSocketTagger.getMethod("setThreadSocketStatsUid", new Class[]{int.class});
                methodA.invoke(null, uid);

                Method methodB = networkManagementSocketTagger.getMethod("setThreadSocketStatsTag", new Class[]{int.class});
                methodB.invoke(null, kVIVO_TAG);
            }
        } catch (Exception ex) {
            Logging.w(name, "setTraffic ex:" + ex.toString());
            return false;
        }
        return true;
    }

    /**
     * Undoes setTraffic for the calling thread; below SDK 28 it passes -1 to the same hidden
     * setters as the cleared value. Failures are only logged, so callers get no signal.
     */
    public static void clearTraffic() {
        Logging.i(name, "clearTraffic");

        try {
            // method 1
            if (Build.VERSION.SDK_INT >= 28) {
                TrafficStats.clearThreadStatsUid();
                TrafficStats.clearThreadStatsTag();
            }
            // method 2
            else {
                // method 2: <= 27
                Class<?> networkManagementSocketTagger = Class.forName("com.android.server.NetworkManagementSocketTagger");
                Method methodA = networkManagementSocketTagger.getMethod("setThreadSocketStatsUid", new Class[]{int.class});
                methodA.invoke(null, -1);

                Method methodB = networkManagementSocketTagger.getMethod("setThreadSocketStatsTag", new Class[]{int.class});
                methodB.invoke(null, -1);
            }
        } catch (Exception ex) {
            Logging.w(name, "clearTraffic ex:" + ex.toString());
        }
    }

    /**
     * Tags the socket behind fd with the calling thread's current uid and tag, so setTraffic must
     * run first on this thread for the chosen uid to apply. Returns false for a null fd or on any
     * exception.
     */
    public static boolean startTag(ParcelFileDescriptor fd) {
        Logging.i(name, "startTag ");
        if (fd == null) return false;

        try {
            FileDescriptor fiTag = fd.getFileDescriptor();
            if (Build.VERSION.SDK_INT >= 28) {
                TrafficStats.tagFileDescriptor(fiTag);
            } else {
                // tag through the hidden tagger instance of NetworkManagementSocketTagger
                Class c = Class.forName("com.android.server.NetworkManagementSocketTagger");
                // With no public API below SDK 28, the private static tagger field is made
                // accessible and read, and its tag method is invoked on that instance.
                Field declaredField = c.getDeclaredField("tagger");
                declaredField.setAccessible(true);
                Object jia = declaredField.get(null);
                Method m = jia.getClass().getMethod("tag", FileDescriptor.class);
                m.invoke(jia, fiTag);
            }
        } catch (Exception ex) {
            Logging.w(name, "startTag ex:" + ex.toString());
            return false;
        }
        return true;
    }

    /**
     * Reverses startTag on the same descriptor, choosing the public or the reflective path by SDK
     * in the same way; returns false on null or on any exception.
     */
    public static boolean endTag(ParcelFileDescriptor fd) {
        Logging.i(name, "endTag ");
        if (fd == null) return false;

        try {
            FileDescriptor fiTag = fd.getFileDescriptor();
            if (Build.VERSION.SDK_INT >= 28) {
                TrafficStats.untagFileDescriptor(fiTag);
            } else {
                // untag through the hidden tagger instance of NetworkManagementSocketTagger
                Class c = Class.forName("com.android.server.NetworkManagementSocketTagger");
                Field declaredField = c.getDeclaredField("tagger");
                declaredField.setAccessible(true);
                Object jia = declaredField.get(null);
                Method m = jia.getClass().getMethod("untag", FileDescriptor.class);
                m.invoke(jia, fiTag);
            }
        } catch (Exception ex) {
            Logging.w(name, "endTag ex:" + ex.toString());
            return false;
        }
        return true;
    }

    /**
     * Wraps a raw descriptor number for startTag and endTag, and returns null if fromFd throws,
     * which both of those reject. fromFd duplicates the descriptor, so destroyFd closes only that
     * copy and the original number stays open.
     */
    public static ParcelFileDescriptor createFd(int fd) {
        ParcelFileDescriptor parcelFd = null;
        try {
            Logging.i(name, "createFd fd:" + fd);
            parcelFd = ParcelFileDescriptor.fromFd(fd);
        } catch (Exception ex) {
            Logging.i(name, "createFd ex:" + ex.toString());
        }
        return parcelFd;
    }

    /**
     * Null is ignored, and close errors are only logged.
     */
    public static void destroyFd(ParcelFileDescriptor fd) {
        try {
            Logging.i(name, "destroyFd ");
            if (fd != null) {
                fd.close();
            }
        } catch (Exception ex) {
            Logging.i(name, "destroyFd ex:" + ex.toString());
        }
    }

    /**
     * Package manager lookups used by getUid.
     */
    private static class PackageUtils {
        public static String getPackageName(Context ctx) {
            String packageName = ctx.getPackageName();
            return packageName;
        }

        /**
         * Returns 0 when the package is not installed or any lookup fails, which getUid treats as
         * not found.
         */
        public static int getUid(Context ctx, String fullPackageName) {
            int uid = 0;
            try {
                PackageManager PackageManager = ctx.getPackageManager();
                ApplicationInfo info = PackageManager.getApplicationInfo(fullPackageName, 0);
                uid = info.uid;
            } catch (Exception e) {
            }
            return uid;
        }
    }
}
