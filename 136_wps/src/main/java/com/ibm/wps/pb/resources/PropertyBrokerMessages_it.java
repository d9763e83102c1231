/*
 * Supplies the Italian text for the property broker's messages as a Java resource bundle, pairing
 * each lookup key with a localized message that starts with a message code.
 * `ResourceBundle.getBundle` creates the class through its public no-argument constructor. The
 * first lookup by key calls `getContents`, and `ListResourceBundle` turns the returned key/value
 * pairs into its own map. Nothing else is shared or mutable here. The entire table is one static
 * array that is filled when the class is initialized, before any instance can ask for it.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Resolved by `getBundle` as the Italian variant because of the `_it` suffix on its class name.
 * Lookups go by exact key, so a caller's key must match an entry character for character,
 * including case; for example `MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1` has a lowercase s. The
 * trailing number on the keys matches the count of placeholders in their text in the entries
 * checked. `ACTION_TYPE_ATTR_VALUE_INVALID_2` uses {0} and {1},
 * `CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3` uses {0} to {2}, and `EXCEPTION_0` uses none. A new
 * entry should keep that pairing so callers pass the right number of arguments.
 */
public class PropertyBrokerMessages_it extends ListResourceBundle {

    /**
     * Must stay public and take no arguments, because `ResourceBundle.getBundle` instantiates
     * bundle classes reflectively through such a constructor. Adding parameters or narrowing
     * access would make the Italian lookup fail for this class.
     */
    public PropertyBrokerMessages_it() {
		// Only runs the `ListResourceBundle` constructor. The key map is not built here:
		// `ListResourceBundle` fills it lazily on the first key lookup, which is when
		// `getContents` is first called.
		super();
	}

	/**
     * Get the contents of this resource bundle as an array
     */
    public Object[][] getContents()  {
        // Returns the shared static table itself rather than building a new array, so every call
        // yields the same pairs. `ListResourceBundle` reads these rows as key then value and loads
        // them into a hash map. Their order therefore does not affect lookup, and the lexical
        // ordering mentioned below only helps people editing the table. In that loading, a null
        // key or value raises a `NullPointerException`, and a repeated key replaces the earlier
        // row's text. New rows must have a unique, non-null key and text. In text with
        // placeholders, an apostrophe is doubled, as in "un''eccezione" in `EXCEPTION_1`, while
        // `EXCEPTION_0` writes "un'eccezione". That matches `java.text.MessageFormat`, where a
        // single quote starts quoted text and two quotes produce one. A new row that formats
        // arguments should follow the same rule, or the placeholders after the apostrophe would
        // not be filled.
        return resources;
    }
    
