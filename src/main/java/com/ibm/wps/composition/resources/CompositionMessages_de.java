/*
 * German-language message texts for the composition resources, served through Java's
 * ListResourceBundle mechanism. ResourceBundle.getBundle selects this class by its _de suffix when
 * a German locale is requested. It then calls getContents to build its key-to-text table. Each
 * text is a MessageFormat pattern whose {n} placeholders are filled with caller-supplied
 * arguments, such as a portlet ID, a target mode and a cause.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * A lookup of a key that is not in the table falls back to the parent bundle, if there is one, and
 * otherwise throws MissingResourceException. Keys therefore have to match the ones the calling
 * code passes, character for character.
 */
public class CompositionMessages_de extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this method when it loads its contents, not on every getString
     * call. It reads each row as a key in position 0 and its value in position 1, so every row
     * must be a two-element array with a String key.
     */
    public Object[][] getContents ()
    {
        // The same static array is handed back on every call. In every entry, the number at the
        // end of the key equals the number of placeholders in its text. For example,
        // CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 uses {0} to {3}, and
        // CANNOT_FIND_CURRENT_SELECTION_0 uses none. A formatter should receive that many
        // arguments, because unfilled placeholders stay as literal {n} in the output.
        return resources;
    }

    // List of key-value pairs consisting of strings messages.

    static final private Object[][] resources = {
              { "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Der Portletmodus von Portlet {0} konnte nicht in {1} geändert werden. Ursache: {2}" }
            ,
              { "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Der Fensterstatus des Portlets {0} konnte nicht in {1} geändert werden. Ursache: {2}" }
            ,
              { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Die URL zum Ändern des Erweiterungsstatus von Navigationsknoten {0} in {1} konnte nicht erstellt werden. Ursache: {2}" }
            ,
              { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Die URL zum Ändern der sichtbaren Seiten-Tabs für Navigationsebene {0} in Index {1} und in die sichtbare Tabs-Größe {2} konnte nicht erstellt werden. Ursache: {3}" }
            ,
              { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Die URL zum Ändern des Portletmodus des Portlets {0} in {1} konnte nicht erstellt werden. Ursache: {2}" }
            ,
              { "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Die URL zum Ändern der Auswahl in {0} konnte nicht erstellt werden. Ursache: {1}" }
            ,
              { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Die URL zum Ändern des Fensterstatus des Portlets {0} in {1} konnte nicht erstellt werden. Ursache: {2}" }
            ,
              { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Es kann nicht ermittelt werden, ob das Portlet mit der ID {0} JSR168-konform ist." }
            ,
              { "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Keine aktuelle Auswahl verfügbar." }
            ,
              { "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Der Portletinhaber kann nicht den Titel des Portlets mit der ID {0} enthalten. Ursache: {1}." }
            ,
              { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Es konnten nicht alle zulässigen Portlets geladen werden. Ursache: {0}." }
            ,
              { "CANNOT_LOAD_PAGE_2", "EJPEF0001E: Die Seite mit Objekt-ID {0} kann nicht geladen werden. Ursache: {1}." }
            ,
              { "CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: Die Portleteinheit für ID {0} konnte nicht aus der Datenbank geladen werden." }
            ,
              { "CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: Das Verbindungsmodell für die Seite mit der ID {0} konnte nicht geladen werden." }
            ,
              { "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Während des Prozesses zur Komponentenübergabe ist ein unerwarteter Fehler aufgetreten. Ursache: {0}." }
            ,
              { "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: In der Zusammensetzungsmaske ist ein unerwarteter Fehler aufgetreten. Ursache: {0}." }
            ,
              { "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Während des Prozesses zur Steuerungsübergabe ist ein unerwarteter Fehler aufgetreten. Ursache: {0}." }
            ,
              { "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Beim Laden der Seite konnten nicht alle Portlets gefunden werden." }
            ,
              { "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Beim Aufbauen der Seite mit Objekt-ID {0} ist ein Fehler aufgetreten. Ursache: {1}." }
            ,
              { "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Beim Initialisieren der Komponente mit Objekt-ID {0} ist ein Fehler aufgetreten. Ursache: {1}." }
            ,
              { "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Beim Ermitteln des auswählbaren Inhalts in einem Inhaltsmodell mit Markup {0} ist ein Fehler aufgetreten. Ursache: {1}." }
            ,
              { "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Während des Prozesses zur Grafikübergabe ist ein unerwarteter Fehler aufgetreten. Ursache: {0}." }
            ,
              { "MENU_TREE_0", "EJPEF0012E: Fehler beim Aufruf an Portletmenübaumstruktur." }
            ,
              { "NODE_FACTORY_0", "EJPEF0013E: Fehler in Knoten-Factory." }
            ,
              { "PAC_NO_ACCESS_1", "EJPEF0005E: Auf Permission Access Control (PAC; Zugriffsberechtigungssteuerung) konnte nicht zugegriffen werden. Ursache: {0}." }
            ,
              { "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Beim Abrufen von Portletknoten ist ein unerwarteter Fehler aufgetreten. Ursache: {0}." }
    };
}
