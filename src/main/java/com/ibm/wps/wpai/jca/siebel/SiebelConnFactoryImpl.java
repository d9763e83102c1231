/*
 * Wraps the connection manager's allocation in entry and exit log records, handing it a new
 * request info built from the user and password.
 */
package com.ibm.wps.wpai.jca.siebel;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

/**
 * The Siebel connection factory of a managed connection factory: connections come from the
 * connection manager.
 */
public class SiebelConnFactoryImpl implements SiebelConnFactory, Serializable {
	private final SiebelManagedConnFactory managedConnFactory;
	private final ConnectionManager manager;
	private final SiebelLogger log;

	public SiebelConnFactoryImpl(SiebelManagedConnFactory managedConnFactory, ConnectionManager manager, SiebelLogger log) {
		this.managedConnFactory = managedConnFactory;
		this.manager = manager;
		this.log = log;
	}

	public SiebelConn getConnection(String user, String password) throws ResourceException {
		log.entry(this, "getConnection(String, String)");
		// If allocation throws, the exception passes through and no exit record is written.
		SiebelConn connection = (SiebelConn) manager.allocateConnection(managedConnFactory, new SiebelConnRequestInfo(user, password));
		// Concatenating with an empty string logs a null connection as the text null.
		log.exit(this, "getConnection(String, String)", connection + "");
		return connection;
	}
}
