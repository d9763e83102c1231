package com.ibm.portal.auth;

import com.ibm.portal.security.SecurityFilterConfig;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This interface should be implemented by all classes that want to make decisions
 * about incoming requests in a security filter.
 * 
 */
public interface DecisionMaker
{
  /**
   * Called to make the decision for an incoming request.
   * 
   * @param request servlet request
   * @param response servlet response
   * @return boolean the decision made for this request
   */
  public boolean process( HttpServletRequest request, HttpServletResponse response );
  
  /**
   * Called to initialize this DecisionMaker.
   * @param config contains information required for this DecisionMaker to figure out what to do upon
   *               an incoming request
   */
  public void init(SecurityFilterConfig config);
}
