package com.ibm.wps.wpai.mediator.sap.oda;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.oda.impl.SAPDiscoveryAgentFactoryImpl;

import java.util.Properties;

/**
 * Both the shared INSTANCE and every create method are tied to SAPDiscoveryAgentFactoryImpl. The
 * create methods only resolve a SAPConnFactory and keep the user and password. No connection is
 * opened until the agent's first query, so wrong credentials surface there as a
 * ConnectionException rather than here.
 */
public interface SAPDiscoveryAgentFactory {

	/**
	 * Singleton instance on SAPDiscoveryAgentFactory.
	 */
	public static final SAPDiscoveryAgentFactory INSTANCE = 
		SAPDiscoveryAgentFactoryImpl.getInstance();


	/**
	 * Create a SAPDiscoveryAgent with a JNDI binding path.
	 * 
	 * @param jndiBindingPath - The JNDI binding path for the SAPConnFactory.
	 * @param user - The SAP user name.
	 * @param password - The SAP password. 
	 */	
	public SAPDiscoveryAgent createDiscoveryAgent(String jndiBindingPath, 
											String user, String password) 
									throws ConnectionException;


	/**
	 * Create a SAPDiscoveryAgent with a SAPConnFactory.
	 * 
	 * @param factory - The SAPConnFactory.
	 * @param user - The SAP user name.
	 * @param password - The SAP password. 
	 */	
	public SAPDiscoveryAgent createDiscoveryAgent(SAPConnFactory factory, 
											String user, String password) 
									throws ConnectionException;

	/**
	 * Create a SAPDiscoveryAgent from the names/values of system information.
	 * 
	 * @param hostName - The host computer on which the SAP system is installed.
	 * @param systemNumber - The number specified for the SAP application server installed.  
	 * @param clientNumber - The client number used in the SAP system.
	 * @param language - The log-on language.
	 * @param traceLevel - The default trace level.
	 * @param user - The SAP user name.
	 * @param password - The SAP password. 
	 */	
	public SAPDiscoveryAgent createDiscoveryAgent(String hostName, 
											String systemNumber,
											String clientNumber, 
											String language, 
											String traceLevel,
											String user, 
											String password) 
									throws ConnectionException;
	                                        
	/**
	 * Create a SAPDiscoveryAgent from the configuration properties.
	 * 
	 * @param cfgProperties - A properties object with all the properties needed to configure a SAP connection.  
	 */	
	public SAPDiscoveryAgent createDiscoveryAgent(Properties cfgProperties) 
									throws ConnectionException;

	/**
	 * When connecting to a SAP system, these properties describe the
	 * configuration information.
	 * 
	 * @return An array of SAP configuration property information.
	 */
	public ConnectionPropertyInfo[] getConnectionPropertyInfo();

}
