/*
 * Binds a RecipientSearchPresenter to a screen made of an app bar, a contact text field, a
 * contacts repeater, a selected-contact card with avatar, title and subtitle, and several loading
 * and message containers. setPresenter and the twelve onChange handlers only OR bits into
 * dirtyFlags. executeBindings snapshots those bits, re-reads only the presenter observables whose
 * group mask matches, re-registers each one as local fields 0 to 11, and pushes the values to the
 * views. Two visibilities combine two observables, so extra bits 0x2000 to 0x10000, set only in
 * the local copy, record which way a flag went and pull in the loading value. Typed text flows
 * back through fieldListener, and clicks go through IndexedClickListener to onItemClicked or
 * through ClickHandler.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.chat.model.Contact;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.contacts.item.ContactItemViewModel;
import kz.velreno.transfer.search.RecipientSearchPresenter;
import kz.velreno.ui.widget.AvatarViewBindingsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ViewTransferRecipientsBindingImpl extends ContactsBinding implements IndexedClickListener.ClickHandler {
    /**
     * No included layouts or id map are given, so mapBindings returns only the 18 views the
     * constructor casts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = null;
    /**
     * Created on first use in executeBindings and reused afterwards; bindPresenter swaps the
     * presenter it forwards to.
     */
    private kz.velreno.binding.ViewTransferRecipientsBindingImpl.ClickHandler clickHandler;
    // pushes the text typed into the field back into the presenter's query
    private androidx.databinding.InverseBindingListener fieldListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // If the presenter or its phone-number field is null, the text is read but not stored
            // anywhere.
            java.lang.String text = TextFieldBindings.getText(contactsField);
            RecipientSearchPresenter presenter = contactsPresenter;
            if ((presenter != null) ? true : false) {
                androidx.databinding.ObservableField<java.lang.String> query = presenter.getPhoneNumber();
                if ((query == null) ? false : true) {
                    // Setting the observed phone-number field fires local field 10 and marks
                    // 0x400, so the next pass re-applies this value through
                    // TextFieldBindings.setText.
                    query.set(text);
                }
            }
        }
    };
    // bits 0x1-0x800 mark changed observables, 0x1000 requests a full rebind
    private long dirtyFlags = -1L;
    /**
     * Views kept here belong only to this layout; qrButton, contactsRepeater and contactsField are
     * inherited fields set through the super constructor.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final kz.velreno.ui.widget.customappbar.CustomAppBar appBar;
    private final android.widget.FrameLayout topContainer;
    private final android.widget.LinearLayout actionsLayout;
    private final kz.velreno.ui.widget.AvatarView avatarView;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subtitleView;
    private final android.widget.FrameLayout amountContainer;
    private final android.widget.TextView amountView;
    private final android.widget.LinearLayout shareLayout;
    private final android.widget.ImageView iconView;
    private final android.widget.FrameLayout progressContainer;
    private final kz.velreno.ui.widget.loadingview.LoadingIndicator progressIndicator;
    private final android.widget.FrameLayout retryContainer;
    private final kz.velreno.ui.widget.loadingview.LoadingIndicator retryIndicator;
    /**
     * Fixed listeners carrying ids 2, 3 and 1; onItemClicked dispatches on that id.
     */
    private final android.view.View.OnClickListener iconClickListener;
    private final android.view.View.OnClickListener actionClickListener;
    private final android.view.View.OnClickListener shareClickListener;

    public ViewTransferRecipientsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Of the 18 mapped views, indexes 3, 9 and 17 go to the superclass and the rest are kept
        // here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewIdMap));
    }

    private ViewTransferRecipientsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 12 is the number of observed local fields, one for each onFieldChange case.
        super(bindingComponent, root, 12
                , (kz.velreno.ui.widget.buttons.QrScannerButton) bindings[17]
                , (kz.velreno.ui.widget.repeater.ContactsRepeater) bindings[9]
                , (kz.velreno.ui.widget.form.field.TextField) bindings[3]
        );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.topContainer = (android.widget.FrameLayout) bindings[10];
        this.topContainer.setTag(null);
        this.actionsLayout = (android.widget.LinearLayout) bindings[11];
        this.actionsLayout.setTag(null);
        this.avatarView = (kz.velreno.ui.widget.AvatarView) bindings[12];
        this.avatarView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[13];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[14];
        this.subtitleView.setTag(null);
        this.amountContainer = (android.widget.FrameLayout) bindings[15];
        this.amountContainer.setTag(null);
        this.amountView = (android.widget.TextView) bindings[16];
        this.amountView.setTag(null);
        this.shareLayout = (android.widget.LinearLayout) bindings[2];
        this.shareLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[4];
        this.iconView.setTag(null);
        this.progressContainer = (android.widget.FrameLayout) bindings[5];
        this.progressContainer.setTag(null);
        this.progressIndicator = (kz.velreno.ui.widget.loadingview.LoadingIndicator) bindings[6];
        this.progressIndicator.setTag(null);
        this.retryContainer = (android.widget.FrameLayout) bindings[7];
        this.retryContainer.setTag(null);
        this.retryIndicator = (kz.velreno.ui.widget.loadingview.LoadingIndicator) bindings[8];
        this.retryIndicator.setTag(null);
        this.qrButton.setTag(null);
        this.contactsRepeater.setTag(null);
        this.contactsField.setTag(null);
        setRootTag(root);
        // Ids map to actions in onItemClicked: iconView uses 2 (showQrScanner), actionsLayout 3
        // (hideQrScanner) and shareLayout 1 (showRecipientList).
        this.iconClickListener = new IndexedClickListener(this, 2);
        this.actionClickListener = new IndexedClickListener(this, 3);
        this.shareClickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with 0x1000 and schedules the first pass.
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
    public void invalidateAll() {
        synchronized (this) {
                // 0x1000 is part of every group mask in executeBindings, so setting it alone
                // recomputes every view.
                dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 134 is handled; any other variable id returns false.
        if (134 == variableId) {
            setPresenter((RecipientSearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(RecipientSearchPresenter Presenter) {
        // Observes the presenter itself as local field 3. Its bit 0x8 is in every group mask
        // except the block that installs the fixed listeners, so a new presenter causes all of its
        // observables to be read again.
        updateRegistration(3, Presenter);
        this.contactsPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch is by the local field id passed to updateRegistration in executeBindings. Each
        // handler sets its own bit, from 0x1 for field 0 up to 0x800 for field 11, and reacts only
        // to fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterSearchQuery((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePresenterRecentLoader((SelectionCounter) object, fieldId);
            case 2 :
                return onChangeLoadingFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenter((RecipientSearchPresenter) object, fieldId);
            case 4 :
                return onChangePresenterPhoneInvalid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangePresenterRecentEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeItemList((androidx.databinding.ObservableField<java.util.List<ContactItemViewModel>>) object, fieldId);
            case 8 :
                return onChangeItemInfo((androidx.databinding.ObservableField<Contact>) object, fieldId);
            case 9 :
                return onChangePresenterErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangePresenterPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangePresenterSubmitLoader((SelectionCounter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterSearchQuery(androidx.databinding.ObservableField<java.lang.String> presenterSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterRecentLoader(SelectionCounter presenterRecentLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2 is getLoading. Bit 0x4 is also inside the 0x101c and 0x102c masks, so a loading
     * change re-reads phoneInvalid and recentEmpty and recomputes both combined visibilities.
     */
    private boolean onChangeLoadingFlag(androidx.databinding.ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(RecipientSearchPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 4 is getPhoneInvalid, which feeds amountFlag for the amount container.
     */
    private boolean onChangePresenterPhoneInvalid(androidx.databinding.ObservableBoolean presenterPhoneInvalid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 5 is getRecentEmpty, which feeds topFlag for the top container.
     */
    private boolean onChangePresenterRecentEmpty(androidx.databinding.ObservableBoolean presenterRecentEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList(androidx.databinding.ObservableField<java.util.List<ContactItemViewModel>> ItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 8 is getSelectedContact. Bit 0x100 is in the masks for the card's visibility and
     * avatar (0x1108), its title (0x1508) and its subtitle (0x1148).
     */
    private boolean onChangeItemInfo(androidx.databinding.ObservableField<Contact> ItemInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterErrorText(androidx.databinding.ObservableField<java.lang.String> presenterErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 10 is getPhoneNumber, which fieldListener also writes. Bit 0x400 updates the title and
     * the field's own text.
     */
    private boolean onChangePresenterPhoneNumber(androidx.databinding.ObservableField<java.lang.String> presenterPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterSubmitLoader(SelectionCounter presenterSubmitLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits raised while this pass runs schedule another
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // contactsPresenter is the inherited variable assigned by setPresenter.
        RecipientSearchPresenter presenter = contactsPresenter;
        androidx.databinding.ObservableBoolean loadingFlag = null;
        java.lang.String headerText;
        boolean amountFlag;
        boolean topFlag;
        java.lang.String contactName;
        java.lang.String query;
        java.util.List<ContactItemViewModel> contacts;
        FormManager validator;
        kz.velreno.binding.ViewTransferRecipientsBindingImpl.ClickHandler qrClickHandler;
        boolean progressVisible;
        kotlin.jvm.functions.Function0<kotlin.Unit> navigationAction;
        boolean contactVisible;
        java.lang.String amountText;
        boolean retryVisible;
        Contact contact;
        java.lang.String secondaryQuery;
        java.lang.String contactDescription;
        boolean loading;
        boolean notLoading;

        // 0x1fff covers the twelve field bits plus 0x1000; the outcome bits from 0x2000 up cannot
        // be set before this point.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // The header text comes from getSearchQuery and is refreshed on a full rebind, a new
            // presenter (0x8) or a change to that field (0x1).
            if ((dirtyFlags & 0x1009L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> headerTextField;
                if (presenter != null) {
                    headerTextField = presenter.getSearchQuery();
                } else {
                    headerTextField = null;
                }
                updateRegistration(0, headerTextField);
                if (headerTextField != null) {
                    headerText = headerTextField.get();
                } else {
                    headerText = null;
                }
            } else {
                headerText = null;
            }
            if ((dirtyFlags & 0x100aL) != 0) {
                SelectionCounter progressCounter;
                if (presenter != null) {
                    progressCounter = presenter.getRecentLoader();
                } else {
                    progressCounter = null;
                }
                updateRegistration(1, progressCounter);
                if (progressCounter != null) {
                    // The recent loader's state decides the progress indicator's visibility; a
                    // null counter gives false.
                    progressVisible = progressCounter.get();
                } else {
                    progressVisible = false;
                }
            } else {
                progressVisible = false;
            }
            // These three values come from plain presenter getters, not observables, so they
            // change only with the presenter itself (0x8) or on a full rebind; a null presenter
            // leaves all three null.
            if ((dirtyFlags & 0x1008L) != 0 && presenter != null) {
                navigationAction = presenter.getCloseAction();
                kz.velreno.binding.ViewTransferRecipientsBindingImpl.ClickHandler handler = clickHandler;
                if (handler == null) {
                    handler = new kz.velreno.binding.ViewTransferRecipientsBindingImpl.ClickHandler();
                    clickHandler = handler;
                }
                // The presenter is non-null here, so bindPresenter returns the handler itself.
                qrClickHandler = handler.bindPresenter(presenter);
                validator = presenter.getInputGate();
            } else {
                qrClickHandler = null;
                navigationAction = null;
                validator = null;
            }
            androidx.databinding.ObservableBoolean loadingField;
            // Besides feeding the progress and retry containers, the fetched loadingField is kept
            // in loadingFlag and used as the fallback at the combined-visibility step.
            if ((dirtyFlags & 0x100cL) != 0) {
                if (presenter != null) {
                    loadingField = presenter.getLoading();
                } else {
                    loadingField = null;
                }
                updateRegistration(2, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                notLoading = !loading;
            } else {
                loadingField = null;
                loading = false;
                notLoading = false;
            }
            // The amount mask includes the loading bit 0x4, so a loading change also re-reads
            // phoneInvalid and sets one of the two outcome bits.
            long amountDirty = dirtyFlags & 0x101cL;
            if (amountDirty != 0) {
                androidx.databinding.ObservableBoolean amountField;
                if (presenter != null) {
                    amountField = presenter.getPhoneInvalid();
                } else {
                    amountField = null;
                }
                updateRegistration(4, amountField);
                if (amountField != null) {
                    amountFlag = amountField.get();
                } else {
                    amountFlag = false;
                }
                if (amountDirty != 0) {
                    // 0x10000 means the flag is true and asks for the loading value below; 0x8000
                    // marks false and is not read again in this pass.
                    dirtyFlags |= amountFlag ? 0x10000L : 0x8000L;
                }
            } else {
                amountFlag = false;
            }
            long topDirty = dirtyFlags & 0x102cL;
            if (topDirty != 0) {
                androidx.databinding.ObservableBoolean topField;
                if (presenter != null) {
                    topField = presenter.getRecentEmpty();
                } else {
                    topField = null;
                }
                updateRegistration(5, topField);
                if (topField != null) {
                    topFlag = topField.get();
                } else {
                    topFlag = false;
                }
                if (topDirty != 0) {
                    if (topFlag) {
                        // 0x4000 marks recentEmpty as true, which needs both loading and
                        // notLoading below; 0x2000 marks false and needs neither.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                topFlag = false;
            }
            // Kept as a variable because the same mask later decides whether the contact's phone
            // number is read for the subtitle.
            long descriptionDirty = dirtyFlags & 0x1148L;
            if (descriptionDirty != 0) {
                androidx.databinding.ObservableField<java.lang.String> secondaryQueryField;
                if (presenter != null) {
                    secondaryQueryField = presenter.getTitle();
                } else {
                    secondaryQueryField = null;
                }
                updateRegistration(6, secondaryQueryField);
                if (secondaryQueryField != null) {
                    secondaryQuery = secondaryQueryField.get();
                } else {
                    secondaryQuery = null;
                }
            } else {
                secondaryQuery = null;
            }
            // The filtered contact list goes to the repeater as its items; a null field leaves
            // contacts null.
            if ((dirtyFlags & 0x1088L) != 0) {
                androidx.databinding.ObservableField<java.util.List<ContactItemViewModel>> contactsList;
                if (presenter != null) {
                    contactsList = presenter.getFilteredContacts();
                } else {
                    contactsList = null;
                }
                updateRegistration(7, contactsList);
                if (contactsList != null) {
                    contacts = contactsList.get();
                } else {
                    contacts = null;
                }
            } else {
                contacts = null;
            }
            if ((dirtyFlags & 0x1548L) != 0) {
                androidx.databinding.ObservableField<Contact> contactField;
                if (presenter != null) {
                    contactField = presenter.getSelectedContact();
                } else {
                    contactField = null;
                }
                updateRegistration(8, contactField);
                if (contactField != null) {
                    contact = contactField.get();
                } else {
                    contact = null;
                }
                // Each derived value has its own narrower mask, so a contact change alone (0x100)
                // computes all three. With only 0x400 set, contact is fetched and contactName
                // computed, but contactVisible stays false and is not applied, because 0x1108 does
                // not match.
                contactVisible = (dirtyFlags & 0x1108L) != 0 && contact != null;
                contactName = (dirtyFlags & 0x1508L) != 0 && contact != null ? contact.getTitle() : null;
                if (descriptionDirty != 0 && contact != null) {
                    contactDescription = contact.getPhoneNumber();
                } else {
                    contactDescription = null;
                }
            } else {
                contact = null;
                contactDescription = null;
                contactName = null;
                contactVisible = false;
            }
            // getErrorText supplies the text for amountView; a null field gives null text.
            if ((dirtyFlags & 0x1208L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> amountTextField;
                if (presenter != null) {
                    amountTextField = presenter.getErrorText();
                } else {
                    amountTextField = null;
                }
                updateRegistration(9, amountTextField);
                if (amountTextField != null) {
                    amountText = amountTextField.get();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
            if ((dirtyFlags & 0x1508L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> queryField;
                if (presenter != null) {
                    queryField = presenter.getPhoneNumber();
                } else {
                    queryField = null;
                }
                updateRegistration(10, queryField);
                if (queryField != null) {
                    query = queryField.get();
                } else {
                    query = null;
                }
            } else {
                query = null;
            }
            // The submit loader decides the retry indicator's visibility; a null counter gives
            // false.
            if ((dirtyFlags & 0x1808L) != 0) {
                SelectionCounter retryCounter = null;
                if (presenter != null) {
                    retryCounter = presenter.getSubmitLoader();
                }
                updateRegistration(11, retryCounter);
                if (retryCounter != null) {
                    retryVisible = retryCounter.get();
                } else {
                    retryVisible = false;
                }
            } else {
                retryVisible = false;
            }
            loadingFlag = loadingField;
        } else {
            // Nothing is dirty, so every value takes its default and every view update below is
            // skipped by its mask.
            secondaryQuery = null;
            validator = null;
            headerText = null;
            navigationAction = null;
            qrClickHandler = null;
            contactDescription = null;
            contact = null;
            query = null;
            contactName = null;
            amountText = null;
            contacts = null;
            amountFlag = false;
            contactVisible = false;
            topFlag = false;
            loading = false;
            retryVisible = false;
            progressVisible = false;
            notLoading = false;
        }
        // the combined visibilities below also need the loading flag when only their own flag changed
        if ((dirtyFlags & 0x14000L) != 0) {
            // Example: recentEmpty alone turns true while not loading, so dirty is 0x20. The
            // 0x102c mask matches, topFlag is true and 0x4000 is set, but 0x100c did not match, so
            // loading and notLoading are both false. Here loading is read as false, notLoading
            // becomes true and topVisible comes out true.
            androidx.databinding.ObservableBoolean loadingField = presenter != null ? presenter.getLoading() : loadingFlag;
            // Re-registering local field 2 keeps the loading observer on the current field even
            // though the loading block above was skipped.
            updateRegistration(2, loadingField);
            if (loadingField != null) {
                loading = loadingField.get();
            }
            // notLoading is recomputed only for the top case; when only 0x10000 is set,
            // amountVisible needs loading alone.
            if ((dirtyFlags & 0x4000L) != 0) {
                notLoading = !loading;
            }
        }
        long topFlags = dirtyFlags & 0x102cL;
        // This parses as (topFlags != 0 && topFlag) ? notLoading : false, so it is true only when
        // recentEmpty is true and loading is false.
        boolean topVisible = topFlags != 0 && topFlag ? notLoading : false;
        long amountFlags = dirtyFlags & 0x101cL;
        // True only when phoneInvalid and loading are both true.
        boolean amountVisible = amountFlags != 0 ? amountFlag ? loading : false : false;
        if ((dirtyFlags & 0x1008L) != 0) {
            // These are the handlers that depend on the presenter: the back action, the QR button
            // listener, the repeater model and the form validator.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, navigationAction);
            this.qrButton.setOnClickListener(qrClickHandler);
            RepeaterBindings.bindViewModel(this.contactsRepeater, presenter);
            TextFieldBindings.setForm(this.contactsField, validator);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            CustomAppBarBinder.bindTitle(this.appBar, headerText);
        }
        if (topFlags != 0) {
            ViewBindings.setVisible(this.topContainer, topVisible);
        }
        // The fixed click listeners and the inverse text listener are installed only on a full
        // rebind. They read contactsPresenter when they fire, so a new presenter needs no
        // reinstall.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.actionsLayout.setOnClickListener(actionClickListener);
            this.shareLayout.setOnClickListener(shareClickListener);
            this.iconView.setOnClickListener(iconClickListener);
            TextFieldBindings.setTextBindingListener(this.contactsField, fieldListener);
        }
        if ((dirtyFlags & 0x1108L) != 0) {
            ViewBindings.setVisible(this.actionsLayout, contactVisible);
            AvatarViewBindingsKt.setEntity(this.avatarView, contact);
        }
        if ((dirtyFlags & 0x1508L) != 0) {
            // bindTitle receives both the contact title and the phone number, so it is rebound
            // when either of them changes.
            TextViewBindings.bindTitle(this.titleView, contactName, query);
        }
        if ((dirtyFlags & 0x1148L) != 0) {
            TextViewBindings.bindSubtitle(this.subtitleView, contactDescription, secondaryQuery);
        }
        if (amountFlags != 0) {
            ViewBindings.setVisible(this.amountContainer, amountVisible);
        }
        if ((dirtyFlags & 0x1208L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, amountText);
        }
        // progressContainer and retryContainer take opposite values of the same loading flag, and
        // the repeater is marked busy while loading.
        if ((dirtyFlags & 0x100cL) != 0) {
            ViewBindings.setVisible(this.progressContainer, loading);
            ViewBindings.setVisible(this.retryContainer, notLoading);
            ViewBindings.setBusy(this.contactsRepeater, loading);
        }
        if ((dirtyFlags & 0x100aL) != 0) {
            ViewBindings.setVisible(this.progressIndicator, progressVisible);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            ViewBindings.setVisible(this.retryIndicator, retryVisible);
        }
        if ((dirtyFlags & 0x1088L) != 0) {
            RepeaterBindings.bindItems(this.contactsRepeater, contacts);
        }
        // The 0x1408 mask leaves out the contact bit, so the field text follows only the phone
        // number, full rebinds and presenter changes.
        if ((dirtyFlags & 0x1408L) != 0) {
            TextFieldBindings.setText(this.contactsField, query);
        }
    }
    /**
     * Reusable listener for qrButton. bindPresenter returns null for a null presenter, so no
     * listener without a presenter is installed; onClick calls the presenter directly.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private RecipientSearchPresenter presenter;
        public ClickHandler bindPresenter(RecipientSearchPresenter Presenter_) {
            this.presenter = Presenter_;
            return (Presenter_ == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onQrScanClick(view);
        }
    }
    @Override
    public final void onItemClicked(int position, android.view.View view) {
        switch(position) {
            case 1: {
                boolean localFieldnPresentertrue = false;
                RecipientSearchPresenter localFieldnPresenter = null;
                localFieldnPresenter = contactsPresenter;
                localFieldnPresentertrue = (localFieldnPresenter != null) ? true : false;
                if (localFieldnPresentertrue) {
                    localFieldnPresenter.showRecipientList();
                }
                break;
            }
            case 2: {
                boolean localFieldnPresentertrue = false;
                RecipientSearchPresenter localFieldnPresenter = null;
                localFieldnPresenter = contactsPresenter;
                localFieldnPresentertrue = (localFieldnPresenter != null) ? true : false;
                if (localFieldnPresentertrue) {
                    localFieldnPresenter.showQrScanner();
                }
                break;
            }
            case 3: {
                boolean localFieldnPresentertrue = false;
                RecipientSearchPresenter localFieldnPresenter = null;
                localFieldnPresenter = contactsPresenter;
                localFieldnPresentertrue = (localFieldnPresenter != null) ? true : false;
                if (localFieldnPresentertrue) {
                    localFieldnPresenter.hideQrScanner();
                }
                break;
            }
        }
    }
}
