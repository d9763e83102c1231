/*
 * Italian counterpart of the command message bundle, which ResourceBundle chooses for Italian
 * locales by its _it suffix and reads through getContents. Every value begins with the same
 * message ID as in the other language tables, followed by the Italian text. The ID therefore stays
 * the same whatever locale is chosen.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle caches the loaded instance, so this table is indexed once per loaded
 * bundle and not once per lookup.
 */
public class CommandMessages_it extends ListResourceBundle {
    
    /**
     * Returns the static array directly; nothing here filters, sorts or copies its rows.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Rows are grouped under the block comments by message ID range, but lookup goes by key alone.
     * Placing MISSING_PARAMETER_1, with ID 0612, after the access block changes nothing. Keys
     * ending in _1 take one {0} argument, as in MISSING_PARAMETER_1, whose text is "{0} Parametro
     * mancante."
     */
    private static final Object[][] resources = {
        /* EJPEB0000-0050 general */
        {"UNIQUENAME_ALREADY_EXISTS_2", "EJPEB0001E: {0}: Il nome specificato {1} esiste gi\u00e0."},
        {"EXCEPTION_0", "EJPEB0002E: Si \u00e8 verificata un'eccezione."},
        {"EXCEPTION_1", "EJPEB0003E: {0}: Si \u00e8 verificata una eccezione."},
        {"UNKNOWN_EXCEPTION_1", "EJPEB0004E: Si \u00e8 verificata una eccezione sconosciuta: {0}"},
        {"MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: Parametro di immissione mancante."},
        {"MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: Diritti di accesso mancanti."},
        
        /* EJPEB0351-0370 content*/
        // current list: 0360,0361
        {"MISSING_PARAM_1", "EJPEB0360E: {0}: Parametro mancante; impossibile eseguire il comando."},
        {"NO_RESULT_1", "EJPEB0361E: {0}: Errore di esecuzione: Nessuna raccolta di risultati disponibile."},
        
        /* EJPEB0700-0711 user and group registry */
        {"FAILED_WHILE_CALLING_PAC_1", "EJPEB0700E: {0}: Comando non riuscito durante la chiamata a PAC."},
        {"FAILED_WHILE_STORING_USER_1", "EJPEB0701E: {0}: Comando non riuscito durante la registrazione dell''utente."},
        {"MISSING_USER_PARAM_1", "EJPEB0702E: {0}: Parametro di input per l''utente mancante."},
        {"CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Impossibile individuare il gruppo o l''utente {1} da eliminare."},
        {"UNABLE_RETRIVE_ATTRIBUTES_1", "EJPEB0704E: {0}: Impossibile richiamare gli attributi."},
        {"CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Impossibile individuare il gruppo {1}. L''id non \u00e8 univoco."},
        {"CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: Impossibile individuare il gruppo o utente {1} per l''aggiornamento."},
        {"GROUP_CN_INVALID_1", "EJPEB0707E: {0}: Il gruppo ''cn'' da creare non \u00e8 valido. Controllare i caratteri immessi."},
        {"USER_UID_PWD_INVALID_1", "EJPEB0708E: {0}: L''ID utente ''Uid'' e la ''Password'' da creare non sono validi. Controllare i caratteri immessi."},
        {"USER_UID_INVALID_1", "EJPEB0709E: {0}: L''ID utente ''Uid'' da creare non \u00e8 valido."},
        {"USER_PWD_INVALID_1", "EJPEB0710E: {0}: La password utente ''Pwd'' da creare non \u00e8 valida."},
        {"RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: Richiamo non riuscito dei domini definiti per WMM."},
        
        /* EJPEB0800-0802 access */
        {"ERROR_USER_ACCESS", "EJPEB0802E: Si \u00e8 verificato un errore durante il controllo dei diritti di accesso per l'utente." },
        {"NOT_USER_SET", "EJPEB0800E: Dal comando non \u00e8 stato impostato alcun utente." },
        {"NOT_AUTHORIZED_USER", "EJPEB0801E: Utente non autorizzato" },
        
        {"MISSING_PARAMETER_1", "EJPEB0612E: {0} Parametro mancante."},
    };
    
}
