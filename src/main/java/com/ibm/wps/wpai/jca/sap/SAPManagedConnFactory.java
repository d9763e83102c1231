/*
 * Holds the SAP system settings given through the bean setters and turns them into connection
 * factories and managed connections. A client's getConnection goes through the connection manager
 * to createManagedConnection, or, in a pool, to matchManagedConnections to reuse one with the same
 * user and password. The toString key of host, system number, language and client number is the
 * identity for equals and hashCode and also the name of each JCo repository.
 */
package com.ibm.wps.wpai.jca.sap;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

/**
 * The SAP connector's managed connection factory: it holds the SAP system's settings (host,
 * system number, client number, language, trace level) and makes the connections to it.
 */
public class SAPManagedConnFactory implements ManagedConnectionFactory {
	private String hostName;
	private String systemNumber;
	private String clientNumber;
	private String language;
	private Integer traceLevel;
	private transient PrintWriter logWriter;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getSystemNumber() {
		return systemNumber;
	}

	public void setSystemNumber(String systemNumber) {
		this.systemNumber = systemNumber;
	}

	public String getClientNumber() {
		return clientNumber;
	}

	public void setClientNumber(String clientNumber) {
		this.clientNumber = clientNumber;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Integer getTraceLevel() {
		return traceLevel;
	}

	public void setTraceLevel(Integer traceLevel) {
		this.traceLevel = traceLevel;
	}

	public Object createConnectionFactory(ConnectionManager manager) throws ResourceException {
		return new SAPConnFactoryImpl(this, manager);
	}

	/**
	 * Without an application server the default manager creates a new managed connection for each
	 * request and registers no listener, so closing a handle disconnects it.
	 */
	public Object createConnectionFactory() throws ResourceException {
		return new SAPConnFactoryImpl(this, new DefaultConnectionManager());
	}

	public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo info)
		throws ResourceException {
		// Also rejects null info, since instanceof is false for null.
		if (!(info instanceof SAPConnRequestInfo)) {
			throw new ResourceException("Invalid information object received for creating a new connection!");
		}
		return new SAPManagedConn(this, (SAPConnRequestInfo) info);
	}

	public ManagedConnection matchManagedConnections(Set candidates, Subject subject, ConnectionRequestInfo info)
		throws ResourceException {
		for (Iterator it = candidates.iterator(); it.hasNext();) {
			Object candidate = it.next();
			if (candidate instanceof SAPManagedConn && ((SAPManagedConn) candidate).getRequestInfo().equals(info)) {
				return (SAPManagedConn) candidate;
			}
		}
		// Null tells the manager that no candidate matches, so it creates a new managed
		// connection.
		return null;
	}

	public void setLogWriter(PrintWriter out) throws ResourceException {
		logWriter = out;
	}

	public PrintWriter getLogWriter() throws ResourceException {
		return logWriter;
	}

	public boolean equals(Object obj) {
		return obj instanceof SAPManagedConnFactory && toString().equals(obj.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	/**
	 * Example: host h, system 00, language EN and client 100 give h/00/EN/100; an unset field
	 * appears as null.
	 */
	public String toString() {
		return hostName + "/" + systemNumber + "/" + language + "/" + clientNumber;
	}
}
