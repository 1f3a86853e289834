/*
 * Drives the app end to end against one BackendServer that is started before the class and closed
 * after it. Each test adds its own client under a different phone, so the shared store keeps them
 * apart.
 */
package kz.velreno.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Store;

@RunWith(AppTestRunner.class)
public class SessionJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    /** An access token that has run out is renewed with the refresh token, unseen by the user. */
    @Test
    public void renewsAnExpiredAccessToken() {
        Store.User user = server.store().addClient("77013330001", "secret123", "Aru", "Sadykova");
        AppDriver app = AppDriver.loginAs("77013330001", "secret123");
        // The token is read before the clock moves, so it can be compared with the one issued
        // after renewal.
        String expired = accessToken(user);
        // Two hours on, the access token from login has run out; the new name then shows only if
        // the refresh succeeded.
        server.advanceClock(Duration.ofHours(2));
        user.firstName = "Aruzhan";
        app.tap("Profile").pullToRefresh();
        assertNotNull(app.findText("Aruzhan Sadykova"));
        assertNotEquals(expired, accessToken(user));
    }

    private static String accessToken(Store.User user) {
        for (Store.Token token : server.store().tokens.values()) {
            // user.id is boxed so equals can compare it with the token's userId; the first match
            // is returned, and null when there is none.
            if ("access".equals(token.kind) && Integer.valueOf(user.id).equals(token.userId)) return token.value;
        }
        return null;
    }

    /** Logout from the settings ends the session: the login screen now, and at the next start. */
    @Test
    public void logsOutFromSettings() {
        server.store().addClient("77013330002", "secret123", "Aru", "Sadykova");
        AppDriver app = AppDriver.loginAs("77013330002", "secret123");
        app.tap("Profile").tapMenu("Настройки").tap("Exit").tap("Да");
        assertNotNull(app.findText("Sign in"));
        AppDriver again = AppDriver.launch();
        // No PIN pad and a single field after a fresh launch mean the saved session is gone.
        assertNull(again.pinPad());
        assertEquals(1, again.fields().size());
    }
}
