package kz.velreno.ui.widget.viewpager.bound

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter

/**
 * Adapter of [BoundViewPager]: each page inflates its layout through data binding and binds its item. The list is
 * the pager's own, changed in place.
 */
class BoundPagerAdapter(private val pages: List<BoundViewPagerPage>) : PagerAdapter() {

    override fun getCount(): Int = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(container.context), page.layoutRes, container, false
        )
        // 68 is the item variable, as in RepeaterAdapter.
        binding.setVariable(68, page.item)
        binding.executePendingBindings()
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
