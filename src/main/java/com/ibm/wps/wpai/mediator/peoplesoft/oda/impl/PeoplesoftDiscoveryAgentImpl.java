/*
 * Lists the PeopleSoft component interfaces available through a connection, and hands out one
 * discovery agent per component interface name. The list comes from the WPS_CI_LIST component
 * interface: its Find method is called and the BCNAME property of each result is collected. Both
 * the name list and the per-name agents are cached in this instance, so the connection is opened
 * only on the first successful listing.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftCollection;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
* Client side implementation of DiscoveryAgent.
*/
public class PeoplesoftDiscoveryAgentImpl extends ConnectedAgentImpl implements PeoplesoftDiscoveryAgent
{
   /**
    * List of ComponentInterface names.
    */
   private TreeSet ciList;
   
   /**
    * Map of CIDiscoveryAgents.
    */
   private Map ciMap = new HashMap(); 
    
   /** 
    * Construct a PeoplesoftDiscoveryAgent.
    */
   PeoplesoftDiscoveryAgentImpl(PSConnectionFactory connFactory, String user, String password)
   {
      super(connFactory, user, password);
   }
         
   /**
    * Get the list of available Component Interfaces.
    * @throws MediatorException 
    */
   public TreeSet getComponentInterfaces() throws MediatorException 
   {
      IObject ciListCompIntfc;
      IObject foundObj;
      TreeSet retval = null;
      
      // After one successful call, the cached set is returned without connecting again.
      if (ciList != null) return ciList;
      
      // Retrieve CI info
      try {
          openConnection();
          
          // A missing WPS_XLATTABLE_VW is only logged; the listing goes on without it.
          IObject xt = (IObject)session.getCompIntfc("WPS_XLATTABLE_VW");
          if (xt == null)
              System.err.println("WPS_XLATTABLE_VW component interface was not found!");
          
          ciListCompIntfc = (IObject)session.getCompIntfc("WPS_CI_LIST");
          if (ciListCompIntfc == null) {
              System.err.println("WPS_CI_LIST not found");
              // Returning null here skips the caching below, so the next call connects and tries
              // again. The finally block still closes the connection.
              return null;
          }
          
          foundObj = (IObject) ciListCompIntfc.invokeMethod("Find", new Object[] {});
          
          PeoplesoftCollection col = new PeoplesoftCollection(foundObj);
          long count = col.getCount();
          System.out.println("CI count: " + count);
          
          // A TreeSet keeps the names sorted and drops duplicates: results A, C, A give the set
          // [A, C].
          retval = new TreeSet();
          for (long i=0; i<count; i++) {
              IObject o = col.getItem(i);
              retval.add(o.getProperty("BCNAME"));
          }
      }
      catch (JOAException e) {
          System.err.println("getComponentInterfaces exception: " + e.getMessage());
          throw new MediatorException("PeopleSoft exception.", e);
      }
      finally {
          // Runs on every exit path, including the early null return and the rethrown
          // JOAException.
          closeConnection();
      }
      
      // The same set instance is returned on later calls, so changes a caller makes to it show up
      // in the cache.
      ciList = retval;
      return ciList;
   }
      
   /**
    * @see com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgent#getCompInterfaceDiscoveryAgent(String)
    */
   public CompInterfaceDiscoveryAgent getCompInterfaceDiscoveryAgent(String compIntfName) throws MediatorException
   {
       // Agents are created lazily and kept per name, so repeated lookups of one name return the
       // same agent. The connection settings are inherited from ConnectedAgentImpl.
       CompInterfaceDiscoveryAgent retval = (CompInterfaceDiscoveryAgent)ciMap.get(compIntfName);
       if (retval == null) {
          retval = new CompInterfaceDiscoveryAgentImpl(connFactory, user, password, compIntfName);
          ciMap.put(compIntfName, retval);
       }
       return retval;
   }
}
