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
 * This command integrates a Wsrp Producer portlet in the consumer.
 * A WebModuleDescriptor is created
 * if this is the first portlet provided by the Wsrp Producer in
 * question.
 * Also an ApplicationDescriptor is created if this is the first
 * portlet provided by the Wsrp Producer in question in the group
 * determined by the producer's group id.
 * Then an PortletDescriptor is created for the Wsrp Producer's
 * portlet to be integrated.
 */
public class IntegrateProducerPortletCommand extends AuthorizedCommand
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	// the producer portlet that will be integrated 
	private ProducerPortletStub		producerPortletStub = null;

	// the resulting new integrated producer portlet
	private ProducerPortletStub		integratedPortletStub = null;

	private boolean					serviceParameterSet = false;
	private AccessControl ac = null;
	
    /**
     * Fetched once per class. Every web module, application and portlet descriptor created below
     * is announced through this trigger with the acting user.
     */
    private static final PortletAdministrationEventListener portletAdminEvent =
     (PortletAdministrationEventListener)EventBroker.getTrigger( PortletAdministrationEventListener.class );

	/**
	 * Whether medium level logging is enabled.
	 */
	private boolean isLoggingMedium = logger.isLogging( 111 );


	/**
	 * Signature: 
	 * 		@return boolean true if the command is ready to be executed,
	 * 			if all required parameters are set, false otherwise.
	 */
	public boolean isReadyToCallExecute()
	{
		// Only the producer portlet is required here; the base class decides about the rest.
		boolean requiredParametersSet = producerPortletStub != null;
		return requiredParametersSet && super.isReadyToCallExecute();
	}

	
	/**
     * Signature: 
     *         @return void
     *         @throws none
	 */
	public void reset()
	{
		super.reset();
		producerPortletStub = null;
	}
   
	/**
     * The producer portlet to use in the integration.
     * This parameter is required.
     * Signature: 
     *         @parameter ProducerPortletStub aProducerPortletStub
     *         @return void
     *         @throws none
     */
	public void setProducerPortlet(ProducerPortletStub aProducerPortletStub)
	{
		producerPortletStub = aProducerPortletStub;
	}
	
	protected void checkParameters() throws CommandException
	{
		// part of the required parameter list
		if (producerPortletStub == null)
		{
			addMissingParameter("ProducerPortlet");
		}
		// Called even when nothing was added, so the base class decides whether to throw.
		throwMissingParameterException();
	}

    protected boolean isAuthorized() throws AuthorizationDataException
    {
       //return false -> the command must not execute, return true ->
       //the command can execute
       AccessControl ac = ACManager.getAccessControl();
       // Stores the principal in the inherited field as a side effect. Dereferences
       // producerPortletStub, so the stub must be set before this runs.
       acPrincipal = ac.createPrincipal( user );
       PermissionCollection checkProducerPermissions = ac.getWSRPConsumerPermissionFactory().getIntegratePortletPermissions(producerPortletStub.getProducer().getObjectID(), null);
       boolean isAuthorized = ac.hasPermission(acPrincipal, checkProducerPermissions);
       
       return isAuthorized;
   }

	protected void internalExecute() throws CommandException, WSRPException
	{
		final String MN = "internalExecute";
				
		if (isLoggingMedium)
		{
			logger.entry( 111, MN, new Object[] { producerPortletStub } );
		}
		
		PortletDescription pDesc = null;
		ObjectID producerID = null;
		ProducerStub producer = null;
		try
		{
			pDesc = producerPortletStub.getPortletDescription();
			producerID = producerPortletStub.getProducer().getObjectID();
			producer = producerPortletStub.getProducer();
			
			// Without a description there is no group ID and nothing to populate, so the command
			// stops here.
			if (pDesc == null) 
				throwCommandFailedException( WsrpCommandMessages.NO_PORTLETDESC_FOUND_0 );
			
			if (isLoggingMedium) 
			{
				logger.text( 111, MN, "portletDescription=" + pDesc );
			}

			// Falls back to a per-producer default group when the description names none.
			String groupID = getGroupId(pDesc, producerID);
			if (isLoggingMedium) 
			{
				logger.text( 111, MN, "groupID=" + groupID );
			}

			//try to find the Application Descriptor using the portlet description and the producer descriptor
			ApplicationDescriptor[] ads = ApplicationDescriptor.findAll();
			if (isLoggingMedium) 
			{
				logger.text( 111, MN, "ads.length="+ads.length);
			}
			
			WebModuleDescriptor wd = null; 
			// Lookup order: first an application matching both group and producer. Otherwise any
			// web module the producer already uses, so one producer keeps one web module across
			// its groups.
			ApplicationDescriptor ad = findApplicationByGroup(ads, groupID, producerID);

			if (isLoggingMedium)
			{ 
				logger.text( 111, MN, "<--findApplicationByGroup,ad="+ad );
			}
			
			//we still have no appl descriptor, check for webmod
			if (ad == null) 
			{
				wd = findWebModuleByProducer(ads, producerID);
				if (isLoggingMedium)
				{ 
					logger.text( 111, MN, "<--findWebModuleByProducer,wd="+wd );
				}
			} 
			else 
			{
				wd = WebModuleDescriptor.find( ad.getWebModuleDescriptorObjectID() );
				if (isLoggingMedium)
				{ 
					logger.text( 111, MN, "<--WebModuleDescriptor.find,wd="+wd );
				}
			}
			
			try
			{
				//create a new webmodule and then an appl descriptor
				if (wd == null )
				{
					CreateWebModuleCmd createWebModule = new CreateWebModuleCmd();
					createWebModule.setProducer(producer);
					createWebModule.setUser(user);
					createWebModule.execute();
					wd = createWebModule.getWebModule();
					
					if (isLoggingMedium)
					{ 
						logger.text( 111, MN, "<--CreateWebModuleCmd,wd="+wd );
					}
	
					portletAdminEvent.created( user, wd.getObjectID() );
				} 
				// Null here means no application exists for this group and producer pair; the web
				// module is known by now.
				if (ad == null) 
				{
					//we were unable to find an existing appl descriptor, create one now
					CreateWsrpApplicationCmd createApplication = new CreateWsrpApplicationCmd();
					createApplication.setUser( user );
					createApplication.setWebModule(wd);
					createApplication.setGroupID(groupID);
					createApplication.setProducer(producerID);
					createApplication.execute();
					ad = createApplication.getApplication();
					
					if (isLoggingMedium)
					{ 
						logger.text( 111, MN, "<--CreateWsrpApplicationCmd,ad="+ad );
					}
	
					portletAdminEvent.created( user, ad.getObjectID() );
				} 
			
				// Populated last because the portlet descriptor needs both the web module and the
				// application.
				PopulatePortletDescriptorCmd  populatePortlet = new PopulatePortletDescriptorCmd();
				populatePortlet.setWebModule(wd);
				populatePortlet.setApplication(ad);
				populatePortlet.setProducer(producer);
				populatePortlet.setPortletDescription(pDesc);
				populatePortlet.setUser( user );
				populatePortlet.execute();
				PortletDescriptor pd = populatePortlet.getPortlet();
					
				if (isLoggingMedium)
				{ 
					logger.text( 111, MN, "<--PopulatePortletDescriptorCmd,pd="+pd );
				}
	
				portletAdminEvent.created( user, pd.getObjectID() );
				
				
			}
			catch (CommandException e)
			{
				// Any failure of the sub-commands is reported as one unknown-error message, with
				// the cause kept.
				throwCommandFailedException( WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, e );
			}
		}
		catch (DataBackendException e)
		{
			// Failures of the descriptor lookups are reported as a database access error.
			throwCommandFailedException( WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, e );
		}
				
		if (isLoggingMedium)
		{
			logger.exit( 111, MN );
		}
	}

	/**
	 * Retrieves the group ID from PortletDescription
	 * or create one from producerID
	 */
	public static String getGroupId(PortletDescription pDesc, ObjectID producerID )
	{
		// Null when pDesc is null. If producerID prints as "P1" and the description has no group,
		// the result is "P1__group:default".
		String groupID = null;
		if(pDesc != null)
		{
			groupID = pDesc.getGroupID();
			if ( groupID == null ) 
			{
				groupID = producerID + "__group:default";
			}
		}
		return groupID;
	}

	/**
	 * Search the applications and find the one of the producer in our group, if that exists.
	 * @param ads -Array of application descriptors
	 * @param aGroup - group name
	 * @param aProducerDescriptorId ObjectID of the producer descriptor
	 */
	private ApplicationDescriptor findApplicationByGroup( ApplicationDescriptor[] ads, String aGroup, ObjectID aProducerDescriptorId )
	{
		ApplicationDescriptor ad = null;
		//find application descriptor for this group, if we have one to find
		for (int i = 0; i < ads.length && ad == null; i++)
		{
			if (aGroup.equals(ads[i].getWscGroupID()) && aProducerDescriptorId.equals(ads[i].getWSRPProducerDescriptorObjectID()))
			{
				ad = ads[i];
			}
		}
		return ad;
		
	}
	
	/**
	 * Find the web module of the first application belonging to the given producer, if that exists.
	 */
	private WebModuleDescriptor findWebModuleByProducer( ApplicationDescriptor[] ads, ObjectID aProducerDescriptorId ) throws DataBackendException
	{
		WebModuleDescriptor wd = null;
		// The first application of the producer with a findable web module wins; a null find keeps
		// the search going.
		for (int i = 0; i < ads.length && wd == null; i++)
		{
			if (aProducerDescriptorId.equals(ads[i].getWSRPProducerDescriptorObjectID()))
			{
				wd = WebModuleDescriptor.find(ads[i]);
			}
		}
		return wd;
	}
    
}
