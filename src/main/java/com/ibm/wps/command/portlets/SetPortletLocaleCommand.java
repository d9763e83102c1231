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
 * This command sets the title, short title, description and keywords of a
 * portlet for the locale given in a LocaleSettingsBean.
 */
public class SetPortletLocaleCommand extends AbstractPortletsCommand
{
   private static final String COPYRIGHT = 
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
	
	private LocaleSettingsBean localesBean = null;
	private User user = null;
	private static final Logger logger = LogManager.getLogManager().getLogger(SetPortletLocaleCommand.class);
	private String command = "SetPortletLocale";

	/**
	 * Checks the access rights and stores the locale specific settings of the
	 * bean on the portlet descriptor.
	 */
	public void execute() throws CommandException 
	{
		if (logger.isLogging(111)) logger.entry(111,"execute",new Object[] { user == null ? "" : user.getId(), localesBean });

		if (!isReadyToCallExecute())
			throwMissingParameterException(
				PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
				new Object[] { command });
		try
		{
			ObjectID portletID = localesBean.getPortletStub() == null
				? localesBean.getPortletID().getObjectID()
				: localesBean.getPortletStub().getObjectID();

			// A stub without an object ID is reported as a missing descriptor before any
			// permission lookup.
			if (portletID == null) {
				throwDescriptorNotFoundException(
					PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
					new Object[] { command });
			}
			
						
			PermissionCollection perCol = getAC().getPortletDefinitionPermissionFactory().getSetPortletDefinitionLocalePermissions(portletID);
			
			// Access rights are checked before the locale and the portlet type, so a caller
			// without rights never reaches the descriptor.
			if (!hasPermission(user, perCol))
			{
				throwMissingAccessRightsException(
					PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
					new Object[] { user == null
					? ""
					: user.getId(), command });
			}
			
			Locale locale = localesBean.getLocale();

			// fails early if the bean carries no locale
			locale.toString();
		
			PortletDescriptor pd = null;
												  
			// Without a stub, the descriptor is looked up by ID through its home, and a lookup
			// that finds nothing is reported as a missing descriptor.
			if (localesBean.getPortletStub() == null)
			{
				// Get the portlet Descriptor for the passed in portletID.
				PortletDescriptorHome pdHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
				pd = (PortletDescriptor)pdHome.find(portletID);

				if (pd == null) {
					throwDescriptorNotFoundException(
							PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
							new Object[] { command });
				}
			}
			else
			{
				// A descriptor taken from a stub may be changed only if the portlet is concrete.
				// This check comes after the permission check.
				if (!localesBean.getPortletStub().isConcrete())
				{
					throwInvalidActionForObjectTypeException(
						PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
						new Object[] { command });
				}
				pd = localesBean.getPortletStub().getPortletDescriptor();
			}

			// All four values are set for the same locale before the single store call, and the
			// bean's values are passed on as given.
			pd.setTitle(locale, localesBean.getTitle());
			pd.setShortTitle(locale, localesBean.getShortTitle());
			pd.setDescription(locale, localesBean.getDescription());
			pd.setKeywords(locale, localesBean.getKeywords());
			pd.store();
			
			// The registry is refreshed only after store returned without an exception.
			PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());

			// Status 1 marks success, and any exception leaves it unchanged.
			this.commandStatus = 1;
		}
		catch (DataBackendException ex)
		{
			throwCommandFailedException(
				PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
				new Object[] { user == null
				? ""
				: user.getId(), command }, ex);
		}
		catch (ConcurrentModificationException e)
		{
			throwCommandFailedException(
				PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
				new Object[] { user == null
				? ""
				: user.getId(), command }, e);
		}
		
		if (logger.isLogging(111)) logger.exit(111,"execute");
	}

	/**
	 * @return Returns if enough parameters were set to execute the command. 
	 */
	public boolean isReadyToCallExecute() 
	{
		// The bean is checked first because the rule below reads from it.
		if (localesBean == null) {
			return false;
		}
        // A user plus either a portlet ID or a stub on the bean is enough here. The bean's locale
        // is not checked until execute.
        return 
            user != null
    			    && (localesBean.getPortletID() != null || localesBean.getPortletStub() != null);
	}

	/**
	 * Resets the parameters of this command. This makes the command go
	 * to its initial state.
	 */
	public void reset() 
	{
		super.reset();
	}

	/**
	 * @param newLocaleBean Bean that contains all the locale information we want to set for the portlet
	 */
	public void setLocaleBean(LocaleSettingsBean newLocaleBean) 
	{
		localesBean = newLocaleBean;
	}

	/**
	 * @param newUser
	 */
	public void setUser(User newUser) 
	{
		user = newUser;
	}

}
