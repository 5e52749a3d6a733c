// Stand-in for WebRTC's StatsObserver (renamed org.zallenor): receives a legacy stats snapshot.
package org.zallenor;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
