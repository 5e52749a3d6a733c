package com.privilin.hmcp.beans;

import java.util.HashMap;

/**
 * 推流消息里的推流数据
 */
public class PlayStreamPayloadData {
    /** "RTMP" 或 "WEBRTC" */
    public String streamType;
    public String videoUrl;
    public String audioUrl;
    public String inputUrl;
    public String screenUrl;
    public String idcId;
    public String idcName;
    public int supportLiving;
    public ResolutionInfo resolutionInfo;
    public String encryption;
    public String tip;
    public boolean reconnectStream;
    public boolean restore;
    public String kqiInfoList;
    /** 网络探测：ping/traceroute 的目标与次数、包大小 */
    public String host;
    public int pingTimes;
    public int pingSize;
    public int traceTimes;
    /** X86 实例直接给出的 WebRTC 信令与 TURN 参数 */
    public String signalUrl;
    public String signalV2Url;
    public String roomId;
    public String turnUrl;
    public String ipV6TurnUrl;
    public String turnUserName;
    public String turnPassword;
    public WebRtcInfo webRtcInfo;
    /** 实例的配置（x86_key_map_content 等），交给 GlobalConfig 解析 */
    public HashMap<String, String> configs;

    /**
     * WebRTC 信令与 TURN 参数，auth 为 "用户名:密码"
     */
    public static class WebRtcInfo {
        public String signalUrl;
        public String roomId;
        public String coTurnUrl;
        public String turnUrl;
        public String ipV6TurnUrl;
        public String auth;
    }
}
