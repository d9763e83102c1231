/*
 * Supplies the Romanian texts for the SSO error message keys, selected by getBundle from the _ro
 * suffix of the class name. Keys not present here fall through to the parent bundle.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_ro extends ListResourceBundle
{
  /**
   * Returns the static table unchanged. Its rows are loaded into the bundle's lookup map once, at
   * first use.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Romanian letters are written as Unicode escapes, so the file compiles the same under any
   * source encoding. Several texts keep product terms such as CallbackHandler and SSM Request
   * Information untranslated. Keys ending in _1 take one {0} argument.
   */
  private static final Object[][] resources =
  {
    {"CLASS_NOT_FOUND_0", "EJPSE0010E: Nu s-a putut g\u0103si clasa SiteMinderSessionIdPrincipal sau SiteMinderSessionID"},
    {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: Nu se poate plasa \"{0}\" \u00een setarea principal\u0103."},
    {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Nu s-a putut \u00eenl\u0103tura SiteMinder Session, SessionSpec sau Session din setul de Principale."},
    {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: A ap\u0103rut o eroare la ad\u0103ugarea SSM Request Information la starea partajat\u0103."},
    {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: A ap\u0103rut o eroare la ad\u0103ugarea WebSeal Request Information la starea partajat\u0103."},
    {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: A ap\u0103rut o eroare la execu\u0163ia Callback Handler."},
    {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: A ap\u0103rut o eroare la \u00eenl\u0103turarea SSM Callback din starea partajat\u0103."},
    {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: A ap\u0103rut o eroare la \u00eenl\u0103turarea WebSeal Callback din starea partajat\u0103."},
    {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: Nu s-a putut extrage SSM Request Information de la CallbackHandler."},
    {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: Nu s-a putut extrage WebSeal Request Information de la CallbackHandler:"},
    {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Nu s-a putut g\u0103si utilizatorul \"{0}\""}
  };
}
