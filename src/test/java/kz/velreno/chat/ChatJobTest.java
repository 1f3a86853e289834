package kz.velreno.chat;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.parts.Resourcepart;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kz.velreno.AppDriver;
import kz.velreno.AppTestRunner;
import kz.velreno.backend.BackendServer;
import kz.velreno.backend.ChatServer;
import kz.velreno.backend.Store;

import static org.junit.Assert.*;

/**
 * Chat, with the XMPP connection and contact matching: a user finds a phone-book contact who uses the
 * app, writes to them over the chat server (prosody), reads their replies, and sends them money from the chat; group
 * chats that the user makes or is invited to.
 */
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
        static final String[][] ROWS = {{"k1", "+7 (701) 765-43-21", "Борис Петров"}, {"k2", "8 702 000 00 00", "Вера Сидорова"},
                {"k3", "+7 705 222 33 44", "Галина Ким"}, {"k4", "+7 705 555 66 77", "Дамир Омаров"}};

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
    public void contactsMessagesAndATransferGoBetweenTwoUsers() throws Exception {
        Store store = server.store();
        Store.User anna = store.addClient("77011234567", "Secret123", "Анна", "Иванова");
        Store.Role annaRole = anna.roles.get(0);
        annaRole.permissions.put("VIEW_CHAT", true); // the server grants the chat role by role
        store.accounts.get(annaRole.accountId).main = new BigDecimal("5000.00");
        Store.User boris = store.addClient("77017654321", "Secret456", "Борис", "Петров");
        // Boris: another user of the app, on the chat server (his app accepts every subscription, as Anna's does).
        String borisName = String.valueOf(boris.roles.get(0).id);
        chat.createAccount(borisName, "boris-chat");
        Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.accept_all);
        XMPPTCPConnection borisConnection = new XMPPTCPConnection(chat.configuration(borisName, "boris-chat"));
        borisConnection.connect().login();
        BlockingQueue<Message> borisInbox = new LinkedBlockingQueue<>();
        ChatManager.getInstanceFor(borisConnection).addIncomingListener((from, message, c) -> borisInbox.add(message));
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        AppDriver app = AppDriver.loginAs("77011234567", "Secret123");
        app.tap("Chat");

        // The phone book matched against the app's users: Boris uses the app, Vera is to be invited (the list's end,
        // scrolled to as the user does).
        click(app, "fab_contacts");
        RecyclerView contacts = AppDriver.find(app.activity().getWindow().getDecorView(), RecyclerView.class);
        contacts.scrollToPosition(contacts.getAdapter().getItemCount() - 1);
        app.idle();
        assertNotNull(app.findText("Пригласить в Velreno"));
        contacts.scrollToPosition(0);
        app.idle();
        app.tap("Борис Петров");
        for (int i = 0; i < 10 && !app.fields().get(0).isEnabled(); i++) app.idle(); // connecting to the chat server
        assertTrue("Not connected to the chat server\n" + app.dump(), app.fields().get(0).isEnabled());
        app.type(0, "Привет, Борис");
        inputButton(app).performClick();
        app.idle();
        Message got = borisInbox.poll(10, TimeUnit.SECONDS);
        assertNotNull("Boris got nothing\n" + app.dump(), got);
        assertEquals("Привет, Борис", got.getBody());
        assertNotNull(app.findText("Привет, Борис"));

        // Boris answers as the app sends: a chat message to Anna's address.
        EntityBareJid annaAddress = got.getFrom().asEntityBareJidIfPossible();
        send(borisConnection, annaAddress, "Привет, Анна!");
        for (int i = 0; i < 5 && app.findText("Привет, Анна!") == null; i++) app.idle();
        assertNotNull("The reply doesn't show\n" + app.dump(), app.findText("Привет, Анна!"));

        // Anna leaves the app for a moment and comes back: she is online again, and Boris's next message reaches her.
        app.background(Duration.ofSeconds(30));
        if (app.pinPad() != null) app.enterPin(AppDriver.PIN);
        Thread.sleep(2500); // past the 2 s that the app's presence change waits
        send(borisConnection, annaAddress, "Ты тут?");
        for (int i = 0; i < 3 && app.findText("Ты тут?") == null; i++) app.idle();
        assertNotNull("A message after a return doesn't show\n" + app.dump(), app.findText("Ты тут?"));

        // A money transfer from the chat: the money moves, Boris gets the transfer message, the chat shows it once.
        inputButton(app).performClick(); // with the input empty, the button opens the transfer
        app.idle();
        app.type(0, "1500");
        app.tap("Перевести 1500");
        assertNotNull(app.findText("Перевод 1500 ₸ выполнен"));
        app.tap("Close");
        assertEquals(new BigDecimal("3500.00"), store.accounts.get(annaRole.accountId).main);
        assertEquals(new BigDecimal("1500.00"), store.accounts.get(boris.roles.get(0).accountId).main);
        Message transfer = borisInbox.poll(10, TimeUnit.SECONDS);
        assertNotNull(transfer);
        assertTrue(transfer.toXML().toString(), transfer.toXML().toString().contains("amount='1500.00'"));
        assertNotNull(app.findText("Перевод 1500 ₸"));
        RecyclerView messages = AppDriver.find(app.activity().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(4, messages.getAdapter().getItemCount());

        // The contact's details, from the chat's title; their number opens the phone's dialer.
        app.tap("Борис Петров");
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+77017654321"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        app.tap("+7 (701) 765 4321");
        assertTrue("The number isn't dialled\n" + app.dump(), app.startedOutside().stream().anyMatch(dial::filterEquals));
        borisConnection.disconnect();
    }

    @Test
    public void aGroupOfTwoContactsGetsTheMessagesOfItsMembers() throws Exception {
        Store store = server.store();
        Store.User olga = store.addClient("77051110000", "Secret123", "Ольга", "Нурланова");
        olga.roles.get(0).permissions.put("VIEW_CHAT", true);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Member galina = new Member(store.addClient("77052223344", "Secret1", "Галина", "Ким"));
        Member damir = new Member(store.addClient("77055556677", "Secret2", "Дамир", "Омаров"));

        AppDriver app = AppDriver.loginAs("77051110000", "Secret123");
        app.tap("Chat");
        click(app, "fab_contacts");
        app.tap("Создать группу");
        assertNull("Done before a member is picked", app.findText("Готово"));
        app.type(0, "гал"); // a part of the name finds the contact
        assertNull("A contact that doesn't match shows\n" + app.dump(), app.findText("Дамир Омаров"));
        app.tap("Галина Ким");
        app.tap("Дамир Омаров");
        app.tapMenu("Готово");
        assertNull("Done before the group has a name", app.findText("Готово"));
        app.type(0, "Дача");
        // Done, and back at once: the user has left before the group is made, and no chat opens over the members.
        Toolbar toolbar = AppDriver.find(app.activity().getWindow().getDecorView(), Toolbar.class);
        toolbar.getMenu().performIdentifierAction(kz.velreno.R.id.action_done, 0);
        app.activity().onBackPressed();
        app.idle();
        assertNull("A chat opens after the user left\n" + app.dump(), app.findText("Участников: 3"));
        app.tapMenu("Готово");
        app.type(0, "Дача");
        app.tapMenu("Готово");
        assertNotNull("The group's chat doesn't show\n" + app.dump(), app.findText("Участников: 3"));
        app.type(0, "Всем привет");
        inputButton(app).performClick();
        app.idle();
        Message heard = galina.heard.poll(10, TimeUnit.SECONDS);
        assertEquals("Всем привет", heard.getBody());
        assertEquals("Всем привет", damir.heard.poll(10, TimeUnit.SECONDS).getBody());

        // Galina answers in the room; the group shows the two messages, each once.
        MultiUserChatManager.getInstanceFor(galina.connection).getMultiUserChat(heard.getFrom().asEntityBareJidIfPossible())
                .sendMessage("Привет, Ольга");
        for (int i = 0; i < 5 && app.findText("Привет, Ольга") == null; i++) app.idle();
        assertNotNull("The member's answer doesn't show\n" + app.dump(), app.findText("Привет, Ольга"));
        assertEquals(2, AppDriver.find(app.activity().getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        // Her answer starts a run of hers: it shows under her name once her contact has come.
        for (int i = 0; i < 5 && app.findText("Галина Ким") == null; i++) app.idle();
        assertNotNull("The member's name doesn't show over her answer\n" + app.dump(), app.findText("Галина Ким"));

        // The group's details, from its title: its members.
        app.tap("Дача");
        assertNotNull("The group's members don't show\n" + app.dump(), app.findText("+7 (705) 222 3344"));
        assertNotNull(app.findText("+7 (705) 555 6677"));
    }

    @Test
    public void anInvitationToAGroupBringsItsMessages() throws Exception {
        Store store = server.store();
        Store.User zhanna = store.addClient("77071110000", "Secret123", "Жанна", "Алиева");
        zhanna.roles.get(0).permissions.put("VIEW_CHAT", true);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Member erlan = new Member(store.addClient("77079990000", "Secret3", "Ерлан", "Сеитов"));

        AppDriver app = AppDriver.loginAs("77071110000", "Secret123");
        app.tap("Chat");
        // Erlan's app makes a group and invites Zhanna: hers joins it, and the group's messages show in her chats.
        MultiUserChat room = MultiUserChatManager.getInstanceFor(erlan.connection)
                .getMultiUserChat(JidCreate.entityBareFrom("sosedi@conference." + ChatServer.DOMAIN));
        room.create(Resourcepart.from(erlan.connection.getUser().getLocalpart().toString()));
        Form settings = room.getConfigurationForm().createAnswerForm();
        settings.setAnswer("muc#roomconfig_membersonly", true); // as the app makes its groups
        room.sendConfigurationForm(settings);
        room.invite(JidCreate.entityBareFrom(zhanna.roles.get(0).id + "@" + ChatServer.DOMAIN), "");
        room.changeSubject("Соседи");
        for (int i = 0; i < 5 && app.findText("Соседи") == null; i++) app.idle(); // her app has joined the group
        room.sendMessage("Собрание в семь");
        for (int i = 0; i < 5 && app.findText("Собрание в семь") == null; i++) app.idle();
        app.tap("Соседи");
        assertNotNull("The group's message doesn't show\n" + app.dump(), app.findText("Собрание в семь"));
    }

    /** Another user of the app, on the chat server; their app joins each room they are invited to. */
    private static final class Member {
        final XMPPTCPConnection connection;
        /** The messages of the rooms they are in. */
        final BlockingQueue<Message> heard = new LinkedBlockingQueue<>();

        Member(Store.User user) throws Exception {
            String name = String.valueOf(user.roles.get(0).id);
            chat.createAccount(name, "chat-" + name);
            connection = new XMPPTCPConnection(chat.configuration(name, "chat-" + name));
            connection.connect().login();
            MultiUserChatManager.getInstanceFor(connection).addInvitationListener((c, room, inviter, reason, password, message, invite) ->
                    new Thread(() -> {
                        try {
                            room.addMessageListener(m -> { if (m.getBody() != null) heard.add(m); });
                            room.join(Resourcepart.from(name));
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }).start());
        }
    }

    /** The message screen's shown input button: send while there is text, money transfer while there is none. */
    private static View inputButton(AppDriver app) {
        return AppDriver.find(app.activity().getWindow().getDecorView(), ViewFlipper.class).getCurrentView();
    }

    private static void send(XMPPTCPConnection from, EntityBareJid to, String text) throws Exception {
        Message message = new Message(to, Message.Type.chat);
        message.setBody(text);
        from.sendStanza(message);
    }

    /** Taps the shown view with the id (a button that shows no text). */
    private static void click(AppDriver app, String id) {
        int res = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "kz.velreno");
        View view = app.activity().findViewById(res);
        assertNotNull("No view #" + id + "\n" + app.dump(), view);
        view.performClick();
        app.idle();
    }
}
