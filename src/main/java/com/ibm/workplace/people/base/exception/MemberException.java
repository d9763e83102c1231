package com.ibm.workplace.people.base.exception;

import com.ibm.workplace.util.exception.ServiceException;

/**
 * Base Exception class for errors raised during operations involving members, and for which more specific
 * Exception classes are not appropriate.
 * 
 * @ibm-api
 */
public class MemberException extends ServiceException {
  /**
   * Constructor.
   */
  public MemberException() {
    // Every constructor only forwards to the matching ServiceException constructor, so message and
    // cause handling are exactly those of ServiceException.
    super();
  }

  /**
   * Constructor.
   * 
   * @param msg
   *          the msg
   */
  public MemberException(String msg) {
    super(msg);
  }

  /**
   * Constructor.
   * 
   * @param wrappedThrowable
   *          to wrap
   */
  public MemberException(Throwable wrappedThrowable) {
    super(wrappedThrowable);
  }

  /**
   * Constructor.
   * 
   * @param msg
   *          the msg
   * @param wrappedThrowable
   *          to wrap
   */
  public MemberException(String msg, Throwable wrappedThrowable) {
    super(msg, wrappedThrowable);
  }

}
