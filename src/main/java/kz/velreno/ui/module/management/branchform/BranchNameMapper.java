/*
 * RxJava Function that passes the captured Result and the incoming one, cast to Result, to
 * BranchFormPresenter.applyNameResult, then emits the captured Result instead.
 */
package kz.velreno.ui.module.management.branchform;

import io.reactivex.functions.Function;

import kz.velreno.api.result.Result;

public final class BranchNameMapper implements Function {
    public final Result result;

    public BranchNameMapper(Result result) {
        this.result = result;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        Result result = this.result;
        BranchFormPresenter.applyNameResult(result, (Result) obj);
        return result;
    }
}
