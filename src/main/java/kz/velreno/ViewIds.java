/*
 * Gathers view ids under one class so the UI kit's widgets and dialogs can name a view through
 * ViewIds rather than through R. Each field is a public static final int assigned straight from
 * the R.id field of the same name, so a field here and its R.id always hold the same number. The
 * class holds only these constants, and no code here reads or changes them.
 */
package kz.velreno;

/**
 * The ids of the views that the UI kit's widgets and dialogs look up in the layouts they inflate; each is the
 * R.id of that name (res/values/ids_uikit.xml).
 */
public final class ViewIds {
    /**
     * Adding a view id means declaring it as an R.id resource and then adding a field here that
     * reads it under the same name.
     */
    public static final int bottomBorder = R.id.bottomBorder;
    public static final int chevron = R.id.chevron;
    public static final int dialog_custom_container = R.id.dialog_custom_container;
    public static final int divider = R.id.divider;
    public static final int editText = R.id.editText;
    public static final int finances_view = R.id.finances_view;
    public static final int forgotPasswordButton = R.id.forgotPasswordButton;
    public static final int handle = R.id.handle;
    public static final int iconGroup = R.id.iconGroup;
    public static final int iconView = R.id.iconView;
    /**
     * The left banner ids and the top banner ids at the end of the list follow the same pattern: a
     * container, a description and two titles.
     */
    public static final int leftBanner = R.id.leftBanner;
    public static final int leftBannerDescription = R.id.leftBannerDescription;
    public static final int leftBannerTitle1 = R.id.leftBannerTitle1;
    public static final int leftBannerTitle2 = R.id.leftBannerTitle2;
    public static final int loadingIndicator = R.id.loadingIndicator;
    public static final int menuTextButton = R.id.menuTextButton;
    public static final int negative_btn = R.id.negative_btn;
    public static final int negative_btn_text = R.id.negative_btn_text;
    public static final int tabLayout = R.id.tabLayout;
    /**
     * Five toolbar ids sit together: the toolbar, its container, the title container, the title
     * with its icon, and the subtitle.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarContainer = R.id.toolbarContainer;
    public static final int toolbarSubtitle = R.id.toolbarSubtitle;
    public static final int toolbarTitle = R.id.toolbarTitle;
    public static final int toolbarTitleContainer = R.id.toolbarTitleContainer;
    public static final int toolbarTitleIcon = R.id.toolbarTitleIcon;
    public static final int topBanner = R.id.topBanner;
    public static final int topBannerDescription = R.id.topBannerDescription;
    public static final int topBannerTitle1 = R.id.topBannerTitle1;
    public static final int topBannerTitle2 = R.id.topBannerTitle2;

    /**
     * The constructor is private and nothing in the class calls it, so ViewIds is never
     * instantiated.
     */
    private ViewIds() {
    }
}
