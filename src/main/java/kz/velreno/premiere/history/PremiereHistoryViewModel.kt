/*
 * Holds bindable state for a paginated history list. loadData decides whether another page should
 * be requested, and subclasses perform the request in fetchHistory and handle taps in onItemClick.
 * refresh, reload and onPause clear pagination so loading starts again from the first page, while
 * observeConnection continues from the current page through post2.
 */
package kz.velreno.premiere.history

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.databinding.ObservableInt
import kz.velreno.util.post2
import kz.velreno.data.api.response.PaginationPage
import kz.velreno.data.entity.premiere.PremiereHistoryItem
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router

/**
 * История услуг
 */
abstract class PremiereHistoryViewModel(private val router: Router) : BasePresenter<BaseView>() {

    val loader = SelectionCounter()
    var pagination: PaginationPage<PremiereHistoryItem>? = null

    /**
     * Starts as true, and is set to false in onDestroy.
     */
    val refreshing = ObservableBoolean(true)
    val progressVisible: ObservableBoolean = ObservableBoolean()
    val emptyVisible: ObservableBoolean = ObservableBoolean()
    val errorVisible: ObservableInt = ObservableInt()

    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val errorAction: () -> Unit = { router.back() }

    val items: ObservableList<PremiereHistoryItem> = ObservableArrayList()

    fun observeConnection() {
        post2 { loadData(false) }
    }

    fun refresh() {
        refreshing.set(true)
        reload()
    }

    fun reload() {
        loadData(true)
    }

    private fun loadData(reload: Boolean) {
        if (reload)
            pagination = null
        // A local copy lets the null check smart-cast the mutable property.
        val pagination = pagination
        // A fetch happens on reload, when no page is loaded yet, or when the last page has not
        // been reached, but never while loader is active. For example, with reload false and
        // isLastPage true, nothing is requested.
        if ((reload || pagination == null || !pagination.isLastPage) && !loader.isActive) {
            fetchHistory(reload)
        }
    }

    abstract fun onItemClick(item: PremiereHistoryItem)

    abstract fun fetchHistory(reload: Boolean)

    override fun onDestroy() {
        super.onDestroy()
        loader.reset()
        refreshing.set(false)
    }

    override fun onPause() {
        super.onPause()
        // Each pause drops pagination and asks for the first page again.
        loadData(true)
    }
}
