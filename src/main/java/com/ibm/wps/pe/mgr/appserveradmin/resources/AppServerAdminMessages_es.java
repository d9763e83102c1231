/*
 * Supplies the Spanish texts for the administration messages that report deploying, starting,
 * stopping and removing portlet applications and web modules on the application server, plus
 * notification handling and node synchronization. Callers never construct it directly;
 * ResourceBundle.getBundle picks it by the _es suffix for a Spanish locale, and ListResourceBundle
 * then calls getContents to build its key lookup. Every entry pairs a key with a pattern whose
 * numbered placeholders are filled from the caller's arguments, so keys and placeholder positions
 * must stay in step with the code that reports these messages.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, so all behaviour comes from
 * ListResourceBundle. Lookups go through getString or getObject. A key absent here is searched in
 * whatever parent bundle getBundle linked, such as a less specific locale, and a key found nowhere
 * raises MissingResourceException. Adding a message therefore means adding the same key to the
 * matching bundles for other locales, or Spanish users will see text from the parent.
 */
public class AppServerAdminMessages_es extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when the first lookup needs it and copies the pairs into its
     * own map, so later edits to the array have no effect on an already loaded bundle. Each inner
     * array must hold exactly a String key followed by its value. A null key or value makes that
     * load fail with a NullPointerException. If a key appeared twice, only one of the two texts
     * would be kept, so each key must be unique.
     */
    public java.lang.Object[][] getContents()
    {
        // Returns the same static array on every call rather than a fresh one, which is enough
        // because ListResourceBundle reads it once to fill its map.
        return resources;
    }
    private static final Object[][] resources = {
            {"ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: La sincronizaci\u00f3n autom\u00e1tica de nodos est\u00e1 inhabilitada para el nodo {0}. La aplicaci\u00f3n de portlet {1} no se iniciar\u00e1 en el servidor de aplicaciones hasta que se sincronicen los nodos. Inicie manualmente la aplicaci\u00f3n cuando se hayan sincronizado todos los nodos."},
        {"ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: La modalidad de sincronizaci\u00f3n de todos los nodos del cl\u00faster del portal no est\u00e1 establecida coherentemente. La aplicaci\u00f3n de portlet {0} no se iniciar\u00e1 en el servidor de aplicaciones. Se presupone la sincronizaci\u00f3n manual para todos los nodos. Inicie manualmente la aplicaci\u00f3n cuando se hayan sincronizado todos los nodos."},
        {"ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: La sincronizaci\u00f3n autom\u00e1tica de nodos est\u00e1 habilitada para el nodo {0}. Sin embargo, la aplicaci\u00f3n de portlet {1} no se iniciar\u00e1 en el servidor de aplicaciones. Inicie manualmente la aplicaci\u00f3n cuando se hayan sincronizado todos los nodos."},
        {"ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: Error de adici\u00f3n del receptor de notificaci\u00f3n para la aplicaci\u00f3n MBean.  Lista de aplicaciones instaladas: {0}."},
        {"ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: Error de adici\u00f3n del receptor de notificaci\u00f3n.  No se ha encontrado la aplicaci\u00f3n MBean."},
        {"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: Error de adici\u00f3n del receptor de notificaci\u00f3n para MBean AppManagement.  Nombre de aplicaci\u00f3n: {0}."},
        {"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: Error de adici\u00f3n del receptor de notificaci\u00f3n.  No se ha encontrado MBean AppManagement.  Nombre de aplicaci\u00f3n: {0}."},
        {"ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Error de notificaci\u00f3n de la aplicaci\u00f3n {0}."},
        {"ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Manejo de notificaciones: la instalaci\u00f3n de la aplicaci\u00f3n {0} ha finalizado."},
        {"ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Manejo de notificaciones: error de instalaci\u00f3n de la aplicaci\u00f3n {0}."},
        {"ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Notificaci\u00f3n de la tarea de suceso (nombre: {1}, estado: {2}) de la aplicaci\u00f3n {0}."},
        {"ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Notificaci\u00f3n del tipo {1} de la aplicaci\u00f3n {0}."},
        {"ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Manejo de notificaciones: la aplicaci\u00f3n {0} se est\u00e1 ejecutando."},
        {"ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Manejo de notificaciones: la aplicaci\u00f3n {0} se est\u00e1 iniciando."},
        {"ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Manejo de notificaciones: la aplicaci\u00f3n {0} se ha detenido."},
        {"ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Manejo de notificaciones: la aplicaci\u00f3n {0} se est\u00e1 deteniendo."},
        {"ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Manejo de notificaciones: la desinstalaci\u00f3n de la aplicaci\u00f3n {0} ha finalizado."},
        {"ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Manejo de notificaciones: error de desinstalaci\u00f3n de la aplicaci\u00f3n {0}."},
        {"ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Faltan los derechos de administraci\u00f3n para el servidor de aplicaciones."},
        {"ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: No se ha podido comprobar si la aplicaci\u00f3n {0} est\u00e1 instalada o no."},
        {"ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: La b\u00fasqueda del Portal Server {0} dentro de la configuraci\u00f3n del servidor de aplicaciones no ha sido satisfactoria. Se han definido los cl\u00fasteres siguientes: {1}"},
        {"ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: No se ha podido hacer una copia del archivo EAR {0}."},
        {"ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: No se han podido descartar los cambios de configuraci\u00f3n en el servidor de aplicaciones."},
        {"ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: No se ha podido subir el archivo {0} a DeploymentManager {1}."},
        {"ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: No se han podido solicitar las credenciales de administrador de WAS."},
        {"ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}"},
        {"ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: La instanciaci\u00f3n del m\u00f3dulo de administraci\u00f3n del contexto del portal {0} ha fallado."},
        {"ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: No se ha podido recuperar la informaci\u00f3n de la aplicaci\u00f3n {0} del servidor de aplicaciones. Es posible que se faltan bibliotecas CMM o que \u00e9stas son incompatibles."},
        {"ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: No se ha podido recuperar la informaci\u00f3n de la aplicaci\u00f3n {0} del servidor de aplicaciones. El nombre de archivo supera la longitud m\u00e1xima en la plataforma de destino."},
        {"ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: No se ha podido recuperar la informaci\u00f3n de la aplicaci\u00f3n {0} del servidor de aplicaciones."},
        {"ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: No se ha podido obtener el nombre de objeto para la configuraci\u00f3n de la aplicaci\u00f3n desplegada {0} del servidor de aplicaciones."},
        {"ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: No se ha podido obtener el puerto SOAP del Portal Server ({0} en el nodo {1}) del servidor de aplicaciones.  El servicio de configuraci\u00f3n del servidor de aplicaciones no est\u00e1 disponible."},
        {"ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: No se ha podido obtener el puerto SOAP del Portal Server ({0} en el nodo {1}) del servidor de aplicaciones."},
        {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: No se ha podido obtener el nombre de objeto para el puerto SOAP del Portal Server ({0} en el nodo {1}) del servidor de aplicaciones."},
        {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: No se ha podido obtener el nombre de objeto para el puerto SOAP del Portal Server ({0} en el nodo {1} con el patr\u00f3n {2}) del servidor de aplicaciones."},
        {"ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: El nombre de Portal Server {0} no se puede encontrar entre los cl\u00fasteres definidos ''{1}'' ni los servidores ''{2}'' dentro de la configuraci\u00f3n del servidor de aplicaciones."},
        {"ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: No se han podido recuperar ni inicializar las variables de entorno del servidor de aplicaciones."},
        {"ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: No se ha podido obtener un cliente de administraci\u00f3n del servidor de aplicaciones."},
        {"ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: La instalaci\u00f3n de la aplicaci\u00f3n de portlet {0} no ha finalizado satisfactoriamente. Compruebe los archivos de registro de WAS para obtener una posible explicaci\u00f3n."},
        {"ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: El intervalo de sincronizaci\u00f3n autom\u00e1tica para el nodo {0} est\u00e1 establecida en {1}."},
        {"ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: La modalidad de sincronizaci\u00f3n para el nodo {0} est\u00e1 establecida en {1}."},
        {"ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: La tarea ha finalizado puntualmente."},
        {"ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: La notificaci\u00f3n tiene el tipo {0}."},
        {"ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Se ha producido un error durante una acci\u00f3n privilegiada."},
        {"ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: No se ha podido sustituir el archivo de pol\u00edtica {1} en el archivo EAR {0}."},
        {"ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: No se han podido guardar los cambios de configuraci\u00f3n en el servidor de aplicaciones."},
        {"ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: La b\u00fasqueda del Portal Server {0} dentro de la configuraci\u00f3n del servidor de aplicaciones no ha sido satisfactoria. Se han definido los servidores siguientes: {1}"},
        {"ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: No se han podido establecer los atributos del servidor de aplicaciones para la aplicaci\u00f3n desplegada {0}."},
        {"ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: La operaci\u00f3n ha finalizado. No es necesario esperar hasta que finalice el tiempo de espera."},
        {"ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Se ha alcanzado el tiempo de espera tras {0} segundos."},
        {"ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: La desinstalaci\u00f3n de la aplicaci\u00f3n de portlet {0} no ha finalizado satisfactoriamente."},
        {"ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: Error de instalaci\u00f3n del m\u00f3dulo web {0} desde el archivo WAR {1} (nombre de visualizaci\u00f3n: {2}, opciones: {3}).  La aplicaci\u00f3n ya existe."},
        {"ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: Error de instalaci\u00f3n del m\u00f3dulo web {0} desde el archivo WAR {1} (nombre de visualizaci\u00f3n {2}, opciones: {3})."},
        {"ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: Error del redespliegue del m\u00f3dulo web {0} a partir del archivo WAR {1} (nombre de visualizaci\u00f3n: {2})."},
        {"ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: La desinstalaci\u00f3n del m\u00f3dulo web {0} ha fallado."},
        {"ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: El m\u00f3dulo web {0} no est\u00e1 instalado. La aplicaci\u00f3n no est\u00e1 instalada."},
        {"ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: El inicio del m\u00f3dulo web {0} ha fallado."},
        {"ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: El m\u00f3dulo web {0} no se ha iniciado. La aplicaci\u00f3n no est\u00e1 instalada."},
        {"ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: La detenci\u00f3n del m\u00f3dulo web {0} ha fallado."},
        {"ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: El m\u00f3dulo web {0} no se puede detener. La aplicaci\u00f3n no est\u00e1 instalada."},
        {"ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: La actualizaci\u00f3n del m\u00f3dulo web {0} con el archivo WAR {1} ha fallado (nombre de visualizaci\u00f3n asignado: {2})."},
        {"ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: No se puede envolver el archivo WAR {0} y la ra\u00edz de contexto {1} en un archivo EAR."}
    };
}
