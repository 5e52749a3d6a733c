// Stand-in for WebRTC's VideoTrack (renamed org.zallenor): a video track that hands every frame it gets to its sinks.
package org.zallenor;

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

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    /** Delivers a frame, as the decoder (remote track) or the capturer (local track) would. */
    public void onFrame(VideoFrame frame) {
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }
}
