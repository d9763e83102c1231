/*
 * Singleton factory that builds SAPDiscoveryAgentImpl instances from several kinds of connection
 * input. Each overload first reduces its input to an SAPConnFactory, from a class name, from host
 * and system settings, from Properties, or as given. It then passes that factory with a user and
 * password to a new agent. Only the Properties overload also reads the credentials, through
 * SAPConnectionUtil. No connection is opened here; each agent connects per query.
 */
package com.ibm.wps.wpai.mediator.sap.oda.impl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory;
import com.ibm.wps.wpai.mediator.sap.util.SAPConnectionUtil;

import java.util.Properties;

public class SAPDiscoveryAgentFactoryImpl implements SAPDiscoveryAgentFactory {
	/**
	 * Created eagerly when the class is initialized, so getInstance needs no locking and returns
	 * this one object every time.
	 */
	private static SAPDiscoveryAgentFactoryImpl instance = new SAPDiscoveryAgentFactoryImpl();
	
	/**
	 * Default constructor
	 */
	private SAPDiscoveryAgentFactoryImpl() {
		// nothing to do here
	}
	
	/**
	 * Get an instance of this factory class
	 * @return
	 */
	public static SAPDiscoveryAgentFactoryImpl getInstance() {
		return instance;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory#createDiscoveryAgent(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public SAPDiscoveryAgent createDiscoveryAgent(String factoryClassName, String user, String password) throws ConnectionException {
		// The agent does not check its factory until its first query, so a null factory from here
		// surfaces then as ConnectionException.
		SAPConnFactory factory = SAPConnectionUtil.getConnectionFactory(factoryClassName);
		return new SAPDiscoveryAgentImpl(factory, user, password);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory#createDiscoveryAgent(com.ibm.wps.wpai.jca.sap.SAPConnFactory, java.lang.String, java.lang.String)
	 */	
	@Override
	public SAPDiscoveryAgent createDiscoveryAgent(SAPConnFactory connFactory, String user, String password) throws ConnectionException {
		// The given factory is stored by reference without any check.
		return new SAPDiscoveryAgentImpl(connFactory, user, password);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory#createDiscoveryAgent(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public SAPDiscoveryAgent createDiscoveryAgent(String host, String systemNumber, 
			String client, String language, String route, String user, String password) throws ConnectionException {
		// All five connection settings go to SAPConnectionUtil, while user and password go only to
		// the agent.
		SAPConnFactory factory = SAPConnectionUtil.getConnectionFactory(host, systemNumber, client, language, route);
		return new SAPDiscoveryAgentImpl(factory, user, password);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory#createDiscoveryAgent(java.util.Properties)
	 */	
	@Override
	public SAPDiscoveryAgent createDiscoveryAgent(Properties props) throws ConnectionException {
		// Connection settings and credentials are both read from the same Properties object.
		SAPConnFactory connFactory = SAPConnectionUtil.getConnectionFactory(props);
		String user = SAPConnectionUtil.getUser(props);
		String password = SAPConnectionUtil.getPassword(props);
		return new SAPDiscoveryAgentImpl(connFactory, user, password);		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory#getConnectionPropertyInfo()
	 */
	@Override
	public ConnectionPropertyInfo[] getConnectionPropertyInfo() {
		// Delegates to SAPConnectionUtil; this factory adds nothing to the returned array.
		return SAPConnectionUtil.getConnectionPropertyInfo();
	}
}
