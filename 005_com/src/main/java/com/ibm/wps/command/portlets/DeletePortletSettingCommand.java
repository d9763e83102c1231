/*
 * Removes one named setting from a portlet definition on behalf of a user. The caller sets the
 * user, the setting name and a portlet stub, which also supplies the portlet key, before calling
 * execute. Execute checks readiness and the user's delete-setting permission on that key, resolves
 * the descriptor, removes the setting, stores the descriptor, refreshes the portlet registry and
 * fires a modified event. Backend and concurrent-modification failures are turned into
 * command-failed errors that carry the user ID and the command name.
 */
package com.ibm.wps.command.portlets;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Deletes a specific Portlet Setting from a Portlet Definition
 */
public class DeletePortletSettingCommand extends AbstractPortletsCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static Logger logger = LogManager.getLogManager().getLogger(DeletePortletSettingCommand.class);

	private ObjectKey portletID = null;
	private String parameterName = null;
	private com.ibm.wps.puma.User user = null;

	//Wrapper for the portlet's descriptor, if a properly constructed descr is provided.
	private PortletStub descr;

	/**
	 * Obtained once in the constructor from the event broker; execute calls its modified method
	 * only after the descriptor has been stored and refreshed, so listeners hear of the change
	 * last.
	 */
	private PortletAdministrationEventListener portletAdminEventTrigger;

	/**
	 * Command name passed as the message argument in every error this command raises.
	 */
	private String command = "DeletePortletSetting";

	/**
	 * Constructor
	 */
	public DeletePortletSettingCommand()
	{
		super();
		portletAdminEventTrigger =
			(PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
	}

	/**
	 * @see com.ibm.wps.command.PortalCommand#execute()
	 */
	public void execute() throws CommandException
	{
		// Entry tracing runs before the readiness check, so the user may still be null here; the
		// ternary logs an empty ID instead of casting a null user.
		if (logger.isLogging(111))
			logger.entry(
				111,
				"execute",
				new Object[] { user == null ? "" : ((Principal) user).getId(), descr, portletID, parameterName });

		// Readiness needs a portlet key or stub, a user, and a parameter name that is neither null
		// nor empty.
		if (!isReadyToCallExecute())
			throwMissingParameterException(
				PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
				new Object[] { command });

		try
		{
			PermissionCollection perCol =
				getAC().getPortletDefinitionPermissionFactory().getDeletePortletDefinitionSettingPermissions(
					portletID);

			if (!hasPermission(user, perCol))
				throwMissingAccessRightsException(
					PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
					new Object[] { user == null ? "" : ((Principal) user).getId(), command });

			PortletDescriptor pd;

			// Without a stub the descriptor is looked up by key; with a stub only a concrete one
			// is accepted, and its own descriptor is used without a lookup.
			if (descr == null)
			{
				pd = PortletDescriptor.find(portletID);
				if (pd == null)
				{
					throwDescriptorNotFoundException(
						PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
						new Object[] { command });
				}
			}
			else
			{
				if (!descr.isConcrete())
					throwInvalidActionForObjectTypeException(
						PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
						new Object[] { command });
				pd = descr.getPortletDescriptor();
			}

			// For descriptors that isStandardPortlet accepts, the name is removed as a preference,
			// otherwise as an init parameter.
			if (isStandardPortlet(pd))
			{
				pd.removePreference(parameterName);
			}
			else
			{
				pd.removeInitParameter(parameterName);
			}

			pd.store();
			PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());
			portletAdminEventTrigger.modified(user, portletID);

			// Success status is set only after store, registry refresh and event have all
			// completed without an exception.
			commandStatus = 1;

		}
		catch (DataBackendException e)
		{
			throwCommandFailedException(
				PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
				new Object[] { user == null ? "" : ((Principal) user).getId(), command },
				e);
		}
		catch (ConcurrentModificationException e)
		{
			throwCommandFailedException(
				PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
				new Object[] { user == null ? "" : ((Principal) user).getId(), command },
				e);
		}

		if (logger.isLogging(111))
			logger.exit(111, "execute");
	}

	/**
	 * @see com.ibm.wps.command.PortalCommand#isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute()
	{
		// Example: a stub, a user and the name "x" make the command ready; the same input with the
		// name "" does not.
		return ((portletID != null || descr != null)
			&& user != null
			&& parameterName != null
			&& !parameterName.equals(""));
	}

	/**
	 * @see com.ibm.wps.command.PortalCommand#reset()
	 */
	public void reset()
	{
		super.reset();
	}

	/**
	 * Sets the parameter name.
	 * 
	 * @param newParameterName the parameter name.
	 */
	public void setParameterName(String newParameterName)
	{
		this.parameterName = newParameterName;
	}

	/**
	 * Sets the portlet stub.
	 * 
	 * @param newPortletStub the portlet stub.
	 */
	public void setPortletStub(PortletStub newPortletStub)
	{
		this.descr = newPortletStub;
		// The key is copied from the stub so that the permission check, which works on portletID,
		// has a key; a null stub throws NullPointerException here.
		this.portletID = descr.getPortletKey();
	}

	/**
	 * Sets the user.
	 * 
	 * @param newUser the user.
	 */
	public void setUser(com.ibm.wps.puma.User newUser)
	{
		this.user = newUser;
	}

}
