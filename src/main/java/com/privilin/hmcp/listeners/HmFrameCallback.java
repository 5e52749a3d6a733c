package com.privilin.hmcp.listeners;

public interface HmFrameCallback {
}
