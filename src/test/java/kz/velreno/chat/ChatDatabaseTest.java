/*
 * Exercises the chat's Room database through its DAOs. Each test starts from a freshly built
 * file-backed database and ends by closing and deleting it. The helpers create rows in the order
 * the schema links them: an entity row comes first, and its generated id then keys the contact,
 * conversation or group row. The tests check four things: stored data survives reopening the file,
 * messages page newest first and continue from a date, a live conversation query emits again after
 * an update, and group membership pairs resolve to contacts.
 */
package kz.velreno.chat;

import kz.velreno.AppTestRunner;
import android.content.Context;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.threeten.bp.Instant;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.subscribers.TestSubscriber;
import kz.velreno.chat.db.bundle.ContactBundle;
import kz.velreno.chat.db.bundle.ConversationBundle;
import kz.velreno.chat.db.bundle.GroupBundle;
import kz.velreno.chat.db.entity.DbChatContact;
import kz.velreno.chat.db.entity.DbChatConversation;
import kz.velreno.chat.db.entity.DbChatEntity;
import kz.velreno.chat.db.entity.DbChatGroup;
import kz.velreno.chat.db.entity.DbChatMessage;
import kz.velreno.chat.db.entity.DbChatPair;
import kz.velreno.chat.model.XmppAddress;
import kz.velreno.data.db.VelrenoDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The chat's Room database (VelrenoDatabase and its DAOs) on Robolectric's SQLite. */
@RunWith(AppTestRunner.class)
public class ChatDatabaseTest {

    /**
     * Addresses shared by all tests. ME is passed as the local side of every conversation the
     * helpers create, and the owner-filtered queries below are called with it.
     */
    private static final XmppAddress ME = XmppAddress.Factory.parseOrNull("100@localhost");
    private static final XmppAddress ANNA = XmppAddress.Factory.parseOrNull("201@localhost");
    private static final XmppAddress BORIS = XmppAddress.Factory.parseOrNull("202@localhost");
    private static final XmppAddress ROOM = XmppAddress.Factory.parseOrNull("team@conference.localhost");

