/*
 * Unchecked exception that carries a numeric status code alongside its message.
 */
package kz.velreno.data.api.exception;

public class Api500Exception extends RuntimeException {

	public final int statusCode;

	public Api500Exception(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}
}
