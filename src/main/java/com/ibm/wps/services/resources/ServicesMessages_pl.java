/*
 * Supplies the Polish texts for the services messages as a static table of key and text pairs that
 * Java's ResourceBundle machinery loads when a caller asks for this bundle family with a Polish
 * locale. The class holds no other state; lookup, caching and fallback come from
 * ListResourceBundle, which reads the table through getContents. Each text begins with an EJPFD
 * message code and a severity letter (I, W or E), followed by the translated sentence. Callers
 * fill any numbered {n} markers themselves after fetching the raw string.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written; getString and getObject
 * are inherited. If a key is missing here, ResourceBundle falls back to a parent bundle in the
 * same family, when one exists, and otherwise throws MissingResourceException. The class has the
 * implicit public no-argument constructor, which ResourceBundle.getBundle needs in order to create
 * it by reflection from the name ServicesMessages_pl.
 */
public class ServicesMessages_pl extends ListResourceBundle {
   /**
    * ListResourceBundle calls this when it first builds its key lookup and copies each pair into a
    * map. The same static array object is returned on every call. Because the map is built from
    * the array in order, a key that appeared twice would keep only its later text. A null key or
    * null value in any row would cause a NullPointerException while that map is being built.
    */
   public Object[][] getContents() {
      return resources;
   }
   
