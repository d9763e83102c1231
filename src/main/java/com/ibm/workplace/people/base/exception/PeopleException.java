package com.ibm.workplace.people.base.exception;

/**
 * Base Exception class for errors raised during operations on the the people infrastructure classes.
 * 
 * @ibm-api
 */
public class PeopleException extends Exception {
  /**
   * Constructor.
   */
  public PeopleException() {
    // Extends Exception directly, and this class declares no constructor that takes a cause.
    super();
  }

  /**
   * Constructor.
   * 
   * @param msg
   *          the msg
   */
  public PeopleException(String msg) {
    super(msg);
  }
}
