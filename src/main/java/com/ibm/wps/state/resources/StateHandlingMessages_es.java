/*
 * Supplies Spanish texts for the state-handling messages as a ListResourceBundle: each entry pairs
 * a constant key with a message pattern whose {n} placeholders are filled in by the caller.
 * Nothing here formats or logs anything. ResourceBundle lookup calls getContents once for this
 * class, builds its key-to-text table from the returned pairs, and then answers each key request
 * from that table. Because the class name ends in _es, ResourceBundle.getBundle picks it for a
 * Spanish locale when the base name is com.ibm.wps.state.resources.StateHandlingMessages. If a
 * parent bundle is set, a key missing here is looked up in that parent.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, here the implicit one, because
 * ResourceBundle.getBundle creates the bundle by reflection from its class name. The class adds no
 * lookup logic of its own, so getObject, getString and getKeys all come from ListResourceBundle
 * and work over the pairs returned by getContents.
 */
public class StateHandlingMessages_es extends ListResourceBundle
{
  /**
   * Hands ListResourceBundle the key-to-message pairs that it turns into its lookup table. Each
   * row must be a two-element array with a String key first and a non-null value second.
   * ListResourceBundle throws NullPointerException while loading if either is null, and a key of
   * another type would fail the cast to String.
   */
  public Object[][] getContents()
  {
    // Returns the same static array on every call rather than building or copying it.
    // ListResourceBundle reads it once, on the first key lookup, and keeps its own table
    // afterwards, so edits to the array after that first lookup are not seen by that bundle
    // instance.
    return resources;
  }
  
