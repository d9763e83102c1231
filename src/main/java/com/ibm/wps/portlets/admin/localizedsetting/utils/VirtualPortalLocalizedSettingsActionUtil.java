package com.ibm.wps.portlets.admin.localizedsetting.utils;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingInfo;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Helpers that read a virtual portal's per-locale titles and descriptions into a
 * ResourceLocalizedSettingsBean.
 */
public class VirtualPortalLocalizedSettingsActionUtil
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
    private static Logger logger =
        LogManager.getLogManager().getLogger(
            VirtualPortalLocalizedSettingsActionUtil.class);

    /**
     * Retrieves locale settings list of the given virtual Portal.
     * 
     * @param request
     *            The request.
     * @param objectId
     *            ObjectId of the VirtualPortal whose locale settings to be
     *            retrieved.
     * @param aBean
     *            The ResourceLocalizedSettingsBean which to be initialized.
     * @return true if all the locale settings are retrieved successfully,
     *         otherwise false.
     * @throws CommandException
     *             wps command exception.
     * @throws ModelException
     *             wps model exception.
     */
    public static boolean getVirtualPortalLocaleSettings(PortletRequest request, String objectId,
        ResourceLocalizedSettingsBean aBean) throws CommandException, ModelException
    {
        // trace log
        boolean isMedium = logger.isLogging(111);

        // The trace level is read once and reused for the whole call.
        if (isMedium)
        {
            logger.entry(111, "getVirtualPortalLocaleSettings", objectId);
        }

        // get OID
        ObjectID aVirtualPortalOid = AdminPortletUtils.getObjectIDFromString(objectId);
        ModelUtil aModelUtil = ModelUtil.from(request);
        // The id is resolved through the virtual portal list of the request's model. An id that
        // finds no portal gives null and a false result.
        VirtualPortal vp =
            (VirtualPortal) aModelUtil.getVirtualPortalList().getLocator().findByID(
                aVirtualPortalOid);

        if (null == vp)
        {
            if (isMedium)
            {
                logger.text(111, "getVirtualPortalLocaleSettings",
                    "Can't get virtual portal object for object id " + objectId); 
            }
            return false;
        }

        // vp is non-null here, as initLocaleSettings expects.
        boolean rc = VirtualPortalLocalizedSettingsActionUtil.initLocaleSettings(vp, aBean);

        if (rc == false)
        {
            return false;
        }

        if (isMedium)
        {
            logger.exit(111, "getVirtualPortalLocaleSettings");
        }

        return true;
    }

    /**
     * Initializes the given VirtualPortal's locale settings.
     * 
     * @param vp
     *            The virtual portal whose locale settings needs to be
     *            initialized.
     * @param aLocalizedSettingsBean
     *            The ResourceLocalizedSettingsBean.
     * 
     * @return true if the locale settings are initialized successfully,
     *         otherwise false.
     */
    public static boolean initLocaleSettings(VirtualPortal vp,
        ResourceLocalizedSettingsBean aLocalizedSettingsBean)
    {
        boolean isMedium = logger.isLogging(111);

        if (isMedium)
        {
            logger.entry(111, "initLocaleSettings");
        }

        try
        {
            // check the null correctness.

            if (aLocalizedSettingsBean == null)
            {
                if (logger.isLogging(111))
                {
                    logger.text(111, "initLocaleSettings",
                        "ResourceLocalizedSettingsBean is null"); 
                }

                return false;
            }

            // A ModelException from reading locales, titles or descriptions is caught below,
            // logged and turned into false. The bean then keeps its earlier settings, because
            // setLocaleSettings runs only after the loop completes.
            Iterator iterator = vp.getLocales().iterator();
            Locale aLocale = null;
            ResourceLocalizedSettingInfo aInfo = null;
            HashMap aMap = new HashMap();
            String title = null;
            String description = null;
            while (iterator.hasNext())
            {
                aLocale = (Locale) iterator.next();
                title = vp.getTitle(aLocale);
                description = vp.getDescription(aLocale);

                // A locale with neither a title nor a description is left out. A locale with only
                // one of them is kept, with the other left null.
                if ((title == null) && (description == null))
                {
                    continue;
                }

                aInfo =
                    new ResourceLocalizedSettingInfo(aLocale, vp.getObjectID().toString(), title,
                        description);
                aMap.put(aLocale, aInfo);
            }

            // Replaces the bean's settings as a whole rather than merging them.
            aLocalizedSettingsBean.setLocaleSettings(aMap);
        }
        catch (ModelException me)
        {
            if (isMedium)
            {
                logger.text(111, "initLocaleSettings", "ModelException", me);  
            }

            return false;
        }

        if (isMedium)
        {
            logger.exit(111, "initLocaleSettings");
        }

        return true;
    }

    /**
     * Sets virtual portal locale setting list for the given resource.
     * Currently nothing is set and true is always returned.
     * 
     * @param aRequest
     *            The request.
     * @param aBean
     *            The ResourceLocalizedSettingsBean which contains locale
     *            settings info.
     * @return always true.
     * @throws CommandException
     *             wps command exception.
     * @throws ModelException
     *             wps model exception.
     */
    public static boolean setVirtualPortalLocaleSettings(PortletRequest aRequest,
        ResourceLocalizedSettingsBean aBean) throws CommandException, ModelException
    {
        return true;
    }		

}
