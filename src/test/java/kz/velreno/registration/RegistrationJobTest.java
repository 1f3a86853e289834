/*
 * Registers a phone that the store does not know. It reads the SMS code the server sent, types a
 * different code and checks that the error shows and that no user exists yet. The right code then
 * opens the registration form, and the password, PIN and profile screens follow in turn. At the
 * end the store holds the user with the password, the completed flag and a city.
 */
package kz.velreno.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Store;
import kz.velreno.ui.module.registration.RegistrationActivity;

@RunWith(AppTestRunner.class)
public class RegistrationJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    /** A new phone gets an SMS code (a wrong one is refused), then the registration form, the PIN, the home tabs. */
    @Test
    public void registersANewPhoneWithItsSmsCode() {
        String phone = "77019876543";
        AppDriver app = AppDriver.launchToLogin();
        app.type(0, phone).tap("Next").tap("Continue");
        // The code is read from the store, because the test cannot receive the SMS.
        String code = server.store().lastSmsCode(phone);

        // Chooses a wrong code that surely differs from the real one: "1111" if the real code is
        // "0000", else "0000".
        app.type(1, code.equals("0000") ? "1111" : "0000");
        assertNotNull(app.findText("Неверный код из СМС"));
        // A refused code creates no user on the server.
        assertNull(server.store().findUserByPhone(phone));

        // Field 1 is the code field, the same one that received the wrong code above.
        app.type(1, code);
        assertTrue(app.activity() instanceof RegistrationActivity);
        app.type(0, "Newpass123").tap("Register");
        app.createPin(AppDriver.PIN);
        app.tap("Profile");
        assertNotNull(app.findText("+7 (701) 987 6543"));

        Store.User user = server.store().findUserByPhone(phone);
        assertEquals("Newpass123", user.password);
        assertTrue(user.registrationCompleted);
        // A city is set even though the form never asks for one.
        assertNotNull(user.cityId);
    }
}
