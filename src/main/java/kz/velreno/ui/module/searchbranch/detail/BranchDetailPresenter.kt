/*
 * Backs a branch detail screen: it fetches one branch by id, keeps it in observable fields and
 * turns it into contact rows, a detail list, gallery images, map points and text for data binding.
 * createRequest starts the fetch only when no fetch is in flight and no branch has loaded. Its
 * success callback fills the contact items, gallery and map points, raises property-change
 * notifications and hands the branch to the controller. The getters and click handlers all read
 * branchData and galleryData, so until a load succeeds they return null or an empty list, or do
 * nothing. The branch id comes from the saved bundle read in onPause, and createRequest treats an
 * id of 0 as nothing to show.
 */
package kz.velreno.ui.module.searchbranch.detail

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.util.Locale
import java.util.Random
import kz.velreno.R
import kz.velreno.util.bundleOf
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.data.api.gsonadapters.UnknownQrResultException
import kz.velreno.data.entity.branch.Branch
import kz.velreno.data.entity.branch.Gallery
import kz.velreno.data.entity.branch.WorkingDay
import kz.velreno.data.entity.core.PhoneNumber
import kz.velreno.data.entity.misc.Image
import kz.velreno.data.entity.misc.RemoteImage
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.repository.BranchInteractor
import kz.velreno.repository.QrRepository
import kz.velreno.repository.UserProfileService
import io.reactivex.Single
import kz.velreno.api.result.CallConfig
import kz.velreno.api.result.Result
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.platform.email.EmailComposer
import kz.velreno.sharing.MessageSharer
import kz.velreno.dialer.PhoneDialer
import kz.velreno.systemui.SystemUiController
import kz.velreno.ui.base.util.formatPhoneNumber
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.appupdate.QrResultRouter
import kz.velreno.navigation.BaseView
import kz.velreno.base.InitializableViewModel
import kz.velreno.timedialog.OptionPickerDialog
import kz.velreno.router.Router
import kz.velreno.text.format.PriceFormatter
import kz.velreno.ui.module.gallery.showGallery
import kz.velreno.ui.module.gallery.showGalleryWithInitialImage
import kz.velreno.ui.module.main.MainActivity
import kz.velreno.ui.module.map.launchMapActivity
import kz.velreno.ui.module.map.util.MapPoint
import kz.velreno.ui.module.map.util.mapPointForBranch
import kz.velreno.ui.module.searchbranch.branches.BranchDetailBranchesPresenter
import kz.velreno.ui.widget.uilist.UiListItem

