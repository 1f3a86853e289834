package kz.velreno.data.fcm

import com.google.firebase.messaging.FirebaseMessaging
import kz.velreno.repository.UserProfileService

/**
 * Keeps the device's push topics in step with the user's profile: the city's pushes go to the city's topic, so
 * after the user's city changes the device leaves the topic it joined last and joins the new city's one. A user
 * with no city joins none.
 */
class TopicSubscriber(private val userProfileService: UserProfileService) {

    private var cityTopic: String? = null

    fun resetSubscriptions() {
        val messaging = FirebaseMessaging.getInstance()
        cityTopic?.let { messaging.unsubscribeFromTopic(it) }
        cityTopic = userProfileService.user?.cityId?.let { "city_$it" }
        cityTopic?.let { messaging.subscribeToTopic(it) }
    }
}
