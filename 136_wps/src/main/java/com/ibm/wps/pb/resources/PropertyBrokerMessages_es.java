/*
 * Supplies Spanish texts for the property broker's messages as a java.util.ListResourceBundle, so
 * a lookup by key returns a translated string. All pairs sit in one static two-column table.
 * getContents hands that table to the ListResourceBundle machinery, which answers key lookups from
 * it. Callers see only the keys. The Spanish wording and the identifier at the start of each value
 * can change here without touching callers, as long as the key strings and the numbered
 * placeholders stay the same.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a requested locale whose language is Spanish
 * because its name is the base name PropertyBrokerMessages plus the _es suffix, in the same
 * package. Renaming the class or moving it out of com.ibm.wps.pb.resources breaks that match.
 * getBundle also needs a public no-argument constructor, which the implicit default one provides,
 * so a constructor with arguments must not replace it. A key that is absent here is looked up in
 * the bundle's parent chain. If no bundle in the chain has the key, getString throws
 * MissingResourceException.
 */
public class PropertyBrokerMessages_es extends ListResourceBundle {

    /**
     * Returns the key and value table that ListResourceBundle reads to answer getString, getObject
     * and getKeys. The superclass builds its own key lookup from these pairs, so the order of rows
     * here does not change which text a key returns. Each row must be a two-element array whose
     * first element is a String key. A row of another shape, or a key of another type, makes
     * loading the bundle fail.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the static array itself rather than a copy, so every call returns the same
        // object. The static initializer fills the field when the class is initialized, before any
        // instance exists, so the value here is never null.
        return resources;
    }

    /**
     * Each row pairs a lookup key with its Spanish text, and the text begins with an identifier
     * and a colon. In every row, the number after the key's last underscore equals the count of
     * distinct placeholders in the text. For example, EXCEPTION_1 has only {0},
     * EXCEPTION_PARSING_PARAMETER_VALUE_2 has {0} and {1}, NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3
     * has {0} through {2}, and _0 keys have none. Placeholders use java.text.MessageFormat syntax
     * and need not appear in numeric order, as in INVALID_ATTRIBUTE_VALUE_2, where {1} comes
     * before {0}. ResourceBundle returns the text unformatted.
     */
    private static final Object[][] resources = {
    
    // General errors and exceptions
    
        { "ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: Se ha producido una excepción de acceso denegado." },
        { "EXCEPTION_1", "EJPKB0020E: Se ha producido una excepción: {0}."},
        { "EXCEPTION_0", "EJPKB0010E: Se ha producido una excepción." },
        { "EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: El intermediario de propiedades ha encontrado una excepción al acceder al almacén de datos."},
        { "EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: El intermediario de propiedades ha encontrado una excepción al comprobar los permisos."},
        { "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: Se ha producido una excepción al analizar la corriente de entrada WSDL."},
        { "EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: Se ha producido una excepción al analizar o ubicar el archivo WSDL: {0}."},
        { "EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: Se ha producido una excepción al registrar propiedades y acciones analizadas desde la corriente de entrada WSDL."},
        { "EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: Se ha producido una excepción al eliminar el registro de propiedades y acciones para el ID de portlet: {0}."},
        { "EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: Se ha producido una excepción al analizar el valor de parámetro: {0}: {1}."},
        { "COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: El intermediario de propiedades ha encontrado una excepción al ejecutar un mandato."},
        { "COMMAND_NOT_READY_0", "EJPKB0032E: El intermediario de propiedades encontrado no ha podido ejecutar el mandato, ya que el mandato no estaba preparado."},
        { "UNKNOWN_EXCEPTION_1", "EJPKB0030E: Se ha producido una excepción desconocida {0}."},
        { "INITIALIZATION_EXCEPTION_0", "EJPKB0034E: Se ha producido una excepción durante la inicialización."},
        { "MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: Se ha producido una excepción al cargar el paquete de recursos: {0}."},
        { "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: Se ha producido una excepción al ubicar el recurso en el tema: {0}."},
        { "EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: Un parámetro necesario para el método es nulo o está vacío."},
        { "SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: La sesión no existe."},    
        
        { "MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: Faltan derechos de acceso: {0}."},
        { "EVENT_PHASE_ONLY_0", "EJPKB0100E: Esta operación sólo está permitida en la fase de sucesos." },
        { "SERVICE_NOT_FOUND_1", "EJPKB0110E: No se ha encontrado el servicio: {0}."},
        { "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: No se ha podido crear una instancia de la clase de portlet de aplicación: {0}."},
        { "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: La clase de portlet de aplicación debe especificarse con el parámetro init: {0}."},
        { "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: No se ha podido inicializar el portlet de aplicación: {0}."},
        
        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Error de protocolo: el portlet no implementa la interfaz PropertyListener: {0}."},
        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: Error de protocolo: el portlet no implementa la interfaz ActionListener: {0}."},
        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: Error de protocolo: el portlet no implementa la interfaz MessageListener: {0}."},
        { "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: Error de protocolo: portlet {0}: el tipo de acción no se ha reconocido: {1}."},
        { "PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: Error de protocolo: no se ha encontrado la acción del portlet: {0}."},
        { "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: Error de protocolo: portlet {0}: el tipo de mensaje no se ha reconocido: {1}."},
        { "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Error de protocolo: portlet {0}: la referencia de datos de acción es nula."},
        { "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: Error de protocolo: portlet {0}: la propiedad de destino no se ha encontrado."},
        { "UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: La clase de acción no recibe soporte: {0}."},
        { "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: No se ha podido crear la acción para el ID de portlet {0}."},
        
        
    // Registry related errors
        { "FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: No se han podido cargar las propiedades."},
        { "FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: No se han podido cargar las acciones."},
        { "FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: No se han podido almacenar las acciones."},
        { "FAILED_TO_STORE_PROPERTIES_0","EJPKB0600E: No se han podido almacenar las propiedades."},
        { "INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: Una propiedad, un parámetro o una acción no es válido: {0}."},
        { "FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: No se han podido suprimir las propiedades."},
        { "FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: No se han podido suprimir las acciones."},
        { "FAILED_TO_CREATE_WIRE_0","EJPKB0650E: No se ha podido crear la conexión."},
        { "FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: No se ha podido suprimir la conexión."},
        { "FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: No se han podido activar las acciones."},
        { "FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: No se han podido desactivar las acciones."},
        { "PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: Ya existe una instancia del intermediario de propiedad."},        
        { "FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: No se han podido cargar las conexiones aplicables a todos los usuarios (conexiones globales)."},
        { "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: No se han podido cargar las conexiones aplicables a todos los usuarios autenticados."},
        { "FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: No se han podido cargar las conexiones para el usuario: {0}."},
        { "FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: No se han podido cargar las conexiones."},        
        { "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: No se ha podido crear la propiedad para el ID de portlet {0}."},
        { "FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: No se ha podido crear la propiedad."},
        { "FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: No se ha podido crear la acción."},
        { "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: Error al crear el parámetro."},        
        { "OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: La clase de objeto no coincide con la clase ObjectID: {0}." },
        
    // Parsing of extensions
        { "MISSING_BINDING_EXTENSION_1", "EJPKB0400E: No se ha proporcionado la extensión de enlace para la operación: {0}."},
        { "MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: Se ha proporcionado más de una extensión de enlace para la operación: {0}."},
        { "UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: Elemento de extensión de enlace desconocido: {0} para la operación: {1}."},
        { "MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: A la entrada {0} de la operación {1} le falta un elemento de enlace."},
        { "MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: Falta una extensión para el enlace de entrada: {0}."},
        { "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: Clase de extensión desconocida: {0} para el enlace de entrada: {1}."},
        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: No se puede correlacionar el parámetro {0} con el elemento part. La correlación no es exclusiva."},
        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: No se puede correlacionar el parámetro {0} con el elemento part: {1}. No se ha encontrado el elemento part."},
        { "BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: El parámetro {0} especifica un valor no válido para el atributo boundTo: {1}."},
        { "MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: A la salida {0} para la operación {1} le falta un elemento de enlace."},
        { "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: Falta una extensión para el enlace de salida: {0}."},
        { "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: Clase de extensión desconocida: {0} para el enlace de salida: {1}."},
        { "MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: Hay más de un parámetro coincidente con el elemento part: {0}."},
        { "OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: La operación {0} no es una operación de un sentido."},
        { "EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: Se esperaba exactamente un parámetro para la operación: {0}."},
        { "MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: Se ha encontrado más de una extensión para la operación: {0}."},
        { "ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: El tipo de atributo para el elemento action {0} tiene un valor no válido: {1}."},
        
        
        
        { "INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: La opción de enlace {1} no es válida para el parámetro: {0}."},
        { "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: No se pueden establecer tipos que no sean de serie como valor de parámetro: {0}."},
        
        
        
    // Validation of input parameters
        { "INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: El tipo de enlace de parámetro no es válido: {0}."},
        { "INVALID_DIRECTION_TYPE_1", "EJPKB0712E: La dirección no es válida: {0}."},
        { "INVALID_ACTION_TYPE_1", "EJPKB0714E: El tipo de acción no es válido: {0}."},
        { "INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: El tipo de cambio de propiedad no es válido: {0}."},
        { "INVALID_WIRE_TYPE_1", "EJPKB0700E: El tipo de conexión no es válido: {0}."},
        { "INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: El estilo de enlace especificado no es válido: {0}. Se utiliza el estilo de enlace predeterminado."},
        { "MISSING_PROPERTY_VALUE_0", "EJPKB0075E: Falta un valor de propiedad."},
        { "MISSING_INPUT_PARAMETER_1", "EJPKB0070E: Falta un parámetro de entrada: {0}."},
        { "PARAMETER_ALREADY_SET_0", "EJPKB0078E: El parámetro ya está establecido."},
        { "INVALID_PORTLET_MODE_1", "EJPKB0080E: La modalidad de portlet no es válida para esta operación: {0}."},
        { "ILLEGAL_STATE_0", "EJPKB0090E: La ejecución ha encontrado un estado no permitido."},
        
        
    // Action dispatcher plugins
        
        { "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: La lista de plugin del asignador de tareas de acción está vacía."},
        { "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: No se ha podido analizar una lista de plugin del asignador de tareas de acción."},
        { "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: No hay ningún plugin de asignador de tareas de acción que se pueda utilizar."},
        { "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: No se ha podido crear una instancia del plugin del asignador de tareas de acción: {0}."},
        { "LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: La lista de entornos locales está vacía."},
        { "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: No se ha podido obtener una referencia al intermediario de propiedades interno."},
        
        
    // Runtime: page context, action delivery
        { "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: El mensaje dirigido al portlet se ha rechazado porque puede ocasionar un bucle: {0}."},    
        { "PAGE_CONTEXT_ALREADY_SET_0", "EJPKB0905E: El contexto de página ya está establecido."},
        { "INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: El tipo de filtro del contexto de página no es válido: {0}."},
        { "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: En la página base no existen ni el portlet de origen ni el portlet de destino de la conexión."},
        { "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: Ni la página de origen ni la página de destino de la conexión coinciden con la página base."},
        { "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: Los atributos de las conexiones no se han establecido adecuadamente para el tipo de conexión."},
        { "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: El tipo de cambio de propiedad no es válido: {0}."},
        { "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: El tipo de suceso de cambio de propiedad no es válido: {0}."},        
        { "CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: La clase de objeto no coincide con el conjunto de clases desde el que se puede obtener el objeto de usuario: {0}."},
        { "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: La clase de objeto no coincide con la solicitud de portlet estándar o de legado: {0}."},
        
        
        { "EXCEPTION_INVOKING_CONTAINER_0", "EJPKB0981E: El intermediario de propiedades ha encontrado una excepción al invocar el contenedor."},
        { "INVALID_ATTRIBUTE_VALUE_2", "EJPKB0975E: El valor {1} no es válido para el atributo: {0}."}, 
        { "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: No se ha podido convertir el formato de valor de propiedad de legado: {0}."},
        { "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: No se ha podido convertir el formato de valor de propiedad estándar: {0}."},
        { "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: No se ha podido convertir el formato de parámetro de legado: {0}."}, 
        { "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: No se ha podido convertir el formato de parámetro estándar: {0}."},
        { "CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: No se ha podido convertir el formato de acción de legado: {0}."},
        { "CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: No se ha podido convertir el formato de acción estándar: {0}."},
        { "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: No se ha podido convertir el formato de propiedad de legado: {0}."},
        { "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: No se ha podido convertir el formato de propiedad estándar: {0}."},
        
        { "MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1", "EJPKB0990E: Se han definido varios parámetros para la operación {0}."},
        { "NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3", "EJPKB0989E: El intermediario de propiedades no ha podido encontrar el parámetro {0} para la acción {1} registrada para la definición de portlet {2}."},
        { "NO_COMMUNICATION_TARGET_FOUND_ERROR_2", "EJPKB0988E: El intermediario de propiedades ha encontrado un problema al buscar un destino de comunicación con el nombre {0} para la definición de portlet {1}."},
        { "NO_COMMUNICATION_SOURCE_FOUND_ERROR_2", "EJPKB0991E: El intermediario de propiedades ha encontrado un problema al buscar un origen de comunicación con el nombre {0} para la definición de portlet {1}."},
        { "ERROR_DISPATCHING_WIRE_0", "EJPKB0984E: El intermediario de propiedades ha encontrado un error al emitir una conexión."},
        { "ERROR_DISPATCHING_PROPERTY_0", "EJPKB0986E: El intermediario de propiedades ha encontrado un error al emitir una propiedad."},
        { "ERROR_DISPATCHING_ACTION_0", "EJPKB0985E: El intermediario de propiedades ha encontrado un error al emitir una acción."},
        { "ERROR_SETUP_CROSSPAGE_DELIVERY_0", "EJPKB0983E: El intermediario de propiedades ha encontrado un error al configurar la entrega de acción de página cruzada."},
        { "ERROR_SETUP_PAGECONTEXT_DELIVERY_0", "EJPKB0982E: El intermediario de propiedades ha encontrado un error al configurar la entrega de contexto de página."},
        
        
    
        { "ERROR_DISPATCHING_COMMUNICATION_TARGET_2", "EJPKB1001E: Se ha producido un error al emitir al destino de comunicación {0} para la ventana {1}."},
        { "ERROR_DISPATCHING_SOURCE_EVENT_3", "EJPKB1002E: El intermediario de propiedades ha encontrado un error al emitir el suceso de origen {0} de la ventana de portlet {1} con el valor {2}."},
        { "ERROR_DISPATCHING_TARGET_EVENT_3", "EJPKB1003E: El intermediario de propiedades ha encontrado un error al emitir el suceso de destino {0} a la ventana de portlet {1} con el valor {2}."},
        { "CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2", "EJPKB1004E: La carga útil no serializable {0} no se puede emitir al destino de suceso {1}."},
        { "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: Se ha detectado una excepción al procesar acciones o propiedades del portlet: {0}." },
        { "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: Se ha detectado una excepción al eliminar el registro de acciones o propiedades del portlet: {0}." },
        { "EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: Se ha encontrado una excepción al registrar acciones."     },
        
        { "NO_EXTENSION_INFO_FOUND_1", "EJPKB0976E: Se ha encontrado información de extensión del intermediario de propiedades no válida en WSDL {0}. Verifique el archivo WSDL."},
        { "NO_PARTS_FOUND_1", "EJPKB0977E: No se han encontrado partes de mensajes para la operación {0}. El archivo WSDL no es válido."},
        
        { "EXCEPTION_UTILIZING_MODEL_0", "EJPKB0978E: El intermediario de propiedades ha encontrado una excepción al acceder a la API de modelo."},
        { "EXCEPTION_UTILIZING_WIREMODEL_0", "EJPKB0979E: El intermediario de propiedades ha encontrado una excepción al acceder al modelo de conexión."},
        { "EXCEPTION_UTILIZING_PORTLETMODEL_0", "EJPKB0980E: El intermediario de propiedades ha encontrado una excepción al acceder al modelo de portlet."},
        
        { "ERROR_RENDERING_C2A_TARGET_0", "EJPKB0994E: El intermediario de propiedades ha encontrado un problema al representar destinos de Click 2 Action."},
        
        { "ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0", "EJPKB0996E: El intermediario de propiedades ha encontrado un problema al ejecutar el mandato de invocación de destino."},
        { "ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0", "EJPKB0995E: El intermediario de propiedades ha encontrado un problema al recuperar un URL para el mandato de invocación de destino."},
        { "ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0", "EJPKB0987E: El intermediario de propiedades ha encontrado un problema al acceder al estado de activación de la acción."},
        { "ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0", "EJPKB0992E: El intermediario de propiedades ha encontrado un problema al acceder al portlet o los datos de contexto de la página."},
        { "CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3", "EJPKB0993E: El parámetro {0} especifica un nombre de clase no válido {1} para el enlace {2}."},
        { "CANNOT_HANDLE_COMMUNICATION_TARGET_1", "EJPKB1000E: Un asignador del intermediario de propiedades no puede manejar el destino de comunicación {0}."},
        { "ERROR_REGISTERING_EVENTS_1", "EJPKB0998E: Se ha producido un problema durante el registro de sucesos para el portlet {0}."},
        { "ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1", "EJPKB0997E: La parte local del suceso {0} que intenta registrarse para el portlet no debe acabar en un punto. "},
        
        
        { "AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2", "EJPKB0999E: El intermediario de propiedades ha evitado invocar el destino de comunicación {0} para la ventana de portlet {1} a fin de prevenir bucles."},
        { "ORPHAN_WIRE_DATA_DETECTED_1", "EJPKB1070W: La conexión con el ID de objeto {0} hace referencia a una propiedad de origen o una acción de destino no existente."},
        { "MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3", "EJPKB1080W: El portlet de origen ha establecido varias acciones de intermediario de propiedades con el ID de PortletDefinition {0}. actionNameParameter {1} con el valor {2} no se tendrá en cuenta para el proceso de PropertyBroker."},
        { "COMMUNICATION_DISPATCHER_UNAVAILABLE_1", "EJPKB1090W: El CommunicationDispatcherProvider {0} no ha devuelto un CommunicationDispatcher. Se omitirá el proceso para este CommunicationDispatcherProvider. "},
        
        // Otras definiciones
        
        { "PORTLET_NOT_ENABLED_0", "EJPKB2001I: El portlet no está habilitado para utilizar el intermediario de propiedad."}
    };
    
}
