/*
 * Supplies ErrorReporter from AppModule. The module receives a Lazy wrapper around the
 * AnalyticsLogger provider instead of a resolved logger.
 */
package kz.velreno.di.providers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.analytics.core.AnalyticsLogger;

public final class ErrorReporterFactory implements Factory<ErrorReporter> {
    private final AppModule module;
    private final Provider<AnalyticsLogger> analyticsLoggerProvider;

    public ErrorReporterFactory(AppModule module, Provider<AnalyticsLogger> analyticsLoggerProvider) {
        this.module = module;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    public static ErrorReporterFactory create(AppModule module, Provider<AnalyticsLogger> analyticsLoggerProvider) {
        return new ErrorReporterFactory(module, analyticsLoggerProvider);
    }

    /**
     * Callers of this static form pass a Lazy, not a logger; get() builds one with
     * DoubleCheck.lazy.
     */
    public static ErrorReporter provideErrorReporter(AppModule instance, Lazy<AnalyticsLogger> analyticsLoggerProvider) {
        return Preconditions.checkNotNull(instance.provideErrorReporter(analyticsLoggerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ErrorReporter get() {
        // DoubleCheck.lazy resolves the logger on the first get() on the Lazy and returns that
        // same logger afterwards, so creating the reporter does not force the logger to exist.
        return provideErrorReporter(this.module, DoubleCheck.lazy(this.analyticsLoggerProvider));
    }
}
