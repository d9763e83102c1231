package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The localized messages.
 *
 */
public class ModelMessages_cs extends ListResourceBundle
{

	/**
	 * Returns the localized messages.
	 * @return Object[][]
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	/**
	 * The localized messages.
	 */
	static private final Object[][] resources =
	{
		{ "UNTRANSLATED_1", 	"EJPEG0000E: Nep\u0159elo\u017een\u00e1 zpr\u00e1va: {0}."},
		{ "RELOAD_0",			"EJPEG0100E: P\u0159i znovuzav\u00e1d\u011bn\u00ed modelu do\u0161lo k v\u00fdjimce."},
		{ "RELOAD_2",			"EJPEG0101E: P\u0159i znovuzav\u00e1d\u011bn\u00ed modelu typu {0} s izola\u010dn\u00edm re\u017eimem {1} do\u0161lo k v\u00fdjimce."},
		{ "RELOAD_OBJECT_3",	"EJPEG0102E: P\u0159i znovuzav\u00e1d\u011bn\u00ed objektu {2} v modelu typu {0} s izola\u010dn\u00edm re\u017eimem {1} do\u0161lo k v\u00fdjimce."},
		{ "NOTFOUND_NAME_2",	"EJPEG0103E: Objekt typu {0} s n\u00e1zvem {1} nelze nal\u00e9zt."},
		{ "NOTFOUND_2",			"EJPEG0104E: Objekt typu {0} s identifikac\u00ed {1} nelze nal\u00e9zt."},
		{ "LANGUAGE_0",			"EJPEG0105E: P\u0159i na\u010d\u00edt\u00e1n\u00ed jazyk\u016f, kter\u00e9 port\u00e1l podporuje, do\u0161lo k v\u00fdjimce."},
		{ "LANGUAGE_GET_1",		"EJPEG0106E: Jazyk {0} ze seznamu jazyk\u016f port\u00e1lu nebyl nalezen."},
		{ "MARKUPXCP_2",		"EJPEG0107E: P\u0159i vol\u00e1n\u00ed metody supportsMarkup() markupu {0} u objektu {1} do\u0161lo k chyb\u011b."},
		{ "SKIN_ALL_0",			"EJPEG0108E: P\u0159i z\u00edsk\u00e1v\u00e1n\u00ed seznamu vzhled\u016f do\u0161lo k v\u00fdjimce."},
		{ "SKIN_ALL_1",			"EJPEG0109E: P\u0159i z\u00edsk\u00e1v\u00e1n\u00ed seznamu vzhled\u016f v motivu {0} do\u0161lo k v\u00fdjimce."},
		{ "NOTFOUND_1",			"EJPEG0110E: Objekt s identifikac\u00ed {0} nelze nal\u00e9zt."},
		{ "LOGEXCP_0",			"EJPEG0111E: Do\u0161lo k zachycen\u00ed neo\u010dek\u00e1van\u00e9 v\u00fdjimky."},
		{ "ASK_DB_FIRST_0",		"EJPEG0112I: Zm\u011bn\u011bno po\u0159ad\u00ed vyhled\u00e1v\u00e1n\u00ed. Nyn\u00ed bude nejprve prohled\u00e1na datab\u00e1ze."},
		{ "ASK_AC_FIRST_0",		"EJPEG0113I: Zm\u011bn\u011bno po\u0159ad\u00ed vyhled\u00e1v\u00e1n\u00ed. Nyn\u00ed bude nejprve hled\u00e1no v \u0159\u00edzen\u00ed p\u0159\u00edstupu."},
		{ "MODELACCESS_2",		"EJPEG0301E: B\u011bhem vol\u00e1n\u00ed tov\u00e1rny ModelFactory a p\u0159\u00edstupu k model\u016fm "
								+ "pro zru\u0161en\u00ed jejich platnosti do\u0161lo k v\u00fdjimce. "
								+ "Modelov\u00fd typ je {0} a objektov\u00e9 ID prvku, kter\u00fd zp\u016fsobil zru\u0161en\u00ed platnosti, je {1}."},
		{ "INVEXC_0",			"EJPEG0302E: Nepovolen\u00e9 vyvol\u00e1n\u00ed invalid\u00e1toru model\u016f: "
								+ "modelov\u00fd typ je pr\u00e1zdn\u00fd."},
		{ "RETRIEVE_CHILDREN_0","EJPEG0305E: Pod\u0159\u00edzen\u00e9 prvky nelze na\u010d\u00edst."},
		{ "LABEL_USED_1",		"EJPEG0306E: \u0160t\u00edtek {0} je ji\u017e pou\u017e\u00edv\u00e1n pro jin\u00fd pod\u0159\u00edzen\u00fd prvek nad\u0159\u00edzen\u00e9ho kontextu."},
		{ "NO_CONTEXT_1",		"EJPEG0309E: Kontext se \u0161t\u00edtkem {0} neexistuje."},
		{ "LABEL_USED2_1",		"EJPEG0308E: \u0160t\u00edtek {0} je ji\u017e pro tento kontext pou\u017e\u00edv\u00e1n."},
		{ "INSTANTIATE_0",		"EJPEG0310E: Instanci modelu mapov\u00e1n\u00ed adresy URL nelze vytvo\u0159it. V datab\u00e1zi "
								+ "neexistuje ko\u0159en."},
		{ "RETRIEVE_CONTEXT_0",		"EJPEG0312E: Kontext mapov\u00e1n\u00ed adresy URL nelze na\u010d\u00edst. B\u011bhem p\u0159\u00edstupu k "
									+ "datab\u00e1zi do\u0161lo k chyb\u011b."},
		{ "RETRIEVE_OBJECT_0",		"EJPEG0313E: Objekt p\u0159i\u0159azen\u00fd ke kontextu nelze na\u010d\u00edst."},
		{ "CREATE_USER_MODEL_0",	"EJPEG0314E: Model u\u017eivatele nelze vytvo\u0159it. Model, kter\u00fd se m\u00e1 "
									+ "zabalit, je pr\u00e1zdn\u00fd."},
		{ "OBTAIN_MAPPINGURLMODEL_0","EJPEG0316E: Model glob\u00e1ln\u00edho mapov\u00e1n\u00ed adresy URL nelze z\u00edskat."},
		{ "MAPPINGURLMODEL_INVALIDATE_0","EJPEG0317E: B\u011bhem ru\u0161en\u00ed platnosti modelu mapov\u00e1n\u00ed "
											+ "adresy URL do\u0161lo k chyb\u011b."},
		{ "MODEL_NOT_FOUND_2",		"EJPEG0320E: Nebyl nalezen \u017e\u00e1dn\u00fd model pro str\u00e1nku {0}. "
									+ "P\u016fvodn\u00ed str\u00e1nka je {1}."},
		{ "REQUEST_NOT_FOUND_0",	"EJPEG0321E: Nebyl nalezen \u017e\u00e1dn\u00fd po\u017eadavek v b\u011bhov\u00e9m kontextu."},
		{ "META_DATA_NAMES_1",		"EJPEG0322E: P\u0159i shroma\u017e\u010fov\u00e1n\u00ed n\u00e1zv\u016f agregovan\u00fdch objekt\u016f "
									+ "metadat pro vrstvy {0} do\u0161lo k v\u00fdjimce. "
									+ "Bude vr\u00e1cen pr\u00e1zdn\u00fd seznam."},
		{ "MODEL_NOTFOUND_1",		"EJPEG0323E: Model typu {0} nelze nal\u00e9zt."},
		{ "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1","EJPEG0325E: Model obsahu nem\u016f\u017ee poskytnout glob\u00e1ln\u00ed ak\u010dn\u00ed model "
						+ "pro u\u017eivatele {0}."},
		{ "PROVIDER_CANNOT_RETURN_MODEL_0","EJPEG0324E: Poskytoval modelu nem\u016f\u017ee vr\u00e1tit model po\u017eadavku, "
						+ "proto\u017ee vstupn\u00ed parametry nejsou typu HttpServletRequest nebo HttpServletResponse."},
		{ "UTILTREE_3",			"EJPEG0210E: Instanci stromov\u00e9ho modelu typu {0} nelze vytvo\u0159it. "
								+ "Izola\u010dn\u00ed re\u017eim modelu je {1}, kontext je {2}."},
		{ "UTILLIST_3",			"EJPEG0209E: Instanci seznamov\u00e9ho modelu typu {0} nelze vytvo\u0159it. "
								+ "Izola\u010dn\u00ed re\u017eim modelu je {1}, kontext je {2}."},
		{ "UTILLOCT_2",			"EJPEG0211E: Text n\u00e1zvu objektu nelze zobrazit. "
								+ "Neposkytuje n\u00e1zev pro klientsk\u00e9 n\u00e1rodn\u00ed prost\u0159ed\u00ed {0} ani pro v\u00fdchoz\u00ed n\u00e1rodn\u00ed prost\u0159ed\u00ed port\u00e1lu {1}."},
		{ "UTILLOCD_2",			"EJPEG0212E: Popisn\u00fd text objektu nelze zobrazit. "
								+ "Neposkytuje popisn\u00fd text pro klientsk\u00e9 n\u00e1rodn\u00ed prost\u0159ed\u00ed {0} ani pro v\u00fdchoz\u00ed n\u00e1rodn\u00ed prost\u0159ed\u00ed port\u00e1lu {1}."},
		{ "CANNOT_CREATE_LIST_MODEL_3",	"EJPEG0213E: Seznamov\u00fd model pro typ {0}, re\u017eim {1} a kontext {2} nelze vytvo\u0159it."},
		{ "CANNOT_CREATE_TREE_MODEL_3",	"EJPEG0214E: Stromov\u00fd model pro typ {0}, re\u017eim {1} a kontext {2} nelze vytvo\u0159it."},
		{ "CTX_OID_NULL_1",		"EJPEG0215E: Pro modelov\u00fd typ {0} nesm\u00ed m\u00edt objektov\u00e9 ID kontextu hodnotu null."}
	};

}
