/*
 * Keeps one Siebel data bean logged in with the user and password given at construction; it logs
 * in on the first getConnection, and later handles share the same bean. The connected flag is set
 * on every handle handed out and cleared by a handle's close, by cleanup and by destroy, while
 * verifyValid only reports whether a bean exists. Closing a handle logs off directly when no
 * listener is registered, and otherwise sends CONNECTION_CLOSED to each listener and keeps the
 * bean for reuse.
 */
package com.ibm.wps.wpai.jca.siebel;

import com.ibm.wps.wpai.jca.siebel.proxy.SiebelDataBean;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;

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
 * A Siebel data bean logged in to the factory's connect string as one user. Its handle is a
 * SiebelConn; while a handle is open the managed connection is connected. Closing the handle
 * tells the listeners (the connection manager's pool); with no listener the data bean logs off.
 */
public class SiebelManagedConn implements ManagedConnection {
	private final SiebelManagedConnFactory factory;
	private final String userName;
	private final String password;
	private final SiebelLogger log;
	private final List listeners = new ArrayList();
	private SiebelDataBean dataBean;
	private boolean connected;

	public SiebelManagedConn(SiebelManagedConnFactory factory, String userName, String password, SiebelLogger log) {
		this.factory = factory;
		this.userName = userName;
		this.password = password;
		this.log = log;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean verifyValid() {
		return dataBean != null;
	}

	/**
	 * The subject and info are ignored; the login always uses the constructor's user and password.
	 */
	public Object getConnection(Subject subject, ConnectionRequestInfo info) throws ResourceException {
		log.entry(this, "getConnection(Subject, ConnectionRequestInfo)");
		if (dataBean == null) {
			try {
				SiebelDataBean newBean = new SiebelDataBean(factory.getSiebelClassInfo());
				// A false login result becomes a ResourceException, which the SiebelException
				// catch below does not catch; dataBean stays null either way, so the next call
				// tries to log in again.
				if (!newBean.login(factory.getConnectString(), userName, password)) {
					throw new ResourceException("Could not log in to Siebel at " + factory.getConnectString() + " as " + userName);
				}
				// Assigned only after a successful login, so a failed attempt leaves no bean
				// behind.
				dataBean = newBean;
			} catch (SiebelException e) {
				ResourceException re = new ResourceException("Could not log in to Siebel: " + e.getMessage());
				re.setLinkedException(e);
				throw re;
			}
		}
		connected = true;
		log.exit(this, "getConnection(Subject, ConnectionRequestInfo)");
		return new Handle();
	}

	/** The client's handle of this connection. */
	class Handle implements SiebelConn {
		public SiebelDataBean getSiebelDataBean() throws ResourceException {
			return dataBean;
		}

		public void close() throws ResourceException {
			// Clears the flag even when another handle of this connection is still open.
			connected = false;
			if (listeners.isEmpty()) {
				destroy();
				return;
			}
			ConnectionEvent event = new ConnectionEvent(SiebelManagedConn.this, ConnectionEvent.CONNECTION_CLOSED);
			event.setConnectionHandle(this);
			// Iterates over a copy so a listener may remove itself while being notified.
			for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
				((ConnectionEventListener) it.next()).connectionClosed(event);
			}
		}
	}

	public void destroy() throws ResourceException {
		if (dataBean != null) {
			try {
				dataBean.logoff();
			} catch (SiebelException e) {
				// A failed logoff is only logged, and the bean is dropped anyway so the connection
				// still ends destroyed.
				log.error(this, "logoff failed: " + e.getMessage(), e);
			}
			dataBean = null;
		}
		connected = false;
	}

	public void cleanup() throws ResourceException {
		// Keeps the data bean logged in, so the pooled connection can hand out a new handle
		// without logging in again.
		connected = false;
	}

	public void associateConnection(Object connection) throws ResourceException {
		throw new NotSupportedException("Siebel handles stay with their managed connection");
	}

	public void addConnectionEventListener(ConnectionEventListener listener) {
		listeners.add(listener);
	}

	public void removeConnectionEventListener(ConnectionEventListener listener) {
		listeners.remove(listener);
	}

	public XAResource getXAResource() throws ResourceException {
		throw new NotSupportedException("Siebel connections have no transactions here");
	}

	public LocalTransaction getLocalTransaction() throws ResourceException {
		throw new NotSupportedException("Siebel connections have no transactions here");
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
