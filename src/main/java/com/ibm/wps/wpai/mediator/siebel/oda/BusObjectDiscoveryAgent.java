package com.ibm.wps.wpai.mediator.siebel.oda;

import com.ibm.wps.mediator.MediatorException;

import java.util.List;

/**
 * An interface that encapsulates discovery and extraction of a Siebel 
 * business object.
 *
 * @see SiebelDiscoveryAgentFactory
 * @see SiebelDiscoveryAgent
 * @see BusCompDiscoveryAgent
 *
 */
public interface BusObjectDiscoveryAgent {

    /**
     * Gets a list of business components in the business object
     * that this agent handles.
     *
     * @return a list of business components for this business object
     * @throws MediatorException
     */
    public List getBusinessComponents() throws MediatorException;

    /**
     * Gets a business component discovery agent for the given business component.
     * @param bcname the name of the business component for which to execute discovery
     * @return a business component discovery agent
     * @throws MediatorException
     */
    public BusCompDiscoveryAgent getBusCompDiscoveryAgent(String bcname) throws MediatorException;

}
