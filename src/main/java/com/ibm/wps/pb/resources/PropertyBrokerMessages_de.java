/*
 * German-language message bundle for the property broker: a fixed table that maps message keys to
 * German texts. Each text starts with a message identifier whose last letter is E, W or I, and may
 * hold numbered placeholders such as {0} and {1} for values supplied when the message is built.
 * Java's ResourceBundle lookup finds this class by the _de suffix on the base name when a German
 * locale is requested. Keys missing here are then looked up in the parent bundle, if any.
 * ListResourceBundle calls getContents to load the table, so the table and getContents must stay
 * in step.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle is enough to make this a working bundle: the superclass builds a
 * key-to-text lookup from the pairs that getContents returns, and getString or getObject read from
 * that lookup. The class holds no other state, so lookups need no setup beyond loading the bundle.
 */
public class PropertyBrokerMessages_de extends ListResourceBundle {
/**
 * Returns the static table itself rather than building a new array, so every call hands back the
 * same contents. ListResourceBundle reads the table when it builds its lookup. A null key or value
 * in any row would fail at that point, and if a key appeared twice the later row would win, so
 * each row needs a unique, non-null key and text.
 */
public Object[][] getContents() { return resources; }

private static final Object[][] resources = {
	{"EXCEPTION_0",
	"EJPKB0010E: Es ist eine Ausnahmebedingung aufgetreten."},
	{"EXCEPTION_1",
	"EJPKB0020E: Eine Ausnahmebedingung ist aufgetreten: {0}."},
	{"UNKNOWN_EXCEPTION_1",
	"EJPKB0030E: Eine unbekannte Ausnahmebedingung ist aufgetreten: {0}."},
	{"COMMAND_EXECUTION_EXCEPTION_0",
	"EJPKB0031E: Der Merkmalbroker hat bei der Ausf\u00fchrung eines Befehls "
		+ "eine Ausnahmebedingung festgestellt."},
	{"COMMAND_NOT_READY_0",
	"EJPKB0032E: Der Merkmalbroker konnte den Befehl nicht ausf\u00fchren, da "
		+ "der Befehl nicht bereit war."},
	{"EXCEPTION_ACCESSING_DATASTORE_0",
	"EJPKB0022E: Der Merkmalbroker hat beim Zugriff auf den Datenspeicher "
		+ "eine Ausnahmebedingung festgestellt."},
	{"EXCEPTION_CHECKING_PERMISSIONS_0",
	"EJPKB0024E: Der Merkmalbroker hat bei der \u00dcberpr\u00fcfung der "
		+ "Berechtigungen eine Ausnahmebedingung festgestellt."},
	{"INITIALIZATION_EXCEPTION_0",
	"EJPKB0034E: Bei der Initialisierung ist eine Ausnahmebedingung "
		+ "aufgetreten."},
	{"EXCEPTION_PARSING_WSDL_1",
	"EJPKB0035E: Bei der Syntaxanalyse bzw. beim Suchen der WSDL-Datei ist "
		+ "eine Ausnahmebedingung aufgetreten: {0}"},
	{"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
	"EJPKB0036E: Bei der Syntaxanalyse des WSDL-Eingabedatenstroms ist eine"
		+ " Ausnahmebedingung aufgetreten."},
	{"EXCEPTION_REGISTERING_FROM_WSDL_0",
	"EJPKB0037E: Bei der Registrierung von syntaktisch analysierten "
		+ "Merkmalen und Aktionen aus dem WSDL-Eingabedatenstrom ist eine "
		+ "Ausnahmebedingung aufgetreten."},
	{"EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
	"EJPKB0038E: Beim Aufheben der Registrierung von Merkmalen und Aktionen "
		+ "f\u00fcr Portlet-ID {0} ist eine Ausnahmebedingung aufgetreten."},
	{"EXCEPTION_PARSING_PARAMETER_VALUE_2",
	"EJPKB0040E: Bei der Syntaxanalyse des Parameterwerts ist eine "
		+ "Ausnahmebedingung aufgetreten: {0}: {1}"},
	{"MISSING_RESOURCE_EXCEPTION_1",
	"EJPKB0050E: Beim Laden des Ressourcenpakets ist eine Ausnahmebedingung"
		+ " aufgetreten: {0}"},
	{"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
	"EJPKB0055E: Beim Suchen der Ressource im Schema ist eine "
		+ "Ausnahmebedingung aufgetreten: {0}."},
	{"ACCESS_DENIED_EXCEPTION_0",
	"EJPKB0033E: Es ist eine Ausnahmebedingung aufgetreten. Der Zugriff "
		+ "wurde verweigert."},	
	{"MISSING_ACCESS_RIGHTS_1",
	"EJPKB0060E: Fehlende Zugriffsberechtigungen: {0}."},
	{"EMPTY_OR_NULL_METHOD_PARAMETER_0",
	"EJPKB0077E: Ein erforderlicher Parameter f\u00fcr die Methode ist null "
		+ "oder leer."},
	{"INVALID_PORTLET_MODE_1",
	"EJPKB0080E: Der Portletmodus ist f\u00fcr diese Operation ung\u00fcltig:"
		+ " {0}."},
	{"MISSING_INPUT_PARAMETER_1",
	"EJPKB0070E: Fehlender Eingabeparameter: {0}."},
	{"MISSING_PROPERTY_VALUE_0",
	"EJPKB0075E: Merkmalwert fehlt."},
	{"PARAMETER_ALREADY_SET_0",
	"EJPKB0078E: Der Parameter ist bereits festgelegt."},
	{"ILLEGAL_STATE_0",
	"EJPKB0090E: Die Laufzeit hat einen ung\u00fcltigen Status festgestellt."},
	{"EVENT_PHASE_ONLY_0",
	"EJPKB0100E: Diese Operation ist nur in der Ereignisphase zul\u00e4ssig."},
	{"SERVICE_NOT_FOUND_1",
	"EJPKB0110E: Der Service wurde nicht gefunden: {0}."},
	{"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
	"EJPKB0130E: Es konnte keine Instanz der Anwendungsportletklasse "
		+ "erstellt werden: {0}."},	
	{"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
	"EJPKB0120E: Die Anwendungsportletklasse muss unter Verwendung des "
		+ "Initialparameters angegeben werden: {0}."},
	{"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
	"EJPKB0140E: Das Anwendungsportlet konnte nicht initialisiert werden: "
		+ "{0}."},
	{"EXCEPTION_REGISTERING_ACTIONS_0",
	"EJPKB0153E: Beim Registrieren von Aktionen ist eine Ausnahmebedingung "
		+ "aufgetreten."},
	{"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
	"EJPKB0150E: Beim Aufheben der Registrierung von Aktionen oder Merkmalen "
		+ "f\u00fcr das Portlet ist eine Ausnahmebedingung aufgetreten: {0}."},
	{"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
	"EJPKB0155E: Bei der Verarbeitung von Aktionen oder Merkmalen f\u00fcr "
		+ "das Portlet ist eine Ausnahmebedingung aufgetreten: {0}."},
	{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
	"EJPKB0160E: Protokollfehler: Das Portlet implementiert die "
		+ "Schnittstelle 'PropertyListener' nicht: {0}."},
	{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
	"EJPKB0170E: Protokollfehler: Das Portlet implementiert die "
		+ "Schnittstelle 'ActionListener' nicht: {0}."},
	{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
	"EJPKB0175E: Protokollfehler: Das Portlet implementiert die "
		+ "Schnittstelle 'MessageListener' nicht: {0}."},
	{"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
	"EJPKB0180E: Protokollfehler: Portlet {0}: Die Aktionsart wurde nicht "
		+ "erkannt: {1}."},
	{"PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
	"EJPKB0190E: Protokollfehler: Die Aktion des Portlets wurde nicht "
		+ "gefunden: {0}."},
	{"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
	"EJPKB0200E: Protokollfehler: Portlet {0}: Der Nachrichtentyp wurde "
		+ "nicht erkannt: {1}."},
	{"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
	"EJPKB0210E: Protokollfehler: Portlet {0}: Der Verweis auf Aktionsdaten "
		+ "ist null."},
	{"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
	"EJPKB0220E: Protokollfehler: Portlet {0}: Das Zielmerkmal wurde nicht "
		+ "gefunden."},
	{"UNSUPPORTED_ACTION_CLASS_1",
	"EJPKB0250E: Die Aktionsklasse wird nicht unterst\u00fctzt: {0}."},		
	// Binding-related messages
	{"EXACTLY_ONE_PARAMETER_EXPECTED_1",
	"EJPKB0540E: F\u00fcr die Operation wurde genau ein Parameter erwartet:"
		+ " {0}."},
	{"MORE_THAN_ONE_EXTENSION_1",
	"EJPKB0550E: F\u00fcr die Operation wurde mehr als eine Erweiterung "
		+ "gefunden: {0}."},
	{"ACTION_TYPE_ATTR_VALUE_INVALID_2",
	"EJPKB0560E: Der Attributtyp f\u00fcr das Aktionselement {0} hat "
		+ "einen ung\u00fcltigen Wert: {1}."},
	{"OPERATION_TYPE_NOT_ONEWAY_1",
	"EJPKB0530E: Die Operation {0} ist keine einseitige Operation."},
	{"MORE_THAN_ONE_PART_MATCHING_PARAM_1",
	"EJPKB0520E: Mehr als ein Komponentenelement entspricht dem Parameter: "
		+ "{0}."},
	{"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
	"EJPKB0460E: Parameter {0} kann nicht zu Komponentenelement zugeordnet "
		+ "werden. Die Zuordnung ist nicht eindeutig."},
	{"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
	"EJPKB0470E: Parameter {0} kann nicht zu Komponentenelement {1} "
		+ "zugeordnet werden. Das Komponentenelement wurde nicht gefunden."},
	{"BOUNDTO_ATTR_VALUE_INVALID_2",
	"EJPKB0480E: Parameter {0} gibt einen ung\u00fcltigen Wert f\u00fcr das "
		+ "Attribut 'boundTo' an: {1}."},
	{"MISSING_EXTENSION_FOR_INPUT_BINDING_1",
	"EJPKB0440E: F\u00fcr Eingabebindung {0} fehlt Erweiterung."},
	{"MISSING_BINDING_FOR_INPUT_2",
	"EJPKB0430E: In Eingabe {0} f\u00fcr Operation {1} fehlt das "
		+ "Bindungselement."},
	{"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
	"EJPKB0689E: Die Verbindungsattribute wurden f\u00fcr den Verbindungstyp"
		+ " nicht richtig festgelegt."},
	{"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
	"EJPKB0510E: Unbekannte Erweiterungsklasse: {0} f\u00fcr Ausgabebindung:"
		+ " {1}."},
	{"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
	"EJPKB0500E: F\u00fcr Ausgabebindung {0} fehlt Erweiterung."},
	{"MISSING_BINDING_FOR_OUTPUT_2",
	"EJPKB0490E: In Ausgabe {0} f\u00fcr Operation {1} fehlt das "
		+ "Bindungselement."},
	{"MISSING_BINDING_EXTENSION_1",
	"EJPKB0400E: Es wurde keine Bindungserweiterung f\u00fcr die Operation "
		+ "zur Verf\u00fcgung gestellt: {0}."},
	{"MORE_THAN_ONE_BINDING_EXTENSION_1",
	"EJPKB0410E: Es wurde mehr als eine Bindungserweiterung f\u00fcr die "
		+ "Operation zur Verf\u00fcgung gestellt: {0}."},
	{"UNKNOWN_BINDING_EXTENSION_2",
	"EJPKB0420E: Unbekanntes Bindungserweiterungselement: {0} f\u00fcr "
		+ "Operation: {1}."},
	{"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
	"EJPKB0450E: Unbekannte Erweiterungsklasse {0} f\u00fcr Eingabebindung "
		+ "{1}."},
	// Serialized format related messages
	{"INVALID_DIRECTION_TYPE_1",
	"EJPKB0712E: Die Anweisung ist ung\u00fcltig: {0}."},
	{"INVALID_PARAMETER_BINDING_TYPE_1",
	"EJPKB0710E: Der Parameterbindungstyp ist ung\u00fcltig: {0}."},
	{"INVALID_ACTION_TYPE_1",
	"EJPKB0714E: Die Aktionsart ist ung\u00fcltig: {0}."},
	{"INVALID_PROPERTY_CHANGE_TYPE_1",
	"EJPKB0716E: Der Merkmal\u00e4nderungstyp ist ung\u00fcltig: {0}."},
	{"INVALID_WIRE_TYPE_1",
	"EJPKB0700E: Der Verbindungstyp ist ung\u00fcltig: {0}."},
	{"FAILED_TO_CREATE_PROPERTY_0",
	"EJPKB0862E: Merkmal konnte nicht erstellt werden."},
	{"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
	"EJPKB0860E: Merkmal f\u00fcr Portlet-ID {0} konnte nicht erstellt "
		+ "werden."},
	{"INVALID_PROPERTY_OR_ACTION_1",
	"EJPKB0750E: Ein Merkmal, Parameter oder eine Aktion ist ung\u00fcltig:"
		+ " {0}."},
	{"FAILED_TO_CREATE_ACTION_0",
	"EJPKB0872E: Aktion konnte nicht erstellt werden."},
	{"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
	"EJPKB0870E: Aktion f\u00fcr Portlet-ID {0} konnte nicht erstellt "
		+ "werden."},
	{"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
	"EJPKB0880E: Parameter konnte nicht erstellt werden."},
	{"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
	"EJPKB0885E: Referenz zu dem internen Merkmalbroker konnte nicht "
		+ "abgerufen werden."},
	{"INVALID_BINDING_OPTION_FOR_PARAMETER_2",
	"EJPKB1060W: Die Bindungsoption {1} ist f\u00fcr Parameter {0} "
		+ "ung\u00fcltig."},
	{"INVALID_BINDING_STYLE_USING_DEFAULT_1",
	"EJPKB1030W: Der angegebene Bindungsstil ist ung\u00fcltig: {0}."
		+ " Standardm\u00e4\u00dfiger Bindungsstil wird verwendet."},
	{"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
	"EJPKB1050W: Als Parameter k\u00f6nnen nur Zeichenfolgen angegeben "
		+ "werden: {0}."},
	{"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
	"EJPKB0940E: Die Objektklasse stimmt nicht mit der Anforderung des "
		+ "traditionellen Portlets oder Standardportlets \u00fcberein: {0}."},
	{"INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
	"EJPKB0900E: Der Seitenkontextfiltertyp ist ung\u00fcltig: {0}."},
	{"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
	"EJPKB0950E: Der Merkmal\u00e4nderungstyp ist ung\u00fcltig: {0}."},
	{"OBJECT_IS_NOT_AN_OBJECT_ID_1",
	"EJPKB0944E: Die Objektklasse stimmt nicht mit der Objekt-ID-Klasse "
		+ "\u00fcberein: {0}."},
	{"CANNOT_OBTAIN_USER_FROM_OBJECT_1",
	"EJPKB0942E: Die Objektklasse stimmt nicht mit der Gruppe von Klassen "
		+ "\u00fcberein, aus denen das Benutzerobjekt abgerufen werden kann: "
		+ "{0}."},
	{"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
	"EJPKB0930E: Der Merkmal\u00e4nderungsereignistyp ist ung\u00fcltig: {0}."},
	{"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
	"EJPKB0920E: Weder die Quellenseite noch die Zielseite der Verbindung "
		+ "stimmt mit der Basisseite \u00fcberein."},
	{"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
	"EJPKB0910E: Weder das Quellenportlet noch das Zielportlet der "
		+ "Verbindung ist auf der Basisseite vorhanden."},
	{"FAILED_TO_CREATE_WIRE_0",
	"EJPKB0650E: Verbindung konnte nicht erstellt werden."},
	{"FAILED_TO_DELETE_WIRE_0",
	"EJPKB0660E: Verbindung konnte nicht gel\u00f6scht werden."},
	{"FAILED_TO_LOAD_ACTIONS_0",
	"EJPKB0630E: Aktionen konnten nicht geladen werden."},
	{"FAILED_TO_LOAD_PROPERTIES_0",
	"EJPKB0610E: Merkmale konnten nicht geladen werden."},
	{"FAILED_TO_LOAD_USER_WIRES_1",
	"EJPKB0675E: Fehler beim Laden von Verbindung(en) f\u00fcr Benutzer: "
		+ "{0}."},
	{"FAILED_TO_LOAD_ALL_USER_WIRES_0",
	"EJPKB0680E: Fehler beim Laden von Verbindung(en) f\u00fcr alle "
		+ "Benutzer (globale Verbindungen)"},
	{"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
	"EJPKB0685E: Fehler beim Laden von Verbindung(en) f\u00fcr alle "
		+ "authentifizierten Benutzer."},
	{"FAILED_TO_LOAD_WIRES_0",
	"EJPKB0670E: Fehler beim Laden von Verbindung(en)."},
	{"FAILED_TO_STORE_ACTIONS_0",
	"EJPKB0620E: Aktionen konnten nicht gespeichert werden."},
	{"FAILED_TO_STORE_PROPERTIES_0",
	"EJPKB0600E: Merkmale konnten nicht gespeichert werden."},
	{"FAILED_TO_DELETE_PROPERTIES_0",
	"EJPKB0615E: Merkmale konnten nicht gel\u00f6scht werden."},
	{"FAILED_TO_ACTIVATE_ACTIONS_0",
	"EJPKB0642E: Aktionen konnten nicht aktiviert werden."},
	{"FAILED_TO_DEACTIVATE_ACTIONS_0",
	"EJPKB0644E: Aktionen konnten nicht inaktiviert werden."},
	{"FAILED_TO_DELETE_ACTIONS_0",
	"EJPKB0640E: Aktionen konnten nicht gel\u00f6scht werden."},
	{"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
	"EJPKB0960E: Fehler bei Konvertierung in Standardmerkmalformat: {0}."},
	{"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
	"EJPKB0962E: Fehler bei Konvertierung in traditionelles Merkmalformat:"
		+ " {0}."},
	{"CONVERSION_TO_STANDARD_ACTION_FAILED_1",
	"EJPKB0964E: Fehler bei Konvertierung in Standardaktionsformat: {0}."},
	{"CONVERSION_TO_LEGACY_ACTION_FAILED_1",
	"EJPKB0966E: Fehler bei Konvertierung in traditionelles Aktionsformat:"
		+ " {0}."},
	{"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
	"EJPKB0968E: Fehler bei Konvertierung in Standardparameterformat: {0}."},
	{"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
	"EJPKB0970E: Fehler bei Konvertierung in traditionelles "
		+ "Parameterformat: {0}."},
	{"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
	"EJPKB0972E: Fehler bei Konvertierung in Standardmerkmalwertformat: "
		+ "{0}."},
	{"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
	"EJPKB0974E: Fehler bei Konvertierung in traditionelles "
		+ "Merkmalwertformat: {0}."},
	{"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
	"EJPKB0820E: Die Liste der Aktions-Dispatcher-Plug-ins ist leer."},
	{"LOCALE_LIST_IS_EMPTY_0",
	"EJPKB0805E: Die Liste der L\u00e4ndereinstellungen ist leer."},
	{"PROPERTY_BROKER_ALREADY_EXISTS_0",
	"EJPKB0800E: Es ist bereits eine Instanz des Merkmalbrokers vorhanden."},
	{"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
	"EJPKB0840E: Kein Aktions-Dispatcher-Plug-in ist verwendbar."},
	{"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
	"EJPKB0830E: Es konnte keine Instanz des Aktions-Dispatcher-Plug-ins "
		+ "erstellt werden: {0}."},
	{"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
	"EJPKB0810E: Liste der Aktions-Dispatcher-Plug-ins konnte nicht "
		+ "syntaktisch analysiert werden."},
	{"PORTLET_NOT_ENABLED_0",
	"EJPKB2001I: Das Portlet ist f\u00fcr die Verwendung des "
		+ "Merkmalbrokers nicht aktiviert."},
	{"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
	"EJPKB1020W: Die Nachricht f\u00fcr das Portlet wurde gel\u00f6scht, da "
		+ "sie m\u00f6glicherweise eine Schleife verursacht: {0}."},
	{"SESSION_DOES_NOT_EXIST_0",
	"EJPKB1010W: Sitzung ist nicht vorhanden."}
};
}
