/*
 * Supplies the Italian texts for the credential vault's messages as a fixed table of key and text
 * pairs. The single static array is built once when the class loads, and the getContents override
 * hands it to the ListResourceBundle machinery, which reads it on the first lookup and answers
 * each getString or getObject call by key from then on. Each text begins with a message identifier
 * such as EJPSK0501E, followed by the localized sentence, and is written in
 * java.text.MessageFormat pattern syntax so callers can fill in arguments.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for an Italian locale because of the _it suffix on the
 * class name, so the class must keep its public no-argument constructor and its name. The keys are
 * the lookup contract with callers, so changing or removing one makes lookups for it fail with
 * MissingResourceException unless another bundle in the chain supplies the key.
 */
public class CredentialVaultMessages_it extends ListResourceBundle {

	/*
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same static array on every call rather than building a new one.
		// ListResourceBundle reads it once, on the first lookup, and copies the pairs into its own
		// map, so later lookups do not go through this method.
		return resources;
	}

	/**
	 * Each row is a two-element pair of key and text, and ListResourceBundle throws
	 * NullPointerException if either element is null. Keys must stay unique, because a repeated
	 * key simply replaces the earlier pair in the lookup map and its text is lost without any
	 * error. The trailing number on a key gives the count of {n} placeholders in its text. For
	 * example, STRING_LENGTH_EXCEEDED_3 uses {0}, {1} and {2}, and
	 * INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2 uses {0} and {1}, placing {1} first in the
	 * sentence. In MessageFormat syntax a doubled apostrophe prints one apostrophe, and a single
	 * one starts a quoted literal run. So ''{0}'' with argument abc renders as 'abc', and \" is
	 * only a Java escape that yields a plain double quote. Texts that take no arguments, such as
	 * ERROR_DURING_LOGIN_0, contain single apostrophes, so they render as written only when shown
	 * without going through MessageFormat. New rows with placeholders need their apostrophes
	 * doubled for the same reason.
	 */
	private static final Object[][] resources = {

			{"CVM_1", "EJPSK0501E: Si è verificato il seguente errore: {0}"},
			{"ERROR_DURING_LOGIN_0","EJPSK0001E: Si è verificato un errore durante l'accesso."},
			{"ERROR_DURING_LOGOUT_0","EJPSK0002E: Si è verificato un errore durante lo scollegamento."},
			{"ERROR_ADDING_CREDENTIAL_TO_PD_0","EJPSK0005E: Si è verificato un errore durante l'aggiunta di una credenziale al PD"},
			{"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0","EJPSK0006E: Si è verificato un errore durante la creazione di una risorsa di protezione AccessManager"},
			{"ERROR_IN_PDURL_1","EJPSK0007E: Si è verificato un errore durante il richiamo di pdurl: {0}"},
			{"USERNAME_OR_PASSWORD_NULL_0","EJPSK0008E: Il nome utente o la password per Tivoli Access Manager sono nulli."},
			{"DESTROYMENT_NOT_SUCCESSFUL_1","EJPSK0009E: La distruzione dell''adattatore di protezione ''{0}'' non è riuscita."},
			{"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0","EJPSK0010E: Chiusura di Policy Director non riuscita."},
			{"REQUEST_DOES_NOT_CONTAIN_CPIID_0","EJPSK0004I: La richiesta portlet non contiene un ID oggetto entità portlet valido."},
			{"VA_COULD_NOT_LOADED_1","EJPSK0024E: Non è stato possibile caricare il tipo di adattatore di protezione {0}."}, 
			{"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0","EJPSK0025E: Il sistema non è riuscito a trovare i tipi di implementazione dell'adattatore di protezione. Immettere una o più implementazioni della protezione."}, 	
			{"COULD_NOT_LOAD_ENCRYPTION_EXIT_1","EJPSK0014E: Il sistema non è riuscito a caricare l''uscita di codifica per l''adattatore di protezione {0}."}, 
			{"INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2", "EJPSK0051I: Il valore del dominio \"{1}\" per il tipo di adattatore {0} non è configurato. Il sistema utilizza come valore predefinito il dominio ''release''."},
			{"NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1","EJPSK0050I: Non è stato impostato un valore di dominio per il tipo di adattatore {0}. Il sistema utilizza come valore predefinito il dominio ''release''."},
			{"DOMAIN_NOT_RETRIEVABLE_ERROR_1","EJPSK0052E: Non è stato possibile richiamare il dominio di database per l''id oggetto {0} a causa di un errore di database."},
			{"SECRET_TYPE_NOT_SUPPORTED_2", "EJPSK0053E: Il tipo di segreto con id={0} non è supportato nell''adattatore di protezione \"{1}\"."},
			{"INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1", "EJPSK0054E: Inizializzazione del servizio di protezione non riuscita. Non è stato possibile registrare il nome JNDI ''{0}''."}, 
			{"STRING_LENGTH_EXCEEDED_3", "EJPSK0055W: La lunghezza di stringa per la stringa {0} supera i {1} caratteri. La stringa viene troncata a \"{2}\"."}, 
			{"SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1", "EJPSK0056E: Non è stato possibile creare lo slot di credenziale poiché il segmento con nome \"{0}\" non è stato associato dall''utente."}, 
			{"INVALID_MIGRATION_USER_1", "EJPSK0057E: Non è stato possibile assegnare all''utente ''{0}'' specificato l''autorizzazione ad eseguire la migrazione della credenziali."}, 
			{"MIGRATION_NOT_ALLOWED_FOR_USER_1", "EJPSK0058E: L''utente di esecuzione ''{0}'' non ha l''autorizzazione per eseguire la migrazione delle credenziali."}, 
			{"MIGRATION_REQUIRES_SSL_0", "EJPSK0059E: Per la migrazione delle credenziali è necessario utilizzare una connessione SSL."}, 
			{"PASSPHRASE_TOO_SHORT_1", "EJPSK0060E: La passphrase specificata è troppo breve per il valore di keyLength specificato di {0} bit."}, 
			{"ENCRYPTION_FAILED_1", "EJPSK0061E: La crittografia/decrittografia delle credenziali non è riuscita ed è stato restituito il seguente messaggio: {0}"},
			{"SLOT_USER_NOT_MATCHING_2", "EJPSK0062W: L''utente slot ''{0}'' specificato esplicitamente e quello decrittografato ''{1}'' non corrispondono"}, 
			{"IMPORT_FAILED_1", "EJPSK0063E: L''importazione non è riuscita con una eccezione di runtime ''{0}''."}, 
			{"INIT_VA_TYPE_COULD_NOT_LOADED_1","EJPSK0022E: Si è verificata un''eccezione durante il tentativo di inizializzare il tipo di adattatore di protezione {0}. Il sistema non ha potuto caricare l''adattatore di protezione."}, 
			{"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0279E: L''inizializzazione dell''adattatore di protezione ''{0}'' non ha avuto esito positivo."},
			{"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2","EJPSK0027E: Il sistema non è riuscito a caricare il segmento {0}. Il tipo di adattatore {1} non esiste."}, 
			{"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3","EJPSK0026E: La direttiva \"{0}\" è richiesta nel file di proprietà {1}. Il sistema non ha potuto caricare il tipo di adattatore di protezione {2}."}, 
			{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2","EJPSK0018E: Il sistema non è riuscito a trovare la classe specificata {0}. Il sistema non ha potuto caricare il tipo di adattatore di protezione {1}. Verificare che il file di classe configurato sia nel percorso di classe del server Portal."}, 
			{"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2","EJPSK0017E: La classe specificata {0} non estende com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. Il sistema non ha potuto caricare il tipo di adattatore di protezione {1}."},
			{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2","EJPSK0020E: Il gestore dell''adattatore di protezione non è riuscito a creare un''istanza della classe adattatore di protezione {0}. Il sistema non ha potuto caricare il tipo di adattatore di protezione {1}. Accertarsi che la classe non sia astratta."},
			{"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2","EJPSK0021E: Il gestore adattatore di protezione non ha accesso al costrittore privo di argomenti per la classe specificata {0}. Il sistema non ha potuto caricare il tipo di adattatore di protezione {1}. Verificare che la classe ed il relativo costruttore privo di argomenti siano pubblici."}, 
			{"VA_TYPE_SUCCESSFULLY_LOADED_2","EJPSK0023I: Il tipo di adattatore di protezione {0} è stato caricato con esito positivo: {1}"},
			{"CONFIGFILE_NOT_FOUND_2","EJPSK0012I: File di configurazione {0} non trovato. Il sistema imposta l''uscita dalla codifica predefinita per l''adattatore di protezione {1}."}, 
			{"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1","EJPSK0015I: Non è stato impostato un indicatore di sola lettura per il tipo di adattatore {0}. L''impostazione predefinita per il sistema è True."},
			{"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1","EJPSK0016I: Non è stato impostato un indicatore di gestione risorse per il tipo di adattatore {0}. L''impostazione predefinita per il sistema è False."}, 
			{"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2","EJPSK0013I: Il sistema utilizzerà la classe {0} come uscita di codifica per l''adattatore di protezione {1}."}, 
			{"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Impossibile richiamare lo slot di credenziale per l''ID slot \"{0}\" ."},
			{"CREDENTIAL_SECRET_NOT_SET_0","EJPSK0048E: Non è impostato il segreto di credenziale."}, 
			{"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1","EJPSK0028E: Valore proprietà ''{0}'' DN utente di sistema non valido. Verificare che il valore DN sia valido nel file delle proprietà del servizio di protezione."},
			{"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1","EJPSK0029E: Il segmento \"{0}\" non esiste. Il sistema non può creare lo slot di protezione."},
			{"RESOURCE_NOT_EXIST_IN_SEGMENT_2","EJPSK0030E: La risorsa \"{0}\" non esiste nel segmento \"{1}\".  Prima che il sistema possa accedere ad uno slot di protezione, è necessaria una risorsa."},
			{"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Il sistema non è riuscito ad aggiungere la credenziale. L'istanza utente oppure portlet non può accedere allo slot di protezione."},
			{"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Il sistema non è riuscito a richiamare la credenziale. L'istanza utente oppure portlet non può accedere allo slot di protezione."},
			{"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Il sistema non è riuscito ad eliminare la credenziale. L'utente non può accedere allo slot di protezione."},
			{"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Il sistema non è riuscito a modificare la credenziale. L'istanza utente oppure portlet non può accedere allo slot di protezione."},
			{"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Il sistema ha eliminato lo slot di protezione \"{0}\" ma il segmento di credenziale corrispondente \"{1}\" non esiste."},
			{"FAILED_TO_RETRIEVE_VAULT_SLOT_1","EJPSK0036E: Il sistema non è riuscito a richiamare la configurazione dello slot di credenziale per l''id slot \"{0}\"."}, 
			{"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1","EJPSK0037E: Il sistema non è riuscito a creare un''istanza del tipo di credenziale \"{0}\"."}, 
			{"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2","EJPSK0039E: CredentialManager: non è stato possibile inizializzare la classe credenziale {0} per il tipo di credenziale {1}."}, 
			{"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2","EJPSK0040E: CredentialManager: non è stato possibile creare un''istanza della classe di credenziale {0} per il tipo di credenziale {1}."},
			{"SLOT_CREATION_FAILED_0","EJPSK0045E: Non è stato possibile creare lo slot di credenziale."}, 
			{"SEGMENTS_ARE_IMMUTABLE_0","EJPSK0046E: Non implementato - I segmenti sono immutabili."}, 
			{"MISSING_PARAMETER_EXCEPTION_1","EJPSK0042E: Non è stato possibile eseguire l''operazione con esito positivo. Parametri mancanti: {0}."}, 
			{"SEGMENT_ALREADY_EXISTS_1","EJPSK0043E: Esiste già un segmento con questo nome \"{0}\"."}, 
			{"COMMAND_EXECUTE_ERROR_0","EJPSK0044E: Errore durante l'esecuzione del comando."}
	
	};
}
