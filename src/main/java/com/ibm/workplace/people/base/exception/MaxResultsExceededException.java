package com.ibm.workplace.people.base.exception;

/**
 * Exception raised when a search results in the exceeding of a max results.
 * 
 * @ibm-api
 */
public class MaxResultsExceededException extends PeopleException {
  /**
   * Constructor.
   */
  public MaxResultsExceededException() {
    // No message or cause is carried; the type alone signals the condition.
    super();
  }
}
