/*
 * Keeps session values in a key-value store under fixed keys: tokens, the selected role,
 * registration, password-reset and notification flags, and a test environment choice. Only the
 * access token is read once in the constructor and then served from a field. Every other getter
 * reads the store on each call. A logout callback registered in the constructor writes the reset
 * values through the same setters.
 */
package kz.velreno.preferences;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

public class SessionManager {
    private KeyValueStore preferences;

    /**
     * Cached access token; only the constructor and setAccessToken assign it, and setAccessToken
     * also writes it to the store.
     */
    private String accessToken;

    public SessionManager(KeyValueStore preferences, LogoutObserver logoutObserver) {
        this.preferences = preferences;
        accessToken = preferences.getString("VELRENO_ACCESS_TOKEN", null);

        // Reset the session state when the user logs out
        logoutObserver.observeLogout(() -> {
            setAccessToken(null);
            setTempAccessToken(null);
            setRegistrationCompleted(false);
            setSelectedRole(null);
            setNotificationsEnabled(true);
        });
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Synchronized on this instance, like setRefreshToken, so reads and writes of the refresh
     * token on one manager do not run at once.
     */
    public synchronized String getRefreshToken() {
        return preferences.getString("VELRENO_REFRESH_TOKEN", null);
    }

    /**
     * The role is stored as decimal text; a missing or unparsable value gives 0, e.g. "3" gives 3
     * and "x" gives 0.
     */
    public int getSelectedRole() {
        String role = preferences.getString("VELRENO_SELECTED_ROLE", null);
        if (role == null) {
            return 0;
        }
        try {
            return Integer.parseInt(role);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getTempAccessToken() {
        return preferences.getString("VELRENO_TEMP_ACCESS_TOKEN", null);
    }

    public String getTestSelectedEnvironment() {
        return preferences.getString("VELRENO_TEST_SELECTED_ENVIRONMENT", null);
    }

    public boolean isNotificationsEnabled() {
        return preferences.getBoolean("VELRENO_NOTIFICATIONS_ENABLED", true);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        preferences.putString("VELRENO_ACCESS_TOKEN", accessToken, false);
    }

    public void setFirebaseRegistrationToken(String token) {
        preferences.putString("VELRENO_FIREBASE_REGISTRATION_TOKEN", token, false);
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        preferences.putBoolean("VELRENO_NOTIFICATIONS_ENABLED", notificationsEnabled, false);

        // Disabling notifications also clears the stored registration token; enabling them leaves
        // it unchanged.
        if (!notificationsEnabled) {
            setFirebaseRegistrationToken(null);
        }
    }

    public synchronized void setRefreshToken(String refreshToken) {
        preferences.putString("VELRENO_REFRESH_TOKEN", refreshToken, false);
    }

    public void setRegistrationCompleted(boolean registrationCompleted) {
        preferences.putBoolean("VELRENO_REGISTRATION_COMPLETED", registrationCompleted, false);
    }

    public void setResettingPassword(boolean isResettingPassword) {
        preferences.putBoolean("VELRENO_RESETTING_PASSWORD", isResettingPassword, false);
    }

    public void setSelectedRole(Integer selectedRole) {
        // The Integer is stored as its toString text, which getSelectedRole parses back; null is
        // passed through as null.
        preferences.putString("VELRENO_SELECTED_ROLE", selectedRole == null ? null : selectedRole.toString(), false);
    }

    public void setTempAccessToken(String tempAccessToken) {
        preferences.putString("VELRENO_TEMP_ACCESS_TOKEN", tempAccessToken, false);
    }

    public void setTestSelectedEnvironment(String testSelectedEnvironment) {
        preferences.putString("VELRENO_TEST_SELECTED_ENVIRONMENT", testSelectedEnvironment, true);
    }
}
