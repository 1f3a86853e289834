package kz.velreno.ui.module.premiere;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.Duration;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.R;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.Halls;
import kz.velreno.backend.PremiereEndpoints;
import kz.velreno.backend.TicketonEndpoints;
import kz.velreno.backend.Store;
import kz.velreno.data.entity.premiere.PremiereSeat;
import kz.velreno.ui.module.premiere.common.widget.PremiereHallScheme;
import kz.velreno.ui.module.premiere.common.widget.PremiereLevelScheme;
import kz.velreno.ui.widget.buttons.Button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The tickets part's jobs as their user drives them, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class TicketsJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** A Kairat match ticket: the show, a stand on the hall scheme, a seat, payment, the ticket and its PDF. */
    @Test
    public void buysKairatTicket() throws Exception {
        Store.Account account = client("77011234567", "10000.00");
        AppDriver app = AppDriver.loginAs("77011234567", "Secret123").tap("Payments").tap("Кайрат");

        tapItem(app, 0);
        touch(app, find(app, PremiereHallScheme.class), 60, 60);
        app.tap("Continue");
        touchSeat(app, "1", 1);
        pick(app, "Стандартный");
        app.tap("Continue");
        app.type(0, "77011234567");
        app.type(1, "aigerim@example.kz");
        app.tap("Оплатить 3000");
        app.tap("Нет");
        app.tap("Close");
        rate(app, 5);
        app.tap("OK");

        Halls.Sale sale = server.area(PremiereEndpoints.class).halls.paidOf(server.store().findUserByPhone("77011234567")).get(0);
        assertEquals("Трибуна A 1-1", sale.seats.get(0).level.name + " " + sale.seats.get(0).row + "-" + sale.seats.get(0).num);
        assertEquals(new BigDecimal("7000.00"), account.main);
        app.tap("Кайрат — Астана");
        assertNotNull(app.findText("Трибуна A"));
        assertNotNull(app.dump(), app.findText(sale.code));

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.activity().findViewById(R.id.action_download_pdf).performClick();
        app.idle();
        assertNotNull(app.findText("Файл сохранён"));
        File pdf = new File(new File(Environment.getExternalStorageDirectory(), app.activity().getString(R.string.app_name)), "Кайрат — Астана.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    /** The e-mail saved for later purchases ("Да"): the payment still goes on. */
    @Test
    public void savingTheEmailStillPays() {
        Store.Account account = client("77013334455", "10000.00");
        AppDriver app = AppDriver.loginAs("77013334455", "Secret123").tap("Payments").tap("Кайрат");
        tapItem(app, 0);
        touch(app, find(app, PremiereHallScheme.class), 60, 60);
        app.tap("Continue");
        touchSeat(app, "1", 5);
        pick(app, "Стандартный");
        app.tap("Continue");
        app.type(1, "aigerim@example.kz");
        app.tap("Оплатить 3000");
        app.tap("Да");
        app.tap("Close");
        assertEquals(new BigDecimal("7000.00"), account.main);
    }

    /** A Ticketon cinema ticket: the film, a session, a seat, payment, the ticket, a review of the film, its reviews. */
    @Test
    public void buysCinemaTicket() throws Exception {
        Store.Account account = client("77017654321", "10000.00");
        AppDriver app = AppDriver.loginAs("77017654321", "Secret123").tap("Payments").tap("Кино");

        app.tap("Дюна");
        app.tap("Continue");
        app.tapNear("Kinopark Esentai");
        app.tap("Continue");
        touchSeat(app, "2", 5);
        pick(app, "Стандартный");
        app.tap("Continue");
        app.type(0, "77017654321");
        app.type(1, "aigerim@example.kz");
        assertNotNull(app.dump(), app.findText("Зал 1")); // the seat's sector, as the server names it
        app.tap("Оплатить 2500");
        app.tap("Нет");
        app.tap("Close");
        rate(app, 4);
        app.tap("OK");

        Halls.Sale sale = server.area(TicketonEndpoints.class).halls.paidOf(server.store().findUserByPhone("77017654321")).get(0);
        assertEquals("Дюна 2-5", sale.show.eventName + " " + sale.seats.get(0).row + "-" + sale.seats.get(0).num);
        assertEquals(new BigDecimal("7500.00"), account.main);
        app.tap("Kinopark Esentai");
        assertNotNull(app.dump(), app.findText(sale.id));

        app.tap("Оценить");
        find(app, android.widget.RatingBar.class).setRating(5);
        app.type(0, "Отличный звук");
        app.tap("Leave feedback");
        assertTrue(sale.reviewSubmitted);
        // The review on the film's page, among all its reviews.
        app.tap("Ok");
        app.activity().onBackPressed();
        app.idle();
        app.tap("Фильмы").tap("Дюна").tap("Все отзывы");
        assertNotNull(app.dump(), app.findText("Отличный звук"));
    }

    /** A season ticket from the season tab: a stand, a seat, payment (the PIN for this sum), the ticket in the tab. */
    @Test
    public void buysSeasonTicket() {
        Store.Account account = client("77019998877", "50000.00");
        AppDriver app = AppDriver.loginAs("77019998877", "Secret123").tap("Payments").tap("Кайрат");

        app.tap("Абонемент");
        app.tap("Купить абонемент");
        touch(app, find(app, PremiereHallScheme.class), 60, 60);
        app.tap("Continue");
        touchSeat(app, "1", 1);
        pick(app, "Стандартный");
        app.tap("Continue");
        app.type(1, "aigerim@example.kz");
        app.tap("Оплатить 40");
        app.tap("Нет");
        app.enterPin(AppDriver.PIN);
        app.tap("Close");
        rate(app, 5);
        app.tap("OK");

        Halls.Sale sale = server.area(PremiereEndpoints.class).season.paidOf(server.store().findUserByPhone("77019998877")).get(0);
        assertEquals("Трибуна A 1-1", sale.seats.get(0).level.name + " " + sale.seats.get(0).row + "-" + sale.seats.get(0).num);
        assertEquals(new BigDecimal("10000.00"), account.main);
        assertNotNull(app.dump(), app.findText(sale.code)); // the season tab lists the ticket with its code
    }

    /**
     * Bookings: a seat that another buyer takes while the user chooses it is refused at booking; a booking held past
     * its 15 minutes can't be paid. Nothing is charged.
     */
    @Test
    public void aTakenSeatOrAnExpiredBookingIsNotPaid() {
        Store.Account account = client("77015550000", "10000.00");
        AppDriver app = AppDriver.loginAs("77015550000", "Secret123").tap("Payments").tap("Кайрат");
        tapItem(app, 0);
        touch(app, find(app, PremiereHallScheme.class), 60, 60);
        app.tap("Continue");
        touchSeat(app, "1", 2);
        pick(app, "Стандартный");

        Halls.Show show = server.area(PremiereEndpoints.class).halls.shows.values().iterator().next();
        Halls.Seat seat = show.levels.get(0).seats.stream().filter(s -> s.row.equals("1") && s.num == 2).findFirst().get();
        seat.sale = new Halls.Sale();
        seat.sale.paid = true;
        app.tap("Continue");
        assertNotNull(app.dump(), app.findText("Место уже занято: ряд 1, место 2"));

        app.tap("Close");
        touchSeat(app, "1", 2); // unselected
        touchSeat(app, "1", 3);
        pick(app, "Стандартный");
        app.tap("Continue");
        app.type(1, "aigerim@example.kz");
        server.advanceClock(Duration.ofMinutes(16));
        app.tap("Оплатить").tap("Нет");
        assertNotNull(app.dump(), app.findText("Время брони истекло"));
        assertEquals(new BigDecimal("10000.00"), account.main);
    }

    /** The city of films and cinemas: another city lists none of them, the user's city its cinemas. */
    @Test
    public void picksTheCityOfFilmsAndCinemas() {
        client("77016660000", "10000.00");
        AppDriver app = AppDriver.loginAs("77016660000", "Secret123").tap("Payments").tap("Кино");

        app.tapMenu("City").tap("Астана");
        assertNull(app.findText("Дюна"));
        app.tap("Кинотеатры");
        assertNull(app.findText("Kinopark Esentai"));
        app.tapMenu("City").tap("Алматы");
        assertNotNull(app.dump(), app.findText("Kinopark Esentai"));
    }

    /** A cinema's sessions: each film's card is titled by the film's name, its genre below. */
    @Test
    public void aCinemasFilmCardsAreTitledByTheirNames() {
        client("77016660001", "10000.00");
        AppDriver app = AppDriver.loginAs("77016660001", "Secret123").tap("Payments").tap("Кино").tap("Кинотеатры").tap("Kinopark Esentai");
        kz.velreno.binding.TicketonItemBinding card = androidx.databinding.DataBindingUtil.findBinding(app.findText("Дюна"));
        assertEquals("Дюна", card.ticketonTitle.getText().toString());
    }

    // ---- steps

    /** A client with money on the balance. */
    private static Store.Account client(String phone, String balance) {
        Store.User user = server.store().addClient(phone, "Secret123", "Айгерим", "Садыкова");
        Store.Account account = server.store().accounts.get(user.roles.get(0).accountId);
        account.main = new BigDecimal(balance);
        return account;
    }

    /** Taps the index-th row of the first shown list (its first view that takes clicks), scrolling it into place. */
    private static void tapItem(AppDriver app, int index) {
        RecyclerView list = find(app, RecyclerView.class);
        list.scrollToPosition(index);
        app.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        if (holder == null) throw new AssertionError("No row " + index + "\n" + app.dump());
        AppDriver.clickable(holder.itemView).performClick();
        app.idle();
    }

    /** Taps the first view that takes clicks in the card that shows the text (a session of a cinema). */

    /** Taps the seat of the given row and number on the shown level scheme. */
    private static void touchSeat(AppDriver app, String row, int num) {
        PremiereLevelScheme scheme = find(app, PremiereLevelScheme.class);
        float contentWidth = 0;
        PremiereSeat target = null;
        for (PremiereSeat seat : scheme.getLevel().getSeats()) {
            contentWidth = Math.max(contentWidth, (int) seat.getX() + (int) seat.getW());
            if (row.equals(seat.getRow()) && num == seat.getNum()) target = seat;
        }
        float margin = (scheme.getMeasuredWidth() - contentWidth) / 2;
        touch(app, scheme, margin + target.getX() + target.getW() / 2, margin + target.getY() + target.getH() / 2);
    }

    /** A finger down and up at (x, y) of the view. */
    private static void touch(AppDriver app, View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.idle();
    }

    /** Picks the item showing the text in the shown dialog's list. */
    private static void pick(AppDriver app, String text) {
        ListView list = AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                app.idle();
                return;
            }
        }
        throw new AssertionError("No item \"" + text + "\"\n" + app.dump());
    }

    /** Gives the rating that the app asks after a payment, and sends it. */
    private static void rate(AppDriver app, int stars) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        root.findViewById(app.activity().getResources().getIdentifier("rating_" + stars, "id", app.activity().getPackageName())).performClick();
        app.idle();
        AppDriver.find(root, Button.class).performClick();
        app.idle();
    }


    private static <T extends View> T find(AppDriver app, Class<T> type) {
        T found = AppDriver.find(app.activity().getWindow().getDecorView(), type);
        if (found == null) throw new AssertionError("No " + type.getSimpleName() + " shown\n" + app.dump());
        return found;
    }
}
