package com.ibm.wps.wpai.mediator.siebel.oda;

import java.util.List;

/**
 * An interface that encapsulates discovery and extraction of a Siebel 
 * business component.
 *
 * @see SiebelDiscoveryAgentFactory
 * @see SiebelDiscoveryAgent
 * @see BusObjectDiscoveryAgent
 *
 */
public interface BusCompDiscoveryAgent {

    /**
     * Gets a list of extracted Field/Field Info.
     * @return a list of Fields
     */
    public List getFields();

    /**
     * Gets a list of extracted Multi-Value-Links.
     * @return a list of Multi-Value-Links
     */
    public List getMultiValueLinks();

    /**
     * Gets the extracted field info for the given field.
     * @param  name of the field (normally case-sensitive)
     * @return Field info
     */
    public FieldInfo getFieldInfo(String name);

    /**
     * Gets the business component name associated with this agent.
     * @return the business component name for this agent
     */
    public String getName();

    /**
     * Prints out basic information for this extracted business component.
     */
    public void print();
}
