package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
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

/**
 * The transactional command for enabling a Portlet Application. Usage:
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

public class EnablePortletApplicationCommand
    extends AbstractApplicationsCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                                          + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights"
                                          + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Filled lazily by loadClass on first use and reused after that for the logger lookup.
     */
    static Class enablePortletApplicationCommandClass;

    /** Shared logger */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(enablePortletApplicationCommandClass == null ? (enablePortletApplicationCommandClass = loadClass("com.ibm.wps.command.applications.EnablePortletApplicationCommand"))
                                                                                           : enablePortletApplicationCommandClass);
    

   private User                        user    = null;
    private ApplicationDescriptorStub   descr   = null;
    // used in error messages
    private static final String command = "EnablePortletApplication";    

    /**
     * Executes the command.
     *
     * @exception CommandException Thrown when some exceptional situation occurs
     * @see com.ibm.wps.command.Command
     */
    public void execute() throws CommandException {
    	if (logger.isLogging(111)) {
            logger.entry(111,"execute",new Object[]{ (user == null) ? "" : ((Principal)user).getId(), descr});
    	}
    	if (!isReadyToCallExecute()) {
            // Status 2 marks a missing parameter; it is set before the exception is raised.
            this.commandStatus = 2;        
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,new Object[] {command});
    	}
    	else {

    	    try {

    	        ObjectID id; 
    	        boolean isAllowed;
    	        // A concrete stub is checked against application definition permissions. Otherwise
    	        // the web module's enable permissions apply, keyed by the web module's ID.
    	        if (descr.isConcrete()) {
    	            id = descr.getApplicationDescriptor().getObjectID();
    	            PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getEnablePortletApplicationPermissions(id); 
    	            isAllowed=this.hasPermission(user,perCol);
    	        }
    	        else {
    	            id = descr.getWebModuleDescriptor().getObjectID();
    	            PermissionCollection perCol = getAC().getWebModulePermissionFactory().getEnableWebModulePermissions(id); 
    	            isAllowed=this.hasPermission(user,perCol);
    	        }
    	        if(isAllowed){
    	            // Same concrete test as the permission branch, so the object started is always
    	            // the one whose permission was checked.
    	            if (descr.isConcrete()) {
    	                PortletApplicationManager manager = PortletApplicationManagerFactory.getManager(descr.getApplicationDescriptor());
    	                manager.startPortletApplication(descr.getApplicationDescriptor());
    	                }
    	            else {                
    	                PortletApplicationManager manager = PortletApplicationManagerFactory.getManager(descr.getWebModuleDescriptor());    	                
    	                manager.startWebModule(descr.getWebModuleDescriptor());
    	                }
    	            }
    	        else {
    	            throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,new Object[] { (user == null) ? "" : ((Principal)user).getId(),command });
    	            }
    	        }
    	    catch(PortletAppMgrException pame) {
                // Manager failures are reported with the user id, or an empty string, and the
                // command name, and they keep the original exception as the cause.
                throwPortletAppMgrException(PortletAndPortletApplicationCommandMessages.PPAC_PORTLET_APP_MGR_ERROR_2,new Object[] {
                        (user == null) ? "" : ((Principal)user).getId(),
                        command }
                        ,pame);
    	    }

    	}
        // Reached whenever no exception leaves the block above.
        this.commandStatus = 1;
       if (logger.isLogging(111)) {
           logger.exit(111,"execute");
    	 }
    }


    /**
     * Method to determine whether the command is ready to be executed.
     *
     * @see com.ibm.wps.command.Command
     * @see com.ibm.wps.command.CommandException
     */
    public boolean isReadyToCallExecute() {		
        // Both the stub and the user are mandatory for enabling.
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
        super.reset();
    }

    /**
     * Sets the ApplicationDescriptorStub for this command.
     *
     * @param newApplicationDescriptorStub ApplicationDescriptorStub for this command
     */
    public void setApplicationStub(
        ApplicationDescriptorStub newApplicationDescriptorStub) {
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
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
