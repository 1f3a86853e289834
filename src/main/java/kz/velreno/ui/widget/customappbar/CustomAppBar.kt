/*
 * Builds an app bar that inflates its own toolbar layout and applies the XML attributes it reads
 * once in init to the title, subtitle, title icon, menu and tab strip. Public setters and the
 * PagerBinding overrides change the same child views later. Fields such as showBackButton,
 * backButtonIcon and backPressedAction keep state, so setOnBackPressed, setBackButtonIcon and
 * setLightStyle can decide whether a navigation icon shows. Children declared inside the bar in
 * XML go into the toolbar container, not into the AppBarLayout itself. Menu items and a text
 * button share the toolbar, and filling one clears or hides the other.
 */
package kz.velreno.ui.widget.customappbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kz.velreno.R
import kz.velreno.Styleables
import kz.velreno.ViewIds
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.router.nested.PagerBinding
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.setTintRes
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.string
import kz.velreno.ui.base.util.setColor

/**
 * The bar is its own click listener for the text button, and it implements PagerBinding so a
 * caller can hand it a ViewPager through attachPage or setupWithViewPager.
 */
class CustomAppBar(context: Context, attrs: AttributeSet?) :
    AppBarLayout(context, attrs), View.OnClickListener,
    PagerBinding {
    /**
     * Receives clicks on the toolbar's menu items; the toolbar listener set in init reports every
     * click as handled.
     */
    interface OnMenuItemClickListener {
        fun onMenuItemClick(item: MenuItem)
    }

    /**
     * Constructor for use from code: with null attrs, init keeps every field default, so the back
     * icon falls back to R.drawable.ic_arrow_back.
     */
    constructor(context: Context) : this(context, null)

    var onMenuItemClickListener: OnMenuItemClickListener? = null
    /**
     * Set through setOnBackPressed. A navigation icon is set there only when this is non-null and
     * showBackButton is true.
     */
    private var backPressedAction: (() -> Unit)? = null
    /**
     * Run by onClick when the text button is tapped; each setMenuTextButton call replaces it, with
     * null too.
     */
    private var menuClickRunnable: Runnable? = null

    // Title position from attributes: 1 = left, 2 = center, 3 = right
    private var titleGravity = 2

    /**
     * One listener instance, installed once, that reads backPressedAction at click time, so later
     * setOnBackPressed calls take effect without reinstalling it.
     */
    private val navigationClickListener = OnClickListener {
        backPressedAction?.invoke()
    }

    private var showBackButton = false
    /**
     * Zero means unset; init swaps in the default arrow once the attributes are read.
     */
    private var backButtonIcon = 0
    /**
     * Read by setupTabLayout; showTabLayout sets it and attachPage clears it.
     */
    private var tabLayoutEnabled = false
    private var toolbarEnabled = true
    private var titleIcon = 0

    private var titleIconTint = 0

    /**
     * Order matters: attributes go into fields first, then the layout is inflated so findViewById
     * can reach the children, and only then do the setters touch views.
     */
    init {
        var title: String? = null
        var subTitle: String? = null

        var menuRes = 0

        if (attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs,
                    Styleables.CustomAppBar, 0, 0)
            // The indices are positions in Styleables.CustomAppBar; the finally block recycles the
            // TypedArray even when a read throws.
            try {
                showBackButton = typedArray.getBoolean(
                    0,
                    showBackButton
                )
                backButtonIcon = typedArray.getResourceId(
                    1,
                    backButtonIcon
                )
                // Kept in a local and applied through setMenu after inflation, when the toolbar
                // exists.
                menuRes = typedArray.getResourceId(2, 0)
                tabLayoutEnabled = typedArray.getBoolean(
                    4,
                    tabLayoutEnabled
                )
                titleGravity = typedArray.getInt(6, titleGravity)
                toolbarEnabled = typedArray.getBoolean(9, toolbarEnabled)
                title = typedArray.getString(5)
                subTitle = typedArray.getString(3)
                titleIcon = typedArray.getResourceId(7, titleIcon)
                titleIconTint = typedArray.getResourceId(8, titleIconTint)
            } finally {
                typedArray.recycle()
            }
        }

        // With attachToRoot true, the inflated root passes through the addView override below.
        DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(LayoutInflater.from(context),
            R.layout.widget_custom_app_bar, this, true)
        // The icon is not shown here. It is applied only when setOnBackPressed later gets a
        // non-null action while showBackButton is true, or when setBackButtonIcon is called.
        if (backButtonIcon == 0) {
            backButtonIcon = R.drawable.ic_arrow_back
        }
        initToolbar()
        if (title != null) {
            setTitle(title)
        }
        if (subTitle != null) {
            setSubtitle(subTitle)
        }
        if (titleIcon != 0) {
            setTitleIcon(titleIcon)
        }
        if (titleIconTint != 0) {
            setTitleIconTint(titleIconTint)
        }
        if (tabLayoutEnabled) {
            findViewById<TabLayout>(ViewIds.tabLayout).show()
        }
        if (menuRes != 0) {
            setMenu(menuRes)
        }

        // With the flag on, the AppBarLayout state list animator is dropped, so no animator-driven
        // elevation changes run.
        if (FeatureFlags.isEnabled()) {
            stateListAnimator = null
        }
        // Returning true marks every item click as consumed, whether or not a listener is set.
        findViewById<Toolbar>(ViewIds.toolbar).setOnMenuItemClickListener { item ->
            onMenuItemClickListener?.onMenuItemClick(item)
            true
        }
    }

    private fun initToolbar() {
        setToolbarEnabled(toolbarEnabled)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(navigationClickListener)
        layoutTitle()
    }

    /**
     * Example: titleGravity 1 with a back button gives the container Gravity.LEFT and its contents
     * CENTER_VERTICAL. Value 2, or any value other than 1 and 3, gives CENTER for both. The height
     * equals toolbar_height and both side margins use margin_toolbar_title.
     */
    private fun layoutTitle() {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            resources.getDimension(R.dimen.toolbar_height).toInt())
        params.gravity = when (titleGravity) {
            1 -> Gravity.LEFT
            3 -> Gravity.RIGHT
            else -> Gravity.CENTER
        }
        params.leftMargin = resources.getDimension(R.dimen.margin_toolbar_title).toInt()
        params.rightMargin = resources.getDimension(R.dimen.margin_toolbar_title).toInt()
        // This runs only from init, so later changes to showBackButton do not lay the title out
        // again.
        findViewById<LinearLayout>(ViewIds.toolbarTitleContainer)
            .gravity = if (titleGravity == 1 && showBackButton) {
            Gravity.CENTER_VERTICAL
        } else {
            Gravity.CENTER
        }
        findViewById<LinearLayout>(ViewIds.toolbarTitleContainer).layoutParams = params
    }

    /**
     * Marks tabs as enabled so a later setupTabLayout keeps them visible, and returns the
     * TabLayout for the caller to attach.
     */
    fun showTabLayout(): TabLayout {
        tabLayoutEnabled = true
        findViewById<TabLayout>(ViewIds.tabLayout).show()
        return findViewById(ViewIds.tabLayout)
    }

    /**
     * The navigation icon is tinted only if one is set at the time of the call. setLightStyle sets
     * the icon again from backButtonIcon, under the same condition setOnBackPressed uses, and
     * clears the overflow filter.
     */
    fun setDarkStyle() {
        findViewById<TextView>(ViewIds.toolbarTitle).setTextColor(this.color(R.color.colorPrimary))
        findViewById<Toolbar>(ViewIds.toolbar).navigationIcon?.setColor(this.color(R.color.colorPrimary))
        findViewById<Toolbar>(ViewIds.toolbar).overflowIcon?.setColor(this.color(R.color.colorPrimary))
        findViewById<FrameLayout>(ViewIds.toolbarContainer).setBackgroundColor(this.color(R.color.black))
        findViewById<View>(ViewIds.bottomBorder).visibility = View.GONE
    }

    fun setLightStyle() {
        findViewById<TextView>(ViewIds.toolbarTitle).setTextColor(this.color(R.color.black))
        if (showBackButton && backPressedAction != null) {
            findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(backButtonIcon)
        }
        findViewById<Toolbar>(ViewIds.toolbar).overflowIcon?.clearColorFilter()
        findViewById<FrameLayout>(ViewIds.toolbarContainer).setBackgroundColor(this.color(R.color.colorPrimary))
        findViewById<View>(ViewIds.bottomBorder).visibility = View.VISIBLE
    }

    /**
     * The inflated menu is cleared first so menu items and the text button do not show together. A
     * zero resource hides the button but still stores the runnable.
     */
    fun setMenuTextButton(menuTextButtonTextRes: Int, menuClickRunnable: Runnable?) {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.menu.clear()
        this.menuClickRunnable = menuClickRunnable
        if (menuTextButtonTextRes != 0) {
            findViewById<TextView>(ViewIds.menuTextButton).text =
                resources.getString(menuTextButtonTextRes)
            // The bar itself is the listener; onClick sends the tap to menuClickRunnable.
            findViewById<TextView>(ViewIds.menuTextButton).setOnClickListener(this)
            findViewById<TextView>(ViewIds.menuTextButton).show()
        } else {
            findViewById<TextView>(ViewIds.menuTextButton).hide()
        }
    }

    /**
     * When a page is attached, the tabs are hidden and flagged off and the toolbar is forced
     * visible. The title argument is a string resource id, resolved through string().
     */
    override fun attachPage(title: Int, viewPager: ViewPager) {
        tabLayoutEnabled = false
        findViewById<TabLayout>(ViewIds.tabLayout).hide()
        setToolbarEnabled()
        setTitle(this.string(title))
    }

    /**
     * Both inflation and children declared in XML arrive here. Only the view with id
     * custom_app_bar_root joins the AppBarLayout directly. Any other child goes into the toolbar
     * container, with the size, gravity and margins of AppBarLayout params copied into new
     * FrameLayout params. For other param types, null is passed on.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child?.id == R.id.custom_app_bar_root) {
            super.addView(child, index, params)
        } else {
            var frameLayoutParams: FrameLayout.LayoutParams? = null
            if (params is AppBarLayout.LayoutParams) {
                frameLayoutParams =
                    FrameLayout.LayoutParams(params.width,
                        params.height)
                frameLayoutParams.gravity = params.gravity
                frameLayoutParams.leftMargin = params.leftMargin
                frameLayoutParams.topMargin = params.topMargin
                frameLayoutParams.rightMargin = params.rightMargin
                frameLayoutParams.bottomMargin = params.bottomMargin
            }
            findViewById<FrameLayout>(ViewIds.toolbarContainer).addView(child,
                index,
                frameLayoutParams)
        }
    }

    fun getMenu(): Menu {
        return findViewById<Toolbar>(ViewIds.toolbar).menu
    }

    /**
     * Compares by identity with the current text button; clicks from any other view do nothing.
     */
    override fun onClick(view: View) {
        when (view) {
            findViewById<TextView>(ViewIds.menuTextButton) -> {
                menuClickRunnable?.run()
            }
        }
    }

    /**
     * Zero clears the navigation icon and turns showBackButton off. A non-zero icon shows at once,
     * even with no back action, unlike in setOnBackPressed, which needs one.
     */
    fun setBackButtonIcon(icon: Int) {
        backButtonIcon = icon
        if (icon != 0) {
            showBackButton = true
            findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(icon)
        } else {
            showBackButton = false
            findViewById<Toolbar>(ViewIds.toolbar).navigationIcon = null
        }
    }

    /**
     * Zero only clears the menu and leaves the text button as it was; a real resource hides the
     * text button before inflating.
     */
    fun setMenu(menuRes: Int) {
        findViewById<Toolbar>(ViewIds.toolbar).menu.clear()
        if (menuRes != 0) {
            findViewById<TextView>(ViewIds.menuTextButton).hide()
            findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar).inflateMenu(menuRes)
        }
    }

    fun setMenuTextButtonColorRes(@ColorRes colorRes: Int) {
        findViewById<TextView>(ViewIds.menuTextButton)
            .setTextColor(this.color(colorRes))
    }

    /**
     * Overload that takes a Runnable, wraps it in a lambda and delegates to the other overload.
     */
    fun setOnBackPressed(onBackPressed: Runnable) {
        setOnBackPressed {
            onBackPressed.run()
        }
    }

    /**
     * Null removes the navigation icon even when showBackButton is true; navigationClickListener
     * reads the stored action on each tap.
     */
    fun setOnBackPressed(onBackPressed: (() -> Unit)?) {
        backPressedAction = onBackPressed
        if (showBackButton && onBackPressed != null) {
            findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(backButtonIcon)
        } else {
            findViewById<Toolbar>(ViewIds.toolbar).navigationIcon = null
        }
    }

    /**
     * Null or empty hides the subtitle view and leaves its old text in place.
     */
    fun setSubtitle(subtitle: String?) {
        if (subtitle.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.toolbarSubtitle).visibility = View.GONE
        } else {
            findViewById<TextView>(ViewIds.toolbarSubtitle).text = subtitle
            findViewById<TextView>(ViewIds.toolbarSubtitle).visibility = View.VISIBLE
        }
    }

    /**
     * Always makes the title visible, even for null or empty text.
     */
    fun setTitle(title: String?) {
        findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).text = title
    }

    /**
     * Zero stores the value but leaves the icon view's visibility and image as they were.
     */
    fun setTitleIcon(icon: Int) {
        titleIcon = icon
        if (icon != 0) {
            findViewById<android.widget.ImageView>(ViewIds.toolbarTitleIcon).visibility =
                View.VISIBLE
            findViewById<android.widget.ImageView>(ViewIds.toolbarTitleIcon).setImageResource(icon)
        }
    }

    /**
     * Zero only stores the value; a non-zero tint also makes the icon view visible.
     */
    fun setTitleIconTint(tint: Int) {
        titleIconTint = tint
        if (tint != 0) {
            findViewById<android.widget.ImageView>(ViewIds.toolbarTitleIcon).visibility =
                View.VISIBLE
            findViewById<android.widget.ImageView>(ViewIds.toolbarTitleIcon).setTintRes(tint)
        }
    }

    /**
     * The default of true lets attachPage call it with no argument; the container and the toolbar
     * are shown or hidden together.
     */
    fun setToolbarEnabled(enabled: Boolean = true) {
        toolbarEnabled = enabled
        if (enabled) {
            findViewById<FrameLayout>(ViewIds.toolbarContainer).show()
            findViewById<Toolbar>(ViewIds.toolbar).show()
        } else {
            findViewById<FrameLayout>(ViewIds.toolbarContainer).hide()
            findViewById<Toolbar>(ViewIds.toolbar).hide()
        }
    }

    /**
     * The ViewPager is looked up from the hierarchy's root view, so viewPagerId can name a view
     * outside the bar. When tabs are not enabled, the strip is hidden instead.
     */
    fun setupTabLayout(viewPagerId: Int) {
        if (tabLayoutEnabled) {
            findViewById<TabLayout>(ViewIds.tabLayout).show()
            val viewPager = findViewById<TabLayout>(ViewIds.tabLayout).rootView.findViewById<ViewPager>(viewPagerId)
            findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(viewPager)
        } else {
            findViewById<TabLayout>(ViewIds.tabLayout).hide()
        }
    }

    /**
     * Enables and shows the tabs before linking them to the given pager.
     */
    override fun setupWithViewPager(viewPager: ViewPager) {
        showTabLayout().setupWithViewPager(viewPager)
    }
}
