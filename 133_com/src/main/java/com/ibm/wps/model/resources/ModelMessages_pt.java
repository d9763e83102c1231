/*
 * Holds the Portuguese texts for the model error keys, served to code that asks
 * ResourceBundle.getBundle for the ModelMessages base name with a Portuguese locale. The
 * ListResourceBundle base class reads the table through getContents on the first lookup, hashes it
 * by key, and answers later getString calls from that hash. For a Brazilian Portuguese locale,
 * getBundle loads the pt_BR table first and makes this one its parent, which it consults only for
 * keys the child lacks. Each value keeps the code prefix that the same key has in the other
 * languages, followed by the translated text.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The _pt suffix ties this class to the language pt with no country. getBundle therefore picks it
 * both for a plain Portuguese locale and as the fallback step for any pt_XX locale that has no
 * class of its own.
 */
public class ModelMessages_pt extends ListResourceBundle
{

    /**
     * Rows are {key, pattern} pairs; keys must be unique Strings and neither half may be null.
     * Placeholders are numbered from {0}, and the key's trailing digit equals how many of them the
     * text uses. UTILLOCD_2, for instance, puts the client locale in {0} and the portal default
     * locale in {1}. If a caller formats these texts with java.text.MessageFormat, a literal
     * single quote would have to be written twice; no text here contains one.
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
                   "CREATE_USER_MODEL_0" ,"EJPEG0314E: N\u00e3o \u00e9 poss\u00edvel criar o modelo de utilizador. O modelo que pretende anexar \u00e9 nulo."
              }
              ,
              {
                   "CTX_OID_NULL_1" ,"EJPEG0215E: O ID do objecto de contexto n\u00e3o pode ser nulo para o modelo {0}."
              }
              ,
              {
                   "INSTANTIATE_0" ,"EJPEG0310E: N\u00e3o \u00e9 poss\u00edvel criar ocorr\u00eancia do Modelo de correla\u00e7\u00e3o URL. N\u00e3o existe a raiz em DB."
              }
              ,
              {
                   "INVEXC_0" ,"EJPEG0302E: Invoca\u00e7\u00e3o n\u00e3o v\u00e1lida do invalidador de modelos: o tipo do modelo \u00e9 nulo."
              }
              ,
              {
                   "LABEL_USED2_1" ,"EJPEG0308E: A etiqueta {0} j\u00e1 est\u00e1 a ser utilizada para este contexto."
              }
              ,
              {
                   "LABEL_USED_1" ,"EJPEG0306E: A etiqueta {0} j\u00e1 est\u00e1 a ser utilizada para outro subordinado do contexto ascendente."
              }
              ,
              {
                   "LANGUAGE_0" ,"EJPEG0105E: Ocorreu uma excep\u00e7\u00e3o ao obter os idiomas suportados pelo portal."
              }
              ,
              {
                   "LANGUAGE_GET_1" ,"EJPEG0106E: N\u00e3o \u00e9 poss\u00edvel localizar o idioma {0} a partir da lista de idiomas do portal."
              }
              ,
              {
                   "LOGEXCP_0" ,"EJPEG0111E: Foi encontrada uma excep\u00e7\u00e3o inesperada."
              }
              ,
              {
                   "MAPPINGURLMODEL_INVALIDATE_0" ,
                            "EJPEG0317E: Ocorreu um erro durante a invalida\u00e7\u00e3o do modelo de correla\u00e7\u00e3o URL."
              }
              ,
              {
                   "MARKUPXCP_2" ,
                            "EJPEG0107E: Ocorreu um erro ao invocar supportsMarkup() da tabela de convers\u00e3o {0} para o objecto {1}."
              }
              ,
              {
                   "MODELACCESS_2" ,
                            "EJPEG0301E: Ocorreu uma excep\u00e7\u00e3o ao invocar ModelFactory para aceder aos modelos a invalidar. O tipo de modelo corresponde a {0}, o ID de objecto do elemento que causou a invalida\u00e7\u00e3o corresponde a {1}."
              }
              ,
              {
                   "NOTFOUND_2" ,
                            "EJPEG0104E: N\u00e3o foi poss\u00edvel encontrar o objecto do tipo {0} com a identifica\u00e7\u00e3o {1}."
              }
              ,
              {
                   "NOTFOUND_NAME_2" ,
                            "EJPEG0103E: N\u00e3o foi poss\u00edvel encontrar o objecto do tipo {0} com o nome {1}."
              }
              ,
              {
                   "NO_CONTEXT_1" ,"EJPEG0309E: O contexto com a etiqueta {0} n\u00e3o existe."
              }
              ,
              {
                   "OBTAIN_MAPPINGURLMODEL_0" , "EJPEG0316E: N\u00e3o \u00e9 poss\u00edvel obter o Modelo de correla\u00e7\u00e3o global URL."
              }
              ,
              {
                   "RELOAD_0" ,"EJPEG0100E: Ocorreu uma excep\u00e7\u00e3o ao recarregar um modelo."
              }
              ,
              {
                   "RELOAD_2" ,"EJPEG0101E: Ocorreu uma excep\u00e7\u00e3o ao recarregar o modelo do tipo {0} com o modo de isolamento {1}."
              }
              ,
              {
                   "RELOAD_OBJECT_3" ,
                            "EJPEG0102E: Ocorreu uma excep\u00e7\u00e3o ao recarregar o objecto {2} no modelo do tipo {0} com o modo de isolamento {1}."
              }
              ,
              {
                   "RETRIEVE_CHILDREN_0" ,"EJPEG0305E: N\u00e3o foi poss\u00edvel obter os subordinados."
              }
              ,
              {
                   "RETRIEVE_CONTEXT_0" , "EJPEG0312E: N\u00e3o \u00e9 poss\u00edvel obter o Contexto de correla\u00e7\u00e3o URL. Ocorreu um erro durante o acesso DB."
              }
              ,
              {
                   "RETRIEVE_OBJECT_0" ,"EJPEG0313E: N\u00e3o \u00e9 poss\u00edvel obter o objecto atribu\u00eddo ao contexto."
              }
              ,
              {
                   "SKIN_ALL_0" ,"EJPEG0108E: Ocorreu uma excep\u00e7\u00e3o ao obter uma lista de m\u00e1scaras."
              }
              ,
              {
                   "SKIN_ALL_1" ,"EJPEG0109E: Ocorreu uma excep\u00e7\u00e3o ao obter uma lista de m\u00e1scaras no tema {0}."
              }
              ,
              {
                   "UNTRANSLATED_1" ,"EJPEG0000E: Mensagem n\u00e3o traduzida: {0}."
              }
              ,
              {
                   "UTILLIST_3" ,
                            "EJPEG0209E: N\u00e3o \u00e9 poss\u00edvel criar ocorr\u00eancia do modelo de lista do tipo {0}. O modo de isolamento do modelo corresponde a {1} e o contexto corresponde a {2}."
              }
              ,
              {
                   "UTILLOCD_2" ,
                            "EJPEG0212E: N\u00e3o \u00e9 poss\u00edvel apresentar o texto descritivo de um objecto. N\u00e3o indica um texto descritivo para o locale do cliente {0} nem para o locale predefinido do portal {1}."
              }
              ,
              {
                   "UTILLOCT_2" ,
                            "EJPEG0211E: N\u00e3o \u00e9 poss\u00edvel apresentar o texto do t\u00edtulo de um objecto. N\u00e3o indica um t\u00edtulo para o locale do cliente {0} nem para o locale predefinido do portal {1}."
              }
              ,
              {
                   "UTILTREE_3" ,
                            "EJPEG0210E: N\u00e3o \u00e9 poss\u00edvel criar ocorr\u00eancia do modelo de \u00e1rvore do tipo {0}. O modo de isolamento do modelo corresponde a {1} e o contexto corresponde a {2}."
              }
    };

    /**
     * ListResourceBundle calls this while building its lookup map, once per bundle instance. A key
     * that is not in the returned rows is looked up in the parent bundle instead.
     */
    public Object[][] getContents()
    {
        // Returns the one static array, not a copy, and its rows are read in full. Their
        // alphabetical order is for readers only, since lookup goes through a hash map.
        return resources;
    }

}
