/*
 * Binds a search layout to a SearchPresenter, with two-way binding of the search text. The
 * presenter and five of its observables occupy slots 0 to 5. Each change sets a bit in
 * mDirtyFlags, and executeBindings snapshots the bits, rereads only the values whose masks match
 * and updates the dependent views. The search button's visibility takes two stages: whether there
 * is text decides whether the search progress must be read. Clicks and the app bar's back action
 * arrive through indexed callbacks that call presenter methods, and field edits flow back through
 * mSearchTextListener.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.searchbranch.model.Suggestion;
import kz.velreno.ui.module.searchbranch.presenter.SearchPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Acts as both click handler and action invoker, so the indexed listeners built in the constructor
 * call back into onItemClicked and dispatchIndex.
 */
public class ViewSearchBindingImpl extends ViewSearchBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler, kz.velreno.binding.callback.IndexedAction.Invoker {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These four views have ids but no binding expressions. They fill indices 12 to 15 after
        // the twelve tagged views at 0 to 11, which is why mapBindings is asked for 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kz.velreno.R.id.tab_layout, 12);
        sViewsWithIds.put(kz.velreno.R.id.view_pager, 13);
        sViewsWithIds.put(kz.velreno.R.id.real_search_container, 14);
        sViewsWithIds.put(kz.velreno.R.id.real_search_field, 15);
    }

    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinatorRoot;
    private final kz.velreno.ui.widget.customappbar.CustomAppBar mAppBar;
    private final android.widget.LinearLayout mBranchContainer;
    private final kz.velreno.ui.widget.repeater.Repeater mRepeater;
    private final android.widget.LinearLayout mFilterButton;
    private final kz.velreno.ui.widget.loadingview.LoadingView mLoadingView;
    private final android.widget.ImageButton mClearButton;
    private final android.widget.ImageButton mSearchButton;
    private final kz.velreno.ui.widget.loadingview.LoadingIndicator mLoadingIndicator;
    private final android.widget.FrameLayout mSearchContainer;
    // listeners
    private final android.view.View.OnClickListener mClearClickListener;
    private final android.view.View.OnClickListener mFilterClickListener;
    private final android.view.View.OnClickListener mSearchClickListener;
    private final android.view.View.OnClickListener mBackClickListener;
    private final kotlin.jvm.functions.Function0 mRefreshCallback;
    // writes the edited text back into searchBranch.searchText
    private androidx.databinding.InverseBindingListener mSearchTextListener = new androidx.databinding.InverseBindingListener(){
        // Runs after each edit once setTextWatcher has installed it on a full rebind. With a null
        // presenter or a null searchText field, the edit is not stored anywhere.
        @Override
        public void onChange(){
            // is searchBranch != null
            boolean searchBrancheJavaLangObjectNull = false;
            // is searchBranch.searchText != null
            boolean searchBrancheSearchTextJavaLangObjectNull = false;
            java.lang.String searchEditTextTextAndSelectEnd = null;
            searchEditTextTextAndSelectEnd = EditTextBindings.getTextAndSelectEnd(searchEditText);
            // read searchBranch
            kz.velreno.ui.module.searchbranch.presenter.SearchPresenter searchBranch = searchBranchModel;
            // read searchBranch != null
            searchBrancheJavaLangObjectNull = (searchBranch) != (null);
            if (searchBrancheJavaLangObjectNull) {
                // read searchBranch.searchText
                androidx.databinding.ObservableField<java.lang.String> searchBranchSearchText = searchBranch.getSearchText();
                // read searchBranch.searchText != null
                searchBrancheSearchTextJavaLangObjectNull = (searchBranchSearchText) != (null);
                if (searchBrancheSearchTextJavaLangObjectNull) {
                    // Setting the field fires slot 3 and bit 0x8, so the next pass calls setText
                    // with the same string. The androidx adapter skips text whose contents are
                    // unchanged, so the round trip does not rewrite the field.
                    searchBranchSearchText.set(searchEditTextTextAndSelectEnd);
                }
            }
        }
    };
    /**
     * Pending-update bits: 0x1 for slot 0, 0x2 for the presenter, 0x4 for slot 2, 0x8 for slot 3,
     * 0x10 for slot 4 and 0x20 for slot 5. 0x40 is presenter property 35 and 0x80 is a full
     * rebind. 0x100 and 0x200 are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewSearchBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Sixteen entries: indices 0 to 11 come from tagged views and 12 to 15 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ViewSearchBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Six observable slots, one for each case in onFieldChange. The base class receives the
        // views it declares, in its parameter order.
        super(bindingComponent, root, 6
                , (android.view.View) bindings[4]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.EditText) bindings[6]
                , (com.google.android.material.tabs.TabLayout) bindings[12]
                , (kz.velreno.ui.widget.viewpager.custom.CustomViewPager) bindings[13]
                );
        this.mCoordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.mCoordinatorRoot.setTag(null);
        this.mAppBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.mAppBar.setTag(null);
        this.mBranchContainer = (android.widget.LinearLayout) bindings[10];
        this.mBranchContainer.setTag(null);
        this.mRepeater = (kz.velreno.ui.widget.repeater.Repeater) bindings[11];
        this.mRepeater.setTag(null);
        this.mFilterButton = (android.widget.LinearLayout) bindings[2];
        this.mFilterButton.setTag(null);
        this.mLoadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[3];
        this.mLoadingView.setTag(null);
        this.mClearButton = (android.widget.ImageButton) bindings[5];
        this.mClearButton.setTag(null);
        this.mSearchButton = (android.widget.ImageButton) bindings[7];
        this.mSearchButton.setTag(null);
        this.mLoadingIndicator = (kz.velreno.ui.widget.loadingview.LoadingIndicator) bindings[8];
        this.mLoadingIndicator.setTag(null);
        this.mSearchContainer = (android.widget.FrameLayout) bindings[9];
        this.mSearchContainer.setTag(null);
        this.rootView.setTag(null);
        this.searchEditText.setTag(null);
        setRootTag(root);
        // listeners
        mClearClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 4);
        mFilterClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 2);
        mSearchClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 5);
        mBackClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 3);
        mRefreshCallback = new kz.velreno.binding.callback.IndexedAction(this, 1);
        // Runs last, after every listener field is assigned, because the first full pass (bit
        // 0x80) attaches them to the views.
        this.invalidateAll();
    }

    private boolean onChangeSearchBranch(final kz.velreno.ui.module.searchbranch.presenter.SearchPresenter searchBranch, final int fieldId) {
        // Field 0 means the whole presenter changed. Bit 0x2 is in every presenter-derived mask,
        // so all values are reread.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the loading state. Bit 0x4 feeds mask 0x86 and setLoading.
     */
    private boolean onChangeLoadingState(final SelectionCounter loadingState, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the empty-state flag. Bit 0x10 feeds mask 0x92 and the branch container's
     * visibility.
     */
    private boolean onChangeRefreshing(final androidx.databinding.ObservableBoolean refreshing, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the search progress. Bit 0x1 feeds mask 0x83 for the loading indicator and 0xc3
     * for the search button.
     */
    private boolean onChangeFilterState(final SelectionCounter filterState, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the search text field. Bit 0x8 feeds mask 0x8a and setText.
     */
    private boolean onChangeSearchText(final androidx.databinding.ObservableField<java.lang.String> searchText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the suggestion list field. Bit 0x20 feeds mask 0xa2 and the repeater's items.
     */
    private boolean onChangeBranchList(final androidx.databinding.ObservableField<java.util.List<kz.velreno.ui.module.searchbranch.model.Suggestion>> branchList, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 134 is the only variable id accepted. Other ids return false and leave the binding
        // untouched.
        if (134 == variableId) {
            setSearchBranch((kz.velreno.ui.module.searchbranch.presenter.SearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchBranch(kz.velreno.ui.module.searchbranch.presenter.SearchPresenter searchBranch) {
        // Registers the presenter itself on slot 1 and sets 0x2. Every value read from it is then
        // reread, and the repeater gets the new presenter.
        updateRegistration(1, searchBranch);
        this.searchBranchModel = searchBranch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public final kotlin.Unit dispatchIndex(int callbackId) {
        // is searchBranch != null
        boolean searchBrancJavaLangObjectNull = false;
        // read searchBranch
        kz.velreno.ui.module.searchbranch.presenter.SearchPresenter searchBranch = searchBranchModel;
        // read searchBranch != null
        searchBrancJavaLangObjectNull = (searchBranch) != (null);
        // Only one IndexedAction exists (id 1, bound to the app bar's back press), so callbackId
        // is not checked. A null presenter turns it into a no-op, and null is returned in place of
        // a Unit.
        if (searchBrancJavaLangObjectNull) {
            searchBranch.navigateBack();
        }
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes made during binding set fresh bits for
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchPresenter searchBranch = searchBranchModel;
        boolean searchButtonVisible = false;
        SelectionCounter searchProgress;
        boolean searchProgressActive;
        boolean loadingStateActive;
        String searchText;
        boolean emptyStateVisible;
        boolean hasSearchText;
        List<Suggestion> suggestions;
        // The mask 0xff covers the eight change bits. When none is set, every value falls back to
        // null or false, and the view updates below are skipped because their masks are clear too.
        if ((dirtyFlags & 0xffL) != 0) {
            // The mask is 0x83: full rebind, new presenter or a search-progress change.
            // Re-registering slot 0 keeps later progress changes arriving as 0x1.
            if ((dirtyFlags & 0x83L) != 0) {
                // read searchBranch.searchProgress
                searchProgress = (searchBranch) != null ? searchBranch.getSearchProgress() : null;

                updateRegistration(0, searchProgress);

                searchProgressActive = (searchProgress) != null ? searchProgress.isActive() : false;
            } else {
                searchProgress = null;
                searchProgressActive = false;
            }
            // The mask is 0x86: full rebind, new presenter or a loading-state change on slot 2.
            if ((dirtyFlags & 0x86L) != 0) {
                // read searchBranch.loadingState
                SelectionCounter loadingState = (searchBranch) != null ? searchBranch.getLoadingState() : null;

                updateRegistration(2, loadingState);

                loadingStateActive = (loadingState) != null ? loadingState.isActive() : false;
            } else {
                loadingStateActive = false;
            }
            // The mask is 0x8a: full rebind, new presenter or a search-text change on slot 3.
            if ((dirtyFlags & 0x8aL) != 0) {
                // read searchBranch.searchText
                ObservableField<String> searchTextField = (searchBranch) != null ? searchBranch.getSearchText() : null;

                updateRegistration(3, searchTextField);

                searchText = (searchTextField) != null ? searchTextField.get() : null;
            } else {
                searchText = null;
            }
            // The mask is 0x92: full rebind, new presenter or an empty-state change on slot 4.
            if ((dirtyFlags & 0x92L) != 0) {
                // read searchBranch.emptyState
                ObservableBoolean emptyState = (searchBranch) != null ? searchBranch.getEmptyState() : null;

                updateRegistration(4, emptyState);

                emptyStateVisible = (emptyState) != null ? emptyState.get() : false;
            } else {
                emptyStateVisible = false;
            }
            // The mask is 0xc3: full rebind, property 35, new presenter or a search-progress
            // change. A null presenter gives hasSearchText false.
            long searchButtonDirty = dirtyFlags & 0xc3L;
            if (searchButtonDirty != 0) {
                hasSearchText = (searchBranch) != null ? searchBranch.hasSearchText() : false;
                if (searchButtonDirty != 0) {
                    // 0x200: the search progress is needed to decide the search button's visibility
                    if (hasSearchText) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                hasSearchText = false;
            }
            // The mask is 0xa2: full rebind, new presenter or a suggestion-list change on slot 5.
            if ((dirtyFlags & 0xa2L) != 0) {
                // read searchBranch.suggestions
                ObservableField<List<Suggestion>> suggestionsField = (searchBranch) != null ? searchBranch.getSuggestions() : null;

                updateRegistration(5, suggestionsField);

                suggestions = (suggestionsField) != null ? suggestionsField.get() : null;
            } else {
                suggestions = null;
            }
        } else {
            searchProgress = null;
            suggestions = null;
            searchText = null;
            searchProgressActive = false;
            emptyStateVisible = false;
            loadingStateActive = false;
            hasSearchText = false;
        }
        boolean notSearching;
        // Second stage, reached only when there is text. For example, the progress turns inactive:
        // slot 0 sets 0x1, hasSearchText is true, so 0x200 is added. Here the progress reads false
        // and notSearching becomes true, so the button is shown and the indicator hidden.
        if ((dirtyFlags & 0x200L) != 0) {
            if (searchBranch != null) {
                searchProgress = searchBranch.getSearchProgress();
            }
            updateRegistration(0, searchProgress);
            if (searchProgress != null) {
                searchProgressActive = searchProgress.isActive();
            }
            notSearching = !searchProgressActive;
        } else {
            notSearching = false;
        }
        // Adding 0x100 or 0x200 leaves this value unchanged, since neither bit is in 0xc3. Without
        // text, searchButtonVisible stays false.
        long searchButtonDirty = dirtyFlags & 0xc3L;
        // the search button shows only while there is text and no search is running
        if (searchButtonDirty != 0 && hasSearchText) {
            searchButtonVisible = notSearching;
        }
        // Everything in this block runs only on a full rebind, so listeners, transitions and the
        // text watcher are installed once rather than on every change.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewGroupBindings.beginTransition(this.mCoordinatorRoot, 150L);
            CustomAppBarBinder.bindOnBackPressed(this.mAppBar, mRefreshCallback);
            this.mFilterButton.setOnClickListener(mFilterClickListener);
            this.mClearButton.setOnClickListener(mClearClickListener);
            this.mSearchButton.setOnClickListener(mSearchClickListener);
            ViewGroupBindings.beginTransition(this.mSearchContainer, 150L);
            this.rootView.setOnClickListener(mBackClickListener);
            // Only the after-change hook is supplied, so each edit runs mSearchTextListener.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, mSearchTextListener);
        }
        // The branch container follows the empty-state flag.
        if ((dirtyFlags & 0x92L) != 0) {
            ViewBindings.setVisibleIf(this.mBranchContainer, emptyStateVisible);
        }
        // Items are rebound when the list or the presenter changes, while the presenter itself is
        // handed over only under mask 0x82.
        if ((dirtyFlags & 0xa2L) != 0) {
            RepeaterBindings.bindItems(this.mRepeater, suggestions);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            RepeaterBindings.bindViewModel(this.mRepeater, searchBranch);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            LoadingViewKt.setLoading(this.mLoadingView, loadingStateActive);
        }
        // This uses the mask from the second stage, so the button is updated whenever text,
        // progress or presenter changed.
        if (searchButtonDirty != 0) {
            ViewBindings.setVisibleIf(this.mSearchButton, searchButtonVisible);
        }
        // The loading indicator follows the search progress read under mask 0x83.
        if ((dirtyFlags & 0x83L) != 0) {
            ViewBindings.setVisibleIf(this.mLoadingIndicator, searchProgressActive);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.searchEditText, searchText);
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
                // Assigned rather than or-ed. 0x80 is part of every mask, so it alone forces every
                // value and listener to be rebound.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(final int callbackId, final android.view.View sourceView) {
        // callbackId is the index given to each IndexedClickListener in the constructor. 2 is the
        // filter button and calls showSearchScreen. 3 is rootView and 4 the clear button, and both
        // call hideSearchScreen. 5 is the search button and calls clearSearchText. Unknown ids do
        // nothing.
        switch (callbackId) {
            case 2: {
                // is searchBranch != null
                boolean searchBrancJavaLangObjectNull = false;
                // read searchBranch
                kz.velreno.ui.module.searchbranch.presenter.SearchPresenter searchBranch = searchBranchModel;
                // read searchBranch != null
                searchBrancJavaLangObjectNull = (searchBranch) != (null);
                // The presenter is read at click time, so one set after binding is used. A null
                // presenter makes the click do nothing.
                if (searchBrancJavaLangObjectNull) {
                    searchBranch.showSearchScreen();
                }
                break;
            }
            case 3: {
                // is searchBranch != null
                boolean searchBrancJavaLangObjectNull1 = false;
                // read searchBranch
                kz.velreno.ui.module.searchbranch.presenter.SearchPresenter searchBranch1 = searchBranchModel;
                // read searchBranch != null
                searchBrancJavaLangObjectNull1 = (searchBranch1) != (null);
                if (searchBrancJavaLangObjectNull1) {
                    searchBranch1.hideSearchScreen();
                }
                break;
            }
            case 4: {
                // is searchBranch != null
                boolean searchBrancJavaLangObjectNull2 = false;
                // read searchBranch
                kz.velreno.ui.module.searchbranch.presenter.SearchPresenter searchBranch2 = searchBranchModel;
                // read searchBranch != null
                searchBrancJavaLangObjectNull2 = (searchBranch2) != (null);
                if (searchBrancJavaLangObjectNull2) {
                    searchBranch2.hideSearchScreen();
                }
                break;
            }
            case 5: {
                // is searchBranch != null
                boolean searchBrancJavaLangObjectNull3 = false;
                // read searchBranch
                kz.velreno.ui.module.searchbranch.presenter.SearchPresenter searchBranch3 = searchBranchModel;
                // read searchBranch != null
                searchBrancJavaLangObjectNull3 = (searchBranch3) != (null);
                if (searchBrancJavaLangObjectNull3) {
                    searchBranch3.clearSearchText();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 search progress, 1 presenter, 2
        // loading state, 3 search text, 4 empty state and 5 suggestions. Unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterState((SelectionCounter) object, fieldId);
            case 1 :
                return onChangeSearchBranch((kz.velreno.ui.module.searchbranch.presenter.SearchPresenter) object, fieldId);
            case 2 :
                return onChangeLoadingState((SelectionCounter) object, fieldId);
            case 3 :
                return onChangeSearchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeBranchList((androidx.databinding.ObservableField<java.util.List<kz.velreno.ui.module.searchbranch.model.Suggestion>>) object, fieldId);
        }
        return false;
    }
}
