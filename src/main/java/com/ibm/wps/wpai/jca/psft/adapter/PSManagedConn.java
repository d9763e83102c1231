/*
 * Wraps one PeopleSoft session per managed connection, opened by the first getConnection and
 * shared by later ones. Each getConnection returns a new inner Handle that reads the shared
 * session. Closing a handle destroys the session when no listener is registered, and otherwise
 * reports CONNECTION_CLOSED. errorOccurred reports an error event. destroy disconnects and drops
 * the session, so a later getConnection signs in afresh. Transactions, metadata and handle
 * reassociation are refused with NotSupportedException.
 */
package com.ibm.wps.wpai.jca.psft.adapter;

import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnection;
import com.ibm.wps.wpai.jca.psft.proxy.API;
import com.ibm.wps.wpai.jca.psft.proxy.ISession;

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
 * A session with a PeopleSoft application server, signed in as one user, to the next host of
 * the factory's connection string. Its handle is a PSConnection; while a handle is open the
 * managed connection is connected. Closing the handle tells the listeners (the connection
 * manager's pool); with no listener the session is disconnected.
 */
public class PSManagedConn implements ManagedConnection {
	private final PSManagedConnFactory factory;
	private final String userName;
	private final String password;
	private final byte[] extAuthentication;
	private final Psft8Logger log;
	/**
	 * An empty list is what makes Handle.close destroy the session instead of notifying.
	 */
	private final List listeners = new ArrayList();
	private ISession session;
	/**
	 * Set by each getConnection and cleared by any handle's close, cleanup or destroy. It is one
	 * flag, not a count of open handles.
	 */
	private boolean connected;

	public PSManagedConn(PSManagedConnFactory factory, String userName, String password, byte[] extAuthentication,
		Psft8Logger log) {
		this.factory = factory;
		this.userName = userName;
		this.password = password;
		this.extAuthentication = extAuthentication;
		this.log = log;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public byte[] getExtAuthentication() {
		return extAuthentication;
	}

	public boolean isConnected() {
		return connected;
	}

	public Object getConnection(Subject subject, ConnectionRequestInfo info) throws ResourceException {
		log.entry(this, "getConnection(Subject, ConnectionRequestInfo)");
		// Only the first call, or the first after destroy, signs in. The subject and info
		// arguments are not used.
		if (session == null) {
			ISession newSession = API.createSession(factory.getClassInfo());
			String host = factory.getNextHostName();
			// On a false return, session stays null, so the next getConnection tries again with a
			// new session.
			if (!newSession.connect(1L, userName, password, host, extAuthentication)) {
				throw new ResourceException("Could not connect to PeopleSoft at " + host + " as " + userName);
			}
			session = newSession;
		}
		connected = true;
		log.exit(this, "getConnection(Subject, ConnectionRequestInfo)");
		return new Handle();
	}

	private void fire(int eventId, Exception e, Object handle) {
		// Only errors carry an exception; close passes null.
		ConnectionEvent event = e == null ? new ConnectionEvent(this, eventId) : new ConnectionEvent(this, eventId, e);
		event.setConnectionHandle(handle);
		// Iterating a copy lets a listener add or remove listeners during notification without a
		// ConcurrentModificationException.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			ConnectionEventListener listener = (ConnectionEventListener) it.next();
			if (eventId == ConnectionEvent.CONNECTION_CLOSED) {
				listener.connectionClosed(event);
			} else {
				listener.connectionErrorOccurred(event);
			}
		}
	}

	/** The client's handle of this connection. */
	class Handle implements PSConnection {
		public ISession getSession() throws ResourceException {
			return session;
		}

		public void errorOccurred() {
			fire(ConnectionEvent.CONNECTION_ERROR_OCCURRED, new ResourceException("PeopleSoft error"), this);
		}

		/**
		 * connected is cleared before listeners hear of the close, so they already see the
		 * connection as idle.
		 */
		public void close() throws ResourceException {
			connected = false;
			if (listeners.isEmpty()) {
				destroy();
			} else {
				fire(ConnectionEvent.CONNECTION_CLOSED, null, this);
			}
		}
	}

	public void destroy() throws ResourceException {
		log.entry(this, "destroy()");
		if (session != null) {
			session.disconnect();
			// Clearing session makes a later getConnection create a new session instead of reusing
			// the disconnected one.
			session = null;
		}
		connected = false;
		log.exit(this, "destroy()");
	}

	public void cleanup() throws ResourceException {
		// Only marks the connection idle; the session stays open for the next getConnection.
		connected = false;
	}

	public void associateConnection(Object connection) throws ResourceException {
		// A Handle is an inner instance bound to this object's session, so it cannot move to
		// another managed connection.
		throw new NotSupportedException("PeopleSoft handles stay with their managed connection");
	}

	public void addConnectionEventListener(ConnectionEventListener listener) {
		listeners.add(listener);
	}

	public void removeConnectionEventListener(ConnectionEventListener listener) {
		listeners.remove(listener);
	}

	public XAResource getXAResource() throws ResourceException {
		throw new NotSupportedException("PeopleSoft connections have no transactions");
	}

	public LocalTransaction getLocalTransaction() throws ResourceException {
		throw new NotSupportedException("PeopleSoft connections have no transactions");
	}

	public ManagedConnectionMetaData getMetaData() throws ResourceException {
		throw new NotSupportedException("No metadata");
	}

	public void setLogWriter(PrintWriter out) throws ResourceException {
		log.setPrintWriter(out);
	}

	public PrintWriter getLogWriter() throws ResourceException {
		return log.getPrintWriter();
	}
}
