package com.ibm.wps.command.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This command sets the default locale of the concrete portlet given by a
 * PortletStub.
 */
public class SetPortletDefaultLocaleCommand extends AbstractPortletsCommand {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final Logger logger = LogManager.getLogManager().getLogger(SetPortletDefaultLocaleCommand.class);
	private ObjectID portletID = null;
	private Locale portletDefaultLocale = null;
	private User user = null;
	private PortletStub descr;

	private String command = "SetPortletDefaultLocale";

	/**
	 * Checks the access rights and sets the new default locale on the portlet
	 * set up by the commands parameters, if the portlet supports that locale.
	 */
	public void execute() throws CommandException
	{
		if (logger.isLogging(111)) logger.entry(111,"execute",new Object[] { user == null ? "" : user.getId(), descr, portletID, portletDefaultLocale });

		if (!isReadyToCallExecute())
			throwMissingParameterException(
				PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
				new Object[] { command });

		try
		{
			// The ID is always read from the stub at execute time, replacing any earlier value,
			// and it drives the permission lookup below.
			portletID = descr.getObjectID();
			
			PermissionCollection perCol = getAC().getPortletDefinitionPermissionFactory().getSetPortletDefinitionDefaultLocalePermissions(portletID);

			// Access rights are checked before the portlet type, so a caller without rights gets
			// the authorization error even for a portlet that is not concrete.
			if (!hasPermission(user, perCol))
			{
				throwMissingAccessRightsException(
					PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
					new Object[] { user == null
					? ""
					: user.getId(), command });
			}

			if (!descr.isConcrete())
			{
				throwInvalidActionForObjectTypeException(
					PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
					new Object[] { command });
			}
			
			/**
			 * Check if the new default locale is in the list of used languages.
			 * If not then throw an exception since that implies that the locale
			 * is not supported by the portlet.
			 */
			boolean supported = false;
			// The locale counts as supported only if it equals a key of the locale settings
			// exactly. Locale.equals compares language, country and variant, so with keys en and
			// de a default of en_US is rejected. An empty map rejects every locale.
			Map localeSettings = descr.getLocaleSettings();
			Set s = localeSettings.keySet();
			Iterator iter = s.iterator();
			while (iter.hasNext())
				if (((Locale) iter.next()).equals(portletDefaultLocale))
					supported = true;
			if (!supported)
				throwCommandFailedException(
					PortletAndPortletApplicationCommandMessages.PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2,
					new Object[] { portletDefaultLocale, descr });
			/**
			 * end of check of default locale support.
			 **/

			PortletDescriptor pd = descr.getPortletDescriptor();

			// The descriptor is stored before the registry is refreshed, so if store throws, the
			// registry is not refreshed.
			pd.setDefaultLocale(portletDefaultLocale);
			pd.store();
			
			PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());

			// Status 1 is set only after store and refresh both returned.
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
		// No portlet ID is required here because execute reads it from the stub.
		return 
			descr != null 
				&& user != null
				&& portletDefaultLocale != null;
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
	 * @param newPortletDefaultLocale The new default locale to set for this portlet
	 * @throws CommandException
	 */
	public void setPortletDefaultLocale(Locale newPortletDefaultLocale) throws CommandException
	{
		portletDefaultLocale = newPortletDefaultLocale;
	}

	
	/**
	 * @param newPortletStub The new PortletStub whose portlet we want to set a default locale for.
	 */
	public void setPortletStub(PortletStub newPortletStub) 
	{
		descr = newPortletStub;
	}
	
	/**
	 * @param newUser
	 */
	public void setUser(User newUser)
	{
		user = newUser;
	}
}
