// Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation): Maven serves only 2.2.0, built on the old
// support library that this androidx app can't load. A row of tabs (icon over title, a badge text), the one selected
// tinted; a tap asks the listener, as the library does, with the members the app calls.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {

    public interface OnTabSelectedListener {
        /** @return true to select the tab */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    /**
     * The tints are fixed in this stub. The library takes its accent and inactive colours from the
     * theme and from its colour setters.
     */
    private static final int SELECTED = Color.rgb(0x1E, 0x6F, 0xD9);
    private static final int UNSELECTED = Color.rgb(0x75, 0x75, 0x75);

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<String> notifications = new ArrayList<>();
    private final LinearLayout row;
    private OnTabSelectedListener listener;
    private int currentItem = 0;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addItems(List<AHBottomNavigationItem> added) {
        items.addAll(added);
        for (int i = 0; i < added.size(); i++) notifications.add("");
        createItems();
    }

    public void removeAllItems() {
        items.clear();
        notifications.clear();
        createItems();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setNotification(String title, int position) {
        notifications.set(position, title == null ? "" : title);
        createItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position, boolean useCallback) {
        if (position >= items.size()) return;
        if (useCallback && listener != null && !listener.onTabSelected(position, position == currentItem)) return;
        currentItem = position;
        createItems();
    }

    private void createItems() {
        row.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            AHBottomNavigationItem item = items.get(i);
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // The notification shows as "title (text)" in the tab's own label. The library draws
            // it as a separate badge over the icon.
            tab.setText(notifications.get(i).isEmpty() ? item.title : item.title + " (" + notifications.get(i) + ")");
            tab.setTextColor(i == currentItem ? SELECTED : UNSELECTED);
            if (item.icon != 0) tab.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
            tab.setOnClickListener((View v) -> setCurrentItem(position, true));
            row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
