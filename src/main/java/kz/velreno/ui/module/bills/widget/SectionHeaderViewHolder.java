/*
 * Creates one padded TextView as the sticky header for a bill section. It is styled once at
 * creation and then given a label and a background color for each section it is bound to.
 */
package kz.velreno.ui.module.bills.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kz.velreno.R;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.ui.base.util.ViewExtKt;
import kz.velreno.cookie.LayoutParamsFactory;

/**
 * Header row built in code rather than inflated. The adapter creates it in
 * onCreateHeaderViewHolder() and binds it in onBindHeaderViewHolder().
 */
class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView label;

    private SectionHeaderViewHolder(TextView label) {
        super(label);
        this.label = label;
    }

    static SectionHeaderViewHolder create(StringProvider resources, ViewGroup parent) {
        Context context = parent.getContext();

        TextView label = new TextView(context);
        // Vertical padding is a fixed 10dp converted to pixels. Horizontal padding comes from the
        // screen_padding dimension, truncated to an int.
        int verticalPadding = ViewExtKt.dpToPx(parent, 10);
        int padding = (int) ViewExtKt.dimen(parent, R.dimen.screen_padding);
        label.setPadding(padding, verticalPadding, padding, verticalPadding);
        label.setTextColor(resources.getColor(R.color.textColorLight));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        label.setLayoutParams(LayoutParamsFactory.createParams());

        return new SectionHeaderViewHolder(label);
    }

    /**
     * Only the text and background change per bind. The padding, text color and 15sp size set in
     * create() carry over each time the header is bound again.
     */
    void bind(String label, int color) {
        this.label.setText(label);
        this.label.setBackgroundColor(color);
    }
}
