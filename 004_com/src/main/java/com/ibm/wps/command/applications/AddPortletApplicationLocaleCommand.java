package com.ibm.wps.command.applications;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

/**
 ** Adds a new locale to the application descriptor of a portlet application.
 *
 ** Preconditions Parameters set by the caller or user:
 ** The "portletApplicationID" or the "ApplicationStub" parameter must be set to an object key
 ** and the portlet application must exist.
 ** the "user" and "locale" parameters must be set.
 */

public class AddPortletApplicationLocaleCommand extends AbstractApplicationsCommand {
    static private final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    private static final String command = "AddPortletApplicationLocale";
    private static final Logger logger = LogManager.getLogManager().getLogger(AddPortletApplicationLocaleCommand.class);

    private ObjectKey portletApplicationID = null;
    private Locale locale = null;
    private User user = null;
    private ApplicationDescriptorStub descr;

    /**
     * Execute this command.<p>
     ** Preconditions: Check portletApplicationID, user, locale not null
     ** Postconditions:
     ** If locale added successfully, command status is set to 1
     ** If command fails for any reason, throw CommandException.
     *
     * @throws CommandException CommandException will be thrown if this command is not ready to execute,
     * or provided with insufficient information for running,
     * or user does not have sufficient permissions,
     * or command executing fails for any reason
     */
    public void execute() throws CommandException {
        // A null user is logged with an empty id because the preconditions have not been checked
        // yet.
        if (logger.isLogging(111)) logger.entry(111, "execute", new Object[]{user == null ? "" : user.getId(), descr, portletApplicationID, locale});

        if (!isReadyToCallExecute())
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[]{command});

        try {
            // Check User permission
            PermissionCollection aPermissionColection = getAC().getPortletApplicationDefinitionPermissionFactory().getAddPortletApplicationLocalePermissions(portletApplicationID);
            if (!hasPermission(user, aPermissionColection))
                throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[]{user == null? "":user.getId(), command});

            // retrieve the application descriptor of the portlet application
            ApplicationDescriptor ad;

            // A stub given through setApplicationStub takes precedence. Otherwise the descriptor
            // is looked up by key.
            if (descr == null) {
                ad = ApplicationDescriptor.find(portletApplicationID);
                if (ad == null) {
                    throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1, new Object[]{command});
                }
            }
            else {
                // Only a concrete stub is accepted.
                if (!descr.isConcrete())
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[]{command});

                ad = descr.getApplicationDescriptor();
            }

            // add locale and update application descriptor
            ad.addLocale(locale);
            // The registry is refreshed only after store() succeeds. If store() throws, neither
            // the registry nor commandStatus is changed.
            ad.store();
            ApplicationRegistry.getInstance().refreshApplication(ad.getObjectID());
            // The status is set to 1 only when every step above completed without an exception.
            commandStatus = 1;
        } catch (DataBackendException e) {
            // Backend failures and concurrent modifications are reported under separate messages.
            // Both use an empty id when user is null.
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[]{user == null? "":user.getId(), command}, e);
        } catch (ConcurrentModificationException e) {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[]{user == null? "":user.getId(), command}, e);
        }
        if (logger.isLogging(111)) logger.exit(111, "execute");
    }


    /**
     * Checks whether the portlet application is specified
     * plus the user and the new locale to be added.
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        // Either a key or a stub identifies the application; user and locale are always required.
        return ((portletApplicationID != null) ||(descr != null)) && (user != null) && (locale != null);
    }


    /**
     ** Resets the command.
     */

    public void reset() {
        // This override clears this command's own fields. The key, stub, user and locale
        // must be set again after reset().
        super.reset();
        portletApplicationID = null;
        descr = null;
        user = null;
        locale = null;
    }


    /**
     * Sets a new locale to be added to the application descriptor.
     * @param newLocale the new locale to register.
     */
    public void setLocale(Locale newLocale) {
        this.locale = newLocale;
    }

    /**
     * Sets application descriptor stub of the portlet application.
     * @param newApplicationDescriptorStub the application descriptor stub
     */
    public void setApplicationStub(ApplicationDescriptorStub newApplicationDescriptorStub) {
        this.descr = newApplicationDescriptorStub;
        // A null stub raises NullPointerException here. A stub replaces any key set earlier with
        // the stub's own key.
        portletApplicationID = descr.getObjectKey();
    }

    /**
     * Sets User that is requesting locale added.
     * @param newUser User that is requesting locale added.
     */
    public void setUser(User newUser) {
        this.user = newUser;
    }
}
