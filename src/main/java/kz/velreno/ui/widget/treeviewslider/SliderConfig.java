/*
 * Registers slider items under their dotted keys, gives each the shared navigator, and finds them
 * by key; release asks that navigator to release its views.
 */
package kz.velreno.ui.widget.treeviewslider;

import java.util.HashMap;
import java.util.Map;

import kz.velreno.navigation.BaseView;

public class SliderConfig {

    private BaseView navigator;

    private Map<String, SliderItem> pages = new HashMap<>();

    public SliderConfig(BaseView navigator) {
        this.navigator = navigator;
    }

    /**
     * A duplicate key replaces the earlier item; returns this so calls can chain.
     */
    public SliderConfig add(SliderItem item) {
        pages.put(item.key, item);
        item.setNavigator(navigator);
        return this;
    }



    public void release() {
        navigator.releaseViews();
    }

    /**
     * Cuts at the last dot: "a.b.c" gives "a.b", and "a" gives null.
     */
    public static String parentKey(String key) {
        int pos = key.lastIndexOf('.');
        return pos >= 0 ? key.substring(0, pos) : null;
    }

    public SliderItem findItem(String key) {
        return key != null ? pages.get(key) : null;
    }
}
