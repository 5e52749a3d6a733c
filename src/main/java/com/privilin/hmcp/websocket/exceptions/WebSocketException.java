package com.privilin.hmcp.websocket.exceptions;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
