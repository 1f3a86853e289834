package kz.velreno.navigation;

import android.view.View;

import kz.velreno.appupdate.NavigationController;
import kz.velreno.base.BaseActivity;
import kz.velreno.snackbar.Notifier;

/**
 * Class have common view methods
 */
public interface BaseView extends NavigationController, DialogHost, Notifier, BranchDetailLinkView {
    /**
     * Common calls for every screen view; navigation, dialogs, notices and link opening come from
     * the inherited interfaces.
     */
    void showProgress();

    void hideProgress();

    void closeKeyboard(View view);

    BaseActivity getActivity();

    void onBackPressed();

    /**
     * Before another page takes the views' place (TreeViewSlider), the keyboard they opened is
     * closed.
     */
    default void releaseViews() {
        getActivity().hideKeyboard();
    }
}
