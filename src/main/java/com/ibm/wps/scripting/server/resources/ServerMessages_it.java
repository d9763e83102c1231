/*
 * Supplies the Italian message texts of the scripting server as a ListResourceBundle, which
 * ResourceBundle.getBundle chooses for an Italian locale. A single static table maps each key to
 * its text. getContents passes that table to the base class, which builds the lookup map that
 * getString reads.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

public class ServerMessages_it extends ListResourceBundle
{
	/**
	 * Each key ends in the count of placeholders its text uses, as with
	 * ERROR_AMBIGUOUS_PRINCIPAL_3 and its {0}, {1} and {2}. In entries that have a placeholder,
	 * apostrophes are doubled, as in L''autenticazione, because MessageFormat reads a single quote
	 * as the start of quoted text and prints a doubled one as a literal apostrophe. Entries with
	 * no placeholder are written with a single apostrophe. Non-ASCII letters such as the accented
	 * e are written as Unicode escapes.
	 */
	static private final Object[][] resources ={
		{"INIT_OK_0", "EJPXC0001I: Server MBean di Portal avviato correttamente."},
		{"INIT_ERROR_0", "EJPXC0002E: Si \u00E8 verificata un'eccezione durante l'avvio del server di script Portal."},
		{"INVALID_SESSION_TICKET_0", "EJPXC0003E: L'oggetto ticket non \u00E8 valido."},
		{"BAD_MODEL_TYPE_1", "EJPXC0004E: Tipo di modello {0,number,integer} sconosciuto."},
		{"INVALID_PASSWORD_1", "EJPXC0005E: L''autenticazione per l''utente {0} non \u00E8 riuscita a causa di un id utente e password non validi."},
		{"INSUFFICIENT_PERMISSION_0", "EJPXC0006E:  Il programma non \u00E8 in grado di sostituire l'utente a causa di autorizzazioni insufficienti."},
		{"NO_WAS_SECURITY_0", "EJPXC0007E:  La protezione WAS non \u00E8 attiva, o l'utente di gestione non \u00E8 disponibile."},
		{"ERROR_DURING_LOGIN_0", "EJPXC0008E: Si \u00E8 verificata un'eccezione durante il collegamento."},
		{"ERROR_UNKNOWN_USER_0", "EJPXC0009E:  Impossibile risolvere l'utente specificato."},
		{"ERROR_AMBIGUOUS_USER_1", "EJPXC0010E: Impossibile risolvere l''utente specificato. Utente {0} ambiguo"},
		{"ERROR_DURING_LOGOUT_0", "EJPXC0011E: Si \u00E8 verificata un'eccezione durante la chiusura del collegamento. Consultare il file di log per ulteriori dettagli."},
		{"LOGIN_SUCCESS_1", "EJPXC0012I:  Collegato come utente {0}."},
		{"INVALIDATION_DETAILS_3", "EJPXC0013I:  I seguenti oggetti sono stati manipolati:\nadditions: {0}\nmodifications: {1}\ndeletes: {2}\n"},
		{"INVALID_LPID_1", "EJPXC0014E: Il server di script non \u00E8 disponibile per selezionare Virtual Portal con lpid specificato {0}."},
		{"EXCEPTION_0", "EJPXC0015E: Si \u00E8 verificata un'eccezione. Fare riferimento all'eccezione nidificata per ulteriori dettagli."},
		{"NO_RESOURCE_FOUND_1", "EJPXC0016E:   Nessuna risorsa trovata con oid {0}."},
		{"ERROR_OBJECT_NULL_1", "EJPXC0017E:   Errore interno: l''oggetto {0} non pu\u00F2 essere nullo."},
		{"ERROR_INVALID_SESSION_0", "EJPXC0018E:   Errore interno: sessione non valida."},
		{"ERROR_UNKNOWN_CPS_TYPE_0", "EJPXC0019E:   Errore interno: il tipo di nodo di composizione \u00E8 sconosciuto."},
		{"ERROR_UNKNOWN_PRINCIPAL_1", "EJPXC0020E: Principal {0} sconosciuto."},
		{"ERROR_AMBIGUOUS_PRINCIPAL_3", "EJPXC0021E: Principal {0} ambiguo. Esso corrisponde a {1} utente(i) e a {2} gruppi."},
		{"ERROR_NO_UNMARSHALL_1", "EJPXC0022E: Nessun processo di unmarshalling definito nel server per la classe {0}"},
		{"ERROR_INTERNAL0_0", "EJPXC0023E: Si \u00E8 verificato un errore interno."},
		{"ERROR_INTERNAL1_0", "EJPXC0024E: Errore interno: il metodo di produzione modelli non \u00E8 stato ancora creato."},
		{"ERROR_INTERNAL2_0", "EJPXC0025E: Errore interno: l'oid di un nodo non pu\u00F2 essere nullo."},
		{"ERROR_INTERNAL3_0", "EJPXC0026E: Errore interno: il servizio broker di evento non \u00E8 inizializzato."},
		{"ERROR_INTERNAL4_0", "EJPXC0027E: Errore interno: la raccolta di base non pu\u00F2 essere nulla."},
		{"ERROR_INTERNAL5_1", "EJPXC0028E: Errore interno: nessuna classe di implementazione trovata per l''interfaccia {0}."},
		{"REMOTE_EXCEPTION_0", "EJPXC0029E: Eccezione remota."},
		{"USER_ERROR_0", "EJPXC0030E: Errore remoto."},
		{"ERROR_NO_MARSHALL_1", "EJPXC0031E: Nessun processo di marshalling definito nel server per la classe {0}"},
	};
	
	/**
	 * Returns the same static array on every call. The base class reads it once on first use to
	 * fill its lookup map, and a null key or value there would make that load fail.
	 */
	public Object[][] getContents()
	{
		return resources;
	}
}
