package kz.velreno.ui.module.management.employeeform;

public final class EmployeeFormFieldSetter {
    /**
     * Writes the view model into the activity's package-visible presenter field, replacing any
     * earlier value.
     */
    public static void injectPresenter(EmployeeFormActivity instance, EmployeeFormViewModel presenter) {
        instance.presenter = presenter;
    }
}
