/*
 * Sets a portlet's default locale, and accepts only a locale that already appears among the stub's
 * locale settings. Callers set the stub, then the user, then the locale, because
 * setPortletDefaultLocale reads the stub. execute checks the parameters and the user's permission
 * on the portlet key. It then takes the descriptor from the stub or looks it up by key, writes the
 * locale, stores the descriptor and refreshes the portlet in the registry. Backend and
 * concurrent-modification failures become command failures.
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

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * This command lets the user set the default locale for a portlet
 * </p>
 */
public class SetPortletDefaultLocaleCommand
    extends AbstractPortletsCommand
{
    /**
     * Copyright notice
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003"
        + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * The portlet's identificator
     */
    private ObjectKey portletID = null;

    /**
     * The new portlet's default locale
     */
    private java.util.Locale portletDefaultLocale = null;

    /**
     * The user
     */
    private User user = null;

    /**
     * The descriptor
     */
    private PortletStub descr = null;

    /**
     * The description of the command
     */
    private String command = "SetPortletDefaultLocale";

    /**
     * The logger
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(com.ibm.wps.command.portlets.SetPortletDefaultLocaleCommand.class);

    /** 
     * 
     * @see com.ibm.wps.command.Command#execute()
     * @throws CommandException Command Exception
     */
    public void execute()
        throws CommandException
    {
        // Tracing at level 111 logs the user id (or an empty string when no user is set), plus the
        // stub, the key and the locale.
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] {
                (user == null) ? "" : ((Principal) user).getId(), descr, portletID, portletDefaultLocale
        });

        // This check runs before any permission or datastore work: a key or a stub, a user and an
        // accepted default locale must all be present.
        if (isReadyToCallExecute() == false) {
            throwMissingParameterException(
                PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                new Object[] { command });
        }

        // Permissions are looked up by portletID, which setPortletStub fills from the stub, so a
        // call given only a stub is checked against that stub's key.
        try {
            // get permissions
            PermissionCollection perCol =
                this.getAC().getPortletDefinitionPermissionFactory().getSetPortletDefinitionDefaultLocalePermissions(portletID);

            // check permission
            if (hasPermission(user, perCol) == false) {
                throwMissingAccessRightsException(
                    PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                    new Object[] {
                        (user == null) ? "" : ((Principal) user).getId(),
                        command });
            }

            // get the descriptor
            PortletDescriptor pd = null;
            // Without a stub, the descriptor is found by key. With a stub, only a concrete stub is
            // accepted, and its own descriptor is used with no lookup.
            if (descr == null) {
                pd = PortletDescriptor.find(portletID);
                if (pd == null)
                    throwDescriptorNotFoundException(
                        PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                        new Object[] { command });
            } else {
                if (descr.isConcrete() == false)
                    throwInvalidActionForObjectTypeException(
                        PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                        new Object[] { command });

                pd = descr.getPortletDescriptor();
            }

            // The descriptor is stored before the registry refresh, so the refresh of pd's object
            // ID comes after the saved change rather than before it.
            pd.setDefaultLocale(portletDefaultLocale);
            pd.store();

            PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());

            // No exceptions occured, anticipate success
            commandStatus = 1;
        } catch (DataBackendException dbe) {
            throwCommandFailedException(
                PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                new Object[] { (user == null) ? "" : ((Principal) user).getId(), command },
                dbe);
        } catch (ConcurrentModificationException cme) {
            throwCommandFailedException(
                PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
                new Object[] { (user == null) ? "" : ((Principal) user).getId(), command },
                cme);
        }

        if (logger.isLogging(111))
            logger.exit(111, "execute");
    }

    /** 
     * 
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        // Only presence is checked here. Whether the locale is supported was decided in
        // setPortletDefaultLocale, which leaves the field null on a mismatch, so a rejected locale
        // also makes this return false.
        return ((portletID != null || descr != null) && user != null && portletDefaultLocale != null);
    }

    /** 
     * 
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset()
    {
        // Only the superclass state is reset; portletID, descr, user and portletDefaultLocale keep
        // their values.
        super.reset();
    }

    /**
     * Set the portlet's default locale
     * 
     * @param newPortletDefaultLocale The new portlet's default locale
     */
    public void setPortletDefaultLocale(java.util.Locale newPortletDefaultLocale)
        throws CommandException
    {
        // This reads the stub's locale settings, so setPortletStub has to be called first; with no
        // stub, descr is null and this line throws a NullPointerException.
        Map localeSettings = descr.getLocaleSettings();
        Set s= localeSettings.keySet();
        Iterator iter = s.iterator();
        // The field is cleared before matching so that a previously accepted locale does not
        // survive a rejected one.
        portletDefaultLocale = null;
        while(iter.hasNext()){
        	// Keys must be Locale objects that equal the argument exactly. With keys en and de, a
        	// request for en_US matches neither and is rejected, and a null argument never
        	// matches.
        	if(((Locale)iter.next()).equals(newPortletDefaultLocale)){
        		portletDefaultLocale = newPortletDefaultLocale;
        	}
        }
        // Still null means no key matched; the message gets the
        // requested locale and the stub.
        if (portletDefaultLocale == null) {
           throwCommandFailedException(PortletAndPortletApplicationCommandMessages.DEFAULT_LOCALE_NOT_SUPPORTED_BY_PORTLET_ERROR_2, new Object[] {newPortletDefaultLocale, descr});
        } 
    }

    /**
     * Set the portlet
     * 
     * @param newPortletStub the portlet
     */
    public void setPortletStub(PortletStub newPortletStub)
    {
        descr = newPortletStub;
        // A null stub throws a NullPointerException here, because its key is read at once.
        portletID = descr.getPortletKey();
    }

    /**
     * Set the user
     * 
     * @param newUser The user to set
     */
    public void setUser(User newUser)
    {
        user = newUser;
    }

}
