/*
 * Writes a portlet's title, short title, description and keywords for one locale, all taken from a
 * LocaleSettingsBean. The caller sets the bean and the user. execute then resolves the portlet key
 * from the bean's stub or its portlet ID, checks the user's permission and gets the descriptor. It
 * sets the four localized values, stores the descriptor and refreshes the portlet in the registry.
 * Backend and concurrent-modification failures become command failures.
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

import java.util.Locale;

/**
 * <p>
 * This command lets the user set the localized attrubutes for a portlet
 * </p>
 */
public class SetPortletLocaleCommand
    extends AbstractPortletsCommand
{

    /**
     * Copyright notice
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003"
            
            +
            
            " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * The localesbean
     */
    private LocaleSettingsBean localesBean = null;

    /**
     * The user
     */
    private User user = null;

    /**
     * The logger
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(
            com.ibm.wps.command.portlets.SetPortletLocaleCommand.class);

    /**
     * The description of the command
     */
    private String command = "SetPortletLocale";

    /**
     * @see com.ibm.wps.command.Command#execute()
     * @throws CommandException
     *             Command Exception
     */
    public void execute()
        throws CommandException
    {
        // Entry tracing at level 111 logs the user id (or an empty string when no user is set) and
        // the bean.
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[]
            {
                (user == null) ? "" : ((Principal) user).getId(), localesBean });

        // Readiness covers only the bean, the user and a key source; the bean's locale is checked
        // later, inside the try block.
        if (isReadyToCallExecute() == false)
        {
            throwMissingParameterException(
                PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                new Object[]
                {
                    command });
        }

        try
        {
            // The key is taken from the stub when present, else from localesBean.getPortletID().
            ObjectKey portletID = (localesBean.getPortletStub() != null)
                ? localesBean.getPortletStub().getPortletKey()
                : localesBean.getPortletID();

            // A bean can pass the readiness check through a stub whose key is null, and that case
            // is reported as a missing descriptor before any permission lookup.
            if (portletID == null)
                throwDescriptorNotFoundException(
                    PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                    new Object[]
                    {
                        command });

            // The permission set is specific to changing localized data and is keyed by the
            // resolved portletID.
            PermissionCollection perCol =
                this.getAC().getPortletDefinitionPermissionFactory().getSetPortletDefinitionLocalePermissions(
                    portletID);

            // check permission
            if (hasPermission(user, perCol) == false)
            {
                throwMissingAccessRightsException(
                    PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                    new Object[]
                    {
                        (user == null) ? "" : ((Principal) user).getId(),
                        command });
            }

            // get the descriptor and store its localized data if needed.
            PortletDescriptor pd = null;

            // set locale to create; fails early when the bean has no locale.
            Locale locale = localesBean.getLocale();
            locale.toString();

            // get descriptor
            if (localesBean.getPortletStub() == null)
	    {
		// Without a stub, the descriptor is looked up by key, and a null result is reported as a
		// missing descriptor.
		pd = PortletDescriptor.find(portletID);
		if (pd == null)
		    throwDescriptorNotFoundException(
			PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
			new Object[]
			{
			    command });
	    }
    	    else
    	    {
		// With a stub, only a concrete one is accepted, and its descriptor is used directly
		// without a lookup.
		if (localesBean.getPortletStub().isConcrete() == false)
		    throwInvalidActionForObjectTypeException(
			PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
			new Object[]
			{
			    command });

		pd = localesBean.getPortletStub().getPortletDescriptor();
    	    }

            //set localized values.
            pd.setTitle(locale, localesBean.getTitle());
            // All four setters use the same locale taken from the bean, and each value comes from
            // the bean as it stands when execute runs.
            pd.setShortTitle(locale, localesBean.getShortTitle());
            pd.setDescription(locale, localesBean.getDescription());
            pd.setKeywords(locale, localesBean.getKeywords());
            // A single store after the four setters saves them together, and the registry refresh
            // follows it.
            pd.store();

            PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());

            //No exceptions occured, anticipate success
            commandStatus = 1;
        }
        catch (DataBackendException dbe)
        {
            throwCommandFailedException(
                PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                new Object[]
                {
                    (user == null) ? "" : ((Principal) user).getId(),
                    command },
                dbe);
        }
        catch (ConcurrentModificationException cme)
        {
            throwCommandFailedException(
                PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
                new Object[]
                {
                    (user == null) ? "" : ((Principal) user).getId(),
                    command },
                cme);
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "execute");
        }
    }

    /**
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        // With no bean the command is never ready, because every later step reads from the bean.
        if (localesBean == null)
        {
            return false;
        }
        else
        {
            if (user != null)
            {
                // Either key source is enough; when both are set, execute prefers the stub's key.
                if ((localesBean.getPortletID() != null) || (localesBean.getPortletStub() != null))
                    return true;
            }
        }
        return false;
    }

    /**
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset()
    {
        // Only the superclass state is reset; the bean and the user stay set.
        super.reset();
    }

    /**
     * Sets the localesBean.
     * 
     * @param localesBean
     *            The locales bean
     * 
     */
    public void setLocaleBean(LocaleSettingsBean localesBean)
    {
        // The bean reference is kept rather than copied, so changes made to the bean before
        // execute are what get written.
        this.localesBean = localesBean;
    }

    /**
     * Set the user
     * 
     * @param user
     *            The user to set
     */
    public void setUser(User user)
    {
        // This user is both the subject of the permission check and the id shown in error
        // messages.
        this.user = user;
    }

}
