/*
 * Supplies the Spanish text for the credential vault's error, warning and informational messages
 * as a java.util.ListResourceBundle. ResourceBundle.getBundle chooses this class for a Spanish
 * locale because of the _es suffix on the base name
 * com.ibm.wps.sso.credentialvault.resources.CredentialVaultMessages. Through ListResourceBundle,
 * it calls getContents once to build its key table and then answers getString lookups from that
 * table. Each entry pairs a message key with a text that starts with an EJPSK message id and may
 * hold positional placeholders such as {0}; whoever formats the message fills these in. A key
 * missing here is looked up in the parent bundle chain, and if no bundle has it, ResourceBundle
 * throws MissingResourceException.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

public class CredentialVaultMessages_es extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this lazily on the first lookup and copies each pair into a hash
	 * map. A null key or value therefore fails at that point with NullPointerException, and a key
	 * listed twice keeps only its later text. The map is filled only once, so lookups never see
	 * changes made to the array after that first load.
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static table itself on every call rather than building a new
		// array.
		return resources;
	}

	/**
	 * Each row is a two-element array of key and text; the order of rows has no effect on lookup,
	 * and they are sorted by key only to make comparison with other bundles easy. The compiler
	 * folds the long texts, which are joined from pieces with +, into one constant. The space at
	 * each piece boundary, as in "para" + " el", is the only thing that keeps two words apart.
	 * Escaped quotes such as \"{0}\" appear in the output as literal double quotes. For example,
	 * VA_TYPE_SUCCESSFULLY_LOADED_2 formatted with the arguments T and C reads "EJPSK0023I: El
	 * tipo de adaptador de almacenamiento T se ha cargado satisfactoriamente: C".
	 */
	private static final Object[][] resources = {

		{	"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
			"EJPSK0017E: La clase especificada para {0} {1} no amplía " +
				"com.ibm.wps.services.credentialvault.VaultAdapter. El sistema no ha podido " +
				"cargar el tipo de adaptador de almacenamiento {0}."
		},
		{	"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0",
			"EJPSK0039E: CredentialManager: No se ha podido inicializar la clase de credencial."
		},
		{	"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0",
			"EJPSK0040E: CredentialManager: No se ha podido instanciar la clase de credencial."
		},
		{	"COMMAND_EXECUTE_ERROR_0",
			"EJPSK0044E: Error durante la ejecución del mandato."
		},
		{	"CONFIGFILE_NOT_FOUND_1",
			"EJPSK0012I: No se ha encontrado el archivo de configuración " +
				"{0}. El sistema establece como valor por omisión " +
				"DefaultEncryptionExit."
		},
		{	"COULD_NOT_CREATE_VIRTUAL_SLOT_0",
			"EJPSK0003E: No se ha podido crear la ranura virtual cVirtualSlotObject_UserJaasSubject."
		},
		{	"COULD_NOT_LOAD_ENCRYPTION_EXIT_0",
			"EJPSK0014E: El sistema no ha podido cargar la salida de cifrado."
		},
		{	"CREDENTIAL_SECRET_NOT_SET_0",
			"EJPSK0048E: No se ha establecido el secreto de credencial."
		},
		{	"CREDENTIAL_SLOT_NOT_RETRIEVED_1",
			"EJPSK0041E: No se puede recuperar la ranura de credenciales para el ID de ranura \"{0}\" ."
		},
		{	"CVM_1",
			"EJPSK0501E: {0}"
		},
		{	"ERROR_ADDING_CREDENTIAL_TO_PD_0",
			"EJPSK0005E: Se ha producido un error al añadir una credencial a PD."
		},
		{	"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
			"EJPSK0006E: Se ha producido un error al crear el recurso de almacenamiento AccessManager."
		},
		{	"ERROR_DURING_LOGIN_0",
			"EJPSK0001E: Se ha producido un error durante el inicio de sesión."
		},
		{	"ERROR_DURING_LOGOUT_0",
			"EJPSK0002E: Se ha producido un error durante el cierre de sesión."
		},
		{	"ERROR_IN_PDURL_1",
			"EJPSK0007E: Se ha producido un error en pdurl: {0}"
		},
		{	"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0",
			"EJPSK0004E: Se ha producido una excepción durante la ejecución " +
				"del mandato credentialvault.getDefaultSegmentId"
		},
		{	"EXCEPTION_REFRESHING_PDCONTEXT_1",
			"EJPSK0011E: Se ha producido una excepción al renovar " +
				"el contexto de Policy Director: {0}"
		},
		{	"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
			"EJPSK0031E: El sistema no ha podido añadir la credencial. La instancia" +
				" de usuario o de portlet no puede acceder a la ranura de almacenamiento."
		},
		{	"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
			"EJPSK0033E: El sistema no ha podido suprimir la credencial. El " +
				"usuario no puede acceder a la ranura de almacenamiento."
		},
		{	"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",
			"EJPSK0037E: El sistema no ha podido instanciar el tipo de credencial \"{0}\"."
		},
		{	"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
			"EJPSK0034E: El sistema no ha podido modificar la credencial. " +
				"La instancia de usuario o de portlet no puede acceder a la ranura de almacenamiento."
		},
		{	"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
			"EJPSK0032E: El sistema no ha podido recuperar la credencial. " +
				"La instancia de usuario o de portlet no puede acceder a la ranura de almacenamiento."
		},
		{	"FAILED_TO_RETRIEVE_VAULT_SLOT_0",
			"EJPSK0036E: El sistema no ha podido recuperar la configuración " +
				"de ranuras de credenciales."
		},

		{	"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1",
			"EJPSK0013I: El sistema utilizará la clase {0} para la salida de cifrado."
		},
		{	"INITIALIZATION_NOT_SUCCESSFUL_1",
			"EJPSK0009E: La inicialización de {0} no ha sido satisfactoria."
		},
		{	"INIT_VA_TYPE_COULD_NOT_LOADED_1",
			"EJPSK0022E: Se ha producido una excepción al intentar " +
				"inicializar el tipo de adaptadores de almacenamiento {0}. El " +
				"sistema no ha podido cargar el adaptador de almacenamiento."
		},
		{	"MISSING_PARAMETER_EXCEPTION_1",
			"EJPSK0042E: El mandato no se ha podido ejecutar. Falta un parámetro: {0}."
		},
		{	"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
			"EJPSK0016I: No se ha establecido ningún distintivo de gestión para" +
				" el tipo de adaptador {0}. El sistema establece como valor por omisión False."
		},
		{	"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
			"EJPSK0015I: No se ha establecido un distintivo de sólo lectura " +
				"para el tipo de adaptador {0}. El sistema establece como valor por omisión True."
		},
		{	"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
			"EJPSK0010E: La conclusión de Policy Director no ha sido satisfactoria."
		},
		{	"RESOURCE_NOT_EXIST_IN_SEGMENT_2",
			"EJPSK0030E: El recurso \"{0}\" no existe en el segmento \"{1}\".  "
				+ "El recurso tiene que existir para que el sistema pueda acceder al almacenamiento."
		},
		{	"SEGMENTS_ARE_IMMUTABLE_0",
			"EJPSK0046E: No implementado - Los segmentos son inmutables."
		},
		{	"SEGMENT_ALREADY_EXISTS_1",
			"EJPSK0043E: Ya existe un segmento con este nombre \"{0}\"."
		},

		{	"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
			"EJPSK0029E: El segmento \"{0}\" no existe. El sistema no puede " +
				"crear la ranura de almacenamiento."
		},
		{	"SLOT_CREATION_FAILED_0",
			"EJPSK0045E: No se ha podido crear la ranura: Vault.createVaultSlot(slot) ha fallado."
		},
		{	"SLOT_MODIFICATION_FAILED_0",
			"EJPSK0047E: La configuración no se ha podido establecer: Vault.modifyVaultSlot failed."
		},
		{	"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",
			"EJPSK0028E: Valor de propiedad {0} no válido. Asegúrese de que el" +
				" valor de {0} sea un usuario válido en el archivo de propiedades" +
				" de servicio del almacenamiento."
		},
		{	"USERNAME_OR_PASSWORD_NULL_0",
			"EJPSK0008E: El nombre de usuario o la contraseña del gestor de acceso son nulos."
		},
		{	"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
			"EJPSK0035W: El sistema ha suprimido la ranura de almacenamiento " +
				"\"{0}\". El segmento \"{1}\" no existe."
		},
		{	"VA_COULD_NOT_LOADED_1",
			"EJPSK0024E: No se ha podido cargar el tipo de adaptador de almacenamiento {0}."
		},
		{	"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
			"EJPSK0025E: El sistema no ha podido encontrar los tipos de implementación " +
				"de adaptadores de almacenamiento. Entre una o más implementaciones de almacenamiento."
		},
		{    "VA_NOT_LOADED_NO_POROPERTY_KEY_2",
			"EJPSK0038E: No se ha podido cargar el tipo de adaptador de " +
				"almacenamiento \"{0}\".  La clave \"{1}\" estaba vacía o no se " +
				"ha encontrado."
		},
		{	"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
			"EJPSK0027E: El sistema no ha podido cargar el segmento {0}. El tipo de adaptador {1} no existe."
		},
		{	"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
			"EJPSK0026E: La directiva \"{0}\" es obligatoria en el archivo de " +
				"propiedades {1}. El sistema no ha podido cargar el tipo de adaptadores " +
				"de almacenamiento {2}."
		},
		{	"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
			"EJPSK0018E: El sistema no ha podido encontrar la clase especificada " +
				"para {0} {1}. El sistema no ha podido cargar el tipo de adaptadores " +
				"de almacenamiento {0}. Asegúrese de que el archivo de clases se " +
				"encuentre en la variable classpath de Portal Server."
		},
		{	"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",
			"EJPSK0020E: El gestor de adaptadores de almacenamiento no ha podido " +
				"instanciar el tipo de adaptadores de almacenamiento {0} {1}. El " +
				"sistema no ha podido cargar el tipo de adaptadores de " +
				"almacenamiento {0}.  Asegúrese de que la clase no sea abstracta."
		},
		{	"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2",
			"EJPSK0019E: El gestor de adaptadores de almacenamiento no tiene acceso a un" +
				" constructor de argumento cero para la clase especificada para {0} {1}. El" +
				" sistema no ha podido cargar el tipo de adaptadores de almacenamiento {0}.  " +
				"Asegúrese de que la clase sea pública."
		},
		{	"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
			"EJPSK0021E: El gestor de adaptadores de almacenamiento de credenciales " +
				"no puede acceder al constructor de argumento cero para la clase " +
				"especificada para \"{0}\" \"{1}\". El sistema no ha podido cargar el tipo " +
				"de adaptadores de almacenamiento \"{0}\". Asegúrese de que la clase sea pública."
		},
		{	"VA_TYPE_SUCCESSFULLY_LOADED_2",
			"EJPSK0023I: El tipo de adaptador de almacenamiento {0} se ha cargado satisfactoriamente: {1}"
		}
	};
}
