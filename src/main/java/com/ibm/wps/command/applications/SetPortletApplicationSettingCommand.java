/*
 * Sets one named parameter on a concrete portlet application and announces the change. execute
 * first checks that a stub, a user and a setting name are present. It then requires a concrete
 * descriptor and tests the user's permissions for that descriptor's ID. When allowed, it writes
 * the name and value onto the ApplicationDescriptor, stores it, refreshes the application in the
 * ApplicationRegistry, and fires a modified event through the portlet administration trigger from
 * EventBroker.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Hashtable;

/**
 * Sets a setting of a portlet application
 *
 */
public class SetPortletApplicationSettingCommand extends AbstractApplicationsCommand {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(SetPortletApplicationSettingCommand.class);	
	private ApplicationDescriptorStub descr = null;
	private User user = null;
	private Hashtable settings;
	/**
	 * Setting name; it is required by isReadyToCallExecute.
	 */
	private String key;
    /**
     * Setting value; isReadyToCallExecute does not check it, so a null value still reaches
     * setParameter.
     */
    private String value;
    /**
     * Obtained from EventBroker once per command instance and used after a successful store to
     * announce the modification.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger =
        (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

    private static final String command = "SetPortletApplicationSetting";

    /**
     * Set the application specific setting  
     */
    public void execute() throws CommandException {

        if (logger.isLogging(111)) {
            // Entry trace records the user ID (empty when null), the stub, and the setting name
            // and value.
            Object[] temp =
            { ((user == null) ? "" : user.getId()), 
                descr, 
                key, 
                value };
            logger.entry(111, "execute", temp);
        }

        if (!isReadyToCallExecute()) {
			// commandStatus is set before the missing-parameter error is raised.
			commandStatus = 2;
			throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command });
		}
		else{
			// Becomes true only when the descriptor is concrete and hasPermission grants the
			// collection for its ID.
			boolean isAllowed = false;
	        try {
	        	if (descr.isConcrete() ){
	        		// The permission ID is read from the underlying ApplicationDescriptor, while
	        		// the event below uses the stub's getObjectID.
	        		ObjectID id = descr.getApplicationDescriptor().getObjectID();
					// check permission before SetPortletApplicationSetting
					PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getSetPortletApplicationSettingPermissions(id);
					isAllowed = hasPermission(user, perCol);
	        	}else{
	        		throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] { command });
	        	}

	        	// Order within this block: setParameter, store, registry refresh, and then the
	        	// modified event with the user and the stub's ID.
	        	if (isAllowed) {
	        		ApplicationDescriptor _descr = descr.getApplicationDescriptor();
		        	_descr.setParameter(key, value);
		        	_descr.store();
		        	
		            // refresh the application in the registry
					ApplicationRegistry.getInstance().refreshApplication(_descr.getObjectID());
	        		portletAdminEventTrigger.modified(user, descr.getObjectID());
				}
				else {
					throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command });
				}
			} catch (DataBackendException e) {
	            // A DataBackendException from the permission check, the store or the refresh is
	            // reported with the user ID and command name, keeping the cause.
	            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command }, e);
			} catch (ConcurrentModificationException e) {
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[] { ((user == null) ? "" : user.getId()), command }, e);
			}
		}       
        // This assignment comes after the whole if/else.
        commandStatus = 1;
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
    }

    /**
     * Ready means stub, user and setting name are all non-null; the value is optional.
     */
    public boolean isReadyToCallExecute() {
    	if(descr == null){
    		return false;
    	}
    	if(user == null){
    		return false;
    	}
    	if(key == null){
    		return false;
    	}
    	return true;
    }

    public void reset() {
		// Parent state first; after this, isReadyToCallExecute returns false until stub, user and
		// setting are supplied again.
		super.reset();
		descr = null;
		user = null;
		key = null;
		value = null;
    }

    /**
     * Receives the ApplicationDescriptor for which the setting should be set.
     * 
     * @param newApplicationDescriptorStub 
     */
    public void setApplicationStub(final ApplicationDescriptorStub newApplicationDescriptorStub) {
    	this.descr = newApplicationDescriptorStub;
    }

	/**
	 * Receives the name and value of the setting to set.
	 * 
	 * @param newName
	 * @param newValue
	 */
	public void setSetting(String newName, String newValue) {
		// Name and value are set together, so one call replaces both.
		key = newName;
		value = newValue;
	}
	
    /**
     * Receives the User who wants to set the application's setting.
     * 
     * @param newUser 
     */
    public void setUser(final User newUser) {
    	this.user = newUser;
    }
}
