package kz.velreno.delegates

class DelegatesManager<T> : com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<T>() {
    
    /**
     * Calls block for each index from 0 up to delegates.size(), in order.
     */
    fun forEachDelegate(block: (delegate: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T>) -> Unit) {
        for (i in 0 until delegates.size()) {
            val delegate = delegates.valueAt(i)
            block(delegate)
        }
    }
    
}
