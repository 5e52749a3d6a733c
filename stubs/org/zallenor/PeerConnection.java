// Stand-in for WebRTC's PeerConnection (renamed org.zallenor): creates the data channels the SDK asks for and
// keeps them and the added tracks so a test or peer stand-in can open them and read what was sent. No media is negotiated.
package org.zallenor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeerConnection {
    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    /** Every channel created on this connection, in order. */
    public final List<DataChannel> dataChannels = new ArrayList<>();

    /** Every track added to this connection with its stream ids, in order. */
    public final List<MediaStreamTrack> tracks = new ArrayList<>();

    /** The fork's named engine properties (e.g. "fec.open") as last set. */
    public final Map<String, Long> properties = new HashMap<>();

    public void setPropertyLong(String name, long value) {
        properties.put(name, value);
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        tracks.add(track);
        return new RtpSender(track);
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        dataChannels.add(channel);
        return channel;
    }
}
