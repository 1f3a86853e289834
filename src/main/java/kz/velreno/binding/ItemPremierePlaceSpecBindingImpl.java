/*
 * Binds an item view to two variables: a SeatLabel whose number, row and label strings fill five
 * text views, and a PremierePaymentViewModel whose first-entrance ObservableBoolean decides how
 * two panels are shown. Setters and observable callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views whose mask matches. The header is observed through slot 0 and its flag through slot 1,
 * which is re-pointed on every pass so a new header swaps the flag being watched; the details
 * object is not observed.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.payment.header.PremierePaymentViewModel;
import kz.velreno.domain.payment.details.SeatLabel;

public class ItemPremierePlaceSpecBindingImpl extends ItemPremierePlaceSpecBinding {

    public ItemPremierePlaceSpecBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and collects its 8 tagged views into an array by index, and the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPremierePlaceSpecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding uses: slot 0 for the header and
        // slot 1 for its flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The tags were needed only for mapBindings to find the views, so each tag is cleared once
        // its view is stored.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.frameRoot = ((FrameLayout) bindings[0]);
        this.frameRoot.setTag(null);
        this.leftPanel = ((RelativeLayout) bindings[1]);
        this.leftPanel.setTag(null);
        this.titleView = ((TextView) bindings[2]);
        this.titleView.setTag(null);
        this.rightPanel = ((RelativeLayout) bindings[4]);
        this.rightPanel.setTag(null);
        this.fourthTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before any
        // variable is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 is the full-rebind bit and falls in both masks used by executeBindings (8 &
                // 0xb = 8, 8 & 0xc = 8), so both the panel block and the text block run.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in mDirtyFlags means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setHeader((PremierePaymentViewModel) variable);
        }
        else if (68 == variableId) {
            setDetails((SeatLabel) variable);
        }
        else {
            // Ids other than 134 and 68 are rejected by returning false, and both fields stay
            // untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the header set in setHeader
        // and 1 is the flag picked in executeBindings. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((PremierePaymentViewModel) object, fieldId);
            case 1 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(PremierePaymentViewModel Header, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks the header dirty; notifications for
        // single properties are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setDetails(@Nullable SeatLabel Details) {
        // Details gets no observable registration, so only calling this setter again refreshes the
        // text views.
        this.secondaryViewModel = Details;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setHeader(@Nullable PremierePaymentViewModel Header) {
        // Registering before storing routes the header's own change notifications to
        // onHeaderChanged through slot 0; passing null drops the previous registration.
        updateRegistration(0, Header);
        this.primaryViewModel = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 header, 0x2 level flag, 0x4 details, 0x8 full rebind
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout frameRoot;
    private final android.widget.RelativeLayout leftPanel;
    private final android.widget.TextView titleView;
    private final android.widget.RelativeLayout rightPanel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that arrives while views
        // are being set adds fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PremierePaymentViewModel header = this.primaryViewModel;
        SeatLabel details = this.secondaryViewModel;
        androidx.databinding.ObservableBoolean Flag = null;
        java.lang.String detailsRowLabel = null;
        java.lang.String detailsNumLabel = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxHeaderLevelFlagSelected = false;
        java.lang.String detailsLabel = null;

        // Runs for header (0x1), flag (0x2) or full-rebind (0x8) changes; a null header leaves
        // Flag null and the boolean false.
        if ((dirtyFlags & 0xbL) != 0) {
                if (header != null) {
                    // read header.levelFlag
                    Flag = header.isFirstEntrance();
                }
                // Called even with a null Flag so that slot 1 stops listening to the flag of a
                // previous header.
                updateRegistration(1, Flag);


                if (Flag != null) {
                    // read header.levelFlag.get()
                    androidXDatabindingViewDataBindingSafeUnboxHeaderLevelFlagSelected = Flag.get();
                }
        }

        // Runs for details (0x4) or a full rebind; with null details all three strings stay null
        // and are passed on as null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (details != null) {
                    // read details.label
                    detailsLabel = details.getLabel();
                    // read details.numLabel
                    detailsNumLabel = details.getNumLabel();
                    // read details.rowLabel
                    detailsRowLabel = details.getRowLabel();
                }
        }
        // Skipped when only the header or its flag changed: for dirty 0x2, 0x2 & 0xc = 0, so the
        // texts keep their values. numLabel and rowLabel each feed two views.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindings.setTextValue(this.firstTextView, detailsNumLabel);
            TextViewBindings.setTextValue(this.secondTextView, detailsRowLabel);
            TextViewBindings.setTextValue(this.thirdTextView, detailsLabel);
            TextViewBindings.setTextValue(this.titleView, detailsRowLabel);
            TextViewBindings.setTextValue(this.fourthTextView, detailsNumLabel);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Both panels take the same boolean, so they switch together; with dirty 0x2 only, 0x2
            // & 0xb = 2, so this block runs alone.
            ViewBindings.setGoneIf(this.leftPanel, androidXDatabindingViewDataBindingSafeUnboxHeaderLevelFlagSelected);
            ViewBindings.setVisibleIf(this.rightPanel, androidXDatabindingViewDataBindingSafeUnboxHeaderLevelFlagSelected);
        }
    }

}
