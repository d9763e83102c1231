package com.ibm.ws.rest.services.filter;

/**
 * Thrown when a filter expression of a REST query cannot be parsed.
 */
public class QueryFilterException extends Exception {

	private static final long serialVersionUID = 1L;

	public QueryFilterException(final String message) {
		super(message);
	}
}
