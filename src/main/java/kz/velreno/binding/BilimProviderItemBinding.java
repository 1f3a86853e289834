/*
 * Binds one provider row. It copies a BilimProvider's title, logo URL and debt flag into a title
 * text, a remotely loaded logo and a visibility toggle, and sends taps on the row to the
 * ProvidersViewModel. Each setter stores its variable, ORs a bit into dirtyFlags under the
 * binding's lock and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views they call for. The view model is observed through registration slot 0.
 * The provider is read only when a rebind runs.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.bilim.BilimProvider;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.bilim.providers.ProvidersViewModel;

public class BilimProviderItemBinding extends BilimProviderItemBindingBase implements IndexedClickListener.ClickHandler {

    /**
     * Both are null: the layout has no included layouts and no views looked up by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final kz.velreno.ui.widget.customcardview.CustomCardView cardView;
    private final android.widget.RelativeLayout containerLayout;
    private final android.widget.ImageView logoView;
    private final android.widget.TextView titleView;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // one bit per changed variable; 0x4 requests a full rebind
    private long dirtyFlags = -1;

    public BilimProviderItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 5 views from the layout. The private constructor reads
        // indices 0 to 4, and index 4 goes to the base class as imageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BilimProviderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
        );
        // Each mapped view's layout tag is cleared, then setRootTag tags the root so the binding
        // can be found from it.
        this.imageView.setTag(null);
        this.cardView = (kz.velreno.ui.widget.customcardview.CustomCardView) bindings[0];
        this.cardView.setTag(null);
        this.containerLayout = (android.widget.RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.logoView = (android.widget.ImageView) bindings[2];
        this.logoView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Overwrites the initial -1 with 4, so the first executeBindings fills every view and
        // attaches the listener even before any variable is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a setter, a view-model change or invalidateAll has happened since
            // the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ProvidersViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ProvidersViewModel ViewModel, int fieldId) {
        // Only field id 0, a whole-object change, marks the view model dirty. Returning true lets
        // the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false so the caller knows this layout has no such variable.
        if (134 == variableId) {
            setViewModel((ProvidersViewModel) variable);
        }
        else if (68 == variableId) {
            setProvider((kz.velreno.data.entity.bilim.BilimProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProvider(BilimProvider Provider) {
        this.provider = Provider;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(ProvidersViewModel ViewModel) {
        // Moves slot 0 from the old view model to the new one, so only the current one reports
        // changes to onFieldChange.
        updateRegistration(0, ViewModel);
        this.bilimViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a setter that runs during the view
            // updates sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleGet = null;
        boolean providerHasDebt = false;
        kz.velreno.data.entity.bilim.BilimProvider Provider = provider;
        java.lang.String providerImageUrl = null;
        kz.velreno.ui.module.bilim.providers.ProvidersViewModel ViewModel = bilimViewModel;

        // 0x6 covers the provider bit 0x2 and the full-rebind bit 0x4. Bit 0x1 alone leaves these
        // views as they are. Example: after only setProvider, dirtyFlags is 2; 2 & 6 = 2 refreshes
        // the views, and 2 & 4 = 0 skips the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            // With no provider, the title and URL stay null and the debt flag stays false, so the
            // row is cleared instead of keeping earlier data.
            if (Provider != null) {
                // read provider.title
                titleGet = Provider.getTitle();
                // read provider.imageUrl
                providerImageUrl = Provider.getImageUrl();
                // read provider.hasDebt
                providerHasDebt = Provider.getHasDebt();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindings.setVisibleIf(this.imageView, providerHasDebt);
            ImageViewBindings.loadRemoteImage(this.logoView, providerImageUrl, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleGet);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.containerLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClicked(int buttonId, android.view.View view) {
        // viewModel
        kz.velreno.ui.module.bilim.providers.ProvidersViewModel ViewModel = bilimViewModel;
        // provider
        kz.velreno.data.entity.bilim.BilimProvider Provider = provider;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (ViewModel) != (null);
        // A tap before any view model is set does nothing. The provider may be null and is passed
        // as it is.
        if (viewModelJavaLangObjectNull) {




            ViewModel.checkSubscriptions(Provider);
        }
    }
}
