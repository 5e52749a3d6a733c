/*
 * Builds and recognizes parameter strings for the traffic module: a module name that callers match
 * case-insensitively, and commands formed by appending a uid or package name to a fixed prefix
 * ending in a colon.
 */
package org.webrtc.haima;

public class HmRtcParameterHelper {
    public static class TrafficStats {
        private static final String kModuleTraffic = "traffic";
        /**
         * Each prefix ends in a colon, and the value is appended with no separator or escaping, so
         * a package name that contains a colon passes through as is.
         */
        public static final String kSetUid = "setUid:";
        public static final String kSetPackageName = "setPackageName:";

        public static String getModuleName() {
            return kModuleTraffic;
        }

        /**
         * Case-insensitive match against "traffic". A null name gives false.
         */
        public static boolean IsMatched(String moduleName) {
            if (moduleName != null && moduleName.equalsIgnoreCase(kModuleTraffic)) {
                return true;
            }
            return false;
        }

        /**
         * Example: uid 1000 gives "setUid:1000".
         */
        public static String preferUid(int uid) {
            return kSetUid + uid;
        }

        public static String preferPackeageName(String packageName) {
            // A null name yields the bare prefix "setPackageName:".
            if (packageName == null) {
                packageName = "";
            }
            return kSetPackageName + packageName;
        }
    }
}
