/*
 * Listens on a data channel for text stat lines from the streamer and keeps the latest input fps,
 * send fps, send kbps and available bandwidth. onMessage decodes each message as UTF-8, and
 * parseStats splits it on '|' and replaces slots under the array's lock. getStats returns a copy
 * under the same lock. Binary and empty messages are ignored.
 */
package org.webrtc.haima;

import java.nio.charset.Charset;

import org.webrtc.DataChannel;
import org.webrtc.Logging;
import org.webrtc.StatsReport;

class StreamerStatsCollector implements DataChannel.Observer {

    private static final String kAvailableBandWidth_kbps = "available_bw_kbps";

    public StreamerStatsCollector(DataChannel dc) {
        final int MAX_STAT_COUNT = 4;
        // Slots are fixed: 0 input fps, 1 send fps, 2 send kbps, 3 available bandwidth. Bandwidth
        // starts at "-1" until it is reported.
        mReportArray = new StatsReport.Value[MAX_STAT_COUNT];

        mReportArray[0] = new StatsReport.Value("inputFps", "0");
        mReportArray[1] = new StatsReport.Value("sendFps", "0");
        mReportArray[2] = new StatsReport.Value("sendKbps", "0");
        mReportArray[3] = new StatsReport.Value(kAvailableBandWidth_kbps, "-1");

        mStatsDataChannel = dc;
        // A null channel is allowed; the collector then just keeps its defaults.
        if (mStatsDataChannel != null)
            mStatsDataChannel.registerObserver(this);
    }

    public StatsReport.Value[] getStats() {
        synchronized (mReportArray) {
            return mReportArray.clone();
        }
    }

    private StatsReport.Value[] mReportArray;
    private DataChannel mStatsDataChannel;

    @Override
    public void onBufferedAmountChange(long previousAmount) {}

    @Override
    public void onStateChange() {}

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        if (buffer.binary || buffer.data == null || buffer.data.capacity() == 0) {
            Logging.e("stats_chn:", "DataChannel data is null!");
            return;
        }

        byte[] data = new byte[buffer.data.capacity()];
        buffer.data.get(data);

        String info = new String(data, Charset.forName("UTF-8"));

        parseStats(info);
    }

    private void parseStats(String info) {
        if (info == null)
            return;

        // inputFps|sendFps|sendKbps[|sendBps[|available_bw_kbps]]

        Logging.e("stats_chn", info);
        String[] values = info.split("\\|");
        // Fewer than three fields leaves every previous value in place.
        if (values == null || values.length < 3)
            return;

        synchronized (mReportArray) {
            mReportArray[0] = new StatsReport.Value("inputFps", values[0]);
            mReportArray[1] = new StatsReport.Value("sendFps", values[1]);
            // With a fourth field, send kbps becomes the larger of the reported kbps and that
            // value divided by 1000.
            if (values.length > 3) {
                mReportArray[2] = new StatsReport.Value("sendKbps", getSendKbps(values[2], values[3]));
            }
            else {
                mReportArray[2] = new StatsReport.Value("sendKbps", values[2]);
            }

            // Bandwidth changes only when a fifth field is present; otherwise its last value
            // stays.
            if (values.length > 4)
                mReportArray[3] = new StatsReport.Value(kAvailableBandWidth_kbps, values[4]);
        }
    }

    /**
     * Returns the baseline unless value/1000 is larger. For example, "500" and "620999" give
     * "620", while "500" and "480000" stay "500". A non-numeric input falls back to the baseline
     * string.
     */
    private String getSendKbps(String baseline_str, String value) {
        String ret = baseline_str;
        if (value != null) {
            long real_val = 0;
            long baseline_val = 0;
            try {
                real_val = Long.parseLong(value);
                baseline_val = Long.parseLong(baseline_str);

                if ((real_val / 1000) > baseline_val) {
                    ret = "" + real_val / 1000;
                }

            } catch (Exception ex) {
                ret = baseline_str;
            }
        }

        return ret;
    }

    /**
     * Stops receiving messages and disposes the channel.
     */
    public void release() {
        // Guards against a collector built with a null channel.
        if (mStatsDataChannel != null) {
            mStatsDataChannel.unregisterObserver();
            mStatsDataChannel.dispose();
        }
    }
}
