/*
 * Supplies the Brazilian Portuguese texts of the admin portlets' error and information messages as
 * a java.util.ListResourceBundle. ResourceBundle.getBundle loads this class, calls getContents,
 * builds a key-to-text lookup from the returned rows, and answers getString by key. A key not
 * found here is looked up in the parent bundle, if one exists; otherwise getString throws
 * MissingResourceException. Texts come back with their {N} placeholders still unfilled, so the
 * caller must format them with its arguments.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by its base name plus the pt_BR locale suffix, so renaming it or
 * moving it out of this package stops lookups for that locale. It must stay public and keep the
 * implicit public no-argument constructor, which the loader uses to create the instance.
 */
public class AdminMessages_pt_BR  extends ListResourceBundle
{
    /**
     * Each row pairs a String key with its text. ListResourceBundle casts the first element to
     * String and throws NullPointerException on a null key or value. If a key is repeated, the
     * later row replaces the earlier one. Keys must match the other locale bundles character for
     * character, odd spellings included, because callers pass one key for every locale. The digit
     * ending each key equals the number of placeholders in its text: the _2 keys carry {0} and
     * {1}, and the _0 keys carry none. The comma before the closing brace of the last row is legal
     * Java and adds no third element.
     */
    private static final Object[][] resources = 
    {
        
        
       { "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: O AdminNavHelper não foi localizado no pedido. Esse portlet requer que a tag AdminNavHelper esteja presente no tema para ser exibida." },
// The following messages are Admin wide messages used in the customizer
        { "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Ocorreu um erro, clique em \"Concluído\" para sair da página." },
        { "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  Você não tem direitos de acesso apropriados para realizar a ação. Entre em contato com o administrador." },
// The following messages are messages for loading the help class
        { "loadClass_CLASS_NOT_FOUND_0",  "EJPAB0013E: A classe ISCHelp não foi localizada, a Ajuda para um portlet de administração no Integrated Solutions Console não pode ser exibida." },
        { "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Exceção de tempo de execução foi emitida no construtor, a Ajuda para um portlet de administração no Integrated Solutions Console não pode ser exibida." },
        { "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Uma classe da qual a classe alvo depende não foi localizada, a Ajuda para um portlet de administração no Integrated Solutions Console não pode ser exibida." },
        { "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Exceção de tempo de execução foi emitida no inicializador estático, a Ajuda para um portlet de administração no Integrated Solutions Console não pode ser exibida." },
        { "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Método Alvo AdminPortlethelp() não localizado, a Ajuda para um portlet de administração no Integrated Solutions Console não pode ser exibida." },
        { "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Ocorreu um Erro desconhecido, a Ajuda para um portlet de administração no Integrated Solutions Console não pode ser exibida." },
        { "loadClass_ACCESS_ERROR_0", "EJPAB0019E: Exceção de acesso ilegal, a Ajuda para um portlet de administração no Integrated Solutions Console não pode ser exibida." },
        { "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Erro de chamada do método, a Ajuda para um portlet de administração no Integrated Solutions Console não pode ser exibida." },
        { "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Erro de instanciação, a Ajuda para um portlet de administração no Integrated Solutions Console não pode ser exibida." },

// The following messages are messages for the search
        
        {"search_NORTSC_0", "EJPAB0001E: Nenhum tipo de recurso ou classe pesquisável especificados, podem estar faltando alguns atributos obrigatórios na marcação" },
        {"search_NOSI_0", "EJPAB0002E: Nenhuma instância pesquisável foi localizada ou pode ser criada" },
        {"search_NOCC_0", "EJPAB0003E: Nenhuma condição localizada" },
        {"search_CNOTVALID_0", "EJPAB0004E: A opção de condição da procura não é válida" },
        {"search_CCNOTBESET_0", "EJPAB0005E: A condição não pode ser escolhida" },
        {"search_EMPTYVALUE_0", "EJPAB0006E: A entrada não pode estar vazia" },
        {"search_INVALIDDATA_0", "EJPAB0007E: Os dados digitados não são válidos" },
        {"search_TOOMUCHDATA_0", "EJPAB0008E: O número de resultados da procura ultrapassa o limite máximo de itens permitidos pelo mecanismo de procura." },
        {"search_NORESULTS_QUERY_0", "EJPAB0009I: Nenhum resultado foi localizado a partir da condição de consulta da procura." },
        {"search_NORESULTS_ERROR_0", "EJPAB0010E: Nenhum resultado foi localizado devido a um erro interno no SearchableManager." },

//Messages related to localized settings
{ "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Falha na ação devido a um erro interno." },
{ "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: O título está vazio." },
{ "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: A descrição está vazia." },
{ "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: O ID de objeto de recurso não pode ser localizado." },
{ "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Falha ao criar a classe ResourceLocalizedInfo." },
{ "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Falha ao obter o código do idioma padrão para esse recurso." },
{ "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: O ID do objeto de recurso não é fornecido." },


// Messages with Parameters {N} 
{ "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: A classe {0} não pode ser localizada." },
{ "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: O título é muito longo, o comprimento máximo é {0}." }, 
{ "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: A descrição é muito longa, o comprimento máximo é {0}." }, 
{ "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Falha ao localizar o escopo da classe ResourceLocalizedInfo {0} ID de escopo {1}." },
{ "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Este portlet requer um servidor do portal que esteja, pelo menos, na versão {0}.  O servidor do portal tem atualmente a versão {1}.", },
    };

    /**
     * ListResourceBundle calls this once, when it first builds its lookup table, not on every
     * lookup. Row order therefore only matters between duplicate keys.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy.
        return resources;
    }  
}
