/*
 * Binds the pump selection screen to a GasPumpsPresenter. The station name and address go to the
 * app bar title and subtitle, the bonus text and visibility go to a text view and container, and
 * the pump list goes to a grid repeater along with its spacing and the presenter. Each of six
 * registration slots sets one bit in dirtyFlags on change, and executeBindings takes the bits and
 * rebinds only the groups whose mask they hit. The bits are 0x1 station name, 0x2 pumps, 0x4
 * presenter, 0x8 bonus text, 0x10 visibility, 0x20 station address and 0x40 full invalidation.
 */
package kz.velreno.binding;

import android.view.View;

import kz.velreno.ui.module.gaspayment.pumps.GasPumpsPresenter;

public class ViewGasPaymentPumpsBindingImpl extends ViewGasPaymentPumpsBinding {

    /**
     * Both are null, so mapBindings receives no included layouts and no id-to-index map.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    /**
     * These fields are indices 0 to 4 of the mapBindings array and are assigned in the private
     * constructor.
     */
    private final kz.velreno.ui.widget.customappbar.CustomAppBar appBar;
    private final android.widget.FrameLayout container;
    private final android.widget.TextView title;
    private final kz.velreno.ui.widget.repeater.GridRepeater pumpList;
    // dirty flag
    private  long dirtyFlags = -1L;


