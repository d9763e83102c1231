package com.ibm.wps.portletmodel.propertybroker;

import java.util.Collection;

/**
 * Internal interface.<br>
 * Extension to {@link ActionProvider} interface to reset the supported communication actions.
 */
public interface ResettableActionProvider extends ActionProvider, ResettableCommunicationEndpointProvider {

  /**
   * Sets the collection of communication actions.
   * 
   * @param actions Collection of communication actions
   */
  public void reset(Collection actions);
}
