package kz.velreno.ui.module.management.employeeform;

import kz.velreno.di.component.ActivityComponent;

/**
 * Extends ActivityComponent so the activity can return it from createActivityComponent.
 */
public interface EmployeeFormInjector extends ActivityComponent {
    void inject(EmployeeFormActivity activity);
}
