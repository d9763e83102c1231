/*
 * Marks a portlet definition active on behalf of a user, but only when everything it depends on is
 * active too. After setUser and setPortletStub, execute checks readiness and the user's enable
 * permission on the portlet key and resolves the descriptor. It then checks, in this order, the
 * owning portlet application, that application's web module and the portlet's servlet, and rejects
 * the request at the first one that is inactive. Only when all three are active does it set the
 * descriptor active, store it and refresh the portlet registry; backend and
 * concurrent-modification failures become command-failed errors with the user ID and command name.
 */
package com.ibm.wps.command.portlets;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Enables the Portlet Descriptor 
 */
public class EnablePortletCommand extends AbstractPortletsCommand {
    
    private final static Logger logger = LogManager.getLogManager().getLogger(EnablePortletCommand.class);
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private ObjectKey portletID = null;
    private User user = null;

    /* Wrapper for the portlet's descriptor, if a properly constructed descr is provided. */
    private PortletStub descr;
    /**
     * Name used as the message argument in each error raised by execute.
     */
    private String command = "EnablePortlet"; 
    
    /**
     * Constructor
     */
    public EnablePortletCommand() {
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

        if (!isReadyToCallExecute()) 
            throwMissingParameterException(
            PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[]{command});

        try {
            // The enable permission is looked up for portletID, which setPortletStub fills from
            // the stub.
            PermissionCollection perCol = 
                getAC().getPortletDefinitionPermissionFactory().getEnablePortletDefinitionPermissions(portletID);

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

            // check if the portlet application is enabled
            ApplicationDescriptor ad = ApplicationDescriptor.find(pd);
            // An inactive application is reported with its GUID, and neither the web module nor
            // the servlet is checked after it.
            if(!ad.isActive()){
                throwParentNotActiveException(
                PortletAndPortletApplicationCommandMessages.PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2, new Object[]{ad.getGUID(),command});
            }

            //check if the web-module is enabled
            WebModuleDescriptor webDesc = WebModuleDescriptor.find(ad.getWebModuleDescriptorObjectID());
            // The web module is reached through the application's web-module object ID, so this
            // check depends on the application found above.
            if(!webDesc.isActive()){
                throwParentNotActiveException(
                PortletAndPortletApplicationCommandMessages.PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2, new Object[]{webDesc.getGUID(),command});
            }

            // check if the servlet is enabled
            ServletDescriptor servDesc = ServletDescriptor.find(pd.getServletDescriptorObjectID());
            // An inactive servlet is identified by the unique name of its object ID rather than a
            // GUID.
            if(!servDesc.isActive()){
                throwParentNotActiveException(
                PortletAndPortletApplicationCommandMessages.PPAC_SERVLET_DESCRIPTOR_INACTIVE_ERROR_2, new Object[]{servDesc.getObjectID().getUniqueName(),command});
            }
            
            // Reached only after all three parent checks pass; the active flag is then stored and
            // the registry entry refreshed.
            pd.setActive(true);
            pd.store();
            PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());
            
            // Status 1 marks success and is set only if nothing above raised an error.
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

        // Example: a stub with a user is ready; a user with neither key nor stub is not.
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
     * Sets the portlet stub description.
     * 
     * @param newPortletStub the portlet stub description.
     */
    public void setPortletStub(PortletStub newPortletStub) {
        descr = newPortletStub;
        // The key is read from the stub at once, so a null stub throws NullPointerException here.
        portletID = descr.getPortletKey();
    }

    /**
     * Sets the user
     * 
     * @param newUser the user.
     */
    public void setUser(User newUser) {
        user = newUser;
    }

}
