/*
 * Unchecked exception that carries only a message string.
 */
package kz.velreno.common.exception;

public class UserGeneratedException extends RuntimeException {

	public UserGeneratedException(String message) {
		super(message);
	}
}
