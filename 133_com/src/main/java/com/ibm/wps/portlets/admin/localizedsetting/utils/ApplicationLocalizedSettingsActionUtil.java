package com.ibm.wps.portlets.admin.localizedsetting.utils;

import com.ibm.workplace.cdo.data.Cdo;
import com.ibm.workplace.cdo.data.CdoDataInternalFactory;
import com.ibm.workplace.cdo.data.CdoDescriptor;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.application.util.ApplicationHelper;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingInfo;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class defines methods that reference the Cdo (Common Design Object) APIs used to obtain and set both locale
 * titles and descriptions for applications.
 * 
 * @see com.ibm.workplace.cdo.data.Cdo
 */
public class ApplicationLocalizedSettingsActionUtil {

    /**
     * The shared logger below traces entry, exit and exceptions for every method in this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Northwind Systems 2001" + ", " + "2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private static Logger logger = LogManager.getLogManager().getLogger(
            ApplicationLocalizedSettingsActionUtil.class);

    /**
     * Get the locale settings of an application.
     * 
     * @param req
     *            The current portlet request.
     * @param objId
     *            The object id to indicate which object we want to get the locale settings.
     * @param bean
     *            The bean that is used to return the titles and descriptions and their locales.
     * @return True if we were able to obtain the desired info, False otherwise.
     * @exception CommandException
     *                Command Exception.
     */
    public static boolean getApplicationLocaleSettings(PortletRequest req, String objId,
            ResourceLocalizedSettingsBean bean) throws CommandException {
        // Stays false unless a descriptor set is actually read, so a missing application reports
        // false rather than throwing.
        boolean result = false;

        boolean isLogging = logger.isLogging(111);

        if (isLogging) {
            logger.entry(111, "getApplicationLocaleSettings", objId, bean);
        }
        // get the application in question
        Cdo cdo = ApplicationHelper.getCdo(objId);

        // An unknown object id is only logged. The bean is left untouched and no exception is
        // raised.
        if (cdo == null) {
            if (isLogging) {
                logger.text(111, "getApplicationLocaleSettings", "Can't get application object for object id "
                        + objId);
            }

        } else {
            // get the application specific locale settings
            result = initLocaleSettings(cdo, bean);

        }

        if (isLogging) {
            logger.exit(111, "getApplicationLocaleSettings", result);
        }
        return result;
    }

    /**
     * Helper method that will populate the bean with the description and title, localized for the appropriate locale
     * for the application.
     * 
     * @param cdo
     *            The common design object.
     * @param bean
     *            The ResourceLocalizeSettings object containing the set of Localized Information.
     * @return True if all operations were successfully executed. False otherwise.
     */
    public static boolean initLocaleSettings(Cdo cdo, ResourceLocalizedSettingsBean bean) {

        boolean result = false;
        boolean isLogging = logger.isLogging(111);
        ResourceLocalizedSettingInfo rlsi = null;

        if (isLogging) {
            logger.entry(111, "initLocaleSettings");
        }

        // Any exception while reading descriptors is caught below. The method then returns false
        // and the bean may keep its previous settings.
        try {
            if (bean == null) {
                if (logger.isLogging(111)) {
                    logger.text(111, "initLocaleSettings", "ResourceLocalizedSettingsBean is null");
                }
            } else {
                Map map = new HashMap();
                CdoDescriptor[] descr = cdo.getCdoDescriptors();
                Locale locale;
                String title;
                String desc;
                // add a localizedBean entry for each CdoDescriptor 
                for (int i = 0; i < descr.length; i++) {

                    locale = descr[i].getLocale();
                    title = descr[i].getTitle();
                    desc = descr[i].getDescription();

                    if (logger.isLogging(112)) {
                        logger.text(112, "initLocaleSettings", "locale = " + locale + ", title = " + title
                                + ", description = " + desc);
                    }

                    // Descriptors whose title and description are both null are skipped, so the
                    // map holds only locales that carry some text.
                    if (title != null || desc != null) {
                        rlsi = new ResourceLocalizedSettingInfo(locale, cdo.getGuid(), title, desc);
                        // The map is keyed by locale, so a later descriptor for the same locale
                        // replaces an earlier one.
                        map.put(locale, rlsi);
                    }
                }

                // update the bean with newly created Map objects
                bean.setLocaleSettings(map);
                // True even when the application has no descriptors. The bean then receives an
                // empty map.
                result = true;
            }
        } catch (Exception e) {
            if (isLogging) {
                logger.text(111, "initLocaleSettings", "caught an exception", e);
            }

        }

        if (isLogging) {
            logger.exit(111, "initLocaleSettings", result);
        }

        return result;
    }

