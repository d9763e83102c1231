/*
 * Holds the Swedish texts of the portlet service error messages for ResourceBundle lookup under
 * the _sv locale suffix.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Portlet service messages.
 */
public class PortletServiceMessages_sv extends ListResourceBundle
{
   
   // properties of this locale
   public Object[][] getContents()
   {
      // The returned array is the private static table, built once when the class loads and shared
      // by every instance.
      return resources;
   }
  
   /**
    * Some texts keep product terms such as Log Menu Service untranslated; the {0} and {1}
    * placeholders must survive translation because callers fill them by index.
    */
   private static final Object[][] resources =
   {
      {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPGE0001E: Det gick inte att instansiera portlettj\u00e4nsten {0}."},
      {"MENU_LOG_TREE_INVOKE_ERROR_2", "EJPGE0002E: Log Menu Service kunde inte anropa metoden {0} med parametrarna {1}."},
      {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0", "EJPGE0003E: XMI Menu Service kunde inte skapa instans av menytr\u00e4d."},
      {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPGE0004E: XMI Menu Tree-fel vid analys av menu-tree.xml: DTD eller extern entitet \u00e4r inte till\u00e5ten. (Publikt ID: {0}, system-ID: {1})."},
      {"CAS_UNABLE_READ_CREDENTIAL_1", "EJPGE0005E: Kreditivet {0} kunde inte h\u00e4mtas fr\u00e5n kreditivbanken. Det kr\u00e4vs f\u00f6r konfigureringen av tj\u00e4nsten f\u00f6r inneh\u00e5llsaccess."},
		{"CAS_UNABLE_READ_KEYSTORE_1", "EJPGE0006E: Platsen {0} f\u00f6r nyckellagret eller betrott lager som \u00e4r konfigurerad f\u00f6r tj\u00e4nsten f\u00f6r inneh\u00e5llsaccess kunde inte accessas."},
		{"MENU_XMI_TREE_ERROR_IN_METHOD_1", "EJPGE0007E: Ett fel intr\u00e4ffade i XMI Menu Tree-metoden {0}."}
   };
}
