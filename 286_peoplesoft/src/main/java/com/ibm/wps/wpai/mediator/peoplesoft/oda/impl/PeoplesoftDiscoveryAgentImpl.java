/*
 * Lists PeopleSoft component interface names and hands out one discovery agent per interface,
 * using the connection factory and credentials held by ConnectedAgentImpl. getComponentInterfaces
 * opens a session, calls Find on the WPS_CI_LIST interface, gathers each item's BCNAME into a
 * sorted set, always closes the connection, and caches the set in ciList.
 * getCompInterfaceDiscoveryAgent keeps agents in ciMap, so each name is built only once.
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

public class PeoplesoftDiscoveryAgentImpl extends ConnectedAgentImpl implements PeoplesoftDiscoveryAgent{

	private TreeSet ciList;
	private Map ciMap = new HashMap();
	
	PeoplesoftDiscoveryAgentImpl(PSConnectionFactory connFactory, String user, String password) {
		super(connFactory, user, password);
	}
	
	public TreeSet getComponentInterfaces() throws MediatorException {
		TreeSet temp=null;
		// Later calls return the cached set without contacting the server; a null result is never
		// cached, so the next call tries again.
		if (ciList!=null) return (ciList);
		try {
			openConnection();
			// A missing WPS_XLATTABLE_VW is only reported on stderr; the listing continues either
			// way.
			IObject ci11 = (IObject) session.getCompIntfc("WPS_XLATTABLE_VW");
			if (ci11==null)
				System.err.println("WPS_XLATTABLE_VW component interface was not found!");
			
			IObject psCI = (IObject) session.getCompIntfc("WPS_CI_LIST");
			if (psCI==null) {
				System.err.println("WPS_CI_LIST not found");
				// The finally block still closes the connection, and ciList stays null.
				return null;
			}
			IObject ciCollection = (IObject)psCI.invokeMethod("Find", new Object[0]);
			PeoplesoftCollection ciListCollection = new PeoplesoftCollection(ciCollection);
			long count = ciListCollection.getCount();
			System.out.println("CI count: " + count);
			temp = new TreeSet();
			for (long i=0;i<count;i++) {
				Object name = ciListCollection.getItem(i).getProperty("BCNAME");
				// The TreeSet sorts the names and drops any duplicate BCNAME values.
				temp.add(name);
			}	
		} catch (JOAException e) {
			System.err.println("getComponentInterfaces exception: " + e.getMessage());
			throw new MediatorException("PeopleSoft exception.",e);
		}finally {
			closeConnection();
		}
		ciList = temp;
		return ciList;
	}

	public CompInterfaceDiscoveryAgent getCompInterfaceDiscoveryAgent(String ciName) throws MediatorException {
		// The agent is created on the first request for a name; later requests get the same
		// instance. The name is not checked against the listed interfaces.
		CompInterfaceDiscoveryAgent ciDiscoveryAgent = (CompInterfaceDiscoveryAgent)ciMap.get(ciName);
		if (ciDiscoveryAgent==null) {
			ciDiscoveryAgent = new CompInterfaceDiscoveryAgentImpl(connFactory,user,password,ciName);
			ciMap.put(ciName,ciDiscoveryAgent);
		}
		return ciDiscoveryAgent;
	}
	
	
}
