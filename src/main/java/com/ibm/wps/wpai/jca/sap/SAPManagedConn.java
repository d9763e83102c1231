/*
 * Wraps one JCo client signed in with the user and password fixed at construction; the client
 * connects on the first getConnection, and every later handle shares it and its repository.
 * Handles read the client and repository fields each time they are called, so after destroy they
 * return null. Closing a handle either disconnects directly, when no listener is registered, or
 * sends CONNECTION_CLOSED to each listener and leaves the client connected for reuse.
 */
package com.ibm.wps.wpai.jca.sap;

import com.sap.mw.jco.JCO;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.security.auth.Subject;
import javax.transaction.xa.XAResource;

/**
 * A JCo client signed in to the factory's SAP system as one user, with the system's function
 * repository. Its handle is an SAPConn; closing the handle tells the listeners (the connection
 * manager's pool), and with no listener the client is disconnected.
 */
public class SAPManagedConn implements ManagedConnection {
	private final SAPManagedConnFactory factory;
	private final SAPConnRequestInfo requestInfo;
	private final List listeners = new ArrayList();
	private JCO.Client client;
	private JCO.Repository repository;

	public SAPManagedConn(SAPManagedConnFactory factory, SAPConnRequestInfo requestInfo) {
		this.factory = factory;
		this.requestInfo = requestInfo;
	}

	public SAPConnRequestInfo getRequestInfo() {
		return requestInfo;
	}

	/**
	 * Ignores the subject and info passed in: the login always comes from the constructor's
	 * request info.
	 */
	public Object getConnection(Subject subject, ConnectionRequestInfo info) throws ResourceException {
		if (client == null) {
			try {
				client = JCO.createClient(factory.getClientNumber(), requestInfo.getUser(), requestInfo.getPassword(),
					factory.getLanguage(), factory.getHostName(), factory.getSystemNumber());
				client.connect();
				repository = JCO.createRepository(factory.toString(), client);
			} catch (JCO.Exception e) {
				// Clearing the client makes the next getConnection try a fresh connect instead of
				// handing out a handle on a failed client.
				client = null;
				ResourceException re = new ResourceException("Could not connect to SAP: " + e.getMessage());
				re.setLinkedException(e);
				throw re;
			}
		}
		return new Handle();
	}

	/** The client's handle of this connection. */
	class Handle implements SAPConn {
		public JCO.Client getClient() {
			return client;
		}

		public JCO.Repository getRepository() {
			return repository;
		}

		/**
		 * DefaultConnectionManager never adds a listener, so with it close goes straight to
		 * destroy.
		 */
		public void close() throws ResourceException {
			if (listeners.isEmpty()) {
				destroy();
				return;
			}
			ConnectionEvent event = new ConnectionEvent(SAPManagedConn.this, ConnectionEvent.CONNECTION_CLOSED);
			event.setConnectionHandle(this);
			// Iterates over a copy so a listener can remove itself from the list during
			// connectionClosed.
			for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
				((ConnectionEventListener) it.next()).connectionClosed(event);
			}
		}
	}

	/**
	 * Does nothing when the connection was never made or is already destroyed, because client is
	 * then null.
	 */
	public void destroy() throws ResourceException {
		if (client != null) {
			client.disconnect();
			client = null;
			repository = null;
		}
	}

	public void cleanup() throws ResourceException {
	}

	/**
	 * Handles reach this managed connection through the inner-class reference, so they cannot be
	 * moved to another one.
	 */
	public void associateConnection(Object connection) throws ResourceException {
		throw new NotSupportedException("SAP handles stay with their managed connection");
	}

	public void addConnectionEventListener(ConnectionEventListener listener) {
		listeners.add(listener);
	}

	public void removeConnectionEventListener(ConnectionEventListener listener) {
		listeners.remove(listener);
	}

	public XAResource getXAResource() throws ResourceException {
		throw new NotSupportedException("SAP connections have no transactions here");
	}

	public LocalTransaction getLocalTransaction() throws ResourceException {
		throw new NotSupportedException("SAP connections have no transactions here");
	}

	public ManagedConnectionMetaData getMetaData() throws ResourceException {
		throw new NotSupportedException("No metadata");
	}

	public void setLogWriter(PrintWriter out) throws ResourceException {
		factory.setLogWriter(out);
	}

	public PrintWriter getLogWriter() throws ResourceException {
		return factory.getLogWriter();
	}
}
