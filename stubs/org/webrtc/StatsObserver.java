// Stand-in for WebRTC's StatsObserver: receives a legacy stats snapshot.
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
