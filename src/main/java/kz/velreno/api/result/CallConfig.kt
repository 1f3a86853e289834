/*
 * Bundles a Single emitting a Result with optional callbacks for loading visibility, the value,
 * success, failure and completion, plus two Boolean-returning hooks for exceptions and API
 * failures.
 */
package kz.velreno.api.result

import io.reactivex.Single
import kz.velreno.ui.base.contract.VisibilityListener

data class CallConfig<T>(
        val source: Single<out Result<T>>,
        val loadingVariable: VisibilityListener? = null,
        val onResult: ((T) -> Unit)? = null,
        val onOptionalResult: ((T?) -> Unit)? = null,
        val onSuccess: (() -> Unit)? = null,
        val onFailure: ((message: String?) -> Unit)? = null,
        val onComplete: (() -> Unit)? = null,
        val handleException: ((Throwable) -> Boolean)? = null,
        val handleApiError: ((Failure<T?>) -> Boolean)? = null
)
