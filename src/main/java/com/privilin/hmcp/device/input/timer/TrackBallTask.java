/*
 * Schedules a delayed release of the left track ball. Ticks do nothing; when the countdown ends,
 * the left point is lifted only if the sender's axis status is 2.
 */
package com.privilin.hmcp.device.input.timer;

import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.widgets.CountDownTimer;

public class TrackBallTask extends CountDownTimer {

    private PointCoord mTrackBallLeft;
    private PointCoord mTrackBallRight;
    private final DeviceInputSend deviceInputSend; //转发用

    public TrackBallTask(long millisInFuture, long countDownInterval, PointCoord left, PointCoord right) {
        super(millisInFuture, countDownInterval);
        deviceInputSend = DeviceInputSend.getInstance();
        mTrackBallLeft = left;
        mTrackBallRight = right;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        if (deviceInputSend.getmAxisStatus() == 2) {
            // Action code 2 releases the left track ball
            deviceInputSend.sendMotionEvent(2, mTrackBallLeft);
            // The release is also cached together with both track balls and zero offsets, and the
            // left point's actionType is reset to 0.
            deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 2, 0.0F, 0.0F, this.mTrackBallLeft);
            mTrackBallLeft.actionType = 0;
        }
    }
}
