/*
 * Supplies Turkish message text for the model layer as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its _tr suffix for a Turkish locale, then reads the
 * key and pattern pairs from getContents. Each pattern starts with its own message code and may
 * hold numbered placeholders such as {0} for the caller to fill. A key missing here is looked up
 * in whatever parent bundles getBundle chains behind this one.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the static table, so one loaded instance can serve every lookup.
 * ListResourceBundle turns that table into its own lookup map when the contents are first needed.
 */
public class ModelMessages_tr extends ListResourceBundle {


	/**
	 * Returns the shared static array itself, not a copy, so code that wrote into the returned
	 * rows would change the table for every later load of this bundle.
	 */
	@Override
	public Object[][] getContents() {
		// The field is declared below this method, but static initialization finishes before any
		// instance method can run, so it is never null here.
		return resources;
	}

	private static final Object[][] resources = { 
		{"UNTRANSLATED_1","EJPEG0000E: \u0130leti \u00C7evrilmedi: {0}."},
		{"NOTFOUND_1","EJPEG0110E: {0} tan\u0131t\u0131c\u0131l\u0131 nesne bulunamad\u0131."},
		{"NOTFOUND_2","EJPEG0104E: {1} tan\u0131t\u0131c\u0131l\u0131 {0} tipli nesne bulunamad\u0131."},
		{"NOTFOUND_NAME_2","EJPEG0103E: {1} ad\u0131n\u0131 ta\u015f\u0131yan {0} tipli nesne bulunamad\u0131."},
		{"LANGUAGE_0","EJPEG0105E: Portal taraf\u0131ndan desteklenen diller al\u0131n\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu."},
		{"LANGUAGE_GET_1","EJPEG0106E: Portal dilleri listesinde {0} dili bulunamad\u0131."},
		{"MARKUPXCP_2","EJPEG0107E: {1} nesnesine ili\u015fkin {0} bi\u00E7imleme dili i\u00E7in supportsMarkup() \u00E7a\u011Fr\u0131l\u0131rken hata olu\u015ftu."},
		{"SKIN_ALL_0","EJPEG0108E: D\u0131\u015fy\u00FCz listesi al\u0131n\u0131rken kural d\u0131\u015f\u0131 durum yay\u0131nland\u0131."},
		{"SKIN_ALL_1","EJPEG0109E: {0} temas\u0131ndaki d\u0131\u015fy\u00FCzlerin listesi al\u0131n\u0131rken kural d\u0131\u015f\u0131 durum yay\u0131nland\u0131."},
		{"LOGEXCP_0","EJPEG0111E: Beklenmeyen bir kural d\u0131\u015f\u0131 durum saptand\u0131."},
		{"RELOAD_0","EJPEG0100E: Bir model yeniden y\u00FCklenirken kural d\u0131\u015f\u0131 durum yay\u0131nland\u0131."},
		{"RELOAD_2","EJPEG0101E: {0} tipindeki model {1} yal\u0131tma kipinde yeniden y\u00FCklenirken kural d\u0131\u015f\u0131 durum yay\u0131nland\u0131."},
		{"RELOAD_OBJECT_3","EJPEG0102E: {0} tipli modeldeki {2} nesnesi {1} yal\u0131tma kipinde yeniden y\u00FCklenirken kural d\u0131\u015f\u0131 durum yay\u0131nland\u0131."},
		{"ASK_DB_FIRST_0","EJPEG0112I: Arama d\u00FCzeni de\u011Fi\u015Ftirildi. \u00D6nce veritaban\u0131nda arama yap\u0131lacak."},
		{"ASK_AC_FIRST_0","EJPEG0113I: Arama d\u00FCzeni de\u011Fi\u015Ftirildi. \u00D6nce eri\u015Fim denetiminde arama yap\u0131lacak."},

		{"UTILLIST_3","EJPEG0209E: {0} tipi liste modelinin somut \u00F6rne\u011Fi yarat\u0131lam\u0131yor. Model yal\u0131tma kipi {1}, ba\u011flam {2}."},
		{"UTILTREE_3","EJPEG0210E: {0} tipi a\u011Fa\u00E7 modelinin somut \u00F6rne\u011Fi yarat\u0131lam\u0131yor. Model yal\u0131tma kipi {1}, ba\u011flam {2}."},
		{"UTILLOCT_2","EJPEG0211E: Bir nesnenin ba\u015Fl\u0131k metni g\u00F6r\u00FCnt\u00FClenemiyor. \u0130stemcinin \u00FClke de\u011Ferini ({0}) ya da portal\u0131n varsay\u0131lan \u00FClke de\u011Ferini ({1}) kullanan ba\u015Fl\u0131k yok."},
		{"UTILLOCD_2","EJPEG0212E: Bir nesnenin a\u00E7\u0131klay\u0131c\u0131 metni g\u00F6r\u00FCnt\u00FClenemiyor. \u0130stemcinin \u00FClke de\u011Ferini ({0}) ya da portal\u0131n varsay\u0131lan \u00FClke de\u011Ferini ({1}) kullanan a\u00E7\u0131klay\u0131c\u0131 metin yok."},

		{"CANNOT_CREATE_LIST_MODEL_3","EJPEG0213E: {0} tipi, {1} kipi ve {2} ba\u011flam\u0131 i\u00E7in liste modeli yarat\u0131lamad\u0131."},
		{"CANNOT_CREATE_TREE_MODEL_3","EJPEG0214E: {0} tipi, {1} kipi ve {2} ba\u011flam\u0131 i\u00E7in a\u011Fa\u00E7 modeli yarat\u0131lamad\u0131."},
		{"CTX_OID_NULL_1","EJPEG0215E: {0} model tipi i\u00E7in ba\u011flam nesnesi tan\u0131t\u0131c\u0131s\u0131 bo\u015F de\u011Ferli olmamal\u0131d\u0131r."},

		{"MODELACCESS_2","EJPEG0301E: Ge\u00E7ersiz k\u0131l\u0131nacak modellere eri\u015Fmek i\u00E7in ModelFactory \u00E7a\u011Fr\u0131l\u0131rken kural d\u0131\u015f\u0131 durum yay\u0131nland\u0131. Model tipi {0}, ge\u00E7ersiz k\u0131l\u0131nmaya neden olan \u00F6\u011Fenin nesne tan\u0131t\u0131c\u0131s\u0131 {1}."},
		{"INVEXC_0","EJPEG0302E: Model ge\u00E7ersiz k\u0131l\u0131c\u0131 hatal\u0131 bi\u00E7imde \u00E7a\u011Fr\u0131ld\u0131; model tipi bo\u015F de\u011Ferli."},
		{"RETRIEVE_CHILDREN_0","EJPEG0305E: Alt \u00F6\u011Feler al\u0131namad\u0131."},
		{"LABEL_USED_1","EJPEG0306E: {0} etiketi, \u00FCst ba\u011flam\u0131n ba\u015Fka bir alt \u00F6\u011Fesi i\u00E7in kullan\u0131ld\u0131."},
		{"LABEL_USED2_1","EJPEG0308E: {0} etiketi bu ba\u011flam i\u00E7in zaten kullan\u0131ld\u0131."},
		{"NO_CONTEXT_1","EJPEG0309E: {0} etiketli ba\u011flam yok."},
		{"INSTANTIATE_0","EJPEG0310E: URL e\u015Fleme modelinin somut \u00F6rne\u011Fi yarat\u0131lam\u0131yor. K\u00F6k, veritaban\u0131nda yok."},
		{"RETRIEVE_CONTEXT_0","EJPEG0312E: URL e\u015Fleme ba\u011flam\u0131 al\u0131nam\u0131yor. Veritaban\u0131na eri\u015Filirken hata."},
		{"RETRIEVE_OBJECT_0","EJPEG0313E: Ba\u011flama atanan nesne al\u0131nam\u0131yor."},
		{"CREATE_USER_MODEL_0","EJPEG0314E: Kullan\u0131c\u0131 modeli yarat\u0131lam\u0131yor. Gereken genel model bo\u015F de\u011Ferli."},
        {"OBTAIN_MAPPINGURLMODEL_0","EJPEG0316E: Genel URL e\u015Fleme modeli elde edilemiyor."},
        {"MAPPINGURLMODEL_INVALIDATE_0","EJPEG0317E: URL e\u015Fleme modeli ge\u00E7ersiz k\u0131l\u0131n\u0131rken hata olu\u015ftu."},

        {"MODEL_NOT_FOUND_2","EJPEG0320E: {0} sayfas\u0131 i\u00E7in model bulunamad\u0131. \u00D6zg\u00FCn sayfa {1}."},
        {"REQUEST_NOT_FOUND_0","EJPEG0321E: Y\u00FCr\u00FCt\u00FCm ba\u011flam\u0131nda istek bulunamad\u0131."},
        {"META_DATA_NAMES_1","EJPEG0322E: Bu katmanlara ili\u015Fkin toplu meta veri nesnelerinin adlar\u0131 toplan\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu: {0}. Bo\u015F bir liste d\u00F6nd\u00FCr\u00FClecek."},
        {"MODEL_NOTFOUND_1","EJPEG0323E: {0} tipinde model bulunamad\u0131."},
        {"PROVIDER_CANNOT_RETURN_MODEL_0","EJPEG0324E: Model sa\u011Flay\u0131c\u0131 istek modelini d\u00F6nd\u00FCremiyor; giri\u015F de\u011Fi\u015Ftirgeleri s\u0131ras\u0131yla HttpServletRequest ve HttpServletResponse tipinde de\u011Fil."},
        {"CANNOT_LOAD_GLOBAL_ACTION_MODEL_1","EJPEG0325E: \u0130\u00E7erik modeli kullan\u0131c\u0131 {0} i\u00E7in genel i\u015Flem modelini sa\u011Flayam\u0131yor."},

    };
}
