/*
 * German texts for the portlet application management error messages, served by
 * ResourceBundle.getBundle for locales that resolve to the _de suffix. ListResourceBundle takes
 * the key/value rows from getContents, indexes them by key, and for any key missing here asks the
 * parent bundle from the getBundle chain. The message keys and EJPPE codes equal those of the
 * other language tables; only the wording after the code differs. Callers supply the arguments
 * that replace the numbered {n} placeholders in the chosen text.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * The nls token is an Eclipse compiler setting that turns off warnings for literal strings not
 * moved to a properties file; javac skips unknown tokens without error.
 */
@SuppressWarnings("nls")
public class PortletAppMgmtMessages_de extends ListResourceBundle {
    /**
     * Invoked by ListResourceBundle when it first builds its lookup, not by message users; rows
     * must be a String key then its value.
     */
    public Object[][] getContents() {
        // Returns the one static array shared by all calls rather than building a new one.
        return resources;
    }

    /**
     * Because placeholders are numbered rather than positional, the German EJPPE0012E moves {0}
     * into the middle of its sentence where the English text ends with it, and the same argument
     * still fills it. If formatted with java.text.MessageFormat, the doubled apostrophes in
     * ''{0}'' print as single quotes around the argument, e.g. ''/apps/x'' becomes '/apps/x'; a
     * lone apostrophe would instead quote the placeholder and leave {0} unreplaced. Each key's
     * final digit counts its placeholders, so PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2 needs two
     * arguments.
     */
    private static final Object[][] resources = {
            {"PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0","EJPPE0001E: Die Instanzerstellung von 'AppServerAdminManager' ist fehlgeschlagen."},
            {"PAM_ARCHIVE_ERROR_1","EJPPE0031E: Ungültiges Archiv. Information = {0}."},
            {"PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1","EJPPE0028E: Ungültiges Archiv. Eine Konvertierungsanwendung kann nicht mit einer IBM Portletanwendung kombiniert werden. Quelle = {0}."},
            {"PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1","EJPPE0027E: Ungültiges Archiv. Das Archiv enthält weder eine Datei mit dem Namen 'portlet.xml' noch eine Datei mit dem Namen 'transformation.xml'. Quelle = {0}."},
            {"PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1","EJPPE0024E: Ungültiges Archiv. Das Archiv enthält keine Datei mit dem Namen 'web.xml'. Quelle = {0}."},
            {"PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2","EJPPE0030E: Ungültiges Archiv. Das Archiv kann nicht mit dem erforderlichen Managertyp {0} implementiert werden. Archivinformation: {1}"},
            {"PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1","EJPPE0029E: Ungültiges Archiv. Eine Konvertierungsanwendung kann nicht mit einer Portletanwendung kombiniert werden. Quelle = {0}."},
            {"PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0","EJPPE0019E: Fehler beim Zugriff auf den Datenspeicher."},
            {"PAM_GET_INSTALLED_APPS_ERROR_0","EJPPE0022E: Fehler beim Abrufen installierter Portletanwendungen."},
            {"PAM_PORTLET_APP_ACTIVATE_ERROR_1","EJPPE0004E: Die Aktivierung der Portletanwendung {0} ist fehlgeschlagen."},
            {"PAM_PORTLET_APP_DEACTIVATE_ERROR_1","EJPPE0005E: Die Inaktivierung der Portletanwendung {0} ist fehlgeschlagen."},
            {"PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0006E: Portlet-Löschereignisse für die Portletanwendung {0} konnten nicht gestartet werden."},
            {"PAM_STATUS_INFO_1","EJPPE0032E: Status von {0}."},
            {"PAM_WAR_FILE_ERROR_1","EJPPE0015E: Fehler bei der Analyse des Webmoduls im Verzeichnis {0}."},
            {"PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1","EJPPE0012E: Bei der Syntaxanalyse der XML-Deskriptoren in WAR-Datei {0} sind folgende Fehler aufgetreten."},
            {"PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1","EJPPE0034E: Die angegebene Anwendungsressourcen-URL ''{0}'' für eine Vorimplementierungs-Anwendung ist kein Verzeichnis."},
            {"PAM_WAR_STREAM_ERROR_0","EJPPE0014E: Fehler bei der Analyse des WAR-Datenstroms."},
            {"PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0","EJPPE0017E: Bei der Syntaxanalyse der XML-Deskriptoren im WAR-Datenstrom sind folgende Fehler aufgetreten."},
            {"PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0","EJPPE0021E: Der Typ des Portlets, das in der Datei 'portlet.xml' angegeben wurde, wird nicht unterstützt."},
            {"PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0","EJPPE0016E: Die Datei 'portlet.xml' wurde bei der Syntaxanalyse des WAR-Datenstroms nicht gefunden."},
            {"PAM_WEB_MODULE_ACTIVATE_ERROR_1","EJPPE0008E: Die Aktivierung des Webmoduls {0} ist fehlgeschlagen."},
            {"PAM_WEB_MODULE_DEACTIVATE_ERROR_1","EJPPE0009E: Die Inaktivierung des Webmoduls {0} ist fehlgeschlagen."},
            {"PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0010E: Portlet-Löschereignisse für das Webmodul {0} konnten nicht gestartet werden."},
            {"PAM_WEB_MODULE_INSTALL_ERROR_1","EJPPE0013E: Die Installation des Webmoduls aus der WAR-Datei {0} ist fehlgeschlagen."},
            {"PAM_WEB_MODULE_UPDATE_ERROR_2","EJPPE0020E: Die Installation eines {0} über eine {1}-Portletanwendung ist nicht zulässig."},
            {"PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0","EJPPE0011E: Kontextstammverzeichnis der Implementierung konnte nicht aus der Datei 'WPSResources.properties' abgerufen werden."},
            {"PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1","EJPPE0033E: Konvertierungs-Löschereignisse für die Konvertierungsanwendung {0} konnten nicht gestartet werden."}
    };
}
