package kz.velreno.ui.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.R;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Store;
import kz.velreno.base.BaseActivity;
import kz.velreno.ui.module.auto.QazAutoNavigationKt;
import kz.velreno.ui.module.bilim.BilimNavigationKt;
import kz.velreno.ui.module.erc.ErcIntentsKt;
import kz.velreno.ui.widget.form.field.Select;

/**
 * The other services' jobs (J28-J32), each from where the services tab's navigator (ServiceNavigatorImpl) opens it,
 * for a client with 50 000 on the balance, against the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class ServicesJobTest {

    private static BackendServer server;
    private Store.Account account;
    private BaseActivity home;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    /** A client with money on the balance, logged in, with the PIN the app asked for. */
    private void login(String phone) {
        Store.User user = server.store().addClient(phone, "Secret123", "Асель", "Нурланова");
        account = server.store().accounts.get(user.roles.get(0).accountId);
        account.main = new BigDecimal("50000.00");
        home = (BaseActivity) AppDriver.loginAs(phone, "Secret123").activity();
    }

    /** J28: a client finds a utility account by its number, downloads the invoice's PDF, pays it and sees the payment. */
    @Test
    public void utilityBills() throws Exception {
        login("77011234501");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // ERC of the city settlement centre (6); a user with no accounts is asked for one.
        AppDriver app = AppDriver.open(ErcIntentsKt.getErcActivityIntent(home, 6, null));
        app.type(0, "100001");
        app.tap("Continue");
        assertNotNull(app.findText("ул. Абая, д. 10"));

        app.tap("Счёт за");
        assertNotNull(app.findText("Электроэнергия"));
        app.tap("Счёт за"); // the invoice's PDF
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        File[] pdfs = folder.listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, pdfs.length);
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath())).startsWith("%PDF"));

        app.tap("Оплатить"); // 12 500: above the PIN threshold
        app.enterPin(AppDriver.PIN);
        assertEquals(new BigDecimal("37500.00"), account.main);

        // Back in the service: the account is saved, its invoice is paid and the payment is in its history.
        app = AppDriver.open(ErcIntentsKt.getErcActivityIntent(home, 6, null));
        app.tap("100001");
        assertNull(app.findText("Счёт за"));
        app.tap("2026");
        assertNotNull(app.findText("Холодная вода"));
        assertNotNull(app.findText("100001202612"));
    }

    /** J29: a client subscribes a pupil to a school's service, pays the bill and sees it paid. */
    @Test
    public void educationPayments() {
        login("77011234502");

        // The services tab opens the providers' list.
        AppDriver app = AppDriver.open(BilimNavigationKt.getBilimActivityIntent(home, null));
        app.tap("Школа-гимназия");
        click(app, Select.class);
        pick(app, "Горячее питание");
        app.type(0, "150315500123");
        app.type(1, "Нурланов Алихан Асетович");
        app.tap("Continue");
        // The provider bills the new subscription at once: the bill waits in its history.
        app.tap("Горячее питание");
        app.tap("Не оплачен");
        app.tap("Оплатить");
        app.enterPin(AppDriver.PIN);
        assertEquals(new BigDecimal("38000.00"), account.main);
        app.tap("Close");
        assertNotNull(app.findText("Оплачено"));
        assertNull(app.findText("Не оплачен"));
    }

    /** J30: a client looks up a vehicle's toll-road balance and tops it up. */
    @Test
    public void tollRoadBalance() {
        login("77011234503");

        // The services tab opens it with no title; a new user has no vehicle yet.
        AppDriver app = AppDriver.open(QazAutoNavigationKt.getQazAutoActivityIntent(home, 1, null));
        app.tap("OK");
        app.type(0, "123ABC02");
        assertNotNull(app.findText("Баланс: 0"));
        app.type(1, "2000");
        app.tap("Оплатить");
        assertNotNull(app.findText("2000.00"));
        assertEquals(new BigDecimal("48000.00"), account.main);

        // Next time the vehicle is offered: typing a sum takes it, and its balance shows.
        app = AppDriver.open(QazAutoNavigationKt.getQazAutoActivityIntent(home, 1, null));
        assertEquals("123ABC02", app.fields().get(0).getHint().toString());
        app.type(1, "500");
        assertEquals("123ABC02", app.fields().get(0).getText().toString());
        assertNotNull(app.findText("Баланс: 2000"));
    }

    /** Taps the first shown view of the type (a picker that shows no text until something is picked). */
    private static void click(AppDriver app, Class<? extends View> type) {
        View view = find(app.activity().getWindow().getDecorView(), type);
        if (view == null) throw new AssertionError("No " + type.getSimpleName() + "\n" + app.dump());
        view.performClick();
        app.idle();
    }

    /** Picks the item with the text in the shown dialog's list. */
    private static void pick(AppDriver app, String text) {
        ListView list = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                app.idle();
                return;
            }
        }
        throw new AssertionError("No item " + text + "\n" + app.dump());
    }

    private static View find(View view, Class<? extends View> type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
