/*
 * Supplies the Swedish texts for the SSO error message keys as a ListResourceBundle, which
 * getBundle picks by the _sv suffix. Missing keys are taken from the parent bundle.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_sv extends ListResourceBundle
{
  /**
   * Returns the shared static array directly. Its rows become the bundle's lookup map on first
   * use.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Unlike the other locale files here, these texts use raw non-ASCII letters instead of Unicode
   * escapes. The compiler must therefore read this file with the encoding it was saved in, or
   * those letters come out wrong. Keys ending in _1 take one {0} argument.
   */
  private static final Object[][] resources =
  {
    {"CLASS_NOT_FOUND_0", "EJPSE0010E: Klassen SiteMinderSessionIdPrincipal eller SiteMinderSessionID hittades inte"},
    {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: Kunde inte placera \"{0}\" i principaluppsättningen."},
    {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: SiteMinder Session ID, SessionSpec eller Session kunde inte tas bort från principaluppsättningen."},
    {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: Ett fel inträffade när SSM Request Information lades till i delat tillstånd."},
    {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: Ett fel inträffade när WebSeal Request Information lades till i delat tillstånd."},
    {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Ett fel inträffade när Callback Handler kördes."},
    {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: Ett fel inträffade när SSM Callback togs bort från delat tillstånd."},
    {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: Ett fel inträffade när WebSeal Callback togs bort från delat tillstånd."},
    {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: SSM Request Information kunde inte hämtas från CallbackHandler."},
    {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: Information om WebSeal-begäran kunde inte hämtas från CallbackHandler:"},
    {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Hittade inte användaren \"{0}\""}
  };
}
