// Stand-in for WebRTC's PeerConnection: no media is negotiated. It keeps the
// descriptions, candidates, tracks and data channels (so a test or peer stand-in can read what was sent),
// answers an offer with the offer's own lines, and once both descriptions and a remote candidate (added, or a
// line of the offer) are set it reports ICE CONNECTED and opens its data channels.
package org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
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

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public enum IceConnectionState {
        NEW,
        CHECKING,
        CONNECTED,
        COMPLETED,
        FAILED,
        DISCONNECTED,
        CLOSED
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnectionChange(IceConnectionState newState);

        void onDataChannel(DataChannel dataChannel);

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public final RTCConfiguration configuration;
    private Observer observer;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    public SessionDescription localDescription;
    public SessionDescription remoteDescription;
    /** Remote candidates added and not removed, in order. */
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    /** Every channel created on this connection, in order. */
    public final List<DataChannel> dataChannels = new ArrayList<>();
    /** Every track added to this connection, in order. */
    public final List<MediaStreamTrack> tracks = new ArrayList<>();
    /** The fork's named engine properties (e.g. "fec.open") as last set. */
    public final Map<String, Long> properties = new HashMap<>();

    public PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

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

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        if (sdp.description.contains("m=video") && observer != null) {
            observer.onAddTrack(new RtpReceiver(new VideoTrack("remote_video")), new MediaStream[] {new MediaStream()});
        }
        connectWhenReady();
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, remoteDescription.description));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        connectWhenReady();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
        connectWhenReady();
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return remoteCandidates.removeAll(Arrays.asList(candidates));
    }

    /** The legacy stats: this stand-in measures nothing, so the snapshot is empty. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        statsObserver.onComplete(new StatsReport[0]);
        return true;
    }

    public IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    private void connectWhenReady() {
        if (iceConnectionState != IceConnectionState.NEW || localDescription == null || remoteDescription == null
                || (remoteCandidates.isEmpty() && !remoteDescription.description.contains("a=candidate:"))) {
            return;
        }
        iceConnectionState = IceConnectionState.CONNECTED;
        if (observer != null) {
            observer.onIceConnectionChange(iceConnectionState);
        }
        for (DataChannel channel : dataChannels) {
            channel.setState(DataChannel.State.OPEN);
        }
    }

    public void dispose() {
        for (DataChannel channel : dataChannels) {
            channel.setState(DataChannel.State.CLOSED);
        }
        iceConnectionState = IceConnectionState.CLOSED;
        observer = null;
    }
}
