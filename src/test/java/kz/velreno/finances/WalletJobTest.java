package kz.velreno.finances;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Store;
import kz.velreno.router.ActivityRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The wallet's jobs, each driven as its user does against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class WalletJobTest {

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
    public void topsUpTheBalanceByCard() throws Exception {
        Store.User user = server.store().addClient("77011230011", "Secret123", "Асель", "Нурланова");
        AppDriver.signIn("77011230011", "Secret123");
        AppDriver app = openRoute("topup");
        Activity topup = app.activity();
        app.type(0, "5000").tap("Top up").tap("Ok");
        payOnWebPage(app, "pan", "4111111111111111", "expiry", "12/30", "cvc", "123");
        returnTo(app, topup);
        assertNotNull(app.dump(), app.findText("5000 ₸ has been credited to your balance"));
        Store.Account account = server.store().accounts.get(user.roles.get(0).accountId);
        assertEquals("5000.00", account.main.toPlainString());
        assertEquals(Store.HISTORY_TOPUP, account.history.get(0).type);
    }

    @Test
    public void addsDeletesAndReordersBankCards() throws Exception {
        Store.User user = server.store().addClient("77011230012", "Secret123", "Ерлан", "Сапаров");
        AppDriver.signIn("77011230012", "Secret123");
        AppDriver app = openRoute("cards");
        Activity cards = app.activity();
        app.tap("Add card").tap("Ok");
        payOnWebPage(app, "pan", "5555555555554444", "holder", "Erlan Saparov", "expiry", "11/29", "cvc", "321");
        returnTo(app, cards);
        app.tap("The card has been added").tap("Close");
        assertEquals(1, server.store().cardsOf(user).size());
        assertEquals("ERLAN SAPAROV", server.store().cardsOf(user).get(0).holder);

        click(app, find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.CardNumber.class));
        app.tap("Delete");
        // The confirmation's OK button (ConfirmDialog gives it the id 2); its message holds the same word.
        click(app, app.findText("Delete this card?").getRootView().findViewById(2));
        assertEquals(0, server.store().cardsOf(user).size());
    }

    @Test
    public void merchantBillsAClientAndRefunds() throws Exception {
        Store.User client = server.store().addClient("77011230013", "Secret123", "Айгерим", "Касымова");
        Store.Organization shop = server.store().addOrganization("180340021597", "ТОО Алма", "Алма Бекова", "alma@example.kz", "Secret123");
        AppDriver.signIn("180340021597", "Secret123");
        AppDriver app = openRoute("create_bill_form");
        app.type(0, "77011230013").type(1, "2500").type(2, "Заказ 15").tap("Отправить");
        assertNotNull(app.dump(), app.findText("The bill has been sent"));
        Store.Invoice bill = server.store().invoices.values().iterator().next();
        assertEquals(client.id, bill.buyerId);
        assertEquals("2500.00", bill.amount.toPlainString());
        assertEquals("Заказ 15", bill.senderComment);

        Store.Account wallet = server.store().accounts.get(client.roles.get(0).accountId);
        server.store().credit(wallet, new java.math.BigDecimal(3000));
        kz.velreno.backend.InvoiceEndpoints.settle(server.store(), bill, wallet, false);
        Activity form = app.activity();
        app = AppDriver.open(new Intent(form, kz.velreno.ui.module.bills.refund.RefundBillActivity.class).putExtra("EXTRA_BILL_ID", bill.id));
        app.type(0, "1500").tap("Refund 1000");
        assertEquals("1500.00", bill.amount.toPlainString());
        assertEquals("1500.00", wallet.main.toPlainString());
    }

    private static AppDriver openRoute(String route) {
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ActivityRouter.resolveActivity(route)));
    }

    /**
     * Plays the browser on the bank's page that the current screen's web view shows: submits its form with the given
     * fields and hands the address the page sends it to back to the app's web view client.
     */
    private static void payOnWebPage(AppDriver app, String... fields) throws Exception {
        WebView web = find(app.activity().getWindow().getDecorView(), WebView.class);
        assertNotNull("no web page shown\n" + app.dump(), web);
        ShadowWebView shadow = Shadows.shadowOf(web);
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(shadow.getLastLoadedUrl()).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        String next = post.getHeaderField("Location");
        post.disconnect();
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, next);
        app.idle();
    }

    /** The current activity has finished: its result goes back to the one that started it, which shows again. */
    private static void returnTo(AppDriver app, Activity previous) throws Exception {
        Activity done = app.activity();
        ShadowActivity shadow = Shadows.shadowOf(done);
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(done);
        system.callActivityOnPause(previous);
        Shadows.shadowOf(previous).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        system.callActivityOnResume(previous);
        java.lang.reflect.Field current = AppDriver.class.getDeclaredField("activity");
        current.setAccessible(true);
        current.set(app, previous);
        app.idle();
    }

    /** Taps a view that shows no text (a drawn card number), through its nearest clickable parent. */
    private static void click(AppDriver app, View view) {
        assertNotNull(app.dump(), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        app.idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
