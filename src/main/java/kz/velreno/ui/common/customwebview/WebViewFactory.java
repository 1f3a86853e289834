/*
 * Builds the request and the toolbar look for an in-app web page chosen by a type string such as
 * TYPE_VELRENO_FOOD. buildRequest maps the type to a URL. For the service types it also fills the
 * config with identity headers and a BillWebViewClient through addUserParams. buildToolbarStyle
 * maps the same type to colors and toolbar flags. Both read the currently selected role, so
 * results follow whatever is selected at call time, and both need the injected fields that the
 * constructor fills.
 */
package kz.velreno.ui.common.customwebview;

import static kz.velreno.config.ApiEndpoints.HEADER_AVATAR_URL;
import static kz.velreno.config.ApiEndpoints.HEADER_BRANCH_ID;
import static kz.velreno.config.ApiEndpoints.HEADER_CITY_ID;
import static kz.velreno.config.ApiEndpoints.HEADER_EMAIL;
import static kz.velreno.config.ApiEndpoints.HEADER_FULL_NAME;
import static kz.velreno.config.ApiEndpoints.HEADER_ROLE_ID;
import static kz.velreno.config.ApiEndpoints.HEADER_TOKEN;
import static kz.velreno.config.ApiEndpoints.HEADER_USER_ID;
import static kz.velreno.config.ApiEndpoints.beautyUrl;
import static kz.velreno.config.ApiEndpoints.foodRegistrationUrl;
import static kz.velreno.config.ApiEndpoints.mart2AuthUrl;
import static kz.velreno.config.ApiEndpoints.martRegistrationUrl;
import static kz.velreno.config.ApiEndpoints.pharmaUrl;

import java.util.HashMap;

import javax.inject.Inject;

import kz.velreno.R;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.buildinfo.FeatureFlags;
import kz.velreno.common.extensions.StringExtensionsKt;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.cookie.TextHelper;
import kz.velreno.preferences.SessionManager;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.entity.core.Role;
import kz.velreno.data.entity.core.User;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.base.BaseActivity;
import kz.velreno.ui.module.services.BillWebViewClient;

// a class for build web view config
public class WebViewFactory {
    /**
     * Filled by field injection during the constructor; null until injectCustomWebView has run.
     */
    @Inject EnvironmentManager configProvider;
    @Inject SessionManager sessionManager;
    @Inject RoleInteractor roleRepository;
    @Inject UserProfileService userRepository;
    @Inject CookieCleaner cookieCleaner;
    @Inject StringProvider stringProvider;

    /**
     * Kept for addUserParams, which makes it the payment handler of each new BillWebViewClient and
     * injects that client with the component.
     */
    private BaseActivity activity;
    private ActivityComponent activityComponent;

    public WebViewFactory(ActivityComponent activityComponent, BaseActivity activity) {
        this.activityComponent = activityComponent;
        this.activity = activity;
        // Must come before any build method is called, since every build method reads the injected
        // fields.
        activityComponent.injectCustomWebView(this);
    }


    /**
     * Fills config with headers describing who is signed in and attaches a fresh URL handler.
     * Identity (user id, email, full name, branch) comes from the selected role's organization
     * when one exists, otherwise from the user profile. Role id, city and avatar are added
     * independently of that choice.
     */
    private void addUserParams(final WebViewConfig config) {
        HashMap<String, String> headers = new HashMap<>();
        User user = userRepository.getUser();

        // The token header takes the value of getPhone() and is skipped when that is null.
        if (userRepository.getPhone() != null) headers.put(HEADER_TOKEN, userRepository.getPhone());

        Role role = roleRepository.getSelectedRole();

        // Organization data wins: when a selected role has an organization, the user's own phone,
        // email and name are not sent even if present.
        if (role != null && role.organization != null) {
            headers.put(HEADER_USER_ID, role.organization.bin);

            if (role.organization.email != null) {
                headers.put(HEADER_EMAIL, role.organization.email);
            }

            if (role.organization.legalName != null) {
                // getBytes() uses the platform default charset, so the Base64 text depends on that
                // charset.
                headers.put(HEADER_FULL_NAME, TextHelper.base64Encode(role.organization.legalName.getBytes()));
            }

            if (role.branchId != null) {
                headers.put(HEADER_BRANCH_ID, String.valueOf(role.branchId));
            }
        } else if (user != null) {
            if (user.getPhoneNumber() != null) {
                headers.put(HEADER_USER_ID, user.getPhoneNumber());
            }

            if (user.getEmail() != null) {
                headers.put(HEADER_EMAIL, user.getEmail());
            }

            if (user.getFullName() != null) {
                headers.put(HEADER_FULL_NAME, TextHelper.base64Encode(user.getFullName().getBytes()));
            }
        }
        // A stored value of 0 is treated as no role and leaves the header out; any other id, e.g.
        // 7, is sent as "7".
        int roleId = sessionManager.getSelectedRole();
        if (roleId != 0) {
            headers.put(HEADER_ROLE_ID, String.valueOf(roleId));
        }

        String avatarUrl = null;
        // City and avatar come only from the user profile, even when organization identity was
        // used above.
        if (user != null) {
            if (user.getCityId() != null) {
                headers.put(HEADER_CITY_ID, String.valueOf(user.getCityId()));
            }

            // The thumbnail is preferred and the full image is the fallback; with neither set, no
            // avatar header is sent.
            if (user.getAvatarThumbnailUrl() != null) {
                avatarUrl = user.getAvatarThumbnailUrl();
            } else if (user.getAvatarFullImageUrl() != null) {
                avatarUrl = user.getAvatarFullImageUrl();
            }


            if (avatarUrl != null) {
                headers.put(HEADER_AVATAR_URL, StringExtensionsKt.toAbsoluteUrl(avatarUrl));
            }
        }

        // A new client is built on every call, given the activity as payment handler and injected
        // before it becomes the config's URL handler.
        BillWebViewClient billWebViewClient = new BillWebViewClient();
        billWebViewClient.setPaymentHandler(activity);
        billWebViewClient.inject(activityComponent);
        config.setUrlHandler(billWebViewClient);
        config.setHeaders(headers);
    }

