package kz.velreno.ui.module.registration.createorganization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import kz.velreno.App;
import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Store;
import kz.velreno.cookie.cert.KalkanCertificateTest;
import kz.velreno.ui.module.main.MainActivity;

/**
 * An organization that is not registered yet picks its signature key file, the form fills from the certificate,
 * the owner sets a password, and the organization is created active (its request signed) and logged in.
 */
@RunWith(AppTestRunner.class)
public class OrganizationRegistrationJobTest {

    private static final String BIN = "050540004455";
    private static final String SUBJECT = "CN=IVANOV IVAN, GIVENNAME=IVANOVICH, SERIALNUMBER=IIN850312300415,"
            + " O=\"TOO \\\"Romashka\\\"\", OU=BIN" + BIN + ", EMAILADDRESS=Director@Romashka.kz, C=KZ";

    private static BackendServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** The user picks the file in the system's chooser that the form opened. */
    private static void pickFile(AppDriver app, File file) {
        Shadows.shadowOf(app.activity()).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        app.idle();
    }

    @Test
    public void keyFileFillsTheFormAndRegistersTheOrganization() throws Exception {
        File keyFile = KalkanCertificateTest.makeKeyFile(folder.newFile("RSA256_sign.p12"), SUBJECT, "Qwerty12");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The login screen offers the registration for a BIN it doesn't know, and starts it so.
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), CreateOrganizationActivity.class)
                .putExtra(CreateOrganizationLauncherKt.getEXTRA_BIN(), BIN));
        app.tap("signature key file");
        pickFile(app, keyFile);
        app.type(0, "qwerty12").tap("Ok");
        assertNotNull("a wrong password asks again", app.findText("Wrong password"));
        app.type(0, "Qwerty12").tap("Ok");

        // The form shows what the certificate says: the organization, its director and e-mail.
        assertEquals("TOO \"Romashka\"", app.fields().get(0).getText().toString());
        assertEquals(BIN, app.fields().get(1).getText().toString());
        assertEquals("Ivanov Ivan Ivanovich", app.fields().get(2).getText().toString());
        assertEquals("director@romashka.kz", app.fields().get(3).getText().toString());
        app.type(4, "77019876543").tap("Next");
        app.type(0, "Romashka2024").type(1, "Romashka2024").tap("Register");

        // The signed request makes the organization active at once, with the password set.
        Store.Organization org = server.store().findOrganizationByBin(BIN);
        assertNotNull(org);
        assertEquals("TOO \"Romashka\"", org.name);
        assertEquals(1, org.statusId);
        assertEquals("Romashka2024", server.store().findUserByIinBin(BIN).password);

        // Continue logs the new account in and opens the home screen.
        View next = app.findText("Continue");
        while (!next.isClickable()) next = (View) next.getParent();
        next.performClick();
        Intent home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            home = Shadows.shadowOf(app.activity()).getNextStartedActivity();
        }
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        App application = (App) RuntimeEnvironment.getApplication();
        assertTrue(application.getComponent().getUserProfileService().isLoggedIn());
    }
}
