/*
 * Covers two transfer flows and passing a gas coupon to another user, all driven through the app's
 * screens against one shared backend. Each test seeds its clients, balances or coupons straight
 * into the server's store, logs in through the driver, and then checks both the texts on screen
 * and the store's own records. Store fields are read after the taps, so every balance assertion
 * reflects what the server applied.
 */
package kz.velreno.moneytransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.CouponEndpoints;
import kz.velreno.backend.Store;

/** Money transfers (to another user, to one's own account) and gas coupons, from the wallet and profile tabs. */
@RunWith(AppTestRunner.class)
public class TransferJobsTest {

    /**
     * Password of each first user the tests log in as; second users get their own.
     */
    private static final String PASSWORD = "Secret123";

    /** The server lives for the class: each test's users have their own phones. */
    private static BackendServer server;

    /**
     * The backend starts once for the whole class and is closed after the last test.
     */
    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    @Test
    public void aTransferToAnotherUserFoundByPhone() throws Exception {
        Store store = server.store();
        Store.User sender = store.addClient("77021112233", PASSWORD, "Aigerim", "Sadykova");
        Store.User friend = store.addClient("77027654321", "Friend123", "Daniyar", "Akhmetov");
        // A new client's first role holds the id of their wallet account; setting its main balance
        // in the store gives the sender 10000.00 before login.
        Store.Account wallet = store.accounts.get(sender.roles.get(0).accountId);
        wallet.main = new BigDecimal("10000.00");

        AppDriver driver = AppDriver.loginAs(sender.phone, PASSWORD);
        driver.tap("Money transfer");
        driver.tap("Transfer to another user");
        driver.type(0, "77027654321");
        driver.tap("Daniyar Akhmetov");
        driver.type(0, "7000");
        // The amount button repeats the typed sum with the currency sign; tapping it leads to the
        // PIN prompt.
        driver.tap("7000 ₸");
        driver.enterPin(AppDriver.PIN);
        assertTrue(driver.findText("7000 ₸ выполнен") != null);
        // 10000.00 minus 7000 leaves 3000.00; the friend's main balance, untouched here, ends at
        // exactly 7000.00.
        assertEquals(new BigDecimal("3000.00"), wallet.main);
        assertEquals(new BigDecimal("7000.00"), store.accounts.get(friend.roles.get(0).accountId).main);

        // The outgoing history entry offers a repeat transfer, whose screen shows the recipient's
        // name and their phone formatted as +7 (702) 765 4321.
        driver.tap("Close").tap("History").tap("Outgoing transfer").tap("Send them a transfer");
        assertTrue(driver.dump(), driver.findText("Daniyar Akhmetov") != null && driver.findText("+7 (702) 765 4321") != null);
        driver.activity().onBackPressed();
        // Exiting from the settings menu lets the friend log in next, with a fresh driver.
        driver.idle().tap("Profile").tapMenu("Настройки").tap("Exit").tap("Да");
        driver = AppDriver.loginAs(friend.phone, "Friend123").tap("History").tap("Incoming transfer").tap("Send them a transfer");
        // The incoming entry mirrors the outgoing one: it names the sender and formats their phone
        // the same way.
        assertTrue(driver.dump(), driver.findText("Aigerim Sadykova") != null && driver.findText("+7 (702) 111 2233") != null);
    }

    @Test
    public void noTransferToOneselfNorAboveTheLimit() throws Exception {
        Store store = server.store();
        Store.User sender = store.addClient("77061112233", PASSWORD, "Aigerim", "Sadykova");
        Store.User friend = store.addClient("77067654321", "Friend123", "Daniyar", "Akhmetov");

        AppDriver driver = AppDriver.loginAs(sender.phone, PASSWORD);
        driver.tap("Money transfer");
        driver.tap("Transfer to another user");
        // The sender's own phone is refused before any recipient can be chosen.
        driver.type(0, sender.phone);
        assertTrue(driver.findText("Нельзя перевести деньги самому себе") != null);
        driver.type(0, friend.phone);
        driver.tap("Daniyar Akhmetov");
        // 260000 is over the limit, so the limit text shows and the send button does not.
        driver.type(0, "260000");
        assertTrue(driver.findText("Сумма перевода не больше 252") != null);
        assertTrue("the limit's text names the currency once", driver.findText("₸ ₸") == null);
        assertTrue("no send button", driver.findText("Перевести") == null);
    }

    @Test
    public void aTransferToOnesOwnAccount() throws Exception {
        Store store = server.store();
        Store.User owner = store.addClient("77031112233", PASSWORD, "Aigerim", "Sadykova");
        Store.Account wallet = store.accounts.get(owner.roles.get(0).accountId);
        wallet.main = new BigDecimal("10000.00");
        // The loan balance starts at 1000.00 so the credited amount can be traced.
        wallet.loan = new BigDecimal("1000.00");

        AppDriver driver = AppDriver.loginAs(owner.phone, PASSWORD);
        driver.tap("Money transfer");
        driver.tap("Transfer to own account");
        driver.tap("откуда перевести");
        driver.tap("Основной баланс");
        driver.type(0, "2500");
        // The fee is 1% of the amount: 2500 × 0.01 = 25.
        assertTrue("the fee is quoted", driver.findText("25 ₸ (1%)") != null);
        driver.tap("Transfer");
        assertTrue(driver.findText("2500 ₸ выполнен") != null);
        assertEquals(new BigDecimal("7500.00"), wallet.main);
        // Main loses the full 2500 (10000 − 2500 = 7500); loan gains the amount less the fee (1000
        // + 2500 − 25 = 3475).
        assertEquals(new BigDecimal("3475.00"), wallet.loan);
    }

    @Test
    public void aGasCouponPassesToAnotherUser() throws Exception {
        Store store = server.store();
        Store.User owner = store.addClient("77041112233", PASSWORD, "Aigerim", "Sadykova");
        Store.User friend = store.addClient("77047654321", "Friend123", "Daniyar", "Akhmetov");
        // Two coupons are issued to the owner; only the first is transferred, and the second
        // checks that the list survives.
        CouponEndpoints.Coupon coupon = CouponEndpoints.issue(store, owner, 1, "Helios", 1, "АИ-92", new BigDecimal("20"));
        CouponEndpoints.issue(store, owner, 2, "Sinooil", 1, "АИ-92", new BigDecimal("10"));
        AppDriver driver = AppDriver.loginAs(owner.phone, PASSWORD);
        driver.tap("Profile");
        driver.tap("My coupons");
        assertTrue(driver.findText("АИ-92  20  литра") != null);
        driver.tap("Helios");
        driver.tap("Transfer");
        driver.type(0, friend.phone);
        driver.tap("Daniyar Akhmetov");
        driver.tap("Transfer");
        assertTrue(driver.findText("20,00 л передан") != null);
        // The store's coupon record now carries the friend as its owner.
        assertEquals(friend.id, coupon.ownerId);
        driver.tap("Close");
        // After closing, the refreshed list drops the transferred coupon and still lists the one
        // kept.
        assertTrue("the coupon has left the list", driver.findText("Helios") == null);
        assertTrue("the coupon kept is listed again", driver.findText("Sinooil") != null);
    }
}
