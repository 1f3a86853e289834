/*
 * Drives the app end to end against an in-process backend for the QR jobs. Each test seeds the
 * server's store with clients, organizations, branches or bus tickets and grants the camera
 * permission. It then logs in through the driver and hands the scanner a synthetic camera frame
 * that encodes the wanted text, before checking the screens and the store's balances. Frames come
 * from frame, which encodes the text with ZXing and lays it into an NV21 buffer through the
 * detector test's helper, so the scanner decodes real pixels rather than being handed a string.
 * Nothing here clears the store between tests, so each test uses its own phones and BINs.
 */
package kz.velreno.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import io.fotoapparat.CameraDevice;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.Frame;
import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.BusEndpoints;
import kz.velreno.backend.FeedbackEndpoints;
import kz.velreno.backend.ImpressionEndpoints;
import kz.velreno.backend.Store;
import kz.velreno.qr.detector.FallbackQrDetectorTest;
import kz.velreno.ui.module.main.MainActivity;
import kz.velreno.ui.module.qrpayment.QrPaymentActivity;

/** The QR jobs: scanning a code and going where it leads, paying a branch by its code, the user's own code. */
@RunWith(AppTestRunner.class)
public class QrJobsTest {

    /** The server lives for the class: each test's users have their own phones. */
    private static final String PASSWORD = "Secret123";

