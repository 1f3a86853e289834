/*
 * Declares members-injection entry points for the network interceptors, the token refresher,
 * messaging and notification services, a network state receiver, the image picker and a
 * CookieCleaner. Callers pass instances they created themselves, and the component fills their
 * members.
 */
package kz.velreno.di.component.data;

import kz.velreno.cookie.CookieCleaner;
import kz.velreno.net.interceptor.HeaderInterceptor;
import kz.velreno.net.interceptor.RefreshingAuthInterceptor;
import kz.velreno.net.interceptor.TokenRefresher;
import kz.velreno.wallet.network.NetworkStateReceiver;
import kz.velreno.files.ImagePickerImpl;
import kz.velreno.data.fcm.FcmService;
import kz.velreno.notification.FcmMessageHandler;
import kz.velreno.ui.common.deeplink.MarkNotificationAsReadService;

public interface ServiceInjector {

    void injectTokenRefresher(TokenRefresher tokenRefresher);

    void injectRefreshingAuthInterceptor(RefreshingAuthInterceptor interceptor);

    void injectHeaderInterceptor(HeaderInterceptor interceptor);

    void injectMarkAsReadService(MarkNotificationAsReadService service);

    /**
     * Fills an existing handler; the component also creates FcmMessageHandler instances through
     * AppInjector.provideFcmMessageHandler.
     */
    void injectFcmHandler(FcmMessageHandler handler);

    void injectFcmService(FcmService service);

    void injectPresenter(NetworkStateReceiver receiver);

    void injectImagePicker(ImagePickerImpl imagePicker);

    void injectActivity(CookieCleaner cookieCleaner);
}
