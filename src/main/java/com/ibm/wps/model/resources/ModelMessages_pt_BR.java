/*
 * Supplies Brazilian Portuguese text for the model layer's messages as a ListResourceBundle, so a
 * ResourceBundle lookup for this package's ModelMessages base name with the pt_BR locale resolves
 * message keys to the strings below. On first lookup the bundle calls getContents, builds a map
 * from the key/value rows and caches it, and getString then returns the stored text. Keys not
 * found here are looked up next in the parent bundles for pt and then for the bare base name.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The pt_BR suffix in the class name is what ties this bundle to that locale during lookup, so
 * renaming the class breaks the match. The class holds no state besides the static table.
 */
public class ModelMessages_pt_BR extends ListResourceBundle
{

  /**
   * Each row is a key followed by its message. Keys must be unique, non-null Strings and values
   * must be non-null, because ListResourceBundle builds its lookup map from these rows and throws
   * NullPointerException on a null. The digit ending each key matches how many numbered
   * placeholders the text holds; for example, CANNOT_CREATE_TREE_MODEL_3 uses {0}, {1} and {2},
   * and ASK_AC_FIRST_0 uses none. Each text opens with a message code, and the same key carries
   * the same code in the Romanian bundle.
   */
  private static final Object[][] resources =
  {
    { "ASK_AC_FIRST_0", "EJPEG0113I: Ordem de procura alterada. A procura será feita primeiro no controle de acesso."},
    { "ASK_DB_FIRST_0", "EJPEG0112I: Ordem de procura alterada. A procura será feita primeiro no banco de dados."},
    { "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Não foi possível criar um modelo de lista para o tipo {0}, modo {1} e contexto {2}."},
    { "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Não foi possível criar um modelo de árvore para o tipo {0}, modo {1} e contexto {2}."},
    { "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1","EJPEG0325E: O modelo de conteúdo não pode fornecer o modelo de ação global para o usuário {0}."},
    { "CREATE_USER_MODEL_0", "EJPEG0314E: O Modelo de Usuário não pode ser criado. O modelo a ser agrupado é nulo."},
    { "CTX_OID_NULL_1", "EJPEG0215E: O ID de objeto de contexto não deve ser nulo para o tipo de modelo {0}."},
    {"INSTANTIATE_0", "EJPEG0310E: O Modelo de URL de Mapeamento não pode ser instanciado. A raiz não existe no BD."},
    { "INVEXC_0", "EJPEG0302E: Chamada inválida do invalidador de modelos: o tipo de modelo é nulo."},
    {"LABEL_USED2_1", "EJPEG0308E: A etiqueta {0} já é utilizada nesse contexto."},
    { "LABEL_USED_1", "EJPEG0306E: A etiqueta {0} já é utilizada em outro filho do contexto pai."},
    {"LANGUAGE_0", "EJPEG0105E: Ocorreu uma exceção ao recuperar os idiomas suportados pelo portal."},
    { "LANGUAGE_GET_1", "EJPEG0106E: Não é possível localizar o idioma {0} na lista de idiomas do portal."},
   {"LOGEXCP_0", "EJPEG0111E: Foi capturada uma exceção inesperada."},
    { "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Ocorreu um erro durante a invalidação do modelo de URL de Mapeamento."},
        { "MARKUPXCP_2", "EJPEG0107E: Ocorreu um erro ao chamar supportsMarkup() de marcação {0} para o objeto {1}."},
           { "META_DATA_NAMES_1","EJPEG0322E: Ocorreu uma exceção ao coletar nomes de objetos de metadados agregados para as camadas {0}. Uma lista vazia será retornada."},
   { "MODELACCESS_2", "EJPEG0301E: Foi emitida uma exceção ao chamar o ModelFactory para acessar os modelos a serem validados. O Tipo do Modelo é {0}, o ID de objeto do elemento que causou a invalidação é {1}."},
    { "MODEL_NOTFOUND_1", "EJPEG0323E: O modelo do tipo {0} não pôde ser localizado."},
        { "MODEL_NOT_FOUND_2", "EJPEG0320E: Nenhum modelo encontrado para a página {0}. A página original é {1}."},
    {"NOTFOUND_1", "EJPEG0110E: O objeto com a identificação {0} não pôde ser encontrado."},
    { "NOTFOUND_2", "EJPEG0104E: Não foi possível localizar o objeto do tipo {0} com a identificação {1}."},
    {"NOTFOUND_NAME_2", "EJPEG0103E: Não foi possível localizar o objeto do tipo {0} com o nome {1}."},
      { "NO_CONTEXT_1", "EJPEG0309E: O contexto com etiqueta {0} não existe."},
      { "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: O modelo de URL de Mapeamento Global não pode ser obtido."},
      { "PROVIDER_CANNOT_RETURN_MODEL_0","EJPEG0324E: O provedor de modelo não pode retornar o modelo de pedido porque os parâmetros de entrada não são do tipo HttpServletRequest e HttpServletResponse."},
      { "RELOAD_0", "EJPEG0100E: Foi emitida uma exceção ao recarregar um modelo."},
      { "RELOAD_2", "EJPEG0101E: Foi emitida uma exceção ao recarregar o modelo do tipo {0} com o modo de isolamento {1}."},
      { "RELOAD_OBJECT_3", "EJPEG0102E: Foi emitida uma exceção ao recarregar o objeto {2} no modelo do tipo {0} com o modo de isolamento {1}."},
        { "REQUEST_NOT_FOUND_0","EJPEG0321E: Nenhum pedido foi localizado no contexto de tempo de execução."},
      { "RETRIEVE_CHILDREN_0", "EJPEG0305E: Não foi possível recuperar os filhos."},
      { "RETRIEVE_CONTEXT_0", "EJPEG0312E: O Contexto de URL de Mapeamento não pode ser recuperado. Erro durante o acesso ao BD."},
      { "RETRIEVE_OBJECT_0", "EJPEG0313E: O Objeto designado ao contexto não pode ser recuperado."},
      { "SKIN_ALL_0", "EJPEG0108E: Foi emitida uma exceção ao obter uma lista de skins."},
      {"SKIN_ALL_1", "EJPEG0109E: Foi emitida uma exceção ao obter uma lista de skins no tema {0}."},
    { "UNTRANSLATED_1", "EJPEG0000E: Mensagem Não Traduzida: {0}."},
    { "UTILLIST_3", "EJPEG0209E: O modelo de lista do tipo {0} não pode ser instanciado. O modo de isolamento do modelo é {1}, o contexto é {2}."},
    { "UTILLOCD_2", "EJPEG0212E: Não é possível exibir o texto descritivo de um objeto. Ele não fornece um texto descritivo para a localidade do cliente {0}, nem para a localidade padrão do portal {1}."},
        { "UTILLOCT_2", "EJPEG0211E: Não é possível exibir o texto de título de um objeto. Ele não fornece um título para a localidade do cliente {0}, nem para a localidade padrão do portal {1}."},
    { "UTILTREE_3", "EJPEG0210E: O modelo de árvore do tipo {0} não pode ser instanciado. O modo de Isolamento do modelo é {1}, o contexto é {2}."},
        };

  /**
   * ListResourceBundle calls this when it first needs the bundle's data. Row order is irrelevant
   * because lookup goes through the map built from the rows, so a new key can be placed anywhere
   * in the table.
   */
  public Object[][] getContents()
  {
    // Worked example: if a caller fetches NOTFOUND_2 and formats it with MessageFormat using the
    // arguments Page and 42, the placeholders are filled by position. The result ends "do tipo
    // Page com a identificação 42".
    return resources;
  }

}
