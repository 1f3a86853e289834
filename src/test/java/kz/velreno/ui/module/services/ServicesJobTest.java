package kz.velreno.ui.module.services;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.R;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.BannerEndpoints;
import kz.velreno.backend.Store;
import kz.velreno.ui.common.customwebview.CustomWebViewActivity;
import kz.velreno.ui.common.deeplink.DeepLinkSplashScreenActivity;
import kz.velreno.ui.module.premiere.kairat.KairatActivity;
import kz.velreno.ui.module.premiere.ticketon.TicketonActivity;
import kz.velreno.ui.module.services.announcementbanner.AnnouncementBannerActivity;
import kz.velreno.ui.widget.repeater.DraggableRepeater;
import kz.velreno.ui.widget.viewpager.custom.CustomPagerAdapter;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Payments tab: the services catalog with its banners, and the partner web shops with single sign-on. */
@RunWith(AppTestRunner.class)
public class ServicesJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * The tab lists the role's services under the banner slider; a service banner opens its service, an
     * announcement banner its text, a service tile its screen.
     */
    @Test
    public void servicesTabOpensServices() {
        server.store().addClient("77011112233", "Secret123", "Ерлан", "Ахметов");
        AppDriver app = AppDriver.loginAs("77011112233", "Secret123").tap("Payments");
        assertNotNull(app.findText("Кайрат"));

        CustomViewPager slider = AppDriver.find(app.activity().getWindow().getDecorView(), CustomViewPager.class);
        assertNotNull(app.dump(), slider);
        assertEquals(2, ((CustomPagerAdapter) slider.getAdapter()).getRealCount());
        tapBanner(app, slider, 0);
        assertTrue(app.dump(), app.activity() instanceof KairatActivity);
        app.activity().onBackPressed();
        app.idle();

        tapBanner(app, slider, 1);
        assertTrue(app.dump(), app.activity() instanceof AnnouncementBannerActivity);
        assertNotNull(app.findText("Абонементы на новый сезон уже в продаже."));
        app.activity().onBackPressed();
        app.idle();

        // The user holds a tile's handle and drags it above the one before: the tab keeps that order.
        View cinema = tile(app, "Кино");
        app.drag(cinema.findViewById(R.id.handle), 0, tile(app, "Velreno Food").getTop() - cinema.getTop() - 10);
        AppDriver again = AppDriver.launch().tap("Payments");
        assertTrue(tile(again, "Кино").getTop() < tile(again, "Velreno Food").getTop());

        again.tap("Кино");
        assertTrue(again.activity() instanceof TicketonActivity);
    }

    /** The service tile that shows the title. */
    private static View tile(AppDriver app, String title) {
        View view = app.findText(title);
        while (!(view.getParent() instanceof DraggableRepeater)) view = (View) view.getParent();
        return view;
    }

    /** Turns the slider (it also turns by itself) to the n-th banner and taps its picture. */
    private static void tapBanner(AppDriver app, CustomViewPager slider, int n) {
        slider.setCurrentItem(n, false);
        ((ViewGroup) slider.findPageView(n)).getChildAt(0).performClick();
        app.idle();
    }

    /** A link to an announcement opens it over the home screen, loaded by its id. */
    @Test
    public void announcementLinkOpensIt() {
        server.store().addClient("77011112255", "Secret123", "Ерлан", "Ахметов");
        AppDriver.loginAs("77011112255", "Secret123");
        long id = server.area(BannerEndpoints.class).banners.get(1).id;
        AppDriver link = AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://velreno.kz/app/announcement?id=" + id))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkSplashScreenActivity.class));
        assertTrue(link.dump(), link.activity() instanceof AnnouncementBannerActivity);
        assertNotNull(link.findText("Абонементы на новый сезон уже в продаже."));
    }

    /** A partner shop opens in the web view with a fresh token of the user (single sign-on). */
    @Test
    public void partnerShopOpensSignedIn() {
        Store.User user = server.store().addClient("77014445566", "Secret123", "Ерлан", "Ахметов");
        AppDriver app = AppDriver.loginAs("77014445566", "Secret123").tap("Payments").tap("Velreno Food");

        assertTrue(app.dump(), app.activity() instanceof CustomWebViewActivity);
        WebView web = AppDriver.find(app.activity().getWindow().getDecorView(), WebView.class);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertEquals("https://food.app.example/registration", url);
        java.util.Map<String, String> headers = Shadows.shadowOf(web).getLastAdditionalHttpHeaders();
        Store.Token live = server.store().liveToken(headers.get("X-Token"), "access");
        assertNotNull(headers.toString(), live);
        assertEquals("77014445566", headers.get("X-User-Id"));
        assertEquals(Integer.valueOf(user.id), live.userId);

        // Back on the shop's first page leaves it for the Payments tab; opened again, its close button does too.
        app.activity().onBackPressed();
        app.idle();
        assertNotNull(app.dump(), app.findText("Velreno Food"));
        app.tap("Velreno Food");
        assertTrue(app.dump(), app.activity() instanceof CustomWebViewActivity);
        app.activity().findViewById(R.id.custom_close).performClick();
        app.idle();
        assertNotNull(app.dump(), app.findText("Velreno Food"));
    }
}
