/*
 * Holds the Polish versions of the servlet's error messages, keyed by the same message names that
 * the other locale tables use. ResourceBundle.getBundle loads this class for a Polish locale,
 * matched by the _pl suffix on the base name, and falls back along the locale chain for any key it
 * lacks. On the first lookup ListResourceBundle reads the whole table once through getContents and
 * builds its own map from it. Every text opens with the EJQIF message ID noted in the comment
 * before its row, so the ID stays the same whatever language the user reads.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/*
 * Servlet Message Catalog
 */
public class VWATServletMessages_pl extends ListResourceBundle {

    /**
     * ListResourceBundle invokes this the first time any key is looked up, not on each getString
     * call. Each row must hold exactly a key and a value, and a null in either place stops the
     * load with a NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static table itself; nothing is built per call, so repeated calls
        // cost nothing.
        return resources;
    }

    private static final Object[][] resources = {
            /*EJQIF0001E*/{"SERVLET_INIT_0",                        "EJQIF0001E: Nie powiod\u0142o si\u0119 zainicjowanie serwletu odwrotnego proxy."},
            /*EJQIF0002E*/{"VWA_MANAGER_SERVICE_INIT_FAILED_0",     "EJQIF0002E: Nie powiod\u0142o si\u0119 zainicjowanie us\u0142ugi mened\u017cera wirtualnych aplikacji WWW."},
            /*EJQIF0003E*/{"PUMA_ADMIN_HOME_NAME_INVALID_0",        "EJQIF0003E: Podano niepoprawn\u0105 nazw\u0119 strony g\u0142\u00F3wnej administrowania us\u0142ugi Puma."},
            /*EJQIF0004E*/{"PUMA_ADMIN_HOME_NOT_FOUND_0",           "EJQIF0004E: Nie mo\u017cna znale\u017a\u0107 strony g\u0142\u00F3wnej administrowania us\u0142ugi Puma."},
            /*EJQIF0005E*/{"CONTAINER_SETTINGS_NOT_FOUND_0",        "EJQIF0005E: Nie mo\u017cna znale\u017a\u0107 ustawie\u0144 kontenera."},
            /*EJQIF0006E*/{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
                                            "EJQIF0006E: Odmowa uprawnie\u0144 odczytania ustawie\u0144 kontenera."},

