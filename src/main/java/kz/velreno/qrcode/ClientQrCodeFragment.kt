/*
 * Shows the QR screen and turns its on-screen QR view into a shareable image. createPresenter
 * gives the view model a back-reference, and the view model calls createQrImage through it when
 * share is tapped. The bitmap takes the live qrView's current size.
 */
package kz.velreno.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.TextPaint
import kz.velreno.R
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.spToPxF
import kz.velreno.binding.QrBinding
import kz.velreno.presentation.base.util.textHeight
import kz.velreno.ui.module.main.MainActivityScopedFragment

class ClientQrCodeFragment : MainActivityScopedFragment<QrBinding, ClientQrCodeViewModel>() {

	override val layoutId = R.layout.view_client_qr_code

	override fun createPresenter(): ClientQrCodeViewModel {
		// This is set here so the view model's shareQrCode can reach createQrImage, so it must be
		// assigned before any share.
		return mainInjector.getQrCodeFeature().apply {
			controller = this@ClientQrCodeFragment
		}
	}

	/**
	 * Renders the QR view on a white background, with the user's first name below it
	 * when known, and returns the Uri of the saved image.
	 */
	fun createQrImage(): Uri? {
		// If there is no binding or no qrView, this returns null and the caller shares nothing.
		val binding = binding ?: return null
		val qrView = binding.qrView ?: return null

		val imageLoader = appInjector.provideImageStore()
		val userProfile = appInjector.userProfileService()

		val width = qrView.width
		val qrTitle = userProfile.user?.firstName
		val qrTitlePaint: TextPaint? = if (qrTitle == null) null else TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
			color = Color.BLACK
			textSize = context.spToPxF(16f)
		}

		val verticalIndent = context.dpToPx(24)
		// For example, a view 600 px high, a text height of 40 and an indent of 72 give a 712 px
		// bitmap, with the text baseline at 640.
		val height = if (qrTitlePaint == null) qrView.height else qrView.height + qrTitlePaint.textHeight() + verticalIndent
		val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)

		canvas.drawColor(Color.WHITE)
		qrView.draw(canvas)

		if (qrTitle != null && qrTitlePaint != null) {
			val xPos = (width - qrTitlePaint.measureText(qrTitle)) / 2
			canvas.drawText(qrTitle, xPos, (height - verticalIndent).toFloat(), qrTitlePaint)
		}
		return imageLoader.shareImage(bitmap)
	}
}
