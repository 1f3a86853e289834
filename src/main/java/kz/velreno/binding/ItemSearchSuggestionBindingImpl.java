/*
 * Binds one search-suggestion row, made of a container and a label TextView, using a Suggestion
 * and a SearchPresenter. Setters and observable callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits under the lock. It then re-reads the
 * suggestion text and the presenter's current search text and passes both to the label. The
 * presenter is observed in registration slot 1 and its searchText field in slot 0, so a change to
 * either one refreshes the label. Clicks on the container reach onItemClicked, which forwards the
 * suggestion to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.ui.module.searchbranch.model.Suggestion;
import kz.velreno.ui.module.searchbranch.presenter.SearchPresenter;

public class ItemSearchSuggestionBindingImpl extends BranchBinding implements IndexedClickListener.ClickHandler {

    public ItemSearchSuggestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the two views of the inflated layout into an array. The private
        // constructor reads index 0 as the container and index 1 as the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSearchSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.labelView = ((TextView) bindings[1]);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickCallback = new IndexedClickListener(this, 1);
        // Leaves only the 0x8 bit set, so the first executeBindings attaches the click listener
        // and also fills the label through the 0xf mask.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than these two returns false, which tells the caller that the variable does
        // not belong to this layout.
        if (134 == variableId) {
            setPresenter((SearchPresenter) variable);
        }
        else if (68 == variableId) {
            setBranch((Suggestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the searchText field registered in executeBindings. Slot 1 is the presenter
        // registered in setPresenter. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onPresenterChanged((SearchPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(ObservableField<java.lang.String> Text, int fieldId) {
        // Only fieldId 0 marks the text dirty. Notifications for other property ids leave the
        // flags unchanged and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPresenterChanged(SearchPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setBranch(@Nullable Suggestion Branch) {
        this.branch = Branch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setPresenter(@Nullable SearchPresenter Presenter) {
        // Registering slot 1 with this presenter routes its later change notifications to
        // onPresenterChanged.
        updateRegistration(1, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 search text, 0x2 presenter, 0x4 branch, 0x8 full rebind
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout container;
    private final TextView labelView;
    // listeners
    private final View.OnClickListener mItemClickCallback;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> Text = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxPresenterTextString = null;
        SearchPresenter presenter = this.presenter;
        Suggestion branch = this.branch;
        java.lang.String branchText = null;

        // Any of the four bits triggers a full re-read. For example, setBranch alone leaves 0x4,
        // and 0x4 & 0xf is non-zero, so both strings are fetched again.
        if ((dirtyFlags & 0xfL) != 0) {
                if (presenter != null) {
                    // read presenter.searchText
                    Text = presenter.getSearchText();
                }
                // Registering the current field in slot 0 means later changes to the search text
                // call onTextChanged and rebind the label.
                updateRegistration(0, Text);


                if (branch != null) {
                    // read branch.text
                    branchText = branch.getText();
                }
                if (Text != null) {
                    // read presenter.searchText.get()
                    androidXDatabindingViewDataBindingSafeUnboxPresenterTextString = Text.get();
                }
        }
        // The listener object never changes, so it is attached only on the full rebind that
        // invalidateAll requests.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(mItemClickCallback);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindings.setLabelText(this.labelView, branchText, androidXDatabindingViewDataBindingSafeUnboxPresenterTextString);
        }
    }

    @Override
    public final void onItemClicked(int index, View view) {
        SearchPresenter presenter = this.presenter;
        Suggestion branch = this.branch;

        boolean branchJavaLangObjectNull = false;

        // The click is dropped while no presenter is set. The suggestion may still be null and is
        // passed on as it is.
        branchJavaLangObjectNull = (presenter) != (null);
        if (branchJavaLangObjectNull) {
            presenter.onSuggestionClicked(branch);
        }
    }

}
