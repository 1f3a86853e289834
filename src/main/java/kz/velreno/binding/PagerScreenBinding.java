/*
 * Keeps a pager screen's app bar, loading overlay and action button in step with a
 * ShowDetailViewModel through Android data binding. Observable changes arrive through
 * onFieldChange, which sends each registered slot to an onChange handler that sets one bit in
 * mDirtyFlags. setViewModel and invalidateAll also set bits and then request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bit mask
 * overlaps them. A cached BackAction and an IndexedClickListener pass back navigation and button
 * clicks on to the view model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.premiere.ticketon.sessions.ShowDetailViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

public class PagerScreenBinding extends TicketonPagerBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the view pager is listed here, and it lands at index 4 of the bindings array, which the
     * private constructor hands to the superclass as the pager.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Reused across rebinds, so the app bar keeps receiving the same callback object, rebound each
     * time to the current view model.
     */
    private BackAction backAction;
    /**
     * Bits: 1 title field, 2 loading counter, 4 view model replaced, 8 subtitle field, 16 view
     * model property 82, 32 full rebind. Bits 64 and 128 are set only inside executeBindings and
     * record whether a show is selected. The field starts with every bit set, and the
     * constructor's invalidateAll then narrows it to 32.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout coordinator;
    private final LoadingView loadingView;
    private final Button actionButton;
    /**
     * Built once in the constructor with source id 1 and attached to the action button on a full
     * rebind; its clicks end in onItemClicked.
     */
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(kz.velreno.R.id.view_pager, 4);
    }

    public PagerScreenBinding(DataBindingComponent dataBindingComponent, View view) {
        // Asks mapBindings for five views; the private constructor reads them by index 0 to 4.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the view model as a whole changed, so bit 4 refreshes every view that
     * depends on it. Field id 82 sets bit 16, which only the button-enabled mask 54 contains.
     * Returning true lets data binding schedule a rebind, and false ignores the change.
     */
    private boolean onChangeViewModel(ShowDetailViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 82) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only field id 0 counts. Bit 2 is in mask 38 (loading view) and mask 54 (button enabled), so
     * a loading change reaches both.
     */
    private boolean onChangeLoadingState(SelectionCounter loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 8 is read only by mask 44, so a subtitle change rebinds just the app bar subtitle.
     */
    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 1 is read only by mask 37, so a title change rebinds just the app bar title.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (134 == variableId) {
            this.setViewModel((ShowDetailViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * The new view model is registered in slot 2 first, so its later notifications reach
     * onChangeViewModel. Bit 4 then marks every view model dependent view dirty before the rebind
     * is requested.
     */
    public void setViewModel(ShowDetailViewModel viewModel) {
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Copies and clears mDirtyFlags under the lock before touching any view, so a change that
     * arrives mid-pass sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ShowDetailViewModel viewModel = this.viewModel;
        String subtitle = null;
        SelectionCounter loadingState = null;
        boolean hasSelectedShow;
        BackAction backCallback;
        String title;
        boolean loading;
        // 63 covers bits 1 to 32; when none is set, the else branch gives every value a neutral
        // default. Example: a title change alone gives flags 1, which only mask 37 (32|4|1)
        // matches, so just the title is re-read and rebound.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 37L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getEventName();
                } else {
                    titleField = null;
                }

                // Slot 0 is re-registered to whatever field the current view model returns, so
                // later title changes come back through onChangeTitle.
                this.updateRegistration(0, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            // 54 is 32|16|4|2: a full rebind, view model property 82, a new view model or a
            // loading change all recompute whether the button may be enabled.
            long enabledFlags = dirtyFlags & 54L;
            if (enabledFlags != 0L) {
                // hasSelectedShow is read fresh from the view model. With no view model it counts
                // as false, which leads to bit 64 and a disabled button.
                if (viewModel != null) {
                    hasSelectedShow = viewModel.hasSelectedShow();
                } else {
                    hasSelectedShow = false;
                }

                // The button state depends on the loading state only when a show is selected.
                if (enabledFlags != 0L) {
                    if (hasSelectedShow) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
            } else {
                hasSelectedShow = false;
            }

            // 38 is 32|4|2. The loading counter is registered in slot 1 and read through isActive,
            // and it counts as false when absent.
            if ((dirtyFlags & 38L) != 0L) {
                if (viewModel != null) {
                    loadingState = viewModel.getLoadingState();
                } else {
                    loadingState = null;
                }

                this.updateRegistration(1, loadingState);
                if (loadingState != null) {
                    loading = loadingState.isActive();
                } else {
                    loading = false;
                }
            } else {
                loadingState = null;
                loading = false;
            }

            // 36 is 32|4. With no view model the callback stays null, so the app bar's back
            // handler is bound to null.
            if ((dirtyFlags & 36L) != 0L && viewModel != null) {
                BackAction cachedBackAction = this.backAction;
                if (cachedBackAction == null) {
                    cachedBackAction = new BackAction();
                    this.backAction = cachedBackAction;
                }

                // For a non-null view model, setViewModel returns the same BackAction, so the app
                // bar keeps one callback instance across rebinds.
                backCallback = cachedBackAction.setViewModel(viewModel);
            } else {
                backCallback = null;
            }

            if ((dirtyFlags & 44L) != 0L) {
                ObservableField<String> subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.getEventGenre();
                } else {
                    subtitleField = null;
                }

                this.updateRegistration(3, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }
        } else {
            subtitle = null;
            title = null;
            backCallback = null;
            hasSelectedShow = false;
            loading = false;
        }

        boolean buttonEnabled;
        // Bit 128 means a show is selected, and then the button is enabled exactly when the
        // loading counter is not active. Example: a selected show with an active counter gives
        // loading true and buttonEnabled false. When the counter goes inactive, bit 2 triggers a
        // rebind and the button becomes enabled.
        if ((dirtyFlags & 128L) != 0L) {
            SelectionCounter selectedLoadingState = viewModel != null ? viewModel.getLoadingState() : loadingState;
            this.updateRegistration(1, selectedLoadingState);
            if (selectedLoadingState != null) {
                loading = selectedLoadingState.isActive();
            }

            buttonEnabled = !loading;
        } else {
            buttonEnabled = false;
        }

        long enabledFlags = dirtyFlags & 54L;
        // Without a selected show, or when no bit in mask 54 changed, the value is forced to
        // false; in the second case it is not applied below.
        if (enabledFlags == 0L || !hasSelectedShow) {
            buttonEnabled = false;
        }

        // Each view is written only when one of its mask bits is dirty, so an unrelated change
        // leaves its current state untouched.
        if ((dirtyFlags & 36L) != 0L) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, backCallback);
        }

        if ((dirtyFlags & 44L) != 0L) {
            CustomAppBarBinder.bindSubtitle(this.appBar, subtitle);
        }

        if ((dirtyFlags & 37L) != 0L) {
            CustomAppBarBinder.bindTitle(this.appBar, title);
        }

        if ((dirtyFlags & 38L) != 0L) {
            ViewBindings.setVisibleIf(this.loadingView, loading);
        }

        if (enabledFlags != 0L) {
            this.actionButton.setEnabled(buttonEnabled);
        }

        // The listener object never changes, so it is attached only on the full-rebind bit 32 that
        // invalidateAll sets.
        if ((dirtyFlags & 32L) != 0L) {
            this.actionButton.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        ShowDetailViewModel viewModel = this.viewModel;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            viewModel.onBookClick();
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return this.onChangeLoadingState((SelectionCounter) object, fieldId);
            case 2:
                return this.onChangeViewModel((ShowDetailViewModel) object, fieldId);
            case 3:
                return this.onChangeSubtitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Declares four observable slots and hands the app bar (index 1) and the pager (index 4) to
     * the superclass, keeping the remaining views here. Each mapped view's tag is reset to null,
     * and invalidateAll at the end schedules the first full bind.
     */
    private PagerScreenBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 4, (CustomAppBar) bindings[1], (CustomViewPager) bindings[4]);
        this.appBar.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.loadingView = (LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        this.setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Adapts the view model's navigateBack to the Kotlin no-argument function that the app bar
     * binder takes. invoke needs setViewModel to have stored a non-null view model first.
     */
    public static class BackAction implements Function0<Unit> {
        private ShowDetailViewModel viewModel;

        @Override
        public Unit invoke() {
            this.viewModel.navigateBack();
            return null;
        }

        /**
         * Stores the view model and returns this, or null when the view model is null, so callers
         * can bind the result directly and clear the handler.
         */
        public BackAction setViewModel(ShowDetailViewModel viewModel) {
            this.viewModel = viewModel;
            BackAction result;
            if (viewModel == null) {
                result = null;
            } else {
                result = this;
            }

            return result;
        }
    }
}
