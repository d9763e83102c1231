/*
 * Supplies Dutch texts for the page launcher's error messages as a ListResourceBundle.
 * ResourceBundle.getBundle chooses it for Dutch locales by the _nl suffix and reads its key and
 * message pairs through getContents.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * The _nl suffix on this class name must match the language code that getBundle derives from the
 * requested locale.
 */
public class PageLauncherMessages_nl
    extends ListResourceBundle {


  /**
   * Each row holds a key and its Dutch text. Keys must be spelled exactly as in the other language
   * classes, or callers fall back to the parent bundle's text.
   */
  public Object[][] getContents() {
    // Returns the shared static table directly.
    return resources;
  }


  //Error messages in the Dutch language
  private static final Object[][] resources = {

      {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
          "EJPTG6000E: Het opgegeven extensiepunt-ID verwijst niet naar een dynamisch knooppunt."},
      {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
          "EJPTG6001E: Het dynamische knooppunt dat wordt aangegeven door het extensiepunt-ID kan niet worden vastgesteld."},
      {"ERROR_SERVICE_INIT_EXCEPTION",
          "EJPTG6004E: De service kan niet worden geïnitialiseerd."},
      {"ERROR_MODEL_EXCEPTION",
          "EJPTG6003E: Het systeem kan het contentmodel niet ophalen."},
      {"ERROR_COULD_NOT_DELETE_PAGE",
          "EJPTG6006E: De tijdelijke pagina kan niet worden gewist."},
      {"ERROR_COULD_NOT_LAUNCH_PAGE",
          "EJPTG6005E: De tijdelijk pagina kan niet worden gestart."},
      {"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
          "EJPTG6007E: Er kan niet worden vastgesteld of de tijdelijke pagina bestaat."},
      {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
          "EJPTG6008E: De pagina's die voor de paginadefinitie zijn gestart, kunnen niet worden vastgesteld."},
      {"ERROR_COULD_NOT_CALL_GET_PAGES",
          "EJPTG6009E: De pagina's die voor het extensiepunt zijn gestart, kunnen niet worden vastgesteld."},
      {"ERROR_PARAMETER_NULL",
          "EJPTG6010E: Er is een opdracht opgeroepen waarbij null-parameters niet zijn toegestaan."},
      {"ERROR_PAGE_DOES_NOT_EXIST",
          "EJPTG6011E: Er is geprobeerd om een pagina op te zoeken (meestal aan de hand van een object-ID) die niet bestaat."}

  };

}
