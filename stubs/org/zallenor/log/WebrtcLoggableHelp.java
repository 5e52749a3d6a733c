// Stand-in for the renamed WebRTC fork's org.zallenor.log.WebrtcLoggableHelp: the log injection the peer
// connection is created with; the stand-in library writes through Logging, so it carries nothing.
package org.zallenor.log;

public class WebrtcLoggableHelp {
}
