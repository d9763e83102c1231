/*
 * Supplies Norwegian text for the services message keys as a java.util.ListResourceBundle, so that
 * a ResourceBundle lookup for a Norwegian locale turns a key such as "PARAM_MISSING_1" into its
 * localized pattern. The class holds one static table of key/pattern pairs and hands it to the
 * base class through getContents. The base class reads that table on the first lookup and answers
 * later lookups from its own key map. Each value is a java.text.MessageFormat pattern that the
 * caller formats with its own arguments to fill {0}, {1} and so on. Nothing here formats or logs;
 * the code only maps keys to patterns.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

public class ServicesMessages_no extends ListResourceBundle {

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the same static array on every call rather than building a new one.
        // ListResourceBundle calls this when it first needs its lookup map and loads the pairs
        // into that map by key, so the order of rows has no effect on lookups. Each row must
        // therefore be a two-element pair of a String key and its pattern.
        return resources;
    }

    /**
     * Each row pairs a key with a MessageFormat pattern. A trailing _0 to _3 on a key matches the
     * number of placeholders: INVALID_PARAM_WARNING_3 uses {0}, {1} and {2}, and
     * PROD_SVC_NO_FIXES_0 uses none. Keys without a suffix may still take arguments;
     * ERROR_DISPATCHING_TO_TEMPLATE uses {0}. Apostrophes are doubled because MessageFormat reads
     * a lone one as the start of quoted text. Formatting INVALID_NUMERIC_PARAM_WARNING_2 with
     * "timeout" and "30" yields 'timeout' and '30', whereas single apostrophes would leave {0}
     * unfilled. CLASHING_OBJECT_TYPE_DEFINITION_3 places {1} and {2} before {0}, so callers pass
     * arguments in a fixed order while the sentence keeps Norwegian word order.
     */
    static final private Object[][] resources = {

            { "DESERIALIZATION_END_OF_INPUT_1",
                             "EJPFD0001E: Fors\u00f8k p\u00e5 \u00e5 lese objekt etter slutt p\u00e5 inndata ({0})." },

            { "DESERIALIZATION_INVALID_FORMAT_2",
                             "EJPFD0002E: Et objekt av typen {0} kan ikke konstrueres ut fra {1}." },

            { "ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Tildeler til {0}." },

            { "ERROR_DISPATCHER_CALL", "EJPFD0004E: Fordelerkallet resulterte i feil." },

            { "ERROR_DISPATCHER_CALL_1",
                             "EJPFD0066E: Fordelerkallet til malen {0} mislyktes." },

            { "ERROR_REQUEST_DISPATCHER_NOT_FOUND",
                             "EJPFD0005E: RequestDispatcher ikke funnet for {0}." },

            { "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT",
                             "EJPFD0006E: Finner ikke objektet {0} i JNDI-konteksten {1}." },

            { "FAILED_INITIALIZE_JNDI_CONTEXT",
                             "EJPFD0007E: Kunne ikke initialisere JNDI-konteksten {0}." },

            { "WARNING_CONTEXT_PARAMETER",
                             "EJPFD0008W: Kontekstparameteren {0} ble ignorert." },

            { "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS",
                             "EJPFD0009E: NavigatorService kan ikke laste inn st\u00f8ttede kodetyper." },

            { "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED",
                             "EJPFD0010E: Det oppstod et uventet unntak." },

            { "ERROR_LOADING_FILTER",
                             "EJPFD0011E: Feil ved lasting av filteret {0}." },

            { "ERROR_FILTER_NOT_FOUND",
                             "EJPFD0012E: Feil ved lasting av filterlisten. Filter som ikke ble funnet: {0}." },

            { "WARNING_INITIALIZED_WITHOUT_BUCKETS",
                             "EJPFD0014W: Initialisert uten Buckets. Egenskapen registry.buckets var ikke definert, eller egenskapen er tom." },

            { "INITIALIZATION_FAILED",
                             "EJPFD0016E: Initialisering av tjeneste mislyktes." },

            { "ERROR_UNABLE_TO_INITIALIZE_BUCKET",
                             "EJPFD0015E: RegistryService kan ikke initialisere Bucket {0} med klassen {1}. Stakksporing f\u00f8lger ....." },

            { "ERROR_INTITALIZE_ENGINE",
                             "EJPFD0017E: Kunne ikke initialisere motor: {0}." },

            { "ERROR_INVALID_PROPERTY_FORMAT",
                             "EJPFD0018E: Ugyldig egenskapsformat: {0}." },

            { "ERROR_NOT_SEND_EVENT",
                             "EJPFD0019E: Kunne ikke sende hendelsen PORTLET_SETTINGS_EVENT." },

            { "ERROR_WHILE_SYSTEM_HANDLER_CALL",
                             "EJPFD0020E: Feil ved start av en systemhendelsesbehandler." },

            { "ERROR_WHILE_HANDLER_CALL",
                             "EJPFD0021E: Feil ved start av hendelsesbehandler." },

            { "UNABLE_TO_INIT_CACHE",
                             "EJPFD0022W: Kunne ikke initialisere cluster aware-buffer." },

            { "UNABLE_TO_INSTATIATE_HANDLER",
                             "EJPFD0023W: Kunne ikke opprette forekomst av en hendelsesbehandler." },

            { "INVALID_NUMERIC_PARAM_WARNING_2",
                             "EJPFD0024W: Verdien for egenskapsn\u00f8kkelen ''{0}'' er ikke et tall. Standardverdien ''{1}'' blir brukt i stedet." },

            { "INVALID_PARAM_WARNING_3",
                             "EJPFD0025W: Verdien ''{0}'' for egenskapsn\u00f8kkelen ''{1}'' er ugyldig. Standardverdien ''{2}'' bli brukt i stedet." },

            { "ERROR_WHILE_GETTING_CACHE_1",
                             "EJPFD0026E: Tjenesten for Virtual Portal-tilordning kunne ikke hente hurtigbufferen ''{0}''." },

            { "ERROR_LOADING_VP_MAPPING_1",
                             "EJPFD0027E: Tjenesten for Virtual Portal-tilordning kunne ikke hente informasjon om Virtual Portal-tilordning for ''{0}'' fra databasen." },

            {
                             "CACHE_CLEAR_FAILED_1",
                             "EJPFD0061E: Distribuert hurtigbuffer {0} kunne ikke t\u00f8mmes." },

            { "ERROR_GETTING_WORKAREA",
                             "EJPFD0028E: Tjenesten for Virtual Portal-tilordning kunne ikke hente UserWorkArea-forekomst ved hjelp av JNDI-s\u00f8k." },

            { "UNABLE_TO_SET_VPID",
                             "EJPFD0029E: Kan ikke definere Virtual Portal-ID i gjeldende kontekst." },

            { "EXCEPTION_IN_THREADIMPL_0",
                             "EJPFD0032E: Feil ved utf\u00f8relse av jobbobjekt i WorkManager." },

            {
                             "CACHE_INITIALIZATION_FAILED_1",
                             "EJPFD0063E: Initialisering av hurtigbufferen {0} mislyktes." },

            {
                             "INITIALIZATION_FAILED_1",
                             "EJPFD0064E: Initialisering av en tjeneste (implementeringsnavn: {0}) mislyktes." },

            {
                             "CACHE_INVALIDATION_FAILED_1",
                             "EJPFD0060E: Distribuert hurtigbuffer {0} kunne ikke ugyldiggj\u00f8res." },

            {
                             "LOG_MGR_MBEAN_ERROR_0",
                             "EJPFD0055E: F\u00e5r ikke tilgang til traceService MBean." },

            { "UNABLE_TO_COMPLETE_WORKAREA",
                             "EJPFD0030E: Kan ikke fullf\u00f8re gjeldende UserWorkArea." },

            {
                             "ERROR_CREATING_WORKAREA_PARTITION_1",
                             "EJPFD0035E: Feil ved opprettelse av WorkArea-partisjon med navnet ''{0}''." },

            {
                             "ASYNCHBEANS_WRAPPED_EXCEPTION_0",
                             "EJPFD0033I: Det oppstod et unntak fra AsynchBeans-laget til WebSphere Application Server." },

            {
                             "EXCEPTION_IN_ASYNCHBEANS_0",
                             "EJPFD0031E: Det oppstod en feil i AsynchBeans-laget til WebSphere Application Server." },

            {
                             "ERROR_CREATING_DEFAULT_DISPATCHER_0",
                             "EJPFD0036E: Standard WorkManager kunne ikke opprettes. Initialisering av tjeneste mislyktes." },

            {
                             "ERROR_CREATING_DISPATCHER_1",
                             "EJPFD0034W: Feil ved opprettelse av WorkManager ''{0}''. Hopper over WorkManager." },

            {
                             "USING_DEFAULT_AS_FALLBACK_1",
                             "EJPFD0037W: Det ble bedt om WorkManager ''{0}'', men den ble ikke funnet. Standard WorkManager blir brukt i stedet." },

            { "DATA_BACKEND_EXCEPTION",
                             "EJPFD0044W: Systemet kan ikke opprette en objekt-ID. Det oppstod en feil ved tilkobling til databasen. Systemet returnerer standard hurtigbufferimplementering." },

            { "ERROR_NO_CLASS_FOR_BUCKET_1",
                             "EJPFD0038E: RegistryService-konfigurasjon er ugyldig: Ingen klasse er definert for bucket {0}." },

            { "CSS_DATA_BACKEND_EXCEPTION",
                             "EJPFD0046E: Systemet kan ikke opprette en objekt-ID for CachedStateServiceCache. Det oppstod en feil ved tilkobling til databasen." },

            { "PARAM_MISSING_1",
                             "EJPFD0039E: Konfigurasjonsparameteren {0} mangler i egenskapsfilen." },

            { "FACTORY_NOT_DEFINED_1",
                             "EJPFD0040E: Factory {0} er ikke definert i egenskapsfilen." },

            {
                             "CACHE_INITIALIZATION_FAILED",
                             "EJPFD0041E: Initialisering av CacheManagerService mislyktes." },

            { "DUPLICATE_NAME_EXCEPTION_1",
                             "EJPFD0045W: Objektnavnet {0} er allerede definert. Systemet returnerer en standard hurtigbufferimplementering." },

            { "EXCEPTION_CAUGHT_DURING_CFINIT_2",
                             "EJPFD0043W: Systemet returnerte {0} ved fors\u00f8k p\u00e5 \u00e5 opprette forekomst av CacheFactory {1}. Konfigurasjonsposten blir oversett." },

            { "INVALID_OBJECTID_SUPPIED_1",
                             "EJPFD0047E: Objektet har ingen gyldig objekt-ID [{0}]." },

            { "NO_FACTORY_1",
                             "EJPFD0042W: Klassen {0} returnerte ikke en gyldig CacheFactory. Posten blir oversett." },

            { "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0",
                             "EJPFD0048E: Kortvarige objekt-IDer kan ikke serialiseres for et globalt omr\u00e5de." },

            { "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0",
                             "EJPFD0050W: Det oppstod et unntak ved kontroll av installeringshistorikken. Det finnes ingen informasjon om midlertidige rettelser eller oppdateringspakker." },

            { "PROD_SVC_NO_WPS_HOME_0",
                             "EJPFD0049W: Portalens hjemmekatalog er ikke spesifisert. Ingen informasjon om midlertidige rettelser og oppdateringspakker er tilgjengelig." },

            { "PROD_SVC_INSTALLED_FIXPACKS_1",
                             "EJPFD0051I: F\u00f8lgende oppdateringspakker er installert:\n{0}" },

            { "PROD_SVC_INSTALLED_FIXES_1",
                             "EJPFD0053I: F\u00f8lgende midlertidige rettelser er installert:\n{0}" },

            { "PROD_SVC_INSTALLED_FEATUREPACKS_1",
                             "EJPFD0067I: F\u00f8lgende funksjonspakker er installert:\n{0}" },

            { "PROD_SVC_NO_FEATUREPACKS_0",
                             "EJPFD0068I: Ingen funksjonspakker er installert." },

            { "PROD_SVC_NO_FIXPACKS_0",
                             "EJPFD0052I: Ingen oppdateringspakker er installert." },

            { "PROD_SVC_INSTALLED_FIXES_REVIEWED_1",
                             "EJPFD0062I: F\u00f8lgende rettelser er installert:\n{0}" },

            { "PROD_SVC_NO_FIXES_0",
                             "EJPFD0054I: Ingen midlertidige rettelser er installert." },

            { "FILE_CREATION_FAILED_1",
                             "EJPFD0056W: Filen {0} kunne ikke opprettes." },

            {
                             "SA_LOGGER_INIT_FAILED_1",
                             "EJPFD0065E: SiteAnalyzer-loggeren {0} kan ikke initialiseres." },

            { "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0",
                             "EJPFD0070E: Initialisering av ContentMappingInfoHome-grensesnittet mislyktes." },

            { "CM_CANNOT_GET_CONTENTMAPPINGHOME_0",
                             "EJPFD0069E: Kunne ikke hente ContentMappingHome-grensesnitt for tjeneste." },

            {
                             "CM_CLEAR_CONTENTMAPPINGS_FAILED_1",
                             "EJPFD0071E: Fjerning av innholdstilordning for ressursen {0} mislyktes." },

            {
                             "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1",
                             "EJPFD0072E: Tjenesteoppslag for tjenesten {0} mislyktes." },

            {
                             "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1",
                             "EJPFD0073W: Henting av innholdstilordning for banen {0} mislyktes." },

            {
                             "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0",
                             "EJPFD0075W: Kan ikke hente leverand\u00f8r av innholdsressurstopologi." },

            {
                             "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0",
                             "EJPFD0074E: Tolkning av et tvetydig langt banesamsvar for en bestemt innholdsressurs mislyktes." },

            { "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1",
                             "EJPFD0076E: {0} oppstod ved migrering av innholdstilordninger." },

            {
                             "CM_CREATE_CONTENTMAPPING_FAILED_1",
                             "EJPFD0077E: {0} oppstod ved rapportering av opprettelse av innholdstilordning under migrering." },

            { "CM_OBJECT_ALLREADY_COMMITED_1",
                             "EJPFD0078E: Objektet med ressurs-IDen {0} er allerede iverksatt." },

            {
                             "DUPLICATE_NAME_IN_DIFFERENT_VP_2",
                             "EJPFD0057E: Unikt navn {0} er allerede definert i en annen virtuell portal. IDen til den virtuelle portalen er {1}." },

            {
                             "CLASHING_OBJECT_TYPE_DEFINITION_3",
                             "EJPFD0058E: Den nye objekttypen [{1}] som skal opprettes, kan ikke registreres fordi det allerede finnes en annen objekttype [{2}] for samme navn eller ordenstall [{0}]." },

            { "ERROR_READING_JNDI_MAPPING_0",
                             "EJPFD0059E: Det oppstod en ukjent feil ved lesing av JNDI-navnetilordningen." },

            {
                             "REFRESH_PAGE_LAYOUT_STARTED_1",
                             "EJPFD0079I: Asynkron oppdatering av sidelayout er startet for sidelayoutmalen \"{0}\"." },

            {
                             "REFRESH_PAGE_LAYOUT_COMPLETED_1",
                             "EJPFD0080I: Asynkron oppdatering av sidelayout er fullf\u00f8rt for sidelayoutmalen \"{0}\"." },

            {
                             "REFRESH_PAGE_LAYOUT_FAILED_1",
                             "EJPFD0081E: Asynkron oppdatering av sidelayout mislyktes for sidelayoutmalen \"{0}\"." },

            { "REFRESH_IWIDGET_DEFINITIONS_STARTED_0",
                             "EJPFD0082I: Asynkron oppdatering av IWidget-definisjon er startet." },

            { "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0",
                             "EJPFD0083I: Asynkron oppdatering av IWidget-definisjon er fullf\u00f8rt." },

            { "REFRESH_IWIDGET_DEFINITIONS_FAILED_0",
                             "EJPFD0084E: Asynkron oppdatering av IWidget-definisjon mislyktes." },

            {
                             "REPORT_STARTED_AT_1",
                             "EJPFD0085I: Rapport startet {0}." },

            {
                             "REPORT_COMPLETED_AT_1",
                             "EJPFD0086I: Rapporten ble fullf\u00f8rt {0}." },

            {
                             "REPORT_PROCESSED_ITEM_1",
                             "EJPFD0087I: Objektet {0} er behandlet." },

            {
                             "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0",
                             "EJPFD0088E: Initialisering av oppgave for asynkron oppdatering av sidelayout mislyktes." },

            { "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0",
                             "EJPFD0089E: Initialisering av oppgave for asynkron oppdatering av IWidget-definisjoner mislyktes." },

            { "REPORT_NUMBER_OF_PROCESSED_ITEMS_1",
                             "EJPFD0090I: Antall behandlede elementer: {0}." },

            { "REGISTERED_IWIDGET_URLS_1",
                             "EJPFD0091I: F\u00f8lgende IWidgets-URLer er registrert: {0}." },

            { "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2",
                             "EJPFD0092W: Utf\u00f8ring av asynkron operasjon for oppdatering av sidelayoutmal for side {0} mislyktes p\u00e5 grunn av: {1}." },

            { "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2",
                             "EJPFD0093W: Utf\u00f8ring av asynkron oppdateringsoperasjon  for IWidgeten {0} mislyktes p\u00e5 grunn av: {1}." },

            { "MISSING_MANDATORY_TASK_PARAMETER_1",
                             "EJPFD0094W: Den obligatoriske parameteren {0} for oppgaveaktivering mangler." },

            { "INVALID_TASK_PARAMETER_2",
                             "EJPFD0095W: {0} er ikke en gyldig verdi for parameteren {1}." },
    };

}
