/*
 * Disables either a portlet application or a web module on behalf of a user. Callers set the stub
 * and user through the setters, then call execute, which first checks isReadyToCallExecute. The
 * stub's isConcrete flag then picks one of two paths: a concrete stub is checked against the
 * application definition permissions, stopped through its manager and followed by an application
 * registry refresh; any other stub is checked against web module permissions and stopped as a web
 * module. Manager failures are rethrown through throwPortletAppMgrException with the user id and
 * command name.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationManager;
import com.ibm.wps.pe.mgr.PortletApplicationManagerFactory;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrException;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ApplicationRegistry;

/**
 * The transactional command for disabling a Portlet Application. Usage:
 * <br>
 *
 * <ul>
 * <li>setApplicationStub( ) - mandatory (default is null)</li>
 * <li>setUser( ) - mandatory (default is null)</li>
 * <li>execute( ) - execute the command</li>
 * </ul>
 *
 * @see AbstractApplicationsCommand
 */

public class DisablePortletApplicationCommand
    extends AbstractApplicationsCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                                            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights"
                                            + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Both Class caches start null and are filled by loadClass the first time an initializer below
     * needs them.
     */
    static Class portletAdministrationEventListenerClass;
    static Class disablePortletApplicationCommandClass;

    /**
     * Both fields stay null until their setters run, and isReadyToCallExecute rejects the command
     * while either one is still null.
     */
    private User                        user    = null;
    private ApplicationDescriptorStub   descr   = null;
    
    /** Trigger for the portlet administration event listeners */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(portletAdministrationEventListenerClass == null ? (portletAdministrationEventListenerClass = loadClass("com.ibm.portal.events.PortletAdministrationEventListener"))
                                                                                                                                                    : portletAdministrationEventListenerClass);    

    /** Shared logger */
   private static final Logger logger =
       LogManager.getLogManager().getLogger(disablePortletApplicationCommandClass == null ? (disablePortletApplicationCommandClass = loadClass("com.ibm.wps.command.applications.DisablePortletApplicationCommand"))
                                                                                          : disablePortletApplicationCommandClass);

   // used in error messages
   private static final String command
      = "DisablePortletApplication";
    /**
     * Executes the command.
     *
     * @exception CommandException Thrown when some exceptional situation occurs
     * @see com.ibm.wps.command.Command
     */
    public void execute() throws CommandException {
    	if (logger.isLogging(111)) {
            // A null user is logged as an empty string, so entry logging still works before
            // setUser has been called.
            logger.entry(111,"execute",new Object[]{ (user == null) ? "" : ((Principal)user).getId(), descr});
    	}
    	if (!isReadyToCallExecute()) {
            // Status 2 is recorded before the missing-parameter exception is raised, so the
            // failure shows in commandStatus.
            this.commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,new Object[] {command});
    	}
    	else {

    	    try {
    	        ObjectID id;                
    	        boolean isAllowed;
    	        // The stub's kind decides both the permission factory and the descriptor used, so
    	        // the check and the stop act on the same object.
    	        if (descr.isConcrete()) {
    	            id = descr.getApplicationDescriptor().getObjectID() ;
    	            PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDisablePortletApplicationPermissions(id); 
    	            isAllowed=this.hasPermission(user,perCol);
    	        }
    	        else {
    	            // A non-concrete stub is handled through its web module descriptor, and its
    	            // ObjectID is what the web module permissions are built for.
    	            id = descr.getWebModuleDescriptor().getObjectID() ;
    	            PermissionCollection perCol = getAC().getWebModulePermissionFactory().getDisableWebModulePermissions(id); 
    	            isAllowed=this.hasPermission(user,perCol);
    	        }
    	        // The stop call runs only after the permission check passes; a denied user goes to
    	        // the access rights exception and nothing is stopped.
    	        if(isAllowed){
    	            if (descr.isConcrete()) {
    	                PortletApplicationManager manager = PortletApplicationManagerFactory.getManager(descr.getApplicationDescriptor());
    	                manager.stopPortletApplication(descr.getApplicationDescriptor());
    	                // The registry is refreshed only on the concrete path, after the
    	                // application has been stopped; the web module path does no refresh.
    	                ApplicationRegistry.getInstance().refreshApplications();
    	                }
    	            else {    	                
    	                PortletApplicationManager manager = PortletApplicationManagerFactory.getManager(descr.getWebModuleDescriptor()); 
    	                manager.stopWebModule(descr.getWebModuleDescriptor());
    	                }
    	            }    	        	
    	        else {
    	            // The message arguments are the user id, or an empty string when no user is
    	            // set, followed by the command name.
    	            throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,new Object[] { (user == null) ? "" : ((Principal)user).getId(),command });
    	            }                                    	    	    
    	        }
    	    catch (PortletAppMgrException pame) {
                // The original PortletAppMgrException is passed along as the cause, together with
                // the user id and command name.
                throwPortletAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2,new Object[] {(user == null) ? "" : ((Principal)user).getId(), command },pame);
    	    }

    	}
       // Status 1 is set after the if/else, once the parameter, permission and stop steps are
       // done.
       this.commandStatus = 1;
       if (logger.isLogging(111))
           logger.exit(111,"execute");
    }

    /**
     * Method to determine whether the command is ready to be executed.
     *
     * @see com.ibm.wps.command.Command
     * @see com.ibm.wps.command.CommandException
     */
    public boolean isReadyToCallExecute() {
        // Requires only the stub and the user; this command takes no locale or key.
        if (this.descr == null) {
            return false;
        }
        if (this.user == null) {
            return false;
        }

        return true;
    }

    /**
     * Resets the command for reuse.
     *
     * <p><strong>Note:</strong> access rights configuration is untouched by
     * this method.</p>
     *
     * @see com.ibm.wps.command.Command
     */
    public void reset() {
        // Delegates to the superclass only, so the user and stub fields assigned here keep their
        // values after a reset.
        super.reset();
    }

    /**
     * Sets the ApplicationDescriptorStub for this command.
     *
     * @param newApplicationDescriptorStub ApplicationDescriptorStub for this command
     */
    public void setApplicationStub(
        ApplicationDescriptorStub newApplicationDescriptorStub) {
        // The stub is stored as given; whether it is concrete is only read later, inside execute.
        this.descr = newApplicationDescriptorStub;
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
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, so a failure during static or field
            // initialization does not need a checked exception handler.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
