/*
 * Supplies the Spanish texts for the services layer's log and error messages as a
 * ListResourceBundle, whose whole content is one static table of key and text pairs. On the first
 * key lookup, ResourceBundle code asks getContents for the table and copies the pairs into its own
 * map. Every later lookup resolves against that map, falling back to a parent bundle when a key is
 * absent here. Each text starts with an EJPFD code followed by a four-digit number and a letter I,
 * E or W. Many texts hold numbered placeholders, which the caller fills in when it formats the
 * message. The table is the only state, and no call order is needed beyond what ResourceBundle
 * itself imposes.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * The _es suffix on the class name is what lets ResourceBundle.getBundle choose this class for a
 * Spanish locale when asked for the base name ServicesMessages in this package. A request such as
 * es_MX with no closer match also lands here. A suffix-free base bundle, if one exists, becomes
 * the parent for keys missing from this table. The class must stay public and concrete so
 * getBundle can create it by reflection.
 */
public class ServicesMessages_es extends ListResourceBundle {

    /**
     * getBundle creates the bundle through this public no-argument constructor. If the class
     * declared only constructors with parameters, it could no longer be loaded as a bundle.
     */
    public ServicesMessages_es() {
        super();
    }

    /**
     * ListResourceBundle calls this on the first key lookup, not on every getString. It loads the
     * returned pairs into a hash map, so row order has no effect on lookup. If a key appears
     * twice, the later row replaces the earlier one. A null key or value makes that first load
     * throw NullPointerException, and a key that is not a String makes it throw
     * ClassCastException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the same static array on every call rather than a new one. The field is set when
        // the class is initialized, before any instance exists, so this never returns null even
        // though the field is declared below the method.
        return resources;
    }
    /**
     * Each row pairs a String key with its Spanish text. Where a key ends in _N, its text has N
     * placeholders: INVALID_PARAM_WARNING_3 uses {0}, {1} and {2}, while
     * CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0 uses none. Keys without that suffix, such as
     * ERROR_UNABLE_TO_INITIALIZE_BUCKET with {0} and {1}, do not show their count. If a text is
     * formatted with java.text.MessageFormat, a doubled quote as in ''{0}'' prints as one quote
     * around the substituted value. A lone single quote would instead stop the placeholder from
     * being replaced. The \n in the PROD_SVC rows starts the argument on a new line.
     */
    private static final Object[][] resources = {
            {"ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: Se ha lanzado una excepción desde la capa AsynchBeans de WebSphere Application Server."},
            {"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: La inicialización de la tarea de definiciones del iwidget de renovación asíncrona ha fallado."},
            {"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: Ha fallado la ejecución de una operación de renovación de iwidget asíncrona para IWidget {0} debido a: {1}."},
            {"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: Ha fallado la ejecución de una operación de renovación de plantilla de diseño de página asíncrona para la página {0} debido a: {1}."},
            {"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: La inicialización de la tarea de diseño de página de renovación asíncrona ha fallado."},
            {"CACHE_CLEAR_FAILED_1", "EJPFD0061E: No se pudo borrar la memoria caché {0} distribuida."},
            {"CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Error de inicialización de CacheManagerService."},
            {"CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: No se ha podido inicializar la memoria caché {0}."},
            {"CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: No se pudo invalidar la memoria caché {0} distribuida."},
            {"CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: El tipo de objeto nuevo [{1}] que se supone que se debe crear no se puede registrar, porque ya existe otro tipo de objeto [{2}] para el mismo nombre u ordinal [{0}]."},
            {"CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: No se ha podido obtener la interfaz de servicio ContentMappingHome."},
            {"CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Error al borrar la correlación de contenido del recurso {0}."},
            {"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: La búsqueda de servicio del servicio {0} ha fallado."},
            {"CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: {0} tuvo lugar al informar de la creación de correlaciones de contenido durante la migración."},
            {"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Error al obtener una correlación de contenido para la vía de acceso {0}."},
            {"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: No se puede recuperar el proveedor para la topología de recurso de contenido."},
            {"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Error en la inicialización de la interfaz ContentMappingInfoHome."},
            {"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: {0} tuvo lugar al migrar correlaciones de contenido."},
            {"CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: El objeto con el ID de recurso {0} ya estaba confirmado."},
            {"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Error al resolver una coincidencia de vía de acceso larga ambigua para un recurso de contenido determinado."},
            {"CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: El sistema no puede crear un ID de objeto para CachedStateServiceCache. Se ha producido un error al conectar con la base de datos."},
            {"DATA_BACKEND_EXCEPTION", "EJPFD0044W: El sistema no puede crear un ID de objeto. Se ha producido un error al conectar con la base de datos. El sistema está devolviendo la implementación de memoria caché predeterminada."},
            {"DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Se ha intentado leer el objeto después del final de la entrada ({0})."},
            {"DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Un objeto del tipo {0} no se puede construir a partir de {1}."},
            {"DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: El nombre de objeto {0} ya está definido. El sistema está devolviendo una implementación de memoria caché predeterminada."},
            {"DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: El nombre exclusivo {0} ya se ha definido en otro portal virtual. El ID de ese portal virtual es {1}."},
            {"ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: No se ha podido crear el gestor de trabajo (WorkManager) predeterminado. La inicialización de servicio ha fallado."},
            {"ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Error al crear el gestor de trabajo (WorkManager) ''{0}''. Omitiendo este gestor de trabajo (WorkManager)."},
            {"ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Error al crear la partición de área de trabajo con el nombre ''{0}''."},
            {"ERROR_DISPATCHER_CALL", "EJPFD0004E: La llamada al emisor ha originado un error."},
            {"ERROR_DISPATCHER_CALL_1", "EJPFD0066E: La llamada del asignador a la plantilla {0} finalizó de forma anómala."},
            {"ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Emitiendo a {0}."},
            {"ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Error al cargar la lista de filtros. No se ha encontrado el filtro: {0}."},
            {"ERROR_GETTING_WORKAREA", "EJPFD0028E: El servicio de correlación del portal virtual no ha podido recuperar una instancia de UserWorkArea con una búsqueda de JNDI."},
            {"ERROR_INTITALIZE_ENGINE", "EJPFD0017E: No se ha podido inicializar el motor: {0}."},
            {"ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Formato de propiedad no válido: {0}."},
            {"ERROR_LOADING_FILTER", "EJPFD0011E: Error al cargar el filtro {0}."},
            {"ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: El servicio de correlación del portal virtual no ha podido obtener la información de correlación del portal virtual para ''{0}'' de la base de datos."},
            {"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: NavigatorService no puede cargar las marcaciones soportadas."},
            {"ERROR_NOT_SEND_EVENT", "EJPFD0019E: No se ha podido enviar el suceso PORTLET_SETTINGS_EVENT."},
            {"ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: Configuración de RegistryService no válida: no se ha definido la clase para el receptáculo {0}."},
            {"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: No se puede encontrar el objeto {0} en el contexto JNDI {1}."},
            {"ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: Se ha producido un error al leer la correlación de nombres JNDI."},
            {"ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: No se ha encontrado RequestDispatcher para {0}."},
            {"ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: RegistryService no puede inicializar el receptáculo {0} con la clase {1}. El rastreo de pila es ....."},
            {"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: Se ha producido una excepción inesperada."},
            {"ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: El servicio de correlación del portal virtual no ha podido recuperar la memoria caché ''{0}''."},
            {"ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: Error al invocar un manejador de sucesos."},
            {"ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: Error al invocar un manejador de sucesos del sistema."},
            {"EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: El sistema ha devuelto {0} al intentar crear una instancia de CacheFactory {1}. Se ignorará la entrada de configuración."},
            {"EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: Se ha producido un error en la capa AsynchBeans de WebSphere Application Server."},
            {"EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Error al ejecutar un objeto de trabajo en WorkManager."},
            {"FACTORY_NOT_DEFINED_1", "EJPFD0040E: La fábrica {0} no está definida en el archivo de propiedades."},
            {"FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: No se ha podido inicializar el contexto JNDI {0}."},
            {"FILE_CREATION_FAILED_1", "EJPFD0056W: No se ha podido crear el archivo {0}."},
            {"INITIALIZATION_FAILED", "EJPFD0016E: Error de inicialización de servicio."},
            {"INITIALIZATION_FAILED_1", "EJPFD0064E: No se pudo inicializar el servicio (nombre de implementación: {0})."},
            {"INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: El valor para la clave de propiedad ''{0}'' no es un número. En su lugar, se utiliza el valor predeterminado ''{1}''."},
            {"INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: El objeto proporcionado no es un ID de objeto válido [{0}]."},
            {"INVALID_PARAM_WARNING_3", "EJPFD0025W: El valor ''{0}'' para la clave de propiedad ''{1}'' no es válido. En su lugar, se utiliza el valor predeterminado ''{2}''."},
            {"INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} no es un valor válido para el parámetro {1}."},
            {"LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: No se puede acceder al MBean traceService."},
            {"MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: Falta el parámetro obligatorio {0} de invocación de la tarea."},
            {"NO_FACTORY_1", "EJPFD0042W: La clase {0} no ha devuelto una CacheFactory válida. Se ignorará la entrada."},
            {"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: Los ID de objeto transitorios no se pueden serializar para un ámbito global."},
            {"PARAM_MISSING_1", "EJPFD0039E: Falta el parámetro de configuración {0} en el archivo de propiedades."},
            {"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: Se ha producido una excepción al comprobar el historial de instalación; no se dispone de información acerca de arreglos provisionales y fixpacks."},
            {"PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: Se han instalado los siguientes paquetes de características:\n {0}"},
            {"PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: Se han instalado los siguientes arreglos provisionales:\n {0}"},
            {"PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: Se han instalado los siguientes arreglos:\n{0}"},
            {"PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: Se han instalado los siguientes fixpacks:\n {0}"},
            {"PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: No se han instalado paquetes de características."},
            {"PROD_SVC_NO_FIXES_0", "EJPFD0054I: No se han instalado arreglos provisionales."},
            {"PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: No se han instalado fixpacks."},
            {"PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: No se ha especificado el directorio inicial del portal y no se dispone de información acerca de arreglos provisionales y fixpacks."},
            {"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Renovación de definición de IWidget asíncrona completada."},
            {"REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: La renovación de la definición del IWidget asíncrona ha fallado."},
            {"REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: La renovación de la definición del IWidget asíncrona ha comenzado."},
            {"REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Renovación de diseño de página asíncrona completada para la plantilla de diseño de página \"{0}\"."},
            {"REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: La renovación de diseño de página asíncrona ha fallado para la plantilla de diseño de página \"{0}\"."},
            {"REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Ha comenzado la renovación de diseño de página asíncrona para la plantilla de diseño de página \"{0}\"."},
            {"REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: Se han registrado los siguientes URL de IWidgets: {0}."},
            {"REPORT_COMPLETED_AT_1", "EJPFD0086I: El informe se completó a las {0}."},
            {"REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Número de elementos procesados: {0}."},
            {"REPORT_PROCESSED_ITEM_1", "EJPFD0087I: El objeto {0} se ha procesado satisfactoriamente."},
            {"REPORT_STARTED_AT_1", "EJPFD0085I: El informe comenzó a las {0}."},
            {"SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: No se puede inicializar el registrador SiteAnalyzer {0}."},
            {"UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: No se puede completar la UserWorkArea actual."},
            {"UNABLE_TO_INIT_CACHE", "EJPFD0022W: No se puede inicializar la memoria caché de reconocimiento de clústeres."},
            {"UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: No se puede crear una instancia de un manejador de sucesos."},
            {"UNABLE_TO_SET_VPID", "EJPFD0029E: No se puede establecer el ID del portal virtual en el contexto actual."},
            {"USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: Se ha solicitado el gestor de trabajo (WorkManager) ''{0}'', pero no se ha podido encontrar. Se utilizará el gestor de trabajo predeterminado, en su lugar."},
            {"WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Se ignora el parámetro de contexto {0}."},
            {"WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Inicializado sin receptáculos. No se ha definido ningún registry.buckets de propiedad o la propiedad está vacía."},
    };
}
