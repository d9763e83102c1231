/*
 * Provides the German texts for the message keys, looked up through ResourceBundle.getBundle when
 * the locale is German. ListResourceBundle calls getContents once to fill its internal map, and
 * getString then answers each key from that map or, failing that, from the parent bundles. Each
 * value pairs an EJPSG code, shared with the same key in the Czech and Danish bundles, with a
 * German sentence whose {n} placeholders are left for a formatter to fill.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Locale resolution depends solely on this class name: getBundle tries Messages_de for German, so
 * the suffix, the base name and the package must match what callers request. Instances come from
 * the implicit public no-argument constructor, which getBundle invokes reflectively.
 */
public class Messages_de extends ListResourceBundle 
{

	/**
	 * Returns the static array directly. The base class consumes it when it first needs its lookup
	 * map, so this method is effectively called once per instance rather than on every getString.
	 */
	public Object[][] getContents() { return resources; }
	private static final Object[][] resources =
{
	{ "ADD_FAILED_1", "EJPSG0010E: Hinzuf\u00FCgen von Principal fehlgeschlagen {0}" },
	{ "DELETE_FAILED_1", "EJPSG0011E: L\u00F6schen von Principal fehlgeschlagen {0}" },
	{ "UPDATE_FAILED_1", "EJPSG0012E: Aktualisierung von Principal fehlgeschlagen {0}" },
	{ "FIND_FAILED_1", "EJPSG0013E: Suche nach Principal fehlgeschlagen {0}" },
	{ "FETCH_FAILED_1", "EJPSG0014E: Abruf von Principal fehlgeschlagen {0}" },
	{ "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Fehler bei Datenausgabe {0}" },
	{ "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Im Segment der Berechtigungsnachweisvault gespeicherter Benutzername und/oder Kennwort sind Null." },
	{ "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: WAS-Subjekt kann nicht mit dem angegebenen Benutzernamen und dem Kennwort erstellt werden. {0}" },
	{ "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Fehler beim Empfang von Systemberechtigungsnachweis {0} aus der Berechtigungsnachweisvault {1}" },
	{ "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Validierungsservice konnte nicht initialisiert werden. UserValidator ({0}) oder GroupValidator({1}) ist nicht definiert." },
	{ "REALM_NOT_DEFINED_1", "EJPSG0021E: Das angegebene Realm {0} ist nicht definiert." },
	{ "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: Beim Systemstart konnten die Konfigurationsdaten nicht vom WMM abgerufen werden." },
	{ "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: F\u00FCr Realm {0} sind keine WMM-Knoten definiert." },
	{ "ERROR_RETRIEVING_REALM", "EJPSG0024E: Beim Abrufen des Realms ist eine Ausnahmebedingung aufgetreten." },
	{ "USER_ALREADY_EXISTS_1", "EJPSG0025E: Der Benutzer mit der Benutzer-ID {0} kann nicht erstellt werden, da er bereits vorhanden ist." },
	{ "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Beim \u00DCberpr\u00FCfen, ob der Benutzer bereits vorhanden ist, ist eine Ausnahmebedingung aufgetreten." },
	{ "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Der Abruf des Validators ist fehlgeschlagen." },
	{ "ID_CHANGE_ERROR_0", "EJPSG0028E: ID darf nicht ge\u00E4ndert werden." },
	{ "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: Der Benutzer {0} verf\u00FCgt nicht \u00FCber ausreichende Berechtigungen, um die Aktion {1} ausf\u00FChren zu k\u00F6nnen." },
	{ "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: Das Attribut {0} ist bei Benutzer {1} bereits gesetzt." },
	{ "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: Die Gr\u00F6\u00DFe von Attribut {0} an der Stelle {1} ist zu gering. Es wurden {2} Zeichen gesetzt, als Minimalwert sind aber {3} Zeichen definiert." },
	{ "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: Die Gr\u00F6\u00DFe von Attribut {0} an der Stelle {1} ist zu gro\u00DF. Es wurden {2} Zeichen gesetzt, als Maximalwert sind aber {3} Zeichen definiert." },
	{ "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Mindestens eins der Zeichen im Attribut {0} an der Stelle {1} geh\u00F6rt nicht zu den zul\u00E4ssigen Zeichen. Als Zeichensatz ist {2} eingestellt, mit der Erweiterung {3}." },
	{ "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: Das Attribut {0} an der Stelle {1} wurde nicht gesetzt. Dieses Attribut ist obligatorisch." },

	{ "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Es ist eine Laufzeitausnahmebedingung aufgetreten: {0}" },
	{ "MEMBER_NOT_FOUND_1", "EJPSG0002E: Das angeforderte Mitglied ist nicht vorhanden: {0}" },
	{ "MEMBERID_NOT_FOUND_1", "EJPSG0003E: Die angeforderte Mitglieds-ID ist ung\u00FCltig: {0}" },
	{ "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: Es ist bereits ein Mitglied mit demselben definierten Namen vorhanden: {0}" },
	{ "SCHEMA_VIOLATION_1", "EJPSG0005E: Eines der angeforderten Attribute ist eine Komponente eines Kombinationsattributs: {0}" },
	{ "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Eines der angegebenen Attribute ist f\u00FCr diesen Mitgliedstyp nicht definiert. {0}" },
	{ "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Suchkriterium ist ung\u00FCltig. {0}" },
	{ "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Das System hat mindestens eins der obligatorischen Attribute entfernt, die f\u00FCr diesen Mitgliedstyp konfiguriert wurden. {0}" },
	{ "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Eines oder mehrere der f\u00FCr diesen Mitgliedstyp konfigurierten erforderlichen Attribute wurde nicht angegeben: {0}" },
	{ "DEFAULT_VAULES_USED_1", "EJPSG0016I: Beim Empfangen der G\u00FCltigkeitspr\u00FCfungsregeln ist ein Fehler aufgetreten. Das System hat Standardwerte verwendet. {0}" }
};
}
