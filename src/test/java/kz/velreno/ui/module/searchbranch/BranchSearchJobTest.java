package kz.velreno.ui.module.searchbranch;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.BranchSearchEndpoints;
import kz.velreno.backend.FeedbackEndpoints;
import kz.velreno.backend.Json;
import kz.velreno.backend.Store;
import kz.velreno.ui.module.gallery.GalleryActivity;
import kz.velreno.ui.module.map.MapActivity;

import static org.junit.Assert.*;

/** Branch search and the partner catalog, with the map and gallery screens opened from a branch. */
@RunWith(AppTestRunner.class)
public class BranchSearchJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void start() {
        server = BackendServer.start();
        // The client's services list the partner catalog (cashback, service 100) first, so its tile shows on the Payments tab.
        server.store().config.clientServices.add(0, Json.obj("serviceId", 100, "extraId", null, "title", "Кэшбэк",
                "description", null, "promo", null));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /** Answers the system's permission request that the app made last: "Allow". */
    private static void allowPermission(AppDriver app) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(app.activity()).getLastRequestedPermission();
        assertNotNull("No permission asked\n" + app.dump(), request);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        app.activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        app.idle();
    }

    @Test
    public void findABranchByCategoryAndSeeItsCard() {
        Store store = server.store();
        store.addClient("77011234567", "Secret123", "Анна", "Иванова").cityId = 1;
        Store.Organization org = store.addOrganization("123456789012", "Кофейня Арома", "Аромов А.", "aroma@example.kz", "Secret1");
        Store.Branch first = store.branches.values().stream().filter(b -> b.organizationId == org.id).findFirst().get();
        first.address = "пр. Абая, 10";
        BranchSearchEndpoints catalog = server.area(BranchSearchEndpoints.class);
        catalog.place(first.id, 1, 43.238, 76.889, 2, 11);
        Store.Branch second = new Store.Branch();
        second.id = store.newId();
        second.organizationId = org.id;
        second.name = "Кофейня Арома";
        second.address = "ул. Сатпаева, 5";
        store.branches.put(second.id, second);
        catalog.place(second.id, 2, 51.128, 71.430, 2, 11); // in Astana: not among the Almaty results
        Store.Organization gym = store.addOrganization("987654321098", "Фитнес Олимп", "Олимпов О.", "gym@example.kz", "Secret2");
        store.branches.values().stream().filter(b -> b.organizationId == gym.id)
                .forEach(b -> catalog.place(b.id, 1, 43.240, 76.900, 3));

        AppDriver app = AppDriver.loginAs("77011234567", "Secret123").tap("Payments").tap("Кэшбэк");

        // Categories, then a category's branches on the map and in the list, nearest first.
        app.tap("Еда");
        allowPermission(app); // the user's place, for the nearest branches first
        assertNotNull(app.findText("пр. Абая, 10"));
        assertNull(app.findText("Фитнес Олимп")); // another category's branch
        assertNull(app.findText("ул. Сатпаева, 5")); // another city's branch
        // The branch's card: name, address, opening hours.
        app.tap("Кофейня Арома");
        assertNotNull("The branch card doesn't show\n" + app.dump(), app.findText("Адрес"));
        assertNotNull(app.findText("выходной")); // no opening hours set: closed today

        // The organization's other branches.
        app.tap("Branches");
        assertNotNull("The related branches don't show\n" + app.dump(), app.findText("ул. Сатпаева, 5"));
        app.activity().onBackPressed();
        app.idle();

        // The branch's address opens it on the shared map screen.
        app.tap("пр. Абая, 10");
        assertTrue(app.activity() instanceof MapActivity);
        assertEquals("Кофейня Арома", app.activity().getTitle().toString());
    }

    /** The reviews payers left on a branch: its card's rating and latest reviews, then all of them, filtered by rating. */
    @Test
    public void readsABranchsReviews() {
        Store.User payer = server.store().addClient("77012223344", "Secret123", "Дана", "Ким");
        Store.Branch bakery = catalogBranch(payer, "111122223333", "Пекарня Нан", 1);
        review(bakery, payer, 5, "Свежий хлеб");
        review(bakery, payer, 2, "Долго ждали");

        AppDriver app = openCard(payer, "Магазины", "Пекарня Нан");
        assertNotNull(app.dump(), app.findText("3.5")); // the mean rating
        assertNotNull(app.findText("Свежий хлеб"));
        app.tap("Все отзывы 2");
        assertNotNull(app.findText("Отзывы"));
        assertNotNull(lastRow(app).findText("Свежий хлеб"));

        app.tapNear("Фильтр");
        app.tapExactly("2").tap("Применить");
        assertNotNull(lastRow(app).findText("Долго ждали"));
        assertNull(app.findText("Свежий хлеб"));
    }

    /** A branch's photos open in the gallery: the grid, then one photo of all. */
    @Test
    public void seesABranchsPhotos() {
        Store.User client = server.store().addClient("77013334455", "Secret123", "Ерлан", "Сеитов");
        Store.Branch shop = catalogBranch(client, "444455556666", "Ателье Самал", 4);
        server.area(BranchSearchEndpoints.class).placements.get(shop.id).photos
                .addAll(List.of("images/branches/hall.png", "images/branches/terrace.png", "images/branches/menu.png"));

        AppDriver app = openCard(client, "Одежда", "Ателье Самал");
        app.tapNear("3"); // the photo tile with its count
        assertTrue(app.dump(), app.activity() instanceof GalleryActivity);
        assertEquals(3, find(app, RecyclerView.class).getAdapter().getItemCount());
        AppDriver.clickable(find(app, RecyclerView.class).findViewHolderForAdapterPosition(1).itemView).performClick();
        app.idle();
        assertEquals("2 / 3", app.activity().getTitle().toString());
    }

    /** The card of a branch with no address, phone or e-mail (an organization's first branch starts with none) still opens. */
    @Test
    public void opensTheCardOfABranchWithNoAddress() {
        Store.User client = server.store().addClient("77015556677", "Secret123", "Айгуль", "Омарова");
        Store.Branch branch = catalogBranch(client, "777788889999", "Ателье Нур", 4);
        branch.address = null;
        server.store().organizations.get(branch.organizationId).email = null;

        AppDriver app = openCard(client, "Одежда", "Ателье Нур");
        assertNotNull("The branch card doesn't show\n" + app.dump(), app.findText("выходной"));
    }

    // ---- steps

    /** An organization's branch on the catalog in the client's city (Almaty), in the category. */
    private static Store.Branch catalogBranch(Store.User client, String bin, String name, int category) {
        client.cityId = 1;
        Store.Organization org = server.store().addOrganization(bin, name, "Иванов И.", bin + "@example.kz", "Secret1");
        Store.Branch branch = server.store().branches.values().stream().filter(b -> b.organizationId == org.id).findFirst().get();
        branch.address = "ул. Жибек Жолы, " + bin.substring(0, 2);
        server.area(BranchSearchEndpoints.class).place(branch.id, 1, 43.26, 76.94, category);
        return branch;
    }

    /** A review that a payer left on the branch. */
    private static void review(Store.Branch branch, Store.User author, int rating, String text) {
        FeedbackEndpoints.Review review = new FeedbackEndpoints.Review();
        review.branchId = branch.id;
        review.userId = author.id;
        review.rating = rating;
        review.filterIds = List.of();
        review.text = text;
        review.createdAt = server.store().now();
        server.area(FeedbackEndpoints.class).reviews.add(review);
    }

    /** From the app's start to the branch's card: the Payments tab's catalog tile, the category, the branch. */
    private static AppDriver openCard(Store.User client, String category, String branch) {
        AppDriver app = AppDriver.loginAs(client.phone, "Secret123").tap("Payments").tap("Кэшбэк");
        app.tap(category);
        allowPermission(app);
        return app.tap(branch);
    }

    /** Scrolls the shown list to its last row. */
    private static AppDriver lastRow(AppDriver app) {
        RecyclerView list = find(app, RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return app.idle();
    }

    /** Taps the first view that takes clicks in the box that shows the text (a tile with its count). */


    private static <T extends View> T find(AppDriver app, Class<T> type) {
        T found = AppDriver.find(app.activity().getWindow().getDecorView(), type);
        if (found == null) throw new AssertionError("No " + type.getSimpleName() + " shown\n" + app.dump());
        return found;
    }
}