            /*EJQIF0007E*/{"VWA_INACTIVE_0",                        "EJQIF0007E: Wirtualna aplikacja WWW nie jest aktywna."},
            /*EJQIF0008E*/{"UNKNOWN_CONTEXT_ROOT_0",                "EJQIF0008E: Nie powiod\u0142o si\u0119 znalezienie wirtualnej aplikacji WWW."},
            /*EJQIF0009E*/{"VWA_ACCESS_DENIED_0",                   "EJQIF0009E: Nie powiod\u0142o si\u0119 pobranie wirtualnej aplikacji WWW."},
            /*EJQIF0010E*/{"GET_VWA_FAILED_0",                      "EJQIF0010E: Nie powiod\u0142o si\u0119 pobranie wirtualnej aplikacji WWW."},
            /*EJQIF0011E*/{"GET_CURRENT_USER_FAILED_0",             "EJQIF0011E: Nie powiod\u0142o si\u0119 pobranie bie\u017C\u0105cego u\u017Cytkownika."},
            /*EJQIF0012E*/{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Nie powiod\u0142o si\u0119 utworzenie instancji us\u0142ugi VirtualWebApplicationManager. "},

            /*EJQIF0013E*/{"EMPTY_CONTEXT_ROOT_0",                  "EJQIF0013E: Identyfikator URI nie ma kontekstowego katalogu g\u0142\u00F3wnego."},
            /*EJQIF0014E*/{"VWA_METHOD_NOT_SUPPORTED_0",            "EJQIF0014E: Metoda HTTP u\u017Cyta do wywo\u0142ania adresu URL nie jest dozwolona."},
            /*EJQIF0015E*/{"URI_ACCESS_DENIED_0",                   "EJQIF0015E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do identyfikatora URI."},
            /*EJQIF0016E*/{"APPL_CONTAINER_ACCESS_ERROR_A_0",       "EJQIF0016E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do kontenera aplikacji."},
            /*EJQIF0017E*/{"INVALID_ZONE_B_0",                      "EJQIF0017E: Procedura t\u0142umacz\u0105ca strefy nie mo\u017Ce znale\u017A\u0107 strefy."},
            /*EJQIF0018E*/{"ZONE_RESOLVER_FAILED_0",                "EJQIF0018E: Wyst\u0105pi\u0142 wyj\u0105tek podczas t\u0142umaczenia strefy."},
            /*EJQIF0019E*/{"CREATE_REQUEST_URI_FAILED_0",           "EJQIF0019E: Wyst\u0105pi\u0142 wyj\u0105tek podczas analizowania identyfikatora URI."},

            /*EJQIF0020E*/{"ESTABLISH_SESSION_FAILED_0",            "EJQIF0020E: Nie powiod\u0142o si\u0119 uruchomienie sesji dla wirtualnej aplikacji WWW."},
            /*EJQIF0021E*/{"PROXY_REQUEST_FAILED_A_0",              "EJQIF0021E: Wyst\u0105pi\u0142 wyj\u0105tek podczas wywo\u0142ywania \u017C\u0105dania proxy."},
            /*EJQIF0022E*/{"PROXY_REQUEST_FAILED_B_0",              "EJQIF0022E: Wyst\u0105pi\u0142 wyj\u0105tek podczas wywo\u0142ywania \u017C\u0105dania proxy spowodowany niepoprawn\u0105 konfiguracj\u0105."},
            /*EJQIF0023E*/{"PROXY_RESPONSE_FAILED_A_0",             "EJQIF0023E: Wyst\u0105pi\u0142 wyj\u0105tek podczas przetwarzania odpowiedzi."},
            /*EJQIF0024E*/{"PROXY_RESPONSE_FAILED_B_0",             "EJQIF0024E: Wyst\u0105pi\u0142 wyj\u0105tek podczas przetwarzania odpowiedzi spowodowany niepoprawn\u0105 konfiguracj\u0105."},
            /*EJQIF0025E*/{"SESSION_HANDLER_IMPL_NOT_FOUND_0",      "EJQIF0025E: Nie mo\u017cna znale\u017a\u0107 klasy programu obs\u0142ugi sesji."},
            /*EJQIF0026E*/{"SESSION_HANDLER_INVALID_IMPL_0",        "EJQIF0026E: Klasa programu obs\u0142ugi sesji nie jest poprawn\u0105 implementacj\u0105 interfejsu SessionHandler."},
            /*EJQIF0027E*/{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Nie powiod\u0142o si\u0119 utworzenie instancji klasy programu obs\u0142ugi sesji."},
            /*EJQIF0028E*/{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Nie powiod\u0142o si\u0119 utworzenie instancji klasy programu obs\u0142ugi sesji."},
            /*EJQIF0029E*/{"SESSION_HANDLER_FAILED_0",              "EJQIF0029E: Nie powi\u00F3d\u0142 si\u0119 program obs\u0142ugi sesji."},

            /*EJQIF0030E*/{"ERROR_HANDLER_INVALID_IMPL_0",          "EJQIF0030E: Klasa programu obs\u0142ugi b\u0142\u0119d\u00F3w nie jest poprawn\u0105 implementacj\u0105 interfejsu ErrorHandler."},
            /*EJQIF0031E*/{"ERROR_HANDLER_IMPL_NOT_FOUND_0",        "EJQIF0031E: Nie mo\u017cna znale\u017a\u0107 klasy programu obs\u0142ugi b\u0142\u0119d\u00F3w."},
            /*EJQIF0032E*/{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",   "EJQIF0032E:  Nie powiod\u0142o si\u0119 utworzenie instancji klasy programu obs\u0142ugi b\u0142\u0119d\u00F3w."},
            /*EJQIF0033E*/{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Nie powiod\u0142o si\u0119 utworzenie instancji klasy programu obs\u0142ugi b\u0142\u0119d\u00F3w."},
            /*EJQIF0034E*/{"ZONE_RESOLVER_INVALID_IMPL_0",          "EJQIF0034E: Procedura t\u0142umacz\u0105ca strefy nie jest poprawn\u0105 implementacj\u0105 interfejsu ZoneResolver."},
            /*EJQIF0035E*/{"ZONE_RESOLVER_IMPL_NOT_FOUND_0",        "EJQIF0035E: Nie mo\u017cna znale\u017a\u0107 klasy procedury t\u0142umacz\u0105cej strefy."},
            /*EJQIF0036E*/{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",   "EJQIF0036E: Nie powiod\u0142o si\u0119 utworzenie instancji klasy procedury t\u0142umacz\u0105cej strefy."},
            /*EJQIF0037E*/{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Nie powiod\u0142o si\u0119 utworzenie instancji klasy procedury t\u0142umacz\u0105cej strefy."},
            /*EJQIF0038E*/{"ERROR_HANDLER_FAILED_0",                "EJQIF0038E: Wyst\u0105pi\u0142 wyj\u0105tek podczas wywo\u0142ywania programu obs\u0142ugi b\u0142\u0119d\u00F3w."},

            /*EJQIF0039E*/{"SEND_ERROR_FAILED_0",                   "EJQIF0039E: Wyst\u0105pi\u0142 wyj\u0105tek podczas wysy\u0142ania b\u0142\u0119du w odpowiedzi."},
            /*EJQIF0040E*/{"SPNEGO_AUTHENTICATION_FAILED_A_0",      "EJQIF0040E: Wyst\u0105pi\u0142 wyj\u0105tek podczas uwierzytelniania SPNEGO."},

    };
}
