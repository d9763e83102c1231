/*
 * Holds the German message texts for the engine, keyed by symbolic names such as
 * ERROR_PAGE_NOT_FOUND and looked up through the standard Java resource bundle mechanism. Because
 * of the _de suffix, ResourceBundle.getBundle selects this class for German locales, calls its
 * no-argument constructor, and later asks getContents for the key/value table on the first lookup.
 * ListResourceBundle turns that two-column table into its own lookup map, so a key is resolved by
 * matching its first column and returning the second. A key not found here is passed on to the
 * parent bundle that getBundle links in, and a key found nowhere ends in a
 * MissingResourceException. Each value starts with a message code whose last letter (E, W or I)
 * matches the ERROR_, WARNING_ or INFO_ prefix in most of the keys.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Parent Object with message keys and contents.
 */
public class EngineMessages_de extends ListResourceBundle {

	/**
	 * Public and without arguments because ResourceBundle.getBundle creates bundle classes by
	 * reflection through such a constructor; if it were removed or given parameters, getBundle
	 * could not create this bundle for German locales.
	 */
	public EngineMessages_de() {
		// Only runs the ListResourceBundle setup; the message table is static and already set once
		// the class is initialized, so there is nothing per instance to prepare here.
		super();
	}

	/**
	 * Called by ListResourceBundle the first time a key is looked up, not at construction; it
	 * copies every row into its internal map, and a later row with the same key replaces an
	 * earlier one. Each row must have a non-null String key in column 0 and a non-null value in
	 * column 1, or that first lookup fails with a NullPointerException.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so all instances hand the
		// same table to ListResourceBundle; changing a row after the first lookup has no effect on
		// that bundle, since it already built its map.
		return resources;
	}
	static final private Object[][] resources = {

		// ----------------------------------------------------------
		// messages with language-specific values

		// LOCALIZE THIS
		{ "ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: Es ist eine Befehlsausnahmebedingung aufgetreten." },
		{ "ERROR_CREATE_URL", "EJPEJ0002E: Fehler bei der Ausf\u00fchrung des Befehls 'CreateUrlCommand'." },
		{ "ERROR_UPDATE_URL", "EJPEJ0003E: Fehler beim Hinzuf\u00fcgen von Abfragedaten zur URL." },
		{ "ERROR_UNEXPECTED_EXCEPTION", "EJPEJ0004E: Es ist eine unerwartete Ausnahmebedingung aufgetreten." },
		{ "ERROR_PAC_LOOKUP", "EJPEJ0005E: Fehler bei der Suche nach Zugriffsberechtigungen." },
		{ "ERROR_CURRENT_PAGE_NOT_FOUND", "EJPEJ0006E: Die aktuelle Seite konnte nicht gefunden werden." },
		{ "ERROR_PAGE_ID_NOT_FOUND", "EJPEJ0007E: Die ID der aktuellen Seite konnte nicht gefunden werden." },
		{ "ERROR_CREATE_PAGE_ID_NOT_FOUND", "EJPEJ0008E: Die ID der Erstellungsseite konnte nicht gefunden werden." },
		{ "ERROR_PAGE_NOT_FOUND", "EJPEJ0009E: Seite nicht gefunden." },
		{ "ERROR_WRONG_PARENT", "EJPEJ0010E: 'UrlParamTag' muss innerhalb von 'UrlTag' oder 'UrlGenerationTag' aufgerufen werden." },
		{ "ERROR_WRONG_NAV_ID", "EJPEJ0011E: Die angegebene Navigationsknoten-ID oder Stamm-ID konnte nicht gefunden werden." },
		{ "ERROR_WRONG_CONT_ID", "EJPEJ0012E: Die Knoten- und Stamm-ID, die der angegebenen ID des Inhaltsknotens entsprechen, konnten nicht gefunden werden." },
		{ "ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: Die Ausf\u00fchrung des Befehls 'CreateUrlCommand' ist fehlgeschlagen." },
		{ "ERROR_DESERIALIZE_ROOT", "EJPEJ0014E: Die Stamm-ID konnte nicht entserialisiert werden." },
		{ "ERROR_DESERIALIZE_NAVNODE", "EJPEJ0015E: Die ID des Navigationsknotens konnte nicht entserialisiert werden." },
		{ "ERROR_DESERIALIZE_CONTNODE", "EJPEJ0016E: Die ID des Inhaltsknotens konnte nicht entserialisiert werden." },
		{ "ERROR_DESERIALIZE_COMPNODE", "EJPEJ0017E: Die ID des Zusammensetzungsknotens konnte nicht entserialisiert werden." },
		{ "ERROR_INVALID_URL", "EJPEJ0018E: Die angegebene URL hat ein ung\u00fcltiges Format oder Argument." },
		{ "ERROR_INVALID_URL_STATE_CHANGE", "EJPEJ0019E: Die angegebene URL enth\u00e4lt eine ung\u00fcltige Status\u00e4nderung." },
		{ "ERROR_INVALID_ARGUMENT", "EJPEJ0020E: Ein erwartetes Argument wurde nicht angegeben. Argument = {0}" },
		{ "ERROR_PORTLET_MODE_CHANGE", "EJPEJ0021E: Die angeforderte \u00c4nderung des Portletmodus ist fehlgeschlagen." },
		{ "ERROR_ACTION_DISPATCHER", "EJPEJ0022E: Die folgende Portletinstanz konnte nicht aufgerufen werden: {0} : {1}" },
		{ "ERROR_CONTAINER_OPERATION", "EJPEJ0023E: Fehler w\u00e4hrend der Portletcontainer-Operation f\u00fcr Portletinstanz: {0} : {1}" },
		{ "ERROR_IF_TAG", "EJPEJ0024E: 'IfTag/UnlessTag': Es ist eine unerwartete Ausnahmebedingung aufgetreten." },
		{ "ERROR_WRITE_URL", "EJPEJ0025E: Fehler beim Schreiben in Ausgabedatenstrom." },
		{ "ERROR_NOT_VALID_STARTLEVEL", "EJPEJ0026E: Der Wert f\u00fcr 'StartLevel' ist keine g\u00fcltige Zahl." },
		{ "ERROR_STARTLEVEL", "EJPEJ0027E: Ein StartLevel-Wert kleiner als 1 wird ignoriert." },
		{ "ERROR_NOT_VALID_STOPLEVEL", "EJPEJ0028E: Der Wert f\u00fcr 'StopLevel' ist keine g\u00fcltige Zahl." },
		{ "ERROR_STOPLEVEL", "EJPEJ0029E: Ein StopLevel-Wert kleiner als 1 wird ignoriert." },
		{ "ERROR_WRONG_NAV_PARENT", "EJPEJ0030E: 'NavigationLoopTag' muss innerhalb von 'NavigationTag' aufgerufen werden." },
		{ "ERROR_NOT_VALID_MAXNUMBER", "EJPEJ0031E: Der Wert f\u00fcr 'MaxNumber' ist keine g\u00fcltige Zahl." },
		{ "ERROR_MAXNUMBER", "EJPEJ0032E: Ein MaxNumber-Wert kleiner als 1 wird ignoriert." },
		{ "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: Der Parameter zur Verschiebung der Navigationsbezeichnungen ist keine g\u00fcltige Zahl: {0}" },

		{ "ERROR_OBJECT_INACTIVE", "EJPEJ0035E: 'UpdateTrigger' kann den Monitor nicht starten, da das Objekt inaktiv ist: {0}" },
		{ "WARNING_OBJECT_INACTIVE", "EJPEJ0036W: 'UpdateTrigger' beendet den Monitor, da das Objekt nicht mehr aktiv ist: {0}" },
		{ "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: 'UpdateTrigger' beendet den Monitor f\u00fcr: {0}" },
		{ "ERROR_UPT_STOPPING_MONITOR", "EJPEJ0038E: 'UpdateTimer' stoppt den Monitor:" },
		{ "ERROR_NAVIGATION_NODE", "EJPEJ0039E: Die GUID des Navigationsknotens konnte nicht aufgel\u00f6st werden. Die Befehlsausf\u00fchrung wird abgebrochen." },
		{ "ERROR_REFERENCE_COMPONENT", "EJPEJ0040E: Die Referenzkomponente kann nicht ermittelt werden. Die Befehlsausf\u00fchrung wird fortgesetzt." },
		{ "ERROR_COMPLETE_COMMAND", "EJPEJ0041E: Der Befehl konnte nicht vollst\u00e4ndig ausgef\u00fchrt werden." },
		{ "ERROR_RUNLEVEL", "EJPEJ0042E: Es ist eine Ausnahmebedingung aufgetreten ({0})" },
		{ "ERROR_COMPOSITION_ID", "EJPEJ0043E: Die Zusammensetzung kann nicht ermittelt werden: Die Komponente mit der Objekt-ID {0} kann nicht gefunden werden." },
		{ "ERROR_FIRE_WINDOW_EVENT", "EJPEJ0045E: Fensterereignis {0} kann nicht gestartet werden." },
		{ "WARNING_PAGE_CONTAINER", "EJPEJ0046W: Seitencontainer {0} ist kein 'LayeredContainer'." },
		{ "WARNING_PLACE_CONTAINER", "EJPEJ0047W: Platzcontainer {0} ist kein 'LayeredContainer'." },
		{ "WARNING_IVALID_OBJECT_TYPE", "EJPEJ0048W: Ung\u00fcltiger Wert f\u00fcr 'ObjectType'." },
		{ "ERROR_PD_NOT_FOUND", "EJPEJ0049E: 'PortletDescriptor' nicht gefunden." },
		{ "WARNING_MISSING_PAGE_GROUP", "EJPEJ0050W: Fehlender Listeneintrag f\u00fcr Seite/Gruppe. Wird dieser Tag in einer Seitenschleife (Gruppe) ausgef\u00fchrt?" },
		{ "ERROR_CONTEXTKEY", "EJPEJ0051E: Kein Wert f\u00fcr Parameter 'contextKey' angegeben." },
		{ "ERROR_CHILD_RENDER", "EJPEJ0052E: Untergeordnetes Element kann nicht \u00fcbergeben werden." },
		{ "ERROR_COMPOSITION_TREE", "EJPEJ0053E: Die Baumstruktur der Zusammensetzung konnte nicht \u00fcbergeben werden." },
		{ "WARNING_INVALID_ARGUMENT", "EJPEJ0054E: Ung\u00fcltiges Argument {0} festgestellt." },
		{ "ERROR_PATTERN_STYLE", "EJPEJ0055E: Es wurde zwar der Musterstil ausgew\u00e4hlt, jedoch kein Muster angegeben." },
		{ "WARNING_IO_OCCURED", "EJPEJ0056W: Es ist ein E/A-Fehler aufgetreten." },
		{ "WARNING_INVALID_STYLE", "EJPEJ0057W: Ung\u00fcltiger Stil {0} festgestellt." },
		{ "ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: Unbekannter Parameter {0} f\u00fcr Attribut {1}." },
		{ "ERROR_IMAGE_LOCATED", "EJPEJ0059E: Die Grafik kann nicht gefunden werden." },
		{ "ERROR_ITEM", "EJPEJ0060E: {0} muss >= {1} und <= {2} sein." },

		{ "ERROR_NUMERIC_PARAM", "EJPEJ0061E: {0} muss ein numerischer Wert sein." },
		{ "ERROR_PARENT", "EJPEJ0062E: Das \u00fcbergeordnete Element ist kein 'PopupMenuItemTag'." },
		{ "ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: 'DataBackendException' aufgetreten." },
		{ "ERROR_PORTLET_MODE_TAG", "EJPEJ0064E: Bei der Verarbeitung eines Portletmodus-Tags ist eine unerwartete Ausnahmebedingung aufgetreten." },
		{ "ERROR_PORTLET_INACTIVE", "EJPEJ0065E: Das Portlet ist auf inaktiv gesetzt." },
		{ "ERROR_PORTLET_RENDER", "EJPEJ0066E: Das Portlet konnte nicht \u00fcbergeben werden." },
		{ "ERROR_TEXTTAG", "EJPEJ0067E: Das \u00fcbergeordnete Element ist kein 'TextTag'." },
		{ "ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: Unerwarteter R\u00fcckkehrcode {0} von der Methode." },
		{ "ERROR_URL_PARSING", "EJPEJ0069E: Problem bei URL-Syntaxanalyse, URL= {0}." },
		{ "ERROR_REQUEST_PROCESSING", "EJPEJ0070E: Bei der Verarbeitung der Anforderung ist eine Ausnahmebedingung aufgetreten." },
		{ "WARNING_CMN_NOT_FOUND", "EJPEJ0071W: Es konnte keine Zeichensatzdefinition f\u00fcr {0} in der L\u00e4ndereinstellung {1} gefunden werden." },
		{ "ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: 'puma.properties' kann nicht gelesen werden." },
		{ "ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: Auf die Klasse 'PumaControllerHTML' kann nicht zugegriffen werden." },
		{ "ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: Es kann keine Instanz von 'PumaControllerHTML' erstellt werden." },
		{ "ERROR_NOT_FOUND_PCH", "EJPEJ0075E: Der Eintrag 'CLASS PumaControllerHTML' kann nicht gefunden werden." },
		{ "ERROR_KEY_NOT_FOUND", "EJPEJ0076E: Der Schl\u00fcssel {0} konnte im Produktpaket {1} nicht gefunden werden." },
		{ "ERROR_PID", "EJPEJ0078E: Das konkrete Portlet mit der Portlet-ID {0} konnte nicht abgerufen werden." },
		{ "ERROR_NOT_CREATE_URL", "EJPEJ0077E: Keinen Wert f\u00fcr 'RunData' gefunden. URL kann nicht erstellt werden." },
		{ "ERROR_NO_PROP_FILE_FOUND", "EJPEJ0079E: Fehler beim Laden der Datei mit den Callback-Header-Merkmalen. Die Merkmaldatei {0} wurde nicht gefunden." },
		{ "ERROR_MRE_EXCEPTION", "EJPEJ0080E: Ausnahmebedingung 'MissingResourceException' aufgetreten." },
		{ "ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: Benutzer {0} konnte nicht authentifiziert werden." },
		{ "ERROR_CALLERS_SUBJECT", "EJPEJ0082E: Informationen \u00fcber den Aufrufenden konnten nicht abgerufen werden." },
		{ "ERROR_RETRIEVE_USER", "EJPEJ0083E: Der Benutzer-DN (definierter Name) konnte nicht abgerufen werden." },
		{ "ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: JAAS-Anmeldung f\u00fcr Benutzer {0} ist fehlgeschlagen." },
		{ "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Der Portletdeskriptor mit der ID {0} konnte nicht gefunden werden." },
		{ "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Der Servletdeskriptor mit der ID {0} konnte nicht gefunden werden." },
		{ "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Beim Aufrufen von 'PageLauncher' ist ein Fehler aufgetreten." },
		{ "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Beim Aufrufen von 'PendingTasksInformationAccessor' ist ein Fehler aufgetreten." },
		{ "WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: Der veraltete Tag 'wps:CompositionRender' wurde verwendet." },
		{ "ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: Die Steuerung f\u00fcr die angegebene ID des Zusammensetzungsknotens konnte nicht gefunden werden." },
		{ "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Eine Ausnahmebedingung ist aufgetreten." },
		
		// translators should leave the escape sequence ( {0} ) intact

		{ "INFO_UNAUTHORIZED_ACCESS_TO_URI", "EJPEJ0044I: Unbefugter Zugriff auf {0}." }

		// ----------------------------------------------------------
	};

}
