/*
 * Supplies the Chinese (zh) text for the portlet application management error messages through the
 * standard ResourceBundle mechanism. For a Chinese locale, ResourceBundle.getBundle picks this
 * class by its _zh suffix. ListResourceBundle calls getContents once to build its key lookup, and
 * getString then returns the pattern stored under the requested key. The placeholders {0} and {1}
 * stay in the text for the caller to fill in.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public with its implicit no-argument constructor, because
 * ResourceBundle.getBundle derives this class name from the base name plus the locale suffix and
 * creates it reflectively. Renaming the class or moving its package breaks that lookup for zh
 * locales.
 */
public class PortletAppMgmtMessages_zh extends ListResourceBundle {
    /**
     * Returns the shared static array itself, not a copy, so callers must treat it as read-only.
     * ListResourceBundle reads it to fill its internal map, and that load fails if any row holds a
     * null key or value.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row pairs a key with its message pattern. The trailing digit of a key matches the
     * number of placeholders in its pattern: PAM_WEB_MODULE_UPDATE_ERROR_2 takes {0} and {1},
     * while PAM_WAR_STREAM_ERROR_0 takes none. The leading EJPPE code of each value is the same as
     * in the zh_TW bundle for that key, so keys and codes have to change in step across both
     * locales. A key removed from this table is looked up in the parent bundle of the locale chain
     * instead.
     */
    static final private Object[][] resources =
    {
        {"PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", "EJPPE0001E: \u5b9e\u4f8b\u5316 AppServerAdminManager \u5931\u8d25\u3002"},
        {"PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: \u6fc0\u6d3b portlet \u5e94\u7528\u7a0b\u5e8f {0}  \u5931\u8d25\u3002"},
        {"PAM_PORTLET_APP_DEACTIVATE_ERROR_1", "EJPPE0005E: \u505c\u7528 portlet \u5e94\u7528\u7a0b\u5e8f {0} \u5931\u8d25\u3002"},
        {"PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0006E: \u65e0\u6cd5\u4e3a portlet \u5e94\u7528\u7a0b\u5e8f {0} \u5f15\u53d1\u5220\u9664 portlet \u4e8b\u4ef6\u3002"},
        {"PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: \u6fc0\u6d3b Web \u6a21\u5757 {0} \u5931\u8d25\u3002"},
        {"PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: \u505c\u7528 Web \u6a21\u5757 {0} \u5931\u8d25\u3002"},
        {"PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0010E: \u65e0\u6cd5\u4e3a Web \u6a21\u5757 {0} \u5f15\u53d1\u5220\u9664 portlet \u4e8b\u4ef6\u3002"},
        {"PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", "EJPPE0011E: \u65e0\u6cd5\u4ece WPSResources.properties \u83b7\u53d6\u90e8\u7f72\u4e0a\u4e0b\u6587\u6839\u3002"},
        {"PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", "EJPPE0012E: \u5f53\u89e3\u6790 WAR \u6587\u4ef6\u4e2d\u7684 XML \u63cf\u8ff0\u7b26\u65f6\uff0c\u53d1\u751f\u4ee5\u4e0b\u9519\u8bef\uff1a{0}"},
        {"PAM_WEB_MODULE_INSTALL_ERROR_1", "EJPPE0013E: \u4ece WAR \u6587\u4ef6 {0} \u5b89\u88c5 Web \u6a21\u5757\u5931\u8d25\u3002"},
        {"PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: \u5206\u6790 WAR \u6d41\u65f6\u53d1\u751f\u9519\u8bef\u3002"},
        {"PAM_WAR_FILE_ERROR_1", "EJPPE0015E: \u5206\u6790\u76ee\u5f55 {0} \u4e2d\u7684 Web \u6a21\u5757\u65f6\u53d1\u751f\u9519\u8bef\u3002"},
        {"PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", "EJPPE0016E: \u89e3\u6790 WAR \u6d41\u65f6\u672a\u627e\u5230 portlet.xml \u6587\u4ef6\u3002"},
        {"PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", "EJPPE0017E: \u89e3\u6790 WAR \u6d41\u4e2d\u7684 XML \u63cf\u8ff0\u7b26\u65f6\uff0c\u53d1\u751f\u4ee5\u4e0b\u9519\u8bef\u3002"},
        {"PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: \u8bbf\u95ee\u6570\u636e\u5b58\u50a8\u65f6\u53d1\u751f\u9519\u8bef\u3002"},
        {"PAM_WEB_MODULE_UPDATE_ERROR_2", "EJPPE0020E: \u4e0d\u5141\u8bb8\u5728 {1} portlet \u5e94\u7528\u7a0b\u5e8f\u4e0a\u5b89\u88c5 {0}\u3002"},
        {"PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", "EJPPE0021E: \u4e0d\u652f\u6301\u5728 portlet.xml \u6587\u4ef6\u4e2d\u6307\u5b9a\u7684 portlet \u7c7b\u578b\u3002"},
        {"PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: \u65e0\u6cd5\u68c0\u7d22\u5df2\u5b89\u88c5\u7684 portlet \u5e94\u7528\u7a0b\u5e8f\u3002"},
        {"PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", "EJPPE0024E: \u65e0\u6548\u5f52\u6863\u3002\u8be5\u5f52\u6863\u672a\u5305\u542b web.xml\u3002\u6e90 = {0}\u3002"},
        {"PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", "EJPPE0027E: \u65e0\u6548\u5f52\u6863\u3002\u8be5\u5f52\u6863\u5373\u672a\u5305\u542b portlet.xml \u4e5f\u672a\u5305\u542b transformation.xml\u3002\u6e90 = {0}\u3002"},
        {"PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", "EJPPE0028E: \u65e0\u6548\u5f52\u6863\u3002\u8f6c\u6362\u5e94\u7528\u7a0b\u5e8f\u65e0\u6cd5\u4e0e IBM portlet \u5e94\u7528\u7a0b\u5e8f\u7ec4\u5408\u3002\u6e90 = {0}\u3002"},
        {"PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", "EJPPE0029E: \u65e0\u6548\u5f52\u6863\u3002\u8f6c\u6362\u5e94\u7528\u7a0b\u5e8f\u65e0\u6cd5\u4e0e\u4efb\u4f55 portlet \u5e94\u7528\u7a0b\u5e8f\u7ec4\u5408\u3002\u6e90 = {0}\u3002"},
        {"PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: \u65e0\u6548\u5f52\u6863\u3002\u8be5\u5f52\u6863\u65e0\u6cd5\u4e0e\u8bf7\u6c42\u7684\u7ba1\u7406\u5668\u7c7b\u578b {0} \u4e00\u8d77\u90e8\u7f72\u3002\u5f52\u6863\u4fe1\u606f\uff1a{1}"},
        {"PAM_ARCHIVE_ERROR_1", "EJPPE0031E: \u65e0\u6548\u5f52\u6863\u3002\u4fe1\u606f = {0}\u3002"},
        {"PAM_STATUS_INFO_1", "EJPPE0032E: {0} \u7684\u72b6\u6001\u3002"},
        {"PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1", "EJPPE0033E: \u65e0\u6cd5\u4e3a\u8f6c\u6362\u5e94\u7528\u7a0b\u5e8f {0} \u5f15\u53d1\u5220\u9664\u8f6c\u6362\u4e8b\u4ef6\u3002"},
        {"PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", "EJPPE0034E: \u9884\u90e8\u7f72\u7684\u5e94\u7528\u7a0b\u5e8f\u7684\u6307\u5b9a\u5e94\u7528\u7a0b\u5e8f\u8d44\u6e90 URL\u201c{0}\u201d\u4e0d\u662f\u76ee\u5f55\u3002"},
   };
}
