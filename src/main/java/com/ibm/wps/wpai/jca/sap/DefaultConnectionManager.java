package com.ibm.wps.wpai.jca.sap;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * The connection manager of an SAP connection factory used outside an application server: every
 * request gets a new managed connection and its handle.
 */
public class DefaultConnectionManager implements ConnectionManager, Serializable {
	public Object allocateConnection(ManagedConnectionFactory factory, ConnectionRequestInfo info)
		throws ResourceException {
		return factory.createManagedConnection(null, info).getConnection(null, info);
	}
}