class BranchDetailPresenter(
        private val api: RequestExecutor,
        private val branchInteractor: BranchInteractor,
        private val emailComposer: EmailComposer,
        private val qrInteractor: QrRepository,
        private val qrResultProcessor: QrResultRouter,
        private val phone: PhoneDialer,
        private val res: StringProvider,
        private val stringMaker: PriceFormatter,
        private val userInteractor: UserProfileService,
        private val systemUi: SystemUiController,
        private val router: Router,
        private val androidMessagingManager: MessageSharer) : InitializableViewModel<BaseView>() {

    /**
     * Builds the argument bundle; its "branchId" key is the one onPause reads back, so the two
     * must stay in step.
     */
    companion object Args {
        fun create(branchId: Int): Bundle = bundleOf("branchId" to branchId)
    }

    val branchData = ObservableField<Branch>()
    val galleryData = ObservableField<Gallery>()

    val mapVisible = ObservableBoolean()
    val loadingVisible = ObservableBoolean(false)
    val branchLoader = SelectionCounter()
    val qrLoader = SelectionCounter()
    val reviewsVisible = ObservableBoolean(true)
    val paymentAvailable = ObservableBoolean(false)
    val descriptionExpanded = ObservableBoolean(true)

    /**
     * Contact rows in display order, added once by setupContactItems; buildDetailItems shows only
     * the rows that have an address or phone value.
     */
    private val items = ArrayList<SearchBranchDetailItem>()
    private val addressItem = SearchBranchDetailItem(1)
    private val phoneItem = SearchBranchDetailItem(3)
    private val emailItem = SearchBranchDetailItem(4)
    private val branchesItem = SearchBranchDetailItem(5)
    private val webSiteItem = SearchBranchDetailItem(6)
    private val random = Random()
    /**
     * Filled from the loaded branch when mapPointForBranch yields a point; showOnMap does nothing
     * while it is empty.
     */
    private val mapPoints = ArrayList<MapPoint>()
    /**
     * branchLoaded is never cleared once set, while branchRequested guards a fetch in flight and
     * is cleared on success, on failure and in onDestroy.
     */
    private var branchLoaded = false
    private var branchRequested = false
    private var branchId = 0
    /**
     * Must be assigned before a fetch succeeds, because the success callback calls bindBranch on
     * it and reading a lateinit property before assignment throws.
     */
    lateinit var controller: BranchDetailFragment

    /**
     * When branchLoader becomes engaged, the failed-load flag and the map are hidden, so a new attempt
     * does not show the previous error state.
     */
    init {
        branchLoader.onPropertyChanged {
            if (branchLoader.isEngaged()) {
                loadingVisible.set(false)
                mapVisible.set(false)
            }
        }
        setupContactItems()
    }

    /**
     * Takes the gallery from the branch itself rather than from galleryData, and returns null when
     * either the branch or its gallery is missing.
     */
    fun findBackgroundImage(): RemoteImage? {
        val branch = branchData.get() ?: return null
        val gallery = branch.gallery ?: return null

        return gallery.getBackgroundImage(branch.backgroundImageId)
    }

    /**
     * Both bonus texts share formatBonus and differ only in the text size passed, 18 here and 14
     * for the subtitle; both are null when the bonus percent is zero or less.
     */
    fun getBonusTitle(): CharSequence? {
        return formatBonus(18)
    }

    fun getBonusSubtitle(): CharSequence? {
        return formatBonus(14)
    }

    /**
     * Counts the main image as one, plus the thumbnails of a non-empty gallery. A main image with
     * 4 thumbnails gives "5", and no main image with an empty gallery gives "0".
     */
    fun getGalleryCountText(): String? {
        val branch = this.branchData.get() ?: return null

        val mainImageIncr = if (branch.mainImage != null) 1 else 0
        var galleryCount = mainImageIncr

        if (hasGallery()) {
            val gallery = this.galleryData.get() ?: return null
            galleryCount += gallery.thumbnails.size
        }

        return galleryCount.toString()
    }

    fun getRandomMainImage(): String? {
        if (!hasGallery()) {
            return null
        }

        val gallery = galleryData.get() ?: return null
        val list = gallery.mainImages
        // A random index is drawn only when there are several images; a single image is always
        // taken from index 0.
        val index = if (list.size > 1) random.nextInt(list.size) else 0

        return list[index]
    }

    fun hasGallery(): Boolean {
        val gallery = galleryData.get() ?: return false

        return !gallery.isEmpty()
    }

    fun hasMainImage(): Boolean {
        val branch = branchData.get()

        return branch?.mainImage !== null
    }

    /**
     * position indexes the list from buildImageList, where the main image, when present, sits at
     * 0.
     */
    private fun openGalleryAt(position: Int) {
        val images = buildImageList()
        if (images.isEmpty()) {
            return
        }

        val branch = branchData.get() ?: return
        val view = getView() ?: return

        view.showGalleryWithInitialImage(images, branch.name, position)
    }

    private fun openWebsite() {
        val branch = branchData.get() ?: return

        if (branch.website != null) {
            getView()?.openInBrowser(branch.website)
        }
    }

    private fun openBranches() {
        val branch = branchData.get() ?: return

        // The branches screen opens only for a branch that belongs to an organization, and it
        // receives this branch's id.
        if (null != branch.organizationId) {
            router.navigate("branch_details_branches", BranchDetailBranchesPresenter.createArgs(branch.id))
        }
    }

    fun shareBranch() {
        val branch = branchData.get() ?: return

        val template = res.getFormattedString(R.string.message_share_branch, branch.name)

        // The message is the localized template with the branch name, then a blank line, then the
        // share URL.
        androidMessagingManager.sendMessage(String.format("%s\n\n%s", template, branch.shareUrl),
                res.getString(R.string.action_send_with), null)
    }

    /**
     * Unlike openImage and openMainImage, this opens the gallery without choosing a starting
     * image.
     */
    fun showGallery() {
        val images = buildImageList()
        if (images.isNotEmpty()) {
            val branch = branchData.get() ?: return
            val view = getView() ?: return

            view.showGallery(images, branch.name)
        }
    }

    private fun showOnMap() {
        // Needs a map point from the loaded branch and a non-null branch name; otherwise the tap
        // is ignored.
        if (mapPoints.isNotEmpty()) {
            val branch = branchData.get() ?: return

            if (branch.name != null) {
                val view = getView() ?: return

                view.launchMapActivity(branch.name, mapPoints)
            }
        }
    }

    fun toggleDescription() {
        descriptionExpanded.set(!descriptionExpanded.get())
    }

    fun openReviews() {
        router.navigate("branch_details_reviews", data = branchData.get())
    }

    fun openMainImage() {
        if (hasMainImage()) {
            // Position 0 is the main image's slot, because buildImageList inserts it in front of
            // the gallery images.
            openGalleryAt(0)
        }
    }

    fun openFacebook() {
        val branch = branchData.get() ?: return

        if (branch.facebookUrl != null) {
            getView()?.openInBrowser(branch.facebookUrl)
        }
    }

    fun openInstagram() {
        val branch = this.branchData.get() ?: return

        if (branch.instagramUrl != null) {
            getView()?.openInBrowser(branch.instagramUrl)
        }
    }

    fun buildDetailItems(): List<UiListItem> {
        val branch = branchData.get() ?: return emptyList()
        val items = ArrayList<UiListItem>()
        // Only contact rows with an address or phone set are kept. The branches row gets a phone
        // value only when there is more than one branch, so it appears only then.
        val itemsToShow = this.items.filter { it -> it.address != null || (it.phone != null) }

        items.addAll(itemsToShow.map { it ->
             UiListItem().apply {
                item = it
                layoutRes = R.layout.item_search_branch_detail_info
            }
        })

        if (branch.workingHours != null) {
            val workingHours = UiListItem().apply {
                item = branch
                layoutRes = R.layout.item_search_branch_detail_working_hours
            }

            // Working hours go second, after the first contact row, or first when no contact row
            // is shown. With address and phone rows the order becomes address, working hours,
            // phone.
            items.add(minOf(1, items.size), workingHours)
        }

        if (branch.facebookUrl != null || branch.instagramUrl != null) {
            val socialNetworks = UiListItem().apply {
                item = branch
                layoutRes = R.layout.item_search_branch_detail_social_networks
            }

            items.add(socialNetworks)
        }

        // The reviews row is always added last, even when the branch has no feedback overview.
        val reviews = UiListItem().apply {
            item = branch.feedbackOverview
            layoutRes = R.layout.item_search_branch_detail_reviews
        }

        items.add(reviews)

        return items
    }

    fun getShowAllReviewsText(): String? {
        // With no branch the bare label is returned; otherwise a space and the total feedback
        // count follow it, e.g. the label plus " 12".
        val branch = branchData.get() ?: return res.getString(R.string.label_show_all_reviews)

        return StringBuilder().run {
            append(res.getString(R.string.label_show_all_reviews))
            append(" ")
            append(branch.feedbackOverview?.totalFeedback)
        }.toString()
    }

    fun getWorkingHoursToday(): String? {
        val today: WorkingDay
        val branch = branchData.get() ?: return null
        val workingHours = branch.timeTable

        // Both the timetable and the working hours must be present. The day-off and all-day labels
        // are lowercased in the default locale, and any other day shows its interval string.
        if (workingHours == null || null == branch.workingHours) return null
        today = workingHours.today

        return if (today.isDayOff) res.getString(R.string.label_day_off).lowercase(Locale.getDefault())
        else if (today.isAllDay) res.getString(R.string.label_all_day).lowercase(Locale.getDefault())
        else today.intervalString
    }

    fun goBack(){
        router.back()
    }

    /**
     * Cases 1, 3, 4, 5 and 6 are the numbers that the address, phone, email, branches and website
     * items are constructed with; any other value does nothing.
     */
    fun onItemClick(item: SearchBranchDetailItem) {
        when (item.branchId) {
            1 -> showOnMap()
            3 ->  showPhoneOptions()
            4 ->  composeEmail()
            5 -> openBranches()
            6 -> openWebsite()
        }
    }

    /**
     * Resetting the loaders and branchRequested lets a later createRequest fetch again if nothing
     * has loaded. branchLoaded is left unchanged, so a branch that has loaded is not fetched a
     * second time.
     */
    override fun onDestroy() {
        super.onDestroy()

        reviewsVisible.set(false)
        branchLoader.reset()
        qrLoader.reset()
        branchRequested = false
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume so the screen gets a translucent, transparent status bar again,
        // with the light status bar style turned off.
        systemUi.edit {
            setTranslucent()
            setLightStatusBar(false)
            setStatusBarColor(Color.TRANSPARENT)
        }
    }

    override fun onPause() {
        super.onPause()

        // When consumeSavedBundle returns null, branchId keeps its previous value.
        consumeSavedBundle()?.run {
            branchId = getInt("branchId")
        }
    }

    fun onQrScanTag() {
        // A complete profile sends the user to the main activity with the activities above it
        // cleared, instead of reading the branch's QR code.
        if (userInteractor.isProfileComplete()) {
            getView()?.launchActivityClearTop(MainActivity::class.java, null)
        } else {
            val branch = branchData.get() ?: return

            if (branch.qrCode != null) {
                val qrCode = branch.qrCode

                // The call is kept in viewDisposables and drives qrLoader; a successful read is
                // routed using the branch's code together with the returned result.
                viewDisposables.add(api.execute(qrInteractor.readQrCode(qrCode),
                        qrLoader,
                        fun(it: QrResult) {
                            qrResultProcessor.navigateToQrResult(this.getView()!!, qrCode, it)
                        },
                        handleException = fun(it: Throwable): Boolean {
                            // Returning true marks an UnknownQrResultException as handled once the
                            // old-app-version error is shown; any other error returns false and is
                            // left to the executor's own handling.
                            if (it is UnknownQrResultException) {
                                getView()?.showError(R.string.error_old_app_version)
                                return true
                            }

                            return false
                        }))
            }
        }
    }

    private fun composeEmail() {
        val branch = branchData.get() ?: return

        emailComposer.compose(branch.email)
    }

    private fun formatBonus(textSize: Int): CharSequence? {
        val branch = this.branchData.get() ?: return null

        if (branch.bonusPercent <= 0) return null

        // The percent is passed as text, so 5 becomes "5", together with the requested text size.
        return stringMaker.formatPercent(branch.bonusPercent.toString(), textSize)
    }

    /**
     * Gallery images are added first and the main image is then inserted at 0. A main image with
     * three gallery images gives main, g0, g1, g2. Without galleryData the list is empty even when
     * a main image exists.
     */
    private fun buildImageList(): List<Image> {
        val branch: Branch
        val gallery: Gallery
        branch = this.branchData.get() ?: return emptyList()
        gallery = this.galleryData.get() ?: return emptyList()
        val result = ArrayList<Image>()
        if (gallery.images != null) {
            val images = gallery.images
            result.addAll(images.map { it -> Image(it) })
        }
        if (branch.mainImage != null) {
            val mainImage = RemoteImage()
            mainImage.mainUrl = branch.mainImage
            mainImage.thumbnailUrl = branch.thumbImage
            result.add(0, Image(mainImage))
        }
        return result
    }

    override fun createRequest(): CallConfig<*>? {
        // Without an id there is nothing to load, so the root is replaced with the search screen
        // and no request is returned.
        if (branchId == 0) {
            router.replaceRoot("search")
            return null
        } else if (!branchLoaded && !branchRequested && branchId != 0) {
            branchRequested = true

            @Suppress("UNCHECKED_CAST")
            return CallConfig<Branch>(branchInteractor.fetchBranch(branchId) as Single<Result<Branch>>, branchLoader,
                    fun(it: Branch) {
                        branchData.set(it)
                        branchLoaded = true
                        branchRequested = false
                        mapVisible.set(true)
                        reviewsVisible.set(false)
                        paymentAvailable.set(it.isPaymentAvailable())

                        addressItem.address = it.address
                        emailItem.address = it.email
                        // Null or empty phone numbers are dropped and the rest are formatted and
                        // joined one per line; two valid numbers and one empty number give two
                        // lines.
                        val phoneNumbers = it.phoneNumbers ?: emptyList<PhoneNumber>()
                        if (!phoneNumbers.isEmpty()) {
                            phoneItem.address =
                                    phoneNumbers
                                        .mapNotNull {
                                            if (it.phoneNumber != null && it.phoneNumber.isNotEmpty()) {
                                                it.phoneNumber.formatPhoneNumber()
                                            } else {
                                                null
                                            }
                                        }
                                        .joinToString(separator = "\n")
                        } else {
                            phoneItem.address = null
                        }

                        // The branches row gets its count and selected state only when there is
                        // more than one branch. With a single branch it has no phone value and
                        // buildDetailItems leaves it out.
                        if (it.branchCount > 1) {
                            branchesItem.phone = it.branchCount.toString()
                            branchesItem.isSelected = true
                        }

                        if (it.website != null) {
                            webSiteItem.address = it.website
                        }

                        // galleryData is set before the notifications below, so any getter read
                        // again after them sees both the new branch and the new gallery.
                        galleryData.set(it.gallery)
                        // refresh the bound properties that depend on the loaded branch
                        notifyPropertyChanged(62)
                        notifyPropertyChanged(52)
                        notifyPropertyChanged(53)
                        notifyPropertyChanged(46)
                        notifyPropertyChanged(47)
                        notifyPropertyChanged(22)
                        notifyPropertyChanged(23)
                        notifyPropertyChanged(135)

                        val point = mapPointForBranch(it)

                        // The address row is marked selected only when the branch yields a map
                        // point, which is the same case in which showOnMap can act.
                        if (point != null) {
                            mapPoints.add(point)
                            addressItem.isSelected = true
                        }

                        controller.bindBranch(it)
                        loadingVisible.set(false)
                    }, onFailure = fun(message: String?) {
                // Clearing branchRequested on error lets the next createRequest call issue the
                // request again. loadingVisible is set true only here, so it marks a failed load.
                branchRequested = false
                loadingVisible.set(true)
            })
        } else {
            return null
        }
    }

    fun openImage() {
        val mainImage = findBackgroundImage() ?: return
        val gallery = galleryData.get() ?: return
        // The position is shifted by one when a main image exists, because buildImageList puts it
        // in front. A background image at index 2 then opens at position 3.
        val position = gallery.images.indexOf(mainImage)

        openGalleryAt(if (hasMainImage()) position + 1 else position)
    }

    private fun showPhoneOptions() {
        val branch = branchData.get() ?: return
        val phoneNumbers = branch.phoneNumbers

        // Several numbers open a picker that dials the title of the chosen entry, and a null
        // selection dials nothing; otherwise the first number is dialed at once.
        if (phoneNumbers != null && phoneNumbers.size > 1) {
            val dialog = OptionPickerDialog().apply {
                setItems(phoneNumbers)
                setOnSelect {
                    if (it != null) phone.dial(it.title)
                }
                setTitleText(res.getString(R.string.action_make_call))
            }
            val view = getView() ?: return

            view.getActivity().showDialog(dialog)
        } else if (phoneNumbers != null) {
            phone.dial(phoneNumbers[0].phoneNumber)
        }
    }


    /**
     * Each row gets its icon resource in count, a label and a click handler. The order of the add
     * calls fixes the order of the contact rows on screen.
     */
    private fun setupContactItems() {
        addressItem.count = R.drawable.ic_placemark
        addressItem.name = res.getString(R.string.label_address)
        addressItem.setOnClick {  showOnMap() }

        items.add(addressItem)

        phoneItem.count = R.drawable.ic_phone
        phoneItem.name = res.getString(R.string.label_phone)
        phoneItem.setOnClick {  showPhoneOptions() }

        items.add(phoneItem)


        branchesItem.count = R.drawable.ic_placemarks
        branchesItem.name = res.getString(R.string.label_branches)
        branchesItem.setOnClick { openBranches() }
        items.add(branchesItem)

        emailItem.count = R.drawable.ic_envelope
        emailItem.name = res.getString(R.string.label_email)
        emailItem.setOnClick {  composeEmail() }
        items.add(emailItem)

        webSiteItem.count = R.drawable.ic_link
        webSiteItem.name = res.getString(R.string.label_web_site)
        webSiteItem.setOnClick {  openWebsite() }
        items.add(webSiteItem)
    }
}
