/*
 * Gives the Romanian texts of the portlet service error messages, which ResourceBundle.getBundle
 * finds through the _ro suffix of this ListResourceBundle subclass.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Portlet service messages.
 */
public class PortletServiceMessages_ro extends ListResourceBundle
{
   
   // properties of this locale
   public Object[][] getContents()
   {
      // Hands the static key/text table to ListResourceBundle, which indexes it by key; a null key
      // or value here would make that indexing throw a NullPointerException.
      return resources;
   }
  
   /**
    * Non-ASCII letters are written as Unicode escapes, which Java turns into characters before
    * compiling, so the source stays plain ASCII whatever its file encoding.
    */
   private static final Object[][] resources =
   {
      {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPGE0001E: Nu s-a putut instan\u0163ia service-ul portletului {0}."},
      {"MENU_LOG_TREE_INVOKE_ERROR_2", "EJPGE0002E: A e\u015fuat Service-ul Meniului Istoric la invocarea metodei {0} cu parametri {1}."},
      {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0", "EJPGE0003E: A e\u015fuat Service-ul Meniului XMI la crearea instan\u0163ei Arboreluil Meniu."},
      {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPGE0004E: Analiza erorii Arborelui Meniu XMI menu-tree.xml: nu este permis DTD sau o entitate extern\u0103. (Identificator public: {0}, identificator sistem: {1})."},
      {"CAS_UNABLE_READ_CREDENTIAL_1", "EJPGE0005E: Acreditarea {0} care este necesar\u0103 pentru configurarea service-ului acces con\u0163inut nu a putut fi extras\u0103 din casa de acredit\u0103ri."},
		{"CAS_UNABLE_READ_KEYSTORE_1", "EJPGE0006E: Nu a putut fi accesat\u0103 loca\u0163ia depozitului de chei sau de \u00eencrederi {0} care este configurat pentru serviciul de acces con\u0163inut."},
		{"MENU_XMI_TREE_ERROR_IN_METHOD_1", "EJPGE0007E: A survenit o eroare \u00een metoda Arborelui Meniu XMI {0}."}
   };
}
