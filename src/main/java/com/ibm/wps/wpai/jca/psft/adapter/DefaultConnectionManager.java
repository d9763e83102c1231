package com.ibm.wps.wpai.jca.psft.adapter;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * The connection manager of a PeopleSoft connection factory used outside an application server:
 * every request gets a new managed connection and its handle.
 */
public class DefaultConnectionManager implements ConnectionManager {
	private Psft8Logger log;

	public void setLog(Psft8Logger log) {
		this.log = log;
	}

	public Object allocateConnection(ManagedConnectionFactory factory, ConnectionRequestInfo info)
		throws ResourceException {
		log.entry(this, "allocateConnection(ManagedConnectionFactory, ConnectionRequestInfo)");
		Object connection = factory.createManagedConnection(null, info).getConnection(null, info);
		log.exit(this, "allocateConnection(ManagedConnectionFactory, ConnectionRequestInfo)", connection + "");
		return connection;
	}
}
