/*
 * Checks the fallback QR detector on synthetic NV21 frames. nv21Frame centres a ZXing bit matrix
 * on a white luminance plane and fills the chroma with a neutral value; it is public because the
 * QR job tests build their camera frames with it too. The detect helper subscribes a TestObserver,
 * drains the main looper and expects exactly one holder with no error. A frame with a code must
 * yield its text, and a frame without one an empty holder.
 */
package kz.velreno.qr.detector;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import android.os.Looper;

import io.reactivex.observers.TestObserver;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import kz.velreno.device.qrscanner.view.RawQrScan;
import kz.velreno.util.ValueHolder;

@RunWith(AppTestRunner.class)
public class FallbackQrDetectorTest {

    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    /** An NV21 camera frame: the luminance plane, then the interleaved chroma plane (grey). */
    public static byte[] nv21Frame(BitMatrix code, int width, int height) {
        // NV21 takes width * height * 3 / 2 bytes: at 320 by 240, that is 76800 luminance bytes
        // plus 38400 chroma bytes, 115200 in all.
        byte[] frame = new byte[width * height * 3 / 2];
        // Centres the code: a 200-pixel matrix starts at (320 − 200) / 2 = 60 across and (240 −
        // 200) / 2 = 20 down.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - left;
                int cy = y - top;
                // Pixels outside the matrix are treated as light; only set modules become black
                // luminance 0.
                boolean dark = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        for (int i = width * height; i < frame.length; i++) {
            // 128 is the neutral chroma value, so the frame carries no colour.
            frame[i] = (byte) 128;
        }
        return frame;
    }

    /** The detector's task hands its result on the main thread, as play-services tasks do. */
    private static ValueHolder<RawQrScan> detect(byte[] frame) {
        TestObserver<ValueHolder<RawQrScan>> observer = new FallbackQrDetector().detect(frame, WIDTH, HEIGHT).test();
        // The result arrives on the main thread, so without draining the looper the observer would
        // still hold no value.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        observer.assertNoErrors();
        // Exactly one value, even when nothing is found, so a blank frame may not end the stream
        // empty.
        observer.assertValueCount(1);
        return observer.values().get(0);
    }

    @Test
    public void aFrameHoldingAQrCodeIsDecodedToItsText() throws Exception {
        String text = "https://velreno.kz/qr/branch/42";
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(EncodeHintType.MARGIN, 4));

        ValueHolder<RawQrScan> result = detect(nv21Frame(code, WIDTH, HEIGHT));

        assertNotNull(result.getValue());
        assertEquals(text, result.getValue().getText());
    }

    @Test
    public void aFrameWithoutACodeGivesAnEmptyHolderNotAnError() {
        // A 1 by 1 matrix has no bits set, so the whole frame is white.
        byte[] blank = nv21Frame(new BitMatrix(1, 1), WIDTH, HEIGHT);

        ValueHolder<RawQrScan> result = detect(blank);

        assertNull(result.getValue());
    }
}
