/*
 * Holds, as shared constants, one MessageCode object for each message of the portlet and portlet
 * application commands. Each object pairs a message id string with a key into the resource bundle
 * com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages and with the class
 * loader of that bundle's class. Every field is a blank static final set once in the static
 * initializer, which runs when the class is first used, so all codes exist before any caller can
 * read one. Ids come in two series, PECM0001 to PECM0027 and EJPPD0024 to EJPPD0033 with 0026
 * absent, and each code's resource key is the name of its own field.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * Final, with only a private constructor, so the class can be neither subclassed nor instantiated;
 * callers reach the codes by class name, as in
 * PortletAndPortletApplicationCommandMessages.PPAC_REMOVE_ERROR_1.
 */
public final class PortletAndPortletApplicationCommandMessages {

    /**
     * Nothing in the shown code calls this; declaring it keeps the compiler from adding a public
     * default constructor.
     */
    private PortletAndPortletApplicationCommandMessages() {
    }

    /**
     * Blank static finals: each must be assigned exactly once in the static block below or the
     * class does not compile, so a field added here needs a matching assignment there.
     */
    public static final MessageCode PPAC_MISSING_PARAMETER_ERROR_1;
    public static final MessageCode PPAC_AUTHORIZATION_ERROR_2;
    public static final MessageCode PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1;
    public static final MessageCode PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1;
    public static final MessageCode PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1;
    public static final MessageCode PPAC_NO_DESCRIPTOR_ERROR_1;
    public static final MessageCode PPAC_INVALID_ACTION_ERROR_1;
    public static final MessageCode PPAC_PORTLET_ALREADY_EXISTS_ERROR_1;
    public static final MessageCode PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2;
    public static final MessageCode PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2;
    public static final MessageCode PPAC_SERVLET_DESCRIPTOR_INACTIVE_ERROR_2;
    /**
     * PPAC_DATA_BACKEND_ERROR_1 and _2, together with PPAC_DATA_BACKEND_ERROR_0 further down, are
     * three separate codes with their own ids and keys, so each resolves to its own text.
     */
    public static final MessageCode PPAC_DATA_BACKEND_ERROR_1;
    public static final MessageCode PPAC_DATA_BACKEND_ERROR_2;
    public static final MessageCode PPAC_CONCURRENT_MOD_ERROR_2;
    public static final MessageCode PPAC_PORTLET_APP_MGR_ERROR_2;
    /**
     * The three WARNING fields are the only codes whose id ends in W; every other id ends in E,
     * matching ERROR in its field name.
     */
    public static final MessageCode PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0;
    public static final MessageCode PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0;
    public static final MessageCode PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0;
    public static final MessageCode PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1;
    public static final MessageCode PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1;
    public static final MessageCode PPAC_MODEL_ERROR_2;
    public static final MessageCode PPAC_REMOVE_ERROR_1;
    public static final MessageCode PPAC_DATA_BACKEND_ERROR_0;
    /**
     * These three fields, without the PPAC_ prefix, each have a PPAC_-prefixed twin declared
     * below; a twin reuses the four digits of the id but takes the EJPPD prefix and its own key,
     * so the two resolve independently.
     */
    public static final MessageCode PORTLET_APPLICATION_CLONE_ERROR_1;
    public static final MessageCode DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2;
    /**
     * The portlet variant of the default locale code has no PPAC_ twin, and no field is given
     * EJPPD0026E.
     */
    public static final MessageCode DEFAULT_LOCALE_NOT_SUPPORTED_BY_PORTLET_ERROR_2;
    public static final MessageCode IS_STANDARD_INFORMATION_ERROR_1;
    public static final MessageCode PPAC_PORTLET_APPLICATION_CLONE_ERROR_1;
    public static final MessageCode PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2;
    public static final MessageCode PPAC_IS_STANDARD_INFORMATION_ERROR_1;
    /**
     * From here on the fields receive EJPPD ids only, numbered 0028 to 0033, with no PECM code
     * sharing their digits.
     */
    public static final MessageCode PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1;
    public static final MessageCode PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1;
    public static final MessageCode PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3;
    public static final MessageCode PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3;
    public static final MessageCode PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0;
    public static final MessageCode PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1;
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String RESOURCE = "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages";

