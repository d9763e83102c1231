/*
 * Builds SAPDiscoveryAgentImpl objects from four kinds of connection input. Each create method
 * first ends up with a SAPConnFactory, either passed in or resolved through SAPConnectionUtil, and
 * then hands it with the user and password to a new agent. The agent's constructor only stores
 * these values, so no SAP connection is opened at creation; connections open later, per discovery
 * call. One eager instance is returned by getInstance, which is what the interface's INSTANCE
 * constant holds.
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
	 * Created during class initialisation, so getInstance never returns null and needs no locking.
	 */
	private static SAPDiscoveryAgentFactoryImpl instance = new SAPDiscoveryAgentFactoryImpl();

	/**
	 * Private constructor.
	 */
	private SAPDiscoveryAgentFactoryImpl(){
		
	}
	
	public static SAPDiscoveryAgentFactoryImpl getInstance() {

		return instance;
		
	}
	
	
	public SAPDiscoveryAgent createDiscoveryAgent(String jndiBindingPath, 
								    String user, String passwd) 
										throws ConnectionException {
		
		// The factory is resolved once here, and the agent reuses it for every call it later
		// makes.
		SAPConnFactory connFactory = 
			SAPConnectionUtil.getConnectionFactory(jndiBindingPath);
		
		return
			new SAPDiscoveryAgentImpl(connFactory, user, passwd);
	}
	
	
	public SAPDiscoveryAgent createDiscoveryAgent(SAPConnFactory connFactory, 
								    String user, String passwd) 
										throws ConnectionException {
		
		// No lookup is done; if connFactory is null, the agent's first discovery call throws
		// ConnectionException("No connection factory.").
		return
			new SAPDiscoveryAgentImpl(connFactory, user, passwd);
	}

	public SAPDiscoveryAgent createDiscoveryAgent(String hostName, 
									String systemNumber,
									String clientNumber, 
									String language, 
									String traceLvl,
									String user, 
									String passwd) 
											throws ConnectionException {

		SAPConnFactory connFactory = SAPConnectionUtil.getConnectionFactory(
			hostName, systemNumber, clientNumber, language, traceLvl); 

		return
			new SAPDiscoveryAgentImpl(connFactory, user, passwd);
	}

	/**
	 * Create a SAPDiscoveryAgent from the configuration properties.
	 * 
	 * @param connectionProperties - A properties object with all the properties needed to configure a SAP connection.  
	 */	
	public SAPDiscoveryAgent createDiscoveryAgent(Properties connectionProperties) 
									throws ConnectionException {

		// Both the connection settings and the credentials are read from the same Properties
		// object.
		SAPConnFactory connFactory = SAPConnectionUtil.getConnectionFactory(connectionProperties); 
		
		String user = SAPConnectionUtil.getUser(connectionProperties);
		String passwd = SAPConnectionUtil.getPassword(connectionProperties);

		return
			new SAPDiscoveryAgentImpl(connFactory, user, passwd);
	}

		
	/**
	 * Delegates so the property list stays consistent with what getConnectionFactory(Properties)
	 * reads.
	 */
	public ConnectionPropertyInfo[] getConnectionPropertyInfo() {
		
		return SAPConnectionUtil.getConnectionPropertyInfo();
		
	}
}
