/*
 * Forwards a loading flag to LoadingView.setLoading as a top-level function, callable from Java.
 */
@file:JvmName("LoadingViewKt")

package kz.velreno.ui.widget.loadingview

fun setLoading(loadingView: LoadingView, loading: Boolean) {
    loadingView.setLoading(loading)
}
