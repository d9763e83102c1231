package com.ibm.wps.command.portlets;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;

/**
 * Delete a Portlet.
 * <p>
 *
 * The caller is required to have the permissions for deleting the portlet
 * definition. The protected resources of the Portlet and of its instances
 * and its unique names are removed as well.
 *
 */

public class DeletePortletCommand extends AbstractPortletsCommand {

    private ObjectKey          portletID   = null;
    private User               user        = null;
    private PortletStub        descr;

    /**
     * Resolved once per command instance. deleted() is fired on it before the descriptor itself is
     * removed.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker
            .getTrigger(classPortletAdministrationEventListener == null ? (classPortletAdministrationEventListener = loadClass("com.ibm.portal.events.PortletAdministrationEventListener")) : classPortletAdministrationEventListener);

    private static final Logger    logger = LogManager.getLogManager().getLogger(
            DeletePortletCommand.classDeletePortletCommand == null ? (DeletePortletCommand.classDeletePortletCommand = loadClass("com.ibm.wps.command.portlets.DeletePortletCommand")) : DeletePortletCommand.classDeletePortletCommand);

    private String command = "DeletePortlet";

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
        " (C) Copyright Example Corp. 2001, 2003" +
        " - All Rights reserved." +
        " US Government Users Restricted Rights" +
        " - Use, duplication or disclosure restricted" +
        " by GSA ADP Schedule Contract with Example Corp.";


/**
 * Execute the command. During execution an exception may be thrown
 * in case of a problem.
 *
 * <p>
 * @exception CommandException when deleting the Portlet fails
 * @exception CommandException when caller is not authorized to delete the
 *                             Portlet
 */
    public void execute() throws CommandException
    {
        if (logger.isLogging(111))
            logger.entry(111,
                        "execute",
                        new Object[]
                                {
                                user==null?"":((com.ibm.wps.puma.Principal)user).getId(),
                                descr,
                                portletID
                                });

        // Requires the portlet, as a key or a stub, and a user.
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                                           new Object[]{ command });
        }

        try {
            // The permissions come from portletID. setPortletStub fills it, so a stub alone is
            // enough.
            PermissionCollection perCol =
                getAC()
                .getPortletDefinitionPermissionFactory()
                .getDeletePortletDefinitionPermissions( portletID );

            // Authorization check
            if (!hasPermission(user, perCol)) {
                throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                  new Object[] {
                                                      user==null?"":((com.ibm.wps.puma.Principal)user).getId(),
                                                      command });
            }

            // get Portlet Descriptor from descr or portletID
            com.ibm.wps.datastore.PortletDescriptor pd = null;
            if (descr == null) {
                pd = com.ibm.wps.datastore.PortletDescriptor.find(portletID);
                if (pd == null) {
                    throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                                                     new Object[]{ command });
                }
            } else {
                // A non-concrete stub is rejected before any access control or unique name data is
                // removed.
                if (!descr.isConcrete()) {
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                                                             new Object[]{ command });
                }
                pd = descr.getPortletDescriptor();
            }

            // finally remove AC entries
            com.ibm.wps.command.ac.DeleteProtectedResourceCommand dprc =
                new com.ibm.wps.command.ac.DeleteProtectedResourceCommand();
            // The calling user's principal is passed to every protected-resource deletion below.
            com.ibm.wps.ac.ACPrincipal acPrincipal =
                com.ibm.wps.ac.ACManager.getAccessControl().createPrincipal(user);

            // Remove permissions for every Portlet's PortletDefinition
            // instance.
            if (logger.isLogging(111))
            {}
            // Removal order: the instances' resources, then the unique names, then the
            // definition's own resource, and the descriptor last.
            com.ibm.wps.datastore.PortletInstance[] instances =
                com.ibm.wps.datastore.PortletInstance.findAll(pd);

            for (int i=0; i<instances.length; i++) {
                // The one command object is reset before each use so the previous resource does
                // not carry over.
                dprc.reset();
                dprc.setResource(instances[i].getObjectID());
                dprc.setUser(acPrincipal);
                try {
                    dprc.execute();
                } catch (com.ibm.wps.command.CommandException ce) {
                    // A failure is reported with the descriptor as message argument and the
                    // command's exception as cause.
                    throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_REMOVE_ERROR_1,
                            new Object[]{pd}, ce);
                }
            }

            // Remove all UniqueName DO instances related to this resource.
            com.ibm.wps.datastore.UniqueNameDescriptor.delete(pd.getObjectID());

            // Remove permissions for this PortletDefinition, too

            dprc.reset();
            // The definition's own resource is removed after those of its instances.
            dprc.setResource(pd.getObjectID());
            dprc.setUser(acPrincipal);
            try {
                dprc.execute();
            } catch (com.ibm.wps.command.CommandException ce) {
                throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_REMOVE_ERROR_1,
                        new Object[]{pd}, ce);
            }

            // delete the current Portlet entry
            // trigger the event
            portletAdminEventTrigger.deleted(user, portletID);

            // The event above fires before this delete, so listeners are notified while the
            // descriptor is still stored.
            pd.delete();

            // Rebuild registry
            PortletRegistry.getInstance().refreshPortlets();

            // The command was successful
            commandStatus = 1;
        } catch (com.ibm.wps.util.DataBackendException ex) {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                                        new Object[]{
                                                     user==null?"":((com.ibm.wps.puma.Principal)user).getId(),
                                                     command },
                                        ex);
        } catch (com.ibm.wps.util.ConcurrentModificationException ex) {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
                                        new Object[]{
                                                     user==null?"":((com.ibm.wps.puma.Principal)user).getId(),
                                                     command },
                                        ex);
        }

        if (logger.isLogging(111))
            logger.exit(111,
                        "execute");
    }



/**
 * Check whether the command is properly initialized.
 * <p>
 * @return boolean - whether the command is properly initialized
 */
    public boolean isReadyToCallExecute()
    {
        // The portlet may be given as a key or a stub, and a user is always required.
        return (
                (portletID != null || descr != null) &&
                (user != null)
                );
    }



/**
 * Reset the command to the initialized, but not executed state.
 */
    public void reset()
    {
        // Nothing specific to this command is cleared. The portlet and the user stay set.
        super.reset();
    }



/**
 * Sets the Portlet which has to be deleted.
 * <p>
 * @param oldPortletStub - stub of a Portlet which has to deleted
 */
    public void setPortletStub(PortletStub oldPortletStub)
    {
        // A null stub throws NullPointerException here. The key is copied for the permission
        // check.
        descr = oldPortletStub;
        portletID = descr.getPortletKey();
    }



/**
 * Set the user executing the command.
 *
 * <p>
 * @param newUser - user which needs to be authorized to execute the command
 */
    public void setUser(User newUser)
    {
        user = newUser;
    }

    /**
     * A missing class becomes NoClassDefFoundError, so it can be thrown from the static logger
     * initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className); }
        catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class classPortletAdministrationEventListener;
    static Class classDeletePortletCommand;
}
