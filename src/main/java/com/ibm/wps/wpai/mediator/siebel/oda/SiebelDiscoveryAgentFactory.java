package com.ibm.wps.wpai.mediator.siebel.oda;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.mediator.siebel.oda.impl.SiebelDiscoveryAgentFactoryImpl;

import java.util.Properties;

/**
 * A factory to create Siebel discovery agents.
 *
 * @see SiebelDiscoveryAgent
 *
 */
public interface SiebelDiscoveryAgentFactory {

    /**
     * Resolved once, when this interface's fields are first initialized, so every caller going
     * through INSTANCE gets whatever getInstance returned at that moment. The public interface
     * depends directly on its implementation class, so that class must load without cycles back
     * into this field.
     */
    public static final SiebelDiscoveryAgentFactory INSTANCE =
      SiebelDiscoveryAgentFactoryImpl.getInstance();

    /**
     * Creates a Siebel discovery agent for the given JNDI URL string, user and password.
     * 
     * @param url java naming and directory interface JNDI url, e.g. "t3://localhost:7001"
     * @param user admin user id 
     * @param passwd admin user password
     * @return a Siebel discovery agent
     * @throws ConnectionException if agent could not be created
     */
    public SiebelDiscoveryAgent
    createDiscoveryAgent(String url, String user, String passwd)
      throws ConnectionException;

    /**
     * Creates a Siebel discovery agent using a given Siebel JCA/ODA connection
     * factory, Siebel admin user and admin password.
     *
     * @param connFactory
     * @param user admin user id 
     * @param passwd admin user password
     * @return a Siebel discovery agent
     * @throws ConnectionException if agent could not be created
     */
    public SiebelDiscoveryAgent
    createDiscoveryAgent(SiebelConnFactory connFactory, String user, String passwd)
      throws ConnectionException;

    /**
     * Creates a Siebel discovery agent using a given Siebel connection 
     * that points to a Siebel Java data bean (e.g. application server).
     * 
     * @param ogw Object Gateway host name
     * @param enterprise Enterprise server name
     * @param objMgr Name of the Object Manager
     * @param user admin user id 
     * @param passwd admin user password
     * @param language Language of Siebel metadata to extract
     * @return a Siebel discovery agent
     * @throws ConnectionException if agent could not be created
     */
    public SiebelDiscoveryAgent
    createDiscoveryAgent(String ogw, String enterprise, String objMgr,
		    String user, String passwd, String language)
      throws ConnectionException;

    /**
     * Creates a Siebel discovery agent using a given Siebel connection 
     * that points to a Siebel Java data bean (e.g. application server).
     * 
     * @param ogw Object Gateway host name
     * @param enterprise Enterprise server name
     * @param objMgr Name of the Object Manager
     * @param user admin user id 
     * @param passwd admin user password
     * @param language Language of Siebel metadata to extract
     * @param datasrc Data source of Siebel metadata to extract
     * @return a Siebel discovery agent
     * @throws ConnectionException if agent could not be created
     */
    public SiebelDiscoveryAgent
    createDiscoveryAgent(String ogw, String enterprise, String objMgr,
		    String user, String passwd, String language, String datasrc)
      throws ConnectionException;

    /**
     * Creates a Siebel discovery agent using given Siebel connection properties.
     *
     * @param connProps
     * @return a Siebel discovery agent
     * @throws ConnectionException if agent could not be created
     */
    public SiebelDiscoveryAgent
    createDiscoveryAgent(Properties connProps)
      throws ConnectionException;

    /**
     * @return an ordered array of all connection properties required by this factory
     */
    public ConnectionPropertyInfo[] getConnectionPropertyInfo();

}
