/*
 * Checks what ErrorReporterImpl turns each report into by handing it a logger that only records
 * what it receives. Each test makes one report call and then reads the recorded event names and
 * bundles. A server error gives one event whose message joins the code and the text. A
 * UserGeneratedException gives an event of type user with its own message, and one with a null
 * message gives no event.
 */
package kz.velreno.analytics.error;

import kz.velreno.AppTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import kz.velreno.analytics.core.AnalyticsLogger;
import kz.velreno.common.exception.UserGeneratedException;

/**
 * The error reporter as the request executor uses it: each report becomes an app_error analytics event with its
 * type and message.
 */
@RunWith(AppTestRunner.class)
public class ErrorReporterImplTest {

    /** Keeps the events the reporter hands to the analytics logger. */
    private static class RecordingLogger implements AnalyticsLogger {
        /**
         * logEvent adds to both lists at once, so index i in names and in bundles belongs to the
         * same event.
         */
        final List<String> names = new ArrayList<>();
        final List<Bundle> bundles = new ArrayList<>();

        @Override
        public void startObserving() {
        }

        @Override
        public void logEvent(String eventName, Bundle bundle) {
            names.add(eventName);
            bundles.add(bundle);
        }
    }

    private final RecordingLogger logger = new RecordingLogger();
    /**
     * The reporter gets a lambda that returns this test's recorder; JUnit makes a new instance for
     * each test method, so every test starts with empty lists.
     */
    private final ErrorReporter reporter = new ErrorReporterImpl(() -> logger);

    @Test
    public void serverErrorIsLoggedWithItsCodeAndMessage() {
        reporter.reportServerError(503, "Service unavailable");

        assertEquals(List.of("app_error"), logger.names);
        assertEquals("server", logger.bundles.get(0).getString("type"));
        assertEquals("SERVER ERROR (503): Service unavailable", logger.bundles.get(0).getString("message"));
    }

    @Test
    public void exceptionTheUserCausedIsLoggedAsUserErrorOnly() {
        reporter.reportException(new UserGeneratedException("Wrong SMS code"));

        // A size of 1 rules out any second event for the same exception besides the user one.
        assertEquals(1, logger.names.size());
        assertEquals("user", logger.bundles.get(0).getString("type"));
        assertEquals("Wrong SMS code", logger.bundles.get(0).getString("message"));
    }

    @Test
    public void userErrorWithoutMessageLogsNoEvent() {
        // The edge case here is a null message, which must produce no event at all rather than one
        // with an empty message.
        reporter.reportException(new UserGeneratedException(null));

        assertTrue(logger.names.isEmpty());
    }
}
