/*
 * Backs the hall screen. In onPause it reads the show id and season-ticket flag from the saved
 * bundle and loads the show detail, filling showDetail and hall; without a bundle it replaces the
 * root with home. Level taps from the hall scheme set selectedLevel, which refreshes sectionTitle
 * and supplies the level id that openSeatReservation passes on.
 */
package kz.velreno.ui.module.premiere.kairat.hall

import android.os.Bundle
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.common.extensions.fromHtml
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.bundleOf
import kz.velreno.data.entity.premiere.PremiereHall
import kz.velreno.data.entity.premiere.PremiereLevel
import kz.velreno.data.entity.premiere.PremiereShowDetail
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.KairatRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ExtraKeys
import kz.velreno.router.Router
import kz.velreno.ui.module.premiere.common.widget.PremiereHallScheme
import kz.velreno.ui.module.premiere.kairat.seatreservation.SeatReservationViewModel

class KairatHallViewModel(
    private val api: RequestExecutor,
    private val premiereInteractor: KairatRepository,
    private val res: StringProvider,
    private val router: Router
) : BasePresenter<BaseView>(),
    PremiereHallScheme.OnLevelClickListener {
    /**
     * Stays 0 until a bundle is read; openSeatReservation forwards whatever value it holds.
     */
    private var showId: Long = 0
    private var seasonTicket = false
    private val loadingState: SelectionCounter = SelectionCounter()
    val showDetail = ObservableField<PremiereShowDetail>()
    val hall = ObservableField<PremiereHall?>()
    val selectedLevel = ObservableField<PremiereLevel>()

    private fun loadShowDetail(id: Long) {
        // loadingState is passed as the counter the executor tracks this request with; showDetail
        // and hall are set together from the same result.
        val disposable = api.execute(
            premiereInteractor.fetchShowDetail(id, seasonTicket),
            loadingState,
            {
                this@KairatHallViewModel.showDetail.set(it)
                this@KairatHallViewModel.hall.set(it.hall)
            }
        )
        lifecycleDisposables.add(disposable)
    }

    override fun onLevelClick(level: PremiereLevel) {
        selectedLevel.set(level)
    }

    override fun onPause() {
        super.onPause()
        // apply returns the bundle itself, so the elvis branch runs only when there is no bundle;
        // the keys read here match those written by createArgs.
        consumeSavedBundle()?.apply {
            seasonTicket = getBoolean("isSeasonTicket")
            showId = getLong(ExtraKeys.showId)
            loadShowDetail(showId)
        } ?: router.replaceRoot("kairat_home")
    }

    val sectionTitle: CharSequence?
        get() = selectedLevel.get()?.let { res.getFormattedString(R.string.label_section_number, it.name).fromHtml() }

    fun getLoadingState() = loadingState

    fun goBack() {
        router.back()
    }

    fun openSeatReservation() {
        // Does nothing while no level is selected.
        selectedLevel.get()?.let {
            router.navigate("kairat_seat_reservation", SeatReservationViewModel.createArgs(showId, it.id, seasonTicket))
        }
    }

    init {
        // 73 is the generated binding id of the section title
        selectedLevel.onPropertyChanged { notifyPropertyChanged(73) }
    }

    companion object {
        fun createArgs(showId: Long? = null, seasonTicket: Boolean = false): Bundle = bundleOf(ExtraKeys.showId to showId, "isSeasonTicket" to seasonTicket)
    }
}
