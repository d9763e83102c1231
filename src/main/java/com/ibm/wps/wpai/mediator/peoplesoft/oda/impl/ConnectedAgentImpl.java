/*
 * Manages one PeopleSoft connection and its session for the discovery agent subclasses, using the
 * factory and credentials supplied at construction. getSession returns null until openConnection
 * succeeds and again after closeConnection, which clears both fields. Later calls to
 * openConnection then open a fresh connection.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda.impl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnection;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.jca.psft.proxy.ISession;

import javax.resource.ResourceException;

/** 
 * Provides the common function between the discovery agent impl classes.
 * Basically, opening and closing a connection.
 */
public class ConnectedAgentImpl {
	protected PSConnectionFactory connFactory;
	protected String user;
	protected String password;
	protected PSConnection conn;
    protected ISession session;

	protected ConnectedAgentImpl(PSConnectionFactory connFactory, String user, String password) {
		this.connFactory = connFactory;
		this.user = user;
		this.password = password;
	}
	
	public void openConnection() throws ConnectionException{
		
		if (connFactory == null) {
			throw new ConnectionException("No connection factory.");
		}
		
		try {
            // An existing connection is reused, so repeated calls do not open extra connections or
            // replace the session.
            if (conn == null) {
                conn = connFactory.getConnection(user, password);
				session = conn.getSession();
				System.out.println("Opened connection to PeopleSoft.");
			}	
					
		}
		catch (ResourceException e) {
			throw new ConnectionException("Failed to connect.", e);
		}
			
	}
	
	public void closeConnection() throws ConnectionException {
		try {
			if (conn != null) {
				conn.close();
			}
			System.out.println("Closed connection to PeopleSoft.");
		}
		catch (ResourceException e) {
			// The finally block still clears conn and session when close fails, so the object can
			// reconnect afterwards.
			throw new ConnectionException("", e);	
		}
		finally {
			conn = null;
			session = null;
		}
	}
	
	/**
	 * Only reports the error to the connection. conn and session stay set until closeConnection is
	 * called.
	 */
	public void connectionError() {
		if (conn != null) {
			conn.errorOccurred();
			System.out.println("Connection error occurred!");
		}
	}
	
	public ISession getSession() {		
		return session;
	}
		
}
