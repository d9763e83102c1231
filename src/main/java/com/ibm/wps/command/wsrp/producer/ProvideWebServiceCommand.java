package com.ibm.wps.command.wsrp.producer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This command provides a Web service for a Portlet, that is, it flags
 * the Portlet as to be publicly available as a Web service.
 * <p>
 * A <code>ProvideWebServiceCommand</code> can be reset (
 * {@link #reset()}) and thus reused.
 * </p>
 * <p>
 * The following parameters must be set:
 *  <ul>
 *   <li>A valid ObjectID pointing to a portlet definition (
 * 		{@link #setPortlet(ObjectID)}) </li>
 *   <li>An authenticated user </li>
 *  </ul>
 *  </p>
 *
 */
public class ProvideWebServiceCommand
	extends AuthorizedCommand
	{
		
	   private static final java.lang.String COPYRIGHT = 
	   	  "Licensed Materials - Property of Example, " +
	   	  "5724-E76, 5724-E77, and 5655-M44, " +
	   	  "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
	   	  "US Government Users Restricted Rights - Use, " +
	   	  "duplication or disclosure restricted by GSA ADP Schedule " +
	   	  "Contract with Example Corp.";

	/**
	 * Each resource home is resolved once, when the class is loaded.
	 */
	private static final PortletInstanceHome pInstanceHome =
		(PortletInstanceHome)ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
	private static final PortletDescriptorHome pDescHome =
		(PortletDescriptorHome)ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
	private static final ApplicationDescriptorHome appDescHome =
		(ApplicationDescriptorHome)ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);

	// parameter
	private ObjectID portletId = null;
	private boolean isProducerOffered = false;
	PortletDescriptor portletDescriptor = null;

	/**
	* Checks, whether the command is ready to be executed. For this the parameters are validated.
	* The following parameters must be set for a <code>ProvideWebServiceCommand</code>:
	*  <ul>
	*   <li>A valid ObjectID pointing to a portlet definition (
	* 		{@link #setPortlet(com.ibm.portal.ObjectID)}) </li>
	*   <li> An authenticated user </li>
	*  </ul>
	* @return True if <code>internalExecute</code> can be called
	* 			without exception
	*/
	public boolean isReadyToCallExecute(){
		// Only checks that the portlet ID is present. Whether it names an existing descriptor is
		// checked in checkParameters.
		boolean requiredParametersSet = (portletId != null);
		return requiredParametersSet && super.isReadyToCallExecute();
	}
	
	/**
	 * Sets the portlet to be provided as Web service to the specified ObjectID
	 * @param aPortletId The object id of a portlet definition that is to be provided as Web service
	 */
	public void setPortlet(ObjectID aPortletId) { 
		portletId = aPortletId;
	}
	
	/**
	 * Checks the parameters passed to this commmand
	 * @throws CommandException Is thrown if an error occured
	 */
	protected void checkParameters() throws CommandException{		
		try {
			// This lookup only validates the ID. internalExecute reads the descriptor again from
			// the same home and does not use this field.
			portletDescriptor = (PortletDescriptor) pDescHome.find(portletId);
			if (portletDescriptor == null)
				throwParameterException(WsrpCommandMessages.PARAM_OBJECT_NOT_FOUND_IN_DB_1, new Object[]{portletId});
		}
		catch (DataBackendException dbe) {
			throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[]{portletId}, dbe);
		}		
	}
	
	/**
	 * Checks, whether the user has the permissions to provide the portlet as web service.
	 * @return True if the user is authorized
	 * @throws AuthorizationDataException Is thrown if something goes wrong during the authorization check
	 */
	protected boolean isAuthorized() throws AuthorizationDataException{		
		AccessControl ac = ACManager.getAccessControl();
		// The principal is stored in the inherited acPrincipal field, not just held in a local
		// variable.
		this.acPrincipal = ac.createPrincipal(this.user);
		// The permission is scoped to the one portlet definition being provided.
		PermissionCollection ProvideServicePermissions =
			ac.getWSRPProdcuerPermissionFactory().getProvidePortletAsWebServicePermissions(portletId);
		return ac.hasPermission(acPrincipal, ProvideServicePermissions);
	}
	
	/**
	* Flags a portlet as WSP provided and stores a new portlet instance
	* that is flagged as producer offered and WSP provided.
	* <p>
	* The following parameters must be set:
	*  <ul>
	*   <li> A valid id for a resource residing in the datastore (
	* 			{@link #setPortlet(ObjectID)}) </li>
	*   <li> An authenticated user </li>
	*  </ul>
	* These parameters can be set via the corresponding setters. Once these
	* have been set you can invoke {@link #isReadyToCallExecute()}
	* to see whether the command is ready to be
	* executed.
	* </p>
	*/
	protected void internalExecute() throws CommandException{
		if (logger.isLogging(111))
			logger.entry(111, "internalExecute");
		PortletDescriptor portletDesc = null;
		try {
			portletDesc = (PortletDescriptor) pDescHome.find(portletId);
		}
		catch (DataBackendException dbe) {
			throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[]{portletId}, dbe);
		}
		
		// The descriptor is flagged and stored before the instance is created. Every later failure
		// calls cleanup to clear the flag again, so a failed run does not leave the descriptor
		// marked as provided.
		portletDesc.setWspProvided(true);
		try {
			portletDesc.store();
			// The registry is refreshed after the store so that lookups through PortletRegistry,
			// such as the query command, see the new flag.
			PortletRegistry.getInstance().refreshPortlet(portletDesc.getObjectID());
		}	
		catch (DataBackendException dbe) {
			throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[]{portletDesc}, dbe);
		} catch (ConcurrentModificationException cme1) {
			throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[]{portletDesc} ,
				cme1);
		}
		
		if (logger.isLogging(111)){
			logger.text(111, "internalExecute", "stored PortletDescriptor");
		}
		
		ApplicationDescriptor appDesc = null;
		try {
			appDesc = appDescHome.findByPortletDescriptor(portletDesc);
		}
		catch (DataBackendException dbe) {
			cleanup(portletDesc);
			throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[]{portletId}, dbe);
		}

		// The new instance carries both flags. The withdraw command deletes only instances that
		// have both flags set, so these two setters must stay together.
		PortletInstance portletInst = pInstanceHome.create(portletDesc);
		portletInst.setWspProducerOffered(true);
		portletInst.setWspProvided(true);
		try {
			portletInst.store();
		}	
		catch (DataBackendException dbe) {
			cleanup(portletDesc);
			throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[]{portletInst}, dbe);
		} catch (ConcurrentModificationException cme1) {
			cleanup(portletDesc);
			throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[]{portletInst} ,
				cme1);
		}		
		
		if (logger.isLogging(111))
			logger.text(111, "internalExecute", "Stored new PortletInstance");
		
		// generate an event that a portlet has been  created
		PortletAdministrationEventListener portletAdminEventTrigger =
			(PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
		// The created event is sent only after the instance has been stored. It carries the new
		// instance ID, not the portlet definition ID.
		portletAdminEventTrigger.created(this.user, portletInst.getObjectID());
			
		if (logger.isLogging(111))
			logger.exit(111, "internalExecute");
	}
	
	/**
	 * Resets the WSP provided flag of the portlet descriptor; store errors are ignored.
	 * @param portletDesc The portlet descriptor to reset
	 */
	private void cleanup(PortletDescriptor portletDesc)
	{
		// Store failures are swallowed so that the caller's own failure exception is the one that
		// gets thrown after cleanup.
		portletDesc.setWspProvided(false);
		try {
		    portletDesc.store();
		    PortletRegistry.getInstance().refreshPortlet(portletDesc.getObjectID());
		}	
		catch (DataBackendException dbe) {
		    ;
		} catch (ConcurrentModificationException cme1) {
		    ;
		}
	}


}
