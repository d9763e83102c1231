/*
 * Supplies Norwegian texts for the page launcher's error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks it for locales with language code no and reads the key and
 * message pairs through getContents.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class only by its base name plus _no within this package, so both must be
 * kept.
 */
public class PageLauncherMessages_no
    extends ListResourceBundle {


  /**
   * Every row is a key followed by its text, which begins with the EJPTG message ID shared across
   * languages.
   */
  public Object[][] getContents() {
    // Hands out the same static array on every call.
    return resources;
  }


  //Error messages in the Norwegian language
  private static final Object[][] resources = {

      {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
          "EJPTG6000E: Den oppgitte utvidelsespunkt-IDen refererer ikke til en dynamisk node."},
      {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
          "EJPTG6001E: Den dynamiske noden som er oppgitt av utvidelsespunkt-IDen, kunne ikke fastsettes."},
      {"ERROR_SERVICE_INIT_EXCEPTION",
          "EJPTG6004E: Tjenesten kunne ikke klargjøres."},
      {"ERROR_MODEL_EXCEPTION",
          "EJPTG6003E: Systemet kunne ikke hente innholdsmodell."},
      {"ERROR_COULD_NOT_DELETE_PAGE",
          "EJPTG6006E: Den midlertidige siden kunne ikke slettes."},
      {"ERROR_COULD_NOT_LAUNCH_PAGE",
          "EJPTG6005E: Den midlertidige siden kunne ikke startes."},
      {"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
          "EJPTG6007E: Kunne ikke kontrollere om den midlertidige siden finnes."},
      {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
          "EJPTG6008E: De startede sidene for den gitte sidedefinisjonssiden kunne ikke bestemmes."},
      {"ERROR_COULD_NOT_CALL_GET_PAGES",
          "EJPTG6009E: Sidene som ble startet for det angitte utvidelsespunktet, kunne ikke fastsettes."},
      {"ERROR_PARAMETER_NULL",
          "EJPTG6010E: En kommando med nullparametere er brukt. Dette er ikke tillatt."},
      {"ERROR_PAGE_DOES_NOT_EXIST",
          "EJPTG6011E: Noen har forsøkt å søke på en side (vanligvis referert til av objekt-ID) som ikke finnes."}

  };

}
