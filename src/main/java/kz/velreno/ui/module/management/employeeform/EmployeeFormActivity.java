/*
 * An activity that builds its own component in initMapKit, injects itself, inflates a data-bound
 * layout and binds the injected presenter. It then forwards the start, stop and destroy callbacks
 * to that presenter.
 */
package kz.velreno.ui.module.management.employeeform;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import kz.velreno.R;
import kz.velreno.binding.EmployeeFormBinding;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.base.BaseActivity;

public class EmployeeFormActivity extends BaseActivity {
    private EmployeeFormBinding binding;

    private EmployeeFormInjector component;

    EmployeeFormViewModel presenter;

    @Override
    protected boolean initMapKit(Bundle savedInstance) {
        // The component is built from the app injector plus an ActivityModule tied to this
        // activity, and it is kept so createActivityComponent can return it later.
        component = EmployeeFormComponentImpl.builder()
                .appComponent(getAppInjector())
                .activityModule(new ActivityModule(this))
                .build();
        // Injection must come first, because presenter is null until this call fills it and the
        // next lines use it.
        component.inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_employee_form);
        // The presenter is attached before it is handed to the binding, so the layout sees an
        // attached presenter.
        presenter.attach(this);
        binding.setEmployeeForm(presenter);
        return true;
    }

    @Override
    protected void onRestoreState(Bundle savedInstance) {
    }

    @Override
    public ActivityComponent createActivityComponent() {
        // Returns null if called before initMapKit has built the component.
        return component;
    }

    @Override
    public ViewGroup getContentView() {
        // Depends on binding, which stays null until initMapKit has inflated the layout.
        return binding.formLayout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base class tears down first, then the presenter.
        presenter.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
