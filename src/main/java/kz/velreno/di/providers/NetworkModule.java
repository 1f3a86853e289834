/*
 * Builds networking objects: an OkHttpClient with three interceptors and a disk cache, a plain
 * OkHttpClient with neither, a Gson with many type adapters, and an ImageLoader that is also
 * installed globally. The only instance state is the constructor's context, which is used for the
 * cache directory. Every method creates new objects on each call. HttpClientFactory in this
 * package calls buildOkHttpClient.
 */
package kz.velreno.di.providers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kz.velreno.common.extensions.TimeKt;
import kz.velreno.data.api.gsonadapters.BooleanTypeAdapter;
import kz.velreno.data.api.gsonadapters.DateTimeAdapter;
import kz.velreno.data.api.gsonadapters.DayOfWeekAdapter;
import kz.velreno.data.api.gsonadapters.GenderAdapter;
import kz.velreno.data.api.gsonadapters.GeoPointAdapter;
import kz.velreno.data.api.gsonadapters.LocalDateAdapter;
import kz.velreno.data.api.gsonadapters.LocalTimeAdapter;
import kz.velreno.data.api.gsonadapters.MonthAdapter;
import kz.velreno.data.api.gsonadapters.NullSkippingTypeAdapter;
import kz.velreno.data.api.gsonadapters.PeriodAdapter;
import kz.velreno.data.api.gsonadapters.QrResultDeserializer;
import kz.velreno.data.api.gsonadapters.TrimmingStringSerializer;
import kz.velreno.data.api.gsonadapters.ZoneOffsetAdapter;
import kz.velreno.data.entity.core.Gender;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.payment.QrResult;
import kz.velreno.data.provider.imageloader.GlideImageLoader;
import kz.velreno.data.provider.imageloader.ImageLoader;
import kz.velreno.net.interceptor.HeaderInterceptor;
import kz.velreno.net.interceptor.RefreshingAuthInterceptor;
import kz.velreno.net.interceptor.RetryInterceptor;
import kz.velreno.ui.module.map.util.GeoPoint;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * Module to provide network related dependencies.
 */
public class NetworkModule {

    /**
     * Max size of the OkHttp Cache, which OkHttp reads as bytes; the value is whatever
     * TimeKt.secondsToMicros(10) returns.
     */
    private static final long cacheSize = TimeKt.secondsToMicros(10);

    /**
     * Used only for getCacheDir in buildOkHttpClient; createImageLoader takes its own context
     * parameter instead.
     */
    private Context context;

    public NetworkModule(Context context) {
        this.context = context;
    }

    OkHttpClient buildOkHttpClient(RefreshingAuthInterceptor authInterceptor,
                                   HeaderInterceptor headerInterceptor, RetryInterceptor retryInterceptor) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The timeouts are connect 10 s, read 60 s and write 30 s. buildUncachedHttpClient repeats
        // the same values, so change both methods together.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        // A list holding only HTTP/1.1 stops OkHttp from negotiating HTTP/2 with servers.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));

        // Application interceptors run in the order they are added, so each request passes the
        // header interceptor, then auth, then retry on its way out.
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(authInterceptor);

        builder.addInterceptor(retryInterceptor);

        // A new Cache on the app's cache directory is created on every call, so each client built
        // here carries its own Cache object.
        builder.cache(new Cache(this.context.getCacheDir(), cacheSize));

        return builder.build();
    }

    Gson buildGson() {
        BooleanTypeAdapter booleanTypeAdapter = new BooleanTypeAdapter();
        GsonBuilder builder = new GsonBuilder();
        // Null fields are written as JSON null instead of being omitted.
        builder.serializeNulls();

        // Registered for both the boxed Boolean and the primitive boolean, so both kinds of field
        // go through this one adapter instance.
        builder.registerTypeAdapter(Boolean.class, booleanTypeAdapter);
        builder.registerTypeAdapter(Boolean.TYPE, booleanTypeAdapter);

        builder.registerTypeAdapter(String.class, new TrimmingStringSerializer());

        builder.registerTypeAdapter(Gender.class, new GenderAdapter());
        builder.registerTypeAdapter(QrResult.class, new QrResultDeserializer());

        builder.registerTypeAdapter(Money.class, new kz.velreno.data.api.gsonadapters.MoneyAdapter());
        builder.registerTypeAdapter(GeoPoint.class, new GeoPointAdapter());
        builder.registerTypeAdapterFactory(NullSkippingTypeAdapter.FACTORY);

        // Gson picks an adapter by the declared class of a field, so each threeten class below
        // uses exactly the adapter instance registered beside it.
        builder.registerTypeAdapter(org.threeten.bp.Instant.class, new DateTimeAdapter());
        builder.registerTypeAdapter(org.threeten.bp.OffsetDateTime.class, new PeriodAdapter());
        builder.registerTypeAdapter(org.threeten.bp.LocalDate.class, new LocalDateAdapter());
        builder.registerTypeAdapter(org.threeten.bp.OffsetTime.class, new LocalTimeAdapter());
        builder.registerTypeAdapter(org.threeten.bp.Duration.class, new ZoneOffsetAdapter());
        builder.registerTypeAdapter(org.threeten.bp.Month.class, new MonthAdapter());
        builder.registerTypeAdapter(org.threeten.bp.DayOfWeek.class, new DayOfWeekAdapter());

        return builder.create();
    }

    ImageLoader createImageLoader(Context context) {
        ImageLoader imageLoader = new GlideImageLoader(context);
        // Side effect: the new loader replaces whatever ImageLoader.Companion held, so after two
        // calls the second loader is the one installed globally.
        ImageLoader.Companion.setInstance(imageLoader);
        return imageLoader;
    }

    /**
     * Same timeouts and protocol as buildOkHttpClient, but with no interceptors and no cache.
     */
    OkHttpClient buildUncachedHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));

        return builder.build();
    }

}
