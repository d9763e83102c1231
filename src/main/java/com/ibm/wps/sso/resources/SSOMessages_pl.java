/*
 * Supplies the Polish texts for eleven SSO error message keys through the standard
 * ListResourceBundle lookup. ResourceBundle.getBundle finds this class by the _pl suffix on the
 * bundle base name. It calls getContents once to fill its key table and hands any key absent here
 * to the parent bundle.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_pl extends ListResourceBundle
{
  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle turns its rows into a
   * lookup map the first time a key is requested, not on each call.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Each row pairs a key with its text, and a null in either slot makes the map build throw
   * NullPointerException. Keys ending in _1 hold one {0} argument and keys ending in _0 hold none.
   * Each text starts with the same code prefix that the other locale files use for that key.
   */
  private static final Object[][] resources =
    {
      {"CLASS_NOT_FOUND_0", "EJPSE0010E: Nie mo\u017cna znale\u017a\u0107 klasy SiteMinderSessionIdPrincipal lub SiteMinderSessionID"},
      {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: Nie mo\u017cna umie\u015bci\u0107 elementu {0} w zestawie element\u00f3w g\u0142\u00f3wnych."},
      {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Nie mo\u017cna usun\u0105\u0107 obiektu SiteMinder Session ID, SessionSpec lub Session z zestawu element\u00f3w g\u0142\u00f3wnych."},
      {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas dodawania danych \u017c\u0105dania SSM do stanu wsp\u00f3\u0142u\u017cytkowania."},
      {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas dodawania danych \u017c\u0105dania WebSeal do stanu wsp\u00f3\u0142u\u017cytkowania."},
      {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas wykonywania procedury obs\u0142ugi wywo\u0142ania zwrotnego."},
      {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas usuwania wywo\u0142ania zwrotnego SSM ze stanu wsp\u00f3\u0142u\u017cytkowania."},
      {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas usuwania wywo\u0142ania zwrotnego WebSeal ze stanu wsp\u00f3\u0142u\u017cytkowania."},
      {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: Nie mo\u017cna pobra\u0107 danych \u017c\u0105dania SSM z obiektu CallbackHandler."},
      {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: Nie mo\u017cna pobra\u0107 danych \u017c\u0105dania WebSeal z obiektu CallbackHandler:"},
      {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Nie mo\u017cna znale\u017a\u0107 u\u017cytkownika {0}"}
    };
}
