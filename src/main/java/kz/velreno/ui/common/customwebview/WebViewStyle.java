/*
 * Mutable holder for the toolbar look of the custom web view. WebViewFactory.buildToolbarStyle
 * fills it through chained setters, each returning this. Colors are boxed Integers that stay null
 * unless their setter runs, so an unset color stays distinct from a set one such as 0.
 */
package kz.velreno.ui.common.customwebview;

// class for building style for custom web view toolbar
public class WebViewStyle {
    /**
     * Any of these colors may be null, and readers must handle that.
     */
    public Integer backgroundColor;
    public Integer tintColor;
    public Integer titleColor;
    public Integer iconColor;
    public Integer progressColor;
    public boolean showToolbar = false;
    public boolean showNavigation = false;
    public String title = "";
    public boolean transparentStatusBar = false;

    public WebViewStyle setShowNavigation(final boolean showNavigation) {
        this.showNavigation = showNavigation;
        return this;
    }

    public WebViewStyle setShowToolbar(final boolean showToolbar) {
        this.showToolbar = showToolbar;
        return this;
    }

    public WebViewStyle setProgressColor(final int progressColor) {
        this.progressColor = progressColor;
        return this;
    }

    /**
     * Only turns the flag on; no setter turns it back off.
     */
    public WebViewStyle setTransparentStatusBar() {
        this.transparentStatusBar = true;
        return this;
    }

    public WebViewStyle setBackgroundColor(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public WebViewStyle setTitle(final String title) {
        this.title = title;
        return this;
    }

    public WebViewStyle setTintColor(final int tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    public WebViewStyle setTitleColor(final int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public WebViewStyle setIconColor(final int iconColor) {
        this.iconColor = iconColor;
        return this;
    }
}
