package kz.velreno.profile;

import static org.junit.Assert.assertNotNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;

/** J37 and J40: the profile tab shows the user as the server knows them, and its settings menu opens the settings. */
@RunWith(AppTestRunner.class)
public class ProfileJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void profileShowsTheUserAndOpensTheSettings() {
        server.store().addClient("77011234567", "Qwerty12", "Aigerim", "Bekova");
        AppDriver app = AppDriver.loginAs("77011234567", "Qwerty12");
        app.tap("Profile");
        assertNotNull(app.findText("Aigerim Bekova"));
        assertNotNull(app.findText("+7 (701) 123 4567"));

        app.tap("Настройки");
        assertNotNull(app.findText("Public offer"));
        assertNotNull(app.findText("Version 3.0.5"));
    }
}
