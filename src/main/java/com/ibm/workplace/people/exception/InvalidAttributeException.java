package com.ibm.workplace.people.exception;

/**
 * Thrown when the member manager refuses an attribute of a people request; wraps the member
 * manager's exception.
 */
public class InvalidAttributeException extends PeopleException {
  public InvalidAttributeException(Throwable wrappedThrowable) {
    super(wrappedThrowable);
  }
}
