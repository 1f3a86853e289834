package kz.velreno.app.ui.smscode

import io.reactivex.Single
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.api.result.Result

interface PhoneVerifyView {
    /**
     * Requests a code for phoneNumber (or, when null, the selected role's number) and shows the code input; the
     * presenter checks each code entered.
     */
    fun showPhoneVerification(
        phoneNumber: String? = null,
        editable: Boolean = false,
        loadingState: VisibilityListener?,
        presenter: PhoneVerifyPresenter
    )
    fun close()

    /**
     * Only verifyCode must be implemented; requestCode returns null by default, and the server's generic SMS
     * request is then sent under a request id that verifyCode receives.
     */
    interface PhoneVerifyPresenter {
        fun verifyCode(code: String, requestId: String?): Single<Result<Any>>
        fun requestCode(): Single<Result<Any>>? = null
        fun showError(message: String?) {}
        fun hideProgress() {}
        fun onCodeSent() {}
    }
}
