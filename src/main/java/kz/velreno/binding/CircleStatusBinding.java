/*
 * Keeps a row made of a circle view and two text labels in step with a CategoryItem, and passes
 * row clicks on to a StatsChartViewModel. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, reads the item's
 * values and observables, and writes only to the views whose inputs changed. The item's label and
 * selection observables are registered again on each matching pass, so their changes come back
 * through onFieldChange as new bits.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.charts.model.CategoryItem;
import kz.velreno.reports.StatsChartViewModel;
import kz.velreno.ui.widget.CircleView;
import kz.velreno.ui.widget.CircleViewBindings;

public class CircleStatusBinding extends FieldBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits are 0x1 for the view model, 0x2 for the label observable, 0x4 for the
     * selection observable, 0x8 for the item and 0x10 for a full refresh; the start value -1 sets
     * all of them.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mRoot;

    private final CircleView mCircleView;

    private final TextView mTitleText;

    private final TextView mSubtitleText;

    private final View.OnClickListener mOnClickListener;

    public CircleStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Returning true tells the base class to schedule a rebind; a change reported with any field
     * id other than 0 is ignored and leaves the flags unchanged.
     */
    private boolean onChangeCountObservable(ObservableInt countObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagObservable(ObservableBoolean selectedObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(StatsChartViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 134 and 68 pick the two setters; any other id returns false so the caller
        // knows the value was not taken.
        if (134 == variableId) {
            setViewModel((StatsChartViewModel) variable);
        }
        else if (68 == variableId) {
            setItem((CategoryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The item itself is not observed, only its label and selection observables once
     * executeBindings registers them.
     */
    public void setItem(CategoryItem item) {
        this.fieldItemModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(StatsChartViewModel viewModel) {
        // Observing the view model under local id 0 routes its changes to onChangeViewModel, but
        // bit 0x1 is in no mask below, so the model is used only when a click arrives.
        updateRegistration(0, viewModel);
        this.fieldModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int labelObservableGet = 0;
        ObservableInt labelObservable = null;
        ObservableBoolean selectedObservable = null;
        CategoryItem item = fieldItemModel;
        String itemCategoryName = null;
        String itemFormattedSpent = null;
        boolean selectedObservableGet = false;

        // 0x1a joins the label, item and full-refresh bits; a label change alone sets 0x2, which
        // passes here but fails the 0x18 and 0x1c tests, so only the fill colour is rewritten.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (item != null) {
                    // read item.labelObservable
                    labelObservable = item.getLabelObservable();
                }
                // Passing null when there is no item or observable drops the old listener, so the
                // observable of a replaced item no longer marks this row dirty.
                updateRegistration(1, labelObservable);


                if (labelObservable != null) {
                    // read item.labelObservable.get()
                    labelObservableGet = labelObservable.get();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                if (item != null) {
                    // read item.formattedSpent
                    itemFormattedSpent = item.getFormattedSpent();
                    // read item.categoryName
                    itemCategoryName = item.getCategoryName();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (item != null) {
                    // read item.selectedObservable
                    selectedObservable = item.getSelectedObservable();
                }
                updateRegistration(2, selectedObservable);


                if (selectedObservable != null) {
                    // read item.selectedObservable.get()
                    selectedObservableGet = selectedObservable.get();
                }
        }
        // The click listener depends only on the full-refresh bit, so it is attached at
        // construction and on each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mRoot.setOnClickListener(mOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Selection enlarges the circle and bolds both labels; with no item or observable the
            // value stays false.
            CircleViewBindings.setEnlarged(this.mCircleView, selectedObservableGet);
            TextViewBindings.setBoldText(this.mTitleText, selectedObservableGet);
            TextViewBindings.setBoldText(this.mSubtitleText, selectedObservableGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            CircleViewBindings.setFillColor(this.mCircleView, labelObservableGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.mTitleText, itemCategoryName);
            TextViewBindingAdapter.setText(this.mSubtitleText, itemFormattedSpent);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x10 by itself already makes every branch of
            // executeBindings run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((StatsChartViewModel) object, fieldId);
            case 1 :
                return onChangeCountObservable((ObservableInt) object, fieldId);
            case 2 :
                return onChangeFlagObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClicked(int listenerPosition, android.view.View variableControl) {
        // viewModel
        StatsChartViewModel viewModelObj = fieldModel;
        // item
        CategoryItem itemObj = fieldItemModel;

        // A click with no view model does nothing; the item handed on may still be null.
        if (viewModelObj != null) {
            viewModelObj.onCategoryClick(itemObj);
        }

    }

    private CircleStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCircleView = (CircleView) bindings[1];
        this.mCircleView.setTag(null);
        this.mTitleText = (TextView) bindings[2];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (TextView) bindings[3];
        this.mSubtitleText.setTag(null);
        setRootTag(root);
        mOnClickListener = new IndexedClickListener(this, 1);
        // Replaces the all-set start value with the full-refresh bit, which every mask includes,
        // and schedules the first pass.
        invalidateAll();
    }

}
