/*
 * Moves a portlet's per-locale titles and descriptions between the portal's portlet stub and a
 * ResourceLocalizedSettingsBean used by the admin UI. getPortletLocaleSettings resolves the object
 * id to a stub, reads its Locale-keyed map of LocaleSettingsBean values, and passes it to
 * initLocaleSettings. initLocaleSettings copies each non-null entry into a new map of
 * ResourceLocalizedSettingInfo under the same Locale and stores that map on the bean.
 * setPortletLocaleSettings goes the other way: it compares the bean's map with the stub's current
 * settings and, for each locale, runs a delete, a set, or an add followed by a set.
 */
package com.ibm.wps.portlets.admin.localizedsetting.utils;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.portlets.AddPortletLocaleCommand;
import com.ibm.wps.command.portlets.DeletePortletLocaleCommand;
import com.ibm.wps.command.portlets.LocaleSettingsBean;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.SetPortletLocaleCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingInfo;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.portlets.admin.shared.PortletUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

public class PortletLocalizedSettingsActionUtil
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
 
    /**
     * The logger is keyed by this class.
     */
    private static Logger logger =
        LogManager.getLogManager().getLogger(
            PortletLocalizedSettingsActionUtil.class);

    /**
     * Retrieves locale settings list for the given resource.
     * 
     * @param request
     *            The request
     * @param objectId
     *            Resource Object id.
     * @param aLocalizedSettingsBean
     *            the bean which encapsulates locale settings info
     * @return true if all the locale settings are retrieved successfully,
     *         otherwise false.
     * @throws CommandException
     *             wps command exception
     * @throws ModelException
     *             wps model exception
     */
    public static boolean getPortletLocaleSettings(PortletRequest request, String objectId,
        ResourceLocalizedSettingsBean aLocalizedSettingsBean)
        throws CommandException, ModelException
    {
        // trace log
        if (logger.isLogging(111))
        {
            logger.entry(111, "getPortletLocaleSettings", objectId);
        }

        // get the portlet stub
        ObjectID aPortletOid = AdminPortletUtils.getObjectIDFromString(objectId);
        // A missing stub is reported as false rather than thrown, so callers must check the
        // result; the bean is left untouched on this path.
        PortletStub aPortletStub = PortletUtil.getPortletStub(request, aPortletOid);
        if (aPortletStub == null)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "getPortletLocaleSettings",
                    "Can't get portlet stub for object id " + objectId); 
            }
            return false;
        }

        // The map is keyed by Locale with LocaleSettingsBean values, as initLocaleSettings casts
        // them.
        Map aSetting = aPortletStub.getLocaleSettings();
        if (aSetting == null)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "getPortletLocaleSettings",
                    "Can't get portlet locale settings for object id " + objectId); 
            }

            return false;
        }

        // aSetting is known to be non-null here, so a false result can only come from a null bean.
        boolean rc = PortletLocalizedSettingsActionUtil.initLocaleSettings(aSetting,
                aLocalizedSettingsBean);

        // Failure paths return before the exit trace, so a trace for these cases shows an entry
        // with no matching exit.
        if (rc == false)
        {
            return false;
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "getPortletLocaleSettings");
        }

        return true;
    }

    /**
     * Initializes the localized settings of the portlet.
     * 
     * @param aSetting
     *            The locale_setting_map
     * @param aLocalizedSettingsBean
     *            The ResourceLocalizedSettingsBean needs to be initialized.
     * @return true if Locale_Setting_Map is initialized successfully,
     *         otherwise false.
     */
    public static boolean initLocaleSettings(Map aSetting,
        ResourceLocalizedSettingsBean aLocalizedSettingsBean)
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "initLocaleSettings");
        }

        // Both null checks run before the bean is touched, so a false result leaves its settings
        // unchanged.
        if (aSetting == null)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "initLocaleSettings", "Locale-LocaleSettingBean mapping is null"); 
            }
            return false;
        }

        if (aLocalizedSettingsBean == null)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "initLocaleSettings", "ResourceLocalizedSettingsBean is null"); 
            }

            return false;
        }

        Iterator iterator = aSetting.keySet().iterator();
        Locale aLocale = null;
        LocaleSettingsBean aBean = null;
        ResourceLocalizedSettingInfo aInfo = null;

        // A fresh map replaces the bean's settings rather than being merged into them, so locales
        // not in aSetting disappear from the bean. The 24 is only an initial capacity hint, not a
        // limit.
        HashMap aMap = new HashMap(24);
        while (iterator.hasNext())
        {
            // Keys must be Locale and values LocaleSettingsBean, or the casts throw
            // ClassCastException.
            aLocale = (Locale) iterator.next();
            aBean = (LocaleSettingsBean) aSetting.get(aLocale);

            // Null values are dropped; for example {en->beanA, de->null} yields a map holding only
            // en->infoA.
            if (aBean != null)
            { 
                // The resource id string is taken from each setting's own stub, not from the
                // caller's object id.
                aInfo = new ResourceLocalizedSettingInfo(aLocale, aBean.getPortletStub().getObjectID().toString(),
                        aBean.getTitle(), aBean.getDescription());

                aMap.put(aLocale, aInfo);
            }
        }

        // An empty aSetting still returns true and leaves the bean with an empty map.
        aLocalizedSettingsBean.setLocaleSettings(aMap);

        if (logger.isLogging(111))
        {
            logger.exit(111, "initLocaleSettings");
        }

        return true;
    }

    /**
     * Sets portlet locale setting list for the given resource.
     * 
     * @param aRequest
     *            The request.
     * @param aBean
     *            The ResourceLocalizedSettingsBean which contains locale
     *            settings info.
     * @return true if all the locale settings are set successfully, otherwise
     *         false.
     * @throws CommandException
     *             wps command exception
     * @throws ModelException
     *             wps model exception
     */
    public static boolean setPortletLocaleSettings(PortletRequest aRequest,
        ResourceLocalizedSettingsBean aBean) throws CommandException, ModelException
    {
        // The bean, its map, the resolved stub and the stub's locale settings are all dereferenced
        // without checks, so each must be non-null.
        Map aLocaleSettingsMap = aBean.getLocaleSettings();
        ObjectID aPortletOid = AdminPortletUtils.getObjectIDFromString(aBean.getResourceOid());
        PortletStub stub = PortletUtil.getPortletStub(aRequest, aPortletOid);

        Map locSettings = null;
        locSettings = stub.getLocaleSettings();
        Iterator iterator = aLocaleSettingsMap.keySet().iterator();
        Locale loc = null;
        ResourceLocalizedSettingInfo aInfo = null;
        LocaleSettingsBean aPortletLocaleSettingsBean = null;

        // Each command object is created once and reused for every locale; the reset() before each
        // use clears the previous locale's parameters.
        SetPortletLocaleCommand splc = new SetPortletLocaleCommand();
        AddPortletLocaleCommand aplc = new AddPortletLocaleCommand();
        DeletePortletLocaleCommand dplc = new DeletePortletLocaleCommand();

        while (iterator.hasNext())
        {
            loc = (Locale) iterator.next();

            // The loop iterates the bean's keys only, so stub locales absent from the bean map are
            // never deleted. For a bean map {fr->null, en->info, de->info} and a stub holding fr
            // and en: fr is deleted, en is updated if dirty, and de is added and then set.
            if (locSettings.containsKey(loc) && (aLocaleSettingsMap.get(loc) == null))
            { // remove map

                dplc.reset();
                dplc.setPortletStub(stub);
                dplc.setUser(AdminContextUtil.getUser(aRequest));
                dplc.setLocale(loc);
                dplc.execute();
            }
            else if (locSettings.containsKey(loc) && (aLocaleSettingsMap.get(loc) != null))
            { // update
                // the
                // map
                aInfo = (ResourceLocalizedSettingInfo) aLocaleSettingsMap.get(loc);

                // Unchanged entries issue no command, so only locales edited in the UI are written
                // back.
                if (aInfo.isDirty())
                {
                    splc.reset();
                    // The stub's own LocaleSettingsBean is changed in place before being handed to
                    // the set command.
                    aPortletLocaleSettingsBean = (LocaleSettingsBean) locSettings.get(loc);
                    aPortletLocaleSettingsBean.setTitle(aInfo.getTitle());
                    aPortletLocaleSettingsBean.setDescription(aInfo.getDescription());

                    splc.setLocaleBean(aPortletLocaleSettingsBean);
                    splc.setUser(AdminContextUtil.getUser(aRequest));
                    splc.execute();
                }
            }
            else if (!locSettings.containsKey(loc))
            { // add
                // new
                // map

                aInfo = (ResourceLocalizedSettingInfo) aLocaleSettingsMap.get(loc);

                // A null entry for a locale the stub lacks has nothing to add, so it is skipped.
                if (aInfo != null)
                {
                    // The add command runs first and registers the locale on the stub. A freshly
                    // built LocaleSettingsBean, carrying the stub and locale because it does not
                    // come from the stub's map, then goes to the set command to store the title
                    // and description.
                    aplc.reset();
                    aplc.setPortletStub(stub);
                    aplc.setUser(AdminContextUtil.getUser(aRequest));
                    aplc.setLocale(loc);
                    aplc.execute();

                    splc.reset();
                    aPortletLocaleSettingsBean = new LocaleSettingsBean();

                    aPortletLocaleSettingsBean.setLocale(loc);
                    aPortletLocaleSettingsBean.setPortletStub(stub);
                    aPortletLocaleSettingsBean.setTitle(aInfo.getTitle());
                    aPortletLocaleSettingsBean.setDescription(aInfo.getDescription());
                    splc.setLocaleBean(aPortletLocaleSettingsBean);
                    splc.setUser(AdminContextUtil.getUser(aRequest));
                    splc.execute();
                }
            }
        }

        // True is returned whenever the loop finishes. A failing command can only leave the method
        // as an exception partway through, with earlier locales already written.
        return true;
    }	

}
