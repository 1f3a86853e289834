/*
 * RxJava function that ignores its input and returns the result it was built with, so a chain
 * keeps an earlier result.
 */
package kz.velreno.ui.module.erc.checkaccount

import io.reactivex.functions.Function
import kz.velreno.api.result.Result
import kz.velreno.data.entity.erc.ErcAccount

internal class ResultPassthrough(private val result: Result<ErcAccount>) : Function<Result<out Any>, Result<ErcAccount>> {
    @Throws(Exception::class)
    override fun apply(t: Result<out Any>) = result
}
