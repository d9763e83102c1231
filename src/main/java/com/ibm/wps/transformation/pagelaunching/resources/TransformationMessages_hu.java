/*
 * Provides the Hungarian texts for the transformation and page-launching error keys, picked by
 * ResourceBundle.getBundle for a locale with language "hu". Its rows keep the same key order and
 * message IDs as the other language bundles, EJPTQ0000E through EJPTQ0020E, so a new message needs
 * a row with the same key and ID added to each of them. The values are plain strings without
 * argument placeholders, and getString returns them as written.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/** 
 * NLS class to manage locale specific messages. 
 */ 
public class TransformationMessages_hu extends ListResourceBundle { 
    /**
     * Supplies the key/value rows that ListResourceBundle turns into its lookup map on first use;
     * getString("ERROR_COULD_NOT_TRANSFORM_NODE") then returns "EJPTQ0009E: Nem lehet átalakítani
     * a csomópontot."
     */
    public Object[][] getContents() { 
        // The array is returned by reference rather than copied, so its rows are shared by every
        // instance of this bundle. Accented letters such as ő and ű survive only if the source
        // file and the compiler use the same encoding.
        return resources; 
    } 
       
    /** 
     * Translatable messages. 
     */ 
    static private final Object[][] resources = { 
    	{ "ERROR_COULD_NOT_ADD_PAGE",  
        	"EJPTQ0000E: Nem lehet felvenni az ideiglenes oldalt." }, 
			{ "ERROR_COULD_NOT_ADD_PORTLET",  
        	"EJPTQ0001E: Nem lehet hozzáadni a portál kisalkalmazást a megadott ideiglenes oldalhoz." }, 
    		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE",  
        	"EJPTQ0002E: Nem lehet meghatározni, hogy a megadott ideiglenes oldal létezik-e." }, 
			{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",  
        	"EJPTQ0003E: Nem lehet meghatározni a megadott alapoldal elindított oldalait." },
        	{ "ERROR_COULD_NOT_TRAVERSE_MODEL",  
        	"EJPTQ0004E: Nem lehet átvizsgálni a modellt." },
        	{ "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION",  
        	"EJPTQ0005E: Nem sikerült végrehajtani az átalakítási műveletet." },
        	{ "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS",  
        	"EJPTQ0006E: Nem lehet meghatározni a címeket és a leírásokat." },
        	{ "ERROR_COULD_NOT_FIND_BASEPAGE",  
        	"EJPTQ0007E: A portál kisalkalmazás meghatározási azonosító által megadott alapoldal nem található." },
        	{ "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE",  
        	"EJPTQ0008E: Az oldalmeghatározási azonosító által megadott alapoldal nem tartalomoldal típusú." },
			{ "ERROR_COULD_NOT_TRANSFORM_NODE",  
        	"EJPTQ0009E: Nem lehet átalakítani a csomópontot." },
			{ "ERROR_COULD_NOT_CREATE_CONTROL_NODE",  
        	"EJPTQ0010E: Nem lehet létrehozni a vezérlő csomópontot." },
			{ "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",  
        	"EJPTQ0011E: Nem lehet elindítani több ideiglenes oldalt." },
        	{ "ERROR_COULD_NOT_CALL_GET_PAGES",  
        	"EJPTQ0012E: Nem lehet meghatározni az ideiglenes oldalakat a megadott kiterjesztési pont alatt." },
        	{ "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE",  
        	"EJPTQ0013E: Az elindítható oldalak maximális számaként megadott érték nem értelmezhető egész számként." },
        	{ "ERROR_DATABACKEND_EXCEPTION",  
        	"EJPTQ0014E: DataBackEndException kivétel történt." },
        	{ "ERROR_FACTORY_EXCEPTION",  
        	"EJPTQ0015E: FactoryException kivétel történt." },
        	{ "ERROR_TRANSFORMATION_EXCEPTION",  
        	"EJPTQ0016E: TransformationException kivétel történt." },
        	{ "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",  
        	"EJPTQ0017E: A TransientPreferenceImpl osztály setName() metódusa illegális állapotban lett meghívva." },
        	{ "ERROR_MODEL_EXCEPTION",  
        	"EJPTQ0018E: ModelException kivétel történt." },
        	{ "ERROR_MODELFACTORY_EXCEPTION",  
        	"EJPTQ0019E: ModelFactoryException kivétel történt." },
        	{ "ERROR_EXCEPTION",  
        	"EJPTQ0020E: Hiba történt." }};
}
