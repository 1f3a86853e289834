package kz.velreno.ui.widget.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

/**
 * The app's bottom tab bar (home, Kairat, insurance and Ticketon screens): the library's
 * AHBottomNavigation, which the bindings fill through BottomNavBindings.
 */
open class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AHBottomNavigation(context, attrs, defStyleAttr)
