/*
 * Hands out PeopleSoft connection handles. Each request wraps the user, password and external
 * authentication bytes in a PSConnectionRequestInfo. It passes that, with the managed connection
 * factory, to the connection manager, and casts the returned object to PSConnection. The JNDI
 * reference can be set and read back, as Referenceable requires.
 */
package com.ibm.wps.wpai.jca.psft.adapter;

import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnection;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;

import java.io.Serializable;

import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

/**
 * The PeopleSoft connection factory that clients get: connections come from the connection
 * manager, for the managed connection factory that holds the server's settings.
 */
public class PSConnectionFactoryImpl implements PSConnectionFactory, Referenceable, Serializable {
	private final PSManagedConnFactory managedConnFactory;
	private final ConnectionManager manager;
	private final Psft8Logger log;
	private Reference reference;

	public PSConnectionFactoryImpl(PSManagedConnFactory managedConnFactory, ConnectionManager manager, Psft8Logger log) {
		this.managedConnFactory = managedConnFactory;
		this.manager = manager;
		this.log = log;
	}

	public PSConnection getConnection(String userId, String password) throws ResourceException {
		// Passes null as the external authentication bytes.
		return getConnection(userId, password, null);
	}

	public PSConnection getConnection(String userId, String password, byte[] bytes) throws ResourceException {
		log.entry(this, "getConnection(String, String, byte[])");
		// The cast throws ClassCastException unless the manager returns a PSConnection; through
		// DefaultConnectionManager the result is a new managed connection's Handle.
		PSConnection connection = (PSConnection) manager.allocateConnection(managedConnFactory,
			new PSConnectionRequestInfo(userId, password, bytes));
		log.exit(this, "getConnection(String, String, byte[])", connection + "");
		return connection;
	}

	public void setReference(Reference reference) {
		this.reference = reference;
	}

	public Reference getReference() {
		return reference;
	}
}
