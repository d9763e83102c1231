package com.ibm.wps.portlets.admin.localizedsetting;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.portlets.admin.localizedsetting.utils.PortletLocalizedSettingsActionUtil;
import com.ibm.wps.portlets.admin.shared.PortletUtil;

import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class implements ResourceLocalizedInfo interface.
 */
public class PortletResourceLocalizedInfoImpl extends ResourceLocalizedInfoImpl {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * logger
     */
    private static Logger logger = LogManager.getLogManager().getLogger(PortletResourceLocalizedInfoImpl.class);

    /** The localized title max length is 255. */
    private static final int MAX_TITLE_LENGTH = 255;

    /** Cached default locale of the portlet. */
    private Locale defaultLocale = null;


    /**
     * retrieve localized information for a given porlet
     * @param request PortletRequest
     * @param aBean localized settings info for a given portlet
     * @return true if a portlet is successfully retrieved. Otherwise false.
     * @throws ModelException model manager exception
     * @throws CommandException pumd command exception
     */
    public boolean retrieveResourceLocalizedSetting(PortletRequest request, ResourceLocalizedSettingsBean aBean) throws ModelException, CommandException {
        // Tracing is guarded so the entry and exit records are built only when this level is
        // enabled.
        if (logger.isLogging(111))
            logger.entry(111, "retrieveResourceLocalizedSetting");

        boolean rc = false;
        
        // Settings are read for the oid carried by the bean, not for iResourceOid.
        rc = PortletLocalizedSettingsActionUtil.getPortletLocaleSettings(request, aBean.getResourceOid(), aBean);

        if (logger.isLogging(111))
            logger.exit(111, "retrieveResourceLocalizedSetting", rc);

        return rc;
    }

    /**
     * store the current updates of the localized information.
     * @param request PortletRequest
     * @return true if the updates are successfully stored. Otherwise false.
     * @throws ModelException model manager exception
     * @throws CommandException pumd command exception
     */
    public boolean doStoreResourceLocalizedSettings(PortletRequest request) throws ModelException, CommandException {
        if (logger.isLogging(111))
            logger.entry(111, "doUpdateResourceLocalizedSetting");

        boolean rc = false;

        // This stores the bean held by this instance; the request gives only the call context.
        rc = PortletLocalizedSettingsActionUtil.setPortletLocaleSettings(request, iLocalizedSettingsBean);

        if (logger.isLogging(111))
            logger.exit(111, "doUpdateResourceLocalizedSetting", rc);

        return rc;
    }

    public boolean validateLocalizedInfo(PortletRequest request) throws ResourceLocalizedInfoException {
        String title = request.getParameter("title");
        // Only a non-empty title longer than MAX_TITLE_LENGTH is rejected, so a 255-character
        // title passes and a 256-character one throws. Length counts UTF-16 chars, so a
        // supplementary character counts as two.
        if ((!isEmpty(title)) && (title.length() > MAX_TITLE_LENGTH)) {
            throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_TITLE_TOOLONG_1, new Object[] { new Integer(MAX_TITLE_LENGTH) });
        }
        return true;
    }
    
    /**
     * iResourceOid must be set first, since it is turned into the ObjectID that the set-locale
     * permission is checked against.
     */
    public boolean isEditable(PortletRequest request) {

        if (logger.isLogging(111))
            logger.entry(111, "isEditable");

        // get objectId from the iResourceOid string.
        ObjectID portletId = AdminPortletUtils.getObjectIDFromString(iResourceOid);
        
        // decide whether the user has the set portlet locale permission for multi-language editing.
        return PortletUtil.hasSetPortletLocalePermission(request, portletId);
    }
    
    /**
     * iResourceOid must be set first, since it is turned into the ObjectID that the delete-locale
     * permission is checked against.
     */
    public boolean isDeletable(PortletRequest request) {

        if (logger.isLogging(111))
            logger.entry(111, "isDeletable");
        
        // get objectId from the iResourceOid string.
        ObjectID portletId = AdminPortletUtils.getObjectIDFromString(iResourceOid);
        
        // decide whether the user has the delete portlet locale permission
        // to remove a portlet locale setting.
        return PortletUtil.hasDeletePortletLocalePermission(request, portletId);
    }

    
    public Locale getDefaultLocale(PortletRequest request, ObjectID oid) throws ResourceLocalizedInfoException {
      // The locale is worked out once per instance and reused on later calls, whatever oid they
      // pass.
      if (defaultLocale == null) {
          try {
            defaultLocale = PortletUtil.getPortletStub(request, oid).getDefaultLocale();
            if (defaultLocale == null) {
              // if the portlet defines none, fall back to the inherited default locale.
              defaultLocale = super.getDefaultLocale(request, oid);
            }
          } catch (CommandException ce) {
              // On failure the cache stays null, so the next call tries again. The same holds when
              // neither source yields a locale.
              throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_GET_DEFAULT_LOCALE_FAIL_0, ce);
          }
      }
      return defaultLocale;
      
    }

}
