/*
 * Unchecked exception that the picker throws with a resource-backed failure message.
 */
package kz.velreno.files;

class PickerException extends RuntimeException {
    PickerException(String message) {
        super(message);
    }
}
