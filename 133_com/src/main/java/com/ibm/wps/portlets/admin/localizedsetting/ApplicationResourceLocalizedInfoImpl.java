/*
 * Handles localized title and description settings for an application resource. Loading and
 * storing hand the inherited iLocalizedSettingsBean to ApplicationLocalizedSettingsActionUtil.
 * Validation checks the request's title and description parameters against length limits. Editing
 * and deleting are reported as allowed without looking at the request. Most methods wrap their
 * work in trace calls at level 111, which are written only when that level is enabled.
 */
package com.ibm.wps.portlets.admin.localizedsetting;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.portlets.admin.localizedsetting.utils.ApplicationLocalizedSettingsActionUtil;

import org.apache.jetspeed.portlet.PortletRequest;

public class ApplicationResourceLocalizedInfoImpl extends
        ResourceLocalizedInfoImpl {

    private static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Shared by all instances; each trace call is guarded by isLogging, so message strings are
     * built only when that level is on.
     */
    private static Logger logger = LogManager
            .getLogManager().getLogger(
                    ApplicationResourceLocalizedInfoImpl.class);

    /**
     * The limits are inclusive: a 255-character title passes, while 256 characters fails
     * validation.
     */
    private final static int MAX_TITLE_LENGTH = 255;
    private final static int MAX_DESCRIPTION_LENGTH = 255;

    /**
     *
     * This constructor does nothing, but included here so that it is clear what
     * to override when developing. <p/>
     */
    public ApplicationResourceLocalizedInfoImpl() {

    }

    /**
     * Fills the inherited iLocalizedSettingsBean from the application's stored locale settings and
     * returns whether a setting was found.
     */
    public boolean retrieveResourceLocalizedSetting(PortletRequest request,
            ResourceLocalizedSettingsBean aResourceSetting)
            throws CommandException {
        // 111
        boolean bFoundSetting = false;
        if (logger.isLogging(111)) {
            logger.entry(111, "retrieveResourceLocalizedSetting");
        }

        // The resource is looked up by the OID already held in iLocalizedSettingsBean, so that
        // bean must have its resource OID set before this call.
        bFoundSetting = ApplicationLocalizedSettingsActionUtil
                .getApplicationLocaleSettings(request, iLocalizedSettingsBean
                        .getResourceOid(), iLocalizedSettingsBean);
        // 111
        if (logger.isLogging(111)) {
            logger.exit(111, "retrieveResourceLocalizedSetting", new Boolean(
                    bFoundSetting));
        }

        return bFoundSetting;
    }

    /**
     * Saves the current contents of iLocalizedSettingsBean through the utility and returns its
     * success flag; the trace messages use the name doUpdateResourceLocalizedSetting.
     */
    public boolean doStoreResourceLocalizedSettings(PortletRequest request)
            throws CommandException {
        // 111 method entry
        boolean bUpdateSetting = false;
        if (logger.isLogging(111)) {
            logger.entry(111, "doUpdateResourceLocalizedSetting");
        }
        bUpdateSetting = ApplicationLocalizedSettingsActionUtil
                .setApplicationLocaleSettings(request, iLocalizedSettingsBean);
        // 111 method exit
        if (logger.isLogging(111)) {
            logger.exit(111, "doUpdateResourceLocalizedSetting", new Boolean(
                    bUpdateSetting));
        }
        return bUpdateSetting;
    }

    public boolean validateLocalizedInfo(PortletRequest request)
            throws ResourceLocalizedInfoException {
        // 111 - entry
        if (logger.isLogging(111)) {
            logger.entry(111, "validateLocalizedInfo");
        }

        // validate the request title
        String title = request
                .getParameter(LocalizedSettingConstants.TITLE);
        if (logger.isLogging(112))
            logger.text(112, "validateLocalizedInfo",
                    "validating title: " + title);

        // Titles that isEmpty accepts skip the length check. For example, a 300-character title
        // throws, with 255 passed as the message argument.
        if ((!isEmpty(title)) && title.length() > MAX_TITLE_LENGTH) {
            // title is too long
            throw new ResourceLocalizedInfoException(
                    AdminMessages.localizedsettings_TITLE_TOOLONG_1,
                    new Object[] { new Integer(MAX_TITLE_LENGTH) });
        }

        // validate the request description
        String description = request
                .getParameter(LocalizedSettingConstants.DESCRIPTION);
        if (logger.isLogging(112))
            logger.text(112, "validateLocalizedInfo",
                    "validating description: " + description);

        // The title is checked first, so when both values are too long only the title error is
        // reported.
        if ((!isEmpty(description))
                && (description.length() > MAX_DESCRIPTION_LENGTH)) {
            // description is too long
            throw new ResourceLocalizedInfoException(
                    AdminMessages.localizedsettings_DESCRIPTION_TOOLONG_1,
                    new Object[] { new Integer(MAX_DESCRIPTION_LENGTH) });

        }
        // 111 - exit
        if (logger.isLogging(111)) {
            logger.exit(111, "validateLocalizedInfo");
        }
        // Failure is signalled only by the exception, so this method never returns false.
        return true;
    }

    /**
     * Nothing in the request is read, so every application resource is reported as editable.
     */
    public boolean isEditable(PortletRequest request) {
        // 111
        if (logger.isLogging(111)) {
            logger.entry(111, "isEditable");
        }
        // 111
        if (logger.isLogging(111)) {
            logger.exit(111, "isEditable");
        }
        return true;
    }

    /**
     * The answer follows isEditable and is therefore true. Only an exit trace is written here, and
     * isEditable then writes its own entry and exit traces.
     */
    public boolean isDeletable(PortletRequest request) {
        // 111
        if (logger.isLogging(111)) {
            logger.exit(111, "isDeletable");
        }
        return isEditable(request);
    }
}
