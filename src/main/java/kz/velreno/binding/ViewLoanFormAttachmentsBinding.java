/*
 * Drives the loan form's attachments page from a LoanAttachmentsPresenter and its view model.
 * Setting the presenter or any change in one of the nine observed view-model fields sets dirty bit
 * 0x1. The next executeBindings then rereads every field, moves the observers to the current
 * model, and resets all texts, visibilities and the extras list. The full-rebind bit 0x2 also
 * attaches the seven fixed click listeners. Taps reach onItemClicked through those listeners and
 * are dispatched by index to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.loans.loanform.LoanAttachmentsPresenter;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

/**
 * The loan form's attachments page (view_loan_form_attachments): the three fixed slots (the file's name, or the
 * attach label, picking a file on tap, and a button clearing it), shown as the role requires them, and the extra
 * files under their label (item_attachment rows) with the row that adds one. Variable 134 is the page's presenter.
 */
public class ViewLoanFormAttachmentsBinding extends LoanFormBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView firstName;
    @NonNull
    private final ImageButton firstClear;
    @NonNull
    private final TextView secondName;
    @NonNull
    private final ImageButton secondClear;
    @NonNull
    private final TextView thirdName;
    @NonNull
    private final ImageButton thirdClear;
    @NonNull
    private final TextView extraLabel;
    @NonNull
    private final UiList extraList;
    @NonNull
    private final TextView addExtra;
    /** Indices 1-3 pick the first/second/third file, 4-6 clear them, 7 picks an extra file. */
    private final View.OnClickListener[] clickListeners = new View.OnClickListener[8];

    /**
     * Bit 1 marks any change of the presenter's view model (its names, flags, label or extra files), bit 2 a full
     * rebind that also attaches the click listeners.
     */
    private long mDirtyFlags = -1L;

    public ViewLoanFormAttachmentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten view slots: the root layout, three name and clear-button pairs, the extra label, the
        // extras list and the add row.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ViewLoanFormAttachmentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots: the view model, its three names, its three flags, the extra label and the extras.
        super(bindingComponent, root, 9);
        this.rootLayout = (LinearLayout) bindings[0];
        this.firstName = (TextView) bindings[1];
        this.firstClear = (ImageButton) bindings[2];
        this.secondName = (TextView) bindings[3];
        this.secondClear = (ImageButton) bindings[4];
        this.thirdName = (TextView) bindings[5];
        this.thirdClear = (ImageButton) bindings[6];
        this.extraLabel = (TextView) bindings[7];
        this.extraList = (UiList) bindings[8];
        this.addExtra = (TextView) bindings[9];
        // Walks all ten mapped views, so the root's tag is cleared here too before setRootTag sets
        // it again.
        for (int i = 0; i < bindings.length; i++) ((View) bindings[i]).setTag(null);
        // Slot 0 is left null and no view is given it, so the indices line up with the cases in
        // onItemClicked.
        for (int i = 1; i < clickListeners.length; i++) clickListeners[i] = new IndexedClickListener(this, i);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both bits are set, so the first pass after construction binds the data and also
            // attaches the click listeners.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (134 == variableId) {
            setLoanForm((LoanAttachmentsPresenter) variable);
            return true;
        }
        return false;
    }

    public void setLoanForm(@Nullable LoanAttachmentsPresenter loanForm) {
        // Only the field is stored here; observers on the new view model are registered during the
        // next executeBindings.
        this.loanForm = loanForm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot and every property id map to the same bit, because the single 0x1 block
        // rebinds every model-dependent view at once.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets a bit for the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no presenter the model is null, and every read below falls back to null or false.
        LoanAttachmentsPresenter.LoanAttachmentsViewModel model = loanForm == null ? null : loanForm.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // Re-registering on each pass moves the observers to the current model's fields; a
            // null model leaves the slots observing nothing.
            updateRegistration(0, (Observable) model);
            updateRegistration(1, model == null ? null : model.firstName);
            updateRegistration(2, model == null ? null : model.secondName);
            updateRegistration(3, model == null ? null : model.thirdName);
            updateRegistration(4, model == null ? null : model.firstSecondRequired);
            updateRegistration(5, model == null ? null : model.thirdRequired);
            updateRegistration(6, model == null ? null : model.extraRequired);
            updateRegistration(7, model == null ? null : model.extraLabel);
            updateRegistration(8, model == null ? null : model.extraFiles);
            // The attach label doubles as the placeholder for empty slots and as the text of the
            // add row.
            String attach = addExtra.getResources().getString(R.string.action_attach);
            String first = model == null ? null : model.firstName.get();
            String second = model == null ? null : model.secondName.get();
            String third = model == null ? null : model.thirdName.get();
            // isComplete: thirdRequired asks for the first file, firstSecondRequired for the second and third.
            boolean firstShown = model != null && model.thirdRequired.get();
            boolean pairShown = model != null && model.firstSecondRequired.get();
            boolean extraShown = model != null && model.extraRequired.get();
            // A slot without a file shows the attach label, e.g. a null first name displays the
            // same text as the add row.
            TextViewBindingAdapter.setText(firstName, first == null ? attach : first);
            TextViewBindingAdapter.setText(secondName, second == null ? attach : second);
            TextViewBindingAdapter.setText(thirdName, third == null ? attach : third);
            ViewBindings.setVisibleIf(firstName, firstShown);
            // The clear button needs both the slot and a chosen file: with thirdRequired true and
            // a first name set, both views show; with the name null, only the name view shows the
            // attach label.
            ViewBindings.setVisibleIf(firstClear, firstShown && first != null);
            ViewBindings.setVisibleIf(secondName, pairShown);
            ViewBindings.setVisibleIf(secondClear, pairShown && second != null);
            ViewBindings.setVisibleIf(thirdName, pairShown);
            ViewBindings.setVisibleIf(thirdClear, pairShown && third != null);
            TextViewBindingAdapter.setText(extraLabel, model == null ? null : model.extraLabel.get());
            TextViewBindingAdapter.setText(addExtra, attach);
            ViewBindings.setVisibleIf(extraLabel, extraShown);
            ViewBindings.setVisibleIf(extraList, extraShown);
            // extraShown is false whenever model is null, so the short-circuit keeps canAddMore
            // from being called on a null model.
            ViewBindings.setVisibleIf(addExtra, extraShown && model.canAddMore());
            // The extras are bound as item_attachment rows, with the presenter passed along
            // together with the observable list.
            UiListBindingAdapter.setItems(extraList, model == null ? null : model.extraFiles, R.layout.item_attachment, loanForm);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners in the array never change, so they are attached only on a full rebind
            // and not on each data change.
            firstName.setOnClickListener(clickListeners[1]);
            secondName.setOnClickListener(clickListeners[2]);
            thirdName.setOnClickListener(clickListeners[3]);
            firstClear.setOnClickListener(clickListeners[4]);
            secondClear.setOnClickListener(clickListeners[5]);
            thirdClear.setOnClickListener(clickListeners[6]);
            addExtra.setOnClickListener(clickListeners[7]);
        }
    }

    /**
     * Receives the index of the listener that fired; that index picks the presenter action.
     */
    @Override
    public final void onItemClicked(int index, View view) {
        // Read at click time; without a presenter the tap does nothing.
        LoanAttachmentsPresenter presenter = this.loanForm;
        if (presenter == null) return;
        // An index with no matching case does nothing.
        switch (index) {
            case 1: presenter.pickFirstAttachment(); break;
            case 2: presenter.pickSecondAttachment(); break;
            case 3: presenter.pickThirdAttachment(); break;
            case 4: presenter.clearFirstAttachment(); break;
            case 5: presenter.clearSecondAttachment(); break;
            case 6: presenter.clearThirdAttachment(); break;
            case 7: presenter.pickExtraAttachment(); break;
        }
    }
}
