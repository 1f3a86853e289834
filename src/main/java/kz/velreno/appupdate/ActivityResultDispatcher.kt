/*
 * Queues activity results and hands them to reactive subscribers that wait on a request code.
 * enqueueResult only stores a result. Results reach subscribers when dispatchResults drains the
 * queue, in the order they were added. A PublishProcessor does not replay, so a result is lost to
 * anyone who subscribes after its dispatch.
 */
package kz.velreno.appupdate

import android.app.Activity
import android.content.Intent
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import java.util.LinkedList

class ActivityResultDispatcher {

    data class ActivityResult(
        private val requestCode: Int,
        private val resultCode: Int,
        private val intentData: Intent?
    ) {
        fun getResultCodeValue() = resultCode
        fun getIntentDataValue() = intentData
        fun getIntentData(): Intent? = intentData
        fun getRequestCode(): Int = requestCode
        fun getResultCode(): Int = resultCode
        fun isResultOk(): Boolean = resultCode == Activity.RESULT_OK
    }

    private val resultProcessor: PublishProcessor<ActivityResult> = PublishProcessor.create()
    private val resultsQueue = LinkedList<ActivityResult>()

    fun enqueueResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        resultsQueue.add(ActivityResult(requestCode, resultCode, intent))
    }

    /**
     * Emits the first dispatched result with a matching request code. It errors only if the
     * processor completes, and no code here completes it.
     */
    fun awaitResult(requestCode: Int): Single<ActivityResult> =
        resultProcessor
            .filter { it.getRequestCode() == requestCode }
            .firstOrError()

    fun dispatchResults() {
        val it = resultsQueue.iterator()
        while (it.hasNext()) {
            resultProcessor.onNext(it.next())
            // Removing each entry as it is published means a later dispatch never sends it again.
            it.remove()
        }
    }
}
