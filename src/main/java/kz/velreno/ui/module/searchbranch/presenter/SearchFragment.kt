/*
 * Hosts the search view for the search presenter. createPresenter takes the presenter from
 * searchComponent and registers this fragment as its controller. The presenter then calls back
 * here to show the search panels with focus and keyboard, or to hide them.
 */
package kz.velreno.ui.module.searchbranch.presenter

import kz.velreno.R
import kz.velreno.binding.ViewSearchBinding
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.openKeyboard
import kz.velreno.ui.base.util.show
import kz.velreno.ui.module.searchbranch.base.SearchBaseFragment

class SearchFragment : SearchBaseFragment<ViewSearchBinding, SearchPresenter>() {
	override val layoutId: Int = R.layout.view_search

	public override fun createPresenter(): SearchPresenter {
		return searchComponent.searchTabsComponent.also {
			it.controller = this
		}
	}

	fun hideSearch() {
		getBinding()?.apply {
			frameLayout.hide()
			linearLayout.hide()
			adapter?.analyticsScreen()
		}
	}

	fun showSearch() {
		getBinding()?.apply {
			frameLayout.show()
			linearLayout.show()
			searchEditText.requestFocus()
			searchEditText.openKeyboard()
		}
	}
}
