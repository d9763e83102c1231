/*
 * Supplies the Dutch texts for the portlet application management message keys as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects it for a Dutch locale through the
 * _nl suffix. Each key carries the same EJPPE code as in the other locales; only the wording after
 * the code is Dutch.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Dutch message resources for the PortletAppMgmt component
 */
public class PortletAppMgmtMessages_nl extends ListResourceBundle {
    /**
     * Called by ListResourceBundle on the first lookup to build its key map. A null entry makes
     * that load fail with NullPointerException. A key missing here falls through to the parent
     * bundle.
     */
    public Object[][] getContents() {
        // Hands back the static table, which is filled during class initialisation and so is ready
        // before any call.
        return resources;
    }

    private static final Object[][] resources = {

    { "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0",
        "EJPPE0001E: Instanti\u00ebren van AppServerAdminManager is mislukt." },
    { "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Activeren van portlettoepassing {0} is mislukt." },
    { "PAM_PORTLET_APP_DEACTIVATE_ERROR_1",
        "EJPPE0005E: Deactiveren van portlettoepassing {0} is mislukt." },
    { "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
        "EJPPE0006E: Starten van portletevents voor wissen voor portlettoepassing {0} is mislukt." },

    { "PAM_WEB_MODULE_ACTIVATE_ERROR_1",
        "EJPPE0008E: Activeren van webmodule {0} is mislukt." },
    { "PAM_WEB_MODULE_DEACTIVATE_ERROR_1",
        "EJPPE0009E: Deactiveren van webmodule {0} is mislukt." },
    { "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
        "EJPPE0010E: Starten van portletevents voor wissen voor webmodule {0} is mislukt." },
    { "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1",
        "EJPPE0012E: De volgende fouten zijn opgetreden bij het ontleden (parsing) van XML-descriptors in WAR-bestand: {0}" },
    { "PAM_WEB_MODULE_INSTALL_ERROR_1",
        "EJPPE0013E: Installatie van webmodule uit WAR-bestand {0} mislukt." },
    { "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: Fout tijdens analyseren van WAR-stream." },
    { "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: Fout tijdens analyseren van webmodule in directory {0}." },
    { "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0",
        "EJPPE0016E: Het bestand portlet.xml kon tijdens het ontleden van een WAR-Stream niet worden gevonden." },
    { "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0",
        "EJPPE0017E: Bij het ontleden van XML-descriptors in een WAR-Stream deden zich de volgende fouten voor." },
    { "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0",
        "EJPPE0019E: Er is een fout opgetreden bij het openen van de datastore." },
    { "PAM_WEB_MODULE_UPDATE_ERROR_2",
        "EJPPE0020E: Een {0} mag niet over een {1} portlettoepasssing heen worden ge\u00efnstalleerd."},
    { "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0",
        "EJPPE0021E: Het portlettype dat is opgegeven in het bestand portlet.xml wordt niet ondersteund." },
    { "PAM_GET_INSTALLED_APPS_ERROR_0",
        "EJPPE0022E: De ge\u00efnstalleerde portlettoepassingen zijn niet opgehaald." },
    { "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0",
        "EJPPE0011E: Ophalen van deployment contextroot van WPSResources.properties is mislukt." },

    { "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1",
        "EJPPE0024E: Ongeldig archief. Het archief bevat geen web.xml. Bron = {0}." },

    { "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1",
        "EJPPE0027E: Ongeldig archief. Het archief bevat geen portlet.xml en transformation.xml. Bron = {0}."},

    { "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1",
        "EJPPE0029E: Ongeldig archief. Een transformatietoepassing kan niet worden gecombineerd met een portlettoepassing. Bron = {0}."},
    { "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1",
        "EJPPE0028E: Ongeldig archief. Een transformatietoepassing kan niet worden gecombineerd met een IBM-portlettoepassing. Bron = {0}."},
    { "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Ongeldig archief. Info = {0}." },
    { "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: Ongeldig archief. Het archief kan niet in gebruik worden genomen met het gevraagde managertype: {0}. Archiefinformatie: {1}" },

    { "PAM_STATUS_INFO_1", "EJPPE0032E: Status van {0}." },

    { "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
        "EJPPE0033E: Starten van transformatie-events voor wissen voor transformatietoepassing {0} is mislukt." },
    { "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1",
        "EJPPE0034E: De opgegeven toepassingsresource-URL ''{0}'' voor een vooraf in gebruik genomen toepassing is geen directory." }
    };

}
