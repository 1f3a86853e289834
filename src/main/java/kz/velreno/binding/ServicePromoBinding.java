/*
 * Fills a promo dialog layout from a ServicePromoDialog. setPromo registers the dialog in slot 0
 * and flags a rebind, and executeBindings reads the promo's title, three main texts and
 * description into five text views. A change the dialog reports with fieldId 0 sets the same bit
 * as setPromo, so the texts are re-read. The action button's click goes through
 * IndexedClickListener to onItemClicked, which asks the dialog to dismiss.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.services.ServicePromo;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.promo.ServicePromoDialog;

public class ServicePromoBinding extends DialogServicePromoBinding implements IndexedClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means the dialog was set or changed, 0x2 a full refresh; -1 keeps every bit set
     * until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView mainText1View;
    private final TextView mainText2View;
    private final TextView mainText3View;
    private final TextView descriptionView;
    private final Button actionButton;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ServicePromoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven views are mapped, bindings 0 to 6: the root layout, five text views and the action
        // button.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ServicePromoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used for the dialog itself.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.mainText1View = (TextView) bindings[2];
        this.mainText1View.setTag(null);
        this.mainText2View = (TextView) bindings[3];
        this.mainText2View.setTag(null);
        this.mainText3View = (TextView) bindings[4];
        this.mainText3View.setTag(null);
        this.descriptionView = (TextView) bindings[5];
        this.descriptionView.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 134 is accepted; any other returns false.
            if (134 == variableId) {
                setPromo((ServicePromoDialog) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPromo(ServicePromoDialog Promo) {
        // Moves slot 0 to the new dialog, so change events from the previous one no longer mark
        // this binding dirty.
        updateRegistration(0, Promo);
        this.mViewModel = Promo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePromo((ServicePromoDialog) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromo(ServicePromoDialog object, int fieldId) {
        // Only fieldId 0 is handled; other property ids report not consumed and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true; // consumed
            }
        }
        return false; // didn't consume
    }

    // callbacks

    @Override
    public final void onItemClicked(int sourceEventId, View view) {
        // sourceEventId is not checked because the action button is the only source; nothing
        // happens while no dialog is set.
        ServicePromoDialog model = mViewModel;
        if (model != null) {
            model.dismissDialog();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ServicePromo promoGet = null;
        ServicePromoDialog promo = mViewModel;
        java.lang.String promoGetMainText3 = null;
        java.lang.String promoGetDescription = null;
        java.lang.String promoGetMainText2 = null;
        java.lang.String promoGetMainText1 = null;
        java.lang.String promoGetTitle = null;

        // Either bit re-reads getPromo; if the dialog or its promo is null, all five strings stay
        // null and the views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                // read model.getPromo()
                promoGet = (promo != null) ? promo.getPromo() : null;

            if (promoGet != null) {
                // read model.getPromo().getMainText3()
                promoGetMainText3 = promoGet.getMainText3();
                // read model.getPromo().getDescription()
                promoGetDescription = promoGet.getDescription();
                // read model.getPromo().getMainText2()
                promoGetMainText2 = promoGet.getMainText2();
                // read model.getPromo().getMainText1()
                promoGetMainText1 = promoGet.getMainText1();
                // read model.getPromo().getTitle()
                promoGetTitle = promoGet.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, promoGetTitle);
            TextViewBindingAdapter.setText(this.mainText1View, promoGetMainText1);
            TextViewBindingAdapter.setText(this.mainText2View, promoGetMainText2);
            TextViewBindingAdapter.setText(this.mainText3View, promoGetMainText3);
            TextViewBindingAdapter.setText(this.descriptionView, promoGetDescription);
        }
        // The listener is attached only on a full refresh since it never changes; setPromo does
        // not touch it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }
}
