/*
 * Backs the QR screen with an observable QR payload, help text and loading state, and handles the
 * share menu action. Role updates flow through handleRoleUpdate into updateQrData, which fills
 * qrData. Sharing draws the image through controller, which must be set first.
 */
package kz.velreno.qrcode

import android.view.MenuItem
import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import kz.velreno.R
import kz.velreno.data.entity.core.Role
import kz.velreno.core.settings.StringProvider
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.brightness.BrightnessController
import kz.velreno.sharing.MessageSharer
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.ui.widget.customappbar.CustomAppBar

class ClientQrCodeViewModel(
		private val androidMessagingManager: MessageSharer,
		private val res: StringProvider,
		private val roleInteractor: RoleInteractor,
		private val router: Router,
		private val screenBrightness: BrightnessController,
		private val userInteractor: UserProfileService
) : BasePresenter<BaseView>(), CustomAppBar.OnMenuItemClickListener {

	lateinit var controller: ClientQrCodeFragment

	private var role: Role? = null

	val qrVisible = ObservableBoolean()
	val helpText = ObservableField<String?>()
	val qrData = ObservableField<String>()
	/**
	 * This is declared dependent on qrData, so bound views re-read it whenever qrData changes.
	 */
	val loading = object : ObservableBoolean(qrData) { override fun get() = qrData.get() == null }

	override fun onMenuItemClick(menuItem: MenuItem) {
		if (menuItem.itemId == R.id.action_share) {
			shareQrCode()
		}
	}

	private fun shareQrCode() {
		// Without a user QR nothing is shared, even when the selected role is an organization.
		val qr = userInteractor.user?.qr ?: return
		controller.createQrImage()?.let {
			androidMessagingManager.sendMessage(res.getFormattedString(R.string.help_share_qr_code, qr), res.getString(R.string.action_send_with), it)
		}
	}

	private fun handleRoleUpdate(role: Role?) {
		// Null roles and repeats of the stored role are ignored, so a given role value refreshes
		// the screen once.
		if (role != null && this.role != role) {
			updateQrData()
			if (role.isClient) {
				helpText.set(res.getString(R.string.help_qr_code_client))
			} else {
				helpText.set(null)
			}
			this.role = role
		}
	}

	// Clients show their own QR, organizations show their BIN
	private fun updateQrData() {
		val selectedRole = roleInteractor.getSelectedRole() ?: return
		val qrData: String? = if (selectedRole.isClient) userInteractor.user?.qr else selectedRole.organization?.bin
		// A null result keeps the previous value, so loading stays true if no value was ever set.
		qrData?.let { this.qrData.set(it) }
	}

	fun goBack() = router.back()

	override fun onStop() {
		super.onStop()
		screenBrightness.reset()
	}

	override fun onPause() {
		super.onPause()
		// Each pause adds a new role subscription to lifecycleDisposables and raises brightness to
		// full, and onStop resets the brightness.
		lifecycleDisposables.add(roleInteractor.observeSelectedRole(::handleRoleUpdate))
		screenBrightness.setBrightness(1.0f)
	}
}
