/*
 * Supplies the Italian text for the property broker's error, warning and informational messages,
 * each stored under a symbolic key that other code looks up. The class extends
 * java.util.ListResourceBundle, so its only job is to hand the inherited lookup machinery a static
 * table of key and text pairs through getContents. The bundle's getString and getObject then
 * search that table. ResourceBundle.getBundle picks this class by its "_it" suffix when the
 * requested locale is Italian, and falls back to parent bundles for any key not found here. Each
 * text starts with a message identifier and may contain numbered placeholders that the caller
 * fills in.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance state, so every instance serves the same static table.
 * ResourceBundle.getBundle creates the class by reflection, which needs an accessible no-argument
 * constructor; here that is the implicit public default constructor, so adding a constructor that
 * takes arguments without also keeping a no-argument one would stop the bundle from loading.
 */
public class PropertyBrokerMessages_it extends ListResourceBundle
{
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
    public Object[][] getContents ()
    {
        // ListResourceBundle calls this on the first lookup and copies the pairs into its own map,
        // so later lookups do not come back here. Returning the one static array means no table is
        // built per call. A null key or null value in the array would make that first load throw
        // NullPointerException. If a key appeared twice, the later pair would replace the earlier
        // one in the map.
        return resources;
    }

    static private final Object[][] resources = { 
        { "EXCEPTION_0",
        "EJPKB0010E: Si \u00e8 verificata una eccezione." },

        { "EXCEPTION_1",
        "EJPKB0020E: Si \u00e8 verificata un'eccezione: {0}." },

        { "UNKNOWN_EXCEPTION_1",
        "EJPKB0030E: Si \u00e8 verificata un'eccezione sconosciuta: {0}." },

        { "COMMAND_EXECUTION_EXCEPTION_0",
        "EJPKB0031E: Il broker delle propriet\u00e0 ha rilevato un'eccezione durante l'esecuzione di un comando." },

        { "COMMAND_NOT_READY_0",
        "EJPKB0032E: Il broker delle propriet\u00e0 rilevato non \u00e8 in grado di eseguire il comando in quanto il comando non \u00e8 pronto." },

        { "EXCEPTION_ACCESSING_DATASTORE_0",
        "EJPKB0022E: Il broker delle propriet\u00e0 ha rilevato un'eccezione durante l'accesso al datastore." },

        { "EXCEPTION_CHECKING_PERMISSIONS_0",
        "EJPKB0024E: Il broker delle propriet\u00e0 ha rilevato un'eccezione durante la verifica delle autorizzazioni." },

        { "INITIALIZATION_EXCEPTION_0",
        "EJPKB0034E: Si \u00e8 verificata un'eccezione durante l'inizializzazione." },

        { "EXCEPTION_PARSING_WSDL_1",
        "EJPKB0035E: Si \u00e8 verificata un'eccezione durante l'analisi o il posizionamento del file WSDL: {0}." },

        { "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
        "EJPKB0036E: Si \u00e8 verificata un'eccezione durante l'analisi del flusso di input WSDL." },

        { "EXCEPTION_REGISTERING_FROM_WSDL_0",
        "EJPKB0037E: Si \u00e8 verificata un'eccezione durante la registrazione delle propriet\u00e0 e le azioni analizzate dal flusso di input WSDL." },

        { "EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
        "EJPKB0038E: Si \u00e8 verificata un'eccezione durante l'annullamento della registrazione delle propriet\u00e0 e delle azioni per l'id portlet: {0}." },

        { "EXCEPTION_PARSING_PARAMETER_VALUE_2",
        "EJPKB0040E: Si \u00e8 verificata un'eccezione nell'analisi del valore del parametro: {0}: {1}." },

        { "ACCESS_DENIED_EXCEPTION_0",
        "EJPKB0033E: Si \u00e8 verificata un'eccezione di accesso negato." },

        { "MISSING_RESOURCE_EXCEPTION_1",
        "EJPKB0050E: Si \u00e8 verificata un'eccezione nel caricamento del pacchetto risorse: {0}." },

        { "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
        "EJPKB0055E: Si \u00e8 verificata un'eccezione nel posizionamento della risorsa nel tema: {0}." },

        { "MISSING_ACCESS_RIGHTS_1",
        "EJPKB0060E: Diritti di accesso mancanti: {0}." },

        { "MISSING_INPUT_PARAMETER_1",
        "EJPKB0070E: Parametro di input mancante: {0}." },

        { "EMPTY_OR_NULL_METHOD_PARAMETER_0",
        "EJPKB0077E: Un parametro richiesto nel metodo risulta nullo o mancante." },

        { "PARAMETER_ALREADY_SET_0",
        "EJPKB0078E: Il parametro \u00e8 gi\u00e0 impostato." },

        { "MISSING_PROPERTY_VALUE_0",
        "EJPKB0075E: Il valore della propriet\u00e0 \u00e8 mancante." },

        { "INVALID_PORTLET_MODE_1",
        "EJPKB0080E: La modalit\u00e0 portlet non \u00e8 valida per questa operazione: {0}." },

        { "ILLEGAL_STATE_0",
        "EJPKB0090E: Il runtime ha rilevato uno stato non corretto." },

        { "EVENT_PHASE_ONLY_0",
        "EJPKB0100E: Questa operazione \u00e8 consentita solo nella fase dell'evento." },

        { "SERVICE_NOT_FOUND_1",
        "EJPKB0110E: Il servizio non \u00e8 stato trovato: {0}." },

        { "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
        "EJPKB0120E: Specificare la classe portlet dell'applicazione utilizzando il parametro init: {0}." },

        { "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
        "EJPKB0130E: Impossibile creare l'istanza della classe portlet dell'applicazione: {0}." },

        { "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
        "EJPKB0140E: Impossibile inizializzare il portlet dell'applicazione: {0}." },

        { "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
        "EJPKB0150E: E stata rilevata un'eccezione eliminando la registrazione di operazioni o propriet\u00e0 per il portlet: {0}." },

        { "EXCEPTION_REGISTERING_ACTIONS_0",
        "EJPKB0153E: E' stata rilevata un'eccezione registrando le operazioni." },

        { "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
        "EJPKB0155E: E stata rilevata un'eccezione elaborando le operazioni o le propriet\u00e0 per il portlet: {0}." },

        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
        "EJPKB0160E: Errore protocollo: Il portlet non implementa l'interfaccia PropertyListener: {0}." },

        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
        "EJPKB0170E: Errore protocollo: Il portlet non implementa l'interfaccia ActionListener: {0}." },

        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
        "EJPKB0175E: Errore protocollo: Il portlet non implementa l'interfaccia MessageListener: {0}." },

        { "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
        "EJPKB0180E: Errore protocollo: Portlet {0}: Il tipo di operazione non \u00e8 riconosciuto: {1}." },

        { "PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
        "EJPKB0190E: Errore protocollo: Non \u00e8 stata rilevata l''operazione del portlet: {0}." },

        { "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
        "EJPKB0200E: Errore protocollo: Portlet {0}: Il tipo di messaggio non \u00e8 riconosciuto: {1}." },

        { "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
        "EJPKB0210E: Errore protocollo: Portlet {0}: Il riferimento ai dati dell'operazione \u00e8 nullo." },

        { "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
        "EJPKB0220E: Errore protocollo: Portlet {0}: Non \u00e8 stata rilevata la propriet\u00e0 di destinazione." },

        { "UNSUPPORTED_ACTION_CLASS_1",
        "EJPKB0250E: La classe dell'operazione non \u00e8 supportata: {0}." },

        { "FAILED_TO_LOAD_PROPERTIES_0",
        "EJPKB0610E: Caricamento delle propriet\u00e0 non riuscito." },

        { "FAILED_TO_STORE_PROPERTIES_0",
        "EJPKB0600E: Memorizzazione delle propriet\u00e0 non riuscita." },

        { "FAILED_TO_DELETE_PROPERTIES_0",
        "EJPKB0615E: Eliminazione delle propriet\u00e0 non riuscita." },

        { "FAILED_TO_STORE_ACTIONS_0",
        "EJPKB0620E: Memorizzazione delle operazioni non riuscita." },

        { "FAILED_TO_LOAD_ACTIONS_0",
        "EJPKB0630E: Caricamento delle operazioni non riuscito." },

        { "FAILED_TO_DELETE_ACTIONS_0",
        "EJPKB0640E: Eliminazione delle operazioni non riuscita." },

        { "FAILED_TO_ACTIVATE_ACTIONS_0",
        "EJPKB0642E: Attivazione delle operazioni non riuscita." },

        { "FAILED_TO_DEACTIVATE_ACTIONS_0",
        "EJPKB0644E: Disattivazione delle operazioni non riuscita." },

        { "FAILED_TO_CREATE_WIRE_0",
        "EJPKB0650E: Creazione del cavo non riuscita." },

        { "FAILED_TO_DELETE_WIRE_0",
        "EJPKB0660E: Eliminazione del cavo non riuscita." },

        { "FAILED_TO_LOAD_WIRES_0",
        "EJPKB0670E: Caricamento del cavo(i) non riuscito." },

        { "FAILED_TO_LOAD_USER_WIRES_1",
        "EJPKB0675E: Caricamento del cavo(i) non riuscito per l'utente: {0}." },

        { "FAILED_TO_LOAD_ALL_USER_WIRES_0",
        "EJPKB0680E: Caricamento del cavo(i) non riuscito applicabile a tutti gli utenti (cavi globali)." },

        { "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
        "EJPKB0685E: Caricamento del cavo(i) non riuscito applicabile a tutti gli utenti autenticati." },

        { "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
        "EJPKB0689E: Gli attributi del cavo non sono impostati correttamente per il tipo di cavo." },

        { "INVALID_WIRE_TYPE_1",
        "EJPKB0700E: Il tipo di cavo non \u00e8 valido: {0}." },

        { "INVALID_PARAMETER_BINDING_TYPE_1",
        "EJPKB0710E: Il tipo di collegamento parametro non \u00e8 valido: {0}." },

        { "INVALID_DIRECTION_TYPE_1",
        "EJPKB0712E: La direzione non \u00e8 valida: {0}." },

        { "INVALID_ACTION_TYPE_1",
        "EJPKB0714E: Il tipo di azione non \u00e8 valido: {0}." },

        { "INVALID_PROPERTY_CHANGE_TYPE_1",
        "EJPKB0716E: Il tipo di modifica della propriet\u00e0 non \u00e8 valido: {0}." },

        { "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
        "EJPKB0950E: Il tipo di modifica della propriet\u00e0 non \u00e8 valido: {0}." },

        { "INVALID_PROPERTY_OR_ACTION_1",
        "EJPKB0750E: Una propriet\u00e0, un parametro o un'operazione non \u00e8 valido: {0}." },

        { "PROPERTY_BROKER_ALREADY_EXISTS_0",
        "EJPKB0800E: Una istanza del broker delle propriet\u00e0 gi\u00e0 esiste." },

        { "LOCALE_LIST_IS_EMPTY_0",
        "EJPKB0805E: L'elenco delle locale \u00e8 vuoto." },

        { "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
        "EJPKB0810E: Impossibile analizzare l'elenco di plugin del dispatcher dell'azione." },

        { "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
        "EJPKB0830E: Impossibile creare l'istanza del plugin del dispatcher dell'azione: {0}." },

        { "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
        "EJPKB0840E: Non \u00e8 possibile utilizzare nessun plugin del dispatcher dell'azione." },

        { "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
        "EJPKB0820E: L'elenco di plugin del dispatcher dell'azione \u00e8 vuoto." },

        { "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
        "EJPKB0860E: Impossibile creare la propriet\u00e0 per l'id portlet {0}." },

        { "FAILED_TO_CREATE_PROPERTY_0",
        "EJPKB0862E: Impossibile creare la propriet\u00e0." },

        { "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
        "EJPKB0870E: Impossibile creare l'azione per l'id portlet {0}." },

        { "FAILED_TO_CREATE_ACTION_0",
        "EJPKB0872E: Impossibile creare l'azione." },

        { "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
        "EJPKB0880E: Impossibile creare il parametro." },

        { "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
        "EJPKB0885E: Impossibile ottenere un riferimento al broker delle propriet\u00e0 interno." },

        { "INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
        "EJPKB0900E: Tipo di filtro del contesto di pagina non valido: {0}." },

        { "PAGE_CONTEXT_ALREADY_SET_0",
        "EJPKB0905E: Il contesto della pagina \u00e8 gi\u00e0 impostato." },

        { "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
        "EJPKB0910E: L'origine del cavo n\u00e9 il portlet di destinazione esistono nella pagina di base." },

        { "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
        "EJPKB0920E: L'origine del cavo n\u00e9 la pagina di destinazione corrispondono alla pagina di base." },

        { "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
        "EJPKB0930E: Il tipo di evento di modifica della propriet\u00e0 non \u00e8 valido: {0}." },

        { "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
        "EJPKB0960E: Impossibile convertire nel formato della propriet\u00e0 standard: {0}." },

        { "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
        "EJPKB0962E: Impossibile convertire nel formato della propriet\u00e0 precedente: {0}." },

        { "CONVERSION_TO_STANDARD_ACTION_FAILED_1",
        "EJPKB0964E: Impossibile convertire nel formato dell'azione standard: {0}." },

        { "CONVERSION_TO_LEGACY_ACTION_FAILED_1",
        "EJPKB0966E: Impossibile convertire nel formato dell'azione precedente: {0}." },

        { "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
        "EJPKB0968E: Impossibile convertire nel formato del parametro standard: {0}." },

        { "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
        "EJPKB0970E: Impossibile convertire nel formato del parametro precedente: {0}." },

        { "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
        "EJPKB0972E: Impossibile convertire nel formato del valore della propriet\u00e0 standard: {0}." },

        { "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
        "EJPKB0974E: Impossibile convertire nel formato del valore della propriet\u00e0 precedente: {0}." },

        { "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
        "EJPKB1050W: Impossibile impostare i tipi non stringa come valore del parametro: {0}." },

        { "INVALID_BINDING_OPTION_FOR_PARAMETER_2",
        "EJPKB1060W: L'opzione di collegamento {1} non \u00e8 valida per il parametro: {0}." },

        { "SESSION_DOES_NOT_EXIST_0",
        "EJPKB1010W: La sessione non esiste." },

        { "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
        "EJPKB1020W: Il messaggio al portlet \u00e8 stato eliminato in quanto potrebbe causare un loop: {0}." },

        { "PORTLET_NOT_ENABLED_0",
        "EJPKB2001I: Il portlet non \u00e8 in grado di utilizzare il broker delle propriet\u00e0." },

        { "INVALID_BINDING_STYLE_USING_DEFAULT_1",
        "EJPKB1030W: Lo stile di collegamento specificato non \u00e8 valido: {0}. Utilizzare lo stile di collegamento predefinito." },

        { "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
        "EJPKB0940E: La classe oggetto non corrisponde alla richiesta del portlet precedente o standard: {0}." },

        { "CANNOT_OBTAIN_USER_FROM_OBJECT_1",
        "EJPKB0942E: La classe oggetto non corrisponde alla serie di classi da cui \u00e8 possibile ottenere l'oggetto utente: {0}." },

        { "OBJECT_IS_NOT_AN_OBJECT_ID_1",
        "EJPKB0944E: La classe oggetto non corrisponde alla classe ObjectID: {0}." },

        { "ACTION_TYPE_ATTR_VALUE_INVALID_2",
        "EJPKB0560E: Il tipo di attributo per l'elemento azione {0} ha un valore non valido: {1}." },

        { "MORE_THAN_ONE_EXTENSION_1",
        "EJPKB0550E: Per l'operazione \u00e8 stata rilevata pi\u00f9 di una estensione: {0}." },

        { "EXACTLY_ONE_PARAMETER_EXPECTED_1",
        "EJPKB0540E: Per l'operazione era previsto esattamente un parametro: {0}." },

        { "OPERATION_TYPE_NOT_ONEWAY_1",
        "EJPKB0530E: L'operazione {0} non \u00e8 un'operazione unidirezionale." },

        { "MORE_THAN_ONE_PART_MATCHING_PARAM_1",
        "EJPKB0520E: Pi\u00f9 di un elemento parte corrisponde al parametro: {0}." },

        { "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
        "EJPKB0510E: Classe di estensione sconosciuta: {0} per il collegamento di output: {1}." },

        { "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
        "EJPKB0500E: Estensione mancante per il collegamento di output: {0}." },

        { "MISSING_BINDING_FOR_OUTPUT_2",
        "EJPKB0490E: Emissione di {0} per l'operazione {1} mancante dell'elemento di collegamento." },

        { "BOUNDTO_ATTR_VALUE_INVALID_2",
        "EJPKB0480E: Il parametro {0} specifica un valore non valido per l'attributo boundTo: {1}." },

        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
        "EJPKB0470E: Impossibile mettere in corrispondenza il parametro: {0} con l''elemento parte: {1}. L''elemento parte non \u00e8 stato trovato." },

        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
        "EJPKB0460E: Impossibile mettere in corrispondenza il parametro: {0} con l''elemento parte. La messa in corrispondenza non \u00e8 univoca." },

        { "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
        "EJPKB0450E: Classe di estensione sconosciuta: {0} per il collegamento di input: {1}." },

        { "MISSING_EXTENSION_FOR_INPUT_BINDING_1",
        "EJPKB0440E: Estensione mancante per il collegamento di input: {0}." },

        { "MISSING_BINDING_FOR_INPUT_2",
        "EJPKB0430E: Immissione di {0} per l'operazione {1} mancante dell'elemento di collegamento." },

        { "UNKNOWN_BINDING_EXTENSION_2",
        "EJPKB0420E: Elemento di estensione di collegamento sconosciuto: {0} per l'operazione: {1}." },

        { "MORE_THAN_ONE_BINDING_EXTENSION_1",
        "EJPKB0410E: Per l'operazione \u00e8 stata fornita pi\u00f9 di una estensione di collegamento: {0}." },

        { "MISSING_BINDING_EXTENSION_1",
        "EJPKB0400E: Per l'operazione non \u00e8 stata fornita alcuna estensione di collegamento: {0}." }

    };
}
