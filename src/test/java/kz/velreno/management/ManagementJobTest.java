package kz.velreno.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.BranchSearchEndpoints;
import kz.velreno.backend.Store;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.viewpager.list.ListViewPager;

/**
 * The owner of an organization goes through its branches and staff, switches a branch off and takes a cashier off
 * the staff. The owner creates a branch (city, category, the point picked on the map) and edits it, adding three
 * photos to its gallery, then, in the form's gallery mode, making one the background and deleting another, and picking
 * the branch's background picture; and adds a client of the app to its staff, as a cashier and as a controller limited
 * to one of its services and an item of it.
 */
@RunWith(AppTestRunner.class)
public class ManagementJobTest {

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
    public void ownerSeesTheBranchesAndStaff() {
        Store.Organization org = server.store().addOrganization("050540004465", "TOO Lotos", "Petrov Petr",
                "info@lotos.kz", "Lotos2024");
        Store.Branch branch = server.store().branches.values().stream().filter(b -> b.organizationId == org.id).findFirst().get();
        server.area(BranchSearchEndpoints.class).place(branch.id, 1, 43.2383, 76.9453);
        Store.User cashier = server.store().addClient("77017776655", "Qwerty12", "Dana", "Serikova");
        server.store().addRole(cashier, 5, org.id);
        AppDriver app = AppDriver.loginAs("050540004465", "Lotos2024");
        app.tap("Profile");
        app.tap("Management");

        app.tap("Branches");
        app.tap("TOO Lotos");
        app.tap("Deactivate");
        assertEquals(0, branch.statusId);
        back(app);
        back(app);

        app.tap("Employees");
        assertNotNull(app.findText("Кассир"));
        app.tap("Dana Serikova");
        assertNotNull(app.findText("Position: Кассир"));
        app.tap("Delete");
        app.tap("Да");
        assertEquals(1, cashier.roles.size());
    }

    @Test
    public void ownerCreatesAndEditsABranch() {
        Store.Organization org = server.store().addOrganization("050540004475", "TOO Aster", "Sidorov Sidor",
                "info@aster.kz", "Aster2024");
        org.directorPhone = "77015550011";
        AppDriver app = AppDriver.loginAs("050540004475", "Aster2024");
        app.tap("Profile");
        app.tap("Management");
        app.tap("Branches");
        app.tapMenu("Add branch");
        app.type(0, "Aster Dostyk");
        pick(app, 0, "Алматы");
        app.tap("Category").tap("Еда").tap("Кофейни");
        app.tap("Местоположение").tapMenu("Готово");   // the map's point, and its address
        app.tapMenu("Save");

        Store.Branch branch = server.store().branches.values().stream().filter(b -> "Aster Dostyk".equals(b.name)).findFirst().get();
        BranchSearchEndpoints.Placement placed = server.area(BranchSearchEndpoints.class).placements.get(branch.id);
        assertEquals(List.of(11), placed.categoryIds);
        assertEquals("77015550011", placed.phone);
        assertEquals(43.2567, placed.latitude, 0.001);
        // Edited from its card: the form comes filled from the server. Photos picked from the files join its gallery
        // (ahead of the background tile) and go up with the save, the first as the gallery's background.
        app.tap("Aster Dostyk").tap("Edit");
        app.type(0, "Aster Dostyk Center");
        for (int i = 0; i < 3; i++) app.tap("Add photo").choosePhotoFromFiles();
        assertEquals(4, gallery(app).getAdapter().getItemCount());
        app.tapMenu("Save");
        assertEquals("Aster Dostyk Center", branch.name);
        assertNotNull(app.findText("Aster Dostyk Center"));
        List<Integer> photoIds = new ArrayList<>(placed(branch).photoIds);
        assertEquals(3, photoIds.size());
        // Opened again, the form shows the branch's photos as the server lists them, and no background picture yet.
        app.tap("Aster Dostyk Center").tap("Edit");
        RecyclerView gallery = gallery(app);
        assertEquals(4, gallery.getAdapter().getItemCount());
        assertNotNull(AppDriver.find(gallery.getChildAt(0), ImageView.class).getDrawable());
        assertEquals(View.GONE, picture(app).getVisibility());
        // A photo tapped opens the gallery mode at it, titled by its place among the photos. The owner swipes to the
        // second, makes it the background, swipes to the third and deletes it.
        AppDriver.clickable(gallery.getChildAt(0)).performClick();
        app.idle();
        assertEquals("1 / 3 (Background)", title(app, " / "));
        swipe(app);
        assertEquals("2 / 3", title(app, " / "));
        app.tapMenu("Set as background");
        assertEquals(photoIds.get(1), placed(branch).backgroundPhotoId);
        assertEquals("2 / 3 (Background)", title(app, " / "));
        swipe(app);
        assertEquals("3 / 3", title(app, " / "));
        app.tapMenu("Delete").tap("Да");
        assertEquals(photoIds.subList(0, 2), placed(branch).photoIds);
        assertEquals("2 / 2 (Background)", title(app, " / "));
        // Back leaves the gallery mode: the form lists the two photos left, then the background tile, which picks the
        // branch's background picture from the files; it shows above the form and goes up with the save.
        back(app);
        assertEquals(3, gallery(app).getAdapter().getItemCount());
        app.tap("Background").choosePhotoFromFiles();
        assertEquals(View.VISIBLE, picture(app).getVisibility());
        app.tapMenu("Save");
        assertNotNull(placed(branch).avatar);
        // Opened again, the form shows the picture the server has and the two photos, the gallery mode titling the
        // second as the background.
        app.tap("Aster Dostyk Center").tap("Edit");
        assertEquals(View.VISIBLE, picture(app).getVisibility());
        assertNotNull(picture(app).getDrawable());
        gallery = gallery(app);
        assertEquals(3, gallery.getAdapter().getItemCount());
        AppDriver.clickable(gallery.getChildAt(1)).performClick();
        app.idle();
        assertEquals("2 / 2 (Background)", title(app, " / "));
    }

