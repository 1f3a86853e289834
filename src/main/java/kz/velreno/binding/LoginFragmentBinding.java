/*
 * Binds an AuthPresenter to a login form: title and subtitle texts, phone and password
 * LoginInputWidgets with their error labels, and an action button. Eleven observables on the
 * presenter are tracked under local ids 0 to 10, each owning one bit of mDirtyFlags. Bit 0x800 is
 * set by presenter property 133, and 0x1000 means full invalidation. executeBindings rereads only
 * the dirty values and pushes them to the views, while two InverseBindingListeners copy widget
 * state back into the presenter's state fields. Button clicks and the widgets' submit and forgot
 * actions all call back into the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.auth.login.AuthPresenter;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.auth.widget.LoginInputWidget;
import kz.velreno.ui.module.auth.widget.LoginInputWidgetExtensionsKt;
import kz.velreno.ui.module.auth.widget.LoginInputWidgetState;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;

public class LoginFragmentBinding extends LoginBinding implements IndexedClickListener.ClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// These three views carry no binding expression but still get slots 8 to 10 in the mapped
		// array, which the constructor hands to the superclass.
		sViewsWithIds.put(kz.velreno.R.id.background_image, 8);
		sViewsWithIds.put(kz.velreno.R.id.form_container, 9);
		sViewsWithIds.put(kz.velreno.R.id.logo, 10);
	}

	@NonNull
	private final TextView mTitleText;
	@NonNull
	private final TextView mSubtitleText;
	@NonNull
	private final Button mActionButton;
	@Nullable
	private final View.OnClickListener mButtonClickListener;
	@Nullable
	private ResetRunnable mResetRunnable;
	@Nullable
	private SubmitRunnable mSubmitRunnable;
	@Nullable
	private InverseBindingListener mLoginCallback;
	@Nullable
	private InverseBindingListener mPasswordCallback;
	private long mDirtyFlags;

	public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
		// Eleven slots: 0 to 7 for views with binding expressions, 8 to 10 for the ids listed
		// above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// This 11 is the observable slot count, one per local field id handled in onFieldChange,
		// and is unrelated to the 11 view slots.
		super(bindingComponent, root, 11,
				(ImageView) bindings[8],
				(LinearLayout) bindings[9],
				(TextView) bindings[4],
				(LoginInputWidget) bindings[3],
				(ImageView) bindings[10],
				(TextView) bindings[6],
				(LoginInputWidget) bindings[5],
				(FrameLayout) bindings[0]
		);
		// Two-way path for the phone widget: it reads the widget's current state and stores it
		// into the presenter's login input state. Once that field is registered under local id 8,
		// the store sets bit 0x100, and a later pass writes the value back to the same widget.
		this.mLoginCallback = new InverseBindingListener() {
			@Override
			public void onChange() {
				LoginInputWidgetState loginStateGet = LoginInputWidgetExtensionsKt.getWidgetState(phoneInput);
				AuthPresenter viewModel = loginPresenter;

				// With no presenter, or no state field, the widget change is dropped.
				if (viewModel != null) {

					ObservableField<LoginInputWidgetState> viewModelPhoneState = viewModel.getLoginInputState();

					if (viewModelPhoneState != null) {
						viewModelPhoneState.set(loginStateGet);
					}
				}
			}
		};
		// Same path for the password widget, feeding the presenter's password input state, which
		// is watched under local id 9.
		this.mPasswordCallback = new InverseBindingListener() {
			@Override
			public void onChange() {
				LoginInputWidgetState passwordStateGet = LoginInputWidgetExtensionsKt.getWidgetState(passwordInput);
				AuthPresenter viewModel = loginPresenter;

				if (viewModel != null) {

					ObservableField<LoginInputWidgetState> viewModelPasswordState = viewModel.getPasswordInputState();

					if (viewModelPasswordState != null) {
						viewModelPasswordState.set(passwordStateGet);
					}
				}
			}
		};
		this.mDirtyFlags = -1L;
		this.phoneLabel.setTag(null);
		this.phoneInput.setTag(null);
		this.mTitleText = (TextView) bindings[1];
		this.mTitleText.setTag(null);
		this.mSubtitleText = (TextView) bindings[2];
		this.mSubtitleText.setTag(null);
		this.mActionButton = (Button) bindings[7];
		this.mActionButton.setTag(null);
		this.passwordLabel.setTag(null);
		this.passwordInput.setTag(null);
		this.passwordLayout.setTag(null);
		setRootTag(root);
		// Clicks on the action button arrive in onItemClicked with source id 1.
		this.mButtonClickListener = new IndexedClickListener(this, 1);
		// Overwrites the -1 above with 0x1000, so the first pass also attaches the listeners that
		// are bound only on full invalidation.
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
		// Only variable id 134 is taken as the presenter; anything else returns false.
		if (134 == variableId) {

			setViewModel((AuthPresenter) variable);
		}

		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Every mask in executeBindings contains 0x1000, so this single bit refreshes every
			// view.
			mDirtyFlags = 0x1000L;
		}
		requestRebind();
	}

	public void setViewModel(@Nullable AuthPresenter viewModel) {
		// The presenter itself is watched under local id 2, so its notifications reach
		// onChangeViewModel.
		updateRegistration(2, viewModel);

		this.loginPresenter = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(134);
		super.requestRebind();
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each local id is the slot passed to updateRegistration in executeBindings, and each cast
		// matches the observable read there.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelPhoneError((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeViewModelLoginError((ObservableField<String>) object, fieldId);
			case 2 :
				return onChangeViewModel((AuthPresenter) object, fieldId);
			case 3 :
				return onChangeViewModelCheckCounter((SelectionCounter) object, fieldId);
			case 4 :
				return onChangeViewModelNextDisabled((ObservableBoolean) object, fieldId);
			case 5 :
				return onChangeViewModelSubmitCounter((SelectionCounter) object, fieldId);
			case 6 :
				return onChangeViewModelPasswordStepVisible((ObservableBoolean) object, fieldId);
			case 7 :
				return onChangeViewModelActionTitle((ObservableField<String>) object, fieldId);
			case 8 :
				return onChangeViewModelLoginInputState((ObservableField<LoginInputWidgetState>) object, fieldId);
			case 9 :
				return onChangeViewModelPasswordInputState((ObservableField<LoginInputWidgetState>) object, fieldId);
			case 10 :
				return onChangeViewModelKeyboardVisible((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelPhoneError(ObservableField<String> viewModelPhoneError, int fieldId) {
		// Only property id 0 marks the bit; other ids return false and request no rebind. The
		// other single-field handlers follow the same rule.
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelLoginError(ObservableField<String> viewModelLoginError, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModel(AuthPresenter viewModel, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			// Property 133 marks only bit 0x800. With the presenter bit clear that gives 0x800,
			// which passes only the 0x1804 checks, so just the title text is reread and set.
			case 133 :
				synchronized (this) {
					mDirtyFlags |= 0x800L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelCheckCounter(SelectionCounter viewModelCheckCounter, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelNextDisabled(ObservableBoolean viewModelNextDisabled, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x10L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelSubmitCounter(SelectionCounter viewModelSubmitCounter, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x20L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelPasswordStepVisible(ObservableBoolean viewModelPasswordStepVisible, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x40L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelActionTitle(ObservableField<String> viewModelActionTitle, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x80L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelLoginInputState(ObservableField<LoginInputWidgetState> viewModelLoginInputState, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x100L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelPasswordInputState(ObservableField<LoginInputWidgetState> viewModelPasswordInputState, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x200L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelKeyboardVisible(ObservableBoolean viewModelKeyboardVisible, int fieldId) {
		switch (fieldId) {
			case 0 :
				synchronized (this) {
					mDirtyFlags |= 0x400L;
				}
				return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshot and clear under the lock, so changes that arrive mid-pass are kept for the
			// next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		AuthPresenter viewModel = loginPresenter;
		ResetRunnable viewModelResetRunnable = null;
		SubmitRunnable viewModelSubmitRunnable = null;
		String viewModelPhoneLabelGet = null;
		boolean viewModelPhoneLabelNotNull = false;
		String viewModelPasswordLabelGet = null;
		boolean viewModelPasswordLabelNotNull = false;
		boolean viewModelPhoneLoadingIsActive = false;
		boolean viewModelSubmitDisabledGet = false;
		boolean viewModelSubmitLoadingIsActive = false;
		CharSequence viewModelTitleText = null;
		boolean viewModelPasswordVisibleGet = false;
		String viewModelSubmitTextGet = null;
		LoginInputWidgetState viewModelPhoneStateGet = null;
		LoginInputWidgetState viewModelPasswordStateGet = null;
		boolean viewModelSubtitleGoneGet = false;

		if ((dirtyFlags & 0x1fffL) != 0) {
			// With no presenter both runnables stay null, and the widgets receive null actions.
			if ((dirtyFlags & 0x1004L) != 0 && viewModel != null) {
				// the runnables are created once and rebound to the current view model
				ResetRunnable resetRunnable = mResetRunnable;
				if (resetRunnable == null) {
					resetRunnable = new ResetRunnable();
					mResetRunnable = resetRunnable;
				}
				// The guard above keeps the argument non-null, so the returned value is the
				// runnable itself.
				viewModelResetRunnable = resetRunnable.setViewModelForReset(viewModel);
				SubmitRunnable submitRunnable = mSubmitRunnable;
				if (submitRunnable == null) {
					submitRunnable = new SubmitRunnable();
					mSubmitRunnable = submitRunnable;
				}
				viewModelSubmitRunnable = submitRunnable.setViewModelForSubmit(viewModel);
			}

			// Each mask is its own bit plus 0x4 and 0x1000. For example, a phone error change
			// alone gives 0x1, which passes 0x1005 and no other mask, so only the phone label is
			// refreshed.
			if (((dirtyFlags & 0x1005L) != 0)) {
				ObservableField<String> viewModelPhoneLabel;
				if (viewModel != null) {
					// read viewModel::phoneLabel
					viewModelPhoneLabel = viewModel.getPhoneError();
				}
				else {
					viewModelPhoneLabel = null;
				}
				updateRegistration(0, viewModelPhoneLabel);


				if (viewModelPhoneLabel != null) {
					viewModelPhoneLabelGet = viewModelPhoneLabel.get();
				}


				// The visibility flag is true only when the error string is non-null; a missing
				// presenter or field leaves the string null and the flag false.
				viewModelPhoneLabelNotNull = (viewModelPhoneLabelGet) != (null);
			}
			if (((dirtyFlags & 0x1006L) != 0)) {
				ObservableField<String> viewModelPasswordLabel;
				if (viewModel != null) {
					// read viewModel::passwordLabel
					viewModelPasswordLabel = viewModel.getLoginError();
				}
				else {
					viewModelPasswordLabel = null;
				}
				updateRegistration(1, viewModelPasswordLabel);


				if (viewModelPasswordLabel != null) {
					viewModelPasswordLabelGet = viewModelPasswordLabel.get();
				}


				viewModelPasswordLabelNotNull = (viewModelPasswordLabelGet) != (null);
			}
			if (((dirtyFlags & 0x100cL) != 0)) {
				SelectionCounter viewModelPhoneLoading;
				if (viewModel != null) {
					// read viewModel::phoneLoading
					viewModelPhoneLoading = viewModel.getCheckCounter();
				}
				else {
					viewModelPhoneLoading = null;
				}
				updateRegistration(3, viewModelPhoneLoading);


				if (viewModelPhoneLoading != null) {
					viewModelPhoneLoadingIsActive = viewModelPhoneLoading.isActive();
				}
			}
			if (((dirtyFlags & 0x1014L) != 0)) {
				ObservableBoolean viewModelSubmitDisabled;
				if (viewModel != null) {
					// read viewModel::submitDisabled
					viewModelSubmitDisabled = viewModel.getNextDisabled();
				}
				else {
					viewModelSubmitDisabled = null;
				}
				updateRegistration(4, viewModelSubmitDisabled);


				if (viewModelSubmitDisabled != null) {
					viewModelSubmitDisabledGet = viewModelSubmitDisabled.get();
				}
			}
			if (((dirtyFlags & 0x1024L) != 0)) {
				SelectionCounter viewModelSubmitLoading;
				if (viewModel != null) {
					// read viewModel::submitLoading
					viewModelSubmitLoading = viewModel.getSubmitCounter();
				}
				else {
					viewModelSubmitLoading = null;
				}
				updateRegistration(5, viewModelSubmitLoading);


				if (viewModelSubmitLoading != null) {
					viewModelSubmitLoadingIsActive = viewModelSubmitLoading.isActive();
				}
			}
			// The title text is a plain value, not an observable, so it is reread only when the
			// presenter changes, when property 133 is notified, or on full invalidation.
			if (((dirtyFlags & 0x1804L) != 0)) {

				if (viewModel != null) {
					// read viewModel::titleText
					viewModelTitleText = viewModel.getVersionText();
				}
			}
			if (((dirtyFlags & 0x1044L) != 0)) {
				ObservableBoolean viewModelPasswordVisible;
				if (viewModel != null) {
					// read viewModel::passwordVisible
					viewModelPasswordVisible = viewModel.getPasswordStepVisible();
				}
				else {
					viewModelPasswordVisible = null;
				}
				updateRegistration(6, viewModelPasswordVisible);


				if (viewModelPasswordVisible != null) {
					viewModelPasswordVisibleGet = viewModelPasswordVisible.get();
				}
			}
			if (((dirtyFlags & 0x1084L) != 0)) {
				ObservableField<String> viewModelSubmitText;
				if (viewModel != null) {
					// read viewModel::submitText
					viewModelSubmitText = viewModel.getActionTitle();
				}
				else {
					viewModelSubmitText = null;
				}
				updateRegistration(7, viewModelSubmitText);


				if (viewModelSubmitText != null) {
					viewModelSubmitTextGet = viewModelSubmitText.get();
				}
			}
			if (((dirtyFlags & 0x1104L) != 0)) {
				ObservableField<LoginInputWidgetState> viewModelPhoneState;
				if (viewModel != null) {
					// read viewModel::phoneState
					viewModelPhoneState = viewModel.getLoginInputState();
				}
				else {
					viewModelPhoneState = null;
				}
				updateRegistration(8, viewModelPhoneState);


				if (viewModelPhoneState != null) {
					viewModelPhoneStateGet = viewModelPhoneState.get();
				}
			}
			if (((dirtyFlags & 0x1204L) != 0)) {
				ObservableField<LoginInputWidgetState> viewModelPasswordState;
				if (viewModel != null) {
					// read viewModel::passwordState
					viewModelPasswordState = viewModel.getPasswordInputState();
				}
				else {
					viewModelPasswordState = null;
				}
				updateRegistration(9, viewModelPasswordState);


				if (viewModelPasswordState != null) {
					viewModelPasswordStateGet = viewModelPasswordState.get();
				}
			}
			if (((dirtyFlags & 0x1404L) != 0)) {
				ObservableBoolean viewModelSubtitleGone;
				if (viewModel != null) {
					// read viewModel::subtitleGone
					viewModelSubtitleGone = viewModel.getKeyboardVisible();
				}
				else {
					viewModelSubtitleGone = null;
				}
				updateRegistration(10, viewModelSubtitleGone);


				if (viewModelSubtitleGone != null) {
					viewModelSubtitleGoneGet = viewModelSubtitleGone.get();
				}
			}
		}
		// Each update below uses the same mask as its read above, so a value whose mask did not
		// match is never pushed with its default false or null.
		if ((dirtyFlags & 0x1005L) != 0) {

				TextViewBindingAdapter.setText(this.phoneLabel, viewModelPhoneLabelGet);

				ViewBindings.setVisible(this.phoneLabel, viewModelPhoneLabelNotNull);
		}
		if ((dirtyFlags & 0x100cL) != 0) {

				LoginInputWidgetExtensionsKt.setWidgetLoading(this.phoneInput, viewModelPhoneLoadingIsActive);
		}
		if ((dirtyFlags & 0x1004L) != 0) {

				// The same submit runnable goes to both inputs, so submitting from either calls
				// onNextClicked on the current presenter.
				LoginInputWidgetExtensionsKt.setSubmitAction(this.phoneInput, viewModelSubmitRunnable);
				LoginInputWidgetExtensionsKt.setForgotPasswordAction(this.passwordInput, viewModelResetRunnable);
				LoginInputWidgetExtensionsKt.setSubmitAction(this.passwordInput, viewModelSubmitRunnable);
		}
		if ((dirtyFlags & 0x1104L) != 0) {

				LoginInputWidgetExtensionsKt.setWidgetState(this.phoneInput, viewModelPhoneStateGet);
		}
		// These listeners depend on nothing in the presenter, so they are attached only on full
		// invalidation.
		if ((dirtyFlags & 0x1000L) != 0) {

				LoginInputWidgetExtensionsKt.setStateChangeListener(this.phoneInput, this.mLoginCallback);
				this.mActionButton.setOnClickListener(this.mButtonClickListener);
				LoginInputWidgetExtensionsKt.setStateChangeListener(this.passwordInput, this.mPasswordCallback);
		}
		if ((dirtyFlags & 0x1804L) != 0) {

				TextViewBindingAdapter.setText(this.mTitleText, viewModelTitleText);
		}
		if ((dirtyFlags & 0x1404L) != 0) {

				ViewBindings.setGone(this.mSubtitleText, viewModelSubtitleGoneGet);
		}
		if ((dirtyFlags & 0x1024L) != 0) {

				ButtonExtensionsKt.setLoading(this.mActionButton, viewModelSubmitLoadingIsActive);
		}
		if ((dirtyFlags & 0x1084L) != 0) {

				ButtonExtensionsKt.setText(this.mActionButton, viewModelSubmitTextGet);
		}
		if ((dirtyFlags & 0x1014L) != 0) {

				ViewBindings.setDisabled(this.mActionButton, viewModelSubmitDisabledGet);
		}
		if ((dirtyFlags & 0x1006L) != 0) {

				TextViewBindingAdapter.setText(this.passwordLabel, viewModelPasswordLabelGet);

				ViewBindings.setVisible(this.passwordLabel, viewModelPasswordLabelNotNull);
		}
		if ((dirtyFlags & 0x1204L) != 0) {

				LoginInputWidgetExtensionsKt.setWidgetState(this.passwordInput, viewModelPasswordStateGet);
		}
		if ((dirtyFlags & 0x1044L) != 0) {

				ViewBindings.setVisible(this.passwordInput, viewModelPasswordVisibleGet);
		}
	}

	@Override
	public final void onItemClicked(int sourceId, View callbackArg_0) {
		// The source id and view are ignored. Every click through mButtonClickListener calls
		// onNextClicked when a presenter is set and does nothing otherwise.
		AuthPresenter presenterLoginPresenterOnSubmit = loginPresenter;
		if (presenterLoginPresenterOnSubmit != null) {
			presenterLoginPresenterOnSubmit.onNextClicked();
		}
	}

	/* flag mapping
		flag 0 (0x1L): loginPresenter.phoneLabel
		flag 1 (0x2L): loginPresenter.passwordLabel
		flag 2 (0x4L): loginPresenter
		flag 3 (0x8L): loginPresenter.phoneLoading
		flag 4 (0x10L): loginPresenter.submitDisabled
		flag 5 (0x20L): loginPresenter.submitLoading
		flag 6 (0x40L): loginPresenter.passwordVisible
		flag 7 (0x80L): loginPresenter.submitText
		flag 8 (0x100L): loginPresenter.phoneState
		flag 9 (0x200L): loginPresenter.passwordState
		flag 10 (0x400L): loginPresenter.subtitleGone
		flag 11 (0x800L): loginPresenter.titleText
		flag 12 (0x1000L): null
	flag mapping end*/

	public static class ResetRunnable implements Runnable {

		/**
		 * Presenter that run forwards to; replaced on each bind of a new presenter.
		 */
		private AuthPresenter presenter;
		/**
		 * Stores the presenter and returns this, or null when given null, so the result can be
		 * passed straight to a widget as its action.
		 */
		public ResetRunnable setViewModelForReset(AuthPresenter viewModelPhoneSource) {
			this.presenter = viewModelPhoneSource;
			return (viewModelPhoneSource == null) ? null : this;
		}
		@Override
		public void run() {
			// Assumes a presenter was stored; the binding hands this instance out only after
			// storing a non-null one.
			presenter.onForgotClicked();
		}
	}

	/**
	 * Same pattern as ResetRunnable, but run calls onNextClicked, the same call the action button
	 * makes.
	 */
	public static class SubmitRunnable implements Runnable {

		private AuthPresenter presenter;
		public SubmitRunnable setViewModelForSubmit(AuthPresenter viewModelPhoneSource) {
			this.presenter = viewModelPhoneSource;
			return (viewModelPhoneSource == null) ? null : this;
		}
		@Override
		public void run() {
			presenter.onNextClicked();
		}
	}

}
