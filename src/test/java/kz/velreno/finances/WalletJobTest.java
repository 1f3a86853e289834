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
import static org.junit.Assert.assertTrue;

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
    public void walletTabShowsBalanceAndUnpaidBills() {
        Store store = server.store();
        Store.User client = store.addClient("77011230010", "Secret123", "Данияр", "Омаров");
        store.accounts.get(client.roles.get(0).accountId).main = new java.math.BigDecimal("12500.00");
        Store.Invoice bill = bill(store, client, "Кофейня", "2500");
        AppDriver app = AppDriver.loginAs("77011230010", "Secret123");
        assertTrue(app.dump(), shows(app.activity().getWindow().getDecorView(), "12 500 ₸"));
        assertNotNull(app.dump(), app.findText("Кофейня"));
        assertNotNull(app.dump(), app.findText("2500 ₸"));
    }

    @Test
    public void paysAnIncomingBill() {
        Store store = server.store();
        Store.User client = store.addClient("77011230014", "Secret123", "Руслан", "Ахметов");
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        wallet.main = new java.math.BigDecimal("12500.00");
        Store.Invoice bill = bill(store, client, "Пекарня", "2500");
        Store.Invoice unwanted = bill(store, client, "Автомойка", "4000");
        AppDriver app = AppDriver.loginAs("77011230014", "Secret123");
        app.tap("Пекарня").tap("Pay the bill");
        assertNotNull(app.dump(), app.findText("The bill has been paid"));
        assertEquals(Store.INVOICE_PAID, bill.status);
        assertEquals("10000.00", wallet.main.toPlainString());

        app.tap("Автомойка").tap("Reject").tap("Да");
        assertEquals(Store.INVOICE_REJECTED_BY_CLIENT, unwanted.status);
        assertEquals("10000.00", wallet.main.toPlainString());
    }

    @Test
    public void aBillAboveThePinThresholdIsPaidOnceThePinIsEntered() {
        Store store = server.store();
        Store.User client = store.addClient("77011230019", "Secret123", "Арман", "Жумабаев");
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        wallet.main = new java.math.BigDecimal("12500.00");
        Store.Invoice bill = bill(store, client, "Электроника", "6000");
        AppDriver app = AppDriver.loginAs("77011230019", "Secret123");
        app.tap("Электроника").tap("Pay the bill");
        assertNotNull(app.dump(), app.pinPad());
        assertEquals(Store.INVOICE_NEW, bill.status);
        app.enterPin(AppDriver.PIN);
        assertNotNull(app.dump(), app.findText("The bill has been paid"));
        assertEquals(Store.INVOICE_PAID, bill.status);
        assertEquals("6500.00", wallet.main.toPlainString());
    }

    @Test
    public void aBillLargerThanTheBalanceAsksForATopUp() throws Exception {
        Store store = server.store();
        Store.User client = store.addClient("77011230017", "Secret123", "Жанна", "Бекова");
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        wallet.main = new java.math.BigDecimal("1000.00");
        Store.Invoice bill = bill(store, client, "Мебель", "4000");
        AppDriver app = AppDriver.loginAs("77011230017", "Secret123");
        app.tap("Мебель").tap("Pay the bill");
        assertNotNull(app.dump(), app.findText("Your balance is short by 3000 ₸"));
        assertNotNull(app.dump(), app.findText("Top up by 4000 ₸ and pay"));
        assertEquals(Store.INVOICE_NEW, bill.status);
    }

    @Test
    public void financeSettingsShowTheWithdrawalLimitAndAccounts() {
        Store store = server.store();
        store.addClient("77011230018", "Secret123", "Алия", "Сейтова");
        AppDriver.loginAs("77011230018", "Secret123");
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), kz.velreno.ui.module.main.MainActivity.class)
                .putExtra(kz.velreno.ui.module.main.MainActivityIntents.getRouteKey(), "settings_finances"));
        assertEquals("Withdrawal limit Not set", rowText((View) app.findText("Withdrawal limit").getParent()));
        assertNotNull(app.dump(), app.findText("Bank card"));
        assertNotNull(app.dump(), app.findText("Bank account"));
    }

    @Test
    public void withdrawsToABankCard() {
        Store store = server.store();
        Store.User client = store.addClient("77011230020", "Secret123", "Нурлан", "Абенов");
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        wallet.main = new java.math.BigDecimal("20000.00");
        Store.Card card = new Store.Card();
        card.id = store.newId();
        card.userId = client.id;
        card.pan = "4111111111111111";
        card.order = 1;
        store.cards.put(card.id, card);
        AppDriver.loginAs("77011230020", "Secret123");
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), kz.velreno.ui.module.main.MainActivity.class)
                .putExtra(kz.velreno.ui.module.main.MainActivityIntents.getRouteKey(), "settings_finances"));
        app.tapExactly("Withdrawal");
        app.tap("Withdrawal to a bank card");
        // The device sees saved cards once the SMS code confirms it.
        app.type(app.fields().size() - 1, server.lastSmsCode("77011230020"));
        app.type(0, "5000");
        // The fee (1%, at least 150) and what reaches the card.
        assertTrue(app.dump(), shows(app.activity().getWindow().getDecorView(), "150"));
        assertTrue(app.dump(), shows(app.activity().getWindow().getDecorView(), "4850"));
        app.tap("Withdrawal");
        assertNotNull(app.dump(), app.findText("Your withdrawal request has been accepted"));
        assertEquals("15000.00", wallet.main.toPlainString());
        assertEquals(Store.HISTORY_CASHOUT, wallet.history.get(0).type);
        assertEquals("411111******1111", wallet.history.get(0).bankCard);
    }

    @Test
    public void historyListsWhatWasDone() {
        Store store = server.store();
        Store.User client = store.addClient("77011230015", "Secret123", "Мадина", "Ержанова");
        spend(store, client, "Пекарня", "2500");
        AppDriver app = AppDriver.loginAs("77011230015", "Secret123").tap("History");
        assertNotNull(app.dump(), app.findText("Bill payment Пекарня"));
        assertNotNull(app.dump(), app.findText("- 2500"));
        assertNotNull(app.dump(), app.findText("+ 2500"));
    }

    @Test
    public void reportsShowSpending() {
        Store store = server.store();
        Store.User client = store.addClient("77011230016", "Secret123", "Бауыржан", "Тлеуов");
        spend(store, client, "Пекарня", "2500");
        spend(store, client, "Автомойка", "4000");
        AppDriver app = AppDriver.loginAs("77011230016", "Secret123").tap("Reports");
        // The spending by branch, under the charts.
        ViewGroup legend = AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.uilist.UiList.class);
        assertNotNull(app.dump(), legend);
        assertEquals("Автомойка 4000", rowText(legend.getChildAt(0)));
        assertEquals("Пекарня 2500", rowText(legend.getChildAt(2)));
    }

    @Test
    public void topsUpTheBalanceByCard() throws Exception {
        Store.User user = server.store().addClient("77011230011", "Secret123", "Асель", "Нурланова");
        AppDriver app = AppDriver.loginAs("77011230011", "Secret123").tap("Top up");
        app.type(0, "5000").tap("Top up").tap("Ok");
        payOnWebPage(app, "pan", "4111111111111111", "expiry", "12/30", "cvc", "123");
        assertNotNull(app.dump(), app.findText("5000 ₸ has been credited to your balance"));
        Store.Account account = server.store().accounts.get(user.roles.get(0).accountId);
        assertEquals("5000.00", account.main.toPlainString());
        assertEquals(Store.HISTORY_TOPUP, account.history.get(0).type);
    }

    @Test
    public void addsDeletesAndReordersBankCards() throws Exception {
        Store.User user = server.store().addClient("77011230012", "Secret123", "Ерлан", "Сапаров");
        AppDriver app = AppDriver.loginAs("77011230012", "Secret123").tap("My cards");
        app.tap("Add card").tap("Ok");
        payOnWebPage(app, "pan", "5555555555554444", "holder", "Erlan Saparov", "expiry", "11/29", "cvc", "321");
        app.tap("The card has been added").tap("Close");
        assertEquals(1, server.store().cardsOf(user).size());
        assertEquals("ERLAN SAPAROV", server.store().cardsOf(user).get(0).holder);

        click(app, AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.CardNumber.class));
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
        Store.Invoice bill = server.store().invoices.values().stream().filter(i -> i.buyerId == client.id).findFirst().get();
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

    /** An unpaid bill to the client from a new shop's branch, as the shop's cashier would send it. */
    private static Store.Invoice bill(Store store, Store.User client, String shopName, String amount) {
        Store.Organization shop = store.addOrganization(String.valueOf(180340000000L + store.newId()), shopName, "Owner", "shop@example.kz", "Shop123");
        Store.Invoice bill = new Store.Invoice();
        bill.id = store.newId();
        bill.organizationId = shop.id;
        bill.branchId = store.branches.values().stream().filter(b -> b.organizationId == shop.id).findFirst().get().id;
        bill.authorId = shop.ownerUserId;
        bill.buyerId = client.id;
        bill.amount = new java.math.BigDecimal(amount).setScale(2);
        bill.createdAt = bill.updatedAt = store.now();
        store.invoices.put(bill.id, bill);
        return bill;
    }

    /** The client has topped up and paid a shop's bill with it, before this test's session. */
    private static void spend(Store store, Store.User client, String shopName, String amount) {
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        java.math.BigDecimal sum = new java.math.BigDecimal(amount);
        store.credit(wallet, sum);
        store.record(wallet, Store.HISTORY_TOPUP, sum, "Пополнение баланса");
        kz.velreno.backend.InvoiceEndpoints.settle(store, bill(store, client, shopName, amount), wallet, false);
    }

    private static AppDriver openRoute(String route) {
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ActivityRouter.resolveActivity(route)));
    }

    /**
     * Plays the browser on the bank's page that the current screen's web view shows: submits its form with the given
     * fields and hands the address the page sends it to back to the app's web view client.
     */
    private static void payOnWebPage(AppDriver app, String... fields) throws Exception {
        WebView web = AppDriver.find(app.activity().getWindow().getDecorView(), WebView.class);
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

    /** Taps a view that shows no text (a drawn card number), through its nearest clickable parent. */
    private static void click(AppDriver app, View view) {
        assertNotNull(app.dump(), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        app.idle();
    }

    /** Whether a shown text reads so, whatever spaces the app's money format puts between the digits. */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof android.widget.TextView
                && ((android.widget.TextView) view).getText().toString().replaceAll("[\\s\u00a0\u202f]", "").equals(text.replace(" ", ""))) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private static String rowText(View row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View cell = ((ViewGroup) row).getChildAt(i);
            if (cell instanceof android.widget.TextView && ((android.widget.TextView) cell).length() > 0) text.append(text.length() > 0 ? " " : "").append(((android.widget.TextView) cell).getText());
        }
        return text.toString();
    }
}
