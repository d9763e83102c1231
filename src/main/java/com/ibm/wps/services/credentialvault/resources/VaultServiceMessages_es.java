/*
 * Supplies the Spanish text for the credential-vault error messages as a ListResourceBundle,
 * chosen by ResourceBundle lookups whose locale language is Spanish. The static table of key and
 * message pairs is handed over by getContents, and the ListResourceBundle base class turns it into
 * a key lookup on first use. The keys, EJPSJ identifiers and placeholder indices are the same as
 * in the English table, so a caller formats the same arguments in the same positions for either
 * language and only the wording changes.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class from the base name plus the _es suffix and creates it through its
 * default public constructor. If a key were missing here, lookup would fall through to a parent
 * bundle in the locale chain. The user would then see that bundle's text if it defines the key,
 * and get a MissingResourceException if none does.
 */
public class VaultServiceMessages_es extends ListResourceBundle
{
    /**
     * Follows the same contract as the English bundle. Rows hold a String key and a non-null
     * value, and they are read once when the lookup is first built.
     */
    public Object[][] getContents()
    {
        // Hands back the static table without copying it, so all instances of this bundle share
        // one array.
        return resources;
    }

    /**
     * Each placeholder keeps its index even where Spanish word order moves it within the sentence,
     * because arguments are matched by position. For example, in
     * SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1 the resource name is still {0}.
     * INVALID_SYSTEMCRED_DN_1 inserts the same {0} argument twice. The accented and other
     * non-ASCII characters are written directly in the string literals, so the source file's
     * encoding must match the encoding javac is told to use; otherwise those characters compile
     * into different text. When adding a message, add its key here and in the English table with
     * the same identifier and placeholder count.
     */
    private static final Object[][] resources= 
    new Object[][]{
    				{"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1", "EJPSJ0001E: Acceso no autorizado a la ranura de credenciales \"{0}\". No se ha especificado ningún usuario."}
		    		,{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2", "EJPSJ0002E: Acceso no autorizado a la ranura de credenciales \"{0}\". El usuario \"{1}\" no es el propietario de esta ranura."}
		    		,{"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3", "EJPSJ0044E: Acceso no autorizado a la ranura de credenciales \"{0}\". El usuario \"{1}\" con el portlet \"{2}\" no tiene acceso a esta ranura."}
				    ,{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", "EJPSJ0038E: Se ha intentado recuperar una credencial pasiva de una ranura de credenciales con el distintivo activo."}
				    ,{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", "EJPSJ0039E: No se ha podido recuperar el secreto de credencial."}
					,{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",  "EJPSJ0026E: El segmento ({0}) no existe; no se ha podido añadir la credencial a la ranura de almacenamiento ({1})."}
					,{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: El sistema no ha podido añadir la credencial. El recurso no existe." }
		    		,{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0027E: La credencial no se ha podido añadir; el tipo de almacenamiento ({0}) sólo es de lectura."}
					,{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", "EJPSJ0030E: El segmento ({0}) no existe; no se ha podido suprimir la credencial para la ranura de almacenamiento ({1})."}
		    		,{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",  "EJPSJ0032E: La credencial no se ha podido suprimir; el tipo de almacenamiento ({0}) sólo es de lectura."}
				    ,{"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: El sistema no puede encontrar la credencial(recurso: {0})."}
		    		,{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0034E: La credencial no se ha podido modificar; el tipo de almacenamiento ({0}) sólo es de lectura."}
				    ,{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",  "EJPSJ0028E: El segmento ({0}) no existe; no se ha podido recuperar la credencial para la ranura de almacenamiento ({1})."}
				    ,{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: No se ha podido inicializar el objeto de credencial."}
				    ,{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: Se ha intentado recuperar un tipo de credencial que es incompatible con la ranura de credenciales. El ID del tipo de secreto almacenado es \"{0}\"."}
				    ,{"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: El nombre de recurso no puede contener el carácter ({0})."}
					,{"INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: La propiedad \"{0}\" no es válida.  Asegúrese de que el valor de \"{0}\" sea un usuario válido en el archivo de propiedades del servicio de almacenamiento."}
				    ,{"INVALID_VAULT_SLOT_1", "EJPSJ0021E: La ranura de almacenamiento ({0}) no es válida o está gestionada por el usuario y no tiene un usuario asociado."}
				    ,{"INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: La clave de ranura de almacenamiento no puede contener el carácter ({0})."}
				    ,{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: El sistema no puede encontrar la credencial. No se ha producido ninguna excepción DBMS."}
				    ,{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: El sistema no puede encontrar el recurso. No se ha producido ninguna excepción DBMS."}
				    ,{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: Se ha intentado recuperar una credencial privada de portlet sin especificar un ID de instancia de portlet."}
				    ,{"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: El recurso ({0}) ya existe."}
				    ,{"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: El recurso ({0}) no existe."}
				    ,{"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2", "EJPSJ0043E: Se ha intentado establecer un secreto del tipo ({0}) que es incompatible con la ranura de credenciales. El ID del tipo secreto de la ranura es \"{1}\"."}
				    ,{"SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: El tipo de secreto \"{0}\" no está soportado."}
		    		,{"SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: El segmento especificado con el ID ({0}) no existe."}
		    		,{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: El recurso ({0}) no existe en el almacenamiento.  La ranura de almacenamiento no se ha podido crear."}
				    ,{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: Se ha producido una excepción de SQL al intentar añadir una credencial."}
				    ,{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: Se ha producido una excepción de SQL al comprobar un recurso."}
				    ,{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: Se ha producido una excepción de SQL al intentar crear un recurso."}
				    ,{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: Se ha producido una excepción de SQL al intentar suprimir una credencial."}
				    ,{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: Se ha producido una excepción de SQL al intentar suprimir un recurso."}
				    ,{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: Se ha producido una excepción de SQL al intentar modificar una credencial."}
				    ,{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: Se ha producido una excepción de SQL al intentar recuperar una credencial." }
				    ,{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: Se ha producido una excepción de SQL al recuperar la lista de recursos."}
				    ,{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: Se ha intentado recuperar una credencial de usuario sin especificar un ID de usuario."}
				    ,{"VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: El adaptador de almacenamiento de tipo ({0}) no existe."}
				  };
}
