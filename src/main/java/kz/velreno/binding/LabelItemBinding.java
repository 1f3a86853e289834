/*
 * Renders a single text label inside a padded container from a Tab item, applying its text, color,
 * text appearance, line limit, text size and padding bounds. setLabelItem stores the item, sets
 * dirty bit 0x1 and requests a rebind. Nothing is observed, so later changes inside the item
 * appear only after it is set again. On any dirty bit, executeBindings rewrites every property at
 * once.
 */
package kz.velreno.binding;

import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.base.contract.Tab;

public class LabelItemBinding extends ItemTextLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView labelView;

    private final FrameLayout container;
    // bit 0: label item, bit 1: full rebind
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LabelItemBinding(DataBindingComponent component, View root) {
        // Two slots found by tag: 0 is the container root and 1 is the label text view.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private LabelItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never triggers a rebind.
        super(component, root, 0);

        container = (FrameLayout) bindings[0];
        container.setTag(null);
        labelView = (TextView) bindings[1];
        labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 68 is the only variable id this binding accepts.
        if (68 == variableId) {
            setLabelItem((Tab) value);

        } else {
            variableSet = false;

        }

        return variableSet;
    }

    public void setLabelItem(Tab labelItem) {

        // The Tab is kept in the base class field cardBonusModel, and no listener is registered on
        // it.
        this.cardBonusModel = labelItem;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int fontResId = 0;
        Rect bounds = null;
        int colorResourceId = 0;
        int maxLines = 0;
        CharSequence label = null;
        int textSize = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Tab labelItem = cardBonusModel;
        // With a null item each value stays at its default: null bounds and label, and 0 for the
        // color, the appearance, the line count and the size. Those defaults are still applied
        // below.
        if (((dirtyFlags & 0x3) != 0) && (labelItem != null)) {
            fontResId = labelItem.getFontResId();
            textSize = labelItem.getTextSize();
            colorResourceId = labelItem.getColorRes();
            label = labelItem.getLabel();
            bounds = labelItem.getBounds();
            maxLines = labelItem.getMaxLines();
        }
        // Bit 0x1 (item) or 0x2 (full rebind) both lead to the same complete rewrite.
        if ((dirtyFlags & 0x3) != 0) {
            ViewBindings.setPaddingRect(this.container, bounds);
            TextViewBindingAdapter.setText(this.labelView, label);
            TextViewBindings.setTextColorRes(this.labelView, colorResourceId);
            TextViewBindings.setTextAppearance(this.labelView, fontResId);
            this.labelView.setMaxLines(maxLines);
            TextViewBindings.setTextStyle(this.labelView, textSize);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, and it replaces the initial -1 value.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