  private final static Object[][] resources={
    {
      "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2","EJPEI0053E: No se ha podido crear una instancia del mandato de motor {0} mediante el objeto usuario {1}."
    },
    {
      "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2","EJPEI0052E: La serie de direcci\u00F3n {0} detectada por el objeto usuario {1} no se ha podido convertir en Direction."
    },
    {
      "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2","EJPEI0051E: El identificador de modelo de dise\u00F1o {0} detectado por el objeto usuario {1} no se ha podido convertir en ObjectID."
    },
    {
      "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2","EJPEI0050E: El identificador de portlet {0} detectado por el objeto usuario {1} no se ha podido convertir en ObjectID."
    },
    {
      "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0","EJPEI0003E: Se ha detectado un valor de nodo no permitido."
    },
    {
      "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0","EJPEI0002E: La recopilaci\u00F3n contiene un objeto no v\u00E1lido."
    },
    {
      "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3","EJPEI0001E: Error en el cargador de recopilaciones {2}: El nodo {0} del modelo {1} contiene un valor no v\u00E1lido."
    },
    {
      "FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3","EJPEI0163E: Error en el cargador de recopilaciones {2}: El nodo {0} del modelo {1} contiene un valor no v\u00E1lido."
    },
    {
      "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4","EJPEI0000E: Error en el cargador de recopilaciones {3}: Falta el atributo {0} del nodo {1} en el modelo de documento {2}."
    },
    {
      "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2","EJPEI0013E: El objeto usuario {1} no ha podido correlacionar el identificador de etiqueta {0}."
    },
    {
      "FWST_ACCESSORS_INVALID_PORTLET_ID_2","EJPEI0061E: El identificador de portlet {0} detectado por el objeto usuario {1} no se ha podido convertir en ObjectID."
    },
    {
      "FWST_ACCESSORS_INVALID_PORTLET_MODE_2","EJPEI0060E: El nombre de modalidad de portlet {0} detectado por el objeto usuario {1} no se ha podido convertir en PortletMode."
    },
    {
      "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2","EJPEI0059E: El identificador de selecci\u00F3n {0} detectado por el objeto usuario {1} no se ha podido convertir en ObjectID."
    },
    {
      "FWST_ACCESSORS_INVALID_THEME_ID_2","EJPEI0077E: El identificador de tema {0} detectado por el objeto usuario {1} no se ha podido convertir en ObjectID."
    },
    {
      "FWST_ACCESSORS_INVALID_WINDOW_STATE_2","EJPEI0058E: El nombre de estado de ventana {0} detectado por el objeto usuario {1} no se ha podido convertir en WindowState."
    },
    {
      "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2","EJPEI0057E: El objeto usuario {1} no ha podido correlacionar el identificador de etiqueta {0}."
    },
    {
      "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2","EJPEI0004E: La serie {0} no se ha podido convertir en el tipo {1}."
    },
    {
      "FWST_ACCESSORS_PORTLET_NAME_INVALID_1","EJPEI0012E: El nombre del par\u00E1metro de representaci\u00F3n {0} no es v\u00E1lido."
    },
    {
      "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0","EJPEI0011E: Como m\u00EDnimo, uno de los par\u00E1metros de representaci\u00F3n transmitidos tiene una clave nula."
    },
    {
      "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0","EJPEI0010E: El cambio a la modalidad de portlet solicitada no se ha podido realizar porque la modalidad de portlet de destino es nula."
    },
    {
      "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2","EJPEI0009E: No se ha podido realizar el cambio a la modalidad de portlet {1} solicitada en el \u00E1mbito de la solicitud de portlet {0}."
    },
    {
      "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1","EJPEI0008E: Se ha producido un error en el objeto usuario de destino de portlet {0}."
    },
    {
      "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1","EJPEI0007E: El par\u00E1metro de representaci\u00F3n transmitido {0} es nulo."
    },
    {
      "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0","EJPEI0006E: El cambio de estado de ventana solicitado no se ha podido realizar porque el estado de ventana de destino es nulo."
    },
    {
      "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2","EJPEI0005E: No se ha podido realizar el cambio al estado de ventana {1} solicitado en el \u00E1mbito de la solicitud de portlet {0}."
    },
    {
      "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2","EJPEI0056E: No se ha podido detectar el atributo {0} en la solicitud {1}."
    },
    {
      "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2","EJPEI0055E: El soporte de estado {0} al que se ha accedido en el \u00E1mbito de solicitud {1} no se puede escribir."
    },
    {
      "FWST_CANNOT_ACCESS_PORTLET_MODE_2","EJPEI0126E: No se puede acceder a la modalidad de portlet del portlet {0}. Volviendo al modo de vista. Motivo: {1}."
    },
    {
      "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2","EJPEI0127E: No se puede acceder a la modalidad anterior del portlet {0}. Volviendo al modo de vista. Motivo: {1}."
    },
    {
      "FWST_CANNOT_ACCESS_WINDOW_STATE_2","EJPEI0129E: No se puede acceder al estado de ventana del portlet {0}. Motivo: {1}."
    },
    {
      "FWST_CANNOT_CHANGE_PORTLET_MODE_3","EJPEI0123E: No se puede cambiar la modalidad del portlet {0} seg\u00FAn el modificador de modalidad determinado {1}. Motivo: {2}."
    },
    {
      "FWST_CANNOT_CHANGE_WINDOW_STATE_3","EJPEI0124E: No se puede cambiar el estado de ventana del portlet {0} seg\u00FAn el estado solicitado {1}. Motivo: {2}."
    },
    {
      "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2","EJPEI0076E: El modelo de documento {0} no se ha podido clonar (m\u00E9todo de clonaci\u00F3n {1})."
    },
    {
      "FWST_CANNOT_CONVERT_OBJECT_ID_2","EJPEI0136E: No se puede convertir el identificador {0} en un ObjectID. Motivo: {1}."
    },
    {
      "FWST_CANNOT_CREATE_BOOKMARK_URL_1","EJPEI0132E: No se puede crear el URL de marcador que apunta a la selecci\u00F3n actual. Motivo {0}."
    },
    {
      "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3","EJPEI0133E: No se puede crear el URL que desencadene el mandato de supresi\u00F3n de portlet para el portlet {0} en la p\u00E1gina {1}. Motivo: {2}."
    },
    {
      "FWST_CANNOT_CREATE_DOCUMENT_0","EJPEI0075E: La f\u00E1brica de modelos de documento no ha podido crear un nuevo documento de estado."
    },
    {
      "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3","EJPEI0134E: No se puede crear el URL que desencadene el mandato de traslado de portlet para el portlet {0} en la p\u00E1gina {1}. Motivo: {2}."
    },
    {
      "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2","EJPEI0125E: No se puede crear la ventana de dise\u00F1o de portlet para el portlet {0}. Motivo: {1}."
    },
    {
      "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2","EJPEI0148E: No se puede crear el URL de redireccionamiento de portlet para el portlet {0}. Motivo: {1}."
    },
    {
      "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2","EJPEI0130E: No se puede crear el URL de acci\u00F3n de portlet para el portlet {0}. Motivo: {1}."
    },
    {
      "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1","EJPEI0147W: El transformador para el mediador de reanudaci\u00F3n no se ha podido crear. Motivo {0}"
    },
    {
      "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2","EJPEI0089E: No se ha podido crear el mediador de salida de transformador para el archivo XSL {0}. Motivo: {1}."
    },
    {
      "FWST_CANNOT_DECODE_STATE_FROM_STRING_1","EJPEI0149E: El mediador de entrada {0} no ha podido descodificar la informaci\u00F3n de estado de navegaci\u00F3n recuperada del URL."
    },
    {
      "FWST_CANNOT_DECODE_URL_2","EJPEI0156E: No se ha podido descodificar el URL solicitado {0}. Motivo: {1}"
    },
    {
      "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3","EJPEI0110E: No se puede deserializar el resultado {1} de la acci\u00F3n {0}. Motivo: {2}"
    },
    {
      "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1","EJPEI0097E: No se ha podido determinar el contexto de usuario de control de acceso durante la fase {0}."
    },
    {
      "FWST_CANNOT_DETERMINE_SELECTION_0","EJPEI0109E: No se puede determinar una selecci\u00F3n."
    },
    {
      "FWST_CANNOT_DETERMINE_TARGET_TYPE_2","EJPEI0137E: Se desconoce el tipo de destino codificado que detecta el objeto usuario de destino de portlet {0} que opera en el portlet {1}. Devolviendo false."
    },
    {
      "FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1","EJPEI0168E: No puede ejecutar la acci\u00F3n recibida {0} debido a un error interno."
    },
    {
      "FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2","EJPEI0169E: No se puede ejecutar la acci\u00F3n recibida {0} debido a una violaci\u00F3n de seguridad. El ID de acci\u00F3n asignado {1} no es v\u00E1lido."
    },
    {
      "FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1","EJPEI0170E: No se puede ejecutar la acci\u00F3n recibida {0} debido a una violaci\u00F3n de seguridad. El URL de acci\u00F3n tiene que contener un ID de acci\u00F3n."
    },
    {
      "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1","EJPEI0098E: No se han podido ejecutar una o varias acciones de motor durante la fase {0}."
    },
    {
      "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3","EJPEI0112E: No se puede ejecutar la acci\u00F3n de motor {1} con el ID = {0}. (Gestor de acciones = {2})"
    },
    {
      "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1","EJPEI0100E: La acci\u00F3n de inicio de sesi\u00F3n solicitada no se ha podido ejecutar durante la fase {0}."
    },
    {
      "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1","EJPEI0101E: La acci\u00F3n de fin de sesi\u00F3n solicitada no se ha podido ejecutar durante la fase {0}."
    },
    {
      "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1","EJPEI0099E: La acci\u00F3n de portlet solicitada no se ha podido ejecutar durante la fase {0}."
    },
    {
      "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3","EJPEI0113E: No se puede ejecutar la acci\u00F3n de motor {1} con el ID = {0} que asigna tareas al contenedor de portlets. (Gestor de acciones = {2})"
    },
    {
      "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1","EJPEI0102E: No se han podido ejecutar uno o m\u00E1s mandatos de duplicaci\u00F3n de portlet durante la fase {0}."
    },
    {
      "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0","EJPEI0093E: No se ha podido crear la clave utilizada para recuperar la sesi\u00F3n de usuario. Se ignorar\u00E1 la sesi\u00F3n de usuario almacenada en la base de datos."
    },
    {
      "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0","EJPEI0094E: No se ha podido crear la clave utilizada para suspender la sesi\u00F3n de usuario. La sesi\u00F3n de usuario no se puede suspender."
    },
    {
      "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1","EJPEI0116E: No se puede recuperar el gestor de estados de portlet de la solicitud de portlet {0}."
    },
    {
      "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1","EJPEI0115E: No se puede recuperar el controlador de gestores de estados de portlet de la solicitud de acci\u00F3n {0}."
    },
    {
      "FWST_CANNOT_GET_SINK_2","EJPEI0084E: El sink del usuario {0} no est\u00E1 disponible. Motivo {1}."
    },
    {
      "FWST_CANNOT_GET_SOURCE_2","EJPEI0085E: El origen del usuario {0} no est\u00E1 disponible. Motivo {1}."
    },
    {
      "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2","EJPEI0128E: No se puede inicializar el manejo de portlets para el portlet {0}. Motivo: {1}."
    },
    {
      "FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3","EJPEI0154E: El manejador de ID de acci\u00F3n {0} no se ha podido inicializar correctamente para la solicitud especificada {1} y correlaci\u00F3n de particiones de estado especificada {2}."
    },
    {
      "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2","EJPEI0122E: No se puede inicializar el proveedor de informaci\u00F3n din\u00E1mica (legado) {0}. Motivo: {1}."
    },
    {
      "FWST_CANNOT_INSTANTIATE_ACCESSOR_1","EJPEI0074E: No se ha podido crear una instancia del objeto usuario solicitado {0}."
    },
    {
      "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1","EJPEI0139E: La f\u00E1brica de mediadores de salida {0} no ha podido crear una instancia/inicializar el mediador de salida solicitado."
    },
    {
      "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1","EJPEI0157E: No se puede crear una instancia de la f\u00E1brica de URL {0}."
    },
    {
      "FWST_CANNOT_INTERPRET_CODEC_3","EJPEI0073E: El mediador de entrada {1} no ha podido interpretar el codec {0} para la solicitud {2}."
    },
    {
      "FWST_CANNOT_INTERPRET_STATE_2","EJPEI0152E: El mediador de entrada {0} no ha podido interpretar la informaci\u00F3n de estado de navegaci\u00F3n recuperada del URL. Informaci\u00F3n de estado: {1}"
    },
    {
      "FWST_CANNOT_ITERATE_LIST_MODEL_1","EJPEI0135E: No se puede iterar sobre el modelo de lista determinado. Motivo {0}."
    },
    {
      "FWST_CANNOT_LOAD_PAGES_1","EJPEI0104E: No se han podido cargar las p\u00E1ginas del portal durante la fase {0}."
    },
    {
      "FWST_CANNOT_MERGE_PARAMETERS_2","EJPEI0131E: No se pueden fusionar los par\u00E1metros de solicitud con los par\u00E1metros de representaci\u00F3n del portlet {0}. Motivo: {1}."
    },
    {
      "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0","EJPEI0108E: No se puede obtener una f\u00E1brica de objetos usuario de selecci\u00F3n de etiqueta."
    },
    {
      "FWST_CANNOT_OBTAIN_PARAMETERS_1","EJPEI0167E: Los par\u00E1metros de error no se pueden obtener para la ventana de portlet indicada con el ID de objeto {0}."
    },
    {
      "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0","EJPEI0107E: No se puede obtener una f\u00E1brica de objetos usuario de selecci\u00F3n."
    },
    {
      "FWST_CANNOT_PERFORM_RENDERING_1","EJPEI0105E: Se ha producido un error durante la representaci\u00F3n en la fase {0}."
    },
    {
      "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1","EJPEI0103E: No se ha podido realizar la validaci\u00F3n de sesi\u00F3n durante la fase {0}."
    },
    {
      "FWST_CANNOT_PREPROCESS_STATE_0","EJPEI0160E: El proceso previo de la informaci\u00F3n de estado descodificada ha fallado."
    },
    {
      "FWST_CANNOT_RECEIVE_PORTLET_MODE_1","EJPEI0142W: La modalidad de portlet no se puede eliminar de la pila de modalidad de portlet. Motivo {0}"
    },
    {
      "FWST_CANNOT_RECEIVE_WINDOW_STATE_1","EJPEI0141W: El estado de ventana no se puede eliminar de la pila de estado de ventana. Motivo {0}"
    },
    {
      "FWST_CANNOT_REMOVE_PARAMETERS_0","EJPEI0166E: Los par\u00E1metros indicados no se pueden eliminar del estado indicado."
    },
    {
      "FWST_CANNOT_RESUME_USER_SESSION_1","EJPEI0095E: No se ha podido reanudar la sesi\u00F3n de usuario. Motivo {0}."
    },
    {
      "FWST_CANNOT_RETRIEVE_URL_2","EJPEI0072E: El mediador de entrada {1} no ha podido recuperar el URL para la solicitud {0}."
    },
    {
      "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3","EJPEI0111E: No se puede serializar el modelo de documento de estado {1} que representa el resultado de la acci\u00F3n {0}. Motivo: {2}"
    },
    {
      "FWST_CANNOT_SET_PARAMETERS_0","EJPEI0164E: Los par\u00E1metros indicados no se pueden establecer para el estado indicado."
    },
    {
      "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1","EJPEI0144W: La historia de modalidad de portlet no se puede establecer. Motivo {0}"
    },
    {
      "FWST_CANNOT_SET_REDIRECT_1","EJPEI0081E: El redireccionamiento no se ha podido iniciar: {0}."
    },
    {
      "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1","EJPEI0106E: No se ha podido establecer el objeto de informaci\u00F3n de memoria cach\u00E9 remota durante la fase {0}."
    },
    {
      "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1","EJPEI0143W: La historia del estado de ventana no se puede establecer. Motivo {0}"
    },
    {
      "FWST_CANNOT_STORE_STATE_IN_SESSION_1","EJPEI0090E: El estado no se ha podido almacenar en la sesi\u00F3n. Motivo {0}."
    },
    {
      "FWST_CANNOT_SUSPEND_USER_SESSION_1","EJPEI0096E: No se ha podido suspender la sesi\u00F3n de usuario. Motivo {0}."
    },
    {
      "FWST_CANNOT_SUSPEND_USER_SESSION_4","EJPEI0082E: La sesi\u00F3n del usuario {0} para la marcaci\u00F3n {1} no se ha podido suspender. El valor que debe suspenderse es: {2}. Motivo: {3}."
    },
    {
      "FWST_CANNOT_VALIDATE_ACTION_ID_2","EJPEI0155E: El manejador de ID de acci\u00F3n {0} no ha podido validar el identificador de acci\u00F3n {1}."
    },
    {
      "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0","EJPEI0017E: No se ha podido encontrar la clase configurada."
    },
    {
      "FWST_CONFIG_INSTANTIATION_FAILED_0","EJPEI0016E: La creaci\u00F3n de una instancia del objeto solicitado ha fallado."
    },
    {
      "FWST_CONFIG_INVALID_CLASS_3","EJPEI0015E: No se ha podido crear una instancia del nombre de clase {1} especificado para la propiedad {0} en el archivo de propiedades {2}."
    },
    {
      "FWST_CONFIG_INVALID_TYPE_2","EJPEI0014E: El objeto configurado {0} no soporta el tipo obligatorio {1}."
    },
    {
      "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4","EJPEI0025E: El \u00EDndice hijo {0} en la lista de hijos {2} del nodo {1} no est\u00E1 permitido. El modelo de documento que la entrada delta intenta llenar es {3}."
    },
    {
      "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2","EJPEI0024E: La corriente de se\u00F1ales int no se ha podido descodificar a partir de la serie de datos {0}. El modelo de documento que la entrada delta intenta llenar es {1}."
    },
    {
      "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3","EJPEI0023E: El nodo con el identificador {1} en la corriente de entrada int no se ha podido resolver en un nodo real en el modelo de documento {2} porque no est\u00E1 disponible la informaci\u00F3n de correlaci\u00F3n necesaria (correlaciones disponibles: {0})."
    },
    {
      "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2","EJPEI0022E: No se ha podido reconocer el verbo {0}. El modelo de documento que la entrada delta intenta llenar es {1}."
    },
    {
      "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2","EJPEI0021E: La corriente de se\u00F1ales de verbo no se ha podido descodificar a partir de la serie de datos {0}. El modelo de documento que la entrada delta intenta llenar es {1}."
    },
    {
      "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3","EJPEI0020E: El \u00EDndice de nodo descodificado {1} no coincide con el \u00EDndice esperado {0}. El modelo de documento que la entrada delta intenta llenar es {2}."
    },
    {
      "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1","EJPEI0019E: La corriente de se\u00F1ales no contiene suficientes se\u00F1ales. El modelo de documento que la entrada delta intenta llenar es {0}."
    },
    {
      "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3","EJPEI0018E: El nodo {0} no es hijo del padre {1}, como se exige. El modelo de documento que la entrada delta intenta llenar es {2}."
    },
    {
      "FWST_DOM_MEDIATORS_S_A_X_MERGE_0","EJPEI0027E: Se ha producido un error durante la fusi\u00F3n del estado base y delta."
    },
    {
      "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1","EJPEI0026E: La pol\u00EDtica de fusi\u00F3n {0} es desconocida."
    },
    {
      "FWST_DOM_PARSERS_S_A_X_SELECTOR_0","EJPEI0029E: Se ha producido un error al analizar una expresi\u00F3n de v\u00EDa de acceso."
    },
    {
      "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1","EJPEI0028E: La se\u00F1al del mensaje {0} es desconocida."
    },
    {
      "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1","EJPEI0033E: La expresi\u00F3n de v\u00EDa de acceso {0} no se ha podido procesar porque contiene sustituciones no resueltas."
    },
    {
      "FWST_DOM_SELECTORS_NO_TOKEN_1","EJPEI0032E: La expresi\u00F3n de v\u00EDa de acceso {0} no contiene se\u00F1ales que se puedan analizar."
    },
    {
      "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2","EJPEI0031E: La expresi\u00F3n de v\u00EDa de acceso {0} contiene demasiadas se\u00F1ales ({1} se\u00F1ales detectadas)."
    },
    {
      "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2","EJPEI0030E: Error de sintaxis: No se da soporte a la se\u00F1al {0} de la expresi\u00F3n de v\u00EDa de acceso {1}."
    },
    {
      "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1","EJPEI0138E: Se ha producido una excepci\u00F3n en el proveedor de informaci\u00F3n din\u00E1mica {0}."
    },
    {
      "FWST_GZIP_CORRUPT_TRAILER_2","EJPEI0120E: El valor de CRC le\u00EDdo en la corriente de entrada de GZIP ({0}) no ha coincidido con el valor de CRC calculado ({1})."
    },
    {
      "FWST_ICON_NOT_FOUND_1","EJPEI0086E: No se ha podido encontrar el icono {0}."
    },
    {
      "FWST_IGNORE_SUSPEND_ERROR_1","EJPEI0083E: No se ha podido almacenar la sesi\u00F3n de usuario. El error siguiente se ignorar\u00E1 {0}."
    },
    {
      "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2","EJPEI0035E: El codec con el identificador {0} ya existe en el correlacionador de codec {1}."
    },
    {
      "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3","EJPEI0079E: El codec con el identificador {0} ya se ha registrado con el creador de se\u00F1ales {1}. El nuevo creador de se\u00F1ales {2} no se puede registrar con el mismo codec."
    },
    {
      "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2","EJPEI0034E: El correlacionador de codec {1} no reconoce el codec solicitado con el identificador {0}."
    },
    {
      "FWST_INPUT_MEDIATOR_1","EJPEI0071E: Se ha producido un error en el mediador de entrada {0}."
    },
    {
      "FWST_INPUT_MEDIATOR_S_A_X_1","EJPEI0070E: Se ha producido una excepci\u00F3n SAXException en el mediador de entrada {0}."
    },
    {
      "FWST_INSTANTIATION_1","EJPEI0121E: Error durante la creaci\u00F3n de una instancia de un objeto de clase {0}."
    },
    {
      "FWST_INVALID_ACTION_ID_2","EJPEI0114E: El identificador de acciones {0} detectado por el gestor de acciones {1} no es v\u00E1lido."
    },
    {
      "FWST_INVALID_CONSTANT_1","EJPEI0069E: La constante {0} no es v\u00E1lida."
    },
    {
      "FWST_INVALID_PROPERTY_2","EJPEI0068E: El valor de propiedad de la clave {0} especificada en el conjunto de propiedades {1} no es v\u00E1lido."
    },
    {
      "FWST_INVALID_RESOURCE_TYPE_1","EJPEI0087E: El tipo de recurso {0} no es v\u00E1lido."
    },
    {
      "FWST_IO_DECODING_ERROR_1","EJPEI0150E: Se ha producido una excepci\u00F3n de E/S durante la descodificaci\u00F3n. Informaci\u00F3n que no se ha podido descodificar: {0}"
    },
    {
      "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0","EJPEI0036E: El gestor de claves no ha podido crear la clave solicitada."
    },
    {
      "FWST_MISSING_PROPERTY_2","EJPEI0067E: Falta la propiedad con la clave {0} en el conjunto de propiedades {1}."
    },
    {
      "FWST_MISSING_SELECTION_0","EJPEI0092E: No hay ninguna selecci\u00F3n establecida."
    },
    {
      "FWST_MISSING_SHARED_STATE_ID_0","EJPEI0162E: El ID de estado compartido indicado es nulo."
    },
    {
      "FWST_MISSING_UNIQUE_NAME_0","EJPEI0159E: El nombre exclusivo proporcionado es nulo."
    },
    {
      "FWST_NO_CODEC_IN_URL_2","EJPEI0066E: El mediador de entrada {1} no ha podido recuperar la informaci\u00F3n de codec necesaria para descodificar el URL {0}."
    },
    {
      "FWST_OUTPUT_MEDIATOR_EXCEPTION_1","EJPEI0161E: Se ha producido un error en el mediador de salida {0}."
    },
    {
      "FWST_OUTPUT_MEDIATOR_S_A_X_1","EJPEI0065E: Se ha producido una excepci\u00F3n SAXException en el mediador de salida {0}."
    },
    {
      "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1","EJPEI0043E: No se ha podido encontrar la informaci\u00F3n de codificaci\u00F3n de caracteres en la solicitud {0}."
    },
    {
      "FWST_PARSERS_MISSING_CONTENT_TYPE_1","EJPEI0042E: No se ha podido encontrar la informaci\u00F3n de tipo de contenido en la solicitud {0}."
    },
    {
      "FWST_PARSERS_MISSING_LOCALE_1","EJPEI0041E: No se ha podido encontrar la informaci\u00F3n de entorno local en la solicitud {0}."
    },
    {
      "FWST_PARSERS_MISSING_SERVER_DATA_1","EJPEI0040E: No se ha podido encontrar la informaci\u00F3n de datos de servidor en la solicitud {0}."
    },
    {
      "FWST_PARSERS_MISSING_USER_PRINCIPAL_1","EJPEI0039E: No se ha podido encontrar la informaci\u00F3n de principales de usuario en la solicitud {0}."
    },
    {
      "FWST_PARSERS_NO_MAPPING_AVAILABLE_4","EJPEI0054E: =El correlacionador de nombres interno {3} no ha podido encontrar la correlaci\u00F3n de nombres necesarios para el elemento (nombre cualificado = {2}, nombre local = {1}, URI de espacio de nombres = {0})."
    },
    {
      "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2","EJPEI0038E: El valor del atributo detectado {1} del elemento {0} no es v\u00E1lido."
    },
    {
      "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2","EJPEI0037E: El elemento analizado {0} no tiene el atributo obligatorio {1}."
    },
    {
      "FWST_PHASE_EXECUTION_ERROR_1","EJPEI0080E: Se ha detectado un error en el proceso de representaci\u00F3n: {0}."
    },
    {
      "FWST_PHASE_EXECUTION_EXCEPTION_1","EJPEI0078E: Se ha producido un error al ejecutar la fase de proceso {0}."
    },
    {
      "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1","EJPEI0117E: El gestor de estados de portlet no se puede inicializar desde las preferencias siguientes: {0}."
    },
    {
      "FWST_PRE_PROCESSOR_1","EJPEI0064E: Se ha detectado un error en el preprocesador {0}."
    },
    {
      "FWST_RESOURCE_NOT_FOUND_1","EJPEI0088E: No se ha podido encontrar el recurso {0}."
    },
    {
      "FWST_STATE_0","EJPEI0146E: Se ha producido una excepci\u00F3n de estado general."
    },
    {
      "FWST_STATE_MANAGER_0","EJPEI0063E: Se ha producido un error en el gestor de estados."
    },
    {
      "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2","EJPEI0044E: No se ha podido encontrar el documento de estado en la sesi\u00F3n {1}. Se esperaba que estuviera almacenada en la clave {0}."
    },
    {
      "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1","EJPEI0119E: No se ha podido encontrar el archivo xslt especificado {0}. La sesi\u00F3n de usuario no se suspender\u00E1."
    },
    {
      "FWST_SUSPEND_WITH_NEW_STATE_0","EJPEI0091E: No se ha podido encontrar el estado en la solicitud actual. Se utilizar\u00E1, en cambio, un nuevo estado."
    },
    {
      "FWST_UNKNOWN_ACCESSOR_TYPE_1","EJPEI0062E: El registro de objetos usuario no reconoce el tipo de objeto usuario {0}."
    },
    {
      "FWST_UNKNOWN_CODEC_ID_1","EJPEI0151E: La informaci\u00F3n de URL que representa el codec es desconocida. Por tanto, no puede utilizarse para descodificar el URL. Codec desconocido: {0}"
    },
    {
      "FWST_UNKNOWN_NAME_MAPPER_2","EJPEI0153E: La f\u00E1brica de correlacionadores de nombres {0} no ha podido correlacionar el ID de objeto {1} con un correlacionador de nombres. No se conoce el ID."
    },
    {
      "FWST_UNKNOWN_UNIQUE_NAME_1","EJPEI0158E: El nombre exclusivo {0} es desconocido y no se puede correlacionar con un ObjectID."
    },
    {
      "FWST_USE_EMERGENCY_MEDIATOR_0","EJPEI0140W: El mediador de la entrada predeterminada no se puede utilizar. En su lugar, utilice el mediador de la entrada de Emergencia."
    },
    {
      "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0","EJPEI0145W: El servicio de suspensi\u00F3n y reanudaci\u00F3n de usuario no est\u00E1 disponible. No se puede almacenar ninguna sesi\u00F3n de usuario."
    },
    {
      "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1","EJPEI0046E: Se ha producido una excepci\u00F3n en la agrupaci\u00F3n de objetos {0} durante la creaci\u00F3n de una instancia del objeto."
    },
    {
      "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1","EJPEI0047E: Se ha producido una excepci\u00F3n de acceso no permitido en la agrupaci\u00F3n de objetos {0} durante la creaci\u00F3n de una instancia del objeto."
    },
    {
      "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2","EJPEI0045E: El objeto {0} no se ha recuperado de la agrupaci\u00F3n de objetos {1}."
    },
    
    {
      "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3","EJPEI0118E: El ID {0} del portal virtual de la solicitud no se puede asignar dos veces. El ID {1} ya se ha asignado con la petici\u00F3n {2}."
    },
    {
      "FWST_WRONG_CONTENT_NODE_TYPE_2","EJPEI0165E: Los par\u00E1metros indicados no se pueden establecer. El ID de objeto indicado no es del tipo {0}, sino que es {1}."
    },
    {
      "FWST_XML_S_A_X_I_O_0","EJPEI0049E: Se ha producido una excepci\u00F3n SAXIOException."
    },
    {
      "FWST_XML_S_A_X_NO_TOKENS_0","EJPEI0048E: No se han recibido se\u00F1ales para analizar."
    }
  };
  
}
