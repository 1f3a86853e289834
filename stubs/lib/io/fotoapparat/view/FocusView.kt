// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt): the overlay that would show focus
// points; it draws nothing.
package io.fotoapparat.view

import android.content.Context
import android.widget.FrameLayout

class FocusView(context: Context) : FrameLayout(context)
