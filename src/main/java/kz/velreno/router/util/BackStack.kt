/*
 * Last-in-first-out stack of controllers over an ArrayDeque: push puts an entry at the head, peek
 * and pop return null when the stack is empty, and iteration runs from newest to oldest.
 */
package kz.velreno.router.util

import java.util.ArrayDeque
import kz.velreno.router.controller.BaseController
import kz.velreno.router.graph.route.Route

class BackStack : Iterable<BaseController<out Route>> {
    private val stack = ArrayDeque<BaseController<out Route>>()


    val size: Int
        get() = stack.size


    fun peek() = if (!stack.isEmpty()) stack.first else null


    fun pop() = if (!stack.isEmpty()) stack.pop() else null


    fun push(location: BaseController<out Route>) {
        stack.push(location)
    }


    fun isEmpty() = stack.isEmpty()

    override fun iterator() = stack.iterator()
}
