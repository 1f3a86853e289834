// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation): Maven serves only 2.2.0, built on the old
// support library that this androidx app can't load. One tab of the bar: its title and icon.
package com.aurelhubert.ahbottomnavigation;

import androidx.annotation.DrawableRes;

public class AHBottomNavigationItem {

    final String title;
    @DrawableRes
    final int icon;

    public AHBottomNavigationItem(String title, @DrawableRes int icon) {
        this.title = title;
        this.icon = icon;
    }
}
