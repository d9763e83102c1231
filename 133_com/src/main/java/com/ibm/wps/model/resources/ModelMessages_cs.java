/*
 * Gives the Czech texts of the model layer's error messages as a resource bundle.
 * ResourceBundle.getBundle picks this class for a Czech locale from the _cs ending of its name and
 * creates it through the public no-argument constructor. At the first lookup, ListResourceBundle
 * reads the rows returned by getContents into its own table and answers later keys from that
 * table. Each value opens with a message code that matches the code of the same key in the other
 * language bundles, so only the text after the code changes.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own. Key lookup, key enumeration and parent fallback all come from
 * ListResourceBundle, which only needs getContents to be implemented.
 */
public class ModelMessages_cs extends ListResourceBundle {

	/**
	 * Must stay public and take no arguments, because ResourceBundle.getBundle creates bundle
	 * classes by reflection through such a constructor. It has nothing to set up, since the
	 * contents are loaded lazily.
	 */
	public ModelMessages_cs() {
	
	}
	
	/**
	 * Returns the shared static table itself. ListResourceBundle reads it when its lookup map is
	 * first built, not on every lookup.
	 */
	public Object[][] getContents() { return resources; }
	
	/**
	 * Each row is a key and its pattern, and the digit after the last underscore of the key is the
	 * number of {n} placeholders the pattern expects. For example, CANNOT_CREATE_LIST_MODEL_3
	 * takes {0} to {2} for type, mode and context. As a static field it is filled when the class
	 * is initialized, before any constructor or getContents call, so getContents never returns
	 * null.
	 */
	private static final Object[][] resources = {

		{"CANNOT_CREATE_LIST_MODEL_3", 
		 "EJPEG0213E: Seznamový model pro typ {0}, režim {1} a kontext {2} nelze vytvořit."},

		{"CANNOT_CREATE_TREE_MODEL_3", 
		 "EJPEG0214E: Stromový model pro typ {0}, režim {1} a kontext {2} nelze vytvořit."},

		{"CREATE_USER_MODEL_0", 
		 "EJPEG0314E: Model uživatele nelze vytvořit. Model, který se má zabalit, je prázdný."},

		{"CTX_OID_NULL_1", 
		 "EJPEG0215E: Pro modelový typ {0} nesmí být objektové ID kontextu null."},

		{"INSTANTIATE_0", 
		 "EJPEG0310E: Instanci modelu mapování adresy URL nelze vytvořit. V databázi neexistuje kořen."},
		 
		{"INVEXC_0", 
		 "EJPEG0302E: Nepovolené vyvolání invalidátoru modelů: modelový typ je prázdný."},
		 
		{"LABEL_USED2_1",
		 "EJPEG0308E: Štítek {0} je již pro tento kontext používán."},		 

		{"LABEL_USED_1", 
		 "EJPEG0306E: Štítek {0} je již používán pro jiný podřízený prvek nadřízeného kontextu."},

		{"LANGUAGE_0", 
		 "EJPEG0105E: Při načítání jazyků, které portál podporuje, došlo k výjimce."},
		 
		{"LANGUAGE_GET_1", 
		 "EJPEG0106E: Jazyk {0} ze seznamu jazyků portálu nebyl nalezen."},

		{"LOGEXCP_0", 
		 "EJPEG0111E: Došlo k zachycení neočekávané výjimky."},
		 
		{"MAPPINGURLMODEL_INVALIDATE_0", 
		 "EJPEG0317E: Během rušení platnosti modelu mapování adresy URL došlo k chybě."},

		{"MARKUPXCP_2", 
		 "EJPEG0107E: Při volání metody supportsMarkup() markupu {0} u objektu {1} došlo k chybě."},
		 
		{"MODELACCESS_2", 
		 "EJPEG0301E: Během volání továrny ModelFactory a přístupu k modelům pro zrušení jejich platnosti došlo k vyvolání výjimky. Modelový typ je {0} a objektové ID prvku, který způsobil zrušení platnosti, je {1}."},

		{"NOTFOUND_2", 
		 "EJPEG0104E: Objekt typu {0} s identifikátorem {1} nebyl nalezen."}, 

		{"NOTFOUND_NAME_2", 
		 "EJPEG0103E: Objekt typu {0} s názvem {1} nebyl nalezen."},
 
		{"NO_CONTEXT_1", 
		 "EJPEG0309E: Kontext se štítkem {0} neexistuje."},

		{"OBTAIN_MAPPINGURLMODEL_0", 
		 "EJPEG0316E: Model globálního mapování adresy URL nelze získat."},
		
		{"RELOAD_0", 
		 "EJPEG0100E: Při znovuzavádění modelu došlo k vyvolání výjimky."},

		{"RELOAD_2", 
		 "EJPEG0101E: Při znovuzavádění modelu typu {0} s izolačním režimem {1} došlo k vyvolání výjimky."},

		{"RELOAD_OBJECT_3", 
		 "EJPEG0102E: Při znovuzavádění objektu {2} v modelu typu {0} s izolačním režimem {1} došlo k vyvolání výjimky."},

		{"RETRIEVE_CHILDREN_0", 
		 "EJPEG0305E: Podřízené prvky nelze načíst."},

		{"RETRIEVE_CONTEXT_0", 
		 "EJPEG0312E: Kontext mapování adresy URL nelze načíst. Během přístupu k databázi došlo k chybě."},

		{"RETRIEVE_OBJECT_0", 
		 "EJPEG0313E: Objekt přiřazený ke kontextu nelze načíst."},

		{"SKIN_ALL_0", 
		 "EJPEG0108E: Při získávání seznamu vzhledů došlo k vyvolání výjimky."},

		{"SKIN_ALL_1", 
		 "EJPEG0109E: Při získávání seznamu vzhledů v motivu {0} došlo k vyvolání výjimky."},
		 		
		{"UNTRANSLATED_1", 
		 "EJPEG0000E: Nepřeložená zpráva: {0}."},		 		

		{"UTILLIST_3", 
		 "EJPEG0209E: Instanci seznamového modelu typu {0} nelze vytvořit. Izolační režim modelu je {1}, kontext je {2}."},

		{"UTILLOCD_2", 
		 "EJPEG0212E: Popisný text objektu nelze zobrazit. Neposkytuje popisný text pro klientské národní prostředí {0} ani pro výchozí národní prostředí portálu {1}."},

		{"UTILLOCT_2", 
		 "EJPEG0211E: Text názvu objektu nelze zobrazit. Neposkytuje název pro klientské národní prostředí {0} ani pro výchozí národní prostředí portálu {1}."},

		{"UTILTREE_3", 
		 "EJPEG0210E: Instanci stromového modelu typu {0} nelze vytvořit. Izolační režim modelu je {1}, kontext je {2}."},

	};
	
}
