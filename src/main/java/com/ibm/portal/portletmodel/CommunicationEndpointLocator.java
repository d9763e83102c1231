package com.ibm.portal.portletmodel;

import com.ibm.portal.Locator;

/**
 * Locates the communication endpoint definitions or a sub set thereof
 * 
 */
public interface CommunicationEndpointLocator<E extends Object & CommunicationEndpoint> extends Locator<E> {
  /**
   * Locates an endpoint by its name.
   * 
   * @param name
   *          the name to be located.
   * @return null if not available
   */
  public CommunicationEndpoint findByName(String name);
}
