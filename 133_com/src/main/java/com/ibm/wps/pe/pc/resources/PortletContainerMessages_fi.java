/*
 * Supplies Finnish text for the portlet container's log and error messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its _fi suffix when
 * the requested locale's language is fi. The inherited lookup code calls getContents to build its
 * key table, then answers getString or getObject by key. The only state is the static contents
 * array, which every instance shares. Each value starts with an EJPPG message identifier and may
 * hold numbered {n} placeholders that the caller fills with arguments before the text is shown.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; handleGetObject, getKeys and the parent fallback all come from
 * ListResourceBundle and ResourceBundle. A key missing from this table is looked up in the parent
 * bundle that ResourceBundle.getBundle links in for the less specific locale. If no bundle in that
 * chain has the key, getString throws MissingResourceException. So a key added to one locale's
 * bundle but not to the others only shows in that language or the parent's. Callers reach messages
 * only through the symbolic keys below, never through array positions.
 */
public class PortletContainerMessages_fi extends ListResourceBundle
{
    /**
     * Get Contents
     * @return Object[][] Contents
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every call and every
        // instance sees the same reference. ListResourceBundle walks this array when it first
        // needs a lookup and places each key/value pair into a hash table. That means the order of
        // rows has no effect on which text a key yields. A row with a null key or value makes that
        // table build fail with NullPointerException. If a key appeared twice, only one of its
        // values would stay reachable, so keys must stay unique.
        return contents;
    }

    private static final Object[][] contents =
    {
        { "ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", "EJPPG1025E: Yksik\u00E4\u00E4n portaalisovelma ei ole onnistunut beginPage-metodin toteutuksessa." },
        { "CANCEL_AWAITING_THREAD_0", "EJPPG1120W: Valmista s\u00E4iett\u00E4 ei ole rekister\u00F6ity. Ajossa olevien s\u00E4ikeiden p\u00E4\u00E4ttymist\u00E4 ei voida odottaa." },
        { "CANCEL_PIPE_READ_1", "EJPPG1113E: Portaalisovelmaikkunan {0} tulosteen k\u00E4sittelysarja on peruuntunut luettaessa tulostetta, joka muodostetaan rinnakkaiss\u00E4ikeess\u00E4." },
        { "CANCEL_PIPE_WRITE_1", "EJPPG1111E: Rinnakkaiss\u00E4ikeess\u00E4 muodostettavan portaalisovelmaikkunan {0} tulosteen sis\u00E4llytys portaalisivuun ei onnistu. Todenn\u00E4k\u00F6inen syy on se, ett\u00E4 on ilmennyt aikakatkaisu ennen kuin portaalisovelman tuloste on ollut valmis." },
        { "CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Suodattimen {0} alustuksen aikana on ilmennyt virhe." },
        { "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: Suodattimen ja luokan nimi tulee m\u00E4\u00E4ritt\u00E4\u00E4 ominaisuustiedostossa." },
        { "CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: Suodatinta ei ole l\u00F6ytynyt: {0}" },
        { "CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: Ominaisuustiedostossa olevan parametrin nimen avaimen tulee alkaa suodattimen nimell\u00E4, jota seuraa {0}." },
        { "CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: Ominaisuustiedostossa m\u00E4\u00E4ritetty metodi {0} ei ole tuettu." },
        { "CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: Luokan nimi tulee m\u00E4\u00E4ritt\u00E4\u00E4 suodattimen nimen j\u00E4lkeen ominaisuustiedostossa." },
        { "COULD_NOT_DISPATCH_PORTLET_1", "EJPPG1037E: Portaalisovelman {0} vuoronannossa on ilmennyt virhe." },
        { "COULD_NOT_FIND_ADMINSERVLET_1", "EJPPG1045E: AdminServlet-sovelmaa ei l\u00F6ydy sis\u00E4ist\u00E4 k\u00E4ytt\u00F6\u00E4 varten WWW-moduulista {0}." },
        { "COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: Resurssia {0} ei ole l\u00F6ytynyt." },
        { "COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: Istunnosta ei l\u00F6ydy PortletAction-m\u00E4\u00E4rityst\u00E4." },
        { "COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: Resurssijoukkoa {0} ei ole l\u00F6ytynyt portaalisovelluksesta {1}." },
        { "COULD_NOT_GET_CONTEXT_1", "EJPPG1044E: WWW-moduuliin {0} kuuluvan palvelinsovelmakontekstin nouto on ep\u00E4onnistunut." },
        { "COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: PortletData-merkinn\u00E4n luku nime\u00E4 {0} varten on ep\u00E4onnistunut." },
        { "COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: PortletData-merkinn\u00E4n kirjoitus nime\u00E4 {0} varten on ep\u00E4onnistunut." },
        { "ERROR_CLOSE_WRITER_0", "EJPPG1108E: Lopetettaessa sis\u00E4ist\u00E4 k\u00E4sittelysarjan kirjoitusohjelmaa on ilmennyt virhe." },
        { "ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Portaalisovelman tapahtumia k\u00E4sitelt\u00E4ess\u00E4 on ilmennyt virhe." },
        { "ERROR_IN_ACTION_0", "EJPPG1046E: Portaalisovelman toimintoa k\u00E4sitelt\u00E4ess\u00E4 on ilmennyt virhe." },
        { "ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Ty\u00F6objektin {0} ajon yhteydess\u00E4 on ilmennyt sovelluspalvelimen kuormituksen hallintaohjelman virhe." },
        { "FACTORY_ALL_INITIALIZED_1", "EJPPG0157I: FactoryManager: Factory-metodeja alustettu ({0} onnistuneesti)." },
        { "FACTORY_CANNOT_DESTROY_0", "EJPPG0158E: FactoryManager: Factory-metodin tuhoaminen ei ole onnistunut." },
        { "FACTORY_DONE_1", "EJPPG0153I: FactoryManager: {0} on valmis." },
        { "FACTORY_INITIALIZING_1", "EJPPG0152I: FactoryManager: Metodin {0} alustus on meneill\u00E4\u00E4n..." },
        { "FACTORY_LOAD_0", "EJPPG0150I: FactoryManager: Factory-metodien lataus on meneill\u00E4\u00E4n..." },
        { "FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager: Factory-luokkaa, jonka nimi on {0}, ei l\u00F6ydy." },
        { "FACTORY_NOT_FOUND_IMPL_1", "EJPPG0154E: FactoryManager: Factory-toteutusta, jonka nimi on {0}, ei l\u00F6ydy." },
        { "FACTORY_NOT_FOUND_INST_1", "EJPPG0159E: FactoryManager: Ilmentym\u00E4n luonti factory-toteutuksesta {0} ei onnistu." },
        { "FACTORY_NOT_FOUND_TYPE_1", "EJPPG0155E: FactoryManager: Factory-toteutus {0} ei ole vaaditun lajinen factory-metodi." },
        { "FACTORY_UNIDENTIFIED_ERROR_0", "EJPPG0156E: FactoryManager: On ilmennyt tuntematon virhe." },
        { "INIT_PIPE_0", "EJPPG1121E: Rinnakkaismuodostustoiminnon k\u00E4sittelysarjan nouto ei ole onnistunut." },
        { "INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Rinnakkaismuodostustoiminnon kokoonpanoasetus {0} ei kelpaa: Arvon on oltava positiivinen. J\u00E4rjestelm\u00E4 k\u00E4ytt\u00E4\u00E4 oletusasetusta {1}." },
        { "INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Rinnakkaismuodostustoiminnon kokoonpanoasetus {0} ei kelpaa: Arvo ei saa olla negatiivinen. J\u00E4rjestelm\u00E4 k\u00E4ytt\u00E4\u00E4 oletusasetusta {1}." },
        { "INVALID_EXPIRY_VALUE_2", "EJPPG1048E: Portaalisovelma {1} on asettanut EXPIRATION_CACHE-ominaisuudelle arvon {0}, joka ei kelpaa. Arvon on oltava kokonaisluku." },
        { "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: Kohteelle {1} m\u00E4\u00E4ritetty suodatin {0} ei kelpaa." },
        { "JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: Portaalisovelmaikkunan {0} muodostuksessa k\u00E4ytett\u00E4v\u00E4 rinnakkaismuodostustoiminnon s\u00E4ie on p\u00E4\u00E4ttynyt odottamatta." },
        { "PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: On ilmennyt virhe muodostettaessa portaalisovelman ikkunaa {0} rinnakkaiss\u00E4ikeess\u00E4." },
        { "POM_CONTEXT_NOT_FOUND_1", "EJPPG0001E: Palvelinsovelmaan {0} kuuluvaa ServletContext-m\u00E4\u00E4rityst\u00E4 ei ole l\u00F6ytynyt." },
        { "POM_ERROR_GET_APP_FROM_CACHE_1", "EJPPG0006E: On ilmennyt virhe noudettaessa v\u00E4limuistista portaalisovellusta, jonka tunnus on {0}." },
        { "POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1", "EJPPG0009E: On ilmennyt virhe noudettaessa v\u00E4limuistista kaikkia portaalisovelmia, joiden sovelluksen tunnus on {0}." },
        { "POM_ERROR_GET_PORTLET_FROM_CACHE_1", "EJPPG0011E: On ilmennyt virhe noudettaessa v\u00E4limuistista portaalisovelmaa, jonka tunnus on {0}." },
        { "POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1", "EJPPG0010E: On ilmennyt virhe noudettaessa v\u00E4limuistista kaikkia palvelinsovelmia, joiden WWW-moduulin tunnus on {0}." },
        { "POM_ERROR_GET_SERVLET_FROM_CACHE_1", "EJPPG0007E: On ilmennyt virhe noudettaessa v\u00E4limuistista palvelinsovelmaa, jonka tunnus on {0}." },
        { "POM_ERROR_GET_WEBMODULE_FROM_CACHE_1", "EJPPG0004E: On ilmennyt virhe noudettaessa v\u00E4limuistista WWW-moduulia, jonka tunnus on {0}." },
        { "POM_ERROR_INITIALIZING_WEBMOD_1", "EJPPG0014E: WWW-moduulia {0} alustettaessa on ilmennyt virhe." },
        { "POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: On ilmennyt virhe ladattaessa portaalisovelman {0} oletusasetusten tarkistusohjelmaa." },
        { "POM_ERROR_NOT_YET_SUPPORTED_1", "EJPPG0015E: JSR168-yhteensopivissa portaalisovelmissa ei toistaiseksi ole metodin {0} tukea." },
        { "POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: On yritetty k\u00E4ytt\u00E4\u00E4 portaalisovelmaa, joka on jo poistettu." },
        { "POM_ERROR_STORE_APPLICATION_1", "EJPPG0005E: On ilmennyt virhe tallennettaessa portaalisovellusta, jonka tunnus on {0}." },
        { "POM_ERROR_STORE_PORTLET_1", "EJPPG0008E: On ilmennyt virhe tallennettaessa portaalisovelmaa, jonka tunnus on {0}." },
        { "POM_ERROR_STORE_PORTLET_ENTITY_1", "EJPPG0012E: On ilmennyt virhe tallennettaessa portaalisovelmaobjektia, jonka tunnus on {0}." },
        { "POM_SAME_CONTEXT_AS_WPS_1", "EJPPG0003E: ServletContext-haku {0} on palauttanut portaalin kontekstin. Se ei saa olla sama." },
        { "POM_WEBAPP_NOT_FOUND_1", "EJPPG0002E: Palvelinsovelmaan {0} kuuluvaa WebApplicationDefinition-m\u00E4\u00E4rityst\u00E4 ei ole l\u00F6ytynyt." },
        { "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: Portaalisovelmapalvelun {0} toteutusluokka {1} ei saa toteuttaa useita palveluntarjoajien liittymi\u00E4." },
        { "PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: PortletServiceFactory-m\u00E4\u00E4rityksen {0} ilmentym\u00E4n luonti portaalisovelmapalvelulle {1} on ep\u00E4onnistunut." },
        { "PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: Portaalisovelmapalvelun {0} toteutusluokkaa {1} ei ole l\u00F6ytynyt." },
        { "PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: JNDI-hakemiston k\u00E4ytt\u00F6 ei onnistu." },
        { "PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: Portaalisovelmapalvelun {0} rekister\u00F6inti JNDI-hakemistoon ei onnistu." },
        { "PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: Portaalisovelmapalvelun {0} rekister\u00F6innin poisto JNDI-hakemistosta ei onnistu." },
        { "PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Portaalisovelmapalvelua {0} alustettaessa on ilmennyt virhe." },
        { "PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: Portaalisovelmapalvelun {0} ilmentym\u00E4n luonti ei ole onnistunut." },
        { "PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: Pyydetty\u00E4 portaalisovelmapalvelua {0} ei ole rekister\u00F6ity." },
        { "PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: Portaalisovelmapalvelun {0} toteutusluokan {1} on toteutettava palveluntarjoajan liittym\u00E4." },
        { "PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: Portaalisovelmapalvelua on pyydetty liittym\u00E4\u00E4n {0} v\u00E4\u00E4r\u00E4n luokanlataustoiminnon {1} avulla. Portaalisovelmapalvelujen liittymi\u00E4 ja toteutuksia ei saa paketoida portaalisovelmiin." },
        { "PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: Portaalisovelmapalvelun {0} laji ei kelpaa; on k\u00E4ytett\u00E4v\u00E4 toteutusta {1}." },
        { "PORTLET_COULD_NOT_BEGIN_PAGE_1", "EJPPG1024E: Portaalisovelma {0} on ep\u00E4onnistunut beginPage-metodin toteutuksessa." },
        { "PORTLET_COULD_NOT_END_PAGE_1", "EJPPG1027E: Portaalisovelma {0} on ep\u00E4onnistunut endPage-metodin toteutuksessa." },
        { "PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", "EJPPG1030E: Portaalisovelma {0} ({1}) on ep\u00E4onnistunut getMenuEntries-metodin toteutuksessa." },
        { "PORTLET_COULD_NOT_INCLUDE_TITLE_1", "EJPPG1028E: Portaalisovelma {0} ep\u00E4onnistui sis\u00E4llytt\u00E4ess\u00E4\u00E4n otsikkoa." },
        { "PORTLET_COULD_NOT_LOGGED_IN_1", "EJPPG1023E: Portaalisovelman {0} sis\u00E4\u00E4nkirjaus ei ole onnistunut." },
        { "PORTLET_COULD_NOT_LOGGED_OUT_1", "EJPPG1019E: Portaalisovelman {0} uloskirjaus ei ole onnistunut." },
        { "PORTLET_COULD_NOT_SET_ATTRIBUTES_1", "EJPPG1034E: Portaalisovelma {0} ei ole pystynyt k\u00E4sittelem\u00E4\u00E4n asetusten m\u00E4\u00E4ritetapahtumaa." },
        { "PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Portaalisovelmassa on ilmennyt virhe: {0} {1}" },
        { "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: Resurssiavaimessa {1} m\u00E4\u00E4ritetyn suodattimen {0} ilmentym\u00E4n luonti ei ole onnistunut." },
        { "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: Resurssiavaimessa {1} m\u00E4\u00E4ritetyn suodattimen {0} on oltava kohteen {2} aliluokka." },
        { "PPR_DISABLED_0", "EJPPG1043W: Rinnakkaismuodostusprosessi on poistettu k\u00E4yt\u00F6st\u00E4, koska sen alustuksen aikana on ilmennyt virheit\u00E4." },
        { "TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Portaalisovelmalle {0} on luotu tilap\u00E4inen portaalisovelmaistunto, koska vastaus on jo vahvistettu. Istunnon sis\u00E4lt\u00F6 katoaa, kun pyynn\u00F6n toteutus on valmistunut." },
        { "TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: Odotettaessa ajossa olevien s\u00E4ikeiden p\u00E4\u00E4ttymist\u00E4 on ilmennyt aikakatkaisu. Harkitse kohteen {0} asetusten muuttamista." },
        { "TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: On ilmennyt aikakatkaisu luettaessa rinnakkaiss\u00E4ikeess\u00E4 muodostettavan portaalisovelman ikkunan {0} tulostetta. Portaalisovelman tuloste ei tule n\u00E4kyviin." },
        { "UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: Portaalisovelman {0} muutto tilaan {1} ei onnistu." },
        { "UNABLE_FIND_REQUEST_DISPATCHER_0", "EJPPG1038E: RequestDispatcher-m\u00E4\u00E4rityst\u00E4 ei l\u00F6ydy." },
        { "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: Portaalisovelman {0} ({1}) staattisen otsikon sis\u00E4llytys ei onnistu." },
        { "UNABLE_SET_COOKIE_1", "EJPPG1047W: Ev\u00E4steen {0} asetus ei ole onnistunut: Vastaus on jo vahvistettu." },
        { "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: Vastaus on vahvistettu ennenaikaisesti. Portaalisovelmat eiv\u00E4t voi m\u00E4\u00E4ritt\u00E4\u00E4 otsikoita tai ev\u00E4steit\u00E4." },
        { "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: Portaalisovelluksen asetusten tallennus sovellukselle {0} ei onnistu." },
        { "UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: Portaalisovelmailmentym\u00E4n tietojen kirjoitus portaalisovelmaobjektia {0} varten ei onnistu." },
        { "UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: Portaalisovelma-asetusten tallennus portaalisovelmalle {0} ei onnistu." },
        { "UNABLE_TO_CALL_PORTLET_METHOD_3", "EJPPG1031E: Portaalisovelmassa {0} ({1}) ei ole k\u00E4yt\u00F6ss\u00E4 kuuntelutoimintoa, jota {2} tarvitsee." },
        { "UNABLE_TO_FIND_EVENT_0", "EJPPG1036E: Tapahtumaa ei l\u00F6ydy." },
        { "UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: EJPPG1100E: Kuormituksen hallintaohjelmaa nime\u00E4 {0} varten ei l\u00F6ydy." },
        { "UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: Portaalisovelman tapahtumien k\u00E4sittely on keskeytynyt, koska j\u00E4rjestelm\u00E4 on havainnut p\u00E4\u00E4ttym\u00E4tt\u00F6m\u00E4n tapahtumasilmukan." },
        { "UNABLE_TO_HANDLE_WINDOW_EVENT_1", "EJPPG1033E: Tuntematon ikkunatapahtuma: {0}" }
    };
}
