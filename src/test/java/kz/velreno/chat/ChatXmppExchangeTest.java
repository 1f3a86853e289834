/*
 * Runs the app's XMPP listener classes between two real logged-in connections on a started chat
 * server. A small ChatConnection holder for each user stores its connection once a Connected state
 * is published and replays states through a BehaviorProcessor. From A, the test sends a plain
 * message and then a transfer message, and checks what arrives on B's incoming stream. It then
 * subscribes A to B's presence and checks for one event kind while B is online and another after B
 * disconnects.
 */
package kz.velreno.chat;

import kz.velreno.AppTestRunner;
import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.subscribers.TestSubscriber;
import kz.velreno.backend.ChatServer;
import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.chat.connection.state.ChatState;
import kz.velreno.chat.message.ChatMessage;
import kz.velreno.chat.message.PlainChatMessage;
import kz.velreno.chat.message.TransferMessage;
import kz.velreno.chat.model.ChatEvent;
import kz.velreno.chat.model.XmppAddress;
import kz.velreno.chat.xmpp.ChatMessageListener;
import kz.velreno.chat.xmpp.LastActivityXmpp;
import kz.velreno.chat.xmpp.RosterPresenceListener;
import kz.velreno.chat.xmpp.StanzaSender;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.moneytransfer.MoneyTransfer;
import kz.velreno.xmpp.setup.XmppSetupKt;
import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.robolectric.RuntimeEnvironment;
import kz.velreno.xmpp.tls.TlsContextFactory;
import java.net.InetAddress;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.*;

/**
 * The chat's XMPP classes against the chat server (prosody): a one-to-one message and a money transfer message reach
 * the other user with their extension, and the roster publishes the other user online, then offline with the last
 * activity. The connection holder here stands where the app's ChatConnectionImpl will, once the app component (which
 * gives it RoleInteractor) runs under Robolectric; the connections are built as ChatControllerImpl builds them (TLS
 * through the app's TlsContextFactory, trusting res/raw/xmpp_keystore).
 */
@RunWith(AppTestRunner.class)
public class ChatXmppExchangeTest {
    /** Holds the connection the way ChatConnectionImpl does. */
    static class Conn implements ChatConnection {
        /**
         * A BehaviorProcessor keeps the latest state, so anything subscribing after a
         * publishStatus call still receives that state.
         */
        final BehaviorProcessor<ChatState> p = BehaviorProcessor.create();
        AbstractXMPPConnection c; XmppAddress me;
        public Flowable<ChatState> getStatuses() { return p; }
        public boolean isConnecting() { return false; }
        public XmppAddress getCurrentUser() { return me; }
        /**
         * Every state is emitted, but only a Connected state replaces the held connection.
         */
        public void publishStatus(ChatState s) { if (s instanceof ChatState.Connected) c = ((ChatState.Connected) s).getConnection(); p.onNext(s); }
        public boolean isLoggedIn() { return false; }
        /**
         * Reports false until a Connected state has been published, and again once that connection
         * closes.
         */
        public boolean isConnected() { return c != null && c.isConnected(); }
        public AbstractXMPPConnection getConnection() { return c; }
    }

