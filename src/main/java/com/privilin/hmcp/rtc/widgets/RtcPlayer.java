/*
 * Subclass of BaseRtcPlayer whose constructor passes the context, player view and request
 * unchanged to the parent, adding no state of its own.
 */
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;

import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.rtc.widgets.beans.BaseRtcPlayer;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public class RtcPlayer extends BaseRtcPlayer {

    public RtcPlayer(Context context, AbsIjkVideoView playerView, HmcpRequest request) {
        super(context, playerView, request);
    }

    public void turnDownSound() {

    }
}
