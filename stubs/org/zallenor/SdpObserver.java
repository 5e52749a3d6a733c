// Stand-in for WebRTC's SdpObserver (renamed org.zallenor): the result of creating or setting a session description.
package org.zallenor;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
