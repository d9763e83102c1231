/*
 * Supplies the Catalan texts (locale suffix ca) of the model layer's messages as a
 * java.util.ListResourceBundle, so ResourceBundle.getBundle can return them when a Catalan locale
 * is requested. getContents hands the static key/text table to the base class. The base class
 * copies the pairs into its own lookup map on the first key lookup and answers getString and
 * getObject from that map afterwards. A key missing from this table is looked up in the parent
 * bundle of the chain. Each text starts with a message ID such as EJPEG0113I, followed by the
 * Catalan wording.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by appending the locale suffix to the family name, so renaming it or
 * moving it to another package hides these texts. getBundle also needs a public no-argument
 * constructor, here the implicit one.
 */
public class ModelMessages_ca extends ListResourceBundle
{
    /**
     * Called by the ListResourceBundle base class while it builds its lookup map. Every row must
     * be a two-element array holding a String key and a non-null value, or that build fails with
     * an exception.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a new one, so every instance reads
        // the same rows.
        return resources;
    }
    
    /**
     * Lookup goes through the base class's map, so the key order here does not matter. A number
     * ending a key equals the count of placeholders in its text: CANNOT_CREATE_TREE_MODEL_3
     * carries {0}, {1} and {2}, ASK_DB_FIRST_0 carries none, and META_DATA_NAMES and
     * REQUEST_NOT_FOUND end in no number. Texts with placeholders write each apostrophe twice, as
     * in s''ha, which java.text.MessageFormat turns into one. Texts without placeholders, such as
     * CREATE_USER_MODEL_0, keep a single apostrophe.
     */
    private static final Object[][] resources = 
    {
        {"ASK_AC_FIRST_0", "EJPEG0113I: L'ordre de cerca ha canviat. La cerca s'iniciar\u00E0 primer al control d'acc\u00E9s."},
        {"ASK_DB_FIRST_0", "EJPEG0112I: L'ordre de cerca ha canviat. La cerca s'iniciar\u00E0 primer a la base de dades."},
        {"CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: No s''ha pogut crear cap model de llista per al tipus {0}, mode {1} i context {2}."},
        {"CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: No s''ha pogut crear cap model d''arbre per al tipus {0}, mode {1} i context {2}."},
        {"CREATE_USER_MODEL_0", "EJPEG0314E: No es pot crear el model d'usuari. El model que cal ajustar \u00E9s nul."},
        {"CTX_OID_NULL_1", "EJPEG0215E: L''ID d''objecte de context no pot ser nul per al tipus de model {0}."},
        {"INSTANTIATE_0", "EJPEG0310E: No es pot instanciar el model d'URL de mapatge. L'arrel no existeix a la base de dades."},
        {"INVEXC_0", "EJPEG0302E: Invocaci\u00F3 no v\u00E0lida de l'invalidador de models; el tipus de model es nul."},
        {"LABEL_USED2_1", "EJPEG0308E: L''etiqueta {0} ja est\u00E0 essent utilitzada per a aquest context."},
        {"LABEL_USED_1", "EJPEG0306E: L''etiqueta {0} ja est\u00E0 essent utilitzada per a un altre fill del context del pare."},        
        {"LANGUAGE_0", "EJPEG0105E: S'ha produ\u00EFt una excepci\u00F3 en recuperar els idiomes admesos pel portal."},
        {"LANGUAGE_GET_1", "EJPEG0106E: No s''ha pogut localitzar l''idioma {0} de la llista d''idiomes del portal."},
        {"LOGEXCP_0", "EJPEG0111E: S'ha detectat una excepci\u00F3."},
        {"MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: S'ha produ\u00EFt un error en invalidar el model d'URL de mapatge."},
        {"MARKUPXCP_2", "EJPEG0107E: S''ha produ\u00EFt un error en cridar supportsMarkup() de l''etiqueta {0} per a l''objecte {1}."},
        {"META_DATA_NAMES", "EJPEG0322E: S''ha produ\u00EFt una excepci\u00F3 en recollir noms dels objectes de metadades agregats per a les capes {0}. Es retornar\u00E0 una llista buida."},
        {"MODELACCESS_2", "EJPEG0301E: S''ha generat una excepci\u00F3 en cridar la f\u00E0brica de models per accedir als models que cal invalidar. El tipus de model \u00E9s {0}, l''ID d''objecte de l''element que ha provocat la invalidaci\u00F3 \u00E9s {1}."},
        {"MODEL_NOTFOUND_1", "EJPEG0323E: No s''ha trobat el model de tipus {0}."},
        {"MODEL_NOT_FOUND_2", "EJPEG0320E: No s''ha trobat cap model per a la p\u00E0gina {0}. La p\u00E0gina original \u00E9s {1}."},
        {"NOTFOUND_1", "EJPEG0110E: No s''ha trobat l''objecte amb la identificaci\u00F3 {0}."},
        {"NOTFOUND_2", "EJPEG0104E: No s''ha trobat l''objecte de tipus {0} amb la identificaci\u00F3 {1}."},
        {"NOTFOUND_NAME_2", "EJPEG0103E: No s''ha trobat l''objecte de tipus {0} amb el nom {1}."},
        {"NO_CONTEXT_1", "EJPEG0309E: El context amb l''etiqueta {0} no existeix."},
        {"OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: No es pot obtenir el model d'URL de mapatge global."},
        {"PROVIDER_CANNOT_RETURN_MODEL_0", "EJPEG0324E: El prove\u00EFdor de models no pot tornar el model de sol\u00B7licitud perqu\u00E8 els par\u00E0metres d'entrada no s\u00F3n del tipus HttpServletRequest i HttpServletResponse, respectivament."},
        {"RELOAD_0", "EJPEG0100E: S'ha generat una excepci\u00F3 en recarregar un model."},
        {"RELOAD_2", "EJPEG0101E: S''ha generat una excepci\u00F3 en recarregar el model de tipus {0} amb el mode d''a\u00EFllament {1}."},
        {"RELOAD_OBJECT_3", "EJPEG0102E: S''ha generat una excepci\u00F3 en recarregar l''objecte {2} al model de tipus {0} amb el mode d''a\u00EFllament {1}."},
        {"REQUEST_NOT_FOUND", "EJPEG0321E: No s'ha trobat cap sol\u00B7licitud al context de temps d'execuci\u00F3."},
        {"RETRIEVE_CHILDREN_0", "EJPEG0305E: No s'han pogut recuperar els fills."},
        {"RETRIEVE_CONTEXT_0", "EJPEG0312E: No es pot recuperar el context d'URL de mapatge. S'ha produ\u00EFt un error d'acc\u00E9s a la base de dades."},
        {"RETRIEVE_OBJECT_0", "EJPEG0313E: No es pot recuperar l'objecte assignat al context."},
        {"SKIN_ALL_0", "EJPEG0108E: S'ha generat una excepci\u00F3 en obtenir una llista d'aparences."},
        {"SKIN_ALL_1", "EJPEG0109E: S''ha generat una excepci\u00F3 en obtenir una llista d''aparences al tema {0}."},
        {"UNTRANSLATED_1", "EJPEG0000E: Missatge no tradu\u00EFt: {0}."},
        {"UTILLIST_3", "EJPEG0209E: El model de llista de tipus {0} no es pot instanciar. El mode d''a\u00EFllament \u00E9s {1} i el context \u00E9s {2}."},
        {"UTILLOCD_2", "EJPEG0212E: No es pot mostrar el text descriptiu d''un objecte. No proporciona cap text descriptiu per a l''entorn local del client {0} ni per a l''entorn local per defecte del portal {1}."},
        {"UTILLOCT_2", "EJPEG0211E: No es pot mostrar el text de t\u00EDtol d''un objecte. No proporciona cap t\u00EDtol per a l''entorn local del client {0} ni per a l''entorn local per defecte del portal {1}."},
        {"UTILTREE_3", "EJPEG0210E: El model d''arbre de tipus {0} no es pot instanciar. El mode d''a\u00EFllament \u00E9s {1} i el context \u00E9s {2}."}
    };     
}
