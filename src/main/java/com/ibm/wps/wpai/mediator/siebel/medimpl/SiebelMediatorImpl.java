/*
 * Holds the meta data, connection factory and credentials shared by the Siebel mediators, and
 * builds their schema maker from the meta data. It also manages one Siebel connection together
 * with its data bean. openConnection opens the connection lazily and does nothing while one is
 * already held. closeConnection closes it and always clears both fields, so a subclass calls
 * openConnection before using dataBean and closeConnection afterwards.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MetaDataValidator;
import com.ibm.wps.mediator.impl.CommandMediatorImpl;
import com.ibm.wps.wpai.jca.siebel.SiebelConn;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelDataBean;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;

import javax.resource.ResourceException;

/**
 * Abstract super class for all Siebel mediators.
 */
public abstract class SiebelMediatorImpl extends CommandMediatorImpl {

	protected SiebelMediatorMetaData metaData;
	protected MetaDataValidator validator;
	protected SiebelConnFactory connFactory;
	
	protected String user;
	protected String passwd;
	/**
	 * Set and cleared together with conn; it is only usable while conn is non-null.
	 */
	protected SiebelDataBean dataBean;
	protected SiebelConn conn;
		
	/**
	 * Creates new mediator using passed in metadata and connection information
	 * @param metaData
	 * @param connFactory
	 * @param user
	 * @param passwd
	 * @throws InvalidMetaDataException
	 */
	public SiebelMediatorImpl(
		SiebelMediatorMetaData metaData, 
		SiebelConnFactory connFactory,
		String user,
		String passwd) throws InvalidMetaDataException{
		
		super(metaData);
		this.metaData = metaData; 
		this.connFactory = connFactory;
		this.user = user;
		this.passwd = passwd;	
		this.schemaMaker = SiebelSchemaMakerFactory.INSTANCE.createSchemaMaker(metaData);
	}

	protected void openConnection() throws ConnectionException {
		try {
			if (conn == null ) {
				SiebelConn newConn = connFactory.getConnection(user, passwd);
				// Records whether the data bean was obtained. If getSiebelDataBean throws, the
				// finally block closes the new connection so it is not left open. A failure in
				// that close is swallowed so that the first exception propagates.
				boolean opened = false;
				try {
					dataBean = newConn.getSiebelDataBean();
					opened = true;
				}
				finally {
					if (!opened) {
						try {
							newConn.close();
						}
						catch (ResourceException ignored) {
						}
					}
				}
				// Assigned only once the data bean is in hand, so a failed open leaves conn null
				// and the next call tries again.
				conn = newConn;
				System.out.println("Opened connection to siebel.");
			} 
		}
		catch (ResourceException e) {
			throw new ConnectionException("Failed to connect.", e);
		}
	}

	protected void closeConnection() throws ConnectionException {
		try {
			if (conn != null) {
				conn.close();
				conn = null;
				dataBean = null;
				System.out.println("Closed connection to siebel.");
			}
		}
		catch (ResourceException e) {
			throw new ConnectionException("Failed to close connection.", e);
		}
		finally {
			// Clears both fields even when close throws, so a connection whose close failed is
			// never reused.
			conn = null;
			dataBean = null;
		}
	}
}
