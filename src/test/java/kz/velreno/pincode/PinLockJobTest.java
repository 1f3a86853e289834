package kz.velreno.pincode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;

@RunWith(AppTestRunner.class)
public class PinLockJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    /** Logs in and, in the PIN settings, asks for the PIN to enter the app with no delay (the 2 s floor). */
    private static AppDriver loginWithPinAskedImmediately(String phone) {
        server.store().addClient(phone, "secret123", "Dana", "Omarova");
        AppDriver app = AppDriver.loginAs(phone, "secret123");
        app.tap("Profile").tapMenu("Настройки").tap("Security").tap("PIN code");
        app.tap("Ask PIN code to enter app").tap("PIN code delay").tap("Immediately");
        return app.enterPin(AppDriver.PIN);
    }

    /** The PIN is asked after the delay in the background, not before; a wrong PIN is refused, the right one opens. */
    @Test
    public void locksAfterTimeInBackground() {
        AppDriver app = loginWithPinAskedImmediately("77015550001");
        app.background(Duration.ofMillis(500));
        assertNull(app.pinPad());

        app.background(Duration.ofSeconds(3));
        assertNotNull(app.findText("Enter your PIN code"));
        app.enterPin("2580");
        assertNotNull(app.pinPad());
        app.enterPin(AppDriver.PIN);
        assertNull(app.pinPad());
        assertNotNull(app.findText("PIN code delay"));
    }

    /** Three wrong PINs in a row log the user out: the app closes, and opens again on the login screen. */
    @Test
    public void threeWrongPinsLogOut() {
        AppDriver app = loginWithPinAskedImmediately("77015550002");
        app.background(Duration.ofSeconds(3));
        app.enterPin("2580").enterPin("2580").enterPin("2580");
        assertTrue(app.activity().isFinishing());
        AppDriver again = AppDriver.launch();
        assertNull(again.pinPad());
        assertEquals(1, again.fields().size());
        assertNotNull(again.findText("Next"));
    }
}
