/*
 * Defines the insurance navigation graph under R.id.insurance_root, which InsuranceActivity
 * attaches to its router. The home route is a view switcher in insurance_home_root that starts on
 * the insurance list and can switch to the policy list. The form, payment and policy details
 * screens are top-level children of the graph, and parentKey links each one to the screen it
 * follows.
 */
package kz.velreno.ui.module.insurance

import kz.velreno.R
import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.router.graph.route.ViewSwitcherRoute
import kz.velreno.ui.module.insurance.form.HalykFormFragment
import kz.velreno.ui.module.insurance.list.InsuranceListFragment
import kz.velreno.ui.module.insurance.navigation.InsuranceHomeFragment
import kz.velreno.ui.module.insurance.payment.PaymentFragment
import kz.velreno.ui.module.insurance.policy.PolicyDetailsFragment
import kz.velreno.ui.module.insurance.policy.PolicyListFragment

/**
 * Only the home key is internal, because InsuranceActivity replaces the root with it. The other
 * keys are used only inside this graph.
 */
internal const val INSURANCE_HOME_KEY = "insurance_home"
private const val INSURANCE_LIST_KEY = "insurance_list"
private const val INSURANCE_POLICY_LIST_KEY = "insurance_policies"
private const val INSURANCE_POLICY_DETAILS_KEY = "insurance_policy_details"
private const val INSURANCE_FORM_KEY = "insurance_form"
private const val INSURANCE_PAYMENT_KEY = "insurance_payment"

internal fun createInsuranceRoute(): NavigationGraph {
    return NavigationGraph(R.id.insurance_root) {
        // Home screen switching between the insurance list and the policy list.
        addChild(ViewSwitcherRoute.Builder(INSURANCE_HOME_KEY).apply {
            initialRoute(INSURANCE_LIST_KEY)
            containerId = R.id.insurance_home_root
            controllerClass = InsuranceHomeFragment::class.java
            addChild(NestedControllerRoute.Builder(INSURANCE_LIST_KEY).apply {
                controllerClass = InsuranceListFragment::class.java
                transitional = true
            })
            addChild(NestedControllerRoute.Builder(INSURANCE_POLICY_LIST_KEY).apply {
                controllerClass = PolicyListFragment::class.java
            })
        })

        addChild(NestedControllerRoute.Builder(INSURANCE_FORM_KEY).apply {
            // The form follows the insurance list and payment follows the form, so the chain is
            // list, then form, then payment.
            parentKey = INSURANCE_LIST_KEY
            controllerClass = HalykFormFragment::class.java
        })

        addChild(NestedControllerRoute.Builder(INSURANCE_PAYMENT_KEY).apply {
            parentKey = INSURANCE_FORM_KEY
            controllerClass = PaymentFragment::class.java
        })

        addChild(NestedControllerRoute.Builder(INSURANCE_POLICY_DETAILS_KEY).apply {
            // Policy details follow the policy list, which is the home switcher's other child.
            parentKey = INSURANCE_POLICY_LIST_KEY
            controllerClass = PolicyDetailsFragment::class.java
        })
    }
}
