package com.ibm.wps.command.portlets;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.registry.PortletRegistry;

import java.util.Locale;

/**
 * Remove all configuration data for a given non-default locale of the Portlet.
 * <p>
 * The default locale of the Portlet is not removed.
 * <p>
 * The caller is required to be authorized to delete locale data of the Portlet.
 *
 */
public class DeletePortletLocaleCommand extends AbstractPortletsCommand {

    /**
     * Set only through setPortletStub, and used for the permission check.
     */
    private ObjectKey          portletID = null;
    private Locale             locale = null;
    private User               user = null;
    private PortletStub        descr;

    private static final Logger logger = LogManager.getLogManager().getLogger(
            DeletePortletLocaleCommand.classDeletePortletLocaleCommand == null ? (DeletePortletLocaleCommand.classDeletePortletLocaleCommand = loadClass("com.ibm.wps.command.portlets.DeletePortletLocaleCommand")) : DeletePortletLocaleCommand.classDeletePortletLocaleCommand);

    private String command = "DeletePortletLocale";

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
        " (C) Copyright Example Corp. 2001, 2003" +
        " - All Rights reserved." +
        " US Government Users Restricted Rights" +
        " - Use, duplication or disclosure restricted" +
        " by GSA ADP Schedule Contract with Example Corp.";



/**
 * Execute the command.
 * An exception may be thrown during execution in case of a problem.
 * <p>
 * @exception CommandException when deleting the locale data fails
 * @exception CommandException when caller is not authorized to access the
 *                             Portlet or doing some actions in the Portlet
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
                                portletID,
                                locale
                                });

        // Requires the portlet, as a key or a stub, a user and a locale.
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                                           new Object[]{ command });
        }

        try {
            // The permissions are built from portletID, not the stub.
            PermissionCollection perCol =
                getAC()
                .getPortletDefinitionPermissionFactory()
                .getDeletePortletDefinitionLocalePermissions(portletID);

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
                // A non-concrete stub is rejected before any locale data is changed.
                if (!descr.isConcrete()) {
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                                                             new Object[]{ command });
                }
                pd = descr.getPortletDescriptor();
            }

            // we always delete a non-default locale
            Locale portletDefaultLocale = pd.getDefaultLocale();
            // Locale.equals compares language, country and variant. With default "en", "en_US" is
            // removed but "en" is left. With no default locale, any locale is removed.
            if (portletDefaultLocale == null || !portletDefaultLocale.equals(locale)) {
                pd.removeLocale(locale);
            }

            // store changes in database
            pd.store();

            // Rebuild registry
            PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());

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
            logger.exit(111,"execute");
    }



/**
 * Check whether the command is properly initialized.
 * <p>
 * @return boolean - whether the command is properly initialized
 */
    public boolean isReadyToCallExecute()
    {
        // A null locale makes the command not ready, so execute never passes null to removeLocale.
        return ((portletID != null || descr != null) &&
                (user != null) &&
                (locale != null));
    }



/**
 * Reset the command to the initialized, but not executed state.
 */
    public void reset()
    {
        super.reset();
    }




/**
 * Set the locale of interrest. It needs to be a non-default locale.
 * <p>
 * @param newLocale - the specific locale
 */
    public void setLocale(Locale newLocale)
    {
        // The default locale is accepted here. execute then removes nothing, yet still stores,
        // refreshes and reports success.
        locale = newLocale;
    }



/**
 * Sets the Portlet to be modified.
 * <p>
 * @param newPortletStub - stub of a Portlet to be changed
 */
    public void setPortletStub(PortletStub newPortletStub)
    {
        // A null stub throws NullPointerException here. The key is copied for the permission
        // check.
        descr = newPortletStub;
        portletID = descr.getPortletKey();
    }



/**
 * Sets the user executing the command.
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

    static Class classDeletePortletLocaleCommand;
}
