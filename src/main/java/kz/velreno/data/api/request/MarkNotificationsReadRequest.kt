/*
 * Marks notifications read, either one id or all at once through markAll, with ids left null.
 */
package kz.velreno.data.api.request

class MarkNotificationsReadRequest {

    val ids: List<Int>?
    val markAll: Boolean

    constructor(id: Int) {
        ids = listOf(id)
        markAll = false
    }

    constructor(markAll: Boolean) {
        ids = null
        this.markAll = markAll
    }
}
