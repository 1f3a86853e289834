/*
 * Adds no members; all behaviour comes from BasePresenter typed to BaseView.
 */
package kz.velreno.common.provider

import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView

class WalletPresenter : BasePresenter<BaseView>()
