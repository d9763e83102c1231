/*
 * Supplies the Spanish text for the portlet administration messages as a ListResourceBundle whose
 * class name ends in the locale suffix, so ResourceBundle.getBundle can select it for Spanish
 * locales. Lookups go through the inherited getString or getObject, which read the pairs that
 * getContents returns. A key not listed here is then looked up in the bundle's parent, and if no
 * bundle in the chain has it, a MissingResourceException is thrown.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Message bundle for the portlet administration component. 
 */
public class PortletAppMgmtMessages_es extends ListResourceBundle {


    /**
     * Default Constructor. 
     */
    public PortletAppMgmtMessages_es() {
        // ResourceBundle.getBundle creates the bundle by reflection, so this constructor must stay
        // public and take no arguments; it sets up nothing itself.
        super();
    }

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the shared static table itself rather than a copy. ListResourceBundle reads it
        // when a key is first looked up and builds its own key-to-value map, so the order of the
        // pairs does not affect lookups.
        return resources;

    }
    /**
     * Each inner array is a pair: a String key, then the Spanish text for it. Each text starts
     * with the same EJPPE code that the key carries in the Finnish and French bundles. In every
     * entry here, the trailing digit of the key equals the number of placeholders: keys ending in
     * _1 use {0}, keys ending in _2 use {0} and {1}, and keys ending in _0 have none. Under
     * java.text.MessageFormat rules, ''{0}'' prints the argument between literal apostrophes, so
     * the entry ending in _1 with a value of /app shows '/app'.
     */
    private static final Object[][] resources = { { "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", "EJPPE0001E: Error de instanciación de AppServerAdminManager."}, { "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Archivo archivador no válido. Información = {0}."}, { "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", "EJPPE0028E: Archivo archivador no válido. Una aplicación de transformación no se puede combinar con una aplicación de portlet de IBM. Origen = {0}."}, { "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", "EJPPE0027E: Archivo archivador no válido. El archivo archivador no contiene un archivo portlet.xml ni un archivo transformation.xml. Origen = {0}."}, { "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", "EJPPE0024E: Archivo archivador no válido. El archivo archivador no contiene un archivo web.xml. Origen = {0}."}, { "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: Archivo archivador no válido. El archivo archivador no se puede desplegar con el tipo de gestor solicitado: {0}. Información de archivador: {1}"}, { "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", "EJPPE0029E: Archivo archivador no válido. Una aplicación de transformación no se puede combinar con ninguna aplicación de portlet. Origen = {0}."}, { "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: Se ha producido un error al acceder al almacén de datos."}, { "PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: No se han podido recuperar las aplicaciones de portlet instaladas."}, { "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Error de activación de la aplicación de portlet {0}."}, { "PAM_PORTLET_APP_DEACTIVATE_ERROR_1", "EJPPE0005E: Error de desactivación de la aplicación de portlet {0}."}, { "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0006E: No se pueden disparar los sucesos de supresión de portlet de la aplicación de portlet {0}."}, { "PAM_STATUS_INFO_1", "EJPPE0032E: Estado de {0}."}, { "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: Error al analizar el módulo web en el directorio {0}."}, { "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", "EJPPE0012E: Se han producido los errores siguientes al analizar los descriptores XML en el archivo WAR: {0}"}, { "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", "EJPPE0034E: El recurso URL de aplicación especificado ''{0}'' para una aplicación desplegada anteriormente no es un directorio."}, { "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: Error al analizar WAR-Stream."}, { "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", "EJPPE0017E: Se han producido los errores siguientes al analizar los descriptores XML en WAR-Stream."}, { "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", "EJPPE0021E: No hay soporte para el tipo de portlet especificado en el archivo portlet.xml."}, { "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", "EJPPE0016E: El archivo portlet.xml no se ha encontrado al analizar WAR-Stream."}, { "PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: Error de activación del módulo web {0}."}, { "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: Error de desactivación del módulo web {0}."}, { "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0010E: No se pueden disparar los sucesos de supresión de portlet para el módulo web {0}."}, { "PAM_WEB_MODULE_INSTALL_ERROR_1", "EJPPE0013E: Error de instalación del módulo web desde el archivo WAR {0}."}, { "PAM_WEB_MODULE_UPDATE_ERROR_2", "EJPPE0020E: No está permitido instalar {0} sobre una aplicación de portlet {1}."}, { "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", "EJPPE0011E: No se puede obtener el directorio raíz de contexto de WPSResources.properties."},
        {
            "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
            "EJPPE0033E: No se han podido disparar los sucesos de supresión de transformaciones de la aplicación de transformación {0}." }

    };

}
