/*
 * Supplies the Catalan texts of the credential vault's error, warning and information messages as
 * a ListResourceBundle, so that ResourceBundle.getBundle picks this class for a Catalan locale
 * because of its _ca name suffix. The only shared state is one constant key and text table.
 * ResourceBundle calls getContents to read that table, then answers lookups by key. A key not
 * found here goes to the parent bundle, if one is set, and otherwise ends in a
 * MissingResourceException.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Adds no lookup logic of its own. ListResourceBundle turns the pairs from getContents into a map
 * on first use, so a lookup is a plain key match. A key listed twice would keep only the text of
 * its later entry.
 */
public class CredentialVaultMessages_ca extends ListResourceBundle{
    private static final Object[][] resources = 
         {
		{ "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: La classe especificada {0} no amplia com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. El sistema no ha pogut carregar el tipus d''adaptador de magatzem {1}." },
		{ "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2", "EJPSK0039E: CredentialManager: no s''ha pogut inicialitzar la classe de credencial {0} per al tipus de credencial {1}." },
		{ "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2", "EJPSK0040E: CredentialManager: no s''ha pogut instanciar la classe de credencial {0} per al tipus de credencial {1}." },
		{ "COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: S'ha produït un error durant l'execució de l'ordre." },
		{ "CONFIGFILE_NOT_FOUND_2", "EJPSK0012I: No s''ha trobat el fitxer de configuració {0}. Per defecte, el sistema utilitza la sortida de xifratge per defecte per a l''adaptador de magatzem {1}." },
		{ "COULD_NOT_LOAD_ENCRYPTION_EXIT_1", "EJPSK0014E: El sistema no ha pogut carregar la sortida de xifratge per a l''adaptador de magatzem {0}." },
		{ "CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: No s'ha definit el secret de credencial." },
		{ "CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: No es pot recuperar la ranura de credencials per a l''ID de credencial \"{0}\" ." },
		{ "CVM_1", "EJPSK0501E: S''ha produït l''error següent: {0}" },
		{ "DESTROYMENT_NOT_SUCCESSFUL_1", "EJPSK0009E: La destrucció de l''adaptador de magatzem ''{0}'' no ha estat satisfactòria." },
		{ "DOMAIN_NOT_RETRIEVABLE_ERROR_1", "EJPSK0052E: No s''ha pogut recuperar el domini de base de dades per a l''ID d''objecte {0} a causa d''un error de base de dades." },
		{ "ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: S'ha produït un error en afegir la credencial a PD." },
		{ "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: S'ha produït un error en crear el recurs de magatzem AccessManager." },
		{ "ERROR_DURING_LOGIN_0", "EJPSK0001E: S'ha produït un error durant l'inici de sessió." },
		{ "ERROR_DURING_LOGOUT_0", "EJPSK0002E: S'ha produït un error durant el final de sessió." },
		{ "ERROR_IN_PDURL_1", "EJPSK0007E: S''ha produït un error en recuperar pdurl: {0}" },
		{ "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: El sistema no ha pogut afegir la credencial. L'usuari o la instància de portlet no pot accedir a la ranura de magatzem." },
		{ "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: El sistema no ha pogut suprimir la credencial. L'usuari no pot accedir a la ranura de magatzem." },
		{ "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: El sistema no ha pogut instanciar el tipus de credencial \"{0}\"." },
		{ "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: El sistema no ha pogut modificar la credencial. L'usuari o la instància de portlet no pot accedir a la ranura de magatzem." },
		{ "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: El sistema no ha pogut recuperar la credencial. L'usuari o la instància de portlet no pot accedir a la ranura de magatzem." },
		{ "FAILED_TO_RETRIEVE_VAULT_SLOT_1", "EJPSK0036E: El sistema no ha pogut recuperar la configuració de la ranura de credencials per a l''ID de ranura \"{0}\"." },
		{ "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2", "EJPSK0013I: El sistema utilitzarà la classe {0} com a sortida de xifratge per a l''adaptador de magatzem {1}." },
		{ "INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0279E: La inicialització de l''adaptador de magatzem ''{0}'' ha fallat." },
		{ "INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1", "EJPSK0054E: La inicialització del servei de magatzem ha fallat. No s''ha pogut registrar el nom JNDI ''{0}''." },
		{ "INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: S''ha produït una excepció en intentar inicialitzar el tipus d''adaptador de magatzem {0}. El sistema no ha pogut carregar l''adaptador de magatzem." },
		{ "INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2", "EJPSK0051I: El valor de domini \"{1}\" per al tipus d''adaptador {0} no està configurat. Per defecte, el sistema ''allibera'' el domini." },
		{ "MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: No s''ha pogut completar l''operació correctament. Falta un paràmetre: {0}." },
		{ "NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1", "EJPSK0050I: No s''ha definit cap valor de domini per al tipus d''adaptador {0}. Per defecte, el sistema ''allibera'' el domini." },
		{ "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: No s''ha definit cap senyalador de gestió de recursos per al tipus d''adaptador {0}. Per defecte, el sistema defineix el valor False." },
		{ "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: No s''ha definit cap senyalador només de lectura per al tipus d''adaptador {0}. Per defecte, el sistema defineix el valor True." },
		{ "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: L'aturada del Policy Director ha fallat." },
		{ "REQUEST_DOES_NOT_CONTAIN_CPIID_0", "EJPSK0004I: La sol·licitud de portlet no conté un ID d'objecte d'entitat de portlet vàlid." },
		{ "RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: El recurs \"{0}\" no existeix al segment \"{1}\".  Perquè el sistema pugui accedir a una ranura de magatzem, abans ha d''existir el recurs." },
		{ "SECRET_TYPE_NOT_SUPPORTED_2", "EJPSK0053E: El tipus de secret amb l''ID {0} no es permet a l''adaptador de magatzem \"{1}\"." },
		{ "SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: No implementat - Els segments són immutables." },
		{ "SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Ja existeix un segment amb aquest nom \"{0}\"." },
		{ "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: El segment \"{0}\" no existeix. El sistema no pot crear la ranura de magatzem." },
		{ "SLOT_CREATION_FAILED_0", "EJPSK0045E: No s'ha pogut crear la ranura de credencials." },
		{ "SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1", "EJPSK0056E: No s''ha pogut crear la ranura de credencials ja que el segment indicat amb el nom \"{0}\" no és d''assignació d''usuari." },
		{ "STRING_LENGTH_EXCEEDED_3", "EJPSK0055W: La longitud de cadena de la cadena {0} és superior a {1} caràcters. La cadena es truca a \"{2}\"." },
		{ "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Valor de propietat de DN d''usuari del sistema ''{0}'' no vàlid. Assegureu-vos que el valor de DN és vàlid al fitxer de propietats del servei de magatzem." },
		{ "USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: El nom d'nom o la contrasenya del Tivoli Access Manager és nul." },
		{ "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: El sistema ha suprimit la ranura de magatzem \"{0}\", però el segment de credencial corresponent \"{1}\" no existeix." },
		{ "VA_COULD_NOT_LOADED_1", "EJPSK0024E: No s''ha pogut carregar el tipus d''adaptador de magatzem {0}." },
		{ "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: El sistema no ha pogut trobar els tipus d'implementació d'adaptador de magatzem. Introduïu una implementació de magatzem o més d'una." },
		{ "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: El sistema no ha pogut carregar el segment {0}. El tipus d''adaptador {1} no existeix." },
		{ "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: La directiva \"{0}\" és necessària al fitxer de propietats {1}. El sistema no ha pogut carregar el tipus d''adaptador de magatzem {2}." },
		{ "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: El sistema no ha pogut trobar la classe especificada {0}. El sistema no ha pogut carregar el tipus d''adaptador de magatzem {1}. Assegureu-vos que el fitxer de classes configurat és a la variable classpath del servidor del portal." },
		{ "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: El gestor d''adaptadors de magatzem no ha pogut instanciar la classe d''adaptador de magatzem {0}. El sistema no ha pogut carregar el tipus d''adaptador de magatzem {1}. Assegureu-vos que la classe no és abstracta." },
		{ "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: El gestor d''adaptadors de magatzem no té accés a un constructor d''argument zero per a la classe especificada {0}. El sistema no ha pogut carregar el tipus d''adaptador de magatzem {1}. Assegureu-vos que la classe i el constructor d''argument zero són públics." },
		{ "VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: El tipus d''adaptador de magatzem {0} s''ha carregat correctament: {1}" }

                   
    };

    /**
     * ResourceBundle calls this to get the key and text pairs, reading them once when it builds
     * its lookup map. It does not call it again for each lookup.
     */
    public Object[][] getContents() 
    { 
        // Hands out the same static array on every call rather than building a new table, so all
        // instances of this bundle share one set of pairs.
        return resources;
    }
}
