/*
 * Holds the Polish text for the same command-line messages, as a class-based resource bundle that
 * ResourceBundle.getBundle finds by class name for a matching locale. It defines the same 39 keys
 * in the same order as the Norwegian table, so one key gives the matching message in either
 * language, and every text keeps the same leading EJPRC code. ListResourceBundle reads the table
 * once through getContents on the first lookup and keeps it in a map, so the order of rows does
 * not affect lookup. Keys missing here are resolved by the parent bundle that getBundle links in.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Adds no behaviour of its own. Everything comes from ListResourceBundle plus the table returned
 * by getContents.
 */
public class CommandLineMessages_pl extends ListResourceBundle {

    /**
     * This constructor is required because getBundle creates the bundle class through its public
     * no-argument constructor.
     */
    public CommandLineMessages_pl() {
        // Nothing else happens at construction. The message table is not read until the first key
        // is looked up.
        super();
    }


    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {

        // Hands back the shared static array itself. ListResourceBundle copies its pairs into its
        // own lookup map once, so the array is read only on the first lookup.
        return resources;

    }

    private static final Object[][] resources = { 
        { "ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: Przesy\u0142anie dla aplikacji nie powiod\u0142o si\u0119 z powodu niepowodzenia uwierzytelniania." },
        { "ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: Nie mo\u017cna utworzy\u0107 podanej procedury obs\u0142ugi uwierzytelniania {0}." },
        { "ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: Wykonanie komendy nie powiod\u0142o si\u0119 z jednym lub wi\u0119ksz\u0105 liczb\u0105 b\u0142\u0119d\u00f3w konfiguracji.  Szczeg\u00f3\u0142owe informacje znajduj\u0105 si\u0119 w dzienniku: ({0})." },
        { "ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: Tre\u015b\u0107 nie jest poprawnym obiektem JSON." },
        { "ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: Nie mo\u017cna utworzy\u0107 wybranego dostawcy klient\u00f3w." },
        { "ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: Wykonanie komendy nie powiod\u0142o si\u0119. Zwr\u00f3cono ostrze\u017cenie." },
        { "ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: Wykonanie komendy nie powiod\u0142o si\u0119 z jednym lub wi\u0119ksz\u0105 liczb\u0105 b\u0142\u0119d\u00f3w.  Szczeg\u00f3\u0142owe informacje znajduj\u0105 si\u0119 w dzienniku: ({0})." },
        { "ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: Wykonanie komendy nie powiod\u0142o si\u0119. Zwr\u00f3cono ostrze\u017cenie.  Aby uzyska\u0107 bardziej opisowe informacje o b\u0142\u0119dzie, patrz plik sp-cmdln.log." },
        { "ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: Warto\u015b\u0107 konfiguracyjna {0} musi by\u0107 tablic\u0105 \u0142a\u0144cuch\u00f3w." },
        { "ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: Warto\u015b\u0107 konfiguracyjna {0} musi by\u0107 warto\u015bci\u0105 boolowsk\u0105." },
        { "ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Plik konfiguracyjny istnieje i nadpisywanie by\u0142o niedozwolone." },
        { "ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: Warto\u015b\u0107 konfiguracyjna {0} musi by\u0107 liczb\u0105 ca\u0142kowit\u0105." },
        { "ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: Warto\u015b\u0107 konfiguracyjna {0} musi by\u0107 obiektem JSON." },
        { "ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: Warto\u015b\u0107 konfiguracyjna {0} musi by\u0107 \u0142a\u0144cuchem." },
        { "ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: Warto\u015b\u0107 konfiguracyjna {0} musi by\u0107 adresem URL." },
        { "ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Podczas przesy\u0142ania tre\u015bci mo\u017cna poda\u0107 tylko jedno z: {0}, {1} lub {2}." },
        { "ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas \u0142adowania pliku konfiguracyjnego {0}" },
        { "ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Wyst\u0105pi\u0142 wyj\u0105tek podczas rejestrowania tre\u015bci archiwum.  Lista rozpakowanych plik\u00f3w mo\u017ce by\u0107 niedok\u0142adna." },
        { "ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: Zwr\u00f3cenie listy obiekt\u00f3w nie powiod\u0142o si\u0119 z co najmniej jednym b\u0142\u0119dem." },
        { "ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Niepowodzenie listy obiekt\u00f3w.  Nie odebrano oczekiwanej tre\u015bci." },
        { "ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: Typem obiektu listy musi by\u0107 {0} lub {1}." },
        { "ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: Nie powiod\u0142o si\u0119 inicjowanie pliku dziennika.  Rejestrowanie jest kierowane do standardowego wyj\u015bcia b\u0142\u0119d\u00f3w." },
        { "ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Zniekszta\u0142cona komenda: {0}" },
        { "ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: {0} nale\u017cy u\u017cy\u0107 razem z {1} podczas przesy\u0142ania tre\u015bci." },
        { "ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: Podczas przesy\u0142ania tre\u015bci nale\u017cy poda\u0107 jedno z: {0}, {1} lub {2}." },
        { "ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: Podany g\u0142\u00f3wny plik HTML nie istnieje w folderze g\u0142\u00f3wnym: {0}" },
        { "ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: Podany gotowy plik ZIP nie istnieje: {0}" },
        { "ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: Gotowy plik ZIP nie zawiera podanego g\u0142\u00f3wnego pliku HTML: {0}" },
        { "ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Nie znaleziono \u017cadnych instancji portalu wirtualnego." },
        { "ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: Nie znaleziono \u017cadnych projekt\u00f3w produktu WCM." },
        { "ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: Przesy\u0142anie dla aplikacji zako\u0144czy\u0142o si\u0119 niepowodzeniem z co najmniej jednym b\u0142\u0119dem." },
        { "ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: Przesy\u0142anie dla aplikacji zako\u0144czy\u0142o si\u0119 niepowodzeniem.  Nie odebrano oczekiwanej tre\u015bci." },
        { "ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: Przes\u0142anie tre\u015bci wymaga gotowego pliku ZIP lub poprawnego folderu g\u0142\u00f3wnego." },
        { "ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: Niepowodzenie analizy tre\u015bci odpowiedzi." },
        { "ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Wyst\u0105pi\u0142 problem podczas czyszczenia pami\u0119ci." },
        { "ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Nierozpoznane opcje wiersza komend: {0}" },
        { "WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: Podany folder g\u0142\u00f3wny nie istnieje. Zostanie wykonana pr\u00f3ba kontynuacji." },
        { "WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Ignorowanie nierozpoznanej opcji wiersza komend: {0} {1}" },
        { "WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: Dziennik zosta\u0142 zapisany w standardowym wyj\u015bciu b\u0142\u0119d\u00f3w." }
    };
}
