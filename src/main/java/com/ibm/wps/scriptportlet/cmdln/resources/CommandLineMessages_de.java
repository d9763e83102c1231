package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * German bundle, holding the same key set as the other language tables. Adding or sorting rows
 * changes nothing for lookup. A key spelled even slightly differently here is not an error. It
 * simply falls through to the parent bundle, so German users would silently get that text instead.
 */
public class CommandLineMessages_de extends ListResourceBundle	{

	/**
	 * Returns the static table itself. ListResourceBundle reads it once, on the first lookup, and
	 * keeps its own map from then on. If a key appeared twice, the later row would replace the
	 * earlier one.
	 */
	public Object[][] getContents()	{ return resources; }

	/**
	 * A translation may move a placeholder within the sentence but must keep its index, because
	 * {n} binds to the nth argument, not to a position in the text. For example,
	 * ERROR_CMDLN_MISSING_ARG_2 formatted with "--a" and "--b" reads "...muss --a in Kombination
	 * mit --b verwendet werden." None of these texts contains an apostrophe. Under
	 * java.text.MessageFormat a single apostrophe opens a quoted span and hides any placeholders
	 * after it, so one would have to be written doubled.
	 */
	static final private Object[][] resources = new Object[][] {
        {"ERROR_CMDLN_AUTHN_FAILURE_0","EJPRC0001E: Die Push-Operation für die Anwendung ist wegen eines Authentifizierungsfehlers fehlgeschlagen."},
        {"ERROR_CMDLN_AUTHN_HANDLER_1","EJPRC0017E: Der angegebene Authentifizierungshandler {0} konnte nicht erstellt werden."},
		// L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_BAD_CONFIG_1","EJPRC0005E: Der Befehl ist mit mindestens einem Konfigurationsfehler fehlgeschlagen. Suchen Sie im Protokoll nach Details: ({0})."},
        {"ERROR_CMDLN_BODY_INVALID_JSON_0","EJPRC0029E: Der Hauptteilinhalt ist keine gültige JSON."},
        {"ERROR_CMDLN_CLIENT_PROVIDER_0","EJPRC0018E: Der ausgewählte Client-Provider konnte nicht erstellt werden."},
        {"ERROR_CMDLN_CMD_FAILED_0","EJPRC0006E: Der Befehl ist mit einer Ausnahme fehlgeschlagen."},
		// L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CMD_FAILED_1","EJPRC0004E: Der Befehl ist mit mindestens einem Fehler fehlgeschlagen. Suchen Sie im Protokoll nach Details: ({0})."},
        {"ERROR_CMDLN_CMD_FAILED_LOG_0","EJPRC0007E: Der Befehl ist mit einer Ausnahme fehlgeschlagen. Suchen Sie in der Datei sp-cmdln.log nach ausführlicheren Fehlerinformationen."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1","EJPRC0009E: Der Konfigurationswert {0} muss ein Array von Zeichenfolgen sein."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_BOOLEAN_1","EJPRC0010E: Der Konfigurationswert {0} muss ein boolescher Wert sein."},
        {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Es ist eine Konfigurationsdatei vorhanden und ein Überschreiben dieser Datei ist nicht zulässig."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_INTEGER_1","EJPRC0011E: Der Konfigurationswert {0} muss ein ganzzahliger Wert sein."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_JSON_1","EJPRC0012E: Der Konfigurationswert {0} muss ein JSON-Objekt sein."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_STRING_1","EJPRC0013E: Der Konfigurationswert {0} muss eine Zeichenfolge sein."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_URL_1","EJPRC0014E: Der Konfigurationswert {0} muss eine URL sein."},
        // L10N: parameters 0, 1 and 2 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFLICTING_ARGS_3","EJPRC0036E: Beim Übertragen von Inhalten mit einer Push-Operation darf entweder nur {0}, {1} oder {2} angegeben werden."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1","EJPRC0039E: Fehler beim Laden der Konfigurationsdatei {0}"},
        {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0","EJPRC0025E: Ausnahme beim Protokollieren des Archivinhalts. Die Liste der extrahierten Dateien ist möglicherweise nicht genau."},
        {"ERROR_CMDLN_LIST_FAILED_0","EJPRC0021E: Die Objektauflistung ist mit mindestens einem Fehler fehlgeschlagen."},
        {"ERROR_CMDLN_LIST_FAILED_BODY_0","EJPRC0022E: Objektauflistung fehlgeschlagen. Es wurde nicht der erwartete Hauptteilinhalt empfangen."},
		// L10N: parameters 0 and 1 - full message text provided to the stack.
        {"ERROR_CMDLN_LIST_TYPE_2","EJPRC0020E: Die gültigen Listenobjekttypen sind {0} und {1}."},
        {"ERROR_CMDLN_LOG_INIT_FAILED_0","EJPRC0026E: Die Initialisierung der Protokolldatei ist fehlgeschlagen. Die Protokollierung wird in der Standardfehlerausgabe durchgeführt."},
        {"ERROR_CMDLN_MALFORMED_COMMAND_1","EJPRC0002E: Fehlerhafter Befehl: {0}"},
        // L10N: parameters 0 and 1 - full message text provided to the stack.
        {"ERROR_CMDLN_MISSING_ARG_2","EJPRC0037E: Beim Übertragen von Inhalten mit einer Push-Operation muss {0} in Kombination mit {1} verwendet werden."},
	// L10N: parameters 0, 1, and 2 - full message text provided to the stack.
 {"ERROR_CMDLN_MISSING_ARG_3","EJPRC0035E: Beim Übertragen von Inhalten mit einer Push-Operation muss {0}, {1} oder {2} angegeben werden."},
 // L10N: parameter 0 - full message text provided to the stack.
 {"ERROR_CMDLN_MISSING_HTML_1","EJPRC0032E: Die angegebene Haupt-HTML-Datei ist nicht im Stammordner vorhanden: {0}"},
 // L10N: parameter 0 - full message text provided to the stack.
 {"ERROR_CMDLN_MISSING_ZIP_1","EJPRC0033E: Die angegebene vordefinierte ZIP-Datei ist nicht vorhanden: {0}"},
 {"ERROR_CMDLN_NO_HTML_ZIP_1","EJPRC0034E: Die vordefinierte ZIP-Datei enthält die angegebene Haupt-HTML-Datei nicht: {0}"},
        {"ERROR_CMDLN_NO_VPS_0","EJPRC0023E: Es wurden keine Instanzen des virtuellen Portals gefunden."},
        {"ERROR_CMDLN_NO_WCM_PROJECTS_0","EJPRC0024E: Es wurden keine WCM-Projekte gefunden."},
        {"ERROR_CMDLN_PUSH_FAILED_0","EJPRC0028E: Die Push-Operation für die Anwendung ist mit mindestens einem Fehler fehlgeschlagen."},
        {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0","EJPRC0030E: Die Push-Operation für die Anwendung ist fehlgeschlagen. Es wurde nicht der erwartete Hauptteilinhalt empfangen."},
        {"ERROR_CMDLN_PUSH_REQUIRES_APP_0","EJPRC0031E: Die Push-Operation für den Inhalt setzt eine vordefinierte ZIP-Datei oder einen gültigen Stammordner voraus."},
        {"ERROR_CMDLN_RESPONSE_PARSE_0","EJPRC0019E: Das Parsing des Antworthauptteils ist fehlgeschlagen."},
        {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0","EJPRC0038E: Während der Speicherbereinigung ist ein Problem aufgetreten."},
        {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1","EJPRC0003E: Nicht erkannte Befehlszeilenoptionen: {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0","EJPRC0008W: Der angegebene Stammordner ist nicht vorhanden. Es wird versucht, die Operation fortzusetzen."},
		// L10N: parameters 0 and 1 - full message text provided to the stack.
        {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2","EJPRC0015W: Nicht erkannte Befehlszeilenoption wird ignoriert: {0} {1}"},
        {"WARN_CMDLN_LOG_STDERR_0","EJPRC0027W: Das Protokoll wurde in die Standardfehlerausgabe geschrieben."}
    };
}
