package com.ibm.portal.portletmodel;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;

/**
 * A common interface for communication source and target definitions
 * 
 * @see CommunicationSource
 * @see CommunicationTarget
 */
public interface CommunicationEndpoint extends Localized, Identifiable {
  /**
   * Retrieves the event/endpoint definition name
   * 
   * @return the name of the event/endpoint definition, not localized
   */
  public String getName();

  /**
   * Retrieves the data type associated with this definition
   * 
   * @return the data type
   */
  public CommunicationDatatype getDatatype();
}
