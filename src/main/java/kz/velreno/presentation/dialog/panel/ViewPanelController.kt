/*
 * Panel controller that inflates a data-bound layout and forwards each lifecycle hook to an
 * optional presenter. createView binds the presenter into the layout and points it back at this
 * controller, and attach then hands the activity to the presenter as its view.
 */
package kz.velreno.presentation.dialog.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kz.velreno.base.BaseActivity
import kz.velreno.ui.dialog.bottompanel.view.BottomPanel

class ViewPanelController(
    private val layoutId: Int,
    private val presenter: ViewModelBase?
) : PanelController() {

    /**
     * Inflated with no parent and without attaching, so the root is left free for BottomPanel to
     * hold.
     */
    override fun createView(context: Context): View =
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, null, false)
            .also {
                // With a null presenter, the layout is inflated unbound and every hook does
                // nothing.
                presenter?.also { p ->
                    p.controller = this
                    // Binding variable id of the presenter
                    it.setVariable(134, presenter)
                }
            }
            .root


    override fun attach(activity: BaseActivity, panelLayout: BottomPanel) {
        super.attach(activity, panelLayout)
        presenter?.setView(activity)
    }

    override fun onDestroy() {
        presenter?.clearViewDisposables()
    }

    override fun onDestroyView() {
        presenter?.onDestroy()
    }

    override fun onStop() {
        presenter?.onHide()
    }

    override fun onStart() {
        presenter?.onShow()
    }

    override fun onCreate() {
        presenter?.onPause()
    }
}
