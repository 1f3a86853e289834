package kz.velreno;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.PopupMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kz.velreno.pincode.PinCodeView;
import kz.velreno.ui.widget.bottomnavigation.BottomNavigationView;
import kz.velreno.ui.module.main.MainActivity;
import kz.velreno.ui.widget.repeater.DraggableRepeater;

/**
 * Drives the app as its user does, for the job tests: starts MainActivity through the launcher, lets the main looper
 * and the app's background work run, finds views by their text, taps and types. The backend stand-in runs beside it.
 */
public final class AppDriver {

    /** The PIN that {@link #loginAs} creates when the app asks for one. */
    public static final String PIN = "1111";

    private Activity activity;
    private ActivityController<? extends Activity> controller;
    /** The activities beneath the current one (stopped), newest first. */
    private final Deque<Beneath> beneath = new ArrayDeque<>();
    /** Activities started together, waiting for the one started before them to open. */
    private final Deque<Intent> pending = new ArrayDeque<>();
    /** The intents that the app started for other apps (a browser, the store): not followed. */
    private final List<Intent> outside = new ArrayList<>();
    /** The permission request last answered by {@link #answerPermissions}. */
    private ShadowActivity.PermissionsRequest answered;

    private static final class Beneath {
        final ActivityController<? extends Activity> controller;
        /** The request code the activity above was started with for a result, or -1. */
        final int requestCode;

        Beneath(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /** Opens the launcher activity, as the home screen does, and lets its first screen settle. */
    public static AppDriver launch() {
        AppDriver driver = new AppDriver();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        driver.start(MainActivity.class, launcher);
        driver.idle();
        return driver;
    }

    /** Launches the app and goes through the onboarding pages to the login screen. */
    public static AppDriver launchToLogin() {
        AppDriver app = launch();
        for (int i = 0; i < 5 && app.fields().isEmpty() && app.findText("Next") != null; i++) app.tap("Next");
        if (app.fields().isEmpty()) app.tap("Enter");
        return app;
    }

    /**
     * The whole way in, as the user goes: launch, the onboarding pages, the login screen (a phone of 11 digits, or an
     * IIN/BIN of 12 picked through the login-method menu), the password, then the PIN that the app asks to create
     * ({@link #PIN}, twice), landing on the home tabs.
     */
    public static AppDriver loginAs(String login, String password) {
        AppDriver app = launchToLogin();
        if (login.length() == 12) {
            app.activity.findViewById(R.id.iconGroup).performClick();
            app.pickPopup("BIN");
        }
        app.type(0, login);
        // A phone is checked as soon as it is whole; an IIN/BIN on "Next".
        if (app.fields().size() < 2) app.tap("Next");
        app.type(1, password);
        app.tap("Enter");
        app.createPin(PIN);
        if (app.pinPad() != null || find(app.activity.getWindow().getDecorView(), BottomNavigationView.class) == null) {
            throw new AssertionError("Not on the home tabs after login\n" + app.dump());
        }
        return app;
    }

    /** Creates a PIN on the pad that the app shows after login: its hint closed, the PIN entered and repeated. */
    public AppDriver createPin(String pin) {
        if (pinPad() == null) throw new AssertionError("No PIN pad\n" + dump());
        if (findText("Pincode info") != null) tap("Ok");
        return enterPin(pin).enterPin(pin);
    }

    /**
     * Opens an activity with the intent that the app's own launcher code makes (e.g. a service's createIntent), on
     * top of the app as it stands: for a job that is reached from a screen that a test has not driven to yet.
     */
    public static AppDriver open(Intent intent) {
        AppDriver driver = new AppDriver();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classOf(intent);
        driver.start(type, intent);
        driver.idle();
        return driver;
    }

    /** Logs in through the app's own AuthRepository (the call that the login screen makes), keeping its tokens. */
    public static void signIn(String login, String password) {
        App app = (App) RuntimeEnvironment.getApplication();
        Object result = app.getComponent().getAuthRepository().authenticate(login, password).blockingGet().getValue();
        if (!(result instanceof kz.velreno.data.api.response.domain.OAuthResponse)) {
            throw new AssertionError("Login refused: " + result);
        }
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public Activity activity() {
        return activity;
    }

    /** The intents that the app started for other apps (a browser, the store, a mail app), oldest first. */
    public List<Intent> startedOutside() {
        return outside;
    }

    /** Runs the main looper, with its delayed posts, while the app's requests to the stand-in come back. */
    public AppDriver idle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            follow();
        }
        return this;
    }

    private void start(Class<? extends Activity> type, Intent intent) {
        controller = Robolectric.buildActivity(type, intent).setup();
        activity = controller.get();
    }

