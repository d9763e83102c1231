package com.ibm.websphere.query.base;

import java.io.Serializable;

/** the class of queries exception */
public class QueryException extends Exception implements Serializable {

	/**
	 * Codes returned by getExceptionId. 0 is also the id when none is given.
	 */
	public final static int UNKNOWN_ERROR = 0;
	public final static int OPERATOR_NOT_SUPPORTED = 1;
	public final static int FUNCTION_NOT_SUPPORTED = 2;
	public final static int DATATYPE_NOT_SUPPORTED = 3;
	public final static int QUERYTYPE_NOT_SUPPORTED = 4;
	public final static int MULTI_VALUE_ERROR = 5;

	/**
	 * Stays UNKNOWN_ERROR unless the (message, id) constructor or setExceptionId sets it. Neither
	 * checks the range.
	 */
	protected int exceptionId = 0;

	/** constructor for the queries exception class */
	public QueryException() {
		super();
	}

	public QueryException(Throwable cause) {
		super(cause);
	}

	/** constructor for the queries exception class */
	public QueryException(String s) {
		super(s);
	}

	public QueryException(String message, int id) {
		super(message);
		this.exceptionId = id;
	}

	/**
	 * get the exception Id. Exception Id is one of OPERATOR_NOT_SUPPORTED,
	 * FUNCTION_NOT_SUPPORTED ...
	 */

	public int getExceptionId() {
		return exceptionId;
	}

	/** set the exception Id */

	public void setExceptionId(int exceptionId) {
		this.exceptionId = exceptionId;
	}
}
// end QueryException.java
