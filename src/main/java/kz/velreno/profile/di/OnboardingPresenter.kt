package kz.velreno.profile.di

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kz.velreno.BR
import kz.velreno.R
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.core.settings.StringProvider
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.ui.widget.viewpager.bound.BoundPagerItem
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.postDelayed2

class OnboardingPresenter(
    res: StringProvider,
    private val router: Router,
    private val uiPrefs: MainScreenPrefs
) : BasePresenter<BaseView>() {

    val items = ObservableField<List<BoundPagerItem>>()
    val pageIndex = ObservableInt(0)
    val contentVisible = ObservableBoolean()

    // There are four pages, so index 3 is the last one.
    val isLastPage get() = pageIndex.get() == 3

    fun nextPage() {
        pageIndex.set(pageIndex.get() + 1)
    }

    fun onLoginClicked() {
        // The flag is written before navigation, and replaceRoot then makes login the new root
        // screen.
        uiPrefs.isOnboardingShown = true
        router.replaceRoot("login")
    }

    init {
        val items = arrayListOf<BoundPagerItem>()
        val purchases = OnboardingUiItem(
            title = res.getString(R.string.label_onboarding_title_purchases),
            text = res.getString(R.string.label_onboarding_text_purchases),
            image = res.getDrawable(R.drawable.ic_onboarding_purchases)!!
        )
        val gas = OnboardingUiItem(
            title = res.getString(R.string.label_onboarding_title_gas_station),
            text = res.getString(R.string.label_onboarding_text_gas_station),
            image = res.getDrawable(R.drawable.ic_onboarding_gas_station)!!
        )
        val parking = OnboardingUiItem(
            title = res.getString(R.string.label_onboarding_title_parking),
            text = res.getString(R.string.label_onboarding_text_parking),
            image = res.getDrawable(R.drawable.ic_onboarding_parking)!!
        )
        val cinema = OnboardingUiItem(
            title = res.getString(R.string.label_onboarding_title_cinema),
            text = res.getString(R.string.label_onboarding_text_cinema),
            image = res.getDrawable(R.drawable.ic_onboarding_cinema)!!
        )
        // The add order is the page order: index 0 is purchases and index 3 is cinema. isLastPage
        // depends on there being exactly four pages.
        items.add(BoundPagerItem(R.layout.item_onboarding, purchases))
        items.add(BoundPagerItem(R.layout.item_onboarding, gas))
        items.add(BoundPagerItem(R.layout.item_onboarding, parking))
        items.add(BoundPagerItem(R.layout.item_onboarding, cinema))
        // isLastPage is a computed getter with no observable of its own. Bindings learn that it
        // changed only through this notification on every pageIndex change.
        pageIndex.onPropertyChanged {
            notifyPropertyChanged(BR.lastPage)
        }
        this.items.set(items)
        // Content becomes visible 150 ms after the presenter is created.
        postDelayed2({ contentVisible.set(true) },150L)


    }


}
