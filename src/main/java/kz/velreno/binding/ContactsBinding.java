/*
 * Abstract data-binding base for a contacts screen layout. It exposes the QR scanner button, the
 * contacts repeater and the text field as public final views, and keeps a protected slot for a
 * RecipientSearchPresenter.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.transfer.search.RecipientSearchPresenter;
import kz.velreno.ui.widget.buttons.QrScannerButton;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.repeater.ContactsRepeater;

public abstract class ContactsBinding extends ViewDataBinding {

    public final QrScannerButton qrButton;
    public final ContactsRepeater contactsRepeater;
    public final TextField contactsField;
    /**
     * The constructor does not set this, so it stays null until something assigns it.
     */
    protected RecipientSearchPresenter contactsPresenter;

    protected ContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, QrScannerButton qrButton, ContactsRepeater contactsRepeater, TextField contactsField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrButton = qrButton;
        this.contactsRepeater = contactsRepeater;
        this.contactsField = contactsField;
    }

}
