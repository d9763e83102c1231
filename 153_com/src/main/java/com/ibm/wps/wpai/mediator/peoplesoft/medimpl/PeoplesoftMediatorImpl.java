/*
 * An abstract base for PeopleSoft command mediators that holds the metadata, connection factory,
 * credentials and optional external authentication bytes. It builds the schema maker from the
 * metadata at construction. It manages one lazily opened PSConnection and the ISession taken from
 * it. The session is non-null only between a successful openConnection and the next
 * closeConnection.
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

public abstract class PeoplesoftMediatorImpl
   extends CommandMediatorImpl
{
   protected PeoplesoftMediatorMetaData metaData;
   protected PSConnectionFactory connFactory;
   protected String user;
   protected String password;
	protected byte[] externalAuth;

   protected PSConnection conn;
   protected ISession session;
   
   public PeoplesoftMediatorImpl(PeoplesoftMediatorMetaData metaData, PSConnectionFactory connFactory, String user, String password)
      throws InvalidMetaDataException
   {
		// The four-argument form passes null external authentication, so getConnection receives
		// only user and password data.
		this(metaData, connFactory, user, password, null);
	}
   
	public PeoplesoftMediatorImpl(PeoplesoftMediatorMetaData metaData, PSConnectionFactory connFactory, String user, String password, byte[] externalAuth) 
      throws InvalidMetaDataException
	{
		super(metaData);
		this.metaData = metaData;
		this.connFactory = connFactory;
		this.user = user;
		this.password = password;
		this.externalAuth = externalAuth;
		// schemaMaker is inherited from CommandMediatorImpl and is assigned only after
		// super(metaData) returns, so the superclass constructor runs before it is set.
		this.schemaMaker = PeoplesoftSchemaMakerFactory.INSTANCE.createSchemaMaker(metaData);
	}

   protected void openConnection() throws ConnectionException
   {
      try
      {
         // Reuses an open connection: calling this again before closeConnection neither opens a
         // second connection nor replaces the session.
         if (conn == null) 
         {
				conn = connFactory.getConnection(user, password, externalAuth);
            session = conn.getSession();
            System.out.println("Opened connection to PeopleSoft.");
         }
      }
      catch (ResourceException e)
      {
         throw new ConnectionException("Failed to connect.", e);
      }
   }
   
   protected void closeConnection() throws ConnectionException
   {
      try
      {
         if (conn != null)
         {
				conn.close();
            System.out.println("Closed connection to PeopleSoft.");
         }
      }
      catch (ResourceException e)
      {
         throw new ConnectionException("Failed to close connection.", e);
      }
      finally
      {
         // Cleared in finally, so even when close fails, the next openConnection asks the factory
         // for a new connection instead of reusing this one.
         conn = null;
         session = null;
      }
   }
   
   /**
    * Signals the failure to the connection through errorOccurred but leaves conn and session set;
    * only closeConnection clears them.
    */
   protected void connectionError()
   {
      if (conn != null)
      {
         conn.errorOccurred();
         System.out.println("Connection error occurred!");
      }
   }
}
