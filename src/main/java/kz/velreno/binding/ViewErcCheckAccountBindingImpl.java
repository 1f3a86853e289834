/*
 * Binds a check-account form view model to a coordinator layout that holds an app bar, an icon, a
 * text field, a switch, a button and a loading view. Six observable slots each set one bit of
 * mDirtyFlags when they notify: title, icon resource, progress, direct-mode flag, the view model
 * itself and the account number. Bit 0x40 forces a full pass. executeBindings snapshots those
 * bits, re-reads only the groups whose mask overlaps them, and pushes the values into the views.
 * Two inverse listeners copy text and switch edits back into the view model, and button clicks
 * reach onItemClicked, which calls submit.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.erc.checkaccount.CheckAccountViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.loadingview.LoadingView;

public class ViewErcCheckAccountBindingImpl extends ViewErcCheckAccountBinding implements IndexedClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray viewsWithIds;

	final private CustomAppBar appBar;

	final private ImageView icon;

	final private Switch toggleSwitch;

	final private Button button;

	final private LoadingView loadingView;

	final private View.OnClickListener clickListener;

	/**
	 * Takes the views found by mapBindings by index: 0 is the root layout, 3 the text field, and
	 * 1, 2, 4, 5 and 6 the remaining views; 6 is the count of observable slots passed to the
	 * superclass.
	 */
	private ViewErcCheckAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 6
		, (TextField) bindings[3]
		, (CoordinatorLayout) bindings[0]
		);
		// Each mapped view has its tag cleared once it is captured, so the views carry no leftover
		// tags.
		formField.setTag(null);

		appBar = (CustomAppBar) bindings[1];
		appBar.setTag(null);

		icon = (ImageView) bindings[2];
		icon.setTag(null);

		toggleSwitch = (Switch) bindings[4];
		toggleSwitch.setTag(null);

		button = (Button) bindings[5];
		button.setTag(null);

		loadingView = (LoadingView) bindings[6];
		loadingView.setTag(null);

		formLayout.setTag(null);

		setRootTag(root);

		// listeners
		clickListener = new IndexedClickListener(this, 1);

		// Sets only bit 0x40 and schedules a rebind, so the first executeBindings pass reads every
		// group and also attaches the listeners.
		invalidateAll();
	}

	public ViewErcCheckAccountBindingImpl(DataBindingComponent binding, View root) {
    	this(binding, root, ViewDataBinding.mapBindings(binding, root, 7, includes, viewsWithIds));
    }

	/**
	 * Runs when the text field reports an edit. It writes the text into the account-number
	 * observable, which sets bit 0x20 through slot 5. Nothing is written when the view model or
	 * its field is null.
	 */
	private InverseBindingListener textListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String formFieldText = TextFieldBindings.getText(formField);
			CheckAccountViewModel ercFormViewModel = ViewErcCheckAccountBindingImpl.this.ercFormViewModel;
			boolean ercFormViewModelNonNull = false;
			ercFormViewModelNonNull = (ercFormViewModel) != (null) ? true : ercFormViewModelNonNull;
			if (ercFormViewModelNonNull)

				{
				ObservableField<String> ercFormViewModelInputText = null;
				boolean ercFormViewModelInputTextNonNull = false;
				ercFormViewModelInputText = ercFormViewModel.getAccountNumber();
				ercFormViewModelInputTextNonNull = (ercFormViewModelInputText) != (null) ? true : ercFormViewModelInputTextNonNull;
				if (ercFormViewModelInputTextNonNull)

					{
					ercFormViewModelInputText.set(formFieldText);
				}
			}
		}
	};

	/**
	 * Copies the switch state into the direct-mode observable. That observable notifies through
	 * slot 3 and bit 0x8, which re-applies the checked state on the next pass.
	 */
	private InverseBindingListener checkedListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			boolean toggleSwitchChecked = toggleSwitch.isChecked();
			CheckAccountViewModel ercFormViewModel = ViewErcCheckAccountBindingImpl.this.ercFormViewModel;
			boolean ercFormViewModelNonNull = false;
			ercFormViewModelNonNull = (ercFormViewModel) != (null) ? true : ercFormViewModelNonNull;
			if (ercFormViewModelNonNull)

				{
				ObservableBoolean ercFormViewModelChecked = null;
				boolean ercFormViewModelCheckedNonNull = false;
				ercFormViewModelChecked = ercFormViewModel.getDirectMode();
				ercFormViewModelCheckedNonNull = (ercFormViewModelChecked) != (null) ? true : ercFormViewModelCheckedNonNull;
				if (ercFormViewModelCheckedNonNull)

					{
					ercFormViewModelChecked.set(toggleSwitchChecked);
				}
			}
		}
	};
	@Override
	public void invalidateAll() {
		synchronized (this) {
				// Replaces any pending bits rather than OR-ing them, because 0x40 already selects
				// every group in executeBindings.
				mDirtyFlags = 0x40L;
		}
		requestRebind();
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
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (134 == variableId) {
			setViewModel((CheckAccountViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable CheckAccountViewModel ViewModel) {
		// Registers the view model in slot 4, so its whole-object notifications set bit 0x10
		// through onModelChanged.
		updateRegistration(4, ViewModel);
		this.ercFormViewModel = ViewModel;
		synchronized(this) {
			// Every group mask in executeBindings contains 0x10, so a new view model refreshes all
			// views and re-registers all child observables.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(134);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot number given to updateRegistration. The case order must stay in
		// line with those calls: slot 2, for example, must stay the progress counter.
		switch (localFieldId) {
			case 0 :
				return onTextChanged((ObservableField<String>) object, fieldId);
			case 1 :
				return onIntChanged((ObservableInt) object, fieldId);
			case 2 :
				return onBoolChanged((SelectionCounter) object, fieldId);
			case 3 :
				return onSwitchChanged((ObservableBoolean) object, fieldId);
			case 4 :
				return onModelChanged((CheckAccountViewModel) object, fieldId);
			case 5 :
				return onLabelChanged((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onTextChanged(ObservableField<String> TextModel, int fieldId) {
		// Only fieldId 0, the whole-object change, marks the slot dirty. Other property ids return
		// false and request no rebind.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onIntChanged(ObservableInt resModel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onBoolChanged(SelectionCounter BoolModel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onSwitchChanged(ObservableBoolean SwitchModel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onModelChanged(CheckAccountViewModel modelObject, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onLabelChanged(ObservableField<String> LabelModel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Takes the bits and clears them under the lock. A notification that arrives while the
		// views are updating then sets fresh bits and triggers another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int ViewModelTitleIconRes = 0;
		String strViewModelTitle = null;
		ObservableField<String> ViewModelAccountNumber = null;
		boolean ViewModelProgressValue = false;
		ObservableInt ViewModelTitleIconRes_1 = null;
		boolean ViewModelCheckedValue = false;
		ObservableBoolean ViewModelChecked = null;
		CheckAccountViewModel ercFormViewModel = this.ercFormViewModel;
		Function0 ViewModelAppBarTitleBackListener = null;
		SelectionCounter ViewModelProgress = null;
		String strViewModelAccountNumber = null;
		ObservableField<String> ViewModelTitle = null;
		// 0x7f covers bits 0 to 6, so this block is skipped only when nothing is dirty.
		if ((dirtyFlags & 0x7fL) != 0) {


				boolean ercFormViewModelNonNull = ercFormViewModel != null;

				// Bit 0x1 (title), 0x10 (model) or 0x40 (all) selects this group. A title change
				// alone gives flags 0x1; 0x1 & 0x51 is not zero, so only the title is re-read and
				// rebound.
				if ((dirtyFlags & 0x51L) != 0)

					{
					ViewModelTitle = null;
					if (ercFormViewModelNonNull)

						{
						ViewModelTitle = ercFormViewModel.getTitle();
					}
					// Moves slot 0's listener to the current title observable, or drops it when
					// there is no view model. Without this, a new model's title changes would go
					// unseen.
					updateRegistration(0, ViewModelTitle);

					if (ViewModelTitle != null) {
						strViewModelTitle = ViewModelTitle.get();
					}
				}
				if ((dirtyFlags & 0x52L) != 0)

					{
					ViewModelTitleIconRes_1 = null;
					if (ercFormViewModelNonNull)

						{
						ViewModelTitleIconRes_1 = ercFormViewModel.getIconRes();
					}
					updateRegistration(1, ViewModelTitleIconRes_1);

					if (ViewModelTitleIconRes_1 != null) {
						// Stays 0 when there is no view model or no icon observable;
						// setImageResourceOrClear then gets 0.
						ViewModelTitleIconRes = ViewModelTitleIconRes_1.get();
					}
				}
				if ((dirtyFlags & 0x54L) != 0)

					{
					ViewModelProgress = null;
					if (ercFormViewModelNonNull)

						{
						ViewModelProgress = ercFormViewModel.getProgress();
					}
					updateRegistration(2, ViewModelProgress);

					if (ViewModelProgress != null) {
						// Defaults to false when the counter is missing, so the loading view goes
						// through setVisibleIf with false.
						ViewModelProgressValue = ViewModelProgress.get();
					}
				}
				if ((dirtyFlags & 0x58L) != 0)

					{
					ViewModelChecked = null;
					if (ercFormViewModelNonNull)

						{
						ViewModelChecked = ercFormViewModel.getDirectMode();
					}
					updateRegistration(3, ViewModelChecked);

					if (ViewModelChecked != null) {
						ViewModelCheckedValue = ViewModelChecked.get();
					}
				}
				// The done callback is a plain Function0 and has no observable slot, so it is
				// refreshed only on a model change or a full pass.
				if ((dirtyFlags & 0x50L) != 0)

					{
					ViewModelAppBarTitleBackListener = null;
					if (ercFormViewModelNonNull)

						{
						ViewModelAppBarTitleBackListener = ercFormViewModel.getOnDone();
					}
				}
				// Bit 0x20 comes from the account-number observable, so each edit sent back by
				// textListener lands here and sets the text back on the field.
				if ((dirtyFlags & 0x70L) != 0)

					{
					ViewModelAccountNumber = null;
					if (ercFormViewModelNonNull)

						{
						ViewModelAccountNumber = ercFormViewModel.getAccountNumber();
					}
					updateRegistration(5, ViewModelAccountNumber);

					if (ViewModelAccountNumber != null) {
						strViewModelAccountNumber = ViewModelAccountNumber.get();
					}
				}
		}
		if ((dirtyFlags & 0x70L) != 0) {

			TextFieldBindings.setText(this.formField, strViewModelAccountNumber);
		}
		// Listeners are attached only on a full pass, since they hold this binding and need no
		// rebinding when values change.
		if ((dirtyFlags & 0x40L) != 0) {

			TextFieldBindings.setTextBindingListener(this.formField, textListener);
			// The first argument is null, so no plain checked-change callback is set; only
			// checkedListener gets switch changes.
			CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, checkedListener);
			this.button.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x50L) != 0) {

			CustomAppBarBinder.bindOnBackPressed(this.appBar, ViewModelAppBarTitleBackListener);
		}
		if ((dirtyFlags & 0x51L) != 0) {

			CustomAppBarBinder.bindTitle(this.appBar, strViewModelTitle);
		}
		if ((dirtyFlags & 0x52L) != 0) {

			ImageViewBindings.setImageResourceOrClear(this.icon, ViewModelTitleIconRes);
		}
		if ((dirtyFlags & 0x58L) != 0) {

			CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, ViewModelCheckedValue);
		}
		if ((dirtyFlags & 0x54L) != 0) {

			ViewBindings.setVisibleIf(this.loadingView, ViewModelProgressValue);
		}
	}

	@Override
	public final void onItemClicked(int localFieldId, android.view.View callbackArg_0) {
		// The index argument is ignored because the button is the only click source; with no view
		// model the click does nothing.
		CheckAccountViewModel ViewModel = this.ercFormViewModel;
		boolean ViewModelNonNull = false;

		ViewModelNonNull = (ViewModel) != (null);
		if (ViewModelNonNull) {
			ViewModel.submit();
		}
	}

	/* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): icon resource
        flag 2 (0x4L): progress
        flag 3 (0x8L): switch checked
        flag 4 (0x10L): view model
        flag 5 (0x20L): input text
        flag 6 (0x40L): invalidate all
    flag mapping end*/
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
    
    static {
        // No included layouts and no id-only views, so mapBindings finds views by their binding
        // positions alone.
        includes = null;
        viewsWithIds = null;
    }
}
