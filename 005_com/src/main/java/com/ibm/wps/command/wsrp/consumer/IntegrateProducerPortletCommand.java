package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.cmd.CreateWebModuleCmd;
import com.ibm.wps.wsrp.cmd.CreateWsrpApplicationCmd;
import com.ibm.wps.wsrp.cmd.PopulatePortletDescriptorCmd;
import com.ibm.wps.wsrp.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * Integration of a PortletDescription that was provided by the producer.
 * This class contains the logic that checks if an application with a compoundId
 * of producerDescriptor and group already exists. If so the new portlet will be added to the
 * application.  If not a new application will be created and the producers portlets will be added
 * into that application.
 */
public class IntegrateProducerPortletCommand extends AuthorizedCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private ProducerPortletStub producerPortletStub = null;
	private ProducerPortletStub integratedPortletStub = null;
    private PortletDescriptor pd = null;
    private boolean serviceParameterSet = false;
    private AccessControl ac = null;
    /**
     * The event trigger is fetched once when the class loads and is shared by all instances. It
     * fires one "created" event for each new web module, application and portlet.
     */
    private static final PortletAdministrationEventListener portletAdminEvent = (PortletAdministrationEventListener) EventBroker.getTrigger(com.ibm.portal.events.PortletAdministrationEventListener.class);
    /**
     * The logging level is read once when the command is constructed, so later changes to the
     * level do not affect this instance.
     */
    private boolean isLoggingMedium = logger.isLogging(111);

	/**
	 * Checks that the required parameters are set correctly.
	 */
    public boolean isReadyToCallExecute()
	{
		final boolean requiredParametersSet = producerPortletStub != null;
		return requiredParametersSet && super.isReadyToCallExecute();
	}
	
	/**
	 * Resets the result of this command.
	 */
	public void reset()
	{
		// Only the result is cleared. The producer portlet stays set, so the same command can run
		// again with the same input.
		pd = null;
		super.reset();
	}

	/**
	 * @param aProducerPortletStub the producer portlet to integrate
	 */
	public void setProducerPortlet(ProducerPortletStub aProducerPortletStub)
	{
		producerPortletStub = aProducerPortletStub;
	}

	/**
	 * Retrieves the result ObjectID
	 * @return ObjectID of the result.
	 */
	public ObjectID getObjectID()
	{
		// Valid only after a successful execute. Before that, or after reset, pd is null and this
		// call throws a NullPointerException.
		return pd.getObjectID();
	}

    /* (non-Javadoc)
     * @see com.ibm.wps.command.wsrp.AuthorizedCommand#checkParameters()
     */
	protected void checkParameters() throws CommandException
	{
		if (producerPortletStub == null)
		{
			addMissingParameter("ProducerPortlet");
		}
		throwMissingParameterException();
	}

	/**
	 * Performs the authorization, the user is allowed to use this
	 * command if he has integrate-portlet permissions on the producer
	 * that contains the portlet.
	 * @return true if execution is authorized, false otherwise
	 * @throws AuthorizationDataException if the current user could not be
	 *  	   authorized due to errors when retrieving the authorization data.
	 * @see com.ibm.wps.command.wsrp.AuthorizedCommand#isAuthorized()
	 */
	protected boolean isAuthorized() throws AuthorizationDataException
	{
		AccessControl ac = ACManager.getAccessControl();
		acPrincipal = ac.createPrincipal(user);
		// Permission is checked on the producer that exposes the portlet, so integrate rights are
		// granted per producer, not per portlet.
		PermissionCollection checkProducerPermissions = ac.getWSRPConsumerPermissionFactory().getIntegratePortletPermissions(producerPortletStub.getProducer().getObjectID(),null);
		boolean isAuthorized = ac.hasPermission(acPrincipal, checkProducerPermissions);
		return isAuthorized;
	}
	
	/** 
	 * This really does bulk of the work of the command.
     * @see com.ibm.wps.command.wsrp.AuthorizedCommand#internalExecute()
	 */
	protected void internalExecute() throws CommandException, WSRPException
	{
		final String MN="internalExecute";
		if ( isLoggingMedium)
			logger.entry(111, MN, new Object[]{ producerPortletStub });

		ObjectID producerID = null;   // used to find Producer resources
		ProducerStub producer = null; // used to find Producer resources
		PortletDescription pDesc=null;
		try
		{
			// determine portlet description and producer
			pDesc = producerPortletStub.getPortletDescription();
			producerID = producerPortletStub.getProducer().getObjectID();
			producer = producerPortletStub.getProducer();

			// This check must stay before getGroupId. With a null description the group would be
			// null, and findApplicationByGroup would call equals on null.
			if (pDesc == null)
			{
				throwCommandFailedException(WsrpCommandMessages.NO_PORTLETDESC_FOUND_0);
			}
            			
			if( isLoggingMedium )
				logger.text( 111, MN, "portletDescription=" +  pDesc );

			// get the group ID of the portlet description and search that group in the wsrp applications
			final String groupID = getGroupId( pDesc, producerID );
			
			if( isLoggingMedium )
			    logger.text( 111, MN, "groupID=" +  groupID );
                        
			// All applications are loaded once, and both lookups below scan this same array in
			// memory.
			final ApplicationDescriptor ads[] = ApplicationDescriptor.findAll();
			if( isLoggingMedium )
			    logger.text( 111, MN, "ads.length=" +  ads.length);

			WebModuleDescriptor wd = null;

			// variable that takes either the already existing wsrp application or the newly created one (in case we have to create one) 
			ApplicationDescriptor ad = findApplicationByGroup( ads, groupID, producerID );
			
			if( isLoggingMedium )
			    logger.text( 111, MN, "<--findApplicationByGroup,ad=" +  ad);

			if ( ad==null )
			{
				// no application found, so we have to 
				// search for an existing wsrp web module that fits the producer ID
				wd = findWebModuleByProducer( ads, producerID );				
				if( isLoggingMedium )
				    logger.text( 111, MN, "<--findWebModuleByProducer,wd=" +  wd);
			}
			else
			{
				wd = WebModuleDescriptor.find( ad.getWebModuleDescriptorObjectID() );				
				if( isLoggingMedium )
				    logger.text( 111, MN, "<--WebModuleDescriptor.find,wd=" +  wd);
			}

			// wd and ad are the known web module and application or null if they need to be
			// created. This logic will create them if needed.
			
			try
			{
				// create a new web module if needed
				if ( wd==null )
				{
					CreateWebModuleCmd createWebModule = new CreateWebModuleCmd();
					createWebModule.setProducer( producer );
					createWebModule.setUser( user );
					createWebModule.execute();
					wd = createWebModule.getWebModule();
					if( isLoggingMedium )
					    logger.text( 111, MN, "<--CreateWebModuleCmd,wd=" +  wd);
					portletAdminEvent.created( user,wd.getObjectID() );
				}

				// create a new application if needed
				if ( ad==null )
				{
					CreateWsrpApplicationCmd createApplication = new CreateWsrpApplicationCmd();
					createApplication.setUser( user );
					createApplication.setWebModule( wd );
					createApplication.setGroupID( groupID );
					createApplication.setProducer( producerID );
					createApplication.execute();
					ad = createApplication.getApplication();
					if( isLoggingMedium )
					    logger.text( 111, MN, "<--CreateWsrpApplicationCmd,ad=" +  ad);
					portletAdminEvent.created( user,ad.getObjectID() );
				}

				// populate the new or existing application with the information from the wsrp portlet
				PopulatePortletDescriptorCmd populatePortlet = new PopulatePortletDescriptorCmd();
				populatePortlet.setWebModule( wd );
				populatePortlet.setApplication( ad );
				populatePortlet.setProducer( producer );
				populatePortlet.setPortletDescription( pDesc );
				populatePortlet.setUser( user );
				populatePortlet.execute();
				pd = populatePortlet.getPortlet();
				if( isLoggingMedium )
				    logger.text( 111, MN, "<--PopulatePortletDescriptorCmd,pd=" +  pd);
				portletAdminEvent.created( user,pd.getObjectID() );
			}
			catch ( CommandException e )
			{
				// Failures of the nested commands are rethrown as a generic failure that keeps the
				// cause.
				throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, e );
			}
		}
		catch (DataBackendException e)
		{
			// Lookup failures in the data store are reported as a database access error.
			throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, e);
		}

		if ( isLoggingMedium)
			logger.exit(111, MN);

	}
	
	/**
	 * Retrieves the group using the given portlet description
	 * @return The groupID to be used to find corresponding application
	 */
	public static String getGroupId( PortletDescription pDesc, ObjectID producerID )
	{
		String groupID = null;
		
		// A null description yields a null group.
		if ( pDesc!=null )
		{
			groupID = pDesc.getGroupID();
			if ( groupID==null )
				groupID = producerID + "__group:default";
		}
		
		return groupID;
	}	

	private ApplicationDescriptor findApplicationByGroup( ApplicationDescriptor ads[], String aGroup, ObjectID aProducerDescriptorId )
	{	
		ApplicationDescriptor ad = null;
		
		// The loop stops at the first match, so if several applications match, the earliest in
		// findAll order wins.
		for( int i = 0; i < ads.length && ad==null; i++ )
		{
			if ( aGroup.equals( ads[i].getWscGroupID() ) && aProducerDescriptorId.equals( ads[i].getWSRPProducerDescriptorObjectID() ) )
				ad = ads[i];
		}
		
		return ad;
	}

	private WebModuleDescriptor findWebModuleByProducer( ApplicationDescriptor ads[], ObjectID aProducerDescriptorId ) throws DataBackendException
	{	
		WebModuleDescriptor wd = null;

		// The web module of the first application found for this producer is returned. The result
		// is null when the producer has no application yet.
		for( int i = 0; i < ads.length && wd==null; i++ )
		{
			final ObjectID checkProducerDescriptoId = ads[i].getWSRPProducerDescriptorObjectID();
			
			if ( aProducerDescriptorId.equals( checkProducerDescriptoId ) )
				wd = WebModuleDescriptor.find( ads[i] );
		}
		return wd;
	}

}
