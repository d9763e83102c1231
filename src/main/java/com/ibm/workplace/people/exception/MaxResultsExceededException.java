package com.ibm.workplace.people.exception;

/**
 * Thrown when a people search finds more members than it may return.
 */
public class MaxResultsExceededException extends PeopleException {
  public MaxResultsExceededException() {
    super();
  }
}
