/*
 * Callbacks the loan form presenters make on their host, such as onFilesSelected from the
 * attachments page and onSignClick after a created application.
 */
package kz.velreno.ui.module.loans.loanform;

import java.io.File;
import java.util.List;

import kz.velreno.data.entity.core.Money;
import kz.velreno.navigation.BaseView;

public interface LoanFormView extends BaseView {
    void onConfirmed(Money amount, List<File> files);
    boolean canSubmit();
    void onSmsClick();
    void onSignClick();
    void setTitleRes(int labelRes);
    void setMenuRes(int menuRes);

    void onFilesSelected(List<File> files);
}
