/*
 * Replays a list of touch points as a timed gesture on its own thread, sending press, move and
 * release events through DeviceInputSend. run works one step behind: a point is acted on only once
 * the next point is known, and that next point becomes the move target. A final call with null
 * closes the last point. processMorePoint picks the action from the earlier point's keyType, and
 * pointMove slides the contact between the two points. isDown carries whether a press is still
 * held from one step to the next, and the mapping parser is told when the sequence stops running.
 */
package com.privilin.hmcp.device.input.thread;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.PointCoord2;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.send.DeviceInputSend;

public class MorePointThread extends Thread {
    public static final int MORE_POINT_END_TYPE = 0;
    public static final int MORE_POINT_MOVE_TYPE = 1;
    public static final int MORE_POINT_CLICK_TYPE = 2;
    public static final int MORE_POINT_MOVEANDCLICK_TYPE = 3;
    private PointCoord2 hisPoint;

    /**
     * Milliseconds between press and release in a tap, and between a release and the next press in
     * a click.
     */
    private long clickTime = 50;
    /**
     * Step size used by pointMove twice: as its sleep in milliseconds and as its increment through
     * runTime.
     */
    private int moveTime = 18;

    /**
     * True while a press has been sent without its release, so a move can continue into the next
     * point without lifting.
     */
    private boolean isDown;
    private PointCoord coord;

    private final DeviceInputSend deviceInputSend;
    private final DeviceMappingParse deviceMappingParse;

    public MorePointThread(PointCoord coord) {
        this.coord = coord;
        deviceInputSend = DeviceInputSend.getInstance();
        deviceMappingParse = DeviceMappingParse.getInstance();
    }

    @Override
    public void run() {
        super.run();
        try {
            for (PointCoord2 itemCoord : coord.pointList) {
                // A zero runTime becomes 100 before the point can become hisPoint, so the division
                // in pointMove never sees zero.
                if (itemCoord.runTime == 0) {
                    itemCoord.runTime = 100;
                }
                // The first point only becomes hisPoint; actions start with the second point.
                if (hisPoint != null) {
                    processMorePoint(itemCoord);
                }
                hisPoint = itemCoord;
            }
            // Handles the last point with no target. Move types release the held press, and a
            // click type still taps.
            if (hisPoint != null) {
                processMorePoint(null);
            }
            deviceMappingParse.setMorePointIsRun(false);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // Motion action codes sent here: 1 press, 2 release, 3 move
    private void processMorePoint(PointCoord2 pointToProcess) throws InterruptedException {
        // The action follows the earlier point's keyType. pointToProcess is used only as the
        // destination for the move types.
        switch (hisPoint.keyType) {
            case MORE_POINT_END_TYPE:
                reMovePoint();
                break;
            case MORE_POINT_MOVE_TYPE:
                // Null means hisPoint was the last point, so the held press is lifted instead of
                // moving.
                if (pointToProcess == null) {
                    reMovePoint();
                    return;
                }
                if (!isDown) {
                    deviceInputSend.sendMotionEvent(1, new FPoint(hisPoint.x, hisPoint.y));
                    deviceInputSend.getMapModeEventMap().put("morePointMove", hisPoint.x + "," + hisPoint.y);
                    isDown = true;
                }
                pointMove(pointToProcess);
                break;
            case MORE_POINT_CLICK_TYPE:
                // A press left over from an earlier move is lifted first, so the tap starts as a
                // new contact.
                if (isDown) {
                    deviceInputSend.sendMotionEvent(2, new FPoint(hisPoint.x, hisPoint.y));
                    deviceInputSend.getMapModeEventMap().remove("morePointMove");
                    sleep(clickTime);
                }
                deviceInputSend.sendMotionEvent(1, new FPoint(hisPoint.x, hisPoint.y));
                deviceInputSend.getMapModeEventMap().put("morePointMove", hisPoint.x + "," + hisPoint.y);
                sleep(clickTime);
                deviceInputSend.sendMotionEvent(2, new FPoint(hisPoint.x, hisPoint.y));
                deviceInputSend.getMapModeEventMap().remove("morePointMove");
                isDown = false;
                // runTime here is the pause after the click before the next point is handled.
                sleep(hisPoint.runTime);
                break;
            case MORE_POINT_MOVEANDCLICK_TYPE:
                if (pointToProcess == null) {
                    reMovePoint();
                    return;
                }
                if (!isDown) {
                    deviceInputSend.sendMotionEvent(1, new FPoint(hisPoint.x, hisPoint.y));
                    deviceInputSend.getMapModeEventMap().put("morePointMove", hisPoint.x + "," + hisPoint.y);
                    isDown = true;
                }
                pointMove(pointToProcess);
                // After arriving, the contact is lifted and the destination is tapped once, so
                // nothing is left held.
                deviceInputSend.sendMotionEvent(2, new FPoint(pointToProcess.x, pointToProcess.y));
                deviceInputSend.getMapModeEventMap().remove("morePointMove");
                sleep(clickTime);
                deviceInputSend.sendMotionEvent(1, new FPoint(pointToProcess.x, pointToProcess.y));
                deviceInputSend.getMapModeEventMap().put("morePointMove", pointToProcess.x + "," + pointToProcess.y);
                sleep(clickTime);
                deviceInputSend.sendMotionEvent(2, new FPoint(pointToProcess.x, pointToProcess.y));
                deviceInputSend.getMapModeEventMap().remove("morePointMove");
                isDown = false;
                break;
        }
    }

    /**
     * Lifts any held press at hisPoint and marks the sequence as not running. For an END point
     * this happens mid-list, and the loop in run still goes on to the remaining points.
     */
    private void reMovePoint() {
        if (isDown) {
            deviceInputSend.sendMotionEvent(2, new FPoint(hisPoint.x, hisPoint.y));
            deviceInputSend.getMapModeEventMap().remove("morePointMove");
            isDown = false;
        }
        deviceMappingParse.setMorePointIsRun(false);
    }

    /**
     * Slides from hisPoint toward pointToProcess over runTime, stepping by moveTime. With runTime
     * 100 and moveTime 18, i takes the values 0, 18, 36, 54, 72 and 90, giving six intermediate
     * moves. It then clamps to 100 and exits after about 108 ms of sleep. The exact destination is
     * sent last, so stepping never leaves the contact short.
     */
    private void pointMove(PointCoord2 pointToProcess) throws InterruptedException {
        float xOffset = (pointToProcess.x - hisPoint.x) / hisPoint.runTime;
        float yOffset = (pointToProcess.y - hisPoint.y) / hisPoint.runTime;
        int i = 0;
        while (i < hisPoint.runTime) {
            deviceInputSend.sendMotionEvent(3, new FPoint(hisPoint.x + (i * xOffset), hisPoint.y + (i * yOffset)));
            deviceInputSend.getMapModeEventMap().put("morePointMove", hisPoint.x + "," + hisPoint.y);
            i = Math.min(i + moveTime, hisPoint.runTime);
            sleep(moveTime);
        }
        deviceInputSend.sendMotionEvent(3, new FPoint(pointToProcess.x, pointToProcess.y));
        deviceInputSend.getMapModeEventMap().put("morePointMove", pointToProcess.x + "," + pointToProcess.y);
    }
}
