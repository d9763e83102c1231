package com.ibm.workplace.people.base.exception;

import com.ibm.workplace.util.exception.ServiceException;

/**
 * Exception class for errors raised during Picker service operations.
 * 
 * @ibm-api
 */
public class PickerServiceException extends ServiceException {
  /**
   * Constructor.
   */
  public PickerServiceException() {
    super();
  }

  /**
   * Constructor.
   * 
   * @param msg
   *          the msg
   */
  public PickerServiceException(String msg) {
    super(msg);
  }

  /**
   * Constructor.
   * 
   * @param wrappedThrowable
   *          to wrap
   */
  public PickerServiceException(Throwable wrappedThrowable) {
    // Forwards to ServiceException as MemberException does; DirectorySearch declares this type for
    // search failures alongside TooManyMatchesException.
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
  public PickerServiceException(String msg, Throwable wrappedThrowable) {
    super(msg, wrappedThrowable);
  }
}