    private Context context;
    private VelrenoDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Main-thread queries are allowed so DAO calls and blockingGet can run directly on the
        // test thread. A named file is used rather than an in-memory database so that one test can
        // close it and build it again over the same data.
        db = Room.databaseBuilder(context, VelrenoDatabase.class, "chat-test.db").allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        // The database is closed before its file is deleted. Every test reuses the same file name,
        // so deleting it keeps one test's rows out of the next.
        db.close();
        context.deleteDatabase("chat-test.db");
    }

    private long addContact(XmppAddress chatId, String phone, String firstName) {
        DbChatEntity entity = new DbChatEntity(null, chatId, "https://img/" + phone + "-thumb", null);
        long id = db.entityDao().insert(entity);
        db.contactDao().insert(new DbChatContact(id, firstName, null, null, null, phone));
        return id;
    }

    /**
     * Creates a conversation owned by ME with the given remote entity and returns its generated
     * row id, which messages use as their conversation id.
     */
    private long addConversation(long remoteEntityId) {
        return db.conversationDao().insert(new DbChatConversation(null, ME, remoteEntityId, 0, null));
    }

    /**
     * Every message built here has type "chat" and ANNA as author. Only the id, text, date and
     * conversation differ between calls.
     */
    private DbChatMessage message(String id, long conversationId, Instant date, String text) {
        DbChatMessage message = new DbChatMessage();
        message.messageId = id;
        message.setText(text);
        message.date = date;
        message.messageType = "chat";
        message.authorChatId = ANNA;
        message.setConversationId(conversationId);
        return message;
    }

    @Test
    public void storedContactIsFoundAfterTheDatabaseIsOpenedAgain() {
        // Closing and building again over the same file proves the contact was written to disk
        // rather than only held by the open instance.
        addContact(ANNA, "77011234567", "Анна");
        db.close();
        db = Room.databaseBuilder(context, VelrenoDatabase.class, "chat-test.db").allowMainThreadQueries().build();

        ContactBundle found = db.contactDao().findContact(ANNA);
        assertNotNull(found);
        assertEquals("77011234567", found.contact.getPhoneNumber());
        assertEquals("Анна", found.toContact().getTitle());
        assertEquals(ANNA, found.entity.getChatId());
        assertNull(db.contactDao().findContact(BORIS));
        // Of the two numbers asked for, only the stored one matches, so exactly one bundle comes
        // back.
        assertEquals(1, db.contactDao().findByPhoneNumbers(Arrays.asList("77011234567", "77000000000")).size());
    }

    @Test
    public void messagesComeInPagesOfTwentyFiveNewestFirst() {
        long conversation = addConversation(addContact(ANNA, "77011234567", "Анна"));
        Instant start = Instant.parse("2026-12-01T10:00:00Z");
        // Inserts thirty messages m0 to m29, one minute apart. m29 is the newest at start plus 29
        // minutes.
        for (int i = 0; i < 30; i++) {
            assertTrue(db.messageDao().insert(message("m" + i, conversation, start.plusSeconds(60L * i), "text " + i)) > 0);
        }
        // The same message id is stored once.
        assertEquals(-1L, db.messageDao().insert(message("m3", conversation, start, "again")));
        // Counting by message id confirms the duplicate left a single row, and an unknown id
        // counts zero.
        assertEquals(1, db.messageDao().countMessages("m3"));
        assertEquals(0, db.messageDao().countMessages("m99"));

        List<DbChatMessage> first = db.messageDao().observeMessages(conversation).blockingGet();
        // The first page is capped at 25 rows ordered newest first, so it runs from m29 down to m5
        // (29 − 5 + 1 = 25).
        assertEquals(25, first.size());
        assertEquals("m29", first.get(0).messageId);
        assertEquals("m5", first.get(24).messageId);

        // Asking from m5's date returns the five older rows m4 to m0. m5 itself is excluded, and
        // 25 + 5 covers all 30 messages.
        List<DbChatMessage> rest = db.messageDao().observeMessagesSince(conversation, first.get(24).date).blockingGet();
        assertEquals(5, rest.size());
        assertEquals("m4", rest.get(0).messageId);
        assertEquals("m0", rest.get(4).messageId);
        assertEquals(ANNA, rest.get(4).authorChatId);
    }

    @Test
    public void conversationListFollowsTheLastMessage() throws InterruptedException {
        long anna = addContact(ANNA, "77011234567", "Анна");
        long conversationId = addConversation(anna);

        // Subscribing through test() keeps the query live. The first emission holds the
        // conversation with no last message yet.
        TestSubscriber<List<ConversationBundle>> conversations = db.conversationDao().observeConversations(ME).test();
        conversations.awaitCount(1);
        ConversationBundle initial = conversations.values().get(0).get(0);
        assertNull(initial.getLastMessage());
        assertEquals("77011234567", initial.getContact().getPhoneNumber());

        db.messageDao().insert(message("hello-1", conversationId, Instant.now(), "Привет"));
        // The inserted message alone is not linked to the conversation; the conversation row only
        // points at it once its last message id is set and updated.
        DbChatConversation stored = db.conversationDao().loadConversation(ME, ANNA).blockingGet();
        stored.setLastMessageId("hello-1");
        db.conversationDao().update(stored);

        // The new emission arrives on another thread, so the loop polls the latest emitted list
        // every 20 ms for up to 5 s. If no emission carries the message, latest keeps the last one
        // seen and the assertion below fails.
        long deadline = System.currentTimeMillis() + 5000;
        ConversationBundle latest = null;
        while (System.currentTimeMillis() < deadline) {
            List<List<ConversationBundle>> values = conversations.values();
            latest = values.get(values.size() - 1).get(0);
            if (latest.getLastMessage() != null) break;
            TimeUnit.MILLISECONDS.sleep(20);
        }
        assertNotNull(latest.getLastMessage());
        assertEquals("Привет", latest.getLastMessage().getText());
        conversations.dispose();
    }

    @Test
    public void groupListsItsMembersAndShowsForTheLocalChat() {
        long anna = addContact(ANNA, "77011234567", "Анна");
        long boris = addContact(BORIS, "77017654321", "Борис");
        // The group is an entity row without a thumbnail. Its group row is keyed by that entity
        // id, and each pair links the group to one member's entity id.
        long groupId = db.entityDao().insert(new DbChatEntity(null, ROOM, null, null));
        db.groupDao().insert(new DbChatGroup(groupId, "Команда"));
        db.pairDao().insert(new DbChatPair(groupId, anna));
        db.pairDao().insert(new DbChatPair(groupId, boris));
        // Without a conversation between ME and the group, observeGroups(ME) would have no row to
        // return.
        addConversation(groupId);

        // Looking the group up by its address resolves both pairs to contact bundles.
        List<ContactBundle> members = db.groupDao().observeContacts(ROOM).blockingGet();
        assertEquals(2, members.size());
        assertTrue(members.stream().anyMatch(m -> m.contact.getPhoneNumber().equals("77017654321")));

        List<GroupBundle> groups = db.groupDao().observeGroups(ME).blockingGet();
        assertEquals(1, groups.size());
        assertEquals("Команда", groups.get(0).toGroupChat().getTitle());
        assertEquals(ROOM, groups.get(0).toGroupChat().getChatId());
        assertNotNull(db.groupDao().findGroup(ROOM));
    }
}
