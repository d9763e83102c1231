/*
 * Supplies the Portuguese text of the administration portlet messages as a ListResourceBundle,
 * selected by ResourceBundle lookups on the base name
 * com.ibm.wps.portlets.admin.resources.AdminMessages for the language "pt". Each key maps to a
 * message beginning with an EJPAB identifier. The letter ending that identifier is E on every row
 * except search_NORESULTS_QUERY_0, which has I. A key's final digit equals the number of
 * placeholders in its text, so TITLE_TOOLONG_1 expects one maximum length for {0}. Unlike the
 * escaped text elsewhere, accented letters such as ã and ç are stored directly. The compiler's
 * source encoding must therefore match the file's encoding, or they turn into other characters in
 * the compiled strings.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * getBundle locates this class by appending the locale suffix to the base name, so both the name
 * AdminMessages_pt and its package must stay as they are. Requests for pt with a country, such as
 * pt_BR, fall back here when no more specific bundle exists. A key not defined here is resolved
 * through any parent bundle that getBundle sets, and a key missing everywhere raises
 * MissingResourceException.
 */
public class AdminMessages_pt extends ListResourceBundle {

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the static array directly rather than a copy. ListResourceBundle calls this on
		// first lookup and copies each pair into its own map, so row order does not affect which
		// message is found. Each row must hold exactly a String key and its message. A null key or
		// value makes that first lookup throw NullPointerException.
		return resources;
	}
	
	// CHECKSTYLE:OFF
	private static final Object[][] resources = {
		{"search_CNOTVALID_0",
		"EJPAB0004E: A opção de condição de pesquisa não é válida."},
		{"search_NOCC_0",
		"EJPAB0003E: Não foi encontrada qualquer condição"},
		{"search_CCNOTBESET_0",
		"EJPAB0005E: Não é possível seleccionar a condição"},
		{"search_EMPTYVALUE_0",
		"EJPAB0006E: O campo tem que conter dados"},
		{"search_NORTSC_0",
		"EJPAB0001E: Não foi especificado qualquer tipo de recurso nem classe pesquisável, poderão faltar alguns atributos necessários ao controlo."},
		{"search_NOSI_0",
		"EJPAB0002E: Não foi encontrada nem pode ser criada qualquer ocorrência pesquisável."},
		{"search_INVALIDDATA_0",
		"EJPAB0007E: Os dados introduzidos não são válidos."},
		{"search_TOOMUCHDATA_0",
		"EJPAB0008E: O número de resultados da pesquisa é superior ao limite de itens permitidos no motor de pesquisa."},
		{"search_NORESULTS_QUERY_0",
		"EJPAB0009I: Não foram encontrados quaisquer resultados na condição da consulta de pesquisa."},
		{"search_NORESULTS_ERROR_0",
		"EJPAB0010E: Não foram encontrados resultados devido a um erro interno no SearchableManager."},
		{"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0",
		"EJPAB0011E: \u0020Ocorreu um erro, faça clique no botão \"Concluído\" para sair da página."},
		{"customizer_NO_AUTHORIZTION_ERROR_0",
		"EJPAB0012E: \u0020Não possui a devida autorização de acesso para executar a acção. Contacte o administrador."},
	        {"loadClass_CLASS_NOT_FOUND_0",
		"EJPAB0013E: A classe ISCHelp não foi encontrada, Não é possível visualizar a Ajuda para uma portlet de administração na Consola de soluções integradas."},
		{"loadClass_INITIALIZER_ERROR_0",
		"EJPAB0014E: A excepção Runtime foi lançada no Inicializador de conteúdo estático, não é possível visualizar a Ajuda para uma portlet de administração na Consola de soluções integradas."},
		{"loadClass_CONSTRUCTOR_ERROR_0",
		"EJPAB0015E: A excepção Runtime foi lançada no construtor, não é possível visualizar a Ajuda para uma portlet de administração na Consola de soluções integradas."},
		{"loadClass_DEPENDENCY_ERROR_0",
		"EJPAB0016E: Não foi encontrada uma classe da qual depende a classe destino, não é possível visualizar a Ajuda para uma portlet de administração na Consola de soluções integradas."},
		{"loadClass_UNKNOWN_ERROR_0",
		"EJPAB0017E: Ocorreu um erro desconhecido, não é possível visualizar a Ajuda para uma portlet de administração na Consola de soluções integradas."},
		{"loadClass_METHOD_NOT_FOUND_0",
		"EJPAB0018E: Não foi encontrado o método destino AdminPortlethelp(), não é possível visualizar a Ajuda para uma portlet de administração na Consola de soluções integradas."},
		{"loadClass_ACCESS_ERROR_0",
		"EJPAB0019E: Excepção de acesso não autorizado, não é possível visualizar a Ajuda para uma portlet de administração na Consola de soluções integradas."},
		{"loadClass_INVOCATION_ERROR_0",
		"EJPAB0020E: Ocorreu um erro de invocação de método, não é possível visualizar a Ajuda para uma portlet de administração na Consola de soluções integradas."},
		{"loadClass_INSTANTIATION_ERROR_0",
		"EJPAB0021E: Ocorreu um erro ao criar uma ocorrência, não é possível visualizar a Ajuda para uma portlet de administração na Consola de soluções integradas."},
		{"localizedsettings_ACTION_FAIL_0",
		"EJPAB0030E: A acção falhou devido a um erro interno."},
		{"localizedsettings_TITLE_TOOLONG_1",
		"EJPAB0031E: O título é demasiado longo, o comprimento máximo é de {0}."},	
		{"localizedsettings_EMPTY_TITLE_0",
		"EJPAB0032E: O título está vazio."},	
		{"localizedsettings_EMPTY_DESCRIPTION_0",
		"EJPAB0033E: A descrição está vazia."},	
		{"localizedsettings_CLASS_NOT_FOUND_1",
		"EJPAB0034E: Não é possível encontrar a classe {0}."},
		{"localizedsettings_RESOURCE_OID_NOT_FOUND_0",
		"EJPAB0035E: Não é possível encontrar o ID do objecto de recurso."},
		{"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0",
		"EJPAB0036E: Falha ao criar a classe ResourceLocalizedInfo."},
		{"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0",
		"EJPAB0039E: Falha ao obter o locale predefinido para este recurso."},
		{"localizedsettings_LOCALIZER_NOT_FOUND_2",
		"EJPAB0037E: Falha ao criar o âmbito da classe ResourceLocalizedInfo {0} scopeid {1}."},
		{"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0",
		"EJPAB0038E: Não foi indicado o ID do objecto de recurso."},				
		{"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2",
		"EJPAB0040E: Esta portlet requer um servidor do portal que seja pelo menos a versão {0}. O servidor do portal é actualmente a versão {1}."},
		{"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0",
		"EJPAB0050E: O AdminNavHelper não foi encontrado no pedido. É necessário que o controlo AdminNavHelper esteja presente no tema para esta portlet poder ser apresentada."},
		{"localizedsettings_DESCRIPTION_TOOLONG_1",
		"EJPAB0051E: A descrição é demasiado longa, o comprimento máximo é de {0}."},	
	};
	// CHECKSTYLE:ON	

}
