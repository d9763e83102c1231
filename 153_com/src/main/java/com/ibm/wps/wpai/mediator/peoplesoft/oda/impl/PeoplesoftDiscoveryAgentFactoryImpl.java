/*
 * Provides a single shared factory that builds PeopleSoft discovery agents. Each
 * createDiscoveryAgent overload gets a PSConnectionFactory in its own way and wraps it, with the
 * user and password, in a new PeoplesoftDiscoveryAgentImpl. The factory can come from a connection
 * name, from a name plus factory-level credentials, from a Properties set, or be passed in
 * directly. The factory keeps no state between calls, so each call returns a separate agent.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda.impl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgentFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftConnectionUtil;

import java.util.Properties;

public class PeoplesoftDiscoveryAgentFactoryImpl implements PeoplesoftDiscoveryAgentFactory {

	/**
	 * Created eagerly when the class loads; the private constructor makes this the only instance.
	 */
	private static PeoplesoftDiscoveryAgentFactoryImpl instance = new PeoplesoftDiscoveryAgentFactoryImpl();
	
	private PeoplesoftDiscoveryAgentFactoryImpl() { };
	
	public static PeoplesoftDiscoveryAgentFactoryImpl getInstance() {
		return instance;
	}
	
	public PeoplesoftDiscoveryAgent createDiscoveryAgent(String connectionName, String user, String password) throws ConnectionException {

		// Any ConnectionException from the lookup propagates before an agent is built.
		PSConnectionFactory cf = PeoplesoftConnectionUtil.getConnectionFactory(connectionName);
		PeoplesoftDiscoveryAgent dsD = new PeoplesoftDiscoveryAgentImpl(cf, user, password);
		
		return dsD;
	}
	
	
	/**
	 * The only overload that does no lookup and declares no ConnectionException, because the
	 * caller supplies the factory.
	 */
	public PeoplesoftDiscoveryAgent createDiscoveryAgent(PSConnectionFactory cf, String user, String password) {
		
		PeoplesoftDiscoveryAgent dsD = new PeoplesoftDiscoveryAgentImpl(cf, user, password);
		
		return dsD;
	}
	
	public PeoplesoftDiscoveryAgent createDiscoveryAgent(String connectionName, String user, String password, String cfUser, String cfPassword) throws ConnectionException {

		// cfUser and cfPassword go to the factory lookup, while user and password go to the agent.
		PSConnectionFactory cf = PeoplesoftConnectionUtil.getConnectionFactory(connectionName, cfUser, cfPassword);

		PeoplesoftDiscoveryAgent dsD = new PeoplesoftDiscoveryAgentImpl(cf, user, password);
		
		return dsD;
	}

	public PeoplesoftDiscoveryAgent createDiscoveryAgent(Properties props) throws ConnectionException {
		// The factory, user and password are all read from the same props object.
		PSConnectionFactory cf = PeoplesoftConnectionUtil.getConnectionFactory(props);
		
		String user = PeoplesoftConnectionUtil.getUser(props);
		String pwd = PeoplesoftConnectionUtil.getPassword(props);
		
		PeoplesoftDiscoveryAgent dsD = new PeoplesoftDiscoveryAgentImpl(cf, user, pwd);
		
		return dsD;
	}
	
	public ConnectionPropertyInfo[] getConnectionPropertyInfo() {
		return PeoplesoftConnectionUtil.getConnectionPropertyInfo();
	}
	
}
