/*
 * Supplies Danish text for the log messages of the portal services as a
 * java.util.ListResourceBundle, so ResourceBundle lookups for this base name under a Danish locale
 * find their keys here. The inherited getObject and getString methods get the key-to-text table by
 * calling getContents, which hands back the single static resources array. ListResourceBundle
 * turns those pairs into a lookup map on first use. Each value is a pattern whose {n} slots the
 * logging caller fills in, so keys and slot positions must stay in step with the code that formats
 * them.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * The ServicesMessages_da class is a resource bundle that contains text strings that are used for log messages by the
 * Portal services
 */
public class ServicesMessages_da extends ListResourceBundle
{

   /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the static array itself, not a copy, so every instance of this bundle serves the
      // same table. ListResourceBundle calls this lazily on the first key lookup and builds its
      // map from the pairs. It throws NullPointerException for a null key or value, and if a key
      // appeared twice the later pair would replace the earlier one. Because resources is a static
      // field, class initialization has already filled it before any instance method can run.
      return resources;
   }

   /**
    * Each row pairs a key with a Danish pattern, and each pattern opens with its own message
    * identifier and a colon. In every key here that ends in a digit, the digit equals the number
    * of {n} slots in its text; for example, INVALID_PARAM_WARNING_3 uses {0} to {2}. Under
    * java.text.MessageFormat a doubled apostrophe prints as one, so formatting that key with x, k
    * and 5 gives: Værdien 'x' for egenskabsnøglen 'k' er ikke gyldig. Standardværdien '5' bruges i
    * stedet. The final row has no trailing comma, so appending a row needs one.
    */
   static final private Object[][] resources = { 
         
         /*************************************
          * START - Foundation - Serialization
          ************************************/
         { "DESERIALIZATION_END_OF_INPUT_1",
        "EJPFD0001E: Forsøg på at læse objekt efter slut på input ({0})."}, 
        { "DESERIALIZATION_INVALID_FORMAT_2",
        "EJPFD0002E: Et objekt af typen {0} kan ikke oprettes fra {1}."},  
       /*************************************
        * END - Foundation - Serialization
        ************************************/

       /*************************************
        * START - Foundation - Dispatching
        ************************************/
       { "ERROR_DISPATCHING_TO_TEMPLATE",
       "EJPFD0003E: Afsender til {0}."}, 
       { "ERROR_DISPATCHER_CALL",
       "EJPFD0004E: Afsenderkaldet har medført en fejl."}, 
       { "ERROR_REQUEST_DISPATCHER_NOT_FOUND",
       "EJPFD0005E: RequestDispatcher ikke fundet for {0}."},
       { "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT",
       "EJPFD0006E: Kan ikke finde objektet {0} i JNDI-konteksten {1}."}, 
       { "FAILED_INITIALIZE_JNDI_CONTEXT",
               "EJPFD0007E: JNDI-konteksten {0} kan ikke initialiseres."},        
       /*************************************
        * END - Foundation - Dispatching
        ************************************/
       

      /*************************************
       * START - Engine
       ************************************/
      { "WARNING_CONTEXT_PARAMETER",
      "EJPFD0008W: Kontekstparameteren {0} ignoreres."},
      { "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS",
      "EJPFD0009E: NavigatorService kan ikke indlæse understøttede markup-tabeller."},
      { "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED",
      "EJPFD0010E: Der er opstået en uventet undtagelse."},
      { "ERROR_LOADING_FILTER",
      "EJPFD0011E: Fejl under indlæsning af filter {0}."},
      { "ERROR_FILTER_NOT_FOUND",
      "EJPFD0012E: Fejl under indlæsning af filterliste. Filtret findes ikke: {0}."},    
      /*************************************
       * END - Engine
       ************************************/
      
      
             
      /*************************************
       * START - RegistryService
       ************************************/
      { "WARNING_INITIALIZED_WITHOUT_BUCKETS",
      "EJPFD0014W: Initialiseret uden buckets. Der er ikke defineret nogen registry.buckets for egenskaben, eller egenskaben er tom."},
      { "ERROR_UNABLE_TO_INITIALIZE_BUCKET",
      "EJPFD0015E: RegistryService kan ikke initialisere Bucket {0} med klassen {1} Staksporing følger....."},
      { "INITIALIZATION_FAILED",
      "EJPFD0016E: SERV0016E: Initialisering af service er ikke udført."},
      { "ERROR_INTITALIZE_ENGINE",
      "EJPFD0017E: Kan ikke initialisere funktionen: {0}."}, 
      { "ERROR_INVALID_PROPERTY_FORMAT",
      "EJPFD0018E: Ugyldigt egenskabsformat: {0}."}, 
      { "ERROR_NOT_SEND_EVENT",
      "EJPFD0019E: Kan ikke sende aktiviteten PORTLET_SETTINGS_EVENT."},
      { "ERROR_WHILE_SYSTEM_HANDLER_CALL",
      "EJPFD0020E: Fejl under kald af systemaktivitetsbehandler."},
      { "ERROR_WHILE_HANDLER_CALL",
      "EJPFD0021E: Fejl under kald af en aktivitetsbehandler."},
      { "UNABLE_TO_INIT_CACHE",
      "EJPFD0022W: Kan ikke initialisere klyngetilstedeværelsescache."},
      { "UNABLE_TO_INSTATIATE_HANDLER",
      "EJPFD0023W: Kan ikke oprette forekomst af en aktivitetsbehandler."},
      { "INVALID_NUMERIC_PARAM_WARNING_2",
      "EJPFD0024W: Værdien for egenskabsnøglen ''{0}'' er ikke et tal. Standardværdien ''{1}'' bruges i stedet."},
      { "INVALID_PARAM_WARNING_3",
      "EJPFD0025W: Værdien ''{0}'' for egenskabsnøglen ''{1}'' er ikke gyldig. Standardværdien ''{2}'' bruges i stedet."},
      { "ERROR_WHILE_GETTING_CACHE_1",
      "EJPFD0026E: Mapping-serviceprogrammet til virtuelle portaler kan ikke hente cachen ''{0}''."},
      { "ERROR_LOADING_VP_MAPPING_1",
      "EJPFD0027E: Mapping-serviceprogrammet til virtuelle portaler kan ikke hente mapping-oplysningerne for ''{0}'' fra databasen."},
      { "ERROR_GETTING_WORKAREA",
      "EJPFD0028E: Mapping-serviceprogrammet kan ikke hente en UserWorkArea-forekomst vha. et JNDI-opslag."},
      { "UNABLE_TO_SET_VPID",
      "EJPFD0029E: Den virtuelle portal-id kan ikke angives i den aktuelle kontekst."},
      { "UNABLE_TO_COMPLETE_WORKAREA",
      "EJPFD0030E: Det aktuelle UserWorkArea kan ikke udføres."},
      { "EXCEPTION_IN_ASYNCHBEANS_0",
      "EJPFD0031E: Der er opstået en fejl i AsynchBeans-laget i WebSphere Application Server."},
      { "EXCEPTION_IN_THREADIMPL_0",
      "EJPFD0032E: Fejl under udførelse af et jobobjekt i belastningsstyringsprogrammet."},
      { "ASYNCHBEANS_WRAPPED_EXCEPTION_0", 
      "EJPFD0033I: Der er afsendt en undtagelse i AsynchBeans-laget i WebSphere Application Server."},
      { "ERROR_CREATING_DISPATCHER_1", 
      "EJPFD0034W: Fejl under oprettelse af belastningsstyringsprogrammet ''{0}''. Springer over dette belastningsstyringsprogram."},
      { "ERROR_CREATING_WORKAREA_PARTITION_1",
      "EJPFD0035E: Fejl under oprettelse af WorkArea-partitionen med navnet ''{0}''."},
      { "ERROR_CREATING_DEFAULT_DISPATCHER_0", 
      "EJPFD0036E: Standardbelastningsstyringsprogrammet kan ikke oprettes. Serviceprogrammet kan ikke initialiseres."}, 
      { "USING_DEFAULT_AS_FALLBACK_1",
      "EJPFD0037W: Der er anmodet om belastningsstyringsprogrammet ''{0}'', men det findes ikke. Standardbelastningsstyringsprogrammet bruges i stedet."},
      { "ERROR_NO_CLASS_FOR_BUCKET_1",
      "EJPFD0038E: RegistryService-konfigurationen er ugyldig: Ingen klasse defineret for bucket {0}."},
      { "PARAM_MISSING_1",
      "EJPFD0039E: Konfigurationsparameteren {0} mangler i egenskabsfilen." },
      { "FACTORY_NOT_DEFINED_1",
      "EJPFD0040E: Fabrikken {0} er ikke defineret i egenskabsfilen." },
       

      /*************************************
       * END - RegistryService
       ************************************/
             
      /*************************************
       * START - CacheManager
       ************************************/
      { "CACHE_INITIALIZATION_FAILED",
      "EJPFD0041E: Initialisering af CacheManagerService ikke udført."},
      { "NO_FACTORY_1",
      "EJPFD0042W: Klassen {0} har ikke returneret en gyldig CacheFactory. Indgangen ignoreres."},
      { "EXCEPTION_CAUGHT_DURING_CFINIT_2",
      "EJPFD0043W: Systemet har returneret {0} under forsøg på at oprette en forekomst af CacheFactory {1}. Konfigurationsindgangen ignoreres."},
      { "DATA_BACKEND_EXCEPTION", 
      "EJPFD0044W: Systemet kan ikke oprette en objekt-id. Der er opstået en fejl under oprettelse af forbindelse til databasen. Systemet returnerer standardcache-implementeringen."},
      { "DUPLICATE_NAME_EXCEPTION_1", 
      "EJPFD0045W: Objektnavnet {0} er allerede defineret. Systemet returnerer en standardcache-implementering."},
      { "CSS_DATA_BACKEND_EXCEPTION",
      "EJPFD0046E: Systemet kan ikke oprette en objekt-id til CachedStateServiceCache. Der er opstået en fejl under oprettelse af forbindelse til databasen."},
      { "INVALID_OBJECTID_SUPPIED_1",
      "EJPFD0047E: Det leverede objekt repræsenterer ikke en gyldig objekt-id [{0}]."},
      { "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0",
      "EJPFD0048E: Midlertidige objekt-id'er kan ikke serialiseres til et globalt omfang."},
      { "PROD_SVC_NO_WPS_HOME_0",
      "EJPFD0049W: Portalens hjemmebibliotek er ikke angivet - der er ingen tilgængelige oplysninger om midlertidige rettelser og rettelsespakker."},
      { "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0",
      "EJPFD0050W: Der er opstået en undtagelse under kontrol af installationshistorikken - der er ingen tilgængelige oplysninger om midlertidige rettelser og rettelsespakker."},
      { "PROD_SVC_INSTALLED_FIXPACKS_1",
      "EJPFD0051I: Følgende rettelsespakker er installeret:\n {0}"},
      { "PROD_SVC_NO_FIXPACKS_0",
      "EJPFD0052I: Der er ikke installeret nogen rettelsespakker."},
      { "PROD_SVC_INSTALLED_FIXES_1",
      "EJPFD0053I: Følgende midlertidige rettelser er installeret:\n {0}"},
      { "PROD_SVC_NO_FIXES_0",
      "EJPFD0054I: Der er ikke installeret midlertidige rettelser."},
      { "LOG_MGR_MBEAN_ERROR_0",
      "EJPFD0055E: Kan ikke oprette adgang til traceService MBean."}, 
      { "FILE_CREATION_FAILED_1",
      "EJPFD0056W: Filen {0} kan ikke oprettes."},
      { "DUPLICATE_NAME_IN_DIFFERENT_VP_2",
      "EJPFD0057E: Entydigt navn {0} er allerede defineret i en anden virtuel portal. Denne virtuelle portals id er {1}."},
      { "CLASHING_OBJECT_TYPE_DEFINITION_3",
      "EJPFD0058E: Den nye objekttype [{1}], som skulle oprettes, kan ikke blive registreret, fordi der allerede findes en anden objekttype [{2}] for samme navn eller ordenstal [{0}]."},
      { "ERROR_READING_JNDI_MAPPING_0",
      "EJPFD0059E: Der er opstået en ukendt fejl under læsning af JNDI-navnemapping."},
      { "CACHE_INVALIDATION_FAILED_1",
      "EJPFD0060E: Den distribuerede cache {0} kan ikke gøres ugyldig."},
      { "CACHE_CLEAR_FAILED_1",
      "EJPFD0061E: Den distribuerede cache {0} kan ikke ryddes."},
      { "PROD_SVC_INSTALLED_FIXES_REVIEWED_1",
      "EJPFD0062I: Følgende rettelser er installeret:\n {0}"},
      { "CACHE_INITIALIZATION_FAILED_1",
      "EJPFD0063E: Cachen {0} kan ikke initialiseres."},
      { "INITIALIZATION_FAILED_1",
      "EJPFD0064E: Et serviceprogram (implementeringsnavn: {0}) kan ikke initialiseres."},
      { "SA_LOGGER_INIT_FAILED_1",
      "EJPFD0065E: Logningsfunktion {0} til webstedsanalyse kan ikke initialiseres."},
      { "ERROR_DISPATCHER_CALL_1",
      "EJPFD0066E: Afsenderkaldet til skabelon {0} kan ikke udføres."},
      { "PROD_SVC_INSTALLED_FEATUREPACKS_1",
      "EJPFD0067I: Følgende funktionspakker er installeret:\n {0}"},
      { "PROD_SVC_NO_FEATUREPACKS_0",
      "EJPFD0068I: Der er ikke installeret nogen funktionspakker."},
      { "CM_CANNOT_GET_CONTENTMAPPINGHOME_0",
      "EJPFD0069E: Kan ikke hente serviceprogrammets ContentMappingHome-grænseflade."},
      { "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0",
      "EJPFD0070E: ContentMappingInfoHome-grænsefladen kan ikke initialiseres."},
      { "CM_CLEAR_CONTENTMAPPINGS_FAILED_1",
      "EJPFD0071E: Indholds-mapping for ressource {0} kunne ikke ryddes."},
      { "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1",
      "EJPFD0072E: Det var ikke muligt at foretage opslag af serviceprogram {0}."},
      { "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1",
      "EJPFD0073W: Indholds-mapping for stien {0} kunne ikke hentes."},
      { "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0",
      "EJPFD0074E: Det var ikke muligt at fortolke en tvetydig match for den længste sti til en angivet indholdsressource."},
      { "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0",
      "EJPFD0075W: Kan ikke hente udbyder til indholdsressourcetopologi."},
      { "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1",
      "EJPFD0076E: {0} opstod under migrering af indholdstilknytninger vha. mapping."},
      { "CM_CREATE_CONTENTMAPPING_FAILED_1",
      "EJPFD0077E: {0} opstod under rapportering af oprettelse af indholds-mapping under migrering."},
      { "CM_OBJECT_ALLREADY_COMMITED_1",
      "EJPFD0078E: Der er allerede udført commit af objekt med ressource-id {0}."},
      { "REFRESH_PAGE_LAYOUT_STARTED_1",
      "EJPFD0079I: Asynkron sidelayoutopfriskning startet for sidelayoutskabelon \"{0}\"."},
      { "REFRESH_PAGE_LAYOUT_COMPLETED_1",
      "EJPFD0080I: Asynkron opfriskning af sidelayout færdig for sidelayoutskabelon \"{0}\"."},
      { "REFRESH_PAGE_LAYOUT_FAILED_1",
      "EJPFD0081E: Asynkron sidelayoutopfriskning kunne ikke udføres for sidelayoutskabelon \"{0}\"."},
      { "REFRESH_IWIDGET_DEFINITIONS_STARTED_0",
      "EJPFD0082I: Asynkron opfriskning af iWidget-definitioner er startet."},
      { "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0",
      "EJPFD0083I: Asynkron opfriskning af iWidget-definitioner er færdig."},
      { "REFRESH_IWIDGET_DEFINITIONS_FAILED_0",
      "EJPFD0084E: Asynkron opfriskning af iWidget-definitioner kunne ikke udføres."},
      { "REPORT_STARTED_AT_1", 
      "EJPFD0085I: Rapport startet {0}."}, 
      { "REPORT_COMPLETED_AT_1",
      "EJPFD0086I: Rapport færdig {0}." },
      { "REPORT_PROCESSED_ITEM_1",
      "EJPFD0087I: Objektet {0} er behandlet."},
      { "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0",
      "EJPFD0088E: Initialiseringsopgaven Asynkron sidelayoutopfriskning kunne ikke udføres."},
      { "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0",
      "EJPFD0089E: Initialiseringsopgaven Asynkron opfriskning af iWidget-definitioner kunne ikke udføres."},
      { "REPORT_NUMBER_OF_PROCESSED_ITEMS_1",
      "EJPFD0090I: Antal behandlede elementer: {0}."},
      { "REGISTERED_IWIDGET_URLS_1",
      "EJPFD0091I: Følgende iWidget-URL''er er registreret: {0}."},
      { "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2",
      "EJPFD0092W: Asynkron opfriskning af sidelayoutskabelon kunne ikke udføres for siden {0} på grund af: {1}."},
      { "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2",
      "EJPFD0093W: Asynkron iWidget-opfriskning kunne ikke udføres for iWidget {0} på grund af: {1}."}, 
      { "MISSING_MANDATORY_TASK_PARAMETER_1",
      "EJPFD0094W: Den påkrævede opgaveaktiveringsparameter {0} mangler."},
      { "INVALID_TASK_PARAMETER_2",
      "EJPFD0095W: {0} er ikke en gyldig værdi til parameteren {1}."}
      
      /*************************************
       * END - CacheManager
       ************************************/     
   
   }; 


}
