/*
 * Holds the title of the service with the given id from the currently selected role, and
 * recomputes it on every role change. The title is null when there is no role, no settings, or no
 * matching service. unsubscribe stops the updates.
 */
package kz.velreno.premiere

import io.reactivex.disposables.Disposable
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.repository.RoleInteractor

/**
 * Загрузка заголовка услуг
 */
class ServiceTitleLoader(private val roleInteractor: RoleInteractor) {

    var title: String? = null
        private set

    private var serviceTitleSubscription: Disposable? = null

    fun loadTitle(serviceId: Int) {
        serviceTitleSubscription = roleInteractor.observeSelectedRole { role ->
            title = role?.settings?.services?.firstOrNull { it.serviceId == serviceId }?.title
        }
    }

    fun unsubscribe() {
        serviceTitleSubscription?.let { it.disposeSafely() }
        serviceTitleSubscription = null
    }
}
