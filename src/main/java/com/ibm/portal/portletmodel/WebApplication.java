package com.ibm.portal.portletmodel;

import com.ibm.portal.Identifiable;

/**
 * The web application container.
 * 
 * 
 */
public interface WebApplication extends Identifiable {
  /**
   * @return the name of the context root.
   */
  public String getContextRoot();
}
