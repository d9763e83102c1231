/*
 * Holds the catalog of message codes for portlet application management errors and status. Each
 * public constant is a MessageCode built once at class initialization. It is made from four
 * things: a message ID, the bundle name in RESOURCE, a lookup key, and the class loader that
 * loaded this class. Callers refer to the constants directly; the class has no other state and
 * cannot be instantiated.
 */
package com.ibm.wps.pe.mgr;

import com.ibm.wps.util.MessageCode;

/**
 * All members are static final fields created once when the class is initialized, so every caller
 * shares the same MessageCode objects.
 */
public final class PortletAppMgmtMessages
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * The message bundle in the resources package beside this class.
     */
    private static final String RESOURCE =
        "com.ibm.wps.pe.mgr.resources.PortletAppMgmtMessages";
    /**
     * Every constant below has the same shape: a unique ID, RESOURCE as the bundle, a key spelled
     * exactly like the field name, and this class's loader. A new entry should keep its key equal
     * to its field name and pick an ID not used anywhere in the class. The first group numbers its
     * IDs from PEMG0001E to PEMG0019E in field order.
     */
    public static final MessageCode
        PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_1 =
            new MessageCode(
                "PEMG0001E",
                RESOURCE,
                "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_1",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_DEBUG_MODE_INSTALL_SINGLE_SERVER_ERROR_0 =
        new MessageCode(
            "PEMG0002E",
            RESOURCE,
            "PAM_DEBUG_MODE_INSTALL_SINGLE_SERVER_ERROR_0",
            PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_DEPLOYMENT_MANAGER_GET_INSTANCE_ERROR_0 =
        new MessageCode(
            "PEMG0003E",
            RESOURCE,
            "PAM_DEPLOYMENT_MANAGER_GET_INSTANCE_ERROR_0",
            PortletAppMgmtMessages.class.getClassLoader());
    /**
     * Activation and deactivation codes exist separately for portlet applications (PEMG0004E,
     * PEMG0005E) and for web modules (PEMG0008E, PEMG0009E), four distinct IDs in all.
     */
    public static final MessageCode PAM_PORTLET_APP_ACTIVATE_ERROR_1 =
        new MessageCode(
            "PEMG0004E",
            RESOURCE,
            "PAM_PORTLET_APP_ACTIVATE_ERROR_1",
            PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_PORTLET_APP_DEACTIVATE_ERROR_1 =
        new MessageCode(
            "PEMG0005E",
            RESOURCE,
            "PAM_PORTLET_APP_DEACTIVATE_ERROR_1",
            PortletAppMgmtMessages.class.getClassLoader());
    /**
     * Three delete-event codes share this shape: this one for the portlet application, one for the
     * web module (PEMG0010E) and one for the transformation application (EJPPE0033E). Each keeps
     * its own ID.
     */
    public static final MessageCode
        PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1 =
            new MessageCode(
                "PEMG0006E",
                RESOURCE,
                "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_PORTLET_APP_VERIFY_ERROR_1 =
        new MessageCode(
            "PEMG0007E",
            RESOURCE,
            "PAM_PORTLET_APP_VERIFY_ERROR_1",
            PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_WEB_MODULE_ACTIVATE_ERROR_1 =
        new MessageCode(
            "PEMG0008E",
            RESOURCE,
            "PAM_WEB_MODULE_ACTIVATE_ERROR_1",
            PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_WEB_MODULE_DEACTIVATE_ERROR_1 =
        new MessageCode(
            "PEMG0009E",
            RESOURCE,
            "PAM_WEB_MODULE_DEACTIVATE_ERROR_1",
            PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode
        PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1 =
            new MessageCode(
                "PEMG0010E",
                RESOURCE,
                "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0 =
        new MessageCode(
            "PEMG0011E",
            RESOURCE,
            "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0",
            PortletAppMgmtMessages.class.getClassLoader());
    /**
     * Parsing failures for a WAR file and for a WAR stream are separate codes: PEMG0012E here and
     * PEMG0017E further down.
     */
    public static final MessageCode PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1 =
        new MessageCode(
            "PEMG0012E",
            RESOURCE,
            "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1",
            PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_WEB_MODULE_INSTALL_ERROR_1 =
        new MessageCode(
            "PEMG0013E",
            RESOURCE,
            "PAM_WEB_MODULE_INSTALL_ERROR_1",
            PortletAppMgmtMessages.class.getClassLoader());
    /**
     * The stream codes (PEMG0014E, PEMG0016E, PEMG0017E) and the file code PEMG0015E are distinct,
     * so the code a caller chooses decides which ID appears in the message.
     */
    public static final MessageCode PAM_WAR_STREAM_ERROR_0 =
        new MessageCode(
            "PEMG0014E",
            RESOURCE,
            "PAM_WAR_STREAM_ERROR_0",
            PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_WAR_FILE_ERROR_1 =
        new MessageCode(
            "PEMG0015E",
            RESOURCE,
            "PAM_WAR_FILE_ERROR_1",
            PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0 =
        new MessageCode(
            "PEMG0016E",
            RESOURCE,
            "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0",
            PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0 =
        new MessageCode(
            "PEMG0017E",
            RESOURCE,
            "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0",
            PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode
        PAM_DEPLOYMENT_MANAGER_JSR168_NOT_AVAILABLE_0 =
            new MessageCode(
                "PEMG0018E",
                RESOURCE,
                "PAM_DEPLOYMENT_MANAGER_JSR168_NOT_AVAILABLE_0",
                PortletAppMgmtMessages.class.getClassLoader());
    /**
     * Last entry of the PEMG group; the constants after it use the EJPPE prefix.
     */
    public static final MessageCode PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0 =
        new MessageCode(
            "PEMG0019E",
            RESOURCE,
            "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0",
            PortletAppMgmtMessages.class.getClassLoader());
    /**
     * In this second group, fields are ordered by name, not by number, so the IDs jump around
     * (EJPPE0001E, then EJPPE0028E, EJPPE0027E, and so on); search the whole class before reusing
     * a number. This constant shares its name with
     * PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_1 except for the trailing digit, yet it has
     * its own ID and key, so the two are not interchangeable.
     */
    public static final MessageCode
        PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0 =
            new MessageCode(
                "EJPPE0001E",
                RESOURCE,
                "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode
        PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1 =
            new MessageCode(
                "EJPPE0028E",
                RESOURCE,
                "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1",
                PortletAppMgmtMessages.class.getClassLoader());
    /**
     * The archive codes (EJPPE0024E, EJPPE0027E to EJPPE0030E) sit together because of their
     * shared PAM_ARCHIVE_ name prefix, not because of their IDs.
     */
    public static final MessageCode
        PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1 =
            new MessageCode(
                "EJPPE0027E",
                RESOURCE,
                "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode
        PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1 =
            new MessageCode(
                "EJPPE0024E",
                RESOURCE,
                "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode
        PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2 =
            new MessageCode(
                "EJPPE0030E",
                RESOURCE,
                "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode
        PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1 =
            new MessageCode(
                "EJPPE0029E",
                RESOURCE,
                "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode
        PAM_GET_INSTALLED_APPS_ERROR_0 =
            new MessageCode(
                "EJPPE0022E",
                RESOURCE,
                "PAM_GET_INSTALLED_APPS_ERROR_0",
                PortletAppMgmtMessages.class.getClassLoader());
    /**
     * Kept in alphabetical position between the GET and WAR entries; its ID, like every other
     * here, is unique in the class.
     */
    public static final MessageCode
        PAM_STATUS_INFO_1 =
            new MessageCode(
                "EJPPE0032E",
                RESOURCE,
                "PAM_STATUS_INFO_1",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode
        PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1 =
            new MessageCode(
                "EJPPE0034E",
                RESOURCE,
                "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode
        PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0 =
            new MessageCode(
                "EJPPE0021E",
                RESOURCE,
                "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0",
                PortletAppMgmtMessages.class.getClassLoader());
    /**
     * This is the only update code; web module install failures use a different ID (PEMG0013E).
     */
    public static final MessageCode
        PAM_WEB_MODULE_UPDATE_ERROR_2 =
            new MessageCode(
                "EJPPE0020E",
                RESOURCE,
                "PAM_WEB_MODULE_UPDATE_ERROR_2",
                PortletAppMgmtMessages.class.getClassLoader());
    public static final MessageCode
        PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1 =
            new MessageCode(
                "EJPPE0033E",
                RESOURCE,
                "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
                PortletAppMgmtMessages.class.getClassLoader());

    /**
     * Private and empty, so the class cannot be instantiated from outside; callers use only the
     * static constants.
     */
    private PortletAppMgmtMessages()
    {
    }
}
