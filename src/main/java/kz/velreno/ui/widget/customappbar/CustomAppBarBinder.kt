/*
 * Maps data-binding layout attributes onto CustomAppBar setters, so layouts can configure the bar
 * without code. Most adapters pass one value through unchanged. The menu text adapter takes two
 * attributes with requireAll false, so a missing one arrives as its type's default, 0 or null. The
 * visibility adapter calls toggle on the text button view itself.
 */
package kz.velreno.ui.widget.customappbar

import android.widget.TextView
import androidx.databinding.BindingAdapter
import kz.velreno.ViewIds
import kz.velreno.ui.base.util.toggle

object CustomAppBarBinder {
    @BindingAdapter("backButtonIcon")
    @JvmStatic
    fun bindBackButtonIcon(view: CustomAppBar, icon: Int) {
        view.setBackButtonIcon(icon)
    }

    @BindingAdapter("menu")
    @JvmStatic
    fun bindMenu(view: CustomAppBar, menuRes: Int) {
        view.setMenu(menuRes)
    }

    @BindingAdapter("onMenuItemClickListener")
    @JvmStatic
    fun bindOnMenuItemClickListener(view: CustomAppBar, listener: CustomAppBar.OnMenuItemClickListener?) {
        view.onMenuItemClickListener = listener
    }

    /**
     * With only menuClickRunnable set, the text resource arrives as 0 and setMenuTextButton hides
     * the button.
     */
    @BindingAdapter("menuTextButtonTextRes", "menuClickRunnable", requireAll = false)
    @JvmStatic
    fun bindMenuText(view: CustomAppBar, menuTextButtonTextRes: Int, menuClickRunnable: Runnable?) {
        view.setMenuTextButton(menuTextButtonTextRes, menuClickRunnable)
    }

    @BindingAdapter("menuTextButtonColorRes")
    @JvmStatic
    fun bindMenuTextButtonColorRes(view: CustomAppBar, colorRes: Int) {
        view.setMenuTextButtonColorRes(colorRes)
    }

    @BindingAdapter("showMenuTextButton")
    @JvmStatic
    fun bindMenuTextButtonVisibility(view: CustomAppBar, isShow: Boolean) {
        // This goes around the bar's setters, so menuClickRunnable and the toolbar menu are left
        // as they were.
        view.findViewById<TextView>(ViewIds.menuTextButton).toggle(!isShow)
    }

    @BindingAdapter("onBackPressed")
    @JvmStatic
    fun bindOnBackPressed(view: CustomAppBar, onBackPressed: (() -> Unit)?) {
        view.setOnBackPressed(onBackPressed)
    }

    @BindingAdapter("subtitle")
    @JvmStatic
    fun bindSubtitle(view: CustomAppBar, subtitle: String?) {
        view.setSubtitle(subtitle)
    }

    /**
     * tabLayoutAnchor is a ViewPager id; the tabs show only if tabLayoutEnabled was already set,
     * by XML or by showTabLayout.
     */
    @BindingAdapter("tabLayoutAnchor")
    @JvmStatic
    fun bindTabLayout(view: CustomAppBar, tabLayoutAnchor: Int) {
        view.setupTabLayout(tabLayoutAnchor)
    }

    @BindingAdapter("title")
    @JvmStatic
    fun bindTitle(view: CustomAppBar, title: String?) {
        view.setTitle(title)
    }

    @BindingAdapter("titleIconTint")
    @JvmStatic
    fun bindTitleIconTint(view: CustomAppBar, tint: Int) {
        view.setTitleIconTint(tint)
    }
}
