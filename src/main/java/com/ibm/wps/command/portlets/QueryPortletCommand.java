package com.ibm.wps.command.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This command returns a PortletStub object for the given PortletDescriptor object ID.
 */
public class QueryPortletCommand extends AbstractPortletsCommand {
    /** Trace handle */
    private static final Logger logger = LogManager.getLogManager().getLogger(
                                    QueryPortletCommand.class);
 
    // Request parameters
    private ObjectID portletID = null;
    private PortletStub portletData = null;
    private User user = null;

    // default command name to show in messages
    private String command = "QueryPortlet";

    /**
     * executes a query portlet command.
     * Validates authority and some parameter values.
     * All error conditions are indicated by throwing a CommandException. 
     *
     * To use this command, setUser and setPortletKey before calling execute.
     *
     * @exception com.ibm.wps.command.CommandException indicates command failed.
     */
    public void execute() throws CommandException {
        if (logger.isLogging(111)) {logger.entry(111, "execute", new Object[]{((user==null) ? "" : user.getId()), portletID});}
        if (!isReadyToCallExecute())
            throwMissingParameterException(
                PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                new Object[]{command}
            );

        // Get the portlet stub
        boolean isAllowed = false;
        
        PortletStub stub = new PortletStub(ObjectKey.getObjectKey(portletID));
        if (stub == null)
            throwDescriptorNotFoundException(
                PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                new Object[]{command}
            );

        if (stub.isConcrete()) {
           //If it's a concrete stub then need to check access rights
            PermissionCollection perCol =  getAC().getPortletDefinitionPermissionFactory().getQueryPortletDefinitionPermissions(portletID); 
            if (logger.isLogging(111)) {logger.entry(111, "execute", new Object[]{((user==null) ? "" : user.getId()), portletID});}

            if (hasPermission(this.user, perCol))
                 isAllowed = true;
        }
         else {
                 // Access is not checked for non-concrete stubs
           isAllowed = true;
        }
        if (isAllowed == false)
            throwMissingAccessRightsException(
                PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                new Object[]{((user==null) ? "" : user.getId()), command}
            );
        else
            portletData = stub;

        commandStatus = 1;
        if (logger.isLogging(111)) {logger.exit(111, "execute");}
    }
    
    public PortletStub getPortletStub() {
        return portletData;
    }
    /**
     * Tests if all parameters are satisfied.
     */
    public boolean isReadyToCallExecute() {
        return(portletID != null && user != null);
    }
    /**
     * resets state
     */
    public void reset() {
        super.reset();
        portletData = null;
    }

    /**
     * sets the portlet descriptor objectID
     * @param newObjectKey Object ID of the Portlet Descriptor object.
     */
    public void setPortletKey(ObjectKey newObjectKey) {
        portletID = newObjectKey.getObjectID();
    }

    /**
     * Sets the user who queries the portlet object.
     * @param newUser User who queries the portlet descriptor.
     */
    public void setUser(User newUser) {
        user = newUser;
    }

}
