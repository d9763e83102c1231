/*
 * Changes the default locale of one concrete portlet definition on behalf of a user. The caller
 * sets the user, then a portlet stub, then the new locale; setPortletDefaultLocale accepts the
 * locale only if it is a key of the stub's locale settings. execute then checks the user's
 * permission, loads or reuses the descriptor, stores the new default and refreshes the portlet
 * registry entry. Data backend and concurrent modification failures are reported as command
 * failures.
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

public class SetPortletDefaultLocaleCommand
		extends AbstractPortletsCommand {
	// logger
	private static final Logger logger = LogManager.getLogManager()
			.getLogger((SetPortletDefaultLocaleCommand.setPortletDefaultLocaleCommandClass == null)
			? (SetPortletDefaultLocaleCommand.setPortletDefaultLocaleCommandClass = classForName("com.ibm.wps.command.portlets.SetPortletDefaultLocaleCommand"))
			: (SetPortletDefaultLocaleCommand.setPortletDefaultLocaleCommandClass));

	@SuppressWarnings("unused") private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	private ObjectKey portletID = null;
	private Locale portletDefaultLocale = null;
	private User user = null;;
	/**
	 * Stub given by setPortletStub; it also supplies portletID.
	 */
	private PortletStub descr;
	private String command = "SetPortletDefaultLocale";

	public void execute()
			throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] {(user == null)
					? ""
					: ((Principal)user).getId(), descr, portletID, portletDefaultLocale});
		}
		if (!isReadyToCallExecute()) {
			this.throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
		}
		try {
			// Permission is checked against the portlet's key before the descriptor is touched.
			PermissionCollection perCol = getAC().getPortletDefinitionPermissionFactory()
					.getSetPortletDefinitionDefaultLocalePermissions(portletID);
			if (!hasPermission(user, perCol)) {
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] {(user == null)
						? ""
						: ((Principal)user).getId(), command});
			}
			PortletDescriptor pd;
			// Without a stub, the descriptor is looked up by key; with a stub, the stub must be
			// concrete and its own descriptor is changed.
			if (descr == null) {
				pd = PortletDescriptor.find(portletID);
				if (pd == null) {
					throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, new Object[] {command});
				}
			} else {
				if (!descr.isConcrete()) {
					throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] {command});
				}
				pd = descr.getPortletDescriptor();
			}
			pd.setDefaultLocale((portletDefaultLocale));
			pd.store();
			// Refresh the portlet registry and clean internal caches
			PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());
			this.commandStatus = 1;
		} catch (DataBackendException e) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] {(user == null)
					? ""
					: ((Principal)user).getId(), command}, e);
		} catch (ConcurrentModificationException e) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[] {(user == null)
					? ""
					: ((Principal)user).getId(), command}, e);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "execute");
		}
		return;
	}

	public boolean isReadyToCallExecute() {
		// Needs a key or a stub, a user, and a locale that setPortletDefaultLocale accepted; a
		// rejected locale leaves portletDefaultLocale null, so the command is not ready.
		return (((portletID != null) || (descr != null)) && (user != null) && (portletDefaultLocale != null));
	}

	/**
	 * Only the superclass reset runs, so this class's fields keep their values.
	 */
	public void reset() {
		super.reset();
		return;
	}

	/**
	 * Must follow setPortletStub, because it reads descr; with no stub set, the call ends in a
	 * NullPointerException. The previous value is cleared first and set again only when a
	 * supported locale equals the argument. For example, settings keyed by en and de with the
	 * argument fr leave it null and report the locale as unsupported.
	 */
	public void setPortletDefaultLocale(Locale newPortletDefaultLocale)
			throws CommandException {
		Map localeSettings = descr.getLocaleSettings();
		Set s = localeSettings.keySet();
		Iterator iter = s.iterator();
		Locale supportedLocale;
		portletDefaultLocale = null;
		while (iter.hasNext()) {
			supportedLocale = (Locale)(iter.next());
			if (supportedLocale.equals(newPortletDefaultLocale)) {
				portletDefaultLocale = newPortletDefaultLocale;
			}
		}
		if (portletDefaultLocale == null) {
			throwCommandFailedException(PortletAndPortletApplicationCommandMessages.DEFAULT_LOCALE_NOT_SUPPORTED_BY_PORTLET_ERROR_2, new Object[] {(newPortletDefaultLocale), descr});
		}
		return;
	}

	public void setPortletStub(PortletStub newPortletStub) {
		descr = newPortletStub;
		// Keeps portletID in step with the stub, so execute's permission check uses the stub's
		// key.
		portletID = descr.getPortletKey();
		return;
	}

	public void setUser(User newUser) {
		user = newUser;
		return;
	}

	/**
	 * Loads a class by name for the static logger setup, turning a ClassNotFoundException into
	 * NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	static Class setPortletDefaultLocaleCommandClass;
}
