/*
 * Each method sends one request through the settings API and turns the response into a Result with
 * the shared parser. Nothing is stored between calls, so every call goes to the network. The two
 * password methods build their request bodies from the passwords they are given.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.data.api.request.ChangePasswordRequest
import kz.velreno.data.api.request.ConfirmChangePasswordRequest
import kz.velreno.data.api.request.ConfirmChangeWithdrawalLimitRequest
import kz.velreno.data.api.response.domain.FinancialSettings
import kz.velreno.api.service.SettingsApi
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.data.entity.core.Money

/**
 * Handles financial settings, withdrawal limit changes
 * and the password change flow.
 */
class SettingsRepository(
    private val responseParser: ResponseParser,
    private val settingsApi: SettingsApi,
) {
    // ── Financial Settings ──

    fun fetchFinancialSettings(): Single<Result<FinancialSettings>> =
        settingsApi.getFinancialSettings()
            .map(responseParser.mapper())

    // ── Password Change ──

    fun requestPasswordChange(oldPassword: String, newPassword: String): Single<Result<Any>> =
        settingsApi.initPasswordChange(ChangePasswordRequest(oldPassword, newPassword))
            .map(responseParser.mapper())

    /**
     * The confirm request sends both passwords again, together with the code, in one body.
     */
    fun confirmPasswordChange(oldPassword: String, newPassword: String, code: String): Single<Result<Any>> =
        settingsApi.confirmPasswordChange(ConfirmChangePasswordRequest(oldPassword, newPassword, code))
            .map(responseParser.mapper())

    // ── Withdrawal Limit Change ──

    fun confirmWithdrawalLimitChange(limit: Money, smsCode: String): Single<Result<Any>> {
        // The limit is sent as a Money value together with the SMS code in a single request body.
        val request = ConfirmChangeWithdrawalLimitRequest(limit, smsCode)
        return settingsApi.confirmWithdrawalLimitChange(request)
            .map(responseParser.mapper())
    }
}
