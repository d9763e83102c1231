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

/**
 *  <p>
 *  This command sets a (<I>name</i>, <i>value</i>)
 *  parameter to the portlet application definition descriptor
 *  ({@link com.ibm.wps.datastore.ApplicationDescriptor ApplicationDescriptor}).
 *  <p>
 */
public class SetPortletApplicationSettingCommand extends AbstractApplicationsCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The class fields this initializer assigns are declared below without initializers, so the
     * cached values survive class initialization.
     */
    private final static Logger logger  = LogManager.getLogManager().getLogger(SetPortletApplicationSettingCommand.settingCommandClass == null ? (SetPortletApplicationSettingCommand.settingCommandClass = loadClass("com.ibm.wps.command.applications.SetPortletApplicationSettingCommand")) : SetPortletApplicationSettingCommand.settingCommandClass);

    /***
    *  Reference to the user "executing" this command
    */
    private User user = null;    

    /**
    *  Application descriptor.
    */
    private ApplicationDescriptorStub descr = null;

    private Hashtable settings;
    
    private String key;
    private String value;

    /**
     * The event trigger is looked up once per command instance, when it is constructed.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(portletAdministrationEventListenerClass == null ? (portletAdministrationEventListenerClass = loadClass("com.ibm.portal.events.PortletAdministrationEventListener")) : portletAdministrationEventListenerClass);
    
    /***
    *  Command parameter command  name
    */
    private final static String command="SetPortletApplicationSetting";
    
    /***
   * Execute SetPortletApplicationSetting command. <br>
    * 
    *<p>
    * The <b><i>SetPortletApplicationSetting</i></b> command sets a (<i>name</i>, <i>value</i>) parameter to the portlet application definition descriptor.
	* <p>
	*	<b>Restrictions</b>:
	* <br>The calling user must have the set-setting permissions for the specified portlet application definition.
	*   <br>
	*
	* <p>
	*	<b>Errors</b>:
	* <br>{@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_MISSING_PARAMETER_ERROR_1 PPAC_MISSING_PARAMETER_ERROR_1} if one of the descriptor, the user, the setting name or the setting value has incorrectly been specified (null). <br>
	* <br>{@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_INVALID_ACTION_ERROR_1 PPAC_INVALID_ACTION_ERROR_1} if the application stub is not concrete. <br>
	* <br>{@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_AUTHORIZATION_ERROR_2 PPAC_AUTHORIZATION_ERROR_2} if the calling user lacks the permissions. <br>
	* <br>{@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_DATA_BACKEND_ERROR_2 PPAC_DATA_BACKEND_ERROR_2} if access to the command results in a data back-end error. <br>
	* <br>{@link com.ibm.wps.command.PortletAndPortletApplicationCommandMessages#PPAC_CONCURRENT_MOD_ERROR_2 PPAC_CONCURRENT_MOD_ERROR_2} if the command is not able to update the application settings due to a concurrent modification error. <br>
	*
	*   <br>
	*
	*/
	public void execute() throws CommandException {
        // Entry is logged before validation, so the user may still be null here.
        if (logger.isLogging(111))
            logger.entry(111,"execute",new Object[] {user == null ? "" : ((Principal) user).getId(), this.descr, key, value});

        // The status is set before the missing-parameter error is raised, so it is already in
        // place if that call returns.
        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,new Object[] {command});
        }
        else {

			try  {
                boolean isAllowed = false;

                // A non-concrete stub leaves isAllowed false and raises the invalid-action error.
                // Permission is checked only against the ObjectID of a concrete descriptor.
                if (descr.isConcrete())
                {
                    ObjectID id = descr.getApplicationDescriptor().getObjectID();	
                    PermissionCollection perCol = this.getAC().getPortletApplicationDefinitionPermissionFactory().getSetPortletApplicationSettingPermissions(id);
                    isAllowed = hasPermission(user, perCol);
                }
                else
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,new Object[] {command});

                if (isAllowed) {
                    ApplicationDescriptor _descr = descr.getApplicationDescriptor();
				    // The parameter is set, stored, registered in the registry, and only then
				    // announced to listeners. A store failure therefore sends no modified event.
				    _descr.setParameter(key, value);
			    	_descr.store();
					ApplicationRegistry.getInstance().refreshApplication( _descr.getObjectID() );
					portletAdminEventTrigger.modified( user, descr.getObjectKey() );
                }
                else
                    throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,new Object[] {user==null?"":((Principal) user).getId(), command});
			} catch (DataBackendException e) {
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,new Object[] {user==null?"":((Principal) user).getId(), command},e);
			} catch (ConcurrentModificationException e) {
				throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,new Object[] {user==null?"":((Principal) user).getId(), command},e);
			}
        }	
		
        commandStatus = 1;
        if (logger.isLogging(111)) {
            logger.exit(111,"execute");
        }
    }

    /**
    *
    * <p> Returns <b>true</b> if the parameters for this command have been set. Otherwise, it returns <b>false</b>.
	* <p>
	*
    * @return  boolean
    */
    public boolean isReadyToCallExecute() {
		// Descriptor, user, setting name and setting value are all required, and none may be null.
		if (descr==null) return false;
		if(user==null) return false;
		if(key==null) return false;
		if(value==null) return false;			
		return true;
    }

    /**
     * The superclass state is reset, and the stub, user and setting are cleared.
     */
    public void reset() {
        super.reset();
        descr = null;
        user = null;
        key = null;
        value = null;
    }
    
    /***
	*   Sets the application descriptor to update (required).
	*
	* @param newApplicationDescriptorStub	the application stub.
	*/
    public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
        descr = newApplicationDescriptorStub;
    }

    /***
	*   Sets the portlet application definition setting.
	*
    * @param newName The setting name.
    *
    * @param newValue The setting value.
	*/
    public void setSetting(String newName, String newValue) {
        // Name and value are always set together, so one cannot change without the other.
        key =newName;
        value = newValue;
    }

	/***
	*   Sets the command user.
	*
	* @param newUser The command User.
	*/
    public void setUser(User newUser) {
        user = newUser;
    }

    static Class settingCommandClass;
    static Class portletAdministrationEventListenerClass;

    /**
     * Class.forName failures are rethrown as an Error because the static and instance initializers
     * above cannot throw a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
