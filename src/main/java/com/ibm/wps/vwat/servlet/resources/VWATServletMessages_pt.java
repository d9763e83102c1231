/*
 * Gives the Portuguese wording for the servlet's error messages as a static table that
 * ResourceBundle can look up by message key. The class name carries the _pt suffix, so
 * ResourceBundle.getBundle selects it for a Portuguese locale, and keys not found here are
 * resolved through the parent bundles on the locale chain. ListResourceBundle asks getContents for
 * the table once, on the first lookup, and answers all later calls from a map it builds from the
 * rows. Each message begins with the EJQIF ID written in the comment before its row, so the same
 * failure shows the same ID in logs whatever the language.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/*
 * Servlet Message Catalog
 */
public class VWATServletMessages_pt extends ListResourceBundle {

    /**
     * Overrides the one method ListResourceBundle requires. The bundle calls it lazily, on the
     * first key lookup, and expects rows of exactly two items, a String key followed by its value;
     * a row with a null key or value makes the load throw NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array unchanged, the same object for every call and every
        // instance of this bundle.
        return resources;
    }

    private static final Object[][] resources = {

            /*EJQIF0001E*/{"SERVLET_INIT_0",                        "EJQIF0001E: Falha ao inicializar a servlet do proxy inverso."},
            /*EJQIF0002E*/{"VWA_MANAGER_SERVICE_INIT_FAILED_0",     "EJQIF0002E: Falha ao inicializar o servi\u00E7o do gestor de aplica\u00E7\u00F5es da Web virtuais."},
            /*EJQIF0003E*/{"PUMA_ADMIN_HOME_NAME_INVALID_0",        "EJQIF0003E: Nome de Puma Admin Home n\u00E3o v\u00E1lido fornecido."},
            /*EJQIF0004E*/{"PUMA_ADMIN_HOME_NOT_FOUND_0",           "EJQIF0004E: N\u00E3o \u00E9 poss\u00EDvel localizar Puma Admin Home."},
            /*EJQIF0005E*/{"CONTAINER_SETTINGS_NOT_FOUND_0",        "EJQIF0005E: N\u00E3o \u00E9 poss\u00EDvel localizar as defini\u00E7\u00F5es do contentor."},
            /*EJQIF0006E*/{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
            "EJQIF0006E: Permiss\u00E3o recusada para a leitura das defini\u00E7\u00F5es do contentor."},

            /*EJQIF0007E*/{"VWA_INACTIVE_0",           "EJQIF0007E: A aplica\u00E7\u00E3o da Web virtual n\u00E3o est\u00E1 activa."},
            /*EJQIF0008E*/{"UNKNOWN_CONTEXT_ROOT_0",   "EJQIF0008E: Falha ao localizar a aplica\u00E7\u00E3o da Web virtual."},
            /*EJQIF0009E*/{"VWA_ACCESS_DENIED_0",      "EJQIF0009E: Falha ao obter a aplica\u00E7\u00E3o da Web virtual."},
            /*EJQIF0010E*/{"GET_VWA_FAILED_0",         "EJQIF0010E: Falha ao obter a aplica\u00E7\u00E3o da Web virtual."},
            /*EJQIF0011E*/{"GET_CURRENT_USER_FAILED_0",
                                                       "EJQIF0011E: Falha ao obter o utilizador actual."},
            /*EJQIF0012E*/{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
                                                       "EJQIF0012E: Falha ao criar uma ocorr\u00EAncia do servi\u00E7o VirtualWebApplicationManager. "},

            /*EJQIF0013E*/{"EMPTY_CONTEXT_ROOT_0",     "EJQIF0013E: O URI n\u00E3o tem a raiz de contexto."},
            /*EJQIF0014E*/{"VWA_METHOD_NOT_SUPPORTED_0",
                                                       "EJQIF0014E: O m\u00E9todo HTTP utilizado para invocar o URL n\u00E3o \u00E9 permitido."},
            /*EJQIF0015E*/{"URI_ACCESS_DENIED_0",      "EJQIF0015E: Ocorreu um erro ao aceder ao URI."},
            /*EJQIF0016E*/{"APPL_CONTAINER_ACCESS_ERROR_A_0",
                                                       "EJQIF0016E: Ocorreu um erro ao aceder ao contentor de aplica\u00E7\u00F5es."},
            /*EJQIF0017E*/{"INVALID_ZONE_B_0",         "EJQIF0017E: N\u00E3o foi poss\u00EDvel ao processador de zonas localizar a zona."},
            /*EJQIF0018E*/{"ZONE_RESOLVER_FAILED_0",   "EJQIF0018E: Ocorreu uma excep\u00E7\u00E3o ao processar a zona."},
            /*EJQIF0019E*/{"CREATE_REQUEST_URI_FAILED_0",
                                                       "EJQIF0019E: Ocorreu uma excep\u00E7\u00E3o ao analisar o URI."},

