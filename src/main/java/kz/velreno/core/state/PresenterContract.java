/*
 * Declares the lifecycle callbacks and model attachment a presenter implements.
 */
package kz.velreno.core.state;

@Deprecated
public interface PresenterContract<V> {

    void attach(V model);

    void onBind();

    void onStart();

    void onReady();

    void onStop();

    void onDestroy();

    boolean isAttached();

}
