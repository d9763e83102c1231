/*
 * Danish message table for portlet application management failures, reached through
 * ResourceBundle.getBundle for locales whose language resolves to da. A request for da_DK with no
 * da_DK bundle of its own lands here, because getBundle drops the country and tries the
 * language-only name next. ListResourceBundle reads the pairs from getContents, maps each key to
 * its translated text, and defers any key absent here to its parent bundle. Only the text after
 * the EJPPE code is translated; keys and codes stay the same as in the other languages.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Eclipse reads this token and stops flagging the literal message strings below as text still to
 * be externalized; it changes nothing at run time.
 */
@SuppressWarnings("nls")
public class PortletAppMgmtMessages_da extends ListResourceBundle {
    /**
     * The bundle, not application code, invokes this method to fill its lookup; the returned array
     * must hold two-element rows of String key and value, or building the lookup fails.
     */
    public Object[][] getContents() {
        // The same static array serves every call, so the entries are fixed once the class loads.
        return resources;
    }

    /**
     * Placeholders are filled by position, so in PAM_WEB_MODULE_UPDATE_ERROR_2 the first argument
     * lands in {0} and the second in {1}, e.g. arguments A and B give install A over application
     * B. The trailing number of each key gives how many arguments its text uses: 0, 1 or 2 here.
     * Rows run in key order, which ListResourceBundle does not need but keeps the language tables
     * easy to compare line by line.
     */
    private static final Object[][] resources = {
            {"PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0","EJPPE0001E: Forekomst af AppServerAdminManager er ikke oprettet."},
            {"PAM_ARCHIVE_ERROR_1","EJPPE0031E: Ugyldigt arkiv. Oplysninger = {0}."},
            {"PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1","EJPPE0028E: Ugyldigt arkiv. En transformationsapplikation kan ikke kombineres med en IBM-miniportalapplikation. Kilde = {0}."},
            {"PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1","EJPPE0027E: Ugyldigt arkiv. Arkivet indeholder hverken en portlet.xml eller en transformation.xml. Kilde = {0}."},
            {"PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1","EJPPE0024E: Ugyldigt arkiv. Arkivet indeholder ikke en web.xml. Kilde = {0}."},
            {"PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2","EJPPE0030E: Ugyldigt arkiv. Arkivet kan ikke distribueres med den anmodede styringstype: {0}. Arkivoplysninger: {1}"},
            {"PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1","EJPPE0029E: Ugyldigt arkiv. En transformationsapplikation kan ikke kombineres med en miniportalapplikation. Kilde = {0}."},
            {"PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0","EJPPE0019E: Fejl under adgang til datasamling."},
            {"PAM_GET_INSTALLED_APPS_ERROR_0","EJPPE0022E: Installerede miniportalapplikationer er ikke hentet."},
            {"PAM_PORTLET_APP_ACTIVATE_ERROR_1","EJPPE0004E: Miniportalapplikationen {0} er ikke aktiveret."},
            {"PAM_PORTLET_APP_DEACTIVATE_ERROR_1","EJPPE0005E: Miniportalapplikationen {0} er ikke deaktiveret."},
            {"PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0006E: Sletning af miniportalaktiviteter for miniportalapplikation {0} er ikke startet."},
            {"PAM_STATUS_INFO_1","EJPPE0032E: Status for {0}."},
            {"PAM_WAR_FILE_ERROR_1","EJPPE0015E: Fejl under analyse af webmodul i biblioteket {0}."},
            {"PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1","EJPPE0012E: Følgende fejl er opstået under analyse (parsing) af XML-deskriptorer i WAR-fil: {0}"},
            {"PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1","EJPPE0034E: Den angivne applikationsressource-URL, {0}, til en foruddistribueret applikation er ikke et bibliotek."},
            {"PAM_WAR_STREAM_ERROR_0","EJPPE0014E: Fejl under analyse af WAR-strøm."},
            {"PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0","EJPPE0017E: Følgende fejl er opstået under analyse (parsing) af XML-deskriptorer i en WAR-strøm."},
            {"PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0","EJPPE0021E: Den type miniportal, der er angivet i filen portlet.xml, understøttes ikke."},
            {"PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0","EJPPE0016E: Filen portlet.xml er ikke fundet under analyse af en WAR-strøm."},
            {"PAM_WEB_MODULE_ACTIVATE_ERROR_1","EJPPE0008E: Fejl under aktivering af webmodulet {0}."},
            {"PAM_WEB_MODULE_DEACTIVATE_ERROR_1","EJPPE0009E: Webmodulet {0} er ikke deaktiveret."},
            {"PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0010E: Sletning af miniportalaktivitet for webmodul {0} er ikke startet."},
            {"PAM_WEB_MODULE_INSTALL_ERROR_1","EJPPE0013E: Installation af webmodulet fra WAR-filen {0} er ikke udført."},
            {"PAM_WEB_MODULE_UPDATE_ERROR_2","EJPPE0020E: Det er ikke tilladt at installere {0} oven på miniportalapplikationen {1}."},
            {"PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0","EJPPE0011E: Kan ikke hente distributionskontekstrod fra WPSResources.properties."},
            {"PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1","EJPPE0033E: Sletning af transformationsaktiviteter for transformationsapplikation {0} er ikke startet."}
    };
}
