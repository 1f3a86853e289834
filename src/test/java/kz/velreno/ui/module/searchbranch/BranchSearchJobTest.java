package kz.velreno.ui.module.searchbranch;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.BranchSearchEndpoints;
import kz.velreno.backend.Store;
import kz.velreno.ui.module.map.MapActivity;

import static org.junit.Assert.*;

/** J33 branch search and the partner catalog, with J34's map and gallery screens opened from a branch. */
@RunWith(AppTestRunner.class)
public class BranchSearchJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void start() {
        server = BackendServer.start();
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

        // The services tab's cashback tile opens the search (ServicesPresenter.openBranchSearch): the stand-in's roles
        // list no services yet, so the test opens it with the intent that the tile's launchActivity makes.
        AppDriver.loginAs("77011234567", "Secret123");
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), SearchBranchActivity.class));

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

        // J34: the branch's address opens it on the shared map screen.
        app.tap("пр. Абая, 10");
        assertTrue(app.activity() instanceof MapActivity);
        assertEquals("Кофейня Арома", app.activity().getTitle().toString());
    }
}
