// Stand-in for the ad SDK's (AnyThink) config socket request: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.network.socket;

import com.anythink.core.common.cache.upload.manager.strategy.record.ConfigRecord;

import java.util.List;

public class ConfigSocketRequest extends SocketRequest {
    public ConfigSocketRequest(List<ConfigRecord> configs) {
    }
}
