/*
 * Stand-in for the Velreno server (the HTTP API under "v3/..." and "authorization/oauth/token" that the app's
 * Retrofit interfaces in kz.velreno.api.service call), which can't be had here. It is not the real server: a small
 * in-process HTTP server on localhost that keeps users, roles, organizations, SMS codes, OAuth tokens, balances,
 * invoices and operations in memory, does each endpoint's work from its request, and answers in the JSON shapes the
 * app's own response classes parse ({"content": ..., "errors": [...], "errorTitle": ...}). Tests and RunApp start
 * it; the system property velreno.server.url then holds its base URL, for the app's base-URL setting to read.
 */
package kz.velreno.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server: {@code BackendServer server = BackendServer.start();} serves on a free port of 127.0.0.1 until
 * {@code server.close()}. Each area of the API is one class in {@link #endpoints()}.
 */
public class BackendServer implements AutoCloseable {

    /** The system property that holds the base URL (ending in "/") of the running stand-in. */
    public static final String URL_PROPERTY = "velreno.server.url";

    /** Every area of the API the stand-in serves. A part of the app adds its own class here. */
    private static List<Endpoints> endpoints() {
        return Arrays.asList(
                new AuthEndpoints(),
                new RegistrationEndpoints(),
                new StartupEndpoints(),
                new UserEndpoints(),
                new BalanceEndpoints(),
                new InvoiceEndpoints(),
                new TopupEndpoints(),
                new BankCardEndpoints(),
                new QrEndpoints(),
                new WithdrawalEndpoints(),
                new StatsEndpoints(),
                new OrganizationEndpoints(),
                new NotificationEndpoints(),
                new FeedbackEndpoints(),
                new ImpressionEndpoints(),
                new BannerEndpoints(),
                new ChatEndpoints(),
                new TransferEndpoints(),
                new CouponEndpoints(),
                new PremiereEndpoints(),
                new TicketonEndpoints(),
                new PromoEndpoints(),
                new PromocodeEndpoints(),
                new BranchSearchEndpoints(),
                new ErcEndpoints(),
                new BilimEndpoints(),
                new KazAutoZholEndpoints(),
                new InsuranceEndpoints(),
                new LoanEndpoints(),
                new BusEndpoints(),
                new ParkingEndpoints(),
                new GasEndpoints()
        );
    }

    private final Store store = new Store();
    private final Routes routes = new Routes();
    private final HttpServer http;
    private final ExecutorService executor;

    private final List<Endpoints> areas = endpoints();

    private BackendServer() throws IOException {
        for (Endpoints area : areas) area.register(routes, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts a server with empty memory on a free port and sets {@link #URL_PROPERTY} to its URL. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            System.setProperty(URL_PROPERTY, server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("The backend stand-in could not start", e);
        }
    }

    /** The base URL, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The server's memory, for a test to set up users, organizations and settings before it drives the app. */
    public Store store() {
        return store;
    }

    /** The area of the API of that class, for a test to set up what only that area keeps (branches on the catalog). */
    public <T extends Endpoints> T area(Class<T> type) {
        for (Endpoints area : areas) if (type.isInstance(area)) return type.cast(area);
        throw new IllegalArgumentException("No such area: " + type.getSimpleName());
    }

    /** The last SMS code sent to the phone, as its owner reads it from the message. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode(phone);
        }
    }

    /** Moves the server's clock on: tokens, SMS codes and deadlines expire by it. */
    public void advanceClock(Duration by) {
        synchronized (store) {
            store.advanceClock(by);
        }
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
        if (url().equals(System.getProperty(URL_PROPERTY))) System.clearProperty(URL_PROPERTY);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getPath();
            synchronized (store) {
                reply = dispatch(method, path, exchange.getRequestURI().getRawQuery(), exchange, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, envelope(null, e.toString(), "Internal server error"));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(String method, String path, String rawQuery, HttpExchange exchange, String body) {
        Routes.Match match = routes.find(method, path);
        if (match == null) return Reply.json(404, envelope(null, "Нет такого адреса: " + path, "Not found"));
        if (match.handler == null) return Reply.json(405, envelope(null, "Метод не поддерживается", "Method not allowed"));
        Call call = new Call(method, path, rawQuery, exchange.getRequestHeaders(), body, match.params, store);
        try {
            Object result = match.handler.handle(call);
            if (result instanceof Reply) return (Reply) result;
            return Reply.json(200, envelope(result, null, null));
        } catch (ApiError e) {
            java.util.Map<String, Object> error = envelope(null, e.getMessage(), e.title);
            if (e.status == 401) {
                // OAuth's own error fields beside the envelope, for a token refresher that reads them.
                error.put("error", "invalid_token");
                error.put("error_description", e.getMessage());
            }
            return Reply.json(e.status, error);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's answer envelope, ApiResponse: content, errors, errorTitle. */
    static java.util.Map<String, Object> envelope(Object content, String error, String title) {
        return Json.obj("content", content, "errors", error == null ? null : List.of(error), "errorTitle", title);
    }
}
