package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the portlet container.
 */
public class PortletContainerMessages_pl extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when the bundle first needs its lookup table, not on every key
     * lookup. It copies the pairs into a hash map, so a null key or null value makes that load
     * fail with NullPointerException, and a key listed twice keeps only the later value. When a
     * requested key is absent from the array, lookup falls through to the parent bundle if one is
     * set, and otherwise ends in MissingResourceException.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy. Every instance of this bundle
        // therefore reads the same pairs, and any change made through the returned reference would
        // be seen by all of them. The static field is initialised before any instance exists, so
        // the field being declared below this method makes no difference.
        return resources;
    }

    /**
     * Each row is a two-element pair of key and message; the rows are in key order, but that order
     * does not affect lookup. The trailing digit of a key matches the number of placeholders its
     * message uses. CANCEL_AWAITING_THREAD_0 has none, INVALID_CONFIG_2 puts the key in {0} and
     * the setting in {1}, and the filter entry ending in _3 uses {0} through {2}. If the text is
     * passed through java.text.MessageFormat, a literal single quote must be written as two
     * quotes.
     */
    private static final Object[][] resources = {
            
{"CANCEL_AWAITING_THREAD_0","EJPPG1120W: Zako\u0144czony w\u0105tek nie zosta\u0142 zarejestrowany. Nie mo\u017cna czeka\u0107 na zako\u0144czenie uruchomionych w\u0105tk\u00f3w."},
{"CANCEL_PIPE_READ_1","EJPPG1113E: Potok danych wyj\u015bciowych dla okna portletu {0} zosta\u0142 anulowany podczas odczytu danych wyj\u015bciowych portletu renderowanego w r\u00f3wnoleg\u0142ym w\u0105tku."},
{"CANCEL_PIPE_WRITE_1","EJPPG1111E: Danych wyj\u015bciowych okna portletu {0}, kt\u00f3re jest renderowane w r\u00f3wnoleg\u0142ym w\u0105tku, nie mo\u017cna uwzgl\u0119dni\u0107 na stronie portalu. Prawdopodobn\u0105 przyczyn\u0105 jest przekroczenie limitu czasu przed wygenerowaniem przez portlet danych wyj\u015bciowych."},
{"CANNOT_CLONE_PPR_REQUEST_0","EJPPG1132W: Nie mo\u017cna sklonowa\u0107 \u017c\u0105dania. Renderowanie r\u00f3wnoleg\u0142e b\u0119dzie dla tego \u017c\u0105dania wy\u0142\u0105czone."},
{"CMPF_ERROR_INITIALIZING_FILTER_1","EJPPG0104E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas inicjowania filtru portletu {0}."},
{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0","EJPPG0102E: W pliku konfiguracyjnym filtr\u00f3w portletu powinna by\u0107 zdefiniowana nazwa filtru i nazwa klasy."},
{"CMPF_FILTER_NOT_FOUND_1","EJPPG0105E: Filtr portletu {0} nie zosta\u0142 zdefiniowany."},
{"CMPF_KEY_OF_PARAMETER_WRONG_1","EJPPG0103E: Ka\u017cdy parametr filtru musi rozpoczyna\u0107 si\u0119 od nazwy filtru, po kt\u00f3rej nast\u0119puje \u0142a\u0144cuch {0}"},
{"CMPF_METHOD_NOT_SUPPORTED_1","EJPPG0100W: Metoda {0} zdefiniowana w pliku konfiguracyjnym filtr\u00f3w portletu nie jest obs\u0142ugiwana i zostanie zignorowana."},
{"CMPF_NO_CLASSNAME_DEFINIED_0","EJPPG0101E: W pliku konfiguracyjnym filtr\u00f3w portletu po filtrze nie nast\u0119puje definicja klasy filtru."},
{"COULD_NOT_FIND_INCLUDE_RESOURCE_1","EJPPG1009E: Nie mo\u017cna znale\u017a\u0107 zasobu {0}."},
{"COULD_NOT_FIND_PORTLET_ACTION_0","EJPPG1032E: W sesji nie znaleziono \u017cadnego obiektu akcji portletu."},
{"COULD_NOT_FIND_RESOURCE_BUNDLE_2","EJPPG1013E: W aplikacji portletowej {1} nie mo\u017cna znale\u017a\u0107 pakunku zasob\u00f3w {0}."},
{"COULD_NOT_READ_DATA_OBJECT_1","EJPPG1015E: Nie mo\u017cna odczyta\u0107 obiektu danych portletu dla nazwy {0}."},
{"COULD_NOT_WRITE_DATA_OBJECT_1","EJPPG1014E: Nie mo\u017cna zapisa\u0107 obiektu danych portletu dla nazwy {0}."},
{"ERROR_CLOSE_WRITER_0","EJPPG1108E: Wyst\u0105pi\u0142 b\u0142\u0105d we/wy podczas zamykania wewn\u0119trznego potoku portletu renderowanego asynchronicznie."},
{"ERROR_DURING_EVENT_PROCESSING_0","EJPPG1122E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przetwarzania zdarze\u0144 portletu."},
{"ERROR_DURING_LAZY_APP_START_1","EJPPG1134E: Nie mo\u017cna uruchomi\u0107 aplikacji {0}."},
{"ERROR_DURING_OID_SERIALIZATION_1","EJPPG1135E: Nie mo\u017cna przekszta\u0142ci\u0107 do postaci szeregowej identyfikatora obiektu {0}."},
{"ERROR_DURING_PORTLET_METHOD_2","EJPPG1126E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przetwarzania metody {1} przez portlet {0}."},
{"ERROR_READING_PUBLIC_RENDER_PARAMETER_1","EJPPG1133E: Nie mo\u017cna odczyta\u0107 publicznych parametr\u00f3w renderowania portletu {0}."},
{"ERROR_RUNNING_WORK_OBJECT_1","EJPPG1103E: Wyst\u0105pi\u0142 b\u0142\u0105d zarz\u0105dzania prac\u0105 serwera aplikacji podczas uruchamiania obiektu roboczego {0}."},
{"ERROR_TRANSFER_RESPONSE_0","EJPPG1127E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas zapisywania nag\u0142\u00f3wk\u00f3w lub tre\u015bci portletu."},
{"FACTORY_CANNOT_DESTROY_1","EJPPG0159W: Wyst\u0105pi\u0142 problem podczas zamykania obiektu: Nie mo\u017cna zniszczy\u0107 wewn\u0119trznej fabryki {0}."},
{"FACTORY_NOT_FOUND_1","EJPPG0151E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas inicjowania mened\u017cera FactoryManager: Nie mo\u017cna utworzy\u0107 wewn\u0119trznej fabryki {0}."},
{"INIT_PIPE_0","EJPPG1121E: Nie mo\u017cna pobra\u0107 potoku dla renderowania r\u00f3wnoleg\u0142ego."},
{"INVALID_CONFIG_2","EJPPG1130E: Ustawienie konfiguracji {1} dla klucza {0} jest niepoprawne."},
{"INVALID_CONFIG_NEGATIVE_2","EJPPG1118W: Niepoprawne ustawienie konfiguracyjne dotycz\u0105ce renderowania r\u00f3wnoleg\u0142ego {0}: Warto\u015b\u0107 musi by\u0107 dodatnia. Zostanie u\u017cyta warto\u015b\u0107 domy\u015blna {1}."},
{"INVALID_CONFIG_NOT_POSITIVE_2","EJPPG1117W: Niepoprawne ustawienie konfiguracyjne dotycz\u0105ce renderowania r\u00f3wnoleg\u0142ego {0}: Warto\u015b\u0107 nie mo\u017ce by\u0107 ujemna. Zostanie u\u017cyta warto\u015b\u0107 domy\u015blna {1}."},
{"INVALID_EXPIRY_VALUE_2","EJPPG1048E: Portlet {1} ma ustawion\u0105 niepoprawn\u0105 warto\u015b\u0107 {0} dla w\u0142a\u015bciwo\u015bci EXPIRATION_CACHE. Warto\u015b\u0107 musi by\u0107 liczb\u0105 ca\u0142kowit\u0105."},
{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2","EJPPG1005E: Dla {1} zdefiniowano niepoprawny filtr {0}."},
{"INVALID_RESPONSE_PROPERTY_VALUE_2","EJPPG1136E: Dla w\u0142a\u015bciwo\u015bci {0} ustawiono niepoprawn\u0105 warto\u015b\u0107 {1}."},
{"JOB_STOPPED_BY_ANOTHER_PROCESS_1","EJPPG1115E: R\u00f3wnoleg\u0142y w\u0105tek renderowania okna portletu {0} zosta\u0142 nieoczekiwanie zako\u0144czony."},
{"NOTFOUND_2","EJPPG1128E: Nie mo\u017cna znale\u017a\u0107 obiektu typu {0} o identyfikatorze {1}."},
{"PARALLEL_RENDERING_PORTLET_ERROR_1","EJPPG1106E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas asynchronicznego renderowania okna portletu {0}."},
{"POM_CANNOT_UPDATE_VALIDATION_1","EJPPG0021W: Nie mo\u017cna zaktualizowa\u0107 danych sprawdzania poprawno\u015bci dla obiektu portletu {0}."},
{"POM_ERROR_LOADING_PARENT_ENTITY_1","EJPPG0020E: Nie mo\u017cna za\u0142adowa\u0107 wsp\u00f3\u0142u\u017cytkowanych preferencji dla obiektu portletu {0}."},
{"POM_ERROR_LOAD_VALIDATOR_1","EJPPG0013E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas \u0142adowania analizatora poprawno\u015bci preferencji portletu {0}."},
{"POM_ERROR_PORTLET_ALREADY_DELETED_0","EJPPG0016E: Podj\u0119to pr\u00f3b\u0119 uzyskania dost\u0119pu do portletu, kt\u00f3ry zosta\u0142 usuni\u0119ty."},
{"POM_EXCEPTION_ON_START_NOTFICATION_1","EJPPG0022W: Wyst\u0105pi\u0142 wyj\u0105tek podczas przetwarzania powiadomienia o uruchomieniu aplikacji {0}."},
{"POM_EXCEPTION_ON_STOP_NOTFICATION_1","EJPPG0023W: Wyst\u0105pi\u0142 wyj\u0105tek podczas przetwarzania powiadomienia o zamkni\u0119ciu aplikacji {0}."},
{"POM_EXCEPTION_READING_CACHE_DATA_1","EJPPG0029W: Wyst\u0105pi\u0142 wyj\u0105tek podczas odczytu zasi\u0119gu pami\u0119ci podr\u0119cznej z portletu {0}."},
{"POM_UNDEFINED_PARAM_REFERENCE_2","EJPPG0028W: Parametr publiczny {0}, do kt\u00f3rego odnosi si\u0119 portlet MBean {1}, nie jest zdefiniowany w zawieraj\u0105cej go aplikacji portletowej."},
{"POM_WAS_APP_NOT_REGISTERED_IN_WP_1","EJPPG0024I: Aplikacja WWW z kontekstowym katalogiem g\u0142\u00f3wnym {0} jest wdro\u017cona na serwerze aplikacji, ale nie jest zarejestrowana w portalu."},
{"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2","EJPPG0025I: Portlet {0} z kontekstowym katalogiem g\u0142\u00f3wnym {1} jest wdro\u017cony na serwerze aplikacji, ale nie jest zarejestrowany w portalu."},
{"POM_WEBAPP_UNAVAILABLE_1","EJPPG0017E: Aplikacja WWW dla kontekstowego katalogu g\u0142\u00f3wnego {0} jest niedost\u0119pna."},
{"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2","EJPPG0027W: Portlet {0} z kontekstowym katalogiem g\u0142\u00f3wnym {1} jest zarejestrowany w portalu, ale nie jest dost\u0119pny na serwerze aplikacji."},
{"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1","EJPPG1129E: Nie mo\u017cna zarejestrowa\u0107 us\u0142ugi kontenera portletu {0} w katalogu JNDI."},
{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2","EJPPG0260E: Klasa implementacji {1} dla us\u0142ugi portletu {0} nie mo\u017ce implementowa\u0107 wielu interfejs\u00f3w dostawcy."},
{"PORTLETSERVICE_FACTORY_NOT_INST_2","EJPPG0253E: Nie mo\u017cna utworzy\u0107 instancji fabryki PortletServiceFactory {0} dla us\u0142ugi portletu {1}."},
{"PORTLETSERVICE_IMPL_NOT_FOUND_2","EJPPG0259E: Nie znaleziono klasy implementacji {1} dla us\u0142ugi portletu {0}."},
{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0","EJPPG0262E: Nie mo\u017cna uzyska\u0107 dost\u0119pu do katalogu JNDI."},
{"PORTLETSERVICE_JNDI_BIND_FAILED_1","EJPPG0263E: Nie mo\u017cna zarejestrowa\u0107 us\u0142ugi portletu {0} w katalogu JNDI."},
{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1","EJPPG0264E: Nie mo\u017cna wyrejestrowa\u0107 us\u0142ugi portletu {0} z katalogu JNDI."},
{"PORTLETSERVICE_NOT_INITIALIZED_1","EJPPG0266E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas inicjowania us\u0142ugi portletu {0}."},
{"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPPG0265E: Nie mo\u017cna utworzy\u0107 instancji us\u0142ugi portletu {0}."},
{"PORTLETSERVICE_NOT_REGISTERED_1","EJPPG0250E: \u017b\u0105dana us\u0142uga portletu {0} nie jest zarejestrowana."},
{"PORTLETSERVICE_NO_PROVIDER_2","EJPPG0261E: Klasa implementacji {1} us\u0142ugi portletu {0} musi implementowa\u0107 interfejs dostawcy."},
{"PORTLETSERVICE_WRONG_CLASSLOADER_2","EJPPG0267W: Za\u017c\u0105dano us\u0142ugi portletu dla interfejsu {0} przy u\u017cyciu nieprawid\u0142owego programu \u0142aduj\u0105cego klasy {1}. Interfejsy i implementacje us\u0142ugi portletu nie mog\u0105 by\u0107 pakowane razem z portletami."},
{"PORTLETSERVICE_WRONG_TYPE_2","EJPPG0258E: Us\u0142uga portletu {0} nie nale\u017cy do wymaganego typu. Us\u0142uga musi implementowa\u0107 {1}."},
{"PORTLET_ERROR_OCCURED_2","EJPPG1039E: Portlet zg\u0142osi\u0142 b\u0142\u0105d HTTP: {0} {1}"},
{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2","EJPPG1007E: Nie mo\u017cna utworzy\u0107 instancji filtru {0} zdefiniowanego w kluczu zasob\u00f3w {1}."},
{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3","EJPPG1006E: Filtr {0} zdefiniowany w kluczu zasob\u00f3w {1} musi by\u0107 podklas\u0105 klasy {2}."},
{"PPR_DISABLED_0","EJPPG1043W: Funkcja r\u00f3wnoleg\u0142ego renderowania portletu zosta\u0142a wy\u0142\u0105czona."},
{"SESSION_ATTR_NOT_SERIALIZABLE_2","EJPPG1123W: W portlecie wykryto b\u0142\u0105d programistyczny. Atrybutu sesji o nazwie {0} i typie {1} nie mo\u017cna przekszta\u0142ci\u0107 do postaci szeregowej."},
{"SESSION_ATTR_SERIALIZATION_FAILED_2","EJPPG1124W: W portlecie wykryto b\u0142\u0105d programistyczny: Wbrew deklaracji nie mo\u017cna przekszta\u0142ci\u0107 do postaci szeregowej atrybutu sesji o nazwie {0} i typie {1}."},
{"SESSION_INVALIDATION_FAILED_1","EJPPG1125W: Uniewa\u017cniono sesj\u0119 portalu i nie mo\u017cna jej wyczy\u015bci\u0107 w przypadku modu\u0142u WWW portletu z kontekstowym katalogiem g\u0142\u00f3wnym {0}."},
{"TEMPORARY_PORTLETSESSION_CREATED_1","EJPPG1017W: Dla portletu {0} zosta\u0142a utworzona tymczasowa sesja portletu, poniewa\u017c odpowied\u017a zosta\u0142a ju\u017c zatwierdzona. Dane sesji zostan\u0105 utracone po zrealizowaniu \u017c\u0105dania."},
{"TIMEOUT_AWAITING_THREAD_1","EJPPG1119W: Przekroczono limit czasu podczas oczekiwania na zako\u0144czenie uruchomionych w\u0105tk\u00f3w. Zalecana jest zmiana ustawie\u0144 dla {0}."},
{"TIMEOUT_READING_FROM_PIPE_1","EJPPG1110E: Przekroczono limit czasu podczas odczytywania danych wyj\u015bciowych dla okna portletu {0} renderowanego w r\u00f3wnoleg\u0142ym w\u0105tku. Dane wyj\u015bciowe portletu nie zostan\u0105 wy\u015bwietlone."},
{"UNABLE_CHANGE_PORTLET_MODE_2","EJPPG1021E: Nie mo\u017cna zmieni\u0107 trybu portletu {0} na tryb {1}."},
{"UNABLE_FIND_REQUEST_DISPATCHER_1","EJPPG1038E: Na serwerze aplikacji nie mo\u017cna uzyska\u0107 dost\u0119pu do portletu {0}."},
{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2","EJPPG1029E: Nie mo\u017cna w\u0142\u0105czy\u0107 statycznego tytu\u0142u portletu {0} ({1})"},
{"UNABLE_SET_COOKIE_1","EJPPG1047W: Portlet nie mo\u017ce ustawi\u0107 informacji cookie {0}: Odpowied\u017a zosta\u0142a ju\u017c zatwierdzona."},
{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0","EJPPG1026E: Odpowied\u017a zosta\u0142a przedwcze\u015bnie zatwierdzona. Portlety nie mog\u0105 ustawia\u0107 nag\u0142\u00f3wk\u00f3w ani informacji cookie."},
{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1","EJPPG1004E: Nie mo\u017cna zapisa\u0107 ustawie\u0144 aplikacji portletowej dla aplikacji {0}."},
{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1","EJPPG1016E: Nie mo\u017cna zapisa\u0107 danych instancji portletu dla obiektu portletu {0}."},
{"UNABLE_STORE_PORTLET_SETTINGS_1","EJPPG1020E: Nie mo\u017cna zapisa\u0107 ustawie\u0144 portletu {0}."},
{"UNABLE_TO_FIND_WORKMANAGER_1","EJPPG1100E: Nie mo\u017cna znale\u017a\u0107 mened\u017cera obci\u0105\u017cenia dla nazwy {0}."},
{"UNABLE_TO_FINISH_EVENT_EXECUTION_0","EJPPG1035E: Przetwarzanie zdarze\u0144 portletu zosta\u0142o przerwane, poniewa\u017c wykryto niesko\u0144czon\u0105 p\u0119tl\u0119 zdarze\u0144."},
{"WASPC_ERROR_CALLING_PORTLET_1","EJPPG1131E: W trakcie przetwarzania portletu {0} przez serwer WebSphere Application Server wyst\u0105pi\u0142 b\u0142\u0105d."}
    };
}
