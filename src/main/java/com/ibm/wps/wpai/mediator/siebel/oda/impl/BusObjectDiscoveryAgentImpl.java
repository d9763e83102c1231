/*
 * Lists the business components of one Siebel business object and hands out a discovery agent for
 * each of them. getBusinessComponents opens a connection and queries the repository for records
 * whose parent name is this object's name. It collects the component names, then releases the
 * repository objects and closes the connection in a finally block. The list is cached so that
 * later calls skip the query. getBusCompDiscoveryAgent builds a BusCompDiscoveryAgentImpl the
 * first time a component name is requested and keeps it in bcMap.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusObject;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.BusObjectDiscoveryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the class for a Siebel business object agent that actively
 * communicates with Siebel.
 */
public class BusObjectDiscoveryAgentImpl extends ConnectedAgentImpl implements BusObjectDiscoveryAgent {
   private static String F_BC = "BusComp";

   private static String F_PN = "Parent Name";

   private String name;

   /**
    * Stays null until a query succeeds, so a failed call is retried on the next call.
    */
   private List bcList;

   private Map bcMap;

   /**
    * Constructs an instance of the discovery agent for a business object.
    *
    * @param ds
    *           For creating connections to Siebel.
    * @param user
    *           Siebel user name.
    * @param passwd
    *           Siebel password.
    * @param name
    *           Business object name.
    */
   BusObjectDiscoveryAgentImpl(SiebelConnFactory ds,
                               String user,
                               String passwd,
                               String name) {
      super(ds, user, passwd);
      this.name = name;
      bcMap = new HashMap();
   }

   /**
    * @see com.ibm.wps.wpai.mediator.siebel.oda.BusObjectDiscoveryAgent#getBusinessComponents()
    */
   public List getBusinessComponents() throws MediatorException {
      if (bcList != null) {
         return bcList;
      }

      SiebelBusObject repRef = null;
      SiebelBusComp repBc = null;
      List list = new ArrayList();

      openConnection();
      try {
         repRef = dataBean.getBusObject("Repository Business Object");
         repBc = repRef.getBusComp("Repository Business Object Component");
         repBc.activateField(F_BC);
         repBc.clearToQuery();
         repBc.setViewMode(3);
         // The name is wrapped in single quotes as a literal search value.
         repBc.setSearchSpec(F_PN, "'" + name + "'");
         repBc.executeQuery(true);
         // When there are no matching records, firstRecord returns false and an empty list is
         // cached.
         if (repBc.firstRecord()) {
            do {
               list.add(repBc.getFieldValue(F_BC));
            } while (repBc.nextRecord());
         }
      } catch (SiebelException ex) {
         throw new MediatorException("Siebel exception.", ex);
      } finally {
         if (repBc != null)
            repBc.release();
         if (repRef != null)
            repRef.release();
         // Runs on success and on failure, after both repository objects are released.
         closeConnection();
      }
      // Set only after the query loop finishes without an exception.
      bcList = list;
      return bcList;
   }

   /**
    * @see com.ibm.wps.wpai.mediator.siebel.oda.BusObjectDiscoveryAgent#getBusCompDiscoveryAgent(java.lang.String)
    */
   public BusCompDiscoveryAgent getBusCompDiscoveryAgent(String bcName) throws MediatorException {
      BusCompDiscoveryAgent agent = (BusCompDiscoveryAgent) bcMap.get(bcName);
      // If the constructor throws, nothing is stored in bcMap, so the next request tries again.
      if (agent == null) {
         agent = new BusCompDiscoveryAgentImpl(connFactory, user, passwd, name, bcName);
         bcMap.put(bcName, agent);
      }
      return agent;
   }
}
