/*
 * Drives the gas payment summary screen from a GasPaymentPresenter: the app bar title and back
 * action, the pistol circle, the pump and price labels, the bonus badge and the two pay buttons.
 * Observable fields on the presenter and three presenter properties, ids 48, 118 and 116, each map
 * to one bit in mDirtyFlags. executeBindings takes the bits under the lock, re-reads only the
 * values whose masks match, and applies them to the views. Four IndexedClickListeners route clicks
 * into onItemClicked, which reads the presenter bound at click time. Bit 0x2000 marks a full
 * rebind and also gates one-time setup such as listeners and scroll syncing.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.binding.scroll.ScrollFabBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.circletext.CircleTextView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.viewpager.WrappingViewPager;

/**
 * Implements IndexedClickListener.ClickHandler so that one onItemClicked serves all four clickable
 * views, told apart by index.
 */
public class ViewGasPaymentSubmitBindingImpl extends GasPaymentSummaryBinding implements IndexedClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts includes;
	/**
	 * Maps the four views found by id to slots 14 to 17; it is filled in the static block.
	 */
	private static final SparseIntArray viewsWithIds;

	final private CoordinatorLayout coordinatorLayout;

	final private CustomAppBar appBar;

	final private TextView titleView;

	final private CircleTextView circleText;

	final private Button leftButton;

	final private Button rightButton;

	final private FrameLayout badgeContainer;

	final private TextView subtitleView;

	final private FrameLayout pagerContainer;

	final private LinearLayout tabLayoutContainer;

	final private TextView tabTitleView;

	final private LinearLayout secondaryContainer;

	final private TextView pricePerLiterView;

	final private View.OnClickListener leftButtonListener;

	final private View.OnClickListener tabContainerListener;

	final private View.OnClickListener rightButtonListener;

	final private View.OnClickListener secondContainerListener;

	private ViewGasPaymentSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 10 observed local fields match slots 0 to 9 in onFieldChange. Slots 14 to 17 come from
		// the id map, and slot 5 is the scroll content that the bottom margin and scroll syncing
		// act on.
		super(bindingComponent, root, 10
		, (RelativeLayout) bindings[14]
		, (ScrollView) bindings[5]
		, (TabLayout) bindings[17]
		, (LinearLayout) bindings[16]
		, (WrappingViewPager) bindings[15]
		);
		coordinatorLayout = (CoordinatorLayout) bindings[0];
		coordinatorLayout.setTag(null);

		appBar = (CustomAppBar) bindings[1];
		appBar.setTag(null);

		titleView = (TextView) bindings[10];
		titleView.setTag(null);

		circleText = (CircleTextView) bindings[11];
		circleText.setTag(null);

		leftButton = (Button) bindings[12];
		leftButton.setTag(null);

		rightButton = (Button) bindings[13];
		rightButton.setTag(null);

		badgeContainer = (FrameLayout) bindings[2];
		badgeContainer.setTag(null);

		subtitleView = (TextView) bindings[3];
		subtitleView.setTag(null);

		pagerContainer = (FrameLayout) bindings[4];
		pagerContainer.setTag(null);

		tabLayoutContainer = (LinearLayout) bindings[6];
		tabLayoutContainer.setTag(null);

		tabTitleView = (TextView) bindings[7];
		tabTitleView.setTag(null);

		secondaryContainer = (LinearLayout) bindings[8];
		secondaryContainer.setTag(null);

		pricePerLiterView = (TextView) bindings[9];
		pricePerLiterView.setTag(null);

		// scrollContent is declared in the superclass but still carries a binding tag in this
		// layout, so its tag is cleared here as well.
		scrollContent.setTag(null);

		setRootTag(root);

		// listeners
		leftButtonListener = new IndexedClickListener(this, 3);
		// Each listener carries an index that onItemClicked switches on: 3 and 4 are the left and
		// right buttons, both of which pay, 1 opens the pumps and 2 opens the gas types.
		tabContainerListener = new IndexedClickListener(this, 1);
		rightButtonListener = new IndexedClickListener(this, 4);
		secondContainerListener = new IndexedClickListener(this, 2);

		// Called after every field is set; it marks 0x2000, so the first pass also attaches the
		// listeners.
		invalidateAll();
	}

	public ViewGasPaymentSubmitBindingImpl(DataBindingComponent binding, View root) {
    	// 18 is the number of views mapBindings collects, slots 0 to 17.
    	this(binding, root, ViewDataBinding.mapBindings(binding, root, 18, includes, viewsWithIds));
    }

	@Override
	public void invalidateAll() {
		synchronized (this) {
				// 0x2000 is part of every mask in executeBindings, so this bit alone rebinds
				// everything.
				mDirtyFlags = 0x2000L;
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
			setViewModel((GasPaymentPresenter) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable GasPaymentPresenter ViewModel) {
		// Moves the slot 3 listener to the new presenter; its property notices then reach
		// onModelChanged.
		updateRegistration(3, ViewModel);
		this.gasSummaryViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(134);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each case casts to the type registered in that slot by executeBindings or setViewModel;
		// an unknown slot returns false and requests no rebind.
		switch (localFieldId) {
			case 0 :
				return onStationNameChanged((ObservableField<String>) object, fieldId);
			case 1 :
				return onPayButtonEnabledChanged((ObservableBoolean) object, fieldId);
			case 2 :
				return onPumpNameChanged((ObservableField<String>) object, fieldId);
			case 3 :
				return onModelChanged((GasPaymentPresenter) object, fieldId);
			case 4 :
				return onGasTypeColorChanged((ObservableInt) object, fieldId);
			case 5 :
				return onPaymentStateChanged((SelectionCounter) object, fieldId);
			case 6 :
				return onPistolNameChanged((ObservableField<String>) object, fieldId);
			case 7 :
				return onButtonHeightChanged((ObservableInt) object, fieldId);
			case 8 :
				return onBonusTextChanged((ObservableField<CharSequence>) object, fieldId);
			case 9 :
				return onBonusVisibleChanged((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	private boolean onStationNameChanged(ObservableField<String> stationName, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onPayButtonEnabledChanged(ObservableBoolean payButtonEnabled, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onPumpNameChanged(ObservableField<String> pumpName, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onModelChanged(GasPaymentPresenter presenter, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == 48) {
			synchronized(this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		else if (fieldId == 118) {
			synchronized(this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		else if (fieldId == 116) {
			synchronized(this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		// Any other property id is ignored and requests no rebind.
		return false;
	}

	private boolean onGasTypeColorChanged(ObservableInt gasTypeColor, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onPaymentStateChanged(SelectionCounter paymentState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onPistolNameChanged(ObservableField<String> pistolName, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onButtonHeightChanged(ObservableInt buttonHeight, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	private boolean onBonusTextChanged(ObservableField<CharSequence> bonusText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	private boolean onBonusVisibleChanged(ObservableBoolean bonusVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Taking the bits and zeroing them under one lock means a change during this pass sets
			// a new bit and triggers its own pass.
			mDirtyFlags = 0;
		}
		PaymentAction presenterBackAction = null;
		java.lang.CharSequence presenterPricePerLiter = null;
		boolean presenterPricePerLiterIsNull = false;
		int presenterCircleColorValue = 0;
		boolean presenterLoadingValue = false;
		java.lang.String presenterCircleTextValue = null;
		java.lang.String presenterButtonText = null;
		boolean presenterButtonDisabled = false;
		java.lang.CharSequence presenterSubtitleValue = null;
		int presenterBottomMarginValue = 0;
		boolean presenterBadgeVisibleValue = false;
		boolean presenterLeftButtonVisibleValue = false;
		java.lang.String presenterTitleValue = null;
		java.lang.String presenterTabTitleValue = null;
		GasPaymentPresenter presenter = this.gasSummaryViewModel;

		// 0x3fff covers every bit from 0x1 to 0x2000, so any dirty bit enters this block. Each
		// inner mask pairs a value's own bit with 0x8, the presenter being replaced, and 0x2000, a
		// full rebind.
		if ((dirtyFlags & 0x3fffL) != 0) {


				boolean presenterNonNull = presenter != null;

				if ((dirtyFlags & 0x2009L) != 0)

					{
					ObservableField<String> presenterTitle = null;
					if (presenterNonNull)

						{
						presenterTitle = presenter.getStationName();
					}
					// Registers even when the field is null, so slot 0 follows exactly the
					// observable read now and not one from an earlier presenter.
					updateRegistration(0, presenterTitle);

					if (presenterTitle != null) {
						presenterTitleValue = presenterTitle.get();
					}
				}
				if ((dirtyFlags & 0x200aL) != 0)

					{
					ObservableBoolean presenterLeftButtonVisible = null;
					if (presenterNonNull)

						{
						presenterLeftButtonVisible = presenter.getPayButtonEnabled();
					}
					updateRegistration(1, presenterLeftButtonVisible);

					if (presenterLeftButtonVisible != null) {
						presenterLeftButtonVisibleValue = presenterLeftButtonVisible.get();
					}
				}
				if ((dirtyFlags & 0x2008L) != 0)

					{
					// Only reached with a non-null presenter, so withModel never returns null
					// here; with no presenter, presenterBackAction stays null and the app bar gets
					// null.
					if (presenterNonNull)

						{
						if (backAction == null) {
							backAction = new PaymentAction();
						}
						presenterBackAction = backAction.withModel(presenter);
					}
				}
				if ((dirtyFlags & 0x200cL) != 0)

					{
					ObservableField<String> presenterTabTitle = null;
					if (presenterNonNull)

						{
						presenterTabTitle = presenter.getPumpName();
					}
					updateRegistration(2, presenterTabTitle);

					if (presenterTabTitle != null) {
						presenterTabTitleValue = presenterTabTitle.get();
					}
				}
				if ((dirtyFlags & 0x2408L) != 0)

					{
					presenterPricePerLiter = null;
					if (presenterNonNull)

						{
						presenterPricePerLiter = presenter.getPricePerLiterText();
					}
					// A null price text flips two views: the title view gets setVisibleIf with
					// this flag and the price view gets setGoneIf with the same flag.
					presenterPricePerLiterIsNull = (presenterPricePerLiter) == (null);
				}
				if ((dirtyFlags & 0x2018L) != 0)

					{
					ObservableInt presenterCircleColor = null;
					if (presenterNonNull)

						{
						presenterCircleColor = presenter.getGasTypeColor();
					}
					updateRegistration(4, presenterCircleColor);

					if (presenterCircleColor != null) {
						presenterCircleColorValue = presenterCircleColor.get();
					}
				}
				if ((dirtyFlags & 0x2028L) != 0)

					{
					SelectionCounter presenterLoading = null;
					if (presenterNonNull)

						{
						presenterLoading = presenter.getPaymentState();
					}
					updateRegistration(5, presenterLoading);

					if (presenterLoading != null) {
						// The loading value comes from SelectionCounter.get() and is later applied
						// to both buttons.
						presenterLoadingValue = presenterLoading.get();
					}
				}
				if ((dirtyFlags & 0x2048L) != 0)

					{
					ObservableField<String> presenterCircleText = null;
					if (presenterNonNull)

						{
						presenterCircleText = presenter.getPistolName();
					}
					updateRegistration(6, presenterCircleText);

					if (presenterCircleText != null) {
						presenterCircleTextValue = presenterCircleText.get();
					}
				}
				if ((dirtyFlags & 0x2808L) != 0)

					{
					presenterButtonText = null;
					if (presenterNonNull)

						{
						// The button text has no observable of its own; it is rebuilt when
						// property 118 (0x800), the presenter or a full rebind is dirty.
						presenterButtonText = presenter.buildPayButtonText();
					}
				}
				if ((dirtyFlags & 0x2088L) != 0)

					{
					ObservableInt presenterBottomMargin = null;
					if (presenterNonNull)

						{
						presenterBottomMargin = presenter.getButtonHeight();
					}
					updateRegistration(7, presenterBottomMargin);

					if (presenterBottomMargin != null) {
						presenterBottomMarginValue = presenterBottomMargin.get();
					}
				}
				if ((dirtyFlags & 0x3008L) != 0)

					{
					presenterButtonDisabled = false;
					if (presenterNonNull)

						{
						// isPayDisabled is a plain method call, re-read when property 116 sets
						// 0x1000, which is why its mask is 0x3008.
						presenterButtonDisabled = presenter.isPayDisabled();
					}
				}
				if ((dirtyFlags & 0x2108L) != 0)

					{
					ObservableField<CharSequence> presenterSubtitle = null;
					if (presenterNonNull)

						{
						presenterSubtitle = presenter.getBonusText();
					}
					updateRegistration(8, presenterSubtitle);

					if (presenterSubtitle != null) {
						presenterSubtitleValue = presenterSubtitle.get();
					}
				}
				if ((dirtyFlags & 0x2208L) != 0)

					{
					ObservableBoolean presenterBadgeVisible = null;
					if (presenterNonNull)

						{
						presenterBadgeVisible = presenter.getBonusVisible();
					}
					updateRegistration(9, presenterBadgeVisible);

					if (presenterBadgeVisible != null) {
						presenterBadgeVisibleValue = presenterBadgeVisible.get();
					}
				}
		}
		if ((dirtyFlags & 0x2008L) != 0) {

			CustomAppBarBinder.bindOnBackPressed(this.appBar, presenterBackAction);
		}
		if ((dirtyFlags & 0x2009L) != 0) {

			CustomAppBarBinder.bindTitle(this.appBar, presenterTitleValue);
		}
		if ((dirtyFlags & 0x2408L) != 0) {

			ViewBindings.setVisibleIf(this.titleView, presenterPricePerLiterIsNull);
			TextViewBindingAdapter.setText(this.pricePerLiterView, presenterPricePerLiter);
			ViewBindings.setGoneIf(this.pricePerLiterView, presenterPricePerLiterIsNull);
		}
		if ((dirtyFlags & 0x2018L) != 0) {

			CircleTextView.applyColor(this.circleText, presenterCircleColorValue);
		}
		if ((dirtyFlags & 0x2048L) != 0) {

			CircleTextView.applyText(this.circleText, presenterCircleTextValue);
		}
		// Only a full rebind reaches this block: none of these calls use presenter values, so the
		// listeners, the pager transition and the scroll syncing are set once per invalidateAll.
		if ((dirtyFlags & 0x2000L) != 0) {

			this.leftButton.setOnClickListener(leftButtonListener);
			this.rightButton.setOnClickListener(rightButtonListener);
			ViewGroupBindings.beginTransition(this.pagerContainer, 100L);
			this.tabLayoutContainer.setOnClickListener(tabContainerListener);
			this.secondaryContainer.setOnClickListener(secondContainerListener);
			ScrollFabBindings.attachSyncScroll(this.scrollContent, R.id.tab_layout_container, R.id.pager_container);
		}
		if ((dirtyFlags & 0x2028L) != 0) {

			// Both buttons share one loading state, so whichever button is shown reflects it.
			ButtonExtensionsKt.setLoading(this.leftButton, presenterLoadingValue);
			ButtonExtensionsKt.setLoading(this.rightButton, presenterLoadingValue);
		}
		if ((dirtyFlags & 0x2808L) != 0) {

			ButtonExtensionsKt.setText(this.leftButton, presenterButtonText);
			ButtonExtensionsKt.setText(this.rightButton, presenterButtonText);
		}
		if ((dirtyFlags & 0x200aL) != 0) {

			// One pay-enabled value drives setVisibleIf on the left button and setGoneIf on the
			// right, so the two buttons switch together from a single flag.
			ViewBindings.setVisibleIf(this.leftButton, presenterLeftButtonVisibleValue);
			ViewBindings.setGoneIf(this.rightButton, presenterLeftButtonVisibleValue);
		}
		if ((dirtyFlags & 0x3008L) != 0) {

			// Both buttons take the same disabled state, false when no presenter is bound.
			ViewBindings.setDisabled(this.leftButton, presenterButtonDisabled);
			ViewBindings.setDisabled(this.rightButton, presenterButtonDisabled);
		}
		if ((dirtyFlags & 0x2208L) != 0) {

			ViewBindings.setVisibleIf(this.badgeContainer, presenterBadgeVisibleValue);
		}
		if ((dirtyFlags & 0x2108L) != 0) {

			TextViewBindingAdapter.setText(this.subtitleView, presenterSubtitleValue);
		}
		if ((dirtyFlags & 0x200cL) != 0) {

			TextViewBindingAdapter.setText(this.tabTitleView, presenterTabTitleValue);
		}
		if ((dirtyFlags & 0x2088L) != 0) {

			// The scroll content's bottom margin follows the presenter's button height, 0 when
			// there is no presenter or no field.
			ViewBindings.setBottomMargin(this.scrollContent, presenterBottomMarginValue);
		}
	}

	@Override
	public final void onItemClicked(int localFieldId, android.view.View callbackArg_0) {
		// The presenter is read at click time, so a click reaches the one bound now; with none
		// bound, a click does nothing.
		GasPaymentPresenter presenter = this.gasSummaryViewModel;
		boolean presenterNonNull = presenter != null;
		switch (localFieldId) {
			// Indices 3 and 4 belong to the left and right buttons, and both call pay.
			case 3 :
				if (presenterNonNull)

					{
					presenter.pay();
				}
				break;
			case 1 :
				if (presenterNonNull)

					{
					presenter.openGasPumps();
				}
				break;
			case 2 :
				if (presenterNonNull)

					{
					presenter.openGasTypes();
				}
				break;
			case 4 :
				if (presenterNonNull)

					{
					presenter.pay();
				}
				break;
		}
	}

	/* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): left button visible
        flag 2 (0x4L): tab title
        flag 3 (0x8L): presenter
        flag 4 (0x10L): circle color
        flag 5 (0x20L): loading
        flag 6 (0x40L): circle text
        flag 7 (0x80L): bottom margin
        flag 8 (0x100L): subtitle
        flag 9 (0x200L): badge visible
        flag 10 (0x400L): presenter property 48 (price per liter)
        flag 11 (0x800L): presenter property 118 (button text)
        flag 12 (0x1000L): presenter property 116 (button disabled)
        flag 13 (0x2000L): invalidate all
    flag mapping end*/
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	// reused back action, created on first bind
	private  PaymentAction backAction;
    
    static {
        // Only views needed by id are listed; slots 14 to 17 are the ones the constructor passes
        // to the superclass.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pager_container, 14);
        viewsWithIds.put(R.id.view_pager, 15);
        viewsWithIds.put(R.id.tab_layout_container, 16);
        viewsWithIds.put(R.id.tab_layout, 17);
    }
    /**
     * Back-press callback for the app bar; kept in backAction and re-pointed by withModel on each
     * pass where the presenter bit or the full rebind bit is set.
     */
    public static class PaymentAction implements Function0<Unit> 
    {
        private GasPaymentPresenter model;
        public PaymentAction withModel(GasPaymentPresenter model) 
        {
            this.model = model;
            // Returning null for a null model makes the result usable directly as no callback.
            return model == null ? null : this;
        }
        @Override
        public Unit invoke() {
    // Sends the back press to the presenter given to the last withModel call.
    model.goBack();
    return null;
}
    }
}
