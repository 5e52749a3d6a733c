// Stand-in for BlurView (com.github.Dimezis:BlurView, not served by Maven Central): draws, behind
// its children, the part of the BlurTarget it covers, scaled down and box-blurred.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {

    private static final float SCALE = 1f / 8f;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private BlurTarget target;
    private float blurRadius = 16f;
    private boolean blurEnabled = true;
    private boolean capturing;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurViewFacade setupWith(BlurTarget target) {
        this.target = target;
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            // Drawn as part of the target being captured: leave itself out of its own background.
            return;
        }
        if (blurEnabled && target != null && getWidth() > 0 && getHeight() > 0) {
            canvas.drawBitmap(blurredTarget(), null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        super.draw(canvas);
    }

    private Bitmap blurredTarget() {
        int width = (int) Math.ceil(getWidth() * SCALE);
        int height = (int) Math.ceil(getHeight() * SCALE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] targetLocation = new int[2];
        int[] location = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(location);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(SCALE, SCALE);
        canvas.translate(targetLocation[0] - location[0], targetLocation[1] - location[1]);
        capturing = true;
        try {
            target.draw(canvas);
        } finally {
            capturing = false;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int radius = Math.max(1, Math.round(blurRadius * SCALE));
        boxBlur(pixels, width, height, radius, true);
        boxBlur(pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One pass of a box blur along the rows (horizontal) or the columns. */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                pixels[horizontal ? l * width + i : i * width + l] =
                        (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