            /*EJQIF0020E*/{"ESTABLISH_SESSION_FAILED_0",
                                                       "EJQIF0020E: Falha ao estabelecer sess\u00E3o para a aplica\u00E7\u00E3o da Web virtual."},
            /*EJQIF0021E*/{"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Ocorreu uma excep\u00E7\u00E3o ao invocar o pedido do proxy."},
            /*EJQIF0022E*/{"PROXY_REQUEST_FAILED_B_0",
            "EJQIF0022E: Ocorreu uma excep\u00E7\u00E3o ao invocar o pedido do proxy, devido a uma configura\u00E7\u00E3o incorrecta."},
            /*EJQIF0023E*/{"PROXY_RESPONSE_FAILED_A_0","EJQIF0023E: Ocorreu uma excep\u00E7\u00E3o ao processar a resposta."},
            /*EJQIF0024E*/{"PROXY_RESPONSE_FAILED_B_0",
            "EJQIF0024E: Ocorreu uma excep\u00E7\u00E3o ao processar a resposta, devido a uma configura\u00E7\u00E3o incorrecta."},
            /*EJQIF0025E*/{"SESSION_HANDLER_IMPL_NOT_FOUND_0",
                                                       "EJQIF0025E: N\u00E3o foi poss\u00EDvel localizar a classe de rotina de tratamento de sess\u00F5es."},
            /*EJQIF0026E*/{"SESSION_HANDLER_INVALID_IMPL_0",
                                                       "EJQIF0026E: A classe de rotina de tratamento de sess\u00F5es n\u00E3o consiste numa implementa\u00E7\u00E3o v\u00E1lida da interface SessionHandler."},
            /*EJQIF0027E*/{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
                                                       "EJQIF0027E: Falha ao criar uma ocorr\u00EAncia da classe de rotina de tratamento de sess\u00F5es."},
            /*EJQIF0028E*/{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
                                                       "EJQIF0028E: Falha ao criar uma ocorr\u00EAncia da classe de rotina de tratamento de sess\u00F5es."},
            /*EJQIF0029E*/{"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Falha na rotina de tratamento de sess\u00F5es."},

            /*EJQIF0030E*/{"ERROR_HANDLER_INVALID_IMPL_0",
                                                       "EJQIF0030E: A classe de rotina de tratamento de erros n\u00E3o consiste numa implementa\u00E7\u00E3o v\u00E1lida da interface ErrorHandler."},
            /*EJQIF0031E*/{"ERROR_HANDLER_IMPL_NOT_FOUND_0",
                                                       "EJQIF0031E: N\u00E3o foi poss\u00EDvel localizar a classe de rotina de tratamento de erros."},
            /*EJQIF0032E*/{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
                                                       "EJQIF0032E:  Falha ao criar uma ocorr\u00EAncia da classe de rotina de tratamento de erros."},
            /*EJQIF0033E*/{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
                                                       "EJQIF0033E: Falha ao criar uma ocorr\u00EAncia da classe de rotina de tratamento de erros."},
            /*EJQIF0034E*/{"ZONE_RESOLVER_INVALID_IMPL_0",
                                                       "EJQIF0034E: O processador de zonas n\u00E3o consiste numa implementa\u00E7\u00E3o v\u00E1lida da interface ZoneResolver."},
            /*EJQIF0035E*/{"ZONE_RESOLVER_IMPL_NOT_FOUND_0",
                                                       "EJQIF0035E: N\u00E3o foi poss\u00EDvel localizar a classe de processador de zonas."},
            /*EJQIF0036E*/{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
                                                       "EJQIF0036E: Falha ao criar uma ocorr\u00EAncia da classe de processador de zonas."},
            /*EJQIF0037E*/{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
                                                       "EJQIF0037E: Falha ao criar uma ocorr\u00EAncia da classe de processador de zonas."},
            /*EJQIF0038E*/{"ERROR_HANDLER_FAILED_0",   "EJQIF0038E: Ocorreu uma excep\u00E7\u00E3o ao invocar a rotina de tratamento de erros."},

            /*EJQIF0039E*/{"SEND_ERROR_FAILED_0",      "EJQIF0039E: Ocorreu uma excep\u00E7\u00E3o ao enviar um erro na resposta."},
            /*EJQIF0040E*/{"SPNEGO_AUTHENTICATION_FAILED_A_0",
                                                       "EJQIF0040E: Ocorreu uma excep\u00E7\u00E3o ao efectuar uma autentica\u00E7\u00E3o do SPNEGO."},

    };
}
