/*
 * Binds one show tile: the picture is loaded from the PremiereShow's picture value, and the sale
 * badge follows isSaleOpen. The show and a ShowsPresenter are set as variables. Only the presenter
 * is observed, and a tap on the picture calls its openShow with the current show. Dirty bits are
 * 0x1 for the presenter, 0x2 for the show and 0x4 for a full pass; executeBindings copies and
 * clears them under the lock, redraws the tile on 0x2 or 0x4, and attaches the listener only on
 * 0x4.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import kz.velreno.data.entity.premiere.PremiereShow;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.premiere.kairat.shows.ShowsPresenter;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;

public class PremiereShowItemBinding extends ItemKairatShowBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS = null;
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final RoundedImageView mPicture;
    @NonNull
    private final FrameLayout mSaleBadge;
    @Nullable
    private final View.OnClickListener mCallback;
    // One bit per changed variable or observable; -1 forces a full first bind
    private long mDirtyFlags = -1L;

    public PremiereShowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected and read by index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS));
    }

    private PremiereShowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observed local field: the presenter.
        super(bindingComponent, root, 1);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mPicture = (RoundedImageView) bindings[1];
        this.mPicture.setTag(null);
        this.mSaleBadge = (FrameLayout) bindings[2];
        this.mSaleBadge.setTag(null);
        setRootTag(root);
        this.mCallback = new IndexedClickListener(this, 1);
        // Sets only the full bit 0x4, so the first pass loads the picture, sets the badge and
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // These ids match the ones the setters send to notifyPropertyChanged; any other id returns
        // false.
        if (134 == variableId) {
            setViewModel((ShowsPresenter) value);
        } else if (68 == variableId) {
            setShow((PremiereShow) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        ShowsPresenter presenter = kairatModel;
        PremiereShow item = premiereShow;
        if (presenter != null) {
            presenter.openShow(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ShowsPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ShowsPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PremiereShow show = premiereShow;
        // A presenter change (0x1) is outside this mask, so it redraws nothing; the presenter is
        // read only on a tap.
        long showFlags = dirtyFlags & 0x6L;
        boolean saleOpen;
        String picture;

        // With no show, the picture is null and the badge flag is false, and both values are still
        // passed on below.
        if (showFlags != 0 && show != null) {
            saleOpen = show.isSaleOpen();
            picture = show.getPicture();
        } else {
            picture = null;
            saleOpen = false;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once on a full pass; the click reads the show and the presenter at tap
            // time, so replacing them needs no new listener.
            mPicture.setOnClickListener(this.mCallback);
        }
        if (showFlags != 0) {
            ImageViewBindings.loadRemoteImage(this.mPicture, picture, null, false);
            ViewBindings.setVisible(this.mSaleBadge, saleOpen);
        }
    }

    public void setShow(@Nullable PremiereShow Show) {
        // The show is not registered for changes, so changes inside it appear only after another
        // setShow or invalidateAll.
        this.premiereShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ShowsPresenter ViewModel) {
        // Registering before storing moves the local field 0 listener to the new presenter.
        updateRegistration(0, ViewModel);
        this.kairatModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

}
