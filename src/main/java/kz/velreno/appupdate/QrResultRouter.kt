/*
 * Turns a decoded QR result into a screen to open. buildIntentForQr switches on the result type,
 * checks that the attached data has the class that type expects, and asks the view for the
 * matching intent. navigateToQrResult then starts that intent or shows an invalid-code error. An
 * unknown type, a mismatched data class or a user without a role id all yield null, so each of
 * these ends in the same error message. The raw QR string is passed on only to the branch payment
 * and bus screens.
 */
package kz.velreno.appupdate

import android.content.Intent
import kz.velreno.R
import kz.velreno.data.api.response.domain.UserSearchResult
import kz.velreno.data.entity.branch.BranchPayment
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.ui.base.util.makeDeepLinkIntent
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ticket.MoneyTransferPresenter
import kz.velreno.ui.common.deeplink.DeepLink
import kz.velreno.ui.module.buspayment.getBusPaymentIntent
import kz.velreno.ui.module.buspayment.getBusTicketCheckIntent
import kz.velreno.ui.module.gaspayment.getGasPaymentIntent
import kz.velreno.ui.module.main.MainActivity
import kz.velreno.ui.module.parking.getParkingIntroIntent
import kz.velreno.ui.module.qrpayment.getQrPaymentActivityIntent

class QrResultRouter {
    fun buildIntentForQr(viewContract: BaseView, qrCode: String, qrResult: QrResult): Intent? {
        val data = qrResult.data
        return when (qrResult.type) {
            QrResult.TYPE_BRANCH_PAYMENT -> {
                if (data is BranchPayment) {
                    viewContract.getQrPaymentActivityIntent(data, qrCode)
                } else null
            }

            QrResult.TYPE_USER -> {
                if (data is UserSearchResult) {
                    val roleId = data.roleId
                    if (roleId != null) {
                        // Opens MainActivity through a deep link to the money transfer form, with
                        // arguments built from the scanned user's role id and the finances source.
                        viewContract.makeDeepLinkIntent(
                            MainActivity::class.java,
                            DeepLink.createView(
                                "money_transfer_form",
                                MoneyTransferPresenter.createArguments(roleId, "finances")
                            )
                        )
                    } else null
                } else null
            }

            QrResult.TYPE_BUS_TICKET_CHECK -> {
                if (data is BusTicket) {
                    viewContract.getBusTicketCheckIntent(data, qrCode)
                } else null
            }

            QrResult.TYPE_BUS_PAYMENT -> {
                if (data is Bus) {
                    viewContract.getBusPaymentIntent(bus = data, qrCode = qrCode)
                } else null
            }

            QrResult.TYPE_PARKING_QR_ENTER -> {
                if (data is ParkingZone) {
                    // Parking entry and exit both open the same intro screen, and the QR type is
                    // passed along so that screen can tell them apart.
                    viewContract.getParkingIntroIntent(data, qrResult.type)
                } else null
            }

            QrResult.TYPE_PARKING_QR_EXIT -> {
                if (data is ParkingZone) {
                    viewContract.getParkingIntroIntent(data, qrResult.type)
                } else null
            }

            QrResult.TYPE_GAS_PAYMENT -> {
                if (data is GasPistolSelection) {
                    viewContract.getGasPaymentIntent(data)
                } else null
            }

            else -> null
        }
    }

    /**
     * A null intent from buildIntentForQr becomes the invalid-QR error, so callers never have to
     * check the result themselves.
     */
    fun navigateToQrResult(viewContract: BaseView, qrCode: String, qrResult: QrResult) {
        val intent = buildIntentForQr(viewContract, qrCode, qrResult)
        if (intent != null) {
            viewContract.startActivityWithIntent(intent)
        } else {
            viewContract.showError(R.string.error_invalid_qr_code)
        }
    }
}
