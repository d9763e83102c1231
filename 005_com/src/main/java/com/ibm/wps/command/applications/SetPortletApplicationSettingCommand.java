package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Hashtable;

public class SetPortletApplicationSettingCommand
	extends AbstractApplicationsCommand {
	
	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, " +
			"5724-E76 and 5724-E77, " + 
			"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + 
			"Schedule Contract with IBM Corp."; 

	private static final Logger logger = LogManager.getLogManager().getLogger(SetPortletApplicationSettingCommand.class);
	
	private ApplicationDescriptorStub descr = null;
	private User user = null;
	private Hashtable settings;
	private String key;
	private String value;
	/**
	 * The event trigger is looked up once, when the command is constructed.
	 */
	private PortletAdministrationEventListener portletAdminEventTrigger =
		(PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

	private static final String command = "SetPortletApplicationSetting";
	
	/**
	* Sets the application stub whose setting is changed.
	* @param newApplicationDescriptorStub application stub of the application to modify.
	*/
	public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
		descr = newApplicationDescriptorStub;
	}
	
	
	/**
	* Gives this command a user the execution of this command is
	* performed on behalf of. This user is usually the one submitting
	* the command. It may, however, be different from the user
	* submitting the creation call.
	* @param  newUser  originator of this command
	*/
  	public void setUser(User newUser) {
	  	user = newUser;
  	}
  	
	/**
  	 * Sets the key value pair
  	 * @param newName the setting key
  	 * @param newValue the setting value
  	 */
  	public void setSetting(String newName, String newValue) {
		this.key = newName;
		this.value = newValue;
  	}	
	
	
	/**
	* Execution method.
	*/
	
	public void execute() throws CommandException {
		
		if ( logger.isLogging(111) ) {
			logger.entry(111, "execute", (new Object[] {user==null?"":((Principal)user).getId(), descr, key, value}) );
		}
		
		if (!isReadyToCallExecute()) {
			// The status is marked before raising the missing parameter error.
			commandStatus = 2;
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
		}
		else {

			try {
				boolean isAllowed = false;

				// Only concrete applications are checked for permission. The check uses the
				// descriptor's ObjectID, not the stub's key.
				if (descr.isConcrete()) {
					ObjectID id = descr.getApplicationDescriptor().getObjectID();

					PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getSetPortletApplicationSettingPermissions(id);

					isAllowed = hasPermission(user, perCol);
				}
				else {

					// non-concrete applications cannot be modified.
					throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] {command});
				}

				// Stays false unless the concrete branch ran and the permission check passed.
				if (isAllowed) {
					
					ApplicationDescriptor _descr = descr.getApplicationDescriptor();

					// Only the key is required by readiness. The value is passed on as given,
					// including null.
					_descr.setParameter(key,value);

				
					_descr.store();

				
					// update the registry and notify administration listeners
					ApplicationRegistry.getInstance().refreshApplication(_descr.getObjectID() );
					// Listeners are notified last, after the store and the registry refresh. They
					// receive the stub's object key.
					portletAdminEventTrigger.modified(user, descr.getObjectKey());
				}
				else {
					// The user has no permission to modify the application
					throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] {user==null?"":((Principal)user).getId(), command});
				}
			} catch (DataBackendException e) {
				// In case of a data back end error throw a CommandFailedException
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {user==null?"":((Principal)user).getId(), command}, e);
			} catch (ConcurrentModificationException e) {
				// If a concurrent modification is detected throw a CommandFailedException
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[] {user==null?"":((Principal)user).getId(), command}, e);
			}
		}

		// Reached only when no exception leaves the branches above.
		commandStatus = 1;
		
		if ( logger.isLogging(111) ) {
			logger.exit(111, "execute");
		}
	}
	
	
	
	/**
	 * Returns true when this command is ready for <code>execute</code>
	 * being called
	 */
	public boolean isReadyToCallExecute() {
		// The setting value is not checked here; a stub, a user and a key are enough.
		if(descr==null)
			return false;
			
		if(user==null)
			return false;
		
		if(key==null)
			return false;
		
		return true;
	}


	/**
	* Resets data such as it can be reused.
	*/
	public void reset() {
		// The inherited state is reset, and the stub, user, key and value are cleared.
		super.reset();
		descr = null;
		user = null;
		key = null;
		value = null;
	}

}
