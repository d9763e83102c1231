/*
 * Supplies Brazilian Portuguese texts for the reverse proxy servlet's error messages as a
 * ListResourceBundle, which ResourceBundle.getBundle picks for the pt_BR locale because of the
 * _pt_BR suffix on the class name. Its one method hands the framework a static table of key and
 * text pairs, and ListResourceBundle turns that table into its own map on first lookup and answers
 * getString and getObject from it. Each text starts with an EJQIF message code ending in E. Lookup
 * is by key alone, so row order and code order need not match, as with the error handler codes
 * 0031 before 0030. Keys missing here are sought in parent bundles of the same base name, such as
 * a pt or default one, when those exist. Accented letters are written as Unicode escapes, which
 * the compiler turns into the real characters, so the source file stays plain ASCII.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle containing strings for use in reverse proxy servlet.
 */
public class VWATServletMessages_pt_BR extends ListResourceBundle
{
    /**
     * Return array of message resources.
     *
     * @return array of resources.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy. ListResourceBundle reads it once, on
        // the first lookup, and stores every row in a hash map, so later getString calls do not
        // come back here. Each row must be a two-element array of a String key and a non-null
        // value, or that first load throws: a null key or value gives a NullPointerException and a
        // non-String key a ClassCastException. If a key appeared twice, the later row would
        // overwrite the earlier one in that map. The HOST_NOT_FOUND_0 text keeps its {0}
        // placeholder as written, because the bundle returns text exactly as stored and any
        // filling-in of the URI is left to the caller.
        return resources;
    }

    /**
     * Array of message resources.
     */
    private static final Object[][] resources = {
            {"SERVLET_INIT_0",
            "EJQIF0001E: Falha do servlet de proxy reverso ao inicializar."},

            {"VWA_MANAGER_SERVICE_INIT_FAILED_0",
            "EJQIF0002E: Falha do servi\u00e7o do Gerenciador de Aplicativos Web Virtuais ao inicializar."},

            {"PUMA_ADMIN_HOME_NAME_INVALID_0",
            "EJQIF0003E: Nome inv\u00e1lido do Puma Admin Home fornecido."},

            {"PUMA_ADMIN_HOME_NOT_FOUND_0",
            "EJQIF0004E: N\u00e3o foi poss\u00edvel localizar o Puma Admin Home."},

            {"CONTAINER_SETTINGS_NOT_FOUND_0",
            "EJQIF0005E: N\u00e3o foi poss\u00edvel localizar as configura\u00e7\u00f5es do Cont\u00eainer."},

            {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
            "EJQIF0006E: Permiss\u00e3o negada para leitura das configura\u00e7\u00f5es do Cont\u00eainer."},

            {"VWA_INACTIVE_0",
            "EJQIF0007E: O Virtual Web Application n\u00e3o est\u00e1 ativo."},

            {"UNKNOWN_CONTEXT_ROOT_0",
            "EJQIF0008E: Falha ao localizar o Virtual Web Application."},

            {"VWA_ACCESS_DENIED_0",
            "EJQIF0009E: Falha ao recuperar o Virtual Web Application."},

            {"GET_VWA_FAILED_0",
            "EJQIF0010E: Falha ao recuperar o Virtual Web Application."},

            {"GET_CURRENT_USER_FAILED_0",
            "EJQIF0011E: Falha ao recuperar o usu\u00e1rio atual."},

            {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0012E: Falha no servi\u00e7o VirtualWebApplicationManager ao instanciar "},

            {"EMPTY_CONTEXT_ROOT_0",
            "EJQIF0013E: O URI n\u00e3o possui a raiz de contexto."},

            {"VWA_METHOD_NOT_SUPPORTED_0",
            "EJQIF0014E: O m\u00e9todo HTTP usado para chamar a URL n\u00e3o \u00e9 permitido."},

            {"URI_ACCESS_DENIED_0",
            "EJQIF0015E: Ocorreu um erro ao acessar o URI."},

            {"APPL_CONTAINER_ACCESS_ERROR_A_0",
            "EJQIF0016E: Ocorreu um erro ao acessar o cont\u00eainer do aplicativo."},

            {"INVALID_ZONE_B_0",
            "EJQIF0017E: O resolvedor de zona n\u00e3o p\u00f4de localizar a zona."},

            {"ZONE_RESOLVER_FAILED_0",
            "EJQIF0018E: Ocorreu uma exce\u00e7\u00e3o ao resolver a zona."},

            {"CREATE_REQUEST_URI_FAILED_0",
            "EJQIF0019E: Ocorreu uma exce\u00e7\u00e3o ao analisar o URI."},

            {"ESTABLISH_SESSION_FAILED_0",
            "EJQIF0020E: Falha ao estabelecer sess\u00e3o para o Virtual Web Application."},

            {"PROXY_REQUEST_FAILED_A_0",
            "EJQIF0021E: Ocorreu uma exce\u00e7\u00e3o ao chamar a solicita\u00e7\u00e3o de proxy."},

            {"PROXY_REQUEST_FAILED_B_0",
            "EJQIF0022E: Ocorreu uma exce\u00e7\u00e3o ao chamar a solicita\u00e7\u00e3o de proxy devido a uma configura\u00e7\u00e3o incorreta."},

            {"PROXY_RESPONSE_FAILED_A_0",
            "EJQIF0023E: Ocorreu uma exce\u00e7\u00e3o ao processar a resposta."},

            {"PROXY_RESPONSE_FAILED_B_0",
            "EJQIF0024E: Ocorreu uma exce\u00e7\u00e3o ao processar a resposta devido a uma configura\u00e7\u00e3o incorreta."},

            {"SESSION_HANDLER_IMPL_NOT_FOUND_0",
            "EJQIF0025E: N\u00e3o foi poss\u00edvel localizar a classe manipuladora de sess\u00e3o."},

            {"SESSION_HANDLER_INVALID_IMPL_0",
            "EJQIF0026E: A classe manipuladora de sess\u00e3o n\u00e3o \u00e9 uma  implementa\u00e7\u00e3o v\u00e1lida da interface SessionHandler."},

            {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0027E: Falha ao instanciar a classe manipuladora de sess\u00e3o."},

            {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
            "EJQIF0028E: Falha ao instanciar a classe manipuladora de sess\u00e3o."},

            {"SESSION_HANDLER_FAILED_0",
            "EJQIF0029E: Falha do manipulador de sess\u00e3o."},

            {"ERROR_HANDLER_IMPL_NOT_FOUND_0",
            "EJQIF0031E: N\u00e3o foi poss\u00edvel localizar a classe do manipulador de erros."},

            {"ERROR_HANDLER_INVALID_IMPL_0",
            "EJQIF0030E: A classe manipuladora de erros n\u00e3o \u00e9 uma implementa\u00e7\u00e3o v\u00e1lida da interface ErrorHandler."},

            {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0033E: Falha ao instanciar a classe manipuladora de erros."},

            {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
            "EJQIF0032E:  Falha ao instanciar a classe manipuladora de erros."},

            {"ERROR_HANDLER_FAILED_0",
            "EJQIF0038E: Ocorreu uma exce\u00e7\u00e3o ao chamar o manipulador de erros."},

            {"SEND_ERROR_FAILED_0",
            "EJQIF0039E: Ocorreu uma exce\u00e7\u00e3o ao enviar um erro na resposta."},

            {"ZONE_RESOLVER_IMPL_NOT_FOUND_0",
            "EJQIF0035E: N\u00e3o foi poss\u00edvel localizar a classe do resolvedor de zona."},

            {"ZONE_RESOLVER_INVALID_IMPL_0",
            "EJQIF0034E: O resolvedor de zona n\u00e3o \u00e9 uma implementa\u00e7\u00e3o v\u00e1lida da interface ZoneResolver."},

            {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0037E: Falha ao instanciar a classe do resolvedor de zona."},

            {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
            "EJQIF0036E: Falha ao instanciar a classe do resolvedor de zona."},

            {"SPNEGO_AUTHENTICATION_FAILED_A_0",
            "EJQIF0040E: Ocorreu uma exce\u00e7\u00e3o ao fazer a autentica\u00e7\u00e3o do SPNEGO."},

            {"HOST_NOT_FOUND_0",
            "EJQIF0041E: Falha ao localizar informa\u00e7\u00f5es do host para URI {0}."}
        };
}
