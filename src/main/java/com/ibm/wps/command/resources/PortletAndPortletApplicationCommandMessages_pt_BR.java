/*
 * Supplies the Brazilian Portuguese texts for the portlet and portlet application command messages
 * as a fixed table of key and text pairs, which the standard ResourceBundle lookup picks for the
 * pt_BR locale under the base name PortletAndPortletApplicationCommandMessages. The lookup falls
 * back to a less specific bundle for any key this table lacks. Keys are shared across every
 * language variant, so only the texts change here. The digit at the end of each key equals the
 * number of distinct {n} placeholders in its text, and texts start with a message ID whose last
 * letter, E or W, matches the ERROR or WARNING in the key. Placeholders are positional, not
 * ordered by where they appear: PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2 shows {1} before {0}, so
 * argument 0 is still the command name even though the descriptor comes first in the sentence.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * This class retrieves portlet and portlet application command  messages.
 */

public class PortletAndPortletApplicationCommandMessages_pt_BR extends ListResourceBundle 
{
	/**
	 * Returns the resources contained in this class.
	 *
	 * @return java.lang.Object[][] An array of message keys and their
	 * 		   associated texts.
	 */
	public Object[][] getContents() {
		// ListResourceBundle calls this to build its lookup, so the method hands back the single
		// static table rather than building a new one. Each row must hold exactly a String key
		// followed by its text, because ListResourceBundle rejects null keys or values with a
		// NullPointerException. When a row is added, keep its key identical to the other language
		// variants and keep the key's trailing digit equal to the placeholder count. For example,
		// a key ending in _3 such as PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3 is formatted with
		// three arguments, filling {0}, {1} and {2}.
		return resources;
	}

	/**
	 * The resources contained in the bundle.  Formatted by an unique key
	 * value and the associated text.
	 */
	private static final Object[][] resources = {
		{"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: O validador de preferências não pôde ser chamado."},			
		{"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: O Descritor do Aplicativo {1} deve estar ativo para executar o comando {0}."},		
		{"PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: O usuário {0} não está autorizado a executar o comando {1}."},
		{"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: Ocorreu um erro de modificação concorrente quando o usuário {0} executou o comando {1}."},
		{"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Não é permitido atualizar o arquivo EAR pré-implementado {0} com o arquivo WAR {1}. Ocorreu o erro no comando {2}."},
		{"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Não é permitido atualizar o arquivo WAR implementado {0} com o arquivo EAR pré-implementado {1}. Ocorreu o erro no comando {2}."},
		{"PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: O acesso ao banco de dados falhou."},
		{"PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: O acesso ao banco de dados falha quando o comando {0} é executado."},
		{"PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: O acesso ao banco de dados falhou quando o usuário {0} executou o comando {1}."},
		{"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: O código do idioma {0} não é suportado pelo aplicativo {1} e, portanto, não pode ser definido como o código do idioma padrão."},
		{"PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: O comando {0} não pode ser aplicado a este objeto."},
		{"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Tipo de descritor inválido fornecido para executar o comando {0}."},
		{"PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Ocorreu um erro quando o portlet {0} tentou recuperar as informações, sejam do tipo padrão ou não."},
				
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: O método é permitido apenas para aplicativos de portlet não-concretos."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: O método é permitido apenas para aplicativos de portlet concretos."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: O método é permitido apenas para portlets concretos."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: O método {0} é permitido apenas para portlets."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: O método {0} é permitido apenas para servlets."},

		{"PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: A execução do comando {0} falhou. Estão faltando um ou mais parâmetros."},
		{"PPAC_MODEL_ERROR_2", "EJPPD0021E: Ocorreu um erro de Modelo quando o usuário {0} executou o comando {1}."},
		{"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Falha ao obter o descritor do aplicativo de portlet quando o comando {0} é executado."},		
		{"PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Falha ao obter o descritor quando o comando {0} é executado."},
		{"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Falha ao obter o descritor do portlet quando o comando {0} é executado."},
		{"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Falha ao obter o descritor de servlet quando o comando {0} é executado."},
		{"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Falha ao obter o descritor do aplicativo de transformação quando o comando {0} foi executado."},
		{"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: O portlet {0} já existe no aplicativo de portlet."},
		{"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: O comando {0} não é mais suportado para aplicativos de portlet concretos."},
		{"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: O gerenciador de aplicativos de portlet falhou quando o usuário {0} executou o comando {1}."},
		{"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: O validador de preferências rejeitou os valores para as seguintes preferências: {0}"},
		{"PPAC_REMOVE_ERROR_1", "EJPPD0022E: Ocorreu um erro quando o portlet {0} foi removido do AC."},
		{"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: O Descritor do Módulo da Web {1} deve estar ativo para executar o comando {0}."},
		};	
}
