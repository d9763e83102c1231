/*
 * Supplies the Spanish-language texts for the property broker's messages through the standard Java
 * ResourceBundle mechanism. The class holds one static table of key and text pairs, and
 * getContents hands that table to ListResourceBundle, which builds its key lookup from it. Callers
 * reach these texts by key after ResourceBundle.getBundle has chosen this class for a Spanish
 * locale. Any key missing from this table is looked up in the bundle's parent chain instead.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * 
 * The Spanish PropertyBrokerMessages resource bundle contains the
 * messages of the property broker
 *
 */
public class PropertyBrokerMessages_es extends ListResourceBundle
{
    /**
     * Each row is a pair: the lookup key first, then the Spanish text, and ListResourceBundle
     * rejects a null key or null text with a NullPointerException when it loads the table. If a
     * key were listed twice, the later row would replace the earlier one in the lookup map. Row
     * order does not affect lookup. In these rows the digit at the end of each key equals the
     * number of numbered placeholders in its text. For example,
     * EXCEPTION_PARSING_PARAMETER_VALUE_2 uses {0} and {1}, and EXCEPTION_0 uses none. A caller is
     * expected to fill those placeholders with the same number of arguments.
     */
    private static final Object[][] resources = {
        { "ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: Se ha producido una excepción de acceso denegado." }, 
        { "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: La lista de plugin del asignador de tareas de acción está vacía." }, 
        { "ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: El tipo de atributo para el elemento action {0} tiene un valor no válido: {1}." }, 
        { "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: La clase de portlet de aplicación debe especificarse con el parámetro init: {0}." }, 
        { "BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: El parámetro {0} especifica un valor no válido para el atributo boundTo: {1}." }, 
        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: No se puede correlacionar el parámetro: {0} con el elemento part: {1}. No se ha encontrado el elemento part." }, 
        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: No se puede correlacionar el parámetro {0} con el elemento part. La correlación no es exclusiva." }, 
        { "CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: La clase de objeto no coincide con el conjunto de clases desde el que se puede obtener el objeto de usuario: {0}." }, 
        { "COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: El intermediario de propiedad ha encontrado una excepción al ejecutar un mandato." }, 
        { "COMMAND_NOT_READY_0", "EJPKB0032E: El intermediario de propiedad encontrado no ha podido ejecutar el mandato, ya que el mandato no estaba preparado." }, 
        { "CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: No se ha podido convertir en formato de acción de legado: {0}." }, 
        { "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: No se ha podido convertir en formato de parámetro de legado: {0}." }, 
        { "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: No se ha podido convertir en formato de propiedad de legado: {0}." }, 
        { "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: No se ha podido convertir en formato de valor de propiedad de legado: {0}." }, 
        { "CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: No se ha podido convertir el formato de acción estándar: {0}." }, 
        { "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: No se ha podido convertir el formato de parámetro estándar: {0}." }, 
        { "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: No se ha podido convertir el formato de propiedad estándar: {0}." }, 
        { "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: No se ha podido convertir el formato de valor de propiedad estándar: {0}." }, 
        { "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: No se ha podido obtener una referencia al intermediario de propiedad interno." }, 
        { "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: No se ha podido analizar una lista de plugin del asignador de tareas de acción." }, 
        { "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: El mensaje dirigido al portlet se ha rechazado porque puede ocasionar un bucle: {0}." }, 
        { "EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: Un parámetro necesario para el método es nulo o está vacío." }, 
        { "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: No se ha podido crear una instancia para el plugin del asignador de tareas de acción: {0}." }, 
        { "EVENT_PHASE_ONLY_0", "EJPKB0100E: Esta operación sólo está permitida en la fase de sucesos." }, 
        { "EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: Se esperaba exactamente un parámetro para la operación: {0}." }, 
        { "EXCEPTION_0", "EJPKB0010E: Se ha producido una excepción." }, 
        { "EXCEPTION_1", "EJPKB0020E: Se ha producido una excepción: {0}." }, 
        { "EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: El intermediario de propiedad ha encontrado una excepción al acceder al almacén de datos." }, 
        { "EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: El intermediario de propiedad ha encontrado una excepción al comprobar los permisos." }, 
        { "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: Se ha producido una excepción al analizar la corriente de entrada WSDL." }, 
        { "EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: Se ha producido una excepción al analizar el valor de parámetros: {0}: {1}." }, 
        { "EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: Se ha producido una excepción al analizar o ubicar el archivo WSDL: {0}." }, 
        { "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: Se ha encontrado una excepción al procesar acciones o propiedades para el portlet: {0}." },
        { "EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: Se ha encontrado una excepción al registrar acciones." }, 
        { "EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: Se ha producido una excepción al registrar propiedades y acciones analizadas desde la corriente de entrada WSDL." }, 
        { "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: Se ha encontrado una excepción anulando el registro de acciones o propiedades para el portlet: {0}." }, 
        { "EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: Se ha producido una excepción al desregistrar propiedades y acciones para el ID de portlet: {0}." }, 
        { "FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: No se han podido activar las acciones." }, 
        { "FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: No se ha podido crear la acción." }, 
        { "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: No se ha podido crear la acción para el ID de portlet {0}." }, 
        { "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: No se ha podido crear el parámetro." }, 
        { "FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: No se ha podido crear la propiedad." }, 
        { "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: No se ha podido crear la propiedad para el ID de portlet {0}." }, 
        { "FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: No se ha podido crear la conexión." }, 
        { "FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: No se han podido desactivar las acciones." }, 
        { "FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: No se han podido suprimir las acciones." }, 
        { "FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: No se han podido suprimir las propiedades." }, 
        { "FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: No se ha podido suprimir la conexión." }, 
        { "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: El portlet de aplicación no se ha podido inicializar: {0}." }, 
        { "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: La clase de portlet de aplicación no se ha podido instanciar: {0}." }, 
        { "FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: No se han podido cargar las acciones." }, 
        { "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: No se han podido cargar las conexiones aplicables a todos los usuarios autenticados ." }, 
        { "FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: No se han podido cargar las conexiones para todos los usuarios (conexiones globales)." }, 
        { "FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: No se han podido cargar las propiedades." }, 
        { "FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: No se han podido cargar las conexiones para el usuario: {0}." }, 
        { "FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: No se han podido cargar las conexiones." }, 
        { "FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: No se han podido almacenar las acciones." }, 
        { "FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: No se han podido almacenar las propiedades." }, 
        { "ILLEGAL_STATE_0", "EJPKB0090E: La ejecución ha encontrado un estado no permitido." }, 
        { "INITIALIZATION_EXCEPTION_0", "EJPKB0034E: Se ha producido una excepción durante la inicialización." }, 
        { "INVALID_ACTION_TYPE_1", "EJPKB0714E: El tipo de acción no es válido: {0}." }, 
        { "INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: La opción de enlace {1} no es válida para el parámetro: {0}." },
        { "INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: El estilo de enlace especificado no es válido: {0}. Se utiliza el estilo de enlace por omisión." },
        { "INVALID_DIRECTION_TYPE_1", "EJPKB0712E: La dirección no es válida: {0}." }, 
        { "INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: El tipo de filtro del contexto de página no es válido: {0}." }, 
        { "INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: El tipo de enlace de parámetro no es válido: {0}." }, 
        { "INVALID_PORTLET_MODE_1", "EJPKB0080E: La modalidad de portlet no es válida para esta operación: {0}." },
        { "INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: El tipo de cambio de propiedad no es válido: {0}." }, 
        { "INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: Una propiedad, un parámetro o una acción no es válido: {0}." }, 
        { "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: El tipo de cambio de propiedad no es válido: {0}." }, 
        { "INVALID_WIRE_TYPE_1", "EJPKB0700E: El tipo de conexión no es válido: {0}." }, 
        { "LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: La lista de entornos locales está vacía." }, 
        { "MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: Faltan derechos de acceso: {0}." }, 
        { "MISSING_BINDING_EXTENSION_1", "EJPKB0400E: No se ha proporcionado la extensión de enlace para la operación: {0}." }, 
        { "MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: A la entrada {0} de la operación {1} le falta un elemento de enlace." }, 
        { "MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: A la salida {0} para la operación {1} le falta un elemento de enlace." }, 
        { "MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: Falta una extensión para el enlace de entrada: {0}." }, 
        { "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: Falta una extensión para el enlace de salida: {0}." }, 
        { "MISSING_INPUT_PARAMETER_1", "EJPKB0070E: Falta un parámetro de entrada: {0}." }, 
        { "MISSING_PROPERTY_VALUE_0", "EJPKB0075E: Falta un valor de propiedad." }, 
        { "MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: Se ha producido una excepción al cargar el paquete de recursos: {0}." }, 
        { "MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: Se ha proporcionado más de una extensión de enlace para la operación: {0}." }, 
        { "MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: Se ha encontrado más de una extensión para la operación: {0}." }, 
        { "MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: Hay más de un parámetro coincidente de elemento part: {0}." }, 
        { "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: No se pueden establecer tipos que no sean de cadena como valor de un parámetro: {0}." },
        { "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: No hay plugin de asignador de tareas de acción que se pueda utilizar." }, 
        { "OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: La clase de objeto no coincide con la clase ObjectID: {0}." }, 
        { "OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: La operación {0} no es una operación de un sentido." }, 
        { "PARAMETER_ALREADY_SET_0", "EJPKB0078E: El parámetro ya estaba establecido." }, 
        { "PORTLET_NOT_ENABLED_0", "EJPKB2001I: El portlet no está habilitado para utilizar el agente de propiedades." }, 
        { "PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: Ya existe una instancia del intermediario de propiedad." }, 
        { "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: El tipo de evento de cambio de propiedad no es válido: {0}." }, 
        { "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Error de protocolo: portlet {0}: la referencia de datos es nula." }, 
        { "PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: Error de protocolo: la acción del portlet no se ha encontrado: {0}." }, 
        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: Error de protocolo: el portlet no implementa la interfaz ActionListener: {0}." }, 
        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: Error de protocolo: el portlet no implementa la interfaz MessageListener: {0}." }, 
        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Error de protocolo: el portlet no implementa la interfaz PropertyListener: {0}." }, 
        { "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: Error de protocolo: portlet {0}: la propiedad de destino no se ha encontrado." }, 
        { "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: Error de protocolo: portlet {0}: el tipo de acción no se ha reconocido: {1}." }, 
        { "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: Error de protocolo: portlet {0}: el tipo de mensaje no se ha reconocido: {1}." }, 
        { "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: La clase de objeto no coincide con la petición de portlet estándar o de legado: {0}." }, 
        { "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: Se ha producido una excepción al ubicar el recurso en el tema: {0}." }, 
        { "SERVICE_NOT_FOUND_1", "EJPKB0110E: No se ha encontrado el servicio: {0}." }, 
        { "SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: La sesión no existe." }, 
        { "UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: Elemento de extensión de enlace desconocido: {0} para la operación: {1}." }, 
        { "UNKNOWN_EXCEPTION_1", "EJPKB0030E: Se ha producido una excepción desconocida: {0}." }, 
        { "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: Clase de extensión desconocida: {0} para el enlace de entrada: {1}." }, 
        { "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: Clase de extensión desconocida: {0} para el enlace de salida: {1}." }, 
        { "UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: La clase de acción no recibe soporte: {0}." }, 
        { "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: Ni el origen de la conexión ni la página de destino coinciden con la página base." }, 
        { "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: En la página base no existen ni el origen de la conexión ni el portlet de destino." }, 
        { "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: Los atributos de las conexiones no se han establecido adecuadamente para el tipo de conexión." } 
    };
    
    /**
     * ListResourceBundle calls this method when it first needs a key from this bundle, not when
     * the object is constructed. It copies the returned pairs into its own lookup map and answers
     * later getString or getObject calls from that map.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so every instance of this bundle
        // gets the same table.
        return resources;
    }


}
