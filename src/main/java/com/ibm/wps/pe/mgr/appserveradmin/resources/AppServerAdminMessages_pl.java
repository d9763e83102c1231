/*
 * Supplies the Polish texts for the application server administration messages as a list resource
 * bundle. The standard ResourceBundle lookup picks this class for a Polish locale from the _pl
 * suffix on the bundle name. getContents hands back one static table of key and text pairs, which
 * the bundle turns into a lookup map. Each text starts with a message code whose last letter, E, W
 * or I, matches the ERROR, WARNING or INFO part of its key. Placeholders such as {0} are in
 * MessageFormat style and are filled from arguments supplied by the caller.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means the only required member is getContents; key lookup, key
 * listing and parent fallback are all inherited. A key missing from this table is searched for in
 * the parent bundle for the same base name, if one exists. Because the class defines no state
 * beyond the static table, every instance shares the same texts. A maintainer adding a message
 * should add the key here and keep the key name identical across the bundles for the other
 * locales, since lookup is done by the exact key string.
 */
public class AppServerAdminMessages_pl extends ListResourceBundle{

    /**
     * ListResourceBundle calls this to build its key map, so each inner array must hold exactly
     * two elements: a String key at index 0 and its text at index 1. The order of rows does not
     * affect lookup. For example, message EJPPH0045E is listed before EJPPH0044E and both are
     * still found by key. The method takes no locale argument. Choosing the language happens
     * entirely through the class name, so this method only returns the Polish entries.
     */
    public Object[][] getContents() {
        // The same static array instance is returned on every call, with no copy made, so any
        // change a caller made to its rows would be seen by every later lookup. In practice the
        // bundle reads it to fill its own map, after which lookups are answered from that map
        // rather than from this array.
        return resources;
    }

