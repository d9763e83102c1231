package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * The transactional command for deleting a Portlet Application setting. Usage:
 * <br>
 *
 * <ul>
 * <li>setApplicationStub( ) - mandatory (default is null)</li>
 * <li>setKey( ) - mandatory (default is null)</li>
 * <li>setUser( ) - mandatory (default is null)</li>
 * <li>execute( ) - execute the command</li>
 * </ul>
 *
 * @see AbstractApplicationsCommand
 */

public class DeletePortletApplicationSettingCommand
    extends AbstractApplicationsCommand {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights"
                + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

    /**
     * Both class references are cached lazily by loadClass on first use and reused after that.
     */
    static Class portletAdministrationEventListenerClass;
    static Class deletePortletApplicationSettingCommandClass;

    private ApplicationDescriptorStub descr  = null;
    private User             user   = null;
    private String           key    = null;
    
    /** Trigger for the portlet administration event listeners */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(portletAdministrationEventListenerClass == null ? (portletAdministrationEventListenerClass = loadClass("com.ibm.portal.events.PortletAdministrationEventListener"))
                                                                                                                                                        : portletAdministrationEventListenerClass);    

    /** Shared logger */
   private static final Logger logger =
     LogManager.getLogManager().getLogger(deletePortletApplicationSettingCommandClass == null ? (deletePortletApplicationSettingCommandClass = loadClass("com.ibm.wps.command.applications.DeletePortletApplicationSettingCommand"))
                                                                                              : deletePortletApplicationSettingCommandClass);

   // used in error messages
   private String command           = "DeletePortletApplicationSetting";
    /**
     * Executes the command.
     *
     * @exception CommandException Thrown when some exceptional situation occurs
     * @see com.ibm.wps.command.Command
     */
    public void execute() throws CommandException {
      if (logger.isLogging(111)) {
        logger.entry(
          111,
          "execute",
          new Object[] {
                  (user == null) ? "" : ((Principal)user).getId(),
                  descr, key});
      }
      if (!isReadyToCallExecute()) {
        // Status 2 marks a missing parameter; it is set before the exception is raised.
        commandStatus = 2;
        throwMissingParameterException(
          PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
          new Object[] { command });
      } else {

        try{
          // Stays false unless the concrete branch grants permission, so any other path ends in
          // the access-rights error.
          boolean isAllowed=false;
          // Settings belong to the application descriptor, which only a concrete stub carries;
          // permission is checked against that descriptor's object ID.
          if (descr.isConcrete()) {
            ObjectID id = descr.getApplicationDescriptor().getObjectID();                
            PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDeletePortletApplicationSettingPermissions(id);                    
            isAllowed=this.hasPermission(user,perCol);
          } else {
            throwInvalidActionForObjectTypeException(
              PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
              new Object[] { command });
          }
          if(isAllowed){
          // Deleting a key that is not present does nothing: there is no store and no event, and
          // the command still ends with status 1.
          if (descr.getApplicationDescriptor().getParameterNames().contains(key)) {
            descr.getApplicationDescriptor().removeParameter(key);
            // The removal is persisted before the modification event below fires, so listeners
            // only hear about stored changes.
            descr.getApplicationDescriptor().store();

            // fire modification event
            portletAdminEventTrigger.modified(user, descr.getObjectKey());

          }
          }
          else {
            throwMissingAccessRightsException(
              PortletAndPortletApplicationCommandMessages
                .PPAC_AUTHORIZATION_ERROR_2,
              new Object[] {
                      (user == null) ? "" : ((Principal)user).getId(),
                      command });
          }
        } catch (DataBackendException dbe) {
          throwCommandFailedException(
            PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
            new Object[] {
                    (user == null) ? "" : ((Principal)user).getId(),
                    command },dbe);
        } catch (ConcurrentModificationException cme) {
          throwCommandFailedException(
            PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
            new Object[] {
                    (user == null) ? "" : ((Principal)user).getId(),
                    command },cme);
        } 
      }
       // Reached whenever no exception leaves the block above, including when the key was absent.
       this.commandStatus = 1;
      if (logger.isLogging(111)) {
        logger.exit(111, "execute");
      }
    }


    /**
     * Method to determine whether the command is ready to be executed.
     *
     * @see com.ibm.wps.command.Command
     * @see com.ibm.wps.command.CommandException
     */
    public boolean isReadyToCallExecute() {
      // Stub, user and key are all mandatory; an empty key string passes this check.
      if (this.descr == null) {
        return false;
      }
      if (this.user == null) {
        return false;
      }
      if (this.key == null) {
        return false;
      }
      return true;
    }

    /**
     * Resets the command for reuse.
     * <p>
     * <strong>Note:</strong> access rights configuration is untouched by
     * this method.
     *
     * @see com.ibm.wps.command.Command
     */
    public void reset() {
      super.reset();
    }

    /**
     * Sets the ApplicationDescriptorStub for this command.
     *
     * @param newApplicationDescriptorStub ApplicationDescriptorStub
     *                                     for this command
     */
    public void setApplicationStub(
      ApplicationDescriptorStub newApplicationDescriptorStub) {
      // Unlike the locale command, no separate ID is derived here; all lookups go through the stub
      // at execute time.
      this.descr = newApplicationDescriptorStub;
    }

    /**
     * Sets the key for this command.
     *
     * @param newKey name of the setting to delete
     */
    public void setKey(String newKey) {
      this.key = newKey;
    }

    /**
     * Sets the User for this command.
     *
     * @param newUser User for this command
     */
    public void setUser(User newUser) {
      this.user = newUser;
    }
    /** Loads a class by name, turning a ClassNotFoundException
    *   into a NoClassDefFoundError.
    */
    static Class loadClass(String className) {
        // A missing class becomes NoClassDefFoundError, so field initialisers need no checked
        // exception handling.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
