/*
 * Supplies the Croatian text for the servlet's error messages as a ListResourceBundle. Because of
 * the _hr suffix, ResourceBundle.getBundle picks this class for a Croatian locale under the base
 * name VWATServletMessages in this package. ListResourceBundle then calls getContents and turns
 * the returned key/value table into a map on the first lookup. Each value starts with an EJQIF
 * identifier ending in E, followed by the translated sentence.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Croatian messages for VWATServletMessages
 * 
 */
public class VWATServletMessages_hr extends ListResourceBundle {
   private static final Object[][] resources = {
         
         {"GET_CURRENT_USER_FAILED_0","EJQIF0011E: Nije uspio dohvat trenutnog korisnika."},
         {"VWA_METHOD_NOT_SUPPORTED_0","EJQIF0014E: HTTP metoda kori\u0161tena za dozivanje URL-a nije dozvoljena."},
         {"EMPTY_CONTEXT_ROOT_0","EJQIF0013E: URI nema ishodi\u0161te sadr\u017eaja."},
         {"VWA_ACCESS_DENIED_0","EJQIF0009E: Nije uspio dohvat virtualne Web aplikacije."},
         {"PUMA_ADMIN_HOME_NAME_INVALID_0","EJQIF0003E: Osigurano neispravno ime Puma Admin Home."},
         {"PUMA_ADMIN_HOME_NOT_FOUND_0","EJQIF0004E: Nije mogu\u0107e prona\u0107i Puma Admin Home."},
         {"URI_ACCESS_DENIED_0","EJQIF0015E: Dogodila se gre\u0161ka za vrijeme pristupanja URI-u."},
         {"INVALID_ZONE_B_0","EJQIF0017E: Rje\u0161avatelj zone nije mogao na\u0107i zonu."},
         {"SERVLET_INIT_0","EJQIF0001E: Nije uspjelo pokretanje obrnutog proxy servleta."},
         {"APPL_CONTAINER_ACCESS_ERROR_A_0","EJQIF0016E: Dogodila se gre\u0161ka za vrijeme pristupanja aplikacijskom spremniku."},
         {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0","EJQIF0006E: Zabranjen pristup za \u010ditanje postavki spremnika."},
         {"VWA_MANAGER_SERVICE_INIT_FAILED_0","EJQIF0002E: Nije uspjelo pokretanje virtualnog upravitelja Web aplikacije."},
         {"CREATE_REQUEST_URI_FAILED_0","EJQIF0019E: Dogodio se izuzetak za vrijeme rastavljanja URI-a."},
         {"PROXY_REQUEST_FAILED_B_0","EJQIF0022E: Dogodio se izuzetak za vrijeme dozivanja proxy zahtjeva zbog neto\u010dne konfiguracije."},
         {"SESSION_HANDLER_FAILED_0","EJQIF0029E: Nije uspio rukovatelj sesije."},
         {"GET_VWA_FAILED_0","EJQIF0010E: Nije uspio dohvat virtualne Web aplikacije."},
         {"PROXY_RESPONSE_FAILED_B_0","EJQIF0024E: Dogodio se izuzetak za vrijeme obrade odgovora zbog neto\u010dne konfiguracije."},
         {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0012E: Usluga VirtualWebApplicationManager nije se uspjela uspostaviti "},
         {"ESTABLISH_SESSION_FAILED_0","EJQIF0020E: Nije uspjelo postavljanje sesije za virtualnu Web aplikaciju."},
         {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0","EJQIF0028E: Nije uspjelo uspostavljanje klase rukovatelja sesije."},
         {"VWA_INACTIVE_0","EJQIF0007E: Nije aktivna virtualna Web aplikacija."},
         {"PROXY_REQUEST_FAILED_A_0","EJQIF0021E: Dogodio se izuzetak za vrijeme dozivanja proxy zahtjeva."},
         {"UNKNOWN_CONTEXT_ROOT_0","EJQIF0008E: Nije prona\u0111ena virtualna Web aplikacija."},
         {"PROXY_RESPONSE_FAILED_A_0","EJQIF0023E: Dogodio se izuzetak za vrijeme obrade odgovora."},
         {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0027E: Nije uspjelo uspostavljanje klase rukovatelja sesije."},
         {"SESSION_HANDLER_IMPL_NOT_FOUND_0","EJQIF0025E: Nije mogu\u0107e prona\u0107i klasu rukovatelja sesije."},
         {"CONTAINER_SETTINGS_NOT_FOUND_0","EJQIF0005E: Nije mogu\u0107e prona\u0107i postavke spremnika."},
         {"SESSION_HANDLER_INVALID_IMPL_0","EJQIF0026E: Klasa rukovatelja sesije nije va\u017ee\u0107a implementacija SessionHandler su\u010delja."},
         {"ZONE_RESOLVER_INVALID_IMPL_0","EJQIF0034E: Rje\u0161avatelj zone nije va\u017ee\u0107a implementacija ZoneResolver su\u010delja."},
         {"ZONE_RESOLVER_IMPL_NOT_FOUND_0","EJQIF0035E: Nije mogu\u0107e prona\u0107i klasu rje\u0161ava\u010da zone."},
         {"ERROR_HANDLER_INVALID_IMPL_0","EJQIF0030E: Klasa rukovatelja gre\u0161ke nije va\u017ee\u0107a implementacija ErrorHandler su\u010delja."},
         {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0","EJQIF0036E: Nije uspjelo uspostavljanje klase rje\u0161ava\u010da zone."},
         {"ERROR_HANDLER_FAILED_0","EJQIF0038E: Dogodio se izuzetak za vrijeme dozivanja rukovatelja gre\u0161kom."},
         {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0037E: Nije uspjelo uspostavljanje klase rje\u0161ava\u010da zone."},
         {"ERROR_HANDLER_IMPL_NOT_FOUND_0","EJQIF0031E: Nije mogu\u0107e prona\u0107i klasu rukovatelja gre\u0161kama."},
         {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0","EJQIF0032E:  Nije uspjelo uspostavljanje klase rukovatelja gre\u0161ke."},
         {"SEND_ERROR_FAILED_0","EJQIF0039E: Dogodio se izuzetak za vrijeme slanja gre\u0161ke u odgovoru."},
         {"SPNEGO_AUTHENTICATION_FAILED_A_0","EJQIF0040E: Dogodio se izuzetak za vrijeme SPNEGO provjere identiteta."},
         {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0033E: Nije uspjelo uspostavljanje klase rukovatelja gre\u0161ke."},
         {"ZONE_RESOLVER_FAILED_0","EJQIF0018E: Dogodio se izuzetak za vrijeme rje\u0161avanja zone."}
   };

   /*
    * @see java.util.ListResourceBundle#getContents()
    */
   @Override
   public Object[][] getContents() {
      // Returns the shared static array itself rather than a copy. ListResourceBundle reads it
      // once, on the first lookup, and caches the map it builds. Changing the array after that
      // point would not change what the bundle returns, so new messages belong in the initializer.
      // Their keys must be spelled exactly as the calling code and the other locale files spell
      // them.
      return resources;
   }
}
