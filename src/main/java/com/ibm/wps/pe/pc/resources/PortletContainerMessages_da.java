/*
 * Supplies the Danish texts for the portlet container's log and error messages as a list-based
 * resource bundle, so that a bundle lookup for a Danish locale finds these strings under the same
 * keys used for other languages. The single table pairs each message key with its translated text.
 * The bundle framework asks for that table through getContents and answers key lookups from it.
 * Keys absent here fall through to any parent bundle in the lookup chain, and a key found nowhere
 * makes getString throw MissingResourceException.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * The "_da" suffix is what ties this class to Danish. ResourceBundle.getBundle builds candidate
 * class names from the base name plus locale suffixes and loads the first that exists. Renaming
 * the class, or moving it out of this package, would make Danish lookups silently fall back to
 * another bundle. No constructor is declared, so the implicit public no-argument one is used,
 * which the reflective loading needs.
 */
public class PortletContainerMessages_da extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when the bundle first needs its entries. It copies the pairs
     * into its own lookup map and answers later lookups from that map, so changing the table after
     * that first call has no effect on lookups. Every row must be a two-element array of a
     * non-null String key and a non-null value. If two rows share a key, the map keeps whichever
     * row comes later in the table.
     */
    public Object[][] getContents() {
        // Returns the shared static table itself rather than building a new one on each call.
        return resources;
    }
    static private final Object[][] resources = {

        { "COULD_NOT_FIND_PORTLET_ACTION_0", //$NON-NLS-1$
            "EJPPG1032E: Ingen PortletAction fundet i Session" }, //$NON-NLS-1$

        { "ERROR_IN_ACTION_0", //$NON-NLS-1$
            "EJPPG1046E: Der er opst\u00E5et en fejl under behandling af miniportalfunktion." }, //$NON-NLS-1$

        { "COULD_NOT_DISPATCH_PORTLET_1", //$NON-NLS-1$
            "EJPPG1037E: Fejl ved afsendelse af miniportalen {0}" }, //$NON-NLS-1$

        { "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", //$NON-NLS-1$
            "EJPPG1029E: Kan ikke inkludere den statiske titel p\u00E5 miniportalen {0} ({1})" },

        { "UNABLE_CHANGE_PORTLET_MODE_2", //$NON-NLS-1$
            "EJPPG1021E: Kan ikke \u00E6ndre miniportalen {0} til tilstanden {1}." }, //$NON-NLS-1$

        { "PORTLET_COULD_NOT_LOGGED_OUT_1", //$NON-NLS-1$
            "EJPPG1019E: Kan ikke logge af miniportalen {0}." }, //$NON-NLS-1$

        { "POM_ERROR_GET_APP_FROM_CACHE_1", //$NON-NLS-1$
            "EJPPG0006E: Fejl ved hentning af miniportalapplikationen med id'en {0} fra cache." }, //$NON-NLS-1$

        { "POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1", //$NON-NLS-1$
            "EJPPG0009E: Fejl ved hentning af alle miniportaler i applikationen med id'en {0} fra cache." }, //$NON-NLS-1$

        { "POM_ERROR_GET_PORTLET_FROM_CACHE_1", //$NON-NLS-1$
            "EJPPG0011E: Fejl ved hentning af miniportalen med id'en {0} fra cache." }, //$NON-NLS-1$

        { "POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1", //$NON-NLS-1$
            "EJPPG0010E: Fejl ved hentning af alle miniservere i webmodulet med id'en {0} fra cache." }, //$NON-NLS-1$

        { "POM_ERROR_GET_SERVLET_FROM_CACHE_1", //$NON-NLS-1$
            "EJPPG0007E: Fejl ved hentning af miniserveren med id'en {0} fra cache." }, //$NON-NLS-1$

        { "POM_ERROR_GET_WEBMODULE_FROM_CACHE_1", //$NON-NLS-1$
            "EJPPG0004E: Fejl ved hentning af webmodul med id'en {0} fra cache." }, //$NON-NLS-1$

        { "POM_ERROR_INITIALIZING_WEBMOD_1", //$NON-NLS-1$
            "EJPPG0014E: Fejl ved initialisering af webmodulet {0}." }, //$NON-NLS-1$

        { "POM_ERROR_LOAD_VALIDATOR_1", //$NON-NLS-1$
            "EJPPG0013E: Fejl ved indl\u00E6sning af indstillingsvalidering for miniportalen {0}." }, //$NON-NLS-1$

        { "POM_ERROR_NOT_YET_SUPPORTED_1", //$NON-NLS-1$
            "EJPPG0015E: Metoden {0} underst\u00F8ttes endnu ikke af miniportaler, som overholder jsr168." }, //$NON-NLS-1$

        { "POM_ERROR_PORTLET_ALREADY_DELETED_0", //$NON-NLS-1$
            "EJPPG0016E: Der fors\u00F8ges adgang til en miniportal, som allerede er slettet." }, //$NON-NLS-1$

        { "POM_ERROR_STORE_APPLICATION_1", //$NON-NLS-1$
            "EJPPG0005E: Fejl ved lagring af miniportalapplikation med id'en {0}." }, //$NON-NLS-1$

        { "POM_ERROR_STORE_PORTLET_1", //$NON-NLS-1$
            "EJPPG0008E: Fejl ved lagring af miniportal med id'en {0}." }, //$NON-NLS-1$

        { "POM_ERROR_STORE_PORTLET_ENTITY_1", //$NON-NLS-1$
            "EJPPG0012E: Fejl ved lagring af miniportalentitet med id'en {0}." }, //$NON-NLS-1$

        { "POM_CONTEXT_NOT_FOUND_1", //$NON-NLS-1$
            "EJPPG0001E: ServletContext, som h\u00F8rer til miniserveren {0} er ikke fundet." }, //$NON-NLS-1$

        { "POM_WEBAPP_NOT_FOUND_1", //$NON-NLS-1$
            "EJPPG0002E: WebApplicationDefinition, som h\u00F8rer til miniservere {0} er ikke fundet." }, //$NON-NLS-1$

        { "POM_SAME_CONTEXT_AS_WPS_1", //$NON-NLS-1$
            "EJPPG0003E: ServletContext-opslag for {0} har returneret portalkonteksten. Det skal v\u00E6re en anden." }, //$NON-NLS-1$

        { "UNABLE_FIND_REQUEST_DISPATCHER_0", //$NON-NLS-1$
            "EJPPG1038E: Kan ikke finde RequestDispatcher." }, //$NON-NLS-1$

        { "UNABLE_TO_FINISH_EVENT_EXECUTION_0", //$NON-NLS-1$
            "EJPPG1035E: Behandling af miniportalaktivitet er afbrudt, fordi der er registreret en endel\u00F8s aktivitetsl\u00F8kke." }, //$NON-NLS-1$

        { "UNABLE_TO_FIND_EVENT_0", //$NON-NLS-1$
            "EJPPG1036E: Kan ikke finde aktivitet" }, //$NON-NLS-1$

        { "PORTLET_ERROR_OCCURED_2", //$NON-NLS-1$
            "EJPPG1039E: Fejl opst\u00E5et i miniportalen: {0} {1}" }, //$NON-NLS-1$

        { "ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", //$NON-NLS-1$
            "EJPPG1025E: Ingen miniportal har udf\u00F8rt metoden beginPage." }, //$NON-NLS-1$

        { "UNABLE_TO_CALL_PORTLET_METHOD_3", //$NON-NLS-1$
            "EJPPG1031E: Miniportalen {0} ({1}) implementerer ikke det lytteprogram, der skal bruges til {2}" }, //$NON-NLS-1$

        { "PPR_DISABLED_0", //$NON-NLS-1$
            "EJPPG1043W: Paralleliseringsprocessen er afbrudt, fordi der opstod fejl under fors\u00F8get p\u00E5 at initialisere den." },
        
        { "COULD_NOT_FIND_RESOURCE_BUNDLE_2", //$NON-NLS-1$
            "EJPPG1013E: Ressourcesamlingen {0} i miniportalapplikationen {1} findes ikke." }, //$NON-NLS-1$

        { "COULD_NOT_GET_CONTEXT_1", //$NON-NLS-1$
            "EJPPG1044E: Kan ikke hente miniserverkontekst, som h\u00F8rer til webmodulet {0}." }, //$NON-NLS-1$

        { "COULD_NOT_FIND_INCLUDE_RESOURCE_1", //$NON-NLS-1$
            "EJPPG1009E: Ressourcen {0} findes ikke." }, //$NON-NLS-1$

        { "COULD_NOT_FIND_ADMINSERVLET_1", //$NON-NLS-1$
            "EJPPG1045E: Kan ikke finde AdminServlet til intern brug i webmodulet {0}." }, //$NON-NLS-1$

        { "COULD_NOT_READ_DATA_OBJECT_1", //$NON-NLS-1$
            "EJPPG1015E: Kan ikke l\u00E6se PortletData-indgang for navnet {0}." }, //$NON-NLS-1$

        { "TEMPORARY_PORTLETSESSION_CREATED_1", //$NON-NLS-1$
            "EJPPG1017W: Der er oprettet en midlertidig miniportalsession for miniportalen {0}, fordi svaret allerede er bekr\u00E6ftet. Indholdet af sessionen g\u00E5r tabt, n\u00E5r anmodningen afsluttes." }, //$NON-NLS-1$

        { "COULD_NOT_WRITE_DATA_OBJECT_1", //$NON-NLS-1$
            "EJPPG1014E: Kan ikke skrive PortletData-indgang for navnet {0}." }, //$NON-NLS-1$

        { "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", //$NON-NLS-1$
            "EJPPG1004E: Indstillinger for miniportalapplikation for applikationen {0} kan ikke gemmes." }, //$NON-NLS-1$

        { "UNABLE_STORE_PORTLET_INSTANCE_DATA_1", //$NON-NLS-1$
            "EJPPG1016E: Kan ikke gemme data for miniportalforekomsten for miniportalenheden {0}." }, //$NON-NLS-1$

        { "UNABLE_STORE_PORTLET_SETTINGS_1", //$NON-NLS-1$
            "EJPPG1020E: Kan ikke gemme miniportalindstillinger for miniportalen {0}." }, //$NON-NLS-1$

        { "PORTLET_COULD_NOT_LOGGED_IN_1", //$NON-NLS-1$
            "EJPPG1023E: Kan ikke logge p\u00E5 miniportalen {0}." }, //$NON-NLS-1$

        { "PORTLET_COULD_NOT_BEGIN_PAGE_1", //$NON-NLS-1$
            "EJPPG1024E: Miniportalen {0} har ikke udf\u00F8rt metoden beginPage." }, //$NON-NLS-1$

        { "PORTLET_COULD_NOT_END_PAGE_1", //$NON-NLS-1$
            "EJPPG1027E: Miniportalen {0} har ikke udf\u00F8rt metoden endPage." }, //$NON-NLS-1$

        { "PORTLET_COULD_NOT_INCLUDE_TITLE_1", //$NON-NLS-1$
            "EJPPG1028E: Miniportalen {0} har ikke inkluderet titlen." }, //$NON-NLS-1$

        { "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", //$NON-NLS-1$
            "EJPPG1026E: Svaret er bekr\u00E6ftet for tidligt. Miniportaler kan ikke definere headers eller cookies." }, //$NON-NLS-1$

        { "PORTLET_COULD_NOT_SET_ATTRIBUTES_1", //$NON-NLS-1$
            "EJPPG1034E: Miniportalen {0} har ikke udf\u00F8rt aktivitet i forbindelse med attributindstillinger." }, //$NON-NLS-1$

        { "UNABLE_SET_COOKIE_1", //$NON-NLS-1$
            "EJPPG1047W: Kan ikke angive cookie {0}: Svar er allerede sendt." }, //$NON-NLS-1$

        { "INVALID_EXPIRY_VALUE_2",
            "EJPPG1048E: Miniportal {1} har angivet en ugyldig v\u00E6rdi {0} for egenskaben EXPIRATION_CACHE. " + //$NON-NLS-1$
            "V\u00E6rdien skal repr\u00E6sentere et heltal." }, //$NON-NLS-1$

        { "PORTLET_COULD_NOT_GET_MENU_ENTRIES_2",
            "EJPPG1030E: Miniportalen {0} ({1}) har ikke udf\u00F8rt metoden getMenuEntries." }, //$NON-NLS-1$

        { "UNABLE_TO_HANDLE_WINDOW_EVENT_1", //$NON-NLS-1$
            "EJPPG1033E: Ukendt vinduesaktivitet: {0}" }, //$NON-NLS-1$

        { "UNABLE_TO_FIND_WORKMANAGER_1",
            "EJPPG1100E: Kan ikke finde belastningsstyringsprogrammet for navnet {0}." },

        { "ERROR_RUNNING_WORK_OBJECT_1",
            "EJPPG1103E: Fejl i arbejdsstyring for applikationsserver under udf\u00F8relse af arbejdsobjektet {0}." },

        { "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", //$NON-NLS-1$
            "EJPPG1005E: Ugyldigt filter, {0}, defineret for {1}." }, //$NON-NLS-1$

        { "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", //$NON-NLS-1$
            "EJPPG1006E: Filtret {0}, der er defineret i ressourcen\u00F8glen {1}, skal v\u00E6re en underklasse af {2}." }, //$NON-NLS-1$

        { "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", //$NON-NLS-1$
            "EJPPG1007E: Filtret {0}, som er defineret i ressourcen\u00F8gle {1}, kan ikke oprettes." }, //$NON-NLS-1$

        { "PARALLEL_RENDERING_PORTLET_ERROR_1", //$NON-NLS-1$
            "EJPPG1106E: Der er opst\u00E5et en fejl, mens miniportalvinduet {0} blev oprettet i en parallel tr\u00E5d." }, //$NON-NLS-1$

        {"CANCEL_PIPE_READ_1",  //$NON-NLS-1$
            "EJPPG1113E: Output-filtret for miniportalvinduet {0} blev annulleret under l\u00e6sning af outputtet for det, der er oprettet i en parallel tr\u00e5d."},  //$NON-NLS-1$

        {"CANCEL_PIPE_WRITE_1",  //$NON-NLS-1$
            "EJPPG1111E: Output for miniportalvinduet {0}, som er oprettet i en parallel tr\u00e5d, kan ikke inkluderes p\u00e5 miniportalsiden. Det skyldes formentlig udl\u00f8b af en tidsfrist, f\u00f8r miniportalen producerede output."},  //$NON-NLS-1$

        {"CANCEL_AWAITING_THREAD_0",  //$NON-NLS-1$
            "EJPPG1120W: Udf\u00f8rt tr\u00e5d er ikke registreret. Kan ikke vente p\u00e5, at igangv\u00e6rende tr\u00e5de afsluttes."},  //$NON-NLS-1$

        {"ERROR_DURING_EVENT_PROCESSING_0",  //$NON-NLS-1$
            "EJPPG1122E: Der er opst\u00e5et en fejl under behandling af miniportalaktivitet."},  //$NON-NLS-1$

        {"ERROR_CLOSE_WRITER_0",  //$NON-NLS-1$
            "EJPPG1108E: Der er opst\u00e5et en fejl ved lukning af et internt pipe-udl\u00e6sningsprogram."},  //$NON-NLS-1$

        {"INIT_PIPE_0",  //$NON-NLS-1$
            "EJPPG1121E: Kan ikke hente en pipe for parallel oprettelse."},  //$NON-NLS-1$

        {"INVALID_CONFIG_NEGATIVE_2",  //$NON-NLS-1$
            "EJPPG1118W: Ugyldig konfigurationsindstilling for parallel oprettelse {0}. V\u00e6rdien skal v\u00e6re positiv. Bruger standardv\u00e6rdien {1}."},  //$NON-NLS-1$

        {"INVALID_CONFIG_NOT_POSITIVE_2",  //$NON-NLS-1$
            "EJPPG1117W: Ugyldig konfigurationsindstilling for parallel oprettelse {0}. V\u00e6rdien m\u00e5 ikke v\u00e6re negativ. Bruger standardv\u00e6rdien {1}."},  //$NON-NLS-1$

        {"JOB_STOPPED_BY_ANOTHER_PROCESS_1",  //$NON-NLS-1$
            "EJPPG1115E: Parallel tr\u00e5d for oprettelse af miniportalvinduet {0} er uventet afbrudt."},  //$NON-NLS-1$

        {"TIMEOUT_AWAITING_THREAD_1",  //$NON-NLS-1$
            "EJPPG1119W: Tidsfristen udl\u00f8b, mens igangv\u00e6rende tr\u00e5de afsluttedes. Overvej at \u00e6ndre indstillingerne for {0}."},  //$NON-NLS-1$

        {"TIMEOUT_READING_FROM_PIPE_1",  //$NON-NLS-1$
            "EJPPG1110E: Tidsfrist er udl\u00f8bet under l\u00e6sning af output for miniportalvinduet {0}, der oprettes i en parallel tr\u00e5d. Output fra miniportalen vises ikke."},  //$NON-NLS-1$

        { "CMPF_ERROR_INITIALIZING_FILTER_1", //$NON-NLS-1$
            "EJPPG0104E: Fejl under initialisering af filtret {0}" }, //$NON-NLS-1$

        { "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", //$NON-NLS-1$
            "EJPPG0102E: Filternavn og klassenavn skal defineres i filen med egenskaber." }, //$NON-NLS-1$

        { "CMPF_FILTER_NOT_FOUND_1", //$NON-NLS-1$
            "EJPPG0105E: Filter ikke fundet: {0}" }, //$NON-NLS-1$

        { "CMPF_KEY_OF_PARAMETER_WRONG_1", //$NON-NLS-1$
            "EJPPG0103E: N\u00F8glen i parameternavnet skal begynde med filternavnet og derefter {0} i filen med egenskaber." }, //$NON-NLS-1$

        { "CMPF_METHOD_NOT_SUPPORTED_1", //$NON-NLS-1$
            "EJPPG0100W: Metoden {0}, som er defineret i filen med egenskaber, kan ikke anvendes." }, //$NON-NLS-1$

        { "CMPF_NO_CLASSNAME_DEFINIED_0", //$NON-NLS-1$
            "EJPPG0101E: Klassenavnet skal defineres efter filternavnet i filen med egenskaber." }, //$NON-NLS-1$
        
        //FactoryManager
        { "FACTORY_DONE_1", //$NON-NLS-1$
            "EJPPG0153I: FactoryManager: {0} udf\u00f8rt." }, //$NON-NLS-1$

        { "FACTORY_LOAD_0", //$NON-NLS-1$
            "EJPPG0150I: FactoryManager: Indl\u00e6ser fabrikker ..." }, //$NON-NLS-1$

        { "FACTORY_NOT_FOUND_1", //$NON-NLS-1$
            "EJPPG0151E: FactoryManager: En fabrik med navnet {0} er ikke fundet." }, //$NON-NLS-1$

        { "FACTORY_NOT_FOUND_IMPL_1", //$NON-NLS-1$
            "EJPPG0154E: FactoryManager: En fabriksimplementering med navnet {0} er ikke fundet." }, //$NON-NLS-1$

        { "FACTORY_NOT_FOUND_INST_1", //$NON-NLS-1$
            "EJPPG0159E: FactoryManager: Fabriksimplementeringen {0} kan ikke oprettes." }, //$NON-NLS-1$

        { "FACTORY_NOT_FOUND_TYPE_1", //$NON-NLS-1$
            "EJPPG0155E: FactoryManager: Fabriksimplementeringen {0} er ikke en fabrik af den p\u00e5kr\u00e6vede type." }, //$NON-NLS-1$

        { "FACTORY_UNIDENTIFIED_ERROR_0", //$NON-NLS-1$
            "EJPPG0156E: FactoryManager: Der er opst\u00e5et en uidentificeret fejl" }, //$NON-NLS-1$

        { "FACTORY_INITIALIZING_1", //$NON-NLS-1$
            "EJPPG0152I: FactoryManager: {0} initialiserer ..." }, //$NON-NLS-1$

        { "FACTORY_ALL_INITIALIZED_1", //$NON-NLS-1$
            "EJPPG0157I: FactoryManager: Fabrikker initialiseret ({0} er udf\u00f8rt)." }, //$NON-NLS-1$

        { "FACTORY_CANNOT_DESTROY_0", //$NON-NLS-1$
            "EJPPG0158E: FactoryManager: Fabrik kan ikke destrueres." }, //$NON-NLS-1$

        {"PORTLETSERVICE_WRONG_TYPE_2",  //$NON-NLS-1$
            "EJPPG0258E: Miniportalserviceprogram {0} er ikke af den type, der kr\u00e6ves. {1} skal implementeres."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_NOT_REGISTERED_1",  //$NON-NLS-1$
            "EJPPG0250E: Den bestilte miniportalservice {0} er ikke registreret."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_NOT_INSTANTIATED_1",  //$NON-NLS-1$
            "EJPPG0265E: Kan ikke oprette en forekomst af miniportalserviceprogram {0}."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_NOT_INITIALIZED_1",  //$NON-NLS-1$
            "EJPPG0266E: Der er opst\u00e5et en fejl under oprettelse af forekomst af miniportalserviceprogram {0}."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_WRONG_CLASSLOADER_2",  //$NON-NLS-1$
            "EJPPG0267W: Der er anmodet om miniportalserviceprogram til brugergr\u00e6nseflade {0} med en forkert klasseindl\u00e6ser {1}. Brugergr\u00e6nseflader og implementeringer til miniportalserviceprogrammer m\u00e5 ikke pakkes sammen med miniportaler."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2",  //$NON-NLS-1$
            "EJPPG0260E: Implementeringsklasse {1} for miniportalserviceprogram {0} m\u00e5 ikke implementere flere slags leverand\u00f8rbrugergr\u00e6nseflader."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_NO_PROVIDER_2",  //$NON-NLS-1$
            "EJPPG0261E: Implementeringsklasse {1} for miniportalserviceprogram {0} skal implementere en leverand\u00f8rbrugergr\u00e6nseflade."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_FACTORY_NOT_INST_2",  //$NON-NLS-1$
            "EJPPG0253E: Der kan ikke oprettes forekomst af PortletServiceFactory {0} til miniportalserviceprogrammet {1}."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_JNDI_ACCESS_FAILED_0",  //$NON-NLS-1$
            "EJPPG0262E: Kan ikke f\u00e5 adgang til JNDI-biblioteket."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_JNDI_BIND_FAILED_1",  //$NON-NLS-1$
            "EJPPG0263E: Kan ikke registrere miniportalserviceprogram {0} i JNDI."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_JNDI_UNBIND_FAILED_1",  //$NON-NLS-1$
            "EJPPG0264E: Kan ikke oph\u00e6ve registrering af miniportalserviceprogram {0} fra JNDI."},  //$NON-NLS-1$
        
        {"PORTLETSERVICE_IMPL_NOT_FOUND_2",  //$NON-NLS-1$
            "EJPPG0259E: Implementeringsklasse {1} for miniportalserviceprogram {0} findes ikke."},  //$NON-NLS-1$
        
    };
}
