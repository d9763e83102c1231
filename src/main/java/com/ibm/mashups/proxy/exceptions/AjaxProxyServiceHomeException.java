package com.ibm.mashups.proxy.exceptions;

/**
 * This class represents the generic AjaxProxyServiceHomes exceptions.
 */
public class AjaxProxyServiceHomeException extends Exception {

	/**
	 * Constructor that adds a "reason" message to an AjaxProxyServiceHome Exception.
	 *
	 * @param msg the reason why this error is being thrown.
	 */
	public AjaxProxyServiceHomeException (String msg) {
		super (msg);
	}

    /**
     * Constructor that chains the throwable associated with
     * the root cause of this exception.
     *
     * @param rootCause is the throwable associated with the
     *  cause of this exception.
     */
    public AjaxProxyServiceHomeException(Throwable rootCause) {
        // Exception(Throwable) takes the cause's toString() as the message;
        // getAjaxProxyService(Context) throws this type wrapping an
        // AjaxProxyConfigurationException, so callers handle only this one checked type.
        super(rootCause);
    }

    /**
     * Constructor that adds a reason message to an AjaxProxyServiceHome
     * Exception, and that chains an exception cause.
     *
     * @param msg the reason why this error is being thrown.
     * @param cause the cause of the error.
     */
    public AjaxProxyServiceHomeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