    /**
     * This is the public entry point: it maps five views under root and delegates to the private
     * constructor.
     */
    public ViewGasPaymentPumpsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the generated BR id of this layout's variable
        if (134 == variableId) {
            setViewModel((GasPumpsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter goes into slot 2. Bit 0x4 is part of every group mask (0x45, 0x64, 0x46, 0x54,
     * 0x4c, 0x44), so setting a presenter re-reads every value. Null is accepted, and
     * executeBindings then registers null in every observable slot.
     */
    public void setViewModel(GasPumpsPresenter ViewModel) {
        updateRegistration(2, ViewModel);
        this.gasPaymentPresenter = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarTitle((androidx.databinding.ObservableField<java.lang.String>) observable, fieldId);
            case 1 :
                return onChangePumps((androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.gas.GasPump>>) observable, fieldId);
            case 2 :
                return onChangeViewModel((GasPumpsPresenter) observable, fieldId);
            case 3 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.CharSequence>) observable, fieldId);
            case 4 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) observable, fieldId);
            case 5 :
                return onChangeAppBarSubtitle((androidx.databinding.ObservableField<java.lang.String>) observable, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x20 reaches only mask 0x64, so just the app bar subtitle is updated.
     */
    private boolean onChangeAppBarSubtitle(androidx.databinding.ObservableField<java.lang.String> AppBarSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is only in mask 0x46, so a new pump list rebinds the grid items alone.
     */
    private boolean onChangePumps(androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.gas.GasPump>> Pumps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A general change on the presenter (field id 0) is handled like a new presenter: bit 0x4
     * rebinds every group.
     */
    private boolean onChangeViewModel(GasPumpsPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives mask 0x4c, which updates the bonus text view.
     */
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.CharSequence> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives mask 0x54, which updates the container's visibility.
     */
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 drives mask 0x45, which updates the app bar title.
     */
    private boolean onChangeAppBarTitle(androidx.databinding.ObservableField<java.lang.String> AppBarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field. The field is cleared in the same locked block, so
        // notifications during binding schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<kz.velreno.data.entity.gas.GasPump> pumpsGet = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnBackPressed = null;
        java.lang.String appBarTitleGet = null;
        java.lang.String appBarSubtitleGet = null;
        boolean visibleGet = false;
        GasPumpsPresenter viewModel = gasPaymentPresenter;
        androidx.databinding.ObservableField<java.lang.String> appBarTitle = null;
        androidx.databinding.ObservableField<java.lang.String> appBarSubtitle = null;
        androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.gas.GasPump>> pumps = null;
        java.lang.CharSequence titleGet1 = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> title = null;
        androidx.databinding.ObservableBoolean visible = null;
        boolean visibleGet1 = false;
        kz.velreno.ui.module.services.SpacingItemDecoration viewModelSpacing = null;

        // Mask 0x7f is the union of all seven bits, so an empty snapshot skips every read.
        if (((dirtyFlags & 0x7fL) != 0)) {


            // Mask 0x45 covers full invalidation, the presenter, or the station name. Example: a
            // station name change alone gives flags 0x1. 0x1 & 0x45 is nonzero, while its AND with
            // 0x64, 0x46, 0x54, 0x4c and 0x44 is zero, so only the title is read and rebound.
            if (((dirtyFlags & 0x45L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.appBarTitle
                            appBarTitle = viewModel.getStationName();
                        }
                        // Registering the current field, even a null one, replaces whatever slot 0
                        // watched before, so an observable the presenter swapped out stops being
                        // observed.
                        updateRegistration(0, appBarTitle);


                        if (appBarTitle != null) {
                            // read viewModel.appBarTitle.get()
                            appBarTitleGet = appBarTitle.get();
                        }
            }
            if (((dirtyFlags & 0x64L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.appBarSubtitle
                            appBarSubtitle = viewModel.getStationAddress();
                        }
                        updateRegistration(5, appBarSubtitle);


                        if (appBarSubtitle != null) {
                            // read viewModel.appBarSubtitle.get()
                            appBarSubtitleGet = appBarSubtitle.get();
                        }
            }
            if (((dirtyFlags & 0x46L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.pumps
                            pumps = viewModel.getPumps();
                        }
                        updateRegistration(1, pumps);


                        if (pumps != null) {
                            // read viewModel.pumps.get()
                            pumpsGet = pumps.get();
                        }
            }
            // Visibility stays false when the presenter or its field is null, and that false is
            // what setVisibleIf receives.
            if (((dirtyFlags & 0x54L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.visible
                            visible = viewModel.getBonusVisible();
                        }
                        updateRegistration(4, visible);


                        if (visible != null) {
                            // read viewModel.visible.get()
                            visibleGet = visible.get();
                        }


                        // read viewModel.visible.get() ? true : false
                        visibleGet1 = (visibleGet) ? (true) : (false);
            }
            if (((dirtyFlags & 0x4cL) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.title
                            title = viewModel.getBonusText();
                        }
                        updateRegistration(3, title);


                        if (title != null) {
                            // read viewModel.title.get()
                            titleGet1 = title.get();
                        }
            }
            // The back action and item decoration are plain values, not observables, so they
            // refresh only on a presenter change or full invalidation (0x44).
            if (((dirtyFlags & 0x44L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel::onBackPressed
                            viewModelOnBackPressed = viewModel.getBackAction();
                            // read viewModel::spacing
                            viewModelSpacing = viewModel.getItemDecoration();
                        }
            }
        }
        // Writes follow all reads and use the same masks, so a group that was not dirty keeps its
        // current view state instead of receiving the null defaults.
        if ((dirtyFlags & 0x44L) != 0) {
            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelOnBackPressed);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindItemDecoration(this.pumpList, viewModelSpacing);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.pumpList, viewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindSubtitle(this.appBar, appBarSubtitleGet);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindTitle(this.appBar, appBarTitleGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.container, visibleGet1);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleGet1);
        }
        // When both fire in one pass, the items are bound after the decoration and presenter of
        // the 0x44 block.
        if ((dirtyFlags & 0x46L) != 0) {
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.pumpList, pumpsGet);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the 0x40 set at construction, means a rebind is still
            // owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 alone suffices because every group mask contains it. This assignment also
            // replaces the initial -1L.
            dirtyFlags = 0x40L;
        }
        this.requestRebind();
    }

    

    private ViewGasPaymentPumpsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 6 matches registration slots 0 to 5 used by setViewModel and executeBindings.
        super(bindingComponent, root, 6);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[2];
        this.container.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        this.pumpList = (kz.velreno.ui.widget.repeater.GridRepeater) bindings[4];
        this.pumpList.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        this.invalidateAll();
    }

}