    @Test
    public void ownerAddsAClientAsCashier() {
        Store.Organization org = server.store().addOrganization("050540004455", "TOO Romashka", "Ivanov Ivan",
                "info@romashka.kz", "Romashka2024");
        Store.User client = server.store().addClient("77011234567", "Qwerty12", "Aigerim", "Bekova");
        AppDriver app = AppDriver.loginAs("050540004455", "Romashka2024");
        app.tap("Profile");
        app.tap("Management");
        app.tap("Employees");
        app.tapMenu("Add employee");
        app.type(0, "77011234567");
        // The owner may add any staff role (none is chosen for them), a cashier at one of the branches.
        app.tapExactly("Position").tap("Кассир");
        app.tapExactly("Branch").tap("TOO Romashka");
        app.tap("Add employee");

        assertEquals(2, client.roles.size());
        Store.Role cashier = client.roles.get(1);
        assertEquals(5, cashier.type);
        assertEquals(Integer.valueOf(org.id), cashier.organizationId);
        assertNotNull("the staff list shows the new cashier", app.findText("Aigerim Bekova"));
    }

    @Test
    public void ownerAddsAControllerLimitedToAService() {
        Store.Organization org = server.store().addOrganization("050540004485", "TOO Avtopark", "Nurlanov Nurlan",
                "info@avtopark.kz", "Avtopark2024");
        Store.Service bus = server.store().addService(org, "Городской автобус", "Маршрут", "Маршрут 12", "Маршрут 37");
        Store.User client = server.store().addClient("77011234588", "Qwerty12", "Erlan", "Saparov");
        AppDriver app = AppDriver.loginAs("050540004485", "Avtopark2024");
        app.tap("Profile").tap("Management").tap("Employees").tapMenu("Add employee");
        app.type(0, "77011234588");
        app.tapExactly("Position").tap("Контролёр");
        app.tap("Limit to a branch or a service");
        app.tapExactly("Limit to").tap("Payments");
        app.tapExactly("Service").tap("Городской автобус");
        // The service's items come under the label the server gives them.
        app.tapExactly("Маршрут").tap("Маршрут 37");
        assertNotNull(app.findText("Маршрут 37"));
        app.tap("Add employee");

        Store.Role controller = client.roles.get(1);
        assertEquals(Store.ROLE_CONTROLLER, controller.type);
        assertEquals(bus.id, controller.serviceId);
        assertEquals(bus.items.keySet().toArray()[1], controller.serviceItemId);
        assertNotNull("the staff list shows the new controller", app.findText("Erlan Saparov"));
    }

