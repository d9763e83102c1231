/*
 * Supplies the Polish text for the datastore's database error, warning and status messages as a
 * Java ResourceBundle. The single array pairs each message key with its Polish text, and the
 * standard ResourceBundle lookup builds its key table from what getContents returns. A caller
 * asking for this bundle name with a Polish locale gets this class; any key missing here is
 * resolved through the bundle's parent chain, which getBundle sets up. Each text is a pattern
 * whose numbered placeholders are filled in by whoever formats the message, so the keys must stay
 * identical to those the code looks up, while only the translated text may change.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Polish translations for database datastore exceptions
 */
public class DataStoreMessages_pl extends ListResourceBundle
{
    private static final Object[][] resources = 
    {
        { "TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: Pr\u00f3ba okre\u015blenia uk\u0142adu tabeli {0} w domenie bazy danych {1} nie powiod\u0142a si\u0119."},
        { "DOMAIN_INFO_MISSING_1", "EJPDB0132E: Nie mo\u017cna pobra\u0107 informacji o domenie bazy danych z identyfikatora obiektu {0}."},
        { "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Klonowanie klucza pami\u0119ci podr\u0119cznej nie powiod\u0142o si\u0119."},
        { "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: Pozycja danych zawiera zar\u00f3wno zwyk\u0142y identyfikator obiektu {0}, jak r\u00f3wnie\u017c \u0142a\u0144cuchowy identyfikator obiektu {1}."},
        { "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: Utworzenie stowarzyszonego podstawowego obiektu zasobu dla [{0}] nie powiod\u0142o si\u0119. Zwr\u00f3cony zosta\u0142 podstawowy obiekt zasobu dla domy\u015blnej domeny bazy danych."},
        { "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odwzorowywania portalu wirtualnego. Szczeg\u00f3\u0142owe informacje zawiera zagnie\u017cd\u017cony wyj\u0105tek."},
        { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Definicja klienta zawarta w kluczu {0} jest niepoprawna."},
        { "FILE_NOT_FOUND_1", "EJPDB0017E: Nie mo\u017cna znale\u017a\u0107 pliku {0}."},
        { "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: W domenie bazy danych {2} nie istnieje kolumna {0} tabeli {1}."},
        { "TXHELPER_START_FAILED_0", "EJPDB0134E: Nie mo\u017cna zainicjowa\u0107 klasy narz\u0119dziowej TransactionHelper."},
        { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Nie mo\u017cna znale\u017a\u0107 pliku {0} dla ustawie\u0144 narodowych {1}. Lub nie mo\u017cna znale\u017a\u0107 klucza {2}."},
        { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Nie mo\u017cna znale\u017a\u0107 wpisu dla opisu {0} dla ustawie\u0144 narodowych {1}."},
        { "INTERNAL_ERROR_0", "EJPDB0013E: B\u0142\u0105d wewn\u0119trzny."},
        { "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: Pr\u00f3bowano uzyska\u0107 dost\u0119p do bazy danych dla zasobu {0}, mimo \u017ce ten zas\u00f3b nie zosta\u0142 jeszcze przypisany do \u017cadnej domeny bazy danych."},
        { "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: Inicjowanie ustawie\u0144 narodowych odwzorowania nazw dla sortowania w bazie danych DB2 spowodowa\u0142o b\u0142\u0105d."},
        { "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Nie mo\u017cna wstawi\u0107 nowego lokalnego identyfikatora portalu ({0})."},
        { "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Nie mo\u017cna znale\u017a\u0107 nazwy unikalnej {0}."},
        { "SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: Zainicjowanie demona procedury czyszcz\u0105cej nie powiod\u0142o si\u0119. {0}"},
        { "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: Nie mo\u017cna uzyska\u0107 domeny bazy danych dla identyfikatora obiektu [{0}]."},
        { "LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: Brak odwzorowania lokalnego identyfikatora portalu {0} na globalnie unikalny identyfikator portalu dla identyfikatora obiektu {1}."},
        { "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: Nie mo\u017cna okre\u015bli\u0107 domen bazy danych dla typu zasobu [{0}]. Zostan\u0105 u\u017cyte wszystkie dost\u0119pne domeny bazy danych."},
        { "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: Istnieje wiele przypisa\u0144 domen bazy danych dla typu zasobu [{0}]. Pierwszym zarejestrowanym odwzorowaniem domeny by\u0142o [{2}], a nowym odwzorowaniem domeny jest [{1}]."},
        { "INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1", "EJPDB0117E: Nie mo\u017cna odczyta\u0107 identyfikatora obiektu w postaci szeregowej {0} ze wzgl\u0119du na niepoprawny format."},
        { "LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: Warto\u015b\u0107 zapasowa ustawie\u0144 narodowych dla zapyta\u0144 jest ustawiona na {0}."},
        { "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: Nie mo\u017cna utworzy\u0107 instancji klasy {0}."},
        { "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: Nie mo\u017cna uruchomi\u0107 mechanizmu czyszczenia zasob\u00f3w. Us\u0142ugi portalu nie s\u0105 uruchomione."},
        { "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Czyszczenie zasobu bazy danych {0} nie powiod\u0142o si\u0119 ze wzgl\u0119du na nierozwi\u0105zywaln\u0105 zale\u017cno\u015b\u0107 cykliczn\u0105 mi\u0119dzy elementem nadrz\u0119dnym i podrz\u0119dnym."},
        { "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: B\u0142\u0105d podczas cyklu czyszczenia {0}."},
        { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: \u015arodowisko DB2 nie zosta\u0142o skonfigurowane poprawnie."},
        { "PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: Maksymalna liczba znacznik\u00f3w parametr\u00f3w jest ustawiona na {0}."},
        { "DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0152I: Maksymalna liczba znacznik\u00f3w parametr\u00f3w w instrukcjach bazy danych dla tabel potomnych jest ustawiona na {0}."},
        { "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Nie mo\u017cna znale\u017a\u0107 \u017ar\u00f3d\u0142a danych {0}."},
        { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Poziomu odseparowania transakcji nie ustawiono na warto\u015b\u0107 READ_COMMITTED. Bie\u017c\u0105c\u0105 warto\u015bci\u0105 jest {0}."},
        { "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Nie powiod\u0142o si\u0119 wstawienie nowych danych generatora identyfikator\u00f3w."},
        { "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: Nie zdefiniowano generatora identyfikator\u00f3w bez zasi\u0119gu dla typu zasobu {0}."},
        { "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Nie mo\u017cna pobra\u0107 najwy\u017cszego lokalnego identyfikatora portalu z tabeli ID_TABLE."},
        { "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: Znaleziono warto\u015b\u0107 <NULL> jako warto\u015b\u0107 lokalnego identyfikatora portalu o typie zasobu ({0}), kt\u00f3ry znajduje si\u0119 w zasi\u0119gu portalu wirtualnego."},
        { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Wychwycono wyj\u0105tek SQL podczas dodawania referencji."},
        { "GUPID_FORMAT_INVALID_1", "EJPDB0067E: Format globalnego, unikalnego identyfikatora portalu [{0}] jest niepoprawny."},
        { "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: Nie mo\u017cna znale\u017a\u0107 klasy demona \u015bledzenia domeny bazy danych."},
        { "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: Nie mo\u017cna utworzy\u0107 instancji demona \u015bledzenia dla domeny bazy danych {0}."},
        { "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: Odm\u00f3wiono dost\u0119pu do demona \u015bledzenia dla domeny bazy danych {0}."},
        { "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas tworzenia demona \u015bledzenia dla domeny bazy danych {0}."},
        { "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Wiele domen baz danych jest aktualnie niedost\u0119pnych."},
        { "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: Nie mo\u017cna odczyta\u0107 pliku w\u0142a\u015bciwo\u015bci [{0}], kt\u00f3ry zawiera odwzorowania mi\u0119dzy lokalnymi identyfikatorami portali oraz globalnymi, unikalnymi identyfikatorami portali."},
        { "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: Operacja inicjowania fabryki domen bazy danych spowodowa\u0142a b\u0142\u0105d."},
        { "INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: Ustawienie ignorowania niepoprawnego kodowania bazy danych ma warto\u015b\u0107 {0}."},
        { "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: Domena bazy danych {0} jest obecnie niedost\u0119pna."},
        { "RELEASE_CAUSED_ERROR_1", "EJPDB0102E: Zwalnianie po\u0142\u0105czenia bazy danych z domen\u0105 bazy danych {0} nie powiod\u0142o si\u0119."},
        { "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: Nie mo\u017cna uruchomi\u0107 demona \u015bledzenia domeny DomainTracker dla domeny bazy danych {0}."},
        { "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: Domena bazy danych {0} jest ponownie dost\u0119pna."},
        { "DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: Inicjowanie demona \u015bledzenia dla domeny bazy danych {0} nie powiod\u0142o si\u0119."},
        { "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: Czas oczekiwania mi\u0119dzy dwoma pr\u00f3bami dla demona \u015bledzenia domeny bazy danych zosta\u0142 ustawiony na warto\u015b\u0107 domy\u015bln\u0105 {0}."},
        { "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Wyst\u0105pi\u0142 wyj\u0105tek wsp\u00f3\u0142bie\u017cnej modyfikacji."},
        { "MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Zosta\u0142o zwr\u00f3conych wiele warto\u015bci."},
        { "NO_VALUE_FOUND_3", "EJPDB0039E: Nie znaleziono warto\u015bci dla {0}, elementu zale\u017cnego {1} i selektora {2}."},
        { "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania domeny bazy danych dla identyfikatora obiektu [{0}], poniewa\u017c nie przypisano podstawowego obiektu zasobu dla typu zasobu [{1}]."},
        { "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: Nie zosta\u0142 zwr\u00f3cony \u017caden podstawowy obiekt zasobu dla \u017c\u0105danego podstawowego interfejsu zasobu [{0}] i domeny bazy danych [{1}]."},
        { "INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania domen bazy danych przypisanych dla typu zasobu [{0}]."},
        { "UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania przypisa\u0144 domen bazy danych dla typu zasobu [{0}]."},
        { "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: Identyfikator obiektu [{0}] zawiera niepoprawne informacje o domenie bazy danych [{1}]."},
        { "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Nie mo\u017cna odczyta\u0107 danych z tabeli ID_TABLE."},
        { "OBJECT_NOT_FOUND_0", "EJPDB0031E: Nie znaleziono obiektu w bazie danych."},
        { "OID_ALLOCATION_FAILED_0", "EJPDB0032E: Alokacja identyfikatora OID nie powiod\u0142a si\u0119."},
        { "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: Niekt\u00f3re przestarza\u0142e generatory identyfikator\u00f3w nie zosta\u0142y usuni\u0119te."},
        { "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Nie mo\u017cna zaktualizowa\u0107 tabeli ID_TABLE."},
        { "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Nie mo\u017cna okre\u015bli\u0107 domen bazy danych dla podstawowego interfejsu zasobu {0}. Zostan\u0105 u\u017cyte wszystkie dost\u0119pne domeny bazy danych."},
        { "GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: U\u017cywanie globalnych transakcji dla WSZYSTKICH operacji bazy danych jest ustawione na {0}."},
        { "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Wyst\u0105pi\u0142 wyj\u0105tek \u015brodowiska wykonawczego"},
        { "CLEANUP_ERROR_0", "EJPDB0003E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas procedury czyszcz\u0105cej."},
        { "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: Pr\u00f3bowano prze\u0142\u0105czy\u0107 implementacj\u0119 obiektu utrwalania dla [{0}]. Ustawiono ju\u017c obiekt utrwalania domeny bazy danych [{1}] i pr\u00f3bowano ustawi\u0107 obiekt utrwalania domeny bazy danych [{2}]."},
        { "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Nie mo\u017cna znale\u017a\u0107 transakcji u\u017cytkownika."},
        { "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: Wychwycono wyj\u0105tek SQL podczas inicjowania fabryki IDFactory."},
        { "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Preferencja [klucz = {0}] zawiera niepoprawne dane."},
        { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Nie mo\u017cna doda\u0107 referencji, poniewa\u017c zas\u00f3b nie istnieje."},
        { "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Nie znaleziono referencji."},
        { "DATABASE_CHANGED_1", "EJPDB0030E: Baza danych zosta\u0142a zmieniona od momentu utworzenia obiektu danych [identyfikator obiektu = {0}]."},
        { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: Istniej\u0105cy identyfikator obiektu [{0}] i identyfikator obiektu odczytany z bazy danych s\u0105 takie same, ale ich domeny bazy danych s\u0105 r\u00f3\u017cne. Domena bazy danych identyfikatora obiektu odczytanego z bazy danych to [{1}]."},
        { "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: Nie mo\u017cna utworzy\u0107 unikalnej nazwy {0} dla identyfikatora obiektu {1}, poniewa\u017c nie mo\u017cna okre\u015bli\u0107 domeny bazy danych."},
        { "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do bazy danych. Ostatnia instrukcja SQL to [{0}]."},
        { "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do bazy danych. Ostatnia instrukcja SQL to [{0}]. Transakcja ma status [{1}], identyfikator globalny [{2}] i identyfikator lokalny [{3}]."},
        { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Nie mo\u017cna pobra\u0107 unikalnej nazwy."},
        { "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: Nie mo\u017cna usun\u0105\u0107 powi\u0105zania nazwy JNDI {0}."},
        { "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: Zwolnienie nazwy unikalnej {0} (typ obiektu {1}) jest niebezpieczne ze wzgl\u0119du na b\u0142\u0105d, kt\u00f3ry wyst\u0105pi\u0142 podczas sprawdzania dost\u0119pno\u015bci."},
        { "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do bazy danych."},
        { "FETCH_SIZE_SETTING_1", "EJPDB0154I: Wielko\u015b\u0107 pobrania dla tabeli wynikowej jest ustawiona na {0}."},
        { "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: Pr\u00f3bowano zmieni\u0107 informacj\u0119 o domenie bazy danych dla identyfikatora obiektu [{0}]. Dotychczasowe ustawienie [{1}] pr\u00f3bowano zmieni\u0107 na warto\u015b\u0107 [{2}]."},
        { "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas zapisywania zasobu [{0}] ze wzgl\u0119du na naruszenie ograniczenia przez unikalno\u015b\u0107."},
        { "ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: W niedozwolony spos\u00f3b uzyskano dost\u0119p do zniszczonego generatora identyfikator\u00f3w [typ zasobu = {0}]."},
        { "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: Nie mo\u017cna przypisa\u0107 nazwy JNDI {0}."},
        { "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: Nazwa JNDI [{0}] jest ju\u017c powi\u0105zana z innym obiektem [{1}]."},
        { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Nie mo\u017cna pobra\u0107 identyfikatora procesu tej wirtualnej maszyny j\u0119zyka Java (JVM). Zg\u0142oszono wyj\u0105tek {0}. Komunikat: {1}"},
        { "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas usuwania modu\u0142u WWW [{0}]."},
        { "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Atrybut ''{0}'' nie jest obs\u0142ugiwany."},
        { "ERROR_IN_REGEXP_1", "EJPDB0094E: Wyra\u017cenie regularne {0} nie jest poprawne."},
        { "VP_DOES_NOT_EXIST_0", "EJPDB0092E: \u017b\u0105dany portal wirtualny nie istnieje ju\u017c w bazie danych."},
        { "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Format identyfikatora portalu nie jest poprawny."},
        { "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Identyfikator portalu ma warto\u015b\u0107 NULL."},
        { "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: Nie mo\u017cna znale\u017a\u0107 elementu steruj\u0105cego transakcji."},
        { "HOST_NAME_UNKNOWN_2", "EJPDB0086W: Nie mo\u017cna pobra\u0107 nazwy hosta. Zg\u0142oszono wyj\u0105tek {0}. Komunikat: {1}"},
        { "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Nie mo\u017cna usun\u0105\u0107 unikalnej nazwy pami\u0119ci podr\u0119cznej za pomoc\u0105 komendy UniqueNameDescriptorHome.delete(List)."},
        { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: W bazie danych jest rozr\u00f3\u017cniana wielko\u015b\u0107 liter."},
        { "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: W bazie danych nie jest rozr\u00f3\u017cniana wielko\u015b\u0107 liter."},
        { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Kodowanie znak\u00f3w w bazie danych jest poprawne."},
        { "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Kodowanie znak\u00f3w w bazie danych nie jest zgodne ze standardem UTF-8."},
        { "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: Ustawienia blokowania strony bazy danych s\u0105 poprawne."},
        { "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: Ustawienia blokowania strony bazy danych nie s\u0105 poprawne."},
        { "UNKNOWN_DBMS_1", "EJPDB0141E: Nie mo\u017cna rozpozna\u0107 systemu zarz\u0105dzania bazami danych {0} jako obs\u0142ugiwanego systemu."},
        { "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: Uk\u0142ad bazy danych jest poprawny."},
        { "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: Uk\u0142ad bazy danych jest niepoprawny."},
        { "DB_CHECKS_FAILED_0", "EJPDB0160E: Kontrola poprawno\u015bci warstwy bazy danych nie powiod\u0142a si\u0119."},
        { "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: Podczas rejestrowania modu\u0142u debugowania dla globalnego mechanizmu nas\u0142uchiwania transakcji wyst\u0105pi\u0142 wyj\u0105tek. Operacja jest pomijana..."},
        { "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: Podczas wyrejestrowywania modu\u0142u debugowania dla globalnego mechanizmu nas\u0142uchiwania transakcji wyst\u0105pi\u0142 wyj\u0105tek. Operacja jest pomijana..."},
        { "CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pobierania identyfikatora aplikacji. Operacja jest pomijana..."},
        { "TRANSACTION_TIMEOUT_SETTING_1", "EJPDB0153I: Limit czasu dla otwartych transakcji b\u0119dzie ustawiony na {0}."},
        { "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do bazy danych. Transakcja ma status [{0}], identyfikator globalny [{1}] i identyfikator lokalny [{2}]."},
        { "DUPLICATE_NAME_1", "EJPDB0046E: Nazwa unikalna, kt\u00f3ra ma zosta\u0107 ustawiona ({0}), jest duplikatem."},
        { "ERROR_IGNORED_1", "EJPDB0009E: Wyst\u0105pi\u0142 b\u0142\u0105d, ale zosta\u0142 zignorowany: [{0}]."},
        { "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Nie mo\u017cna odczyta\u0107 zakodowanego identyfikatora obiektu ({0})."},
        { "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: Pr\u00f3bowano zmieni\u0107 typ zasobu dla identyfikatora obiektu [{0}]. Dotychczasowe ustawienie [{1}] pr\u00f3bowano zmieni\u0107 na warto\u015b\u0107 [{2}]."},
        { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przetwarzania tabeli zale\u017cnej. Akcja: {0}."},
        { "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: Nie mo\u017cna znale\u017a\u0107 wcze\u015bniejszego lokalnego identyfikatora portalu [{0}] ze wzgl\u0119du na brak odwzorowania mi\u0119dzy lokalnym i globalnym identyfikatorem portalu."},
        { "MACHINE_ID_NOT_SET_1", "EJPDB0139E: Nie ustawiono identyfikatora serwera datasource.machineid. Jego bie\u017c\u0105ca warto\u015b\u0107 to [{0}]."},
        { "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: Okre\u015blony \u0142a\u0144cuch [{0}] nie mo\u017ce zosta\u0107 przekszta\u0142cony z postaci szeregowej jako identyfikator obiektu ani zosta\u0107 rozpoznany jako nazwa unikalna."},
        { "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Obiekt istnieje, ale nie mo\u017cna go znale\u017a\u0107 w bazie danych."},
        { "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Zas\u00f3b ({0}) nie istnieje."},
        { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: Istniej\u0105cy identyfikator obiektu [{0}] i identyfikator obiektu przekszta\u0142cony z postaci szeregowej [{1}] s\u0105 takie same, ale ich domeny bazy danych s\u0105 r\u00f3\u017cne. Domena bazy danych identyfikatora obiektu przekszta\u0142conego z postaci szeregowej: [{2}]."},
        { "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: Nie zdefiniowano generatora identyfikator\u00f3w z zasi\u0119giem dla typu zasobu {0}."},
        { "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Nie mo\u017cna wstawi\u0107 obiektu do bazy danych (za pomoc\u0105 komendy INSERT)."}
    };
    
    /**
     * ResourceBundle.getBundle creates bundle classes by reflection, so this public no-argument
     * constructor must exist. The class must also stay public for that lookup to succeed.
     */
    public DataStoreMessages_pl(){}
    
    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it once, when
     * it first builds its lookup map, so rows changed through this reference after that point do
     * not alter lookups on an already loaded bundle.
     */
    @Override
    public Object[][] getContents(){ return resources; }
    
    
}
