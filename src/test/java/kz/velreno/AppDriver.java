package kz.velreno;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kz.velreno.ui.module.main.MainActivity;

/**
 * Drives the app as its user does, for the job tests: starts MainActivity through the launcher, lets the main looper
 * and the app's background work run, finds views by their text, taps and types. The backend stand-in runs beside it.
 */
public final class AppDriver {

    private Activity activity;

    /** Opens the launcher activity, as the home screen does, and lets its first screen settle. */
    public static AppDriver launch() {
        AppDriver driver = new AppDriver();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        driver.activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        driver.idle();
        return driver;
    }

    /**
     * Opens an activity with the intent that the app's own launcher code makes (e.g. a service's createIntent), on
     * top of the app as it stands: for a job that is reached from a screen that a test has not driven to yet.
     */
    public static AppDriver open(Intent intent) {
        AppDriver driver = new AppDriver();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classOf(intent);
        driver.activity = Robolectric.buildActivity(type, intent).setup().get();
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

    /** Moves on to an activity that the current one started, as the system would. */
    private void follow() {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classOf(next);
        activity = Robolectric.buildActivity(type, next).setup().get();
    }

    /** The windows to search: the latest dialog on top of the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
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
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        return idle();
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