    /**
     * Set the locale settings back to the application.
     * 
     * @param req
     *            The current portlet request.
     * @param bean
     *            The ResourceLocalizeSettings object containing the set of Localized Information.
     * @return True if all operations were successfully executed. False otherwise.
     */
    public static boolean setApplicationLocaleSettings(PortletRequest req, ResourceLocalizedSettingsBean bean)
            throws CommandException {
        boolean result = false;
        boolean isLogging = logger.isLogging(111);
        if (isLogging) {
            logger.entry(111, "setApplicationLocaleSettings", bean);
        }

        // holder for the new descriptors
        List list = new ArrayList();
        Cdo cdo;
        String objId = null;

        // get the locale/localized setting pairs from the bean
        Map map = bean.getLocaleSettings();

        // A null or empty map writes nothing and returns false, so an application's descriptors
        // are never cleared through this path.
        if (map != null && !map.isEmpty()) {

            if (logger.isLogging(112)) {
                logger.text(112, "setApplicationLocaleSettings",
                        "number of locales in map = " + map.size());
            }

            CdoDescriptor newDescr;
            ResourceLocalizedSettingInfo rlsi;
            for (Iterator i = map.keySet().iterator(); i.hasNext();) {
                // get the current locale
                Locale locale = (Locale) i.next();
                rlsi = (ResourceLocalizedSettingInfo) map.get(locale);

                String title = rlsi.getTitle();
                String desc = rlsi.getDescription();

                if (logger.isLogging(112)) {
                    logger.text(112, "setApplicationLocaleSettings", "locale = " + locale + ", title = "
                            + title + ", description = " + desc);
                }

                // create a new descriptor for this locale
                newDescr = CdoDataInternalFactory.INSTANCE.createCdoDescriptor();
                newDescr.setLocale(locale);
                newDescr.setTitle(title);
                newDescr.setDescription(desc);

                list.add(newDescr);
                // Overwritten on every entry, so the last entry the map yields decides which
                // application is updated. All entries must therefore carry the same resource oid.
                objId = rlsi.getResourceOid();
            }

            // get the application in question
            cdo = ApplicationHelper.getCdo(objId);

            // only update if the cdo was found
            if (cdo != null) {

                // The array replaces the whole descriptor set. Any locale missing from the bean's
                // map is removed from the application.
                CdoDescriptor[] newDescriptors = (CdoDescriptor[]) list.toArray(new CdoDescriptor[0]);

                if (logger.isLogging(112)) {
                    logger.text(112, "setApplicationLocaleSettings",
                            "number of new descriptors = " + newDescriptors.length);
                }

                // set the descriptors array into the Cdo
                cdo.setCdoDescriptors(newDescriptors);

                // store the updated cdo
                result = ApplicationHelper.updateCdo(cdo);

            } else {
                if (logger.isLogging(112)) {
                    logger.text(112, "setApplicationLocaleSettings", " cdo was not found with guid = "
                            + objId);
                }
            }
        } else {
            if (logger.isLogging(112)) {
                logger.text(112, "setApplicationLocaleSettings", " map = " + map);
            }
        }

        if (isLogging) {
            logger.exit(111, "setApplicationLocaleSettings");
        }
        return result;
    }

}
