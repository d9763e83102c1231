/*
 * Supplies the Brazilian Portuguese texts for authentication and login error and warning messages
 * as a Java resource bundle. ResourceBundle.getBundle picks this class for the pt_BR locale
 * because its name is the base name AuthenticationMessages plus the _pt_BR suffix, in this
 * package. The bundle code calls getContents once, builds a key-to-text map, and answers each
 * getString or getObject call from that map. A key not found here is looked up in the parent
 * bundles that getBundle chained behind this one, and MissingResourceException follows if none of
 * them has it.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * getBundle creates the instance reflectively, so the class needs a public no-argument
 * constructor; the implicit one serves. The texts live in Java source rather than in a properties
 * file, so letters such as ã, ç and é reach the strings only if this file's encoding matches the
 * compiler's setting; otherwise the accents come out garbled. Lookups are case-sensitive and must
 * use the keys exactly as written below.
 */
public class AuthenticationMessages_pt_BR extends ListResourceBundle
{
    /**
     * Returns the static table itself, not a copy. ListResourceBundle calls this lazily on the
     * first lookup, copies every pair into its own hash map and does not call it again for that
     * instance, so later changes to the array are not seen by that instance. Because resources is
     * set during class initialization, before any instance exists, the result is never null. A
     * null key or value in the table makes that first lookup throw NullPointerException, and if a
     * key appeared twice the later pair would win.
     */
    @Override
    public Object[][] getContents() { return resources; }

