// Stand-in for WebRTC's RTCStatsReport (renamed org.zallenor): the stats objects of one report by id.
package org.zallenor;

import java.util.Map;

public class RTCStatsReport {
    private final Map<String, RTCStats> stats;

    public RTCStatsReport(Map<String, RTCStats> stats) {
        this.stats = stats;
    }

    public Map<String, RTCStats> getStatsMap() {
        return stats;
    }
}