    /** The owner picks an item of one service, then switches to a service with no items: no item is sent. */
    @Test
    public void switchingToAServiceWithNoItemsDropsTheEarlierItem() {
        Store.Organization org = server.store().addOrganization("050540004425", "TOO Karavan", "Askarov Askar",
                "info@karavan.kz", "Karavan2024");
        server.store().addService(org, "Городской автобус", "Маршрут", "Маршрут 12", "Маршрут 37");
        Store.Service parking = server.store().addService(org, "Парковка", "Зона");
        Store.User client = server.store().addClient("77011234566", "Qwerty12", "Timur", "Alimov");
        AppDriver app = AppDriver.loginAs("050540004425", "Karavan2024");
        app.tap("Profile").tap("Management").tap("Employees").tapMenu("Add employee");
        app.type(0, "77011234566");
        app.tapExactly("Position").tap("Контролёр");
        app.tap("Limit to a branch or a service");
        app.tapExactly("Limit to").tap("Payments");
        app.tapExactly("Service").tap("Городской автобус");
        app.tapExactly("Маршрут").tap("Маршрут 37");
        app.tapExactly("Service").tap("Парковка");
        app.tap("Add employee");

        assertEquals(2, client.roles.size());
        Store.Role controller = client.roles.get(1);
        assertEquals(parking.id, controller.serviceId);
        assertEquals(0, controller.serviceItemId);
    }

    /** The owner types a client's phone, then cuts it short before the lookup answers: the form adds nobody. */
    @Test
    public void anEditedPhoneDropsTheLookupOfTheEarlierOne() {
        server.store().addOrganization("050540004495", "TOO Zhuldyz", "Abenov Abay", "info@zhuldyz.kz", "Zhuldyz2024");
        Store.User client = server.store().addClient("77011234599", "Qwerty12", "Aliya", "Nurova");
        AppDriver app = AppDriver.loginAs("050540004495", "Zhuldyz2024");
        app.tap("Profile").tap("Management").tap("Employees").tapMenu("Add employee");
        synchronized (server.store()) { // the server answers the lookup only after the edit
            app.type(0, "77011234599");
            app.type(0, "7701123");
        }
        app.idle();
        app.tapExactly("Position").tap("Кассир");
        app.tapExactly("Branch").tap("TOO Zhuldyz");
        app.tap("Add employee");
        assertEquals(1, client.roles.size());
    }

    /** The owner finds a client but picks no position: the form asks for one and adds nobody. */
    @Test
    public void addingAnEmployeeWithNoPositionAsksForIt() {
        server.store().addOrganization("050540004415", "TOO Samal", "Samatov Samat", "info@samal.kz", "Samal2024");
        Store.User client = server.store().addClient("77011234577", "Qwerty12", "Asel", "Karimova");
        AppDriver app = AppDriver.loginAs("050540004415", "Samal2024");
        app.tap("Profile").tap("Management").tap("Employees").tapMenu("Add employee");
        app.type(0, "77011234577");
        app.idle();
        app.tap("Add employee");
        assertEquals(1, client.roles.size());
        assertNotNull(app.dump(), app.findText("Field required"));
    }

    /** The branch form's gallery list. */
    private static RecyclerView gallery(AppDriver app) {
        return AppDriver.find(app.activity().getWindow().getDecorView(), Repeater.class);
    }

    /** Where the branch stands on the server's catalog, with its gallery and picture. */
    private static BranchSearchEndpoints.Placement placed(Store.Branch branch) {
        return server.area(BranchSearchEndpoints.class).placements.get(branch.id);
    }

    /** The branch's background picture, above the form's fields. */
    private static ImageView picture(AppDriver app) {
        NestedScrollView form = AppDriver.find(app.activity().getWindow().getDecorView(), NestedScrollView.class);
        return (ImageView) ((ViewGroup) form.getChildAt(0)).getChildAt(0);
    }

    /** The whole of the shown text that contains the given part (the app bar's title). */
    private static String title(AppDriver app, String part) {
        TextView view = (TextView) app.findText(part);
        assertNotNull("Nothing shows \"" + part + "\"\n" + app.dump(), view);
        return view.getText().toString();
    }

    /**
     * Swipes the gallery mode's photos to the next one, as the user's finger does. The pager settles on it as the
     * screen's frames are drawn, which Robolectric doesn't draw: its scroll is run on to the end here.
     */
    private static void swipe(AppDriver app) {
        ListViewPager pager = AppDriver.find(app.activity().getWindow().getDecorView(), ListViewPager.class);
        app.drag(pager, -pager.getWidth() * 0.8f, 0);
        pager.computeScroll();
        pager.computeScroll();
    }

    /** Picks the option in the n-th select (drop-down) field of the form. */
    private static void pick(AppDriver app, int n, String option) {
        List<Select> selects = new ArrayList<>();
        collect(app.activity().getWindow().getDecorView(), selects);
        selects.get(n).performClick();
        app.idle().tap(option);
    }

    private static void collect(View view, List<Select> found) {
        if (view instanceof Select && view.getVisibility() == View.VISIBLE) found.add((Select) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static void back(AppDriver app) {
        app.activity().onBackPressed();
        app.idle();
    }
}
