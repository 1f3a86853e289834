/*
 * Fetches impression availability and feedback choices, and submits impressions through
 * ImpressionApi, parsing each response into a Result. It also reads and writes a shown flag in
 * StartupMessagePrefs, which decides whether an impression is still needed.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.core.api.result.ApiCallSuccess
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.ImpressionApi
import kz.velreno.preferences.StartupMessagePrefs
import kz.velreno.data.api.request.ImpressionRequest
import kz.velreno.data.entity.impression.ImpressionAvailability
import kz.velreno.data.entity.impression.ImpressionFeedback

class ImpressionRepository(
    private val apiResponseParser: ResponseParser,
    private val miscPreferences: StartupMessagePrefs,
    private val impressionApi: ImpressionApi
) {

    fun fetchImpressionAvailability(): Single<Result<ImpressionAvailability>> {
        return impressionApi.getImpressionAvailability().map(apiResponseParser.mapper())
    }

    fun fetchImpressionFeedback(): Single<Result<List<ImpressionFeedback>>> {
        // Keeps only choices rated 1 to 5 and re-wraps them as a new success; ratings [0, 3, 5, 6]
        // become [3, 5]. When the parsed value is null the parsed result is returned unchanged,
        // while a list with nothing left after filtering is still a success.
        return impressionApi.getImpressionChoices().map {
            val parsedResponse = apiResponseParser.toResult(it)

            parsedResponse.value
                ?.filter { feedback -> feedback.rating in 1..5 }
                ?.run(::ApiCallSuccess)
                    ?: parsedResponse
        }
    }

    fun setImpressionShown(shown: Boolean) {
        miscPreferences.setImpressionDialogShown(shown)
    }

    fun isImpressionShown(): Boolean {
        return miscPreferences.isImpressionDialogShown()
    }

    /**
     * True until setImpressionShown(true) has stored the flag.
     */
    fun needsImpression(): Boolean {
        return !isImpressionShown()
    }

    /*
        Method that saves impression
     */

    fun submitImpression(impressionRequest: ImpressionRequest): Single<Result<Any>> {
        return impressionApi.submitImpression(impressionRequest).map(apiResponseParser.mapper())
    }

}
