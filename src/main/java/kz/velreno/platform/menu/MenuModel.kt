package kz.velreno.platform.menu

/**
 * The app-wide menu model that AppModule.provideMenuModel hands to the screens that take one:
 * what the device offers the payment screens (whether Chrome can open a card payment page).
 */
interface MenuModel {
    fun isChromeInstalled(): Boolean
}
