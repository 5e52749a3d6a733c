// Stand-in for the WebRTC fork's org.webrtc.log.WebrtcLoggableHelp: the log injection the peer
// connection is created with; the stand-in library writes through Logging, so it carries nothing.
package org.webrtc.log;

public class WebrtcLoggableHelp {
}
