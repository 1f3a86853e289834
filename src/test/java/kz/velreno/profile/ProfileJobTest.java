package kz.velreno.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;


import java.math.BigDecimal;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import kz.velreno.App;
import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.NotificationEndpoints;
import kz.velreno.backend.Store;
import kz.velreno.ui.module.profile.roleswitcher.RoleSwitcherActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import kz.velreno.ui.widget.NoPhotoView;
import kz.velreno.ui.widget.buttons.Button;

/**
 * The profile tab shows the user as the server knows them, and its settings menu opens the settings.
 * A client who is also an organization's cashier switches to that role, and the launcher's "scan QR" shortcut goes with
 * the client's role. The notification center lists what the server sent; the unread count shows on the app's
 * launcher icon until it is read.
 */
@RunWith(AppTestRunner.class)
public class ProfileJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void profileShowsTheUserAndOpensTheSettings() {
        server.store().addClient("77011234567", "Qwerty12", "Aigerim", "Bekova");
        AppDriver app = AppDriver.loginAs("77011234567", "Qwerty12");
        app.tap("Profile");
        assertNotNull(app.findText("Aigerim Bekova"));
        assertNotNull(app.findText("+7 (701) 123 4567"));

        app.tap("Настройки");
        assertNotNull(app.findText("Public offer"));
        assertNotNull(app.findText("Version 3.0.5"));
    }

    @Test
    public void clientSwitchesToTheCashierRole() {
        Store.Organization org = server.store().addOrganization("050540004455", "TOO Romashka", "Ivanov Ivan",
                "info@romashka.kz", "Romashka2024");
        Store.User user = server.store().addClient("77019998877", "Qwerty12", "Aigerim", "Bekova");
        Store.Role cashier = server.store().addRole(user, 5, org.id);
        cashier.accountId = org.accountId;
        AppDriver app = AppDriver.loginAs("77019998877", "Qwerty12");
        // The client's role puts the "scan QR" shortcut on the launcher.
        ShortcutManager shortcuts = app.activity().getSystemService(ShortcutManager.class);
        assertEquals("scanQr", shortcuts.getDynamicShortcuts().get(0).getId());

        // The profile's role switch opens the switcher over the home screen.
        app = AppDriver.open(new Intent(app.activity(), RoleSwitcherActivity.class));
        assertNotNull(app.findText("Bekova Aigerim"));
        tapButtonInRow(app, "You: кассир");

        App application = (App) RuntimeEnvironment.getApplication();
        assertEquals(Integer.valueOf(cashier.id), application.getComponent().getRoleInteractor().getSelectedRole().id);
        // The cashier's role has no scanner shortcut: the launcher's list is emptied.
        assertEquals(0, shortcuts.getDynamicShortcuts().size());
    }

    @Test
    public void notificationSentOnTheServerShowsInTheInbox() {
        Store.User user = server.store().addClient("77015554433", "Qwerty12", "Aigerim", "Bekova");
        NotificationEndpoints.Notification sent = server.area(NotificationEndpoints.class)
                .send(user.roles.get(0), "PROFILE", "Welcome", "Your profile is ready");
        server.area(NotificationEndpoints.class).send(user.roles.get(0), "TOPUP", "Top-up", "500 ₸ came in");
        // A launcher that shows counts on app icons takes the badge broadcast.
        Application application = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = launcher.resolvePackageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.BadgeReceiver";
        Shadows.shadowOf(application.getPackageManager())
                .addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);

        AppDriver app = AppDriver.loginAs("77015554433", "Qwerty12");
        // The two unread notifications show on the app's icon.
        assertEquals(2, launcherBadge(application));
        app.tap("Profile");
        app.tap("Notification center");
        assertNotNull(app.findText("Welcome"));
        assertNotNull(app.findText("Your profile is ready"));
        // The inbox marks what it listed as read, and the icon's count goes.
        assertNotNull(sent.readAt);
        assertEquals(0, launcherBadge(application));
    }

    /** The count that the app last sent to the launcher for its icon, or -1 when it sent none. */
    private static int launcherBadge(Application application) {
        int count = -1;
        for (Intent sent : Shadows.shadowOf(application).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) count = sent.getIntExtra("badge_count", -1);
        }
        return count;
    }

    @Test
    public void clientRedeemsAPromoCode() {
        Store.User user = server.store().addClient("77013332211", "Qwerty12", "Aigerim", "Bekova");
        AppDriver app = AppDriver.loginAs("77013332211", "Qwerty12");
        app.tap("Profile");
        app.tap("Promo code");
        app.type(0, "welcome500");
        app.tap("Activate");
        assertNotNull(app.findText("Промокод активирован"));
        assertNotNull(app.findText("500 ₸"));
        assertEquals(0, new BigDecimal("500").compareTo(server.store().accounts.get(user.roles.get(0).accountId).bonus));
    }

    @Test
    public void clientEditsTheProfile() {
        Store.User user = server.store().addClient("77016665544", "Qwerty12", "Aigerim", "Bekova");
        AppDriver app = AppDriver.loginAs("77016665544", "Qwerty12");
        app.tap("Profile");
        app.tap("Aigerim Bekova");
        app.tap("Bekova Aigerim");
        app.type(0, "Aliya");
        app.tap("Ok");
        assertEquals("Aliya", user.firstName);
        assertNotNull(app.findText("Bekova Aliya"));

        app.tap("City");
        app.tap("Астана");
        assertEquals(Integer.valueOf(2), user.cityId);
        assertNotNull(app.findText("Астана"));
    }

    @Test
    public void clientChangesTheAvatar() throws Exception {
        Store.User user = server.store().addClient("77016665500", "Qwerty12", "Aigerim", "Bekova");
        AppDriver app = AppDriver.loginAs("77016665500", "Qwerty12");
        app.tap("Profile");
        app.tap("Aigerim Bekova");
        View noPhoto = pickAndCropAPhoto(app);
        assertNotNull(user.avatar);
        View avatar = AppDriver.find(app.activity().getWindow().getDecorView(), CircleImageView.class);
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertEquals(View.GONE, noPhoto.getVisibility());
    }

    @Test
    public void promoCodeIsRedeemedOnceAndAnUnknownOneRefused() {
        server.store().addClient("77013332200", "Qwerty12", "Aigerim", "Bekova");
        AppDriver app = AppDriver.loginAs("77013332200", "Qwerty12");
        app.tap("Profile");
        app.tap("Promo code");
        app.type(0, "NOSUCHCODE").tap("Activate");
        assertNotNull(app.findText("Промокод не найден"));
        app.type(0, "WELCOME500").tap("Activate").tap("Отлично");
        app.tap("Promo code");
        app.type(0, "WELCOME500").tap("Activate");
        assertNotNull(app.findText("Промокод уже активирован"));
    }

    @Test
    public void changesThePasswordWithAnSmsCode() {
        Store.User user = server.store().addClient("77016667788", "OldPass123", "Aigerim", "Bekova");
        AppDriver app = AppDriver.loginAs("77016667788", "OldPass123").tap("Profile").tapMenu("Настройки").tap("Security");
        app.tap("Change password").type(0, "Wrong1234").type(1, "NewPass456").type(2, "NewPass456").tap("Change password");
        // A wrong current password is refused: the server's error shows, the password stays.
        assertNotNull(app.dump(), app.findText("Неверный текущий пароль"));
        assertEquals("OldPass123", user.password);
        app.tap("Ok").type(0, "OldPass123").tap("Change password");
        app.type(app.fields().size() - 1, server.lastSmsCode("77016667788"));
        // The code confirms it: the form is left for the security menu, and the server holds the new password.
        assertEquals(app.dump(), 0, app.fields().size());
        assertNotNull(app.findText("PIN code"));
        assertEquals("NewPass456", user.password);
        // Back to the settings, logged out, the user comes in again with the new password.
        app.activity().onBackPressed();
        app.idle().tap("Exit").tap("Да");
        AppDriver.loginAs("77016667788", "NewPass456");
    }

    @Test
    public void settingsSwitchTheLanguage() {
        server.store().addClient("77014443322", "Qwerty12", "Aigerim", "Bekova");
        // A tester's build on the test environment (picked on an earlier run): it offers the language.
        App application = (App) RuntimeEnvironment.getApplication();
        application.getComponent().getSessionManager().setTestSelectedEnvironment("Test");
        AppDriver app = AppDriver.loginAs("77014443322", "Qwerty12");
        app.tap("Profile");
        app.tap("Настройки");
        app.tap("Language");
        app.tap("Қазақ тілі");
        // The settings screen comes back, recreated in Kazakh.
        View shown = application.getComponent().provideActivityProvider().getActivity().getWindow().getDecorView();
        assertEquals("Қауіпсіздік", shows(shown, "Қауіпсіздік"));
    }

    @Test
    public void ownerChangesTheOrganizationsLogo() throws Exception {
        Store.Organization org = server.store().addOrganization("050540004465", "TOO Lotos", "Petrov Petr",
                "info@lotos.kz", "Lotos2024");
        AppDriver app = AppDriver.loginAs("050540004465", "Lotos2024");
        app.tap("Profile");
        app.tap("TOO Lotos");
        View noPhoto = pickAndCropAPhoto(app);
        assertNotNull(org.logo);
        assertEquals(View.GONE, noPhoto.getVisibility());
    }

    /**
     * On the profile details: the round button beside the photo opens the picker; the user picks a file in the
     * gallery (another app) and crops it. The details' no-photo view is returned.
     */
    private static View pickAndCropAPhoto(AppDriver app) throws Exception {
        View noPhoto = AppDriver.find(app.activity().getWindow().getDecorView(), NoPhotoView.class);
        ViewGroup card = (ViewGroup) noPhoto.getParent();
        card.getChildAt(card.indexOfChild(noPhoto) + 1).performClick();
        app.idle().choosePhotoFromFiles().tapExactly("Crop");
        return noPhoto;
    }

    /** The text of the first view under {@code view} that shows the text, or null. */
    private static String shows(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return ((android.widget.TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = shows(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the button (the app's drawn one) in the list row that shows {@code row}. */
    private static void tapButtonInRow(AppDriver app, String row) {
        View item = app.findText(row);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        findButton(item).performClick();
        app.idle();
    }

    private static View findButton(View view) {
        if (view instanceof Button) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
