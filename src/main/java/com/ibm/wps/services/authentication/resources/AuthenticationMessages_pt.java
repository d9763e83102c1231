/*
 * Holds the Portuguese texts for the same authentication error and warning messages, keyed
 * identically, as a java.util.ListResourceBundle. ResourceBundle.getBundle selects it through the
 * "_pt" suffix for Portuguese locales. After that, the inherited lookup fetches a text by key, and
 * the caller fills in any {0} or {1} argument. The 48 rows mirror the Polish bundle key for key,
 * and the EJPSD identifier in each text matches the one the Polish bundle gives the same key. The
 * same identifier therefore appears in logs whatever the locale.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Resolution for a locale such as pt_BR first looks for a bundle named with that full suffix.
 * Without one, it uses this class and then falls back through less specific names for any key
 * missing here. No logic sits in the class beyond handing its table to the superclass, so adding
 * or rewording a message means editing only the array below. A new key should carry the matching
 * "_0", "_1" or "_2" suffix for its placeholder count, and the same key should appear in every
 * locale's bundle.
 */
public class AuthenticationMessages_pt extends ListResourceBundle
{
    /**
     * Hands ListResourceBundle the static table without copying it; the superclass builds its key
     * map from it lazily, on the first lookup against this instance. A null key or text in the
     * array makes that build throw NullPointerException. A repeated key keeps only its last text.
     */
    public Object[][] getContents() { return resources; }
    static final private Object[][] resources = {
            {"NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Falha ao obter o Subject do invocador."}, 
            {"WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: N\u00e3o foi poss\u00edvel obter a WSCredential do utilizador."}, 
            {"NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: N\u00e3o foi encontrada qualquer WSCredential no Subject."}, 
            {"JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: Falha ao iniciar a sess\u00e3o no Portal JAAS para o utilizador com o DN {0}."}, 
            {"TOO_MANY_USER_FOUND_ERROR_1","EJPSD0006E: Foi encontrado mais do que um utilizador com o ID [{0}] no registo de utilizadores."},
            {"USER_NOT_FOUND_ERROR_1","EJPSD0007E: O utilizador [{0}] n\u00e3o foi encontrado no registo de utilizadores."},
            {"USER_NOT_RETRIEVED_ERROR_1","EJPSD0008E: Ocorreu uma excep\u00e7\u00e3o ao obter o utilizador [{0}] a partir do registo de utilizadores."},
            {"PASSWORD_WRONG_ERROR_1","EJPSD0009E: Falha na autentica\u00e7\u00e3o devido ao facto de a palavra-passe n\u00e3o estar correcta para o utilizador [{0}]."},
            {"PASSWORD_AUTHENTICATION_FAILED_ERROR_1","EJPSD0010E: Ocorreu uma excep\u00e7\u00e3o durante a verifica\u00e7\u00e3o da palavra-passe para o Utilizador User [{0}]."},
            {"USER_SUBJECT_RETRIEVE_ERROR_0","EJPSD0011E: Ocorreu uma excep\u00e7\u00e3o ao obter o Subject do utilizador."},
            {"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0","EJPSD0012E: A marca\u00e7\u00e3o n\u00e3o foi encontrada no perfil CCPP."},
            {"IDENTIFIER_NOT_SET_ERROR_0","EJPSD0013E: O MarkupName n\u00e3o especificou um valor no perfil CCPP."},
            {"REALM_RETRIEVAL_FAILED_ERROR_0","EJPSD0014E: N\u00e3o foi poss\u00edvel carregar a Regi\u00e3o para o portal virtual actual."},
            {"PRE_LOGIN_FAILED_ERROR_0","EJPSD0015E: Ocorreu uma excep\u00e7\u00e3o ao efectuar o preLogin."},
            {"USERID_INVALID_ERROR_1","EJPSD0016E: O ID de utilizador {0} n\u00e3o \u00e9 v\u00e1lido."},
            {"PASSWORD_INVALID_ERROR_0","EJPSD0017E: A palavra-passe n\u00e3o \u00e9 v\u00e1lida."},
            {"SESION_TIMED_OUT_ERROR_1","EJPSD0018E: A sess\u00e3o do utilizador com o ID de utilizador {0} chegou ao fim do tempo limite."},
            {"UNKNOWN_ERROR_OCCURED_ERROR_1","EJPSD0019E: Ocorreu um erro desconhecido durante o in\u00edcio de sess\u00e3o {0}."},
            {"NO_WAS_REQ_COOKIE_SET_ERROR_0","EJPSD0020E: O cookie de URL do pedido WAS n\u00e3o foi encontrado. Os cookies n\u00e3o est\u00e3o activados no navegador utilizado ou a Servlet \u00e9 acedida directamente."},
            {"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0","EJPSD0021E: N\u00e3o foi definido qualquer Subject para o PortalLogin."},
            {"INVALID_EXECUTION_ERROR_0","EJPSD0022E: Erro de execu\u00e7\u00e3o n\u00e3o v\u00e1lida. Tentativa de execu\u00e7\u00e3o da ac\u00e7\u00e3o de desenvolvimento no modo de produ\u00e7\u00e3o. Mudar para modo de desenvolvimento."},
            {"WAS_LOGOUT_FAILED_ERROR_0","EJPSD0023E: Ocorreu um erro ao tentar terminar a sess\u00e3o de seguran\u00e7a do servidor AppServer."},
            {"EXCEPTION_OCCURRED_ERROR_0","EJPSD0024E: Ocorreu uma excep\u00e7\u00e3o."},
            {"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1","EJPSD0025E: N\u00e3o foi poss\u00edvel inicializar o ActionIDSecurityHandler para o utilizador {0}."},
            {"ENCODE_ACTION_ID_ERROR_1","EJPSD0026E: N\u00e3o \u00e9 poss\u00edvel codificar a ac\u00e7\u00e3o indicada: {0}."},
            {"CONCURRENCY_ERROR_1","EJPSD0027E: Os dados do utilizador {0} n\u00e3o foram actualizados devido a m\u00faltiplas tentativas de in\u00edcio de sess\u00e3o."},
            {"SECURITY_FILTER_INIT_ERROR_2","EJPSD0028E: O filtro {0} n\u00e3o foi inicializado devido ao erro: {1}"},
            {"SECURITY_FILTER_IMPLEMENTATION_ERROR_2","EJPSD0029E: O filtro {0} n\u00e3o implementa a interface requerida {1}."},
            {"SESSION_TIMEOUT_DETERMINATION_ERROR_1","EJPSD0030E: A determina\u00e7\u00e3o do tempo limite da sess\u00e3o lan\u00e7ou um erro: {0}"},
            {"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1","EJPSD0031E: N\u00e3o foi poss\u00edvel configurar o n\u00edvel de autentica\u00e7\u00e3o {0} devido \u00e0 falta ou configura\u00e7\u00e3o incorrecta de par\u00e2metros."},
            {"MISSING_ACCESS_RIGHTS_ERROR_2","EJPSD0032E: O utilizador {0} n\u00e3o possui os direitos necess\u00e1rios para executar a ac\u00e7\u00e3o {1}."},
            {"STEP_UP_AUTH_FORCED_DISABLE_WARN_1","EJPSD0033W: A autentica\u00e7\u00e3o de n\u00edvel superior est\u00e1 desactivada porque a inicializa\u00e7\u00e3o falhou devido a um erro: {0}."},
            {"UNSUPPORTED_RESOURCE_TYPE_ERROR_1","EJPSD0034E: A autentica\u00e7\u00e3o de n\u00edvel superior n\u00e3o suporta o tipo do recurso {0}."},
            {"RESOURCE_NOT_FOUND_ERROR_1","EJPSD0035E: N\u00e3o foi poss\u00edvel encontrar o recurso {0}."},
            {"AUTH_LEVEL_NOT_FOUND_ERROR_1","EJPSD0036E: O n\u00edvel de autentica\u00e7\u00e3o {0} n\u00e3o existe."},
            {"AUTH_LEVEL_VERIFIER_INIT_ERROR_2","EJPSD0037E: N\u00e3o foi poss\u00edvel inicializar o verificador de n\u00edvel de autentica\u00e7\u00e3o {0} devido ao erro: {1}"},
            {"STEP_UP_AUTH_HANDLER_INIT_ERROR_2","EJPSD0038E: N\u00e3o foi poss\u00edvel inicializar a rotina de tratamento de autentica\u00e7\u00e3o de n\u00edvel superior {0} devido ao erro: {1}."},
            {"REMEMBER_ME_FORCED_DISABLE_WARN_1","EJPSD0039W: A funcionalidade de cookie \"memorizar-me\" est\u00e1 desactivada porque a inicializa\u00e7\u00e3o falhou devido a um erro: {0}."},
            {"INVALID_COOKIE_CONTENT_ERROR_0","EJPSD0040E: O conte\u00fado do cookie n\u00e3o adere a um esquema de conte\u00fado reconhecido."},
            {"COOKIE_TIMEOUT_ERROR_0","EJPSD0041E: O cookie que foi recebido pelo Portal j\u00e1 expirou."},
            {"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2","EJPSD0042E: N\u00e3o foi poss\u00edvel inicializar a rotina de tratamento do cookie \"memorizar-me\" {0} porque o par\u00e2metro de configura\u00e7\u00e3o {1} est\u00e1 em falta ou cont\u00e9m erros."},
            {"SERVER_SECRET_IS_NULL_ERROR_1","EJPSD0043E: N\u00e3o foi poss\u00edvel obter o c\u00f3digo de servidor do nome alternativo de dados de autentica\u00e7\u00e3o J2C {0}."},
            {"NO_REQUIRED_AUTH_LEVEL_DEFINED_0","EJPSD0044E: A configura\u00e7\u00e3o de autentica\u00e7\u00e3o de n\u00edvel superior n\u00e3o define um n\u00edvel de autentica\u00e7\u00e3o requerido."},
            {"ERROR_DURING_PORTAL_SESSION_PROTECTION_0","EJPSD0045E: Ocorreu um erro ao executar a verifica\u00e7\u00e3o da protec\u00e7\u00e3o de sess\u00e3o do portal."},
            {"ERROR_IMPERSONATION_0","EJPSD0046E: Erro durante a simula\u00e7\u00e3o do utilizador."},
            {"IMP_ORG_USER_CRED_NOT_AVAILABLE_0","EJPSD0047E: N\u00e3o foi poss\u00edvel obter o DN do utilizador original."},
            {"ERROR_ALREADY_IMPERSONATED_0","EJPSD0048E: J\u00e1 est\u00e1 a efectuar uma simula\u00e7\u00e3o. Conclua sess\u00e3o antes de fazer uma simula\u00e7\u00e3o de outro utilizador."},
            {"ERROR_NO_PERMISSION_0","EJPSD0049E: N\u00e3o est\u00e1 autorizado a fazer uma simula\u00e7\u00e3o deste utilizador."}};
}
