package kz.velreno.ui.module.erc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.security.MessageDigest;

import kz.velreno.App;
import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.R;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Store;
import kz.velreno.base.BaseActivity;

/** J28: a client finds a utility account by its number, downloads the invoice's PDF, pays it and sees the payment. */
@RunWith(AppTestRunner.class)
public class ErcJobTest {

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
    public void paysUtilityInvoice() throws Exception {
        Store.User user = server.store().addClient("77011234567", "Secret123", "Асель", "Нурланова");
        Store.Account account = server.store().accounts.get(user.roles.get(0).accountId);
        account.main = new BigDecimal("50000.00");
        AppDriver home = AppDriver.launch();
        AppDriver.signIn("77011234567", "Secret123");
        setPin("1234");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The services tab opens ERC with its provider id (6); a user with no accounts is asked for one.
        AppDriver app = AppDriver.open(ErcIntentsKt.getErcActivityIntent((BaseActivity) home.activity(), 6, null));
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
        for (String digit : "1234".split("")) tapKey(app, digit);
        assertEquals(new BigDecimal("37500.00"), account.main);

        // Back in the service: the account is saved, its invoice is paid and the payment is in its history.
        app = AppDriver.open(ErcIntentsKt.getErcActivityIntent((BaseActivity) home.activity(), 6, null));
        app.tap("100001");
        assertNull(app.findText("Счёт за"));
        app.tap("2026");
        assertNotNull(app.findText("Холодная вода"));
        assertNotNull(app.findText("100001202612"));
    }

    /** The PIN the user set after logging in, kept as the app keeps it. */
    private static void setPin(String pin) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(pin.getBytes());
        ((App) RuntimeEnvironment.getApplication()).getComponent().getPinPrefs().setPinCode(new String(hash));
    }

    /** Taps the PIN key showing the digit. */
    private static void tapKey(AppDriver app, String digit) {
        View key = findExact(app.activity().getWindow().getDecorView(), digit);
        if (key == null) throw new AssertionError("No key " + digit + "\n" + app.dump());
        while (!key.isClickable()) key = (View) key.getParent();
        key.performClick();
        app.idle();
    }

    private static View findExact(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findExact(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