    // toolbar style customization
    public WebViewStyle buildToolbarStyle(final String type) {
        // Starts from defaults: toolbar and navigation hidden, empty title, null colors. A type
        // not listed below returns these unchanged, and a null type throws NullPointerException
        // from the string switch.
        WebViewStyle style = new WebViewStyle();
        // Read once up front; only the food case uses it.
        Role role = roleRepository.getSelectedRole();

        switch (type) {
            case "TYPE_FAQ":
                // FAQ gets a title and navigation but leaves showToolbar false and sets no colors.
                style.setTitle("FAQ").setShowNavigation(true);
                break;

            case "TYPE_VELRENO_FOOD":
                style.setShowToolbar(true)
                        .setBackgroundColor(stringProvider.getColor(R.color.velrenoFood))
                        .setTintColor(stringProvider.getColor(R.color.velrenoFood))
                        .setTitleColor(stringProvider.getColor(R.color.white))
                        .setIconColor(stringProvider.getColor(R.color.velrenoFoodInactive))
                        .setProgressColor(stringProvider.getColor(R.color.velrenoFoodProgress));


                // Food shows navigation only for a selected client role; with no role selected it
                // stays hidden.
                if (role != null && role.isClient()) {
                    style.setShowNavigation(true);
                }
                break;

            case "TYPE_VELRENO_BEAUTY":
                style.setShowToolbar(true)
                        .setBackgroundColor(stringProvider.getColor(R.color.velrenoBeauty))
                        .setTintColor(stringProvider.getColor(R.color.velrenoBeauty))
                        .setTitleColor(stringProvider.getColor(R.color.white))
                        .setIconColor(stringProvider.getColor(R.color.velrenoBeautyInactive))
                        .setProgressColor(stringProvider.getColor(R.color.velrenoBeautyProgress));
                // falls through to TYPE_VELRENO_PROMO

            case "TYPE_VELRENO_PROMO":
                // Also reached from TYPE_VELRENO_BEAUTY, which keeps its colors and gains navigation
                // here.
                style.setShowToolbar(true).setShowNavigation(true);
                break;

            case "TYPE_VELRENO_MART":
                style.setShowToolbar(true)
                        .setBackgroundColor(stringProvider.getColor(R.color.velrenoMart))
                        .setTintColor(stringProvider.getColor(R.color.velrenoMart))
                        .setTitleColor(stringProvider.getColor(R.color.white))
                        .setIconColor(stringProvider.getColor(R.color.velrenoMartInactive))
                        .setProgressColor(stringProvider.getColor(R.color.velrenoMartProgress))
                        .setShowNavigation(true);

                break;

            case "TYPE_VELRENO_PHARMA":
                // Pharma sets its colors but, unlike the other service types here, never turns
                // navigation on.
                style.setShowToolbar(true)
                        .setBackgroundColor(stringProvider.getColor(R.color.velrenoPharma))
                        .setTintColor(stringProvider.getColor(R.color.velrenoPharma))
                        .setTitleColor(stringProvider.getColor(R.color.white))
                        .setIconColor(stringProvider.getColor(R.color.velrenoPharmaInactive))
                        .setProgressColor(stringProvider.getColor(R.color.velrenoPharmaProgress));
                break;

            case "TYPE_VELRENO_MART_2":
                // Opaque ARGB white in light mode, opaque black otherwise; it becomes the toolbar
                // background alongside a transparent status bar, while tint, title and icon colors
                // stay null.
                int statusBarColor = FeatureFlags.isLightMode() ? 0xFFFFFFFF : 0xFF000000;

                style.setShowToolbar(true)
                        .setBackgroundColor(statusBarColor)
                        .setTransparentStatusBar()
                        .setProgressColor(stringProvider.getColor(R.color.velrenoMartProgress))
                        .setShowNavigation(true);
                break;
        }

        return style;
    }


    // url builder
    public WebViewConfig buildRequest(final String type) {
        // Stays empty for a type not listed below, so an unknown type yields a config with an
        // empty URL and no headers or URL handler.
        String url = "";
        WebViewConfig config = new WebViewConfig();

        switch (type) {
            case "TYPE_FAQ":
                // The FAQ URL comes from the current environment and carries no user headers or
                // handler.
                url = configProvider.getCurrentEnvironment().getFaqUrl();
                break;

            case "TYPE_VELRENO_BEAUTY":
                url = beautyUrl;
                // Each service type gets identity headers and the bill client via addUserParams.
                addUserParams(config);
                break;

            case "TYPE_VELRENO_FOOD":
                url = foodRegistrationUrl;
                addUserParams(config);
                break;

            case "TYPE_VELRENO_MART":
                url = martRegistrationUrl;
                addUserParams(config);
                break;

            case "TYPE_VELRENO_MART_2":
                url = mart2AuthUrl;
                addUserParams(config);
                break;

            case "TYPE_VELRENO_PHARMA":
                url = pharmaUrl;
                addUserParams(config);
                break;
        }

        // Set after the switch so every path, including an unmatched type, gets a URL value.
        config.setUrl(url);
        return config;
    }

}
