/*
 * Carries only the failure message, with serialVersionUID fixed for serialization.
 */
package com.calvovio.error;

/**
 * A reply from the API that reports a failure.
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}
}
