/*
 * Gives French text for the portlet administration messages, and ResourceBundle.getBundle picks
 * the class for French locales because of its _fr suffix. The inherited ListResourceBundle lookup
 * reads the key and text pairs that getContents returns. A key missing from this table is looked
 * up in the parent bundle, and a MissingResourceException follows only if no bundle in the chain
 * has it.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Message bundle for the portlet administration component. 
 */
public class PortletAppMgmtMessages_fr extends ListResourceBundle {


    /**
     * Default Constructor. 
     */
    public PortletAppMgmtMessages_fr() {
        // ResourceBundle.getBundle creates this class reflectively through a public no-argument
        // constructor, so the signature must stay as it is; the body only calls the superclass
        // constructor.
        super();
    }

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the static table itself each time it is called. ListResourceBundle copies its
        // pairs into an internal map on the first lookup, so the position of a pair does not
        // matter, only its key.
        return resources;

    }
    private static final Object[][] resources = { { "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", "EJPPE0001E: Echec de l'instanciation de AppServerAdminManager."}, { "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Archivage non valide. Informations = {0}."}, { "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", "EJPPE0028E: Archivage non valide. Une application de transformation ne peut pas \u00eatre associ\u00e9e \u00e0 une collection de portlets IBM. Source = {0}."}, { "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", "EJPPE0027E: Archivage non valide. L'archivage ne contient ni fichier portlet.xml ni fichier transformation.xml. Source = {0}."}, { "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", "EJPPE0024E: Archivage non valide. L'archive ne contient pas un fichier web.xml. Source = {0}."}, { "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: Archivage non valide. Cette archivage ne peut pas \u00eatre d\u00e9ploy\u00e9 avec le type de gestionnaire demand\u00e9 {0}. Informations d'archivage : {1}"}, { "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", "EJPPE0029E: Archivage non valide. Une application de transformation ne peut \u00eatre associ\u00e9e \u00e0 aucune collection de portlets. Source = {0}."}, { "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: Une erreur s'est produite lors de l'acc\u00e8s au magasin de donn\u00e9es."}, { "PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: Echec de l'extraction des collections de portlets install\u00e9es."}, { "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Le d\u00e9clenchement de l''application de portlet {0} a \u00e9chou\u00e9."}, { "PAM_PORTLET_APP_DEACTIVATE_ERROR_1", "EJPPE0005E: La d\u00e9sactivation de l''application de portlet {0} a \u00e9chou\u00e9."}, { "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0006E: La mise en application des \u00e9v\u00e9nements de suppression de portlet pour la collection de portlets {0} a \u00e9chou\u00e9."}, { "PAM_STATUS_INFO_1", "EJPPE0032E: Etat de {0}."}, { "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: Erreur lors de l''analyse du Module Web dans le r\u00e9pertoire {0}."}, { "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", "EJPPE0012E: Les erreurs suivantes se sont produites au cours de l''analyse des descripteurs XML dans le fichier d''archive Web: {0}"}, { "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", "EJPPE0034E:  ''{0}'' pour une application pr\u00e9d\u00e9ploy\u00e9e n'est pas un r\u00e9pertoire."}, { "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: Erreur lors de l'analyse du flux WAR."}, { "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", "EJPPE0017E: Les erreurs suivantes se sont produites lors de l'analyse des descripteurs XML dans un flux WAR (WAR-Stream)."}, { "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", "EJPPE0021E: Le type de portlet sp\u00e9cifi\u00e9 dans le fichier portlet.xml n'est pas pris en charge."}, { "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", "EJPPE0016E: Le fichier portlet.xml n'a pas \u00e9t\u00e9 trouv\u00e9 lors de l'analyse d'un flux WAR."}, { "PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: Echec du d\u00e9clenchement du module Web {0}."}, { "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: Echec de la d\u00e9sactivation du module Web {0}."}, { "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0010E: La mise en application des \u00e9v\u00e9nements de suppression de portlet pour le module Web {0} a \u00e9chou\u00e9."}, { "PAM_WEB_MODULE_INSTALL_ERROR_1", "EJPPE0013E: Echec de l''installation du module Web \u00e0 partir du  fichier WAR {0}."}, { "PAM_WEB_MODULE_UPDATE_ERROR_2", "EJPPE0020E: L''installation d''un {0} sur une collection de portlets {1} n''est pas autoris\u00e9e."}, { "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", "EJPPE0011E: L'obtention de la racine de contexte de d\u00e9ploiement \u00e0 partir du fichier WPSResources.properties a \u00e9chou\u00e9."},
        {
            "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
            "EJPPE0033E: La mise en application des \u00e9v\u00e9nements de suppression de transformation pour l''application de transformation {0} a \u00e9chou\u00e9." } };
}
