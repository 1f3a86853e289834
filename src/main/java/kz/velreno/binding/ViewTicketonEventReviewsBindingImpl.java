/*
 * Wires an EventReviewsViewModel into a reviews screen made of an app bar, a swipe-to-refresh
 * container and a repeater of reviews. setModel and the four observable slots only raise dirty
 * bits; the slots are the model, the loading counter, the event name and the reviews list.
 * executeBindings later reads the model, re-registers each observable it reaches, and updates only
 * the views whose mask matches. Two small reusable wrappers turn the model's goBack and refresh
 * methods into the listener types the app bar and the refresh layout expect.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.data.entity.premiere.ticketon.TicketonEventReview;
import kz.velreno.ui.module.premiere.ticketon.review.EventReviewsViewModel;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.domain.parking.SelectionCounter;

/**
 * Binds an EventReviewsViewModel to the reviews screen. Bits in mDirtyFlags: 1 model, 2
 * getLoadingState counter, 4 event name, 8 reviews list, 0x10 full rebind. Every mask below
 * includes 0x10.
 */
public class ViewTicketonEventReviewsBindingImpl extends ViewTicketonEventReviewsBinding {

    /**
     * Both are null: the layout has no included layouts and no views looked up only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CoordinatorLayout mRoot;
    @NonNull
    private final CustomAppBar mAppBar;
    @NonNull
    private final CustomSwipeRefreshLayout mMainView;
    @NonNull
    private final Repeater mReviewsRepeater;
    /**
     * Both wrappers are created the first time they are needed and reused on later rebinds; only
     * the model they hold is swapped.
     */
    @Nullable
    private ReviewsRefreshRunnable mReviewsRefreshRunnable;
    @Nullable
    private ReloadAction mReloadAction;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10 before the
     * first rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewTicketonEventReviewsBindingImpl(DataBindingComponent bindingComponent,
                                  View root) {
        // The 4 is the number of views mapped, read as indexes 0 to 3 of the bindings array.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewTicketonEventReviewsBindingImpl(DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);

        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mAppBar = (CustomAppBar) bindings[1];
        this.mAppBar.setTag(null);
        this.mMainView = (CustomSwipeRefreshLayout) bindings[2];
        this.mMainView.setTag(null);
        this.mReviewsRepeater = (Repeater) bindings[3];
        this.mReviewsRepeater.setTag(null);
        setRootTag(root);

        // Schedules the first full rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x10 alone satisfies every mask in executeBindings, so
            // all views are refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets one dirty bit, and executeBindings then redoes only the blocks whose mask
        // includes that bit.
        switch (localFieldId) {
            case 0:
                return onChangeModel((EventReviewsViewModel) object, fieldId);
            case 1:
                return onChangeLoading((SelectionCounter) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeReviews((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(EventReviewsViewModel object, int fieldId) {
        // Only field id 0, a change of the whole object, is handled; other ids return false and
        // set no bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(SelectionCounter object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReviews(ObservableList<TicketonEventReview> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 134 is the only variable this binding accepts; other ids return false.
        if (134 == variableId) {
            setModel((EventReviewsViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable EventReviewsViewModel model) {
        // Re-points slot 0 at the new model before storing it, so later whole-object notifications
        // from that model reach onChangeModel.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // Bit 1 is in every mask, so a new model refreshes all views and re-registers slots 1
            // to 3.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together lets notifications that arrive mid-pass set
            // new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String title;
        boolean loading = false;

        EventReviewsViewModel model = this.model;

        ReviewsRefreshRunnable refreshRunnable = null;
        ReloadAction reloadAction = null;
        ObservableList<TicketonEventReview> reviews = null;

        // 0x1f is the union of all five bits, so this test fails only when no flag was taken.
        if ((0x1fL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                // With no model the counter is null, slot 1 is registered with null, and loading
                // stays false.
                SelectionCounter counter = model != null ? model.getLoadingState() : null;
                updateRegistration(1, counter);
                loading = counter != null && counter.isActive();
            }

            // title has no initializer, so this branch and the else branch both assign it before
            // use.
            title = null;
            // Example: a new event name sets only bit 4, which 0x15 matches, so only this read and
            // the subtitle update below run.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> eventName = model != null ? model.getEventName() : null;
                updateRegistration(2, eventName);

                title = eventName != null ? eventName.get() : null;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // Without a model both listeners stay null, which clears the back handler and the
                // refresh callback below.
                if (model != null) {
                    ReviewsRefreshRunnable runnable = mReviewsRefreshRunnable;
                    if (runnable == null) {
                        runnable = new ReviewsRefreshRunnable();
                        mReviewsRefreshRunnable = runnable;
                    }
                    // withModel stores the model and returns the same wrapper, so the listener
                    // object stays the same across rebinds.
                    refreshRunnable = runnable.withModel(model);
                    ReloadAction action = mReloadAction;
                    if (action == null) {
                        action = new ReloadAction();
                        mReloadAction = action;
                    }
                    reloadAction = action.withModel(model);
                }
            }

            // The list is registered on slot 3 so its change notifications reach onChangeReviews.
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    reviews = model.getReviews();
                }
                updateRegistration(3, reviews);
            }
        } else {
            title = null;
        }

        // The back press and pull-to-refresh handlers depend only on the model, so they share mask
        // 0x11 with the model handed to the repeater.
        if ((dirtyFlags & 0x11L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(mAppBar, reloadAction);
            SwipeRefreshBindings.setOnRefresh(mMainView, refreshRunnable);
            RepeaterBindings.bindViewModel(mReviewsRepeater, model);
        }

        if ((dirtyFlags & 0x15L) != 0) {
            CustomAppBarBinder.bindSubtitle(mAppBar, title);
        }

        if ((0x13L & dirtyFlags) != 0) {
            // Shows the refresh spinner while the counter is active, and hides it when there is no
            // model or no counter.
            SwipeRefreshBindings.setRefreshing(mMainView, loading);
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // reviews is null when there is no model, so the repeater is given null items.
            RepeaterBindings.bindItems(mReviewsRepeater, reviews);
        }
    }

    /**
     * Adapts the model to a Kotlin Function0 for the app bar's back press; invoke calls goBack.
     */
    public static class ReloadAction implements Function0<Unit> {

        private EventReviewsViewModel model;

        @Override
        public Unit invoke() {
            this.model.goBack();
            return null;
        }

        public ReloadAction withModel(EventReviewsViewModel model) {
            this.model = model;
            // Returning null for a null model lets the result go straight to the view as a cleared
            // listener.
            return model == null ? null : this;
        }
    }

    /**
     * Runnable handed to the swipe layout; each pull calls refresh on the model stored last.
     */
    public static class ReviewsRefreshRunnable implements Runnable {

        private EventReviewsViewModel model;

        public ReviewsRefreshRunnable withModel(EventReviewsViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void run() {
            this.model.refresh();
        }
    }
}
