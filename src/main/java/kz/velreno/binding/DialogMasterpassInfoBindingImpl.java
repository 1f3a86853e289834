/*
 * Binds an informational dialog driven by a Masterpass view model: an HTML title, an HTML
 * description and an action button. The model is observed in slot 0, and its body and header
 * fields in slots 1 and 2. Each change sets its own bit in mDirtyFlags. executeBindings rereads
 * only the text whose mask matches, and a button click asks the model to dismiss the dialog.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.cards.MasterpassViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.htmltextview.HtmlTextView;
import kz.velreno.ui.widget.htmltextview.HtmlTextViewKt;

public class DialogMasterpassInfoBindingImpl extends DialogMasterpassInfoBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
 
  static {
      sViewsWithIds = null;
    }
  @NonNull
  private final LinearLayout rootLayout;
    @NonNull
    private final HtmlTextView descriptionText;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final HtmlTextView titleText;
    @SuppressWarnings("unchecked")
    private final View.OnClickListener mCallback;

  // one bit per observed field and variable; 0x8 requests a full rebind
  private long mDirtyFlags = -1L;

  public DialogMasterpassInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Three observed slots: the view model, its body field and its header field. Views are captured
   * in layout order with tags cleared. invalidateAll runs last, so the first pass sets both texts
   * and the button listener.
   */
  private DialogMasterpassInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (HtmlTextView) bindings[1];
    this.titleText.setTag(null);
    this.descriptionText = (HtmlTextView) bindings[2];
    this.descriptionText.setTag(null);
    this.actionButton = (Button) bindings[3];
    this.actionButton.setTag(null);
    setRootTag(root);
      mCallback = new IndexedClickListener(this, 1);
      invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setCard((MasterpassViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model in slot 0 and sets 0x1. That bit lies inside both text masks, so a new
     * model rereads title and description.
     */
    public void setCard(@Nullable MasterpassViewModel Card) {
        updateRegistration(0, Card);
        this.viewModel = Card;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCardModelChanged((MasterpassViewModel) object, fieldId);
            case 1 :
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification, counts. Other property ids return false and
     * leave the flags as they were.
     */
    private boolean onCardModelChanged(MasterpassViewModel Card, int fieldId) {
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
    private boolean onDescriptionChanged(ObservableField<String> body, int fieldId) {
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
    private boolean onTitleChanged(ObservableField<String> header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes arriving during this pass land in the
            // next one.
            mDirtyFlags = 0;
        }
        MasterpassViewModel Card = viewModel;
        String title = null;
        String description;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is model, body and full rebind. Example: only the header field changes, so
            // dirtyFlags is 0x4. 0xb misses, so the description is neither reread nor applied. 0xd
            // matches, so the title is reread and set.
            if ((dirtyFlags & 0xbL) != 0) {
                ObservableField<String> body1;
                if (Card != null) {
                    // read card.body
                    body1 = Card.getBody();
                } else {
                    body1 = null;
                }
                // Points slot 1 at the current model's body field, or drops it when there is no
                // model.
                updateRegistration(1, body1);
                if (body1 != null) {
                    description = body1.get();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            // 0xd is model, header and full rebind. The title keeps its null default when the
            // model or header is missing.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> header1;
                if (Card != null) {
                    // read card.header
                    header1 = Card.getHeader();
                } else {
                    header1 = null;
                }
                updateRegistration(2, header1);
                if (header1 != null) {
                    title = header1.get();
                }
            }
        } else {
            description = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            HtmlTextViewKt.setHtml(this.titleText, title);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            HtmlTextViewKt.setHtml(this.descriptionText, description);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(this.mCallback);
        }
    }

    /**
     * Ignores the position argument. With no model set, the click does nothing.
     */
    @Override
    public final void onItemClicked(int position, View view) {
        MasterpassViewModel Card = viewModel;
        boolean cardNotNull = Card != null;
        if (cardNotNull) {
            Card.dismissDialog();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside 0xb, 0xd and 0x8, so a full rebind refreshes both texts and the
                // button.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
