/*
 * Supplies the Brazilian Portuguese texts for the resolver's error messages as a
 * ListResourceBundle. Java's ResourceBundle lookup chooses this class by its _pt_BR suffix when
 * that locale is requested, then calls getContents to build its key-to-text table. Each entry
 * pairs a fixed key with a translated text that keeps the EJCBD message code and the numbered {n}
 * placeholders, so callers can pass the same arguments whatever the language.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Keeps no state beyond the static table; the inherited ListResourceBundle code does the key
 * lookup and falls back to a parent bundle for any key not listed here.
 */
public class WpResolverImplMessages_pt_BR extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it first needs a key. Every row it returns must be a
     * two-element array holding a String key and its value, and neither may be null.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The number at the end of each key equals the count of placeholders its text uses: CTNB_3
     * takes {0} to {2}, and CL_0 takes none. Callers must pass that many arguments. Placeholders
     * need not appear in order, as in UNT_2, where {1} names the object before {0} names the
     * expected type. The keys and EJCBD codes are the same as in the Romanian bundle, and only the
     * text after each code differs.
     */
    static final private Object[][] resources = {
        { "WP_RESOLVER_IMPL_CL_0", "EJCBD0002E: Ocorreu um erro durante o acesso ao COR."},
        { "WP_RESOLVER_IMPL_CPTI_2", "EJCBD0015E: A cadeia de tipo de conteúdo principal [{0}] não corresponde ao tipo esperado [{1}]."},
        { "WP_RESOLVER_IMPL_CSTI_2", "EJCBD0016E: A cadeia de tipo de conteúdo secundário [{0}] não corresponde ao tipo esperado [{1}]."},
        { "WP_RESOLVER_IMPL_CTBM_0", "EJCBD0018E: O token de limite está faltando na cadeia de tipo de conteúdo."},
        { "WP_RESOLVER_IMPL_CTI_2", "EJCBD0017E: A cadeia de tipo de conteúdo [{0}] não corresponde ao tipo esperado [{1}]."},
        { "WP_RESOLVER_IMPL_CTM_0", "EJCBD0012E: Está faltando o tipo de conteúdo na origem de dados."},
        { "WP_RESOLVER_IMPL_CTNB_3", "EJCBD0013E: A sequência de tipo de conteúdo [{0}] não contém o parâmetro [{1}] necessário.  Um exemplo correto deve ser semelhante a este: [{2}]."},
        { "WP_RESOLVER_IMPL_CTP_1", "EJCBD0011E: Não foi possível analisar a cadeia de tipo de conteúdo [{0}] de acordo com os padrões RFC822 ou MIME."},
        { "WP_RESOLVER_IMPL_DSC_4", "EJCBD0020E: A origem de dados implementada por [{0}] não pode ser convertida na interface [{1}]. URI [{2}] e parâmetros [{3}]."},
        { "WP_RESOLVER_IMPL_DSNF_E_2", "EJCBD0010E: Um depósito de informações de origem de dados registrado para um destes manipuladores de serviços [{0}] não pôde ser localizado para o URI [{1}] utilizando as APIs de COR."},
        { "WP_RESOLVER_IMPL_DS_3", "EJCBD0019E: Não foi possível processar a origem de dados identificada pelo URI [{0}] e os parâmetros [{1}]: [{2}]"},
        { "WP_RESOLVER_IMPL_FRIENDLY_E_0", "EJCBD0008E: Ocorreu um erro durante a determinação da exclusividade do nome de URL conhecido."},
        { "WP_RESOLVER_IMPL_FRIENDLY_IU_0", "EJCBD0009E: O nome conhecido escolhido já está sendo utilizado."},
        { "WP_RESOLVER_IMPL_FUPRE_2", "EJCBD0023E: A origem de dados [{0}] tratada através do URI [{1}] não deve ser acessada porque o Portal está configurado para aplicar prefixos de URL conhecidos em todas as URLs usadas para carregar marcação."},
        { "WP_RESOLVER_IMPL_GENERAL_1", "EJCBD0000E: {0}"},
        { "WP_RESOLVER_IMPL_HTTP_3", "EJCBD0022E: O acesso à URL [{0}] resultou no código de status [{1}] e na mensagem [{2}]."},
        { "WP_RESOLVER_IMPL_IR_3", "EJCBD0007E: O pedido [{1}] e a resposta [{2}] não contêm informações suficientes para executar a resolução de conteúdo. Apenas as informações parciais poderão ser codificadas: {0}."},
        { "WP_RESOLVER_IMPL_MP_1", "EJCBD0005E: O parâmetro \"{0}\" não está disponível."},
        { "WP_RESOLVER_IMPL_PP_0", "EJCBD0006E: Falha na resolução de um URI. Consulte o SystemOut.log para obter informações mais detalhadas."},
        { "WP_RESOLVER_IMPL_SSLCLOSE_0", "EJCBD0014E: Ocorreu um erro durante o fechamento da conexão SSL."},
        { "WP_RESOLVER_IMPL_UNT_2", "EJCBD0003E: O objeto \"{1}\" não é do tipo esperado \"{0}\"."},
        { "WP_RESOLVER_IMPL_URI_3", "EJCBD0021E: Não foi possível processar o URI [{0}] e os parâmetros [{1}]: [{2}]"},
        { "WP_RESOLVER_IMPL_USB_1", "EJCBD0001E: A ligação \"{0}\" não é suportada."},
        { "WP_RESOLVER_IMPL_USR_3", "EJCBD0004E: A cadeia \"{0}\" não é sintaticamente um URI. A análise falhou na posição  \"{1}\" devido a: {2}"}
    };

}
