/*
 * Keeps a contacts screen with a search overlay in step with a ChatContactsPresenter. setViewModel
 * registers the presenter, and executeBindings registers each of the presenter's observables under
 * a slot number. A change to any of them reaches onFieldChange, which ORs one bit into mDirtyFlags
 * and lets the binding schedule a rebind. executeBindings then takes and clears those bits under
 * the lock, re-reads only the observables whose bits are set, and pushes the values into the app
 * bar, the two repeaters, the loading view and the search field. Data also flows the other way:
 * typing writes the text into the presenter's title field through mSearchTextListener, and three
 * buttons call presenter methods through onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.contacts.item.ContactItemViewModel;
import kz.velreno.chat.contacts.presenter.ChatContactsPresenter;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.repeater.ContactsRepeater;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ContactsSearchBinding extends ViewChatContactsBinding  implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * There are no included layouts. sViewsWithIds lists three views that have ids but no binding
     * expressions, and places them at array slots 11 to 13, after the 11 bound views in slots 0 to
     * 10.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created the first time a non-null presenter is bound, then reused by every later rebind
     * instead of allocating a new callback each time.
     */
    private SearchResetAction mSearchResetAction;
    /**
     * Pending-change bits: 0x1 emptyState, 0x2 presenter replaced, 0x4 title, 0x8 menuResId, 0x10
     * selectionCounter, 0x20 filteredItems, 0x40 contactItems, 0x80 full rebind. The -1 start
     * value only lasts until invalidateAll at the end of the constructor replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    private final CustomAppBar appBar;
    private final ContactsRepeater contactsList;
    private final LinearLayout searchContainer;
    private final LoadingView loadingView;
    private final ImageButton backButton;
    private final ImageButton clearButton;
    private final Button cancelButton;
    private final TextView emptyView;
    private final Repeater searchResults;

    /**
     * executeBindings attaches these on a full rebind: firstClickListener to cancelButton,
     * clearClickListener to backButton and cancelClickListener to clearButton.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener clearClickListener;
    private final CoordinatorLayout rootLayout;
    private final View.OnClickListener cancelClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kz.velreno.R.id.chat_contacts_container, 11);
        sViewsWithIds.put(kz.velreno.R.id.real_search_container, 12);
        sViewsWithIds.put(kz.velreno.R.id.real_search_field, 13);
    }

    public ContactsSearchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 14-slot array with the 11 views tagged
        // for binding plus the three id-only views from sViewsWithIds. The private constructor
        // then picks views out of that array by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    // Writes the typed search text back to the presenter
    private InverseBindingListener mSearchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If no presenter is bound, or its title field is null, the typed text is dropped.
            // Setting the field raises dirty bit 0x4, so executeBindings writes the same text back
            // through TextViewBindingAdapter.setText, which leaves the view alone when the
            // contents already match, so the round trip does not loop.
            String text = EditTextBindings.getTextAndSelectEnd(searchInput);
            ChatContactsPresenter viewModel = searchViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getTitle();
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };

    private ContactsSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots used with updateRegistration, 0 to 6. Slots 11,
        // 12, 13 and the search field in slot 7 go to the parent class, which is where searchInput
        // and searchViewModel come from.
        super(bindingComponent, root, 7
                , (FrameLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (EditText) bindings[7]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // mapBindings found these views by their tags, so each tag is cleared once the view is
        // stored. setRootTag then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.emptyView = (TextView) bindings[10];
        this.emptyView.setTag(null);
        this.contactsList = (ContactsRepeater) bindings[2];
        this.contactsList.setTag(null);
        this.searchContainer = (LinearLayout) bindings[3];
        this.searchContainer.setTag(null);
        this.cancelButton = (Button) bindings[4];
        this.cancelButton.setTag(null);
        this.loadingView = (LoadingView) bindings[5];
        this.loadingView.setTag(null);
        this.backButton = (ImageButton) bindings[6];
        this.backButton.setTag(null);
        this.clearButton = (ImageButton) bindings[8];
        this.clearButton.setTag(null);
        this.searchResults = (Repeater) bindings[9];
        this.searchResults.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // Index to action: 1 is cancelButton calling closeSearch, 2 is backButton calling
        // goBack, and 3 is clearButton calling clearSearchText.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.clearClickListener = new IndexedClickListener(this, 2);
        this.cancelClickListener = new IndexedClickListener(this, 3);
        // Schedules the first bind with only the full-rebind bit set, so every view gets its
        // initial value and listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the 0x80 full-rebind bit, counts as pending. The lock pairs
        // with the writes in the onChange methods and the clear in executeBindings.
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
            // Plain assignment is enough here: every mask tested in executeBindings includes 0x80,
            // so this bit alone runs every block.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a value was registered under with updateRegistration, so each
        // cast matches what setViewModel or executeBindings placed in that slot. An unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmptyState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((ChatContactsPresenter) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelMenuResId((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelSelectionCounter((SelectionCounter) object, fieldId);
            case 5:
                return onChangeViewModelFilteredItems((ObservableField<List<ContactItemViewModel>>) object, fieldId);
            case 6:
                return onChangeViewModelContactItems((ObservableField<List<ContactItemViewModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChatContactsPresenter viewModel, int fieldId) {
        // fieldId 0 is the whole-object change notice. Any other property notification from the
        // presenter is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContactItems(ObservableField<List<ContactItemViewModel>> viewModelContactItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Example: a new list set on the contacts field arrives here with fieldId 0 and
                // sets 0x40. The next executeBindings then runs only the 0xc2 blocks, so only
                // contactsList is rebound.
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFilteredItems(ObservableField<List<ContactItemViewModel>> viewModelFilteredItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectionCounter(SelectionCounter viewModelSelectionCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMenuResId(ObservableInt viewModelMenuResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyState(ObservableBoolean viewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 appears only in the 0x83 mask, so this change just updates
                // searchContainer's visibility.
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted. Returning false for any other id tells the caller this
        // binding has no such variable.
        if (134 == variableId) {
            setViewModel((ChatContactsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChatContactsPresenter ViewModel) {
        // Registering in slot 1 drops the listener on any previous presenter and listens to the
        // new one; null just unregisters. The 0x2 bit then makes executeBindings re-read and
        // re-register every observable, because every mask except the bare 0x80 includes 0x2.
        updateRegistration(1, ViewModel);
        this.searchViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Executes bindings
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean searchResultsEmpty = false;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change arriving while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatContactsPresenter viewModel = this.searchViewModel;
        SearchResetAction viewModelOnSearchReset = null;
        boolean viewModelCountActive = false;
        List<ContactItemViewModel> viewModelContacts = null;
        String viewModelSearchInputText = null;
        int countCount = 0;
        List<ContactItemViewModel> viewModelSearchResultsValue = null;
        boolean viewModelIsVisibleValue = false;

        // 0xff covers every bit, so this guard only skips the reads when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // The reset callback is refreshed on presenter replacement or full rebind. With no
            // presenter, viewModelOnSearchReset stays null and the app bar receives null.
            if ((dirtyFlags & 0x82L) != 0 && viewModel != null) {
                SearchResetAction action = mSearchResetAction;
                if (action == null) {
                    action = new SearchResetAction();
                    mSearchResetAction = action;
                }
                viewModelOnSearchReset = action.bind(viewModel);
            }
            if ((dirtyFlags & 0x83L) != 0) {
                ObservableBoolean viewModelIsVisible = null;
                if (viewModel != null) {
                    // read viewModel.searchVisible
                    viewModelIsVisible = viewModel.getEmptyState();
                }
                // This is called even with a null value, so a presenter change unregisters the
                // previous presenter's observable from slot 0. Every slot below follows the same
                // pattern.
                updateRegistration(0, viewModelIsVisible);
                if (viewModelIsVisible != null) {
                    viewModelIsVisibleValue = viewModelIsVisible.get();
                }
            }
            if ((dirtyFlags & 0x86L) != 0) {
                ObservableField<String> viewModelSearchInput = null;
                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchInput = viewModel.getTitle();
                }
                updateRegistration(2, viewModelSearchInput);
                if (viewModelSearchInput != null) {
                    viewModelSearchInputText = viewModelSearchInput.get();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                ObservableInt count = null;
                if (viewModel != null) {
                    // read viewModel.menu
                    count = viewModel.getMenuResId();
                }
                updateRegistration(3, count);
                if (count != null) {
                    countCount = count.get();
                }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                SelectionCounter viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getSelectionCounter();
                }
                updateRegistration(4, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelCountActive = viewModelLoading.isActive();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                ObservableField<List<ContactItemViewModel>> viewModelSearchResults = null;
                if (viewModel != null) {
                    // read viewModel.searchResults
                    viewModelSearchResults = viewModel.getFilteredItems();
                }
                updateRegistration(5, viewModelSearchResults);
                if (viewModelSearchResults != null) {
                    viewModelSearchResultsValue = viewModelSearchResults.get();
                }
                // searchResultsEmpty is true only for a non-null list with no items. A missing
                // field or a null list leaves it false, so emptyView and searchResults get the
                // same flags as for a non-empty list.
                if (viewModelSearchResultsValue != null) {
                    searchResultsEmpty = viewModelSearchResultsValue.isEmpty();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<List<ContactItemViewModel>> viewModelContactsContacts = null;
                if (viewModel != null) {
                    // read viewModel.contacts
                    viewModelContactsContacts = viewModel.getContactItems();
                }
                updateRegistration(6, viewModelContactsContacts);
                if (viewModelContactsContacts != null) {
                    // read viewModel.contacts.value
                    viewModelContacts = viewModelContactsContacts.get();
                }
            }
        }
        // Writes are grouped by the same masks as the reads, so a view is touched only when a
        // value it depends on was re-read. Example: a title change sets 0x4, which matches only
        // 0x86, so the only write is setText on searchInput.
        if ((dirtyFlags & 0x8aL) != 0) {
            CustomAppBarBinder.bindMenu(this.appBar, countCount);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelOnSearchReset);
            // The presenter itself serves as the menu-item listener and as both repeaters' view
            // model, so these are refreshed only on presenter replacement or full rebind.
            CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, viewModel);
            RepeaterBindings.bindViewModel(this.contactsList, viewModel);
            RepeaterBindings.bindViewModel(this.searchResults, viewModel);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            ViewBindings.setVisibleIf(this.emptyView, searchResultsEmpty);
            ViewBindings.setGoneIf(this.searchResults, searchResultsEmpty);
            RepeaterBindings.bindItems(this.searchResults, viewModelSearchResultsValue);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            // One flag from the selection counter drives two views: while it is active,
            // contactsList gets setGoneIf true and the loading view gets setLoading true.
            ViewBindings.setGoneIf(this.contactsList, viewModelCountActive);
            LoadingViewKt.setLoading(this.loadingView, viewModelCountActive);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            RepeaterBindings.bindItems(this.contactsList, viewModelContacts);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            ViewBindings.setVisibleIf(this.searchContainer, viewModelIsVisibleValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners and the text watcher are attached only on a full rebind. They read
            // searchViewModel when they fire, so replacing the presenter does not require
            // reattaching them.
            this.cancelButton.setOnClickListener(this.firstClickListener);
            this.backButton.setOnClickListener(this.clearClickListener);
            this.clearButton.setOnClickListener(this.cancelClickListener);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.mSearchTextListener);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchInputText);
        }
    }

    /**
     * Back-press callback for the app bar. Invoking it calls closeSearch on the presenter last
     * bound.
     */
    public static class SearchResetAction implements Function0<Unit> {
        /**
         * Holds the presenter from the last bind call, null included.
         */
        private ChatContactsPresenter binding;

        @Override
        public Unit invoke() {
            // This expects bind to have received a non-null presenter; executeBindings hands this
            // action to the app bar only in that case.
            binding.closeSearch();
            return null;
        }

        public SearchResetAction bind(ChatContactsPresenter value) {
            binding = value;
            // For a null presenter the caller gets null instead of an action that would call into
            // a null reference.
            return (value == null) ? null : this;
        }
    }

    @Override
    public final void onItemClicked(int position, View v) {
        boolean viewModelNotNull = false;
        // position is the index given to IndexedClickListener. Each case reads searchViewModel at
        // click time and does nothing when no presenter is bound; other positions are ignored.
        switch (position) {
            case 1: {

                ChatContactsPresenter viewModel = searchViewModel;
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {

                    viewModel.closeSearch();
                }
                break;
            }
            case 2: {

                ChatContactsPresenter viewModel = searchViewModel;
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {

                    viewModel.goBack();
                }
                break;
            }
            case 3: {

                ChatContactsPresenter viewModel = searchViewModel;
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {

                    viewModel.clearSearchText();
                }
                break;
            }
        }
    }
}
