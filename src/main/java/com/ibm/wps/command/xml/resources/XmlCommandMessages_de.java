/*
 * Supplies the German texts for the XML configuration interface's messages, one Java resource
 * bundle keyed by symbolic message names. Java's ResourceBundle lookup picks this class for German
 * locales because of the _de suffix on the base name XmlCommandMessages. A key missing here is
 * resolved through the parent bundle chain, usually ending at the base bundle. The only state is
 * the static key/value table, which ListResourceBundle reads through getContents and then serves
 * through getString or getObject. Each text starts with a message ID and may hold numbered
 * placeholders that the caller fills with arguments.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * German translation for the messages
 */
public class XmlCommandMessages_de extends ListResourceBundle {
    /**
     * ListResourceBundle calls this on the first lookup to build its internal key-to-text map, and
     * then answers each getString from that map. The caller gets the shared static table itself,
     * so the same array backs every instance of this bundle. Keys in the table must match the keys
     * of the base bundle exactly, because the lookup compares strings. If a key is spelled
     * differently, the German text is never found and the parent's text is used silently.
     */
    public Object[][] getContents() {
        return resources;
    }

    private final static Object[][] resources = {

    {"ACTION_NOT_ALLOWED_FOR_2",
            "EJPXA0057E: Die Aktion {0} ist für Ressourcen vom Typ {1} nicht zulässig."},
    {"ACTION_NOT_ALLOWED_IN_MODE_2",
            "EJPXA0018E: Die Aktion {0} ist in folgendem Modus nicht zulässig: {1}."},
    {
            "ATTRIBUTE_UNMODIFIABLE_2",
            "EJPXA0086E: Die Konfigurationsdaten {0} von Ressourcen vom Typ {1} können nach "
                    + "der Erstellung der Ressourcen nicht mehr geändert werden."},
    {"ATTR_MANDATORY_FOR_ATTR_VALUE_3",
            "EJPXA0115E: Wenn für das Attribut {1} der Wert {2} festgelegt wurde, "
                    + "müssen Konfigurationsdaten vom Typ {0} angegeben werden."},
    {"ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3",
            "EJPXA0114E: Wenn für das Attribut {1} der Wert {2} festgelegt wurde, "
                    + "können keine Konfigurationsdaten vom Typ {0} angegeben werden."},
    {"AUTH_DATA_EXCEPTION_1",
            "EJPXA0139E: Fehler beim Zugreifen auf die Berechtigungsdaten für {0}."},
    {"AUTH_FAILED_1",
            "EJPXA0005E: Fehler beim Überprüfen der Berechtigung für den Benutzer {0}."},
    {
            "BACKLEVEL_SCHEMA_2",
            "EJPXA0157E: Das XML-Schema bzw. die DTD {0}/{1} entspricht einem früheren Release von "
                    + "WebSphere Portal. Sie müssen Ihr XML-Script in das neue Format umwandeln."},
    {
            "CANNOT_CHANGE_PARENT_2",
            "EJPXA0162E: Seite (Objekt-ID {0}) kann nicht unter deren untergeordnete Seite "
                    + "(Objekt-ID {1}) verschoben werden."},
    {"CANNOT_CREATE_ITEM_1",
            "EJPXA0044E: Fehler beim Verarbeiten des Tags {0}."},
    {
            "CANNOT_DECODE_PARAM_1",
            "EJPXA0113E: Der Wert für den Parameter {0} konnte nicht entschlüsselt werden. "
                    + "Werte für Binärparameter müssen mit der Base64-Codierung verschlüsselt werden."},
    {"CANNOT_DELETE_SYSTEM_RESOURCE_0",
            "EJPXA0153W: Die Systemressource kann nicht gelöscht werden."},
    {
            "CANNOT_LOAD_CLASS_2",
            "EJPXA0034E: Fehler beim Laden des Verarbeitungscodes {0} für den XML-Tag {1}."},
    {"CANNOT_LOAD_ENGINE_1",
            "EJPXA0031E: Der Verarbeitungscode für das Schema {0} kann nicht geladen werden."},
    {"CANNOT_LOAD_URL_1",
            "EJPXA0107E: Die Ressource für die URL {0} konnte nicht gelesen werden."},
    {"CANNOT_READ_FROM_STREAM_0",
            "EJPXA0051E: Die XML-Anforderung konnte nicht gelesen werden."},
    {"CANNOT_WRITE_TO_STREAM_0",
            "EJPXA0027E: Die XML-Antwort konnte nicht geschrieben werden."},
    {
            "CHILD_ACTION_NOT_ALLOWED_2",
            "EJPXA0020E: Ressourcen mit einer Aktion vom Typ {1} dürfen keine verschachtelten Ressourcen "
                    + "mit einer Aktion vom Typ {0} enthalten."},
    {"CIRC_REFS_2",
            "EJPXA0160W: Rückbezügliche Verweise zwischen {0}-Ressourcen: {1}."},
    {"CONFIG_NOT_RETRIEVED_0",
            "EJPXA0033E: Fehler beim Abrufen der Konfiguration der Ressource."},
    {
            "DUPLICATE_OID_1",
            "EJPXA0140E: Das Attribut {0} für die Objekt-ID ist dupliziert."},
    {"ERROR_DURING_LOCATE_0",
            "EJPXA0026E: Fehler bei der Suche nach der Ressource."},
    {"ERROR_DURING_PROCESSING_0",
            "EJPXA0001E: Fehler beim Verarbeiten der XML-Konfigurationsanforderung."},
    {
            "ERROR_LOADING_ALL_1",
            "EJPXA0017E: Fehler beim Abrufen aller Ressourcen vom Typ {0}."},
    {
            "ERROR_LOADING_OID_1",
            "EJPXA0129E: Fehler beim Abrufen der Ressource mit der Objekt-ID {0}."},
    {"ERROR_PROCESSING_RESOURCE_0",
            "EJPXA0043E: Fehler beim Erstellen oder Aktualisieren der Ressource."},
    {
            "IDENTIFICATION_NOT_UNIQUE_0",
            "EJPXA0066E: Die Ressource kann nicht eindeutig ermittelt werden. Mehr als eine "
                    + "Ressource stimmt mit den in der XML-Eingabe angegebenen Attributen überein."},
    {"INPUT_SYNTAX_ERROR_0",
            "EJPXA0050E: Fehler in der Eingabesyntax: die XML-Eingabe entspricht nicht dem XML-Schema."},
    {
            "INPUT_SYNTAX_ERROR_AT_2",
            "EJPXA0049E: Fehler in der Eingabesyntax in Zeile {0} Spalte {1}: die XML-Eingabe "
                    + "entspricht nicht dem XML-Schema."},
    {"INVALID_AUTHHEADER_1",
            "EJPXA0004E: Ungültiger Authentifizierungs-Header {0} für die XML-Konfigurationsanforderung."},
    {"INVALID_OID_1", "EJPXA0145E: Der Wert {0} ist keine gültige Objekt-ID."},
    {
            "INVALID_PARENT_2",
            "EJPXA0064E: Ungültige XML-Struktur: Ressourcen vom Typ {0} müssen in Ressourcen "
                    + "vom Typ {1} verschachtelt sein."},
    {
            "INVALID_PARENT_REF_0",
            "EJPXA0071E: Für das Attribut 'shadow-parentref' darf kein anderes Element angegeben "
                    + "werden als die übergeordnete Komponente."},
    {"INVALID_PASSWORD_1",
            "EJPXA0009E: Ungültiges Kennwort für den Benutzer {0}."},
    {"INVALID_ROLE_BLOCKS_1",
            "EJPXA0151W: Die für die Ressource {0} angegebene Konfiguration des "
                    + "Berechtigungsklassenblocks ist ungültig und wurde automatisch korrigiert."},
    {"INVALID_VALUE_FOR_ATTR_2",
            "EJPXA0056E: Der Wert {0} ist für das Attribut {1} nicht gültig."},
    {
            "ITEM_DISABLED_1",
            "EJPXA0165E: {0} ist inaktiviert."},
    {
            "ITEM_NOT_DELETABLE_0",
            "EJPXA0053W: Die Ressource konnte nicht gelöscht werden; wahrscheinlich wurde sie "
                    + "bereits gelöscht."},
    {
            "ITEM_NOT_FOUND_0",
            "EJPXA0025E: Die Ressource konnte im Portal nicht gefunden werden. Entweder existiert "
                    + "sie nicht, oder Sie haben in der XML-Eingabe kein Attribut zur Identifikation "
                    + "angegeben."},
    {"LOGGING_REQUEST_1",
            "EJPXA0003I: Die XML-Konfigurationsanforderung wird in {0} protokolliert."},
    {"MALFORMED_URL_1",
            "EJPXA0106E: Die URL {0} ist nicht gültig."},
    {
            "MISSING_AUTHHEADER_0",
            "EJPXA0006E: Der Authentifizierungs-Header fehlt. Die Authentifizierung ist für den "
                    + "Zugriff auf die XML-Konfigurationsschnittstelle erforderlich."},
    {
            "NEED_ATTRS_IN_TAG_2",
            "EJPXA0068E: Folgende Konfigurationsdaten sind für ein Element vom Typ {0} erforderlich: {1}."},
    {
            "NEED_ATTRS_TO_CREATE_2",
            "EJPXA0067E: Folgende Konfigurationsdaten sind zum Erstellen einer Ressource vom Typ "
                    + "{0} erforderlich: {1}."},
    {
            "NEED_SRVL_TO_CREATE_PORTLET_0",
            "EJPXA0091E: Das Attribut 'servletref' ist zum Erstellen eines Portletklons erforderlich. "
                    + "Wenn Sie eine WAR-Datei implementieren möchten, ohne Klone zu erstellen, überprüfen "
                    + "Sie, ob die Namen und IDs im WAR-Dateideskriptor mit den Namen und IDs in der XML-"
                    + "Anforderung übereinstimmen."},
    {"NLS_PROPS_NOT_FOUND_2",
            "EJPXA0159W: Die Merkmaldatei {0} enthält keine länderspezifischen Einstellungen mit Präfix {1}."},
    {
            "NONEXISTENT_OID_1",
            "EJPXA0141E: Für Objekt-ID {0} konnte keine Ressource gefunden werden."},
    {"NONEXISTENT_ROLE_1",
            "EJPXA0163W: Berechtigungsklasse {0} ist nicht vorhanden."},
    {
            "NOT_A_DIRECTORY_1",
            "EJPXA0183E: Die URL {0} verweist nicht auf ein Verzeichnis, wie von den vorimplementierten Portlets "
                    + "verlangt. Passen Sie die URL an."},
    {
            "NOT_A_DIRECTORY_EX_1",
            "EJPXA0185W: Die URL {0} verweist nicht auf ein Verzeichnis, wie von vorimplementierten Portlets "
                    + "verlangt. Passen Sie die URL an."},
    {
            "NOT_A_FILE_1",
            "EJPXA0184E: Die URL {0} verweist nicht auf eine Datei. "
                    + "Passen Sie die URL an."},
    {
            "NOT_A_FILE_EX_1",
            "EJPXA0186W: Die URL {0} verweist nicht auf eine Datei. Passen Sie die URL an."},

    {"NO_ENGINE_FOR_SCHEMA_1",
            "EJPXA0030E: Das Schema {0} ist für eine XML-Konfigurationsanforderung nicht gültig."},
    {
            "NO_SCHEMA_1",
            "EJPXA0029E: In der XML-Anforderung wird kein Schema definiert. Das Stammelement muss "
                    + "ein Attribut vom Typ {0} enthalten."},
    {
            "NO_SUBELEMENTS_FOR_ACTION_1",
            "EJPXA0019E: Ressourcen mit einer Aktion vom Typ {0} dürfen keine verschachtelten "
                    + "Ressourcendefinitionen enthalten."},
    {"OBJ_NOT_FOUND_1",
            "EJPXA0062E: Fehler beim Laden einer Ressource vom Typ {0}."},
    {"OBJ_NOT_FOUND_AFTER_CREAT_0",
            "EJPXA0089E: Fehler beim Erstellen der Ressource: Die Ressource konnte nicht aus dem"
                    + " Datenspeicher des Portals abgerufen werden."},
    {
            "OID_WRONG_TYPE_3",
            "EJPXA0144E: Die Objekt-ID {0} verweist auf eine Ressource vom Typ {1}, "
                    + "muss jedoch stattdessen auf eine Ressource vom Typ {2} verweisen."},
    {
            "PARAMETER_ALLOWED_2",
            "EJPXA0112E: Der Parametertyp {0} ist nur für Ressourcen vom Typ {1} zulässig."},
    {
            "PARSER_CFG_ERROR_0",
            "EJPXA0048E: Der XML-Parser konnte nicht erstellt werden oder unterstützt nicht die erforderlichen "
                    + "Funktionen. Stellen Sie sicher, dass Sie die korrekte Xerces-Bibliothek verwenden."},
    {"PRINCIPAL_NOT_FOUND_1",
            "EJPXA0013E: Es konnte kein Benutzer bzw. keine Gruppe mit der ID {0} aus dem Datenspeicher des "
                    + "Portal abgerufen werden; wahrscheinlich ist die ID nicht vorhanden."},
    {"PROCESSING_ECHO_0",
            "EJPXA0002I: Die XML-Konfigurationsanforderung wird im Echomodus verarbeitet."},
    {
            "RESOURCE_IN_WRONG_CONTEXT_2",
            "EJPXA0150E: Die Ressource wurde gefunden, jedoch im falschen Kontext. In der XML-Eingabe ist "
                    + "sie in {0} enthalten, im Portal jedoch in {1}."},
    {
            "RESOURCE_UNMODIFIABLE_1",
            "EJPXA0090W: Ressourcen vom Typ {0} können nicht geändert werden. Die vorhandenen Einstellungen "
                    + "bleiben unverändert."},
    {
            "RES_MUST_EXIST_FOR_UPDATE_1",
            "EJPXA0061E: Die Ressource vom Typ {0} ist für die Aktualisierung der Konfiguration erforderlich, "
                    + "wurde jedoch nicht im Portal gefunden."},
    {"ROLE_EXISTS_1",
            "EJPXA0164W: Berechtigungsklasse {0} ist bereits vorhanden."},
    {"SCHEMA_NOT_FOUND_1",
            "EJPXA0155E: Das Schema {0} konnte nicht geladen werden."},
    {"SETTING_NOT_FOUND_ASSUMING_2",
            "EJPXA0158W: Die Konfigurationseinstellung {0} ist nicht definiert. Es wird vom Standardwert {1} ausgegangen."},
    {
            "SLOT_MUST_HAVE_PASSWORD_2",
            "EJPXA0120E: Ressourcen vom Typ {0} können nur in Ressourcen vom Typ {1} mit dem geheimen "
                    + "Schlüsseltyp ''userid-password'' (Benutzer-ID - Kennwort) erstellt werden."},
    {"TYPE_CANNOT_BE_PRIVATE_1",
            "EJPXA0149E: Ungültige Zugriffssteuerungsangabe: Ressourcen vom Typ {0} können nicht privat sein."},
    {
            "UNDEFINED_OID_1",
            "EJPXA0143E: Symbolische Objekt-ID {0} ist in der XML-Eingabe nicht definiert. Im Erstellungsmodus "
                    + "für Objekt-IDs müssen alle Objekt-IDs, auf die in der XML-Eingabe verwiesen wird, in derselben XML-Datei definiert sein."},
    {
            "UNDELETABLE_ATTR_2",
            "EJPXA0127E: Konfigurationsdaten vom Typ {0} von Ressourcen vom Typ {1} können nicht gelöscht werden."},
    {
            "UNIQUENAME_ALREADY_USED_1",
            "EJPXA0142E: Der eindeutige Name {0} wird im Portal bereits verwendet."},
    {"UNKNOWN_SCHEMA_2",
            "EJPXA0156E: Das XML-Schema bzw. die externe Einheit {0}/{1} ist für die XML-Konfigurationsschnittstelle "
                    + "nicht definiert. Wahrscheinlich haben Sie ein ungültiges Schema für die XML-Anforderung angegeben. "
                    + "In der XML-Anforderung können keine externen Elemente verwendet werden."},
    {
            "UNKNOWN_WAR_CONTENT_2",
            "EJPXA0154W: Die WAR-Datei für das Portlet {0} enthält die Ressource {1}, jedoch ist die Ressource nicht in "
                    + "der XML-Eingabe definiert."},
    {"USERID_NOT_FOUND_1",
            "EJPXA0007E: Es wurde kein Benutzer mit der ID {0} im Portal gefunden."},
    {
            "USERID_NOT_UNIQUE_1",
            "EJPXA0008E: Die Benutzer-ID {0} ist mehrdeutig, denn es wurde mehr als ein Benutzer mit dieser ID "
                    + "im Portal gefunden."},
    {
            "USER_NOT_AUTHORIZED_1",
            "EJPXA0010E: Der Benutzer {0} ist nicht berechtigt, die XML-Konfigurationsschnittstelle zu verwenden."},
    {
            "USER_NOT_FOUND_NOUPDATE_2",
            "EJPXA0060W: Es konnte kein Benutzer bzw. keine Gruppe mit der ID {0} aus dem Datenspeicher des Portals "
                    + "abgerufen werden; wahrscheinlich ist die ID nicht vorhanden. Die zugehörigen Konfigurationsdaten "
                    + "vom Typ {1} werden nicht aktualisiert."},
    {"WEBAPP_NOT_STARTED_1",
            "EJPXA0161W: Das Webmodul {0} konnte nicht aktiviert werden. Zuvor ausgegebene Nachrichten enthalten unter "
                    + "Umständen Fehlerursachen und Hinweise zu möglichen Fehlerberichtigungen."},
    {
            "WIILDCARD_NOT_ALLOWED_2",
            "EJPXA0016E: Die Angabe des Platzhalterzeichens {0} ist für die Ressource {1} nicht zulässig."},
    {
            "WILDCARD_SUPPORT_1",
            "EJPXA0023E: Elemente mit Platzhalterzeichen unterstützten nur folgende Aktionen: {0}."},
    {
    			"XML_BUSY_0",
    			"EJPXA0166E: Die XML-Konfigurationsschnittstelle ist momentan mit einer anderen Anforderung ausgelastet. "
                        + "Versuchen Sie es später erneut."},

	{"RB_CANNOT_READ_FILE_0",
            "EJPXA0180E: Datei konnte nicht gelesen werden."},
    {"RB_IOERROR_1",
            "EJPXA0181E: E/A-Fehler bei Datei {0}."},
    {"RB_INPUTERROR_1",
            "EJPXA0182E: Fehlerhafte XML-Eingabedaten von der Releasekonfiguration, die mit der Option {0} angegeben wurde."},
    {"RB_USAGE_0",
            "EJPXA0177I: Befehlszeilenparameter: \n"
                    + "\t-inNew <Eingabedatei von neuem Release>\n"
                    + "\t-inOld <old release input file>\n"
                    + "\t[-out <Ausgabedatei>]"},
    {"RB_OUTPUT_ERR_0", "EJPXA0178E: Fehler bei der Verarbeitung."},
    {"RB_SERVICES_NOT_INIT_0", "EJPXA0179E: Services konnten nicht initialisiert werden."},
	};
}
