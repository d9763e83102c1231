/*
 * Supplies the Brazilian Portuguese texts of the servlet's error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by the _pt_BR suffix of its name when the requested
 * locale is Brazilian Portuguese. It then calls getContents once to fill a key-to-text map, and
 * later getString or getObject calls read from that map. Each key names one failure in the
 * servlet, and a key absent here is looked up in the parent bundle that getBundle chains by the
 * same naming rule.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Has to stay public with a no-argument constructor, which it gets by default, so that
 * ResourceBundle.getBundle can load and instantiate it by name.
 */
public class VWATServletMessages_pt_BR extends ListResourceBundle
{
    /**
     * Returns key/value pairs as rows of two elements: index 0 is the key that callers pass to
     * getString, and index 1 is the translated text.
     */
    public Object[][] getContents()
        {
            // Hands back the shared static array itself; ListResourceBundle copies its pairs into
            // a map on the first lookup, so the array is only read at that point.
            return resources;
        }


    /**
     * Keys must match those of the other locale bundles exactly, since a mismatched key falls
     * through to the parent bundle or ends in MissingResourceException. A null key or value makes
     * the first lookup throw NullPointerException, and a repeated key keeps only the later text
     * because the pairs go into a map. Row order has no effect on lookup; the rows are kept sorted
     * by key. Each text starts with its own message identifier and a colon, which stays identical
     * across locales while only the sentence after it is translated.
     */
    private static final Object[][] resources = 
	{
	    { "APPL_CONTAINER_ACCESS_ERROR_A_0",
	      "EJQIF0016E: Ocorreu um erro ao acessar o contêiner do aplicativo."      },

	    { "CONTAINER_SETTINGS_NOT_FOUND_0",
	      "EJQIF0005E: Não foi possível localizar as configurações do Contêiner."            },

	    { "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
	      "EJQIF0006E: Permissão negada para leitura das configurações do Contêiner."        },

	    { "CREATE_REQUEST_URI_FAILED_0",
	      "EJQIF0019E: Ocorreu uma exceção ao analisar o URI."	      },

	    { "EMPTY_CONTEXT_ROOT_0",
	      "EJQIF0013E: O URI não possui a raiz de contexto."              },

	    { "ERROR_HANDLER_FAILED_0",
	      "EJQIF0038E: Ocorreu uma exceção ao chamar o manipulador de erros."        },

	    { "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
	      "EJQIF0033E: Falha ao instanciar a classe manipuladora de erros."               },

	    { "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
	      "EJQIF0032E:  Falha ao instanciar a classe manipuladora de erros."           },

	    { "ERROR_HANDLER_IMPL_NOT_FOUND_0",
	      "EJQIF0031E: Não foi possível localizar a classe do manipulador de erros."              },

	    { "ERROR_HANDLER_INVALID_IMPL_0",
	      "EJQIF0030E: A classe manipuladora de erros não é uma implementação válida da interface ErrorHandler."       },

	    { "ESTABLISH_SESSION_FAILED_0",
	      "EJQIF0020E: Falha ao estabelecer sessão para o Virtual Web Application."          },

	    { "GET_CURRENT_USER_FAILED_0",
	      "EJQIF0011E: Falha ao recuperar o usuário atual."                               },

	    { "GET_VWA_FAILED_0",
	      "EJQIF0010E: Falha ao recuperar o Virtual Web Application."                               },

	    { "INVALID_ZONE_B_0",
	      "EJQIF0017E: O resolvedor de zona não pôde localizar a zona."},

	    { "PROXY_REQUEST_FAILED_A_0",
	      "EJQIF0021E: Ocorreu uma exceção ao chamar a solicitação de proxy."              },

	    { "PROXY_REQUEST_FAILED_B_0",
	      "EJQIF0022E: Ocorreu uma exceção ao chamar a solicitação de proxy devido a uma configuração incorreta." },

	    { "PROXY_RESPONSE_FAILED_A_0",
	      "EJQIF0023E: Ocorreu uma exceção ao processar a resposta."             },

	    { "PROXY_RESPONSE_FAILED_B_0",
	      "EJQIF0024E: Ocorreu uma exceção ao processar a resposta devido a uma configuração incorreta."},

	    { "PUMA_ADMIN_HOME_NAME_INVALID_0",
	      "EJQIF0003E: Nome inválido do Puma Admin Home fornecido."                   },

	    { "PUMA_ADMIN_HOME_NOT_FOUND_0",
	      "EJQIF0004E: Não foi possível localizar o Puma Admin Home."             },

	    { "SEND_ERROR_FAILED_0",
	      "EJQIF0039E: Ocorreu uma exceção ao enviar um erro na resposta."             },

	    { "SERVLET_INIT_0",
	      "EJQIF0001E: Falha do servlet de proxy reverso ao inicializar."                   },

	    { "SESSION_HANDLER_FAILED_0",
	      "EJQIF0029E: Falha do manipulador de sessão."                },

	    { "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
	      "EJQIF0027E: Falha ao instanciar a classe manipuladora de sessão."              },

	    { "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
	      "EJQIF0028E: Falha ao instanciar a classe manipuladora de sessão."          },

	    { "SESSION_HANDLER_IMPL_NOT_FOUND_0",
	      "EJQIF0025E: Não foi possível localizar a classe manipuladora de sessão."              },

	    { "SESSION_HANDLER_INVALID_IMPL_0",
	      "EJQIF0026E: A classe manipuladora de sessão não é uma  implementação válida da interface SessionHandler."       },

	    { "SPNEGO_AUTHENTICATION_FAILED_A_0",
	      "EJQIF0040E: Ocorreu uma exceção ao fazer a autenticação do SPNEGO."       },

	    { "UNKNOWN_CONTEXT_ROOT_0",
	      "EJQIF0008E: Falha ao localizar o Virtual Web Application."                     },

	    { "URI_ACCESS_DENIED_0",
	      "EJQIF0015E: Ocorreu um erro ao acessar o URI."                                 },

	    { "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
	      "EJQIF0012E: Falha no serviço VirtualWebApplicationManager ao instanciar " },

	    { "VWA_ACCESS_DENIED_0",
	      "EJQIF0009E: Falha ao recuperar o Virtual Web Application."                               },

	    { "VWA_INACTIVE_0",
	      "EJQIF0007E: O Virtual Web Application não está ativo."},

	    { "VWA_MANAGER_SERVICE_INIT_FAILED_0",
	      "EJQIF0002E: Falha do serviço do Gerenciador de Aplicativos Web Virtuais ao inicializar."},

	    { "VWA_METHOD_NOT_SUPPORTED_0",
	      "EJQIF0014E: O método HTTP usado para chamar a URL não é permitido."   },

	    { "ZONE_RESOLVER_FAILED_0",
	      "EJQIF0018E: Ocorreu uma exceção ao resolver a zona."                },

	    { "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
	      "EJQIF0037E: Falha ao instanciar a classe do resolvedor de zona."                },

	    { "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
	      "EJQIF0036E: Falha ao instanciar a classe do resolvedor de zona."            },

	    { "ZONE_RESOLVER_IMPL_NOT_FOUND_0",
	      "EJQIF0035E: Não foi possível localizar a classe do resolvedor de zona."              },

	    { "ZONE_RESOLVER_INVALID_IMPL_0",
	      "EJQIF0034E: O resolvedor de zona não é uma implementação válida da interface ZoneResolver."             },
	};


}
