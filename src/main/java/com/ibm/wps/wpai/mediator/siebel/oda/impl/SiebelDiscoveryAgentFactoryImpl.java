/*
 * Singleton factory that builds SiebelDiscoveryAgentImpl instances from several kinds of
 * connection input: a JNDI binding path, an existing connection factory, an explicit connect
 * string with client settings, or a Properties set. Every overload except the one that takes a
 * factory gets a SiebelConnFactory from SiebelConnectionUtil, then passes it with the user and
 * password to a new agent. Each call returns a new agent, and no agent is cached here.
 * Descriptions of the connection properties also come from SiebelConnectionUtil.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.impl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgentFactory;
import com.ibm.wps.wpai.mediator.siebel.util.SiebelConnectionUtil;

import java.util.Properties;

public class SiebelDiscoveryAgentFactoryImpl implements
		SiebelDiscoveryAgentFactory {
	/**
	 * Created eagerly when the class loads, and the private constructor leaves getInstance as the
	 * only way to obtain an instance.
	 */
	private static SiebelDiscoveryAgentFactoryImpl instance = new SiebelDiscoveryAgentFactoryImpl();

	private SiebelDiscoveryAgentFactoryImpl() {
	};

	public static SiebelDiscoveryAgentFactoryImpl getInstance() {
		return instance;
	}

	public SiebelDiscoveryAgent createDiscoveryAgent(String jndiBindingPath, String user, String passwd) throws ConnectionException {
		SiebelConnFactory connFactory = SiebelConnectionUtil.getConnectionFactory(jndiBindingPath);
		return new SiebelDiscoveryAgentImpl(connFactory, user, passwd);
	}
	
	/**
	 * Uses the given factory as it is, without going through SiebelConnectionUtil.
	 */
	public SiebelDiscoveryAgent createDiscoveryAgent(SiebelConnFactory connFactory, String user, String passwd) throws ConnectionException {
		return new SiebelDiscoveryAgentImpl(connFactory, user, passwd);
	}

	public SiebelDiscoveryAgent createDiscoveryAgent(String connString, String user,
			String passwd, String language, String jarPath, String traceLevel) throws ConnectionException {
		SiebelConnFactory connFactory = SiebelConnectionUtil.getConnectionFactory(connString, jarPath, language, traceLevel);
		return new SiebelDiscoveryAgentImpl(connFactory, user, passwd);
	}

	/**
	 * Same as the six-argument overload, but also passes a file encoding to the factory lookup.
	 */
	public SiebelDiscoveryAgent createDiscoveryAgent(String connString, String user,
			String passwd, String language, String jarPath, String traceLevel, String fileEncoding) throws ConnectionException {
		SiebelConnFactory connFactory = SiebelConnectionUtil.getConnectionFactory(connString, jarPath, language, traceLevel, fileEncoding);
		return new SiebelDiscoveryAgentImpl(connFactory, user, passwd);
	}

	public SiebelDiscoveryAgent createDiscoveryAgent(
			Properties connectionProperties) throws ConnectionException {
		SiebelConnFactory connFactory = SiebelConnectionUtil.getConnectionFactory(connectionProperties);
		// The user and password are read from the same Properties that describe the connection.
		String user = SiebelConnectionUtil.getUser(connectionProperties);
		String passwd = SiebelConnectionUtil.getPassword(connectionProperties);
		return new SiebelDiscoveryAgentImpl(connFactory,user,passwd);
	}

	public ConnectionPropertyInfo[] getConnectionPropertyInfo() {
		return SiebelConnectionUtil.getConnectionPropertyInfo();
	}


}
