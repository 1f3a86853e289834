package kz.velreno.ui.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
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
import kz.velreno.cookie.cert.KalkanCertificateTest;
import kz.velreno.ui.module.main.MainActivity;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.TextField;

/**
 * The other services' jobs, each from its tile on the Payments tab after login,
 * for a client with 50 000 on the balance, against the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class ServicesJobTest {

    private static BackendServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Store.Account account;
    private AppDriver driver;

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
        driver = AppDriver.loginAs(phone, "Secret123");
    }

    /** A client finds a utility account by its number, downloads the invoice's PDF, pays it and sees the payment. */
    @Test
    public void utilityBills() throws Exception {
        login("77011234501");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // ERC of the city settlement centre (6); a user with no accounts is asked for one.
        AppDriver app = tile("ЕРЦ");
        app.type(0, "100001");
        app.tap("Continue");
        assertNotNull(app.findText("ул. Абая, д. 10"));

        app.tap("Счёт за");
        assertNotNull(app.findText("Электроэнергия"));
        app.tap("Счёт за"); // the invoice's PDF
        File saved = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        File[] pdfs = saved.listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, pdfs.length);
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath())).startsWith("%PDF"));

        app.tap("Оплатить"); // 12 500: above the PIN threshold
        app.enterPin(AppDriver.PIN);
        assertEquals(new BigDecimal("37500.00"), account.main);

        // Back in the service: the account is saved, its invoice is paid and the payment is in its history.
        app = tile("ЕРЦ");
        app.tap("100001");
        assertNull(app.findText("Счёт за"));
        app.tap("2026");
        assertNotNull(app.findText("Холодная вода"));
        assertNotNull(app.findText("100001202612"));
    }

    /** A client subscribes a pupil to a school's service, pays the bill and sees it paid. */
    @Test
    public void educationPayments() {
        login("77011234502");

        AppDriver app = tile("Білім"); // the providers' list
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

    /** A client looks up a vehicle's toll-road balance and tops it up. */
    @Test
    public void tollRoadBalance() {
        login("77011234503");

        // A new user has no vehicle yet.
        AppDriver app = tile("QazAuto");
        app.tap("OK");
        app.type(0, "123ABC02");
        assertNotNull(app.findText("Баланс: 0"));
        app.type(1, "2000");
        app.tap("Оплатить");
        assertNotNull(app.findText("2000.00"));
        assertEquals(new BigDecimal("48000.00"), account.main);

        // Next time the vehicle is offered: typing a sum takes it, and its balance shows.
        app = tile("QazAuto");
        assertEquals("123ABC02", app.fields().get(0).getHint().toString());
        app.type(1, "500");
        assertEquals("123ABC02", app.fields().get(0).getText().toString());
        assertNotNull(app.findText("Баланс: 2000"));
    }

    /**
     * A client takes a motor policy from Halyk for a vehicle and a driver and pays it on the insurer's page, buys
     * another on Freedom Finance's own page, and sees both listed, each with its insurer.
     */
    @Test
    public void carInsurance() throws Exception {
        login("77011234504");

        AppDriver app = tile("Страхование");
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
        String back = payOnPage(page, "pan=4111111111111111&cvc=123");
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        app.idle();

        // Back home; Freedom sells its policy on its own page: the driver, the vehicle and the card at once.
        app = tile("Страхование");
        app.tap("Freedom");
        web = app.activity().findViewById(R.id.web_view);
        page = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.url() + "pay/freedom/"));
        back = payOnPage(page, "iin=920515400454&regNumber=777KZA01&pan=4111111111111111&cvc=123");
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        app.idle();

        // Both paid policies are in the user's policies, the newest first; a policy shows its insurer.
        app = tile("Страхование");
        app.tap("История платежей");
        assertEquals(2, count(app.activity().getWindow().getDecorView(), "Оплачен"));
        app.tap("12 месяцев");
        assertNotNull(app.findText("Freedom Finance Insurance"));
    }

    /**
     * A client with a confirmed IIN reads the FAQ and the terms, applies for a micro-loan (confirmed by SMS), gets it on the credit
     * balance once reviewed, prolongs it for the commission, and repays the whole debt, which closes it.
     */
    @Test
    public void microLoan() throws Exception {
        Store.User user = server.store().addClient("77011234505", "Secret123", "Асель", "Нурланова");
        user.iin = "900101300126";
        account = server.store().accounts.get(user.roles.get(0).accountId);
        account.main = new BigDecimal("2000.00");
        driver = AppDriver.loginAs("77011234505", "Secret123");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppDriver app = tile("Займы");
        app.tap("Как продлить заём?");
        assertNotNull(app.findText("срок сдвинется на 14 дней"));
        app.tap("Получить заём");
        app.tap("Условия"); // the terms, saved as a PDF
        File terms = new File(new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name)), "loan_terms.pdf");
        assertTrue(new String(Files.readAllBytes(terms.toPath())).startsWith("%PDF"));
        app.type(0, "20000");
        consent(app, "Confirm with SMS");
        app.tap("Confirm with SMS");
        app.type(app.fields().size() - 1, server.lastSmsCode("77011234505"));
        app.tap("Close"); // closes the form; its dialog's window goes with its activity (Robolectric keeps it showing)
        ShadowDialog.getLatestDialog().dismiss();
        server.advanceClock(java.time.Duration.ofMinutes(16)); // the lender reviews it: 20 000 on the credit balance, 21 000 due
        // The client moves 1 000 of the main balance to the credit one (the wallet's own transfer) for the fee.
        account.main = account.main.subtract(new BigDecimal("1000"));
        account.loan = account.loan.add(new BigDecimal("1000"));
        app = tile("Займы");
        assertEquals(new BigDecimal("21000.00"), account.loan);
        assertNotNull(app.findText("Сумма задолженности"));

        app.tap("Продлить");
        app.tap("Продлить"); // the dialog's: 3 % of the debt from the main balance
        assertEquals(new BigDecimal("370.00"), account.main);
        assertNotNull(app.dump(), app.findText("Осталось 4")); // 30 days and 14 more are due: all the days, not those past a month
        app.tap("Погасить");
        app.type(0, "21000.01");
        assertNotNull(app.findText("Сумма превышает доступный лимит")); // no more than the credit balance
        app.type(0, "21000");
        app.tap("Погасить"); // the dialog's
        assertEquals(new BigDecimal("0.00"), account.loan);
        assertNotNull(app.findText("Заём погашен"));
        app.tap("Close");
        assertNotNull(app.findText("Получить заём")); // closed: a new one may be taken
        app.tap("История");
        assertNotNull(app.findText("Продление займа"));
        assertNotNull(app.findText("Погашен"));
    }

    /**
     * A signed loan application: an organization that sees its loans in its profile applies with its registration document attached,
     * signs the application with its key, and the lender gets it with the document.
     */
    @Test
    public void signedLoanApplication() throws Exception {
        String bin = "050540004455";
        Store.Organization org = server.store().addOrganization(bin, "TOO \"Romashka\"", "Ivanov Ivan", "director@romashka.kz", "Secret123");
        server.store().findUserByIinBin(bin).roles.get(0).permissions.put("VIEW_LOANS", true);
        File document = folder.newFile("registration.pdf");
        Files.write(document.toPath(), "%PDF-1.4 registration".getBytes(StandardCharsets.UTF_8));
        File key = KalkanCertificateTest.makeKeyFile(folder.newFile("RSA256_sign.p12"),
                "CN=IVANOV IVAN, SERIALNUMBER=IIN850312300415, O=Romashka, OU=BIN" + bin + ", C=KZ", "Qwerty12");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        AppDriver app = AppDriver.loginAs(bin, "Secret123").tap("Profile").tap("My loans");
        app.tap("Получить заём");
        pick(app, "Confirm with EDS");
        app.type(0, "30000");
        app.tap("Прикрепить"); // the attachments: an organization gives its registration document
        assertNotNull(app.findText("Справка о регистрации организации"));
        app.tapMenu("Готово");
        assertNotNull(app.findText("Прикрепите документы")); // not without it
        tapLast(app, "Прикрепить");
        app.tap("Choose from files");
        pickFile(app, document);
        assertNotNull(app.findText("registration.pdf"));
        app.tapMenu("Готово");
        consent(app, "Подписать ЭЦП");
        app.tap("Подписать ЭЦП");
        app.tap("Select a signature key file");
        pickFile(app, key);
        app.type(0, "Qwerty12").tap("Ok");
        assertNotNull(app.findText("RSA256_sign.p12"));
        tapLast(app, "Подписать ЭЦП");
        app.tap("Close"); // closes the form; its dialog's window goes with its activity (Robolectric keeps it showing)
        ShadowDialog.getLatestDialog().dismiss();

        // Once reviewed, the loan is on the organization's credit balance.
        server.advanceClock(java.time.Duration.ofMinutes(16));
        app.activity().finish();
        app.idle().tap("My loans");
        assertNotNull(app.findText("Сумма задолженности"));
        assertEquals(new BigDecimal("30000.00"), server.store().accounts.get(org.accountId).loan);
    }

    /** Refusals: the utility doesn't know the account number; the insurer's page declines a card that fails its check. */
    @Test
    public void refusals() throws Exception {
        login("77011234506");
        AppDriver app = tile("ЕРЦ");
        app.type(0, "999999");
        app.tap("Continue");
        assertNotNull(app.findText("Лицевой счёт 999999 не найден"));

        app = tile("Страхование");
        app.tap("Freedom");
        WebView web = app.activity().findViewById(R.id.web_view);
        String page = Shadows.shadowOf(web).getLastLoadedUrl();
        String back = payOnPage(page, "iin=900101300126&regNumber=123ABC02&pan=4111111111111112&cvc=123");
        assertTrue(back, back.endsWith("/failure"));
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        app.idle();
        app = tile("Страхование");
        app.tap("История платежей");
        assertNull(app.findText("12 месяцев"));
    }

    /** Back on the home tabs (the services above closed), taps the service's tile on the Payments tab, scrolling to it. */
    private AppDriver tile(String title) {
        while (!(driver.activity() instanceof MainActivity)) {
            driver.activity().finish();
            driver.idle();
        }
        return driver.tap("Payments").scrollToTile(title).tap(title);
    }

    /** Taps the last shown text view with the text: on the page that slid in over the one before (which stays beneath). */
    /** The form's three consents, ticked as the user does: its confirm button waits for them. */
    private static void consent(AppDriver app, String confirm) {
        View button = app.findText(confirm);
        while (!button.isClickable()) button = (View) button.getParent();
        assertFalse(button.isEnabled());
        app.tap("Принимаю").tap("Согласен на обработку персональных данных").tap("Подтверждаю, что данные заявки верны");
        assertTrue(button.isEnabled());
    }

    private static void tapLast(AppDriver app, String text) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(app.activity().getWindow().getDecorView(), text, found);
        View view = found.get(found.size() - 1);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        app.idle();
    }

    private static void collect(View view, String text, java.util.List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        Object shown = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view.getClass().getSimpleName().equals("ButtonView")) { // the app's drawn button keeps its text
            try {
                java.lang.reflect.Field field = view.getClass().getDeclaredField("text");
                field.setAccessible(true);
                shown = field.get(view);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (shown != null && shown.toString().equalsIgnoreCase(text)) found.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, found);
    }

    /** The user picks the file in the system's chooser that the app opened. */
    private static void pickFile(AppDriver app, File file) {
        Shadows.shadowOf(app.activity()).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        app.idle();
    }

    /** Submits the card form of the insurer's page (standing in for the web view's own page) and gives where it sends back. */
    private static String payOnPage(String page, String form) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }

    /** How many shown text views under the view hold the text. */
    private static int count(View view, String text) {
        if (view instanceof TextView) return view.isShown() && ((TextView) view).getText().toString().contains(text) ? 1 : 0;
        int n = 0;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), text);
        return n;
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
