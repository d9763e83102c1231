package com.ibm.wps.portlets.eip;

/**
 * Base exception class for all EIP related exceptions.
 * It carries an error code, optional data belonging to the error,
 * and optionally a message.
 */
public class EIPException extends Exception {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-B88, (C) Copyright Acme Software 2001, 2002 - All Rights reserved.";
    
	/**
	 * errorCode holds one of the ERROR_* constants. errorData holds the stylesheet path or XML URL
	 * involved.
	 */
	private String errorCode;
	private String errorData;
    
	/**
	 * @return Returns the errorCode.
	 */
	public String getErrorCode() {
		return errorCode;
	}
	/**
	 * @return Returns the errorData.
	 */
	public String getErrorData() {
		return errorData;
	}
	/**
	 * Creates a new EIPException instance.
	 */
	public EIPException( String errorCode, String data, String defaultMessage ){
		// defaultMessage becomes getMessage(); the transformer reuses the underlying exception's
		// message here.
		super( defaultMessage );
		this.errorCode = errorCode;
		this.errorData = data;
	}
	/**
	 * Creates a new EIPException instance.
	 */
	public EIPException( String errorCode ){
		super();
		this.errorCode = errorCode;
	}
	/**
	 * Creates a new EIPException instance.
	 */
	public EIPException( String errorCode, String errorData ){
		// No message is set, so getMessage() returns null. Callers display the error via the code
		// and data.
		super();
		this.errorCode = errorCode;
		this.errorData = errorData;
	}
}
