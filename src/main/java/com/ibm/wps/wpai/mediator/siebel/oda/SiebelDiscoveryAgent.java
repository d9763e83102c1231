package com.ibm.wps.wpai.mediator.siebel.oda;

import com.ibm.wps.mediator.MediatorException;

import java.util.List;

/**
 * An interface that encapsulates discovery and extraction of a Siebel business object.
 *
 * @see SiebelDiscoveryAgentFactory
 * @see BusObjectDiscoveryAgent
 * @see BusCompDiscoveryAgent
 *
 */
public interface SiebelDiscoveryAgent 
{

  /**
   * Gets a list of business objects on the server.
   * 
   * @return a list of all business objects
   * @throws MediatorException
   */
  public List getBusinessObjects() throws MediatorException;

  /**
   * Gets a business object discovery agent for the given business object name.
   * 
   * @param boName name of business object
   * @return a business object discovery agent
   * @throws MediatorException
   */
  public BusObjectDiscoveryAgent
  getBusObjDiscoveryAgent(String boName) throws MediatorException;

}
