/*
 * Shows a repayment confirmation in a dialog. showRepaid puts the message text in messageField,
 * and goBack dismisses the dialog received through onConfirmed, doing nothing before that.
 */
package kz.velreno.ui.module.loans;

import android.text.Html;

import androidx.databinding.ObservableField;

import javax.inject.Inject;

import kz.velreno.R;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.entity.core.Money;
import kz.velreno.core.state.PresenterBase;
import kz.velreno.navigation.BaseView;
import kz.velreno.timedialog.CategoryDialog;
import kz.velreno.dialog.input.ConfirmationListener;

public class RepaidViewModel extends PresenterBase<BaseView> implements
        ConfirmationListener<CategoryDialog, BaseView> {

    @Inject
    StringProvider resources;

    private CategoryDialog view;

    public ObservableField<CharSequence> messageField = new ObservableField<>();

    public void goBack() {
        if (view != null) {
            this.view.dismiss();
        }
    }

    /**
     * Renders the message followed by the amount in bold HTML. The amount must not be null,
     * because format is called on it.
     */
    public void showRepaid(Money amount) {
        messageField.set(Html.fromHtml(resources.getString(R.string.message_repaid) +
                " <b>" + amount.format(true, false)));
    }

    @Override
    public void onConfirmed(CategoryDialog view) {
        this.view = view;
    }
}
