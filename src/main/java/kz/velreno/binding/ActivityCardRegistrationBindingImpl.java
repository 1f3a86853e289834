/*
 * Binds the card registration screen's view model to its app bar back handler and its loading
 * overlay. Setting a view model observes it in slot 1, and each rebind observes its loading flag
 * in slot 0. Change callbacks from either slot set a bit in mDirtyFlags. executeBindings takes and
 * clears those bits under the instance lock, then refreshes only the views whose bits were set.
 * The web view is exposed through the base class and is not bound by this class.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.ui.module.cards.registration.CardRegistrationViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

public class ActivityCardRegistrationBindingImpl extends CardRegistrationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // views
    private final CustomAppBar appBar;

    private final LoadingView loadingView;
    // reused back-press callback, rebound to the current view model
    private RefreshCallback mActionCallback;
    // bit 0: loading flag, bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // Only the web view needs an id lookup, and it lands in binding slot 3; the other views
        // are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public ActivityCardRegistrationBindingImpl(DataBindingComponent component, View view) {
        // Maps the layout into four slots: 0 is the root coordinator, 1 the app bar, 2 the loading
        // view and 3 the web view.
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCardRegistrationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 is the count of observed fields, the loading flag and the view model.
        super(component, root, 2, (CoordinatorLayout) bindings[0], (WebView) bindings[3]);

        appBar = (CustomAppBar) bindings[1];
        // Tags are cleared once mapBindings has used them to locate the views.
        appBar.setTag(null);
        loadingView = (LoadingView) bindings[2];
        loadingView.setTag(null);

        registrationLayout.setTag(null);
        setRootTag(root);

        // Starts with the full-rebind bit, so the first pass sets both the back handler and the
        // loading state.
        invalidateAll();
    }

    /**
     * Reached only for slot 1. Field id 0 marks bit 0x2 and asks for a rebind, while any other id
     * returns false and schedules nothing.
     */
    private boolean onChangeViewModel(CardRegistrationViewModel viewModel, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean loading, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 134 is the only variable id this binding accepts; any other id returns false.
        if (134 == variableId) {
            setRegistrationViewModel((CardRegistrationViewModel) value);

        } else {
            variableSet = false;

        }

        return variableSet;
    }

    @Override
    public void setRegistrationViewModel(CardRegistrationViewModel viewModel) {
        // Registering slot 1 again moves the listener from any previous view model to the new one,
        // and a null model leaves the slot unobserved.
        updateRegistration(1, viewModel);

        this.registrationModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableBoolean loading = null;
        boolean isLoading = false;
        RefreshCallback presenterHandler = null;
        synchronized (this) {
            // The flags are read and zeroed in one locked step, so changes that arrive during the
            // bind set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardRegistrationViewModel viewModel = registrationModel;
        // Any dirty bit re-reads the loading flag. For example, a loading toggle sets only 0x1:
        // 0x1 & 0x7 is non-zero, so the overlay updates, but 0x1 & 0x6 is zero, so the back
        // handler is left as it was.
        if (((dirtyFlags & 0x7) != 0)) {
            if (viewModel != null) {
                loading = viewModel.loading;
            }
            // Slot 0 is registered again on every pass, so the flag that is observed belongs to
            // the current view model. With a null model, loading stays null and isLoading stays
            // false.
            updateRegistration(0, loading);
            if (loading != null) {
                isLoading = loading.get();
            }
            if (((dirtyFlags & 0x6) != 0) && (viewModel != null)) {
                // One callback instance is reused across rebinds, and withViewModel only changes
                // its target.
                if (mActionCallback == null) {

                    mActionCallback = new RefreshCallback();
                }
                presenterHandler = mActionCallback.withViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x6) != 0) {
            // With a null view model the handler passed here is null.
            CustomAppBarBinder.bindOnBackPressed(appBar, presenterHandler);
        }

        if ((dirtyFlags & 0x7) != 0) {
            LoadingViewKt.setLoading(this.loadingView, isLoading);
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
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((CardRegistrationViewModel) object, fieldId);
        }
        return false;
    }

    public static class RefreshCallback implements Function0<Unit> {

        private CardRegistrationViewModel viewModel;

        /**
         * Returns null when given null, so the app bar receives no handler rather than one without
         * a target.
         */
        public RefreshCallback withViewModel(CardRegistrationViewModel viewModel) {
            this.viewModel = viewModel;
            return (this.viewModel == null) ? null : this;
        }

        @Override
        public Unit invoke() {
            viewModel.onBackClicked();
            return null;
        }
    }
}
