/*
 * Loads the season ticket info and turns it into list rows: one row per ticket followed by a
 * purchase button, or an empty state when there are none. The same loader config serves the first
 * load through createRequest and later reloads, which onPause starts when the saved arguments ask
 * for a refresh, then scrolling the controller's list to the top. Buying opens hall selection
 * while sale is open and otherwise shows the info text as a message.
 */
package kz.velreno.ui.module.premiere.kairat.seasontickets

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.util.bundleOf
import kz.velreno.repository.KairatRepository
import kz.velreno.api.result.CallConfig
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.premiere.PremiereSeasonInfo
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.base.InitializableViewModel
import kz.velreno.premiere.ServiceTitleLoader
import kz.velreno.router.Router
import kz.velreno.common.extensions.fromHtml
import kz.velreno.ui.module.premiere.kairat.hall.KairatHallViewModel

class SeasonTicketsViewModel(
	private val api: RequestExecutor,
	private val router: Router,
	private val premiereServiceTitle: ServiceTitleLoader,
	private val premiereInteractor: KairatRepository,
	private val res: StringProvider
) : InitializableViewModel<BaseView>() {

	companion object SeasonTicketsArgs {

        fun createArgs(shouldRefresh: Boolean) = bundleOf(
			"ARG_SHOULD_REFRESH" to shouldRefresh
		)

	}

    lateinit var controller: SeasonTicketsController

	private fun createSeasonTicketsLoader() = CallConfig(
		source = premiereInteractor.fetchSeasonInfo(),
		loadingVariable = listState,
        onResult = { seasonTicketsInfo ->
			this.seasonTicketsInfo.set(seasonTicketsInfo)
			val seasonTickets = seasonTicketsInfo.seasonTickets
			if (!seasonTickets.isNullOrEmpty()) {
				// The list is replaced only when tickets exist; on an empty result the previous
				// rows stay and only emptyState turns true. For example, two tickets give three
				// rows, the last being the button.
				ticketItems.set(arrayListOf<SeasonTicketItem>().apply {
					addAll(seasonTickets.map { ticket ->
						SeasonTicketItem(ticket = ticket, type = "TYPE_KAIRAT_SEASON_TICKET_ITEM")
					})
					// Кнопка покупки сезонного абонемента
					add(
						SeasonTicketItem.createAddButton(
							callback = ::buySeasonTicket
						)
					)
				})
			}
			emptyState.set(seasonTickets.isNullOrEmpty())
		}
	)

	/**
	 * Gives the base class the loader for the first load.
	 */
	override fun createRequest(): CallConfig<*> = createSeasonTicketsLoader()

	/**
	 * Информация о сезонных абонементах
	 */
    val seasonTicketsInfo = ObservableField<PremiereSeasonInfo>()

	/**
	 * Действие по покупке сезонного абонемента
	 */
	fun buySeasonTicket() {
        // Does nothing until a load has stored the info.
        seasonTicketsInfo.get()?.let { seasonTicketsInfo ->
			if (seasonTicketsInfo.openSale) {
				// Переход на выбор зала для покупки сезонного абонемента
				router.navigate("kairat_hall", bundle = KairatHallViewModel.createArgs(
                    seasonTicket = true
				))
			} else {
				// Информация об отключении покупки сезонных абонементов
                getView()?.showInfo(seasonTicketsInfo.text.fromHtml().toString())
			}
		}
	}

	val listState = SelectionCounter()

	/**
	 * Заголовок
	 */
    val title = ObservableField<String>()

	/**
	 * Возврат на предыдущий экран
	 */
	val buySeasonTicketAction: () -> Unit = { router.back() }

	/**
	 * Пустое состояние
	 */
	val emptyState = ObservableBoolean(false)

	/**
	 * Список абонементов
	 */
	val ticketItems = NonNullObservableField<List<SeasonTicketItem>>(emptyList())

	/**
	 * Builds a fresh config, so the repository fetch is called again, and adds the request to
	 * lifecycleDisposables; the copy sets the same listState the loader already uses.
	 */
	fun reloadSeasonTickets() {
		lifecycleDisposables.add(
            api.executeConfig(
				createSeasonTicketsLoader().copy(
					loadingVariable = listState
				)
			)
		)
	}

	/**
	 * Flips only this row's own flag; other rows are left as they are.
	 */
	fun toggleSelected(seasonTicket: SeasonTicketItem) {
		seasonTicket.selected.set(!seasonTicket.selected.get())
	}

	override fun onPause() {
		super.onPause()
		// Falls back to the Kairat label when the loader has no title.
		title.set(premiereServiceTitle.title ?: res.getString(R.string.label_kairat))
		// A reload happens only when the saved bundle holds ARG_SHOULD_REFRESH as true, as built
		// by createArgs(true).
		consumeSavedBundle()?.let { args ->
			if (args.getBoolean("ARG_SHOULD_REFRESH")) {
				reloadSeasonTickets()
				controller.scrollToTop()
			}
		}
	}

}
