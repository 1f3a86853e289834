package kz.velreno.ui.module.management.branchform;

import kz.velreno.di.component.ActivityComponent;

/**
 * Injection entry points for the branch form screen. As an ActivityComponent, it is what
 * BranchFormActivity returns from createActivityComponent.
 */
public interface BranchFormComponent extends ActivityComponent {
    void inject(BranchFormActivity activity);

    void injectPresenter(BranchFormPresenter presenter);

    void injectBinder(BranchFormBinder binder);

    void injectSheet(BranchCategoryPresenter presenter);
}
