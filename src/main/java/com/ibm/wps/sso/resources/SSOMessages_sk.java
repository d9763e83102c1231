/*
 * Supplies the Slovak texts for the SSO error message keys as a ListResourceBundle, which
 * getBundle selects by the _sk suffix. Lookups read a key map built from getContents on first use.
 * Any key absent here is answered by the parent bundle.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_sk extends ListResourceBundle
{
  /**
   * Returns the shared static array, not a copy, so every instance of this bundle sees the same
   * rows.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Each row pairs a key with its text, and a null in either slot makes the map build throw
   * NullPointerException. Keys ending in _1 carry one {0} slot. For example, if
   * USER_COULD_NOT_FOUND_1 is formatted with the argument jdoe, the text ends with jdoe in double
   * quotes.
   */
  private static final Object[][] resources =
  {
    {"CLASS_NOT_FOUND_0", "EJPSE0010E: Nie je mo\u017En\u00E9 n\u00E1js\u0165 triedu SiteMinderSessionIdPrincipal alebo SiteMinderSessionID"},
    {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: Nie je mo\u017En\u00E9 umiestni\u0165 \"{0}\" do sady princip\u00E1lu."},
    {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Nebolo mo\u017En\u00E9 odstr\u00E1ni\u0165 SiteMinder Session ID, SessionSpec alebo Session z mno\u017Einy princip\u00E1lov."},
    {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: Nastala chyba pri prid\u00E1van\u00ED inform\u00E1ci\u00ED o po\u017Eiadavke SSM do zdie\u013Ean\u00E9ho stavu."},
    {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: Nastala chyba pri prid\u00E1van\u00ED inform\u00E1ci\u00ED po\u017Eiadavky WebSeal do zdie\u013Ean\u00E9ho stavu."},
    {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Nastala chyba pri sp\u00FA\u0161\u0165an\u00ED modulu CallbackHandler."},
    {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: Nastala chyba pri odstra\u0148ovan\u00ED sp\u00E4tn\u00E9ho volania SSM zo zdie\u013Ean\u00E9ho stavu."},
    {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: Nastala chyba pri odstra\u0148ovan\u00ED sp\u00E4tn\u00E9ho volania WebSeal zo zdie\u013Ean\u00E9ho stavu."},
    {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: Nie je mo\u017En\u00E9 z\u00EDska\u0165 inform\u00E1cie o po\u017Eiadavke SSM z modulu CallbackHandler."},
    {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: Nie je mo\u017En\u00E9 z\u00EDska\u0165 inform\u00E1cie po\u017Eiadavky WebSeal z modulu CallbackHandler:"},
    {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Nie je mo\u017En\u00E9 n\u00E1js\u0165 u\u017E\u00EDvate\u013Ea \"{0}\""}
  };
}
