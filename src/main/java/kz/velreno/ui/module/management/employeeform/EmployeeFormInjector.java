package kz.velreno.ui.module.management.employeeform;

import kz.velreno.di.component.AppComponent;

/**
 * Extends AppComponent so the activity can return it from createActivityComponent.
 */
public interface EmployeeFormInjector extends AppComponent {
    void inject(EmployeeFormActivity activity);
}
