/*
 * Sessions pager that takes a ShowDetailViewModel as presenter. The same call also sets the
 * SessionsTabViewModel its child tabs read, so that field exists only after createPresenter runs.
 */
package kz.velreno.ui.module.premiere.ticketon.sessions

import kz.velreno.R
import kz.velreno.binding.TicketonPagerBinding
import kz.velreno.ui.module.premiere.ticketon.base.BaseTicketonFragment

class SessionsController : BaseTicketonFragment<TicketonPagerBinding, ShowDetailViewModel>() {

    override val layoutId = R.layout.view_ticketon_sessions

    lateinit var sessionsTabViewModel: SessionsTabViewModel

    override fun createPresenter() = component
        .getShowDetailViewModel().also {
            sessionsTabViewModel = component.getSessionsTabViewModel()
        }

}
