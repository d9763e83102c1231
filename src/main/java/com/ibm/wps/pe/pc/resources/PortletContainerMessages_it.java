/*
 * Supplies the Italian texts for the portlet container's log and error messages, as a fixed table
 * that maps each message key to its localized text. The standard ResourceBundle lookup picks this
 * class for an Italian locale because of the _it suffix on the base bundle name. It then calls
 * getContents to build its key-to-text table. Callers fetch a text by key and fill its numbered
 * placeholders such as {0} with runtime values like a portlet or filter name. No state changes
 * after class loading, so lookups need no call order beyond obtaining the bundle.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means this class only has to supply key/value pairs, because lookup
 * by key, the key set and the chain to a parent bundle all come from the superclass. A key missing
 * here is searched in any parent bundle that getBundle attached, and getString throws
 * MissingResourceException if no bundle in the chain has it. Adding a message therefore means
 * adding one pair to the table below under the same key that the other locale bundles and the
 * callers use.
 */
public class PortletContainerMessages_it extends ListResourceBundle
{
    /**
     * Ottiene l'array dell'oggetto contenente i messaggi
     * @return L'array di messaggi
     */
    public Object[][] getContents()
    {
        // Returns the one shared static table rather than building a new array, so every call
        // yields the same instance. ListResourceBundle reads it when it first builds its lookup
        // map, and after that lookups go through the map, not through this array. Each inner array
        // must hold exactly two elements: the String key first, then its text.
        return resources;
    }

