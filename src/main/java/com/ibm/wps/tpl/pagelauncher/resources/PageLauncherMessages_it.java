/*
 * Supplies Italian texts for the page launcher's error messages as a ListResourceBundle of key and
 * message pairs. ResourceBundle.getBundle selects this class for Italian locales and reads the
 * pairs through getContents.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by its base name plus the _it suffix, so renaming it or moving its
 * package stops Italian lookups.
 */
public class PageLauncherMessages_it
extends ListResourceBundle {


  /**
   * Each row is a key followed by its text. The keys must equal those in the other language
   * classes, and each text starts with its EJPTG message ID.
   */
  public Object[][] getContents() {
    // Hands back the one static table itself rather than a new array per call.
    return resources;
  }


    //Error messages in the Italian language
  private static final Object[][] resources = {

    {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
        "EJPTG6000E: L'ID del punto di estensione specificato non fa riferimento ad un nodo dinamico."},
    {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
        "EJPTG6001E: E' possibile determinare il nodo dinamico specificato dall'ID del punto di estensione."},
    {"ERROR_SERVICE_INIT_EXCEPTION",
        "EJPTG6004E: Il servizio non può essere inizializzato."},
    {"ERROR_MODEL_EXCEPTION",
        "EJPTG6003E: Il sistema non è in grado di ottenere un modello di contenuto."},
    {"ERROR_COULD_NOT_DELETE_PAGE",
        "EJPTG6006E: Impossibile eliminare la pagina transitoria."},
    {"ERROR_COULD_NOT_LAUNCH_PAGE",
        "EJPTG6005E: Impossibile avviare la pagina transitoria."},
    {"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
        "EJPTG6007E: Impossibile determinare l'esistenza della pagina transitoria."},
    {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
        "EJPTG6008E: Impossibile determinare la pagine avviate per la pagina di definizione fornita."},
    {"ERROR_COULD_NOT_CALL_GET_PAGES",
        "EJPTG6009E: Impossibile determinare la pagine avviate per il punto di estensione fornito."},
    {"ERROR_PARAMETER_NULL",
    	"EJPTG6010E: E' stato richiamato un comando con parametri non validi non consentiti."},
    {"ERROR_PAGE_DOES_NOT_EXIST",
		"EJPTG6011E: E' stato eseguito un tentativo di ricerca su una pagina (a cui, solitamente, si fa riferimento in base al relativo ID oggetto) che non esiste."}

 };

}
