// Stand-in for WebRTC's PeerConnection (renamed org.zallenor): creates the data channels the SDK asks for and
// keeps them and the added tracks so a test or peer stand-in can open them and read what was sent. No media is negotiated:
// the answer is the offer's text with this side's DTLS role, and once it is set the connection counts as connected
// (its data channels open).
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

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final Observer observer;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    /** The remote candidates added, in order. */
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();

    public PeerConnection() {
        this(null);
    }

    public PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("no remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER,
                remoteDescription.description.replace("a=setup:actpass", "a=setup:active")));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        if (remoteDescription != null && observer != null) {
            for (DataChannel channel : new ArrayList<>(dataChannels)) {
                channel.setState(DataChannel.State.OPEN);
            }
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        }
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return remoteCandidates.add(candidate);
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return remoteCandidates.removeAll(java.util.Arrays.asList(candidates));
    }

    /** No media flows, so a stats pass has no reports. */
    public void getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        statsObserver.onComplete(new StatsReport[0]);
    }

    public void dispose() {
        for (DataChannel channel : dataChannels) {
            channel.dispose();
        }
        if (observer != null && localDescription != null) {
            observer.onIceConnectionChange(IceConnectionState.CLOSED);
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
