/*
 * Toolbar operations the branch form screen adds on top of BaseView. BranchFormActivity implements
 * both.
 */
package kz.velreno.ui.module.management.branchform;

import kz.velreno.navigation.BaseView;

public interface BranchFormView extends BaseView {

    void setupToolbar();

    void setToolbarTitle(String text);
}
