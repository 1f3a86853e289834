package kz.velreno.app.ui.smscode

import io.reactivex.Single
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.api.result.Result

interface PhoneVerifyView {
    fun open(phoneNumber: String? = null, isRelogin: Boolean = false, visibilityListener: VisibilityListener? = null, presenter: PhoneVerifyPresenter)
    fun close()

    /**
     * Only verifyCode and hideProgress must be implemented; requestCode returns null by default.
     */
    interface PhoneVerifyPresenter {
        fun verifyCode(phoneNumber: String, code: String): Single<Result<Any>>
        fun requestCode(): Single<Result<Any>>? = null
        fun showError(message: String?) {}
        fun hideProgress()
        fun onCodeSent() {}
    }
}
