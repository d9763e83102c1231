package com.ibm.wps.wpai.jca.siebel;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * The connection manager of a Siebel connection factory used outside an application server: every
 * request gets a new managed connection and its handle.
 */
public class DefaultConnectionManager implements ConnectionManager, Serializable {
	private SiebelLogger log;

	public void setLog(SiebelLogger log) {
		this.log = log;
	}

	public Object allocateConnection(ManagedConnectionFactory factory, ConnectionRequestInfo info)
		throws ResourceException {
		Object connection = factory.createManagedConnection(null, info).getConnection(null, info);
		if (log != null) {
			log.debug(this, "allocated " + connection);
		}
		return connection;
	}
}
