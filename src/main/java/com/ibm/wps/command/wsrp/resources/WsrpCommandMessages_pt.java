/*
 * Provides Portuguese text for the same message keys as WsrpCommandMessages_pl, again through the
 * Java ResourceBundle mechanism. ResourceBundle.getBundle matches the _pt suffix to a Portuguese
 * locale and builds the class through its public no-argument constructor. It reads the table
 * through getContents when a key is first looked up. Any key absent here falls through to the
 * parent bundle of the same base name. All instances share the one static table.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Unlike the Polish table, several texts here wrap a placeholder in doubled apostrophes, as
 * ERROR_DELETING_PRODUCER_1 does. Under java.text.MessageFormat rules, two apostrophes print as
 * one. Formatting that text with the argument "P1" therefore yields "... eliminar o produtor 'P1'
 * da base de dados." A single apostrophe would instead open a quoted span and print {0} literally,
 * so keep the doubling when editing these texts. The number that ends each key still equals its
 * placeholder count. ERROR_REFRESH_PORTLET_2 uses {1} before {0}, so the index, not the position
 * in the sentence, decides which argument fills which slot.
 */
public class WsrpCommandMessages_pt extends ListResourceBundle
{
    /**
     * Default constructor.
     */
    public WsrpCommandMessages_pt()
    {
        // Must remain public and parameterless. ResourceBundle.getBundle instantiates bundle
        // classes reflectively with this constructor, and if it cannot, Portuguese lookups fall
        // back to another candidate bundle. Calling super only runs the ListResourceBundle
        // constructor. The message table is not touched until the first getString or getObject
        // call on this bundle.
        super();
    }

    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array rather than building a new one. On the first lookup,
        // ListResourceBundle walks these rows once per bundle instance and puts each first-column
        // String key with its second-column value into a hash map. A null key or value makes that
        // first lookup throw a NullPointerException, and a key that is not a String makes it throw
        // a ClassCastException. Because lookup goes through the map, the order of rows does not
        // matter, but keys must match exactly, including case, the names the callers pass. The
        // comma after the final row is valid Java and creates no extra entry.
        return resources;
    }

    /**
     * contains the strings to be used as messages
     */
    private static final Object[][] resources =
    {
        { "AUTH_FAILED_1", "EJPWB0100E: Falha na autoriza\u00e7\u00e3o do utilizador {0}."},
        { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Ocorreu um erro. Para mais informa\u00e7\u00f5es, consulte o ficheiro de registo."},
        { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Ocorreu um erro: {0}. Para mais informa\u00e7\u00f5es, consulte o ficheiro de registo."},
        {  "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Ocorreu um erro ao ligar ao produtor. A mensagem de erro \u00e9: {0}."},
        { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Ocorreu um erro ao criar um novo produtor. A mensagem de erro \u00e9: {0}." },
        { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Ocorreu uma excep\u00e7\u00e3o durante o acesso aos dados backend."},
        { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Ocorreu uma excep\u00e7\u00e3o durante a actualiza\u00e7\u00e3o dos dados backend."},
        { "ERROR_DELETING_APP_1", "EJPWB2013E: Erro ao eliminar a aplica\u00e7\u00e3o ''{0}'' da base de dados."},
        { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Erro ao eliminar o produtor ''{0}'' da base de dados."},
        { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Ocorreu um erro ao tentar anular o registo no produtor."},
        { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Ocorreu um erro durante a limpeza remota."},
        { "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Ocorreu um erro ao anular altera\u00e7\u00f5es. A mensagem de erro \u00e9: {0}." },
        { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Ocorreu uma excep\u00e7\u00e3o durante a integra\u00e7\u00e3o de uma portlet."},
        { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: O par\u00e2metro identificador de registo ''{0}'' n\u00e3o \u00e9 v\u00e1lido."},
        { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: N\u00e3o foi poss\u00edvel localizar as informa\u00e7\u00f5es espec\u00edficas do locale."},
        { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Ocorreu um erro ao modificar o produtor. A mensagem de erro \u00e9: {0}."},
        { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Ocorreu um erro ao registar o recurso no controlo de acesso do portal. A mensagem de erro \u00e9: {0}."},
        { "ERROR_READING_FROM_DB_1", "EJPWB2010E: Ocorreu um erro durante a leitura da base de dados: {0}."},
        { "ERROR_READING_WSDL_2", "EJPWB2007E: Ocorreu um erro durante a leitura da defini\u00e7\u00e3o WSDL a partir do URL: {0}: {1}."},
        { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Ocorreu uma excep\u00e7\u00e3o WSRP ao actualizar a portlet ''{1}'' do produtor ''{0}''."},
        { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: N\u00e3o foi poss\u00edvel localizar um recurso com o nome ''{0}''."},
        { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: Ocorreu um erro ao armazenar o produtor ''{0}'' na base de dados."},
        { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: N\u00e3o foi poss\u00edvel determinar uma tabela de convers\u00e3o para o tipo MIME ''{0}''."},
        { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Ocorreu um erro durante a escrita na base de dados: {0}."},
        { "MARKUP_URL_INVALID_1", "EJPWB2004E: O URL da interface da tabela de convers\u00e3o WSRP n\u00e3o \u00e9 v\u00e1lido: {0}."},
        { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: N\u00e3o foi encontrado o URL da interface da tabela de convers\u00e3o WSRP."},
        { "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' n\u00e3o \u00e9 um URL v\u00e1lido."},
        { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: O utilizador {0} n\u00e3o est\u00e1 autorizado a executar o comando {1}."},
        { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: N\u00e3o foi encontrada qualquer portletdescription."},
        { "NO_PORTLETS_FOUND_0", "EJPWB2016E: N\u00e3o foram encontradas quaisquer portlets."},
        { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: N\u00e3o foram encontrados produtores WSRP."},
        { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: N\u00e3o \u00e9 permitido o Conjunto vazio para o par\u00e2metro {0}."},
        { "PARAM_ERORR_0", "EJPWB1000E: Ocorreu um erro de par\u00e2metro."} ,
        { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Objecto n\u00e3o v\u00e1lido transferido como par\u00e2metro {0}."},
        { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Objecto n\u00e3o v\u00e1lido no Conjunto {0}. Esperado: {1}. Encontrado: {2}."},
        { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Valor n\u00e3o v\u00e1lido enviado sob a forma de par\u00e2metro {0}."},
        { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: As informa\u00e7\u00f5es localizadas n\u00e3o s\u00e3o v\u00e1lidas."},
        { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Ocorreu um erro no par\u00e2metro {0}: {1} n\u00e3o \u00e9 um URL v\u00e1lido."},
        { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: A cadeia vazia n\u00e3o \u00e9 permitida para o par\u00e2metro {0}."},
        { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Objecto n\u00e3o encontrado na base de dados: {0}."},
        { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Falta o par\u00e2metro requerido: {0}."},
        { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: J\u00e1 existe uma portlet com o par\u00e2metro identificador ''{0}''."},
        { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: O URL do URL da interface de gest\u00e3o da portlet WSRP n\u00e3o \u00e9 v\u00e1lido: {0}."},
        { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: N\u00e3o foi encontrado o URL da interface de gest\u00e3o da portlet WSRP."},
        { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: O produtor n\u00e3o existe."},
        { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: O WSDL do produtor cont\u00e9m 4 URLs v\u00e1lidos."},
        { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: O WSDL do produtor n\u00e3o existe." },
        { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: O WSDL do produtor j\u00e1 existe." },
        { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: O WSDL do produtor n\u00e3o \u00e9 v\u00e1lido."},
        { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: O WSDL do produtor \u00e9 v\u00e1lido."},
        { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: O URL do URL da interface de registo WSRP n\u00e3o \u00e9 v\u00e1lido: {0}."},
        { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: N\u00e3o foi encontrado o URL da interface do registo WSRP."},
        { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: O URL do URL da interface de descri\u00e7\u00e3o do servi\u00e7o WSRP n\u00e3o \u00e9 v\u00e1lido: {0}."},
        { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: N\u00e3o foi encontrado o URL da interface da descri\u00e7\u00e3o do servi\u00e7o WSRP."},
        { "TRACE_1", "EJPWB9999I: {0}."},
        { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: O nome exclusivo ''{0}'' referente ao recurso j\u00e1 existe."},
        { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: O URL do WSDL do produtor est\u00e1 vazio." },
        { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: O URL do WSDL do produtor n\u00e3o \u00e9 um URL v\u00e1lido: {0}" },
        { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: O URL do WSDL do produtor \u00e9 nulo." },
        { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: N\u00e3o foi poss\u00edvel encontrar as informa\u00e7\u00f5es da porta na defini\u00e7\u00e3o WSDL."},
        { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: N\u00e3o foi encontrada a defini\u00e7\u00e3o WSDL."},
    };
}
