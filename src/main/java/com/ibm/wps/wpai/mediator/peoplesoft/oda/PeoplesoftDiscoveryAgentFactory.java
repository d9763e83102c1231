package com.ibm.wps.wpai.mediator.peoplesoft.oda;

import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.impl.PeoplesoftDiscoveryAgentFactoryImpl;

public interface PeoplesoftDiscoveryAgentFactory {


   /**
    * Shared singleton, created from the impl class when this interface is first initialized; every
    * caller gets the same factory.
    */
   public static final PeoplesoftDiscoveryAgentFactory INSTANCE = PeoplesoftDiscoveryAgentFactoryImpl.getInstance();

   /**
    * The overloads differ only in how the PeopleSoft connection is described: URL form, explicit
    * host, port and domain, or an existing connection factory.
    */
   public PeoplesoftDiscoveryAgent createDiscoveryAgent(String url, String appServer, String security) 
      throws com.ibm.wps.mediator.ConnectionException;
   
   public PeoplesoftDiscoveryAgent createDiscoveryAgent(String user, String password, String appServerHost, String appServerPort, String appServerDomain)
          throws com.ibm.wps.mediator.ConnectionException;
   
   public PeoplesoftDiscoveryAgent createDiscoveryAgent(PSConnectionFactory psConFactory, String user, String password)
          throws com.ibm.wps.mediator.ConnectionException;

   // A generic factory method for creating discover agents which doesn't require knowledge of a mediator type.
   public PeoplesoftDiscoveryAgent createDiscoveryAgent(java.util.Properties creationProps)
          throws com.ibm.wps.mediator.ConnectionException;

   // A generic factory method for returning information about the type of connection properties required and supported.
   public com.ibm.wps.mediator.ConnectionPropertyInfo[] getConnectionPropertyInfo();   
   
}
