/*
 * Returns the component interfaces as a sorted TreeSet, and a discovery agent for one named
 * interface.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda;

import com.ibm.wps.mediator.MediatorException;

import java.util.TreeSet;

public interface PeoplesoftDiscoveryAgent {
   
   public TreeSet getComponentInterfaces() throws MediatorException;
   
   public CompInterfaceDiscoveryAgent getCompInterfaceDiscoveryAgent( String ciName) throws MediatorException;
    
}
