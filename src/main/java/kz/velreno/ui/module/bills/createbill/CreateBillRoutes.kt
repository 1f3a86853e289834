/*
 * Builds the bill-creation navigation graph: createRoute wraps RouteConfigurator in a
 * NavigationGraph, and the configurator adds two nested controller routes to the stack builder.
 * "create_bill_branches" maps to BranchesFragment and "create_bill_form" maps to FormFragment. The
 * same keys are used as strings by CreateBillActivity and BranchesViewModel, so a rename must
 * change every use.
 */
package kz.velreno.ui.module.bills.createbill

import kz.velreno.router.graph.NavigationGraph
import kz.velreno.router.graph.route.NestedControllerRoute
import kz.velreno.router.graph.route.StackRoute
import kz.velreno.ui.module.bills.createbill.branches.BranchesFragment
import kz.velreno.ui.module.bills.createbill.presenter.FormFragment

object CreateBillRoutes {

    fun createRoute() = NavigationGraph(RouteConfigurator)

    private object RouteConfigurator : (StackRoute.Builder) -> Unit {

        override fun invoke(builder: StackRoute.Builder) {
            builder.addChild(
                NestedControllerRoute.Builder("create_bill_branches").apply {
                    controller(BranchesFragment::class.java)
                }
            )

            builder.addChild(
                NestedControllerRoute.Builder("create_bill_form").apply {
                    controller(FormFragment::class.java)
                }
            )
        }
    }
}
