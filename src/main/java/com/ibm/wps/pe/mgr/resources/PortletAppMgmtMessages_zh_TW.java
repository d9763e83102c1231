/*
 * Supplies the Traditional Chinese (zh_TW) text for the same portlet application management
 * messages, using exactly the same keys as the zh bundle. For a zh_TW locale,
 * ResourceBundle.getBundle loads this class first and chains the zh bundle and then the base
 * bundle behind it as parents. As a result, getString finds keys here before it falls back to
 * those parents. getContents hands the table to ListResourceBundle, which builds its lookup from
 * it once.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public with its implicit no-argument constructor, because the bundle loader
 * builds the name from the base name plus _zh_TW and creates the class reflectively.
 */
public class PortletAppMgmtMessages_zh_TW extends ListResourceBundle {
    /**
     * Hands back the static table itself, not a copy, so callers must treat it as read-only. A
     * null key or value in any row would make ListResourceBundle fail while loading.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row pairs a key with a message pattern whose EJPPE code matches the zh bundle's code
     * for that key. The key suffix counts the pattern's placeholders, as in
     * PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2 with {0} and {1}. In PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1
     * the apostrophes around {0} are doubled. If that pattern goes through
     * java.text.MessageFormat, each doubled pair prints one apostrophe, while a single apostrophe
     * would open a quoted section and leave {0} unreplaced.
     */
    static final private Object[][] resources =
    {
        {"PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", "EJPPE0001E: AppServerAdminManager \u5efa\u7acb\u5be6\u4f8b\u5931\u6557\u3002"},
        {"PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Portlet \u61c9\u7528\u7a0b\u5f0f {0} \u555f\u52d5\u5931\u6557\u3002"},
        {"PAM_PORTLET_APP_DEACTIVATE_ERROR_1", "EJPPE0005E: Portlet \u61c9\u7528\u7a0b\u5f0f {0} \u505c\u7528\u5931\u6557\u3002"},
        {"PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0006E: \u7121\u6cd5\u767c\u52d5 Portlet \u61c9\u7528\u7a0b\u5f0f {0} \u7684\u522a\u9664 Portlet \u4e8b\u4ef6\u3002"},
        {"PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: Web \u6a21\u7d44 {0} \u555f\u52d5\u5931\u6557\u3002"},
        {"PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: Web \u6a21\u7d44 {0} \u505c\u7528\u5931\u6557\u3002"},
        {"PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0010E: \u7121\u6cd5\u767c\u52d5 Web \u6a21\u7d44 {0} \u7684\u522a\u9664 Portlet \u4e8b\u4ef6\u3002"},
        {"PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", "EJPPE0011E: \u7121\u6cd5\u5f9e WPSResources.properties \u53d6\u5f97\u90e8\u7f72\u74b0\u5883\u5b9a\u7fa9\u8d77\u59cb\u76ee\u9304\u3002"},
        {"PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", "EJPPE0012E: \u5256\u6790 WAR \u6a94\u6848\u4e2d\u7684 XML \u63cf\u8ff0\u5b50\u6642\uff0c\u767c\u751f\u4e0b\u5217\u932f\u8aa4\uff1a{0}"},
        {"PAM_WEB_MODULE_INSTALL_ERROR_1", "EJPPE0013E: \u5f9e WAR \u6a94\u6848 {0} \u5b89\u88dd Web \u6a21\u7d44\u5931\u6557\u3002"},
        {"PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: \u5206\u6790 WAR \u4e32\u6d41\u6642\u767c\u751f\u932f\u8aa4\u3002"},
        {"PAM_WAR_FILE_ERROR_1", "EJPPE0015E: \u5206\u6790\u76ee\u9304 {0} \u4e2d\u7684 Web \u6a21\u7d44\u6642\u767c\u751f\u932f\u8aa4\u3002"},
        {"PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", "EJPPE0016E: \u5256\u6790 WAR \u4e32\u6d41\u6642\u627e\u4e0d\u5230 portlet.xml \u6a94\u6848\u3002"},
        {"PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", "EJPPE0017E: \u5256\u6790 WAR \u4e32\u6d41\u4e2d\u7684 XML \u63cf\u8ff0\u5b50\u6642\uff0c\u767c\u751f\u4e0b\u5217\u932f\u8aa4\u3002"},
        {"PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: \u5b58\u53d6\u8cc7\u6599\u5132\u5b58\u5eab\u6642\u767c\u751f\u932f\u8aa4\u3002"},
        {"PAM_WEB_MODULE_UPDATE_ERROR_2", "EJPPE0020E: \u4e0d\u5bb9\u8a31\u5c07 {0} \u5b89\u88dd\u65bc {1} Portlet \u61c9\u7528\u7a0b\u5f0f\u4e4b\u4e0a\u3002"},
        {"PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", "EJPPE0021E: Portlet.xml \u6a94\u6848\u4e2d\u6307\u5b9a\u7684 Portlet \u985e\u578b\u672a\u53d7\u652f\u63f4\u3002"},
        {"PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: \u7121\u6cd5\u64f7\u53d6\u5df2\u5b89\u88dd\u7684 Portlet \u61c9\u7528\u7a0b\u5f0f\u3002"},
        {"PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", "EJPPE0024E: \u4fdd\u5b58\u6a94\u7121\u6548\u3002\u4fdd\u5b58\u6a94\u672a\u5305\u542b web.xml\u3002\u4f86\u6e90 = {0}\u3002"},
        {"PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", "EJPPE0027E: \u4fdd\u5b58\u6a94\u7121\u6548\u3002\u4fdd\u5b58\u6a94\u672a\u5305\u542b portlet.xml \u6216 transformation.xml\u3002\u4f86\u6e90 = {0}\u3002"},
        {"PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", "EJPPE0028E: \u4fdd\u5b58\u6a94\u7121\u6548\u3002\u8f49\u63db\u61c9\u7528\u7a0b\u5f0f\u4e0d\u53ef\u4ee5\u548c IBM Portlet \u61c9\u7528\u7a0b\u5f0f\u5408\u4f75\u3002\u4f86\u6e90 = {0}\u3002"},
        {"PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", "EJPPE0029E: \u4fdd\u5b58\u6a94\u7121\u6548\u3002\u8f49\u63db\u61c9\u7528\u7a0b\u5f0f\u4e0d\u53ef\u4ee5\u548c\u4efb\u4f55 Portlet \u61c9\u7528\u7a0b\u5f0f\u5408\u4f75\u3002\u4f86\u6e90 = {0}\u3002"},
        {"PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: \u4fdd\u5b58\u6a94\u7121\u6548\u3002\u4fdd\u5b58\u6a94\u4e0d\u53ef\u4ee5\u4f7f\u7528\u6240\u8981\u6c42\u7684\u7ba1\u7406\u7a0b\u5f0f\u985e\u578b\u4f48\u7f72\uff1a{0}\u3002\u4fdd\u5b58\u6a94\u8cc7\u8a0a\uff1a{1}"},
        {"PAM_ARCHIVE_ERROR_1", "EJPPE0031E: \u4fdd\u5b58\u6a94\u7121\u6548\u3002\u8cc7\u8a0a = {0}\u3002"},
        {"PAM_STATUS_INFO_1", "EJPPE0032E: \u72c0\u614b\u70ba {0}\u3002"},
        {"PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1", "EJPPE0033E: \u7121\u6cd5\u767c\u52d5\u8f49\u63db\u61c9\u7528\u7a0b\u5f0f {0} \u7684\u522a\u9664\u8f49\u63db\u4e8b\u4ef6\u3002"},
        {"PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", "EJPPE0034E: \u5c0d\u4e8b\u5148\u90e8\u7f72\u7684\u61c9\u7528\u7a0b\u5f0f\u6240\u6307\u5b9a\u7684\u61c9\u7528\u7a0b\u5f0f\u8cc7\u6e90 URL ''{0}'' \u4e0d\u662f\u76ee\u9304\u3002"},
   };
}
