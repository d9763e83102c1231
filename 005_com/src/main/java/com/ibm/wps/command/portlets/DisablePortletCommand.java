/*
 * Marks a portlet definition inactive on behalf of a user. After setUser and setPortletStub,
 * execute checks readiness and the user's disable permission on the portlet key, resolves the
 * descriptor from the stub or by key lookup, clears its active flag, stores it and refreshes the
 * registry entry. Backend and concurrent-modification failures become command-failed errors
 * carrying the user ID and the command name. Unlike enabling, no parent application, web module or
 * servlet state is consulted.
 */
package com.ibm.wps.command.portlets;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Disables the Portlet Descriptor 
 */
public class DisablePortletCommand extends AbstractPortletsCommand {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private ObjectKey portletID = null;
    private User user = null;

    /* Wrapper for the portlet's descriptor, if a properly constructed descr is provided. */
    private PortletStub descr;

    private final static Logger logger = LogManager.getLogManager().getLogger(DisablePortletCommand.class);
    /**
     * Name used as the message argument in each error raised by execute.
     */
    private String command = "DisablePortlet"; 
    
    /**
     * default constructor 
     */
    public DisablePortletCommand() {
        super();
    }

    /**
     * @see com.ibm.wps.command.PortalCommand#execute()
     */
    public void execute() throws CommandException {

        // Tracing precedes the readiness check, so a null user is logged as an empty ID rather
        // than cast.
        if(logger.isLogging(111))
            logger.entry(111,"execute",new Object[]{user==null?"":((Principal)user).getId(), descr, portletID});

        // Readiness requires a user plus a portlet key or stub.
        if (!isReadyToCallExecute()) 
            throwMissingParameterException(
            PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[]{command});

        try {
            // The disable permission is looked up for portletID, which setPortletStub fills from
            // the stub.
            PermissionCollection perCol = 
                getAC().getPortletDefinitionPermissionFactory().getDisablePortletDefinitionPermissions(portletID);

            if(!hasPermission(user,perCol))
                throwMissingAccessRightsException(
                PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                new Object[]{user==null?"":((Principal)user).getId(),command});

            PortletDescriptor pd;
            // Without a stub the descriptor is found by key; a stub must be concrete and then
            // provides the descriptor directly.
            if (descr == null){
                pd = PortletDescriptor.find(portletID);
                if(pd==null){
                    throwDescriptorNotFoundException(
                    PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, new Object[]{command});
                }
            }
            else{
                if (!descr.isConcrete())
                    throwInvalidActionForObjectTypeException(
                    PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[]{command});
                pd = descr.getPortletDescriptor();
            }

            // The flag change is persisted by store before the registry is refreshed for the
            // descriptor's object ID.
            pd.setActive(false); 
            pd.store();
            PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());
            
            // Status 1 marks success and is reached only if no step above raised an error.
            commandStatus = 1;

        } catch (DataBackendException e) {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[]{user==null?"":((Principal)user).getId(),command},e);
        } catch (ConcurrentModificationException e) {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[]{user==null?"":((Principal)user).getId(),command},e);
        } 

        if(logger.isLogging(111)) logger.exit(111, "execute");
    }

    /**
     * @see com.ibm.wps.command.PortalCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {

        // Example: a stub with a user is ready; a stub without a user is not.
        return ((portletID != null || descr != null)
            && user != null);
    }

    /**
     * @see com.ibm.wps.command.PortalCommand#reset()
     */
    public void reset() {
        super.reset();
    }

    /**
     * Sets the portlet stub
     * 
     * @param newPortletStub
     */
    public void setPortletStub(PortletStub newPortletStub) {
        descr = newPortletStub;
        // A null stub throws NullPointerException here, since the key is read from it at once.
        portletID = descr.getPortletKey();
    }

    /**
     * Sets the user 
     * 
     * @param newUser
     */
    public void setUser(User newUser) {
        user = newUser;
    }

}
