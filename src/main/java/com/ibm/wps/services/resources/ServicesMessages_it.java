/*
 * Supplies Italian text for the services' message keys through Java's ResourceBundle mechanism. A
 * static two-column table pairs each key with a localized message, and the one override hands that
 * table to ListResourceBundle, which builds its lookup map from it on first use. Each message
 * begins with its EJPFD code, and many hold numbered placeholders such as {0} for a later
 * java.text.MessageFormat pass. The table is built once, when the class is initialized, and
 * nothing in the class writes to it afterwards.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by adding the _it suffix to the bundle's base name
 * when the requested locale's language is Italian. It then creates the class by reflection, so the
 * class must stay public and keep its implicit public no-argument constructor. Keys not defined
 * here resolve through the parent chain that getBundle sets up, if one exists. ListResourceBundle
 * does the key lookup and the key enumeration itself, and this subclass only supplies data.
 */
public class ServicesMessages_it extends ListResourceBundle {

    /**
     * Widens the protected ListResourceBundle hook to public, which Java allows for an override.
     * ListResourceBundle calls it lazily, on the first getObject, getString or getKeys call, and
     * copies every key-value pair into a HashMap. Because of that copy, lookup does not depend on
     * the alphabetical order of the rows. During the copy, a null key or value raises a
     * NullPointerException, and a repeated key keeps the value of the later row.
     */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy. ListResourceBundle reads it only once per
        // bundle instance, so a change made to the returned rows after that read would not show in
        // an existing bundle's lookups. The field is declared below this method, which compiles
        // because static initialization finishes before any instance can call getContents.
        return resources;
    }

    static private final Object[][] resources = {
        {"ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: \u00c8 stata prodotta un'eccezione dal livello di AsynchBeans di WebSphere Application Server."},
        {"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: L'inizializzazione dell'attivit\u00e0 di aggiornamento asincrono delle definizioni iwidget non \u00e8 riuscita."},
        {"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: L''esecuzione di un''operazione di aggiornamento asincrono di iwidget per l''IWidget {0} non \u00e8 riuscito per: {1}."},
        {"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: L''esecuzione di un''operazione di aggiornamento asincrono del modello di layout di pagina per la pagina {0} non \u00e8 riuscita per: {1}."},
        {"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: L'inizializzazione dell'attivit\u00e0 di aggiornamento asincrono del layout della pagina non \u00e8 riuscita."},
        {"CACHE_CLEAR_FAILED_1", "EJPFD0061E: La cache distribuita {0} non pu\u00f2 essere cancellata."},
        {"CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Inizializzazione di CacheManagerService non riuscita."},
        {"CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: Inizializzazione della cache {0} non riuscita."},
        {"CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: La cache distribuita {0} non pu\u00f2 essere invalidata."},
        {"CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: Il nuovo tipo di oggetto [{1}] da creare non pu\u00f2 essere registrato perch\u00e9 un tipo di oggetto diverso [{2}] con lo stesso nome o ordinale [{0}] esiste gi\u00e0."},
        {"CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: Impossibile richiamare l'interfaccia ContentMappingHome del servizio."},
        {"CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: La cancellazione dell''associazione di contenuto della risorsa {0} non \u00e8 riuscita."},
        {"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: La ricerca servizio del servizio {0} non \u00e8 riuscita."},
        {"CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: Si \u00e8 verificata una {0} durante la segnalazione della creazione dell''associazione di contenuto durante la migrazione."},
        {"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Il richiamo dell''associazione di contenuto per il percorso {0} non \u00e8 riuscito."},
        {"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: Impossibile richiamare il provider per la topologia della risorsa di contenuto."},
        {"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: L'inizializzazione dell'interfaccia ContentMappingInfoHome non \u00e8 riuscita."},
        {"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: Si \u00e8 verificata una {0} durante la migrazione delle associazioni di contenuto."},
        {"CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: L''oggetto con id risorsa {0} \u00e8 stato gi\u00e0 sottoposto a commit."},
        {"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: La risoluzione di una corrispondenza ambigua di percorso pi\u00f9 lungo di una risorsa di contenuto specificata non \u00e8 riuscita."},
        {"CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: Il sistema non riesce a creare un ID oggetto per CachedStateServiceCache. Si \u00e8 verificato un errore nel collegamento al DB."},
        {"DATA_BACKEND_EXCEPTION", "EJPFD0044W: Il sistema non riesce a creare un ID oggetto. Si \u00e8 verificato un errore nel collegamento al DB. Il sistema sta restituendo l'implementazione Cache predefinita."},
        {"DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Tentativo di lettura dell''oggetto dopo la fine dell''input ({0})."},
        {"DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Un oggetto di tipo {0} non pu\u00f2 essere creato da {1}."},
        {"DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: Il nome oggetto {0} \u00e8 gi\u00e0 definito. Il sistema restituisce la implementazione Cache predefinita."},
        {"DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: Il nome univoco {0} \u00e8 gi\u00e0 definito in un altro portale virtuale. L''ID di tale portale virtuale \u00e8 {1}."},
        {"ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: Non \u00e8 stato possibile creare il gestore lavori predefinito. Inizializzazione del servizio non riuscita."},
        {"ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Errore durante la creazione del gestore lavori ''{0}''. Ignorare questo WorkManager."},
        {"ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Errore durante la creazione della partizione dell''area di lavoro con nome ''{0}''."},
        {"ERROR_DISPATCHER_CALL", "EJPFD0004E: La chiamata al dispatcher ha riportato un errore."},
        {"ERROR_DISPATCHER_CALL_1", "EJPFD0066E: La chiamata del dispatcher al modello {0} non \u00e8 riuscita."},
        {"ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Distribuzione a {0}."},
        {"ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Errore durante il caricamento dell''elenco di filtri. Filtro non trovato: {0}."},
        {"ERROR_GETTING_WORKAREA", "EJPFD0028E: Il servizio di associazione del portale virtuale non \u00e8 riuscito a richiamare un'istanza UserWorkArea mediante la ricerca JNDI."},
        {"ERROR_INTITALIZE_ENGINE", "EJPFD0017E: Non \u00e8 stato possibile inizializzare il motore: {0}."},
        {"ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Formato propriet\u00e0 non valido: {0}."},
        {"ERROR_LOADING_FILTER", "EJPFD0011E: Errore durante il caricamento del filtro {0}."},
        {"ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: Il servizio di associazione del portale virtuale non \u00e8 riuscito ad ottenere le informazioni sull''associazione del portale virtuale per ''{0}'' dal database."},
        {"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: NavigatorService non riesce a caricare le markup supportate."},
        {"ERROR_NOT_SEND_EVENT", "EJPFD0019E: Non \u00e8 stato possibile inviare l'evento PORTLET_SETTINGS_EVENT."},
        {"ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: Configurazione RegistryService non valida: non \u00e8 stata definita una classe per il contenitore {0}."},
        {"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: Impossibile trovare l''oggetto {0} nel contesto JNDI {1}."},
        {"ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: Si \u00e8 verificato un errore sconosciuto durante la lettura dell'associazione nomi JNDI."},
        {"ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: RequestDispatcher non trovato per {0}."},
        {"ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: RegistryService non riesce ad inizializzare il contenitore {0} con la classe {1} Segue traccia dello stack ....."},
        {"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: Si \u00e8 verificata un'eccezione non prevista."},
        {"ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: Il servizio di associazione del portale virtuale non \u00e8 riuscito a richiamare la cache ''{0}''."},
        {"ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: Errore durante il richiamo di un gestore eventi."},
        {"ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: Errore durante il richiamo di un gestore eventi di sistema."},
        {"EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: Il sistema ha restituito {0} mentre tentava di creare un''istanza CacheFactory {1}. La voce di configurazione verr\u00e0 ignorata."},
        {"EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: Si \u00e8 verificato un errore nel livello AsynchBeans di WebSphere Application Server."},
        {"EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Errore durante l'esecuzione di un oggetto di lavoro in WorkManager."},
        {"FACTORY_NOT_DEFINED_1", "EJPFD0040E: Il factory {0} non \u00e8 definito nel file delle propriet\u00e0."},
        {"FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: Inizializzazione del contesto JNDI {0} non riuscita."},
        {"FILE_CREATION_FAILED_1", "EJPFD0056W: Non \u00e8 stato possibile creare il file {0}."},
        {"INITIALIZATION_FAILED", "EJPFD0016E: Inizializzazione del servizio non riuscita."},
        {"INITIALIZATION_FAILED_1", "EJPFD0064E: Inizializzazione di un servizio (nome implementazione: {0}) non riuscita."},
        {"INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: Il valore per la chiave della propriet\u00e0 ''{0}'' non \u00e8 un numero. Al suo posto viene utilizzato il valore predefinito ''{1}''."},
        {"INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: L''oggetto fornito non \u00e8 un ID oggetto valido [{0}]."},
        {"INVALID_PARAM_WARNING_3", "EJPFD0025W: Il valore ''{0}'' per la chiave di propriet\u00e0 ''{1}'' non \u00e8 valido. Al suo posto viene utilizzato il valore predefinito ''{2}''."},
        {"INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} non \u00e8 un valore valido per il parametro {1}."},
        {"LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: Impossibile accedere all'MBean del traceService."},
        {"MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: Il parametro di richiamo attivit\u00e0 obbligatorio {0} \u00e8 mancante."},
        {"NO_FACTORY_1", "EJPFD0042W: La classe {0} non ha restituito un CacheFactory valido. Tale voce verr\u00e0 ignorata."},
        {"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: Gli ID oggetto transitori non possono essere serializzati per un ambito globale."},
        {"PARAM_MISSING_1", "EJPFD0039E: Nel file delle propriet\u00e0 manca il parametro di configurazione {0}."},
        {"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: Si \u00e8 verificata un'eccezione durante durante il controllo della cronologia dell'installazione, non sono disponibili informazioni sulle correzioni provvisorie e sui fix pack."},
        {"PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: Sono stati installati i seguenti feature pack:\n{0}"},
        {"PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: Sono state installate le seguenti correzioni provvisorie:\n{0}"},
        {"PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: Sono state installate le seguenti fix:\n{0}"},
        {"PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: Sono stati installati i seguenti fix pack:\n{0}"},
        {"PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: Non sono stati installati feature pack."},
        {"PROD_SVC_NO_FIXES_0", "EJPFD0054I: Non sono state installate correzioni provvisorie."},
        {"PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: Non sono stati installati fix pack."},
        {"PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: Non \u00e8 stata specificata la directory home di Portal, non sono disponibili informazioni sulle correzioni provvisorie e sui fix pack."},
        {"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Aggiornamento asincrono della definizione IWidget completato."},
        {"REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: Aggiornamento asincrono della definizione IWidget non riuscito."},
        {"REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Aggiornamento asincrono della definizione IWidget avviato."},
        {"REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Aggiornamento asincrono del layout di pagina completato per il modello di layout di pagina \"{0}\"."},
        {"REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: L''aggiornamento asincrono del layout di pagina non \u00e8 riuscito per il modello di layout di pagina \"{0}\"."},
        {"REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: L''aggiornamento asincrono del layout di pagina \u00e8 stato avviato per il modello di layout di pagina \"{0}\"."},
        {"REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: Sono stati registrati i seguenti URL IWidget: {0}."},
        {"REPORT_COMPLETED_AT_1", "EJPFD0086I: Report completato alle {0}."},
        {"REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Numero di elementi elaborati: {0}."},
        {"REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Oggetto {0} elaborato correttamente."},
        {"REPORT_STARTED_AT_1", "EJPFD0085I: Report avviato alle {0}."},
        {"SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: Impossibile inizializzare il logger di SiteAnalyzer {0}."},
        {"UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: Impossibile completare la UserWorkArea corrente."},
        {"UNABLE_TO_INIT_CACHE", "EJPFD0022W: Impossibile inizializzare la cache preparata ai cluster."},
        {"UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: Impossibile creare un'istanza di gestore eventi."},
        {"UNABLE_TO_SET_VPID", "EJPFD0029E: Impossibile impostare l'ID del portale virtuale nel contesto corrente."},
        {"USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: Il gestore lavori ''{0}'' \u00e8 stato richiesto ma non \u00e8 stato trovato. Utilizzare il WorkManager predefinito."},
        {"WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Parametro di contesto {0} ignorato."},
        {"WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Inizializzato senza contenitori. Non \u00e8 stato definito il file registry.buckets della propriet\u00e0 oppure la propriet\u00e0 \u00e8 vuota."}
    };
}
