/*
 * Binds a ProvidersViewModel to a coordinator screen that holds an app bar, a Repeater list, a
 * no-data view and a loading view. setViewModel and the onChange handlers only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, rereads
 * only the observables whose bits are set, re-registers listeners on them and pushes the values
 * into the views. Bit 0x1 is the view model itself, 0x2 its loading counter, 0x4 its empty flag,
 * 0x8 its provider list, and 0x10 a full invalidation.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.data.entity.bilim.BilimProvider;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.bilim.providers.ProvidersViewModel;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class BilimProvidersBinding extends ViewBilimProvidersBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final CoordinatorLayout mCoordinatorLayout;
	@NonNull
	private final CustomAppBar mAppBar;
	@NonNull
	private final Repeater mRepeater;
	@NonNull
	private final NoDataView mNoDataView;
	@NonNull
	private final LoadingView mLoadingView;
	private long mDirtyFlags;

	public BilimProvidersBinding(DataBindingComponent bindingComponent, View root) {
		// Five view slots, indexes 0 to 4, are mapped from the layout, with no includes and no
		// extra id lookups.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private BilimProvidersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 passed up is the number of observable slots, matching local field ids 0 to 3 used
		// by updateRegistration and onFieldChange.
		super(bindingComponent, root, 4
		);
		this.mDirtyFlags = -1L;
		this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
		this.mCoordinatorLayout.setTag(null);
		this.mAppBar = (CustomAppBar) bindings[1];
		this.mAppBar.setTag(null);
		this.mRepeater = (Repeater) bindings[2];
		this.mRepeater.setTag(null);
		this.mNoDataView = (NoDataView) bindings[3];
		this.mNoDataView.setTag(null);
		this.mLoadingView = (LoadingView) bindings[4];
		this.mLoadingView.setTag(null);
		setRootTag(root);
		// Replaces the -1 set above with 0x10, so the first executeBindings pass treats every
		// expression as dirty.
		invalidateAll();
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 134 is accepted, as the view model; any other id leaves the binding
		// untouched and returns false so the caller knows it was not consumed.
		if (134 == variableId) {

			setViewModel((ProvidersViewModel) variable);
		}

		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x10 alone is enough because every mask tested in executeBindings includes it.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	public void setViewModel(@Nullable ProvidersViewModel viewModel) {
		// Watches the new view model under local id 0, so its own notifications reach
		// onChangeBilimViewModel.
		updateRegistration(0, viewModel);

		this.bilimListItem = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(134);
		super.requestRebind();
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Routes a change by the slot it was registered under; each cast matches the type passed
		// to updateRegistration for that id.
		switch (localFieldId) {
			case 0 :
				return onChangeBilimViewModel((ProvidersViewModel) object, fieldId);
			case 1 :
				return onChangeLoadingFlag((SelectionCounter) object, fieldId);
			case 2 :
				return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
			case 3 :
				return onChangeProvidersList((ObservableField<List<BilimProvider>>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeBilimViewModel(ProvidersViewModel viewModel, int fieldId) {
		// Only property id 0 sets the bit; any other id returns false, so no rebind is requested,
		// and the three handlers below follow the same rule.
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeLoadingFlag(SelectionCounter viewModelLoading, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeEmptyFlag(ObservableBoolean viewModelEmpty, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeProvidersList(ObservableField<List<BilimProvider>> viewModelProvidersList, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Flags are copied and cleared under the lock, so changes that arrive while views are
			// being updated set new bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean viewModelEmptyGet = false;
		boolean viewModelLoadingIsActive = false;
		@Nullable
		List<BilimProvider> viewModelProvidersListGet = null;
		@Nullable
		kotlin.jvm.functions.Function0 viewModelOnBackPressed = null;
		@Nullable
		ProvidersViewModel viewModel = bilimListItem;

		if ((dirtyFlags & 0x1fL) != 0) {
			// Each block reruns when its own bit, the view-model bit or the invalidate bit is set.
			// For example, a change to the empty flag alone gives 0x4, which passes 0x15 but fails
			// 0x13 and 0x19, so only the empty state is reread.
			if (((dirtyFlags & 0x13L) != 0)) {
				SelectionCounter viewModelLoading;
				if (viewModel != null) {
					// read viewModel::loading
					viewModelLoading = viewModel.getLoadingState();
				}
				else {
					viewModelLoading = null;
				}
				// Re-registering under id 1 moves the listener to whatever counter the current
				// view model returns, or clears it when there is none.
				updateRegistration(1, viewModelLoading);


				if (viewModelLoading != null) {
					viewModelLoadingIsActive = viewModelLoading.isActive();
				}
			}
			if (((dirtyFlags & 0x15L) != 0)) {
				ObservableBoolean viewModelEmpty;
				if (viewModel != null) {
					// read viewModel::empty
					viewModelEmpty = viewModel.getEmptyState();
				}
				else {
					viewModelEmpty = null;
				}
				updateRegistration(2, viewModelEmpty);


				if (viewModelEmpty != null) {
					viewModelEmptyGet = viewModelEmpty.get();
				}
			}
			if (((dirtyFlags & 0x19L) != 0)) {
				ObservableField<List<BilimProvider>> viewModelProvidersList;
				if (viewModel != null) {
					// read viewModel::providersList
					viewModelProvidersList = viewModel.getProviders();
				}
				else {
					viewModelProvidersList = null;
				}
				updateRegistration(3, viewModelProvidersList);


				if (viewModelProvidersList != null) {
					viewModelProvidersListGet = viewModelProvidersList.get();
				}
			}
			// The back-press action has no observable of its own, so it is reread only when the
			// view model changes or everything is invalidated.
			if (((dirtyFlags & 0x11L) != 0)) {

				if (viewModel != null) {
					// read viewModel::onBackPressed
					viewModelOnBackPressed = viewModel.getRetryAction();
				}
			}
		}
		if ((dirtyFlags & 0x11L) != 0) {

				// Both calls receive null when there is no view model.
				CustomAppBarBinder.bindOnBackPressed(this.mAppBar, viewModelOnBackPressed);

				RepeaterBindings.bindViewModel(this.mRepeater, viewModel);
		}
		if ((dirtyFlags & 0x15L) != 0) {

				// Both views take the same empty value read above, which stays false when the view
				// model or its flag is null.
				ViewBindings.setGone(this.mRepeater, viewModelEmptyGet);

				ViewBindings.setVisible(this.mNoDataView, viewModelEmptyGet);
		}
		if ((dirtyFlags & 0x19L) != 0) {

				RepeaterBindings.bindItems(this.mRepeater, viewModelProvidersListGet);
		}
		if ((dirtyFlags & 0x13L) != 0) {

				LoadingViewKt.setLoading(this.mLoadingView, viewModelLoadingIsActive);
		}
	}

	/* flag mapping
		flag 0 (0x1L): bilimListItem
		flag 1 (0x2L): bilimListItem.loading
		flag 2 (0x4L): bilimListItem.empty
		flag 3 (0x8L): bilimListItem.providersList
		flag 4 (0x10L): null
	flag mapping end*/
}
