/*
 * Makes a real Retrofit call through the app's SmsApi against a local BackendServer, then hands
 * the raw retrofit2 Response to ResponseParser.toResult to check the Result it builds. The server
 * is started before each test and closed after it. Without a token, the server answers 401; this
 * must become a failure that carries the code, a message and the request URL, and keeps them when
 * mapped to another type. With a token from a password grant, the call succeeds with no code or
 * message.
 */
package kz.velreno.api.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kz.velreno.api.service.SmsApi;
import kz.velreno.backend.BackendServer;
import kz.velreno.data.api.request.SmsRequest;
import kz.velreno.data.api.response.ApiResponse;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's answers from the server, read by ResponseParser as the repositories read them: a Retrofit interface of
 * the app called against the backend stand-in, its Response handed to toResult.
 */
public class ResponseParserTest {

    private final Gson gson = new Gson();
    private final ResponseParser parser = new ResponseParser(gson);
    /**
     * Set in startServer before each test and closed in stopServer after it, so it is usable only
     * inside a test.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.close();
    }

    private SmsApi smsApi(String token) {
        // The interceptor adds a Bearer Authorization header only when a token is given; with null
        // the request goes out without one, which is how the refused case is produced.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            if (token != null) request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            return chain.proceed(request);
        }).build();
        // Uses the RxJava2 adapter so sendSms returns an Rx type read with blockingGet. The Gson
        // converter shares the parser's Gson instance.
        return new Retrofit.Builder()
                .baseUrl(server.url())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(SmsApi.class);
    }

    @Test
    public void refusedCallBecomesFailureWithServerMessageCodeAndRequestUrl() {
        retrofit2.Response<ApiResponse<Object>> response = smsApi(null).sendSms(new SmsRequest("op-1")).blockingGet();

        Result<Object> result = parser.toResult(response);

        assertTrue(result.isFailure());
        assertEquals(Integer.valueOf(401), result.getCode());
        assertTrue(result.getMessage() != null && !result.getMessage().isEmpty());
        // The detail is the base URL plus the path v3/sms; Retrofit requires the base URL to end
        // with a slash, so plain concatenation matches.
        assertEquals(server.url() + "v3/sms", result.getDetail());
        // Mapping a failure to another type keeps what the screen shows about it.
        Result<String> mapped = result.mapToType(value -> "unused");
        // The mapped value is never checked; only the failure's fields must carry over.
        assertTrue(mapped.isFailure());
        assertEquals(result.getMessage(), mapped.getMessage());
        assertEquals(Integer.valueOf(401), mapped.getCode());
    }

    @Test
    public void acceptedCallWithoutContentIsSuccessWithNullValue() throws Exception {
        // The client must exist in the server's store before the password grant can issue a token
        // for it.
        server.store().addClient("77011112233", "secret1", "Aigerim", "Sadykova");
        String token = passwordToken("77011112233", "secret1");

        retrofit2.Response<ApiResponse<Object>> response = smsApi(token).sendSms(new SmsRequest("op-2")).blockingGet();
        Result<Object> result = parser.toResult(response);

        assertTrue(result.isSuccess());
        // A success carries neither a code nor a message, unlike the 401 failure in the test
        // above.
        assertNull(result.getCode());
        assertNull(result.getMessage());
    }

    /**
     * Gets an access token by an OAuth2 password grant. It posts grant_type, username and password
     * as a form to authorization/oauth/token with Basic client credentials, then reads
     * access_token from the JSON body.
     */
    private String passwordToken(String phone, String password) throws Exception {
        FormBody form = new FormBody.Builder()
                .add("grant_type", "password").add("username", phone).add("password", password).build();
        Request request = new Request.Builder().url(server.url() + "authorization/oauth/token")
                .header("Authorization", okhttp3.Credentials.basic("app", "secret")).post(form).build();
        // try-with-resources closes the response; the body is read into a string before that
        // happens.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
    }
}
