package kz.velreno;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import kz.velreno.backend.BackendServer;
import kz.velreno.backend.ChatServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric through its launcher activity, prints the first screen as a view tree with its
 * texts and saves it as target/screenshots/first-screen.png. The backend stand-in (stubs/backend) runs meanwhile, its
 * base URL in the system property velreno.server.url. Not a test: run it with
 * {@code mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    private static BackendServer server;
    private static ChatServer chat;

    /** Before the application is made, so that its base URL setting finds the stand-in running. */
    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
        System.out.println("== backend stand-in: " + server.url());
        chat = ChatServer.start();
        System.out.println("== chat server (prosody): 127.0.0.1:" + chat.port());
    }

    @AfterClass
    public static void stopBackend() {
        chat.close();
        server.close();
    }

    @Test
    public void run() throws Exception {
        System.out.println("== application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, PackageManager.MATCH_ALL);
        if (found.isEmpty()) {
            System.out.println("== the manifest names no launcher activity yet");
            return;
        }
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, launcher.setClassName(RuntimeEnvironment.getApplication(), name))
                .setup().get();
        ShadowLooper.idleMainLooper();
        // The start screen's route is built from delayed posts (the router waits for the first layout).
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("== launched " + name + " (title: " + activity.getTitle() + ")");
        View root = activity.getWindow().getDecorView();
        print(root, "");
        File out = new File("target/screenshots/first-screen.png");
        out.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== saved " + out.getPath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
