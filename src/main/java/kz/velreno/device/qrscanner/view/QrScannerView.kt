package kz.velreno.device.qrscanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kz.velreno.R
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.widget.buttons.IconButton

/**
 * Full-screen QR scanner: the camera preview with its scan line, torch toggle, an optional close
 * button, a loading indicator while a scan is being checked, and a bottom sheet that shows the
 * result through the model bound to it. Scans go to [resultHandler].
 */
class QrScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs) {

    /** Gets each code the camera reads; the preview then waits for [startPreview] before reading the next. */
    interface ResultHandler {
        fun onScanResult(scan: RawQrScan)
    }

    interface CloseButtonClickListener {
        fun onCloseButtonClick()
    }

    private val preview = QrScannerPreview(context)
    private val scanLine = ScanLineView(context)
    private val flashToggle = FlashToggleView(context)
    private val closeButton = IconButton(context)
    private val progress = ProgressBar(context)
    private val bottomSheet = FrameLayout(context)
    private val sheetBehavior = BottomSheetBehavior<FrameLayout>()
    private var sheetBinding: ViewDataBinding? = null
    private var closeListener: CloseButtonClickListener? = null


    /** A BottomSheetBehavior state; the sheet starts hidden. */
    var bottomSheetState: Int = BottomSheetBehavior.STATE_HIDDEN
        set(value) {
            if (field == value) return
            field = value
            if (value != BottomSheetBehavior.STATE_DRAGGING && value != BottomSheetBehavior.STATE_SETTLING) {
                sheetBehavior.state = value
            }
        }

    /** Called when the user moves the sheet to another state. */
    var bottomSheetStateListener: (() -> Unit)? = null

    /** The model of the result sheet's layout; null empties the sheet. */
    var bottomSheetViewModel: Any? = null
        set(value) {
            field = value
            if (value == null) {
                sheetBinding?.unbind()
                sheetBinding = null
                bottomSheet.removeAllViews()
            } else {
                val binding = sheetBinding ?: DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context), R.layout.view_controller_qr_result, bottomSheet, true
                ).also { sheetBinding = it }
                // 134 is the viewModel variable of the result layout's binding.
                binding.setVariable(134, value)
            }
        }

    init {
        addView(preview, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(scanLine, LayoutParams(MATCH_PARENT, MATCH_PARENT))

        flashToggle.setOnClickListener {
            preview.toggleTorch()
            if (preview.isTorchEnabled) flashToggle.show() else flashToggle.hide()
        }
        addView(flashToggle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.START
            setMargins(dpToPx(16), 0, 0, dpToPx(32))
        })

        closeButton.iconRes = R.drawable.ic_cross_white
        closeButton.visibility = View.GONE
        closeButton.setOnClickListener { closeListener?.onCloseButtonClick() }
        addView(closeButton, LayoutParams(dpToPx(52), dpToPx(52)).apply {
            gravity = Gravity.TOP or Gravity.END
            setMargins(0, dpToPx(24), dpToPx(8), 0)
        })

        progress.isIndeterminate = true
        progress.visibility = View.GONE
        addView(progress, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER })

        sheetBehavior.isHideable = true
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING) return
                if (bottomSheetState != newState) {
                    bottomSheetState = newState
                    bottomSheetStateListener?.invoke()
                }
            }

            override fun onSlide(sheet: View, slideOffset: Float) = Unit
        })
        addView(bottomSheet, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { behavior = sheetBehavior })
    }

    fun setResultHandler(handler: ResultHandler?) {
        preview.resultHandler = handler
    }

    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setCloseButtonEnabled(enabled: Boolean) {
        closeButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setOnCloseButtonClickListener(listener: CloseButtonClickListener?) {
        closeListener = listener
    }

    /** Starts the camera and reads codes; runSynchronously re-applies the chosen lens at once. */
    fun startScanning(runSynchronously: Boolean) {
        preview.start(runSynchronously)
        resumeScanLine()
    }

    fun stopScanning() {
        preview.stop()
        // The line's animation has its values only once measured.
        if (scanLine.isLaidOut) scanLine.pause()
    }

    /** Reads codes again after a result was handed on (the preview reads one code at a time). */
    fun startPreview() {
        preview.attachCallback()
        resumeScanLine()
    }

    private fun resumeScanLine() {
        if (scanLine.isLaidOut) scanLine.resume()
    }

    /** The starting lens, no zoom, torch off. */
    fun resetControls() {
        preview.resetZoomAndLens()
        flashToggle.reset()
    }
}
