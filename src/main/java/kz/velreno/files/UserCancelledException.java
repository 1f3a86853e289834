/*
 * Raised when a gallery result comes back not OK; carries a fixed English message.
 */
package kz.velreno.files;

import kz.velreno.common.exception.UserGeneratedException;

class UserCancelledException extends UserGeneratedException {
    UserCancelledException() {
        super("File selection cancelled by user.");
    }
}
