package com.privilin.hmcp.beans;

import com.privilin.hmcp.enums.ScreenOrientation;

/**
 * 测试播放用的推流数据
 */
public class PlayTestData {
    public String videoUrl;
    public String audioUrl;
    public String inputUrl;
    public ScreenOrientation orientation;
}
