/*
 * Gives the Portuguese (pt) texts of the resolver error messages to ResourceBundle lookups for a
 * pt locale. ListResourceBundle takes the pairs from getContents and answers getString for each
 * key. The caller then passes the pattern and its arguments to MessageFormat. Each text starts
 * with the same EJCBD ID as the matching key in the other locales, and a key missing here is
 * looked up in the parent bundle instead.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Has no fields or logic beyond the table, so its behaviour is that of ListResourceBundle.
 */
public class WpResolverImplMessages_pt extends ListResourceBundle
{


    /**
     * Used by the base class to build its key lookup the first time the bundle is queried.
     */
    public Object[][] getContents()
    {
        // Returns the shared static table directly.
        return resources;
    }

    private static final Object resources[][] = {
            {"WP_RESOLVER_IMPL_CL_0","EJCBD0002E: Ocorreu um erro durante o acesso ao COR."},
            {"WP_RESOLVER_IMPL_USB_1","EJCBD0001E: A associação \"{0}\" não é suportada."},
            {"WP_RESOLVER_IMPL_UNT_2","EJCBD0003E: O objecto \"{1}\" não é do tipo esperado \"{0}\"."},
            {"WP_RESOLVER_IMPL_USR_3","EJCBD0004E: A cadeia \"{0}\" não é sintacticamente um URI. A análise falhou na posição \"{1}\" devido a: {2}"},
            {"WP_RESOLVER_IMPL_MP_1","EJCBD0005E: O parâmetro \"{0}\" não está disponível."},
            {"WP_RESOLVER_IMPL_PP_0","EJCBD0006E: Falha na resolução de um URI. Consulte o ficheiro SystemOut.log para obter informações mais detalhadas."},
            {"WP_RESOLVER_IMPL_IR_3","EJCBD0007E: O pedido [{1}] e a resposta [{2}] não contêm informações suficientes para executar a resolução do conteúdo. Só foi possível descodificar informações parciais: {0}."},
            {"WP_RESOLVER_IMPL_FRIENDLY_E_0","EJCBD0008E: Ocorreu um erro ao determinar a exclusividade do nome do URL de leitura fácil."},
            {"WP_RESOLVER_IMPL_FRIENDLY_IU_0","EJCBD0009E: O nome de leitura fácil seleccionado já está a ser utilizado."},
            {"WP_RESOLVER_IMPL_DSNF_E_2","EJCBD0010E: Não foi possível localizar um fornecedor de origem de dados registado para qualquer uma destas rotinas de tratamento do serviço [{0}] para o URI [{1}] utilizando as APIs COR."},
            {"WP_RESOLVER_IMPL_CTP_1","EJCBD0011E: Não foi possível analisar a cadeia de tipo de conteúdo [{0}] de acordo com as normas RFC822 ou MIME."},
            {"WP_RESOLVER_IMPL_CTM_0","EJCBD0012E: O tipo de conteúdo está em falta na origem de dados."},
            {"WP_RESOLVER_IMPL_CTNB_3","EJCBD0013E: A cadeia de tipo de conteúdo [{0}] não contém o parâmetro [{1}] requerido.  Um exemplo correcto deverá ter o seguinte aspecto: [{2}]."},
            {"WP_RESOLVER_IMPL_SSLCLOSE_0","EJCBD0014E: Ocorreu um erro ao fechar a ligação SSL."},
            {"WP_RESOLVER_IMPL_CPTI_2","EJCBD0015E: A cadeia principal de tipo de conteúdo [{0}] não corresponde ao tipo esperado [{1}]."},
            {"WP_RESOLVER_IMPL_CSTI_2","EJCBD0016E: A cadeia secundária de tipo de conteúdo [{0}] não corresponde ao tipo esperado [{1}]."},
            {"WP_RESOLVER_IMPL_CTI_2","EJCBD0017E: A cadeia de tipo de conteúdo [{0}] não corresponde ao tipo esperado [{1}]."},
            {"WP_RESOLVER_IMPL_CTBM_0","EJCBD0018E: O símbolo de limite está em falta na cadeia de tipo de conteúdo."},
            {"WP_RESOLVER_IMPL_DS_3","EJCBD0019E: Não foi possível processar a origem de dados identificada pelo URI [{0}] e pelos parâmetros [{1}]: [{2}]"},
        {"WP_RESOLVER_IMPL_DSC_4","EJCBD0020E: A origem de dados implementada por [{0}] não pode ser convertida na interface [{1}]. URI [{2}] e parâmetros [{3}]."},
        {"WP_RESOLVER_IMPL_URI_3","EJCBD0021E: Não foi possível processar o URI [{0}] e os parâmetros [{1}]: [{2}]"},
            {"WP_RESOLVER_IMPL_HTTP_3","EJCBD0022E: O acesso ao URL [{0}] resultou num código de estado [{1}] e na mensagem [{2}]."},
            {"WP_RESOLVER_IMPL_GENERAL_1","EJCBD0000E: {0}"},
        {"WP_RESOLVER_IMPL_FUPRE_2","EJCBD0023E: A origem de dados [{0}] indicada através do URI [{1}] não pode ser acedida, uma vez que o Portal está configurado para impor prefixos de URLs de fácil utilização para cada URL utilizado no carregamento da marcação."},

            };

}
