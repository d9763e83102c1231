/*
 * Supplies the Italian texts of the state handling error and warning messages as key/value pairs
 * for Java's resource bundle lookup. The locale suffix "_it" in the class name lets
 * ResourceBundle.getBundle pick this bundle when the requested locale is Italian. A caller looks
 * up a message by its key and gets back the text. A text with {n} placeholders is then filled in
 * through MessageFormat. The only state is the static resources array, which getContents hands to
 * the ListResourceBundle machinery.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * WebSphere Portal Server - State Handling Messages
 */
public class StateHandlingMessages_it extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to build its key lookup table, and later lookups by key use
     * that table. A key that is absent here and absent from any parent bundle makes getString or
     * getObject throw MissingResourceException.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy. The array is filled during class
        // initialization, so it is already complete before any instance can call this method, even
        // though the field is declared below it.
        return resources;
    }    
    
    private static final Object[][] resources = {
        // FWST_ACCESSORS

        { "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", 
          "EJPEI0003E: Rilevato un valore nodo non valido." },

        { "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0", 
          "EJPEI0002E: La raccolta contiene un oggetto non valido." },
              
        { "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", 
          "EJPEI0001E: Errore nel programma di caricamento raccolta {2}: Il nodo {0} nel modello {1} contiene un valore non valido." },
              
        { "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", 
          "EJPEI0000E: Errore nel programma di caricamento raccolta {3}: Manca l''attributo {0} del nodo {1} nel modello di documento {2}." },

        { "FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3", 
          "EJPEI0163E: Errore nel programma di caricamento raccolta {2}: Il nodo {0} nel modello {1} contiene un valore non valido." },

        // FWST_MAPPERS
        
        { "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
          "EJPEI0004E: Non \u00e8 stato possibile convertire la stringa {0} nel tipo {1}." },        

        // FWST_PORTLET
            
        { "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
          "EJPEI0005E: Non \u00e8 stato possibile eseguire la commutazione in stato finestra {1} richiesta nell''ambito della richiesta portlet {0}." }, 

        { "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
          "EJPEI0006E: Non \u00e8 stato possibile eseguire la commutazione dello stato finestra richiesta perch\u00e9 lo stato finestra di destinazione \u00e8 nullo." },
                  
        { "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
          "EJPEI0007E: Il parametro di rendering trasmesso {0} \u00e8 nullo." },
        
        { "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
          "EJPEI0008E: Si \u00e8 verificato un errore nel dispositivo di accesso di destinazione portlet {0}." },

        { "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
          "EJPEI0009E: Non \u00e8 stato possibile eseguire la commutazione alla modalit\u00e0 portlet {1} richiesta nell''ambito della richiesta portlet {0}." },
        
        { "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",
          "EJPEI0010E: Non \u00e8 stato possibile eseguire la commutazione della modalit\u00e0 portlet richiesta poich\u00e9 la modalit\u00e0 portlet designata \u00e8 nulla." },      
        
        { "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
          "EJPEI0011E: Almeno uno dei parametri di rendering trasmesso ha una chiave nulla." }, 
        
        { "FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
          "EJPEI0012E: Il nome del parametro di rendering {0} non \u00e8 valido." }, 

        // FWST_ACCESSORS_SELECTION
        
        { "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
          "EJPEI0013E: Il dispositivo di accesso {1} non \u00e8 riuscito ad associare l''identificativo di etichetta {0}." },

        // FWST_CONFIG
        
        { "FWST_CONFIG_INVALID_CLASS_3",
          "EJPEI0015E: Non \u00e8 stato possibile creare un''istanza del nome classe {1} specificato per la propriet\u00e0 {0} nel file delle propriet\u00e0 {2}." },
        
        { "FWST_CONFIG_INSTANTIATION_FAILED_0",
          "EJPEI0016E: La creazione istanza per l'oggetto richiesto non \u00e8 riuscita." },
        
        { "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
          "EJPEI0017E: Impossibile individuare la classe configurata." },
        
        { "FWST_CONFIG_INVALID_TYPE_2",
          "EJPEI0014E: L''oggetto configurato {0} non supporta il tipo richiesto {1}." },          
        
        // FWST_DOM_DELTA
        
        { "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
          "EJPEI0018E: Il nodo {0} non \u00e8 un elemento figlio dell''elemento padre {1} come richiesto. Il modello di documento che l''input delta tenta di completare \u00e8 {2}." },
        
        { "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
          "EJPEI0019E: Il flusso di token non contiene abbastanza token. Il modello di documento che l''input delta tenta di completare \u00e8 {0}." },          
        
        { "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
          "EJPEI0020E: L''indice del nodo decodificato {1} non corrisponde all''indice previsto {0}. Il modello di documento che l''input delta tenta di completare \u00e8 {2}." },          
        
        { "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
          "EJPEI0021E: Non \u00e8 stato possibile decodificare il flusso dell''istruzione token dalla stringa di dati {0}. Il modello di documento che l''input delta tenta di completare \u00e8 {1}." },          

        { "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
          "EJPEI0022E: L''istruzione {0} non \u00e8 stata riconosciuta. Il modello di documento che l''input delta tenta di completare \u00e8 {1}." },          
             
        { "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
          "EJPEI0023E: Non \u00e8 stato possibile risolvere il nodo con identificativo {1} nel flusso di input int in un nodo reale nel modello di documento {2} poich\u00e9 non sono disponibili le necessarie informazioni di associazione (associazioni disponibili: {0})." },          

        { "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
          "EJPEI0024E: Non \u00e8 stato possibile decodificare il flusso di token int dalla stringa di dati {0}. Il modello di documento che l''input delta tenta di completare \u00e8 {1}." },          

        { "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
          "EJPEI0025E: L''indice dell''elemento figlio {0} nell''elenco di elementi figlio {2} del nodo {1} non \u00e8 valido. Il modello di documento che l''input delta tenta di completare \u00e8 {3}." },          

        // FWST_DOM_MEDIATORS

        { "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
          "EJPEI0026E: La politica di unione {0} \u00e8 sconosciuta." },
        
        { "FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
          "EJPEI0027E: Si \u00e8 verificato un errore durante l'unione dello stato di base e delta." },

        // FWST_DOM_PARSERS

        { "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
          "EJPEI0028E: Il token di messaggio {0} \u00e8 sconosciuto" },

        { "FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
          "EJPEI0029E: Si \u00e8 verificato un errore durante l'analisi di un'espressione di percorso." },          

        // FWST_DOM_SELECTORS

        { "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
          "EJPEI0030E: Errore di sintassi: il token {0} nell''espressione del percorso {1} non \u00e8 supportato." },

        { "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
          "EJPEI0031E: L''espressione di percorso {0} contiene troppi token (rilevati {1} token)." },          

        { "FWST_DOM_SELECTORS_NO_TOKEN_1",
          "EJPEI0032E: L''espressione di percorso {0} non contiene token analizzabili." },          
        
        { "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
          "EJPEI0033E: Non \u00e8 stato possibile elaborare l''espressione di percorso {0} poich\u00e9 contiene delle sostituzioni non risolte." },          
        
        // FWST_INPUTMEDIATORS

        { "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
          "EJPEI0034E: Il codec richiesto con identificativo {0} non \u00e8 riconosciuto dal programma di associazione codec {1}." },

        { "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
          "EJPEI0035E: Il codec con identificativo {0} esiste gi\u00e0 nel programma di associazione codec {1}." },

        { "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
          "EJPEI0079E: Il codec con identificativo {0} \u00e8 gi\u00e0 stato registrato con il programma di creazione token {1}. Impossibile registrare il nuovo programma di creazione token {2} con lo stesso codec." },
        
        // FWST_KEYMANAGER

        { "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
          "EJPEI0036E: Il gestore chiavi non \u00e8 riuscito a creare la chiave richiesta." },

        // FWST_PARSERS

        { "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
          "EJPEI0037E: L''elemento analizzato {0} non dispone dell''attributo obbligatorio {1}." },

        { "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
          "EJPEI0038E: Il valore dell''attributo rilevato {1} dell''elemento {0} non \u00e8 valido." },

        { "FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
          "EJPEI0039E: Non \u00e8 stato possibile trovare le informazioni principal dell''utente nella richiesta {0}." },

        { "FWST_PARSERS_MISSING_SERVER_DATA_1",
          "EJPEI0040E: Non \u00e8 stato possibile trovare le informazioni sui dati del server nella richiesta {0}." },

        { "FWST_PARSERS_MISSING_LOCALE_1",
          "EJPEI0041E: Non \u00e8 stato possibile trovare le informazioni sulla locale nella richiesta {0}." },

        { "FWST_PARSERS_MISSING_CONTENT_TYPE_1",
          "EJPEI0042E: Non \u00e8 stato possibile trovare le informazioni sul tipo di contenuto nella richiesta {0}." },

        { "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
          "EJPEI0043E: Non \u00e8 stato possibile trovare le informazioni sulla codifica dei caratteri nella richiesta {0}." },

        // FWST_STORAGE

        { "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
          "EJPEI0044E: Non \u00e8 stato possibile trovare il documento dello stato nella sessione {1}. La memorizzazione era prevista nella chiave {0}." },

        // FWST_UTILS

        { "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
          "EJPEI0045E: L''oggetto {0} non \u00e8 stato recuperato dal pool di oggetti {1}." },

        { "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
          "EJPEI0046E: Si \u00e8 verificata un''eccezione nel pool di oggetti {0} durante la creazione di un''istanza dell''oggetto." },

        { "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
          "EJPEI0047E: Si \u00e8 verificata un''eccezione di accesso non consentito nel pool di oggetti {0} durante la creazione di un''istanza dell''oggetto." },

        // FWST_XML

        { "FWST_XML_S_A_X_I_O_0",
          "EJPEI0049E: Si \u00e8 verificata un'eccezione SAXIOException." },          
        
        { "FWST_XML_S_A_X_NO_TOKENS_0",
          "EJPEI0048E: Non sono stati ricevuti token da analizzare." },          

        // FWST_ACCESSORS_ACTION_ENGINE

        { "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",
          "EJPEI0050E: Non \u00e8 stato possibile convertire in ID oggetto l''identificativo portlet {0} rilevato dal dispositivo di accesso {1}." },

        { "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",
          "EJPEI0051E: Non \u00e8 stato possibile convertire in ID oggetto l''identificativo del modello di layout {0} rilevato dal dispositivo di accesso {1}." },
        
        { "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",
          "EJPEI0052E: Non \u00e8 stato possibile convertire in una direzione la stringa di direzione {0} rilevata dal dispositivo di accesso {1}." },          

        { "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2",
          "EJPEI0053E: Il dispositivo di accesso {1} non \u00e8 riuscito a creare un''istanza del comando motore {0}." },
        
        // FWST_PARSERS
        
        { "FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
          "EJPEI0054E: Il nome del programma di associazione interno {3} non \u00e8 riuscito a trovare il nome programma di associazione richiesto per l''elemento (nome completo = {2}, nome locale = {1}, URI spazio dei nomi = {0})." },          

        // FWST_ACCESSORS_SELECTION
        
        { "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
          "EJPEI0057E: Il dispositivo di accesso {1} non \u00e8 riuscito ad associare l''identificativo di etichetta {0}." },        
        
        // FWST_ACCESSORS_STATE
        
        { "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
          "EJPEI0056E: Non \u00e8 stato possibile rilevare l''attributo {0} nella richiesta {1}." },        

        { "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
          "EJPEI0055E: Il contenitore dello stato {0} acceduto nell''ambito della richiesta {1} non \u00e8 scrivibile." },

        { "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
          "EJPEI0059E: Non \u00e8 stato possibile convertire in ID oggetto l''identificativo di selezione {0} rilevato dal dispositivo di accesso {1}." },

        { "FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
          "EJPEI0060E: Non \u00e8 stato possibile convertire in PortletMode il nome modalit\u00e0 portlet {0} rilevato dal dispositivo di accesso {1}." },

        { "FWST_ACCESSORS_INVALID_PORTLET_ID_2",
          "EJPEI0061E: Non \u00e8 stato possibile convertire in ID oggetto l''identificativo portlet {0} rilevato dal dispositivo di accesso {1}." },

        { "FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
          "EJPEI0058E: Non \u00e8 stato possibile convertire in WindowState il nome dello stato finestra {0} rilevato dal dispositivo di accesso {1}." },          

        { "FWST_ACCESSORS_INVALID_THEME_ID_2",
          "EJPEI0077E: Non \u00e8 stato possibile convertire in ID oggetto l''identificativo del tema {0} rilevato dal dispositivo di accesso {1}." }, 
        
        { "FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
          "EJPEI0074E: Non \u00e8 stato possibile creare un''istanza del dispositivo di accesso {0}." },

        { "FWST_INPUT_MEDIATOR_1",
          "EJPEI0071E: Si \u00e8 verificato un errore all''interno del mediator di input {0}." },

        { "FWST_INPUT_MEDIATOR_S_A_X_1",
          "EJPEI0070E: Si \u00e8 verificata un''eccezione SAXException nel mediator di input {0}." },

        { "FWST_CANNOT_INTERPRET_CODEC_3",
          "EJPEI0073E: Il mediator di input {1} non \u00e8 riuscito ad interpretare il codec {0} per la richiesta {2}." },          

        { "FWST_CANNOT_RETRIEVE_URL_2",
          "EJPEI0072E: Il mediator di input {1} non \u00e8 riuscito a richiamare l''URL per la richiesta {0}." },          

        { "FWST_MISSING_PROPERTY_2",
          "EJPEI0067E: Manca la propriet\u00e0 con chiave {0} nella serie di propriet\u00e0 {1}." },          

        { "FWST_INVALID_PROPERTY_2",
          "EJPEI0068E: Il valore della propriet\u00e0 per la chiave {0} specificato nella serie di propriet\u00e0 {1} non \u00e8 valido." },          
        
        { "FWST_INVALID_CONSTANT_1",
          "EJPEI0069E: La costante {0} non \u00e8 valida." },          
        
        { "FWST_NO_CODEC_IN_URL_2",
          "EJPEI0066E: Il mediator di input {1} non \u00e8 riuscito a richiamare le informazioni codec necessarie per decodificare l''URL {0}." },          

        { "FWST_OUTPUT_MEDIATOR_S_A_X_1",
          "EJPEI0065E: Si \u00e8 verificata un''eccezione SAXException nel mediator di output {0}." },          

        { "FWST_PRE_PROCESSOR_1",
          "EJPEI0064E: Errore rilevato nel pre-processore {0}." },          

        { "FWST_STATE_MANAGER_0",
          "EJPEI0063E: Si \u00e8 verificato un errore nel gestore di stati." },          
        
        { "FWST_UNKNOWN_ACCESSOR_TYPE_1",
          "EJPEI0062E: Il tipo di dispositivo di accesso {0} non \u00e8 riconosciuto dal registro del dispositivo di accesso." },          

        { "FWST_PHASE_EXECUTION_ERROR_1",
          "EJPEI0080E: Errore rilevato durante il processo di rendering: {0}." },          

        { "FWST_SUSPEND_WITH_NEW_STATE_0",
          "EJPEI0091E: Non \u00e8 stato possibile trovare lo stato nella richiesta corrente. Viene utilizzato un nuovo stato." },          

        { "FWST_IGNORE_SUSPEND_ERROR_1",
          "EJPEI0083E: Non \u00e8 stato possibile memorizzare la sessione utente. L''errore seguente verr\u00e0 ignorato {0}." },          

        { "FWST_CANNOT_SET_REDIRECT_1",
          "EJPEI0081E: Non \u00e8 stato possibile avviare il reindirizzamento: {0}." },

        { "FWST_CANNOT_SUSPEND_USER_SESSION_4",
          "EJPEI0082E: Non \u00e8 stato possibile sospendere la sessione utente dell''utente {0} per la markup {1}. Il valore da sospendere \u00e8: {2}. Causa: {3}." },          

        { "FWST_ICON_NOT_FOUND_1",
          "EJPEI0086E: L''icona {0} non \u00e8 stata trovata." },          

        { "FWST_INVALID_RESOURCE_TYPE_1",
          "EJPEI0087E: Il tipo di risorsa {0} non \u00e8 valido." },          

        { "FWST_RESOURCE_NOT_FOUND_1",
          "EJPEI0088E: La risorsa {0} non \u00e8 stata trovata." },
        
        { "FWST_CANNOT_STORE_STATE_IN_SESSION_1",
          "EJPEI0090E: Non \u00e8 stato possibile memorizzare lo stato nella sessione. Causa: {0}." },          
        
        { "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",
          "EJPEI0094E: Non \u00e8 stato possibile creare la chiave utilizzata per sospendere la sessione utente. Impossibile sospendere la sessione utente." },          
        
        { "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",
          "EJPEI0093E: Non \u00e8 stato possibile creare la chiave utilizzata per richiamare la sessione utente. La sessione utente memorizzata nel database verr\u00e0 ignorata." },          
        
        { "FWST_MISSING_SELECTION_0",
          "EJPEI0092E: Non sono impostate selezioni." },          
        
        { "FWST_UNKNOWN_NAME_MAPPER_2",
          "EJPEI0153E: Il factory del programma di associazione dei nomi {0} non \u00e8 riuscito ad associare l''id oggetto {1} ad un programma di associazione. L''id \u00e8 sconosciuto." },          

        { "FWST_CANNOT_SUSPEND_USER_SESSION_1",
          "EJPEI0096E: Non \u00e8 stato possibile sospendere la sessione utente. Causa: {0}." },          
        
        { "FWST_CANNOT_RESUME_USER_SESSION_1",
          "EJPEI0095E: Non \u00e8 stato possibile riprendere la sessione utente. Causa: {0}." },          

        { "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
          "EJPEI0097E: Non \u00e8 stato possibile determinare il contesto utente del controllo accessi durante la fase {0}." },

        { "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
          "EJPEI0098E: Non \u00e8 stato possibile eseguire una o pi\u00f9 azioni di motore durante la fase {0}." },

        { "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
          "EJPEI0099E: Non \u00e8 stato possibile eseguire l''azione portlet richiesta durante la fase {0}." },

        { "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
          "EJPEI0100E: Non \u00e8 stato possibile eseguire l''azione di accesso richiesta durante la fase {0}." },

        { "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
          "EJPEI0101E: Non \u00e8 stato possibile eseguire l''azione di scollegamento richiesta durante la fase {0}." },

        { "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
          "EJPEI0102E: Non \u00e8 stato possibile eseguire uno o pi\u00f9 comandi portlet replicati durante la fase {0}." },

        { "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
          "EJPEI0103E: Non \u00e8 stato possibile eseguire la convalida della sessione durante la fase {0}." },

        { "FWST_CANNOT_LOAD_PAGES_1",
          "EJPEI0104E: Non \u00e8 stato possibile caricare le pagine Portal durante la fase {0}." },

        { "FWST_CANNOT_PERFORM_RENDERING_1",
          "EJPEI0105E: Si \u00e8 verificato un errore durante il rendering nella fase {0}." },

        { "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
          "EJPEI0106E: Non \u00e8 stato possibile impostare l''oggetto informazioni sulla cache remota durante la fase {0}." },
        
        { "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",
          "EJPEI0076E: Non \u00e8 stato possibile clonare il modello documento {0} (metodo di clonazione {1})." },
        
        { "FWST_CANNOT_CREATE_DOCUMENT_0",
          "EJPEI0075E: Il factory dei modelli di documento non \u00e8 riuscito a creare un nuovo documento di stato." },
        
        { "FWST_PHASE_EXECUTION_EXCEPTION_1",
          "EJPEI0078E: Si \u00e8 verificato un errore durante l''esecuzione della fase di elaborazione {0}." },
        
        { "FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
          "EJPEI0137E: Il tipo di destinazione codificato rilevato dal dispositivo di accesso di destinazione del portlet {0} operativo sul portlet {1} \u00e8 sconosciuto. Viene restituito il valore false." },

        { "FWST_CANNOT_GET_SOURCE_2", 
          "EJPEI0085E: L''origine per l''utente {0} non \u00e8 disponibile. Causa {1}." },
        
        { "FWST_CANNOT_GET_SINK_2", 
          "EJPEI0084E: Il sink per l''utente {0} non \u00e8 disponibile. Causa {1}." },
        
        { "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", 
          "EJPEI0089E: Non \u00e8 stato possibile creare il mediator di output del trasformatore per il file XSL {0}. Causa: {1}." },
        
        { "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", 
          "EJPEI0138E: Si \u00e8 verificata un''eccezione nel provider di informazioni dinamiche {0}." },
        
        { "FWST_CANNOT_CREATE_BOOKMARK_URL_1",
          "EJPEI0132E: Impossibile creare l''URL segnalibro che indica la selezione corrente. Causa: {0}." },
        
        { "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
          "EJPEI0133E: Impossibile creare l''URL che attiva il comando di eliminazione portlet per il portlet {0} nella pagina {1}. Causa: {2}." },
        
        { "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
          "EJPEI0134E: Impossibile creare l''URL che attiva il comando di spostamento portlet per il portlet {0} nella pagina {1}. Causa: {2}." },
        
        { "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
          "EJPEI0130E: Impossibile creare l''URL azione portlet per il portlet {0}. Causa: {1}." },
        
        { "FWST_CANNOT_MERGE_PARAMETERS_2",
          "EJPEI0131E: Impossibile unire i parametri della richiesta con i parametri di rendering del portlet {0}. Causa: {1}." },
        
        { "FWST_CANNOT_ITERATE_LIST_MODEL_1",
          "EJPEI0135E: Impossibile iterare sul modello di elenco fornito. Causa: {0}." },
        
        { "FWST_CANNOT_CONVERT_OBJECT_ID_2",
          "EJPEI0136E: Impossibile convertire l''identificatore {0} in un ID oggetto. Causa: {1}." },
        
        { "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
          "EJPEI0110E: Impossibile non deserializzare il risultato azione {1} dell''azione {0}. Causa: {2}" },
        
        { "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
          "EJPEI0111E: Impossibile serializzare il modello di documento dello stato {1} che rappresenta il risultato dell''azione {0}. Causa: {2}" },
        
        { "FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3",
          "EJPEI0154E: Non \u00e8 stato possibile inizializzare il gestore ID azione {0} in modo corretto per la richiesta fornita {1} e la mappa di partizione di stato fornita {2}." },
        
        { "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
          "EJPEI0107E: Impossibile ottenere un factory del dispositivo di accesso per la selezione." },
        
        { "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",
          "EJPEI0108E: Impossibile ottenere un factory del dispositivo di accesso per la selezione etichetta." },
        
        { "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
          "EJPEI0112E: Impossibile eseguire l''azione motore {1} con id = {0}. (Gestione azione = {2})" },
        
        { "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
          "EJPEI0113E: Impossibile eseguire l''azione motore {1} con id = {0} che distribuisce al contenitore del portlet. (Gestione azione = {2})" },
        
        { "FWST_INVALID_ACTION_ID_2",
          "EJPEI0114E: L''identificativo azione {0} rilevato dal gestore azioni {1} non \u00e8 valido." },
        
        { "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
          "EJPEI0115E: Impossibile richiamare il programma di controllo del gestore di stati del portlet dalla richiesta di azione {0}." },
        
        { "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
          "EJPEI0116E: Impossibile richiamare il gestore di stati del portlet dalla richiesta portlet {0}." },
        
        { "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
          "EJPEI0117E: Impossibile inizializzare il gestore di stati del portlet dalle seguenti preferenze: {0}." },
        
        { "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
          "EJPEI0118E: L''ID {0} del portale virtuale per la richiesta non pu\u00f2 essere assegnato due volte. L''ID {1} \u00e8 gi\u00e0 stato assegnato con la richiesta {2}." },
        
        { "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
          "EJPEI0119E: Il file xslt {0} specificato non \u00e8 stato trovato. La sessione utente non verr\u00e0 sospesa." },
        
        { "FWST_GZIP_CORRUPT_TRAILER_2",
          "EJPEI0120E: La lettura del valore CRC dal flusso di input GZIP ({0}) non corrisponde al valore CRC calcolato ({1})." },
        
        { "FWST_INSTANTIATION_1",
          "EJPEI0121E: Errore durante la creazione di istanza di un oggetto della classe {0}." },
        
        { "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
          "EJPEI0122E: Impossibile inizializzare il provider della informazioni dinamiche (eredit\u00e0) {0}. Causa: {1}." },
        
        { "FWST_CANNOT_CHANGE_PORTLET_MODE_3",
          "EJPEI0123E: Impossibile modificare la modalit\u00e0 portlet {0} in base al modificatore di modalit\u00e0 fornito {1}. Causa: {2}." },
        
        { "FWST_CANNOT_CHANGE_WINDOW_STATE_3",
          "EJPEI0124E: Impossibile modificare lo stato della finestra del portlet {0} in base allo stato richiesto {1}. Causa: {2}." },
        
        { "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
          "EJPEI0125E: Impossibile creare la finestra di layout portlet per il portlet {0}. Causa: {1}." },
        
        { "FWST_CANNOT_ACCESS_PORTLET_MODE_2",
          "EJPEI0126E: Impossibile accedere alla modalit\u00e0 portlet del portlet {0}. Modalit\u00e0 di visualizzazione di restituzione. Causa: {1}." },
        
        { "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
          "EJPEI0127E: Impossibile accedere alla precedente modalit\u00e0 del portlet {0}. Modalit\u00e0 di visualizzazione di restituzione. Causa: {1}." },
        
        { "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
          "EJPEI0128E: Impossibile inizializzare la gestione portlet per il portlet {0}. Causa: {1}." },
        
        { "FWST_CANNOT_ACCESS_WINDOW_STATE_2",
          "EJPEI0129E: Impossibile accedere allo stato della finestra del portlet {0}. Causa: {1}." },
        
        { "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
          "EJPEI0148E: Impossibile creare l''URL di reindirizzamento portlet per il portlet {0}. Causa: {1}." },
        
        { "FWST_CANNOT_DETERMINE_SELECTION_0",
          "EJPEI0109E: Impossibile determinare una selezione." },
        
        { "FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
          "EJPEI0142W: Impossibile rimuovere la modalit\u00e0 portlet dallo stack di modalit\u00e0 portlet. Causa {0}" },

        { "FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
          "EJPEI0141W: Impossibile rimuovere lo stato della finestra dallo stack di stato della finestra. Causa {0}" },

        { "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
          "EJPEI0144W: Impossibile impostare la cronologia della modalit\u00e0 della finestra. Causa {0}" },

        { "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
          "EJPEI0143W: Impossibile impostare la cronologia dello stato della finestra. Causa {0}" },
        
        { "FWST_USE_EMERGENCY_MEDIATOR_0",
          "EJPEI0140W: Impossibile utilizzare il mediator di input predefinito. Utilizzare il mediator di input di emergenza." },
        
        { "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
          "EJPEI0139E: Il factory mediator di output {0} non \u00e8 riuscito a creare un''istanza/a inizializzare il mediator di output richiesto." },
        
        { "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
          "EJPEI0147W: Impossibile creare il trasformatore per il mediator di ripresa. Causa {0}" },        
        
        { "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
          "EJPEI0145W: Il servizio di sospensione e ripresa dell'utente non \u00e8 disponibile. Impossibile memorizzare un utente." },

        { "FWST_STATE_0",
          "EJPEI0146E: Si \u00e8 verificata un'eccezione di stato generale." },
        
        { "FWST_IO_DECODING_ERROR_1",
          "EJPEI0150E: Si \u00e8 verificata un''eccezione I/O durante la decodifica. Informazioni che non sono state decodificate: {0}" },
        
        { "FWST_CANNOT_DECODE_STATE_FROM_STRING_1",
          "EJPEI0149E: Il mediator di input {0} non \u00e8 riuscito a decodificare le informazioni di stato di navigazione richiamate dall''URL." },
        
        { "FWST_CANNOT_DECODE_URL_2",
          "EJPEI0156E: Impossibile decodificare l''URL richiesto {0}. Causa: {1}" },
 
        { "FWST_UNKNOWN_CODEC_ID_1",
          "EJPEI0151E: Le informazioni dell''URL che rappresentano il codec sono sconosciute. Non possono quindi essere utilizzate per la decodifica URL. Codec sconosciuto: {0}" },
        
        { "FWST_CANNOT_INTERPRET_STATE_2",
          "EJPEI0152E: Il mediator di input {0} non \u00e8 riuscito ad interpretare le informazioni di stato di navigazione richiamate dall''URL. Informazioni di stato: {1}" },
        
        { "FWST_CANNOT_VALIDATE_ACTION_ID_2",
          "EJPEI0155E: Il gestore ID azione {0} non \u00e8 riuscito a convalidare l''identificativo azione {1}." },
        
        { "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1",
          "EJPEI0157E: Impossibile creare un''istanza del factory URL {0}." },
        
        { "FWST_UNKNOWN_UNIQUE_NAME_1",
          "EJPEI0158E: Il nome univoco {0} \u00e8 sconosciuto e non pu\u00f2 essere associato ad un ObjectID." },
        
        { "FWST_MISSING_UNIQUE_NAME_0",
          "EJPEI0159E: Il nome univoco fornito \u00e8 nullo." },
        
        { "FWST_CANNOT_PREPROCESS_STATE_0",
          "EJPEI0160E: Preelaborazione delle informazioni dello stato decodificato non riuscita." },
        
        { "FWST_OUTPUT_MEDIATOR_EXCEPTION_1",
          "EJPEI0161E: Si \u00e8 verificato un errore nel mediator di output {0}." },
        
        { "FWST_MISSING_SHARED_STATE_ID_0",
          "EJPEI0162E: L'id stato condiviso fornito \u00e8 nullo." },
        
        { "FWST_CANNOT_SET_PARAMETERS_0",
          "EJPEI0164E: I parametri forniti non possono essere impostati sullo stato fornito." },
        
        { "FWST_WRONG_CONTENT_NODE_TYPE_2",
          "EJPEI0165E: I parametri forniti non possono essere impostati. L''id  oggetto fornito non \u00e8 di tipo {0} ma \u00e8 {1}." },
         
        { "FWST_CANNOT_REMOVE_PARAMETERS_0",
          "EJPEI0166E: I parametri forniti non possono essere rimossi dallo stato fornito." },
              
        { "FWST_CANNOT_OBTAIN_PARAMETERS_1",
          "EJPEI0167E: Impossibile ottenere i parametri di errore per la finestra del portlet fornito con ObjectID {0}." },
                
        { "FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1",
          "EJPEI0168E: Impossibile eseguire l''azione {0} ricevuta a causa di un errore interno." },
                  
        { "FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2",
          "EJPEI0169E: Impossibile eseguire l''azione {0} ricevuta a causa di una violazione della sicurezza. L''ID azione assegnato {1} non \u00e8 valido." },
                      
        { "FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1",
          "EJPEI0170E: Impossibile eseguire l''azione {0} ricevuta a causa di una violazione della sicurezza. L''URL azione deve contenere un ID azione." },      
    };    
}