    /**
     * Moves on to an activity that the current one started, as the system would: the current one stops beneath it (or
     * goes, when it finishes or the new one clears the task). When the current one finishes, the one beneath comes
     * back, with the result it asked for.
     */
    private void follow() {
        // A recreated activity (ShadowActivity.recreate: a language switch) stands in its controller in place of the old.
        if (controller.get() != activity) activity = controller.get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Robolectric hands the started intents back newest first; activities started together (a task stack: the
        // home screen, then the linked one on top) open in the order they were started.
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) pending.push(started);
        Intent next = pending.poll();
        if (next != null && next.getComponent() != null) {
            ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
            int requestCode = -1;
            if (forResult != null && forResult.intent.filterEquals(next)) {
                requestCode = shadow.getNextStartedActivityForResult().requestCode;
            }
            controller.pause();
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                controller.stop().destroy();
                while (!beneath.isEmpty()) beneath.pop().controller.stop().destroy();
            } else if (activity.isFinishing()) {
                controller.stop().destroy();
            } else {
                controller.stop();
                beneath.push(new Beneath(controller, requestCode));
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) classOf(next);
            start(type, next);
        } else if (next != null) {
            outside.add(next);
        } else if (activity.isFinishing() && !beneath.isEmpty()) {
            Beneath back = beneath.pop();
            controller.pause();
            if (back.requestCode >= 0) {
                Shadows.shadowOf(back.controller.get())
                        .callOnActivityResult(back.requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            back.controller.restart().resume();
            controller.stop().destroy();
            controller = back.controller;
            activity = controller.get();
        }
    }

    /**
     * The app goes to the background for the given time (the home button) and comes back: the current activity pauses
     * and stops, the clock moves on, and it starts and resumes again.
     */
    public AppDriver background(Duration away) {
        controller.pause().stop();
        ShadowSystemClock.advanceBy(away);
        // AppLifecycle times the absence with System.nanoTime, which the clock above doesn't move: the time passes.
        try {
            Thread.sleep(away.toMillis());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        controller.restart().resume();
        return idle();
    }

    /**
     * Answers the system's dialog for the runtime permissions that the app asked for last, as the user taps "Allow"
     * or "Deny": the permissions are granted or denied, and the activity hears the answer.
     */
    public AppDriver answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) throw new AssertionError("No permission asked\n" + dump());
        answered = request;
        ShadowApplication system = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        if (allow) system.grantPermissions(request.requestedPermissions);
        else system.denyPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return idle();
    }

    /**
     * The other app that the app last started for a result (a chooser, the gallery) returns, as the user picks in it:
     * the activity hears the result under the request code it asked with.
     */
    public AppDriver answerOutside(int resultCode, Intent data) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent last = outside.isEmpty() ? null : outside.get(outside.size() - 1);
        for (ShadowActivity.IntentForResult asked; (asked = shadow.getNextStartedActivityForResult()) != null; ) {
            if (last != null && asked.intent.filterEquals(last)) {
                shadow.callOnActivityResult(asked.requestCode, resultCode, data);
                return idle();
            }
        }
        throw new AssertionError("No other app started for a result\n" + dump());
    }

    /**
     * In the image picker, "Choose from files" (allowing the app to read the files, when it asks): the gallery app that
     * opens hands back a small picture from the app's files, as the user picks it there.
     */
    public AppDriver choosePhotoFromFiles() {
        tap("Choose from files");
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (asked != null && asked != answered) answerPermissions(true);
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** On the Payments tab, scrolls the services' tiles until the one with the title shows. */
    public AppDriver scrollToTile(String title) {
        DraggableRepeater tiles = find(activity.getWindow().getDecorView(), DraggableRepeater.class);
        for (int i = 0; findText(title) == null && i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            idle();
        }
        return this;
    }

    /**
     * Presses the view (a drag handle), holds it, drags it by (dx, dy) pixels in small steps and lets go, as the
     * user's finger does on the screen.
     */
    public AppDriver drag(View view, float dx, float dy) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle();
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        return idle();
    }