    /**
     *  The messages of this resource bundle as an array.
     * 
     *  The keys are ordered lexically.
     */
    private static final Object[][] resources = {
        
{  "ACCESS_DENIED_EXCEPTION_0",
   "EJPKB0033E: Si è verificata un'eccezione di accesso negato."
},
{   "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
    "EJPKB0820E: L'elenco di plugin del dispatcher dell'azione è vuoto."
},
{"ACTION_TYPE_ATTR_VALUE_INVALID_2",
 "EJPKB0560E: Il tipo di attributo per l''elemento di azione {0} ha un valore non valido: {1}."
},
{"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
"EJPKB0120E: La classe portlet dell''applicazione deve essere specificata utilizzando il parametro init: {0}."
},
{"AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2",
"EJPKB0999E: Il broker delle proprietà ha evitato di richiamare la destinazione di comunicazione {0} per la finestra di portlet {1} per la prevenzione dei loop."
},
{
	"BOUNDTO_ATTR_VALUE_INVALID_2",
    "EJPKB0480E: Il parametro {0} specifica un valore non valido per l''attributo boundTo: {1}."
},
{"CANNOT_HANDLE_COMMUNICATION_TARGET_1",
"EJPKB1000E: Un dispatcher di broker delle proprietà non è in grado di gestire la destinazione di comunicazione {0}."
},
{
	 "CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2",
     "EJPKB1004E: Il payload {0} non serializzabile non può essere distribuito alla destinazione dell''evento {1}."
 },
{
	"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
            "EJPKB0470E: Impossibile associare il parametro: {0} all''elemento della parte: {1}. L''elemento parte non è stato trovato."
        },
{
	"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
            "EJPKB0460E: Impossibile associare il parametro: {0} all''elemento della parte. La messa in corrispondenza non è univoca."
        },
{
	"CANNOT_OBTAIN_USER_FROM_OBJECT_1",
            "EJPKB0942E: La classe oggetto non corrisponde alla serie di classi da cui è possibile ottenere l''oggetto utente: {0}."
        },
{
	"CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3",
            "EJPKB0993E: Il parametro {0} specifica un nome di classe {1} non valido per il bind {2}."
},
{
	"COMMAND_EXECUTION_EXCEPTION_0",
            "EJPKB0031E: Il broker delle proprietà ha rilevato un'eccezione durante l'esecuzione di un comando."
        },
{
	"COMMAND_NOT_READY_0",
            "EJPKB0032E: Il broker delle proprietà rilevato non è riuscito ad eseguire il comando poiché il comando non era pronto."
        },
        {
        	"COMMUNICATION_DISPATCHER_UNAVAILABLE_1",
            "EJPKB1090W: CommunicationDispatcherProvider {0} non ha restituito un  CommunicationDispatcher. L''elaborazione verrà ignorata per questo CommunicationDispatcherProvider. "
        },
{
	"CONVERSION_TO_LEGACY_ACTION_FAILED_1",
            "EJPKB0966E: Conversione al formato di azione precedente: {0} non riuscita."
        },
{
	"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
            "EJPKB0970E: Conversione al formato di parametro precedente: {0} non riuscita."
        },
{
	"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
            "EJPKB0962E: Conversione al formato di proprietà precedente: {0} non riuscita."
        },
{
	"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
            "EJPKB0974E: Conversione al formato del valore di proprietà precedente: {0} non riuscita."
        },
{
	"CONVERSION_TO_STANDARD_ACTION_FAILED_1",
            "EJPKB0964E: Conversione al formato di azione standard: {0} non riuscita."
        },
{
	"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
            "EJPKB0968E: Conversione al formato del parametro standard: {0} non riuscita."
        },
{
	"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
            "EJPKB0960E: Conversione al formato di proprietà standard: {0} non riuscita."
        },
{
	"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
            "EJPKB0972E: Conversione al formato del valore di proprietà standard: {0} non riuscita."
        },
{
	"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
            "EJPKB0885E: Impossibile ottenere un riferimento al broker di proprietà interno."
        },
{
	"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
            "EJPKB0810E: Non è stato possibile analizzare l'elenco di plugin del dispatcher dell'azione."
        },
        {
        	"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
            "EJPKB1020W: Il messaggio al portlet è stato eliminato perché potrebbe causare un loop: {0}."
        },
{
	"EMPTY_OR_NULL_METHOD_PARAMETER_0",
            "EJPKB0077E: Un parametro richiesto per il metodo è null o vuoto."
        },
{
	"ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0",
            "EJPKB0987E: Il broker delle proprietà ha riscontrato un problema durante l'accesso allo stato di attivazione dell'azione."
        },
{
	"ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0",
            "EJPKB0992E: Il broker delle proprietà ha riscontrato un problema durante l'accesso ai dati di pagina o portlet."
        },
{
	"ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0",
            "EJPKB0995E: Il broker delle proprietà ha riscontrato un problema durante il richiamo di un URL per il comando di richiamo destinazione."
        },
{
	"ERROR_DISPATCHING_ACTION_0",
            "EJPKB0985E: Il broker delle proprietà ha riscontrato un errore durante la distribuzione di un'azione."
        },
{
	"ERROR_DISPATCHING_COMMUNICATION_TARGET_2",
            "EJPKB1001E: Si è verificato un errore durante la distribuzione alla destinazione di comunicazione {0} per la finestra {1}."
        },
{
	"ERROR_DISPATCHING_PROPERTY_0",
            "EJPKB0986E: Il broker delle proprietà ha riscontrato un errore durante la distribuzione di una proprietà."
        },
{
	"ERROR_DISPATCHING_SOURCE_EVENT_3",
            "EJPKB1002E: Il broker delle proprietà ha riscontrato un errore durante la distribuzione dell''evento di origine {0} dalla finestra di portlet {1} con valore {2}."
        },
{
	"ERROR_DISPATCHING_TARGET_EVENT_3",
            "EJPKB1003E: Il broker delle proprietà ha riscontrato un errore durante la distribuzione dell''evento di destinazione {0} alla finestra di portlet {1} con valore {2}."
        },
{
	"ERROR_DISPATCHING_WIRE_0",
            "EJPKB0984E: Il broker delle proprietà ha riscontrato un errore durante la distribuzione di un collegamento."
        },
{
	"ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0",
            "EJPKB0996E: Il broker delle proprietà ha riscontrato un problema durante l'esecuzione del comando di richiamo destinazione."
        },
        {
        	"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
            "EJPKB0830E: Non è stato possibile creare l''istanza del plugin del dispatcher dell''azione: {0}."
        },
{
	"ERROR_REGISTERING_EVENTS_1",
            "EJPKB0998E: Si è verificato un problema durante la registrazione dell''evento per il portlet {0}."
        },
{
	"ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1",
            "EJPKB0997E: La parte locale dell''evento {0} che tenta la registrazione per il portlet non deve terminare con un punto. "
        },
{
	"ERROR_RENDERING_C2A_TARGET_0",
            "EJPKB0994E: Il broker delle proprietà ha riscontrato un problema durante il rendering delle destinazioni click-to-action."
        },
{
	"ERROR_SETUP_CROSSPAGE_DELIVERY_0",
            "EJPKB0983E: Il broker delle proprietà ha riscontrato un errore durante l'impostazione della consegna dell'azione tra pagine."
        },
{
	"ERROR_SETUP_PAGECONTEXT_DELIVERY_0",
            "EJPKB0982E: Il broker delle proprietà ha riscontrato un errore durante l'impostazione della consegna del contesto della pagina."
        },
{
	"EVENT_PHASE_ONLY_0",
            "EJPKB0100E: Questa operazione è consentita solo nella fase dell'evento."
        },
{
	"EXACTLY_ONE_PARAMETER_EXPECTED_1",
            "EJPKB0540E: Esattamente un parametro era previsto per l''operazione: {0}."
},
        {
        	"EXCEPTION_0",
            "EJPKB0010E: Si è verificata un'eccezione."
        },
        {
        	"EXCEPTION_1",
            "EJPKB0020E: Si è verificata un''eccezione: {0}."
        },
{
	"EXCEPTION_ACCESSING_DATASTORE_0",
            "EJPKB0022E: Il broker delle proprietà ha rilevato un'eccezione durante l'accesso all'archivio dati."
        },
{
	"EXCEPTION_CHECKING_PERMISSIONS_0",
            "EJPKB0024E: Il broker delle proprietà ha rilevato un'eccezione durante la verifica delle autorizzazioni."
        },
{
	"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
            "EJPKB0036E: Si è verificata un'eccezione durante l'analisi del flusso di input WSDL."
        },
{
	"EXCEPTION_INVOKING_CONTAINER_0",
            "EJPKB0981E: Il broker delle proprietà ha rilevato un'eccezione durante il richiamo del contenitore."
        },
{
	"EXCEPTION_PARSING_PARAMETER_VALUE_2",
            "EJPKB0040E: Si è verificata un''eccezione durante l''analisi del valore di parametro: {0}: {1}."
        },
{
	"EXCEPTION_PARSING_WSDL_1",
            "EJPKB0035E: Si è verificata un''eccezione durante l''analisi o la rilevazione del file WSDL: {0}."
        },
{
	"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
            "EJPKB0155E: Si è verificata un''eccezione durante l''elaborazione di azioni o proprietà per il portlet: {0}."
        },
{
	"EXCEPTION_REGISTERING_ACTIONS_0",
            "EJPKB0153E: Si è verificata un'eccezione durante la registrazione di azioni."
        },
{
	"EXCEPTION_REGISTERING_FROM_WSDL_0",
            "EJPKB0037E: Si è verificata un'eccezione durante la registrazione delle proprietà e delle azioni analizzate dal flusso di input WSDL."
        },
{
	"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
            "EJPKB0150E: Si è verificata un''eccezione durante l''annullamento della registrazione di azioni o proprietà per il portlet: {0}."
        },
{
	"EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
            "EJPKB0038E: Si è verificata un''eccezione durante l''annullamento della registrazione delle proprietà e delle azioni per l''id portlet: {0}."
        },
{
	"EXCEPTION_UTILIZING_MODEL_0",
            "EJPKB0978E: Il broker delle proprietà ha rilevato un'eccezione durante l'accesso all'API dei modelli."
        },
{
	"EXCEPTION_UTILIZING_PORTLETMODEL_0",
            "EJPKB0980E: Il broker delle proprietà ha rilevato un'eccezione durante l'accesso al modello di portlet."
        },
{
	"EXCEPTION_UTILIZING_WIREMODEL_0",
            "EJPKB0979E: Il broker delle proprietà ha rilevato un'eccezione durante l'accesso al modello di collegamento."
        },
{
	"FAILED_TO_ACTIVATE_ACTIONS_0",
            "EJPKB0642E: Attivazione delle azioni non riuscita."
        },
{
	"FAILED_TO_CREATE_ACTION_0",
            "EJPKB0872E: Creazione dell'azione non riuscita."
        },
{
	"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
            "EJPKB0870E: Creazione dell''azione per l''id portlet {0} non riuscita."
        },
{
	"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
            "EJPKB0880E: Creazione del parametro non riuscita."
        },
{
	"FAILED_TO_CREATE_PROPERTY_0",
            "EJPKB0862E: Creazione della proprietà non riuscita."
        },
{
	"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
            "EJPKB0860E: Creazione della proprietà per l''id portlet {0} non riuscita."
        },
{
	"FAILED_TO_CREATE_WIRE_0",
            "EJPKB0650E: Creazione del collegamento non riuscita."
        },
{
	"FAILED_TO_DEACTIVATE_ACTIONS_0",
            "EJPKB0644E: Disattivazione delle azioni non riuscita."
        },
{
	"FAILED_TO_DELETE_ACTIONS_0",
            "EJPKB0640E: Eliminazione delle azioni non riuscita."
        },
{
	"FAILED_TO_DELETE_PROPERTIES_0",
            "EJPKB0615E: Eliminazione delle proprietà non riuscita."
        },
{
	"FAILED_TO_DELETE_WIRE_0",
            "EJPKB0660E: Eliminazione del collegamento non riuscita."
        },
        {
        	"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
            "EJPKB0140E: Non è stato possibile inizializzare il portlet dell''applicazione: {0}."
        },
        {
        	"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
            "EJPKB0130E: Non è stato possibile creare l''istanza della classe portlet dell''applicazione: {0}."
        },
{
	"FAILED_TO_LOAD_ACTIONS_0",
            "EJPKB0630E: Caricamento delle azioni non riuscito."
        },
{
	"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
            "EJPKB0685E: Caricamento dei collegamenti applicabili a tutti gli utenti autenticati non riuscito."
        },
{
	"FAILED_TO_LOAD_ALL_USER_WIRES_0",
            "EJPKB0680E: Caricamento dei collegamenti applicabili a tutti gli utenti (collegamenti globali) non riuscito."
        },
{
	"FAILED_TO_LOAD_PROPERTIES_0",
            "EJPKB0610E: Caricamento delle proprietà non riuscito."
        },
{
	"FAILED_TO_LOAD_USER_WIRES_1",
            "EJPKB0675E: Caricamento dei collegamenti non riuscito per l''utente: {0}."
        },
{
	"FAILED_TO_LOAD_WIRES_0",
            "EJPKB0670E: Caricamento dei collegamenti non riuscito."
        },
{
	"FAILED_TO_STORE_ACTIONS_0",
            "EJPKB0620E: Memorizzazione delle azioni non riuscita."
        },
{
	"FAILED_TO_STORE_PROPERTIES_0",
            "EJPKB0600E: Memorizzazione delle proprietà non riuscita."
        },
{
	"ILLEGAL_STATE_0",
            "EJPKB0090E: Il runtime ha rilevato uno stato non corretto."
        },
{
	"INITIALIZATION_EXCEPTION_0",
            "EJPKB0034E: Si è verificata un'eccezione durante l'inizializzazione."
        },
{
	"INVALID_ACTION_TYPE_1",
            "EJPKB0714E: Il tipo di azione non è valido: {0}."
        },
{
	"INVALID_ATTRIBUTE_VALUE_2",
            "EJPKB0975E: Il valore {1} non è valido per l''attributo: {0}."
        },
{
	"INVALID_BINDING_OPTION_FOR_PARAMETER_2",
             "EJPKB1060W: L''opzione di bind {1} non è valida per il parametro: {0}."
         },
{
	 "INVALID_BINDING_STYLE_USING_DEFAULT_1",
             "EJPKB1030W: Lo stile di bind specificato non è valido: {0}. Utilizzare lo stile di bind predefinito."
},
{
	"INVALID_DIRECTION_TYPE_1",
            "EJPKB0712E: La direzione non è valida: {0}."
        },
{
	"INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
            "EJPKB0900E: Il tipo di filtro del contesto di pagina non è valido: {0}."
        },
{
	"INVALID_PARAMETER_BINDING_TYPE_1",
            "EJPKB0710E: Il tipo di bind parametro non è valido: {0}."
        },
{
	"INVALID_PORTLET_MODE_1",
            "EJPKB0080E: La modalità portlet non è valida per questa operazione: {0}."
        },
{
	"INVALID_PROPERTY_CHANGE_TYPE_1",
            "EJPKB0716E: Il tipo di modifica della proprietà non è valido: {0}."
        },
{
	"INVALID_PROPERTY_OR_ACTION_1",
            "EJPKB0750E: Una proprietà, un parametro o un''azione non sono validi: {0}."
        },
{
	"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
            "EJPKB0950E: Il tipo di modifica della proprietà non è valido: {0}."
        },
{
	"INVALID_WIRE_TYPE_1",
            "EJPKB0700E: Il tipo di collegamento non è valido: {0}."
        },
{
	"LOCALE_LIST_IS_EMPTY_0",
            "EJPKB0805E: L'elenco delle locale è vuoto."
        },
{
	"MISSING_ACCESS_RIGHTS_1",
            "EJPKB0060E: Mancano i diritti di accesso: {0}."
        },
{
	"MISSING_BINDING_EXTENSION_1",
            "EJPKB0400E: Non è stata fornita un''estensione di bind per l''operazione: {0}."
        },
{
	"MISSING_BINDING_FOR_INPUT_2",
            "EJPKB0430E: All''input {0} per l''operazione {1} manca l''elemento di bind."
        },
{
	"MISSING_BINDING_FOR_OUTPUT_2",
            "EJPKB0490E: All''output {0} per l''operazione {1} manca l''elemento di bind."
        },
{
	"MISSING_EXTENSION_FOR_INPUT_BINDING_1",
            "EJPKB0440E: Manca l''estensione per il bind di input: {0}."
        },
{
	"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
            "EJPKB0500E: Manca l''estensione per il bind di output: {0}."
        },
{
	"MISSING_INPUT_PARAMETER_1",
            "EJPKB0070E: Manca il parametro di input: {0}."
        },
{
	"MISSING_PROPERTY_VALUE_0",
            "EJPKB0075E: Manca il valore della proprietà."
        },
{
	"MISSING_RESOURCE_EXCEPTION_1",
            "EJPKB0050E: Si è verificata un''eccezione durante il caricamento del bundle di risorse: {0}."
        },
{
	"MORE_THAN_ONE_BINDING_EXTENSION_1",
            "EJPKB0410E: È stata fornita più di una estensione di bind per l''operazione: {0}."
        },
{
	"MORE_THAN_ONE_EXTENSION_1",
            "EJPKB0550E: Trovata più di un''estensione per l''operazione: {0}."
        },
{
	"MORE_THAN_ONE_PART_MATCHING_PARAM_1",
            "EJPKB0520E: Più di un elemento della parte corrisponde al parametro: {0}."
		},
{
	"MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1",
            "EJPKB0990E: Più parametri di input definiti per l''operazione {0}."
		},
        {
        	"MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3",
            "EJPKB1080W: Più azioni del broker delle proprietà sono state impostate dal portlet di origine con ID PortletDefinition {0}. Il parametro actionNameParameter {1} con valore {2} non sarà preso in considerazione per l''elaborazione del broker delle proprietà."
        },
        {
               "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
                   "EJPKB1050W: Impossibile impostare i tipi diversi da stringa come valore del parametro: {0}."
               },
{
	"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
            "EJPKB0840E: Nessun plugin del dispatcher di azioni è utilizzabile."
        },
{
	"NO_COMMUNICATION_SOURCE_FOUND_ERROR_2",
            "EJPKB0991E: Il broker delle proprietà ha riscontrato un problema durante l''individuazione di un''origine di comunicazione con nome {0} per la definizione di portlet {1}."
		},
{
	"NO_COMMUNICATION_TARGET_FOUND_ERROR_2",
            "EJPKB0988E: Il broker delle proprietà ha riscontrato un problema durante l''individuazione di una destinazione di comunicazione con nome {0} per la definizione di portlet {1}."
        },
{
	"NO_EXTENSION_INFO_FOUND_1",
            "EJPKB0976E: Nessuna informazione dell''estensione del broker delle proprietà trovata in WSDL {0}. Verificare il WSDL."
        },
{
	"NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3",
            "EJPKB0989E: Il broker delle proprietà non è stato in grado di trovare il parametro {0} per l''azione {1} registrata per la definizione di portlet {2}."
        },
{
	"NO_PARTS_FOUND_1",
            "EJPKB0977E: Nessuna parte di messaggio trovata per l''operazione {0}. Il file WSDL non è valido."
        },
{
	"OBJECT_IS_NOT_AN_OBJECT_ID_1",
            "EJPKB0944E: La classe oggetto non corrisponde alla classe ID oggetto: {0}."
        },
{
	"OPERATION_TYPE_NOT_ONEWAY_1",
            "EJPKB0530E: L''operazione {0} non è un''operazione unidirezionale."
        },
{
	"ORPHAN_WIRE_DATA_DETECTED_1",
            "EJPKB1070W: Il collegamento con ID oggetto {0} fa riferimento a una proprietà di origine o a un''azione di destinazione esistente."
        },
{
	"PAGE_CONTEXT_ALREADY_SET_0",
            "EJPKB0905E: Il contesto della pagina esiste già."
        },
{
	"PARAMETER_ALREADY_SET_0",
            "EJPKB0078E: Il parametro è già impostato."
        },
{
	"PORTLET_NOT_ENABLED_0",
            "EJPKB2001I: Il portlet non è abilitato ad utilizzare il broker delle proprietà."
        },
{
	"PROPERTY_BROKER_ALREADY_EXISTS_0",
            "EJPKB0800E: Esiste già un'istanza del broker delle proprietà."
        },
{
	"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
            "EJPKB0930E: Il tipo di evento di modifica della proprietà non è valido: {0}."
        },
        {
        	"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
            "EJPKB0210E: Errore di protocollo: Portlet {0}: Il riferimento ai dati dell''azione è null."
        },
        {
        	"PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
            "EJPKB0190E: Errore di protocollo: L''azione dei portlet non è stata trovata: {0}."
        },
        {
        	"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
            "EJPKB0170E: Errore di protocollo: Il portlet non implementa l''interfaccia ActionListener: {0}."
        },
{
	"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
            "EJPKB0175E: Errore di protocollo: Il portlet non implementa l''interfaccia MessageListener: {0}."
        },
        {
        	"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
            "EJPKB0160E: Errore di protocollo: Il portlet non implementa l''interfaccia PropertyListener: {0}."
        },
        {
        	"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
            "EJPKB0220E: Errore di protocollo: Portlet {0}: La proprietà di destinazione non è stata trovata."
        },
        {
        	"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
            "EJPKB0180E: Errore di protocollo: Portlet {0}: Il tipo di operazione non è riconosciuto: {1}."
        },
{
	"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
            "EJPKB0200E: Errore di protocollo: Portlet {0}: Il tipo di messaggio non è riconosciuto: {1}."
        },
{
	"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
            "EJPKB0940E: La classe oggetto non corrisponde alla richiesta del portlet precedente o standard: {0}."
        },
        {
        	"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
            "EJPKB0055E: Si è verificata un''eccezione durante la rilevazione della risorsa nel tema: {0}."
        },
        {
        	"SERVICE_NOT_FOUND_1",
            "EJPKB0110E: Il servizio non è stato trovato: {0}."
        },
{
	"SESSION_DOES_NOT_EXIST_0",
            "EJPKB1010W: La sessione non esiste."
        },
{
	"UNKNOWN_BINDING_EXTENSION_2",
            "EJPKB0420E: Elemento dell''estensione di bind sconosciuto: {0} per l''operazione: {1}."
        },
{
	"UNKNOWN_EXCEPTION_1",
            "EJPKB0030E: Si è verificata un''eccezione sconosciuta: {0}."
        },
{
	"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
            "EJPKB0450E: Classe di estensione sconosciuta: {0} per il bind di input: {1}."
        },
{
	"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
            "EJPKB0510E: Classe di estensione sconosciuta: {0} per il bind di output: {1}."
        },
{
	"UNSUPPORTED_ACTION_CLASS_1",
            "EJPKB0250E: La classe dell''azione non è supportata: {0}."
        },
{
	"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
            "EJPKB0920E: Né la pagina di origine del collegamento né quella di destinazione corrisponde alla pagina di base."
        },
{
	"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
            "EJPKB0910E: Sulla pagina di base non esiste il portlet di origine del collegamento né quello di destinazione."
        },
{
	"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
            "EJPKB0689E: Gli attributi del collegamento non sono impostati correttamente per il tipo di collegamento."
        }
    };
}
