package kz.velreno.ui.module;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import io.fotoapparat.CameraDevice;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.Frame;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.BusEndpoints;
import kz.velreno.backend.Json;
import kz.velreno.backend.ParkingEndpoints;
import kz.velreno.backend.Store;
import kz.velreno.qr.detector.FallbackQrDetectorTest;
import kz.velreno.repository.BusRepository;
import kz.velreno.ui.base.util.DeepLinkKt;
import kz.velreno.ui.common.deeplink.DeepLinkSplashScreenActivity;
import kz.velreno.ui.module.buspayment.BusPaymentActivity;
import kz.velreno.ui.module.parking.ParkingActivity;
import kz.velreno.ui.module.parking.payment2.ParkingSelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The transport part's jobs, each driven as its user does against the backend stand-in: fuel at a gas station,
 * bus fares, city parking. Each starts from the app's start: the login, the Payments tab and the
 * service's tile.
 */
@RunWith(AppTestRunner.class)
public class TransportJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
    }

    /** A registered client with money on the account. */
    private static Store.Account client(String phone, String money) {
        Store store = server.store();
        Store.User user = store.addClient(phone, "Secret123", "Айгерим", "Сапарова");
        Store.Account account = store.accounts.get(user.roles.get(0).accountId);
        account.main = new BigDecimal(money).setScale(2);
        return account;
    }

    @Test
    public void gasPayment() {
        Store.Account account = client("77011234567", "20000");
        AppDriver app = service("77011234567", "АЗС").answerPermissions(true);   // the location
        app.tap("Списком").tap("Helios").tap("пр. Абая, 150");
        app.tapExactly("Да");   // no location fix: the user confirms being at the station
        app.tap("Колонка 1").tap("АИ-92").type(0, "2150").tap("Оплатить");

        assertNotNull(app.dump(), app.findText("2150 ₸"));
        assertEquals(new BigDecimal("17850.00"), account.main);
        assertEquals(new BigDecimal("43.00"), account.bonus);   // the station's 2 % back as bonuses
    }

    @Test
    public void gasPumpWithoutFuelIsRefused() {
        client("77015550011", "20000");
        AppDriver app = service("77015550011", "АЗС").answerPermissions(true);
        app.tap("Списком").tap("Helios").tap("пр. Абая, 150");
        app.tapExactly("Да");
        app.tap("Колонка 3");   // a pump with no pistols: the user is told, and stays to pick another

        assertNotNull(app.dump(), app.findText("Колонка сейчас не работает"));
        assertNull(app.findText("АИ-92"));
    }

    @Test
    public void busFare() {
        Store.Account account = client("77017654321", "5000");
        AppDriver app = service("77017654321", "Автобус");
        assertNotNull(app.findText("за проезд"));   // the service's bonus offer, on the bus menu
        app.type(0, "30001");   // the code written in the bus
        app.drag(app.findText("30001"), 0, -100);   // the form scrolled up to the tickets under the bus
        touch(app, AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.buttons.MorphingButton.class));   // one adult ticket
        app.tap("Оплатить");

        assertNotNull(app.dump(), app.findText("Взрослый"));
        assertNotNull(app.findText("80 ₸"));
        assertEquals(new BigDecimal("4920.00"), account.main);
        assertEquals(1, server.area(BusEndpoints.class).tickets.size());

        // Back on the menu (the app's survey first), the bought ticket is listed in the history.
        app.activity().onBackPressed();
        rate(app.idle());
        app.tap("История билетов");
        assertNotNull(app.dump(), app.findText("Время посадки"));
        assertNotNull(app.findText("30001"));
    }

    @Test
    public void parking() {
        Store.Account account = client("77019998877", "3000");
        AppDriver app = service("77019998877", "Парковка").answerPermissions(true);
        app.tap("Транспорт");
        menu(app, kz.velreno.R.id.add);
        app.tap("Легковой").type(0, "123ABC02").tap("Добавить транспорт");
        app.tap("Зоны").tap("1101").tap("Оплатить");   // the shortest stay in a street zone: 15 minutes
        assertEquals(new BigDecimal("2950.00"), account.main);

        app.tapExactly("Close");
        rate(app);
        assertNotNull(app.dump(), app.findText("Осталось"));   // the countdown of the current parking

        app.tap("Продлить").tap("Продлить до");   // 15 minutes more
        assertNotNull(app.dump(), app.findText("Парковка продлена"));
        assertEquals(new BigDecimal("2900.00"), account.main);
        ParkingEndpoints.Session session = server.area(ParkingEndpoints.class).sessions.values().stream()
                .filter(s -> s.plate.equals("123ABC02")).findFirst().get();
        assertEquals(Duration.ofMinutes(30), Duration.between(session.start, session.end));
    }

    /** The zones' panel pulled up opens its search; the search's cancel clears the query and puts the keyboard away. */
    @Test
    public void cancellingTheZoneSearchHidesTheKeyboard() {
        client("77013330005", "3000");
        AppDriver app = service("77013330005", "Парковка").answerPermissions(true);
        app.tap("Зоны");
        View root = app.activity().getWindow().getDecorView();
        kz.velreno.ui.widget.searchbar.SearchBar search = AppDriver.find(root, kz.velreno.ui.widget.searchbar.SearchBar.class);
        app.drag(((ViewGroup) app.activity().findViewById(kz.velreno.R.id.panel)).getChildAt(0), 0, -root.getHeight());   // the panel's handle pulled to the top
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                app.activity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(search.getEditText(), 0);   // the user taps the search field
        app.type(0, "1101");
        search.findViewById(kz.velreno.R.id.cancel_button).performClick();
        app.idle();

        assertEquals("", search.getText());
        assertFalse(app.dump(), org.robolectric.Shadows.shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void parkingForTheWholeHourOfAZoneThatAllowsAnHour() {
        client("77013330003", "3000");
        ParkingEndpoints parking = server.area(ParkingEndpoints.class);
        parking.zones.get(1).maxDuration = Duration.ofHours(1);   // a street zone where one may stay an hour at most
        AppDriver app = service("77013330003", "Парковка").answerPermissions(true);
        app.tap("Транспорт");
        menu(app, kz.velreno.R.id.add);
        app.tap("Легковой").type(0, "321CBA02").tap("Добавить транспорт");
        app.tap("Зоны").tap("1102").tapExactly("1").tap("Оплатить");   // one hour
        ParkingEndpoints.Session session = parking.sessions.values().stream()
                .filter(s -> s.plate.equals("321CBA02")).findFirst().get();
        assertEquals(Duration.ofHours(1), Duration.between(session.start, session.end));
    }

    @Test
    public void parkingAtBarrier() throws Exception {
        Store.Account account = client("77013330001", "3000");
        AppDriver app = service("77013330001", "Парковка").answerPermissions(true);
        app.tap("Зоны").tap("2101");   // a car park with a barrier; the user adds the car first
        app.tap("Легковой").type(0, "456DEF02").tap("Добавить транспорт");
        ParkingEndpoints.Zone mega = server.area(ParkingEndpoints.class).zones.get(2);
        app.tap("Scan QR").answerPermissions(true);   // the camera
        assertTrue(CameraDevice.INSTANCE.handIn(frame(ParkingEndpoints.barrierCode(mega, false))));
        app.idle().tap("Открыть шлагбаум");
        assertNotNull(app.dump(), app.findText("Шлагбаум открыт"));

        server.advanceClock(Duration.ofMinutes(70));   // two hours begun after the free minutes
        app.pullToRefresh().tap("Оплатить и завершить").tap("Оплатить 600");
        assertNotNull(app.dump(), app.findText("Оплата прошла успешно"));
        assertEquals(new BigDecimal("2400.00"), account.main);

        app.tapExactly("Close");
        rate(app);
        app.tap("Открыть шлагбаум");   // the exit barrier's code ends the session
        assertTrue(CameraDevice.INSTANCE.handIn(frame(ParkingEndpoints.barrierCode(mega, true))));
        app.idle();
        assertTrue(server.area(ParkingEndpoints.class).sessions.values().stream().filter(s -> s.zone == mega).findFirst().get().finished);
        assertNull(app.findText("Шлагбаум"));
    }

    @Test
    public void busRouteFavourites() {
        client("77016660001", "3000");
        AppDriver app = astanaBuses("77016660001");
        BusRepository buses = ((BusPaymentActivity) app.activity()).analyticsTracker;

        star(app, "12");
        assertEquals("Маршрут добавлен в избранное", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("12"), buses.getFavouriteRouteNumbers());
        star(app, "12");
        assertEquals("Маршрут удалён из избранного", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), buses.getFavouriteRouteNumbers());

        // The live map under the route sheet: the user pulls the sheet down, zooms in (the zoom control's upper half)
        // until the stops show, and taps the stop Байтерек where the stand-in puts it; the stop's sheet shows its name
        // and, opened by a tap on its name, the routes that stop there.
        View root = app.activity().getWindow().getDecorView();
        app.drag(app.activity().findViewById(kz.velreno.R.id.tab_layout), 0, root.getHeight());
        kz.velreno.ui.module.map.widget.MapView map = AppDriver.find(root, kz.velreno.ui.module.map.widget.MapView.class);
        View zoom = AppDriver.find(map, kz.velreno.ui.module.map.widget.ZoomControlView.class);
        for (int i = 0; i < 3; i++) touch(app, zoom, zoom.getWidth() / 2f, zoom.getHeight() / 4f);
        com.yandex.mapkit.ScreenPoint stop = map.worldToScreen(new com.yandex.mapkit.geometry.Point(51.1283, 71.4305));
        int[] at = new int[2];
        map.getLocationInWindow(at);
        touch(app, root, at[0] + stop.getX(), at[1] + stop.getY());
        assertNotNull(app.dump(), app.findText("3 автобуса"));
        assertTrue(aboveRouteSheet(app, app.findText("Байтерек")));
        app.tap("Байтерек");
        View routes = app.activity().findViewById(kz.velreno.R.id.bus_stop_details_route_selection_view);
        assertEquals(List.of("10", "12", "21А"), routes(routes));
        assertTrue(aboveRouteSheet(app, routes));
    }

    /**
     * A suburban bus (21001, route 21А, fare "Пригородный"): the form opens with the zone picker; the user turns the
     * departure wheel to zone 2, swaps the zones (the trip back: from 1 to 2) and picks them. The form shows them (a tap
     * on them opens the picker again), the adult ticket costs the stand-in's price for the trip, and it is paid.
     */
    @Test
    public void suburbanBusFare() {
        Store.Account account = client("77016660002", "3000");
        AppDriver app = astanaBuses("77016660002");
        app.type(0, "21001");
        app.tapExactly("2").tap("Поменять").tap("Выбрать");
        assertNotNull(app.dump(), app.findText("Откуда"));
        app.tap("Откуда").tap("Выбрать");   // the zones' row opens the picker again, with the trip kept

        app.drag(app.findText("Откуда"), 0, -170);   // the form scrolled up to the tickets under the zones
        touch(app, AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.buttons.MorphingButton.class));
        assertNotNull(app.dump(), app.findText("Оплатить 250 ₸"));   // 100 ₸ and 150 ₸ for the one zone crossed
        app.tap("Оплатить");
        assertNotNull(app.dump(), app.findText("Показать билет"));   // the ticket bought
        assertEquals(new BigDecimal("2750.00"), account.main);
        // A tap on the QR code under the zones shows the ticket; its label then offers to hide it.
        View zones = AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.module.buspayment.common.widget.BusZonesView.class);
        ViewGroup ticket = (ViewGroup) zones.getParent();
        ticket.getChildAt(ticket.indexOfChild(zones) + 2).performClick();
        assertNotNull(app.idle().dump(), app.findText("Скрыть билет"));
    }

    @Test
    public void smartParking() {
        Store.Account account = client("77013330002", "3000");
        AppDriver app = service("77013330002", "Парковка").answerPermissions(true);
        app.tap("Транспорт");
        menu(app, kz.velreno.R.id.add);
        app.tap("Легковой").type(0, "789GHI02").tap("Добавить транспорт");
        ParkingEndpoints parking = server.area(ParkingEndpoints.class);
        ParkingEndpoints.Session session = parking.enter(server.store(), parking.zones.get(3), "789GHI02");   // the cameras see the car come in
        server.advanceClock(Duration.ofMinutes(40));

        app.tap("Текущие").tap("Оплатить и завершить").tap("Оплатить 400");   // each hour begun after the free minutes
        assertNotNull(app.dump(), app.findText("Оплата прошла успешно"));
        assertEquals(new BigDecimal("2600.00"), account.main);
        assertTrue(session.finished);

        // The car's menu on the vehicles tab removes it from the user's list.
        app.tapExactly("Close");
        rate(app);
        app.tap("Транспорт");
        ViewGroup card = AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.customcardview.CustomCardView.class);
        for (int i = 0; i < card.getChildCount(); i++) if (card.getChildAt(i).hasOnClickListeners()) card.getChildAt(i).performClick();
        app.pickPopup("Delete");
        assertTrue(parking.vehicles.values().stream().noneMatch(v -> v.plate.equals("789GHI02")));
        assertNull(AppDriver.find(app.activity().getWindow().getDecorView(), kz.velreno.ui.widget.customcardview.CustomCardView.class));
    }


    /**
     * A link to a subscription's payment (the only way in: no screen opens the subscriptions) opens the parking
     * on that screen; with no plan chosen, which nothing in the app can choose, it gives way to the parking home.
     */
    @Test
    public void parkingSubscriptionLink() {
        client("77013330003", "3000");
        AppDriver.loginAs("77013330003", "Secret123");
        AppDriver link = AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://velreno.kz/app/parking_subscription_payment"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkSplashScreenActivity.class));
        assertTrue(link.dump(), link.activity() instanceof ParkingActivity);
        assertEquals("parking_subscription_payment", DeepLinkKt.getDeepLink(link.activity().getIntent()).getViewId());
        ParkingActivity parking = (ParkingActivity) link.activity();
        assertFalse(parking.router.isRouteActive("parking_subscription_payment"));
        assertTrue(parking.router.isRouteActive("parking_zones"));
        assertNotNull(link.dump(), link.findText("Зоны"));
    }

    /** The subscription payment handed a plan with no amount shows its pay button. */
    @Test
    public void subscriptionPaymentWithAPlanOfNoAmount() {
        client("77013330009", "3000");
        AppDriver.loginAs("77013330009", "Secret123");
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ParkingActivity.class));
        ParkingActivity parking = (ParkingActivity) app.activity();
        parking.router.navigate("parking_subscription_payment", null, new ParkingSelection(), false);
        app.idle();
        assertTrue(app.dump(), parking.router.isRouteActive("parking_subscription_payment"));
        assertNotNull(app.dump(), app.findText("Оплатить 0 \u20B8"));
    }

    /** A parking already open that is handed a link anew (a new intent to the running screen) opens the link's screen. */
    @Test
    public void parkingTakesALinkWhileOpen() {
        client("77013330004", "3000");
        AppDriver.loginAs("77013330004", "Secret123");
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ParkingActivity.class));
        ParkingActivity parking = (ParkingActivity) app.activity();
        assertTrue(app.dump(), parking.router.isRouteActive("parking_zones"));
        Intent link = DeepLinkKt.putDeepLink(new Intent(parking, ParkingActivity.class),
                kz.velreno.ui.common.deeplink.DeepLink.Companion.createView("parking_vehicles", null));
        new android.app.Instrumentation().callActivityOnNewIntent(parking, link);
        app.idle();
        assertTrue(app.dump(), parking.router.isRouteActive("parking_vehicles"));
    }

    /** Taps the star of the route's row in the route list. */
    private static void star(AppDriver app, String route) {
        View list = app.activity().findViewById(kz.velreno.R.id.bus_route_selection_view);
        ViewGroup rows = AppDriver.find(list, kz.velreno.ui.widget.repeater.Repeater.class);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);   // the route's number on its badge, its ends, the star
            if (number(row).equals(route)) row.getChildAt(3).performClick();
        }
        app.idle();
    }

    /**
     * Whether the view shows above the route sheet's top once the screen is drawn, as the device draws each frame
     * (Robolectric draws none, and a sliding sheet moves on a drawn frame).
     */
    private static boolean aboveRouteSheet(AppDriver app, View view) {
        View root = app.activity().getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        app.idle();
        int[] at = new int[2], sheet = new int[2];
        view.getLocationInWindow(at);
        app.activity().findViewById(kz.velreno.R.id.secondary_bottom_panel).getLocationInWindow(sheet);
        return at[1] + view.getHeight() <= sheet[1];
    }

    /** The numbers of the routes that the shown route list lists. */
    private static List<String> routes(View list) {
        ViewGroup rows = AppDriver.find(list, kz.velreno.ui.widget.repeater.Repeater.class);
        List<String> numbers = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) numbers.add(number((ViewGroup) rows.getChildAt(i)));
        return numbers;
    }

    private static String number(ViewGroup row) {
        return ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    /** Astana's buses (the city with the live map and the route list) on the Payments tab, opened by the user. */
    private static AppDriver astanaBuses(String phone) {
        List<java.util.Map<String, Object>> tiles = server.store().config.clientServices;
        if (tiles.stream().noneMatch(t -> "Автобусы Астаны".equals(t.get("title")))) {
            tiles.add(Json.obj("serviceId", 15, "extraId", BusEndpoints.ASTANA, "title", "Автобусы Астаны",
                    "description", null, "promo", null));
        }
        return service(phone, "Автобусы Астаны");
    }

    /** Logs in as the user does and taps the service's tile on the Payments tab, scrolling the tiles to it. */
    private static AppDriver service(String phone, String title) {
        return AppDriver.loginAs(phone, "Secret123").tap("Payments").scrollToTile(title).tapExactly(title);
    }

    /** A camera frame (NV21) showing the QR code of the text. */
    private static Frame frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.MARGIN, 4));
        return new Frame(new Resolution(640, 480), FallbackQrDetectorTest.nv21Frame(code, 640, 480), 0);
    }

    /** Answers the app's survey that follows a payment: five stars, sent, thanked. */
    private static void rate(AppDriver app) {
        for (int i = 0; i < 5 && app.findText("How do you like") == null; i++) app.idle();
        ShadowDialog.getLatestDialog().findViewById(kz.velreno.R.id.rating_5).performClick();
        app.tapExactly("Отправить");
        app.tapExactly("OK");
    }

    /** Picks the item of the shown toolbar's menu, as a tap on it (or in its overflow) does. */
    private static void menu(AppDriver app, int itemId) {
        androidx.appcompat.widget.Toolbar toolbar =
                AppDriver.find(app.activity().getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        app.idle();
    }

    /**
     * A finger's press and release on the window, in the middle of the view's shown part, which must take a finger
     * (48 dp, the size Android gives touch targets; the app's drawn buttons read touches).
     */
    private static void touch(AppDriver app, View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(app.dump(), view.getGlobalVisibleRect(shown) && shown.height() >= 48 * view.getResources().getDisplayMetrics().density);
        touch(app, app.activity().getWindow().getDecorView(), shown.exactCenterX(), shown.exactCenterY());
    }

    /** A finger's press and release at the point of the view. */
    private static void touch(AppDriver app, View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        app.idle();
    }
}
