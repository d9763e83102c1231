/*
 * Base class that SAP mediators share. It stores the metadata, the connection factory and the
 * credentials, builds the schema maker from the metadata, and manages one connection in conn.
 * Subclasses call openConnection before building a function and closeConnection in a finally
 * block. openConnection reuses an open connection, and closeConnection always clears it.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MetaDataValidator;
import com.ibm.wps.mediator.impl.CommandMediatorImpl;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPSchemaMakerFactory;

import javax.resource.ResourceException;

public abstract class SAPMediatorImpl extends CommandMediatorImpl {
    
    protected SAPMediatorMetaData metaData;
    protected MetaDataValidator validator;
    protected SAPConnFactory connFactory;
    protected String user;
    protected String passwd;
    protected SAPConn conn;
    
    public SAPMediatorImpl(SAPMediatorMetaData smd,
            SAPConnFactory connFactory,
            String user, String passwd) 
    																	throws InvalidMetaDataException {
        super(smd);
        this.metaData = smd;
        this.connFactory = connFactory;
        this.user = user;
        this.passwd = passwd;
        // schemaMaker is an inherited field; subclasses use it to build result graphs and fault
        // objects.
        schemaMaker = SAPSchemaMakerFactory.INSTANCE.createSchemaMaker(smd);
    }
    
    protected void openConnection() throws ConnectionException {
        try {
	        // An existing connection is reused, so repeated opens without a close share one
	        // connection.
	        if (this.conn == null) {
	            this.conn = this.connFactory.getConnection(
										                this.user,
										                this.passwd);
	            System.out.println("Opened connection to SAP.");
	        }
        } catch (ResourceException e) {
            throw new ConnectionException("Failed to connect.", e);
        }
    }
    
    protected void closeConnection() throws ConnectionException {
        try {
            if (this.conn != null) {
	            this.conn.close();
	            System.out.println("Closed connection to SAP.");
            }
        } catch (Exception e) {
        	// Failures while closing are ignored.
        } finally {
        	// Cleared even when close failed, so the next openConnection asks the factory for a
        	// new connection.
        	this.conn = null;
        }
    }
}
