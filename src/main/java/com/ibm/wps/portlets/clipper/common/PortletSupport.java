package com.ibm.wps.portlets.clipper.common;

import com.ibm.portal.WpsException;
import com.ibm.transform.wps.client.ClientProfileMapper;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.QueryPortletApplicationCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletCommand;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * PortletSupport provides various utility functions for the Portlet.
 */
public class PortletSupport {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
	public static final String ROOT_PROPERTIES_FILENAME = "wps";
	public static final String TRANSCODING_PROPERTY_VALUE = "Access";
	public static final String TRANSCODING_PROPERTY_NAME = "WPFamilyName";
	/**
	 * One mapper instance is created when the class loads and is shared by every call to
	 * getDeviceId.
	 */
	private static ClientProfileMapper fMapper = new ClientProfileMapper();

	/**
	 * Private constructor since this is a utility class.
	 */
	private PortletSupport() {
	}

	/**
	 * Convenience method for retrieivng the current user.
	 * 
	 * @param session
	 *            Portlet session
	 * @param userAttributeName
	 *            Attribute name used to store current user
	 * @return Current user
	 */
	public static final User getCurrentUser(PortletSession session, String userAttributeName) {

		User currentUser = null;

		// The User is cached in the session under the caller's attribute name. The first call in a
		// session asks the user manager, and later calls reuse the cached object. If findById
		// returns null, that null is stored, so the next call looks the user up again.
		currentUser = (User) session.getAttribute(userAttributeName);
		if (currentUser == null) {

			UserManager umPumaUserManager = UserManager.instance();
			String sUserId = session.getUser().getID();
			try {
				currentUser = umPumaUserManager.findById(sUserId);
			} catch (WpsException e) {
				// An unknown user or a failing user repository leaves null, as for an unknown id.
				LogSupport.getInstance().debug("**# PortletSupport getCurrentUser() - " + e);
			}
			session.setAttribute(userAttributeName, currentUser);
		}

		return currentUser;
	}

	/**
	 * Utility method to retrieve a String from a resource bundle in the given locale.
	 * 
	 * @param key
	 *            key for String to retrieve
	 * @param resourceLocation
	 *            name of resource to retrieve
	 * @param loc
	 *            locale of the resource bundle
	 * @return string if located
	 * @exception MissingResourceException
	 *                if the bundle or the String could not be located.
	 */
	public static final String getString(String key, String resourceLocation, Locale loc) throws MissingResourceException,
			IOException {
		String text = null;
		// getBundle throws MissingResourceException when no bundle matches, and getString throws
		// it for an absent key. A missing key therefore reaches the caller as that exception, not
		// as a null return.
		ResourceBundle bundle = ResourceBundle.getBundle(resourceLocation, loc);
		if (bundle != null)
			text = bundle.getString(key);

		return text;
	}

	/**
	 * Convenience method for retrieving portlet stub.
	 * 
	 * @param oid
	 *            Portlet id
	 * @param managingUser
	 *            Current user
	 * @return Portlet stub
	 */
	public static final PortletStub getPortletStub(int oid, User managingUser) throws CommandException {

		// Converts the numeric id to an ObjectKey and runs the same query as the ObjectKey
		// overload.
		return getPortletStub(ObjectKey.getObjectKey(String.valueOf(oid)), managingUser);
	}

	/**
	 * Convenience method for retrieving a PortletStub object.
	 * 
	 * @param key
	 *            Object key
	 * @param managingUser
	 *            Current user
	 * @return PortletStub object
	 */
	public static final PortletStub getPortletStub(ObjectKey key, User managingUser) throws CommandException {
		PortletStub portletStub = null;
		QueryPortletCommand queryPortletCommand = new QueryPortletCommand();

		// The user and key must be set before execute(). The stub is read only after execute() has
		// returned.
		queryPortletCommand.setUser(managingUser);
		queryPortletCommand.setPortletKey(key);

		LogSupport.getInstance().debug("**# PortletSupport getPortletStub() - Querying portlet...");
		queryPortletCommand.execute();

		return queryPortletCommand.getPortletStub();
	}

	/**
	 * Convenience method for retrieving an ApplicationDescriptorStub object.
	 * 
	 * @param key
	 *            Object key
	 * @param managingUser
	 *            Current user
	 * @return ApplicationDescriptorStub object
	 */
	public static final ApplicationDescriptorStub getApplicationStub(ObjectKey key, User managingUser)
			throws CommandException {

		QueryPortletApplicationCommand queryPortletAppCommand = new QueryPortletApplicationCommand();

		// Same order as getPortletStub: set the user and key, execute, then read the result.
		queryPortletAppCommand.setUser(managingUser);
		queryPortletAppCommand.setObjectKey(key);
		LogSupport.getInstance().debug("**# PortletSupport getApplicationStub() - Querying portlet application...");
		queryPortletAppCommand.execute();

		return queryPortletAppCommand.getApplicationStub();
	}

	/**
	 * Convenience method to check to see if WebSphere Everyplace Access is enabled.
	 * 
	 * @return true if WebSphere Everyplace Access if enabled, false otherwise
	 */
	public static final boolean isWebSphereEveryPlaceAccess() {
		boolean isAccess = false;

		String value;

		try {
			// The cast throws ClassCastException if "wps" resolves to a class-based bundle. That
			// exception, a missing bundle or a missing key all land in the catch below and give
			// false. The result is true only when the value equals "Access" ignoring case;
			// "ACCESS" counts, "Access " does not.
			PropertyResourceBundle properties = (PropertyResourceBundle) ResourceBundle.getBundle(ROOT_PROPERTIES_FILENAME);
			value = properties.getString(TRANSCODING_PROPERTY_NAME);
			if (value != null) {
				LogSupport.getInstance().debug(
						"**# PortletSupport isWebSphereEveryPlaceAccess() - Got value =  " + value + " for property = "
								+ TRANSCODING_PROPERTY_NAME + "...");
				if (value.equalsIgnoreCase(TRANSCODING_PROPERTY_VALUE)) {
					isAccess = true;
				}
			}
		} catch (Exception e) {
			LogSupport.getInstance().debug(
					"**# PortletSupport isWebSphereEveryPlaceAccess() - Exception occurred while retrieving property "
							+ TRANSCODING_PROPERTY_NAME + ", e = " + e);
		}
		LogSupport.getInstance().debug("**# PortletSupport isWebSphereEveryPlaceAccess() - Returning " + isAccess);
		return isAccess;
	}

	/**
	 * Returns device id for specified client.
	 */
	public static final String getDeviceId(Client client) {
		// Manufacturer, model and version together select the profile name. A null client throws
		// NullPointerException here.
		return fMapper.profileNameForClient(client.getManufacturer(), client.getModel(), client.getVersion());
	}
}
