/*
 * Vibrates the device for 400 ms or 50 ms through the system Vibrator. On API 26 and later it uses
 * VibrationEffect, and before that the older millisecond overload.
 */
package kz.velreno.haptics;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class HapticFeedbackImpl implements HapticFeedback {

    private Vibrator vibrator;

    public HapticFeedbackImpl(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * time is in milliseconds, as both Vibrator calls below expect.
     */
    private void vibrate(int time) {
        // VibrationEffect exists only from API 26, so older devices take the plain millisecond
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // DEFAULT_AMPLITUDE lets the device choose the strength.
            vibrator.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(time);
        }
    }

    @Override
    public void vibrateLong() {
        vibrate(400);
    }

    @Override
    public void vibrateShort() {
        vibrate(50);
    }
}
