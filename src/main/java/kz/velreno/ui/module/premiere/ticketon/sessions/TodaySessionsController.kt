/*
 * Today tab of the sessions pager. It reuses the parent SessionsController's SessionsTabViewModel,
 * so it must sit inside that controller or the cast fails.
 */
package kz.velreno.ui.module.premiere.ticketon.sessions

import kz.velreno.R
import kz.velreno.binding.ViewTicketonSessionsTodayBinding
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

class TodaySessionsController : BaseTicketonFragment<ViewTicketonSessionsTodayBinding, SessionsTabViewModel>() {

    override val layoutId = R.layout.view_ticketon_sessions_today

    override fun createPresenter() = (parentController as SessionsController).sessionsTabViewModel
}
