/*
 * Supplies the Polish texts of the provider's error and warning messages as a
 * java.util.ListResourceBundle, and ResourceBundle selects it for Polish locales through the _pl
 * suffix. Each entry pairs a constant key with a message that starts with an EJPWF code ending in
 * E for an error or W for a warning. The digit at the end of each key always equals the number of
 * {n} placeholders in its text. For example, INSUFFICIENT_ACL_RIGHTS_2 holds {0} for the portlet
 * handle and {1} for the instance key, while EXCEPTION_BACKEND_0 has no placeholder. Any key not
 * found here is looked up in the parent bundles of the ResourceBundle chain.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * @see ListResourceBundle
 */
public class ProviderMessages_pl extends ListResourceBundle
{

    /**
     * @see ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents()
    {
        // ListResourceBundle calls this method when it builds its key-to-message lookup table, so
        // every key and every text must be a non-null String, or loading the bundle fails. The
        // method returns the shared static array itself, which makes the array the single place to
        // edit. A new entry should keep the same key as the other locale bundles and the same
        // count of placeholders, so callers pass the same arguments in every language. If the
        // texts are filled in with java.text.MessageFormat, a literal apostrophe must be written
        // twice; no text here contains one yet.
        return resources;
    }

    /**
     * The contents of this ResourceBundle.
     *
     */
    private static final Object[][] resources = {
        { "ACCESS_CONTROL_OPERATION_FAILURE_1", "EJPWF0025E: Operacja kontroli dostępu nie powiodła się dla użytkownika={0}." },
        { "CONTAINER_INIT_FAILED_1", "EJPWF0050E: Nie powiodło się zainicjowanie kontenera portletu {0}." },
        { "CONTAINER_INVOCATION_EXCEPTION_1", "EJPWF0052E: Wystąpił wyjątek w kontenerze portletu {0} podczas wywołania portletu." },
        { "CREATE_URL_FAILED_1", "EJPWF0017E: Utworzenie adresu URL {0} portletu nie powiodło się." },
        { "DATABASE_ACCESS_ERROR_1", "EJPWF0014E: Błąd dostępu do bazy danych. Nie można uzyskać dostępu do danych dla portletu {0}." },
        { "DATABASE_EXCEPTION_APP_INST_1", "EJPWF0060E: Nie można znaleźć instancji aplikacji dla instancji portletu {0} ze względu na wyjątek bazy danych." },
        { "DATABASE_EXCEPTION_PORTLET_INST_1", "EJPWF0061E: Nie można znaleźć instancji portletu {0} ze względu na wyjątek bazy danych." },
        { "EXCEPTION_APPLICATION_NOT_FOUND_2", "EJPWF0033E: Nie można sklonować lub zniszczyć portletu {0}: Portlet odwołuje się do aplikacji portletowej {1}, której nie można znaleźć w pamięci podręcznej aplikacji." },
        { "EXCEPTION_BACKEND_0", "EJPWF0035E: Wystąpił wyjątek w zapleczu danych." },
        { "EXCEPTION_NOT_CLONED_1", "EJPWF0031E: Wystąpił wyjątek w czasie próby klonowania z portletu o identyfikatorze obiektu {0}." },
		{ "EXCEPTION_NOT_DELETED_1", "EJPWF0030E: Wystąpił wyjątek w czasie próby usunięcia portletów o identyfikatorach [ {0} ]." },
        { "EXCEPTION_NOT_INITIALIZED_0", "EJPWF0032E: Nie można zainicjować pamięci podręcznej puli portletu. Szczegóły zawiera zagnieżdżony wyjątek." },
        { "EXCEPTION_PORTLET_NOT_FOUND_1", "EJPWF0034E: Nie można znaleźć portletu o identyfikatorze obiektu {0}." },
        { "HANDLE_DESERIALIZATION_ERROR_1", "EJPWF0010E: Nie można dokonać konwersji uchwytu PortletHandle {0} na identyfikator ObjectID portalu." },
        { "HANDLE_SERIALIZATION_ERROR_1", "EJPWF0009E: Nie można dokonać konwersji identyfikatora ObjectID na uchwyt portletu WSRP. {0}" },
        { "INFORMATIONPROVIDER_INIT_FAILED_1", "EJPWF0022E: Użycie konstruktora {0} nie powiodło się. Nie można zainicjować go poprawnie. Szczegółowe informacje można znaleźć w plikach protokołu." },
        { "INFO_PROVIDER_FACTORY_INIT_FAILED_1", "EJPWF0051E: Nie powiodło się zainicjowanie fabryki dostawcy informacji dla kontenera portletu {0}." },
        { "INITIALIZATION_FAILED_1", "EJPWF0024E: Nie powiodło się inicjowanie {0}." },
        { "INSUFFICIENT_ACL_RIGHTS_2", "EJPWF0054E: Niewystarczające prawa dostępu dla zdalnego portletu z uchwytem: {0}, klucz instancji: {1}." },
        { "LOAD_PORTLETDESCRIPTION_FAILED_2", "EJPWF0023E: Nie można uzyskać opisu portletu={0} dla {1}." },
        { "LOAD_PORTLET_DESCRIPTION_FAILED_1", "EJPWF0012E: Nie można utworzyć parametru PortletDescription na podstawie definicji PortletDefinition dla uchwytu PortletHandle {0}." },
        { "LOAD_SERVICEDESCRIPTION_FAILED_0", "EJPWF0003E: Ładowanie parametru ServiceDescription z trwałej składnicy nie powiodło się." },
        { "MALFORMED_UPLOAD_CONTEXT_1", "EJPWF0021E: Otwieranie strumienia wejściowego danych serwletu nie powiodło się ze względu na zniekształcone dane kontekstu ładowania w indeksie={0}. Rekord został zignorowany." },
        { "MAP_DESERIALIZATION_EXCEPTION_1", "EJPWF0071E: Nie powiodło się przekształcanie z postaci szeregowej {0}." },
        { "MAP_SERIALIZATION_EXCEPTION_1", "EJPWF0070E: Nie powiodło się przekształcanie do postaci szeregowej {0}." },
        { "MISSING_DEFAULT_LANGUAGE_1", "EJPWF0005E: Portlet o identyfikatorze={0} nie udostępnia domyślnego języka." },
        { "MISSING_DEFAULT_LOCALE_1", "EJPWF0004E: Portlet o identyfikatorze={0} nie udostępnia domyślnych ustawień narodowych." },
        { "MISSING_PARAMETER_EXCEPTION_2", "EJPWF0013E: Brak parametru [{0}] w wywołaniu funkcji [{1}]." },
        { "MISSING_PORTLET_DEFINITION_1", "EJPWF0006E: Nie można znaleźć definicji portletu o identyfikatorze={0}." },
        { "PORTLET_DESC_NOT_FOUND_1", "EJPWF0020E: W rejestrze portletu nie można znaleźć deskryptora portletu o identyfikatorze {0}." },
        { "PORTLET_REGISTRY_PORTLET_DEFINITION_1", "EJPWF0011E: Ładowanie definicji PortletDefinition z rejestru PortletRegistry dla uchwytu PortleHandle {0} nie powiodło się." },
        { "PORTLET_WINDOW_FAILURE_2", "EJPWF0053E: Nie można utworzyć okna portletu dla zdalnego portletu z uchwytem: {0}, klucz instancji: {1}." },
        { "PRODUCER_DATABASE_ACCESS_ERROR_1", "EJPWF0007E: Nie znaleziono producenta w składnicy danych lub składnica danych nie jest dostępna. {0}" },
        { "SERVICEDESCRIPTION_NOT_AVAILABLE_1", "EJPWF0008E: Brak parametru ServiceDescription dla tego dostawcy. {0}" },
        { "SERVLET_PARAMETER_MISSING_1", "EJPWF0015E: W żądaniu nie znaleziono parametru serwletu {0}." },
        { "SYNTAX_ERROR_IN_TEMPLATE_1", "EJPWF0001E: Błąd składniowy w szablonie {0} podczas przetwarzania szablonu." },
        { "UNKNOWN_TOKEN_IN_TEMPLATE_2", "EJPWF0002E: Znaleziono nieznany token {0} w szablonie {1} podczas przetwarzania szablonu." },
        { "UNSUPPORTED_MARKUP_TYPE_1", "EJPWF0018W: Z definicji portletu odebrano nieobsługiwany typ języka znaczników {0}. Typ języka znaczników został zignorowany." },
        { "UNSUPPORTED_REGISTRATION_ID_1", "EJPWF0019E: Określono nieobsługiwany identyfikator rejestracji {0} dla WSPProducer." },
        { "UNSUPPORTED_WSRP_REQUEST_TYPE_1", "EJPWF0016E: Żądanie {0} nie jest obsługiwane." }
    };
}
