/*
 * Supplies Polish message text for the data store layer as a java.util.ListResourceBundle that
 * maps symbolic keys to message patterns. The bundle machinery calls getContents to get the
 * key/value table held in the static resources array, and it answers later lookups from that
 * table. Each value begins with an EJPDB code ending in E, W or I, followed by the Polish text.
 * Many values carry {n} placeholders that a caller fills with arguments when formatting. Nothing
 * in the class writes to the table after class initialization, so instances only read shared data.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * The _pl suffix lets ResourceBundle.getBundle pick this class for a Polish locale when asked for
 * the DataStoreMessages base name in this package. If a bundle with the plain base name also
 * exists, it becomes the parent, so a key absent here is looked up there. A key that no bundle in
 * the chain holds makes getString throw MissingResourceException. getBundle creates the instance
 * through a public no-argument constructor, which the implicit default constructor of this public
 * class provides.
 */
public class DataStoreMessages_pl extends ListResourceBundle
{

   /**
    * The method which returns the content. The content is the resoures stored in
    * the resources field.
    * 
    * @return a two dimensional array containing the keys and values of the bundle
    */
   public Object[][] getContents()
   {
      // ListResourceBundle calls this lazily, on the first key lookup or getKeys, and copies each
      // pair into its own hash map. A row with a null key or value would make that step throw
      // NullPointerException, and if a key appeared twice only the later row would survive. The
      // map is built once per bundle instance, so the array is read only at that point. The static
      // field is already set when this instance method runs, because class initialization finishes
      // before any instance exists, so declaring the field below the method is harmless.
      return resources;
   }