    /**
     * Shared by every test in the class; set in startBackend and closed in stopBackend.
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
    public void theScanShortcutReadsABranchCodeAndPaysIt() throws Exception {
        Store store = server.store();
        Store.User client = store.addClient("77011234567", PASSWORD, "Aigerim", "Sadykova");
        // The wallet is the account of the client's first role; paying from the app debits its
        // main balance.
        Store.Account wallet = store.accounts.get(client.roles.get(0).accountId);
        // Written with two decimals because BigDecimal.equals also compares scale: 10000.00 − 1500
        // gives the 8500.00 that is checked below.
        wallet.main = new BigDecimal("10000.00");
        Store.Organization shop = store.addOrganization("990340001234", "Coffee Point", "Owner", "shop@example.kz", "Shop123");
        // Finds the branch that belongs to the new organization; Optional.get throws if there is
        // none, which stops the test before any UI work.
        Store.Branch branch = store.branches.values().stream().filter(b -> b.organizationId == shop.id).findFirst().get();
        Application app = RuntimeEnvironment.getApplication();
        // Set on the shadow application before login, so the scanner finds the permission already
        // held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        AppDriver.loginAs(client.phone, PASSWORD);
        // A client's role publishes the "scan QR" shortcut; the launcher opens its intent.
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // get(0) also fails the test if the role published no shortcut at all.
        assertEquals("scanQr", shortcuts.get(0).getId());
        // Opens the shortcut's own intent, as a launcher tap would.
        AppDriver driver = AppDriver.open(shortcuts.get(0).getIntent());
        // Pushes the encoded branch code into the camera as a preview frame. A false return fails
        // here with the message, before any screen is checked.
        assertTrue("the scanner's camera is open", CameraDevice.INSTANCE.handIn(frame(branch.qrCode)));
        // Runs the pending main-thread work, so the decode and the move to the payment screen
        // finish before the assertions.
        driver.idle();

        assertTrue(driver.activity() instanceof QrPaymentActivity);
        assertTrue(driver.findText("Coffee Point") != null);
        // Field 0 is the amount; the pay button then carries that amount in its label.
        driver.type(0, "1500");
        driver.tap("1500 ₸");
        // 10000.00 − 1500 = 8500.00 left in the client's wallet.
        assertEquals(new BigDecimal("8500.00"), wallet.main);
        assertEquals(new BigDecimal("1500.00"), store.accounts.get(shop.accountId).main);

        // The branch review on the success screen, then the app's impression survey.
        rate(driver, 4);
        driver.tap("Быстрое обслуживание");
        driver.tap("Отправить");
        // The survey's rating choice is reached by resource id through tapId rather than by a
        // visible text.
        tapId(driver, "rating_5");
        driver.tap("Всё отлично");
        driver.tap("Отправить");
        driver.tap("Ok");

        // get(0) assumes a single stored review; no other test in this class posts one.
        FeedbackEndpoints.Review review = server.area(FeedbackEndpoints.class).reviews.get(0);
        assertEquals(branch.id, review.branchId);
        assertEquals(4, review.rating);
        // The single feedback chip tapped above is recorded as the filter ids in the review.
        assertEquals(List.of(2), review.filterIds);
        ImpressionEndpoints.Impression impression = server.area(ImpressionEndpoints.class).impressions.get(0);
        assertEquals(5, impression.rating);
        assertEquals(List.of(51), impression.reviewIds);
        // After the survey's Ok the flow is back on the main screen.
        assertTrue("the payment screen has closed", driver.activity() instanceof MainActivity);
    }

    @Test
    public void myCodeShowsTheUsersQrAndScanningAnotherUsersCodeSendsThemMoney() throws Exception {
        Store store = server.store();
        Store.User payer = store.addClient("77012223344", PASSWORD, "Aigerim", "Sadykova");
        Store.User friend = store.addClient("77017654321", "Friend123", "Daniyar", "Akhmetov");
        Store.Account wallet = store.accounts.get(payer.roles.get(0).accountId);
        wallet.main = new BigDecimal("10000.00");
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        AppDriver driver = AppDriver.loginAs(payer.phone, PASSWORD);
        driver.tap("My QR code");
        // The user's own code is the text "velreno-user-" followed by the user id, the same form
        // that is scanned for the friend below.
        assertTrue(driver.findText("velreno-user-" + payer.id) != null);
        // Leaves the code screen; idle lets the main screen settle before the scan tab is tapped.
        driver.activity().onBackPressed();
        driver.idle();

        driver.tap("Scan QR");
        // Scanning another user's code leads to a transfer to that user, whose name shows next.
        assertTrue("the scanner's camera is open", CameraDevice.INSTANCE.handIn(frame("velreno-user-" + friend.id)));
        driver.idle();
        assertTrue(driver.findText("Daniyar Akhmetov") != null);
        driver.type(0, "2000");
        driver.tap("2000 ₸");
        assertTrue(driver.findText("2000 ₸ выполнен") != null);
        // 10000.00 − 2000 = 8000.00; the friend's account receives 2000.00.
        assertEquals(new BigDecimal("8000.00"), wallet.main);
        assertEquals(new BigDecimal("2000.00"), store.accounts.get(friend.roles.get(0).accountId).main);
        driver.tap("Close");
        // The wallet shows the same balance without decimals.
        assertTrue("the wallet shows the balance left", driver.findText("8000 ₸") != null);
    }

    @Test
    public void anOrganizationsScannerTabPaysABranchButRefusesAUsersCode() throws Exception {
        Store store = server.store();
        Store.Organization cafe = store.addOrganization("990340005678", "Cafe Line", "Owner", "cafe@example.kz", "Cafe1234");
        store.accounts.get(cafe.accountId).main = new BigDecimal("5000.00");
        Store.Organization supplier = store.addOrganization("990340009012", "Milk Supply", "Owner", "milk@example.kz", "Milk1234");
        Store.Branch branch = store.branches.values().stream().filter(b -> b.organizationId == supplier.id).findFirst().get();
        Store.User client = store.addClient("77015556677", PASSWORD, "Aidos", "Kairatov");
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // An organization logs in with its BIN as the login.
        AppDriver driver = AppDriver.loginAs(cafe.bin, "Cafe1234");
        driver.tap("Scanner");
        // A user's code scanned on an organization's scanner tab brings the error dialog rather
        // than a transfer.
        assertTrue("the scanner's camera is open", CameraDevice.INSTANCE.handIn(frame("velreno-user-" + client.id)));
        driver.idle();
        assertTrue("a user's code is no payment for an organization", driver.findText("Неверный QR-код") != null);
        // Dismisses the dialog so the scanner takes the next frame.
        driver.tap("OK");
        assertTrue("the scanner reads the next code", CameraDevice.INSTANCE.handIn(frame(branch.qrCode)));
        driver.idle();
        assertTrue(driver.findText("Milk Supply") != null);
        driver.type(0, "3000");
        driver.tap("3000 ₸");
        // 5000.00 − 3000 = 2000.00 left to the cafe; the supplier's account holds the 3000.00.
        assertEquals(new BigDecimal("2000.00"), store.accounts.get(cafe.accountId).main);
        assertEquals(new BigDecimal("3000.00"), store.accounts.get(supplier.accountId).main);
    }

    @Test
    public void aTicketScannedOnAnOrganizationsScannerTabOpensTheTicketCheck() throws Exception {
        Store store = server.store();
        Store.Organization depot = store.addOrganization("990340003455", "Bus Depot", "Owner", "depot@example.kz", "Depot123");
        Store.User passenger = store.addClient("77016667788", PASSWORD, "Asel", "Nurlanova");
        // sellTicket returns the text that the ticket's QR code carries; "10012" shows on the
        // check screen below.
        String ticket = server.area(BusEndpoints.class).sellTicket(store, passenger, "10012");
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver driver = AppDriver.loginAs(depot.bin, "Depot123");
        driver.tap("Scanner");
        assertTrue(CameraDevice.INSTANCE.handIn(frame(ticket)));
        driver.idle();
        // A ticket opens the bus payment screen rather than a payment to a branch.
        assertTrue(driver.activity() instanceof kz.velreno.ui.module.buspayment.BusPaymentActivity);
        assertTrue(driver.findText("Взрослый") != null);
        assertTrue(driver.findText("10012") != null);
    }

    @Test
    public void aControllerScansAPassengersTicketOnTheScannerTab() throws Exception {
        Store store = server.store();
        Store.User passenger = store.addClient("77013334455", PASSWORD, "Asel", "Nurlanova");
        // Sold first, then the server clock moves two hours on, so this ticket is the one expected
        // to show as not valid.
        String expired = server.area(BusEndpoints.class).sellTicket(store, passenger, "10012");
        server.advanceClock(java.time.Duration.ofHours(2));
        String ticket = server.area(BusEndpoints.class).sellTicket(store, passenger, "10012");
        Store.User controller = store.addClient("77014445566", PASSWORD, "Serik", "Bekov");
        // The flag is put on the controller's role before login, so the app receives it together
        // with the role.
        controller.roles.get(0).permissions.put("canValidateQr", true);
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        AppDriver driver = AppDriver.loginAs(controller.phone, PASSWORD);
        driver.tap("Scanner");
        assertTrue("the scanner's camera is open", CameraDevice.INSTANCE.handIn(frame(ticket)));
        driver.idle();
        assertTrue(driver.findText("Взрослый") != null);
        // findText returns null when the text is absent, so a fresh ticket shows no "not valid"
        // mark.
        assertTrue(driver.findText("not valid") == null);

        assertTrue("the scanner reads the next ticket", CameraDevice.INSTANCE.handIn(frame(expired)));
        driver.idle();
        assertTrue(driver.findText("not valid") != null);
    }

    /** Taps the n-th star of the shown rating bar. */
    private static void rate(AppDriver driver, int stars) {
        // Uses the first RatingBar under the activity's decor view.
        RatingBar bar = AppDriver.find(driver.activity().getWindow().getDecorView(), RatingBar.class);
        // Sets the value directly instead of touching a star; idle then lets the app react to the
        // change.
        bar.setRating(stars);
        driver.idle();
    }

