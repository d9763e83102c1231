/*
 * Supplies the Italian texts of the authentication service's messages as a
 * java.util.ListResourceBundle, so that ResourceBundle.getBundle can return this class when
 * Italian is the requested locale. The class keeps one static table of key and message pairs and
 * hands it out only through getContents, which the ListResourceBundle superclass calls to build
 * its own lookup map. Callers then fetch a pattern by key and fill its numbered placeholders, for
 * example with java.text.MessageFormat. Keys not found here are looked up further along the parent
 * chain that ResourceBundle links in.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 *  Authentication Messages Bundle - Italian
 *
**/
public class AuthenticationMessages_it extends ListResourceBundle
{
	/**
	 * Each row pairs a String key with its message pattern. The digit ending each key equals the
	 * number of placeholders in its text: _0 rows have none, _1 rows use {0}, and _2 rows use {0}
	 * and {1}. The two keys containing WARN carry codes ending in W, and every other code ends in
	 * E. Rows with placeholders double every apostrophe, because MessageFormat reads a single
	 * quote as the start of quoted text. For example, CONCURRENCY_ERROR_1 formatted with "admin"
	 * yields "per l'utente admin non sono stati aggiornati". Rows without arguments keep single
	 * apostrophes.
	 */
	private static final Object[][] resources =
	{
		{ "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1",
		  "EJPSD0025E: Non è stato possibile inizializzare ActionIDSecurityHandler per l''utente {0}." },
		{ "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1",
		  "EJPSD0031E: Impossibile impostare il livello di autenticazione {0} a causa di parametri di configurazione mancanti o difettosi." },
		{ "AUTH_LEVEL_NOT_FOUND_ERROR_1",
		  "EJPSD0036E: Il livello di autenticazione {0} non esiste." },
		{ "AUTH_LEVEL_VERIFIER_INIT_ERROR_2",
		  "EJPSD0037E: Impossibile inizializzare il programma di verifica livello di autenticazione {0} a causa dell''errore: {1}." },
		{ "CONCURRENCY_ERROR_1",
		  "EJPSD0027E: I dati utente per l''utente {0} non sono stati aggiornati a causa di più login." },
		{ "COOKIE_TIMEOUT_ERROR_0",
		  "EJPSD0041E: Il cookie ricevuto dal portale è già scaduto." },
		{ "ENCODE_ACTION_ID_ERROR_1",
		  "EJPSD0026E: Impossibile codificare l''azione specificata: {0}." },
		{ "ERROR_ALREADY_IMPERSONATED_0",
		  "EJPSD0048E: L'utente è già impersonato. Scollegarsi prima di impersonare un altro utente." },
		{ "ERROR_DURING_PORTAL_SESSION_PROTECTION_0",
		  "EJPSD0045E: Si è verificato un errore durante l'esecuzione della verifica della protezione della sessione del portale." },
		{ "ERROR_IMPERSONATION_0",
		  "EJPSD0046E: Errore nell'impersonare un utente." },
		{ "ERROR_NO_PERMISSION_0",
		  "EJPSD0049E: Non è consentito impersonare questo utente." },
		{ "EXCEPTION_OCCURRED_ERROR_0",
		  "EJPSD0024E: Si è verificata un'eccezione." },
		{ "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0",
		  "EJPSD0012E: La markup non è stata trovata nel profilo CCPP." },
		{ "IDENTIFIER_NOT_SET_ERROR_0",
		  "EJPSD0013E: Il MarkupName non ha specificato un valore nel profilo CCPP." },
		{ "IMP_ORG_USER_CRED_NOT_AVAILABLE_0",
		  "EJPSD0047E: Impossibile richiamare il DN dell'utente originario." },
		{ "INVALID_COOKIE_CONTENT_ERROR_0",
		  "EJPSD0040E: Il contenuto del cookie non aderisce a uno schema di contenuto riconosciuto." },
		{ "INVALID_EXECUTION_ERROR_0",
		  "EJPSD0022E: Errore di esecuzione non valida. Si è tentato di eseguire un'azione di sviluppo in modalità di produzione. Passare alla modalità di sviluppo." },
		{ "JAAS_LOGIN_FAILED_ERROR_1",
		  "EJPSD0005E: Accesso al JAAS di portale non riuscito per l''utente con DN {0}." },
		{ "MISSING_ACCESS_RIGHTS_ERROR_2",
		  "EJPSD0032E: L''utente {0} non ha i diritti necessari per eseguire l''azione {1}." },
		{ "NO_CALLER_SUBJECT_ERROR_0",
		  "EJPSD0002E: Impossibile richiamare l'oggetto del chiamante." },
		{ "NO_REQUIRED_AUTH_LEVEL_DEFINED_0",
		  "EJPSD0044E: La configurazione di autenticazione di incremento non definisce un livello di autenticazione richiesto." },
		{ "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0",
		  "EJPSD0021E: Non sono stati impostati oggetti per PortalLogin." },
		{ "NO_WAS_REQ_COOKIE_SET_ERROR_0",
		  "EJPSD0020E: Il cookie dell'URL di richiesta WAS non è stato trovato. I cookie non sono abilitati nel browser utilizzato oppure si accede direttamente al servlet." },
		{ "NO_WSCREDENTIAL_EXISTS_ERROR_0",
		  "EJPSD0004E: Nessun WSCredential trovato nell'oggetto." },
		{ "PASSWORD_AUTHENTICATION_FAILED_ERROR_1",
		  "EJPSD0010E: Si è verificata un''eccezione durante la verifica della password per l''utente [{0}]." },
		{ "PASSWORD_INVALID_ERROR_0",
		  "EJPSD0017E: La password non è valida." },
		{ "PASSWORD_WRONG_ERROR_1",
		  "EJPSD0009E: Autenticazione non riuscita a causa di una password errata per l''utente [{0}]." },
		{ "PRE_LOGIN_FAILED_ERROR_0",
		  "EJPSD0015E: Si è verificata un'eccezione durante il pre-collegamento." },
		{ "REALM_RETRIEVAL_FAILED_ERROR_0",
		  "EJPSD0014E: Non è stato possibile caricare il realm per il VP corrente." },
		{ "REMEMBER_ME_FORCED_DISABLE_WARN_1",
		  "EJPSD0039W: La funzionalità del cookie ricordami è disattivata perché l''inizializzazione non è riuscita a causa di un errore: {0}." },
		{ "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2",
		  "EJPSD0042E: Impossibile inizializzare il programma di gestione del cookie ricordami {0} perché il parametro di configurazione {1} manca o è difettoso." },
		{ "RESOURCE_NOT_FOUND_ERROR_1",
		  "EJPSD0035E: La risorsa {0} non è stata trovata." },
		{ "SECURITY_FILTER_IMPLEMENTATION_ERROR_2",
		  "EJPSD0029E: Il filtro {0} non implementa l''interfaccia {1} richiesta." },
		{ "SECURITY_FILTER_INIT_ERROR_2",
		  "EJPSD0028E: Impossibile inizializzare il filtro {0} a causa dell''errore: {1}" },
		{ "SERVER_SECRET_IS_NULL_ERROR_1",
		  "EJPSD0043E: Impossibile richiamare il codice segreto del server dall''alias dati di autenticazione J2C {0}." },
		{ "SESION_TIMED_OUT_ERROR_1",
		  "EJPSD0018E: La sessione dell''utente con id utente {0} è scaduta." },
		{ "SESSION_TIMEOUT_DETERMINATION_ERROR_1",
		  "EJPSD0030E: La determinazione del timeout di sessione ha lanciato un errore: {0}" },
		{ "STEP_UP_AUTH_FORCED_DISABLE_WARN_1",
		  "EJPSD0033W: L''autenticazione di incremento non è attivata perché l''inizializzazione non è riuscita a causa di un errore: {0}." },
		{ "STEP_UP_AUTH_HANDLER_INIT_ERROR_2",
		  "EJPSD0038E: Impossibile inizializzare il programma di gestione dell''autenticazione di incremento {0} a causa dell''errore: {1}." },
		{ "TOO_MANY_USER_FOUND_ERROR_1",
		  "EJPSD0006E: Nel registro utenti è stato trovato più di un utente con id [{0}]." },
		{ "UNKNOWN_ERROR_OCCURED_ERROR_1",
		  "EJPSD0019E: Si è verificato un errore sconosciuto durante l''accesso {0}." },
		{ "UNSUPPORTED_RESOURCE_TYPE_ERROR_1",
		  "EJPSD0034E: L''autenticazione di incremento non supporta il tipo di risorsa della risorsa {0}." },
		{ "USERID_INVALID_ERROR_1",
		  "EJPSD0016E: L''id utente {0} non è valido." },
		{ "USER_NOT_FOUND_ERROR_1",
		  "EJPSD0007E: Utente [{0}] non trovato nel registro utenti." },
		{ "USER_NOT_RETRIEVED_ERROR_1",
		  "EJPSD0008E: Si è verificata un''eccezione durante il richiamo dell''utente [{0}] dal registro utenti." },
		{ "USER_SUBJECT_RETRIEVE_ERROR_0",
		  "EJPSD0011E: Si è verificata un'eccezione durante il richiamo dell'oggetto dell'utente." },
		{ "WAS_AUTHENTICATION_FAILED_ERROR_1",
		  "EJPSD0001E: Autenticazione in WebSphere Application Server non riuscita per l''utente {0}." },
		{ "WAS_LOGOUT_FAILED_ERROR_0",
		  "EJPSD0023E: Errore nel tentativo di terminare la sessione di sicurezza AppServer." },
		{ "WSCREDENTIAL_RETRIEVE_ERROR_0",
		  "EJPSD0003E: Impossibile richiamare WSCredential dell'utente." } };

	/**
	 * ListResourceBundle calls this the first time a key is looked up and copies each pair into
	 * its own map. After that, lookups no longer read the array, so the alphabetical order of the
	 * rows has no effect on results. A null key or value in any row makes that first lookup fail
	 * with a NullPointerException.
	 */
	public Object[][] getContents()
	{
		// The shared static array is returned itself, not a copy. A change made through the
		// returned reference would therefore be seen by every instance of this class that has not
		// yet built its map.
		return resources;
	}
}