   private static final Object[][] resources = 
   {
       { "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Klonowanie klucza pami\u0119ci podr\u0119cznej nie powiod\u0142o si\u0119."}, 
       { "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: Odm\u00f3wiono dost\u0119pu do demona \u015bledzenia dla domeny bazy danych {0}."}, 
       { "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: Nie mo\u017cna utworzy\u0107 instancji klasy {0}."}, 
       { "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: Nie mo\u017cna utworzy\u0107 instancji demona \u015bledzenia dla domeny bazy danych {0}."}, 
       { "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: Nie mo\u017cna znale\u017a\u0107 klasy demona \u015bledzenia domeny bazy danych."}, 
       { "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: Nie mo\u017cna odczyta\u0107 pliku w\u0142a\u015bciwo\u015bci [{0}], kt\u00f3ry zawiera odwzorowania mi\u0119dzy lokalnymi identyfikatorami portali oraz globalnymi, unikalnymi identyfikatorami portali."}, 
       { "CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pobierania identyfikatora aplikacji. Operacja jest pomijana..."}, 
       { "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: Nie mo\u017cna uruchomi\u0107 mechanizmu czyszczenia zasob\u00f3w. Us\u0142ugi portalu nie s\u0105 uruchomione."}, 
       { "CLEANUP_ERROR_0", "EJPDB0003E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas procedury czyszcz\u0105cej."}, 
       { "CLEANUP_OF_RESOURCE_FAILED_1", "EJPDB0168E: Zas\u00f3b z identyfikatorem obiektu [{0}] zosta\u0142 okre\u015blony jako podlegaj\u0105cy procedurze czyszcz\u0105cej, ale nie mo\u017cna by\u0142o go usun\u0105\u0107."}, 
       { "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1", "EJPDB0180I: Demon mechanizmu czyszczenia zasob\u00f3w zidentyfikowa\u0142 nast\u0119puj\u0105c\u0105 liczb\u0119 zasob\u00f3w jako podlegaj\u0105c\u0105 procedurze czyszcz\u0105cej: {0}."}, 
       { "CLEANUP_RESOURCES_PROCESSED_2", "EJPDB0181I: Demon mechanizmu czyszczenia zasob\u00f3w przetworzy\u0142 {0} z {1} zasob\u00f3w."}, 
       { "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: B\u0142\u0105d podczas cyklu czyszczenia {0}."}, 
       { "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: W domenie bazy danych {2} nie istnieje kolumna {0} tabeli {1}."}, 
       { "CONCURRENT_MODIFICATION_1", "EJPDB0170E: Aktualizacje obiektu danych [ObjectID = {0}] nie mog\u0105 zosta\u0107 utrwalone z powodu wyst\u0105pienia wsp\u00f3\u0142bie\u017cnej modyfikacji."}, 
       { "CONCURRENT_MODIFICATION_2", "EJPDB0178E: Nie mo\u017cna utworzy\u0107 lub zmodyfikowa\u0107 obiektu danych [{0}] z powodu wsp\u00f3\u0142bie\u017cnej modyfikacji. Zosta\u0142 on utworzony lub zmodyfikowany po ostatnim okre\u015bleniu jego stanu. Bie\u017c\u0105cy stan w bazie danych to [{1}]."}, 
       { "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Wyst\u0105pi\u0142 wyj\u0105tek wsp\u00f3\u0142bie\u017cnej modyfikacji."}, 
       { "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: Nie mo\u017cna utworzy\u0107 unikalnej nazwy {0} dla identyfikatora obiektu {1}, poniewa\u017c nie mo\u017cna okre\u015bli\u0107 domeny bazy danych."}, 
       { "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Nie mo\u017cna okre\u015bli\u0107 domen bazy danych dla podstawowego interfejsu zasobu {0}. Zostan\u0105 u\u017cyte wszystkie dost\u0119pne domeny bazy danych."}, 
       { "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: Nie mo\u017cna uzyska\u0107 domeny bazy danych dla identyfikatora obiektu [{0}]."}, 
       { "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Nie mo\u017cna odczyta\u0107 zakodowanego identyfikatora obiektu ({0})."}, 
       { "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Nie mo\u017cna znale\u017a\u0107 nazwy unikalnej {0}."}, 
       { "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: Utworzenie stowarzyszonego podstawowego obiektu zasobu dla [{0}] nie powiod\u0142o si\u0119. Zwr\u00f3cony zosta\u0142 podstawowy obiekt zasobu dla domy\u015blnej domeny bazy danych."}, 
       { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Nie mo\u017cna doda\u0107 referencji, poniewa\u017c zas\u00f3b nie istnieje."}, 
       { "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Nie znaleziono referencji."}, 
       { "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do bazy danych."}, 
       { "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do bazy danych. Ostatnia instrukcja SQL to [{0}]."}, 
       { "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do bazy danych. Transakcja ma status [{0}], identyfikator globalny [{1}] i identyfikator lokalny [{2}]."}, 
       { "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do bazy danych. Ostatnia instrukcja SQL to [{0}]. Transakcja ma status [{1}], identyfikator globalny [{2}] i identyfikator lokalny [{3}]."}, 
       { "DATABASE_TRANSIENT_ERROR_0", "EJPDB0201E: Wyst\u0105pi\u0142 b\u0142\u0105d tymczasowy podczas uzyskiwania dost\u0119pu do bazy danych. Ponowienie dzia\u0142ania zako\u0144czonego niepowodzeniem mo\u017ce rozwi\u0105za\u0107 problem."}, 
       { "DATABASE_TRANSIENT_ERROR_1", "EJPDB0200E: Wyst\u0105pi\u0142 b\u0142\u0105d tymczasowy podczas uzyskiwania dost\u0119pu do bazy danych. Ostatnia instrukcja SQL to [{0}]. Ponowienie dzia\u0142ania zako\u0144czonego niepowodzeniem mo\u017ce rozwi\u0105za\u0107 problem."}, 
       { "DATABASE_TRANSIENT_ERROR_3", "EJPDB0202E: Wyst\u0105pi\u0142 b\u0142\u0105d tymczasowy podczas uzyskiwania dost\u0119pu do bazy danych. Transakcja ma status [{0}], identyfikator globalny [{1}] i identyfikator lokalny [{2}]. Ponowienie dzia\u0142ania zako\u0144czonego niepowodzeniem mo\u017ce rozwi\u0105za\u0107 problem."}, 
       { "DATABASE_TRANSIENT_ERROR_4", "EJPDB0203E: Wyst\u0105pi\u0142 b\u0142\u0105d tymczasowy podczas uzyskiwania dost\u0119pu do bazy danych. Ostatnia instrukcja SQL to [{0}]. Transakcja ma status [{1}], identyfikator globalny [{2}] i identyfikator lokalny [{3}]. Ponowienie dzia\u0142ania zako\u0144czonego niepowodzeniem mo\u017ce rozwi\u0105za\u0107 problem."}, 
       { "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Nie mo\u017cna znale\u017a\u0107 wymaganego \u017ar\u00f3d\u0142a danych {0}."}, 
       { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: \u015arodowisko DB2 nie zosta\u0142o skonfigurowane poprawnie."}, 
       { "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: Pr\u00f3bowano uzyska\u0107 dost\u0119p do bazy danych dla zasobu {0}, mimo \u017ce ten zas\u00f3b nie zosta\u0142 jeszcze przypisany do \u017cadnej domeny bazy danych."}, 
       { "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: W bazie danych nie jest rozr\u00f3\u017cniana wielko\u015b\u0107 liter."}, 
       { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: W bazie danych jest rozr\u00f3\u017cniana wielko\u015b\u0107 liter."}, 
       { "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Kodowanie znak\u00f3w w bazie danych nie jest zgodne ze standardem UTF-8."}, 
       { "DB_CHARACTER_ENCODING_TEST_FAILED_3", "EJPDB0165W: Kodowanie znak\u00f3w domeny bazy danych [{0}] jest niepoprawne i u\u017cywa strony kodowej [{1}] zamiast jednej z oczekiwanych [{2}]."}, 
       { "DB_CHARACTER_ENCODING_TEST_FAILED_5", "EJPDB0166W: Kodowanie znak\u00f3w domeny bazy danych [{0}] jest niepoprawne. Warto\u015b\u0107 [{1}] jest ustawiona dla klucza [{2}] w sekcji parametr\u00f3w [{3}], a oczekiwana warto\u015b\u0107 mo\u017ce zawiera\u0107 tylko jedno z [{4}]."}, 
       { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Kodowanie znak\u00f3w w bazie danych jest poprawne."}, 
       { "DB_CHECKS_FAILED_0", "EJPDB0160E: Kontrola poprawno\u015bci warstwy bazy danych nie powiod\u0142a si\u0119."}, 
       { "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: Uk\u0142ad bazy danych jest niepoprawny."}, 
       { "DB_LAYOUT_TEST_FAILED_1", "EJPDB0167W: Uk\u0142ad bazy danych domeny bazy danych [{0}] jest niepoprawny."}, 
       { "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: Uk\u0142ad bazy danych jest poprawny."}, 
       { "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: Ustawienia blokowania strony bazy danych nie s\u0105 poprawne."}, 
       { "DB_PAGE_LOCK_TEST_FAILED_3", "EJPDB0164W: Ustawienia blokady stron dla indeksu [{0}] tabeli [{1}] w domenie bazy danych [{2}] s\u0105 niepoprawne."}, 
       { "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: Ustawienia blokowania strony bazy danych s\u0105 poprawne."}, 
       { "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Nie mo\u017cna usun\u0105\u0107 unikalnej nazwy pami\u0119ci podr\u0119cznej za pomoc\u0105 komendy UniqueNameDescriptorHome.delete(List)."}, 
       { "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: Pr\u00f3bowano zmieni\u0107 informacj\u0119 o domenie bazy danych dla identyfikatora obiektu [{0}]. Dotychczasowe ustawienie [{1}] pr\u00f3bowano zmieni\u0107 na warto\u015b\u0107 [{2}]."}, 
       { "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: Pr\u00f3bowano prze\u0142\u0105czy\u0107 implementacj\u0119 obiektu utrwalania dla [{0}]. Ustawiono ju\u017c obiekt utrwalania domeny bazy danych [{1}] i pr\u00f3bowano ustawi\u0107 obiekt utrwalania domeny bazy danych [{2}]."}, 
       { "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: Pr\u00f3bowano zmieni\u0107 typ zasobu dla identyfikatora obiektu [{0}]. Dotychczasowe ustawienie [{1}] pr\u00f3bowano zmieni\u0107 na warto\u015b\u0107 [{2}]."}, 
       { "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Wiele domen baz danych jest aktualnie niedost\u0119pnych."}, 
       { "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: Domena bazy danych {0} jest ponownie dost\u0119pna."}, 
       { "DOMAIN_INFO_MISSING_1", "EJPDB0132E: Nie mo\u017cna pobra\u0107 informacji o domenie bazy danych z identyfikatora obiektu {0}."}, 
       { "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: Domena bazy danych {0} jest obecnie niedost\u0119pna."}, 
       { "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: Nie mo\u017cna uruchomi\u0107 demona \u015bledzenia domeny DomainTracker dla domeny bazy danych {0}."}, 
       { "DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: Inicjowanie demona \u015bledzenia dla domeny bazy danych {0} nie powiod\u0142o si\u0119."}, 
       { "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: Czas oczekiwania mi\u0119dzy dwoma pr\u00f3bami dla demona \u015bledzenia domeny bazy danych zosta\u0142 ustawiony na warto\u015b\u0107 domy\u015bln\u0105 {0}."}, 
       { "DUPLICATE_NAME_1", "EJPDB0046E: Nazwa unikalna, kt\u00f3ra ma zosta\u0107 ustawiona ({0}), jest duplikatem."}, 
       { "DUPLICATE_NAME_3", "EJPDB0169E: Nazwy unikalnej [{0}] nie mo\u017cna przypisa\u0107 do zasobu z identyfikatorem obiektu [{1}], poniewa\u017c jest to duplikat. Jest ona ju\u017c przypisana do zasobu z identyfikatorem obiektu [{2}]."}, 
       { "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas usuwania modu\u0142u WWW [{0}]."}, 
       { "ERROR_DURING_PAGE_PUBLISH_1", "EJPDB0186E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas publikowania strony {0}."}, 
       { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przetwarzania tabeli zale\u017cnej. Akcja: {0}."}, 
       { "ERROR_IGNORED_1", "EJPDB0009E: Wyst\u0105pi\u0142 b\u0142\u0105d, ale zosta\u0142 zignorowany: [{0}]."}, 
       { "ERROR_IN_REGEXP_1", "EJPDB0094E: Wyra\u017cenie regularne {0} nie jest poprawne."}, 
       { "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas tworzenia demona \u015bledzenia dla domeny bazy danych {0}."}, 
       { "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4", "EJPDB0187E: Nie mo\u017cna opublikowa\u0107 strony {0}, poniewa\u017c spowodowa\u0142oby to wieloznaczno\u015b\u0107 dla nazwy unikalnej {1} zasobu roboczego {2} i zasobu opublikowanego {3}."}, 
       { "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: Podczas rejestrowania modu\u0142u debugowania dla globalnego mechanizmu nas\u0142uchiwania transakcji wyst\u0105pi\u0142 wyj\u0105tek. Operacja jest pomijana..."}, 
       { "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: Podczas wyrejestrowywania modu\u0142u debugowania dla globalnego mechanizmu nas\u0142uchiwania transakcji wyst\u0105pi\u0142 wyj\u0105tek. Operacja jest pomijana..."}, 
       { "FETCH_SIZE_SETTING_1", "EJPDB0154I: Wielko\u015b\u0107 pobrania dla tabeli wynikowej jest ustawiona na {0}."}, 
       { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Nie mo\u017cna znale\u017a\u0107 pliku {0} dla ustawie\u0144 narodowych {1}. Lub nie mo\u017cna znale\u017a\u0107 klucza {2}."}, 
       { "FILE_NOT_FOUND_1", "EJPDB0017E: Nie mo\u017cna znale\u017a\u0107 pliku {0}."}, 
       { "FRIENDLY_NAME_AMBIGUITY_2", "EJPDB0184E: Opublikowanie strony {0} nie powiod\u0142o si\u0119 z powodu wieloznaczno\u015bci nazwy przyjaznej {1}."}, 
       { "GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: U\u017cywanie globalnych transakcji dla WSZYSTKICH operacji bazy danych jest ustawione na {0}."}, 
       { "HOST_NAME_UNKNOWN_2", "EJPDB0086W: Nie mo\u017cna pobra\u0107 nazwy hosta. Zg\u0142oszono wyj\u0105tek {0}. Komunikat: {1}"}, 
       { "INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: Ustawienie ignorowania niepoprawnego kodowania bazy danych ma warto\u015b\u0107 {0}."}, 
       { "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: Inicjowanie ustawie\u0144 narodowych odwzorowania nazw dla sortowania w bazie danych DB2 spowodowa\u0142o b\u0142\u0105d."}, 
       { "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: Operacja inicjowania fabryki domen bazy danych spowodowa\u0142a b\u0142\u0105d."}, 
       { "INTERNAL_ERROR_0", "EJPDB0013E: B\u0142\u0105d wewn\u0119trzny."}, 
       { "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: Pozycja danych zawiera zar\u00f3wno zwyk\u0142y identyfikator obiektu {0}, jak r\u00f3wnie\u017c \u0142a\u0144cuchowy identyfikator obiektu {1}."}, 
       { "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Atrybut \'\'{0}\'\' nie jest obs\u0142ugiwany."}, 
       { "INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania domen bazy danych przypisanych dla typu zasobu [{0}]."}, 
       { "INVALID_OBJECT_TYPE_1", "EJPDB0176E: Typ ObjectType {0} jest niepoprawny w podanym zasi\u0119gu."}, 
       { "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Preferencja [klucz = {0}] zawiera niepoprawne dane."}, 
       { "JDBC_SPEC_LEVEL_TOO_LOW_5", "EJPDB0179W: Sterownik JDBC domeny bazy danych {4} nie implementuje wymaganego poziomu specyfikacji interfejsu JDBC. Wymagany poziom JDBC to {0}.{1}, a znaleziono poziom JDBC {2}.{3}."}, 
       { "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: Nazwa JNDI [{0}] jest ju\u017c powi\u0105zana z innym obiektem [{1}]."}, 
       { "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: Nie mo\u017cna przypisa\u0107 nazwy JNDI {0}."}, 
       { "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: Nie mo\u017cna usun\u0105\u0107 powi\u0105zania nazwy JNDI {0}."}, 
       { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Definicja klienta zawarta w kluczu {0} jest niepoprawna."}, 
       { "LISTENER_NOTIFICATION_FAILED_1", "EJPDB0182W: Powiadomienie obiektu nas\u0142uchiwania o zmianach w zasobie o identyfikatorze obiektu {0} przez demon mechanizmu czyszczenia zasob\u00f3w nie powiod\u0142o si\u0119."}, 
       { "LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: Warto\u015b\u0107 zapasowa ustawie\u0144 narodowych dla zapyta\u0144 jest ustawiona na {0}."}, 
       { "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: Nie mo\u017cna znale\u017a\u0107 wcze\u015bniejszego lokalnego identyfikatora portalu [{0}] ze wzgl\u0119du na brak odwzorowania mi\u0119dzy lokalnym i globalnym identyfikatorem portalu."}, 
       { "LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: Brak odwzorowania lokalnego identyfikatora portalu {0} na globalnie unikalny identyfikator portalu dla identyfikatora obiektu {1}."}, 
       { "MACHINE_ID_NOT_SET_1", "EJPDB0139E: Nie ustawiono identyfikatora serwera datasource.machineid. Jego bie\u017c\u0105ca warto\u015b\u0107 to [{0}]."}, 
       { "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: Istnieje wiele przypisa\u0144 domen bazy danych dla typu zasobu [{0}]. Pierwszym zarejestrowanym odwzorowaniem domeny by\u0142o [{2}], a nowym odwzorowaniem domeny jest [{1}]."}, 
       { "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0", "EJPDB0173E: Zosta\u0142o zwr\u00f3conych wiele warto\u015bci, a oczekiwano tylko jednej."}, 
       { "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1", "EJPDB0183E: Zosta\u0142o zwr\u00f3conych wiele warto\u015bci {0}, a oczekiwano tylko jednej."}, 
       { "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: Okre\u015blony \u0142a\u0144cuch [{0}] nie mo\u017ce zosta\u0107 przekszta\u0142cony z postaci szeregowej jako identyfikator obiektu ani zosta\u0107 rozpoznany jako nazwa unikalna."}, 
       { "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: Nie mo\u017cna okre\u015bli\u0107 domen bazy danych dla typu zasobu [{0}]. Zostan\u0105 u\u017cyte wszystkie dost\u0119pne domeny bazy danych."}, 
       { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Nie mo\u017cna znale\u017a\u0107 wpisu dla opisu {0} dla ustawie\u0144 narodowych {1}."}, 
       { "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania domeny bazy danych dla identyfikatora obiektu [{0}], poniewa\u017c nie przypisano podstawowego obiektu zasobu dla typu zasobu [{1}]."}, 
       { "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: Nie zosta\u0142 zwr\u00f3cony \u017caden podstawowy obiekt zasobu dla \u017c\u0105danego podstawowego interfejsu zasobu [{0}] i domeny bazy danych [{1}]."}, 
       { "NO_VALUE_FOUND_3", "EJPDB0039E: Nie znaleziono warto\u015bci dla {0}, elementu zale\u017cnego {1} i selektora {2}."}, 
       { "OBJECTS_NOT_FOUND_1", "EJPDB0172E: Niekt\u00f3re obiekty (identyfikowane przez {0}) nie zosta\u0142y znalezione w bazie danych."}, 
       { "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Obiekt istnieje, ale nie mo\u017cna go znale\u017a\u0107 w bazie danych."}, 
       { "OBJECT_EXISTS_BUT_NOT_FOUND_2", "EJPDB0174E: Obiekt, identyfikowany przez {0}, istnieje w bazie danych, ale nie jest typu {1}."}, 
       { "OBJECT_NOT_FOUND_0", "EJPDB0031E: Nie znaleziono obiektu w bazie danych."}, 
       { "OBJECT_NOT_FOUND_1", "EJPDB0171E: Obiekt (identyfikowany przez {0}) nie zosta\u0142 znaleziony w bazie danych."}, 
       { "PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: Maksymalna liczba znacznik\u00f3w parametr\u00f3w jest ustawiona na {0}."}, 
       { "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Format identyfikatora portalu nie jest poprawny."}, 
       { "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Identyfikator portalu ma warto\u015b\u0107 NULL."}, 
       { "PORT_DEF_LOOKUP_ERROR_1", "EJPDB0175E: Wyst\u0105pi\u0142 b\u0142\u0105d w warstwie bazy danych podczas wyszukiwania definicji portletu {0}."}, 
       { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Nie mo\u017cna pobra\u0107 identyfikatora procesu tej wirtualnej maszyny j\u0119zyka Java (JVM). Zg\u0142oszono wyj\u0105tek {0}. Komunikat: {1}"}, 
       { "RELEASE_CAUSED_ERROR_1", "EJPDB0102E: Zwalnianie po\u0142\u0105czenia bazy danych z domen\u0105 bazy danych {0} nie powiod\u0142o si\u0119."}, 
       { "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Zas\u00f3b ({0}) nie istnieje."}, 
       { "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Wyst\u0105pi\u0142 wyj\u0105tek \u015brodowiska wykonawczego"}, 
       { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: Istniej\u0105cy identyfikator obiektu [{0}] i identyfikator obiektu odczytany z bazy danych s\u0105 takie same, ale ich domeny bazy danych s\u0105 r\u00f3\u017cne. Domena bazy danych identyfikatora obiektu odczytanego z bazy danych to [{1}]."}, 
       { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: Istniej\u0105cy identyfikator obiektu [{0}] i identyfikator obiektu przekszta\u0142cony z postaci szeregowej [{1}] s\u0105 takie same, ale ich domeny bazy danych s\u0105 r\u00f3\u017cne. Domena bazy danych identyfikatora obiektu przekszta\u0142conego z postaci szeregowej: [{2}]."}, 
       { "SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: Zainicjowanie demona procedury czyszcz\u0105cej nie powiod\u0142o si\u0119. {0}"}, 
       { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Wychwycono wyj\u0105tek SQL podczas dodawania referencji."}, 
       { "TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: Pr\u00f3ba okre\u015blenia uk\u0142adu tabeli {0} w domenie bazy danych {1} nie powiod\u0142a si\u0119."}, 
       { "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: Nie mo\u017cna znale\u017a\u0107 elementu steruj\u0105cego transakcji."}, 
       { "TRANSACTION_TIMEOUT_SETTING_1", "EJPDB0153I: Limit czasu dla otwartych transakcji b\u0119dzie ustawiony na {0}."}, 
       { "TXHELPER_START_FAILED_0", "EJPDB0134E: Nie mo\u017cna zainicjowa\u0107 klasy narz\u0119dziowej TransactionHelper."}, 
       { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Poziomu odseparowania transakcji nie ustawiono na warto\u015b\u0107 READ_COMMITTED. Bie\u017c\u0105c\u0105 warto\u015bci\u0105 jest {0}."}, 
       { "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Nie mo\u017cna wstawi\u0107 obiektu do bazy danych (za pomoc\u0105 komendy INSERT)."}, 
       { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Nie mo\u017cna pobra\u0107 unikalnej nazwy."}, 
       { "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0", "EJPDB0162E: Transakcja zosta\u0142a nieoczekiwanie wycofana podczas pr\u00f3by zatwierdzenia."}, 
       { "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas zapisywania zasobu [{0}] ze wzgl\u0119du na naruszenie ograniczenia przez unikalno\u015b\u0107."}, 
       { "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3", "EJPDB0163E: Nie mo\u017cna przypisa\u0107 unikalnej nazwy [{0}] do obiektu o identyfikatorze [{1}], poniewa\u017c nazwy unikalne nie s\u0105 obs\u0142ugiwane dla typu obiektu [{2}]."}, 
       { "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3", "EJPDB0185E: Ponowne przypisanie nazwy unikalnej {0} z zasobu {1} do zasobu {2} nie powiod\u0142o si\u0119, poniewa\u017c jeden zas\u00f3b ma zasi\u0119g ograniczony do projektu, a drugi nie."}, 
       { "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4", "EJPDB0188W: Podczas tworzenia wersji roboczej strony {0} usuni\u0119to nazw\u0119 unikaln\u0105 {1} zasobu {2}, poniewa\u017c jest ona ju\u017c u\u017cywana dla zasobu roboczego {3}."}, 
       { "UNKNOWN_DBMS_1", "EJPDB0141E: Nie mo\u017cna rozpozna\u0107 systemu zarz\u0105dzania bazami danych {0} jako obs\u0142ugiwanego systemu."}, 
       { "UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania przypisa\u0144 domen bazy danych dla typu zasobu [{0}]."}, 
       { "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Czyszczenie zasobu bazy danych {0} nie powiod\u0142o si\u0119 ze wzgl\u0119du na nierozwi\u0105zywaln\u0105 zale\u017cno\u015b\u0107 cykliczn\u0105 mi\u0119dzy elementem nadrz\u0119dnym i podrz\u0119dnym."}, 
       { "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: Zwolnienie nazwy unikalnej {0} (typ obiektu {1}) jest niebezpieczne ze wzgl\u0119du na b\u0142\u0105d, kt\u00f3ry wyst\u0105pi\u0142 podczas sprawdzania dost\u0119pno\u015bci."}, 
       { "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Nie mo\u017cna znale\u017a\u0107 transakcji u\u017cytkownika."}, 
       { "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odwzorowywania portalu wirtualnego. Szczeg\u00f3\u0142owe informacje zawiera zagnie\u017cd\u017cony wyj\u0105tek."}, 
       { "VP_DOES_NOT_EXIST_0", "EJPDB0092E: \u017b\u0105dany portal wirtualny nie istnieje ju\u017c w bazie danych."}, 
       { "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: Identyfikator obiektu [{0}] zawiera niepoprawne informacje o domenie bazy danych [{1}]."}, 
   };
}