    /** Taps the shown view with the id, in the latest dialog or else the activity. */
    private static void tapId(AppDriver driver, String id) {
        // Resolves the id name to its numeric id at run time; Android returns 0 when no such
        // resource exists.
        int res = driver.activity().getResources().getIdentifier(id, "id", driver.activity().getPackageName());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog is searched first, and only while it is still showing; a dismissed dialog's
        // views are skipped.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(res) : null;
        if (view == null) view = driver.activity().findViewById(res);
        // Throws NullPointerException if neither the dialog nor the activity has the view.
        view.performClick();
        driver.idle();
    }

    /**
     * The frame is 640 by 480; a 240-pixel code is centred at (640 − 240) / 2 = 200 from the left
     * and (480 − 240) / 2 = 120 from the top.
     */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    /** A camera frame (NV21) showing the QR code of the text. */
    private static Frame frame(String text) throws Exception {
        // MARGIN 4 keeps a quiet zone of four modules inside the 240-pixel square, which decoders
        // need to find the code.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.MARGIN, 4));
        // Reuses the detector test's NV21 builder, so both tests lay out frames the same way.
        byte[] image = FallbackQrDetectorTest.nv21Frame(code, WIDTH, HEIGHT);
        // Rotation 0, so the scanner reads the frame upright.
        return new Frame(new Resolution(WIDTH, HEIGHT), image, 0);
    }
}
