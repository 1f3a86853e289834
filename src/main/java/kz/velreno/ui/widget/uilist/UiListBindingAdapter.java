package kz.velreno.ui.widget.uilist;

import java.util.List;

/**
 * The binding adapters through which the layouts fill a {@link UiList}: rows from a list of models with one layout,
 * or from prepared {@link UiListItem}s each with its own layout, bound with the screen's listener (binding
 * variable 134); and the divider's layout.
 */
public final class UiListBindingAdapter {

    private UiListBindingAdapter() {
    }

    public static void setItems(UiList uiList, List<?> items, int layoutRes, Object listener) {
        uiList.setItems(items, layoutRes, listener);
    }

    public static void bindItems(UiList uiList, List<?> items, int layoutRes, Object listener) {
        uiList.setItems(items, layoutRes, listener);
    }

    public static void bindItemsWithLayout(UiList uiList, List<?> items, int layoutRes, Object listener) {
        uiList.setItems(items, layoutRes, listener);
    }

    public static void bindItems(UiList uiList, List<UiListItem> items, Object listener) {
        uiList.applyItems(items, listener);
    }

    public static void setDividerLayout(UiList uiList, int layoutRes) {
        uiList.setDividerItemLayoutRes(layoutRes);
    }
}
