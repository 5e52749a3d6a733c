// Stand-in for WebRTC's VideoTrack: passes each frame it is given to its sinks.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    /** Delivers a frame, as decoded remote video or a capturer would. */
    public void deliverFrame(VideoFrame frame) {
        if (enabled()) {
            for (VideoSink sink : sinks) {
                sink.onFrame(frame);
            }
        }
    }
}
