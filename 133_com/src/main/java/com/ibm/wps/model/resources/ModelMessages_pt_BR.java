/*
 * Provides Brazilian Portuguese texts for the same model error keys, chosen by
 * ResourceBundle.getBundle when the requested locale is pt_BR. getBundle builds a chain in which
 * this bundle comes first, with any pt and base-name bundles it finds serving as parents.
 * ListResourceBundle fills its key map from getContents and consults a parent only when a key is
 * absent. Because this table defines all 31 keys that the pt table does, each of those keys is
 * answered here and the European Portuguese wording never shows through.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The name must be exactly the base name plus _pt_BR, with the country in capitals, since
 * getBundle derives the class name from the locale's language and country. The class also relies
 * on the implicit public no-argument constructor.
 */
public class ModelMessages_pt_BR extends ListResourceBundle
{

    /**
     * One {key, pattern} row per message, with the key in index 0 and the text in index 1. A
     * duplicate key would leave only the later text in the lookup map, and a null would stop the
     * map from being built with a NullPointerException. Keys must match the pt table's keys
     * character for character to override them; otherwise the parent's text is used. In
     * RELOAD_OBJECT_3 the arguments are taken by number, so a call that passes type, mode and
     * object in that order yields the object first in the sentence.
     */
    private static final Object resources[][] =
    {
              {
                   "CANNOT_CREATE_LIST_MODEL_3" ,"EJPEG0213E: N\u00e3o foi poss\u00edvel criar um modelo de lista para o tipo {0}, modo {1} e contexto {2}."
              }
              ,
              {
                   "CANNOT_CREATE_TREE_MODEL_3" ,"EJPEG0214E: N\u00e3o foi poss\u00edvel criar um modelo de \u00e1rvore para o tipo {0}, modo {1} e contexto {2}."
              }
              ,
              {
                   "CREATE_USER_MODEL_0" , "EJPEG0314E: O Modelo do Usu\u00e1rio n\u00e3o pode ser criado. O modelo a ser agrupado \u00e9 nulo."
              }
              ,
              {
                   "CTX_OID_NULL_1" , "EJPEG0215E: O ID do Objeto do contexto n\u00e3o deve ser nulo para o tipo de modelo {0}."
              }
              ,
              {
                   "INSTANTIATE_0" ,"EJPEG0310E: O Modelo do URL de Mapeamento n\u00e3o pode ser instanciado. A raiz n\u00e3o existe no BD."
              }
              ,
              {
                   "INVEXC_0" ,"EJPEG0302E: Chamada inv\u00e1lida do invalidador de modelos: o tipo do modelo \u00e9 nulo."
              }
              ,
              {
                   "LABEL_USED2_1" , "EJPEG0308E: A etiqueta {0} j\u00e1 \u00e9 utilizada para esse contexto."
              }
              ,
              {
                   "LABEL_USED_1" ,"EJPEG0306E: A etiqueta {0} j\u00e1 \u00e9 utilizada para outro filho do contexto do pai."
              }
              ,
              {
                   "LANGUAGE_0" ,"EJPEG0105E: Ocorreu uma exce\u00e7\u00e3o ao recuperar os idiomas que s\u00e3o suportados pelo portal."
              }
              ,
              {
                   "LANGUAGE_GET_1" , "EJPEG0106E: Imposs\u00edvel localizar o idioma {0} da lista de idiomas do portal."
              }
              ,
              {
                   "LOGEXCP_0" ,"EJPEG0111E: Foi capturada uma exce\u00e7\u00e3o inesperada."
              }
              ,
              {
                   "MAPPINGURLMODEL_INVALIDATE_0" , "EJPEG0317E: Ocorreu um erro durante a invalida\u00e7\u00e3o do modelo do URL de Mapeamento."
              }
              ,
              {
                   "MARKUPXCP_2" ,
                   "EJPEG0107E: Ocorreu um erro ao chamar supportsMarkup() de marca\u00e7\u00e3o {0} para o objeto {1}."
              }
              ,
              {
                   "MODELACCESS_2" ,
                   "EJPEG0301E: Foi emitida uma exce\u00e7\u00e3o ao chamar o ModelFactory para acessar os modelos para invalidar. O Tipo do Modelo \u00e9 {0}, o ID de objeto do elemento que causou a invalida\u00e7\u00e3o \u00e9 {1}."
              }
              ,
              {
                   "NOTFOUND_2" , "EJPEG0104E: O objeto do tipo {0} com a identifica\u00e7\u00e3o {1} n\u00e3o p\u00f4de ser localizado."
              }
              ,
              {
                   "NOTFOUND_NAME_2" ,"EJPEG0103E: O objeto do tipo {0} com o nome {1} n\u00e3o p\u00f4de ser localizado."
              }
              ,
              {
                   "NO_CONTEXT_1" ,"EJPEG0309E: O contexto com a etiqueta {0} n\u00e3o existe."
              }
              ,
              {
                   "OBTAIN_MAPPINGURLMODEL_0" ,"EJPEG0316E: O modelo do URL de Mapeamento Global n\u00e3o pode ser obtido."
              }
              ,
              {
                   "RELOAD_0" ,"EJPEG0100E: Foi emitida uma exce\u00e7\u00e3o durante o recarregamento de um modelo."
              }
              ,
              {
                   "RELOAD_2" ,
                   "EJPEG0101E: Foi emitida uma exce\u00e7\u00e3o durante o recarregamento do modelo do tipo {0} com o modo de isolamento {1}."
              }
              ,
              {
                   "RELOAD_OBJECT_3" , "EJPEG0102E: Foi emitida uma exce\u00e7\u00e3o durante o recarregamento do objeto {2} no modelo do tipo {0} com o modo de isolamento {1}."
              }
              ,
              {
                   "RETRIEVE_CHILDREN_0" ,"EJPEG0305E: Os filhos n\u00e3o puderam ser recuperados."
              }
              ,
              {
                   "RETRIEVE_CONTEXT_0"       ,"EJPEG0312E: O Contexto do URL de Mapeamento n\u00e3o pode ser recuperado. Erro durante o acesso ao BD."
              }
              ,
              {
                   "RETRIEVE_OBJECT_0" ,"EJPEG0313E: O Objeto designado ao contexto n\u00e3o pode ser recuperado."
              }
              ,
              {
                   "SKIN_ALL_0" ,"EJPEG0108E: Foi emitida uma exce\u00e7\u00e3o ao obter uma lista de skins."
              }
              ,
              {
                   "SKIN_ALL_1" ,"EJPEG0109E: Foi emitida uma exce\u00e7\u00e3o ao obter uma lista de skins no tema {0}."
              }
              ,
              {
                   "UNTRANSLATED_1" ,"EJPEG0000E: Mensagem N\u00e3o Traduzida: {0}."
              }
              ,
              {
                   "UTILLIST_3" ,
                   "EJPEG0209E: O modelo de lista do tipo {0} n\u00e3o pode ser instanciado. O modo de isolamento do modelo \u00e9 {1}, o contexto \u00e9 {2}."
              }
              ,
              {
                   "UTILLOCD_2" ,
                   "EJPEG0212E: Imposs\u00edvel exibir o texto descritivo de um objeto. Ele n\u00e3o fornece um texto descritivo para a localidade do cliente {0}, nem para a localidade padr\u00e3o do portal {1}."
              }
              ,
              {
                   "UTILLOCT_2" ,
                   "EJPEG0211E: Imposs\u00edvel exibir o texto do t\u00edtulo de um objeto. Ele n\u00e3o fornece um t\u00edtulo para a localidade do cliente {0}, nem para a localidade padr\u00e3o do portal {1}."
              }
              ,
              {
                   "UTILTREE_3" ,
                   "EJPEG0210E: O modelo de \u00e1rvore do tipo {0} n\u00e3o pode ser instanciado. O modo de Isolamento do modelo \u00e9 {1}, o contexto \u00e9 {2}."
              }
    };

    /**
     * ListResourceBundle calls this to load its lookup map the first time a key is requested. Keys
     * not present in the rows fall through to the parent bundle, and a MissingResourceException
     * follows only if no bundle in the chain has them.
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array itself; nothing here copies it, so all instances of
        // this class read the same rows.
        return resources;
    }

}
