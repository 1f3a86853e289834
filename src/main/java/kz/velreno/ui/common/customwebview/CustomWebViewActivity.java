/*
 * Hosts a configurable WebView screen. Its page, query params, headers and look come from a
 * WebViewFactory keyed by the TYPE intent extra. initMapKit injects dependencies and builds the
 * WebViewConfig and style from the extras, then runs applyPageParams, bindViews and setupWebView
 * in that order, since setup reads the fields the first two fill. The inner WebViewClient sends
 * phone, message and mail links to other apps and enables the back and forward buttons. The inner
 * WebChromeClient drives the progress bar, answers location prompts and opens file or camera
 * pickers, whose results return through onActivityResult under request code 1; shared fields hold
 * the pending callbacks and camera file in between.
 */
package kz.velreno.ui.common.customwebview;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.buildinfo.FeatureFlags;
import kz.velreno.common.extensions.ContextKt;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.core.common.image.ImageLoader;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.BaseActivity;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.ui.widget.customwebview.CustomWebView;
import kz.velreno.cookie.FileUtils;
import logging.core.Logger;

public class CustomWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * CustomWebViewInjector assigns these package-visible fields directly; component.inject in
     * initMapKit fills them.
     */
    @Inject ErrorReporter errorReporter;
    @Inject ImageLoader fileResolver;
    @Inject PermissionChecker permissionManager;
    @Inject SystemUiController styleApplier;
    @Inject PinCodeInput pinCodeInput;
    @Inject WebViewFactory configFactory;
    @Inject StringProvider resourceResolver;

    /**
     * Built in initMapKit and returned by createActivityComponent, so it is null until initMapKit
     * has run.
     */
    private CustomWebViewComponent component;
    private WebViewConfig webViewConfig;
    private WebViewStyle pageParams;
    private String title;
    /**
     * Derived from WebViewStyle in applyPageParams; statusBarColor stays null when the style gives
     * no tint, which keeps onResume from changing the status bar color.
     */
    private boolean hideToolbar, hideBottomBar, statusBarLight;
    private Integer statusBarColor, backgroundColor, textColor, subtleTextColor, accentColor;
    /**
     * fileCallback serves the single-uri openFileChooser path and filesCallback the
     * onShowFileChooser path; onActivityResult answers each and then clears it.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filesCallback;
    /**
     * Camera target created when the chooser opens; the file is deleted if the pick is cancelled,
     * and the uri is returned when the result carries no data string.
     */
    private Uri cameraUri;
    private File cameraFile;

    private CustomWebView webView;
    private TextView titleView;
    private FrameLayout toolbarLayout, refreshButton, closeButton;
    private FrameLayout backButton, forwardButton;
    private Toolbar toolbar;
    private View gradientView;
    private ImageView backIcon, forwardIcon, refreshIcon, closeIcon;
    private LinearLayout bottomBar;
    private ProgressBar progressBar;

    /**
     * Runs only when a TYPE extra is present, so without it every view field stays null.
     */
    private void bindViews() {
        webView = findViewById(R.id.web_view);
        titleView = findViewById(R.id.tv_title);
        toolbarLayout = findViewById(R.id.layout_toolbar);
        toolbar = findViewById(R.id.toolbar);
        gradientView = findViewById(R.id.gradient);
        bottomBar = findViewById(R.id.bottom_bar);
        progressBar = findViewById(R.id.progress_bar);
        refreshButton = findViewById(R.id.custom_refresh);
        closeButton = findViewById(R.id.custom_close);
        backButton = findViewById(R.id.custom_back);
        forwardButton = findViewById(R.id.custom_forward);
        backIcon = findViewById(R.id.custom_back_icon);
        forwardIcon = findViewById(R.id.custom_forward_icon);
        refreshIcon = findViewById(R.id.custom_refresh_icon);
        closeIcon = findViewById(R.id.custom_close_icon);
    }

    @Override
    protected boolean initMapKit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_custom_web_view);

        // The component must be built and injected before configFactory and resourceResolver are
        // used below.
        DaggerCustomWebViewComponent.Builder builder = DaggerCustomWebViewComponent.builder();
        builder.appModule(getAppInjector());
        builder.module(new ActivityModule(this));
        component = builder.build();
        component.inject(this);

        Intent intent = getIntent();
        String type = intent.getStringExtra("TYPE");
        String redirectUrl = intent.getStringExtra("ORDER_URL");
        String promoUrl = intent.getStringExtra("PROMO_URL");
        String token = intent.getStringExtra("TOKEN");
        String roleId = intent.getStringExtra("ROLE_ID");
        String branchId = intent.getStringExtra("BRANCH_ID");

        // Without TYPE nothing is configured and no view is bound; onBackPressed then finds
        // webView null and uses the default back handling.
        if (type != null) {
            webViewConfig = configFactory.buildRequest(type);
            pageParams = configFactory.buildToolbarStyle(type);
            // The redirect url goes out both as a query parameter and as a header; setRedirectUrl
            // writes into the config's headers map, so the factory's config must already carry
            // one.
            if (redirectUrl != null) {
                webViewConfig.addParam("redirectUrl", redirectUrl);
                webViewConfig.setRedirectUrl(redirectUrl);
            }
            // PROMO_URL replaces whatever url the factory chose for this type.
            if (promoUrl != null) {
                webViewConfig.setUrl(promoUrl);
            }
            if (token != null) {
                webViewConfig.addParam("token", token);
            }
            if (roleId != null) {
                webViewConfig.addParam("roleId", roleId);
            }
            if (branchId != null) {
                webViewConfig.addParam("branchId", branchId);
            }

            // Order matters: setupWebView reads the colors and flags set by applyPageParams and
            // the views found by bindViews.
            applyPageParams(pageParams);
            bindViews();
            setupWebView();
        }

        return true;
    }

    private void applyPageParams(WebViewStyle params) {
        title = params.title;
        hideToolbar = !params.showToolbar;
        hideBottomBar = !params.showNavigation;
        statusBarColor = params.tintColor;
        statusBarLight = params.transparentStatusBar;
        backgroundColor = params.backgroundColor;

        // Null style colors fall back to app color resources, so the tinting in setupWebView and
        // onPageFinished has a color to use.
        accentColor = params.progressColor != null ? params.progressColor : resourceResolver.getColor(R.color.colorAccent);

        textColor = params.titleColor != null ? params.titleColor : resourceResolver.getColor(R.color.textColorDark);
        subtleTextColor = params.iconColor != null ? params.iconColor : resourceResolver.getColor(R.color.textColorSubtleDark);
    }

    private void setupWebView() {

        setupToolbar(toolbar, true);

        // The config's url handler gets first refusal on every navigation inside
        // CustomWebViewClient.
        webView.setWebViewClient(new CustomWebViewClient(webViewConfig.urlHandler));
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setWebViewConfig(webViewConfig);

        titleView.setText(title);

        toolbarLayout.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);
        gradientView.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);

        if (backgroundColor != null) {
            toolbar.setBackgroundColor(backgroundColor);
            bottomBar.setBackgroundColor(backgroundColor);
        }
        bottomBar.setVisibility(hideBottomBar ? View.GONE : View.VISIBLE);

        float progressHeight = ContextKt.dpToPxF(this, 3f);
        // Zero when the toolbar is hidden; used only for the margin below.
        float actionBarSize = hideToolbar ? 0 : ContextKt.getDimensionFromAttr(this, android.R.attr.actionBarSize);

        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) progressHeight));

        if (hideToolbar) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            // The bar's top edge sits its own height above the action bar's bottom, so it overlaps
            // the toolbar's lower edge; e.g. a 56px action bar and a 3px bar give a 53px top
            // margin. Both values are cut to int before the subtraction.
            layoutParams.setMargins(0, (int) actionBarSize - (int) progressHeight, 0, 0);
        }

        progressBar.getProgressDrawable().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        progressBar.setMinimumHeight((int)progressHeight);
        progressBar.setLayoutParams(layoutParams);

        // Back and forward get no listener here; onPageFinished attaches them once the history
        // allows a step.
        refreshButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        refreshIcon.setColorFilter(textColor);
        closeIcon.setColorFilter(textColor);
        // Back and forward start in the subtle color, as disabled.
        backIcon.setColorFilter(subtleTextColor);
        forwardIcon.setColorFilter(subtleTextColor);
    }

    /**
     * Nothing is restored here; initMapKit rebuilds the screen from the intent extras.
     */
    @Override
    protected void onRestoreState(Bundle state) { }

    @Override
    public ActivityComponent createActivityComponent() {
        return component;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With the flag on, the multi-uri callback from onShowFileChooser is answered; otherwise
        // the single-uri callback from openFileChooser is.
        if (FeatureFlags.isFileChooserSupported()) {
            Uri[] results = null;
            // A data string means a picked file; without one, the camera is taken to have written
            // to cameraUri. A successful result for any other request code leaves results null.
            if (resultCode == RESULT_OK) {
                if (requestCode == 1) {
                    if (filesCallback == null) {
                        return;
                    }
                    if (data != null) {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else if (cameraUri != null) {
                            results = new Uri[]{cameraUri};
                        }
                    } else if (cameraUri != null) {
                        results = new Uri[]{cameraUri};
                    }
                }
            } else {
                // On cancel or failure the camera file is removed, and the callback later receives
                // null.
                if (cameraFile != null && cameraFile.exists()) {
                    cameraFile.delete();
                }
            }

            // Picked images are swapped for file uris; null stays null, which tells the WebView
            // nothing was chosen.
            results = resolveUris(results);

            if (filesCallback != null) {
                filesCallback.onReceiveValue(results);
            }
            filesCallback = null;
        } else {
            if (requestCode == 1) {
                if (fileCallback == null) {
                    return;
                }

                // Only a successful result with an intent yields a uri; otherwise the callback
                // receives null.
                Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;

                if (result != null) {
                    Uri[] results = resolveUris(new Uri[]{result});
                    if (results != null) {
                        result = results[0];
                    }
                }

                if (resultCode != RESULT_OK) {
                    if (cameraFile != null && cameraFile.exists()) {
                        cameraFile.delete();
                    }
                }

                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
            // Reset only in this branch; the flag branch keeps cameraFile until the next chooser
            // replaces it.
            cameraFile = null;
        }
    }

    /**
     * Replaces each uri whose MIME type starts with image, and for which fileResolver yields a
     * file, with that file's uri. Every other entry keeps its original uri at the same index. A
     * null or empty array returns null; e.g. a picked photo and a PDF become the photo's file uri
     * and the unchanged PDF uri.
     */
    private Uri[] resolveUris(Uri[] results) {
        if (results == null || results.length <= 0) {
            return null;
        }

        Uri[] transformed = new Uri[results.length];
        for (int i = 0; i < results.length; i++) {

            Uri result = results[i];

            String mimeType = FileUtils.getMimeType(this, result);

            Uri converted = null;
            if (mimeType.startsWith("image")) {
                File imageFile = fileResolver.loadFromUri(result);
                if (imageFile != null) {
                    converted = FileUtils.getFileUri(this, imageFile);
                }
            }

            if (converted != null) {
                transformed[i] = converted;
            } else {
                transformed[i] = result;
            }
        }

        return transformed;
    }

    @Override
    public void onBackPressed() {
        // While pinCodeInput reports open, back presses are swallowed entirely.
        if (pinCodeInput.isOpen()) {
            return;
        }

        // With no history left, reloadView is called rather than leaving; super runs only when
        // webView is null, i.e. without a TYPE extra or after onDestroy.
        if (webView != null) {
            if (!webView.canGoBack()) {
                reloadView();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // custom_back and custom_forward reach this only after onPageFinished has attached the
        // listener.
        switch (v.getId()) {
            case R.id.custom_back:
                webView.goBack();
                break;
            case R.id.custom_forward:
                webView.goForward();
                break;
            case R.id.custom_refresh:
                webView.reload();
                break;
            case R.id.custom_close:
                reloadView();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after release makes a later back press use the default handling.
        if (webView != null) {
            webView.releaseWebView();
            webView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent finishes this instance and starts a fresh one, with no transition
        // animation, so the new extras pass through initMapKit again.
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.none, R.anim.none);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Статус бар должен только если передали дополнительные параметры
        if (statusBarColor != null || statusBarLight) {
            // The editor takes a Kotlin function type, hence the Unit.INSTANCE return.
            styleApplier.edit((style) -> {
                style.setLightStatusBar(statusBarLight);
                if (statusBarColor != null) {
                    style.setStatusBarColor(statusBarColor);
                }
                return Unit.INSTANCE;
            });
        }
    }

    private class CustomWebChromeClient extends WebChromeClient {

        /**
         * Not part of the public WebChromeClient API. It stores the single-uri callback answered
         * in the flag-off branch of onActivityResult; a null acceptType allows any file type.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            fileCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            if (acceptType != null) {
                intent.setType(acceptType);
            } else {
                intent.setType("*/*");
            }
            startActivityForResult(Intent.createChooser(intent, getString(R.string.action_choose_source)), 1);
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {

            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            if (permissionManager.hasPermissions(permissions)) {

                Intent contentSelection = null;

                // An earlier pending callback is answered with null first, so the page's previous
                // request is not left waiting.
                if (filesCallback != null) {
                    filesCallback.onReceiveValue(null);
                }
                filesCallback = filePathCallback;

                Intent cameraSelection = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is offered only if some app handles image capture and a target file
                // could be created; a failed creation is logged, and the chooser then shows files
                // only.
                if (cameraSelection.resolveActivity(getPackageManager()) != null) {
                    try {
                        cameraFile = FileUtils.createExternalImageFile(CustomWebViewActivity.this);
                    } catch (IOException e) {
                        Logger.error("Image file creation failed", e);
                    }

                    if (cameraFile != null) {
                        cameraUri = FileUtils.getFileUri(CustomWebViewActivity.this, cameraFile);
                        cameraSelection.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        contentSelection = cameraSelection;
                    }
                }

                Intent fileSelection = new Intent(Intent.ACTION_GET_CONTENT);
                fileSelection.addCategory(Intent.CATEGORY_OPENABLE);
                fileSelection.setType("image/*");

                // The image pick is the main intent and the camera an extra entry in the same
                // chooser; both return under request code 1.
                Intent[] initialIntents = contentSelection != null ? new Intent[]{contentSelection} : new Intent[0];

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, fileSelection);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.action_choose_source));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);

                startActivityForResult(chooserIntent, 1);
                // true tells the WebView that filePathCallback will be answered later, in
                // onActivityResult.
                return true;
            } else {
                // Without the permissions no chooser opens, and false tells the WebView this
                // request is not handled here.
                permissionManager.requestPermissions(permissions).subscribe();
            }

            return false;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       final GeolocationPermissions.Callback callback) {
            if (permissionManager.hasLocationPermission()) {
                // The last argument false means the grant is not retained, so the prompt comes
                // back on the next request.
                callback.invoke(origin, true, false);
            } else {
                permissionManager.requestLocationPermission().subscribe(granted -> {
                    if (granted) {
                        callback.invoke(origin, true, false);
                    } else {
                        callback.invoke(origin, false, false);
                    }
                }, error -> { errorReporter.reportException(error); });
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Full progress resets the bar, so it is empty once loading ends; e.g. 40 shows 40,
            // 100 shows 0.
            if (newProgress == 100) {
                newProgress = 0;
            }
            progressBar.setProgress(newProgress);
        }
    }

    public class CustomWebViewClient extends WebViewClient {

        private UrlOverrideListener listener;

        public CustomWebViewClient(UrlOverrideListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // true from the config's handler stops all further handling of the url.
            if (listener != null && listener.shouldOverrideUrl(view, url)) {
                return true;
            }

            // Phone and message schemes open in a matching app in a new task, and the WebView does
            // not load them.
            if (url.startsWith("tel:")
                    || url.startsWith("sms:")
                    || url.startsWith("smsto:")
                    || url.startsWith("mms:")
                    || url.startsWith("mmsto:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                return true;
            } else if (url.startsWith("mailto:")) {
                // The mailto parts become a send intent; CC is passed as an array only when
                // present.
                MailTo mt = MailTo.parse(url);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/html");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                intent.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                intent.putExtra(Intent.EXTRA_CC, mt.getCc() != null ? new String[]{mt.getCc()} : null);
                intent.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                view.getContext().startActivity(intent);
                return true;
            } else {
                // Other urls get the default handling, which lets the WebView load them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each page load so the buttons follow the current history: a step that is
            // possible gets a listener and textColor, otherwise no listener and the subtle color.
            backButton.setOnClickListener(view.canGoBack() ? CustomWebViewActivity.this : null);
            forwardButton.setOnClickListener(view.canGoForward() ? CustomWebViewActivity.this : null);
            backIcon.setColorFilter(view.canGoBack() ? textColor : subtleTextColor);
            forwardIcon.setColorFilter(view.canGoForward() ? textColor : subtleTextColor);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Leaves certificate errors to the default WebViewClient handling, which cancels the
            // load.
            super.onReceivedSslError(view, handler, error);
        }
    }
}
