/*
 * Holds the intent's payment and QR code for the component builder.
 */
package kz.velreno.ui.module.qrpayment

import kz.velreno.data.entity.branch.BranchPayment

class QrPaymentArgs(val branchPayment: BranchPayment, val qrCode: String)
