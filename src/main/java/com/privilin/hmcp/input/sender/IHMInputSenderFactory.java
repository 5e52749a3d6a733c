package com.privilin.hmcp.input.sender;

import com.privilin.hmcp.input.HMInputType;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

/**
 * 按输入通道类型给播放视图创建输入发送器
 */
public interface IHMInputSenderFactory {
    IHMInputSender getInputSender(AbsIjkVideoView ijkVideoView, HMInputType inputType);
}
