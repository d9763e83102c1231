package com.ibm.jsw.taglib;

import com.ibm.websphere.exception.DistributedException;

/**
 * Exception thrown by model handlers, carrying the type of error
 * to report (alert or confirm).
 *
 */
public class ModelHandlerException extends DistributedException {
	public static final int ERROR_ALERT = 0;
	public static final int ERROR_CONFIRM = 1;

	/**
	 * Expected to be ERROR_ALERT or ERROR_CONFIRM, though the constructor and setter accept any
	 * int.
	 */
	protected int errorType = ERROR_ALERT;


	/**
	 * The message-only form always reports an alert.
	 */
	public ModelHandlerException(String msg) {
		super(msg);

		this.errorType = ERROR_ALERT;
	}

	public ModelHandlerException(int errorType, String msg) {
		super(msg);

		this.errorType = errorType;
	}

	public int getErrorType() {
		return errorType;
	}

	public void setErrorType(int newErrorType) {
		errorType = newErrorType;
	}
}
