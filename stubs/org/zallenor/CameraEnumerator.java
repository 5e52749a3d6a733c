// Stand-in for WebRTC's CameraEnumerator (renamed org.zallenor): lists cameras and makes their capturers.
package org.zallenor;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
