package com.ibm.wps.wpai.jca.sap;

import java.io.Serializable;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

/**
 * The SAP connection factory of a managed connection factory: connections come from the
 * connection manager.
 */
public class SAPConnFactoryImpl implements SAPConnFactory, Serializable {
	private final SAPManagedConnFactory managedConnFactory;
	private final ConnectionManager manager;

	public SAPConnFactoryImpl(SAPManagedConnFactory managedConnFactory, ConnectionManager manager) {
		this.managedConnFactory = managedConnFactory;
		this.manager = manager;
	}

	public SAPConn getConnection(String user, String password) throws ResourceException {
		return (SAPConn) manager.allocateConnection(managedConnFactory, new SAPConnRequestInfo(user, password));
	}
}
