/*
 * Supplies the Turkish texts of the portlet service error messages, which ResourceBundle.getBundle
 * finds through the _tr suffix of this ListResourceBundle subclass.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Portlet service messages.
 */
public class PortletServiceMessages_tr extends ListResourceBundle
{
   
   // properties of this locale
   public Object[][] getContents()
   {
      // Returns the static table unchanged; each row is a key followed by its text.
      return resources;
   }
  
   /**
    * Turkish word order moves the placeholders, so {0} comes first in both the first and the last
    * texts; arguments therefore bind by index, not by their position in the sentence. If these
    * texts are formatted with java.text.MessageFormat, a single quote would begin a quoted
    * section, and none of them contains one.
    */
   private static final Object[][] resources =
   {
      {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPGE0001E: {0} portal uygulamac\u0131\u011f\u0131 hizmetinin somut \u00f6rne\u011fi yarat\u0131lamad\u0131."},
      {"MENU_LOG_TREE_INVOKE_ERROR_2", "EJPGE0002E: Log Menu Service, {0} y\u00f6ntemini {1} de\u011fi\u015ftirgeleriyle \u00e7a\u011f\u0131ramad\u0131."},
      {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0", "EJPGE0003E: XMI Menu Service, men\u00fc a\u011fac\u0131n\u0131n e\u015fg\u00f6r\u00fcn\u00fcm\u00fcn\u00fc yaratamad\u0131."},
      {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPGE0004E: menu-tree.xml ayr\u0131\u015ft\u0131r\u0131l\u0131rken XMI Menu Tree hatas\u0131: DTD varl\u0131\u011f\u0131na ya da d\u0131\u015f varl\u0131\u011fa izin verilmiyor. (Genel kimlik: {0}, Sistem kimli\u011fi: {1})."},
        {"CAS_UNABLE_READ_CREDENTIAL_1", "EJPGE0005E: \u0130\u00e7erik eri\u015fimi hizmetini yap\u0131land\u0131rmak i\u00e7in gereken {0} kimlik bilgileri, kimlik bilgileri kasas\u0131ndan al\u0131namad\u0131."},
		{"CAS_UNABLE_READ_KEYSTORE_1", "EJPGE0006E: \u0130\u00e7erik eri\u015fimi hizmeti i\u00e7in yap\u0131land\u0131r\u0131lan {0} anahtar deposu ya da g\u00fcvenilirlik deposu yerine eri\u015filemedi."},
		{"MENU_XMI_TREE_ERROR_IN_METHOD_1", "EJPGE0007E: {0} XMI Menu Tree y\u00f6nteminde bir hata olu\u015ftu."}
   };
}
