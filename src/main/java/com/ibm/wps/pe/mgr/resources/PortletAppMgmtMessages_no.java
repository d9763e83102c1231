/*
 * Supplies the Norwegian texts for the portlet application management message keys as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects it for a Norwegian locale through
 * the _no suffix. Keys and EJPPE codes match the Korean and Dutch bundles; only the wording
 * differs.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Holds no lookup logic of its own. A key absent from the table below is resolved through the
 * parent bundle that ResourceBundle.getBundle links above this one.
 */
public class PortletAppMgmtMessages_no extends ListResourceBundle {
    /**
     * ListResourceBundle reads this once, on the first lookup, and builds its key map from every
     * pair. A null key or value in the table makes that load throw NullPointerException.
     */
    public Object[][] getContents() {
        // The returned table is the static one, initialised when the class loads, so it is
        // complete before this can run.
        return resources;
    }

    private static final Object[][] resources = {

    { "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0",
        "EJPPE0001E: Opprettelse av AppServerAdminManager-forekomst mislyktes." },

    { "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Aktivering av portlettapplikasjonen {0} mislyktes." },
    { "PAM_PORTLET_APP_DEACTIVATE_ERROR_1",
        "EJPPE0005E: Deaktivering av portlettapplikasjonen {0} mislyktes." },
    { "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
        "EJPPE0006E: Kunne ikke starte sletting av portletthendelser for portlettapplikasjonen {0}." },
    { "PAM_WEB_MODULE_ACTIVATE_ERROR_1",
        "EJPPE0008E: Aktivering av web-modulen {0} mislyktes." },
    { "PAM_WEB_MODULE_DEACTIVATE_ERROR_1",
        "EJPPE0009E: Deaktivering av web-modulen {0} mislyktes." },
    { "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
        "EJPPE0010E: Kunne ikke starte sletting av portletthendelser for web-modulen {0}." },
    { "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1",
        "EJPPE0012E: Disse feilene oppstod under analysering av XML-beskrivelser i WAR-filen: {0}" },
    { "PAM_WEB_MODULE_INSTALL_ERROR_1",
        "EJPPE0013E: Installering av web-modulen fra WAR-filen {0} mislyktes." },
    { "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: Feil ved analysering av WAR-Stream." },
    { "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: Feil ved analysering av web-modul i katalogen {0}." },
    { "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0",
        "EJPPE0016E: Filen portlet.xml ble ikke funnet ved analysering av en WAR-Stream." },
    { "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0",
        "EJPPE0017E: Disse feilene oppstod under analysering av XML-beskrivelser i en WAR-Stream." },
    { "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0",
        "EJPPE0019E: Det oppstod en feil ved tilgang til datalageret." },
    { "PAM_WEB_MODULE_UPDATE_ERROR_2",
        "EJPPE0020E: Det er ikke tillatt \u00e5 installere en {0} over en {1}-portlettapplikasjon."},
    { "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0",
        "EJPPE0021E: Portlettypen som er oppgitt i filen portlet.xml, st\u00f8ttes ikke." },
    { "PAM_GET_INSTALLED_APPS_ERROR_0",
        "EJPPE0022E: Kunne ikke hente installerte portlettapplikasjoner." },
    { "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0",
        "EJPPE0011E: Kunne ikke hente kontekstrot for distribusjon fra WPSResources.properties." },

    { "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1",
        "EJPPE0024E: Ugyldig arkiv. Arkivet inneholder ikke en web.xml-fil. Kilde = {0}." },

    { "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1",
        "EJPPE0027E: Ugyldig arkiv. Arkivet inneholder ikke en portlet.xml- eller en tranformation.xml-fil. Kilde = {0}." },

    { "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1",
        "EJPPE0029E: Ugyldig arkiv. En tranformeringsapplikasjon kan ikke kombineres med en portlettapplikasjon. Kilde = {0}." },
    { "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1",
        "EJPPE0028E: Ugyldig arkiv. En tranformeringsapplikasjon kan ikke kombineres med en IBM-portlettapplikasjon. Kilde = {0}." },
    { "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Ugyldig arkiv. Info = {0}." },

    { "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: Ugyldig arkiv. Arkivet kan ikke distribueres med den forespurte Manager-typen {0}. Arkivinfo: {1}" },
    { "PAM_STATUS_INFO_1", "EJPPE0032E: Status for {0}." },
    { "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
        "EJPPE0033E: Kunne ikke starte sletting av transformeringshendelser for transformeringsapplikasjonen {0}." },
    { "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1",
        "EJPPE0034E: Den oppgitte applikasjonsressurs-URLen ''{0}'' for en forh\u00e5ndsdistribuert applikasjon er ikke en katalog." }
    };

}
