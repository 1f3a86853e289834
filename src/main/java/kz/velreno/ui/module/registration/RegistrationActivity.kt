/*
 * Activity that hosts the registration form. Setup builds its own component and injects itself,
 * then attaches the view model, inflates the bound layout and records the analytics screen name.
 * It forwards start, stop and destroy to the view model, and it sends the back press there too
 * instead of closing. When registration succeeds it hides the keyboard, unlocks the app and opens
 * the main activity.
 */
package kz.velreno.ui.module.registration

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import kz.velreno.R
import kz.velreno.binding.RegistrationFormBinding
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.notification.NotificationController
import kz.velreno.base.BaseActivity
import kz.velreno.ui.module.main.MainActivityIntents

class RegistrationActivity : BaseActivity(), RegistrationView {

    override fun onRestoreState(savedInstance: Bundle?) {
    }

    @Inject
    lateinit var notificationController: NotificationController

    private lateinit var component: RegistrationInjector
    private lateinit var binding: RegistrationFormBinding

    @Inject
    lateinit var viewModel: RegistrationViewModel

    /**
     * Injection must run first, because bindViewModel and bindViews use the injected viewModel.
     */
    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        injectComponent()
        bindViewModel()
        bindViews()
        setAnalyticsScreen("registration")
        return true
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    /**
     * super is not called, so back only asks the view model, which shows an exit confirmation
     * dialog.
     */
    override fun onBackPressed() {
        viewModel.onExitRequested()
    }

    override fun onRegistrationSuccess() {
        hideKeyboard()
        // The new user has just signed in: the app is not locked behind the PIN.
        app.unlock()
        with(MainActivityIntents) { launchMainActivity(reattach = true, noAnimation = true) }
    }

    private fun bindViews() {
        val binder = DataBindingUtil.setContentView<RegistrationFormBinding>(this, R.layout.activity_registration)
        binder.setModel(viewModel)
        binding = binder
    }

    private fun injectComponent() {
        component = RegistrationComponentImpl.builder()
                .setComponent(appInjector)
                .setModule(ActivityModule(this))
                .build()
                .also { it.injectActivity(this) }
    }

    private fun bindViewModel() {
        viewModel.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    /**
     * component is assigned only in injectComponent, so this lateinit read must not happen before
     * initMapKit has run.
     */
    override fun createActivityComponent(): ActivityComponent = component
}
