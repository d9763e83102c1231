/*
 * Discovery agent that serves each query on its own SAP connection. Every public method opens a
 * connection from the stored factory with the stored credentials, delegates to BusObjectHelper or
 * FunctionHelper, and closes it in a finally block. The conn field is the only state shared by
 * openConnection, the helpers and closeConnection, and it holds a connection only between those
 * calls. Concurrent calls on one instance would therefore share and overwrite it.
 */
package com.ibm.wps.wpai.mediator.sap.oda.impl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent;

import java.util.List;

public class SAPDiscoveryAgentImpl implements SAPDiscoveryAgent {
	
	/**
	 * The factory and credentials are kept for the agent's lifetime and reused for every
	 * connection it opens.
	 */
	private SAPConnFactory connFactory;
	private String user;
	private String passwd;
	
	/**
	 * Live connection for the current call only; null before the first open and after a successful
	 * close.
	 */
	private SAPConn conn;
	
	
	/**
	 * @param connFactory
	 * @param user
	 * @param passwd
	 */
	public SAPDiscoveryAgentImpl(SAPConnFactory connFactory, String user, String passwd) {
	   this.connFactory = connFactory;
	   this.user = user;
	   this.passwd = passwd;
	}
	
	/**
	 * Opens a new connection
	 * @throws MediatorException
	 */
	private void openConnection() throws MediatorException {
	   // open a connection
	   if( connFactory == null ) {
	      // Checked on each open rather than in the constructor, so a null factory is reported
	      // only at the first query.
	      throw new ConnectionException("No connection factory.");
	   } 

	   try {
	      // Replaces conn with a new connection; any failure, including a runtime exception,
	      // becomes ConnectionException.
	      conn = connFactory.getConnection(user, passwd);
	   } catch( Exception e ) {
	      throw new ConnectionException("Failed to connect.", e);
	   }
	}
	
	/**
	 * Closes the connections 
	 * @throws MediatorException
	 */
	private void closeConnection() throws MediatorException {
		 try {
		      if( conn != null ) {
		    	 conn.close();
		         // Cleared only after close succeeds; if close throws, conn keeps the old
		         // connection until the next open overwrites it.
		         conn =  null;
		      }
		   } catch( Exception e ) {
		      throw new ConnectionException("Failed to close connection.", e);
		   }
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent#findBusinessObjectsByType(java.lang.String)
	 */
	@Override
	public List findBusinessObjectsByType(String boName) throws MediatorException {
		List objs = null;
		
		// Opened outside the try so a failed open skips closeConnection, while the finally closes
		// even when the helper throws. If both the helper and the close fail, the close's
		// exception replaces the helper's.
		openConnection();
		
		try {
			objs = BusObjectHelper.findBusinessObjectsByType(conn, boName);
		} finally {
			closeConnection();
		}
		
		return objs;
	  
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent#findBusinessObjectsByDescription(java.lang.String)
	 */
	@Override
	public List findBusinessObjectsByDescription(String pattern) throws MediatorException {
		List objs = null;
		
		openConnection();
		
		try {
			objs = BusObjectHelper.findBusinessObjectsByDescription(conn, pattern);
		} finally {
			closeConnection();
		}
		
		return objs;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent#getBusObjectMethods(java.lang.String)
	 */
	@Override
	public List getBusObjectMethods(String busObjName) throws MediatorException {
		List methods = null;
		
		openConnection();
		
		try {
			methods = BusObjectHelper.getBusObjectMethods(conn, busObjName);
		} finally {
			closeConnection();
		}
		
		return methods;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent#isValidFunction(java.lang.String)
	 */
	@Override
	public boolean isValidFunction(String functionName) throws MediatorException {
		boolean valid = false;

		openConnection();
		
		try {
			// Follows the same open-delegate-close sequence, although the helper consults only the
			// repository.
			valid = FunctionHelper.isValidFunction(conn, functionName);
		} finally {
			closeConnection();
		}
		
		return valid;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent#findFunctions(java.lang.String)
	 */
	@Override
	public List findFunctions(String functionNamePattern) throws MediatorException {
		List functions = null;
		
		openConnection();
		
		try {
			// Each call opens and closes its own connection, so successive calls run on separate
			// connections.
			functions = FunctionHelper.findFunctions(conn, functionNamePattern);
		} finally {
			closeConnection();
		}
		
		return functions;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent#findGroups(java.lang.String)
	 */
	@Override
	public List findGroups(String groupNamePattern) throws MediatorException {
		List groups = null;
		
		openConnection();
		
		try {
			groups = FunctionHelper.findGroups(conn, groupNamePattern);
		} finally {
			closeConnection();
		}
		
		return groups;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent#getFunctionsInGroup(java.lang.String)
	 */
	@Override
	public List getFunctionsInGroup(String groupName) throws MediatorException {
		List funcs = null;
		
		openConnection();
		
		try {
			// Same open-delegate-close sequence; on success the helper's list is returned as is
			// and is never null.
			funcs = FunctionHelper.getFunctionsInGroup(conn, groupName);
		} finally {
			closeConnection();
		}
		
		return funcs;
	}
}