    /**
     * Each row is a {key, text} pair. The number at the end of a key equals the count of numbered
     * placeholders in its text: keys ending _0 have none, _1 use {0}, and _2 use {0} and {1}. Each
     * text starts with a message code whose last letter is E, or W for the two keys ending WARN_1.
     * Formatted with java.text.MessageFormat, USER_NOT_FOUND_ERROR_1 with argument "u1" gives
     * "EJPSD0007E: Usuário [u1] não localizado no registro de usuários.", and a single quote added
     * to any text would need doubling. The rows are in alphabetical key order, but lookup does not
     * depend on that order.
     */
    private static final Object[][] resources =
    {
    
    { 
        "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1",
        "EJPSD0025E: Não foi possível inicializar o ActionIDSecurityHandler para o usuário {0}."
    }
    ,
    
    { 
        "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1",
        "EJPSD0031E: Não foi possível configurar o nível de autenticação {0} em razão de parâmetros de configuração ausentes ou com falha."
    }
   ,
    
    { 
        "AUTH_LEVEL_NOT_FOUND_ERROR_1",
        "EJPSD0036E: O nível de autenticação {0} não existe."
    }
    ,
   
    { 
        "AUTH_LEVEL_VERIFIER_INIT_ERROR_2",
        "EJPSD0037E: O verificador de nível de autenticação {0} não pôde ser inicializado em razão do erro: {1}."
    }
    ,
    
    { 
        "CONCURRENCY_ERROR_1",
        "EJPSD0027E: Os dados do usuário {0} não foram atualizados devido a vários logins."
    }
    ,
    
    { 
        "COOKIE_TIMEOUT_ERROR_0",
        "EJPSD0041E: O cookie recebido pelo Portal já expirou."
    }
    ,
    
    { 
        "ENCODE_ACTION_ID_ERROR_1",
        "EJPSD0026E: A ação especificada não pode ser codificada: {0}."
    }
    ,
    
    { 
        "ERROR_ALREADY_IMPERSONATED_0",
        "EJPSD0048E: Você já está personificado. Efetue logout antes de personificar um outro usuário."
    }
    ,
    
    { 
        "ERROR_DURING_PORTAL_SESSION_PROTECTION_0",
        "EJPSD0045E: Ocorreu um erro ao desempenhar a verificação de proteção de sessão do portal."
    }
    ,
    
    { 
        "ERROR_IMPERSONATION_0",
        "EJPSD0046E: Erro durante a personificação do usuário."
    }
    ,
    
    { 
        "ERROR_NO_PERMISSION_0",
        "EJPSD0049E: Você não tem permissão para personificar o usuário."
    }
    ,
    
    { 
        "EXCEPTION_OCCURRED_ERROR_0",
        "EJPSD0024E: Ocorreu uma exceção."
    }
    ,
    
    { 
        "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0",
        "EJPSD0012E: A Marcação não foi localizada no perfil do CCPP."
    }
    ,
    
    { 
        "IDENTIFIER_NOT_SET_ERROR_0",
        "EJPSD0013E: O MarkupName não tem um valor especificado no perfil do CCPP."
    }
    ,
    
    { 
        "IMP_ORG_USER_CRED_NOT_AVAILABLE_0",
        "EJPSD0047E: O DN do usuário original não pôde ser recuperado."
    }
    ,
    
    { 
        "INVALID_COOKIE_CONTENT_ERROR_0",
        "EJPSD0040E: O conteúdo do cookie não segue um esquema de conteúdo reconhecido."
    }
    ,
    
    { 
        "INVALID_EXECUTION_ERROR_0",
        "EJPSD0022E: Erro de execução inválida. Tentativa de executar ação de desenvolvimento durante o modo de produção. Alterne para o modo de desenvolvimento."
    }
    ,
    
    { 
        "JAAS_LOGIN_FAILED_ERROR_1",
        "EJPSD0005E: Falha de Login do JAAS do Portal para o usuário com DN {0}."
    }
    ,
    
    { 
        "MISSING_ACCESS_RIGHTS_ERROR_2",
        "EJPSD0032E: O usuário {0} não tem os direitos necessários para executar a ação {1}."
    }
    ,
    
    { 
        "NO_CALLER_SUBJECT_ERROR_0",
        "EJPSD0002E: Falha ao recuperar o assunto do responsável pela chamada."
    }
    ,
    
    { 
        "NO_REQUIRED_AUTH_LEVEL_DEFINED_0",
        "EJPSD0044E: A configuração de autenticação de aprimoramento não define um nível de autenticação necessário."
    }
    ,
    
    { 
        "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0",
        "EJPSD0021E: Nenhum assunto foi definido para PortalLogin."
    }
    ,
    
    { 
        "NO_WAS_REQ_COOKIE_SET_ERROR_0",
        "EJPSD0020E: Não foi localizado o cookie de URL do pedido do WAS. Cookies não estão ativados no navegador usado ou o Servlet é acessado direto."
    }
    ,
    
    { 
        "NO_WSCREDENTIAL_EXISTS_ERROR_0",
        "EJPSD0004E: Nenhuma WSCredential foi localizada no assunto."
    }
    ,
    
    { 
        "PASSWORD_AUTHENTICATION_FAILED_ERROR_1",
        "EJPSD0010E: Ocorreu uma exceção ao verificar a senha para o Usuário [{0}]."
    }
    ,
    
    { 
        "PASSWORD_INVALID_ERROR_0",
        "EJPSD0017E: A senha não é válida."
    }
    ,
    
    { 
        "PASSWORD_WRONG_ERROR_1",
        "EJPSD0009E: Falha de autenticação devido à senha incorreta do usuário [{0}]."
    }
    ,
    
    { 
        "PRE_LOGIN_FAILED_ERROR_0",
        "EJPSD0015E: Ocorreu uma exceção ao efetuar o preLogin."
    }
    ,
    
    { 
        "REALM_RETRIEVAL_FAILED_ERROR_0",
        "EJPSD0014E: Não foi possível carregar a Região para o VP atual."
    }
    ,
    
    { 
        "REMEMBER_ME_FORCED_DISABLE_WARN_1",
        "EJPSD0039W: A funcionalidade do cookie lembre-me está desativada porque a inicialização falhou em razão de um erro: {0}."
    }
    ,
    
    { 
        "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2",
        "EJPSD0042E: O manipulador do cookie lembre-me {0} não pôde ser inicializado em razão da ausência ou da falha do parâmetro de configuração {1}."
    }
    ,
    
    { 
        "RESOURCE_NOT_FOUND_ERROR_1",
        "EJPSD0035E: O recurso {0} não pôde ser localizado."
    }
    ,
    
    { 
        "SECURITY_FILTER_IMPLEMENTATION_ERROR_2",
        "EJPSD0029E: O filtro {0} não implementa a interface {1} necessária."
    }
    ,
    
    { 
        "SECURITY_FILTER_INIT_ERROR_2",
        "EJPSD0028E: Não foi possível inicializar o filtro {0} devido ao erro: {1}"
    }
    ,
    
    { 
        "SERVER_SECRET_IS_NULL_ERROR_1",
        "EJPSD0043E: Não foi possível recuperar o segredo do servidor do alias de dados de autenticação J2C {0}."
    }
    ,
    
    { 
        "SESION_TIMED_OUT_ERROR_1",
        "EJPSD0018E: A sessão do usuário com o ID de usuário {0} teve o tempo limite esgotado."
    }
    ,
    
    { 
        "SESSION_TIMEOUT_DETERMINATION_ERROR_1",
        "EJPSD0030E: A determinação do tempo limite da sessão emitiu um erro: {0}"
    }
    ,
    
    { 
        "STEP_UP_AUTH_FORCED_DISABLE_WARN_1",
        "EJPSD0033W: A autenticação de aprimoramento está desativada porque a inicialização falhou em razão de um erro: {0}."
    }
    ,
    
    { 
        "STEP_UP_AUTH_HANDLER_INIT_ERROR_2",
        "EJPSD0038E: O manipulador de autenticação de aprimoramento {0} não pôde ser inicializado em razão do erro: {1}."
    }
    ,
    
    { 
        "TOO_MANY_USER_FOUND_ERROR_1",
        "EJPSD0006E: Mais de um usuário com o ID [{0}] localizado no registro de usuários."
    }
    ,
    
    { 
        "UNKNOWN_ERROR_OCCURED_ERROR_1",
        "EJPSD0019E: Ocorreu um erro desconhecido durante o login {0}."
    }
    ,
    
    { 
        "UNSUPPORTED_RESOURCE_TYPE_ERROR_1",
        "EJPSD0034E: A autenticação de aprimoramento não suporta o tipo do recurso {0}."
    }
    ,
    
    { 
        "USERID_INVALID_ERROR_1",
        "EJPSD0016E: O ID de usuário {0} não é válido."
    }
    ,
    
    { 
        "USER_NOT_FOUND_ERROR_1",
        "EJPSD0007E: Usuário [{0}] não localizado no registro de usuários."
    }
    ,
    
    { 
        "USER_NOT_RETRIEVED_ERROR_1",
        "EJPSD0008E: Ocorreu uma exceção ao recuperar o usuário [{0}] do registro de usuários."
    }
    ,
    
    { 
        "USER_SUBJECT_RETRIEVE_ERROR_0",
        "EJPSD0011E: Ocorreu uma exceção ao recuperar o Assunto do usuário."
    }
    ,
    
    { 
        "WAS_AUTHENTICATION_FAILED_ERROR_1",
        "EJPSD0001E: Falha de autenticação no WebSphere Application Server para o usuário {0}."
    }
    ,
    
    { 
        "WAS_LOGOUT_FAILED_ERROR_0",
        "EJPSD0023E: Erro ao tentar finalizar a sessão de segurança do AppServer."
    }
    ,
    
    { 
        "WSCREDENTIAL_RETRIEVE_ERROR_0",
        "EJPSD0003E: Falha ao recuperar o WSCredential do usuário."
    }

    };

}
