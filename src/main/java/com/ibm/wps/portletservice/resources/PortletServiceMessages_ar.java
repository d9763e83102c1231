/*
 * Arabic translations of the portlet service messages, which ResourceBundle.getBundle picks for
 * Arabic locales. A key missing here falls back to the parent PortletServiceMessages bundle, so
 * keys must match the base class spelling exactly.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

public class PortletServiceMessages_ar extends ListResourceBundle
{
    /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
    public Object[][] getContents()
    {
        // Returns the shared table unchanged; ListResourceBundle builds its key map from it on the
        // first lookup.
        return resources;
    }

    private final static Object[][] resources = 
    {
            { "PORTLETSERVICE_NOT_INSTANTIATED_1",
              "EJPGE0001E: \u200Fلا يمكن نسخ خدمة \u200Fportlet \u200F{0}.\u200F" },

            { "MENU_LOG_TREE_INVOKE_ERROR_2",
              "EJPGE0002E: \u200Fفشلت خدمة \u200FLog Menu Service\u200F في استدعاء الطريقة \u200F{0}\u200F بالمعاملات \u200F{1}.\u200F" },

            { "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0",
              "EJPGE0003E: \u200Fفشلت خدمة \u200FXMI Menu Service\u200F في تكوين نسخة الى \u200FMenu Tree.\u200F" },

            { "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
              "EJPGE0004E: \u200Fحدث خطأ في \u200FXMI Menu Tree\u200F أثناء تحليل \u200Fmenu-tree.xml\u200F لغويا:\u200F "
                      + "\u200Fغير مسموح بعناصر \u200FDTD\u200F أو الخارجية.\u200F \u200F(المعرف العام: {0}، معرف النظام: {1})." },

            { "CAS_UNABLE_READ_CREDENTIAL_1",
                "EJPGE0005E: \u200Fلا يمكن استرجاع المعتمدين \u200F{0}\u200F المطلوبة لتوصيف خدمة التوصل للمحتويات من خانة المعتمدين.\u200F" },
            
            { "CAS_UNABLE_READ_KEYSTORE_1",
                "EJPGE0006E: \u200Fلا يمكن التوصل لمكان \u200Fkeystore\u200F أو \u200Ftruststore\u200F {0} الذي تم توصيفه لخدمة التوصل للمحتويات.\u200F" },

            { "MENU_XMI_TREE_ERROR_IN_METHOD_1",
                "EJPGE0007E: \u200Fحدث خطأ في طريقة \u200FXMI Menu Tree\u200F {0}." }
    };

}
