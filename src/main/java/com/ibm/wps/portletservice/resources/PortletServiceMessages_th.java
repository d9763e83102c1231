/*
 * Provides the Thai texts of the portlet service error messages; ResourceBundle.getBundle loads
 * this ListResourceBundle for locales whose language is th, and a key absent here is resolved from
 * its parent bundle.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Portlet service messages.
 */
public class PortletServiceMessages_th extends ListResourceBundle
{
   
   // properties of this locale
   public Object[][] getContents()
   {
      // ListResourceBundle asks for this table once and keeps its own index over it, so later
      // lookups by key do not call back here.
      return resources;
   }
  
   /**
    * The Thai characters are given only as Unicode escapes, which Java turns into characters
    * before compilation, so this file compiles the same under any source encoding. Terms such as
    * instantiate, Log Menu Service, XMI Menu Tree, keystore and truststore stay untranslated
    * inside the escaped text, and each EJPGE ID and placeholder stays in plain ASCII. A key's
    * trailing digit gives how many arguments its text expects: MENU_LOG_TREE_INVOKE_ERROR_2 uses
    * {0} and {1}.
    */
   private static final Object[][] resources =
   {
      {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPGE0001E: \u0E44\u0E21\u0E48\u0E2A\u0E32\u0E21\u0E32\u0E23\u0E16 instantiate \u0E1E\u0E2D\u0E23\u0E4C\u0E17\u0E31\u0E25\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A {0} \u0E44\u0E14\u0E49."},
      {"MENU_LOG_TREE_INVOKE_ERROR_2", "EJPGE0002E: Log Menu Service \u0E25\u0E49\u0E21\u0E40\u0E2B\u0E25\u0E27\u0E43\u0E19\u0E01\u0E32\u0E23\u0E40\u0E23\u0E35\u0E22\u0E01\u0E40\u0E21\u0E18\u0E2D\u0E14 {0} \u0E14\u0E49\u0E27\u0E22\u0E1E\u0E32\u0E23\u0E32\u0E21\u0E34\u0E40\u0E15\u0E2D\u0E23\u0E4C {1}."},
      {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0", "EJPGE0003E: XMI Menu Service \u0E25\u0E49\u0E21\u0E40\u0E2B\u0E25\u0E27\u0E43\u0E19\u0E01\u0E32\u0E23\u0E2A\u0E23\u0E49\u0E32\u0E07 instance \u0E02\u0E2D\u0E07 Menu Tree."},
      {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPGE0004E: \u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14 XMI Menu Tree \u0E23\u0E30\u0E2B\u0E27\u0E48\u0E32\u0E07 parse menu-tree.xml: DTD \u0E2B\u0E23\u0E37\u0E2D entity \u0E20\u0E32\u0E22\u0E19\u0E2D\u0E01\u0E44\u0E21\u0E48\u0E44\u0E14\u0E49\u0E23\u0E31\u0E1A\u0E2D\u0E19\u0E38\u0E0D\u0E32\u0E15. (Public identifier: {0}, System identifier: {1})."},
      {"CAS_UNABLE_READ_CREDENTIAL_1", "EJPGE0005E: \u0E44\u0E21\u0E48\u0E2A\u0E32\u0E21\u0E32\u0E23\u0E16\u0E40\u0E23\u0E35\u0E22\u0E01 credential {0} \u0E17\u0E35\u0E48\u0E08\u0E33\u0E40\u0E1B\u0E47\u0E19\u0E2A\u0E33\u0E2B\u0E23\u0E31\u0E1A\u0E01\u0E32\u0E23 configuration \u0E02\u0E2D\u0E07\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E01\u0E32\u0E23\u0E40\u0E02\u0E49\u0E32\u0E43\u0E0A\u0E49\u0E40\u0E19\u0E37\u0E49\u0E2D\u0E2B\u0E32\u0E2D\u0E2D\u0E01\u0E21\u0E32\u0E08\u0E32\u0E01 credential vault \u0E44\u0E14\u0E49."},
		{"CAS_UNABLE_READ_KEYSTORE_1", "EJPGE0006E: \u0E44\u0E21\u0E48\u0E2A\u0E32\u0E21\u0E32\u0E23\u0E16\u0E40\u0E02\u0E49\u0E32\u0E43\u0E0A\u0E49\u0E15\u0E33\u0E41\u0E2B\u0E19\u0E48\u0E07 keystore \u0E2B\u0E23\u0E37\u0E2D truststore {0} \u0E17\u0E35\u0E48\u0E15\u0E31\u0E49\u0E07\u0E04\u0E48\u0E32\u0E44\u0E27\u0E49\u0E2A\u0E33\u0E2B\u0E23\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E01\u0E32\u0E23\u0E40\u0E02\u0E49\u0E32\u0E43\u0E0A\u0E49\u0E40\u0E19\u0E37\u0E49\u0E2D\u0E2B\u0E32."},
		{"MENU_XMI_TREE_ERROR_IN_METHOD_1", "EJPGE0007E: \u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14\u0E43\u0E19 XMI Menu Tree \u0E40\u0E21\u0E18\u0E2D\u0E14 {0}."}
   };
}
