package kz.velreno.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;

@RunWith(AppTestRunner.class)
public class LoginJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    /** Launch, onboarding, login by phone and password, the forced PIN creation, the home tabs. */
    @Test
    public void logsInByPhoneCreatesPinAndLandsOnHomeTabs() {
        server.store().addClient("77011234567", "secret123", "Aru", "Sadykova");
        AppDriver app = AppDriver.loginAs("77011234567", "secret123");
        assertNotNull(app.findText("Payments"));
        app.tap("Profile");
        assertNotNull(app.findText("Aru Sadykova"));
    }

    /** Login by BIN: the login method picked in the menu, the organization checked, its password. */
    @Test
    public void logsInAnOrganizationByBin() {
        server.store().addOrganization("050540004455", "TOO Romashka", "Ivanov Ivan", "info@romashka.kz", "Romashka2024");
        AppDriver app = AppDriver.loginAs("050540004455", "Romashka2024");
        assertNotNull(app.findText("Bills"));
    }

    /** A wrong password is refused on the login screen: no session, no PIN asked. */
    @Test
    public void refusesAWrongPassword() {
        server.store().addClient("77012223344", "secret123", "Aru", "Sadykova");
        AppDriver app = AppDriver.launchToLogin();
        app.type(0, "77012223344").type(1, "wrong-one").tap("Enter");
        assertNotNull(app.findText("Wrong phone or password"));
        assertNull(app.pinPad());
        assertEquals(2, app.fields().size());
    }

    /** Password reset: "Forgot password", the SMS code, a new password, then in with it. */
    @Test
    public void resetsThePasswordWithAnSmsCode() {
        String phone = "77014445566";
        server.store().addClient(phone, "forgotten1", "Aru", "Sadykova");
        AppDriver app = AppDriver.launchToLogin();
        app.type(0, phone).tap("Forgot password").tap("Continue");
        app.type(2, server.store().lastSmsCode(phone));
        app.type(0, "Renewed123").type(1, "Renewed123").tap("Save");
        app.createPin(AppDriver.PIN);
        assertNotNull(app.findText("Payments"));
        assertEquals("Renewed123", server.store().findUserByPhone(phone).password);
    }
}
