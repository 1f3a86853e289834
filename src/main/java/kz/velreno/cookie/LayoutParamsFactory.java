package kz.velreno.cookie;

import android.view.ViewGroup;

public class LayoutParamsFactory {
    /** Full width, as tall as the content: the params of a dialog's content. */
    public static ViewGroup.LayoutParams createDefault() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static ViewGroup.LayoutParams createParams() {
        return createDefault();
    }
}
