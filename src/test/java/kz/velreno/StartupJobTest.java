package kz.velreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Store;

/** N4: what the server says at the app's start: its startup message, and a build that must update. */
@RunWith(AppTestRunner.class)
public class StartupJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * The startup message shows after login, and not again once seen (the server allows one showing); when the
     * server then requires a newer build, coming back to the app shows the update prompt, which leads to the store.
     */
    @Test
    public void startupMessageOnceThenRequiredUpdate() {
        Store.Config config = server.store().config;
        config.startupMessageId = 7;
        config.startupMessageTitle = "Технические работы";
        config.startupMessageText = "Ночью платежи могут проходить дольше обычного.";
        server.store().addClient("77012223344", "Secret123", "Аружан", "Сапарова");
        AppDriver app = AppDriver.loginAs("77012223344", "Secret123");
        assertNotNull(app.dump(), app.findText("Ночью платежи"));
        app.tap("Close");
        app.background(Duration.ofSeconds(3));
        assertNull(app.dump(), app.findText("Ночью платежи"));

        config.minimumBuild = config.latestBuild = 3000600;
        app.background(Duration.ofSeconds(3));
        assertNotNull(app.dump(), app.findText(config.updateText));
        app.tap("Go to Google Play");
        assertEquals(config.appUrl, app.startedOutside().get(0).getDataString());
    }
}
