/*
 * Binds a tab's title string resource to the nested controller shown on that page.
 */
package kz.velreno.router.stack

import kz.velreno.router.nested.NestedController

class TabEntry(val titleRes: Int, controller: NestedController) {
    val controller: NestedController

    init {
        this.controller = controller
    }
}
