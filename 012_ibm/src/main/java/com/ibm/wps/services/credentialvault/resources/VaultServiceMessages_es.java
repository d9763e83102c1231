package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Credential Vault Service resource bundle for Spanish-specific values.
 */
public class VaultServiceMessages_es extends ListResourceBundle
{
    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
	    return resources;
	}

    /* Messages for credential vault service */
    private static final Object[][] resources = 
    {
	/*
	 * Access not allowed.
	 */
	{ "ACCESS_NOT_ALLOWED_ERROR_0", "EJPSJ0001E: Acceso no autorizado." }, 

	/*
	 * A SQL exception caught when modifying credential.
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
	  "EJPSJ0003E: Se ha producido una excepci\u00f3n de SQL al intentar modificar una credencial." }, 

	/*
	 * No credential is added and no DBMS exception thrown.
	 */
	{ "NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0",
	  "EJPSJ0002E: El sistema no ha a\u00f1adido una credencial. No se ha producido " +
	  "ninguna excepci\u00f3n DBMS." }, 

	/*
	 * No credential is found and no DBMS exception thrown.
	 */
	{ "NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
	  "EJPSJ0004E: El sistema no puede encontrar la credencial. No se ha producido " +
	  "ninguna excepci\u00f3n DBMS." }, 

	/*
	 * A SQL exception caught when deleting credential.
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
	  "EJPSJ0005E: Se ha producido una excepci\u00f3n de SQL al intentar suprimir una " +
	  "credencial." }, 

	/*
	 * A SQL exception caught when retrieving credential.
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
	  "EJPSJ0006E: Se ha producido una excepci\u00f3n de SQL al intentar recuperar una " +
	  "credencial." }, 
	
	/*
	 * A SQL exception caught when creating resource.
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
	  "EJPSJ0007E: Se ha producido una excepci\u00f3n de SQL al intentar crear un " +
	  "recurso." }, 
	
	/*
	 * No resource is added and no DBMS exception thrown.  
	 */
	{ "NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0",
	  "EJPSJ0008E: El sistema no ha a\u00f1adido el recurso. No se ha producido " +
	  "ninguna excepci\u00f3n DBMS." }, 
	
    /*
     * A SQL exception caught when deleting resource.
     */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
	  "EJPSJ0009E: Se ha producido una excepci\u00f3n de SQL al intentar suprimir un " +
	  "recurso." }, 

	/*
	 * The resource is not found and no DBMS exception thrown.  
	 */
	{ "NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
	  "EJPSJ0010E: El sistema no puede encontrar el recurso. No se ha producido " +
	  "ninguna excepci\u00f3n DBMS." }, 

	/*
	 * A SQL exception caught when checking for resource. 
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
	  "EJPSJ0011E: Se ha producido una excepci\u00f3n de SQL al comprobar un " +
	  "recurso." }, 

	/*
	 * A SQL exception caught when retrieving resource list. 
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
	  "EJPSJ0012E: Se ha producido una excepci\u00f3n de SQL al recuperar la lista " +
	  "de recursos." }, 

	/*
	 * The resource already exists. 
	 */
	{ "RESOURCE_ALREADY_EXISTS_1",
	  "EJPSJ0013E: El recurso ({0}) ya existe." },
	
	/*
	 * The resource doesn't exist. 
	 */
	{ "RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: El recurso ({0}) no existe." },
	
	/*
	 * Credential not added - resource not exist. 
	 */
	{ "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
	  "EJPSJ0015E: El sistema no ha podido a\u00f1adir la credencial. El recurso " +
	  "no existe." },
	
	/*
	 * No credential found. 
	 */
    { "CREDENTIAL_NOT_FOUND_1",
	  "EJPSJ0016E: El sistema no puede encontrar la credencial (recurso: {0})." },
	
	/*
	 * A SQL exception caught when adding credential.
	 */
	{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
	  "EJPSJ0017E: Se ha producido una excepci\u00f3n de SQL al intentar a\u00f1adir " +
	  "una credencial." }, 
    
	/*
	 * The Credential Vault slot already exists.
	 */
	{ "SLOT_ALREADY_EXISTS_1",
	  "EJPSJ0018E: La ranura ({0}) ya existe." }, 
	
	/*
	 * The vault adapter for the vault type does not exist. 
	 */
	{ "VAULT_ADAPTER_DOES_NOT_EXIST_1",
	  "EJPSJ0019E: El adaptador de almacenamiento del tipo ({0}) no existe." }, 

	/*
	 * The given segment does not exist.
	 */
    { "SEGMENT_DOES_NOT_EXIST_1",
	  "EJPSJ0020E: El segmento especificado con el ID ({0}) no existe." }, 

	/*
	 * An invalid credential vault slot key or user.  
	 */
    { "INVALID_VAULT_SLOT_1",
	  "EJPSJ0021E: La ranura de almacenamiento ({0}) no es v\u00e1lida o est\u00e1 " +
	  "gestionada por el usuario y no tiene un usuario asociado." },
    
	/*
	 * Invalid characters in the resource name. 
	 */
	{ "INVALID_RESOURCE_NAME_1",
	  "EJPSJ0022E: El nombre del recurso no puede contener el car\u00e1cter ({0})." }, 

	/*
	 * Invalid characters in the vault key name. 
	 */
	{ "INVALID_VAULT_SLOT_KEY_NAME_1",
	  "EJPSJ0023E: La clave de ranura de almacenamiento no puede contener el " +
	  "car\u00e1cter ({0})." }, 

	/*
	 * Vault type is read only on add. 
	 */
	{ "CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
	  "EJPSJ0027E: La credencial no se ha podido a\u00f1adir; " +
	  "el tipo de almacenamiento ({0}) s\u00f3lo es de lectura." }, 

	/*
	 * Credential not added - nonexistent segment. 
	 */
    { "CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
	  "EJPSJ0026E: El segmento ({0}) no existe; no se ha podido " +
	  "a\u00f1adir la credencial a la ranura de almacenamiento ({1})." }, 

	/*
	 * Vault type is read only on modify. 
	 */
	{ "CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
	  "EJPSJ0034E: La credencial no se ha podido modificar; " +
	  "el tipo de almacenamiento ({0}) s\u00f3lo es de lectura." }, 
    
	/*
	 * Vault type is read only on delete. 
	 */
	{ "CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
	  "EJPSJ0032E: La credencial no se ha podido suprimir; " +
	  "el tipo de almacenamiento ({0}) s\u00f3lo es de lectura." }, 

	/*
	 * Credential not deleted - nonexistent segment. 
	 */
    { "CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
	  "EJPSJ0030E: El segmento ({0}) no existe; no se ha podido " +
	  "suprimir la credencial para la ranura de almacenamiento ({1})." }, 

	/*
	 * Credential not retrieved - nonexistent segment. 
	 */
    { "CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
	  "EJPSJ0028E: El segmento ({0}) no existe; no se ha podido " +
	  "recuperar la credencial para la ranura de almacenamiento ({1})." }, 
	
	/*
	 * User credential not retrieved - missing user ID. 
	 */
    { "USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
	  "EJPSJ0035E: Se ha intentado recuperar una credencial sin especificar un ID de usuario." }, 

	/*
	 * Portlet private credential not retrieved - missing portlet instance ID.
	 */
    { "PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
	  "EJPSJ0036E: Se ha intentado recuperar una credencial privada de portlet " +
	  "sin especificar un ID de instancia de portlet." }, 
		  
	/*
	 * An incompatible slot type and secret type.
	 */
    { "CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
	  "EJPSJ0037E: Se ha intentado recuperar un tipo de credencial que es " +
	  "incompatbile con la ranura de credenciales ({0})." }, 

	/*
	 * Active credential cannot be retrieved as passive credential.
	 */
    { "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
	  "EJPSJ0038E: Se ha intentado recuperar una credencial pasiva de una ranura de " +
	  "credenciales con el distintivo 'active'." }, 

	/*
	 * Unable to retrieve the credentials.
	 */
    { "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
	  "EJPSJ0039E: No se ha podido recuperar un secreto de credencial." }, 

	/*
	 * The credential object could not be initialized.
	 */
    { "CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
	  "EJPSJ0040E: No se ha podido inicializar el objeto de credencial." }, 

	/*
	 * The secret type is not supported.
	 */
    { "SECRET_TYPE_IS_NOT_SUPPORTED_1",
	  "EJPSJ0041E: El tipo de secreto \"{0}\" no se soporta." }, 
	
	/*
	 * Invalid systemcred DN property.
	 */
	{ "INVALID_SYSTEMCRED_DN_1",
	  "EJPSJ0042E: La propiedad \"{0}\" no es v\u00e1lida.  Aseg\u00farese de que el " +
	  "valor de \"{0}\" sea un usuario v\u00e1lido en el archivo de propiedades del " +
	  "servicio de almacenamiento." }
	};
}
