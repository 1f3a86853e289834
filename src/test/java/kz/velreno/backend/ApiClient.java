package kz.velreno.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Base64;
import java.util.Map;

import kz.velreno.data.api.response.ApiResponse;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Requests to the stand-in shaped as the app's Retrofit interfaces declare them: through the interface itself where
 * it is in the build (retrofit()), else as plain OkHttp requests with the same path, method and body.
 */
class ApiClient {

    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    static final Gson GSON = new Gson();

    private final String baseUrl;
    private final OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
    /** The bearer token sent with every request, as the app's auth interceptor adds it; null for none. */
    String token;

    ApiClient(BackendServer server) {
        this.baseUrl = server.url();
    }

    /** The app's Retrofit interface, against the stand-in, with this client's token. */
    <T> T retrofit(Class<T> api) {
        OkHttpClient withToken = http.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            if (token != null) request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            return chain.proceed(request);
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(withToken)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api);
    }

    /** AuthApi.requestOAuthToken: a form post under the client's Basic header; answers status and body. */
    Answer token(Map<String, String> fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        fields.forEach(form::add);
        String basic = Base64.getEncoder().encodeToString("velreno-android:secret".getBytes());
        return send(new Request.Builder().url(baseUrl + "authorization/oauth/token")
                .header("Authorization", "Basic " + basic).post(form.build()));
    }

    Answer get(String path) throws IOException {
        return send(request(path).get());
    }

    Answer post(String path, Object body) throws IOException {
        return send(request(path).post(RequestBody.create(JSON, GSON.toJson(body))));
    }

    Answer post(String path, Object body, String paymentUuid) throws IOException {
        return send(request(path).header("X-Velreno-Payment-UUID", paymentUuid)
                .post(RequestBody.create(JSON, GSON.toJson(body))));
    }

    Answer postForm(String url, Map<String, String> fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        fields.forEach(form::add);
        return send(new Request.Builder().url(url).post(form.build()));
    }

    private Request.Builder request(String path) {
        Request.Builder builder = new Request.Builder().url(baseUrl + path);
        if (token != null) builder.header("Authorization", "Bearer " + token);
        return builder;
    }

    private Answer send(Request.Builder request) throws IOException {
        try (Response response = http.newCall(request.build()).execute()) {
            return new Answer(response.code(), response.body() == null ? "" : response.body().string(), response.header("Location"));
        }
    }

    /** An answer: its status, body, and where it redirects. */
    static class Answer {
        final int code;
        final String body;
        final String location;

        Answer(int code, String body, String location) {
            this.code = code;
            this.body = body;
            this.location = location;
        }

        /** The body read as the app reads it: ApiResponse of the content class. */
        <T> ApiResponse<T> envelope(Type content) {
            return GSON.fromJson(body, TypeToken.getParameterized(ApiResponse.class, content).getType());
        }

        <T> T as(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }
}
