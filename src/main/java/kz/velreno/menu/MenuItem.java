/*
 * Holds one menu entry: a route key plus title and icon resource ids.
 */
package kz.velreno.menu;

public class MenuItem {

    public String key;
    public int titleRes;
    public int iconRes;

    public MenuItem(String key, int titleRes, int iconRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