   /**
    * Each row is a two-element array holding the lookup key and then the Polish text. Rows are
    * sorted by key, and every key appears once. Where a key ends in an underscore and a number,
    * that number equals the count of {n} markers in its text. For example,
    * CLASHING_OBJECT_TYPE_DEFINITION_3 uses {0}, {1} and {2}, while
    * ASYNCHBEANS_WRAPPED_EXCEPTION_0 uses none. Keys without that suffix may still take arguments:
    * ERROR_OBJECT_NOT_FOUND_IN_CONTEXT uses {0} and {1}. The PROD_SVC_INSTALLED texts contain a
    * newline, so the list passed as {0} starts on its own line.
    */
   static private final Object[][] resources  = {
      { "ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: Zagnieżdżony wyjątek został zgłoszony w warstwie AsynchBeans produktu WebSphere Application Server." },
      { "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: Nie powiodło się inicjowanie zadania asynchronicznego odświeżania definicji widgetów iWidget." },
      { "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: Wykonanie operacji asynchronicznego odświeżania widgetu iWidget dla widgetu iWidget {0} nie powiodło się z powodu: {1}." },
      { "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: Wykonanie operacji asynchronicznego odświeżania szablonu układu strony dla strony {0} nie powiodło się z powodu: {1}." },
      { "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: Nie powiodło się inicjowanie zadania asynchronicznego odświeżania układu strony." },
      { "CACHE_CLEAR_FAILED_1", "EJPFD0061E: Nie można skasować rozproszonej pamięci podręcznej {0}." },
      { "CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Nie powiodło się inicjowanie usługi CacheManagerService." },
      { "CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: Nie powiodło się inicjowanie pamięci podręcznej {0}." },
      { "CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: Nie można unieważnić rozproszonej pamięci podręcznej {0}." },
      { "CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: Nowy typ obiektu [{1}], który miał zostać utworzony, nie może zostać zarejestrowany, ponieważ istnieje już inny typ obiektu [{2}] dla tej samej nazwy lub liczby porządkowej [{0}]." },
      { "CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: Nie można pobrać interfejsu ContentMappingHome usługi." },
      { "CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Nie powiodło się czyszczenie odwzorowania treści zasobu {0}." },
      { "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: Nie powiodło się wyszukanie usługi {0}." },
      { "CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: Podczas migrowania wystąpił wyjątek {0} w momencie raportowania dotyczącego tworzenia odwzorowania treści." },
      { "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Nie powiodło się pobranie odwzorowania treści dla ścieżki {0}." },
      { "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: Nie można pobrać dostawcy dla topologii zasobów treści." },
      { "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Nie powiodło się inicjowanie interfejsu ContentMappingInfoHome." },
      { "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: Podczas migrowania odwzorowań treści wystąpił wyjątek {0}." },
      { "CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: Obiekt o identyfikatorze zasobu {0} został już zatwierdzony." },
      { "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Nie powiodło się rozstrzyganie zgodności najdłuższej niejednoznacznej ścieżki dla danego zasobu treści." },
      { "CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: System nie może utworzyć identyfikatora obiektu CachedStateServiceCache. Wystąpił błąd podczas nawiązywania połączenia z bazą danych." },
      { "DATA_BACKEND_EXCEPTION", "EJPFD0044W: System nie może utworzyć identyfikatora obiektu. Wystąpił błąd podczas nawiązywania połączenia z bazą danych. System zwraca domyślną implementację pamięci podręcznej." },
      { "DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Podjęto próbę odczytu obiektu po końcu danych wejściowych ({0})." },
      { "DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Nie można utworzyć obiektu typu {0} z obiektu {1}." },
      { "DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: Obiekt o nazwie {0} został już zdefiniowany. System zwraca domyślną implementację pamięci podręcznej." },
      { "DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: Nazwa unikalna {0} jest już zdefiniowana w innym portalu wirtualnym. Identyfikator tego portalu wirtualnego to {1}." },
      { "ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: Nie można utworzyć domyślnego menedżera pracy. Inicjowanie usługi nie powiodło się." },
      { "ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Wystąpił błąd podczas tworzenia menedżera pracy {0}. Ten menedżer pracy został pominięty." },
      { "ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Wystąpił błąd podczas tworzenia partycji obszaru roboczego o nazwie {0}." },
      { "ERROR_DISPATCHER_CALL", "EJPFD0004E: Wywołanie programu rozsyłającego spowodowało wystąpienie błędu." },
      { "ERROR_DISPATCHER_CALL_1", "EJPFD0066E: Wywołanie programu rozsyłającego do szablonu {0} zakończyło się niepowodzeniem." },
      { "ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Rozsyłanie do {0}." },
      { "ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Wystąpił błąd podczas ładowania listy filtrów. Nie znaleziono filtru: {0}." },
      { "ERROR_GETTING_WORKAREA", "EJPFD0028E: Usługa odwzorowywania portalu wirtualnego nie mogła pobrać instancji obszaru roboczego użytkownika za pomocą wyszukiwania JNDI." },
      { "ERROR_INTITALIZE_ENGINE", "EJPFD0017E: Nie można zainicjować mechanizmu: {0}." },
      { "ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Niepoprawny format właściwości: {0}." },
      { "ERROR_LOADING_FILTER", "EJPFD0011E: Wystąpił błąd podczas ładowania filtru {0}." },
      { "ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: Usługa odwzorowywania portalu wirtualnego nie mogła pobrać informacji o odwzorowaniu portalu wirtualnego dla elementu {0} z bazy danych." },
      { "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: Usługa nawigatora nie może załadować obsługiwanych języków znaczników." },
      { "ERROR_NOT_SEND_EVENT", "EJPFD0019E: Nie można wysłać zdarzenia PORTLET_SETTINGS_EVENT." },
      { "ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: Niepoprawna konfiguracja usługi RegistryService: nie zdefiniowano klasy dla zasobnika {0}." },
      { "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: Nie można znaleźć obiektu {0} w kontekście JNDI {1}." },
      { "ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: Wystąpił nieznany błąd podczas odczytywania odwzorowania nazwy JNDI." },
      { "ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: Nie znaleziono programu rozsyłającego żądania dla {0}." },
      { "ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: Usługa RegistryService nie może zainicjować zasobnika {0} z klasą {1}. Dalej przedstawiono dane śledzenia stosu." },
      { "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: Wystąpił nieoczekiwany wyjątek." },
      { "ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: Usługa odwzorowywania portalu wirtualnego nie może pobrać zawartości pamięci podręcznej {0}." },
      { "ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: Wystąpił błąd podczas wywoływania procedury obsługi zdarzeń." },
      { "ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: Wystąpił błąd podczas wywoływania procedury obsługi zdarzeń systemowych." },
      { "EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: System zwrócił wyjątek {0} podczas próby utworzenia instancji fabryki CacheFactory {1}. Pozycja konfiguracji jest ignorowana." },
      { "EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: Wystąpił błąd w warstwie AsynchBeans serwera WebSphere Application Server." },
      { "EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Błąd podczas wykonywania obiektu zadania w menedżerze pracy." },
      { "FACTORY_NOT_DEFINED_1", "EJPFD0040E: Fabryka {0} nie została zdefiniowana w pliku właściwości." },
      { "FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: Inicjowanie kontekstu JNDI {0} nie powiodło się." },
      { "FILE_CREATION_FAILED_1", "EJPFD0056W: Nie można utworzyć pliku {0}." },
      { "INITIALIZATION_FAILED", "EJPFD0016E: Inicjowanie usługi nie powiodło się." },
      { "INITIALIZATION_FAILED_1", "EJPFD0064E: Nie powiodło się inicjowanie usługi (nazwa implementacji: {0})." },
      { "INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: Wartość klucza właściwości {0} nie jest liczbą. Użyto wartości domyślnej {1}." },
      { "INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: Podany obiekt nie jest poprawnym identyfikatorem obiektu [{0}]." },
      { "INVALID_PARAM_WARNING_3", "EJPFD0025W: Wartość {0} klucza właściwości {1} nie jest poprawna. Zamiast niej użyto wartości domyślnej {2}." },
      { "INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} nie jest poprawną wartością dla parametru {1}." },
      { "LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: Nie można uzyskać dostępu do komponentu MBean traceService." },
      { "MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: Brak obowiązkowego parametru wywołania zadania {0}." },
      { "NO_FACTORY_1", "EJPFD0042W: Klasa {0} nie zwróciła poprawnej fabryki CacheFactory. Wpis jest ignorowany." },
      { "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: Przejściowe identyfikatory obiektów nie mogą zostać przekształcone do postaci szeregowej dla zasięgu globalnego." },
      { "PARAM_MISSING_1", "EJPFD0039E: Brak parametru konfiguracji {0} w pliku właściwości." },
      { "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: Wystąpił wyjątek podczas sprawdzania historii instalacji. Żadne informacje o poprawkach tymczasowych i pakietach poprawek nie są dostępne." },
      { "PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: Zainstalowano następujące pakiety składników:\n{0}" },
      { "PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: Zainstalowano następujące poprawki tymczasowe:\n{0}" },
      { "PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: Zainstalowano następujące poprawki:\n {0}" },
      { "PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: Zainstalowano następujące pakiety poprawek:\n{0}" },
      { "PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: Nie zainstalowano żadnych pakietów składników." },
      { "PROD_SVC_NO_FIXES_0", "EJPFD0054I: Nie zainstalowano żadnych poprawek tymczasowych." },
      { "PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: Nie zainstalowano żadnych pakietów poprawek." },
      { "PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: Nie określono katalogu głównego portalu. Żadne informacje o poprawkach tymczasowych i pakietach poprawek nie są dostępne." },
      { "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Zakończono asynchroniczne odświeżanie definicji widgetu iWidget." },
      { "REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: Nie powiodło się asynchroniczne odświeżanie definicji widgetu iWidget." },
      { "REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Uruchomiono asynchroniczne odświeżanie definicji widgetu iWidget." },
      { "REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Zakończono asynchroniczne odświeżanie układu strony dla szablonu układu strony {0}." },
      { "REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: Nie powiodło się asynchroniczne odświeżanie układu strony dla szablonu układu strony {0}." },
      { "REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Uruchomiono asynchroniczne odświeżanie układu strony dla szablonu układu strony {0}." },
      { "REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: Zarejestrowano następujące adresy URL widgetów iWidget: {0}." },
      { "REPORT_COMPLETED_AT_1", "EJPFD0086I: Raport zakończono: {0}." },
      { "REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Liczba przetwarzanych elementów: {0}." },
      { "REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Obiekt {0} został pomyślnie przetworzony." },
      { "REPORT_STARTED_AT_1", "EJPFD0085I: Raport uruchomiono: {0}." },
      { "SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: Nie można zainicjować programu rejestrującego produktu Site Analyzer {0}." },
      { "UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: Nie można zakończyć bieżącego obszaru roboczego użytkownika." },
      { "UNABLE_TO_INIT_CACHE", "EJPFD0022W: Nie można zainicjować pamięci podręcznej uwzględniającej istnienie klastrów." },
      { "UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: Nie można utworzyć instancji procedury obsługi zdarzeń." },
      { "UNABLE_TO_SET_VPID", "EJPFD0029E: Nie można ustawić identyfikatora portalu wirtualnego w bieżącym kontekście." },
      { "USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: Nie znaleziono żądanego menedżera pracy {0}. Zostanie użyty domyślny menedżer pracy." },
      { "WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Parametr kontekstu {0} został zignorowany." },
      { "WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Zainicjowano bez zasobników. Właściwość registry.buckets nie została zdefiniowana lub jest pusta." }
   };
}
