// Stand-in for WebRTC's PeerConnection (renamed org.zallenor): creates the data channels the SDK asks for and
// keeps them so a test or peer stand-in can open them and read what was sent. No media is negotiated.
package org.zallenor;

import java.util.ArrayList;
import java.util.List;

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

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        dataChannels.add(channel);
        return channel;
    }
}
