package com.privilin.hmcp.listeners;

public interface OnSendWsMessageListener {
}
