// Stand-in for WebRTC's StatsObserver (renamed org.zallenor): receives one legacy stats pass.
package org.zallenor;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
