/*
 * Supplies the Portuguese text of the scripting client's messages as a ListResourceBundle that
 * Java's resource bundle lookup can choose for a Portuguese locale. A single static table pairs
 * each message key with a pattern, and each pattern starts with its message code. getContents
 * hands that table to ListResourceBundle, which indexes it by key on first use. The patterns use
 * MessageFormat-style slots such as {0} and {1,number,integer}, filled by whoever formats them. A
 * key missing here is looked up in the parent bundle that ResourceBundle.getBundle assigned, if
 * there is one.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * The _pt suffix lets ResourceBundle.getBundle load this class for the base name
 * com.ibm.wps.scripting.shell.resources.ClientMessages and any locale whose language is pt. For a
 * locale such as pt_BR it is picked only when no class for that more specific locale is found. It
 * keeps no state of its own, so a single loaded instance can answer every lookup, and
 * ResourceBundle caches loaded bundles by default.
 */
public class ClientMessages_pt extends ListResourceBundle
{
	
	/**
	 * Returns the same static array on every call and builds no new one. ListResourceBundle calls
	 * this once, when the first key is requested, and copies the pairs into a map it keeps, so
	 * later lookups no longer read the array. Each row must be exactly a String key followed by
	 * its value. A null key or value makes that first lookup throw NullPointerException.
	 */
	public Object[][] getContents() { return resources; }

	
	/**
	 * Each row is a key and its Portuguese pattern, and row order does not affect lookup. In every
	 * row here, the digit that ends the key equals the number of distinct arguments the pattern
	 * uses, so MSG_ID_LOGIN_FAILED_1 expects one argument and the _0 keys expect none. A
	 * {n,number,integer} slot needs a Number argument, otherwise MessageFormat throws
	 * IllegalArgumentException. It prints that number as a whole number, so 1234 under a
	 * Portuguese locale prints as 1.234. MSG_ID_INVALID_INDEX_PATH_2 places {1} before {0}, so
	 * arguments (2, 5) put 5 in the index slot ahead of component 2. The \n in the UNKNOWN
	 * patterns starts the list given as {1} on a new line.
	 */
	private static final Object[][] resources = {
		{ "MSG_ID_ALREADY_LOGGED_IN_0",             "EJPXD0002E: j\u00E1 iniciou a sess\u00E3o no portal."}
		
		,{ "MSG_ID_BAD_ATTR_2",                     "EJPXD0028W: O atributo {0} n\u00E3o est\u00E1 dispon\u00EDvel para elementos do tipo {1}."}
		,{ "MSG_ID_BAD_COMP_NODE_TYPE_1",           "EJPXD0009E: O tipo de n\u00F3 de composi\u00E7\u00E3o {0,number,integer} \u00E9 desconhecido."}
		,{ "MSG_ID_BAD_CONT_NODE_TYPE_1",           "EJPXD0008E: O tipo de n\u00F3 de conte\u00FAdo {0,number,integer} \u00E9 desconhecido."}
		,{ "MSG_ID_BAD_INDEX_PATH_1",               "EJPXD0024W: O {0} especificado est\u00E1 mal constru\u00EDdo."}
		,{ "MSG_ID_BAD_INT_1",                      "EJPXD0057W: O valor especificado {0} n\u00E3o \u00E9 uma express\u00E3o num\u00E9rica v\u00E1lida. S\u00F3 s\u00E3o permitidos valores que sejam n\u00FAmeros inteiros."}
		,{ "MSG_ID_BAD_LOCALE_1",                   "EJPXD0031W: As informa\u00E7\u00F5es espec\u00EDficas do locale {0} n\u00E3o s\u00E3o v\u00E1lidas."}
		,{ "MSG_ID_BAD_MODEL_TYPE_1",               "EJPXD0006E: O tipo de modelo {0,number,integer} \u00E9 desconhecido."}
		,{ "MSG_ID_BAD_NLS_SET_1",                  "EJPXD0029W: O atributo espec\u00EDfico de locale {0} n\u00E3o pode ser modificado."}
		,{ "MSG_ID_BAD_REPO_NODE_TYPE_1",           "EJPXD0010E: O tipo de n\u00F3 de reposit\u00F3rio {0,number,integer} \u00E9 desconhecido."}
		,{ "MSG_ID_BAD_RESOURCE_TYPE_2",            "EJPXD0007E: O tipo de recurso {0}, num\u00E9rico {1,number,integer} \u00E9 desconhecido."}
		,{ "MSG_ID_BEAN_EXISTS_1",                  "EJPXD0017E: O bean {0} j\u00E1 existe."}
		,{ "MSG_ID_BEAN_NOT_ENABLED_1",             "EJPXD0018E: O bean {0} n\u00E3o est\u00E1 activado."}
		,{ "MSG_ID_CONNECT_FAILED_0",               "EJPXD0015W: O cliente de script n\u00E3o conseguiu estabelecer liga\u00E7\u00E3o com o portal."}
		,{ "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0",               "EJPXD0067W: A opera\u00E7\u00E3o n\u00E3o \u00E9 suportada para este tipo de n\u00F3. S\u00F3 as p\u00E1ginas podem ser derivadas."}
		,{ "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1",			"EJPXD0066W: O n\u00F3 seleccionado n\u00E3o suporta a tabela de convers\u00E3o {0}."}
		,{ "MSG_ID_CONTENT_NEED_MARKUP_0",          "EJPXD0064W: N\u00E3o foi especificada qualquer tabela de convers\u00E3o."}
		,{ "MSG_ID_CONTENT_NEED_PARAM_0",          "EJPXD0091W: O m\u00E9todo empty n\u00E3o pode ser invocado para par\u00E2metros."}
		,{ "MSG_ID_CONTENT_NEW_LOCALE_0",           "EJPXD0063W: Esta fun\u00E7\u00E3o n\u00E3o \u00E9 suportada. Utilize o comando \"set <id> title\" para adicionar locales ao conte\u00FAdo ou portlet."}
		,{ "MSG_ID_CONTENT_NEW_PARAM_0",           "EJPXD0068W: A opera\u00E7\u00E3o n\u00E3o \u00E9 suportada para este tipo de n\u00F3. Utilize o comando 'setparam' para limpar par\u00E2metros de conte\u00FAdo."}
		,{ "MSG_ID_CONTENT_NOT_A_THEME_1",          "EJPXD0062W: O objecto especificado {0} n\u00E3o \u00E9 um objecto de tema v\u00E1lido."}
		,{ "MSG_ID_CONTENT_URL_ONLY_0",           "EJPXD0065W: A opera\u00E7\u00E3o n\u00E3o \u00E9 suportada para este tipo de n\u00F3. O n\u00F3 seleccionado n\u00E3o \u00E9 um n\u00F3 de URL."}
		,{ "MSG_ID_DELETE_NON_LEAF_0",              "EJPXD0061W: O n\u00F3 seleccionado n\u00E3o pode ser eliminado porque cont\u00E9m subordinados."}
		,{ "MSG_ID_FIND_MANY_0",                    "EJPXD0052W: Foram encontradas v\u00E1rias correspond\u00EAncias. O resultado \u00E9 amb\u00EDguo."}
		,{ "MSG_ID_FIND_NONE_0",                    "EJPXD0051W: N\u00E3o foi encontrada qualquer correspond\u00EAncia."}
		,{ "MSG_ID_INVALID_INDEX_PATH_2",           "EJPXD0025W: O \u00EDndice {1,number,integer} no componente do caminho {0,number,integer} n\u00E3o \u00E9 v\u00E1lido."}
		,{ "MSG_ID_LAYOUT_MISSING_ORIENTATION_0",   "EJPXD0070W: N\u00E3o foi especificada nenhuma defini\u00E7\u00E3o de orienta\u00E7\u00E3o."}
		,{ "MSG_ID_LAYOUT_NEED_PORTLET_1",          "EJPXD0075W: O n\u00F3 {0} especificado n\u00E3o \u00E9 um n\u00F3 de portlet."}
		,{ "MSG_ID_LAYOUT_NOT_A_SKIN_1",            "EJPXD0072W: O objecto especificado {0} n\u00E3o \u00E9 um objecto m\u00E1scara v\u00E1lido."}
		,{ "MSG_ID_LAYOUT_SELECT_CONTAINER_0",      "EJPXD0073W: N\u00E3o foi seleccionado qualquer contentor."}
		,{ "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0",     "EJPXD0074W: N\u00E3o \u00E9 poss\u00EDvel criar o n\u00F3 de esquema abaixo do n\u00F3 de esquema seleccionado que \u00E9 um n\u00F3 do tipo controlo."}
		,{ "MSG_ID_LAYOUT_TO_CONTROL_0",            "EJPXD0069W: Esta opera\u00E7\u00E3o n\u00E3o \u00E9 permitida. O objecto especificado como novo ascendente n\u00E3o \u00E9 um n\u00F3 do tipo contentor."}
		,{ "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2",   "EJPXD0071W: A defini\u00E7\u00E3o da orienta\u00E7\u00E3o {0} \u00E9 desconhecida. As defini\u00E7\u00F5es conhecidas s\u00E3o:\n{1}"}
		,{ "MSG_ID_LAYOUT_UNSET_WIDTH_0",           "EJPXD0095W: N\u00E3o foi especificado um valor para o par\u00E2metro Width."}
		,{ "MSG_ID_LOGIN_FAILED_1",                 "EJPXD0016W: O in\u00EDcio de sess\u00E3o falhou: {0}"}
		,{ "MSG_ID_MISSING_ACTIONSET_0",            "EJPXD0045W: N\u00E3o foi especificado qualquer conjunto de ac\u00E7\u00F5es."}
		,{ "MSG_ID_MISSING_ATTR_0",                 "EJPXD0026W: Falta um nome de atributo."}
		,{ "MSG_ID_MISSING_BOOL_0",                 "EJPXD0054W: N\u00E3o foi especificado qualquer sinalizador booleano."}
		,{ "MSG_ID_MISSING_CACHE_SCOPE_0",          "EJPXD0043W: N\u00E3o foi especificado qualquer valor do \u00E2mbito da mem\u00F3ria cache."}
		,{ "MSG_ID_MISSING_CRITERIA_0",             "EJPXD0037W: N\u00E3o foi especificado qualquer nome de crit\u00E9rios de pesquisa."}
		,{ "MSG_ID_MISSING_FLAG_0",                 "EJPXD0041W: N\u00E3o foi especificado qualquer nome de sinalizador."}
		,{ "MSG_ID_MISSING_INDEX_0",                "EJPXD0039W: N\u00E3o foi especificada qualquer palavra-chave de \u00EDndice."}
		,{ "MSG_ID_MISSING_INT_0",                  "EJPXD0056W: N\u00E3o foi especificado qualquer valor num\u00E9rico."}
		,{ "MSG_ID_MISSING_LIST_0",                 "EJPXD0033W: N\u00E3o foi especificado qualquer nome de lista."}
		,{ "MSG_ID_MISSING_LOCALE_0",               "EJPXD0030W: N\u00E3o foram especificadas quaisquer informa\u00E7\u00F5es acerca do locale."}
		,{ "MSG_ID_MISSING_LOCALE_LIST_2",          "EJPXD0032W: A propriedade {0} no ficheiro NLS especificado {1} n\u00E3o tem uma defini\u00E7\u00E3o de propriedade 'locale'."}
		,{ "MSG_ID_MISSING_MOVE_0",                 "EJPXD0058W: N\u00E3o foi especificado par\u00E2metro move style."}
		,{ "MSG_ID_MISSING_OID_0",                  "EJPXD0019W: N\u00E3o foi especificado um argumento para o identificador do objecto tipo."}
		,{ "MSG_ID_MISSING_PRINCIPAL_0",            "EJPXD0049W: N\u00E3o foi especificado qualquer nome de entidade Principal."}
		,{ "MSG_ID_MISSING_PRINCIPAL_STYLE_0",      "EJPXD0047W: N\u00E3o foi especificado qualquer estilo de entidade Principal."}
		,{ "MSG_ID_MISSING_SELECT_0",               "EJPXD0022W: Falta uma palavra-chave na instru\u00E7\u00E3o Select com dois argumentos."}
		,{ "MSG_ID_MISSING_TYPE_0",                 "EJPXD0035W: N\u00E3o foi especificado qualquer defini\u00E7\u00E3o de tipo."}
		,{ "MSG_ID_NOT_IN_CLIENT_0",                "EJPXD0005E: n\u00E3o est\u00E1 dispon\u00EDvel no cliente"}
		,{ "MSG_ID_NOT_LOGGED_IN_0",                "EJPXD0001E: N\u00E3o iniciou a sess\u00E3o no portal"}
		,{ "MSG_ID_NO_PARENT_0",                    "EJPXD0021I: N\u00E3o existe um objecto ascendente."}
		,{ "MSG_ID_NO_SELECTION_0",                 "EJPXD0020W: N\u00E3o foi seleccionado qualquer objecto."}
		,{ "MSG_ID_PACLIST_MISSING_0",              "EJPXD0087W: Um argumento de PacList n\u00E3o est\u00E1 especificado."}
		,{ "MSG_ID_PACLIST_MODIFIED_0",             "EJPXD0089W: O comando n\u00E3o pode ser executado porque existem modifica\u00E7\u00F5es pendentes. A PacList existente tem de ser fechada primeiro."}
		,{ "MSG_ID_PACLIST_READ_ONLY_0",            "EJPXD0090W: A PacList n\u00E3o \u00E9 edit\u00E1vel."}
		,{ "MSG_ID_PORTAL_CONNECT_OFFLINE_0",       "EJPXD0093E: N\u00E3o \u00E9 poss\u00EDvel estabelecer a liga\u00E7\u00E3o ao MBean de script do portal."}
		,{ "MSG_ID_PORTAL_CONNECT_SESSION_0",       "EJPXD0092E: N\u00E3o \u00E9 poss\u00EDvel estabelecer a liga\u00E7\u00E3o ao servidor do portal: O bean do portal est\u00E1 desactivado."}
		,{ "MSG_ID_PORTLET_MISMATCH_0",             "EJPXD0094W: O controlo especificado n\u00E3o cont\u00E9m uma ocorr\u00EAncia da portlet."}
		,{ "MSG_ID_REPO_NO_MODULE_0",               "EJPXD0078W: N\u00E3o foi encontrado qualquer m\u00F3dulo da Web associado."}
		,{ "MSG_ID_REPO_NO_SERVLET_0",              "EJPXD0079W: N\u00E3o foi encontrada qualquer servlet associada."}
		,{ "MSG_ID_REPO_OBJECT_NO_ACL_1",           "EJPXD0081W: O objecto seleccionado {0} n\u00E3o suporta listas ACL."}
		,{ "MSG_ID_REPO_TYPE_NO_ACL_1",             "EJPXD0080E: Objectos do tipo {0} n\u00E3o suportam listas ACL."}
		,{ "MSG_ID_TRANSFER_OFFSPRING_0",           "EJPXD0060W: O n\u00F3 seleccionado n\u00E3o pode ser transferido para a sua pr\u00F3pria descend\u00EAncia."}
		,{ "MSG_ID_UNKNOWN_ACTIONSET_2",            "EJPXD0046W: O conjunto de ac\u00E7\u00F5es especificado {0} \u00E9 desconhecido. Os conjuntos de ac\u00E7\u00F5es conhecidos s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_ATTR_2",                 "EJPXD0027W: O nome de atributo {0} \u00E9 desconhecido. Os nomes de atributo conhecidos s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_BOOL_2",                 "EJPXD0055W: O valor especificado {0} n\u00E3o \u00E9 uma express\u00E3o v\u00E1lida de um valor booleano. Os valores permitidos s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_CACHE_SCOPE_2",          "EJPXD0044W: O \u00E2mbito da mem\u00F3ria cache especificado {0} \u00E9 desconhecido. Os valores conhecidos para o \u00E2mbito s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_CRITERIA_2",             "EJPXD0038W: O crit\u00E9rio de pesquisa {0} \u00E9 desconhecido. Os nomes de crit\u00E9rios de pesquisa conhecidos s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_FLAG_2",                 "EJPXD0042W: O sinalizador {0} especificado \u00E9 desconhecido. Os nomes de sinalizadores conhecidos s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_INDEX_2",                "EJPXD0040W: palavra-chave de \u00EDndice desconhecida {0}, as palavras-chave conhecida s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_KEYWORD_2",              "EJPXD0053W: A palavra-chave especificada {0} \u00E9 desconhecida, as palavras-chave esperadas s\u00E3o {1}."}
		,{ "MSG_ID_UNKNOWN_LIST_2",                 "EJPXD0034W: O nome de lista especificado {0} \u00E9 desconhecido. Os nomes de listas conhecidos s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_MOVE_2",                 "EJPXD0059W: O move style especificado {0} \u00E9 desconhecido. Os valores conhecidos s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_PRINCIPAL_2",            "EJPXD0050W: A entidade Principal especificada {0} \u00E9 desconhecida. Os valores de entidade Principals conhecidos s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2",      "EJPXD0048W: O estilo de entidade Principal especificado {0} \u00E9 desconhecido. Os estilos de entidade Principals conhecidos s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_SELECT_2",               "EJPXD0023W: A palavra-chave de selec\u00E7\u00E3o {0} \u00E9 desconhecida. As palavras-chave conhecidas s\u00E3o:\n{1}"}
		,{ "MSG_ID_UNKNOWN_TYPE_2",                 "EJPXD0036W: A defini\u00E7\u00E3o de tipo de lista {0} \u00E9 desconhecida. As defini\u00E7\u00F5es de tipo v\u00E1lidas s\u00E3o:\n{1}"}
		,{ "MSG_ID_VP_NEW_LOCALE_0",           "EJPXD0096W: Esta fun\u00E7\u00E3o n\u00E3o \u00E9 suportada.Utilize o comando \"set <id> title\" para adicionar locales ao objecto do portal virtual."}
	};
}
