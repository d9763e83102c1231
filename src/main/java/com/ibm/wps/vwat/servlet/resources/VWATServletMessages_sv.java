/*
 * Provides the Swedish message texts for the servlet's error keys through the ListResourceBundle
 * mechanism. ResourceBundle.getBundle selects this class when the requested locale is Swedish. It
 * reads the key and message pairs once via getContents and serves later getString calls from its
 * cached lookup map. Each message keeps the EJQIF code used for the same key in the other language
 * bundles, so only the text after the code is translated.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Found by name: the base bundle name followed by "_sv". The package and class name must stay in
 * step with the name passed to ResourceBundle.getBundle.
 */
public class VWATServletMessages_sv extends ListResourceBundle {


  /**
   * Two-element rows of key then message. A null in either position makes ListResourceBundle throw
   * NullPointerException when it builds its lookup map. HOST_NOT_FOUND_0 expects one argument for
   * its {0} slot when passed through MessageFormat. Its text includes the word URI just before the
   * slot, so a caller supplying the URI gets it in that position.
   */
  private final static Object [][] resources = {

  {"SERVLET_INIT_0",
  "EJQIF0001E: Det gick inte att initiera omv\u00E4nd proxyservlet."},
  { "VWA_MANAGER_SERVICE_INIT_FAILED_0",
 "EJQIF0002E: Det gick inte att initiera tj\u00E4nsten VirtualWebApplicationManager." },
  { "PUMA_ADMIN_HOME_NAME_INVALID_0",
 "EJQIF0003E: Ogiltigt namn angavs f\u00F6r Puma Admin Home." },
  { "PUMA_ADMIN_HOME_NOT_FOUND_0",
 "EJQIF0004E: Det g\u00E5r inte att hitta Puma Admin Home." },
  { "CONTAINER_SETTINGS_NOT_FOUND_0",
 "EJQIF0005E: Det g\u00E5r inte att hitta beh\u00E5llarinst\u00E4llningar." },
 { "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
  "EJQIF0006E: Beh\u00F6righet nekades f\u00F6r l\u00E4sning av beh\u00E5llarinst\u00E4llningar." },
 { "VWA_INACTIVE_0",
 "EJQIF0007E: Det virtuella webbprogrammet \u00E4r inte aktivt." },
  { "UNKNOWN_CONTEXT_ROOT_0",
 "EJQIF0008E: Det gick inte att hitta det virtuella webbprogrammet." },
 { "VWA_ACCESS_DENIED_0",
 "EJQIF0009E: Det gick inte att h\u00E4mta det virtuella webbprogrammet." },
  { "GET_VWA_FAILED_0",
 "EJQIF0010E: Det gick inte att h\u00E4mta det virtuella webbprogrammet." },
 { "GET_CURRENT_USER_FAILED_0",
  "EJQIF0011E: Det gick inte att h\u00E4mta den aktuella anv\u00E4ndaren." },
 { "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0012E: Det gick inte att instantiera tj\u00E4nsten VirtualWebApplicationManager " },
 { "VWA_METHOD_NOT_SUPPORTED_0",
  "EJQIF0014E: Den HTTP-metod som anv\u00E4nds f\u00F6r URL-anrop \u00E4r inte till\u00E5ten." },
  { "EMPTY_CONTEXT_ROOT_0",
 "EJQIF0013E: URI har inte kontextroten." },
 { "URI_ACCESS_DENIED_0",
 "EJQIF0015E: Ett fel intr\u00E4ffade vid \u00E5tkomst av URIn." },
 { "APPL_CONTAINER_ACCESS_ERROR_A_0",
 "EJQIF0016E: Ett fel intr\u00E4ffade vid \u00E5tkomst programbeh\u00E5llaren." },
 { "INVALID_ZONE_B_0",
 "EJQIF0017E: Zonl\u00F6saren kunde inte hitta zonen." },
  { "ZONE_RESOLVER_FAILED_0",
"EJQIF0018E: Ett undantag intr\u00E4ffade under l\u00F6sning av zonen." },
  { "CREATE_REQUEST_URI_FAILED_0",
"EJQIF0019E: Ett undantag intr\u00E4ffade under tolkning av URIn." },
 { "ESTABLISH_SESSION_FAILED_0",
 "EJQIF0020E: Det gick inte att uppr\u00E4tta en session f\u00F6r det virtuella webbprogrammet." },
 { "PROXY_REQUEST_FAILED_A_0",
 "EJQIF0021E: Ett undantag intr\u00E4ffade under anrop av proxybeg\u00E4ran." },
  { "PROXY_REQUEST_FAILED_B_0",
 "EJQIF0022E: Ett undantag intr\u00E4ffade under anrop av proxybeg\u00E4ran p\u00E5 grund av felaktig konfiguration." },
 { "PROXY_RESPONSE_FAILED_A_0",
 "EJQIF0023E: Ett undantag intr\u00E4ffade under bearbetning av svaret." },
  { "PROXY_RESPONSE_FAILED_B_0",
 "EJQIF0024E: Ett undantag intr\u00E4ffade under bearbetning av svaret p\u00E5 grund av felaktig konfiguration." },
 { "SESSION_HANDLER_IMPL_NOT_FOUND_0",
"EJQIF0025E: Det gick inte att hitta sessionshanterarklassen." },
 { "SESSION_HANDLER_INVALID_IMPL_0",
"EJQIF0026E: Sessionshanterarklassen \u00E4r inte en giltig implementering av  SessionHandler-gr\u00E4nssnittet." },
 { "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0027E: Det gick inte att instantiera sessionshanterarklassen." },
 { "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
"EJQIF0028E: Det gick inte att instantiera sessionshanterarklassen." },
  { "SESSION_HANDLER_FAILED_0",
 "EJQIF0029E: Sessionshanteraren misslyckades." },
  { "ERROR_HANDLER_INVALID_IMPL_0",
 "EJQIF0030E: En felhanterarklass \u00E4r inte en giltig implementering av ErrorHandler-gr\u00E4nssnittet." },
 { "ERROR_HANDLER_IMPL_NOT_FOUND_0",
"EJQIF0031E: Det gick inte att hitta felhanterarklassen." },
  { "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
"EJQIF0032E:  Det gick inte att instantiera felhanterarklassen." },
 { "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0033E: Det gick inte att instantiera felhanterarklassen." },
  { "ZONE_RESOLVER_INVALID_IMPL_0",
 "EJQIF0034E: Zonl\u00F6sare \u00E4r inte en giltig implementering av ZoneResolver-gr\u00E4nssnittet." },
 { "ZONE_RESOLVER_IMPL_NOT_FOUND_0",
"EJQIF0035E: Zonl\u00F6sarklassen hittades inte." },
  { "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
"EJQIF0036E: Det gick inte att instantiera zonl\u00F6sarklassen." },
  { "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
"EJQIF0037E: Det gick inte att instantiera zonl\u00F6sarklassen." },
{ "ERROR_HANDLER_FAILED_0",
 "EJQIF0038E: Ett undantag intr\u00E4ffade vid anrop av felhanteraren." },
  { "SEND_ERROR_FAILED_0",
 "EJQIF0039E: Ett undantag intr\u00E4ffade vid s\u00E4ndning av ett fel i svaret." },
  { "SPNEGO_AUTHENTICATION_FAILED_A_0",
 "EJQIF0040E: Ett undantag intr\u00E4ffade under SPNEGO-autentisering." },
  { "HOST_NOT_FOUND_0",
 "EJQIF0041E: Det gick inte att hitta v\u00E4rdinformationen f\u00F6r URI {0}." },


};

/**
 * Invoked once by ListResourceBundle to fill its lookup table; subsequent key lookups do not call
 * it again.
 */
public Object[][] getContents() {

// Gives out the single shared static array, not a fresh copy, so changes to its rows would be
// visible to any bundle that loads afterwards.
return resources;

}

}
