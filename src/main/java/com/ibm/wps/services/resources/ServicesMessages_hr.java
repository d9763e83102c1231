/*
 * Supplies the Croatian texts for the services' log and error messages as a ListResourceBundle.
 * The static resources table pairs each message key with its translated pattern. getContents hands
 * that table to ListResourceBundle, which builds a key lookup from it the first time the bundle is
 * queried. ResourceBundle.getBundle picks this class by its _hr suffix when the requested locale
 * is Croatian. Keys absent here are then searched in any parent bundle of the same family, and a
 * key found nowhere makes getString throw MissingResourceException.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Services' Messages, translated into Croatian.
 */
public class ServicesMessages_hr extends ListResourceBundle {
    /**
     * Each row is a {key, text} pair: ListResourceBundle reads element 0 as a String key and
     * element 1 as its value, so a shorter row or a non-String key fails when the table is loaded.
     * In every key here that ends in a digit, that digit equals the number of placeholders its
     * text uses, for example INVALID_PARAM_WARNING_3 uses {0}, {1} and {2}. Under
     * java.text.MessageFormat rules a doubled apostrophe, as in ''{0}'', prints one literal quote
     * on each side of the argument. A \n before {0} puts the argument on a new line.
     */
    private final static Object[][] resources = {
        {
            "ASYNCHBEANS_WRAPPED_EXCEPTION_0",
            "EJPFD0033I: Izuzetak je izbačen iz sloja AsynchBeans, WebSphere Application Server-a."
        },
        {
           "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0",
            "EJPFD0089E: Inicijalizacija asinkronog zadatka osvježavanja iwidget definicija nije uspjela."
        },
        {
            "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2",
            "EJPFD0093W: Izvedba operacije osvježavanja asinkronog iwidgeta za IWidget {0} nije uspjela zbog: {1}."
        },
        {
            "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2",
            "EJPFD0092W: Izvedba operacije osvježavanja asinkronog predloška izgleda stranice za stranicu {0} nije uspjela zbog: {1}."
        },
        {
            "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0",
            "EJPFD0088E: Inicijalizacija asinkronog zadatka osvježavanja izgleda stranice nije uspjela."
        },
        {
           "CACHE_CLEAR_FAILED_1",
           "EJPFD0061E: Distribuiranu memoriju {0} nije moguće obrisati."
        },
        {
           "CACHE_INITIALIZATION_FAILED",
           "EJPFD0041E: Inicijalizacija CacheManagerService-a nije uspjela."
        },
        {
           "CACHE_INITIALIZATION_FAILED_1",
           "EJPFD0063E: Inicijalizacija predmemorije {0} nije uspjela."
        },
        {
           "CACHE_INVALIDATION_FAILED_1",
           "EJPFD0060E: Distribuiranu predmemoriju {0} nije moguće učiniti nevažećom."
        },
        {
           "CLASHING_OBJECT_TYPE_DEFINITION_3",
           "EJPFD0058E: Novi tip objekta [{1}] za koji se pretpostavlja da je kreiran, ne može se registrirati jer različiti tip objekta {2}] već postoji za isto ime ili redni broj [{0}]."
        },
        {
           "CM_CANNOT_GET_CONTENTMAPPINGHOME_0",
           "EJPFD0069E: Ne može se dohvatiti ContentMappingHome sučelje za uslugu."
        },
        {
           "CM_CLEAR_CONTENTMAPPINGS_FAILED_1",
           "EJPFD0071E: Brisanje mapiranja sadržaja resursa {0} nije uspjelo."
        },
        {
           "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1",
           "EJPFD0072E: Pretraživanje usluge servisa {0} nije uspjelo."
        },
        {
           "CM_CREATE_CONTENTMAPPING_FAILED_1",
           "EJPFD0077E: {0} se dogodio kod prijave kreiranja mapiranja sadržaja za vrijeme migracije."
        },
        {
           "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1",
           "EJPFD0073W: Dohvat mapiranja sadržaja za stazu {0} nije uspio."
        },
        {
           "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0",
           "EJPFD0075W: Ne može se dohvatiti dobavljač za topologiju resursa sadržaja."
        },
        {
           "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0",
           "EJPFD0070E: Inicijalizacija ContentMappingInfoHome sučelja nije uspjela."
        },
        {
           "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1",
           "EJPFD0076E: {0} se dogodio kod migriranja mapiranja sadržaja."
        },
        {
           "CM_OBJECT_ALLREADY_COMMITED_1",
           "EJPFD0078E: Objekt s ID-om resursa {0} je već predan."
        },
        {
           "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0",
           "EJPFD0074E: Nije uspjelo rješavanje neodređene podudarnosti s najdužom stazom za zadani resurs sadržaja."
        },
        {
           "CSS_DATA_BACKEND_EXCEPTION",
           "EJPFD0046E: Sistem ne može kreirati objekt ID za CachedStateServiceCache. Greška se dogodila kod povezivanja s DB-om."
        },
        {
           "DATA_BACKEND_EXCEPTION",
           "EJPFD0044W: Sistem ne može kreirati ID objekta. Greška se dogodila kod povezivanja s DB-om. Sistem vraća defaultnu implementaciju Predmemorije."
        },
        {
           "DESERIALIZATION_END_OF_INPUT_1",
           "EJPFD0001E: Pokušaj čitanja objekta nakon kraja ulaza ({0})."
        },
        {
           "DESERIALIZATION_INVALID_FORMAT_2",
           "EJPFD0002E: Objekt tipa {0} se ne može sagraditi iz {1}."
        },
        {
           "DUPLICATE_NAME_EXCEPTION_1",
           "EJPFD0045W: Ime objekta {0} je već definirano. Sistem vraća defaultnu implementaciju Predmemorije."
        },
        {
           "DUPLICATE_NAME_IN_DIFFERENT_VP_2",
           "EJPFD0057E: Jednoznačno ime {0} već je definirano u različitom  Virtualnom portalu. ID tog Virtualnog portala je {1}."
        },
        {
           "ERROR_CREATING_DEFAULT_DISPATCHER_0",
           "EJPFD0036E: Default WorkManager se ne može kreirati. Inicijalizacija servisa nije uspjela."
        },
        {
           "ERROR_CREATING_DISPATCHER_1",
           "EJPFD0034W: Greška za vrijeme kreiranja WorkManagera ''{0}''. Preskakanje ovog WorkManagera."
        },
        {
           "ERROR_CREATING_WORKAREA_PARTITION_1",
           "EJPFD0035E: Greška kod kreiranja particije WorkArea s imenom ''{0}''."
        },
        {
           "ERROR_DISPATCHER_CALL",
           "EJPFD0004E: Poziv dispečera rezultirao je greškom."
        },
        {
           "ERROR_DISPATCHER_CALL_1",
           "EJPFD0066E: Poziv otpremnika prema predlošku {0} nije uspio."
        },
        {
           "ERROR_DISPATCHING_TO_TEMPLATE",
           "EJPFD0003E: Dodjela vremena za {0}."
        },
        {
           "ERROR_FILTER_NOT_FOUND",
           "EJPFD0012E: Greška pri punjenju liste filtera. Filter nije nađen: {0}."
        },
        {
           "ERROR_GETTING_WORKAREA",
           "EJPFD0028E: Servis Virtualnog mapiranja portala ne može dohvatiti instancu UserWorkArea korištenjem JNDI pregledavanja."
        },
        {
           "ERROR_INTITALIZE_ENGINE",
           "EJPFD0017E: Ne može se inicijalizirati stroj: {0}."
        },
        {
           "ERROR_INVALID_PROPERTY_FORMAT",
           "EJPFD0018E: Nevažeći format svojstva: {0}."
        },
        {
           "ERROR_LOADING_FILTER",
           "EJPFD0011E: Greška pri punjenju filtera {0}."
        },
        {
           "ERROR_LOADING_VP_MAPPING_1",
           "EJPFD0027E: Servis Virtualnog mapiranja portala ne može dohvatiti informacije Virtualnog mapiranja portala za ''{0}'' iz baze podataka."
        },
        {
           "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS",
           "EJPFD0009E: Servis navigator ne može učitati podržane oznake."
        },
        {
           "ERROR_NOT_SEND_EVENT",
           "EJPFD0019E: Ne može se poslati događaj PORTLET_SETTINGS_EVENT."
        },
        {
           "ERROR_NO_CLASS_FOR_BUCKET_1",
           "EJPFD0038E: Konfiguracija RegistryService-a je nevažeća: Nije definirana  klasa za spremište {0}."
        },
        {
           "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT",
           "EJPFD0006E: Ne može se naći objekt {0} u kontekstu JNDI {1}."
        },
        {
           "ERROR_READING_JNDI_MAPPING_0",
           "EJPFD0059E: Nepoznata greška se dogodila kod čitanja mapiranja JNDI imena."
        },
        {
           "ERROR_REQUEST_DISPATCHER_NOT_FOUND",
           "EJPFD0005E: RequestDispatcher nije nađen za {0}."
        },
        {
           "ERROR_UNABLE_TO_INITIALIZE_BUCKET",
           "EJPFD0015E: RegistryService ne može inicijalizirati Spremište {0} s klasom {1} Praćenje stoga slijedi..."
        },
        {
           "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED",
           "EJPFD0010E: Dogodio se neočekivan izuzetak."
        },
        {
           "ERROR_WHILE_GETTING_CACHE_1",
           "EJPFD0026E: Servis mapiranja Virtualnog portala ne može dohvatiti predmemoriju ''{0}''."
        },
        {
           "ERROR_WHILE_HANDLER_CALL",
           "EJPFD0021E: Greška za vrijeme pozivanja rukovatelja događajima."
        },
        {
           "ERROR_WHILE_SYSTEM_HANDLER_CALL",
           "EJPFD0020E: Greška za vrijeme pozivanja rukovatelja događajima sistema."
        },
        {
           "EXCEPTION_CAUGHT_DURING_CFINIT_2",
           "EJPFD0043W: Sistem je vratio {0} dok je pokušavao instancirati CacheFactory {1}. Konfiguracijski unos se zanemaruje."
        },
        {
           "EXCEPTION_IN_ASYNCHBEANS_0",
           "EJPFD0031E: Greška se dogodila u sloju AsynchBeans u WebSphere Application Server-u."
        },
        {
           "EXCEPTION_IN_THREADIMPL_0",
           "EJPFD0032E: Greška izvođenja objekta posla u WorkManageru."
        },
        {
           "FACTORY_NOT_DEFINED_1",
           "EJPFD0040E: Tvornica{0} nije definirana u datoteci svojstava."
        },
        {
           "FAILED_INITIALIZE_JNDI_CONTEXT",
           "EJPFD0007E: Nije uspjelo inicijaliziranje JNDI konteksta {0}."
        },
        {
            "FILE_CREATION_FAILED_1",
            "EJPFD0056W: Datoteka {0} se ne može kreirati."
        },
        {
           "INITIALIZATION_FAILED",
           "EJPFD0016E: Inicijalizacija servisa nije uspjela."
        },
        {
           "INITIALIZATION_FAILED_1",
           "EJPFD0064E: Inicijalizacija servisa (ime implementacije: {0}) nije uspjela."
        },
        {
           "INVALID_NUMERIC_PARAM_WARNING_2",
           "EJPFD0024W: Vrijednost ključa svojstva ''{0}'' nije broj. U zamjenu koristite default vrijednost ''{1}''."
        },
        {
           "INVALID_OBJECTID_SUPPIED_1",
           "EJPFD0047E: Isporučeni objekt nije važeći objekt ID [{0}]."
        },
        { 
           "INVALID_PARAM_WARNING_3",
           "EJPFD0025W: Vrijednost ''{0}'' za ključ svojstva ''{1}'' nije važeća. U zamjenu koristite vrijednost ''{2}''."
        },
        {
           "INVALID_TASK_PARAMETER_2",
           "EJPFD0095W: {0} nije važeća vrijednost za parametar {1}."
        },
        {
           "LOG_MGR_MBEAN_ERROR_0",
           "EJPFD0055E: Ne može se pristupiti servisu traceService MBean."
        },
        {
           "MISSING_MANDATORY_TASK_PARAMETER_1",
           "EJPFD0094W: Nedostaje pozivni parametar {0} obaveznog zadatka."
        },
       { 
           "NO_FACTORY_1",
           "EJPFD0042W: Klasa {0} nije vratila važeći CacheFactory. Unos se zanemaruje."
        },
        {
           "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0",
           "EJPFD0048E: Privremeni objekt ID-ori ne mogu se serijalizirati za globalni opseg."
        },
        {
           "PARAM_MISSING_1",
           "EJPFD0039E: Konfiguracijski parametar {0} nedostaje u datoteci svojstava."
        },
        {
           "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", 
           "EJPFD0050W: Izuzetak se dogodio dok se provjeravala povijest instalacije, informacije o privremenim popravcima ili paketima popravaka nisu dostupne."
        },
        {
           "PROD_SVC_INSTALLED_FEATUREPACKS_1",
           "EJPFD0067I: Sljedeći paketi dodataka su instalirani:\n{0}"
        },
        {
           "PROD_SVC_INSTALLED_FIXES_1", 
           "EJPFD0053I: Instalirani su sljedeći privremeni popravci:\n{0}"
        },
        {
           "PROD_SVC_INSTALLED_FIXES_REVIEWED_1", 
           "EJPFD0062I: Instalirani su sljedeći popravci:\n{0}"
        },
        {
           "PROD_SVC_INSTALLED_FIXPACKS_1", 
           "EJPFD0051I: Instalirani su sljedeći paketi popravaka:\n{0}"
        },
        {
           "PROD_SVC_NO_FEATUREPACKS_0",
           "EJPFD0068I: Paketi dodataka nisu instalirani"
        },
        {
           "PROD_SVC_NO_FIXES_0",
           "EJPFD0054I: Nikakvi privremeni popravci nisu bili instalirane."
        },
        {
           "PROD_SVC_NO_FIXPACKS_0",
           "EJPFD0052I: Paketi ispravaka nisu instalirani"
        },
        {
           "PROD_SVC_NO_WPS_HOME_0",
           "EJPFD0049W: Početni direktorij portala nije naveden, informacije o privremenim  popravcima i paketima popravaka nisu dostupne."
        },
        {
            "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0",
            "EJPFD0083I: Dovršeno je osvježavanje asinkrone IWidget definicije."
        },
        {
            "REFRESH_IWIDGET_DEFINITIONS_FAILED_0",
            "EJPFD0084E: Nije uspjelo osvježavanje asinkrone IWidget definicije."
        },
        {
            "REFRESH_IWIDGET_DEFINITIONS_STARTED_0",
            "EJPFD0082I: Pokrenuto je osvježavanje asinkrone IWidget definicije."
        },
        {
            "REFRESH_PAGE_LAYOUT_COMPLETED_1",
            "EJPFD0080I: Dovršeno je osvježavanje izgleda asinkrone stranice za predložak izgleda stranice \"{0}\"."
        },
        {
            "REFRESH_PAGE_LAYOUT_FAILED_1",
            "EJPFD0081E: Nije uspjelo osvježavanje izgleda asinkrone stranice za predložak izgleda stranice \"{0}\"."
        },
        {
            "REFRESH_PAGE_LAYOUT_STARTED_1",
            "EJPFD0079I: Pokrenuto je osvježavanje izgleda asinkrone stranice za predložak izgleda stranice \"{0}\"."
        },
        {
           "REGISTERED_IWIDGET_URLS_1",
           "EJPFD0091I: Registrirani su sljedeći IWidgets URL-ovi: {0}."
        },
        {
            "REPORT_COMPLETED_AT_1",
           "EJPFD0086I: Dovršen je izvještaj na {0}."
        },
        {
            "REPORT_NUMBER_OF_PROCESSED_ITEMS_1",
            "EJPFD0090I: Broj obrađenih stavki: {0}."
        },
        {
            "REPORT_PROCESSED_ITEM_1",
            "EJPFD0087I: Objekt {0} je uspješno obrađen."
        },
        {
            "REPORT_STARTED_AT_1",
            "EJPFD0085I: Pokrenut je izvještaj na {0}."
        },
        {
          "SA_LOGGER_INIT_FAILED_1",
          "EJPFD0065E: SiteAnalyzer zapisivač {0} se ne može inicijalizirati."
        },
        {
            "UNABLE_TO_COMPLETE_WORKAREA",
            "EJPFD0030E: Ne može dovršiti trenutnu UserWorkArea-u."
        },
        {
           "UNABLE_TO_INIT_CACHE",
           "EJPFD0022W: Ne može se inicijalizirati predmemorija klastera."
        },
        {
           "UNABLE_TO_INSTATIATE_HANDLER",
           "EJPFD0023W: Ne može se instancirati rukovatelj događajima."
        },
        {
           "UNABLE_TO_SET_VPID",
           "EJPFD0029E: Ne može postaviti Virtualan ID portala u trenutni kontekst."
        },
        {
           "USING_DEFAULT_AS_FALLBACK_1",
           "EJPFD0037W: WorkManager ''{0}'' je bio zatražen, ali se nije mogao pronaći. U zamjenu se koristi default WorkManager."
        },
        {
           "WARNING_CONTEXT_PARAMETER",
           "EJPFD0008W: Zanemaren kontekst parametar {0}."
        },
        {
           "WARNING_INITIALIZED_WITHOUT_BUCKETS",
           "EJPFD0014W: Inicijalizirano bez spremišta. Svojstvo registry.buckets nije bilo definirano ili je svojstvo prazno."
        }
    };

    /**
     * Called by ListResourceBundle, not by code that logs messages: the superclass builds its key
     * map from the returned pairs on the first lookup or key enumeration. ResourceBundle.getBundle
     * caches the bundle instance by default, so this method is not run again for every message.
     * Callers pass a key from the table to getString or getObject and never index the array
     * themselves.
     */
    @Override
    public Object[][] getContents() {

        // Every call returns the same static array, so all instances share one table. Where each
        // argument lands is decided by its placeholder index, not by word order. In
        // CLASHING_OBJECT_TYPE_DEFINITION_3, for example, the Croatian sentence uses {1} and {2}
        // before {0}. A caller therefore passes its values in index order whichever language
        // bundle is selected.
        return resources;
    }

}
