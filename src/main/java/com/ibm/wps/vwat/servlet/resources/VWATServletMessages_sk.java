/*
 * Supplies the Slovak texts for the reverse proxy servlet's error messages as a Java
 * ListResourceBundle. Each entry pairs a constant key with a string that starts with its own EJQIF
 * message code and severity letter, followed by the translated text. ResourceBundle.getBundle
 * picks this class when the requested locale is Slovak. It then calls getContents once and builds
 * its lookup table from the pairs. Keys not listed here are looked up in the parent bundle of the
 * chain, if there is one.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * The class name is the base bundle name plus the locale suffix "_sk", and ResourceBundle finds it
 * by that name alone. Renaming the class or moving it to another package stops it from being found
 * for Slovak, so lookups silently fall back to a parent bundle.
 */
public class VWATServletMessages_sk extends ListResourceBundle {


  /**
   * Each row holds exactly two elements, a String key and its message, and ListResourceBundle
   * throws NullPointerException if either is null. Rows are not in code order (0014 and 0015 come
   * before 0013), which is harmless because lookup is by key. Two rows with the same key would let
   * the later one win. HOST_NOT_FOUND_0 is the only pattern with a {0} placeholder. If it is
   * formatted with java.text.MessageFormat and the argument "/app", "/app" appears where {0}
   * stands. None of the texts contain single quotes, which MessageFormat would otherwise treat as
   * escape characters.
   */
  private final static Object [][] resources = {

  {"SERVLET_INIT_0",
  "EJQIF0001E: Zlyhalo inicializovanie servletu reverzn\u00E9ho proxy."},
  { "VWA_MANAGER_SERVICE_INIT_FAILED_0",
 "EJQIF0002E: Zlyhalo inicializovanie slu\u017Eby mana\u017E\u00E9ra virtu\u00E1lnych webov\u00FDch aplik\u00E1ci\u00ED." },
  { "PUMA_ADMIN_HOME_NAME_INVALID_0",
 "EJQIF0003E: Je zadan\u00FD neplatn\u00FD n\u00E1zov Puma Admin Home." },
  { "PUMA_ADMIN_HOME_NOT_FOUND_0",
 "EJQIF0004E: Nena\u0161lo sa Puma Admin Home." },
  { "CONTAINER_SETTINGS_NOT_FOUND_0",
 "EJQIF0005E: Nena\u0161li sa nastavenia kontajnera." },
 { "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
  "EJQIF0006E: Zak\u00E1zan\u00E9 opr\u00E1vnenie na \u010D\u00EDtanie nastaven\u00ED kontajnera." },
 { "VWA_INACTIVE_0",
 "EJQIF0007E: Virtu\u00E1lna webov\u00E1 aplik\u00E1cia nie je akt\u00EDvna." },
  { "UNKNOWN_CONTEXT_ROOT_0",
 "EJQIF0008E: Nena\u0161la sa virtu\u00E1lna webov\u00E1 aplik\u00E1cia." },
 { "VWA_ACCESS_DENIED_0",
 "EJQIF0009E: Zlyhalo z\u00EDskavanie virtu\u00E1lnej webovej aplik\u00E1cie." },
  { "GET_VWA_FAILED_0",
 "EJQIF0010E: Zlyhalo z\u00EDskavanie virtu\u00E1lnej webovej aplik\u00E1cie." },
 { "GET_CURRENT_USER_FAILED_0",
  "EJQIF0011E: Zlyhalo z\u00EDskavanie aktu\u00E1lneho u\u017E\u00EDvate\u013Ea." },
 { "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0012E: Zlyhalo vytv\u00E1ranie in\u0161tancie slu\u017Eby VirtualWebApplicationManager " },
 { "VWA_METHOD_NOT_SUPPORTED_0",
  "EJQIF0014E: Met\u00F3da HTTP pou\u017Eit\u00E1 na zavolanie adresy URL nie je povolen\u00E1." },
 { "URI_ACCESS_DENIED_0",
 "EJQIF0015E: Nastala chyba pri pristupovan\u00ED k identifik\u00E1toru URI." },
  { "EMPTY_CONTEXT_ROOT_0",
 "EJQIF0013E: Identifik\u00E1tor URI nem\u00E1 kore\u0148 kontextu." },
 { "APPL_CONTAINER_ACCESS_ERROR_A_0",
 "EJQIF0016E: Nastala chyba po\u010Das sprac\u00FAvania kontajnera aplik\u00E1cie." },
 { "INVALID_ZONE_B_0",
 "EJQIF0017E: Preklada\u010D z\u00F3ny nena\u0161iel z\u00F3nu." },
  { "ZONE_RESOLVER_FAILED_0",
"EJQIF0018E: Do\u0161lo k v\u00FDnimke po\u010Das prekladania z\u00F3ny." },
  { "CREATE_REQUEST_URI_FAILED_0",
"EJQIF0019E: Do\u0161lo k v\u00FDnimke po\u010Das analyzovania identifik\u00E1tora URI." },
 { "ESTABLISH_SESSION_FAILED_0",
 "EJQIF0020E: Zlyhalo vytv\u00E1ranie rel\u00E1cie pre virtu\u00E1lnu webov\u00FA aplik\u00E1ciu." },
 { "PROXY_REQUEST_FAILED_A_0",
 "EJQIF0021E: Do\u0161lo k v\u00FDnimke po\u010Das volania po\u017Eiadavky o proxy." },
  { "PROXY_REQUEST_FAILED_B_0",
 "EJQIF0022E: Do\u0161lo k v\u00FDnimke po\u010Das volania po\u017Eiadavky o proxy v d\u00F4sledku nespr\u00E1vnej konfigur\u00E1cie." },
 { "PROXY_RESPONSE_FAILED_A_0",
 "EJQIF0023E: Nastala v\u00FDnimka po\u010Das sprac\u00favania odpovede." },
  { "PROXY_RESPONSE_FAILED_B_0",
 "EJQIF0024E: Do\u0161lo k v\u00FDnimke po\u010Das sprac\u00favania odpovede v d\u00F4sledku nespr\u00E1vnej konfigur\u00E1cie." },
 { "SESSION_HANDLER_IMPL_NOT_FOUND_0",
"EJQIF0025E: Nena\u0161la sa trieda obslu\u017Een\u00E9ho programu rel\u00E1cie." },
 { "SESSION_HANDLER_INVALID_IMPL_0",
"EJQIF0026E: Trieda obslu\u017Een\u00E9ho programu rel\u00E1cie nie je platnou implement\u00E1ciou rozhrania SessionHandler." },
 { "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0027E: Zlyhalo vytv\u00E1ranie in\u0161tancie triedy obslu\u017Een\u00E9ho programu rel\u00E1cie." },
 { "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
"EJQIF0028E: Zlyhalo vytv\u00E1ranie in\u0161tancie triedy obslu\u017Een\u00E9ho programu rel\u00E1cie." },
  { "SESSION_HANDLER_FAILED_0",
 "EJQIF0029E: Zlyhal obslu\u017En\u00FD program rel\u00E1cie." },
  { "ERROR_HANDLER_INVALID_IMPL_0",
 "EJQIF0030E: Trieda obslu\u017Een\u00E9ho programu ch\u00FDb nie je platnou implement\u00E1ciou rozhrania ErrorHandler." },
 { "ERROR_HANDLER_IMPL_NOT_FOUND_0",
"EJQIF0031E: Nena\u0161la sa trieda obslu\u017Een\u00E9ho programu ch\u00FDb." },
  { "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
"EJQIF0032E:  Zlyhalo vytv\u00E1ranie in\u0161tancie triedy obslu\u017Een\u00E9ho programu ch\u00FDb." },
 { "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0033E: Zlyhalo vytv\u00E1ranie in\u0161tancie triedy obslu\u017Een\u00E9ho programu ch\u00FDb." },
  { "ZONE_RESOLVER_INVALID_IMPL_0",
 "EJQIF0034E: Preklada\u010D z\u00F3ny nie je platnou implement\u00E1ciou rozhrania ZoneResolver." },
 { "ZONE_RESOLVER_IMPL_NOT_FOUND_0",
"EJQIF0035E: Nena\u0161la sa trieda preklada\u010Da z\u00F3ny." },
  { "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
"EJQIF0036E: Zlyhalo vytv\u00E1ranie in\u0161tancie triedy preklada\u010Da z\u00F3ny." },
  { "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0037E: Zlyhalo vytv\u00E1ranie in\u0161tancie triedy preklada\u010Da z\u00F3ny." },
{ "ERROR_HANDLER_FAILED_0",
 "EJQIF0038E: Do\u0161lo k v\u00FDnimke po\u010Das volania obslu\u017Een\u00E9ho programu ch\u00FDb." },
  { "SEND_ERROR_FAILED_0",
 "EJQIF0039E: Do\u0161lo k v\u00FDnimke po\u010Das posielania chyby v odpovedi." },
  { "SPNEGO_AUTHENTICATION_FAILED_A_0",
 "EJQIF0040E: Do\u0161lo k v\u00FDnimke po\u010Das vykon\u00E1vania autentifik\u00E1cie SPNEGO." },
  { "HOST_NOT_FOUND_0",
 "EJQIF0041E: Nena\u0161li sa inform\u00E1cie o hostite\u013Eovi pre identifik\u00E1tor {0}." },


};

/**
 * ListResourceBundle calls this the first time a key is looked up and caches the result in its own
 * map, so it is not called again for each message.
 */
public Object[][] getContents() {

// Hands back the shared static array itself rather than a copy. Editing the rows at run time would
// therefore affect every bundle instance that has not yet loaded its lookup table.
return resources;

}

}
