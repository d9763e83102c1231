/*
 * Supplies the Swedish text for the portlet application management messages as a fixed
 * key-to-string table read through java.util.ResourceBundle. Each row pairs a message key with a
 * translated pattern that starts with an EJPPE code. The numeric suffix on each key matches the
 * number of {n} placeholders in its pattern: _0 has none, _1 uses {0}, _2 uses {0} and {1}.
 * Callers look messages up by key; nothing here formats them.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * The _sv suffix on the class name is what ResourceBundle.getBundle uses to pick this class for
 * Swedish locale requests. Keys not found here are resolved through the bundle's parent chain, if
 * one is set.
 */
public class PortletAppMgmtMessages_sv extends ListResourceBundle {

    /**
     * ListResourceBundle calls this once to build its internal lookup map, and later lookups read
     * that map. The same static array is returned on each call rather than a copy, so callers must
     * not modify its rows.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Every row is a two-element {key, value} pair, and each key appears only once. A null key or
     * value would make ListResourceBundle fail when it builds its map. The escaped \'\' in the
     * EJPPE0034E text is just two single quotes in Java; under MessageFormat rules, that pair
     * prints as one literal quote around {0}. The trailing comma after the last row is legal in a
     * Java array initializer.
     */
    private static final Object[][] resources = {
       { "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0","EJPPE0001E: Instansieringen av AppServerAdminManager misslyckades." },
       { "PAM_ARCHIVE_ERROR_1","EJPPE0031E: Ogiltigt arkiv. Info = {0}." },
       { "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1","EJPPE0028E: Ogiltigt arkiv. Transformationsprogrammet kan inte kombineras med ett IBM-portletprogram. Källa = {0}." },
       { "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1","EJPPE0027E: Ogiltigt arkiv. Arkivet innehåller varken en portlet.xml eller en transformation.xml. Källa = {0}." },
       { "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1","EJPPE0024E: Ogiltigt arkiv. Arkivet innehåller inte en web.xml. Källa = {0}." },
       { "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2","EJPPE0030E: Ogiltigt arkiv. Arkivet kan inte distribueras med begärd hanterartyp: {0}. Arkivinfo: {1}" },
       { "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1","EJPPE0029E: Ogiltigt arkiv. Ett transformationsprogram kan inte kombineras med portletprogram. Källa = {0}." },
       { "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0","EJPPE0019E: Ett fel uppstod vid access till datalagret." },
       { "PAM_GET_INSTALLED_APPS_ERROR_0","EJPPE0022E: Det gick inte att hämta installerade portletprogram." },
       { "PAM_PORTLET_APP_ACTIVATE_ERROR_1","EJPPE0004E: Portletprogrammet {0} kunde inte aktiveras." },
       { "PAM_PORTLET_APP_DEACTIVATE_ERROR_1","EJPPE0005E: Portletprogrammet {0} kunde inte avaktiveras." },
       { "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0006E: Det gick inte att starta händelser för borttagning av portlet för portletprogrammet {0}." },
       { "PAM_STATUS_INFO_1","EJPPE0032E: Status för {0}." },
       { "PAM_WAR_FILE_ERROR_1","EJPPE0015E: Fel vid analys av webbmodulen i katalogen {0}." },
       { "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1","EJPPE0012E: Följande fel inträffade när XML-deskriptorer analyserades i WAR-filen: {0}" },
       { "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1","EJPPE0034E: Angiven resurs-URL, \'\'{0}\'\', för ett fördriftsatt program är inte en katalog." },
       { "PAM_WAR_STREAM_ERROR_0","EJPPE0014E: Fel vid analys av WAR-ström." },
       { "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0","EJPPE0017E: Följande fel uppstod när XML-deskriptorer i ett WAR-flöde tolkades." },
       { "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0","EJPPE0021E: Den portlettyp som anges i filen portlet.xml hanteras inte." },
       { "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0","EJPPE0016E: Filen portlet.xml hittades inte när ett WAR-flöde tolkades." },
       { "PAM_WEB_MODULE_ACTIVATE_ERROR_1","EJPPE0008E: Webbmodulen {0} kunde inte aktiveras." },
       { "PAM_WEB_MODULE_DEACTIVATE_ERROR_1","EJPPE0009E: Webbmodulen {0} kunde inte avaktiveras." },
       { "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0010E: Det gick inte att starta händelser för borttagning av portlet för webbmodulen {0}." },
       { "PAM_WEB_MODULE_INSTALL_ERROR_1","EJPPE0013E: Det gick inte att installera webbmodulen från WAR-filen {0}." },
       { "PAM_WEB_MODULE_UPDATE_ERROR_2","EJPPE0020E: Det är inte tillåtet att installera {0} över ett {1} portletprogram." },
       { "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0","EJPPE0011E: Kontextrot för distribution kunde inte hämtas från WPSResources.properties." },
       { "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1","EJPPE0033E: Det gick inte att starta transformationshändelser för transformationsprogrammet {0}." },
    };
}
