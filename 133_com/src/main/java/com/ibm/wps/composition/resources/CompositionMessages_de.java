/*
 * Provides the German texts for the same set of page, portlet and navigation error and warning
 * messages as a ListResourceBundle. ResourceBundle.getBundle chooses it when the requested locale
 * is German and reads the table through getContents. Callers fill each message's numbered
 * placeholders in turn, and any key absent here falls back to the parent bundle of the same base
 * name.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * No constructor is declared, so the compiler adds the public no-argument constructor that
 * ResourceBundle.getBundle needs in order to instantiate this bundle.
 */
public class CompositionMessages_de extends ListResourceBundle
{

    /**
     * Called by ListResourceBundle the first time a key is requested. Its rows are copied into an
     * internal map, so their order does not affect lookup.
     */
    public Object[][] getContents()
    {
        // Every call returns the one static array, not a fresh copy.
        return resources;
    }

    private static final Object resources[][] = {
        {
            "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Beim Laden der Seite konnten nicht alle Portlets gefunden werden."
        }, {
            "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Beim Aufbau der Seite mit der Objekt-ID {0} ist ein Fehler aufgetreten. Ursache: {1}."
        }, {
            "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: W\u00E4hrend des Prozesses zur Komponenten\u00FCbergabe ist ein unerwarteter Fehler aufgetreten. Ursache: {0}."
        }, {
            "NODE_FACTORY_0", "EJPEF0013E: Fehler in Knoten-Factory."
        }, {
            "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: W\u00E4hrend des Prozesses zur Grafik\u00FCbergabe ist ein unerwarteter Fehler aufgetreten. Ursache: {0}."
        }, {
            "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: W\u00E4hrend des Prozesses zur Steuerungs\u00FCbergabe ist ein unerwarteter Fehler aufgetreten. Ursache: {0}."
        }, {
            "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Beim Abruf von Portletknoten ist ein unerwarteter Fehler aufgetreten. Ursache: {0}."
        }, {
            "MENU_TREE_0", "EJPEF0012E: Fehler beim Aufruf an Portletmen\u00FCbaumstruktur."
        }, {
            "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Der Portlet Holder kann nicht den Portlettitel mit der ID {0} enthalten. Ursache: {1}."
        }, {
            "CANNOT_LOAD_PAGE_2", "EJPEF0001E: Die Seite mit der Objekt-ID {0} kann nicht geladen werden. Ursache: {1}."
        }, {
            "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Es konnten nicht alle zul\u00E4ssigen Portlets geladen werden. Ursache: {0}."
        }, {
            "PAC_NO_ACCESS_1", "EJPEF0005E: Auf Permission Access Control (PAC; Zugriffsberechtigungssteuerung) konnte nicht zugegriffen werden. Ursache: {0}."
        }, {
            "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Bei der Initialisierung der Komponente mit der Objekt-ID {0} ist ein Fehler aufgetreten. Ursache: {1}."
        }, {
            "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Beim Ermitteln des ausw\u00E4hlbaren Inhalts in einem Inhaltsmodell mit der Markup {0} ist ein Fehler aufgetreten. Ursache: {1}."
        }, {
            "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Keine aktuelle Auswahl verf\u00FCgbar."
        }, {
            "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Es kann nicht festgestellt werden, ob das Portlet mit der ID {0} mit JSR168 kompatibel ist."
        }, {
            "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Die URL zum \u00C4ndern des Erweiterungsstatus von Navigationsknoten {0} in {1} konnte nicht erstellt werden. Ursache: {2}"
        }, {
            "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Der Portletmodus von Portlet {0} konnte nicht in {1} ge\u00E4ndert werden. Ursache: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Die URL zum \u00C4ndern des Fensterstatus von Portlet {0} in {1} konnte nicht erstellt werden. Ursache: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Die URL zum \u00C4ndern des Portletmodus von Portlet {0} in {1} konnte nicht erstellt werden. Ursache: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Die URL zum \u00C4ndern der Auswahl in {0} konnte nicht erstellt werden. Ursache: {1}"
        }, {
            "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Der Fensterstatus von Portlet {0} konnte nicht in {1} ge\u00E4ndert werden. Ursache: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Die URL zum \u00C4ndern der sichtbaren Seitenregisterkarten f\u00FCr Navigationsebene {0} in Index {1} und der sichtbaren Registerkartengr\u00F6\u00DFe {2} konnte nicht erstellt werden. Ursache: {3}"
        }
    };

}
