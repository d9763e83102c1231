/*
 * Base for PeopleSoft command mediators: it stores the metadata, connection factory and
 * credentials, and keeps one connection and its session as shared state. openConnection creates
 * both only when no connection is held. closeConnection closes them and clears both fields, so the
 * next openConnection builds a fresh connection. connectionError reports a failure on the
 * currently held connection.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.impl.CommandMediatorImpl;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnection;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.jca.psft.proxy.ISession;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftSchemaMakerFactory;

import javax.resource.ResourceException;

public abstract class PeoplesoftMediatorImpl extends CommandMediatorImpl
{
  protected PeoplesoftMediatorMetaData metaData;
  protected PSConnectionFactory connFactory;
  protected String user;
  protected String password;
  protected byte[] externalAuth;
  protected PSConnection conn;
  protected ISession session;

  public PeoplesoftMediatorImpl(
    PeoplesoftMediatorMetaData psmd,
    PSConnectionFactory connFactory,
    String user,
    String password
  ) throws InvalidMetaDataException {

    // Passes null for the external authentication bytes, so only the user and password are given
    // to the factory.
    this(psmd,connFactory,user,password,null);
    
  }

  public PeoplesoftMediatorImpl(
    PeoplesoftMediatorMetaData psmd,
    PSConnectionFactory connFactory,
    String user,
    String password,
    byte[] externalAuth
  ) throws InvalidMetaDataException {
    super(psmd);
    this.metaData = psmd;
    this.connFactory = connFactory;
    this.user = user;
    this.password = password;
    this.externalAuth = externalAuth;
    // The schema maker is built from the same metadata that is handed to the superclass.
    this.schemaMaker = PeoplesoftSchemaMakerFactory.INSTANCE.createSchemaMaker(psmd);
  }

  protected void openConnection() throws ConnectionException {
    try {
      // Repeated calls reuse the held connection and session, and the credentials are read only
      // when a new connection is made.
      if (conn == null) {
        conn = connFactory.getConnection(user, password, externalAuth);
        session = conn.getSession();
        System.out.println("Opened connection to PeopleSoft.");
      }
    }
    catch (ResourceException e) {
      throw new ConnectionException("Failed to connect.",e);
     }
  }
  
  protected void closeConnection() throws ConnectionException {
    try {
      if (conn != null) {
        conn.close();
        System.out.println("Closed connection to PeopleSoft.");
      }
    }
    catch (ResourceException e) {
      throw new ConnectionException("Failed to close connection.",e);
    }
    finally {
      // These are cleared in finally, so even a failed close lets the next openConnection
      // reconnect instead of reusing the old connection.
      conn = null;
      session = null;
    }
  }

  protected void connectionError() {
    // With no open connection, nothing is reported.
    if (conn != null) {
      conn.errorOccurred();
      System.out.println("Connection error occurred!");
    }
  }
}
