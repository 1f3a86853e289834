/*
 * Binds a PinCodeViewModel to the PIN code settings screen. Each observable it watches owns one
 * dirty bit: optionItems 0x1, amountInput 0x2, items 0x4, the view model 0x8 and errorMessage
 * 0x10, while 0x20 requests a full rebind. A change sets its bit and requests a rebind, and
 * executeBindings re-reads only what the set bits cover. The amount field is two-way: amountInput
 * is written into the edit text, and titleListener copies user edits back into amountInput. The
 * error message drives the title view, and the two item lists fill the two UiLists.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.uilist.UiList;

public class ViewSettingsPinCodeBindingImpl extends ViewSettingsPinCodeBinding {

    /**
     * mapBindings looks up slots 6, 7 and 8 by id rather than by binding tag. These become the
     * contentLayout, subtitleView and hintView arguments of the base constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_container, 6);
        sViewsWithIds.put(R.id.help, 7);
        sViewsWithIds.put(R.id.label_kzt_collapsed, 8);
    }
    private final CoordinatorLayout rootLayout;
    private final CustomAppBar appBar;
    private final UiList primaryList;
    private final UiList secondaryList;
    /**
     * Runs on each text change of editText once executeBindings has installed it. It copies the
     * current text into viewModel.amountInput and does nothing while the view model or amountInput
     * is null.
     */
    private androidx.databinding.InverseBindingListener titleListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
