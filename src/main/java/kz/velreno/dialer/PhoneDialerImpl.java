/*
 * Opens the system dialer, which shows the number without placing the call. The number is passed
 * through StringExtensionsKt.extractDigits, and then EmailValidator.isKazakhPhone chooses between
 * a tel:+ and a tel: URI. Nothing happens for a null number or when no app can handle the dial
 * intent.
 */
package kz.velreno.dialer;

import android.content.Intent;
import android.net.Uri;

import kz.velreno.common.extensions.StringExtensionsKt;
import kz.velreno.cookie.EmailValidator;
import kz.velreno.base.BaseActivity;

public class PhoneDialerImpl implements PhoneDialer {

    /**
     * Used both to check for a dialer app and to start it; this object holds the activity for its
     * own lifetime.
     */
    private BaseActivity activity;

    public PhoneDialerImpl(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dial(String phoneNumber) {
        if (phoneNumber != null) {
            phoneNumber = StringExtensionsKt.extractDigits(phoneNumber);
            Uri uri;
            // Numbers accepted by the validator are dialed with a leading plus
            if (EmailValidator.isKazakhPhone(phoneNumber)) {
                uri = Uri.parse("tel:+" + phoneNumber);
            } else {
                uri = Uri.parse("tel:" + phoneNumber);
            }
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // resolveActivity returns null when no app handles ACTION_DIAL; skipping startActivity
            // then avoids ActivityNotFoundException.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }
}
