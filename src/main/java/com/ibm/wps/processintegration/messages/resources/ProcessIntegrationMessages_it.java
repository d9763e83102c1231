/*
 * Supplies the Italian text for the process-integration messages. A static table pairs each lookup
 * key with a pattern string that starts with an EJPTI message ID. ResourceBundle.getBundle picks
 * this class for Italian locales by its _it suffix. On first lookup it calls getContents and
 * hashes the pairs into a key-to-string map. Any key this table lacks is resolved through the
 * parent bundle chain. The {n} placeholders and the doubled apostrophes follow
 * java.text.MessageFormat pattern syntax.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * getBundle creates this class by reflection, so it relies on the implicit public no-argument
 * constructor. Once loaded, the bundle never changes, and getBundle may cache and share the
 * instance across threads.
 */
public class ProcessIntegrationMessages_it extends ListResourceBundle {

    private static final Object[][] contents = {
    /** Error messages - EJPTI0001 - */
    	{"ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Si sono verificate eccezioni di comunicazione durante la connessione alle risorse sottostanti."},
    	{"ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Creazione dell'entit\u00e0 sottostante EJB non riuscita."},
    	{"ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: Si sono verificati errori durante la risoluzione di un nome JNDI."},
    	{"ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Non \u00E8 stato possibile eliminare la pagina transitoria."},
    	{"ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Impossibile reindirizzare la selezione."},
    	{"ERROR_IO_EXCEPTION_0", "EJPTI0006E: Si \u00E8 verificata un'eccezione IOException."},
    	{"ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Si \u00E8 verificata un'eccezione ModelException."},
    	
    	/** Query Message - EJPTI0008 - */
    	{"REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Impossibile accedere all''EJB remoto {0}."},
    	{"LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Impossibile accedere all''EJB locale {0}."},
    	{"QUERY_FAILED_ERROR_2", "EJPTI0010E: Impossibile elaborare la query {0} sul servizio {1}."},
    	{"QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: L''API {0} non \u00E8 stata trovata nell''ubicazione {1}"},
    	{"PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: La configurazione del motore di processo denominata {0} non \u00E8 stata trovata."},
    	{"INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: Il riferimento pagina fornito {0} non viene risolto in un ID oggetto o in un nome univoco di portale."},
    	
    	/** Task page mapping */
    	{"TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: Non \u00E8 stato possibile creare l''associazione per la pagina di attivit\u00E0 {0}, nome applicazione {1}, spazio dei nomi {2}, nome modello di attivit\u00E0 {3}."},
    	{"TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: Non \u00E8 stato possibile creare l''associazione per la pagina di attivit\u00E0 {0} e l''id modello di attivit\u00E0 {1}."},
    	{"TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: Non \u00E8 stato possibile eliminare l''associazione pagina di attivit\u00E0 {0}."},
    	{"TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: Non \u00E8 stato possibile aggiornare l''associazione pagina di attivit\u00E0 {0}."},
    	{"TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: Non \u00E8 stato possibile richiamare dal database l''associazione pagina di attivit\u00E0 identificata dal nome applicazione {0}, spazio dei nomi {1} e nome modello di attivit\u00E0 {2}."},
    	{"TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: Non \u00E8 stato possibile richiamare l''associazione pagina di attivit\u00E0 identificata dall''id modello di attivit\u00E0 {0}."},

    	{"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: Non \u00E8 stato possibile richiamare dal database le associazioni pagina di attivit\u00E0 per l''applicazione {0}."},
    	{"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: Non \u00E8 stato possibile richiamare dal database le associazioni pagina di attivit\u00E0 per la pagina di attivit\u00E0 {0}."},
    	{"TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: Non \u00E8 stato possibile richiamare dal database l''associazione pagina di attivit\u00E0 identificata dall''id oggetto {0}."},
    	{"TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: Non \u00E8 stato possibile trovare nel database l''associazione pagina di attivit\u00E0 identificata dall''id oggetto {0}."},
    	{"INVALID_TASK_PAGE_MAPPING_CONFIG_1","EJPTI0024E: Errore durante la lettura della configurazione dell''associazione pagina di attivit\u00E0 {0} dal servizio di configurazione WP. Questa voce verr\u00E0 ignorata."},
    	{"REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: L''API {0} non \u00E8 stata trovata."},
    	
    	/** Support messages. */
    	{"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: \u00C8 stato restituito un errore quando \u00E8 stato richiamato ''{0}''."},
    	{"CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: Si \u00E8 verificato un errore quando \u00E8 stata eseguita la query ''{0}''."},
    	{"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: L''utente deve essere autorizzato ad avviare un''istanza di processo per il modello ''{0}''."},
    	{"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: Non \u00E8 stato possibile trovare il modello di processo ''{0}'' con data di inizio valida ''{1}''."},
    	{"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: Nessuna rappresentazione SVG \u00E8 disponibile per il modello di processo ''{0}''."},
    	{"CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: Si \u00E8 verificato un errore di comunicazione quando \u00E8 stata richiamata la funzione ''{0}''."},
    	
    	/** Support messages */
    	{"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: Il modello di attivit\u00E0 ''{0}'' non \u00E8 un modello di attivit\u00E0 ad hoc."},
    	{"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: Si \u00E8 verificato un errore quando \u00E8 stato richiamato ''{0}''."},
    	{"CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: Si \u00E8 verificato un errore quando \u00E8 stata eseguita la query ''{0}''."},
    	{"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: La classe ''{0}'' non contiene un contesto."},
    	{"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: Il contesto della classe ''{0}'' non corrisponde al tipo ''{1}'' previsto dalla classe ''{2}''."},
    	{"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: L''implementazione del comando prevede al massimo ''{0}'' elementi ma il numero effettivo \u00E8  ''{1}''."},
    	{"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: L'autorizzazione \u00E8 necessaria per l'azione richiesta."},
    	{"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: La propriet\u00E0 ''{0}'' nell''oggetto della classe ''{1}'' non \u00E8 impostata."},
    	{"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: L''oggetto su cui deve essere eseguito il comando ''{0}'' \u00E8 di tipo ''{1}'' ma \u00E8 previsto il tipo ''{2}''."},
    	{"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Non \u00E8 stato selezionato alcun elemento."}
};

/**
 * ListResourceBundle calls this when the first getString, getObject or getKeys call on this
 * instance loads its lookup map. It returns the shared static table rather than a new array.
 */
public Object[][] getContents() {
    // Example: getString("QUERY_FAILED_ERROR_2") yields the EJPTI0010E pattern. Formatting it with
    // two arguments puts the first in {0} after "la query" and the second in {1} after "sul
    // servizio".
    return contents;
}
}