// Inverse of viewModel.amountInput.get()
//       is viewModel.amountInput.set(kz.velreno.binding2.EditTextBindings.getTextAndSelectEnd(editText))

            java.lang.String amountInputValue = kz.velreno.binding2.EditTextBindings.getTextAndSelectEnd(editText);
            // viewModel.amountInput != null
            boolean viewModelAmountInputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.amountInput
            kz.velreno.common.extensions.NonNullObservableField<java.lang.String> viewModelAmountInput = null;
            // viewModel
            kz.velreno.settings.pin.PinCodeViewModel viewModel = ViewSettingsPinCodeBindingImpl.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.amountInput
                viewModelAmountInput = viewModel.getAmountInput();

                viewModelAmountInputJavaLangObjectNull = (viewModelAmountInput) != (null);
                if (viewModelAmountInputJavaLangObjectNull) {




                    // Setting amountInput fires bit 0x2 and a rebind that writes the same text
                    // back to editText. TextViewBindingAdapter.setText skips unchanged text, which
                    // stops the round trip there.
                    viewModelAmountInput.set(amountInputValue);
                }
            }
        }
    };
    // State
    private long dirtyFlags = -1;
    /**
     * Nine slots, indices 0 to 8, cover the tagged views and the three views looked up by id.
     */
    public ViewSettingsPinCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewSettingsPinCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the observable slots handled in onFieldChange, cases 0 to 4.
        super(bindingComponent, root, 5
            , (EditText) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[6]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.editText.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.primaryList = (UiList) bindings[2];
        this.primaryList.setTag(null);
        this.secondaryList = (UiList) bindings[5];
        this.secondaryList.setTag(null);

        setRootTag(root);
        // Schedules a full rebind, so the first pass sets every view and installs the text
        // watchers.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, so pending bindings are reported even before invalidateAll
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, the full-rebind bit, which every block in executeBindings tests. It
            // replaces any pending bits rather than adding to them.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false.
        if (134 == variableId) {
            setViewModel((kz.velreno.settings.pin.PinCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(kz.velreno.settings.pin.PinCodeViewModel ViewModel) {
        // Registers the new view model in slot 3, replacing the listener on the previous one, so
        // that the view model's own whole-object notifications set bit 0x8.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls: 0 optionItems, 1 amountInput, 2 items, 3
        // the view model, 4 errorMessage. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeOptionItems((androidx.databinding.ObservableField<List<kz.velreno.dialog.DialogConfig>>) object, fieldId);
            case 1 :
                return onChangeAmountInput((kz.velreno.common.extensions.NonNullObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItems((androidx.databinding.ObservableField<List<kz.velreno.dialog.DialogConfig>>) object, fieldId);
            case 3 :
                return onChangeViewModel((kz.velreno.settings.pin.PinCodeViewModel) object, fieldId);
            case 4 :
                return onChangeErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionItems(androidx.databinding.ObservableField<List<kz.velreno.dialog.DialogConfig>> optionItems, int fieldId) {
        // Only a whole-object notification (field id 0) marks a bit and returns true. Each handler
        // below follows the same rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmountInput(kz.velreno.common.extensions.NonNullObservableField<java.lang.String> amountInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(androidx.databinding.ObservableField<List<kz.velreno.dialog.DialogConfig>> items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.settings.pin.PinCodeViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorMessage(androidx.databinding.ObservableField<java.lang.String> errorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during this pass sets new bits for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelAmountInputGet = null;
        List<kz.velreno.dialog.DialogConfig> viewModelSecondaryItemsGet = null;
        kotlin.jvm.functions.Function0 viewModelBackAction = null;
        kz.velreno.settings.pin.PinCodeViewModel viewModel = this.viewModel;
        java.lang.String viewModelSubtitleGet = null;
        List<kz.velreno.dialog.DialogConfig> viewModelItemsGet = null;
        // read viewModel.errorMessage.get() != null
        boolean viewModelSubtitleGetJavaLangObjectNull = false;
        // read viewModel.amountInput
        kz.velreno.common.extensions.NonNullObservableField<java.lang.String> viewModelAmountInput = null;
        // read viewModel.items
        androidx.databinding.ObservableField<List<kz.velreno.dialog.DialogConfig>> viewModelSecondaryItems = null;
        // read viewModel.errorMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        // read viewModel.optionItems
        androidx.databinding.ObservableField<List<kz.velreno.dialog.DialogConfig>> viewModelItems = null;



        if ((dirtyFlags & 0x3f) != 0) {


            // 0x29 means optionItems, view model or full rebind. Registering even a null field
            // drops the listener on whatever was in slot 0 before.
            if ((dirtyFlags & 0x29) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionItems
                        viewModelItems = viewModel.getOptionItems();
                    }
                updateRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.optionItems.get()
                    viewModelItemsGet = viewModelItems.get();
                }
            }
            // backAction is not observed, so it is refreshed only when the view model changes or
            // on a full rebind.
            if ((dirtyFlags & 0x28) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backAction
                        viewModelBackAction = viewModel.getBackAction();
                    }
            }
            // 0x2a means amountInput, view model or full rebind.
            if ((dirtyFlags & 0x2a) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountInput
                        viewModelAmountInput = viewModel.getAmountInput();
                    }
                updateRegistration(1, viewModelAmountInput);


                if (viewModelAmountInput != null) {
                    // read viewModel.amountInput.get()
                    viewModelAmountInputGet = viewModelAmountInput.get();
                }
            }
            // 0x2c means items, view model or full rebind.
            if ((dirtyFlags & 0x2c) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelSecondaryItems = viewModel.getItems();
                    }
                updateRegistration(2, viewModelSecondaryItems);


                if (viewModelSecondaryItems != null) {
                    // read viewModel.items.get()
                    viewModelSecondaryItemsGet = viewModelSecondaryItems.get();
                }
            }
            // 0x38 means errorMessage, view model or full rebind. The not-null flag stays false
            // when there is no field or no message, and that hides the title view.
            if ((dirtyFlags & 0x38) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelSubtitle = viewModel.getErrorMessage();
                    }
                updateRegistration(4, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.errorMessage.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();

                    viewModelSubtitleGetJavaLangObjectNull = (viewModelSubtitleGet) != (null);
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x2a) != 0) {

            // Example: when titleListener stores typed text, only bit 0x2 is set. 0x2 & 0x2a is
            // non-zero, but 0x2 ANDed with 0x38, 0x28, 0x2c, 0x29 and 0x20 is zero, so only this
            // setText runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelAmountInputGet);
        }
        if ((dirtyFlags & 0x20) != 0) {

            // Done only on a full rebind. titleListener is passed as the text-change callback, so
            // edits flow back to amountInput.
            kz.velreno.binding2.EditTextBindings.addTextWatcher(this.editText, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, titleListener);
        }
        if ((dirtyFlags & 0x38) != 0) {

            // The title shows the error message and is visible only when the message is non-null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelSubtitleGet);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.titleView, viewModelSubtitleGetJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x28) != 0) {

            // With no view model, a null back action is passed to the app bar.
            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelBackAction);
        }
        if ((dirtyFlags & 0x2c) != 0) {

            // primaryList shows viewModel.items, and secondaryList below shows
            // viewModel.optionItems. Both use the same item layout, and the view model is passed
            // to the adapter.
            kz.velreno.ui.widget.uilist.UiListBindingAdapter.bindItems(this.primaryList, viewModelSecondaryItemsGet, R.layout.item_settings_ui_list, viewModel);
        }
        if ((dirtyFlags & 0x29) != 0) {

            kz.velreno.ui.widget.uilist.UiListBindingAdapter.bindItems(this.secondaryList, viewModelItemsGet, R.layout.item_settings_ui_list, viewModel);
        }
    }
}
