/*
 * Builds a single Retrofit client from the injected OkHttpClient, Gson and the current
 * environment's base URL, then turns that client into typed service proxies. Every provider except
 * provideRetrofit takes a Retrofit and returns retrofit.create for its interface. Those providers
 * can only be called once a Retrofit exists, and all the services they return share its base URL,
 * HTTP client, call adapter and converter. The class keeps no fields: each call builds a new
 * object, and whether an instance is reused is left to whoever calls these methods.
 */
package kz.velreno.di.providers

import com.google.gson.Gson
import kz.velreno.buildinfo.EnvironmentManager
import kz.velreno.api.service.AuthApi
import kz.velreno.api.service.BalanceApi
import kz.velreno.api.service.BankAccountApi
import kz.velreno.api.service.BannerApi
import kz.velreno.api.service.BilimApi
import kz.velreno.api.service.InvoiceApi
import kz.velreno.api.service.RelatedBranchApi
import kz.velreno.api.service.BusApi
import kz.velreno.api.service.BankCardApi
import kz.velreno.api.service.ConfigApi
import kz.velreno.api.service.CategoryApi
import kz.velreno.api.service.ErcApi
import kz.velreno.api.service.FeedbackApi
import kz.velreno.api.service.CouponApi
import kz.velreno.api.service.GasApi
import kz.velreno.api.service.ImpressionApi
import kz.velreno.api.service.InsuranceApi
import kz.velreno.api.service.LoanApi
import kz.velreno.api.service.SmsApi
import kz.velreno.api.service.TransferApi
import kz.velreno.api.service.NotificationApi
import kz.velreno.api.service.BranchApi
import kz.velreno.api.service.ParkingApi
import kz.velreno.api.service.PaymentApi
import kz.velreno.api.service.PromoApi
import kz.velreno.api.service.KairatApi
import kz.velreno.api.service.PromocodeApi
import kz.velreno.api.service.KazAutoZholApi
import kz.velreno.api.service.QrApi
import kz.velreno.api.service.RegistrationApi
import kz.velreno.api.service.BranchSearchApi
import kz.velreno.api.service.ServiceBonusApi
import kz.velreno.api.service.SettingsApi
import kz.velreno.api.service.StatsApi
import kz.velreno.api.service.TicketonApi
import kz.velreno.api.service.OperationsApi
import kz.velreno.api.service.UserApi
import kz.velreno.chat.api.ChatApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * No constructor arguments and no state, so any instance of this class behaves the same as any
 * other and its methods can be called in any order once a Retrofit is available.
 */
class ApiModule {

    /**
     * Retrofit.create returns a runtime proxy implementing the given interface and rejects a class
     * that is not an interface. Each annotated method of the proxy becomes an HTTP request
     * resolved against the Retrofit's base URL and sent through its OkHttpClient.
     */
    fun providePromoApi(retrofit: Retrofit): PromoApi {
        return retrofit.create(PromoApi::class.java)
    }

    fun providePromocodeApi(retrofit: Retrofit): PromocodeApi {
        return retrofit.create(PromocodeApi::class.java)
    }

    fun provideKazAutoZholApi(retrofit: Retrofit): KazAutoZholApi {
        return retrofit.create(KazAutoZholApi::class.java)
    }

    fun provideQrApi(retrofit: Retrofit): QrApi {
        return retrofit.create(QrApi::class.java)
    }

    fun provideRegistrationApi(retrofit: Retrofit): RegistrationApi {
        return retrofit.create(RegistrationApi::class.java)
    }

