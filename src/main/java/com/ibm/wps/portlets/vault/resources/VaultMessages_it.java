/*
 * Supplies the Italian text for the vault portlet's messages as a fixed table of key and string
 * pairs, which the standard ResourceBundle lookup reads when an Italian locale is requested.
 * ListResourceBundle calls getContents on first lookup and builds its key map from the returned
 * pairs. After that, lookups only read the map. Keys not found here resolve through the bundle's
 * parent chain.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/**
 * The _it suffix in the class name is what lets ResourceBundle.getBundle match this table to
 * Italian locales, so renaming the class breaks that match.
 */
public class VaultMessages_it extends ListResourceBundle {
	
	private static final Object[][] resources = {
	// LOCALIZE THE VALUES, DO NOT LOCALIZE THE NAMES
	//Label translations
	{ "MSG_CREDENTIAL_FAILURE_0", "EJPAZ0002E: La modifica delle credenziali di sistema ha avuto esito negativo.  Per ulteriori informazioni, fare riferimento al log del portale."},
	{ "MSG_CREDENTIAL_SUCCESS_0", "EJPAZ0001I: La modifica delle credenziali di sistema ha avuto esito positivo."},
	{ "MSG_INVALID_CHARACTERS_0", "EJPAZ0004W: I nomi dei segmenti di protezione, degli slot di protezione e delle risorse non possono contenere il carattere pipe (|)."},
	{ "MSG_LANG_RETRIEVE_FAILED_0", "EJPAZ0005E: Non è stato possibile richiamare le lingue supportate da questo Portal."},
	{ "MSG_PW_DONT_MATCH_0", "EJPAZ0003W: Le password non corrispondono."},
	{ "MSG_SEG_DEL_SUCCESS_0", "EJPAZ0010I: L'eliminazione del segmento di protezione ha avuto esito positivo."},
	{ "MSG_SEG_DEL_UNKNOWN_0", "EJPAZ0011E: Non è stato possibile eliminare il segmento di protezione.  Per ulteriori informazioni, fare riferimento al log del portale."},
	{ "MSG_SEG_MAP_ERROR_0", "EJPAZ0013E: Impossibile richiamare il segmento di protezione.  Per ulteriori informazioni, fare riferimento al log del portale."},
	{ "MSG_SEG_NAME_DUPLICATE_0", "EJPAZ0006E: Non è stato creato un segmento di protezione: è già presente un segmento di protezione con questo nome."},
	{ "MSG_SEG_NONE_0", "EJPAZ0012E: Nessun segmento di protezione da visualizzare."},
	{ "MSG_SEG_NO_NAME_0", "EJPAZ0007E: Non è stato creato un segmento di protezione: è necessario specificare un nome di segmento di protezione."},
	{ "MSG_SEG_SUCCESS_0", "EJPAZ0008I: La creazione del segmento di protezione ha avuto esito positivo."},
	{ "MSG_SEG_UNKNOWN_0", "EJPAZ0009E: Impossibile creare il segmento di protezione.  Per ulteriori informazioni, fare riferimento al log del portale."},
	{ "MSG_SLOT_ALREADY_EXISTS_1", "EJPAZ0020E: Lo slot ({0}) esiste già."},
	{ "MSG_SLOT_DEL_SUCCESS_0", "EJPAZ0017I: L'eliminazione dello slot di protezione ha avuto esito positivo."},
	{ "MSG_SLOT_DEL_UNKNOWN_0", "EJPAZ0018E: Lo slot di protezione non è stato eliminato.  Per ulteriori informazioni, fare riferimento al log del portale."},
	{ "MSG_SLOT_FAIL_REMIND_0", "EJPAZ0016W: Lo slot di protezione non è stato creato.  E'' necessario specificare un nome slot di protezione, un segmento di protezione e una risorsa."},
	{ "MSG_SLOT_SUCCESS_0", "EJPAZ0014I: La creazione dello slot di protezione ha avuto esito positivo."},
	{ "MSG_SLOT_UNKNOWN_0", "EJPAZ0015E: Lo slot di protezione non è stato creato.  Per ulteriori informazioni, fare riferimento al log del portale."},
	{ "MSG_UIDPW_0", "EJPAZ0019W: Lo slot di protezione non è stato creato.  E' necessario specificare un id utente e una password per creare uno slot di protezione condiviso."}
	};
	
	/**
	 * Return the Locale Resources.
	 * @return  the locale resources
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so callers must not alter its rows.
		return resources;
	}

}
