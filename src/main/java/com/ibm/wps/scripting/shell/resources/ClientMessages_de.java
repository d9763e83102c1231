/*
 * Supplies the German texts of the scripting client's messages as a Java resource bundle. Because
 * of the _de suffix, ResourceBundle.getBundle picks this class when a German locale is requested
 * for the bundle family. It creates the class through its public no-argument constructor and then
 * calls getContents once to fill its lookup table from the static key/value array. Callers fetch a
 * text by key and, where it has placeholders, fill them in with java.text.MessageFormat. Apart
 * from that array the class holds no state, and lookups need no particular call order.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle keeps the pairs in code instead of a properties file. A key absent
 * here is looked up in the parent bundle of the same family, if one exists, before getObject gives
 * up with MissingResourceException. Lookups are by exact key string, so a misspelt key fails at
 * run time rather than at compile time.
 */
public class ClientMessages_de extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates the bundle by reflection through a public no-argument
     * constructor, so making this constructor non-public or adding required parameters would stop
     * the German texts from loading.
     */
    public ClientMessages_de()
    {
    }

    /**
     * ListResourceBundle calls this lazily, on the first key lookup, and copies the pairs into its
     * own map, so the order of rows in the array does not affect lookup. If two rows shared a key
     * the later row would win, and a null key or value makes loading fail with
     * NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, so every instance of this class hands out the
        // same rows.
        return resources;
    }

    /**
     * Each row is a two-element pair of a MSG_ID key and its German text, kept in alphabetical
     * order of key. The key's trailing digit gives how many arguments the text takes, and in every
     * row here it equals the count of distinct placeholders: MSG_ID_BAD_ATTR_2 uses {0} and {1},
     * while MSG_ID_NOT_LOGGED_IN_0 takes none. Each text opens with an EJPXD message number ending
     * in a letter, then a colon. In the MSG_ID_UNKNOWN texts, {1} holds the accepted values and
     * follows a newline, so that list starts on its own line. A {0,number,integer} placeholder is
     * formatted as a whole number: passing 7 to MSG_ID_BAD_MODEL_TYPE_1 gives "EJPXD0006E: Der
     * Modelltyp 7 ist unbekannt.", while under a German locale 1234 would print as 1.234.
     */
    private static final Object resources[][] = {
{ "MSG_ID_ALREADY_LOGGED_IN_0",    "EJPXD0002E: Sie sind bereits beim Portal angemeldet." },
{ "MSG_ID_BAD_ATTR_2",       "EJPXD0028W: Das Attribut {0} ist für Elemente des Typs {1} nicht verfügbar." },
{ "MSG_ID_BAD_COMP_NODE_TYPE_1",        "EJPXD0009E: Der Zusammensetzungsknotentyp {0,number,integer} ist unbekannt." } ,
{ "MSG_ID_BAD_CONT_NODE_TYPE_1",      "EJPXD0008E: Der Inhaltsknotentyp {0,number,integer} ist unbekannt." } ,
{ "MSG_ID_BAD_INDEX_PATH_1",       "EJPXD0024W: Die Angabe {0} hat ein fehlerhaftes Format." } ,
{ "MSG_ID_BAD_INT_1",      "EJPXD0057W: Der angegebene Wert {0} ist kein gültiger numerischer Ausdruck. Es sind nur ganzzahlige Werte zulässig." } ,
{ "MSG_ID_BAD_LOCALE_1",      "EJPXD0031W: Die angegebene Ländereinstellung {0} ist ungültig." } ,
{ "MSG_ID_BAD_MODEL_TYPE_1",    "EJPXD0006E: Der Modelltyp {0,number,integer} ist unbekannt." },
{ "MSG_ID_BAD_NLS_SET_1",       "EJPXD0029W: Das für die Ländereinstellung spezifische Attribut {0} kann nicht geändert werden." } ,
{ "MSG_ID_BAD_REPO_NODE_TYPE_1",      "EJPXD0010E: Der Repositoryknotentyp {0,number,integer} ist unbekannt." } ,
{ "MSG_ID_BAD_RESOURCE_TYPE_2",      "EJPXD0007E: Der Ressourcentyp {0}, numerisch {1,number,integer} ist unbekannt." },
{ "MSG_ID_BEAN_EXISTS_1",     "EJPXD0017E: Die Bean {0} ist bereits vorhanden." } ,
{ "MSG_ID_BEAN_NOT_ENABLED_1",         "EJPXD0018E: Die Bean {0} ist nicht aktiviert." } ,
{ "MSG_ID_CONNECT_FAILED_0",      "EJPXD0015W: Der Client zum Erstellen von Scripts konnte keine Verbindung zum Portal herstellen." } ,
{ "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0",     "EJPXD0067W: Die Operation wird für diesen Knotentyp nicht unterstützt. Nur Seiten können abgeleitet werden." } ,
{ "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1",     "EJPXD0066W: Die Markup {0} wird vom ausgewählten Knoten nicht unterstützt." } ,
{ "MSG_ID_CONTENT_NEED_MARKUP_0",      "EJPXD0064W: Es wurde keine Markup angegeben." } ,
{ "MSG_ID_CONTENT_NEED_PARAM_0",      "EJPXD0091W: Die Methode 'empty' kann nicht für Parameter aufgerufen werden." } ,
{ "MSG_ID_CONTENT_NEW_LOCALE_0",      "EJPXD0063W: Diese Funktion wird nicht unterstützt. Verwenden Sie den Befehl \"set <ID> title\", um dem Inhalt oder Portlet Ländereinstellungen zuzuordnen." } ,
{ "MSG_ID_CONTENT_NEW_PARAM_0",     "EJPXD0068W: Die Operation wird für diesen Knotentyp nicht unterstützt. Verwenden Sie den Befehl 'setparam', um Inhaltsparameter zu löschen." } ,
{ "MSG_ID_CONTENT_NOT_A_THEME_1",     "EJPXD0062W: Das angegebene Objekt {0} ist kein gültiges Schemaobjekt." } ,
{ "MSG_ID_CONTENT_URL_ONLY_0",    "EJPXD0065W: Die Operation wird für diesen Knotentyp nicht unterstützt. Der ausgewählte Knoten ist kein URL-Knoten." } ,
{ "MSG_ID_DELETE_NON_LEAF_0",      "EJPXD0061W: Der ausgewählte Knoten kann nicht gelöscht werden, weil er untergeordnete Knoten enthält." } ,
{ "MSG_ID_FIND_MANY_0",      "EJPXD0052W: Es wurden mehrere Übereinstimmungen gefunden. Das Ergebnis ist mehrdeutig." } ,
{ "MSG_ID_FIND_NONE_0",      "EJPXD0051W: Es wurde keine Übereinstimmung gefunden." } ,
{ "MSG_ID_INVALID_INDEX_PATH_2",      "EJPXD0025W: Der Index {1,number,integer} in der Pfadkomponente {0,number,integer} ist nicht gültig." } ,
{ "MSG_ID_LAYOUT_MISSING_ORIENTATION_0",      "EJPXD0070W: Es wurde keine Ausrichtungseinstellung angegeben." } ,
{ "MSG_ID_LAYOUT_NEED_PORTLET_1",    "EJPXD0075W: Der angegebene Knoten {0} ist kein Portletknoten." } ,
{ "MSG_ID_LAYOUT_NOT_A_SKIN_1",     "EJPXD0072W: Das angegebene Objekt {0} ist kein gültiges Oberflächenobjekt." } ,
{ "MSG_ID_LAYOUT_SELECT_CONTAINER_0",   "EJPXD0073W: Es wurde kein Container ausgewählt." } ,
{ "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0",    "EJPXD0074W: Der Layoutknoten kann nicht unter dem ausgewählten Layoutknoten erstellt werden, weil es sich dabei um einen Knoten vom Typ 'control' (Steuerung) handelt." } ,
{ "MSG_ID_LAYOUT_TO_CONTROL_0",    "EJPXD0069W: Diese Operation ist nicht zulässig. Das Objekt, das als neuer übergeordneter Knoten angegeben wurde, ist kein Containerknoten." } ,
{ "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2",    "EJPXD0071W: Die Ausrichtungseinstellung {0} ist unbekannt. Folgende Einstellungen sind bekannt: \n {1}." } ,
{ "MSG_ID_LAYOUT_UNSET_WIDTH_0",   "EJPXD0095W: Es wurde kein Wert für den Parameter 'width' angegeben." } ,
{ "MSG_ID_LOGIN_FAILED_1",      "EJPXD0016W: Die Anmeldung ist fehlgeschlagen: {0}." } ,
{ "MSG_ID_MISSING_ACTIONSET_0",      "EJPXD0045W: Es wurde kein Aktionsset angegeben." } ,
{ "MSG_ID_MISSING_ATTR_0",      "EJPXD0026W: Ein Attributname fehlt." } ,
{ "MSG_ID_MISSING_BOOL_0",      "EJPXD0054W: Es wurde keine Boolesche Markierung angegeben." } ,
{ "MSG_ID_MISSING_CACHE_SCOPE_0",     "EJPXD0043W: Es wurde kein Wert für den Cache-Umfang angegeben." } ,
{ "MSG_ID_MISSING_CRITERIA_0",      "EJPXD0037W: Es wurde kein Suchkriteriumsname angegeben." } ,
{ "MSG_ID_MISSING_FLAG_0",      "EJPXD0041W: Es wurde kein Markierungsname angegeben." } ,
{ "MSG_ID_MISSING_INDEX_0",     "EJPXD0039W: Es wurde kein Indexschlüsselwort angegeben." } ,
{ "MSG_ID_MISSING_INT_0",      "EJPXD0056W: Es wurde kein numerischer Wert angegeben." } ,
{ "MSG_ID_MISSING_LIST_0",      "EJPXD0033W: Es wurde kein Listenname angegeben." } ,
{ "MSG_ID_MISSING_LOCALE_0",       "EJPXD0030W: Es wurde keine Ländereinstellung angegeben." } ,
{ "MSG_ID_MISSING_LOCALE_LIST_2",        "EJPXD0032W: Für das Merkmal {0} in der angegebenen NLS-Datei {1} ist kein Wert für die Ländereinstellung ('locale') vorhanden." } ,
{ "MSG_ID_MISSING_MOVE_0",      "EJPXD0058W: Es wurde kein Parameter für den Verschiebestil angegeben." } ,
{ "MSG_ID_MISSING_OID_0",      "EJPXD0019W: Es fehlt ein Argument vom Typ Objekt-ID." } ,
{ "MSG_ID_MISSING_PRINCIPAL_0",      "EJPXD0049W: Es wurde kein Principal-Name angegeben." } ,
{ "MSG_ID_MISSING_PRINCIPAL_STYLE_0",      "EJPXD0047W: Es wurde kein Principal-Stil angegeben." } ,
{ "MSG_ID_MISSING_SELECT_0",      "EJPXD0022W: Im Befehl 'select' mit zwei Argumenten fehlt ein Schlüsselwort." } ,
{ "MSG_ID_MISSING_TYPE_0",      "EJPXD0035W: Es wurde keine Typeneinstellung angegeben." } ,
{ "MSG_ID_NOT_IN_CLIENT_0",       "EJPXD0005E: Im Client nicht verfügbar." } ,
{ "MSG_ID_NOT_LOGGED_IN_0",       "EJPXD0001E: Sie sind nicht beim Portal angemeldet." } ,
{ "MSG_ID_NO_PARENT_0",     "EJPXD0021I: Es ist kein übergeordnetes Objekt vorhanden." } ,
{ "MSG_ID_NO_SELECTION_0",      "EJPXD0020W: Es wurde kein Objekt ausgewählt." } ,
{ "MSG_ID_PACLIST_MISSING_0",     "EJPXD0087W: Ein PacList-Argument fehlt." } ,
{ "MSG_ID_PACLIST_MODIFIED_0",     "EJPXD0089W: Der Befehl kann nicht ausgeführt werden, weil noch anstehende Änderungen vorhanden sind. Das vorhandene PacList-Objekt muss zuerst geschlossen werden." } ,
{ "MSG_ID_PACLIST_READ_ONLY_0",     "EJPXD0090W: Das PacList-Objekt kann nicht bearbeitet werden." } ,
{ "MSG_ID_PORTAL_CONNECT_OFFLINE_0",      "EJPXD0093E: Es kann keine Verbindung zur MBean für Portalscripterstellung hergestellt werden." } ,
{ "MSG_ID_PORTAL_CONNECT_SESSION_0",      "EJPXD0092E: Es kann keine Verbindung zum Portalserver hergestellt werden, weil die Portal-Bean inaktiviert ist." } ,
{ "MSG_ID_PORTLET_MISMATCH_0",      "EJPXD0094W: Das angegebene Steuerelement enthält keine Instanz des Portlets." } ,
{ "MSG_ID_REPO_NO_MODULE_0",      "EJPXD0078W: Es wurde kein zugeordnetes Webmodul gefunden." } ,
{ "MSG_ID_REPO_NO_SERVLET_0",     "EJPXD0079W: Es wurde kein zugeordnetes Servlet gefunden." } ,
{ "MSG_ID_REPO_OBJECT_NO_ACL_1",      "EJPXD0081W: Das ausgewählte Objekt {0} unterstützt keine Zugriffssteuerungslisten (ACLs)." } ,
{ "MSG_ID_REPO_TYPE_NO_ACL_1",    "EJPXD0080E: Objekte vom Typ {0} unterstützen keine Zugriffssteuerungslisten (ACLs)." } ,
{ "MSG_ID_TRANSFER_OFFSPRING_0",      "EJPXD0060W: Der ausgewählte Knoten kann nicht auf einen ihm selbst untergeordneten Knoten übertragen werden." } ,
{ "MSG_ID_UNKNOWN_ACTIONSET_2",      "EJPXD0046W: Das angegebene Aktionsset {0} ist unbekannt. Folgende Aktionssets sind bekannt: \n {1}." } ,
{ "MSG_ID_UNKNOWN_ATTR_2",      "EJPXD0027W: Der Attributname {0} ist unbekannt. Folgende Attributnamen sind bekannt: \n {1}." } ,
{ "MSG_ID_UNKNOWN_BOOL_2",      "EJPXD0055W: Der angegebene Wert {0} ist kein gültiger Ausdruck für einen Booleschen Wert. Folgende Werte sind zulässig: \n {1}." } ,
{ "MSG_ID_UNKNOWN_CACHE_SCOPE_2",     "EJPXD0044W: Der angegebene Cache-Umfang {0} ist unbekannt. Folgende Umfangswerte sind bekannt: \n {1}." } ,
{ "MSG_ID_UNKNOWN_CRITERIA_2",      "EJPXD0038W: Das Suchkriterium {0} ist unbekannt. Folgende Suchkriteriumsnamen sind bekannt: \n {1}." } ,
{ "MSG_ID_UNKNOWN_FLAG_2",      "EJPXD0042W: Die angegebene Markierung {0} ist unbekannt. Folgende Namen von Markierungen sind bekannt: \n {1}." } ,
{ "MSG_ID_UNKNOWN_INDEX_2",     "EJPXD0040W: Das Indexschlüsselwort {0} ist unbekannt. Folgende Schlüsselwörter sind bekannt: \n {1}." } ,
{ "MSG_ID_UNKNOWN_KEYWORD_2",     "EJPXD0053W: Das angegebene Schlüsselwort {0} ist unbekannt. Folgende Schlüsselwörter werden erwartet: {1}." } ,
{ "MSG_ID_UNKNOWN_LIST_2",      "EJPXD0034W: Der angegebene Listenname {0} ist unbekannt. Folgende Listennamen sind bekannt: \n {1}." } ,
{ "MSG_ID_UNKNOWN_MOVE_2",      "EJPXD0059W: Der angegebene Verschiebestil {0} ist unbekannt. Folgende Werte sind bekannt:\n{1}" } ,
{ "MSG_ID_UNKNOWN_PRINCIPAL_2",      "EJPXD0050W: Der angegebene Principal {0} ist unbekannt. Folgende Principal-Werte sind bekannt: \n {1}." } ,
{ "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2",      "EJPXD0048W: Der angegebene Principal-Stil {0} ist unbekannt. Folgende Principal-Stile sind bekannt: \n {1}." } ,
{ "MSG_ID_UNKNOWN_SELECT_2",      "EJPXD0023W: Das Schlüsselwort {0} im Befehl 'select' ist unbekannt. Folgende Schlüsselwörter sind bekannt: \n {1}." } ,
{ "MSG_ID_UNKNOWN_TYPE_2",      "EJPXD0036W: Die Typeneinstellung {0} im Befehl 'list' ist unbekannt. Folgende Typeneinstellungen sind gültig: \n {1}." } ,
{ "MSG_ID_VP_NEW_LOCALE_0",    "EJPXD0096W: Diese Funktion wird nicht unterstützt. Verwenden Sie den Befehl \"set <ID> title\", um dem virtuellen Portalobjekt Ländereinstellungen zuzuordnen." }
};
}
