/*
 * Screen for creating or editing a branch. It builds its injection component, binds the layout to
 * the presenter, and forwards back presses and start, stop and destroy events to that presenter.
 * An int extra EXTRA_BRANCH_ID other than 0 switches the screen to edit mode and hands the id to
 * the presenter. The toolbar starts with a light style and a white status bar, and setToolbarTitle
 * switches it to a dark style with a black status bar.
 */
package kz.velreno.ui.module.management.branchform;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;

import kz.velreno.R;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.binding.BranchFormBinding;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.base.BaseActivity;
import kz.velreno.systemui.SystemUiController;

public class BranchFormActivity extends BaseActivity implements BranchFormView {
    private BranchFormBinding binding;
    private BranchFormComponent component;
    private boolean editMode;

    BranchFormPresenter presenter;
    StringProvider stringProvider;
    SystemUiController statusBar;

    @Override
    protected boolean initMapKit(Bundle savedInstanceState) {
        // The component must be built and injected before presenter, statusBar or stringProvider are
        // used below.
        component = BranchFormComponentImpl.builder()
            .setComponent(getAppInjector()).setModule(new ActivityModule(this))
            .build();
        component.inject(this);
        // binding is created here. setupToolbar, setToolbarTitle and getContentView all
        // dereference it, so none of them may run before this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_branch_form);
        presenter.attach(this);
        binding.setBranchFormModel(presenter);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, the same as an explicit 0, so both cases open the form in
            // create mode.
            int id = intent.getIntExtra("EXTRA_BRANCH_ID", 0);
            if (id != 0) {
                editMode = true;
                presenter.setBranchId(id);
            }
        }

        // setupToolbar reads editMode, so it must run after the intent check. Otherwise an edit
        // would show the create title.
        setupToolbar();
        markProcessed();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        return true;
    }

    @Override protected void onRestoreState(Bundle savedInstanceState) { }

    @Override
    public void setupToolbar() {
        setTitle(null);
        if (editMode) {
            binding.appBar.setTitle(stringProvider.getString(R.string.label_edit));
        } else {
            binding.appBar.setTitle(stringProvider.getString(R.string.label_create_branch));
        }
        binding.appBar.setLightStyle();
        statusBar.edit(update -> {
            update.setLightStatusBar(true);
            update.setStatusBarColor(Color.WHITE);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setToolbarTitle(String text) {
        binding.appBar.setTitle(text);
        binding.appBar.setDarkStyle();
        statusBar.edit(update -> {
            update.setStatusBarColor(Color.BLACK);
            update.setLightStatusBar(false);
            return Unit.INSTANCE;
        });
    }

    @Override
    public ActivityComponent createActivityComponent() {
        // Returns the component built in initMapKit, so it is null if called before that method
        // runs.
        return component;
    }

    @Override
    public ViewGroup getContentView() {
        return binding.rootLayout;
    }

    @Override
    public void onBackPressed() {
        // true from handleBack means the presenter consumed the press. Only false lets the default
        // back behaviour run.
        if (!presenter.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
