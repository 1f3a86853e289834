/*
 * Drives the loan form as a slider of three pages, each backed by its own presenter and keyed by a
 * dotted name, with currentPage selecting the page shown. The page presenters call the show
 * methods to move forward, passing the files and the amount along. handleBack moves to the parent
 * key, first rolling the attachments page back to its snapshot. attach must run before handleBack,
 * since sliderConfig is only built there.
 */
package kz.velreno.ui.module.loans.loanform;

import androidx.databinding.ObservableField;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.data.entity.core.Money;
import kz.velreno.core.state.ServicePresenter;
import kz.velreno.navigation.BaseView;
import kz.velreno.timedialog.CategoryDialog;
import kz.velreno.ui.widget.treeviewslider.SliderConfig;
import kz.velreno.ui.widget.treeviewslider.SliderItem;

public class LoanFormFlowPresenter extends ServicePresenter<BaseView> {

    LoanFormPresenter formPresenter;
    LoanAttachmentsPresenter attachmentsPresenter;
    LoanSignPresenter signPresenter;

    public SliderConfig sliderConfig;

    /**
     * Starts at "main", so the form page is shown first; each show method replaces the value with
     * another key registered in attach.
     */
    public ObservableField<String> currentPage = new ObservableField<>("main");

    public LoanFormFlowPresenter(LoanFormComponent component) {
        component.injectFlowPresenter(this);
    }

    public void goBack() {
        model.getActivity().onBackPressed();
    }

    /**
     * Returns true when it moved to a parent page, and false when there is no current page or the
     * key has no parent.
     */
    boolean handleBack() {
        String page = currentPage.get();

        if (page != null) {
            SliderItem item = sliderConfig.findItem(page);

            if (item != null && item.page instanceof LoanAttachmentsPresenter) {
                ((LoanAttachmentsPresenter) item.page).restoreSavedState();
            }

            String parent = SliderConfig.parentKey(page);

            if (parent != null) {
                currentPage.set(parent);

                return true;
            }
        }

        return false;
    }

    @Override
    public void attach(BaseView model) {
        super.attach(model);

        // Built after super.attach so the config gets the model just attached; the field is
        // assigned only once all three items are added.
        SliderConfig tmpConfig = new SliderConfig(model);
        tmpConfig.add(new SliderItem("main", formPresenter, R.layout.view_loan_form_main));

        SliderItem attachmentsItem = new SliderItem("main.attachments", attachmentsPresenter, R.layout.view_loan_form_attachments);
        tmpConfig.add(attachmentsItem);

        SliderItem signItem = new SliderItem("main.sign", signPresenter, R.layout.view_loan_form_sign);
        tmpConfig.add(signItem);

        sliderConfig = tmpConfig;
    }

    void showAttachments() {
        currentPage.set("main.attachments");
    }

    void setConfirmationType(int type) {
        formPresenter.setConfirmationType(type);
    }

    /**
     * The sign presenter receives the amount and files before the page switch.
     */
    void showSign(Money amount, List<File> files) {
        signPresenter.setLoanData(amount, files);
        currentPage.set("main.sign");
    }

    void showSuccessDialog() {
        // A fresh success presenter is attached for each dialog, and the dismiss action finishes
        // the activity.
        LoanSuccessPresenter successPresenter = new LoanSuccessPresenter();
        successPresenter.attach(model);

        CategoryDialog dialog = new CategoryDialog();
        dialog.setLayoutRes(R.layout.dialog_loan_application_success);
        dialog.setViewModel(successPresenter);
        dialog.setCancelable(true);
        dialog.addDismissAction(() -> {
            model.finishActivity();

            return Unit.INSTANCE;
        });

        model.showDialog(dialog);
    }

    void showMain(List<File> files) {
        formPresenter.setFiles(files);
        currentPage.set("main");
    }

    boolean hasAttachments() {
        return attachmentsPresenter.hasRequiredAttachments();
    }

}
