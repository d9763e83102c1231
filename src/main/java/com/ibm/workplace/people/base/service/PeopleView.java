package com.ibm.workplace.people.base.service;

import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.workplace.people.base.exception.MaxResultsExceededException;
import com.ibm.workplace.people.base.exception.PeopleException;

/**
 * Read interface for retrieving People and Groups from the people infrastructure.
 * 
 * @ibm-api
 */
public interface PeopleView {
  /**
   * Returns the set of People and Groups from the underlying People Infrastructure. Only a limited number will be
   * returned, controlled by the max parameter. If there are more matches to the search than max, then an exception
   * will be thrown.
   * 
   * @param searchString
   *          the string to use in the search
   * @param peopleTypeToSearch
   *          the type of entity to search for
   * @param searchAttributes
   *          a list of String attributes to search on
   * @param returnAttributes
   *          a list of String attributes of people entites to return
   * @param max
   *          the max size
   * @param timeLimit
   *          the time limit
   * @return the member set
   * @throws PeopleException
   *           if problem occurs during search
   * @throws UnsupportedOperationException
   *           if the requested search is not supported
   * @throws MaxResultsExceededException
   *           if number of matches exceed max.
   */
  public MemberSet search(java.lang.String searchString, java.lang.String peopleTypeToSearch,
      StringSet searchAttributes, StringSet returnAttributes, int max, int timeLimit)
      throws PeopleException, MaxResultsExceededException, UnsupportedOperationException;

}
