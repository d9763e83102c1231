package com.ibm.wps.command.applications;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Locale;

/**
 * The transactional command for deleting a locale of a Portlet Application. Usage:
 * <pre>
 *
 * User user;
 * Locale locale;
 * ApplicationDescriptorStub applicationStub;
 *
 * DeletePortletApplicationLocaleCommand dplac = new DeletePortletApplicationLocaleCommand();
 * dplac.setUser(user);
 * dplac.setLocale(locale);
 * dplac.setApplicationStub(applicationStub);
 * if(dplac.isReadyToCallExecute())
 * dplac.execute();
 * </pre>
 *
 * @see AbstractApplicationsCommand
 */
public class DeletePortletApplicationLocaleCommand extends AbstractApplicationsCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
                                            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights"
                                            + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String command = "DeletePortletApplicationLocale";

    /**
     * Filled lazily on first use by loadClass and then reused, so the logger lookup below loads
     * the class by name only once.
     */
    static Class deletePortletApplicationLocaleCommandClass;

    /** Shared logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(deletePortletApplicationLocaleCommandClass == null ? (deletePortletApplicationLocaleCommandClass = loadClass("com.ibm.wps.command.applications.DeletePortletApplicationLocaleCommand"))
                                                                                                                                 : deletePortletApplicationLocaleCommandClass);

    private ObjectKey portletApplicationID = null;
    private Locale locale = null;
    private User user = null;
    private ApplicationDescriptorStub descr;

    /**
     * <p>Executes the command.
     *
     * @exception   com.ibm.wps.command.CommandException
     *      Thrown when some exceptional situation occurs
     * @see         com.ibm.wps.command.Command
     */
    public void execute() throws CommandException {
    	// Entry tracing logs an empty string as the user id when no user is set, so tracing never
    	// dereferences a null user.
    	if (logger.isLogging(111)) {
            logger.entry(111,"execute",new Object[]{ (user == null) ? "" : ((Principal)user).getId(), locale,portletApplicationID, descr});
    	}
    	// Needs a user, a locale, and either an application ID or a stub; see
    	// isReadyToCallExecute.
    	if (!isReadyToCallExecute()) {
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,new Object[] {command});
    	}
    	try {
            // The permission check uses portletApplicationID even when a stub was given, because
            // setApplicationStub copies the stub's object key into that field.
            PermissionCollection perCol = getAC().getPortletApplicationDefinitionPermissionFactory().getDeletePortletApplicationLocalePermissions(portletApplicationID);
            if(!hasPermission(user,perCol))
            {
                throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] {(user == null) ? "" : ((Principal)user).getId(), command});
            }
            ApplicationDescriptor ad;
            // Without a stub the descriptor is looked up by ID; a failed lookup is reported as
            // descriptor-not-found.
            if (descr == null) {
                ad = ApplicationDescriptor.find(portletApplicationID);
                if (ad == null) {
                    throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, new Object[] {command});
                }
            }
            else {
                // A stub is accepted only if it is concrete, since only then does it carry an
                // application descriptor.
                if (!descr.isConcrete()) {
                    throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object [] { command });
                }
                ad = descr.getApplicationDescriptor();
            }
            final Locale appDefaultLocale = ad.getDefaultLocale();

            // the default locale of the application is never removed
            if(appDefaultLocale == null || !appDefaultLocale.equals(locale)) {
                ad.removeLocale(locale);
            }
            // Store first, then refresh the registry, so the refreshed application reflects the
            // persisted state.
            ad.store();
            ApplicationRegistry.getInstance().refreshApplication(ad.getObjectID());
            // Success status is set only when every step in this block completes without an
            // exception.
            this.commandStatus = 1;
    	} catch (DataBackendException e) {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,new Object[] {(user == null) ? "" : ((Principal)user).getId(), command },e);
        } catch (ConcurrentModificationException cme) {
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,new Object[] {(user == null) ? "" : ((Principal)user).getId(), command },cme);
        }

        if (logger.isLogging(111)) {
            logger.exit(111,"execute");
        }
    }

    /**
     * <p>
     * Method to determine whether the command is ready to be executed.</p>
     *
     * @see         com.ibm.wps.command.Command
     * @see         com.ibm.wps.command.CommandException
     */
    public boolean isReadyToCallExecute() {
        // Either the ID or the stub is enough to identify the application; the user and locale are
        // both mandatory.
        if ((this.portletApplicationID == null) && (this.descr == null)) {
            return false;
        }
        if (this.user == null) {
            return false;
        }

        if (this.locale == null) {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * Resets the command for reuse.
     *
     * <p><strong>Note:</strong> access rights configuration is untouched by
     * this method.</p>
     *
     * @see         com.ibm.wps.command.Command
     *
     */
    public void reset() {
        // The superclass state is reset, and this class's user, locale, stub and ID are cleared.
        super.reset();
        this.portletApplicationID = null;
        this.locale = null;
        this.user = null;
        this.descr = null;
    }

    /**
     * <p>
     * Sets the Locale for this command.</p>
     *
     * @param       newLocale
     *              the <code>Locale</code> to remove from the application
     *
     */
    public void setLocale(Locale newLocale) {
        this.locale=newLocale;
    }
    public void setApplicationStub(
        ApplicationDescriptorStub newApplicationDescriptorStub) {
        this.descr = newApplicationDescriptorStub;
        // The stub's key replaces any earlier ID, and a null stub fails here with a
        // NullPointerException.
        this.portletApplicationID =
            this.descr.getObjectKey();
    }
    public void setUser(User newUser) {
        this.user = newUser;
    }

    /** Loads a class by name, turning a ClassNotFoundException
    *   into a NoClassDefFoundError.
    */
    static Class loadClass(String className) {
        try {
            // A missing class becomes NoClassDefFoundError, so static initialisation needs no
            // checked exception handling.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
