package kz.velreno.config;

/**
 * Addresses of the partner web services that CustomWebViewActivity opens (each page's entry and the
 * exit page it returns to once an order is to be paid), and the names of the headers that carry the
 * user's identity to them (WebViewFactory, WebViewConfig, BillWebViewClient).
 */
public final class ApiEndpoints {

    public static final String HEADER_TOKEN = "X-Token";
    public static final String HEADER_USER_ID = "X-User-Id";
    public static final String HEADER_EMAIL = "X-Email";
    public static final String HEADER_FULL_NAME = "X-Full-Name";
    public static final String HEADER_BRANCH_ID = "X-Branch-Id";
    public static final String HEADER_ROLE_ID = "X-Role-Id";
    public static final String HEADER_CITY_ID = "X-City-Id";
    public static final String HEADER_AVATAR_URL = "X-Avatar-Url";
    public static final String HEADER_REDIRECT_URL = "X-Redirect-Url";

    public static final String foodRegistrationUrl = "https://food.app.example/registration";
    public static final String foodOutUrl = "https://food.app.example/out";

    public static final String martRegistrationUrl = "https://mart.app.example/registration";
    public static final String mart2AuthUrl = "https://mart.app.example/v2/auth";
    public static final String martOutUrl = "https://mart.app.example/out";

    public static final String beautyUrl = "https://beauty.app.example/";
    public static final String BEAUTY_EXIT_URL = "https://beauty.app.example/out";

    public static final String pharmaUrl = "https://pharma.app.example/";

    private ApiEndpoints() {
    }
}
