/*
 * Binds a service card layout to a ServiceItemUiModel and a ServicesPresenter. The info object
 * supplies the code, title, description and image resource shown on the card. Its action state
 * object is observed to switch between a clickable card and a visible loading overlay. Setters and
 * change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears the bits under the lock and updates only the views whose inputs changed. A card click
 * goes through onItemClicked to the presenter that is set at click time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.velreno.R;

public class ServiceCardBinding extends ServicesBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The handle view has an id but no binding expression, so it gets slot 8, after the tagged
        // views in slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handle, 8);
    }

    // views
    @NonNull
    private final kz.velreno.ui.widget.customcardview.CustomCardView mboundView0;
    @NonNull
    private final kz.velreno.ui.widget.ShapeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final kz.velreno.ui.widget.loadingview.LoadingIndicator mboundView7;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback9;

    public ServiceCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ServiceCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 matches the two local field ids that onFieldChange dispatches: 0 for the
        // action state and 1 for the presenter.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[8]
            );
        this.mboundView0 = (kz.velreno.ui.widget.customcardview.CustomCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (kz.velreno.ui.widget.ShapeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (kz.velreno.ui.widget.loadingview.LoadingIndicator) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough for a full refresh because both masks in
                // executeBindings, 0xd and 0xc, include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 68 sets info and id 134 sets actions. Any other id returns false, and a value of the
        // wrong type throws ClassCastException from the cast.
        if (68 == variableId) {
            setInfo((kz.velreno.ui.module.services.ServiceItemUiModel) variable);
        }
        else if (134 == variableId) {
            setActions((kz.velreno.ui.module.services.ServicesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Implement {@link kz.velreno.binding.callback.IndexedClickListener.ClickHandler#onItemClicked(int, View)}.
     * @param position id of the clicked listener
     * @param v clicked view
     */
    @Override
    public final void onItemClicked(int position, View v) {
        // Both info and the presenter are read when the click happens. With no presenter the click
        // is dropped, while a null info is passed on as it is.
        kz.velreno.ui.module.services.ServiceItemUiModel info = mInfo;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        kz.velreno.ui.module.services.ServicesPresenter presenter = mActions;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onServiceClick(info);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoStatus((kz.velreno.domain.parking.SelectionCounter) object, fieldId);
            case 1 :
                return onChangeActions((kz.velreno.ui.module.services.ServicesPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Reached through local id 0, which executeBindings registers on the action state of info. A
     * whole-object change sets bit 0x1, which re-reads the state and refreshes the click and
     * loading views.
     */
    private boolean onChangeInfoStatus(kz.velreno.domain.parking.SelectionCounter InfoStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 marks the presenter as changed, but neither mask in executeBindings includes it; the
     * presenter is read only at click time.
     */
    private boolean onChangeActions(kz.velreno.ui.module.services.ServicesPresenter Actions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setInfo(@Nullable kz.velreno.ui.module.services.ServiceItemUiModel Info) {
        // Info itself is not registered as an observable, so changes inside it show only after
        // setInfo or invalidateAll; only its action state is watched.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setActions(@Nullable kz.velreno.ui.module.services.ServicesPresenter Actions) {
        // Registering the presenter under local id 1 lets onChangeActions see its whole-object
        // changes.
        updateRegistration(1, Actions);
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kz.velreno.ui.module.services.ServiceItemUiModel info = mInfo;
        java.lang.String infoCategory = null;
        java.lang.String infoName = null;
        boolean infoCodeNotNull = false;
        int infoLogo = 0;
        boolean InfoStatusBoolean = false;
        boolean InfoStatusBooleanNot = false;
        java.lang.String infoCode = null;
        kz.velreno.domain.parking.SelectionCounter InfoStatus = null;

        // Mask 0xd is 0x8, 0x4 and 0x1: a full invalidation, a new info or a state change. For
        // example, flags 0x1 give 0x1 & 0xd = 0x1, so only the state is re-read, while 0x1 & 0xc =
        // 0 leaves the texts alone.
        if ((dirtyFlags & 0xdL) != 0) {

            // Text and image fields are re-read only for a new info or a full invalidation, never
            // for a state change alone.
            if ((dirtyFlags & 0xcL) != 0) {

                if (info != null) {
                    // read info.description
                    infoCategory = info.getDescription();
                    // read info.title
                    infoName = info.getTitle();
                    // read info.imageRes
                    infoLogo = info.getImageRes();
                    // read info.tag
                    infoCode = info.getTag();
                }


                // read info.code != null
                infoCodeNotNull = (infoCode) != (null);
            }

            if (info != null) {
                // read info.actionState
                InfoStatus = info.getActionState();
            }
            // Registration follows the current state object, so a new info moves the listener; a
            // null state clears it and leaves the card inactive.
            updateRegistration(0, InfoStatus);

            if (InfoStatus != null) {
                // read info.status.active
                InfoStatusBoolean = InfoStatus.isActive();
            }
            // the card is clickable only while the status is inactive
            InfoStatusBooleanNot = !InfoStatusBoolean;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The click listener is attached with clickability set from the inverted flag, while
            // the overlay and the loading indicator show only when the state is active.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback9, InfoStatusBooleanNot);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.mboundView6, InfoStatusBoolean);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.mboundView7, InfoStatusBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The code badge container shows only when the tag string is non-null; with a null
            // info the image resource passed on stays 0.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.mboundView1, infoCodeNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoCode);
            kz.velreno.binding2.ImageViewBindings.setImageResourceOrClear(this.mboundView3, infoLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, infoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, infoCategory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.status
        flag 1 (0x2L): actions
        flag 2 (0x4L): info
        flag 3 (0x8L): null
    flag mapping end*/
}
