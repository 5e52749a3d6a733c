package com.media.atkit.listeners;

import com.media.atkit.AbsIjkVideoView;

/**
 * 新版布局的摇杆，规则与旧版相同
 */
public class OnRockerOperationListenerImp2 extends OnRockerOperationListenerImp {
    public OnRockerOperationListenerImp2(AbsIjkVideoView videoView) {
        super(videoView);
    }
}
