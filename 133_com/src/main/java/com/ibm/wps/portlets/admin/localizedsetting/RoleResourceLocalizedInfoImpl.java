/*
 * Handles the localized title and description settings for user roles on top of
 * ResourceLocalizedInfoImpl. Retrieval and storage both pass the inherited iLocalizedSettingsBean
 * to RoleLocalizedSettingsActionUtil, so that bean carries the resource oid in and the locale
 * settings out. Validation reads the title and description request parameters and rejects overlong
 * values with a ResourceLocalizedInfoException. Editing and deleting are always allowed for roles.
 */
package com.ibm.wps.portlets.admin.localizedsetting;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.portlets.admin.localizedsetting.utils.RoleLocalizedSettingsActionUtil;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class extends ResourceLocalizedInfoImpl for resource
 * type -- User Role
 */
public class RoleResourceLocalizedInfoImpl extends ResourceLocalizedInfoImpl {

	// maximum length for title and description
	private static final int MAX_TITLE_LENGTH = 255;

	/**
	 * Both limits count Java chars, so a 255-char value passes and a 256-char value fails.
	 */
	private static final int MAX_DESCRIPTION_LENGTH = 255;


	public boolean retrieveResourceLocalizedSetting(PortletRequest request,
			ResourceLocalizedSettingsBean ils) throws CommandException {

		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "retrieveResourceLocalizedSetting");

		boolean rc = false;
		// The oid and the target both come from the inherited bean, which the utility fills in,
		// and the utility's boolean becomes the result.
		rc = RoleLocalizedSettingsActionUtil.getRoleLocaleSettings(request,
			iLocalizedSettingsBean.getResourceOid(), iLocalizedSettingsBean);

		if (LOGGER.isLogging(111))
			LOGGER.exit(
				111, "retrieveResourceLocalizedSetting", rc);

		return rc;
	}

	public boolean doStoreResourceLocalizedSettings(PortletRequest request)
			throws CommandException {
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "doUpdateResourceLocalizedSetting");

		boolean rc = false;
		// The utility reads the values to store from the inherited bean, so that bean must be
		// populated before this call.
		rc = RoleLocalizedSettingsActionUtil.setRoleLocaleSettings(request,
			iLocalizedSettingsBean);

		if (LOGGER.isLogging(111))
			LOGGER.exit(
				111, "doUpdateResourceLocalizedSetting", rc);

		return rc;
	}


	/**
	 * This function validates the length of the title and description
	 * passed in the request.
	 */
	public boolean validateLocalizedInfo(PortletRequest request)
			throws ResourceLocalizedInfoException {
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "validateLocalizedInfo");

		// retrieve the values from the PortletRequest
		String title = request.getParameter("title");
		if (LOGGER.isLogging(112))
			LOGGER.text(112, "validateLocalizedInfo",
					"validating title: " + title);
		// Any value that isEmpty accepts skips the length check entirely.
		if (!isEmpty(title)) {
			if (title.length() > MAX_TITLE_LENGTH) {
				throw new ResourceLocalizedInfoException(
						AdminMessages
								.localizedsettings_TITLE_TOOLONG_1,
						new Object[] { new Integer(MAX_TITLE_LENGTH) });
			}
		}

		// The title is checked first, so when both values are too long only the title error is
		// thrown.
		String description = request.getParameter("description");
		if (LOGGER.isLogging(112))
			LOGGER.text(112, "validateLocalizedInfo",
					"validating description: " + description);
		if (!isEmpty(description)) {
			if (description.length() > MAX_DESCRIPTION_LENGTH) {
				// The limit is passed as the message argument so the error text can show 255.
				throw new ResourceLocalizedInfoException(
						AdminMessages
								.localizedsettings_DESCRIPTION_TOOLONG_1,
						new Object[] { new Integer(MAX_DESCRIPTION_LENGTH) });
			}
		}

		if (LOGGER.isLogging(111))
			LOGGER.exit(111, "validateLocalizedInfo");
		// Reaching this point means both values passed, because failures are reported only by the
		// exception and never by false.
		return true;
	}


	/**
	 * This method determines if the default title of the resource should be
	 * allowed to be editable.
	 */
	public boolean isEditable(PortletRequest request) {
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, "isEditable");

		// role localized settings are always editable
		if (LOGGER.isLogging(111))
			LOGGER.exit(111, "isEditable");
		return true;
	}

	/**
	 * This method determines if the localized information can be removed.
	 */
	public boolean isDeletable(PortletRequest request) {
		if (LOGGER.isLogging(111))
			LOGGER.exit(111, "isDeletable");

		// Deletability follows editability, so this is always true.
		return isEditable(request);
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Static, so it is set up when the class loads, before any method logs through it; entry and
	 * exit use level 111 and value traces use level 112.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			RoleResourceLocalizedInfoImpl.class);
}