    /** As ChatControllerImpl.buildConnection, with the settings ChatServer sets. */
    private static XMPPTCPConnection login(String username, String password) throws Exception {
        // Host, port and domain are read from system properties. Security mode required makes the
        // connection fail unless TLS is negotiated with the SSL context built from the app's
        // resources.
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(username, password)
                .setXmppDomain(System.getProperty("velreno.xmpp.domain"))
                .setHostAddress(InetAddress.getByName(System.getProperty("velreno.xmpp.host")))
                .setPort(Integer.parseInt(System.getProperty("velreno.xmpp.port")))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setCustomSSLContext(new TlsContextFactory(RuntimeEnvironment.getApplication().getResources()).getSslContext())
                .build());
        // Connects and authenticates before returning, so callers get a connection that is ready
        // to send.
        connection.connect().login();
        return connection;
    }

    @Test
    public void messagesAndPresenceGoBetweenTwoUsers() throws Exception {
        // Try-with-resources stops the chat server even when an assertion fails partway through.
        try (ChatServer chat = ChatServer.start()) {
            // Blocks until the app's XMPP setup completes, before any connection is built.
            XmppSetupKt.createSetupCompletable().blockingAwait();
            // With accept_all, B's roster approves A's subscription request without a handler,
            // which the presence checks depend on.
            org.jivesoftware.smack.roster.Roster.setDefaultSubscriptionMode(org.jivesoftware.smack.roster.Roster.SubscriptionMode.accept_all);
            chat.createAccount("501", "a"); chat.createAccount("502", "b");
            XMPPTCPConnection ca = login("501", "a");
            XMPPTCPConnection cb = login("502", "b");
            XmppAddress a = XmppAddress.Factory.ofEntity(ca.getUser()); XmppAddress b = XmppAddress.Factory.ofEntity(cb.getUser());
            Conn conA = new Conn(); conA.me = a; Conn conB = new Conn(); conB.me = b;
            ChatMessageListener la = new ChatMessageListener(conA); ChatMessageListener lb = new ChatMessageListener(conB);
            RosterPresenceListener pa = new RosterPresenceListener(conA, new LastActivityXmpp(conA), new StanzaSender(conA));
            // The listeners obtain their connections only through these published states.
            conA.publishStatus(new ChatState.Connected(a, ca)); conB.publishStatus(new ChatState.Connected(b, cb));
            // Both streams are subscribed before anything is sent, so the first message is
            // captured.
            TestSubscriber<ChatMessage> inB = lb.getIncomingMessages().test();
            TestSubscriber<ChatMessage> outA = la.getOutgoingMessages().test();
            ChatMessage m = new PlainChatMessage.PlainBuilder().setText("Привет").generateId().setLocalChatId(a).setAuthor(a).setTo(b.asBareAddress()).build();
            la.sendMessage(m);
            inB.awaitCount(1);
            ChatMessage got = inB.values().get(0);
            // The message keeps its id across the wire. On B's side it is marked incoming, and its
            // remote chat id is A.
            assertEquals("Привет", got.getText()); assertTrue(got.isIncoming()); assertEquals(a, got.getRemoteChatId()); assertEquals(m.getId(), got.getId());
            // A's outgoing stream emits the sent message exactly once.
            assertEquals(1, outA.valueCount());
            TransferMessage.TransferBuilder tb = new TransferMessage.TransferBuilder();
            // Transfer id 77 and amount 1500 are checked on B's side below to show the extension
            // survived.
            tb.setTransfer(new MoneyTransfer(77L, new Money("1500")));
            tb.setText("перевод").generateId().setLocalChatId(a).setAuthor(a).setTo(b.asBareAddress());
            la.sendMessage(tb.build());
            inB.awaitCount(2);
            ChatMessage t = inB.values().get(1);
            assertTrue(t instanceof TransferMessage);
            assertEquals(77L, ((TransferMessage) t).getTransfer().getId());
            // The amounts are compared with compareTo, and a result of 0 means equal values.
            assertEquals(0, new Money("1500").compareTo(((TransferMessage) t).getTransfer().getAmount()));
            // presence
            TestSubscriber<ChatEvent> pres = pa.getPresences().test();
            // The fixed sleeps give the subscription and the presence query time to travel to the
            // server and back.
            pa.requestSubscription(b.asBareAddress());
            Thread.sleep(1500);
            pa.updatePresence(b.asBareAddress());
            Thread.sleep(500);
            assertTrue(pres.values().stream().anyMatch(e -> e instanceof ChatEvent.ChatEventBare));
            // Disconnecting B must yield an event carrying extra info within 1.5 s.
            cb.disconnect();
            Thread.sleep(1500);
            assertTrue(pres.values().stream().anyMatch(e -> e instanceof ChatEvent.ChatEventWithInfo));
            ca.disconnect();
        }
    }
}
