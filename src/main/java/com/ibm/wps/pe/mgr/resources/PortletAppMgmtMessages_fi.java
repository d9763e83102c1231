/*
 * Holds the Finnish version of the portlet administration messages, and ResourceBundle.getBundle
 * chooses it for Finnish locales by its _fi suffix. Code reading a message asks the bundle by key
 * through the inherited getString. ListResourceBundle answers from the table that getContents
 * returns, and falls back to the parent bundle when a key is absent here.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Message bundle for the portlet administration component. 
 */
public class PortletAppMgmtMessages_fi extends ListResourceBundle {


    /**
     * Default Constructor. 
     */
    public PortletAppMgmtMessages_fi() {
        // Kept public and without arguments so that ResourceBundle.getBundle can instantiate this
        // class by reflection; it has no state of its own to set up.
        super();
    }

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Hands ListResourceBundle the static table directly. The superclass turns it into its own
        // lookup map the first time a key is requested, so entries can appear in any order.
        return resources;

    }
    /**
     * Twenty-seven key and Finnish-text pairs, with the same keys and the same EJPPE codes as the
     * Spanish and French bundles. A key's final digit gives its placeholder count in every pair
     * here. For example, PAM_WEB_MODULE_UPDATE_ERROR_2 takes two arguments: the first fills {0},
     * the second fills {1}. Keys ending in _0 take no arguments. A new message needs the same key
     * added to each locale bundle, or it is looked up in the parent instead.
     */
    private static final Object[][] resources = { { "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", "EJPPE0001E: AppServerAdminManager-ohjelman ilmentymän luonti ei ole onnistunut."}, { "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Arkisto ei kelpaa. Tiedot = {0}."}, { "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", "EJPPE0028E: Arkisto ei kelpaa. Muuntosovellusta ei voi yhdistää IBM-portaalisovellukseen. Lähde = {0}."}, { "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", "EJPPE0027E: Arkisto ei kelpaa. Arkisto ei sisällä portlet.xml-tiedostoa eikä transformation.xml-tiedostoa. Lähde = {0}."}, { "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", "EJPPE0024E: Arkisto ei kelpaa. Arkisto ei sisällä web.xml-tiedostoa. Lähde = {0}."}, { "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: Arkisto ei kelpaa. Arkistoa ei voi ottaa käyttöön pyydetyssä hallintaohjelman lajissa: {0}. Arkistotiedot: {1}"}, { "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", "EJPPE0029E: Arkisto ei kelpaa. Muuntosovellusta ei voi yhdistää mihinkään portaalisovellukseen. Lähde = {0}."}, { "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: On ilmennyt virhe käytettäessä tietovarantoa."}, { "PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: Asennettujen portaalisovellusten nouto ei ole onnistunut."}, { "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Portaalisovelluksen {0} käyttöönotto on epäonnistunut."}, { "PAM_PORTLET_APP_DEACTIVATE_ERROR_1", "EJPPE0005E: Portaalisovelluksen {0} poisto käytöstä on epäonnistunut."}, { "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0006E: Portaalisovelman poistotapahtumien aloitus on epäonnistunut portaalisovelluksessa {0}."}, { "PAM_STATUS_INFO_1", "EJPPE0032E: Tila: {0}."}, { "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: On ilmennyt virhe analysoitaessa hakemistossa {0} olevaa WWW-moduulia."}, { "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", "EJPPE0012E: Jäsennettäessä WAR-tiedoston XML-kuvauksia ovat ilmenneet seuraavat virheet: {0}"}, { "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", "EJPPE0034E: Ennalta käyttöön otetun sovelluksen määritetyn sovellusresurssin URL-osoitetta {0} ei ole hakemistossa."}, { "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: On ilmennyt virhe analysoitaessa WAR-tietovirtaa."}, { "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", "EJPPE0017E: Seuraavat virheet ovat ilmenneet jäsennettäessä WAR-tietovirran XML-kuvaustiedostoja."}, { "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", "EJPPE0021E: Portlet.xml-tiedostossa määritetty portaalisovelman laji ei ole tuettu."}, { "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", "EJPPE0016E: Portlet.xml-tiedostoa ei ole löytynyt WAR-tietovirran jäsennyksessä."}, { "PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: WWW-moduulin {0} käyttöönotto on epäonnistunut."}, { "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: WWW-moduulin {0} poisto käytöstä on epäonnistunut."}, { "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0010E: Portaalisovelman poistotapahtumien aloitus WWW-moduulissa {0} on epäonnistunut."}, { "PAM_WEB_MODULE_INSTALL_ERROR_1", "EJPPE0013E: WWW-moduulin asennus WAR-tiedostosta {0} ei ole onnistunut."}, { "PAM_WEB_MODULE_UPDATE_ERROR_2", "EJPPE0020E: Kohteen {0} asennus portaalisovelmaan {1} ei ole sallittu."}, { "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", "EJPPE0011E: Käyttöönoton kontekstin mukaisen päähakemiston nouto tiedostosta WPSResources.properties on epäonnistunut."},
        {
            "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
            "EJPPE0033E: Poistotapahtumien aloitus muuntosovelluksessa {0} on epäonnistunut." } };
}
