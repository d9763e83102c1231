/*
 * Singleton factory that builds PeoplesoftDiscoveryAgentImpl objects. Each overload first gets a
 * PSConnectionFactory, from a connection name, from an existing factory or from a Properties set,
 * and then passes it with a user and password to the new agent.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda.impl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgentFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftConnectionUtil;

import java.util.Properties;

public class PeoplesoftDiscoveryAgentFactoryImpl implements PeoplesoftDiscoveryAgentFactory
{
    /**
     * Created when the class loads. The private constructor makes getInstance the only way to
     * reach it.
     */
    private static PeoplesoftDiscoveryAgentFactoryImpl instance = new PeoplesoftDiscoveryAgentFactoryImpl();
    
	private PeoplesoftDiscoveryAgentFactoryImpl()
	{
	    //Disable
	}
	
	public static PeoplesoftDiscoveryAgentFactoryImpl getInstance()
	{
		return instance;
	}
	
	public PeoplesoftDiscoveryAgent createDiscoveryAgent(String connName, String user, String password) throws ConnectionException
	{
		PSConnectionFactory conn = PeoplesoftConnectionUtil.getConnectionFactory(connName);	
		return new PeoplesoftDiscoveryAgentImpl(conn, user, password);
	}
	
	public PeoplesoftDiscoveryAgent createDiscoveryAgent(PSConnectionFactory conn, String user, String password)
	{
		return new PeoplesoftDiscoveryAgentImpl(conn, user, password);
	}
	
	/**
	 * u2 and p2 are used only to look up the connection factory. u1 and p1 become the credentials
	 * the agent itself uses.
	 */
	public PeoplesoftDiscoveryAgent createDiscoveryAgent(String connName, String u1, String p1, String u2, String p2) throws ConnectionException
	{
		PSConnectionFactory conn = PeoplesoftConnectionUtil.getConnectionFactory(connName, u2, p2);	
		return new PeoplesoftDiscoveryAgentImpl(conn, u1, p1);
	}
	
	/**
	 * The connection factory, user and password are all read from the same Properties set.
	 */
	public PeoplesoftDiscoveryAgent createDiscoveryAgent(Properties connProps) throws ConnectionException
	{
		PSConnectionFactory conn = PeoplesoftConnectionUtil.getConnectionFactory(connProps);	
		String user = PeoplesoftConnectionUtil.getUser(connProps);
		String password = PeoplesoftConnectionUtil.getPassword(connProps);
		return new PeoplesoftDiscoveryAgentImpl(conn, user, password);
	}
	
	public ConnectionPropertyInfo[] getConnectionPropertyInfo()
	{
	    return PeoplesoftConnectionUtil.getConnectionPropertyInfo();
	}

}
