/*
 * Abstraction for opening a dialer with a given phone number.
 */
package kz.velreno.dialer;

public interface PhoneDialer {
    void dial(String phoneNumber);
}