    /**
     * The trailing digit of each key gives how many placeholders its text uses. For example,
     * ASADMIN_WEB_MODULE_INSTALL_ERROR_4 uses {0} to {3}, and _0 keys such as
     * ASADMIN_SAVE_CONFIG_ERROR_0 use none. A placeholder may appear out of order, as in
     * ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2, where {1} comes before {0} in the sentence. Argument
     * order therefore follows the index and not the position in the text. Texts split with + are
     * string literal constants, so they are joined at compile time. Any doubled spaces at those
     * joins stay in the final text exactly as written.
     */
    private static final Object[][] resources = {
            { "ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}" },
            { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: Nie powiodło się dodawanie funkcji nasłuchiwania powiadomień do " +
            		"metody MBean AppManagement (nazwa aplikacji: {0})." },
            { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: Nie powiodło się dodawanie funkcji nasłuchiwania powiadomień." +
            		" Nie znaleziono metody MBean AppManagement  (nazwa aplikacji: {0})." },
            { "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: Nie powiodło się dodawanie funkcji nasłuchiwania powiadomień dla " +
            		"aplikacji MBean (lista zainstalowanych aplikacji: {0})." },
            { "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Brak praw do administrowania serwerem aplikacji." },
            { "ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: Nie powiodło się sprawdzanie, czy aplikacja {0} została czy nie została " +
            		"zainstalowana." },
            { "ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: Nie powiodło się utworzenie instancji modułu administracyjnego dla kontekstu portalu {0}." },
            { "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: Nie powiodło się pobranie z serwera aplikacji portu SOAP " +
            		"dla serwera portalu ({0} w węźle {1}).  Usługa konfiguracji serwera aplikacji jest niedostępna." },
            { "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: Nie powiodło się pobranie z serwera aplikacji portu SOAP dla serwera portalu ({0} w węźle {1})." },
            { "ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: Nie powiodło się pobranie zmiennych środowiska wykonawczego z serwera aplikacji i ich zainicjowanie." },
            { "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: Nie powiodło się pobieranie klienta administracyjnego z serwera aplikacji." },
            { "ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: Typ powiadomienia to {0}." },
            { "ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: Uruchomienie modułu WWW {0} nie powiodło się." },
            { "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: Moduł WWW {0} nie został uruchomiony. Aplikacja nie została zainstalowana." },
            { "ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: Zatrzymanie modułu WWW {0} nie powiodło się." },
            { "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: Nie można zatrzymać modułu WWW {0}. Aplikacja nie została zainstalowana." },
            { "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: Nie powiodła się instalacja modułu WWW {0} z pliku WAR {1} " +
            		"(nazwa wyświetlana: {2}, opcje: {3}). Aplikacja już istnieje." },
            { "ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: Nie powiodła się instalacja modułu WWW {0} z pliku WAR {1} (nazwa wyświetlana: {2}, opcje: {3})." },
            { "ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: Nie powiodło się deinstalowanie modułu WWW {0}." },
            { "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: Moduł WWW {0} nie został zdeinstalowany.  Aplikacja nie została zainstalowana." },
            { "ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: Nie powiodła się aktualizacja modułu WWW {0} za pomocą pliku WAR {1} " +
            		"(przypisana nazwa wyświetlana: {2})." },
            { "ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: Nie powiodło się umieszczenie pliku WAR {0} i kontekstowego katalogu głównego {1} w plik EAR." },
            { "ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Błąd powiadamiania dotyczący aplikacji {0}." },
            { "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Obsługa powiadomień: Zakończono instalację aplikacji {0}." },
            { "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Obsługa powiadomień: Nie powiodło się instalowanie aplikacji {0}." },
            { "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Powiadomienie o czynności zdarzenia (nazwa: {1}, status: {2}) z aplikacji {0}." },
            { "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Powiadomienie {1} z aplikacji {0}." },
            { "ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Obsługa powiadomień: Aplikacja {0} jest uruchomiona." },
            { "ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Obsługa powiadomień: Aplikacja {0} jest uruchamiana." },
            { "ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Obsługa powiadomień: Aplikacja {0} została zatrzymana." },
            { "ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Obsługa powiadomień: Aplikacja {0} jest zatrzymywana." },
            { "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Obsługa powiadomień: Zakończono deinstalację aplikacji {0}." },
            { "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Obsługa powiadomień: Nie powiodło się deinstalowanie aplikacji {0}." },
            { "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: Operacja została zakończona. Oczekiwanie na przekroczenie limitu czasu nie jest konieczne." },
            { "ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Limit czasu został przekroczony po upływie {0} sekund." },
            { "ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: Czynność została zakończona na czas." },
            { "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: Nie powiodło się dodawanie funkcji nasłuchiwania powiadomień. Nie znaleziono aplikacji MBean." },
            { "ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: Nie powiodło się zapisywanie zmian konfiguracji na serwerze aplikacji." },
            { "ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: Nie powiodło się odrzucanie zmian konfiguracji na serwerze aplikacji." },
            { "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Nie powiodło się przesyłanie pliku {0} do menedżera instalacji {1}." },
            { "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: Nie powiodło się żądanie dotyczące referencji administratora serwera WAS." },
            { "ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: Nie powiodło się ustawienie atrybutów serwera aplikacji dla zainstalowanej aplikacji {0}." },
            { "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: Nie powiodła się ponowna instalacja modułu WWW {0} z pliku WAR {1} (nazwa wyświetlana: {2})." },
            { "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: Funkcja automatycznej synchronizacji węzłów została wyłączona dla węzła {0}.  " +
                                                                 "Aplikacja portletowa {1} nie zostanie uruchomiona na serwerze aplikacji dopóki węzły nie zostaną zsynchronizowane. " +
                                                                 "Po zsynchronizowaniu wszystkich węzłów uruchom aplikację ręcznie." },
            { "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: Tryb synchronizacji wszystkich węzłów klastra portalu nie został spójnie ustawiony.  " +
                                                                     "Aplikacja portletowa {0} nie zostanie uruchomiona na serwerze aplikacji.  " +
                                                                     "Dla wszystkich węzłów zostanie użyta synchronizacja ręczna. " +
                                                                     "Po zsynchronizowaniu wszystkich węzłów uruchom aplikację ręcznie." },
            { "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: Funkcja automatycznej synchronizacji węzłów została włączona dla węzła {0}. " +
                                                                 "Aplikacja portletowa {1} nie zostanie jednak uruchomiona na serwerze aplikacji. " +
                                                                 "Po zsynchronizowaniu wszystkich węzłów uruchom aplikację ręcznie." },
  		    { "ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: Nie powiodła się instalacja aplikacji portletowej {0}. Sprawdź przyczynę niepowodzenia w plikach protokołu WAS." },
  		    { "ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: Nie powiodło się deinstalowanie aplikacji portletowej {0}." },
  		    { "ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: Nie powiodło się utworzenie kopii pliku EAR {0}."},
  		    { "ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: Nie powiodło się zastąpienie pliku strategii {1} w pliku EAR {0}." },
            { "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: Nie powiodło się pobranie z serwera aplikacji informacji o aplikacji {0}." },
            { "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: Nie powiodło się pobranie z serwera aplikacji informacji o aplikacji {0}. Możliwa niekompatybilność lub brak bibliotek CMM." },
            { "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: Nie powiodło się pobranie z serwera aplikacji informacji o aplikacji {0}. Nazwa pliku przekracza maksymalną długość dozwoloną na platformie docelowej." },
  		    { "ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Wystąpił błąd podczas wykonywania uprzywilejowanej akcji." },
  		    { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: Nie powiodło się pobranie z serwera aplikacji nazwy obiektu portu SOAP dla serwera portalu ({0} w węźle {1})." },
  		    { "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: Nie można znaleźć nazwy serwera portalu {0} na zdefiniowanych w konfiguracji klastrach {1} ani serwerach aplikacji {2}." },
  		    { "ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: Nie powiodło się wyszukiwanie serwera portalu o nazwie {0} w konfiguracji serwera aplikacji. Zdefiniowane są następujące klastry: {1}" },
  		    { "ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: Nie powiodło się wyszukiwanie serwera portalu o nazwie {0} w konfiguracji serwera aplikacji. Zdefiniowane są następujące serwery: {1}" },
  		    { "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: Nie powiodło się pobranie z serwera aplikacji nazwy obiektu konfiguracji zainstalowanej aplikacji {0}." },
  		    { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: Nie powiodło się pobranie z serwera aplikacji nazwy obiektu portu SOAP dla serwera portalu ({0} w węźle {1} z wzorcem {2})." }

    };

}
