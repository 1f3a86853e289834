/*
 * Hosts the organization-creation flow: it reads the BIN from the launching intent, builds a
 * CreateOrganizationComponent around it, injects the Router and gives it the route graph.
 * initMapKit must succeed before anything reads injector, because injector stays uninitialized
 * when the BIN is missing.
 */
package kz.velreno.ui.module.registration.createorganization

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.BaseActivity
import kz.velreno.router.Router
import kz.velreno.router.widget.ScreenContainer

class CreateOrganizationActivity : BaseActivity() {
    @Inject lateinit var router: Router
    lateinit var injector: CreateOrganizationComponent
        private set
    private var bin: String? = null

    private fun readBinExtra(intent: Intent): Boolean {
        // A missing extra returns false here and leaves bin as it was.
        bin = intent.getStringExtra(EXTRA_BIN) ?: return false
        return true
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        router.attach(this, savedInstanceState, createRoutes()) {
            router.replaceRoot(ORGANIZATION_FORM)
        }
    }

    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        val intent = intent
        // Without the BIN, no content view, component or router is set up, and false is returned.
        if (readBinExtra(intent)) {
            setContentView(ScreenContainer(this))

            injector = DaggerCreateOrganizationComponent.builder()
                .setAppComponent(appInjector)
                .setModule(ActivityModule(this))
                .setScreen(CreateOrganizationInput(bin!!))
                .build()
            injector.inject(this)
            attachRouter(router)
            return true
        }
        return false
    }

    /**
     * Reading injector before initMapKit has built it throws UninitializedPropertyAccessException.
     */
    public override fun createActivityComponent(): ActivityComponent {
        return this.injector
    }
}
