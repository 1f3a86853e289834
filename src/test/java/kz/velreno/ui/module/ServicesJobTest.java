package kz.velreno.ui.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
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

import android.webkit.WebView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import kz.velreno.ui.module.insurance.InsuranceIntentsKt;
import kz.velreno.ui.module.loans.MyLoansActivity;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.TextField;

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
        app.tap("Close"); // closes the form; its dialog's window goes with its activity (Robolectric keeps it showing)
        ShadowDialog.getLatestDialog().dismiss();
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

    /** J31: a client takes a motor policy from Halyk for a vehicle and a driver, pays it on the insurer's page, sees it listed. */
    @Test
    public void carInsurance() throws Exception {
        login("77011234504");

        AppDriver app = AppDriver.open(InsuranceIntentsKt.getInsuranceActivityIntent(home));
        app.tap("Halyk");
        // The form holds the user's phone, a vehicle and a driver (each looked up as typed), and the start date.
        app.type(1, "123ABC02");
        app.type(2, "900101300126");
        assertNotNull(app.findText("Toyota Camry"));
        assertNotNull(app.findText("Ахметов Ерлан Серикович"));
        View date = app.fields().get(3);
        while (!(date instanceof TextField)) date = (View) date.getParent();
        date.performClick(); // the start date: tomorrow
        app.idle();
        app.tap("OK");
        app.tap("Оплатить");

        // The insurer's page opens in the app's web view; the user pays there by card, and the page sends them back.
        WebView web = app.activity().findViewById(R.id.web_view);
        String page = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.url() + "pay/insurance/"));
        String back = payOnPage(page, "4111111111111111", "123");
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        app.idle();

        // The paid policy is in the user's policies.
        app = AppDriver.open(InsuranceIntentsKt.getInsuranceActivityIntent(home));
        app.tap("История платежей");
        assertNotNull(app.findText("12 месяцев"));
        assertNotNull(app.findText("Оплачен"));
    }

    /** J32: a client with a confirmed IIN applies for a micro-loan (confirmed by SMS), gets it on the credit balance once reviewed, and repays it. */
    @Test
    public void microLoan() {
        Store.User user = server.store().addClient("77011234505", "Secret123", "Асель", "Нурланова");
        user.iin = "900101300126";
        account = server.store().accounts.get(user.roles.get(0).accountId);
        home = (BaseActivity) AppDriver.loginAs("77011234505", "Secret123").activity();

        AppDriver app = AppDriver.open(new Intent(home, MyLoansActivity.class));
        app.tap("Получить заём");
        app.type(0, "20000");
        app.tap("Confirm with SMS");
        app.type(app.fields().size() - 1, server.lastSmsCode("77011234505"));
        app.tap("Close"); // closes the form; its dialog's window goes with its activity (Robolectric keeps it showing)
        ShadowDialog.getLatestDialog().dismiss();
        server.advanceClock(java.time.Duration.ofMinutes(16)); // the lender reviews it
        app = AppDriver.open(new Intent(home, MyLoansActivity.class));
        assertEquals(new BigDecimal("20000.00"), account.loan);
        assertNotNull(app.findText("Сумма задолженности"));
        app.tap("Погасить");
        app.type(0, "20000");
        app.tap("Погасить"); // the dialog's
        assertEquals(new BigDecimal("0.00"), account.loan);
        assertNotNull(app.findText("Заём погашен"));
        app.tap("Close");
        app.tap("История");
        assertNotNull(app.findText("Погашение займа"));
        assertNotNull(app.findText("Одобрена"));
    }

    /** Submits the card form of the insurer's page (standing in for the web view's own page) and gives where it sends back. */
    private static String payOnPage(String page, String pan, String cvc) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("pan=" + pan + "&cvc=" + cvc).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }

    /** Taps the first shown view of the type (a picker that shows no text until something is picked). */
    private static void click(AppDriver app, Class<? extends View> type) {
        View view = AppDriver.find(app.activity().getWindow().getDecorView(), type);
        if (view == null) throw new AssertionError("No " + type.getSimpleName() + "\n" + app.dump());
        view.performClick();
        app.idle();
    }

    /** Picks the item with the text in the shown dialog's list. */
    private static void pick(AppDriver app, String text) {
        ListView list = (ListView) AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                app.idle();
                return;
            }
        }
        throw new AssertionError("No item " + text + "\n" + app.dump());
    }
}
