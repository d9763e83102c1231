/*
 * Supplies the Spanish texts for the data store layer's error, warning and informational messages
 * as a ListResourceBundle. ResourceBundle.getBundle selects this class for locales whose language
 * is "es" because of the _es suffix on its name. Lookups go through getContents, which hands back
 * one static table of key/text pairs. In that table, the number at the end of a key matches how
 * many {n} placeholders its text uses; for example, DATABASE_ACCESS_ERROR_4 fills {0} through {3}.
 * Each text starts with a message identifier such as EJPDB0079E, whose last letter (E, W or I)
 * gives the severity. Doubled apostrophes, as in ''{0}'', come out as one literal apostrophe when
 * the text is formatted with java.text.MessageFormat.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Instances of DataStoreMessages_es provides Spanish messages
 * This class extends ListResourceBundle and thus can provide
 * the internationalized message through a key-based interface.
 */
public class DataStoreMessages_es extends ListResourceBundle {


  /**
   * getContent provides an identification of the messages in the form of a map.
   * 
   * @return an array of arrays of objects containing the internationalized
   *         messages.
   */
  @Override
  public Object[][] getContents() {
    // Every call returns the same static array. ListResourceBundle reads it the first time a key
    // is looked up and copies the pairs into its own lookup map. If a key appears twice, the later
    // pair wins. A null key or value causes a NullPointerException while that map is built.
    return resources;
  }

