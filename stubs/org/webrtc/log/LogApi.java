// Stand-in for the WebRTC fork's org.webrtc.log.LogApi: the log record, its level names and the sink base class.
package org.webrtc.log;

import android.util.Log;

import java.util.List;

public class LogApi {
    public static String getLevelString(int level) {
        switch (level) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            default: return String.valueOf(level);
        }
    }

    public static class LogMessage {
        public int level;
        public long time;
        public int pid;
        public int tid;
        public String tag;
        public String msg;
    }

    public abstract static class LogSink {
        public abstract void onLog(int lev, LogMessage msg);

        public abstract void onLog(List<LogMessage> logList);
    }
}