    /** Pulls the shown screen's list down to refresh it (the first shown SwipeRefreshLayout), as the user's swipe does. */
    public AppDriver pullToRefresh() {
        List<View> layouts = new ArrayList<>();
        for (View root : roots()) collect(root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class, layouts);
        if (layouts.isEmpty()) throw new AssertionError("Nothing to pull to refresh\n" + dump());
        try {
            java.lang.reflect.Field field = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            Object listener = field.get(layouts.get(0));
            if (listener == null) throw new AssertionError("The list takes no pull to refresh\n" + dump());
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return idle();
    }

    /** Taps the item with the given title in the menu of the shown toolbar (an icon without text on the screen). */
    public AppDriver tapMenu(String title) {
        List<View> toolbars = new ArrayList<>();
        for (View root : roots()) collect(root, androidx.appcompat.widget.Toolbar.class, toolbars);
        for (View view : toolbars) {
            android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                android.view.MenuItem item = menu.getItem(i);
                if (item.isVisible() && item.getTitle() != null
                        && item.getTitle().toString().toLowerCase().contains(title.toLowerCase())) {
                    menu.performIdentifierAction(item.getItemId(), 0);
                    return idle();
                }
            }
        }
        throw new AssertionError("No toolbar menu shows \"" + title + "\"\n" + dump());
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, found);
        }
    }

    /** Picks the item with the given title in the popup menu that the last tap opened. */
    public AppDriver pickPopup(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup == null) throw new AssertionError("No popup menu\n" + dump());
        for (int i = 0; i < popup.getMenu().size(); i++) {
            android.view.MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().toLowerCase().contains(title.toLowerCase())) {
                Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return idle();
            }
        }
        throw new AssertionError("The popup menu has no \"" + title + "\"");
    }

    /** The PIN pad shown over the screen, or null. */
    public View pinPad() {
        return find(activity.getWindow().getDecorView(), PinCodeView.class);
    }

    /** Types a PIN on the shown PIN pad, key by key. */
    public AppDriver enterPin(String pin) {
        View pad = pinPad();
        if (pad == null) throw new AssertionError("No PIN pad\n" + dump());
        for (char digit : pin.toCharArray()) {
            View key = findExact(pad, String.valueOf(digit));
            if (key == null) throw new AssertionError("The PIN pad has no key " + digit + "\n" + dump());
            while (!key.isClickable() && key.getParent() instanceof View) key = (View) key.getParent();
            key.performClick();
            ShadowLooper.idleMainLooper();
        }
        return idle();
    }

    /** The first shown view of the type under the given one, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findExact(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        CharSequence shown = textOf(view);
        if (shown != null && shown.toString().equalsIgnoreCase(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findExact(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The windows to search: the latest shown dialog on top of the activity (dialogs that activities beneath or
     * finished ones left showing are not on the screen).
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Context owner = dialog.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && (owner == activity || !(owner instanceof Activity))) {
                roots.add(dialog.getWindow().getDecorView());
                break;
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** The first shown view whose text contains the given text, or null. */
    public View findText(String text) {
        for (View root : roots()) {
            View found = findText(root, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        CharSequence shown = textOf(view);
        if (shown != null && shown.toString().toLowerCase().contains(text.toLowerCase())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text a view shows: a TextView's, or the text that the app's own drawn views (buttons) keep. */
    private static CharSequence textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText();
        for (Class<?> type = view.getClass(); type.getName().startsWith("kz.velreno"); type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField("text");
                field.setAccessible(true);
                Object value = field.get(view);
                return value instanceof CharSequence ? (CharSequence) value : null;
            } catch (ReflectiveOperationException ignored) {
                // no such field on this class
            }
        }
        return null;
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    public AppDriver tap(String text) {
        View view = findText(text);
        if (view == null) throw new AssertionError("Nothing shows \"" + text + "\"\n" + dump());
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                // A row of a list (a picker dialog's options): the list's item click.
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return idle();
            }
            target = (View) target.getParent();
        }
        target.performClick();
        return idle();
    }

    /** Taps the first clickable view in the nearest box around the shown text (for rows whose text sits beside the button). */
    public AppDriver tapNear(String text) {
        for (View box = findText(text); box != null; box = box.getParent() instanceof View ? (View) box.getParent() : null) {
            View target = clickable(box);
            if (target != null) {
                target.performClick();
                return idle();
            }
        }
        throw new AssertionError("Nothing to tap near \"" + text + "\"\n" + dump());
    }

    /** The view itself or its first descendant that takes clicks, or null. */
    public static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view whose whole text is the given text (tap takes the first that contains it). */
    public AppDriver tapExactly(String text) {
        for (View root : roots()) {
            View view = findExact(root, text);
            if (view == null) continue;
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            return idle();
        }
        throw new AssertionError("Nothing shows \"" + text + "\" alone\n" + dump());
    }

    /** The shown text fields, in layout order. */
    public List<EditText> fields() {
        List<EditText> found = new ArrayList<>();
        for (View root : roots()) collectFields(root, found);
        return found;
    }

    private static void collectFields(View view, List<EditText> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectFields(group.getChildAt(i), found);
        }
    }

    /** Types into the n-th shown text field. */
    public AppDriver type(int field, String text) {
        EditText edit = fields().get(field);
        edit.requestFocus();
        edit.setText(text);
        return idle();
    }

    /** The shown views with their ids and texts, one a line, for a failure's message. */
    public String dump() {
        StringBuilder out = new StringBuilder();
        for (View root : roots()) dump(root, "", out);
        return out.toString();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        CharSequence shown = textOf(view);
        if (shown != null && shown.length() > 0) out.append(" \"").append(shown).append('"');
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }
}
