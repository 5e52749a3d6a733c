package org.webrtc.haima.beans;

/**
 * Architecture of the cloud game: ARM uses the websocket/socket.io signalling, X86 the http one.
 */
public enum GamePlatformType {
    ARM,
    X86
}
