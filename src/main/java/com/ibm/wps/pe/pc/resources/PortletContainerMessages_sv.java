/*
 * Supplies Swedish message texts for the portlet container as a fixed table that the standard Java
 * resource bundle machinery reads. The static array holds one key/text pair per message.
 * getContents hands that array to ListResourceBundle, which copies the pairs into its own lookup
 * table the first time any key is requested. Callers then ask the bundle for a key and receive the
 * Swedish text. The braces in each text are placeholders that a formatter fills in with values
 * such as a portlet name or a context root.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written; lookup, key enumeration
 * and the parent chain are inherited. ResourceBundle.getBundle picks this class through its name:
 * the _sv suffix after the base name marks it as the variant for a Swedish locale. A key absent
 * from this table is looked up in any parent bundle set by getBundle, and getString throws
 * MissingResourceException when no bundle in the chain has the key. Adding a message therefore
 * means adding a pair to the table rather than a method.
 */
public class PortletContainerMessages_sv extends ListResourceBundle {

    /**
     * Widens the protected ListResourceBundle method to public but keeps its contract: an array of
     * two-element rows whose first element is a String key and whose second element is the value.
     * ListResourceBundle calls this once, the first time a key is looked up, and keeps the pairs
     * it builds, so later lookups do not call it again. A row with a null key or null value makes
     * that load fail with a NullPointerException.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so each call yields the same
        // object. The field below is declared later in the source but is assigned during class
        // initialization, which finishes before any instance can call this method, so this never
        // returns null.
        return resources;
    }
    
    private static final Object[][] resources =
    {
        {"CANCEL_AWAITING_THREAD_0", "EJPPG1120W: Den avslutade tr\u00e5den registrerades inte. Kan inte v\u00e4nta p\u00e5\u0020att\u0020p\u00e5g\u00e5ende\u0020tr\u00e5dar\u0020ska\u0020avslutas."}, 
        {"CANCEL_PIPE_READ_1", "EJPPG1113E: Utdatar\u00f6ret\u0020f\u00f6r\u0020portletf\u00f6nstret\u0020{0}\u0020avbr\u00f6ts\u0020n\u00e4r\u0020utdata\u0020l\u00e4stes\u0020f\u00f6r\u0020en\u0020portlet\u0020som\u0020renderas\u0020i\u0020en\u0020parallell\u0020tr\u00e5d."}, 
        {"CANCEL_PIPE_WRITE_1", "EJPPG1111E: Utdata\u0020f\u00f6r\u0020portletf\u00f6nstret\u0020{0},\u0020som\u0020renderas\u0020i\u0020en\u0020parallell\u0020tr\u00e5d,\u0020kan\u0020inte\u0020inkluderas\u0020i\u0020portalsidan.\u0020Det\u0020beror\u0020antagligen\u0020p\u00e5\u0020att\u0020en\u0020tidsgr\u00e4ns\u0020uppn\u00e5ddes\u0020innan\u0020portletten\u0020producerade\u0020utdata."}, 
        {"CANNOT_CLONE_PPR_REQUEST_0", "EJPPG1132W: Det g\u00e5r inte att klona beg\u00e4ran. Parallell rendering kommer att avaktiveras f\u00f6r denna beg\u00e4ran."}, 
        {"CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Ett\u0020fel\u0020intr\u00e4ffade\u0020n\u00e4r\u0020portletfiltret\u0020{0}\u0020initierades"}, 
        {"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: Filternamn och klassnamn m\u00e5ste definieras i portletfiltrets konfigurationsfil."}, 
        {"CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: Portletfiltret\u0020{0}\u0020har\u0020inte\u0020definierats."}, 
        {"CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E:\u0020Varje\u0020filterparameter\u0020m\u00e5ste\u0020b\u00f6rja\u0020med\u0020filternamnet\u0020f\u00f6ljt\u0020av\u0020''{0}''"}, 
        {"CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W:\u0020Metoden\u0020{0},\u0020som\u0020definierats\u0020i\u0020portletfiltrets\u0020konfigurationsfil,\u0020hanteras\u0020inte\u0020och\u0020kommer\u0020att\u0020ignoreras"}, 
        {"CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E:\u0020Ett\u0020filter\u0020f\u00f6ljs\u0020inte\u0020av\u0020en\u0020filterklassdefinition\u0020i\u0020portletfiltrets\u0020konfigurationsfil."}, 
        {"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: Resursen {0} hittades inte."}, 
        {"COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: Ingen portlet\u00e5tg\u00e4rd hittades i sessionen."}, 
        {"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: Hittade inte resurspaketet {0} i portletprogrammet {1}."}, 
        {"COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: Kunde inte l\u00e4sa portletdataobjekt f\u00f6r namnet {0}."}, 
        {"COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: Kunde inte skriva portletdataobjekt f\u00f6r namnet {0}."}, 
        {"ERROR_CLOSE_WRITER_0", "EJPPG1108E: Ett I/O-fel intr\u00e4ffade n\u00e4r ett internt r\u00f6r st\u00e4ngdes f\u00f6r en portlet som renderas asynkront."}, 
        {"ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Ett fel intr\u00e4ffade vid bearbetning av portleth\u00e4ndelse."}, 
        {"ERROR_DURING_LAZY_APP_START_1", "EJPPG1134E: Det gick inte att starta programmet {0}."}, 
        {"ERROR_DURING_OID_SERIALIZATION_1", "EJPPG1135E: Det gick inte att serialisera objekt-IDt {0}."}, 
        {"ERROR_DURING_PORTLET_METHOD_2", "EJPPG1126E: Ett fel intr\u00e4ffade n\u00e4r metoden {1} bearbetades av portletten {0}."}, 
        {"ERROR_READING_PUBLIC_RENDER_PARAMETER_1", "EJPPG1133E: Det gick inte att l\u00e4sa de allm\u00e4nna renderingsparametrarna f\u00f6r portletten {0}."}, 
        {"ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Ett fel intr\u00e4ffade i programserverns jobbhantering n\u00e4r arbetsobjektet {0} k\u00f6rdes."}, 
        {"ERROR_TRANSFER_RESPONSE_0", "EJPPG1127E: Ett fel intr\u00e4ffade n\u00e4r portlettens rubriker eller inneh\u00e5ll skrevs ut."}, 
        {"FACTORY_CANNOT_DESTROY_1", "EJPPG0159W: Problem att st\u00e4nga FactoryManager: Den interna fabriken {0} kan inte f\u00f6rst\u00f6ras."}, 
        {"FACTORY_NOT_FOUND_1", "EJPPG0151E: Fel vid initiering av FactoryManager: Den interna fabriken {0} kan inte skapas."}, 
        {"INIT_PIPE_0", "EJPPG1121E: Kunde inte h\u00e4mta ett r\u00f6r f\u00f6r parallell rendering."}, 
        {"INVALID_CONFIG_2", "EJPPG1130E: Konfigurationsinst\u00e4llningen {1} f\u00f6r nyckeln {0} \u00e4r ogiltig."}, 
        {"INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Konfigurationen f\u00f6r parallell rendering inneh\u00e5ller den ogiltiga inst\u00e4llningen {0}: V\u00e4rdet m\u00e5ste vara positivt. Anv\u00e4nder standardv\u00e4rdet {1}."}, 
        {"INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Konfigurationen f\u00f6r parallell rendering inneh\u00e5ller den ogiltiga inst\u00e4llningen {0}: V\u00e4rdet f\u00e5r inte vara negativt. Anv\u00e4nder standardv\u00e4rdet {1}."}, 
        {"INVALID_EXPIRY_VALUE_2", "EJPPG1048E: Portletten {1} har definierat ett ogiltigt v\u00e4rde, {0}, f\u00f6r egenskapen EXPIRATION_CACHE. V\u00e4rdet m\u00e5ste vara ett heltal."}, 
        {"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E:\u0020Ogiltigt filter, {0}, definierat f\u00f6r {1}."}, 
        {"INVALID_RESPONSE_PROPERTY_VALUE_2", "EJPPG1136E: Ogiltigt v\u00e4rde {1} angavs f\u00f6r egenskapen {0}."}, 
        {"JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: Parallell tr\u00e5d f\u00f6r rendering av portletf\u00f6nstret {0} har ov\u00e4ntat avbrutits."}, 
        {"NOTFOUND_2", "EJPPG1128E: Objektet av typen {0} med IDt {1} hittades inte."}, 
        {"PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: Ett fel intr\u00e4ffade n\u00e4r portletf\u00f6nstret {0} renderades asynkront."}, 
        {"POM_CANNOT_UPDATE_VALIDATION_1", "EJPPG0021W:\u0020Verifieringsdata\u0020f\u00f6r\u0020portletentiteten\u0020{0}\u0020kan\u0020inte\u0020uppdateras"}, 
        {"POM_ERROR_LOADING_PARENT_ENTITY_1", "EJPPG0020E: Det delade inst\u00e4llningarna f\u00f6r portletentiteten {0} kan inte l\u00e4sas in."}, 
        {"POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: Ett fel intr\u00e4ffade n\u00e4r valideringsfunktionen f\u00f6r inst\u00e4llningar f\u00f6r portletten {0} l\u00e4stes in."}, 
        {"POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: F\u00f6rs\u00f6ker accessa en portlet som redan har tagits bort."}, 
        {"POM_EXCEPTION_ON_START_NOTFICATION_1", "EJPPG0022W:\u0020Ett\u0020undantag\u0020intr\u00e4ffade\u0020vid\u0020bearbetning\u0020av\u0020startavisering\u0020f\u00f6r\u0020programmet\u0020{0}"}, 
        {"POM_EXCEPTION_ON_STOP_NOTFICATION_1", "EJPPG0023W:\u0020Ett\u0020undantag\u0020intr\u00e4ffade\u0020under\u0020bearbetning\u0020av\u0020avst\u00e4ngningsaviseringen\u0020f\u00f6r\u0020programmet\u0020{0}"}, 
        {"POM_EXCEPTION_READING_CACHE_DATA_1", "EJPPG0029W: Ett undantag intr\u00e4ffade under l\u00e4sning av cacheomfattningen fr\u00e5n portletten {0}."}, 
        {"POM_UNDEFINED_PARAM_REFERENCE_2", "EJPPG0028W: Den allm\u00e4nna parametern {0} som portletten MBean {1} refererar till \u00e4r inte definierad i det portletprogram d\u00e4r den ing\u00e5r."}, 
        {"POM_WAS_APP_NOT_REGISTERED_IN_WP_1", "EJPPG0024I: Webbprogrammet med kontextroten {0} \u00e4r driftsatt p\u00e5 programservern men inte registrerad i portalen."}, 
        {"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2", "EJPPG0025I: Portletten {0} med kontextroten {1} \u00e4r drifts\u00e4tt i programservern men inte registrerad i portalen."}, 
        {"POM_WEBAPP_UNAVAILABLE_1", "EJPPG0017E: Webbprogram f\u00f6r kontextroten {0} \u00e4r inte tillg\u00e4ngligt."}, 
        {"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2", "EJPPG0027W: Portletten {0} med kontextroten {1} \u00e4r registrerad i portalen men inte tillg\u00e4nglig i programservern."}, 
        {"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1", "EJPPG1129E: Kunde inte registrera portletbeh\u00e5llartj\u00e4nsten {0} i JNDI."}, 
        {"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: Implementeringsklassen {1} f\u00f6r portlettj\u00e4nsten {0} f\u00e5r inte implementera flera leverant\u00f6rsgr\u00e4nssnitt."}, 
        {"PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E:\u0020PortletServiceFactory\u0020{0}\u0020kunde\u0020inte\u0020instantieras\u0020f\u00f6r\u0020portlettj\u00e4nst\u0020{1}."}, 
        {"PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: Implementeringsklassen {1} f\u00f6r portlettj\u00e4nsten {0} hittades inte."}, 
        {"PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: Kan inte accessa JNDI-katalogen."}, 
        {"PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: Kunde inte registrera portlettj\u00e4nsten {0} i JNDI."}, 
        {"PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: Kunde inte avregistrera portlettj\u00e4nsten {0} i JNDI."}, 
        {"PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Ett fel intr\u00e4ffade n\u00e4r portlettj\u00e4nsten {0} initierades."}, 
        {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: Kunde inte instantiera portlettj\u00e4nsten {0}."}, 
        {"PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: Den beg\u00e4rda portlettj\u00e4nsten {0} har inte registrerats."}, 
        {"PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: Implementeringsklassen {1} f\u00f6r portlettj\u00e4nsten {0} m\u00e5ste implementera ett leverant\u00f6rsgr\u00e4nssnitt."}, 
        {"PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: Portlettj\u00e4nsten beg\u00e4rdes f\u00f6r gr\u00e4nssnittet {0} med hj\u00e4lp av fel klassinl\u00e4sare: {1}. Gr\u00e4nssnitt och implementeringar av portlettar f\u00e5r inte packas med portlettarna."}, 
        {"PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: Portlettj\u00e4nsten\u0020{0}\u0020\u00e4r\u0020inte\u0020av\u0020beg\u00e4rd\u0020typ.\u0020Den\u0020m\u00e5ste\u0020implementera\u0020{1}."}, 
        {"PORTLET_ERROR_OCCURED_2", "EJPPG1039E: HTTP-fel rapporterades av portlet: {0} {1}"}, 
        {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E:\u0020Filtret\u0020{0}\u0020som\u0020definieras\u0020i\u0020resursnyckeln\u0020{1}\u0020kunde\u0020inte\u0020instantieras."}, 
        {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E:\u0020Filtret\u0020{0}\u0020som\u0020definieras\u0020i\u0020resursnyckeln\u0020{1}\u0020m\u00e5ste\u0020vara\u0020en\u0020underordnad\u0020klass\u0020till\u0020{2}."}, 
        {"PPR_DISABLED_0", "EJPPG1043W: Funktionen f\u00f6r parallell portletrendering st\u00e4ngdes av."}, 
        {"SESSION_ATTR_NOT_SERIALIZABLE_2", "EJPPG1123W: Ett programmeringsfel har uppt\u00e4ckts i portletten: Sessionsattributet med namnet {0} och typen {1} g\u00e5r inte att serialisera."}, 
        {"SESSION_ATTR_SERIALIZATION_FAILED_2", "EJPPG1124W: Ett programmeringsfel har uppt\u00e4ckts i portletten: Sessionsattributet med namnet {0} och typen {1} deklarerar att det g\u00e5r att serialisera, men det \u00e4r inte fallet."}, 
        {"SESSION_INVALIDATION_FAILED_1", "EJPPG1125W:\u0020Sessionen\u0020f\u00f6r\u0020portletwebbmodul\u0020med\u0020kontextroten\u0020{0}\u0020kunde\u0020inte\u0020rensas\u0020n\u00e4r\u0020portalsessionen\u0020upph\u00e4vdes."}, 
        {"TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W:\u0020En\u0020tillf\u00e4llig\u0020portletsession\u0020har\u0020skapats\u0020f\u00f6r\u0020portletten\u0020{0},\u0020eftersom\u0020svaret\u0020redan\u0020har\u0020bekr\u00e4ftats.\u0020Inneh\u00e5llet\u0020i\u0020sessionen\u0020g\u00e5r\u0020f\u00f6rlorat\u0020n\u00e4r\u0020beg\u00e4ran\u0020\u00e4r\u0020slutf\u00f6rd."}, 
        {"TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W:\u0020En\u0020tidsgr\u00e4ns\u0020uppn\u00e5ddes\u0020i\u0020v\u00e4ntan\u0020p\u00e5\u0020att\u0020p\u00e5g\u00e5ende\u0020tr\u00e5dar\u0020ska\u0020avslutas.\u0020\u00d6verv\u00e4g\u0020att\u0020\u00e4ndra\u0020inst\u00e4llningarna\u0020f\u00f6r\u0020{0}."}, 
        {"TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: En tidsgr\u00e4ns uppn\u00e5ddes n\u00e4r utdata l\u00e4stes f\u00f6r portletf\u00f6nstret {0}, som renderas i en parallell tr\u00e5d. Portletutdata visas inte."}, 
        {"UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E:\u0020Kunde\u0020inte\u0020\u00e4ndra\u0020portletten\u0020{0}\u0020till\u0020l\u00e4get\u0020{1}."}, 
        {"UNABLE_FIND_REQUEST_DISPATCHER_1", "EJPPG1038E:\u0020Portletten\u0020{0}\u0020kan\u0020inte\u0020accessas\u0020i\u0020programservern."}, 
        {"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: Kan inte inkludera statisk titel f\u00f6r portletten {0} ({1})"}, 
        {"UNABLE_SET_COOKIE_1", "EJPPG1047W: Portlet kan inte konfigurera kakan {0}: Svaret har redan bekr\u00e4ftats."}, 
        {"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: Svaret har bekr\u00e4ftats i f\u00f6rtid. Portlettar kan inte ange huvuden eller cookies."}, 
        {"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: Kunde inte lagra portletprograminst\u00e4llningarna f\u00f6r programmet {0}."}, 
        {"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: Kunde inte lagra portletf\u00f6rekomstdata f\u00f6r portletentiteten {0}."}, 
        {"UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: Kunde inte lagra portletinst\u00e4llningarna f\u00f6r portletten {0}."}, 
        {"UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: Hittade inte belastningshanteraren f\u00f6r namnet {0}."}, 
        {"UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E:\u0020Bearbetningen\u0020av\u0020portleth\u00e4ndelsen\u0020avbr\u00f6ts\u0020p\u00e5\u0020grund\u0020av\u0020att\u0020en\u0020o\u00e4ndlig\u0020h\u00e4ndelseslinga\u0020uppt\u00e4cktes."}, 
        {"WASPC_ERROR_CALLING_PORTLET_1", "EJPPG1131E: WebSphere Application Server tr\u00e4ffade p\u00e5 ett fel under bearbetning av portletten {0}."}
   };
}
