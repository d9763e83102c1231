/*
 * Gives the Italian texts of the favorites messages as a constant table of key and text rows for
 * Java's ResourceBundle lookup. ResourceBundle.getBundle uses this class for an Italian locale,
 * and falls back to the parent bundle of the same base name for any key not listed. Each text
 * starts with the same message identifier and colon as in the other languages, followed by the
 * translation. Arguments appear as {0} and {1} in java.text.MessageFormat form.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * The _it suffix appended to the base name is the name getBundle searches for Italian, so this
 * class must keep that name in this package.
 */
public class FavoritesMessages_it extends ListResourceBundle
{
    /**
     *  Return the resources
     */
    public Object[][] getContents()
    {
        return resources;
    }

   /**
    *
    *  Array of name/value pairs.  First value is the name, second is the value for that name.
    */
    private static final Object[][] resources =
    {
        { "ERROR_UNFORESEEN_1", "EJPTN0001E: {0}" },
        { "WARNING_UNFORESEEN_1", "EJPTN0002W: {0}" },
        { "ERROR_IMPOSSIBLE_1", "EJPTN0003E: {0}" },
        { "NO_FAVORITES_PARENT_1", "EJPTN0004E: Il nodo parent \"{0}\" per i preferiti non \u00E8 stato trovato." },
        { "PARENT_NOT_CONTENT_1", "EJPTN0005E: Il nodo parent \"{0}\" per i preferiti non \u00E8 un nodo di contenuto." },
        { "NODE_NOT_FOUND_1", "EJPTN0006E: Il nodo \"{0}\" non \u00E8 stato trovato." },
        { "UNAME_NOT_FOUND_1", "EJPTN0007E: Il nome univoco \"{0}\" non \u00E8 stato trovato." },
        { "NODE_NOT_FAVORITE_1", "EJPTN0008E: L'oggetto \"{0}\" non \u00E8 un preferito memorizzato." },
        { "KEY_IS_NULL_0", "EJPTN0010E: La chiave \u00E8 nulla." },
        { "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E: Lo stato \u00E8 gi\u00E0 memorizzato." },
        { "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E: Il preferito \u00E8 gi\u00E0 congelato." },
        { "TSH_FAILED_TO_SERIALIZE_1", "EJPTN0013E: Serializzazione non riuscita.\n{0}" },
        { "TSH_FAILED_TO_STORE_0", "EJPTN0014E: Lo stato non pu\u00F2 essere memorizzato." },
        { "TSH_FAILED_TO_FETCH_0", "EJPTN0015E: Lo stato non pu\u00F2 essere recuperato." },
        { "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E: Deserializzazione non riuscita." },
        { "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E: Lo stato transitorio non \u00E8 pi\u00F9 accessibile." },
        { "TSH_BAD_TIME_0", "EJPTN0018E: Impossibile utilizzare TransientStateManager." },
        { "TSH_BAD_HANDLE_1", "EJPTN0019E: L'handle \"{0}\" specificato non \u00E8 valido." },
        { "LSH_FAILED_TO_NOTIFY_0", "EJPTN0020E: Impossibile notificare prima di memorizzare il contesto ISC." },
        { "LSH_FAILED_TO_STORE_0", "EJPTN0021E: Impossibile memorizzare il contesto ISC." },
        { "LSH_FAILED_TO_STORE_1", "EJPTN0022E: Impossibile memorizzare il contesto ISC.\n{0}" },
        { "LSH_FAILED_TO_RESTORE_0", "EJPTN0023E: Impossibile ripristinare il contesto ISC." },
        { "LSH_FAILED_TO_RESTORE_1", "EJPTN0024E: Non \u00E8 stato possibile ripristinare il contesto ISC.\n{0}" },
        { "NO_CMD_PARAMS_0", "EJPTN0032E: Mancano i parametri del comando." },
        { "MISSING_CMD_PARAM_1", "EJPTN0033E: Il parametro di comando \"{0}\" manca." },
        { "CMD_LAUNCH_FAILED_0", "EJPTN0034E: Impossibile avviare il preferito." }, 
        { "CMD_SELECT_FAILED_0", "EJPTN0035E: Impossibile selezionare il preferito." },
        { "CMD_RESTORE_FAILED_0", "EJPTN0036E: Non \u00E8 stato possibile ripristinare lo stato di resa." }, 
        { "CMD_SAVE_FAILED_0", "EJPTN0030E: Impossibile creare il preferito." },
        { "CMD_WHAT_PAGE_0", "EJPTN0031E: Impossibile determinare la pagina corrente." },
        { "PHASE_CLEANUP_FAILED_1", "EJPTN0040E: Impossibile eseguire il cleaner \"{0}\"." },
        { "BCAST_ONLY_ONE_2", "EJPTN9903E: La trasmissione {0} impedisce {1}." },
        { "BCAST_ARG_IS_NULL_1", "EJPTN9902E: L'argomento richiesto \"{0}\" \u00E8 nullo." },
        { "BCAST_NO_DETAILS_0", "EJPTN9900W: Dettagli di trasmissione non disponibili." },
        { "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W: L'oggetto di richiesta azione non \u00E8 un wrapper." },
   };
}
