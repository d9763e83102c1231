/*
 * Supplies the Italian ("it") texts for the credential vault service's error messages as a
 * ListResourceBundle. ResourceBundle.getBundle selects this class for the base name
 * VaultServiceMessages in this package when the requested locale's language is it. It then calls
 * getContents once to build its key table, and getString answers from that table. Any key absent
 * here falls back to the parent bundle. The keys mirror those of the sibling locale classes, and
 * only the message text after each EJPSJ code differs.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Carries no state of its own; the inherited ResourceBundle code handles lookup, caching and
 * fallback, so this class only has to supply the key and message table.
 */
public class VaultServiceMessages_it extends ListResourceBundle {

    /**
     * Rows of key and message pattern, sorted by key rather than by EJPSJ code. A key's trailing
     * digit equals the number of distinct {n} indices its text uses:
     * CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2 takes {0} and {1}, while
     * INVALID_SYSTEMCRED_DN_1 repeats {0} and takes one argument. In the argument-bearing entries
     * INVALID_VAULT_SLOT_1 and VAULT_ADAPTER_DOES_NOT_EXIST_1 the apostrophe is doubled. When
     * java.text.MessageFormat, whose {n} syntax these patterns use, formats them, '' becomes one
     * apostrophe, whereas a single quote would start a quoted run and leave the following {0}
     * unreplaced.
     */
    private static final Object[][] resources = {
        // Label, Message
{"ACCESS_NOT_ALLOWED_ERROR_0","EJPSJ0001E: Accesso non autorizzato."},
{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0","EJPSJ0038E: Tentativo di richiamare una credenziale passiva da uno slot di protezione contrassegnato come 'attivo'."},
{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0","EJPSJ0039E: Impossibile richiamare il segreto credenziale."},
{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2","EJPSJ0026E: Il segmento ({0}) non esiste, impossibile aggiungere la credenziale per VaultSlot ({1})."},
{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPSJ0015E: Il sistema non ha potuto aggiungere le credenziali. La risorsa non esiste."},
{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0027E: Impossibile aggiungere la credenziale, il tipo di slot di protezione ({0}) è di sola lettura."},
{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2","EJPSJ0030E: Il segmento ({0}) non esiste, impossibile eliminare  la credenziale per VaultSlot ({1})."},
{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0032E: Impossibile eliminare la credenziale, il tipo di slot di protezione ({0}) è di sola lettura."},
{"CREDENTIAL_NOT_FOUND_1","EJPSJ0016E: Il sistema non trova le credenziali (risorsa: {0})."},
{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0034E: Impossibile modificare la credenziale, il tipo di slot di protezione ({0}) è di sola lettura."},
{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2","EJPSJ0028E: Il segmento ({0}) non esiste, impossibile richiamare la credenziale per VaultSlot ({1})."},
{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0","EJPSJ0040E: Impossibile inizializzare l'oggetto credenziale."},
{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1","EJPSJ0037E: Tentativo di richiamare un tipo di credenziale incompatibile con lo slot di protezione ({0})."},
{"INVALID_RESOURCE_NAME_1","EJPSJ0022E: Il nome risorsa potrebbe non contenere il carattere {0}."},
{"INVALID_SYSTEMCRED_DN_1","EJPSJ0042E: La proprietà \"{0}\" non è valida.  Accertarsi che il valore \"{0}\" sia un utente valido nel file properties del servizio di protezione."},
{"INVALID_VAULT_SLOT_1","EJPSJ0021E: Lo slot di protezione ({0}) non è valido, è gestito dall''utente e non dispone di un utente associato ad esso."},
{"INVALID_VAULT_SLOT_KEY_NAME_1","EJPSJ0023E: La chiave dello slot di protezione potrebbe non contenere il carattere ({0})."},
{"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0","EJPSJ0002E: Il sistema non ha aggiunto le credenziali. Non si è verificata alcuna eccezione DBMS."},
{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0","EJPSJ0004E: Il sistema non trova le credenziali. Non si è verificata alcuna eccezione DBMS."},
{"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0","EJPSJ0008E: Il sistema non ha aggiunto la risorsa. Non si è verificata alcuna eccezione DBMS."},
{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0","EJPSJ0010E: Il sistema non trova la risorsa. Non si è verificata alcuna eccezione DBMS."},
{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0","EJPSJ0036E: Tentativo di richiamare una credenziale portlet privato senza specificare un ID istanza portlet."},
{"RESOURCE_ALREADY_EXISTS_1","EJPSJ0013E: Risorsa ({0}) già esistente."},
{"RESOURCE_NOT_EXISTS_1","EJPSJ0014E: La risorsa ({0}) non esiste."},
{"SECRET_TYPE_IS_NOT_SUPPORTED_1","EJPSJ0041E: Il tipo segreto \"{0}\" non è supportato."},
{"SEGMENT_DOES_NOT_EXIST_1","EJPSJ0020E: Il segmento specificato con ID ({0}) non esiste."},
{"SLOT_ALREADY_EXISTS_1","EJPSJ0018E: Lo slot ({0}) esiste già."},
{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1","EJPSJ0025E: La risorsa ({0}) non esiste nello slot di protezione.  Impossibile creare lo slot di protezione."},
{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPSJ0017E: Si è verificata un'eccezione SQL durante l'aggiunta delle credenziali."},
{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0","EJPSJ0011E: Si è verificata un'eccezione SQL durante la verifica di una risorsa."},
{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0","EJPSJ0007E: Si è verificata un'eccezione SQL durante la creazione di una risorsa."},
{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0","EJPSJ0005E: Si è verificata un'eccezione SQL durante l'eliminazione delle credenziali."},
{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0","EJPSJ0009E: Si è verificata un'eccezione SQL durante l'eliminazione di una risorsa."},
{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0","EJPSJ0003E: Si è verificata un'eccezione SQL durante la modifica delle credenziali."},
{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0","EJPSJ0006E: Si è verificata un'eccezione SQL durante il richiamo delle credenziali."},
{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0","EJPSJ0012E: Si è verificata un'eccezione SQL durante il richiamo dell'elenco di risorse."},
{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0","EJPSJ0035E: Tentativo di richiamare una credenziale utente senza specificare un ID utente."},
{"VAULT_ADAPTER_DOES_NOT_EXIST_1","EJPSJ0019E: L''adattatore di protezione di tipo ({0}) non esiste."},

    };


    /**
     * Returns the shared static array itself on every call. ListResourceBundle reads it on the
     * first query and then serves lookups from its own key table.
     */
    public Object[][] getContents() {
        // Keeping the key set identical to the other locale classes means no lookup for this
        // locale has to fall back to the parent bundle.
        return resources;
    }
}
