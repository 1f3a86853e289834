package kz.velreno.platform.menu

/**
 * The app-wide menu model that AppModule.provideLocalStore hands to the screens that take one.
 */
interface MenuModel
