package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.state.exceptions.StateException;

/**
 * Wraps a StateException into an IOException.
 * 
 * @see com.ibm.portal.state.exceptions.StateException
 */

public class StateIOException extends LocalizedIOException {
	
	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 615L;

	private final StateException cause;

  /**
   * Creates a new StateIOException.
   *
   * @param cause The StateException.
   */
  public StateIOException(final StateException cause) {
		super(cause);
		this.cause = cause;
	}
    
  /**
   * Creates a new StateIOException.
   *
   * @param status the status code to be used.
   * @param cause the StateException.
   */
  public StateIOException(int status, final StateException cause) {
	// The status precedes the cause, the same order as the other LocalizedIOException wrappers.
	super(status, cause);
    this.cause = cause;
  }

  
  @Override
  public StateException getCause() {
    return cause;
  }
}
