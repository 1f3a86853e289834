package kz.velreno.common.util

import kz.velreno.util.ValueHolder

/**
 * The holder the repositories wrap a possibly missing value in; the same class as [ValueHolder].
 */
typealias Optional<T> = ValueHolder<T>
