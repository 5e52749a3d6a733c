/*
 * Gives a 20 ms one-shot vibration when a key is pressed, but only while enabled and only if the
 * device has a vibrator.
 */
package cn.normebex.cloudconsole;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;

final class KeyTouchFeedback{
    private final Vibrator vibrator;
    /**
     * Starts false, so press does nothing until setEnabled(true) is called.
     */
    private boolean enabled;
    private final AudioAttributes attributes=new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
    /**
     * The service lookup may yield null; press checks for that.
     */
    KeyTouchFeedback(Context context){vibrator=(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);}
    void setEnabled(boolean value){enabled=value;}
    void press(){if(!enabled||vibrator==null||!vibrator.hasVibrator())return;
        vibrator.vibrate(VibrationEffect.createOneShot(20,VibrationEffect.DEFAULT_AMPLITUDE),attributes);
    }
}
