/*
 * Supplies the Italian texts of the credential vault's messages as a java.util.ListResourceBundle,
 * so ResourceBundle.getBundle picks this class for an Italian locale and falls back to the parent
 * bundle for any key not listed here. A lookup goes from a message key, through getContents, to a
 * pattern string that begins with its own message id, such as EJPSK0005E. Patterns holding {0},
 * {1} or {2} are meant to be filled with arguments, for example by java.text.MessageFormat, so a
 * caller must pass as many arguments as the key's pattern uses. The table is static and nothing
 * here writes to it after class initialization, so every instance shares it.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Italian Resources
 */

public class CredentialVaultMessages_it extends ListResourceBundle
{
	/**
	 * Each row pairs a key with a pattern, and the number ending each key equals the count of
	 * distinct placeholders in its pattern: VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3
	 * uses {0}, {1} and {2}, while every key ending in _0 has none. A placeholder may repeat, as
	 * {0} does twice in SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1, and is then filled with the same
	 * argument each time. When MessageFormat formats a pattern, a doubled apostrophe such as
	 * un''eccezione prints as one. Keys must match the other language bundles exactly, and
	 * ListResourceBundle rejects a null key or value with NullPointerException.
	 */
	private static final Object[][] resources=
	{
			{"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Si \u00e8 verificato un errore durante l'aggiunta della credenziale in PD"},
			{"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Si \u00e8 verificato un errore durante la creazione della risorsa di protezione AccessManager"},
			{"ERROR_DURING_LOGIN_0", "EJPSK0001E: Si \u00e8 verificato un errore durante il collegamento."},
			{"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Si \u00e8 verificato un errore durante lo scollegamento."},
			{"ERROR_IN_PDURL_1", "EJPSK0007E: Si \u00e8 verificato un errore in pdurl: {0}"},
			{"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Il nome utente o la Password per access manager ha un valore nullo."},
			{"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: Inizializzazione {0} non riuscita."},
			{"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Chiusura di Policy Director non riuscita."},		
			{"EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: Si \u00e8 verificata un''eccezione nell''aggiornamento di PDContext: {0}"},
			{"CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: File di configurazione {0} non trovato. Il sistema fa riferimento al valore predefinito DefaultEncryptionExit."},
			{"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: Il sistema utilizzer\u00e0 la classe {0} per l''uscita della codifica."},
			{"COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: Il sistema non ha potuto caricare l'uscita della codifica."},
			{"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Nessun indicatore di sola lettura impostato per il tipo di adattatore {0}. L''impostazione predefinita per il sistema \u00e8 True."},
			{"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Nessun indicatore gestione risorse impostato per il tipo di adattatore {0}. L''impostazione predefinita per il sistema \u00e8 False."},
			{"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: La classe specificata per {0} {1} non estende com.ibm.wps.services.credentialvault.VaultAdapter. Il sistema non ha potuto caricare il tipo di adattatore di protezione {0}."},
			{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2","EJPSK0018E: Il sistema non ha potuto trovare la classe specificata per {0} {1}. Il sistema non ha potuto caricare il tipo di adattatore di protezione {0}. Accertarsi che il file di classe sia nel percorso di classe del server del portale."},		
			{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2","EJPSK0019E: Il gestore dell''adattatore di protezione non dispone dell''accesso al costruttore privo di argomenti per la classe specificata per {0} {1}. Il sistema non ha potuto caricare il tipo di adattatore di protezione {0}.  Accertarsi che la classe sia pubblica."},
			{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2","EJPSK0020E: Il gestore dell''adattatore di protezione non \u00e8 riuscito a creare l''istanza per il tipo di adattatore di protezione {0} {1}. Il sistema non ha potuto caricare il tipo di adattatore di protezione {0}.  Accertarsi che la classe non sia astratta."},
			{"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Il gestore dell''adattatore di protezione non pu\u00f2 accedere al costruttore privo di argomenti per la classe specificata per \"{0}\" \"{1}\". Il sistema non ha potuto caricare il tipo di adattatore di protezione \" {0}\". Accertarsi che la classe sia pubblica."},
			{"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Si \u00e8 verificata una eccezione durante il tentativo di inizializzare il tipo di adattatore di protezione {0}. Il sistema non ha potuto caricare l''adattatore di protezione."},		
			{"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: Tipo di adattatore di protezione {0} caricato correttamente: {1}"},
			{"VA_COULD_NOT_LOADED_1", "EJPSK0024E: impossibile caricare il tipo di adattatore di protezione {0}."},
			{"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: Il sistema non \u00e8 riuscito a trovare i tipi di implementazione dell'adattatore di protezione. Immettere una o pi\u00f9 implementazioni della protezione."},
			{"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: Direttiva \"{0}\" necessaria nel file delle propriet\u00e0 {1}. Il sistema non ha potuto caricare il tipo di adattatore di protezione {2}."},
			{"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: Il sistema non \u00e8 riuscito a caricare il Segmento {0}. Il tipo di adattatore {1} non esiste."},
			{"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Valore della propriet\u00e0 {0} non valido. Accertarsi che il valore {0} sia un utente valido nel file delle propriet\u00e0 del servizio di protezione."},
			{"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: Il segmento \"{0}\" non esiste. Il sistema non pu\u00f2 creare lo slot di protezione."},  
			{"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: La risorsa \"{0}\" non esiste nel segmento \"{1}\".  Prima che il sistema possa accedere ad uno slot di protezione, \u00e8 necessaria una risorsa."},		
			{"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Il sistema non \u00e8 riuscito ad aggiungere la credenziale. L'istanza utente oppure portlet non pu\u00f2 accedere allo slot di protezione."},
			{"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Il sistema non \u00e8 riuscito a richiamare la credenziale. L'istanza utente oppure portlet non pu\u00f2 accedere allo slot di protezione."},
			{"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Il sistema non \u00e8 riuscito a cancellare la credenziale. L'utente non pu\u00f2 accedere allo slot di protezione."},
			{"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Il sistema non \u00e8 riuscito a modificare la credenziale. L'istanza utente oppure portlet non pu\u00f2 accedere allo slot di protezione."},
			{"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Il sistema ha cancellato lo slot di protezione \"{0}\". Il segmento \"{1}\" non esiste."},
			{"FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: Il sistema non \u00e8 riuscito a richiamare la configurazione dello slot di protezione."},
			{"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Il sistema non \u00e8 riuscito a creare l''istanza per il tipo di credenziale \"{0}\"."},
			{"VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: Impossibile caricare il tipo di adattatore di protezione \"{0}\".  La chiave \"{1}\" \u00e8 vuota o non \u00e8 stata individuata."},
			{"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: CredentialManager: Impossibile inizializzare la classe di credenziali."},
			{"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: CredentialManager: Impossibile creare l'istanza per la classe di credenziali."},
			{"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Impossibile richiamare CredentialSlot per slotID \"{0}\" ."},  
			{"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Impossibile eseguire il comando. Parametri mancanti: {0}."},
			{"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Un segmento con questo nome \"{0}\" gi\u00e0 esiste."},                                                                                                              
			{"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Errore durante l'esecuzione del comando."},
			{"SLOT_CREATION_FAILED_0", "EJPSK0045E: Impossibile creare lo slot: Vault.createVaultSlot(slot) non riuscito."},
			{"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Non implementato - I segmenti non stati modificati."},
			{"SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: Impossibile impostare la configurazione: Vault.modifyVaultSlot non riuscito."},
			{"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Le informazioni segrete della credenziale non sono state impostate."},
			{"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: Si \u00e8 verificata un'eccezione durante l'esecuzione del comando credentialvault.getDefaultSegmentId"},           
			{"COULD_NOT_CREATE_VIRTUAL_SLOT_0", "EJPSK0003E: Impossibile creare slot virtuale cVirtualSlotObject_UserJaasSubject"},       
			{"CVM_1", "EJPSK0501E: {0}"}
	};
  	
	/**
	 * ListResourceBundle calls this to build its key-to-object lookup. The method returns the
	 * static table itself rather than a copy. A caller that writes into the returned array or its
	 * rows therefore changes the table that every instance of this bundle shares.
	 */
	public Object[][] getContents()
	{
		// As an example, getString("ERROR_IN_PDURL_1") on this bundle yields the EJPSK0007E
		// pattern ending in pdurl: {0}, and formatting it with one argument puts that argument in
		// place of {0}. A key that is absent here and in every parent bundle ends in
		// MissingResourceException.
		return resources;
	}
}
