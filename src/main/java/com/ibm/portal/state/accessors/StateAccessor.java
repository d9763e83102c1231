package com.ibm.portal.state.accessors;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;

import javax.servlet.http.HttpServletRequest;

/**
 * The <code>StateAccessor</code> is an object that lets you gain read-only
 * access to the <code>StateHolder</code> instances associated with incoming requests.
 */
public interface StateAccessor extends Accessor {
  
  /**
   * Gets the <code>StateHolder</code> instance associated with the passed request.
   *
   * @param request the request whose state is looked up
   * @return <code>StateHolder</code>
   * @throws StateNotInRequestException if no state is associated with the request
   */
  public StateHolder getStateHolder(
    HttpServletRequest request)
     throws StateNotInRequestException;

}
