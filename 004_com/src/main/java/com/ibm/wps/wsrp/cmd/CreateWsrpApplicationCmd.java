package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * Creates a WSRP application for a producer and a web module, stores it
 * and registers it as a protected resource for the given user.
 */
public class CreateWsrpApplicationCmd extends AbstractCommand
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Corp.";

   /**
	* Command inputs and outputs
	*/
	private ObjectID producerID;
	private ObjectID iApplicationOid;
	private User user;
	private String group;
	private PortletDescription portletDesc;

	/**
	 * A newly created or modified ApplicationDescriptor
	 */
	private ApplicationDescriptor ad;
   /**
	* The WSRP web module associated with this application
	*/
	private WebModuleDescriptor webModuleDescriptor;

	/** Standard wp tracing mechanism **/
	protected Logger logger = LogManager.getLogManager().getLogger(this.getClass());

	/** Is high level of logging active */
	protected boolean isLoggingHigh = logger.isLogging(112);

	/**
	 * Configures the command for execution.
	 */
    public void setProducer(ObjectID aProducerId)
    {
      producerID = aProducerId;
    }

	/**
	 * Resets the command.
	 */
	public void reset()
	{
		// Only the result is cleared; producer, user, group, OID and web module stay configured.
		ad = null;
		super.reset();
	}

	/**
	 * Configures the command for execution.
	 */
	public void setUser(User aUser)
	{
		user = aUser;
	}

	/**
	 * Configures the command for execution.
	 */
	public void setGroupID(String aGroup)
	{
		group = aGroup;
	}

	/**
	 * Sets an OID for the application that is going to be created.
	 */
       public void setApplicationOid(ObjectID aOid)
	{
		iApplicationOid = aOid;
	}

	/**
	 * Sets the webModuleDescriptor for the command.
	 */
       public void setWebModule(WebModuleDescriptor aDesc)
	{
		webModuleDescriptor = aDesc;
	}

	/**
	 * Access to the newly created or modified ApplicationDescriptor
	 */
	public ApplicationDescriptor getApplication()
	{
		return ad;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isReadyToCallExecute()
	{
		// no mandatory input parameters
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute() throws CommandException
	{
		final String mn = "execute()";
		if (isLoggingHigh) logger.entry(112, mn);

		try
		{
			// producerID and webModuleDescriptor must be set before execute(): the producer
			// descriptor is looked up by producerID, and the web module's GUID is read below.
			ad = new ApplicationDescriptor(webModuleDescriptor, WSRPProducerDescriptor.find(producerID));
			// The default group is kept in a local variable, so it applies to this run only;
			// reset() clears only ad.
			String groupID = group;
			if (groupID == null)
			{
				// default group handling
				groupID = producerID + "__group:default";
			}
			ad.setWscGroupID(groupID);

			// initialize ApplicationDescriptor

			// active
			ad.setActive(true);

			ad.setJsrVersion("1.0");

			// Construct GUID from web module GUID, producer ID and group ID
			String appGUID = webModuleDescriptor.getGUID()
				+ "."
				+ ObjectIDUtils.dump(producerID)
				+ "."
				+ groupID;
			// The display name wraps the group, e.g. group "sales" gives "RG:[sales]".
			ad.setApplicationName("RG:[" + groupID + "]");
			ad.setGUID( appGUID );

			// Without an explicit OID, the descriptor keeps whatever ID it has when it is stored.
			if (iApplicationOid != null)
			{
				// OID if set
				ad.setObjectID( iApplicationOid );
			}

			// store
			ad.store();

			//create resource
			CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
			// The protected resource is keyed by the application's object ID, so it is read only
			// after store().
			cprc.setResource( ad.getObjectID() );
			cprc.setUser( user );
			cprc.execute();

			// Refreshing comes last so the registry sees the stored application.
			ApplicationRegistry.getInstance().refreshApplications();
		}
		catch (DataBackendException e)
		{
			// Cleared so that getApplication() does not return a descriptor from a failed run. A
			// CommandException from the resource command is not caught here and leaves ad set.
			ad = null;
			throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, e);
		}
		catch (ConcurrentModificationException e)
		{
			ad = null;
			throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0, e);
		}

		if (isLoggingHigh) logger.exit(112, mn);
	}

}
