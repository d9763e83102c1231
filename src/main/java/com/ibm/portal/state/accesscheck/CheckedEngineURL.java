package com.ibm.portal.state.accesscheck;

import com.ibm.portal.state.EngineURL;

import java.security.Principal;

/**
 * The class implementing this interface provides methods to enable
 * access checks related to the URL. 
 */
public interface CheckedEngineURL extends EngineURL {

  /**
   * Adds a security check to the URL, consisting of the check to perform and the reference for which the result needs to be checked.
   * 
   * @param check the impact check which have to be performed
   * @param reference the Principal whose impact to other Principals need to checked
   *
   * @see Constants.AccessCheck
   */
  public void setCheck(
    Constants.AccessCheck check,
    Principal reference)
  ;

}
