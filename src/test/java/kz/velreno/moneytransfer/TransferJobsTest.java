package kz.velreno.moneytransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import kz.velreno.App;
import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.CouponEndpoints;
import kz.velreno.backend.Store;

/** Money transfers (to another user, to one's own account) and gas coupons, from the wallet and profile tabs. */
@RunWith(AppTestRunner.class)
public class TransferJobsTest {

    private static final String PASSWORD = "Secret123";

    /** The server lives for the class: each test's users have their own phones. */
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
    public void aTransferToAnotherUserFoundByPhone() throws Exception {
        Store store = server.store();
        Store.User sender = store.addClient("77021112233", PASSWORD, "Aigerim", "Sadykova");
        Store.User friend = store.addClient("77027654321", "Friend123", "Daniyar", "Akhmetov");
        Store.Account wallet = store.accounts.get(sender.roles.get(0).accountId);
        wallet.main = new BigDecimal("10000.00");

        signIn(sender.phone, PASSWORD);
        AppDriver driver = AppDriver.launch();
        driver.tap("Money transfer");
        driver.tap("Transfer to another user");
        driver.type(0, "77027654321");
        driver.tap("Daniyar Akhmetov");
        driver.type(0, "7000");
        driver.tap("7000 ₸");
        enterPin(driver, "1234");
        assertTrue(driver.findText("7000 ₸ выполнен") != null);
        assertEquals(new BigDecimal("3000.00"), wallet.main);
        assertEquals(new BigDecimal("7000.00"), store.accounts.get(friend.roles.get(0).accountId).main);
    }

    @Test
    public void aTransferToOnesOwnAccount() throws Exception {
        Store store = server.store();
        Store.User owner = store.addClient("77031112233", PASSWORD, "Aigerim", "Sadykova");
        Store.Account wallet = store.accounts.get(owner.roles.get(0).accountId);
        wallet.main = new BigDecimal("10000.00");
        wallet.loan = new BigDecimal("1000.00");

        signIn(owner.phone, PASSWORD);
        AppDriver driver = AppDriver.launch();
        driver.tap("Money transfer");
        driver.tap("Transfer to own account");
        driver.tap("откуда перевести");
        pickFromList(driver, "Основной баланс");
        driver.type(0, "2500");
        assertTrue("the fee is quoted", driver.findText("25 ₸ (1%)") != null);
        driver.tap("Transfer");
        assertTrue(driver.findText("2500 ₸ выполнен") != null);
        assertEquals(new BigDecimal("7500.00"), wallet.main);
        assertEquals(new BigDecimal("3475.00"), wallet.loan);
    }

    @Test
    public void aGasCouponPassesToAnotherUser() throws Exception {
        Store store = server.store();
        Store.User owner = store.addClient("77041112233", PASSWORD, "Aigerim", "Sadykova");
        Store.User friend = store.addClient("77047654321", "Friend123", "Daniyar", "Akhmetov");
        CouponEndpoints.Coupon coupon = CouponEndpoints.issue(store, owner, 1, "Helios", 1, "АИ-92", new BigDecimal("20"));
        signIn(owner.phone, PASSWORD);
        AppDriver driver = AppDriver.launch();
        driver.tap("Profile");
        driver.tap("My coupons");
        assertTrue(driver.findText("АИ-92  20  литра") != null);
        driver.tap("Helios");
        driver.tap("Transfer");
        driver.type(0, friend.phone);
        driver.tap("Daniyar Akhmetov");
        driver.tap("Transfer");
        assertTrue(driver.findText("20,00 л передан") != null);
        assertEquals(friend.id, coupon.ownerId);
        driver.tap("Close");
        assertTrue("the coupon has left the list", driver.findText("Helios") == null);
    }

    /** Picks the item with the text in the list of the dialog that shows. */
    private static void pickFromList(AppDriver driver, String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.AbsListView list = find(dialog.getWindow().getDecorView(), android.widget.AbsListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item instanceof TextView && ((TextView) item).getText().toString().equals(text)) {
                list.performItemClick(item, i, list.getItemIdAtPosition(i));
            }
        }
        driver.idle();
    }

    /** Taps the PIN's digits on the shown PIN pad. */
    private static void enterPin(AppDriver driver, String pin) {
        View pad = find(driver.activity().getWindow().getDecorView(), kz.velreno.pincode.PinKeypadView.class);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < ((ViewGroup) pad).getChildCount(); i++) {
                View key = ((ViewGroup) pad).getChildAt(i);
                View label = ((ViewGroup) key).getChildAt(0);
                if (label instanceof TextView && ((TextView) label).getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        driver.idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Logs in as the login screen does (the token, then the startup data), with a PIN made as the first start makes it. */
    private static void signIn(String login, String password) throws Exception {
        AppDriver.signIn(login, password);
        App app = (App) RuntimeEnvironment.getApplication();
        app.getComponent().getStartupPresenter().getUpdateInfoSingle().blockingGet();
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("1234".getBytes(StandardCharsets.UTF_8));
        app.getComponent().getPinPrefs().setPinCode(new String(hash, StandardCharsets.UTF_8));
    }
}
