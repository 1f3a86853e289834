package kz.velreno.ui.module.premiere.ticketon.history

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kz.velreno.repository.TicketonRepository
import kz.velreno.api.result.RequestExecutor
import kz.velreno.data.entity.premiere.PremiereHistoryItem
import kz.velreno.data.entity.premiere.PremiereTicket
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.premiere.ExtraKeys
import kz.velreno.router.Router
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewViewModel
import kz.velreno.util.bundleOf

/**
 * ViewModel для экрана детальной информации по билетам
 */
class TicketonHistoryDetailViewModel(
    private val api: RequestExecutor,
    private val router: Router,
    ticketonInteractor: TicketonRepository
) : BasePresenter<BaseView>(), BackPressHandler {

    /** Интерактор для запросов истории билетов */
    private val interactor = ticketonInteractor

    /** Отслеживает выполнение запроса */
    val loadingState = SelectionCounter()

    /** Информация об истории билета */
    val historyItem = ObservableField<PremiereHistoryItem?>()

    /** Выбранный зритель (билет) */
    val selectedTicket = ObservableField<PremiereTicket?>()

    /** Флаг отображения выбранного билета */
    val reviewVisible = ObservableBoolean(false)

    /** Функция закрытия диалога или экрана */
    val closeAction: () -> Unit = {
        if (reviewVisible.get()) {
            // With a ticket shown, closing only hides it and leaves the screen open. Both fields
            // are reset together to keep them consistent.
            selectedTicket.set(null)
            reviewVisible.set(false)
        } else {
            router.back()
        }
    }

    /**
     * Функция выбора билета
     * @param ticket элемент списка
     */
    fun selectTicket(ticket: PremiereTicket) {
        selectedTicket.set(ticket)
        reviewVisible.set(true)
    }

    /** Функция открытия диалога для оценки сеанса */
    fun submitReview() {
        historyItem.get()?.also {
            // Does nothing until loadHistoryItem has set the item. The whole item travels with the
            // route, next to the event id bundle.
            router.navigate("cinema_event_submit_review", SubmitReviewViewModel.newArgs(it.eventId), it)
        }
    }

    /**
     * Consumes back while a ticket is shown, the same way closeAction does. Returning false lets
     * the router go back.
     */
    override fun handleBackPress(fromUser: Boolean): Boolean {
        return when {
            reviewVisible.get() -> {
                selectedTicket.set(null)
                reviewVisible.set(false)
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs only when a saved bundle is present.
        consumeSavedBundle()?.also {
            val invoiceId = it.getLong(ExtraKeys.invoiceId)
            // Bundle.getLong returns 0 for a missing key, so a missing or zero id sends the user
            // to the cinema home.
            if (invoiceId != 0L) {
                loadHistoryItem(invoiceId)
            } else {
                router.replaceRoot("cinema_home")
            }
        }
    }

    /**
     * @param digits Исходная строка
     * @return Строка, разбитая пробелами на группы по три символа
     */
    fun groupDigits(digits: String?): String? {
        // Groups from the left, so "1234567" becomes "123 456 7". Null stays null.
        return digits?.chunked(3)?.joinToString(separator = " ")
    }

    /**
     * Загрузка информации по истории билета
     * @param invoiceId Идентификатор заказа
     */
    private fun loadHistoryItem(invoiceId: Long) {
        // loadingState tracks the request. A failed load replaces the root with the cinema home.
        val disposable = api
            .execute(
                interactor.getTicket(invoiceId),
                loadingState,
                {
                    historyItem.set(it)
                },
                onFailure = {
                    router.replaceRoot("cinema_home")
                }
            )
        // Registered in viewDisposables so the request is disposed together with the view.
        viewDisposables.add(disposable)
    }

    companion object Args {
        /**
         * Упаковка данных в [Bundle]
         * @param invoiceId идентификатор заказа
         */
        fun toBundle(invoiceId: Long): Bundle {
            return bundleOf(ExtraKeys.invoiceId to invoiceId)
        }
    }

}
