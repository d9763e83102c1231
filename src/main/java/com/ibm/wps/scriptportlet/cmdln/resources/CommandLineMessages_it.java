/*
 * Supplies the Italian text of the command-line tool's error and warning messages as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle picks for an Italian locale from
 * the _it suffix on the class name. The bundle is a fixed table of key/message pairs. getContents
 * hands the static table to ListResourceBundle, which reads it into its own lookup map the first
 * time a key is asked for and answers later getString or getObject calls from that map. A key that
 * is not in the table falls through to the parent bundle chain. Each message opens with a code
 * such as EJPRC0001E, and the last number in each key is how many {n} arguments its text takes.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle finds this class by package and name, so keep the _it suffix and this package;
 * renaming or moving the class stops getBundle from finding it for Italian locales.
 */
public class CommandLineMessages_it extends ListResourceBundle {

  /**
   * Returns the static array itself, not a copy, so every instance of this class serves the same
   * pairs.
   */
  @Override
  public Object[][] getContents() {
	  // ListResourceBundle throws NullPointerException when it builds its map if any key or value
	  // is null. If a key appeared twice, the later row would replace the earlier one.
	  return resources;
  }

  /**
   * Each row is {key, message}. ERROR_ keys carry codes ending in E and WARN keys carry codes
   * ending in W, and each key has the same code as in CommandLineMessages_iw. For example,
   * ERROR_CMDLN_CONFLICTING_ARGS_3 formatted with a, b and c reads "... solo uno di a, b o c." The
   * doubled apostrophe in L''opzione follows MessageFormat quoting, where one quote mark in a
   * pattern with arguments starts quoted text.
   */
  private static final Object[][] resources = {
    {"ERROR_CMDLN_AUTHN_FAILURE_0",
     "EJPRC0001E: Invio dell'applicazione non riuscito a causa " +
     "di un errore di autenticazione."},
    {"ERROR_CMDLN_AUTHN_HANDLER_1",
        "EJPRC0017E: Non è stato possibile creare il gestore autenticazione {0} specificato."},
    {"ERROR_CMDLN_BAD_CONFIG_1",
        "EJPRC0005E: Comando non riuscito con uno o più errori di configurazione.  " +
                 "Consultare il log per i dettagli: ({0})."},
    {"ERROR_CMDLN_BODY_INVALID_JSON_0",
            "EJPRC0029E: Il contenuto del corpo non è un JSON valido."},
    {"ERROR_CMDLN_CLIENT_PROVIDER_0",
        "EJPRC0018E: Non è stato possibile creare il provider client scelto."},
        {"ERROR_CMDLN_CMD_FAILED_0",
                "EJPRC0006E: Comando non riuscito con un'eccezione."},
    {"ERROR_CMDLN_CMD_FAILED_1",
        "EJPRC0004E: Comando non riuscito con uno o più errori.  " +
          "Consultare il log per i dettagli: ({0})."},
    {"ERROR_CMDLN_CMD_FAILED_LOG_0",
            "EJPRC0007E: Comando non riuscito con un'eccezione.  " +
                     "Per ulteriori informazioni descrittive sull'errore, consultare il file sp-cmdln.log."},
    {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1",
        "EJPRC0009E: Il valore di configurazione {0} deve essere un array di stringhe."},
    {"ERROR_CMDLN_CONFIG_BOOLEAN_1",
        "EJPRC0010E: Il valore di configurazione {0} deve essere un valore booleano."},
    {"ERROR_CMDLN_CONFIG_EXISTS_0",
            "EJPRC0016E: File di configurazione esiste e la sovrascrittura non è consentita."},
    {"ERROR_CMDLN_CONFIG_INTEGER_1",
            "EJPRC0011E: Il valore di configurazione {0} deve essere un valore intero."},
    {"ERROR_CMDLN_CONFIG_JSON_1",
            "EJPRC0012E: Il valore di configurazione {0} deve essere un oggetto JSON."},
    {"ERROR_CMDLN_CONFIG_STRING_1",
                "EJPRC0013E: Il valore di configurazione {0} deve essere una stringa."},
    {"ERROR_CMDLN_CONFIG_URL_1",
        "EJPRC0014E: Il valore di configurazione {0} deve essere un URL."},
    {"ERROR_CMDLN_CONFLICTING_ARGS_3",
        "EJPRC0036E: Quando si invia il contenuto è possibile " +
            "specificare solo uno di {0}, {1} o {2}."},
    {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1",
        "EJPRC0039E: Errore durante il caricamento del file di configurazione {0}"},   
    {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0",
            "EJPRC0025E: Eccezione durante la registrazione del contenuto archivio.  " +
                 "L'elenco dei file estratti potrebbe non essere preciso."},
    {"ERROR_CMDLN_LIST_FAILED_0",
        "EJPRC0021E: Elenco oggetti non riuscito con uno o più errori."},
    {"ERROR_CMDLN_LIST_FAILED_BODY_0",
        "EJPRC0022E: Elenco oggetti non riuscito.  " +
           "Non è stato ricevuto il contenuto corpo previsto."},
    {"ERROR_CMDLN_LIST_TYPE_2",
        "EJPRC0020E: Il tipo di oggetto elenco deve essere {0} o {1}."},
    {"ERROR_CMDLN_LOG_INIT_FAILED_0",
        "EJPRC0026E: Inizializzazione del file di log non riuscita.  " +
            "Registrazione su errore standard."},
    {"ERROR_CMDLN_MALFORMED_COMMAND_1",
        "EJPRC0002E: Formato comando errato: {0}"},
    {"ERROR_CMDLN_MISSING_ARG_2",
        "EJPRC0037E: Quando si invia il contenuto {0} deve essere utilizzato in combinazione con {1}."},
    {"ERROR_CMDLN_MISSING_ARG_3",
        "EJPRC0035E: Quando si invia il contenuto deve essere " +
          "specificato uno di {0}, {1} o {2}."},
    {"ERROR_CMDLN_MISSING_HTML_1",
        "EJPRC0032E: Il file HTML principale specificato non esiste nella cartella root: {0}"},
    {"ERROR_CMDLN_MISSING_ZIP_1",
        "EJPRC0033E: Il file ZIP precreato specificato non esiste: {0}"},
    {"ERROR_CMDLN_NO_HTML_ZIP_1",
            "EJPRC0034E: Il file ZIP precreato non contiene il file HTML principale specificato: {0}"},
    {"ERROR_CMDLN_NO_VPS_0",
      "EJPRC0023E: Nessuna istanza del portale virtuale trovata."},
    {"ERROR_CMDLN_NO_WCM_PROJECTS_0",
        "EJPRC0024E: Nessun progetto WCM trovato."},
    {"ERROR_CMDLN_PUSH_FAILED_0",
        "EJPRC0028E: Invio dell'applicazione non riuscito con uno o più errori."},
    {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0",
      "EJPRC0030E: Invio dell'applicazione non riuscito.  " +
           "Non è stato ricevuto il contenuto corpo previsto."},
    {"ERROR_CMDLN_PUSH_REQUIRES_APP_0",
      "EJPRC0031E: Un invio di contenuto richiede uno ZIP precreato o una cartella root valida."},
    {"ERROR_CMDLN_RESPONSE_PARSE_0",
      "EJPRC0019E: Analisi corpo della risposta non riuscita."},
    {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0",
      "EJPRC0038E: Si è verificato un problema durante la ripulitura della memoria."},
    {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1",
                "EJPRC0003E: Opzioni riga comandi non riconosciute: {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0",
                "EJPRC0008W: La cartella root specificata non esiste, si tenta di proseguire."},
    {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2",
        "EJPRC0015W: L''opzione riga comandi non riconosciuta viene ignorata: {0} {1}"},
    {"WARN_CMDLN_LOG_STDERR_0",
        "EJPRC0027W: Il log è stato scritto sull'errore standard."}
  };
}
