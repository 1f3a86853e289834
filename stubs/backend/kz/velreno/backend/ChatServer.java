/*
 * Stand-in for the app's chat server: Debian's prosody, started on this machine with the configuration in
 * stubs/prosody (TLS with a localhost certificate, everything in memory, in-band registration). The backend stand-in
 * creates a chat account on it when a user first asks for the chat password, as the real server provisions one.
 */
package kz.velreno.backend;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.parts.Localpart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * {@code ChatServer chat = ChatServer.start();} runs prosody on a free port of 127.0.0.1 until {@code chat.close()},
 * and sets the settings that point the app at it: the system properties velreno.xmpp.domain, velreno.xmpp.host and
 * velreno.xmpp.port.
 */
public class ChatServer implements AutoCloseable {

    public static final String DOMAIN_PROPERTY = "velreno.xmpp.domain";
    public static final String HOST_PROPERTY = "velreno.xmpp.host";
    public static final String PORT_PROPERTY = "velreno.xmpp.port";

    public static final String DOMAIN = "localhost";
    private static final String HOST = "127.0.0.1";

    private static volatile ChatServer running;

    private final Process process;
    private final File dir;
    private final int port;

    private ChatServer(Process process, File dir, int port) {
        this.process = process;
        this.dir = dir;
        this.port = port;
    }

    /** The chat server this process started and has not closed, or null. */
    public static ChatServer running() {
        return running;
    }

    public static ChatServer start() {
        File config = new File(projectDir(), "stubs/prosody/prosody.cfg.lua");
        try {
            int port = freePort();
            File dir = Files.createTempDirectory("velreno-prosody").toFile();
            ProcessBuilder builder = new ProcessBuilder("prosody", "-F", "--config", config.getAbsolutePath())
                    .redirectErrorStream(true)
                    .redirectOutput(new File(dir, "console.txt"));
            builder.environment().put("VELRENO_XMPP_PORT", String.valueOf(port));
            builder.environment().put("VELRENO_XMPP_DOMAIN", DOMAIN);
            builder.environment().put("VELRENO_XMPP_DIR", dir.getAbsolutePath());
            Process process = builder.start();
            // A test run that ends without close() still stops the server.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            ChatServer server = new ChatServer(process, dir, port);
            server.awaitPort();
            System.setProperty(DOMAIN_PROPERTY, DOMAIN);
            System.setProperty(HOST_PROPERTY, HOST);
            System.setProperty(PORT_PROPERTY, String.valueOf(port));
            running = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("prosody could not start (is it installed?)", e);
        }
    }

    public int port() {
        return port;
    }

    /** Creates the account username@localhost with the password, by in-band registration. */
    public void createAccount(String username, String password) {
        XMPPTCPConnection connection = new XMPPTCPConnection(configuration(null, null));
        try {
            connection.connect();
            AccountManager accounts = AccountManager.getInstance(connection);
            accounts.createAccount(Localpart.from(username), password);
        } catch (Exception e) {
            throw new IllegalStateException("Could not create the chat account " + username, e);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A connection setup for a client of this server: TLS that trusts the server's certificate, as the app's keystore
     * does. Username and password may be null for an anonymous connection.
     */
    public XMPPTCPConnectionConfiguration configuration(String username, String password) {
        try {
            XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(DOMAIN)
                    .setHostAddress(InetAddress.getByName(HOST))
                    .setPort(port)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                    .setCustomSSLContext(sslContext());
            if (username != null) builder.setUsernameAndPassword(username, password);
            return builder.build();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(projectDir(), "src/main/res/raw/xmpp_keystore"))) {
            keyStore.load(in, "KEYSTORE_PASSWORD".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }

    @Override
    public void close() {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (running == this) {
            running = null;
            System.clearProperty(DOMAIN_PROPERTY);
            System.clearProperty(HOST_PROPERTY);
            System.clearProperty(PORT_PROPERTY);
        }
    }

    private void awaitPort() throws IOException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            if (!process.isAlive()) break;
            try (Socket socket = new Socket(HOST, port)) {
                return;
            } catch (IOException notYet) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        process.destroy();
        File log = new File(dir, "console.txt");
        String output = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
        throw new IOException("prosody did not listen on port " + port + ": " + output);
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            return socket.getLocalPort();
        }
    }

    /** Maven runs the tests in the project directory; the start command too. */
    private static File projectDir() {
        return new File(System.getProperty("user.dir"));
    }
}
