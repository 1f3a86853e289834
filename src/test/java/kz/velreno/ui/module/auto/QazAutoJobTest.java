package kz.velreno.ui.module.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Store;
import kz.velreno.base.BaseActivity;

/** J30: a client looks up a vehicle's toll-road balance and tops it up. */
@RunWith(AppTestRunner.class)
public class QazAutoJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    @Test
    public void topsUpTollRoadBalance() throws Exception {
        Store.User user = server.store().addClient("77011234567", "Secret123", "Асель", "Нурланова");
        Store.Account account = server.store().accounts.get(user.roles.get(0).accountId);
        account.main = new BigDecimal("50000.00");
        AppDriver home = AppDriver.launch();
        AppDriver.signIn("77011234567", "Secret123");

        // The services tab opens it with no title; a new user has no vehicle yet.
        AppDriver app = AppDriver.open(QazAutoNavigationKt.getQazAutoActivityIntent((BaseActivity) home.activity(), 1, null));
        app.tap("OK");
        app.type(0, "123ABC02");
        assertNotNull(app.findText("Баланс: 0"));
        app.type(1, "2000");
        app.tap("Оплатить");
        assertNotNull(app.findText("2000.00"));
        assertEquals(new BigDecimal("48000.00"), account.main);

        // Next time the vehicle is offered: typing a sum takes it, and its balance shows.
        app = AppDriver.open(QazAutoNavigationKt.getQazAutoActivityIntent((BaseActivity) home.activity(), 1, null));
        assertEquals("123ABC02", app.fields().get(0).getHint().toString());
        app.type(1, "500");
        assertEquals("123ABC02", app.fields().get(0).getText().toString());
        assertNotNull(app.findText("Баланс: 2000"));
    }
}
