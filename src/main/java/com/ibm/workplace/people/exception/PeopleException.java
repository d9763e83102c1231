package com.ibm.workplace.people.exception;

import com.ibm.workplace.util.exception.ProductException;

/**
 * Exception for problems in the Base People component.
 * 
 * @ibm-api
 */
public class PeopleException extends ProductException {
  /**
   * Constructor.
   */
  public PeopleException() {
    super();
  }

  /**
   * Constructor.
   * 
   * @param msg the msg
   */
  public PeopleException(String msg) {
    super(msg);
  }

  /**
   * Constructor.
   * 
   * @param wrappedThrowable
   */
  public PeopleException(Throwable wrappedThrowable) {
    // Same simple name as base.exception.PeopleException, but this one extends ProductException
    // and accepts a cause; imports must choose the intended class.
    super(wrappedThrowable);
  }
}