  /**
   * see getContent() for more detailed explanation. In short, add an String identifier 
   * for a message and append that with the actual message to add a message.
   */
  private static final Object[][] resources = {
	{"ACCESS_TO_DESTROYED_IDGENERATOR_1",
	 "EJPDB0079E: Se ha accedido ilegalmente a un IDGenerator destruido [ResourceType = {0}]."},
	
    {"CACHE_KEY_CLONING_FAILED_0",
        "EJPDB0145E: La clonaci\u00f3n de la memoria cach\u00e9 ha fallado."},    
    
    {"CANNOT_ACCESS_DOMAIN_TRACKER_1",
        "EJPDB0107E: Se ha denegado el acceso al daemon de seguimiento para el dominio de base de datos {0}."},
	
	{"CANNOT_INSTANTIATE_CLASS_1",
		"EJPDB0147E: La clase {0} no se puede instanciar."},
    {"CANNOT_INSTANTIATE_DOMAIN_TRACKER_1",
        "EJPDB0106E: No se puede crear una instancia del daemon de seguimiento para el dominio de base de datos {0}."},
	
    {"CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0",
        "EJPDB0105E: No se ha podido encontrar la clase del daemon de seguimiento del dominio de base de datos."},
        
	{"CANNOT_READ_MAPPING_FILE_1", 
	    "EJPDB0122W: No puede leerse el archivo de propiedades [{0}], que contiene la correlación entre los ID de portal local y los ID de portal exclusivo globalmente."},

	{"CANNOT_RETRIEVE_APP_ID_0", 
	    "EJPDB0155W: Se ha producido un error al recuperar el ID de aplicación; omitiendo..."},

	{"CANNOT_START_CLEANUP_SERVICE_0", 
	    "EJPDB0148I: No se puede iniciar ResourceCleaner: los servicios del portal no se han iniciado."},

    {"CLEANUP_ERROR_0", 
        "EJPDB0003E: Se ha producido un error durante el proceso de limpieza."},
		
    {"CLEANUP_RESOURCE_CYCLE_1", 
        "EJPDB0072E: Error durante el ciclo de limpieza {0}."},

    {"COLUMN_DOES_NOT_EXIST_3", 
        "EJPDB0135W: Una comprobación para verificar si existe la columna {0} de la tabla {1} del dominio de base de datos {2} ha fallado."},
		
	{"CONCURRENT_MODIFICATION_EXCEPTION_0", 
	    "EJPDB0047E: Se ha producido una excepción de modificación simultánea."},

	{"COULD_NOT_CREATE_UNIQUE_NAME_2", 
	    "EJPDB0097E: No se ha podido crear el nombre exclusivo ''{0}'' para el ID de objeto ID {1} ya que no se ha podido determinar el dominio de base de datos."},

	{"COULD_NOT_DELETE_ALL_IDGENERATORS_0", 
	    "EJPDB0078W: No se han suprimido algunos datos de IDGenerators obsoletos."},

    {"COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1",
        "EJPDB0144E: No se han podido determinar los dominios de base de datos para la interfaz de inicio del recurso {0}. En su lugar, se utilizarán todos los dominios de base de datos disponibles."},
	
	{"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", 
	    "EJPDB0051E: No se puede insertar el nuevo ID de portal local ({0})."},

	{"COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", 
	    "EJPDB0119E: No se ha podido obtener el dominio de base de datos del ID de objeto [{0}]."},

	{"COULD_NOT_READ_ENCODED_OID_1", 
	    "EJPDB0049W: No se ha podido leer el ID de objeto codificado ({0})."},

	{"COULD_NOT_READ_ID_TABLE_0", 
	    "EJPDB0035E: No se ha podido leer ID_TABLE."},

    {"COULD_NOT_RESOLVE_UNIQUE_NAME_1", 
        "EJPDB0048W: El nombre exclusivo, {0}, no se ha podido encontrar."},

	{"COULD_NOT_UPDATE_ID_TABLE_0", 
	    "EJPDB0034E: No se ha podido actualizar ID_TABLE."},

    {"CREATE_OF_FED_RES_HOME_FAILED_1",
        "EJPDB0146E: La creación de un inicio federado para [{0}] ha fallado; se devolverá un inicio de recurso para el dominio de base de datos predeterminado, en su lugar."},

    {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", 
        "EJPDB0058E: La credencial no se ha podido añadir, el recurso no existe."},

	{"CREDENTIAL_NOT_FOUND_0", 
	    "EJPDB0059E: No se ha encontrado la credencial."},
    
	{"DATABASE_ACCESS_ERROR_0", 
		"EJPDB0002E: Se ha producido un error durante al acceso a la base de datos."},
		
	{"DATABASE_ACCESS_ERROR_1", 
		"EJPDB0001E: Se ha producido un error durante al acceso a la base de datos. La última sentencia SQL es [{0}]."},

    {"DATABASE_ACCESS_ERROR_3",
        "EJPDB0098E: Se ha producido un error durante al acceso a la base de datos. La transacción tiene un estado [{0}], ID global [{1}] e ID local [{2}]."},

    {"DATABASE_ACCESS_ERROR_4",
        "EJPDB0099E: Se ha producido un error durante al acceso a la base de datos. La última sentencia SQL es [{0}]. La transacción tiene un estado [{1}], ID global [{2}] e ID local [{3}]."},

    {"DATABASE_CHANGED_1", 
        "EJPDB0030E: La base de datos ha cambiado desde la creación del objeto de datos [ID de objeto = {0}]."},

	{"DATASOURCE_NOT_FOUND_1", 
	    "EJPDB0061E: No se ha podido encontrar el origen de datos {0}."},

    {"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", 
        "EJPDB0070E: El entorno de DB2 no está configurado correctamente."},
		
    {"DB_ACCESS_FOR_UNBOUND_RESOURCE_1",
        "EJPDB0138E: Se ha intentado acceder a la base de datos para un recurso {0}, aunque este recurso todavía no se ha asignado a ningún dominio de base de datos."},

    {"DB_CASE_SENSITIVITY_TEST_FAILED_0",
        "EJPDB0083W: La base de datos no es sensible a mayúsculas y minúsculas."},
    
    {"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
        "EJPDB0082I: La base de datos es sensible a mayúsculas y minúsculas."},
        
    {"DB_CHARACTER_ENCODING_TEST_FAILED_0",
        "EJPDB0085W: La codificación de caracteres de la base de datos no es UTF-8."},
    
    {"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
        "EJPDB0084I: La codificación de caracteres de la base de datos es correcta."},    
    
    {"DB_CHECKS_FAILED_0",
        "EJPDB0160E: Las comprobaciones del estado de la capa de base de datos han fallado."},
        
    {"DB_LAYOUT_TEST_FAILED_0",
        "EJPDB0159E: El diseño de la base de datos no es correcto."},
        
    {"DB_LAYOUT_TEST_SUCCESSFUL_0",
        "EJPDB0158I: El diseño de la base de datos es correcto."},    
        
    {"DB_PAGE_LOCK_TEST_FAILED_0",
        "EJPDB0096W: Los valores de bloqueo de página de la base de datos son incorrectos."},
    
    {"DB_PAGE_LOCK_TEST_SUCCESSFUL_0",
        "EJPDB0095I: Los valores de bloqueo de página de la base de datos son correctos."},
        
    {"DELETE_CACHE_NAME_NOT_POSSIBLE_0",
        "EJPDB0081E: El nombre exclusivo para la memoria caché no se puede suprimir a través de UniqueNameDescriptorHome.delete(List)."},
        
    {"DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1", 
	    "EJPDB0152I: La cantidad máxima de marcadores de parámetros en las sentencias de base de datos para las tablas hijas se ha establecido en {0}."},

	{"DIFFERENT_DOMAIN_ALREADY_SET_3", 
	    "EJPDB0126E: Se ha intentado cambiar la información de dominio de base de datos del ID de objeto [{0}]. Ya se había establecido en [{1}] y se ha intentado establecer en [{2}]."},

	{"DIFFERENT_PERSISTER_ALREADY_SET_3", 
	    "EJPDB0137E: Se ha intentado cambiar la implementación del servicio permanente para [{0}]. Ya se había establecido en el servicio permanente del dominio de base de datos [{1}] y se ha intentado establecer en el servicio permanente del dominio de base de datos [{2}]."},

	{"DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", 
	    "EJPDB0127E: Se ha intentado cambiar el tipo de recurso del ID de objeto [{0}]. Ya se había establecido en [{1}] y se ha intentado establecer en [{2}]."},

	{"DOMAINS_NOT_AVAILABLE_0", 
	    "EJPDB0130E: Varios dominios de base de datos no están actualmente disponibles."},

	{"DOMAIN_AVAILABLE_AGAIN_1", 
	    "EJPDB0118I: El dominio de base de datos {0} vuelve a estar disponible."},

	{"DOMAIN_INFO_MISSING_1", 
	    "EJPDB0132E: No se puede recuperar información de dominio de base de datos del ID de objeto {0}."},

    {"DOMAIN_NOT_AVAILABLE_1",
        "EJPDB0101E: El dominio de base de datos {0} no se encuentra disponible en este momento."},
        
    {"DOMAIN_TRACKER_CANNOT_BE_STARTED_1",
        "EJPDB0103E: No se puede iniciar el daemon DomainTracker para el dominio de base de datos {0}."},
	
    {"DOMAIN_TRACKER_INIT_FAILED_1",
        "EJPDB0109E: La inicialización del daemon de seguimiento del dominio de base de datos {0} ha fallado."},
		
	{"DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", 
	    "EJPDB0116W: El tiempo de espera entre dos intentos del daemon de seguimiento del dominio de base de datos está establecido en el valor predeterminado {0}."},

    {"DUPLICATE_NAME_1", 
        "EJPDB0046E: El nombre exclusivo que se va a establecer, {0}, es un duplicado."},
        
    {"ERROR_DURING_DELETION_OF_WEB_MODULE_1",
        "EJPDB0065E: Se ha producido un error durante la supresión de un módulo web [{0}]."},
		
	{"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", 
	    "EJPDB0037E: Se ha producido un error durante el proceso de la tabla dependiente. La acción era: {0}."}, 
	
	{"ERROR_IGNORED_1",
		"EJPDB0009E: Se ha producido un error pero se ha ignorado: [{0}]."},

    {"ERROR_IN_REGEXP_1",
        "EJPDB0094E: La expresión regular ''{0}'' no es válida."},
        
    {"ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1",
        "EJPDB0108E: Se ha producido un error al crear el daemon de seguimiento para el dominio de base de datos {0}."},
    
    {"ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
        "EJPDB0156W: Se ha producido una excepción al registrar el módulo de depuración de escucha de transacciones globales; omitiendo..."},
    
    {"ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
        "EJPDB0157W: Se ha producido una excepción al desregistrar el módulo de depuración de escucha de transacciones globales; omitiendo..."},
    
    {"FETCH_SIZE_SETTING_1",
        "EJPDB0154I: El tamaño de captación de un conjunto de resultados se ha establecido en {0}."},
        
	{"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", 
	    "EJPDB0014W: No se ha podido encontrar el archivo {0} para el entorno local {1}. O no se ha podido encontrar la clave {2}."},

	{"FILE_NOT_FOUND_1", 
	    "EJPDB0017E: No se ha podido encontrar el archivo {0}."},
	    
    {"GLOBAL_TRANSACTION_SETTING_1",
	    "EJPDB0150I: El uso de transacciones globales para TODAS las operaciones de base de datos se ha establecido en {0}."},
	    
	{"GUPID_FORMAT_INVALID_1", 
	    "EJPDB0067E: El formato del identificador de portal exclusivo globalmente [{0}] no es válido."},

	{"HIGHEST_LPID_NOT_RETRIEVED_0", 
	    "EJPDB0074E: No se ha podido recuperar el ID de portal local más alto de ID_TABLE."},
        
    {"HOST_NAME_UNKNOWN_2",
        "EJPDB0086W: No se puede recuperar el nombre de host. Se ha generado un {0}. El mensaje es: {1}"},
        
    {"INCORRECT_DB_ENCODING_SETTING_1",
        "EJPDB0161I: El valor para ignorar codificaciones de base de datos incorrectas está establecido en {0}."},
        
    {"INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0",
        "EJPDB0143E: La inicialización del entorno local para la correlación de nombres de recopilación de DB2 ha ocasionado un error."},    
    
    {"INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0",
        "EJPDB0104E: La inicialización de la fábrica de dominios de base de datos ha producido un error."},    
    
	{"INSERT_OF_IDGENERATOR_FAILED_0", 
	    "EJPDB0077E: La inserción de datos nuevos de IDGenerator ha fallado."},

	{"INTERNAL_ERROR_0", 
	    "EJPDB0013E: Error interno."},

    {"INTERNAL_ERROR_OID_AND_EXTID_FOUND_2",
        "EJPDB0131E: Una entrada de datos contiene un ID de objeto regular {0} y un ID de objeto basado en la serie {1}."},
        
	{"INVALID_ATTRIBUTE_SPECIFIED_1", 
	    "EJPDB0091E: El atributo ''{0}'' no está soportado."},

    {"INVALID_DATABASE_DOMAIN_IDS_1",
        "EJPDB0113W: Se ha producido un error al leer los dominios de base de datos asignados para el tipo de recurso [{0}]."},
    
    {"INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1",
        "EJPDB0117E: No se puede leer el ID de objeto serializado {0} debido a un formato no válido."},
    
    {"INVALID_PREFERENCE_DATA_1",
		"EJPDB0069E: La preferencia [clave = {0}] contiene datos no válidos."},
    
    {"JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2",
        "EJPDB0128E: El nombre JNDI [{0}] ya está enlazado a otro objeto [{1}]."},
       
	{"JNDI_NAME_NOT_BOUND_1",
		"EJPDB0093E: El nombre JNDI {0} no se ha podido enlazar."},
        
    {"JNDI_NAME_NOT_UNBOUND_1",
        "EJPDB0129W: El nombre JNDI {0} no se ha podido desenlazar."},
        
    {"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
		"EJPDB0016W: La clave {0} contiene una definición de cliente no válida."},
        
    {"LOCALE_FALLBACK_SETTING_1",
        "EJPDB0149I: El valor de retroceso de entorno local para las consultas se ha establecido en {0}."},
    
    {"LOOKUP_OF_LPID_WITHOUT_MAPPING_1",
        "EJPDB0121E: No se puede buscar el ID de portal local de legado [{0}] ya que falta la correlación entre el ID de portal local y el ID de portal exclusivo globalmente."},

    {"LPID_NULL_FOR_SCOPED_RESOURCE_1", 
        "EJPDB0073E: Se ha encontrado <NULL> como valor para el ID de portal local ({0}), cuyo ámbito lo establece el portal virtual."},

    {"LPID_TO_GUPID_MAPPING_MISSING_2",
        "EJPDB0133E: Falta la correlación del identificador de portal local {0} con el identificador de portal exclusivo globalmente para el ID de objeto {1}."},

    {"MACHINE_ID_NOT_SET_1",
        "EJPDB0139E: El ID de la máquina servidor ''datasource.machineid'' no se ha establecido. Su valor actual es [{0}]."},
    
    {"MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", 
	    "EJPDB0115W: Existen varias asignaciones de dominios de base de datos para el tipo de recurso [{0}]. La primera correlación de dominios registrada fue [{2}] y la nueva correlación de dominios es [{1}]."},

	{"MULTIPLE_VALUES_RETURNED_0", 
	    "EJPDB0038E: Se han devuelto varios valores."},

	{"NEITHER_OID_NOR_UNIQUE_NAME_1", 
	    "EJPDB0124E: La serie especificada [{0}] no puede deserializarse como un ID de objeto ni resolverse como un nombre exclusivo."},

	{"NO_DOMAINS_ASSIGNED_1", 
	    "EJPDB0100E: No se han podido determinar los dominios de base de datos para el tipo de recurso [{0}]. En su lugar, se utilizarán todos los dominios de base de datos disponibles."},

	{"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", 
	    "EJPDB0015W: No se ha podido encontrar una entrada para la descripción {0} para el entorno local {1}."},

	{"NO_RESOURCE_HOME_ASSIGNED_2", 
	    "EJPDB0110E: Se ha producido un error al obtener el dominio de base de datos del ID de objeto [{0}] ya que no hay ningún inicio de recurso asignado para el tipo de recurso [{1}]."},

	{"NO_RESOURCE_HOME_RETURNED_2", 
	    "EJPDB0111E: No se ha devuelto ningún objeto de inicio de recurso para la interfaz de origen de recurso [{0}] y dominio de base de datos [{1}] solicitados."},

	{"NO_VALUE_FOUND_3", 
	    "EJPDB0039E: No se ha encontrado ningún valor para {0}, dependiente {1}, selector {2}."},

	{"OBJECT_EXISTS_BUT_NOT_FOUND_0", 
	    "EJPDB0060E: El objeto existe, pero no se ha podido encontrar en la base de datos."},

	{"OBJECT_NOT_FOUND_0", 
	    "EJPDB0031E: No se ha encontrado el objeto en la base de datos."},

	{"OID_ALLOCATION_FAILED_0", 
	    "EJPDB0032E: Error de asignación de OID."},

    {"PARAM_MARKER_AMOUNT_SETTING_1",
        "EJPDB0151I: La cantidad máxima de marcadores de parámetros se ha establecido en {0}."},
        
    {"PORTAL_ID_ILLEGAL_FORMAT_0",
        "EJPDB0090E: El formato de ID del portal no es válido."},

	{"PORTAL_ID_WAS_NULL_0", 
	    "EJPDB0089E: El ID del portal era nulo."},

    {"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
        "EJPDB0087W: El ID de proceso de esta JVM no se ha podido recuperar. Se ha generado un {0}. El mensaje es: {1}"},
        
    {"RELEASE_CAUSED_ERROR_1",
        "EJPDB0102E: La liberación de la conexión de la base de datos con el dominio de base de datos {0} ha fallado."},

	{"RESOURCE_NOT_EXISTS_1",
		"EJPDB0057E: El recurso ({0}) no existe."},
		
	{"RUNTIME_EXCEPTION_OCCURRED_0",
	    "EJPDB0033E: Se ha producido una excepción de ejecución."},
    
    {"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2",
        "EJPDB0125E: El ID de objeto existente [{0}] y el ID de objeto leído desde la base de datos son iguales, pero su dominio de base de datos es distinto. El ID de objeto leído desde la base de datos es del dominio de base de datos [{1}]."},
    
    {"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3",
        "EJPDB0120E: El ID de objeto existente [{0}] y el ID de objeto deserializado [{1}] son iguales, pero su dominio de base de datos es diferente. El ID de objeto deserializado es del dominio de base de datos [{2}]."},
        
    {"SCHEDULER_TASK_NOT_CREATED_1",
        "EJPDB0140E: La inicialización del daemon de limpieza ha fallado. {0}"},
        
	{"SCOPED_IDGENERATOR_IS_NULL_1",
		"EJPDB0076W: No se ha definido el IDGenerator con ámbito para el tipo de recurso {0}."},

	{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
		"EJPDB0066E: Se ha detectado una excepción SQL al añadir una credencial."},
    
	{"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", 
	    "EJPDB0064E: Se ha detectado una excepción de SQL al inicializar IDFactory."},    
		
    {"TABLE_LAYOUT_DETERMINATION_FAILED_2",
        "EJPDB0136E: La determinación del diseño de tabla ha fallado para la tabla {0} del dominio de base de datos {1}."},
        
	{"TRANSACTIONCONTROL_NOT_FOUND_0", 
	    "EJPDB0088E: No se puede encontrar el TransactionControl."},
        
    {"TRANSACTION_TIMEOUT_SETTING_1",
        "EJPDB0153I: El tiempo de espera de las transacciones abiertas se establecerá en {0}."},
        
    {"TXHELPER_START_FAILED_0",
        "EJPDB0134E: No se puede inicializar la clase de programa de utilidad TransactionHelper."},
    
	{"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
		"EJPDB0063W: El nivel de aislamiento de transacciones no se ha establecido en READ_COMMITTED. El valor actual es {0}."},
	
	{"UNABLE_TO_INSERT_REASON_UNKNOWN_0",
		"EJPDB0036E: No se puede INSERTAR en la base de datos."},	

	{"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
		"EJPDB0068E: No se ha podido recuperar el nombre exclusivo."},

	{"UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1",
	    "EJPDB0123E: Se ha producido un error al almacenar el recurso [{0}] ya que habría infringido una restricción exclusiva."},
    
    {"UNKNOWN_DBMS_1",
        "EJPDB0141E: El sistema de gestión de bases de datos {0} no se puede reconocer como un sistema soportado."},
        
    {"UNKNOWN_RESOURCE_TYPE_1",
        "EJPDB0114W: Se ha producido un error al leer las asignaciones de dominios de base de datos para el tipo de recurso con el nombre [{0}]."},
    
    {"UNRESOLVABLE_OBJECT_CYCLE_1",
        "EJPDB0071E: La limpieza del recurso de base de datos {0} ha fallado debido a una dependencia de ciclo padre <-> hijo que no puede resolverse."},
		
	{"UNSAFE_TO_RELEASE_UNIQUE_NAME_2",
	    "EJPDB0142W: No es seguro liberar un nombre exclusivo {0} (tipo de objeto {1}) debido a un error, que se ha producido durante la comprobación de disponibilidad."},
		
	{"UNSCOPED_IDGENERATOR_IS_NULL_1",
		"EJPDB0075W: No se ha definido el IDGenerator sin ámbito para el tipo de recurso {0}."},

	{"USERTRANSACTION_NOT_FOUND_0",
		"EJPDB0062E: No se puede encontrar la transacción de usuario."},

	{"VIRTUAL_PORTAL_MAPPING_ERROR_0",
		"EJPDB0080E: Se ha producido un error durante la correlación de portal virtual. Consulte la excepción anidada para obtener información detallada."},

    {"VP_DOES_NOT_EXIST_0",
        "EJPDB0092E: El portal virtual solicitado ya no existe en la base de datos."},

    {"WRONG_DATABASE_DOMAIN_ASSIGNED_2",
        "EJPDB0112W: El ID de objeto [{0}] tiene una información de dominio de base de datos no válida [{1}]."}
};
}
