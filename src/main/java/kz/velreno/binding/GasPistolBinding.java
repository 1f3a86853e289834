/*
 * Binds one gas pistol as a selectable list item. It shows the pistol's type color, short name,
 * name and promo text, plus a price formatted by the presenter. It marks its root selected when
 * the presenter's selected pistol is this same object. Bit 0x4 tracks the pistol, 0x2 the
 * presenter, 0x1 the presenter's selected-pistol field, and 0x8 is full invalidation, which also
 * attaches the click listener. Because both the presenter and its selected-pistol field are
 * observed, selecting another pistol updates this item's selected state on the next pass. A tap
 * calls selectPistol with this item's pistol.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.gas.GasPistol;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.gaspayment.types.GasTypesPresenter;
import kz.velreno.ui.widget.ShapeLayout;
import kz.velreno.ui.widget.circletext.CircleTextView;

@SuppressWarnings("unchecked")
public class GasPistolBinding extends AbstractGasPaymentBinding implements IndexedClickListener.ClickHandler {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout linearRoot;
    private final TextView promoText;
    private final FrameLayout frameRoot;
    private final ShapeLayout shapeLayout;
    /**
     * invalidateAll in the constructor sets 0x8, which falls inside the 0xf, 0xc, 0xe and 0x8
     * masks, so the first pass binds every view.
     */
    private long mDirtyFlags = -1;

    public GasPistolBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GasPistolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views 6, 2 and 5 are passed to the base class, which holds amountView, titleView and
        // priceView, cleared below. The 2 is the number of observed slots.
        super(bindingComponent, root, 2, (CircleTextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5]);
        amountView.setTag(null);
        titleView.setTag(null);
        frameRoot = (FrameLayout) bindings[0];
        frameRoot.setTag(null);
        linearRoot = (LinearLayout) bindings[1];
        linearRoot.setTag(null);
        shapeLayout = (ShapeLayout) bindings[3];
        shapeLayout.setTag(null);
        promoText = (TextView) bindings[4];
        promoText.setTag(null);
        priceView.setTag(null);


        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Field id 0 on the selected-pistol holder marks 0x1. That bit lies outside the 0xc and 0xe
     * masks, so only the selected state is recomputed.
     */
    private boolean onChangeItems(ObservableField<GasPistol> items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Presenter notices mark 0x2, which refreshes both the selection and the formatted price.
     */
    private boolean onChangeViewModel(GasTypesPresenter viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableField<GasPistol>) object, fieldId);
            case 1:
                return onChangeViewModel((GasTypesPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setPistol((GasPistol) variable);
        } else if (134 == variableId) {
            setViewModel((GasTypesPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPistol(@Nullable GasPistol pistol) {
        this.pistol = pistol;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(@Nullable GasTypesPresenter presenter) {
        // Observed in slot 1. executeBindings then registers the presenter's selected-pistol field
        // in slot 0.
        updateRegistration(1, presenter);
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GasPistol pistol = this.pistol;
        String pistolShortName = null;
        String pistolName = null;
        String pistolPromo = null;
        int pistolGasTypeColorI = 0;
        GasTypesPresenter presenter = this.presenter;

        boolean hasPromo = false;
        ObservableField<GasPistol> presenterSelectedPistol = null;
        GasPistol presenterSelectedPistolY1 = null;
        boolean presenterSelectedPistolY1Pistol = false;
        CharSequence presenterFormatPricePistol = null;
        // Example: a new pistol gives 0x4. That bit lies inside 0xf, 0xc and 0xe, so its texts,
        // selection and price are all recomputed, while the 0x8 click wiring is skipped.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                if (pistol != null) {
                    // read pistol.getGasTypeColor()
                    pistolGasTypeColorI = pistol.getGasTypeColor();
                    // read pistol.getShortName()
                    pistolShortName = pistol.getShortName();
                    // read pistol.getName()
                    pistolName = pistol.getName();


                    // read pistol.getPromo()
                    pistolPromo = pistol.getPromo();
                }


                    // hasPromo is true whenever the promo is non-null, an empty string included.
                    if (pistolPromo != null) {
                        // read pistol.getPromo() != null
                        hasPromo = (pistolPromo) != (null);
                    }
            }



                // Runs for any bit in 0xf, so the selected-pistol field is re-registered even when
                // only the pistol changed.
                if (presenter != null) {
                    // read presenter.getSelectedPistol()
                    presenterSelectedPistol = presenter.getSelectedPistol();
                }
                // A null presenter passes null here, which unregisters the previous field.
                updateRegistration(0, presenterSelectedPistol);


            // Selection uses identity, not equals, so an equal but distinct GasPistol is not shown
            // as selected. With no presenter and a null pistol, null == null makes the item
            // selected.
            if (presenterSelectedPistol != null) {
                // read presenter.getSelectedPistol().get()
                presenterSelectedPistolY1 = presenterSelectedPistol.get();
            }


                // read presenter.getSelectedPistol().get() == pistol
                presenterSelectedPistolY1Pistol = (presenterSelectedPistolY1==pistol);
        }
        if ((dirtyFlags & 0xeL) != 0) {


                // formatPrice is called even with a null pistol. With no presenter the price text
                // receives null.
                if (presenter != null) {
                    // read presenter.formatPrice(pistol)
                    presenterFormatPricePistol = presenter.formatPrice(pistol);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            CircleTextView.applyColor(this.amountView,pistolGasTypeColorI);
            CircleTextView.applyText(this.amountView,pistolShortName);
            TextViewBindingAdapter.setText(this.titleView, pistolName);
            // The promo container's visibility follows hasPromo. The promo text is set separately
            // on the next line.
            ViewBindings.setVisibleIf(this.shapeLayout, hasPromo);
            TextViewBindingAdapter.setText(this.promoText, pistolPromo);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            ViewBindings.setSelectedState(this.frameRoot, presenterSelectedPistolY1Pistol);
        }
        // The listener goes on the inner linear layout, attached once on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.linearRoot.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.priceView, presenterFormatPricePistol);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private final View.OnClickListener clickListener;

    @Override
    public final void onItemClicked(int id, View view) {
        GasTypesPresenter presenter = this.presenter;
        GasPistol pistol = this.pistol;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        // Without a presenter the tap is ignored. Otherwise the pistol bound at tap time is
        // passed, even if it is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.selectPistol(pistol);
        }
    }

}
