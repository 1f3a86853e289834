/*
 * Copies or maps lists into new mutable lists, leaving the source untouched; the elements
 * themselves are shared, not copied.
 */
package kz.velreno.common.extensions

fun <T> List<T>.cloneList(): List<T> {
    val list = ArrayList<T>(size)
    forEach {
        list.add(it)
    }
    return list
}

fun <T> List<T>.cloneMutable(): MutableList<T> {
    val list = ArrayList<T>(size)
    forEach {
        list.add(it)
    }
    return list
}

fun <T, R> List<T>.mapMutable(transform: (T) -> R): MutableList<R> {
    val list = mutableListOf<R>()
    forEach {
        list.add(transform.invoke(it))
    }
    return list
}

/**
 * Null results are dropped, so the output can be shorter than the input.
 */
fun <T, R : Any> List<T>.mapNotNullMutable(transform: (T) -> R?): MutableList<R> {
    val list = mutableListOf<R>()
    forEach {
        transform.invoke(it)?.let { list.add(it) }
    }
    return list
}

/**
 * Null or empty input leaves this list empty.
 */
fun <T> MutableList<T>.replaceElements(elements: List<T>?) {
    clear()
    if (!elements.isNullOrEmpty()) {
        addAll(elements)
    }
}
