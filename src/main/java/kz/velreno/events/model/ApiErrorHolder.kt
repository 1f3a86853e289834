/*
 * Holds an optional Api500Exception that outside code can read but only the class itself can
 * assign.
 */
package kz.velreno.events.model

import kz.velreno.data.api.exception.Api500Exception

class ApiErrorHolder {

    var error: Api500Exception? = null
        private set

}
