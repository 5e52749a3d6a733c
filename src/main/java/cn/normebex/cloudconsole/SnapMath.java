/*
 * Snaps a coordinate to the closest candidate within a threshold, and keeps a span of a given
 * half-width inside a size.
 */
package cn.normebex.cloudconsole;

final class SnapMath {
    /**
     * Gives NaN when the candidates are empty or none is within the threshold. Ties go to the
     * later candidate; e.g. value 10, candidates {0, 12}, threshold 5 gives 12.
     */
    static float nearest(float value, float[] candidates, float threshold) {
        float result = Float.NaN;
        float best = threshold;
        for (float candidate : candidates) {
            float delta = Math.abs(value - candidate);
            if (delta <= best) {
                best = delta;
                result = candidate;
            }
        }
        return result;
    }

    /**
     * When the span does not fit, it is centered; e.g. size 100 with half 60 gives 50.
     */
    static float clampCenter(float center, float half, float size) {
        if (size <= half * 2f) {
            return size / 2f;
        }
        return Math.max(half, Math.min(size - half, center));
    }
}
