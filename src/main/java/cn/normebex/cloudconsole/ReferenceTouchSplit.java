package cn.normebex.cloudconsole;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a MotionEvent that holds only the pointers whose IDs are set in a bitmask, so one touch
 * stream can be split among several handlers. The action is remapped to the reduced pointer list,
 * and move history is copied sample by sample.
 */
final class ReferenceTouchSplit {
    private ReferenceTouchSplit() {
    }

    /**
     * Bit n of ownedPointers selects pointer ID n. The method returns null when no owned pointer
     * is present.
     */
    static MotionEvent copy(MotionEvent event, int ownedPointers) {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < event.getPointerCount(); i++) {
            if ((ownedPointers & (1 << event.getPointerId(i))) != 0) indices.add(i);
        }
        if (indices.isEmpty()) return null;

        int count = indices.size();
        int action = event.getActionMasked();
        int changed = indices.indexOf(event.getActionIndex());
        // A pointer change outside the owned set becomes MOVE. If the owned set holds just that
        // one pointer, the change becomes DOWN or UP; otherwise its new index is packed in, e.g.
        // indices [0,2] with the action on 2 give index 1.
        if ((action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP)) {
            if (changed < 0) action = MotionEvent.ACTION_MOVE;
            else if (count == 1) action = action == MotionEvent.ACTION_POINTER_DOWN
                    ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
            else action |= changed << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }

        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        // The offset between raw and local coordinates. Samples are built in raw space and shifted
        // back at the end, so the output keeps the original's local positions and its raw offset.
        float ox = event.getRawX() - event.getX();
        float oy = event.getRawY() - event.getY();
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            event.getPointerProperties(indices.get(i), properties[i]);
            coords[i] = new MotionEvent.PointerCoords();
        }

        // Only MOVE carries history here. With 3 historical samples the event is created from
        // sample 0, samples 1 and 2 are batched next, and the current sample is batched last.
        int history = event.getActionMasked() == MotionEvent.ACTION_MOVE
                ? event.getHistorySize() : 0;
        fill(event, indices, coords, history > 0 ? 0 : -1, ox, oy);
        MotionEvent output = MotionEvent.obtain(event.getDownTime(),
                history > 0 ? event.getHistoricalEventTime(0) : event.getEventTime(), action,
                count, properties, coords, event.getMetaState(), event.getButtonState(),
                event.getXPrecision(), event.getYPrecision(), event.getDeviceId(),
                event.getEdgeFlags(), event.getSource(), event.getFlags());

        for (int time = 1; time < history; time++) {
            fill(event, indices, coords, time, ox, oy);
            output.addBatch(event.getHistoricalEventTime(time), coords, event.getMetaState());
        }
        if (history > 0) {
            fill(event, indices, coords, -1, ox, oy);
            output.addBatch(event.getEventTime(), coords, event.getMetaState());
        }
        output.offsetLocation(-ox, -oy);
        return output;
    }

    /**
     * A time below 0 reads the current sample; otherwise it reads that historical sample.
     * Coordinates are written into the shared coords array, which is reused for each batch.
     */
    private static void fill(MotionEvent event, List<Integer> indices, MotionEvent.PointerCoords[] coords,
                             int time, float ox, float oy) {
        for (int i = 0; i < indices.size(); i++) {
            int source = indices.get(i);
            if (time < 0) event.getPointerCoords(source, coords[i]);
            else event.getHistoricalPointerCoords(source, time, coords[i]);
            coords[i].x += ox;
            coords[i].y += oy;
        }
    }
}
