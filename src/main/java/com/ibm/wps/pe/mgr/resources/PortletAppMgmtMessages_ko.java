package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Korean message resources for the PAM component
 */
public class PortletAppMgmtMessages_ko extends ListResourceBundle {
    /**
     * ListResourceBundle calls this on the first lookup and builds its lookup map from every pair;
     * later getString calls are answered from that map. A null key or value in the table makes
     * that loading throw NullPointerException. A key that is not here is looked up in the parent
     * bundle, and if no bundle has it, ResourceBundle.getString throws MissingResourceException.
     */
    public Object[][] getContents() {
        // Returns the static table itself, which is initialised when the class loads, so it is
        // already filled before any instance can call this.
        return resources;
    }

    /**
     * Each row is {key, text}. The digit at the end of a key equals the number of placeholders: _0
     * texts have none, _1 texts use {0}, and _2 texts use {0} and {1}. Placeholders are bound by
     * index, not by where they sit. In PAM_WEB_MODULE_UPDATE_ERROR_2, the Korean text puts {1}
     * before {0}, so with arguments (A, B) the text shows B first. Row order does not matter,
     * because lookup is by key; for example, EJPPE0011E comes after EJPPE0022E. If
     * java.text.MessageFormat formats PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1, each doubled quote
     * becomes one literal quote around the argument.
     */
    private static final Object[][] resources = {

    { "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0",
        "EJPPE0001E: AppServerAdminManager \uc778\uc2a4\ud134\uc2a4 \uc791\uc131\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_PORTLET_APP_ACTIVATE_ERROR_1",
        "EJPPE0004E: \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 {0}\uc758 \ud65c\uc131\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_PORTLET_APP_DEACTIVATE_ERROR_1",
        "EJPPE0005E: \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 {0}\uc758 \ube44\ud65c\uc131\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
        "EJPPE0006E: \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 {0}\uc5d0 \ub300\ud55c \ud3ec\ud2c0\ub81b \uc774\ubca4\ud2b8\ub97c \uc0ad\uc81c\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },

    { "PAM_WEB_MODULE_ACTIVATE_ERROR_1",
        "EJPPE0008E: \uc6f9 \ubaa8\ub4c8 {0}\uc758 \ud65c\uc131\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_WEB_MODULE_DEACTIVATE_ERROR_1",
        "EJPPE0009E: \uc6f9 \ubaa8\ub4c8 {0}\uc758 \ube44\ud65c\uc131\ud654\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
        "EJPPE0010E: \uc6f9 \ubaa8\ub4c8 {0}\uc5d0 \ub300\ud55c \ud3ec\ud2c0\ub81b \uc774\ubca4\ud2b8\ub97c \uc0ad\uc81c\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1",
        "EJPPE0012E: WAR \ud30c\uc77c\uc5d0\uc11c XML \uc124\uba85\uc790\ub97c \uad6c\ubb38 \ubd84\uc11d\ud558\ub294 \uc911\uc5d0 \ub2e4\uc74c\uacfc \uac19\uc740 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. {0}" },
    { "PAM_WEB_MODULE_INSTALL_ERROR_1",
        "EJPPE0013E: WAR \ud30c\uc77c {0}\uc5d0\uc11c \uc6f9 \ubaa8\ub4c8 \uc124\uce58\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: WAR \uc2a4\ud2b8\ub9bc\uc744 \ubd84\uc11d\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_WAR_FILE_ERROR_1",
        "EJPPE0015E: {0} \ub514\ub809\ud1a0\ub9ac\uc758 \uc6f9 \ubaa8\ub4c8\uc744 \ubd84\uc11d\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0",
        "EJPPE0016E: WAR \uc2a4\ud2b8\ub9bc\uc744 \uad6c\ubb38 \ubd84\uc11d\ud558\ub294 \uc911\uc5d0 portlet.xml \ud30c\uc77c\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
    { "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0",
        "EJPPE0017E: WAR \uc2a4\ud2b8\ub9bc\uc5d0\uc11c XML \uc124\uba85\uc790\ub97c \uad6c\ubb38 \ubd84\uc11d\ud558\ub294 \uc911\uc5d0 \ub2e4\uc74c\uacfc \uac19\uc740 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0",
        "EJPPE0019E: \ub370\uc774\ud130\uc2a4\ud1a0\uc5b4\uc5d0 \uc561\uc138\uc2a4\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_WEB_MODULE_UPDATE_ERROR_2",
        "EJPPE0020E: {1} \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc5d0\uc11c {0}\uc744(\ub97c) \uc124\uce58\ud558\uc9c0 \ubabb\ud569\ub2c8\ub2e4." },
    { "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0",
        "EJPPE0021E: portlet.xml \ud30c\uc77c\uc5d0 \uc9c0\uc815\ub41c \ud3ec\ud2c0\ub81b \uc720\ud615\uc740 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },
    { "PAM_GET_INSTALLED_APPS_ERROR_0",
        "EJPPE0022E: \uc124\uce58\ub41c \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc744 \uac80\uc0c9\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0",
        "EJPPE0011E: WPSResources.properties\uc5d0\uc11c \uc804\uac1c \ucee8\ud14d\uc2a4\ud2b8 \ub8e8\ud2b8\ub97c \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
    { "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1",
        "EJPPE0024E: \uc798\ubabb\ub41c \uc544\uce74\uc774\ube0c. \uc544\uce74\uc774\ube0c\uac00 web.xml\uc744 \ud3ec\ud568\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc18c\uc2a4 = {0}." },
    { "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1",
        "EJPPE0027E: \uc798\ubabb\ub41c \uc544\uce74\uc774\ube0c. \uc544\uce74\uc774\ube0c\uac00 portlet.xml \ub610\ub294 transformation.xml\uc744 \ud3ec\ud568\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc18c\uc2a4 = {0}."},
    { "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1",
        "EJPPE0029E: \uc798\ubabb\ub41c \uc544\uce74\uc774\ube0c. \ubcc0\ud658 \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc774 \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uacfc \uacb0\ud569\ub420 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc18c\uc2a4 = {0}."},
    { "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1",
        "EJPPE0028E: \uc798\ubabb\ub41c \uc544\uce74\uc774\ube0c. \ubcc0\ud658 \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc774 IBM \ud3ec\ud2c0\ub81b \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uacfc \uacb0\ud569\ub420 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc18c\uc2a4 = {0}."},
    { "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: \uc798\ubabb\ub41c \uc544\uce74\uc774\ube0c. \uc815\ubcf4 = {0}." },
    { "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: \uc798\ubabb\ub41c \uc544\uce74\uc774\ube0c. \uc544\uce74\uc774\ube0c\uac00 \uc694\uccad\ub41c \uad00\ub9ac\uc790 \uc720\ud615\uc73c\ub85c \uc804\uac1c\ub420 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4: {0}. \uc544\uce74\uc774\ube0c \uc815\ubcf4: {1}" },

    { "PAM_STATUS_INFO_1", "EJPPE0032E: {0}\uc758 \uc0c1\ud0dc." },

    { "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
        "EJPPE0033E: \ubcc0\ud658 \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 {0}\uc758 \ubcc0\ud658 \uc774\ubca4\ud2b8\ub97c \uc0ad\uc81c\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4." },
    { "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1",
        "EJPPE0034E: \uc0ac\uc804 \uc804\uac1c\ub41c \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc5d0 \ub300\ud574 \uc9c0\uc815\ub41c \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8 \uc790\uc6d0 URL ''{0}''\uc740(\ub294) \ub514\ub809\ud1a0\ub9ac\uac00 \uc544\ub2d9\ub2c8\ub2e4." }
    };

}
