/*
 * Adapters for a bottom navigation bar that replace its items, set badge texts by tab index,
 * attach a tab listener and select a tab; a null list or map changes nothing.
 */
package kz.velreno.binding2;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.List;
import java.util.Map;

public class BottomNavBindings {
    public static void setItems(AHBottomNavigation view, List<AHBottomNavigationItem> items) {
        if (items == null) return;

        view.removeAllItems();
        view.addItems(items);
    }

    public static void setNotifications(AHBottomNavigation view, Map<Integer,String> notifications) {
        if (notifications == null) return;

        // Every tab's badge text is first replaced with an empty text, so a tab missing from the
        // map keeps nothing from an earlier call.
        for (int i = 0; i < view.getItemsCount(); i++) {
            view.setNotification("", i);
        }
        for (Integer index : notifications.keySet()) {
            if (index < view.getItemsCount()) {
                view.setNotification(notifications.get(index), index);
            }
        }
    }

    public static void setOnTabSelected(AHBottomNavigation view, final AHBottomNavigation.OnTabSelectedListener listener) {
        view.setOnTabSelectedListener(listener);
    }

    public static void setCurrentItem(AHBottomNavigation view, int position) {
        // Negative positions and the already selected tab are skipped, so rebinding the same value
        // makes no call.
        if(position >= 0 && position != view.getCurrentItem())
            view.setCurrentItem(position, false);
    }
}
