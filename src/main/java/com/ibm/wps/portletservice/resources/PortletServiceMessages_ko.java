/*
 * Holds the Korean texts of the portlet service error messages in a java.util.ListResourceBundle,
 * which ResourceBundle.getBundle picks for locales whose language is "ko". getContents hands the
 * static key/text pairs to the base class, which serves lookups by key from them.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Keys and their EJPGE message IDs match those of the other language bundles here, and each key's
 * numeric suffix gives how many placeholders its text uses.
 */
public class PortletServiceMessages_ko extends ListResourceBundle {

    /**
     * Returns the same static table on every call.
     */
    public Object[][] getContents() {
        
        return resources;
    }
    
    private static final Object[][] resources = {
    {"CAS_UNABLE_READ_CREDENTIAL_1","EJPGE0005E: \uCEE8\uD150\uCE20 \uC561\uC138\uC2A4 \uC11C\uBE44\uC2A4\uC758 \uAD6C\uC131\uC5D0 \uD544\uC694\uD55C {0} \uC2E0\uC784\uC744 \uC2E0\uC784 \uAE08\uACE0\uC5D0\uC11C \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
    {"CAS_UNABLE_READ_KEYSTORE_1","EJPGE0006E: \uCEE8\uD150\uCE20 \uC561\uC138\uC2A4 \uC11C\uBE44\uC2A4\uC6A9\uC73C\uB85C \uAD6C\uC131\uB41C \uD0A4\uC2A4\uD1A0\uC5B4 \uB610\uB294 \uD2B8\uB7EC\uC2A4\uD2B8\uC2A4\uD1A0\uC5B4 \uC704\uCE58 {0}\uC744(\uB97C) \uC561\uC138\uC2A4\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
    {"MENU_LOG_TREE_INVOKE_ERROR_2","EJPGE0002E: \uB85C\uADF8 \uBA54\uB274 \uC11C\uBE44\uC2A4\uAC00 {1} \uB9E4\uAC1C\uBCC0\uC218\uC758 {0} \uBA54\uC18C\uB4DC\uB97C \uD638\uCD9C\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
    {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0","EJPGE0003E: XMI \uBA54\uB274 \uC11C\uBE44\uC2A4\uAC00 \uBA54\uB274 \uD2B8\uB9AC\uC758 \uC778\uC2A4\uD134\uC2A4\uB97C \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
    {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPGE0004E: enu-tree.xml \uAD6C\uBB38 \uBD84\uC11D \uC774\uC804\uC5D0 XMI \uBA54\uB274 \uD2B8\uB9AC \uC624\uB958: \uC678\uBD80 DTD \uC5D4\uD2F0\uD2F0\uAC00 \uD5C8\uC6A9\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4(\uACF5\uC6A9 ID: {0}, \uC2DC\uC2A4\uD15C ID: {1})."},
    {"MENU_XMI_TREE_ERROR_IN_METHOD_1","EJPGE0007E: XMI \uBA54\uB274 \uD2B8\uB9AC \uBA54\uC18C\uB4DC {0}\uC5D0\uC11C \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPGE0001E: \uD3EC\uD2C0\uB81B \uC11C\uBE44\uC2A4 {0}\uC758 \uC778\uC2A4\uD134\uC2A4\uB97C \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."},
    };

}
