/*
 * RxJava Function that passes the captured Result and the incoming one, cast to Result, to
 * BranchFormPresenter.applySaveResult, then emits the captured Result instead.
 */
package kz.velreno.ui.module.management.branchform;

import io.reactivex.functions.Function;

import kz.velreno.api.result.Result;

public final class BranchSaveMapper implements Function {
    public final Result result;

    public BranchSaveMapper(Result result) {
        this.result = result;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        Result result = this.result;
        BranchFormPresenter.applySaveResult(result, (Result) obj);
        return result;
    }
}
