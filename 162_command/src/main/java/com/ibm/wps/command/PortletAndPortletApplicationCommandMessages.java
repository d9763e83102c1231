package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * The PortletAndPortletApplicationCommandMessages class contains MessageCode constants for the
 * error and warning messages of the portlet and portlet application commands.
 * The message texts are looked up in the resource bundle named by RESOURCE.
 */
public final class PortletAndPortletApplicationCommandMessages {

    /**
     * Constructor for PortletAndPortletApplicationCommandMessages
     */
    private PortletAndPortletApplicationCommandMessages() {
        //don't create an instance of this class, use the constant objects.
    }

    /**
     * This notice is a private static final String set from a literal, which makes it a
     * compile-time constant. It is stored in this class file and kept there whether or not any
     * code reads it. Because it is private, no other class can refer to it, so editing the text
     * changes no message lookup. The MessageCode constants below depend only on RESOURCE, their
     * own key and code strings, and this class's loader. If the literal were replaced by a
     * computed expression, the field would stop being a compile-time constant and would instead be
     * set when the class is initialized.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * RESOURCE: The name of the resource bundle containing message keys for this file
     */
    private static final String RESOURCE = "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages";

    /**
     * MessageCode instance for key: PPAC_MISSING_PARAMETER_ERROR_1, error code: EJPPD0001E
     */

    public static final MessageCode PPAC_MISSING_PARAMETER_ERROR_1 = new MessageCode("EJPPD0001E", RESOURCE, "PPAC_MISSING_PARAMETER_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_AUTHORIZATION_ERROR_2, error code: EJPPD0002E
     */
    public static final MessageCode PPAC_AUTHORIZATION_ERROR_2 = new MessageCode("EJPPD0002E", RESOURCE, "PPAC_AUTHORIZATION_ERROR_2", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1, error code: EJPPD0003E
     */
    public static final MessageCode PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1 = new MessageCode("EJPPD0003E", RESOURCE, "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, error code: EJPPD0004E
     */
    public static final MessageCode PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1 = new MessageCode("EJPPD0004E", RESOURCE, "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1, error code: EJPPD0005E
     */
    public static final MessageCode PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1 = new MessageCode("EJPPD0005E", RESOURCE, "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_NO_DESCRIPTOR_ERROR_1, error code: EJPPD0006E
     */
    public static final MessageCode PPAC_NO_DESCRIPTOR_ERROR_1 = new MessageCode("EJPPD0006E", RESOURCE, "PPAC_NO_DESCRIPTOR_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_INVALID_ACTION_ERROR_1, error code: EJPPD0007E
     */
    public static final MessageCode PPAC_INVALID_ACTION_ERROR_1 = new MessageCode("EJPPD0007E", RESOURCE, "PPAC_INVALID_ACTION_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_PORTLET_ALREADY_EXISTS_ERROR_1, error code: EJPPD0008E
     */
    public static final MessageCode PPAC_PORTLET_ALREADY_EXISTS_ERROR_1 = new MessageCode("EJPPD0008E", RESOURCE, "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2, error code: EJPPD0009E
     */
    public static final MessageCode PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2 = new MessageCode("EJPPD0009E", RESOURCE, "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2, error code: EJPPD0010E
     */
    public static final MessageCode PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2 = new MessageCode("EJPPD0010E", RESOURCE, "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_DATA_BACKEND_ERROR_1, error code: EJPPD0012E
     */
    public static final MessageCode PPAC_DATA_BACKEND_ERROR_1 = new MessageCode("EJPPD0012E", RESOURCE, "PPAC_DATA_BACKEND_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_DATA_BACKEND_ERROR_2, error code: EJPPD0013E
     */
    public static final MessageCode PPAC_DATA_BACKEND_ERROR_2 = new MessageCode("EJPPD0013E", RESOURCE, "PPAC_DATA_BACKEND_ERROR_2", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_CONCURRENT_MOD_ERROR_2, error code: EJPPD0014E
     */
    public static final MessageCode PPAC_CONCURRENT_MOD_ERROR_2 = new MessageCode("EJPPD0014E", RESOURCE, "PPAC_CONCURRENT_MOD_ERROR_2", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_PORTLET_APP_MGR_ERROR_2, error code: EJPPD0015E
     */
    public static final MessageCode PPAC_PORTLET_APP_MGR_ERROR_2 = new MessageCode("EJPPD0015E", RESOURCE, "PPAC_PORTLET_APP_MGR_ERROR_2", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0, error code: EJPPD0016W
     */
    public static final MessageCode PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0 = new MessageCode("EJPPD0016W", RESOURCE, "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0, error code: EJPPD0017W
     */
    public static final MessageCode PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0 = new MessageCode("EJPPD0017W", RESOURCE, "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0, error code: EJPPD0018W
     */
    public static final MessageCode PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0 = new MessageCode("EJPPD0018W", RESOURCE, "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1, error code: EJPPD0019E
     */
    public static final MessageCode PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1 = new MessageCode("EJPPD0019E", RESOURCE, "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1, error code: EJPPD0020E
     */
    public static final MessageCode PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1 = new MessageCode("EJPPD0020E", RESOURCE, "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_MODEL_ERROR_2, error code: EJPPD0021E
     */
    public static final MessageCode PPAC_MODEL_ERROR_2 = new MessageCode("EJPPD0021E", RESOURCE, "PPAC_MODEL_ERROR_2", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_REMOVE_ERROR_1, error code: EJPPD0022E
     */
    public static final MessageCode PPAC_REMOVE_ERROR_1 = new MessageCode("EJPPD0022E", RESOURCE, "PPAC_REMOVE_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_DATA_BACKEND_ERROR_0, error code: EJPPD0023E
     */
    public static final MessageCode PPAC_DATA_BACKEND_ERROR_0 = new MessageCode("EJPPD0023E", RESOURCE, "PPAC_DATA_BACKEND_ERROR_0", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_PORTLET_APPLICATION_CLONE_ERROR_1, error code: EJPPD0024E
     */
    public static final MessageCode PPAC_PORTLET_APPLICATION_CLONE_ERROR_1 = new MessageCode("EJPPD0024E", RESOURCE, "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2, error code: EJPPD0025E
     */
    public static final MessageCode PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2 = new MessageCode("EJPPD0025E", RESOURCE, "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_IS_STANDARD_INFORMATION_ERROR_1, error code: EJPPD0027E
     */
    public static final MessageCode PPAC_IS_STANDARD_INFORMATION_ERROR_1 = new MessageCode("EJPPD0027E", RESOURCE, "PPAC_IS_STANDARD_INFORMATION_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1, error code: EJPPD0028E
     */
    public static final MessageCode PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1 = new MessageCode("EJPPD0028E", RESOURCE, "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1, error code: EJPPD0029E
     */
    public static final MessageCode PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1 = new MessageCode("EJPPD0029E", RESOURCE, "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3, error code: EJPPD0030E
     */
    public static final MessageCode PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3 = new MessageCode("EJPPD0030E", RESOURCE, "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3, error code: EJPPD0031E
     */
    public static final MessageCode PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3 = new MessageCode("EJPPD0031E", RESOURCE, "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0, error code: EJPPD0032E
     */
    public static final MessageCode PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0 = new MessageCode("EJPPD0032E", RESOURCE, "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    /**
     * MessageCode instance for key: PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1, error code: EJPPD0033E
     */
    public static final MessageCode PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1 = new MessageCode("EJPPD0033E", RESOURCE, "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", PortletAndPortletApplicationCommandMessages.class.getClassLoader());
}
