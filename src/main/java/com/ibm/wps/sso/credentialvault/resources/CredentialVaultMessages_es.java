/*
 * Supplies the Spanish texts for the credential vault's messages as a fixed table of key and
 * pattern pairs, read through the standard resource bundle lookup. In every row, the number at the
 * end of the key equals the number of placeholders its text uses. A caller can therefore tell from
 * the key alone how many arguments to pass: CONFIGFILE_NOT_FOUND_2 takes a file name for {0} and
 * an adapter name for {1}. Each text begins with its own message identifier, so the identifier is
 * part of the formatted output. The table is built once, when the class is initialized.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The _es suffix makes ResourceBundle.getBundle choose this class for Spanish locales when it is
 * asked for the CredentialVaultMessages base name of this package. A key missing here is looked up
 * in the parent bundle that getBundle links, if there is one. getBundle creates the class by
 * reflection, so it needs a public no-argument constructor, which the implicit default constructor
 * provides.
 */
public class CredentialVaultMessages_es extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this on the first key lookup and copies the pairs into its own map,
	 * so an already loaded bundle does not see later changes to the array. Each first element must
	 * be a non-null String and each second a non-null value. Otherwise loading the whole table
	 * fails with an exception, and every key becomes unavailable, not just the bad row. If a key
	 * appeared twice, the later row would replace the earlier one.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, so every instance of this bundle reads the same
		// rows.
		return resources;
	}
	

	/**
	 * The values are java.text.MessageFormat patterns, and placeholders are filled by index rather
	 * than by position. In INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2, the domain value passed
	 * second appears before the adapter type passed first. ''{0}'' prints one quote on each side
	 * and still substitutes; a lone quote would start a quoted section and leave {0} unreplaced.
	 * Escaped double quotes pass through unchanged. In STRING_LENGTH_EXCEEDED_3, "abcdef", 3 and
	 * "abc" fill {0}, {1} and {2}. Texts split with + are joined into one constant string, and
	 * lookup does not depend on row order.
	 */
	private static final Object[][] resources = {

		{"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
		"EJPSK0017E: La clase especificada {0} no amplía " + "com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. " + 
		"El sistema no ha podido cargar el tipo de adaptadores de almacenamiento {1}."},
		
		{"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2",
		"EJPSK0039E: CredentialManager: No se ha podido inicializar la clase de credencial {0} para el tipo de credencial {1}."},
		
		{"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2",
		"EJPSK0040E: CredentialManager: No se ha podido crear una instancia de la clase de credencial {0} para el tipo de credencial {1}."},
		
		{"COMMAND_EXECUTE_ERROR_0",
		"EJPSK0044E: Error durante la ejecución del mandato."},
		
		{"CONFIGFILE_NOT_FOUND_2",
		"EJPSK0012I: No se ha encontrado el archivo de configuración {0}." + " El sistema establece como valor predeterminado la salida de cifrado predeterminada del adaptador de almacenamiento {1}."},
		
		{"COULD_NOT_LOAD_ENCRYPTION_EXIT_1",
		"EJPSK0014E: El sistema no ha podido cargar la salida de cifrado para el adaptador de almacenamiento {0}."},
		
		{"CREDENTIAL_SECRET_NOT_SET_0",
		"EJPSK0048E: No se ha establecido el secreto de credencial."},
		
		{"CREDENTIAL_SLOT_NOT_RETRIEVED_1",
		"EJPSK0041E: No se puede recuperar la ranura de credenciales para el ID de ranura \"{0}\" ."},
		
		{"CVM_1",
		"EJPSK0501E: Se ha producido el siguiente error: {0}"},
		
		{"DESTROYMENT_NOT_SUCCESSFUL_1",
		"EJPSK0009E: La destrucción del adaptador de almacenamiento ''{0}'' no ha sido satisfactoria."},
		
		{"DOMAIN_NOT_RETRIEVABLE_ERROR_1",
		"EJPSK0052E: No se ha podido recuperar el dominio de base de datos para el ID de objeto {0} debido a un error de base de datos."},
		
		{"ENCRYPTION_FAILED_1",
		"EJPSK0061E: El cifrado/descifrado de credenciales ha fallado con el mensaje: {0}"},
		
		{"ERROR_ADDING_CREDENTIAL_TO_PD_0",
		"EJPSK0005E: Se ha producido un error al añadir una credencial a PD."},
		
		{"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
		"EJPSK0006E: Se ha producido un error al crear el recurso de almacenamiento AccessManager."},
		
		{"ERROR_DURING_LOGIN_0",
		"EJPSK0001E: Se ha producido un error durante el inicio de sesión."},
		
		{"ERROR_DURING_LOGOUT_0",
		"EJPSK0002E: Se ha producido un error durante el cierre de sesión."},
		
		{"ERROR_IN_PDURL_1",
		"EJPSK0007E: Se ha producido un error al recuperar pdurl: {0}"},
		
		{"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
		"EJPSK0031E: El sistema no ha podido añadir la credencial. La instancia de usuario o de portlet no puede acceder a la ranura de almacenamiento."},
		
		{"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
		"EJPSK0033E: El sistema no ha podido suprimir la credencial. El usuario no puede acceder a la ranura de almacenamiento."},
		
		{"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",
		"EJPSK0037E: El sistema no ha podido crear una instancia del tipo de credencial \"{0}\"."},
		
		{"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
		"EJPSK0034E: El sistema no ha podido modificar la credencial. La instancia de usuario o de portlet no puede acceder a la ranura de almacenamiento."},
		
		{"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
		"EJPSK0032E: El sistema no ha podido recuperar la credencial. La instancia de usuario o de portlet no puede acceder a la ranura de almacenamiento."},
		
		{"FAILED_TO_RETRIEVE_VAULT_SLOT_1",
		"EJPSK0036E: El sistema no ha podido recuperar la configuración de ranuras de credenciales para el ID de ranura \"{0}\"."},
		
		{"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2",
		"EJPSK0013I: El sistema utilizará la clase {0} como salida de cifrado para el adaptador de almacenamiento {1}."},
		
		{"IMPORT_FAILED_1",
		"EJPSK0063E: La importación ha fallado con una excepción de ejecución ''{0}''."},
		
		{"INITIALIZATION_NOT_SUCCESSFUL_1",
		"EJPSK0279E: La inicialización del adaptador de almacenamiento ''{0}'' no ha sido satisfactoria."},
		
		{"INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1",
		"EJPSK0054E: La inicialización del servicio de almacenamiento ha fallado. No se ha podido registrar el nombre JNDI ''{0}''."},
		
		{"INIT_VA_TYPE_COULD_NOT_LOADED_1",
		"EJPSK0022E: Se ha producido una excepción al intentar inicializar el tipo de adaptadores de almacenamiento {0}. El sistema no ha podido cargar el adaptador de almacenamiento."},
		
		{"INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2",
		"EJPSK0051I: El valor de dominio \"{1}\" para el tipo de adaptador {0} no está configurado. El sistema establece como valor predeterminado el domino \"release\"."},
		
		{"INVALID_MIGRATION_USER_1",
		"EJPSK0057E: No se ha podido asignar permiso al usuario especificado ''{0}'' para realizar la migración de credenciales."},
		
		{"MIGRATION_NOT_ALLOWED_FOR_USER_1",
		"EJPSK0058E: El usuario de ejecución ''{0}'' no puede realizar una migración de credenciales."},
		
		{"MIGRATION_REQUIRES_SSL_0",
		"EJPSK0059E: Debe utilizar una conexión SSL para la migración de credenciales."},
		
		{"MISSING_PARAMETER_EXCEPTION_1",
		"EJPSK0042E: La operación no se ha podido realizar satisfactoriamente. Falta un parámetro: {0}."},
		
		{"NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1",
		"EJPSK0050I: No se ha establecido ningún valor de dominio para el tipo de adaptador {0}. El sistema establece como valor predeterminado el domino \"release\"."},
		
		{"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
		"EJPSK0016I: No se ha establecido ningún distintivo de gestión para el tipo de adaptador {0}. El sistema establece como valor predeterminado False."},
		
		{"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
		"EJPSK0015I: No se ha establecido un distintivo de sólo lectura para el tipo de adaptador {0}. El sistema establece como valor predeterminado True."},
		
		{"PASSPHRASE_TOO_SHORT_1",
		"EJPSK0060E: La frase de paso especificada es demasiado corta para la longitud de clave especificada de {0} bits."},
		
		{"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
		"EJPSK0010E: La conclusión de Policy Director no ha sido satisfactoria."},
		
		{"REQUEST_DOES_NOT_CONTAIN_CPIID_0",
		"EJPSK0004I: La solicitud de portlet no contiene un ID de objeto de entidad de portlet." },
		
		{"RESOURCE_NOT_EXIST_IN_SEGMENT_2",
		"EJPSK0030E: El recurso \"{0}\" no existe en el segmento \"{1}\".  El recurso tiene que existir para que el sistema pueda acceder al almacenamiento."},
		
		{"SECRET_TYPE_NOT_SUPPORTED_2",
		"EJPSK0053E: El tipo de secreto con el ID={0} no está soportado en el adaptador de almacenamiento \"{1}\"."},
		
		{"SEGMENTS_ARE_IMMUTABLE_0",
		"EJPSK0046E: No implementado - Los segmentos son inmutables."},
		
		{"SEGMENT_ALREADY_EXISTS_1",
		"EJPSK0043E: Ya existe un segmento con este nombre \"{0}\"."},
		
		{"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
		"EJPSK0029E: El segmento \"{0}\" no existe. El sistema no puede crear la ranura de almacenamiento."},
		
		{"SLOT_CREATION_FAILED_0",
		"EJPSK0045E: La ranura de credenciales no se ha podido crear."},
		
		{"SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1",
		"EJPSK0056E: No se ha podido crear la ranura de credenciales ya que el segmento proporcionado con el nombre \"{0}\" no está correlacionado por el usuario."},
		
		{"SLOT_USER_NOT_MATCHING_2",
		"EJPSK0062W: El usuario de ranura especificado explícitamente ''{0}'' y el descifrado ''{1}'' no coinciden."},
		
		{"STRING_LENGTH_EXCEEDED_3",
		"EJPSK0055W: La longitud de la serie {0} supera los {1} caracteres. La serie se trunca a \"{2}\"."},
		
		{"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",
		"EJPSK0028E: Valor de propiedad ''{0}'' de DN del usuario del sistema no válido. Asegúrese de que el valor de DN es válido en el archivo de propiedades del servicio de almacenamiento."},
		
		{"USERNAME_OR_PASSWORD_NULL_0",
		"EJPSK0008E: El nombre de usuario o la contraseña de Tivoli Access Manager son nulos"},
		
		{"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
		"EJPSK0035W: El sistema ha suprimido la ranura de almacenamiento \"{0}\", pero el segmento de credencial correspondiente \"{1}\" no existe."},
		
		{"VA_COULD_NOT_LOADED_1",
		"EJPSK0024E: No se ha podido cargar el tipo de adaptador de almacenamiento {0}."},
		
		{"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
		"EJPSK0025E: El sistema no ha podido encontrar los tipos de implementación de adaptadores de almacenamiento. Entre una o más implementaciones de almacenamiento."},
		
		{"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
		"EJPSK0027E: El sistema no ha podido cargar el segmento {0}. El tipo de adaptador {1} no existe."},
		
		{"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
		"EJPSK0026E: La directiva \"{0}\" es obligatoria en el archivo de propiedades {1}. El sistema no ha podido cargar el tipo de adaptadores de almacenamiento {2}."},
		
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
		"EJPSK0018E: El sistema no ha podido encontrar la clase especificada {0}. El sistema no ha podido cargar el tipo de adaptadores de almacenamiento {1}. Asegúrese de que el archivo de clase especificado se encuentra en la vía de acceso de clases de Portal Server."},
		
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",
		"EJPSK0020E: El gestor de adaptadores de almacenamiento no ha podido crear una instancia de la clase de adaptador de almacenamiento {0}. El sistema no ha podido cargar el tipo de adaptadores de almacenamiento {1}. Asegúrese de que la clase no sea abstracta."},
		
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
		"EJPSK0021E: El gestor de adaptadores de almacenamiento no tiene acceso a un constructor de argumento cero para la clase especificada {0}. El sistema no ha podido cargar el tipo de adaptadores de almacenamiento {1}. Asegúrese de que la clase y su constructor de argumento cero son públicos."},
		
		{"VA_TYPE_SUCCESSFULLY_LOADED_2",
		"EJPSK0023I: El tipo de adaptador de almacenamiento {0} se ha cargado satisfactoriamente: {1}"}

	};
}
