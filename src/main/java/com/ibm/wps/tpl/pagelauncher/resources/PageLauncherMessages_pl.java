/*
 * Supplies Polish texts for the page launcher's error messages as a ListResourceBundle.
 * ResourceBundle.getBundle selects it for Polish locales through the _pl suffix and reads key and
 * message pairs from getContents.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * The class name and package must stay as they are, since getBundle builds the name it loads from
 * the base name and _pl.
 */
public class PageLauncherMessages_pl
    extends ListResourceBundle {


  /**
   * Rows are key then text. A key not found here is looked up in the parent bundle that getBundle
   * links in.
   */
  public Object[][] getContents() {
    // Returns the one static table without copying it.
    return resources;
  }


  //Error messages in the Polish language
  private static final Object[][] resources = {

      {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
          "EJPTG6000E: Podany identyfikator punktu rozszerzenia nie odwołuje się do węzła dynamicznego."},
      {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
          "EJPTG6001E: Nie można określić węzła dynamicznego wskazywanego przez identyfikator punktu rozszerzenia."},
      {"ERROR_SERVICE_INIT_EXCEPTION",
          "EJPTG6004E: Nie można zainicjować usługi."},
      {"ERROR_MODEL_EXCEPTION",
          "EJPTG6003E: System nie może uzyskać modelu treści."},
      {"ERROR_COULD_NOT_DELETE_PAGE",
          "EJPTG6006E: Nie można usunąć strony przejściowej."},
      {"ERROR_COULD_NOT_LAUNCH_PAGE",
          "EJPTG6005E: Nie można uruchomić strony przejściowej."},
      {"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
          "EJPTG6007E: Nie można określić, czy istnieje strona przejściowa."},
      {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
          "EJPTG6008E: Nie można określić uruchomionych stron dla podanej strony definicji strony."},
      {"ERROR_COULD_NOT_CALL_GET_PAGES",
          "EJPTG6009E: Nie można określić uruchomionych stron dla podanego punktu rozszerzenia."},
      {"ERROR_PARAMETER_NULL",
          "EJPTG6010E: Wywołano komendę z pustymi parametrami w miejscu, gdzie nie jest to dozwolone."},
      {"ERROR_PAGE_DOES_NOT_EXIST",
          "EJPTG6011E: Próbowano wyszukać stronę (zwykle określaną przez jej identyfikator obiektu), która nie istnieje."}

  };

}
