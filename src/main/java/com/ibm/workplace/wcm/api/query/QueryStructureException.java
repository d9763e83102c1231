package com.ibm.workplace.wcm.api.query;

/**
 * An exception class that is thrown when a query is malformed.
 * 
 */
public class QueryStructureException extends RuntimeException {

	/**
	 * Unchecked, so query builders can throw it without declaring it. Only a message is carried,
	 * with no cause.
	 */
	public QueryStructureException(String message) {
		super(message);
	}
}