    /**
     * Runs once, during class initialization on first access to any field. The bundle class is
     * written fully qualified because it has the same simple name as this class. If that class
     * cannot be loaded, initialization fails and every later use of this class fails with it.
     */
    static 
    {
        // The bundle class's loader is passed to MessageCode together with the bundle name.
        PPAC_MISSING_PARAMETER_ERROR_1 = new MessageCode("PECM0001E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_MISSING_PARAMETER_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // The arguments are, in order, the id string, the bundle base name, the key looked up in
        // that bundle and the class loader of the bundle class; here both the key and the field
        // are PPAC_AUTHORIZATION_ERROR_2.
        PPAC_AUTHORIZATION_ERROR_2 = new MessageCode("PECM0002E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_AUTHORIZATION_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // In the PECM series the ids follow declaration order, so this third code gets PECM0003E.
        // Every id in the block is distinct, so a new code needs an id that no other field uses.
        PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1 = new MessageCode("PECM0003E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1 = new MessageCode("PECM0004E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1 = new MessageCode("PECM0005E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_NO_DESCRIPTOR_ERROR_1 = new MessageCode("PECM0006E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_NO_DESCRIPTOR_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_INVALID_ACTION_ERROR_1 = new MessageCode("PECM0007E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_INVALID_ACTION_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_PORTLET_ALREADY_EXISTS_ERROR_1 = new MessageCode("PECM0008E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2 = new MessageCode("PECM0009E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2 = new MessageCode("PECM0010E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_SERVLET_DESCRIPTOR_INACTIVE_ERROR_2 = new MessageCode("PECM0011E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_SERVLET_DESCRIPTOR_INACTIVE_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // PECM0012E and PECM0013E keep the backend codes _1 and _2 apart; mixing up the ids or
        // keys would show one message's text under the other's id.
        PPAC_DATA_BACKEND_ERROR_1 = new MessageCode("PECM0012E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_DATA_BACKEND_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_DATA_BACKEND_ERROR_2 = new MessageCode("PECM0013E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_DATA_BACKEND_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_CONCURRENT_MOD_ERROR_2 = new MessageCode("PECM0014E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_CONCURRENT_MOD_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_PORTLET_APP_MGR_ERROR_2 = new MessageCode("PECM0015E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_PORTLET_APP_MGR_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // PECM0016W to PECM0018W are the warning codes; the ids before and after them still end in
        // E.
        PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0 = new MessageCode("PECM0016W", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0 = new MessageCode("PECM0017W", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0 = new MessageCode("PECM0018W", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1 = new MessageCode("PECM0019E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1 = new MessageCode("PECM0020E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_MODEL_ERROR_2 = new MessageCode("PECM0021E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_MODEL_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_REMOVE_ERROR_1 = new MessageCode("PECM0022E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_REMOVE_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // PPAC_DATA_BACKEND_ERROR_0 takes PECM0023E, so it is numbered apart from its _1 and _2
        // siblings, yet it resolves through its own key like every other code.
        PPAC_DATA_BACKEND_ERROR_0 = new MessageCode("PECM0023E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_DATA_BACKEND_ERROR_0", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // PECM0024E has the same four digits as EJPPD0024E, which is given to
        // PPAC_PORTLET_APPLICATION_CLONE_ERROR_1 below; because their keys differ, editing one
        // bundle text leaves the other unchanged.
        PORTLET_APPLICATION_CLONE_ERROR_1 = new MessageCode("PECM0024E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PORTLET_APPLICATION_CLONE_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2 = new MessageCode("PECM0025E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // PECM0026E is the only id in the PECM series whose digits no EJPPD code reuses.
        DEFAULT_LOCALE_NOT_SUPPORTED_BY_PORTLET_ERROR_2 = new MessageCode("PECM0026E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "DEFAULT_LOCALE_NOT_SUPPORTED_BY_PORTLET_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // The last PECM id, PECM0027E; its digits reappear as EJPPD0027E on
        // PPAC_IS_STANDARD_INFORMATION_ERROR_1 below.
        IS_STANDARD_INFORMATION_ERROR_1 = new MessageCode("PECM0027E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "IS_STANDARD_INFORMATION_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // The codes of the commands' newer version, with the ids their bundle texts carry.
        PPAC_PORTLET_APPLICATION_CLONE_ERROR_1 = new MessageCode("EJPPD0024E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // EJPPD0025E reuses the digits of PECM0025E, the id of the unprefixed app default locale
        // code above.
        PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2 = new MessageCode("EJPPD0025E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // The jump from EJPPD0025E to EJPPD0027E follows from the twins keeping their PECM digits:
        // 0026 belongs to the portlet locale code, which has no twin.
        PPAC_IS_STANDARD_INFORMATION_ERROR_1 = new MessageCode("EJPPD0027E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_IS_STANDARD_INFORMATION_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // From here the EJPPD numbers run from 0028 past the end of the PECM series, continuing
        // one by one in declaration order.
        PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1 = new MessageCode("EJPPD0028E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1 = new MessageCode("EJPPD0029E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // The EAR-with-WAR and WAR-with-EAR codes are two separate entries, EJPPD0030E and
        // EJPPD0031E, each with its own key.
        PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3 = new MessageCode("EJPPD0030E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3 = new MessageCode("EJPPD0031E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // Both preferences validator codes, EJPPD0032E and EJPPD0033E, are separate entries with
        // separate keys.
        PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0 = new MessageCode("EJPPD0032E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
        // The last assignment in the block. With it, every blank final declared above has been
        // set, and the compiler checks that each one is assigned exactly once.
        PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1 = new MessageCode("EJPPD0033E", "com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages", "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", com.ibm.wps.command.resources.PortletAndPortletApplicationCommandMessages.class.getClassLoader());
    }
}
