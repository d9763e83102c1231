/*
 * Loads a community role's localized titles and descriptions into a settings bean as a map keyed
 * by locale. getRoleLocaleSettings splits a combined object-and-role key, looks the role up
 * through ApplicationHelper and passes it to initLocaleSettings, which builds the map from the
 * role's descriptors and stores it in the bean. setRoleLocaleSettings walks that map back out,
 * reading and logging each entry. Each method reports its outcome as a boolean instead of
 * throwing.
 */
package com.ibm.wps.portlets.admin.localizedsetting.utils;

import com.ibm.workplace.community.value.CommunityRoleVo;
import com.ibm.workplace.interfaces.value.RoleDescriptorVo;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.application.util.ApplicationHelper;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingInfo;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

public class RoleLocalizedSettingsActionUtil {

    private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
	"(C) Copyright Example Vendor 2001, 2006 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"Example Vendor.";

    /**
     * One logger is shared by all methods: level 111 traces entry, exit and failures, 112 traces
     * per-locale values, and 101 carries a warning text.
     */
    private static Logger logger =
        LogManager.getLogManager().getLogger(RoleLocalizedSettingsActionUtil.class);

    public static boolean getRoleLocaleSettings(PortletRequest request,
						String objectIdAndRoleId,
                                                ResourceLocalizedSettingsBean bean)
        throws CommandException
    {
        boolean returnValue = false;
	boolean isLogging111 = logger.isLogging(111);
	if (isLogging111)
	    logger.entry(111, "getRoleLocaleSettings", objectIdAndRoleId, bean);
	// object id and role id are joined by a literal "||||"
	String[] parts = objectIdAndRoleId.split("\\|\\|\\|\\|");
	// Exactly two parts are required; "obj1||||roleA" gives ["obj1", "roleA"], while a key without
	// the separator, or with it twice, lands in the log-only branch and yields false.
	if (parts.length == 2) {
	    CommunityRoleVo roleVo =
		ApplicationHelper.getCommunityRoleVo(parts[0], parts[1]);
	    // A role that cannot be found is only logged, not thrown, so the caller just sees false.
	    if (roleVo == null) {
		if (isLogging111)
		    logger.text(111, "getRoleLocaleSettings", "Can't get community role object for object id " + parts[0] + ", role id " + parts[1]);

	    } else
		returnValue = initLocaleSettings(roleVo, bean);
	} else
	    if (isLogging111)
		logger.text(111, "getRoleLocaleSettings", "Can't parse object id " + objectIdAndRoleId);

	if (isLogging111)
	    logger.exit(111, "getRoleLocaleSettings", returnValue);
	return returnValue;
    }


    public static boolean initLocaleSettings(CommunityRoleVo roleVo,
					     ResourceLocalizedSettingsBean bean)
    {
	boolean returnValue = false;
	boolean isLogging111 = logger.isLogging(111);
	if (isLogging111) logger.entry(111, "initLocaleSettings");
	try {
	    // A null bean is only logged and the result stays false.
	    if (bean == null) {
		if (logger.isLogging(111))
		    logger.text(111, "initLocaleSettings", "ResourceLocalizedSettingsBean is null");
	    } else {

	    HashMap localeSettings = new HashMap();
	    // A null roleVo or a null descriptor array throws inside the try and ends in the catch
	    // below, giving false.
	    RoleDescriptorVo[] details = roleVo.getRoleDescriptors();
	    for (int i = 0; i < details.length; i++) {
		Locale locale = details[i].getLocale();
		String title = details[i].getTitle();
		String description = details[i].getDescription();
		if (logger.isLogging(112))
		    logger.text(112, "initLocaleSettings", "locale = " + locale + ", title = " + title + ", description = " + description);

		// A descriptor whose title and description are both null adds no entry, so its locale is
		// absent from the map; a repeated locale keeps the later descriptor, since put replaces
		// the earlier value.
		if (title != null || description != null) {
		    ResourceLocalizedSettingInfo info = new ResourceLocalizedSettingInfo(locale, roleVo.getRoleId(), title, description);
		    localeSettings.put(locale, info);
		}
	    }
	    // The bean gets a newly built map, replacing what it held, and true is set only after that
	    // succeeds.
	    bean.setLocaleSettings(localeSettings);
	    returnValue = true;
	    }
        } catch(Exception x) {
	    // Every exception is absorbed here, so callers of initLocaleSettings never see one and
	    // only get false.
	    if (isLogging111)
		logger.text(111, "initLocaleSettings", "caught an exception", x);
	}
	if (isLogging111) logger.exit(111, "initLocaleSettings", returnValue);
	return returnValue;
    }


    public static boolean setRoleLocaleSettings(PortletRequest request,
						ResourceLocalizedSettingsBean bean)
        throws CommandException
    {
	boolean returnValue = false;
	boolean isLogging111 = logger.isLogging(111);
	if (isLogging111) logger.entry(111, "setRoleLocaleSettings", bean);
	ArrayList removeLocales = new ArrayList();
	// Keys must be Locale and values ResourceLocalizedSettingInfo, as initLocaleSettings builds
	// them; other types fail the casts below with ClassCastException.
	Map map = bean.getLocaleSettings();
	Iterator en = null;
	// A null or empty map skips the loop and only logs the map.
	if (map != null && !map.isEmpty()) {
	    if (logger.isLogging(112))
		logger.text(112, "setRoleLocaleSettings", "number of locales in map = " + map.size());

	    en = map.keySet().iterator();
	    while (en.hasNext()) {
		Locale locale = (Locale)en.next();
		ResourceLocalizedSettingInfo info =
		    (ResourceLocalizedSettingInfo)map.get(locale);
		String title = info.getTitle();
		String description = info.getDescription();
		if (logger.isLogging(112))
		    logger.text(112, "setRoleLocaleSettings", "locale = " + locale + ", title = " + title + ", description = " + description);


		if (logger.isLogging(101)) {
		    logger.text(101, "setRoleLocaleSettings", "WARNING - this method is not actually working yet and needs to be finished!!!!!!!!!!!!!!");
		}

		info.getResourceOid();
	    }
	} else
	    if (logger.isLogging(112))
		logger.text(112, "setRoleLocaleSettings", " map = " + map);

	if (isLogging111) logger.exit(111, "setRoleLocaleSettings");
	// Nothing in this method assigns returnValue, so callers receive false.
	return returnValue;
    }
}