    /**
     * Each row pairs a key with its Italian text, and each text begins with a message identifier
     * followed by a colon. The trailing number in every key here equals the count of numbered
     * placeholders in its text. For example, INVALID_CONFIG_NEGATIVE_2 carries {0} for the setting
     * name and {1} for the default value, while
     * PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3 carries {0}, {1} and {2}. A
     * caller must pass that many arguments, or the unused placeholders stay unfilled. The rows are
     * sorted by key, which makes entries easy to find but does not affect lookup. If a key were
     * repeated, the lookup map would keep only one of its texts.
     */
    private static final Object[][] resources =
    {
        { "ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", "EJPPG1025E: Nessun portlet ha potuto eseguire il metodo beginPage."},
        { "CANCEL_AWAITING_THREAD_0", "EJPPG1120W: Il thread completato non è stato registrato. Impossibile attendere il completamento dei thread in esecuzione."},
        { "CANCEL_PIPE_READ_1", "EJPPG1113E: Il pipe di output per la finestra portlet {0} è stato annullato durante la lettura dell'output per cui viene sottoposto a rendering in un thread parallelo."},
        { "CANCEL_PIPE_WRITE_1", "EJPPG1111E: Impossibile includere nella pagina Portal l'output per la finestra portlet {0}, sottoposta a rendering in un thread parallelo, probabilmente a causa di un errore di timeout che si è verificato prima che il portlet producesse l'output."},
        { "CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Errore durante l'inizializzazione del filtro {0}"},
        { "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: Il nome filtro ed il nome classe devono essere definiti nel file delle proprietà."},
        { "CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: Filtro non trovato: {0}"},
        { "CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: La chiave del nome parametro deve iniziare con il nome filtro e quindi {0} nel file delle proprietà."},
        { "CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: Il metodo {0} definito nel file delle proprietà non è supportato."},
        { "CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: Il nome classe deve essere definito dopo il nome filtro nel file delle proprietà."},
        { "COULD_NOT_DISPATCH_PORTLET_1", "EJPPG1037E: Errore in fase di distribuzione del portlet {0}"},
        { "COULD_NOT_FIND_ADMINSERVLET_1", "EJPPG1045E: Impossibile trovare AdminServlet per uso interno nel modulo web {0}."},
        { "COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: Impossibile trovare la risorsa {0}."},
        { "COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: Nessuna Azione portlet trovata nella Sessione"},
        { "COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: Impossibile trovare il pacchetto di risorse {0} nell'applicazione portlet {1}."},
        { "COULD_NOT_GET_CONTEXT_1", "EJPPG1044E: Impossibile richiamare il contesto servlet appartenente al modulo web {0}."},
        { "COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: Impossibile leggere la voce PortletData per il nome {0}."},
        { "COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: Impossibile scrivere la voce PortletData per il nome {0}."},
        { "ERROR_CLOSE_WRITER_0", "EJPPG1108E: Si è verificato un errore in fase di chiusura del programma di scrittura interno al pipe."},
        { "ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Errore durante l'elaborazione dell'evento portlet."},
        { "ERROR_IN_ACTION_0", "EJPPG1046E: Errore durante l'elaborazione dell'azione portlet."},
        { "ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Errore di gestione lavoro del server di applicazioni in fase di esecuzione dell'oggetto di lavoro {0}."},
        { "FACTORY_ALL_INITIALIZED_1", "EJPPG0157I: FactoryManager: I metodi di produzione sono stati inizializzati ({0} con esito positivo)."},
        { "FACTORY_CANNOT_DESTROY_0", "EJPPG0158E: FactoryManager: Impossibile eliminare il metodo di produzione."},
        { "FACTORY_DONE_1", "EJPPG0153I: FactoryManager: {0} eseguito."},
        { "FACTORY_INITIALIZING_1", "EJPPG0152I: FactoryManager: Inizializzazione di {0} in corso..."},
        { "FACTORY_LOAD_0", "EJPPG0150I: FactoryManager: Caricamento metodi di produzione in corso..."},
        { "FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager: Impossibile trovare un metodo di produzione denominato {0}."},
        { "FACTORY_NOT_FOUND_IMPL_1", "EJPPG0154E: FactoryManager: Non è possibile trovare un'implementazione del metodo di produzione con nome {0}."},
        { "FACTORY_NOT_FOUND_INST_1", "EJPPG0159E: FactoryManager: Impossibile creare un'istanza dell'implementazione del metodo di produzione {0}."},
        { "FACTORY_NOT_FOUND_TYPE_1", "EJPPG0155E: FactoryManager: L'implementazione del metodo di produzione {0} non è un metodo di produzione del tipo richiesto."},
        { "FACTORY_UNIDENTIFIED_ERROR_0", "EJPPG0156E: FactoryManager: Si è verificato un errore non identificato"},
        { "INIT_PIPE_0", "EJPPG1121E: Impossibile richiamare un pipe per il rendering parallelo."},
        { "INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Impostazione di configurazione del rendering parallelo non valida {0}: il valore deve essere positivo; utilizzare il valore predefinito {1}."},
        { "INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Impostazione di cofigurazione del rendering parallelo non valida {0}: il valore non può essere negativo; utilizzare il valore predefinito {1}."},
        { "INVALID_EXPIRY_VALUE_2", "EJPPG1048E: Il portlet {1} ha impostato un valore non valido {0} per la proprietà EXPIRATION_CACHE. Il valore deve essere un numero intero."},
        { "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: Filtro non valido {0} definito per {1}."},
        { "JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: Il thread di rendering parallelo per il rendering della finestra portlet {0} è stato terminato  in modo imprevisto."},
        { "PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: Si è verificato un errore durante il rendering della finestra portlet {0} in un thread parallelo."},
        { "POM_CONTEXT_NOT_FOUND_1", "EJPPG0001E: Non è stato possibile trovare il Contesto servlet che appartiene al servlet {0}."},
        { "POM_ERROR_GET_APP_FROM_CACHE_1", "EJPPG0006E: Errore nel richiamare l'applicazione portlet con id {0} dalla memoria cache."},
        { "POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1", "EJPPG0009E: Errore nel richiamare tutti i portlet dell'applicazione con id {0} dalla memoria cache."},
        { "POM_ERROR_GET_PORTLET_FROM_CACHE_1", "EJPPG0011E: Errore nel richiamare il portlet con id {0} dalla memoria cache."},
        { "POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1", "EJPPG0010E: Errore nel richiamare tutti i servlet del modulo web con id {0} dalla memoria cache."},
        { "POM_ERROR_GET_SERVLET_FROM_CACHE_1", "EJPPG0007E: Errore nel richiamare il servlet con id {0} dalla memoria cache."},
        { "POM_ERROR_GET_WEBMODULE_FROM_CACHE_1", "EJPPG0004E: Errore nel richiamare il modulo web con id {0} dalla memoria cache."},
        { "POM_ERROR_INITIALIZING_WEBMOD_1", "EJPPG0014E: Errore durante l'inizializzazione del modulo web {0}."},
        { "POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: Errore nel caricamento del programma di convalida preferenze per il portlet {0}."},
        { "POM_ERROR_NOT_YET_SUPPORTED_1", "EJPPG0015E: Il metodo {0} non è ancora supportato per i portlet compatibili con jsr168."},
        { "POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: Accesso ad un portlet già eliminato."},
        { "POM_ERROR_STORE_APPLICATION_1", "EJPPG0005E: Errore di memorizzazione dell'applicazione portlet con id {0}."},
        { "POM_ERROR_STORE_PORTLET_1", "EJPPG0008E: Errore di memorizzazione del portlet con id {0}."},
        { "POM_ERROR_STORE_PORTLET_ENTITY_1", "EJPPG0012E: Errore di memorizzazione dell'entità portlet con id {0}."},
        { "POM_SAME_CONTEXT_AS_WPS_1", "EJPPG0003E: La ricerca del Contesto servlet per {0} ha restituito il contesto del portale. Deve essere un contesto differente."},
        { "POM_WEBAPP_NOT_FOUND_1", "EJPPG0002E: Non è stato possibile trovare la Definizione applicazione web che appartiene al servlet {0}."},
        { "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: La classe di implementazione {1} per il servizio portlet {0} non deve implementare più interfacce del provider."},
        { "PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: Non è stato possibile creare un'istanza del Metodo di produzione servizio portlet {0} per il servizio portlet {1}."},
        { "PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: Impossibile trovare la classe di implementazione {1} per il servizio portlet {0}."},
        { "PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: Impossibile accedere alla directory JNDI."},
        { "PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: Impossibile registrare il servizio portlet {0} in JNDI."},
        { "PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: Impossibile eliminare la registrazione del servizio portlet {0} da JNDI."},
        { "PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Si è verificato un errore durante la creazione dell'istanza del servizio portlet {0}."},
        { "PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: Impossibile creare l'istanza del servizio portlet {0}."},
        { "PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: Il servizio portlet {0} richiesto non è stato registrato."},
        { "PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: La classe di implementazione {1} per il servizio portlet {0} deve implementare un'interfaccia del provider."},
        { "PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: Il servizio portlet è stato richiesto per l'interfaccia {0} utilizzando il programma di caricamento classi non corretto {1}. Le interfacce del servizio portlet e le implementazioni non devono essere fornite con i portlet."},
        { "PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: Il servizio portlet {0} non è del tipo richiesto; è necessario implementare {1}."},
        { "PORTLET_COULD_NOT_BEGIN_PAGE_1", "EJPPG1024E: Portlet {0} con esito negativo nel metodo beginPage."},
        { "PORTLET_COULD_NOT_END_PAGE_1", "EJPPG1027E: Portlet {0} con esito negativo nel metodo endPage."},
        { "PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", "EJPPG1030E: Portlet {0} ({1}) con esito negativo nel metodo getMenuEntries."},
        { "PORTLET_COULD_NOT_INCLUDE_TITLE_1", "EJPPG1028E: Portlet {0} non è riuscito ad includere il titolo."},
        { "PORTLET_COULD_NOT_LOGGED_IN_1", "EJPPG1023E: Non è stato possibile collegare portlet {0}."},
        { "PORTLET_COULD_NOT_LOGGED_OUT_1", "EJPPG1019E: Non è stato possibile scollegare il portlet {0}."},
        { "PORTLET_COULD_NOT_SET_ATTRIBUTES_1", "EJPPG1034E: Portlet {0} con esito negativo in fase di elaborazione dell'evento attributo impostazioni."},
        { "PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Si è verificato un errore nel Portlet: {0} {1}"},
        { "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: Non è stato possibile creare un'istanza del filtro {0} definito nella chiave risorse {1}."},
        { "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: Il filtro {0} definito nella chiave risorse {1} deve essere una sottoclasse di {2}."},
        { "PPR_DISABLED_0", "EJPPG1043W: Il processo di rendering parallelo è stato disattivato a causa di errori durante il tentativo di inizializzazione."},
        { "TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Una sessione portlet temporanea è stata creata per il portlet {0} in quanto la risposta è già sincronizzata. Il contenuto della sessione andrà perso al completamento della richiesta."},
        { "TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: Si è verificato il timeout durante l'attesa per il completamento dei thread in esecuzione. Cambiare eventualmente le impostazioni per {0}."},
        { "TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: Si è verificato un errore di timeout durante la lettura dell'output per la finestra  portlet {0} sottoposta a rendering in un thread parallelo. L'output del portlet non verrà visualizzato."},
        { "UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: Impossibile modificare il portlet {0} nella modalità {1}."},
        { "UNABLE_FIND_REQUEST_DISPATCHER_0", "EJPPG1038E: Impossibile trovare RequestDispatcher."},
        { "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: Impossibile includere il titolo statico del portlet {0} ({1})"},
        { "UNABLE_SET_COOKIE_1", "EJPPG1047W: Impossibile impostare il cookie {0}: la risposta è già sincronizzata."},
        { "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: La risposta è stata sincronizzata troppo presto. I portlet non possono impostare intestazioni o impostare cookie."},
        { "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: Impossibile memorizzare le impostazioni dell'applicazione portlet per l'applicazione {0}."},
        { "UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: Impossibile memorizzare i dati dell'istanza portlet per l'entità portlet {0}."},
        { "UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: Impossibile memorizzare le impostazioni portlet per il portlet {0}."},
        { "UNABLE_TO_CALL_PORTLET_METHOD_3", "EJPPG1031E: Portlet {0} ({1}) non implementa il listener necessario per {2}"},
        { "UNABLE_TO_FIND_EVENT_0", "EJPPG1036E: Impossibile trovare evento"},
        { "UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: Impossibile individuare gestore carico di lavoro per il nome {0}."},
        { "UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: L'elaborazione dell'evento del portlet è stato interrotto in modo anomalo in quanto è stato rilevato un loop infinito di evento."},
        { "UNABLE_TO_HANDLE_WINDOW_EVENT_1", "EJPPG1033E: Evento finestra sconosciuto: {0}"}
    };


}
