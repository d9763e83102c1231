/*
 * Supplies the German texts for the same process-integration error messages, selected by
 * ResourceBundle.getBundle for German locales through the _de class-name suffix. It has the same
 * structure as the Danish bundle: ListResourceBundle calls getContents once, builds a key map from
 * the rows and serves later getString calls from that map. Every key here has a counterpart in the
 * Danish table, and both tables give that key the same message ID, such as EJPTI0035E for
 * CLIENTCORE_EXCEPTION_COMMUNICATION_1. This lets a maintainer match entries across locales when
 * editing a text.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Keeps no per-instance data, and every instance shares the static table below. The superclass
 * holds the derived key map. A row added to the table is found by lookups without any other
 * change, as long as its key is a String and is not already present.
 */
public class ProcessIntegrationMessages_de
		extends ListResourceBundle
{

	/*
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Hands the superclass the static array directly, with no copy. The superclass reads
		// row[0] as the key and row[1] as the value, so every row must hold exactly this
		// key-then-text pair.
		return resources;
	}

	private static final Object[][] resources = {
		{ "CLIENTCORE_EXCEPTION_COMMUNICATION_1",
			"EJPTI0035E: Beim Aufrufen der Funktion ''''{0}'''' ist ein Kommunikationsfehler aufgetreten." },
		{ "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1",
			"EJPTI0036E: Die Klasse ''''{0}'''' enth\u00e4lt keinen Kontext." },
		{ "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3",
			"EJPTI0037E: Der Kontext der Klasse ''''{0}'''' entspricht nicht dem Typ ''''{1}'''', der von Klasse ''''{2}'''' erwartet wird." },
		{ "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2",
			"EJPTI0038E: F\u00fcr die Befehlsimplementierung werden mindestens ''''{0}'''' Elemente erwartet, tats\u00e4chlich sind es jedoch ''''{1}'''' Elemente." },
		{ "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0",
			"EJPTI0039E: Es wurde kein Element ausgew\u00e4hlt." },
		{ "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0",
			"EJPTI0040E: F\u00fcr die angeforderte Aktion ist eine Berechtigung erforderlich." },
		{ "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2",
			"EJPTI0041E: Die Eigenschaft ''''{0}'''' im Objekt der Klasse ''''{1}'''' wurde nicht gesetzt." },
		{ "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3",
			"EJPTI0042E: Bei dem Objekt, f\u00fcr das der Befehl ''''{0}'''' ausgef\u00fchrt werden soll, handelt es sich um den Typ ''''{1}'''', es wird aber Typ ''''{2}'''' erwartet." },
		{ "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1",
			"EJPTI0032E: Bei der Taskschablone ''''{0}'''' handelt es sich nicht um eine Ad-hoc-Taskschablone." },
		{ "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1",
			"EJPTI0026E: Beim Aufruf von ''''{0}'''' wurde ein Fehler zur\u00fcckgegeben." },
		{ "CLIENTMODEL_EXCEPTION_BFMQUERY_1",
			"EJPTI0027E: Beim Ausf\u00fchren der Abfrage ''''{0}'''' ist ein Fehler aufgetreten." },
		{ "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1",
			"EJPTI0033E: Beim Aufruf von ''''{0}'''' ist ein Fehler aufgetreten." },
		{ "CLIENTMODEL_EXCEPTION_HTMQUERY_1",
			"EJPTI0034E: Beim Ausf\u00fchren der Abfrage ''''{0}'''' ist ein Fehler aufgetreten." },
		{ "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1",
			"EJPTI0028E: Der Benutzer muss eine Berechtigung f\u00fcr den Start einer Prozessinstanz f\u00fcr Schablone ''''{0}'''' haben." },
		{ "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2",
			"EJPTI0029E: Die Prozessschablone ''''{0}'''' mit dem G\u00fcltigkeitsstartdatum ''''{1}'''' konnte nicht gefunden werden." },
		{ "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1",
			"EJPTI0030E: F\u00fcr die Prozessschablone ''''{0}'''' ist keine SVG-Darstellung verf\u00fcgbar." },
		{ "ERROR_COMMUNICATION_EXCEPTION_0",
			"EJPTI0001E: Beim Herstellen einer Verbindung zu einer Ressource ist eine Kommunikationsausnahmebedingung aufgetreten." },
		{ "ERROR_COULD_NOT_DELETE_PAGE_0",
			"EJPTI0004E: Die tempor\u00e4re Seite konnte nicht gel\u00f6scht werden." },
		{ "ERROR_COULD_NOT_SET_SELECTION_0",
			"EJPTI0005E: Die ausgew\u00e4hlte Umleitung konnte nicht gesetzt werden." },
		{ "ERROR_CREATE_EXCEPTION_0",
			"EJPTI0002E: Die Erstellung der EJB-Entit\u00e4t ist fehlgeschlagen." },
		{ "ERROR_IO_EXCEPTION_0",
			"EJPTI0006E: Es ist eine E/A-Ausnahmebedingung aufgetreten." },
		{ "ERROR_MODEL_EXCEPTION_0",
			"EJPTI0007E: Ausnahmebedingung 'ModelException' ist aufgetreten." },
		{ "ERROR_NAMING_EXCEPTION_0",
			"EJPTI0003E: Beim Aufl\u00f6sen eines JNDI-Namens ist ein Fehler aufgetreten." },
		{ "INVALID_TASK_PAGE_IDENTIFIER_1",
			"EJPTI0013E: Der Taskseitenverweis {0} kann nicht in eine Objekt-ID des Portals oder einen eindeutigen Namen aufgel\u00f6st werden." },
		{ "INVALID_TASK_PAGE_MAPPING_CONFIG_1",
			"EJPTI0024E: Fehler beim Lesen der Konfiguration {0} der Taskseitenzuordnung aus dem WP-Konfigurationsservice. Dieser Eintrag wird ignoriert." },
		{ "LOCAL_QUERY_SERVICE_ERROR_1",
			"EJPTI0009E: Kein Zugriff auf lokale Enterprise JavaBeans {0} m\u00f6glich." },
		{ "PROCESS_ENGINE_CONFIG_NOT_FOUND_1",
			"EJPTI0012E: Die Prozessenginekonfiguration mit dem Namen {0} kann nicht gefunden werden." },
		{ "QUERY_FAILED_ERROR_2",
			"EJPTI0010E: Die Abfrage {0} f\u00fcr Service {1} kann nicht verarbeitet werden." },
		{ "QUERY_SERVICE_NOT_FOUND_2",
			"EJPTI0011E: Die {0}-API kann nicht unter {1} gefunden werden" },
		{ "REMOTE_QUERY_SERVICE_ERROR_1",
			"EJPTI0008E: Kein Zugriff auf ferne Enterprise JavaBeans {0} m\u00f6glich." },
		{ "REQUIRED_CLASS_NOT_FOUND_1",
			"EJPTI0025E: {0}-API wurde nicht gefunden." },
		{ "TASK_PAGE_MAPPING_CREATION_FAILED_2",
			"EJPTI0015E: Die Taskseitenzuordnung f\u00fcr Taskseite {0} und Taskschablonen-ID {1} konnte nicht erstellt werden." },
		{ "TASK_PAGE_MAPPING_CREATION_FAILED_4",
			"EJPTI0014E: Die Taskseitenzuordnung f\u00fcr Taskseite {0}, Anwendungsname {1}, Namensbereich {2} und Taskschablonenname {3} konnte nicht erstellt werden." },
		{ "TASK_PAGE_MAPPING_DELETION_FAILED_1",
			"EJPTI0016E: Die Taskseitenzuordnung {0} konnte nicht gel\u00f6scht werden." },
		{ "TASK_PAGE_MAPPING_LOAD_FAILED_1",
			"EJPTI0022E: Die \u00fcber die Objekt-ID {0} gekennzeichnete Taskseitenzuordnung konnte nicht aus der Datenbank abgerufen werden." },
		{ "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1",
			"EJPTI0020E: Die Taskseitenzuordnungen f\u00fcr Anwendung {0} konnten nicht aus der Datenbank abgerufen werden." },
		{ "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1",
			"EJPTI0021E: Die Taskseitenzuordnungen f\u00fcr Taskseite {0} konnten nicht aus der Datenbank abgerufen werden." },
		{ "TASK_PAGE_MAPPING_LOOKUP_FAILED_1",
			"EJPTI0019E: Die \u00fcber die Taskschablonen-ID {0} gekennzeichnete Taskseitenzuordnung konnte nicht aus der Datenbank abgerufen werden." },
		{ "TASK_PAGE_MAPPING_LOOKUP_FAILED_3",
			"EJPTI0018E: Die Taskseitenzuordnung, die \u00fcber den Anwendungsnamen {0}, den Namensbereich {1} und den Taskschablonennamen {2} gekennzeichnet wird, kann nicht aus der Datenbank abgerufen werden." },
		{ "TASK_PAGE_MAPPING_NOT_FOUND_1",
			"EJPTI0023E: Die \u00fcber die Objekt-ID {0} gekennzeichnete Taskseitenzuordnung kann nicht in der Datenbank gefunden werden." },
		{ "TASK_PAGE_MAPPING_UPDATE_FAILED_1",
			"EJPTI0017E: Die Taskseitenzuordnung {0} konnte nicht aktualisiert werden." } };
}
