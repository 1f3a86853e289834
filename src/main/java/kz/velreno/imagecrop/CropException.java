/*
 * Unchecked exception for crop failures, carrying UCrop's error text or a resource message.
 */
package kz.velreno.imagecrop;

class CropException extends RuntimeException {
    CropException(String message) {
        super(message);
    }
}
