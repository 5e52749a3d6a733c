package org.webrtc.haima;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Logging;

/**
 * Receives streamer-side jank statistics as '|'-separated text and stores them in an
 * HmStatsCollector. The constructor defines sixteen long fields, each defaulting to "-1", and the
 * collector is built from them in that order. A message updates the collector only when it has at
 * least one token more than there are fields. getStatCollector gives package code access to the
 * collected values.
 */
public class HmDCObserverVQA implements HmDCSimple.Observer {
    private static final String TAG = "vqa_chn";

    private final HmStatsCollector mStats;

    /**
     * The order of this list is the positional order of the values in each message, so adding or
     * moving an entry shifts every later field.
     */
    private final List<HmStatsCollector.FieldInfo> mFieldInfoList = new ArrayList<>();

    public HmDCObserverVQA() {
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_utcTimeMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_captureSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_captureJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_captureBJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_encodeSJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_encodeJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_encodeBJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_sentSJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_sentJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_sentBJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_rtpSJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_rtpJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_rtpBJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_realSJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_realJankDurationMs" , "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_realBJankDurationMs" , "-1"));
        // Passing an array of exactly the list's size lets toArray fill it in place instead of
        // allocating another.
        HmStatsCollector.FieldInfo[] fields = new HmStatsCollector.FieldInfo[mFieldInfoList.size()];
        fields = mFieldInfoList.toArray(fields);
        mStats = new HmStatsCollector(fields);
    }

    @Override
    public void onReceiveMessage(Object user, String data) {
        Logging.v(TAG, data);

        handleMessage(data);

    }

    private void handleMessage(String data) {
        if (data == null)
            return;

        Logging.v(TAG, data);

        // The pipe is escaped because split takes a regex. split also drops trailing empty tokens,
        // so "a|b||" yields only two parts.
        String[] msg = data.split("\\|");
        // Input made only of separators, such as "|||", splits into an empty array and stops here.
        // An empty string still yields one token.
        if (msg.length < 1)
            return;

        // With sixteen fields a message needs at least 17 tokens, for example a leading token
        // followed by sixteen values. The array goes over with start index 1 to match that extra
        // leading token. Shorter messages are dropped whole, with no partial update.
        if (msg.length >= mFieldInfoList.size() + 1) {
            mStats.setValues(1, msg);
        }
    }

    HmStatsCollector getStatCollector() {
        return mStats;
    }
}
