/*
 * Exposes a long and a short vibration behind one interface.
 */
package kz.velreno.haptics;

public interface HapticFeedback {

    void vibrateLong();

    void vibrateShort();
}