    /**
     * The base URL is read once, at the moment this runs, from getCurrentEnvironment(). Switching
     * environment afterwards does not change a Retrofit already built, or any service created from
     * it, until this is called again. Retrofit requires that URL to end with a slash, otherwise
     * baseUrl throws IllegalArgumentException.
     */
    fun provideRetrofit(client: OkHttpClient, gson: Gson, appEnvironment: EnvironmentManager): Retrofit {
        // RxJava2CallAdapterFactory lets service methods return RxJava 2 types such as Single or
        // Observable. Created with create() it sets no scheduler, so each request runs on
        // whichever thread subscribes. The Gson converter uses the injected instance, so adapters
        // or naming rules configured on it apply to every request and response body.
        return Retrofit.Builder()
            .baseUrl(appEnvironment.getCurrentEnvironment().baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun provideBranchSearchApi(retrofit: Retrofit): BranchSearchApi {
        return retrofit.create(BranchSearchApi::class.java)
    }

    fun provideServiceBonusApi(retrofit: Retrofit): ServiceBonusApi {
        return retrofit.create(ServiceBonusApi::class.java)
    }

    fun provideSettingsApi(retrofit: Retrofit): SettingsApi {
        return retrofit.create(SettingsApi::class.java)
    }

    fun provideTicketonApi(retrofit: Retrofit): TicketonApi {
        return retrofit.create(TicketonApi::class.java)
    }

    fun provideOperationsApi(retrofit: Retrofit): OperationsApi {
        return retrofit.create(OperationsApi::class.java)
    }

    fun provideStatsApi(retrofit: Retrofit): StatsApi {
        return retrofit.create(StatsApi::class.java)
    }

    fun provideUserApi(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    fun provideAuthApi(retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    fun provideBalanceApi(retrofit: Retrofit): BalanceApi {
        return retrofit.create(BalanceApi::class.java)
    }

    fun provideBankAccountApi(retrofit: Retrofit): BankAccountApi {
        return retrofit.create(BankAccountApi::class.java)
    }

    fun provideBannerApi(retrofit: Retrofit): BannerApi {
        return retrofit.create(BannerApi::class.java)
    }

    fun provideBilimApi(retrofit: Retrofit): BilimApi {
        return retrofit.create(BilimApi::class.java)
    }

    fun provideInvoiceApi(retrofit: Retrofit): InvoiceApi {
        return retrofit.create(InvoiceApi::class.java)
    }

    fun provideRelatedBranchApi(retrofit: Retrofit): RelatedBranchApi {
        return retrofit.create(RelatedBranchApi::class.java)
    }

    fun provideBusApi(retrofit: Retrofit): BusApi {
        return retrofit.create(BusApi::class.java)
    }

    fun provideBankCardApi(retrofit: Retrofit): BankCardApi {
        return retrofit.create(BankCardApi::class.java)
    }

    /**
     * ChatApi comes from the chat package but is built from the same Retrofit, so it targets the
     * same base URL and goes through the same OkHttpClient as the other services.
     */
    fun provideChatApi(retrofit: Retrofit): ChatApi {
        return retrofit.create(ChatApi::class.java)
    }

    fun provideConfigApi(retrofit: Retrofit): ConfigApi {
        return retrofit.create(ConfigApi::class.java)
    }

    fun provideCategoryApi(retrofit: Retrofit): CategoryApi {
        return retrofit.create(CategoryApi::class.java)
    }

    fun provideErcApi(retrofit: Retrofit): ErcApi {
        return retrofit.create(ErcApi::class.java)
    }

    fun provideFeedbackApi(retrofit: Retrofit): FeedbackApi {
        return retrofit.create(FeedbackApi::class.java)
    }

    fun provideCouponApi(retrofit: Retrofit): CouponApi {
        return retrofit.create(CouponApi::class.java)
    }

    fun provideGasApi(retrofit: Retrofit): GasApi {
        return retrofit.create(GasApi::class.java)
    }

    fun provideImpressionApi(retrofit: Retrofit): ImpressionApi {
        return retrofit.create(ImpressionApi::class.java)
    }

    fun provideInsuranceApi(retrofit: Retrofit): InsuranceApi {
        return retrofit.create(InsuranceApi::class.java)
    }

    fun provideLoanApi(retrofit: Retrofit): LoanApi {
        return retrofit.create(LoanApi::class.java)
    }

    fun provideSmsApi(retrofit: Retrofit): SmsApi {
        return retrofit.create(SmsApi::class.java)
    }

    fun provideTransferApi(retrofit: Retrofit): TransferApi {
        return retrofit.create(TransferApi::class.java)
    }

    fun provideNotificationApi(retrofit: Retrofit): NotificationApi {
        return retrofit.create(NotificationApi::class.java)
    }

    fun provideBranchApi(retrofit: Retrofit): BranchApi {
        return retrofit.create(BranchApi::class.java)
    }

    fun provideParkingApi(retrofit: Retrofit): ParkingApi {
        return retrofit.create(ParkingApi::class.java)
    }

    /**
     * As with every provider here, nothing is cached, so a second call yields a second proxy over
     * the same Retrofit.
     */
    fun providePaymentApi(retrofit: Retrofit): PaymentApi {
        return retrofit.create(PaymentApi::class.java)
    }

    fun provideKairatApi(retrofit: Retrofit): KairatApi {
        return retrofit.create(KairatApi::class.java)
    }

}
