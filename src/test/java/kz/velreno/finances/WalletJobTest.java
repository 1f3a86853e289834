/*
 * Drives the wallet and merchant screens from end to end. One BackendServer serves the whole
 * class. Each test seeds its own client or organization, with a login no other test uses, into the
 * server's Store, logs in through AppDriver and taps through the UI by visible text. It then
 * asserts both on what the screen shows and on the Store objects the server changed. The helpers
 * at the bottom seed bills, past spending and saved cards directly into the store, play the bank's
 * web page, drag list rows and read the text of rows.
 */
package kz.velreno.finances;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wallet's jobs, each driven as its user does against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class WalletJobTest {

    /**
     * Started once before all tests and closed after them; every test shares it, which is why each
     * one registers users under logins of its own.
     */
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
        // The account id of the client's first role selects the wallet, and assigning main sets
        // the starting balance directly rather than through credit.
        store.accounts.get(client.roles.get(0).accountId).main = new java.math.BigDecimal("12500.00");
        Store.Invoice bill = bill(store, client, "Кофейня", "2500");
        AppDriver app = AppDriver.loginAs("77011230010", "Secret123");
        // The balance is shown with a grouping separator, so shows compares the texts with all
        // spaces removed.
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
        // tap returns the driver, so taps chain: the first opens the bill and the second pays it.
        app.tap("Пекарня").tap("Pay the bill");
        assertNotNull(app.dump(), app.findText("The bill has been paid"));
        assertEquals(Store.INVOICE_PAID, bill.status);
        // 12500.00 minus the 2500 bill leaves 10000.00, and the other bill is still unpaid.
        assertEquals("10000.00", wallet.main.toPlainString());

        // "Да" confirms the rejection dialog; rejecting moves no money, so the balance stays at
        // 10000.00.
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
        // The 2500 bill in the test above was paid without a PIN, while this 6000 bill brings up
        // the PIN pad and stays new until the PIN is entered.
        app.tap("Электроника").tap("Pay the bill");
        assertNotNull(app.dump(), app.pinPad());
        assertEquals(Store.INVOICE_NEW, bill.status);
        app.enterPin(AppDriver.PIN);
        assertNotNull(app.dump(), app.findText("The bill has been paid"));
        assertEquals(Store.INVOICE_PAID, bill.status);
        // 12500.00 minus 6000 leaves 6500.00.
        assertEquals("6500.00", wallet.main.toPlainString());
    }

    @Test
    public void aBillLargerThanTheBalanceIsPaidAfterATopUpFromASavedCard() throws Exception {
        Store store = server.store();
        Store.User client = store.addClient("77011230017", "Secret123", "Жанна", "Бекова");
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        wallet.main = new java.math.BigDecimal("1000.00");
        card(store, client, "4111111111111111", 1);
        Store.Invoice bill = bill(store, client, "Мебель", "4000");
        AppDriver app = AppDriver.loginAs("77011230017", "Secret123");
        app.tap("Мебель").tap("Pay the bill");
        // The saved cards show once the SMS code confirms the device.
        app.type(app.fields().size() - 1, server.lastSmsCode("77011230017"));
        // The shortfall is 4000 - 1000 = 3000, and the bill stays new until the top-up is chosen.
        assertNotNull(app.dump(), app.findText("Your balance is short by 3000 ₸"));
        assertEquals(Store.INVOICE_NEW, bill.status);
        app.tap("Top up and pay 4000 ₸");
        assertNotNull(app.dump(), app.findText("The bill has been paid"));
        assertEquals(Store.INVOICE_PAID, bill.status);
        // The wallet receives the 3000 top-up, and the 4000 payment then brings it from 4000 to
        // 0.00.
        assertEquals("0.00", wallet.main.toPlainString());
        // Newest first: the payment, then the top-up of the shortfall.
        assertEquals(Store.HISTORY_TOPUP, wallet.history.get(1).type);
        assertEquals("3000.00", wallet.history.get(1).amount.toPlainString());
    }

    @Test
    public void financeSettingsSetTheWithdrawalLimitAndAddABankAccount() {
        Store store = server.store();
        // The IIN is set on the profile because the bank account form takes the holder's IIN from
        // there.
        store.addClient("77011230018", "Secret123", "Алия", "Сейтова").iin = "900101300123";
        AppDriver app = AppDriver.loginAs("77011230018", "Secret123").tap("Profile").tapMenu("Настройки").tap("Finances");
        // rowText joins the non-empty cells of the row with single spaces, so the label and its
        // value cell read as one string.
        assertEquals("Withdrawal limit Not set", rowText((View) app.findText("Withdrawal limit").getParent()));
        app.tap("Withdrawal limit").type(0, "10000").tap("Ok");
        // Changing the limit is confirmed by an SMS code, again typed into the last field.
        app.type(app.fields().size() - 1, server.lastSmsCode("77011230018"));
        // The saved limit is grouped with a no-break space (U+00A0), which rowText keeps as it is.
        assertEquals("Withdrawal limit 10\u00a0000", rowText((View) app.findText("Withdrawal limit").getParent()));

        app.tap("Bank account").tapExactly("Add a bank account");
        // The holder's IIN and name come from the profile; the IBAN and the account's own name are typed.
        app.type(4, "KZ86125KZT5004100100").type(5, "Зарплатный").tap("Save");
        assertNotNull(app.dump(), app.findText("KZ86125KZT5004100100"));
    }

    @Test
    public void withdrawsToABankCard() {
        Store store = server.store();
        Store.User client = store.addClient("77011230020", "Secret123", "Нурлан", "Абенов");
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        wallet.main = new java.math.BigDecimal("20000.00");
        card(store, client, "4111111111111111", 1);
        AppDriver app = AppDriver.loginAs("77011230020", "Secret123").tap("Profile").tapMenu("Настройки").tap("Finances");
        app.tapExactly("Withdrawal");
        app.tap("Withdrawal to a bank card");
        // The device sees saved cards once the SMS code confirms it.
        app.type(app.fields().size() - 1, server.lastSmsCode("77011230020"));
        // Typing the amount makes the form show the fee and the net sum before anything is sent.
        app.type(0, "5000");
        // The fee (1%, at least 150) and what reaches the card.
        assertTrue(app.dump(), shows(app.activity().getWindow().getDecorView(), "150"));
        assertTrue(app.dump(), shows(app.activity().getWindow().getDecorView(), "4850"));
        app.tap("Withdrawal");
        assertNotNull(app.dump(), app.findText("Your withdrawal request has been accepted"));
        // The whole 5000 leaves the wallet: 20000 - 5000 = 15000.00. The fee comes out of the
        // amount rather than on top of it.
        assertEquals("15000.00", wallet.main.toPlainString());
        assertEquals(Store.HISTORY_CASHOUT, wallet.history.get(0).type);
        // The history keeps only the first six and last four digits of the card number.
        assertEquals("411111******1111", wallet.history.get(0).bankCard);
    }

    @Test
    public void withdrawsToABankAccountByIban() {
        Store store = server.store();
        Store.User client = store.addClient("77011230021", "Secret123", "Сауле", "Ибраева");
        client.iin = "880202400456";
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        wallet.main = new java.math.BigDecimal("20000.00");
        AppDriver app = AppDriver.loginAs("77011230021", "Secret123").tap("Profile").tapMenu("Настройки").tap("Finances");
        app.tapExactly("Withdrawal");
        // No account yet: the app asks for one first, then comes back to the withdrawal.
        app.tap("Withdrawal to a bank account").type(4, "KZ86125KZT5004100100").tap("Save");
        // 25000 is more than the 20000 balance, so the form refuses it; retyping field 0 with 5000
        // brings the amount within the balance.
        app.type(0, "25000");
        assertNotNull(app.dump(), app.findText("The amount exceeds your balance"));
        app.type(0, "5000");
        assertTrue(app.dump(), shows(app.activity().getWindow().getDecorView(), "150"));
        assertTrue(app.dump(), shows(app.activity().getWindow().getDecorView(), "4850"));
        // Unlike the card withdrawal, the withdrawal to an account is confirmed with the PIN.
        app.tap("Withdrawal").enterPin(AppDriver.PIN);
        assertNotNull(app.dump(), app.findText("Your withdrawal request has been accepted"));
        assertEquals("15000.00", wallet.main.toPlainString());
        assertEquals(Store.HISTORY_WITHDRAWAL, wallet.history.get(0).type);
        assertEquals("KZ86125KZT5004100100", wallet.history.get(0).iban);
        // The stored commission matches the 150 the form showed.
        assertEquals(150, wallet.history.get(0).commission.intValue());
    }

    @Test
    public void historyListsWhatWasDone() {
        Store store = server.store();
        Store.User client = store.addClient("77011230015", "Secret123", "Мадина", "Ержанова");
        // spend records a top-up and then pays a bill of the same sum, so the history holds both
        // the "+ 2500" and the "- 2500" entries.
        spend(store, client, "Пекарня", "2500");
        AppDriver app = AppDriver.loginAs("77011230015", "Secret123").tap("History");
        assertNotNull(app.dump(), app.findText("Bill payment Пекарня"));
        assertNotNull(app.dump(), app.findText("- 2500"));
        assertNotNull(app.dump(), app.findText("+ 2500"));
        app.tap("Bill payment Пекарня");
        // Opening the entry shows the bill's status.
        assertNotNull(app.dump(), app.findText("Paid"));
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
    public void organizationReportsShowTheRevenue() {
        Store store = server.store();
        Store.Organization shop = store.addOrganization("990340005678", "Кофейня", "Owner", "cafe@example.kz", "Cafe1234");
        Store.User client = store.addClient("77011230022", "Secret123", "Тимур", "Алиев");
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        // The credit of 3500 covers exactly both bills, 2500 + 1000.
        store.credit(wallet, new java.math.BigDecimal(3500));
        // settle pays the bills directly on the backend, so both payments exist before the
        // organization logs in.
        kz.velreno.backend.InvoiceEndpoints.settle(store, bill(store, shop, client, "2500"), wallet, false);
        kz.velreno.backend.InvoiceEndpoints.settle(store, bill(store, shop, client, "1000"), wallet, false);
        AppDriver app = AppDriver.loginAs("990340005678", "Cafe1234").tap("Reports");
        // Today's card: its labels, the number of payments, the date and their sum.
        String today = rowText((View) app.findText("Сегодня").getParent());
        // Two payments totalling 3500. The date between the labels changes from day to day, so
        // only the start and the end of the row are compared.
        assertTrue(today, today.startsWith("Операций Сегодня Сумма 2 ") && today.endsWith(" 3500"));
    }

    @Test
    public void topsUpTheBalanceByCard() throws Exception {
        Store.User user = server.store().addClient("77011230011", "Secret123", "Асель", "Нурланова");
        AppDriver app = AppDriver.loginAs("77011230011", "Secret123").tap("Top up");
        // After the amount is confirmed, the app shows the bank's payment page in a web view,
        // which payOnWebPage then fills in.
        app.type(0, "5000").tap("Top up").tap("Ok");
        payOnWebPage(app, "pan", "4111111111111111", "expiry", "12/30", "cvc", "123");
        assertNotNull(app.dump(), app.findText("5000 ₸ has been credited to your balance"));
        Store.Account account = server.store().accounts.get(user.roles.get(0).accountId);
        // The full 5000 is credited, and the newest history entry is the top-up.
        assertEquals("5000.00", account.main.toPlainString());
        assertEquals(Store.HISTORY_TOPUP, account.history.get(0).type);
    }

    @Test
    public void addsReordersAndDeletesBankCards() throws Exception {
        Store.User user = server.store().addClient("77011230012", "Secret123", "Ерлан", "Сапаров");
        Store.Card old = card(server.store(), user, "4111111111111111", 1);
        AppDriver app = AppDriver.loginAs("77011230012", "Secret123").tap("My cards");
        app.type(app.fields().size() - 1, server.lastSmsCode("77011230012"));
        app.tap("Add card").tap("Ok");
        // The holder's name is typed in mixed case, and the assertion below expects the store to
        // keep it in uppercase.
        payOnWebPage(app, "pan", "5555555555554444", "holder", "Erlan Saparov", "expiry", "11/29", "cvc", "321");
        app.tap("The card has been added").tap("Close");
        assertEquals(2, server.store().cardsOf(user).size());
        // The new card is second, after the card already saved with order 1.
        assertEquals("ERLAN SAPAROV", server.store().cardsOf(user).get(1).holder);

        kz.velreno.ui.widget.repeater.DraggableRepeater list =
                AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.repeater.DraggableRepeater.class);
        // Dragging the first row, the old card, below the new one moves the old card's order from
        // 1 to 2, so the card ending 4444 becomes row 0.
        dragDownByOneRow(app, list, list.getChildAt(0));
        assertEquals(2, old.order);
        assertEquals("4444", AppDriver.find(list.getChildAt(0), kz.velreno.ui.widget.CardNumber.class).getCardUiModel().getMaskedNumberSuffix());

        // Row 0 now holds the new card, so it is the one deleted and the old card is left.
        click(app, AppDriver.find(list.getChildAt(0), kz.velreno.ui.widget.CardNumber.class));
        app.tap("Delete");
        // The confirmation's OK button (ConfirmDialog gives it the id 2); its message holds the same word.
        click(app, app.findText("Delete this card?").getRootView().findViewById(2));
        assertEquals(1, server.store().cardsOf(user).size());
        assertEquals(old.id, server.store().cardsOf(user).get(0).id);
    }

    /** The user leaves the cards screen while a card's deletion is on its way: its success shows on no other screen. */
    @Test
    public void aCardDeletedAsTheScreenClosesShowsNothingOnTheScreenBeneath() {
        Store.User user = server.store().addClient("77011230025", "Secret123", "Ерлан", "Сапаров");
        card(server.store(), user, "4111111111111111", 1);
        AppDriver app = AppDriver.loginAs("77011230025", "Secret123").tap("My cards");
        app.type(app.fields().size() - 1, server.lastSmsCode("77011230025"));
        View card = AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.CardNumber.class);
        // The block ends only after back has been pressed and the app has gone idle, so the
        // deletion's answer can arrive only once the cards screen is gone.
        synchronized (server.store()) { // the server answers the deletion only after the screen is closed
            click(app, card);
            app.tap("Delete");
            click(app, app.findText("Delete this card?").getRootView().findViewById(2));
            app.activity().onBackPressed();
            app.idle();
        }
        // The idle after the block lets the answer arrive, and no deletion message may appear on
        // the screen now in front.
        assertNull(app.idle().dump(), app.findText("The card has been deleted"));
    }

    @Test
    public void merchantBillsAClientAndRefunds() throws Exception {
        Store.User client = server.store().addClient("77011230013", "Secret123", "Айгерим", "Касымова");
        Store.Organization shop = server.store().addOrganization("050540004455", "ТОО Алма", "Алма Бекова", "alma@example.kz", "Secret123");
        // The owner's first role serves as the cashier; both invoice permissions are granted so
        // that the create and edit screens can be used.
        Store.Role cashier = server.store().users.get(shop.ownerUserId).roles.get(0);
        cashier.permissions.put("canManageInvoice", true);
        cashier.permissions.put("canEditInvoice", true);
        AppDriver app = AppDriver.loginAs("050540004455", "Secret123").tap("Create a bill");
        // The fields are the phone, the amount and the comment, in that order.
        app.type(0, "77011230013").type(1, "2500").type(2, "Заказ 15").tap("Отправить");
        assertNotNull(app.dump(), app.findText("The bill has been sent"));
        // The bill is found by its buyer's id because the shared store also holds bills from other
        // tests.
        Store.Invoice bill = server.store().invoices.values().stream().filter(i -> i.buyerId == client.id).findFirst().get();
        assertEquals(client.id, bill.buyerId);
        assertEquals("2500.00", bill.amount.toPlainString());
        assertEquals("Заказ 15", bill.senderComment);

        // By IIN or BIN: a wrong check digit is refused on the field and sends nothing; the client's own IIN bills them.
        client.iin = "950812400127";
        // The invoice count before the attempt proves that the refused IIN sent nothing.
        int sent = server.store().invoices.size();
        app.tap("IIN or BIN").type(0, "950812400123").type(1, "1200").tap("Отправить");
        android.widget.EditText identifier = AppDriver.find(app.activity().findViewById(kz.velreno.R.id.identifier), android.widget.EditText.class);
        assertEquals("IIN or BIN", String.valueOf(identifier.getHint()));
        assertEquals("Invalid IIN or BIN", String.valueOf(identifier.getError()));
        assertEquals(sent, server.store().invoices.size());
        app.type(0, "950812400127").tap("Отправить");
        assertEquals(sent + 1, server.store().invoices.size());
        // reduce keeps the last bill the map yields, which the test takes to be the bill just
        // sent.
        Store.Invoice byIin = server.store().invoices.values().stream().reduce((first, last) -> last).get();
        assertEquals(client.id, byIin.buyerId);
        assertEquals("1200.00", byIin.amount.toPlainString());
        app.activity().onBackPressed();
        // Back returns to the bills list, where the unpaid bill appears under "Waiting".
        assertNotNull(app.idle().dump(), app.findText("Waiting"));

        // The client pays it; the merchant pulls the list and scrolls to the paid bill, under the emptied sections.
        Store.Account wallet = server.store().accounts.get(client.roles.get(0).accountId);
        // 3000 is credited and the 2500 bill is paid from it, leaving 500 in the wallet.
        server.store().credit(wallet, new java.math.BigDecimal(3000));
        kz.velreno.backend.InvoiceEndpoints.settle(server.store(), bill, wallet, false);
        // Pull to refresh reloads the list so the paid status shows; scrolling by one list height
        // brings the "Paid" section into view.
        View bills = AppDriver.find(app.pullToRefresh().activity().getWindow().getDecorView(), kz.velreno.ui.module.bills.widget.BillsRecyclerView.class);
        bills.scrollBy(0, bills.getHeight());
        app.idle().tap("Paid").tap("Edit");
        app.type(0, "3000"); // more than was paid: the form says so
        assertNotNull(app.dump(), app.findText("The amount cannot exceed the bill amount"));
        // Lowering the bill from 2500 to 1500 refunds the difference of 1000 to the client: 500 +
        // 1000 = 1500.00.
        app.type(0, "1500").tap("Refund 1000");
        assertEquals("1500.00", bill.amount.toPlainString());
        assertEquals("1500.00", wallet.main.toPlainString());
    }

    @Test
    public void merchantCancelsAnUnpaidBill() {
        Store store = server.store();
        Store.Organization shop = store.addOrganization("990340001111", "Цветы", "Owner", "flowers@example.kz", "Flowers1");
        store.users.get(shop.ownerUserId).roles.get(0).permissions.put("canManageInvoice", true);
        Store.Invoice bill = bill(store, shop, store.addClient("77011230023", "Secret123", "Дана", "Исаева"), "3000");
        // The unpaid bill is listed under "Waiting", and "Да" confirms its cancellation.
        AppDriver.loginAs("990340001111", "Flowers1").tap("Waiting").tap("Cancel the bill").tap("Да");
        assertEquals(Store.INVOICE_CANCELED_BY_AUTHOR, bill.status);
    }

    /** A buyer known only by the phone number: the bill shows it formatted. */
    @Test
    public void merchantSeesTheBuyersPhoneFormatted() {
        Store store = server.store();
        Store.Organization shop = store.addOrganization("990340002229", "Цветы", "Owner", "flowers2@example.kz", "Flowers1");
        store.users.get(shop.ownerUserId).roles.get(0).permissions.put("canManageInvoice", true);
        // The client has no name, so the bill can only show the phone number: 77011230024 is shown
        // as +7 (701) 123 0024.
        bill(store, shop, store.addClient("77011230024", "Secret123", null, null), "3000");
        AppDriver app = AppDriver.loginAs("990340002229", "Flowers1").tap("Waiting");
        assertNotNull(app.dump(), app.findText("+7 (701) 123 0024"));
    }

    /** An unpaid bill to the client from a new shop's branch, as the shop's cashier would send it. */
    private static Store.Invoice bill(Store store, Store.User client, String shopName, String amount) {
        // Adding a fresh store id to a fixed base gives each new shop its own BIN, which is also
        // its login.
        return bill(store, store.addOrganization(String.valueOf(180340000000L + store.newId()), shopName, "Owner", "shop@example.kz", "Shop123"), client, amount);
    }

    private static Store.Invoice bill(Store store, Store.Organization shop, Store.User client, String amount) {
        Store.Invoice bill = new Store.Invoice();
        bill.id = store.newId();
        bill.organizationId = shop.id;
        // The bill goes to the first branch the store yields for that organization; get() throws
        // if the organization has no branch.
        bill.branchId = store.branches.values().stream().filter(b -> b.organizationId == shop.id).findFirst().get().id;
        bill.authorId = shop.ownerUserId;
        bill.buyerId = client.id;
        // setScale(2) turns "2500" into 2500.00 to match the two-decimal amounts asserted
        // elsewhere. An amount with more than two decimals would throw ArithmeticException,
        // because no rounding mode is given.
        bill.amount = new java.math.BigDecimal(amount).setScale(2);
        // createdAt and updatedAt share a single store.now() value.
        bill.createdAt = bill.updatedAt = store.now();
        store.invoices.put(bill.id, bill);
        return bill;
    }

    /** The client has topped up and paid a shop's bill with it, before this test's session. */
    private static void spend(Store store, Store.User client, String shopName, String amount) {
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        java.math.BigDecimal sum = new java.math.BigDecimal(amount);
        // credit raises the balance and record writes the matching top-up entry; settle then pays
        // the new bill from the same wallet.
        store.credit(wallet, sum);
        store.record(wallet, Store.HISTORY_TOPUP, sum, "Пополнение баланса");
        kz.velreno.backend.InvoiceEndpoints.settle(store, bill(store, client, shopName, amount), wallet, false);
    }

    /** A card the user saved before this test's session, at the given place in their list. */
    private static Store.Card card(Store store, Store.User user, String pan, int order) {
        Store.Card card = new Store.Card();
        card.id = store.newId();
        card.userId = user.id;
        card.pan = pan;
        card.order = order;
        // The card goes straight into the store, bypassing the app's SMS check and the bank page.
        store.cards.put(card.id, card);
        return card;
    }

    /**
     * Drags a row of the list by its handle below the next row, as the user's finger does: down on the handle, held
     * until the drag starts, moved down one row in steps (staying inside the list, so it doesn't scroll), and up.
     */
    private static void dragDownByOneRow(AppDriver app, ViewGroup list, View row) {
        View handle = row.findViewById(kz.velreno.R.id.handle);
        int[] at = new int[2];
        int[] of = new int[2];
        list.getLocationInWindow(of);
        handle.getLocationInWindow(at);
        // The touch point is the handle's centre measured from the list's top-left corner, because
        // dispatchTouchEvent on the list expects the list's own coordinates.
        float x = at[0] - of[0] + handle.getWidth() / 2f;
        float y = at[1] - of[1] + handle.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        app.idle();
        // Moving one row height plus 2 pixels carries the row past the next row's edge. The move
        // is split into four steps 50 ms apart, each a quarter of the distance further.
        float by = row.getHeight() + 2;
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * i, android.view.MotionEvent.ACTION_MOVE, x, y + by * i / 4, 0));
            app.idle();
        }
        // The finger lifts at 300 ms, at the full distance below the starting point.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, x, y + by, 0));
        app.idle();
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
        // The arguments alternate between name and value; an odd count makes fields[i + 1] throw.
        // Only the values are URL-encoded, the names are sent as given.
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        // The form is POSTed to the address the web view last loaded, the bank's page.
        HttpURLConnection post = (HttpURLConnection) new URL(shadow.getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the response's Location header keeps the address the page
        // sends the browser to.
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        String next = post.getHeaderField("Location");
        post.disconnect();
        // The app's WebViewClient receives that address as though the web view had navigated
        // there; if the response had no Location, null is passed.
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
        // An invisible view hides its whole subtree from the search, because the recursion stops
        // there.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof android.widget.TextView
                && ((android.widget.TextView) view).getText().toString().replaceAll("[\\s\u00a0\u202f]", "").equals(text.replace(" ", ""))) return true;
        // Children are searched depth first, and the first match ends the search.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Reads only the direct TextView children of the row that hold text and joins them with single
     * spaces. Nested groups and empty cells are skipped, and the cast throws if the row is not a
     * ViewGroup.
     */
    private static String rowText(View row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View cell = ((ViewGroup) row).getChildAt(i);
            if (cell instanceof android.widget.TextView && ((android.widget.TextView) cell).length() > 0) text.append(text.length() > 0 ? " " : "").append(((android.widget.TextView) cell).getText());
        }
        return text.toString();
    }
}
