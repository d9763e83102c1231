/*
 * Writes the localized title, short title, description and keywords held in a LocaleSettingsBean
 * into one portlet definition for the bean's locale. The caller sets a user and the bean. execute
 * takes the portlet key from the bean, checks the user's permission on it, and gets the descriptor
 * either from the bean's stub (which must be concrete) or by lookup. It then applies the four
 * values, stores the descriptor and refreshes the portlet registry. Data backend and concurrent
 * modification failures are reported as command failures.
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
 * This command sets the information for the locale specified in the locale bean for a portlet. The user calling
 * this has to have the appropriate access rights. A portletdefinition must be set and it has to be a concrete
 * portlet definition.
 */
public class SetPortletLocaleCommand
		extends AbstractPortletsCommand {
	@SuppressWarnings("unused") private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	/**
	 * Carries every input except the user: the portlet stub or ID, the locale and the four
	 * localized texts.
	 */
	private LocaleSettingsBean localesBean = null;
	private User user = null;

	// logger
	private static final Logger logger = LogManager.getLogManager()
			.getLogger((SetPortletLocaleCommand.setPortletLocaleCommandClass == null)
			? (SetPortletLocaleCommand.setPortletLocaleCommandClass = classForName("com.ibm.wps.command.portlets.SetPortletLocaleCommand"))
			: (SetPortletLocaleCommand.setPortletLocaleCommandClass));

	private String command = "SetPortletLocale";

	public void execute()
			throws CommandException {
		if (logger.isLogging(111)) {
			logger.entry(111, "execute", new Object[] {(user == null)
					? ""
					: ((Principal)user).getId(), localesBean});
		}
		if (!isReadyToCallExecute()) {
			this.throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
		}
		try {
			// The key comes from the bean's stub, or from the bean's portlet ID when no stub is set.
			ObjectKey portletID = (localesBean.getPortletStub() == null)
					? localesBean.getPortletID()
					: localesBean.getPortletStub().getPortletKey();
			// Covers a stub whose key is null, or a bean with no stub and no ID.
			if (portletID == null) {
				throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, new Object[] {command});
			}
			// Permission is checked on the key before anything is read from or written to the
			// descriptor.
			PermissionCollection perCol = this.getAC().getPortletDefinitionPermissionFactory()
					.getSetPortletDefinitionLocalePermissions(portletID);
			if (!hasPermission(user, perCol)) {
				throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] {(user == null)
						? ""
						: ((Principal)user).getId(), command});
			}
			Locale locale = localesBean.getLocale();
			// The result is discarded; with a null locale, this call throws a NullPointerException
			// before the descriptor is read or changed.
			locale.toString();
			PortletDescriptor pd;
			// Same choice as for the key: the stub's own descriptor when a stub is set, otherwise
			// a lookup by key.
			if (localesBean.getPortletStub() == null) {
				pd = PortletDescriptor.find(portletID);
				if (pd == null) {
					throwDescriptorNotFoundException(PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, new Object[] {command});
				}
			} else {
				if (!localesBean.getPortletStub().isConcrete()) {
					throwInvalidActionForObjectTypeException(PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] {command});
				}
				pd = localesBean.getPortletStub().getPortletDescriptor();
			}
			// All four values are written for the same locale, and one store call below persists
			// them.
			pd.setTitle(locale, localesBean.getTitle());
			pd.setShortTitle(locale, localesBean.getShortTitle());
			pd.setDescription(locale, localesBean.getDescription());
			pd.setKeywords(locale, localesBean.getKeywords());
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

	/**
	 * Ready only when there is a bean, a user, and a portlet ID or stub in the bean; the locale is
	 * not checked here.
	 */
	public boolean isReadyToCallExecute() {
		// check for required parameters
		if (this.localesBean == null) {
			return false;
		} else if (this.user == null || (localesBean.getPortletID() == null && localesBean.getPortletStub() == null)) {
			return false;
		}
		return true;
	}

	/**
	 * Only the superclass reset runs, so the bean and user set here are kept.
	 */
	public void reset() {
		super.reset();
		return;
	}

	public void setLocaleBean(LocaleSettingsBean newLocaleBean) {
		this.localesBean = newLocaleBean;
		return;
	}

	public void setUser(User newUser) {
		this.user = newUser;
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

	static Class setPortletLocaleCommandClass;
}
