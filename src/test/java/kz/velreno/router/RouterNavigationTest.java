/*
 * Tests the navigation graph and the router together under Robolectric. Each graph built here has
 * a root container with id ROOT_ID and, under it, an auth stack of KeyScreen routes. The graph
 * tests only query the graph. The router tests attach a Router to an activity whose content is a
 * ScreenContainer with that same id, and navigate from the attach callback. Each test idles the
 * main looper before it checks both the router's current route and the text of the topmost view.
 */
package kz.velreno.router;

import kz.velreno.AppTestRunner;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kz.velreno.router.graph.NavigationGraph;
import kz.velreno.router.graph.route.NestedControllerRoute;
import kz.velreno.router.graph.route.Route;
import kz.velreno.router.graph.route.StackRoute;
import kz.velreno.router.nested.NestedController;
import kz.velreno.router.widget.ScreenContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The router's rules on MainActivity's not-logged-in start graph: the auth stack with onboarding,
 * login and set_password (under login), plus a route that lacks a controller.
 */
@RunWith(AppTestRunner.class)
public class RouterNavigationTest {

    /**
     * graph() and startActivity both use this id, and shownKey looks the container up by it, so
     * the three must agree.
     */
    private static final int ROOT_ID = 0x7f0a7001;

    /** A screen that shows its route key. */
    public static class KeyScreen extends NestedController {
        @Override
        public View inflateView(ViewGroup container) {
            // The text is the route key, so shownKey can tell which route's screen sits on top.
            TextView view = new TextView(container.getContext());
            view.setText(getRoute().getRouteKey());
            return view;
        }
    }

    /**
     * A null parent leaves the parent unset; set_password passes "login" and so is built over it.
     */
    private static NestedControllerRoute.Builder screen(String key, String parent) {
        NestedControllerRoute.Builder builder = new NestedControllerRoute.Builder(key);
        builder.controller(KeyScreen.class);
        if (parent != null) builder.parent(parent);
        return builder;
    }

    private static NavigationGraph graph() {
        // The lambda returns Unit.INSTANCE because Java implements a Kotlin function type here.
        return new NavigationGraph(ROOT_ID, root -> {
            StackRoute.Builder auth = new StackRoute.Builder("auth");
            auth.addChild(screen("onboarding", null));
            auth.addChild(screen("login", null));
            auth.addChild(screen("set_password", "login"));
            // No controller class: validation drops it from the graph.
            auth.addChild(new NestedControllerRoute.Builder("broken"));
            root.addChild(auth);
            return Unit.INSTANCE;
        });
    }

    private static Activity startActivity() {
        // setup() takes the activity through create, start and resume before the container
        // replaces its content.
        Activity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ScreenContainer container = new ScreenContainer(activity);
        container.setId(ROOT_ID);
        activity.setContentView(container);
        return activity;
    }

    private static void idle() {
        // Running two seconds of the paused main looper lets work that navigation posts, delayed
        // work included, finish before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String shownKey(Activity activity) {
        ViewGroup container = activity.findViewById(ROOT_ID);
        // The last child is the most recently added screen, here the shown one.
        return ((TextView) container.getChildAt(container.getChildCount() - 1)).getText().toString();
    }

    private static String current(Router router) {
        Route route = router.getCurrentRoute();
        // With no current route this gives null rather than throwing.
        return route == null ? null : route.getRouteKey();
    }

    @Test
    public void graphDropsRoutesWithoutControllerAndFindsContainers() {
        NavigationGraph graph = graph();
        assertFalse(graph.hasRoute("broken"));
        // onboarding sits in auth, and set_password's parent login sits in auth, so auth is the
        // nearest container of both.
        assertEquals("auth", graph.findCommonContainer("onboarding", "set_password").getRouteKey());
        // Going from the root toward login, the next step down is the auth stack.
        assertEquals("auth", graph.findNextRoute(graph.getRootRoute(), graph.getRoute("login")).getRouteKey());
        List<String> path = new ArrayList<>();
        // The path runs from the parent to the route itself and leaves out the stack that holds
        // them.
        for (Route route : graph.getRoute("set_password").buildPath(graph)) path.add(route.getRouteKey());
        assertEquals(Arrays.asList("login", "set_password"), path);
    }

    @Test(expected = IllegalArgumentException.class)
    public void duplicateKeysAreRejected() {
        // This constructor takes no root id, and the repeated key makes it throw.
        new NavigationGraph(root -> {
            root.addChild(screen("login", null));
            root.addChild(screen("login", null));
            return Unit.INSTANCE;
        });
    }

    @Test
    public void navigatesForwardAndBackWithinTheStack() {
        Activity activity = startActivity();
        Router router = Router.RouterFactory.create();
        // Navigating inside the attach callback makes onboarding the first screen.
        router.attach(activity, null, graph(), () -> { router.navigate("onboarding", null, null, false); return Unit.INSTANCE; });
        idle();
        assertTrue(router.isInitialized());
        assertEquals("onboarding", current(router));
        assertEquals("onboarding", shownKey(activity));

        router.navigate("login", null, null, false);
        idle();
        assertEquals("login", current(router));
        assertEquals("login", shownKey(activity));

        // set_password is built on top of login, its parent
        router.navigate("set_password", null, null, false);
        idle();
        assertEquals("set_password", current(router));

        // back() returns true when it popped set_password and returned to login.
        assertTrue(router.back());
        idle();
        assertEquals("login", current(router));
        assertEquals("login", shownKey(activity));
    }

    @Test
    public void backAtTheFirstScreenFinishesTheActivity() {
        Activity activity = startActivity();
        Router router = Router.RouterFactory.create();
        router.attach(activity, null, graph(), () -> { router.navigate("login", null, null, false); return Unit.INSTANCE; });
        idle();
        // With only one screen there is nothing to pop, so back() returns false and finishes the
        // activity.
        assertFalse(router.back());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownRouteIsIgnored() {
        Activity activity = startActivity();
        Router router = Router.RouterFactory.create();
        router.attach(activity, null, graph(), () -> { router.navigate("login", null, null, false); return Unit.INSTANCE; });
        idle();
        // "broken" was dropped from the graph, so this leaves login current.
        router.navigate("broken", null, null, false);
        idle();
        assertEquals("login", current(router));
    }
}
