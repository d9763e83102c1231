/*
 * Supplies Spanish texts for the datastore's error, warning and status messages as a
 * ListResourceBundle keyed by symbolic constants. The only method hands the static key/value table
 * to the ResourceBundle machinery, which reads it once on the first lookup and keeps the pairs in
 * its own map. Each key ends in a digit that equals the number of {n} placeholders in its text, so
 * ERROR_IGNORED_1 carries {0} and FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3 carries {0}, {1} and {2}. The
 * table holds the same keys, in the same order, as the English bundle.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle through its class name suffix when the requested locale's
 * language is Spanish. A key missing here is resolved through this bundle's parent chain, which
 * for _es leads to the base-name bundle if one exists and not to the _en class.
 */
public class DataStoreMessages_es extends ListResourceBundle {
	
	/**
	 * ListResourceBundle calls this lazily on the first getObject or getKeys and copies the pairs
	 * into a lookup map. A null key or value in the table causes a NullPointerException at that
	 * point. If a key appears twice, the later pair replaces the earlier one.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, so every call and every instance of this bundle
		// see the same one table.
		return resources;
	}

	/**
	 * Each row is {key, text}, and the text begins with a message identifier that matches the
	 * English entry for that key. For example, the identifier in HOST_NAME_UNKNOWN_2 is the same
	 * in both languages, so a log line can be matched across locales. The row order is
	 * alphabetical by key, but lookups go through a map, so a new row can be placed anywhere. A
	 * new row should keep the placeholder count given by the key's suffix and should also be added
	 * to the other language bundles. In INVALID_ATTRIBUTE_SPECIFIED_1 the doubled quotes become a
	 * single quote when the text is run through java.text.MessageFormat, so the argument x shows
	 * up as 'x'.
	 */
	static private final Object[][] resources= {
		{ "ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: Se ha accedido ilegalmente a un IDGenerator destruido [ResourceType = {0}]." },
		{ "CLEANUP_ERROR_0", "EJPDB0003E: Se ha producido un error durante el proceso de limpieza." },
		{ "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Error durante el ciclo de limpieza {0}." },
		{ "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Se ha producido una excepción de modificación simultánea." },
		{ "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: No se han suprimido algunos datos de IDGenerators obsoletos." },
		{ "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: No se puede insertar el nuevo ID de portal local ({0})." },
		{ "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: No se ha podido leer el ID de objeto codificado ({0})." },
		{ "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: No se ha podido leer ID_TABLE." },
		{ "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: El nombre exclusivo, {0}, no se ha podido encontrar." },
		{ "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: No se ha podido actualizar ID_TABLE." },
		{ "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: La credencial no se ha podido añadir, el recurso no existe." },
		{ "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: No se ha encontrado la credencial." },
		{ "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Se ha producido un error durante el acceso a la base de datos." },
		{ "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Se ha producido un error durante al acceso a la base de datos. La última sentencia SQL es [{0}]." },
		{ "DATABASE_CHANGED_1", "EJPDB0030E: La base de datos ha cambiado desde la creación del objeto de datos [ID de objeto = {0}]." },
		{ "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: No se ha podido encontrar el origen de datos {0}." },
		{ "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: El entorno de DB2 no está configurado correctamente." },
		{ "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: La base de datos no es sensible a mayúsculas y minúsculas." },
		{ "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: La base de datos es sensible a mayúsculas y minúsculas." },
		{ "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: La codificación de caracteres de la base de datos no es UTF-8." },
		{ "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: La codificación de caracteres de la base de datos es correcta." },
		{ "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: El nombre exclusivo para la antememoria no se puede suprimir a través de UniqueNameDescriptorHome.delete(List)." },
		{ "DUPLICATE_NAME_1", "EJPDB0046E: El nombre exclusivo que se va a establecer, {0}, es un duplicado." },
		{ "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Se ha producido un error durante la supresión de un módulo web [{0}]." },
		{ "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Se ha producido un error durante el proceso de la tabla dependiente. La acción era: {0}." },
		{ "ERROR_IGNORED_1", "EJPDB0009E: Se ha producido un error, pero se ha ignorado: [{0}]." },
		{ "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: No se ha podido encontrar el archivo {0} para el entorno local {1}. O no se ha podido encontrar la clave {2}." },
		{ "FILE_NOT_FOUND_1", "EJPDB0017E: No se ha podido encontrar el archivo {0}." },
		{ "GUPID_FORMAT_INVALID_1", "EJPDB0067E: El formato del identificador de portal exclusivo globalmente [{0}] no es válido." },
		{ "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: No se ha podido recuperar el ID de portal local más alto de ID_TABLE." },
		{ "HOST_NAME_UNKNOWN_2", "EJPDB0086W: No se puede recuperar el nombre de sistema principal. Se ha generado un {0}. El mensaje es: {1}" },
		{ "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: La inserción de los datos de nuevo IDGenerator ha fallado." },
		{ "INTERNAL_ERROR_0", "EJPDB0013E: Error interno." },
		{ "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: El atributo ''{0}'' no se soporta." },
		{ "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: La preferencia [clave = {0}] contiene datos no válidos." },
		{ "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: El nombre JNDI {0} no se ha podido enlazar." },
		{ "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: La clave {0} contiene una definición de cliente no válida." },
		{ "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: Se ha encontrado <NULL> como valor para el ID de portal local de un tipo de recurso ({0}), cuyo ámbito lo establece el portal virtual." },
		{ "MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Se han devuelto varios valores." },
		{ "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: No se ha podido encontrar una entrada de Desc {0} para el entorno local {1}." },
		{ "NO_VALUE_FOUND_3", "EJPDB0039E: No se ha encontrado ningún valor para {0}, dependiente {1}, selector {2}." },
		{ "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: El objeto existe, pero no se ha podido encontrar en la base de datos." },
		{ "OBJECT_NOT_FOUND_0", "EJPDB0031E: No se ha encontrado el objeto en la base de datos." },
		{ "OID_ALLOCATION_FAILED_0", "EJPDB0032E: Error de asignación de OID." },
		{ "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: El formato de ID del portal no es válido." },
		{ "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: El ID del portal era nulo." },
		{ "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: El ID de proceso de esta JVM no se ha podido recuperar. Se ha generado un {0}. El mensaje es: {1}" },
		{ "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: El recurso ({0}) no existe." },
		{ "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Se ha producido una excepción de ejecución." },
		{ "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: No se ha definido el IDGenerator para el tipo de recurso {0}." },
		{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Se ha detectado una excepción SQL al añadir una credencial." },
		{ "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: Se ha detectado una excepción de SQL al inicializar IDFactory." },
		{ "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: No se puede encontrar el TransactionControl." },
		{ "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: El nivel de aislamiento de transacciones no se ha establecido en READ_COMMITTED. El valor actual es {0}." },
		{ "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: No se puede INSERTAR en la base de datos." },
		{ "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: No se ha podido recuperar el nombre exclusivo." },
		{ "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: La limpieza del recurso {0} ha fallado debido a una dependencia de ciclo padre <-> hijo." },
		{ "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: No se ha definido el IDGenerator sin ámbito para el tipo de recurso {0}." },
		{ "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: No se puede encontrar la transacción de usuario." },
		{ "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Se ha producido un error durante la correlación de portal virtual. Consulte la excepción anidada para obtener información detallada." },
		{ "VP_DOES_NOT_EXIST_0", "EJPDB0092E: El portal virtual solicitado ya no existe en la base de datos." }
	};
}
