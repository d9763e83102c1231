/*
 * Supplies Slovak-language text for the portlet container's log and error messages as a
 * java.util.ListResourceBundle. Each entry pairs a constant key with a message string that starts
 * with a message code and may contain numbered placeholders such as {0}, which are filled with
 * arguments when the message is formatted. The class holds no per-instance state. One static
 * two-column table is built when the class is initialized and handed to the ListResourceBundle
 * base class through getContents, which turns it into a key lookup. Lookups go through the
 * inherited ResourceBundle methods such as getString with one of the keys below.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * The _sk suffix lets ResourceBundle.getBundle pick this class when the requested locale's
 * language is Slovak, with the name minus the suffix serving as the base name. When a key is
 * absent here, getBundle's parent chain lets a less specific bundle with the same base name answer
 * it, if one exists. If no bundle in the chain has the key, getString throws
 * MissingResourceException. The class must stay public with its implicit public no-argument
 * constructor, because getBundle instantiates it reflectively.
 */
public class PortletContainerMessages_sk extends ListResourceBundle
{
  /**
   * Each row is a two-element {key, message} pair: ListResourceBundle reads element 0 as the key
   * and element 1 as the value, and throws NullPointerException if either is null. The trailing
   * number in each key equals the count of distinct placeholders its message uses. For example,
   * CANCEL_AWAITING_THREAD_0 has none, INVALID_CONFIG_2 uses {0} and {1}, and the _3 filter key
   * uses {0} to {2}. In java.text.MessageFormat syntax a doubled quote is a literal quote, so
   * ''{0}'' in CMPF_KEY_OF_PARAMETER_WRONG_1 prints the argument between single quotes: argument
   * abc gives 'abc'. Rows are ordered by key for reading only, since lookup goes through a map. A
   * repeated key would silently replace the earlier row's message.
   */
  private static final Object[][] resources = { 
  		{"CANCEL_AWAITING_THREAD_0","EJPPG1120W: Dokončené vlákno nebolo registrované. Nie je možné čakať, kým sa dokončia bežiace vlákna."},    		{"CANCEL_PIPE_READ_1","EJPPG1113E: Pri načítavaní výstupu pre portlet, ktorý je interpretovaný v paralelnom vlákne bola zrušená výstupná rúra pre okno portletu {0}."},
    		{"CANCEL_PIPE_WRITE_1","EJPPG1111E: Výstup pre okno portletu {0}, ktorý je interpretovaný v paralelnom vlákne nie je možné zahrnúť do portálovej stránky pravdepodobne kvôli uplynutiu vyhradeného času pred vytvorením výstupu portletom."},
    		{"CANNOT_CLONE_PPR_REQUEST_0","EJPPG1132W: Nie je možné klonovať požiadavku. Paralelná interpretácia bude pre túto požiadavku zakázaná."},
    		{"CMPF_ERROR_INITIALIZING_FILTER_1","EJPPG0104E: Chyba počas inicializácie filtra portletu {0}"},
  		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0","EJPPG0102E: V konfiguračnom súbore filtra portletu musí byť definovaný názov a trieda filtra."},
  		{"CMPF_FILTER_NOT_FOUND_1","EJPPG0105E: Filter portletu {0} nebol definovaný."},
  		{"CMPF_KEY_OF_PARAMETER_WRONG_1","EJPPG0103E: Každý parameter filtra musí začínať názvom filtra, za ktorým nasleduje ''{0}''"},
  		{"CMPF_METHOD_NOT_SUPPORTED_1","EJPPG0100W: Metóda {0} zadefinovaná v konfiguračnom súbore filtra portletu nie je podporovaná a bude ignorovaná"},
  		{"CMPF_NO_CLASSNAME_DEFINIED_0","EJPPG0101E: V konfiguračnom súbore filtra portletu nenasleduje za filtrom definícia triedy filtra."},
      		{"COULD_NOT_FIND_INCLUDE_RESOURCE_1","EJPPG1009E: Prostriedok {0} nebolo možné nájsť."},
      		{"COULD_NOT_FIND_PORTLET_ACTION_0","EJPPG1032E: V relácii nebol nájdený žiadny objekt akcie portletu."},
      		{"COULD_NOT_FIND_RESOURCE_BUNDLE_2","EJPPG1013E: Nie je možné nájsť súbor prostriedkov {0} v aplikácii portletu {1}."},
      		{"COULD_NOT_READ_DATA_OBJECT_1","EJPPG1015E: Nebolo možné načítať objekt údajov portletu pre názov {0}."},
      		{"COULD_NOT_WRITE_DATA_OBJECT_1","EJPPG1014E: Nebolo možné zapísať dátové objekt portletu pre názov {0}."},
      		{"ERROR_CLOSE_WRITER_0","EJPPG1108E: Pri zatváraní internej rúry pre portlet, ktorý je interpretovaný asynchrónne nastala I/O chyba."},
      		{"ERROR_DURING_EVENT_PROCESSING_0","EJPPG1122E: Nastala chyba počas spracovania udalosti portletu."},
      		{"ERROR_DURING_LAZY_APP_START_1","EJPPG1134E: Nebolo možné spustiť aplikáciu {0}."},
      		{"ERROR_DURING_OID_SERIALIZATION_1","EJPPG1135E: Nebolo možné serializovať ID objektu {0}."},
      		{"ERROR_DURING_PORTLET_METHOD_2","EJPPG1126E: Počas spracúvania metódy {1} portletom {0} nastala chyba."},
      		{"ERROR_READING_PUBLIC_RENDER_PARAMETER_1","EJPPG1133E: Nebolo možné prečítať verejné parametre interpretácie portletu {0}."},
      		{"ERROR_RUNNING_WORK_OBJECT_1","EJPPG1103E: Chyba riadenia práce aplikačného servera pri spustení pracovného objektu {0}."},
      		{"ERROR_TRANSFER_RESPONSE_0","EJPPG1127E: Pri vypisovaní hlavičiek portletu alebo obsahu nastala chyba."},
      		{"FACTORY_CANNOT_DESTROY_1","EJPPG0159W: Problém pri vypnutí aplikácie FactoryManager: Nie je možné ukončiť internú triedu factory {0}."},
      		{"FACTORY_NOT_FOUND_1","EJPPG0151E: Chyba pri inicializácii aplikácie FactoryManager: Nie je možné vytvoriť internú triedu factory {0}."},
      		{"INIT_PIPE_0","EJPPG1121E: Nebolo možné získať rúru pre paralelnú interpretáciu."},
      		{"INVALID_CONFIG_2","EJPPG1130E: Nastavenie konfigurácie {1} pre kľúč {0} je neplatné."},
      		{"INVALID_CONFIG_NEGATIVE_2","EJPPG1118W: Neplatné nastavenie konfigurácie paralelnej interpretácie {0}: Hodnota musí byť kladná; použitie predvolenej hodnoty {1}."},
      		{"INVALID_CONFIG_NOT_POSITIVE_2","EJPPG1117W: Neplatné nastavenie konfigurácie paralelnej interpretácie {0}: Hodnota nesmie byť záporná; použitie predvolenej hodnoty {1}."},
      		{"INVALID_EXPIRY_VALUE_2","EJPPG1048E: Portlet {1} nastavil neplatnú hodnotu {0} pre vlastnosť EXPIRATION_CACHE. Hodnota musí predstavovať celé číslo."},
      		{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2","EJPPG1005E: Neplatný filter {0} definovaný pre {1}."},
      		{"INVALID_RESPONSE_PROPERTY_VALUE_2","EJPPG1136E: Pre vlastnosť {0} bola nastavená neplatná hodnota {1}."},
      		{"JOB_STOPPED_BY_ANOTHER_PROCESS_1","EJPPG1115E: Paralelné vlákno na interpretovanie okna portletu {0} bolo neočakávane ukončené."},
      		{"NOTFOUND_2","EJPPG1128E: Objekt typu {0} s identifikáciou {1} nebolo možné nájsť."},
      		{"PARALLEL_RENDERING_PORTLET_ERROR_1","EJPPG1106E: Nastala chyba počas asynchrónnej interpretácie okna portletu {0}."},
    		{"POM_CANNOT_UPDATE_VALIDATION_1","EJPPG0021W: Údaje na overenie platnosti pre entitu portletu {0} nie je možné aktualizovať"},
    		{"POM_ERROR_LOADING_PARENT_ENTITY_1","EJPPG0020E: Zdieľané preferencie pre portletovú entitu{0} nie je možné zaviesť."},
    		{"POM_ERROR_LOAD_VALIDATOR_1","EJPPG0013E: Pri načítaní validátora preferencií pre portlet {0} nastala chyba."},
    		{"POM_ERROR_PORTLET_ALREADY_DELETED_0","EJPPG0016E: Prístup k portletu, ktorý bol vymazaný."},
    		{"POM_EXCEPTION_ON_START_NOTFICATION_1","EJPPG0022W: Počas spracovania oznámenia o spustení pre aplikáciu {0} nastala výnimka"},
    		{"POM_EXCEPTION_ON_STOP_NOTFICATION_1","EJPPG0023W: Počas spracovania oznámenia o vypnutí pre aplikáciu {0} nastala výnimka"},
    		{"POM_EXCEPTION_READING_CACHE_DATA_1","EJPPG0029W: Počas načítania rozsahu pamäte cache z portletu {0} nastala výnimka."},
    		{"POM_UNDEFINED_PARAM_REFERENCE_2","EJPPG0028W: Verejný parameter {0}, na ktorý odkazuje MBean portletu {1}, nie je zadefinovaný portletovou aplikáciou, ktorá ho obsahuje."},
    		{"POM_WAS_APP_NOT_REGISTERED_IN_WP_1","EJPPG0024I: Webová aplikácia s koreňom kontextu {0} je umiestnená na aplikačnom serveri, ale nie je zaregistrovaná na portáli."},
    		{"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2","EJPPG0025I: Portlet {0} s koreňom kontextu {1} je umiestnený na aplikačnom serveri, ale nie je zaregistrovaný na portáli."},
    		{"POM_WEBAPP_UNAVAILABLE_1","EJPPG0017E: Webová aplikácia pre hlavný kontextový adresár {0} je nedostupná."},
    		{"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2","EJPPG0027W: Portlet {0} s koreňom kontextu {1} je zaregistrovaný na portáli, ale nie je prístupný na aplikačnom serveri."},
    		{"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1","EJPPG1129E: Nie je možné registrovať službu kontajnera portletu {0} v rozhraní JNDI."},
    		{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2","EJPPG0260E: Implementačná trieda {1} pre službu portletu {0} nesmie implementovať viacero rozhraní poskytovateľa."},
    		{"PORTLETSERVICE_FACTORY_NOT_INST_2","EJPPG0253E: Nebolo možné vytvoriť inštanciu PortletServiceFactory {0} pre službu portletu {1}."},
    		{"PORTLETSERVICE_IMPL_NOT_FOUND_2","EJPPG0259E: Trieda implementácie {1} pre službu portletu{0} nebola nájdená."},
    		{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0","EJPPG0262E: Prístup k JNDI adresáru nie je možný."},
    		{"PORTLETSERVICE_JNDI_BIND_FAILED_1","EJPPG0263E: Nie je možné zaregistrovať službu portletu {0} v JNDI."},
    		{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1","EJPPG0264E: Nie je možné odregistrovať službu portletu {0} z JNDI."},
    		{"PORTLETSERVICE_NOT_INITIALIZED_1","EJPPG0266E: Pri inicializácii služby portletu {0} nastala chyba."},
    		{"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPPG0265E: Nebolo možné vytvoriť inštanciu služby portletu {0}."},
    		{"PORTLETSERVICE_NOT_REGISTERED_1","EJPPG0250E: Požadovaná služba portletu {0} nie je zaregistrovaná."},
    		{"PORTLETSERVICE_NO_PROVIDER_2","EJPPG0261E: Implementačná trieda {1} pre službu portletu {0} musí implementovať rozhranie poskytovateľa."},
    		{"PORTLETSERVICE_WRONG_CLASSLOADER_2","EJPPG0267W: Služba portletu bola požadovaná pre rozhranie {0} pomocou nesprávneho zavádzača triedy {1}. Rozhrania služby portletu a implementácie nesmú byť zabalené s portletmi."},
    		{"PORTLETSERVICE_WRONG_TYPE_2","EJPPG0258E: Služba portletu {0} nie je požadovaného typu; je potrebné implementovať {1}."},
      		{"PORTLET_ERROR_OCCURED_2","EJPPG1039E: HTTP správa o chybe z portletu: {0} {1}"},
      		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2","EJPPG1007E: Nie je možné vytvoriť inštanciu filtra {0} definovaného v kľúči prostriedkov {1}."},
      		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3","EJPPG1006E: Filter {0} definovaný v kľúči prostriedkov {1} musí byť podtriedou {2}."},
      		{"PPR_DISABLED_0","EJPPG1043W: Funkcia paralelnej interpretácie portletu bola vypnutá."},
      		{"SESSION_ATTR_NOT_SERIALIZABLE_2","EJPPG1123W: V portlete bola zistená programovacia chyba: Atribút relácie s názvom {0} a typu {1} sa nedá serializovať."},
      		{"SESSION_ATTR_SERIALIZATION_FAILED_2","EJPPG1124W: V portlete bola zistená programovacia chyba: Atribút relácie s názvom {0} a typu {1} deklaruje, že sa dá serializovať, avšak nedá sa."},
      		{"SESSION_INVALIDATION_FAILED_1","EJPPG1125W: Reláciu pre webový modul portletu s hlavným kontextovým adresárom {0} nie je možné vyčistiť keď je zrušená platnosť relácie portálu."},
      		{"TEMPORARY_PORTLETSESSION_CREATED_1","EJPPG1017W: Pre portlet {0} bola vytvorená dočasná relácia, pretože odozva je už potvrdená. Po dokončení požiadavky sa obsah relácie stratí."},
      		{"TIMEOUT_AWAITING_THREAD_1","EJPPG1119W: Počas čakania na dokončenie bežiacich vlákien uplynul vyhradený čas. Mali by ste zmeniť nastavenie pre {0}."},
      		{"TIMEOUT_READING_FROM_PIPE_1","EJPPG1110E: Pri načítaní výstupu pre okno portletu {0}, ktorý je interpretovaný v paralelnom vlákne uplynul vyhradený čas. Výstup portletu sa nezobrazí."},
      		{"UNABLE_CHANGE_PORTLET_MODE_2","EJPPG1021E: Nie je možné prepnúť portlet {0} do režimu {1}."},
      		{"UNABLE_FIND_REQUEST_DISPATCHER_1","EJPPG1038E: K portletu {0} nie je možný prístup v aplikačnom serveri."},
      		{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2","EJPPG1029E: Nie je možné zahrnúť statický nadpis portletu {0} ({1})"},
      		{"UNABLE_SET_COOKIE_1","EJPPG1047W: Portlet nemôže nastaviť súbor cookie {0}: Odozva je už potvrdená."},
      		{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0","EJPPG1026E: Odozva bola predčasne potvrdená. Portlety nemôžu nastaviť hlavičky alebo súbory cookie."},
      		{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1","EJPPG1004E: Nie je možné uložiť nastavenia aplikácie portletu {0}."},
      		{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1","EJPPG1016E: Nie je možné uložiť údaje o inštancii portletu pre entitu portletu {0}."},
      		{"UNABLE_STORE_PORTLET_SETTINGS_1","EJPPG1020E: Nie je možné uložiť nastavenia portletu pre portlet {0}."},
      		{"UNABLE_TO_FIND_WORKMANAGER_1","EJPPG1100E: Nie je možné nájsť workload manager pre názov {0}."},
      		{"UNABLE_TO_FINISH_EVENT_EXECUTION_0","EJPPG1035E: Spracovanie udalosti portletu bolo prerušené, pretože bola zistená nekonečná slučka udalosti."},
      		{"WASPC_ERROR_CALLING_PORTLET_1","EJPPG1131E: WebSphere Application Server zaznamenal počas spracovania portletu {0} chybu."},

	   };

  /**
   * The ListResourceBundle base class calls this lazily on the first key lookup and copies the
   * rows into its own map. Lookups such as getString("PPR_DISABLED_0") therefore resolve against
   * that cached map rather than scanning this array. Changes made to the rows after a bundle has
   * loaded would not show up in that bundle's answers.
   */
  public Object[][] getContents()
  {
    // Returns the static table itself rather than a new array, so every instance of this bundle
    // shares one array, and the cost of building it is paid once, when the class is initialized.
    return resources;
  }

}
