/*
 * Holds the Slovenian texts for the same set of servlet error keys, as a ListResourceBundle chosen
 * by ResourceBundle.getBundle for the Slovenian locale. Lookups read the keys from the static
 * table, and the table is loaded once through getContents. Every value begins with the same EJQIF
 * code as the other language bundles, so logged messages can be matched across languages by code,
 * whatever the language of the text. A key missing from this table falls back to the parent
 * bundle, if any.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * The suffix "_sl" after the base name is what ties this class to the Slovenian locale. The class
 * must stay public and keep its implicit no-argument constructor so ResourceBundle can instantiate
 * it by reflection.
 */
public class VWATServletMessages_sl extends ListResourceBundle {


  /**
   * The key strings must match the keys of the other language bundles exactly. A key spelled
   * differently here is simply not found, and the lookup falls back to a parent bundle or throws
   * MissingResourceException. Here EMPTY_CONTEXT_ROOT_0 (0013) sits before URI_ACCESS_DENIED_0
   * (0015), but order within the array does not affect lookup. The {0} in HOST_NOT_FOUND_0 is a
   * MessageFormat argument slot. It is left as literal text if the string is read with getString
   * and never formatted.
   */
  private final static Object [][] resources = {

  {"SERVLET_INIT_0",
  "EJQIF0001E: Stre\u017Eni\u0161kega program\u010Dka obratnega proxyja ni bilo mogo\u010De inicializirati."},
  { "VWA_MANAGER_SERVICE_INIT_FAILED_0",
 "EJQIF0002E: Storitve Upravljalnik navideznih spletnih aplikacij ni bilo mogo\u010De inicializirati." },
  { "PUMA_ADMIN_HOME_NAME_INVALID_0",
 "EJQIF0003E: Podali ste neveljavno ime doma\u010De strani za skrbni\u0161tvo Puma." },
  { "PUMA_ADMIN_HOME_NOT_FOUND_0",
 "EJQIF0004E: Doma\u010De strani za skrbni\u0161tvo Puma ni mogo\u010De najti." },
  { "CONTAINER_SETTINGS_NOT_FOUND_0",
 "EJQIF0005E: Nastavitev vsebnika ni bilo mogo\u010De najti." },
 { "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
  "EJQIF0006E: Dovoljenje za branje nastavitev vsebnika je bilo zavrnjeno." },
 { "VWA_INACTIVE_0",
 "EJQIF0007E: Navidezna spletna aplikacija ni aktivna." },
  { "UNKNOWN_CONTEXT_ROOT_0",
 "EJQIF0008E: Navidezne spletne aplikacije ni bilo mogo\u010De najti." },
 { "VWA_ACCESS_DENIED_0",
 "EJQIF0009E: Navidezne spletne aplikacije ni bilo mogo\u010De pridobiti." },
  { "GET_VWA_FAILED_0",
 "EJQIF0010E: Navidezne spletne aplikacije ni bilo mogo\u010De pridobiti." },
 { "GET_CURRENT_USER_FAILED_0",
  "EJQIF0011E: Trenutnega uporabnika ni bilo mogo\u010De pridobiti." },
 { "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0012E: Primerka storitve VirtualWebApplicationManager ni bilo mogo\u010De izdelati. " },
 { "VWA_METHOD_NOT_SUPPORTED_0",
  "EJQIF0014E: Metoda HTTP, uporabljena za klicanje URL-ja, ni dovoljena." },
  { "EMPTY_CONTEXT_ROOT_0",
 "EJQIF0013E: URI nima kontekstnega korena." },
 { "URI_ACCESS_DENIED_0",
 "EJQIF0015E: Med dostopanjem do URI-ja je pri\u0161lo do napake." },
 { "APPL_CONTAINER_ACCESS_ERROR_A_0",
 "EJQIF0016E: Med dostopanjem do vsebnika aplikacij je pri\u0161lo do napake." },
 { "INVALID_ZONE_B_0",
 "EJQIF0017E: Razre\u0161evalnik podro\u010Dij ni uspel najti podro\u010Dja." },
  { "ZONE_RESOLVER_FAILED_0",
"EJQIF0018E: Med razre\u0161evanjem podro\u010Dja je pri\u0161lo do izjemnega stanja." },
  { "CREATE_REQUEST_URI_FAILED_0",
"EJQIF0019E: Med raz\u010Dlenjevanjem URI-ja je pri\u0161lo do izjemnega stanja." },
 { "ESTABLISH_SESSION_FAILED_0",
 "EJQIF0020E: Seje za navidezno spletno aplikacijo ni bilo mogo\u010De vzpostaviti." },
 { "PROXY_REQUEST_FAILED_A_0",
 "EJQIF0021E: Med klicanjem zahteve stre\u017Enika proxy je pri\u0161lo do izjemnega stanja." },
  { "PROXY_REQUEST_FAILED_B_0",
 "EJQIF0022E: Med klicanjem zahteve stre\u017Enika proxy je pri\u0161lo do izjemnega stanja zaradi napa\u010Dne konfiguracije." },
 { "PROXY_RESPONSE_FAILED_A_0",
 "EJQIF0023E: Med obdelovanjem odgovora je pri\u0161lo do izjemnega stanja." },
  { "PROXY_RESPONSE_FAILED_B_0",
 "EJQIF0024E: Med obdelovanjem odgovora je pri\u0161lo do izjemnega stanja zaradi napa\u010Dne konfiguracije." },
 { "SESSION_HANDLER_IMPL_NOT_FOUND_0",
"EJQIF0025E: Razreda nadzornika sej ni bilo mogo\u010De najti." },
 { "SESSION_HANDLER_INVALID_IMPL_0",
"EJQIF0026E: Razred nadzornika sej ni veljavna izvedba vmesnika SessionHandler." },
 { "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0027E: Primerka za razred nadzornika sej ni bilo mogo\u010De izdelati." },
 { "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
"EJQIF0028E: Primerka za razred nadzornika sej ni bilo mogo\u010De izdelati." },
  { "SESSION_HANDLER_FAILED_0",
 "EJQIF0029E: Nadzornik sej ni uspel." },
  { "ERROR_HANDLER_INVALID_IMPL_0",
 "EJQIF0030E: Razred nadzornika napak ni veljavna izvedba vmesnika ErrorHandler." },
 { "ERROR_HANDLER_IMPL_NOT_FOUND_0",
"EJQIF0031E: Razreda nadzornika napak ni bilo mogo\u010De najti." },
  { "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
"EJQIF0032E:  Primerka za razred nadzornika napak ni bilo mogo\u010De izdelati." },
 { "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0033E: Primerka za razred nadzornika napak ni bilo mogo\u010De izdelati." },
  { "ZONE_RESOLVER_INVALID_IMPL_0",
 "EJQIF0034E: Razre\u0161evalnik podro\u010Dij ni veljavna izvedba vmesnika ZoneResolver." },
 { "ZONE_RESOLVER_IMPL_NOT_FOUND_0",
"EJQIF0035E: Razreda razre\u0161evalnika podro\u010Dij ni bilo mogo\u010De najti." },
  { "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
"EJQIF0036E: Primerka za razred razre\u0161evalnika podro\u010Dij ni bilo mogo\u010De izdelati." },
  { "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0037E: Primerka za razred razre\u0161evalnika podro\u010Dij ni bilo mogo\u010De izdelati." },
{ "ERROR_HANDLER_FAILED_0",
 "EJQIF0038E: Med klicanjem nadzornika napak je pri\u0161lo do izjemnega stanja." },
  { "SEND_ERROR_FAILED_0",
 "EJQIF0039E: Med po\u0161iljanjem napake v odgovoru je pri\u0161lo do izjemnega stanja." },
  { "SPNEGO_AUTHENTICATION_FAILED_A_0",
 "EJQIF0040E: Med overjanjem SPNEGO je pri\u0161lo do izjemnega stanja." },
  { "HOST_NOT_FOUND_0",
 "EJQIF0041E: Informacij o gostitelju za URI {0} ni bilo mogo\u010De najti." },


};

/**
 * Called by ListResourceBundle the first time a key is resolved, after which lookups use the
 * cached map built from these pairs.
 */
public Object[][] getContents() {

// Returns the static table directly, so all instances share one array and no copy is made on each
// call.
return resources;

}

}
