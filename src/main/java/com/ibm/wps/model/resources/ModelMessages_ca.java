/*
 * Supplies the Catalan message table for the model modules, which ResourceBundle.getBundle picks
 * for locales with language ca; any key absent here falls back to the parent ModelMessages bundle.
 * It keeps the same keys, message identifiers and placeholder indices as the base table, so a
 * caller passes identical arguments whatever the locale, e.g. UTILTREE_3 still receives type,
 * isolation mode and context as {0}, {1} and {2}. Only the wording after each identifier is
 * translated. Characters such as à and ï rely on the source being compiled with a matching
 * encoding.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * This class contains catalan messages for the model modules.
 */
public class ModelMessages_ca extends ListResourceBundle
{
	/**
	 * Message resources.
	 */
	private static final Object[][] resources = {
		{ "UTILTREE_3", 
			"EJPEG0210E: El model d''arbre de tipus {0} no es pot instanciar. " +
			"El mode d''aïllament és {1} i el context és {2}." },
		{ "UTILLIST_3", 
			"EJPEG0209E: El model de llista de tipus {0} no es pot instanciar. " +
			"El mode d''aïllament és {1} i el context és {2}." },
		{ "UTILLOCT_2",
			"EJPEG0211E: No es pot mostrar el text de títol d''un objecte. " +              
			"No proporciona cap títol per a l''entorn local del client {0} ni per a l''entorn local per defecte del portal {1}." },

		  { "UTILLOCD_2",
			"EJPEG0212E: No es pot mostrar el text descriptiu d''un objecte. " +  
			"No proporciona cap text descriptiu per a l''entorn local del client {0} ni per a l''entorn local per defecte del portal {1}." },
          
          { "INVEXC_0", 
            "EJPEG0302E: Invocació no vàlida de l'invalidador de models; el tipus de model es nul." },
          {"LABEL_USED_1",
            "EJPEG0306E: L''etiqueta {0} ja està essent utilitzada per a un altre fill " +
            "del context del pare."},
          {"MODELACCESS_2",
            "EJPEG0301E: S''ha generat una excepció en cridar la fàbrica de models per " +
            "accedir als models que cal invalidar. El tipus de model és {0}, l''ID " +
            "d''objecte de l''element que ha provocat la invalidació és {1}."},
          {"LABEL_USED2_1", 
            "EJPEG0308E: L''etiqueta {0} ja està essent utilitzada per a aquest context."},             
          {"RETRIEVE_CONTEXT_0", 
            "EJPEG0312E: No es pot recuperar el context d'URL de mapatge. " +
            "S'ha produït un error d'accés a la base de dades."},
          {"RETRIEVE_OBJECT_0", 
            "EJPEG0313E: No es pot recuperar l'objecte assignat al context."},
          {"INSTANTIATE_0", 
            "EJPEG0310E: No es pot instanciar el model d'URL de mapatge. " +
            "L'arrel no existeix a la base de dades."},
          {"CREATE_USER_MODEL_0", 
            "EJPEG0314E: No es pot crear el model d'usuari. " +
            "El model que cal ajustar és nul."},
          {"RETRIEVE_CHILDREN_0", 
            "EJPEG0305E: No s'han pogut recuperar els fills."},
          {"NOTFOUND_NAME_2",
           "EJPEG0103E: No s''ha trobat l''objecte de tipus {0} amb el nom {1}."},
          {"NO_CONTEXT_1", 
            "EJPEG0309E: El context amb l''etiqueta {0} no existeix."},
          {"LANGUAGE_0",
            "EJPEG0105E: S'ha produït una excepció en recuperar els idiomes admesos pel portal."},
          {"LANGUAGE_GET_1",
            "EJPEG0106E: No s''ha pogut localitzar l''idioma {0} de la llista d''idiomes del portal."},
          {"OBTAIN_MAPPINGURLMODEL_0", 
            "EJPEG0316E: No es pot obtenir el model d'URL de mapatge global."},
          {"MAPPINGURLMODEL_INVALIDATE_0", 
            "EJPEG0317E: S'ha produït un error en invalidar el model d'URL de mapatge."},
          {"NOTFOUND_1", 
            "EJPEG0110E: No s''ha trobat l''objecte amb la identificació {0}."},
          {"NOTFOUND_2", 
            "EJPEG0104E: No s''ha trobat l''objecte de tipus {0} amb la identificació {1}."},
          {"ASK_DB_FIRST_0", 
            "EJPEG0112I: L'ordre de cerca ha canviat. Primer es farà la cerca a la base de dades."},
          {"ASK_AC_FIRST_0", 
            "EJPEG0113I: L'ordre de cerca ha canviat. Primer es farà la cerca al control d'accés."},
          {"MARKUPXCP_2", 
            "EJPEG0107E: S''ha produït un error en cridar supportsMarkup() de l''etiqueta {0} per a l''objecte {1}."},
            {"SKIN_ALL_0", 
                "EJPEG0108E: S'ha generat una excepció en obtenir una llista d'aparences."},
          {"SKIN_ALL_1", 
                "EJPEG0109E: S''ha generat una excepció en obtenir una llista d''aparences al tema {0}."},
         {"LOGEXCP_0", "EJPEG0111E: S'ha detectat una excepció."},
        
        /*
         * Error messages concerning the Model Service.
         */
        {"CANNOT_CREATE_LIST_MODEL_3", 
                "EJPEG0213E: No s''ha pogut crear cap model de llista per al tipus {0}, mode {1} i context {2}."},
        {"CANNOT_CREATE_TREE_MODEL_3", 
                "EJPEG0214E: No s''ha pogut crear cap model d''arbre per al tipus {0}, mode {1} i context {2}."},
        {"CTX_OID_NULL_1", 
                "EJPEG0215E: L''ID d''objecte de context no pot ser nul per al tipus de model {0}."},
        {"UNTRANSLATED_1", 
            "EJPEG0000E: Missatge no traduït: {0}."},
        /* Error messages concerning the Model Service: Messages 03xx*/
        {"META_DATA_NAMES_1", 
            "EJPEG0322E: S''ha produït una excepció en recollir noms dels objectes de metadades agregats per a les capes {0}. Es retornarà una llista buida."},
         {"PROVIDER_CANNOT_RETURN_MODEL_0", 
             "EJPEG0324E: El proveïdor de models no pot tornar el model de sol·licitud perquè els paràmetres d'entrada no són del tipus HttpServletRequest i HttpServletResponse, respectivament."},
          {"MODEL_NOTFOUND_1", 
            "EJPEG0323E: No s''ha trobat el model de tipus {0}."},
          {"REQUEST_NOT_FOUND_0", 
            "EJPEG0321E: No s'ha trobat cap sol·licitud al context de temps d'execució."},
          {"MODEL_NOT_FOUND_2", 
            "EJPEG0320E: No s''ha trobat cap model per a la pàgina {0}. La pàgina original és {1}."},  
          {"CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", 
            "EJPEG0325E: El model de contingut no pot proporcionar el model d''acció global per a l''usuari {0}."},
          
    };

    /**
     * Returns the same static array on every call; ListResourceBundle reads it on first lookup
     * into its key table, and a null key or value stops that load with NullPointerException. Texts
     * with placeholders double each apostrophe, as in d''arbre, because MessageFormat treats a
     * single apostrophe as the start of quoted text and would drop it and leave any later {n}
     * unsubstituted; texts for keys ending in _0, such as l'invalidador in INVEXC_0, keep single
     * apostrophes, so adding a placeholder to one of them means doubling its apostrophes too.
     */
    @Override
    public Object[][] getContents()
    {
        // Entry order is free, since lookup goes by key, but a key repeated in the array would
        // leave only one of its texts reachable. Each translation must keep every {n} of the base
        // text, or the matching argument is simply not shown; for example, dropping {1} from
        // NOTFOUND_2 would lose the identification in Catalan output only.
        return resources;
    }
}
