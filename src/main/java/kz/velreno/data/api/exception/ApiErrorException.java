/*
 * Unchecked exception with a message and an optional public error-details string.
 */
package kz.velreno.data.api.exception;

public class ApiErrorException extends RuntimeException {
	public String errorDetails;
	public ApiErrorException(String message) {
		super(message);
	}
}
