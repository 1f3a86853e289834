package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for room-rxjava2's RxRoom (the served room-rxjava2 does not fit room-runtime 2.6.1): the two members the
 * generated chat DAOs call. A Flowable query runs once on subscription and again each time Room's InvalidationTracker
 * reports a change to one of its tables; a Single query runs once per subscription.
 */
public final class RxRoom {

    private RxRoom() {
    }

    /**
     * Runs {@code callable} on the database's query executor (its transaction executor when {@code inTransaction}) at
     * subscription and after every change to {@code tableNames}. A null result emits nothing.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        final Scheduler scheduler = Schedulers.from(
                inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        final Maybe<T> query = Maybe.fromCallable(callable);
        return tableChanges(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(change -> query);
    }

    /**
     * Runs {@code callable} once per subscriber; a null result fails the Single.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                T result = callable.call();
                if (result == null) {
                    emitter.tryOnError(new java.util.NoSuchElementException("Query returned empty result set"));
                } else {
                    emitter.onSuccess(result);
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }

    /** One item at subscription, then one per invalidation of the tables, until cancelled. */
    private static Flowable<Object> tableChanges(final RoomDatabase database, final String[] tableNames) {
        final Object change = new Object();
        return Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(change);
                    }
                }
            };
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            }
            if (!emitter.isCancelled()) {
                emitter.onNext(change);
            }
        }, BackpressureStrategy.LATEST);
    }
}
