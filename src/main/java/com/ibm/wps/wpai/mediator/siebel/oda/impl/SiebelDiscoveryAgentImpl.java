/*
 * Discovery agent for a Siebel server that lists repository business object names and hands out
 * one BusObjectDiscoveryAgent for each business object name. The name list is queried once, over a
 * connection opened and closed around the query, and then cached in boList; later calls return it
 * without connecting. Agents for individual objects are created on first request, using this
 * agent's connection factory and credentials, and are kept in boMap.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusObject;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.mediator.siebel.oda.BusObjectDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiebelDiscoveryAgentImpl extends ConnectedAgentImpl implements
		SiebelDiscoveryAgent {
	// Cached business object names and per-object agents
	private List boList;
	private Map boMap = new HashMap();
	
	SiebelDiscoveryAgentImpl(SiebelConnFactory connFactory, String user,
			String passwd) {
		super(connFactory, user, passwd);
	}

	public List getBusinessObjects() throws MediatorException {
		// The cached list is returned directly, so every caller receives the same List object and
		// sees changes made through it.
		if (boList != null) return boList;
		List list = null;
		openConnection();
		SiebelBusObject bo = null;
		SiebelBusComp bc = null;

		try {
			list = new ArrayList();
			bo = dataBean.getBusObject("Repository Business Object");
			bc = bo.getBusComp("Repository Business Object");
			bc.activateField("Name");// only the Name field is needed
			bc.clearToQuery();
			bc.setViewMode(3); // all records
			bc.executeQuery(true);
			if (bc.firstRecord()) {
				do {
					list.add(bc.getFieldValue("Name"));
				} while (bc.nextRecord());
			}
		} catch (SiebelException se) {
			// On a Siebel error boList stays null, so the next call runs the query again.
			throw new MediatorException("Siebel exception.", se);
		} finally {
			if (bc != null)
				bc.release();
			if (bo != null)
				bo.release();
			// The connection is closed in finally, whether or not the query succeeded.
			closeConnection();
		}

		boList = list;
		return boList;
	}

	public BusObjectDiscoveryAgent getBusObjDiscoveryAgent(String name) throws MediatorException {
		BusObjectDiscoveryAgent boda = (BusObjectDiscoveryAgent) boMap.get(name);
		// A name not seen before gets a new agent, and later requests for the same name return
		// that cached agent.
		if (boda == null) {
			boda = new BusObjectDiscoveryAgentImpl(connFactory, user, passwd, name);
			boMap.put(name, boda);
		}
		return boda;
	}
}
