package kz.velreno.chat;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.ChatServer;
import kz.velreno.backend.Store;
import kz.velreno.ui.module.main.MainActivity;
import kz.velreno.ui.module.main.MainActivityIntents;

import static org.junit.Assert.*;

/** J43: a user finds a phone-book contact who uses the app, writes to them over the chat server, and reads the reply. */
@RunWith(AppTestRunner.class)
public class ChatJobTest {

    private static BackendServer server;
    private static ChatServer chat;

    @BeforeClass
    public static void start() {
        server = BackendServer.start();
        chat = ChatServer.start();
    }

    @AfterClass
    public static void stop() {
        chat.close();
        server.close();
    }

    /** The phone book: one row per contact (lookup key, number, display name), as the contacts provider gives it. */
    public static class PhoneBook extends ContentProvider {
        static final String[][] ROWS = {{"k1", "+7 (701) 765-43-21", "Борис Петров"}, {"k2", "8 702 000 00 00", "Вера Сидорова"}};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean names = uri.equals(ContactsContract.Data.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(names
                    ? new String[]{"lookup", "data2", "data3", "data5"}
                    : new String[]{"lookup", "data1", "display_name"});
            for (String[] row : ROWS) {
                if (names) {
                    String[] parts = row[2].split(" ");
                    cursor.addRow(new Object[]{row[0], parts[0], parts[1], null});
                } else {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aMessageReachesTheContactAndTheReplyShows() throws Exception {
        Store store = server.store();
        Store.User anna = store.addClient("77011234567", "Secret123", "Анна", "Иванова");
        anna.roles.get(0).permissions.put("VIEW_WALLET", false); // interim: the wallet tab's history list doesn't run yet
        anna.roles.get(0).permissions.put("VIEW_CHAT", true); // the server grants the chat role by role
        Store.User boris = store.addClient("77017654321", "Secret456", "Борис", "Петров");
        String borisName = String.valueOf(boris.roles.get(0).id);
        chat.createAccount(borisName, "boris-chat");
        XMPPTCPConnection borisConnection = new XMPPTCPConnection(chat.configuration(borisName, "boris-chat"));
        borisConnection.connect().login();
        BlockingQueue<Message> borisInbox = new LinkedBlockingQueue<>();
        ChatManager.getInstanceFor(borisConnection).addIncomingListener((from, message, c) -> borisInbox.add(message));

        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        AppDriver.signIn("77011234567", "Secret123");
        kz.velreno.di.component.AppComponent2 c = ((kz.velreno.App) RuntimeEnvironment.getApplication()).getComponent();
        c.getUserProfileService().fetchRoles(true, true).blockingGet();
        c.getUserProfileService().fetchUser().blockingGet();
        c.getPinPrefs().setPinCode("1234");
        AppDriver app = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivityIntents.getRouteKey(), "chat_conversations"));
        click(app, "fab_contacts");
        app.tap("Борис Петров");
        for (int i = 0; i < 10 && !app.fields().get(0).isEnabled(); i++) app.idle(); // the chat server connection
        assertTrue("Not connected to the chat server\n" + app.dump(), app.fields().get(0).isEnabled());
        app.type(0, "Привет, Борис");
        shown(app.activity().getWindow().getDecorView(), android.widget.ViewFlipper.class).getCurrentView().performClick();
        app.idle();
        Message got = borisInbox.poll(10, TimeUnit.SECONDS);
        assertNotNull("Boris got nothing\n" + app.dump(), got);
        assertEquals("Привет, Борис", got.getBody());
        assertNotNull(app.findText("Привет, Борис"));

        // Boris answers as the app sends: a chat message to Anna's address.
        Message reply = new Message(got.getFrom().asEntityBareJidIfPossible(), Message.Type.chat);
        reply.setBody("Привет, Анна!");
        borisConnection.sendStanza(reply);
        for (int i = 0; i < 5 && app.findText("Привет, Анна!") == null; i++) app.idle();
        assertNotNull("The reply doesn't show\n" + app.dump(), app.findText("Привет, Анна!"));

        // Anna leaves the app for a moment and comes back: she is online again, and Boris's next message reaches her.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(app.activity());
        app.idle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(app.activity());
        Thread.sleep(2500); // past the 2 s the app's presence change waits
        app.idle();
        reply = new Message(reply.getTo(), Message.Type.chat);
        reply.setBody("Ты тут?");
        borisConnection.sendStanza(reply);
        for (int i = 0; i < 3 && app.findText("Ты тут?") == null; i++) app.idle();
        assertNotNull("A message after a return doesn't show\n" + app.dump(), app.findText("Ты тут?"));
        borisConnection.disconnect();
    }

    /** The first shown view of the type. */
    private static <T extends android.view.View> T shown(android.view.View view, Class<T> type) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = shown(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view with the id (a button that shows no text). */
    private static void click(AppDriver app, String id) {
        int res = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "kz.velreno");
        android.view.View view = app.activity().findViewById(res);
        assertNotNull("No view #" + id + "\n" + app.dump(), view);
        view.performClick();
        app.idle();
    }
}
