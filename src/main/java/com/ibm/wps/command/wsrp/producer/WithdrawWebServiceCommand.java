package com.ibm.wps.command.wsrp.producer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.List;

/**
 * This command withdraws a Web service for a Portlet, that is, it removes
 * the flag that makes the Portlet publicly available as a Web service and
 * deletes the portlet instances offered by the producer.
 * <p>
 * A <code>WithdrawWebServiceCommand</code> can be reset (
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
public class WithdrawWebServiceCommand extends AuthorizedCommand {
	
   private static final java.lang.String COPYRIGHT = 
   	  "Licensed Materials - Property of Example, " +
   	  "5724-E76, 5724-E77, and 5655-M44, " +
   	  "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
   	  "US Government Users Restricted Rights - Use, " +
   	  "duplication or disclosure restricted by GSA ADP Schedule " +
   	  "Contract with Example Corp.";

	private static final PortletInstanceHome pInstanceHome = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(
			PortletInstanceHome.class, null);
    
	// parameter
	private ObjectID portletId = null;
	/**
	 * The registry reference is taken once per command object.
	 */
	private PortletRegistry portletRegistry = PortletRegistry.getInstance();
	private PortletDescriptor portletDesc = null;

	/**
	 * Checks, whether the command is ready to be executed. For this the parameters are validated.
	 * The following parameters must be set for a <code>WithdrawWebServiceCommand</code>:
	 *  <ul>
	 *   <li> A valid ObjectID pointing to a portlet definition (
	 * 			{@link #setPortlet(com.ibm.portal.ObjectID)}) </li>
	 *   <li> A valid user </li>
	 *  </ul>
	 * @return True if <code>internalExecute</code> can be called
	 * 			without exception
	 */
	public boolean isReadyToCallExecute(){
		boolean requiredParametersSet = (portletId != null);
		return requiredParametersSet && super.isReadyToCallExecute();
	}
	
	/**
	 * Sets the Portlet to be withdrawn as Web service to the specified ObjectID
	 * @param aPortletId The object id of the portlet definition that is to be withdrawn as Web service
	 */
	public void setPortlet(ObjectID aPortletId){
		this.portletId = aPortletId;
	}
	
	/**
	 * Checks the parameters passed to this commmand
	 * @throws CommandException Is thrown if an error occured
	 */
	protected void checkParameters() throws CommandException{		
		if (portletId == null) {
			addMissingParameter("portletId");  
		}
		else {
			// The descriptor comes from the registry, and this same object is the one
			// internalExecute updates.
			this.portletDesc = portletRegistry.getPortletDescriptor(portletId);
		}
		// Also reached when portletId is null, so a missing ID is reported as both missing and
		// invalid.
		if (portletDesc == null) {
			addInvalidParameter("portletId " + portletId);
		}
		else if (!portletDesc.isWspProvided()) {
			// Only a portlet that is currently provided can be withdrawn.
			addInvalidParameter("portletId " + portletId.toString() + " is not provided");	
		}
		
		throwMissingParameterException();
		throwInvalidParameterException();
	}
	
	/**
	 * Checks, whether the user has the permissions to withdraw the provided portlet as web service.
	 * @return True if the user is authorized
	 * @throws AuthorizationDataException Is thrown if something goes wrong during the authorization check
	 */
	protected boolean isAuthorized() throws AuthorizationDataException{		
		AccessControl ac = ACManager.getAccessControl();
		this.acPrincipal = ac.createPrincipal(this.user);
		PermissionCollection withdrawPermissions =
			ac.getWSRPProdcuerPermissionFactory().getUnprovideProvidedPortletPermissions(this.portletId);
		
		return ac.hasPermission(this.acPrincipal, withdrawPermissions);		
	}

	protected void internalExecute() throws CommandException, WSRPException{
		if (logger.isLogging(111)) {
			logger.entry(111, "internalExecute");
		}
		try {
			// The descriptor flag is cleared and stored before any instance is touched. Later
			// failures do not restore it.
			portletDesc.setWspProvided(false);
			portletDesc.store();
			// Refreshing the registry makes the query command stop listing this portlet.
			portletRegistry.refreshPortlet(portletId);
			if (logger.isLogging(111)) {
				logger.text(111, "internalExecute", "withdrawn: " + portletId.toString());	
			}
		}	
		catch (DataBackendException dbe) {
			throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[]{portletDesc}, dbe);
		} catch (ConcurrentModificationException cme1) {
			throwCommandFailedException(WsrpCommandMessages.ERROR_WRITING_TO_DB_1, new Object[]{portletDesc} ,
				cme1);
		}	
		

		PortletInstance[] allPortletInst = null;
		
		try {
			List insts = pInstanceHome.findByPortletDescriptor(portletDesc);
			// A null list leaves allPortletInst null, which is handled the same as an empty list
			// below.
			if (insts != null)
				allPortletInst = (PortletInstance[])insts.toArray(new PortletInstance[insts.size()]);
		}	
		catch (DataBackendException dbe) {
			throwCommandFailedException(WsrpCommandMessages.ERROR_READING_FROM_DB_1, new Object[]{portletDesc}, 
					dbe);
		}
		
		PortletAdministrationEventListener portletAdminEventTrigger =
			(PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class); 
				
		if (allPortletInst != null && allPortletInst.length > 0) {
			if (logger.isLogging(111)){
				logger.text(111, "internalExecute", "portlet instances found: " 
						+ allPortletInst.length);
			}
			for (int i = 0;i < allPortletInst.length; i++){
				try {
					// Only instances with both flags set, as created by ProvideWebServiceCommand,
					// are deleted. Other instances of the portlet are kept.
					if (allPortletInst[i].isWspProvided() && allPortletInst[i].isWspProducerOffered()) {
						// The deleted event is sent only when delete returns normally.
						allPortletInst[i].delete();
						
						if (logger.isLogging(111)){
							logger.text(111, "internalExecute", "deleted portlet instance"
									+ allPortletInst[i]);
						}
					
						// generate an event that a portlet has been  destroyed
						portletAdminEventTrigger.deleted(this.user, allPortletInst[i].getObjectID());		
					}
				}	
				catch (DataBackendException dbe) {
					// A failure on one instance is logged and the loop moves on to the next.
					logger.message(100, "internalExecute", 
							WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, dbe) ;
				}
				catch (ConcurrentModificationException cme) {
					logger.message(100, "internalExecute", 
							WsrpCommandMessages.ERROR_DATABASE_UPDATE_0,cme) ;
				}
			}
		}
		else {
			// No instances exist; the withdrawal is complete once the descriptor flag is stored above.
			if (logger.isLogging(111)) {
				logger.text(111, "internalExecute", "no portlet instances found: " + portletId.toString());
			}
		}
				
		if (logger.isLogging(111)) {
			logger.exit(111, "internalExecute");
		}
	}


}
