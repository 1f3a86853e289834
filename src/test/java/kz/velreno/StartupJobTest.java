package kz.velreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Store;

/** What the server says at the app's start: its startup message, and a build that must update. */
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

    /** Each test sets the server's settings it needs from the defaults: no build must update, no message. */
    @Before
    public void defaultSettings() {
        Store.Config config = server.store().config;
        config.minimumBuild = config.latestBuild = new Store.Config().minimumBuild;
        config.startupMessageText = null;
    }

    /**
     * The process is gone and starts again: the app's memory with it, its preferences kept; the launcher opens it. The
     * start asks the server several things in a row (the session, the config, the startup data): time for them all.
     */
    private static AppDriver coldStart() {
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        return AppDriver.launch().idle();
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

    /** A build that must update, reported by the startup data at login, is still asked for on the home screen. */
    @Test
    public void requiredUpdateAtLoginStaysAfterRestart() {
        server.store().addClient("77012223355", "Secret123", "Дана", "Омарова");
        AppDriver app = AppDriver.launchToLogin();
        Store.Config config = server.store().config;
        config.minimumBuild = config.latestBuild = 3000600;
        app.type(0, "77012223355");
        if (app.fields().size() < 2) app.tap("Next");
        app.type(1, "Secret123");
        app.tap("Enter");
        assertNotNull(app.dump(), app.findText(config.updateText));
        app.tap("Go to Google Play");
        assertEquals(config.appUrl, app.startedOutside().get(0).getDataString());
    }

    /** A cold start while logged in loads the startup data: its new startup message shows. */
    @Test
    public void coldStartWhileLoggedInLoadsStartupData() {
        server.store().addClient("77012223366", "Secret123", "Ерлан", "Жумабаев");
        AppDriver.loginAs("77012223366", "Secret123");
        Store.Config config = server.store().config;
        config.startupMessageId = 8;
        config.startupMessageTitle = "Новое";
        config.startupMessageText = "Переводы между картами теперь без комиссии.";
        AppDriver again = coldStart();
        assertNotNull(again.dump(), again.findText("без комиссии"));
        again.tap("Close");
        assertNotNull(again.dump(), again.findText("Finances"));
    }
}
