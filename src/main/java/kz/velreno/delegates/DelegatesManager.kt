package kz.velreno.delegates

class DelegatesManager<T> : g.b.a.b<T>() {
    
    /**
     * Calls block for each index from 0 up to a.q(), in order.
     */
    fun forEachDelegate(block: (delegate: g.b.a.a<T>) -> Unit) {
        for (i in 0 until a.q()) {
            val delegate = a.r(i)
            block(delegate)
        }
    }
    
}
