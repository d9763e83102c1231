/*
 * Supplies the Slovenian texts for the SSO error message keys, chosen by getBundle through the _sl
 * suffix. Missing keys are resolved from the parent bundle.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_sl extends ListResourceBundle
{
  /**
   * Returns the static table itself. ListResourceBundle builds its lookup map from these rows
   * once, when a key is first requested.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Keys must match the other locale files exactly. The two keys ending in _1 each take one {0}
   * argument inside escaped double quotes, and for COULD_NOT_PLACE_IN_PRINCIPAL_SET_1 that
   * argument opens the sentence.
   */
  private static final Object[][] resources =
  {
    {"CLASS_NOT_FOUND_0", "EJPSE0010E: Ni mogo\u010De najti razreda SiteMinderSessionIdPrincipal ali SiteMinderSessionID"},
    {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: \"{0}\" ni mogo\u010De postaviti v niz principalov."},
    {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Iz niza principalov ni mogo\u010De odstraniti SiteMinder Session ID, SessionSpec ali Session."},
    {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: Napaka med dodajanjem informacij zahteve SSM v stanje skupne rabe."},
    {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: Napaka med dodajanjem informacij zahteve WebSeal v stanje skupne rabe."},
    {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Napaka med izvajanjem nadzornika povratnih klicev."},
    {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: Napaka med odstranjevanjem povratnega klica SSM iz stanja skupne rabe."},
    {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: Napaka med odstranjevanjem povratnega klica WebSeal iz stanja skupne rabe."},
    {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: Iz CallbackHandler ni mogo\u010De pridobiti informacij zahteve SSM."},
    {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: Iz CallbackHandler ni mogo\u010De priklicati informacij zahteve WebSeal:"},
    {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Ne najdem uporabnika \"{0}\""}
  };
}
