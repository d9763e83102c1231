/*
 * Removes one locale from a portlet descriptor unless it is the descriptor's default locale.
 * execute checks the delete-locale permission on the portlet id and resolves the descriptor from
 * the PortletStub or by looking up the id. It then removes the locale, stores the descriptor and
 * refreshes only that portlet in the registry. The caller sets the user, the stub and the locale
 * beforehand; isReadyToCallExecute requires a user, a locale, and a stub or id.
 */
package com.ibm.wps.command.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

/**
 * Command that deletes the designated locale from the designated PortletDescriptor
 * 
 */
public class DeletePortletLocaleCommand extends AbstractPortletsCommand
{
    private final static Logger    logger = LogManager.getLogManager().getLogger(DeletePortletLocaleCommand.class);

    private ObjectID               portletID = null;

    /**
     * The locale to remove; it is compared with equals against the descriptor's default locale.
     */
    private Locale                 locale = null;

    private User                   user = null;

    private PortletStub            descr;

    private String command = "DeletePortletLocale";
    
    /**
     * executes this command
     * 
     * @throws CommandException if execution is not possible, or it fails
     */
    public void execute() throws CommandException
    {
        if (logger.isLogging(111))
            logger.entry(111,
                         "execute",
                         new Object[] { ((user == null) ? "" : user.getId()), descr, portletID, locale });

        // The locale must be non-null here, because it is dereferenced with equals further down.
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
        }        

        try
        {
            // Uses the locale-specific delete permission, not the one for deleting the whole
            // portlet definition.
            PermissionCollection  perCol = getAC().getPortletDefinitionPermissionFactory().getDeletePortletDefinitionLocalePermissions(portletID);

            if (!hasPermission(user, perCol))
            {
                throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                  new Object[] {((user == null) ? "" : user.getId()), command});             
            }

            PortletDescriptor pd;
            if (descr == null)
            {
                // If there is no PortletStub parameter, find PD using the id
                PortletDescriptorHome pdHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);

                pd = (PortletDescriptor) pdHome.find(portletID);

                if (pd == null)
                {
                    throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, new Object[] {command});
                }
            }
            else
            {
                // There is a PortletStub - make sure it is concrete
                if (!descr.isConcrete())
                {
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] {command});
                }
                pd = descr.getPortletDescriptor();
            }

            /**
             *  This code disallows the removal of the defaultLocale
             *  but will perform the removal if the defaultLocale is NULL
             */
            Locale portletDefaultLocale = pd.getDefaultLocale();
            // Example: with default en and locale fr the condition is true and fr is removed; with
            // locale en nothing is removed; with no default locale, any locale is removed.
            if (!locale.equals(portletDefaultLocale) || portletDefaultLocale == null)
            {  // we are not removing the default Locale
                pd.removeLocale(locale);  // remove the locale
            }

            // The descriptor is stored even when the default locale was kept, so a call that
            // removes nothing still writes the descriptor and refreshes the registry.
            pd.store();

            // Only this portlet's registry entry is reloaded, unlike the full refresh done when a
            // portlet is deleted.
            PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());

            commandStatus = 1;
        }
        catch (DataBackendException e)
        {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                                        new Object[] { (user == null) ? "" : user.getId(), command }, e);
        }
        catch (ConcurrentModificationException e)
        {
            // A concurrent modification gets its own message, separate from data-backend failures.
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
                                        new Object[] { (user == null) ? "" : user.getId(), command },
                                        e);
        }
        if (logger.isLogging(111))
        {
            logger.exit(111, "execute");
        }
    }

    public boolean isReadyToCallExecute()
    {
        // All three are required; for example, a stub and a user without a locale yield false.
        return ((portletID != null || descr != null) && (user != null) && (locale != null));
    }

    public void reset()
    {
        // Only delegates to the superclass; this method does not touch the locale, user or stub.
        super.reset();
    }

    public void setLocale(Locale newLocale)
    {
        locale = newLocale;
    }

    public void setPortletStub(PortletStub newPortletStub)
    {
        descr = newPortletStub;
        // The stub must be non-null; its id becomes portletID, which is used for the permission
        // lookup.
        portletID = descr.getObjectID();
    }

    public void setUser(User newUser)
    {
        user = newUser;
    }

}
