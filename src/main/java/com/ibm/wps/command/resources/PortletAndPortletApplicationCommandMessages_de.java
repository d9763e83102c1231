/*
 * Provides the German texts for the portlet and portlet application command messages; the _de
 * suffix lets ResourceBundle.getBundle pick this ListResourceBundle for a German locale. Its 31
 * rows use the same keys and EJPPD identifiers as the Czech and Danish bundles, so a message
 * looked up by key differs between these locales only in wording. getContents passes the table to
 * ListResourceBundle, which builds a map from it. Lookups of keys not listed here go on to the
 * parent bundle, and the {n} placeholders stay in the text for later formatting.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for PortletAndPortletApplicationCommandMessages
 */
public class PortletAndPortletApplicationCommandMessages_de extends ListResourceBundle
{
    /**
     * ResourceBundle.getContents
     */
    public Object[][] getContents()
    {
        // Returns the shared static array rather than building a new one, and ListResourceBundle
        // loads it into its lookup once, throwing NullPointerException on any null key or value.
        // Each key's trailing number is the count of distinct placeholders:
        // PPAC_DATA_BACKEND_ERROR_0, _1 and _2 carry none, {0}, and {0} with {1} respectively.
        // Arguments are placed by index, so in PPAC_CONCURRENT_MOD_ERROR_2 the German sentence
        // mentions {1}, the command, before {0}, the user, while PPAC_AUTHORIZATION_ERROR_2 keeps
        // {0} first. A translation may move a placeholder but must keep the meaning of its index.
        return resources;
    }

    /**
     * Array of resources
     */
    private static final Object[][] resources =
    {
        { "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0",
        "EJPPD0032E: Das Prüfprogramm für Einstellungen konnte nicht aufgerufen werden."},
        { "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2",
        "EJPPD0009E: Anwendungsdeskriptor {1} muss bei der Ausführung des Befehls {0} aktiv sein."},
        { "PPAC_AUTHORIZATION_ERROR_2",
        "EJPPD0002E: Benutzer {0} hat für die Ausführung des Befehls {1} keine Berechtigung."},
        { "PPAC_CONCURRENT_MOD_ERROR_2",
        "EJPPD0014E: Bei der Ausführung des Befehls {1} durch den Benutzer {0} ist ein Fehler wegen gleichzeitiger Änderungen aufgetreten."},
        { "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3",
        "EJPPD0030E: Es ist nicht zulässig, die vorimplementierte EAR-Datei {0} mit der WAR-Datei {1} zu aktualisieren. Der Fehler ist in Befehl {2} aufgetreten."},
        { "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3",
        "EJPPD0031E: Es ist nicht zulässig, die implementierte WAR-Datei {0} mit der vorimplementierten EAR-Datei {1} zu aktualisieren. Der Fehler ist in Befehl {2} aufgetreten."},
        { "PPAC_DATA_BACKEND_ERROR_0",
        "EJPPD0023E: Datenbankzugriff ist fehlgeschlagen."},
        { "PPAC_DATA_BACKEND_ERROR_1",
        "EJPPD0012E: Datenbankzugriff ist bei Ausführung des Befehls {0} fehlgeschlagen."},
        { "PPAC_DATA_BACKEND_ERROR_2",
        "EJPPD0013E: Bei der Ausführung des Befehls {1} durch den Benutzer {0} ist ein Datenbankzugriffsfehler aufgetreten."},
        { "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2",
        "EJPPD0025E: Die Ländereinstellung {0} wird von der Anwendung {1} nicht unterstützt und kann deshalb nicht als Standardländereinstellung festgelegt werden."},
        { "PPAC_INVALID_ACTION_ERROR_1",
        "EJPPD0007E: Befehl {0} kann für dieses Objekt nicht ausgeführt werden."},
        { "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1",
        "EJPPD0029E: Ungültiger Deskriptortyp für die Ausführung des Befehls {0}."},
        { "PPAC_IS_STANDARD_INFORMATION_ERROR_1",
        "EJPPD0027E: Das Portlet {0} versuchte, die Information abzurufen, ob es sich um einen Standardtyp handelt oder nicht. Hierbei ist ein Fehler aufgetreten."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0",
        "EJPPD0017W: Die Methode ist nur für nicht konkrete Portletanwendungen zulässig."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0",
        "EJPPD0016W: Die Methode ist nur für konkrete Portletanwendungen zulässig."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0",
        "EJPPD0018W: Die Methode ist nur für konkrete Portlets zulässig."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1",
        "EJPPD0020E: Die Methode {0} ist nur für Portlets zulässig."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1",
        "EJPPD0019E: Die Methode {0} ist nur für Servlets zulässig."},
        { "PPAC_MISSING_PARAMETER_ERROR_1",
        "EJPPD0001E: Ausführung des Befehls {0} fehlgeschlagen. Mindestens ein Parameter fehlt."},
        { "PPAC_MODEL_ERROR_2",
        "EJPPD0021E: Bei der Ausführung des Befehls {1} durch den Benutzer {0} ist ein Modellfehler aufgetreten."},
        { "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1",
        "EJPPD0003E: Bei der Ausführung des Befehls {0} konnte der Deskriptor der Portletanwendung nicht abgerufen werden."},
        { "PPAC_NO_DESCRIPTOR_ERROR_1",
        "EJPPD0006E: Bei der Ausführung des Befehls {0} konnte der Deskriptor nicht abgerufen werden."},
        { "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1",
        "EJPPD0004E: Bei der Ausführung des Befehls {0} konnte der Portletdeskriptor nicht abgerufen werden."},
        { "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1",
        "EJPPD0005E: Bei der Ausführung des Befehls {0} konnte der Servletdeskriptor nicht abgerufen werden."},
        { "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1",
        "EJPPD0028E: Bei der Ausführung des Befehls {0} konnte der Deskriptor der Konvertierungsanwendung nicht abgerufen werden."},
        { "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1",
        "EJPPD0008E: Portlet {0} ist bereits in der Portletanwendung vorhanden."},
        { "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1",
        "EJPPD0024E: Der Befehl {0} wird für konkrete Portletanwendungen nicht mehr unterstützt."},
        { "PPAC_PORTLET_APP_MGR_ERROR_2",
        "EJPPD0015E: Bei der Ausführung des Befehls {1} durch den Benutzer {0} ist ein Fehler im Portletanwendungsmanager aufgetreten."},
        { "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1",
        "EJPPD0033E: Das Prüfprogramm für Einstellungen hat die Werte für die folgenden Einstellungen zurückgewiesen: {0}"},
        { "PPAC_REMOVE_ERROR_1",
        "EJPPD0022E: Beim Entfernen von Portlet {0} aus AC ist ein Fehler aufgetreten."},
        { "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2",
        "EJPPD0010E: Webmoduldeskriptor {1} muss bei der Ausführung des Befehls {0} aktiv sein."
        }
    };
}
