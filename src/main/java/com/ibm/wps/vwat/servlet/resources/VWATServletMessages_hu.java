/*
 * Provides the Hungarian translations for the same set of message keys as the Croatian and Italian
 * bundles in this package. ResourceBundle.getBundle selects it through the _hu suffix when the
 * requested locale is Hungarian. ListResourceBundle obtains the rows through getContents and
 * serves lookups from a map it builds once. For each key, every locale shown keeps the same EJQIF
 * identifier in front of the translated sentence. A message can therefore be matched across
 * languages by that identifier even when its wording differs.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Hungarian messages for VWATServletMessages
 * 
 */
public class VWATServletMessages_hu extends ListResourceBundle {

   private static final Object[][] resources = {
   
         {"GET_CURRENT_USER_FAILED_0","EJQIF0011E: Az aktu\u00e1lis felhaszn\u00e1l\u00f3 nem k\u00e9rhet\u0151 le."},
         {"VWA_METHOD_NOT_SUPPORTED_0","EJQIF0014E: Az URL megh\u00edv\u00e1s\u00e1hoz haszn\u00e1lt HTTP met\u00f3dus nem enged\u00e9lyezett."},
         {"EMPTY_CONTEXT_ROOT_0","EJQIF0013E: Az URI nem tartalmazza a kontextusgy\u00f6keret."},
         {"VWA_ACCESS_DENIED_0","EJQIF0009E: A virtu\u00e1lis webalkalmaz\u00e1s lek\u00e9r\u00e9se nem siker\u00fclt."},
         {"PUMA_ADMIN_HOME_NAME_INVALID_0","EJQIF0003E: \u00c9rv\u00e9nytelen Puma Admin saj\u00e1t k\u00f6nyvt\u00e1r n\u00e9v lett megadva."},
         {"PUMA_ADMIN_HOME_NOT_FOUND_0","EJQIF0004E: A Puma Admin saj\u00e1t k\u00f6nyvt\u00e1r nem tal\u00e1lhat\u00f3."},
         {"URI_ACCESS_DENIED_0","EJQIF0015E: Hiba t\u00f6rt\u00e9nt az URI el\u00e9r\u00e9se sor\u00e1n."},
         {"INVALID_ZONE_B_0","EJQIF0017E: A z\u00f3nafelold\u00f3 nem tal\u00e1lja a z\u00f3n\u00e1t."},
         {"SERVLET_INIT_0","EJQIF0001E: A ford\u00edtott proxy szervlet inicializ\u00e1l\u00e1sa nem siker\u00fclt."},
         {"APPL_CONTAINER_ACCESS_ERROR_A_0","EJQIF0016E: Hiba t\u00f6rt\u00e9nt az alkalmaz\u00e1st\u00e1rol\u00f3 el\u00e9r\u00e9s\u00e9re k\u00f6zben."},
         {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0","EJQIF0006E: A t\u00e1rol\u00f3 be\u00e1ll\u00edt\u00e1sok olvas\u00e1s\u00e1ra az enged\u00e9ly megtagadva."},
         {"VWA_MANAGER_SERVICE_INIT_FAILED_0","EJQIF0002E: A Virtu\u00e1lis webalkalmaz\u00e1s kezel\u0151 szolg\u00e1ltat\u00e1s inicializ\u00e1l\u00e1sa nem siker\u00fclt."},
         {"CREATE_REQUEST_URI_FAILED_0","EJQIF0019E: Kiv\u00e9tel t\u00f6rt\u00e9nt az URI \u00e9rtelmez\u00e9se k\u00f6zben."},
         {"PROXY_REQUEST_FAILED_B_0","EJQIF0022E: Helytelen be\u00e1ll\u00edt\u00e1s miatt kiv\u00e9tel t\u00f6rt\u00e9nt a proxy k\u00e9r\u00e9s megh\u00edv\u00e1sa k\u00f6zben."},
         {"SESSION_HANDLER_FAILED_0","EJQIF0029E: A munkamenet-kezel\u0151 meghib\u00e1sodott."},
         {"GET_VWA_FAILED_0","EJQIF0010E: A virtu\u00e1lis webalkalmaz\u00e1s lek\u00e9r\u00e9se nem siker\u00fclt."},
         {"PROXY_RESPONSE_FAILED_B_0","EJQIF0024E: Helytelen be\u00e1ll\u00edt\u00e1s miatt kiv\u00e9tel t\u00f6rt\u00e9nt a v\u00e1lasz feldolgoz\u00e1sa k\u00f6zben."},
         {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0012E: A VirtualWebApplicationManager szolg\u00e1ltat\u00e1s p\u00e9ld\u00e1nyos\u00edt\u00e1sa nem siker\u00fclt "},
         {"ESTABLISH_SESSION_FAILED_0","EJQIF0020E: A virtu\u00e1lis webalkalmaz\u00e1s munkamenet\u00e9nek kialak\u00edt\u00e1sa nem siker\u00fclt."},
         {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0","EJQIF0028E: A munkamenet-kezel\u0151 oszt\u00e1ly p\u00e9ld\u00e1nyos\u00edt\u00e1sa nem siker\u00fclt."},
         {"VWA_INACTIVE_0","EJQIF0007E: A virtu\u00e1lis webalkalmaz\u00e1s nem akt\u00edv."},
         {"PROXY_REQUEST_FAILED_A_0","EJQIF0021E: Kiv\u00e9tel t\u00f6rt\u00e9nt a proxy k\u00e9r\u00e9s megh\u00edv\u00e1sa k\u00f6zben."},
         {"UNKNOWN_CONTEXT_ROOT_0","EJQIF0008E: A virtu\u00e1lis webalkalmaz\u00e1s nem tal\u00e1lhat\u00f3."},
         {"PROXY_RESPONSE_FAILED_A_0","EJQIF0023E: Kiv\u00e9tel t\u00f6rt\u00e9nt a v\u00e1lasz feldolgoz\u00e1sa k\u00f6zben."},
         {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0027E: A munkamenet-kezel\u0151 oszt\u00e1ly p\u00e9ld\u00e1nyos\u00edt\u00e1sa nem siker\u00fclt."},
         {"SESSION_HANDLER_IMPL_NOT_FOUND_0","EJQIF0025E: A munkamenet-kezel\u0151 oszt\u00e1ly nem tal\u00e1lhat\u00f3."},
         {"CONTAINER_SETTINGS_NOT_FOUND_0","EJQIF0005E: A t\u00e1rol\u00f3 be\u00e1ll\u00edt\u00e1sok nem tal\u00e1lhat\u00f3k."},
         {"SESSION_HANDLER_INVALID_IMPL_0","EJQIF0026E: A munkamenet-kezel\u0151 oszt\u00e1ly nem \u00e9rv\u00e9nyes megval\u00f3s\u00edt\u00e1sa a SessionHandler fel\u00fcletnek."},
         {"ZONE_RESOLVER_INVALID_IMPL_0","EJQIF0034E: A z\u00f3nafelold\u00f3 nem \u00e9rv\u00e9nyes megval\u00f3s\u00edt\u00e1sa a ZoneResolver fel\u00fcletnek."},
         {"ZONE_RESOLVER_IMPL_NOT_FOUND_0","EJQIF0035E: A z\u00f3nafelold\u00f3 oszt\u00e1ly nem tal\u00e1lhat\u00f3."},
         {"ERROR_HANDLER_INVALID_IMPL_0","EJQIF0030E: A hibakezel\u0151 oszt\u00e1ly nem \u00e9rv\u00e9nyes megval\u00f3s\u00edt\u00e1sa az ErrorHandler fel\u00fcletnek."},
         {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0","EJQIF0036E: A z\u00f3nafelold\u00f3 oszt\u00e1ly p\u00e9ld\u00e1nyos\u00edt\u00e1sa nem siker\u00fclt."},
         {"ERROR_HANDLER_FAILED_0","EJQIF0038E: Kiv\u00e9tel t\u00f6rt\u00e9nt a hibakezel\u0151 megh\u00edv\u00e1sa k\u00f6zben."},
         {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0037E: A z\u00f3nafelold\u00f3 oszt\u00e1ly p\u00e9ld\u00e1nyos\u00edt\u00e1sa nem siker\u00fclt."},
         {"ERROR_HANDLER_IMPL_NOT_FOUND_0","EJQIF0031E: A hibakezel\u0151 oszt\u00e1ly nem tal\u00e1lhat\u00f3."},
         {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0","EJQIF0032E:  A hibakezel\u0151 oszt\u00e1ly p\u00e9ld\u00e1nyos\u00edt\u00e1sa nem siker\u00fclt."},
         {"SEND_ERROR_FAILED_0","EJQIF0039E: Kiv\u00e9tel t\u00f6rt\u00e9nt a hiba v\u00e1laszban t\u00f6rt\u00e9n\u0151 elk\u00fcld\u00e9se k\u00f6zben."},
         {"SPNEGO_AUTHENTICATION_FAILED_A_0","EJQIF0040E: Kiv\u00e9tel t\u00f6rt\u00e9nt a SPNEGO hiteles\u00edt\u00e9s v\u00e9grehajt\u00e1sa sor\u00e1n."},
         {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0033E: A hibakezel\u0151 oszt\u00e1ly p\u00e9ld\u00e1nyos\u00edt\u00e1sa nem siker\u00fclt."},
         {"ZONE_RESOLVER_FAILED_0","EJQIF0018E: Kiv\u00e9tel t\u00f6rt\u00e9nt a z\u00f3na felold\u00e1sa k\u00f6zben."}
   };

   /*
    * @see java.util.ListResourceBundle#getContents()
    */
   @Override
   public Object[][] getContents() {
      // Gives ListResourceBundle the static table, which it copies into its internal map the first
      // time a key is requested. Bundles are normally cached by ResourceBundle.getBundle, so this
      // method runs rarely, and the same array object is returned every time. Since the map is
      // built only once, entries must be complete in the initializer. Anything added to the array
      // at run time after the first lookup would not be seen.
      return resources;
   }

}
