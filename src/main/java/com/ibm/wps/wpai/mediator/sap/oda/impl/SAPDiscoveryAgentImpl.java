/*
 * Answers each discovery call by opening a new SAP connection, passing it to BusObjectHelper or
 * FunctionHelper, and closing it in a finally block. The conn field is the only state shared
 * between openConnection, the helper call and closeConnection, so those three steps must run in
 * that order within one call. Errors from connecting or closing surface as ConnectionException,
 * and errors from the helpers surface as MediatorException.
 */
package com.ibm.wps.wpai.mediator.sap.oda.impl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent;

import java.util.List;

public class SAPDiscoveryAgentImpl implements SAPDiscoveryAgent {

	private SAPConnFactory connFactory;

	private String user; 
	private String passwd;

	/**
	 * Non-null only between openConnection and closeConnection within one public call.
	 */
	private SAPConn conn;

	public SAPDiscoveryAgentImpl(SAPConnFactory connFactory, 
		String user, String passwd) {
		
		this.connFactory = connFactory;
		
		this.user = user;
		this.passwd = passwd;
		
	}
		
	/**
	 * A null factory fails at once without contacting SAP; any exception from getConnection is
	 * wrapped with its cause.
	 */
	private void openConnection() throws MediatorException {
		
		if (connFactory == null) {
			
			throw new ConnectionException("No connection factory.");
			
		} else try {

			conn = connFactory.getConnection(user, passwd);
			
		} catch (Exception e) {
			
			throw new ConnectionException("Failed to connect.", e);
		}
		
	}

	
	/**
	 * Resetting conn to null makes a second close a no-op; an exception thrown here from a finally
	 * block replaces any exception the helper threw.
	 */
	private void closeConnection() throws MediatorException {
		
		try {

			if (conn != null) {
				conn.close();
				conn = null;
			}
				
		} catch (Exception e) {
			
			throw new ConnectionException("Failed to close connection.", e);
		}
		
	}

	public List findBusinessObjectsByType(String pattern) throws MediatorException {
		
		// openConnection sits outside the try, so a failed connect skips closeConnection, and
		// there is nothing to close.
		openConnection();		

		try {
			return BusObjectHelper.findBusinessObjectsByType(conn,pattern);
			
		} finally {
			closeConnection();
		}
	}

	public List findBusinessObjectsByDescription(String pattern ) 
		throws MediatorException {

		// Holding the result in a local and returning it after finally has the same effect as
		// returning inside the try.
		List boList = null;
		
		openConnection();		
		
		try {
		
			boList = BusObjectHelper.findBusinessObjectsByDescription(conn, pattern);
			
		} finally {
			closeConnection();
		}
		
		return boList;
		
	}

	public List getBusObjectMethods(String busObjectType) 
		throws MediatorException {
		
		openConnection();		

		try {
			return BusObjectHelper.getBusObjectMethods(conn,busObjectType);
			
		} finally {
			closeConnection();
		}

	}

	public boolean isValidFunction(String functionName) 
		throws MediatorException {
		
		openConnection();
		
		try {
			// Returns false when the repository yields no template for the name.
			return FunctionHelper.isValidFunction(conn,functionName);
			
		} finally {
			closeConnection();
		}
	}

	public List findFunctions(String pattern) throws MediatorException {
		
		openConnection();
		
		try {
			return FunctionHelper.findFunctions(conn,pattern);
			
		} finally {
			closeConnection();
		}
	}


    public List findGroups(String pattern) throws MediatorException {
        
        openConnection();
        
        try {
            return FunctionHelper.findGroups(conn,pattern);
            
        } finally {
            closeConnection();
        }
    }


    public List getFunctionsInGroup(String groupName) throws MediatorException {
        
        openConnection();
        
        try {
            // The helper searches with the function name "*" limited to groupName.
            return FunctionHelper.getFunctionsInGroup(conn,groupName);
            
        } finally {
            closeConnection();
        }
    }




}
