/*
 * Supplies the Turkish texts for the state handling error and warning messages as a
 * java.util.ListResourceBundle, so that ResourceBundle.getBundle can return it for a Turkish
 * locale under this class's base name. The JDK base class calls getContents on the first lookup
 * and builds its key map from the static resources array. After that, getString or getObject
 * answer by key, and a key not found here is passed on to the parent bundle if one is set. Each
 * text begins with an EJPEI code that ends in E or W and holds {n} placeholders in
 * java.text.MessageFormat style, which callers fill with their own arguments.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Resources for State Handling Container Internal Error Messages
 */
public class StateHandlingMessages_tr extends ListResourceBundle
{
	/**
	 * Hands the key and text pairs to ListResourceBundle, which calls this on the first lookup and
	 * keeps the resulting map, so the array is read once per bundle instance and not once per
	 * message. The resources field is static, so it is filled when the class is initialized,
	 * before any instance exists to call this method, even though it is declared below.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Rows are grouped by component and do not follow the EJPEI numbers; the order has no effect
	 * because lookups go through the key map. A key's trailing digit matches how many placeholders
	 * its text uses: FWST_CONFIG_INVALID_CLASS_3 uses {0} to {2}, and ..._0 keys use none.
	 * Arguments bind by index, not by position in the sentence, so the fourth argument appears
	 * first in FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4, whose text opens with {3}. With
	 * MessageFormat, an argument that is not supplied leaves its {n} in the output. Keys must stay
	 * unique, because a later duplicate row replaces the earlier one in the map.
	 */
	private static final Object[][] resources = {

	  // Accessor / Collections
	  
    { "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4"
      , "EJPEI0000E: {3} derlem y\u00FCkleyicide hata: {2} belge modelindeki {1} d\u00FC\u011F\u00FCm\u00FCn\u00FCn {0} \u00F6zniteli\u011Fi eksik." }

    ,	{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0"
      ,	"EJPEI0002E: Derlem ge\u00E7ersiz bir nesne i\u00E7eriyor." }

		,	{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3"
      ,	"EJPEI0001E: {2} derlem y\u00FCkleyicide hata: {1} modelindeki {0} d\u00FC\u011F\u00FCm\u00FC ge\u00E7ersiz bir de\u011Fer i\u00E7eriyor." }

		,	{ "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0"
      ,	"EJPEI0003E: Kullan\u0131lmas\u0131na izin verilmeyen bir d\u00FC\u011F\u00FCm de\u011Feri saptand\u0131." }

    // Accessor / Mappers
    
    ,	{ "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2"
      , "EJPEI0004E: {0} dizgisi {1} tipine \u00E7evrilemedi." }
      
    // Accessor / Portlet
    
    ,	{ "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1"
      ,	"EJPEI0008E: Portal uygulamac\u0131\u011F\u0131 hedef eri\u015Fimcisinde ({0}) hata olu\u015Ftu." }

		,	{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2"
      , "EJPEI0005E: {0} portal uygulamac\u0131\u011F\u0131 iste\u011Fi kapsam\u0131nda istenen {1} pencere durumuna ge\u00E7i\u015F ger\u00E7ekle\u015Ftirilemedi." }

		,	{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0"
      , "EJPEI0006E: Hedeflenen pencere durumu bo\u015F de\u011Ferli oldu\u011Fundan, istenen pencere durumu ge\u00E7i\u015Fi ger\u00E7ekle\u015Ftirilemedi." }

		,	{ "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1"
      ,	"EJPEI0007E: \u0130letilen g\u00F6rsel ger\u00E7ekle\u015Ftirme de\u011Fi\u015Ftirgesi {0} bo\u015F de\u011Ferli." }

		,	{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2"
      ,	"EJPEI0009E: {0} portal uygulamac\u0131\u011F\u0131 iste\u011Fi kapsam\u0131nda istenen {1} portal uygulamac\u0131\u011F\u0131 kipine ge\u00E7i\u015F ger\u00E7ekle\u015Ftirilemedi." }

		,	{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0"
      ,	"EJPEI0010E: Hedeflenen portal uygulamac\u0131\u011F\u0131 kipi bo\u015F de\u011Ferli oldu\u011Fundan, istenen portal uygulamac\u0131\u011F\u0131 kipi ge\u00E7i\u015Fi ger\u00E7ekle\u015Ftirilemedi." }

		,	{ "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0"
      ,	"EJPEI0011E: \u0130letilen g\u00F6rsel ger\u00E7ekle\u015Ftirme de\u011Fi\u015Ftirgelerinden en az birinin bo\u015F de\u011Ferli bir anahtar\u0131 var." }

		,	{ "FWST_ACCESSORS_PORTLET_NAME_INVALID_1"
      ,	"EJPEI0012E: G\u00F6rsel ger\u00E7ekle\u015Ftirme de\u011Fi\u015Ftirgesi ad\u0131 {0} ge\u00E7ersiz." }

		,	{ "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2"
      , "EJPEI0013E: {0} etiket kimli\u011Fi {1} adl\u0131 eri\u015Fimci taraf\u0131ndan e\u015Flenemedi." }


    // Configuration / Manager
    
    ,	{ "FWST_CONFIG_INSTANTIATION_FAILED_0"
      ,	"EJPEI0016E: \u0130stenen nesne somutla\u015Ft\u0131rmas\u0131 ba\u015Far\u0131s\u0131z oldu." }

		,	{ "FWST_CONFIG_INVALID_TYPE_2"
      , "EJPEI0014E: Yap\u0131land\u0131r\u0131lan {0} nesnesi gereken {1} tipini desteklemiyor." }

		,	{ "FWST_CONFIG_INVALID_CLASS_3"
      ,	"EJPEI0015E: {2} \u00F6zellikler dosyas\u0131nda {0} \u00F6zelli\u011Fi i\u00E7in belirtilen {1} s\u0131n\u0131f ad\u0131 somutla\u015Ft\u0131r\u0131lamad\u0131." }

		,	{ "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0"
      ,	"EJPEI0017E: Yap\u0131land\u0131r\u0131lan s\u0131n\u0131f bulunamad\u0131." }


    // DOM / Delta
    
		,	{ "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1"
      ,	"EJPEI0019E: Simge ak\u0131m\u0131nda yeterli say\u0131da simge yok. Delta giri\u015Fin doldurmaya \u00E7al\u0131\u015Ft\u0131\u011F\u0131 belge modeli {0}." }

		,	{ "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3"
      ,	"EJPEI0020E: Kodu \u00E7\u00F6z\u00FClen d\u00FC\u011F\u00FCm dizini {1}, beklenen {0} diziniyle e\u015Fle\u015Fmiyor. Delta giri\u015Fin doldurmaya \u00E7al\u0131\u015Ft\u0131\u011F\u0131 belge modeli {2}." }

		,	{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2"
      ,	"EJPEI0021E: {0} veri dizgisinden y\u00FCklem simge ak\u0131m\u0131n\u0131n kodu \u00E7\u00F6z\u00FClemedi. Delta giri\u015Fin doldurmaya \u00E7al\u0131\u015Ft\u0131\u011F\u0131 belge modeli {1}." }

		,	{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2"
      ,	"EJPEI0022E: {0} y\u00FCklemi tan\u0131namad\u0131. Delta giri\u015Fin doldurmaya \u00E7al\u0131\u015Ft\u0131\u011F\u0131 belge modeli {1}." }

		,	{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2"
      ,	"EJPEI0024E: {0} veri dizgisinden i\u00E7 simge ak\u0131m\u0131n\u0131n kodu \u00E7\u00F6z\u00FClemedi. Delta giri\u015Fin doldurmaya \u00E7al\u0131\u015Ft\u0131\u011F\u0131 belge modeli {1}." }

		,	{ "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3"
      ,	"EJPEI0023E: Gereken e\u015Fleme bilgileri olmad\u0131\u011F\u0131ndan (kullan\u0131labilir e\u015Flemler: {0}), i\u00E7 giri\u015F ak\u0131m\u0131ndaki {1} kimlikli d\u00FC\u011F\u00FCm, {2} belge modelinde ger\u00E7ek bir d\u00FC\u011F\u00FCme \u00E7\u00F6z\u00FClemedi." }

		,	{ "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3"
      ,	"EJPEI0018E: {0} d\u00FC\u011F\u00FCm\u00FC, gereken bi\u00E7imde {1} \u00FCst \u00F6\u011Fesinin alt \u00F6\u011Fesi de\u011Fil. Delta giri\u015Fin doldurmaya \u00E7al\u0131\u015Ft\u0131\u011F\u0131 belge modeli {2}." }

		,	{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4"
      ,	"EJPEI0025E: {1} d\u00FC\u011F\u00FCm\u00FCn\u00FCn {2} alt \u00F6\u011Fe listesindeki {0} alt dizini ge\u00E7ersiz. Delta giri\u015Fin doldurmaya \u00E7al\u0131\u015Ft\u0131\u011F\u0131 belge modeli {3}." }

		,	{ "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1"
      ,	"EJPEI0026E: {0} birle\u015Ftirme ilkesi bilinmiyor." }

    ,	{ "FWST_DOM_MEDIATORS_S_A_X_MERGE_0"
      ,	"EJPEI0027E: Temel ve delta durum birle\u015Ftirilirken hata olu\u015Ftu." }

		,	{ "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1"
      ,	"EJPEI0028E: {0} ileti simgesi bilinmiyor." }

    ,	{ "FWST_DOM_PARSERS_S_A_X_SELECTOR_0"
      ,	"EJPEI0029E: Bir yol ifadesi ayr\u0131\u015Ft\u0131r\u0131l\u0131rken hata olu\u015Ftu." }

		,	{ "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2"
      ,	"EJPEI0030E: S\u00F6zdizimi hatas\u0131: {1} yol ifadesindeki {0} simgesi desteklenmiyor." }

		,	{ "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2"
      ,	"EJPEI0031E: {0} yol ifadesi \u00E7ok fazla simge i\u00E7eriyor ({1} simge saptand\u0131)." }

		,	{ "FWST_DOM_SELECTORS_NO_TOKEN_1"
      ,	"EJPEI0032E: {0} yol ifadesi ayr\u0131\u015Ft\u0131r\u0131labilecek simge i\u00E7ermiyor." }

		,	{ "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1"
      ,	"EJPEI0033E: {0} yol ifadesi \u00E7\u00F6z\u00FClmemi\u015F yerine koyma de\u011Ferleri i\u00E7erdi\u011Fi i\u00E7in i\u015Flenemedi." }


    // Input Mediators / Codec Matcher

		,	{ "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2"
      ,	"EJPEI0034E: \u0130stenen {0} kimlikli kodlay\u0131c\u0131/kod \u00E7\u00F6z\u00FCc\u00FC, {1} kodlay\u0131c\u0131/kod \u00E7\u00F6z\u00FCc\u00FC e\u015Fleyicisi taraf\u0131ndan tan\u0131nm\u0131yor." }

    ,	{ "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2"
      ,	"EJPEI0035E: {0} kimlikli kodlay\u0131c\u0131/kod \u00E7\u00F6z\u00FCc\u00FC, {1} kodlay\u0131c\u0131/kod \u00E7\u00F6z\u00FCc\u00FC e\u015Fleyicisinde zaten var." }

    ,	{ "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3"
      ,	"EJPEI0079E: {0} kimlikli kodlay\u0131c\u0131/kod \u00E7\u00F6z\u00FCc\u00FC, {1} b\u00F6l\u00FCmleyicisine zaten kay\u0131tl\u0131. Yeni b\u00F6l\u00FCmleyici {2}, ayn\u0131 kodlay\u0131c\u0131/kod \u00E7\u00F6z\u00FCc\u00FCye kaydedilemez." }


    // Key Manager

    ,	{ "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0"
      ,	"EJPEI0036E: Anahtar y\u00F6neticisi istenen anahtar\u0131 yaratamad\u0131." }


    // XML / Parsers

    ,	{ "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2"
      ,	"EJPEI0037E: Ayr\u0131\u015Ft\u0131r\u0131lan {0} \u00F6\u011Fesinin zorunlu {1} \u00F6zniteli\u011Fi yok." }

		,	{ "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2"
      ,	"EJPEI0038E: {0} \u00F6\u011Fesinin saptanan \u00F6zniteli\u011Finin ({1}) de\u011Feri ge\u00E7ersiz." }

		,	{ "FWST_PARSERS_MISSING_USER_PRINCIPAL_1"
      ,	"EJPEI0039E: {0} iste\u011Finde birincil kullan\u0131c\u0131 bilgisi bulunamad\u0131." }

		,	{ "FWST_PARSERS_MISSING_SERVER_DATA_1"
      ,	"EJPEI0040E: {0} iste\u011Finde sunucu bilgisi bulunamad\u0131." }

		,	{ "FWST_PARSERS_MISSING_LOCALE_1"
      ,	"EJPEI0041E: {0} iste\u011Finde \u00FClke de\u011Feri bilgisi bulunamad\u0131." }

		,	{ "FWST_PARSERS_MISSING_CONTENT_TYPE_1"
      ,	"EJPEI0042E: {0} iste\u011Finde i\u00E7erik tipi bilgisi bulunamad\u0131." }

		,	{ "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1"
      ,	"EJPEI0043E: {0} iste\u011Finde karakter kodlamas\u0131 bilgisi bulunamad\u0131." }

		,	{ "FWST_PARSERS_NO_MAPPING_AVAILABLE_4"
      ,	"EJPEI0054E: {3} i\u00E7 ad e\u015Fleyicisi \u00F6\u011Fe (nitelenmi\u015F ad = {2}, yerel ad = {1}, ad alan\u0131 URI = {0}) i\u00E7in gereken ad e\u015Flemini bulamad\u0131." }


    // Storage / Page State Storage Manager

		,	{ "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2"
      ,	"EJPEI0044E: {1} oturumunda durum belgesi bulunamad\u0131. {0} anahtar\u0131 alt\u0131nda saklanm\u0131\u015F olmas\u0131 bekleniyordu." }


    // Utils / Pool
    
		,	{ "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2"
      ,	"EJPEI0045E: {0} nesnesi {1} nesne havuzundan al\u0131nmad\u0131." }

		,	{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1"
      ,	"EJPEI0046E: Nesne somutla\u015Ft\u0131rma s\u0131ras\u0131nda {0} nesne havuzunda kural d\u0131\u015F\u0131 durum olu\u015Ftu." }

		,	{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1"
      ,	"EJPEI0047E: Nesne somutla\u015Ft\u0131rma s\u0131ras\u0131nda {0} nesne havuzunda izin verilmeyen eri\u015Fim kural d\u0131\u015F\u0131 durumu olu\u015Ftu." }


    // XML / Tokenizer
    
		,	{ "FWST_XML_S_A_X_NO_TOKENS_0"
      ,	"EJPEI0048E: Ayr\u0131\u015Ft\u0131r\u0131lacak hi\u00E7bir simge al\u0131nmad\u0131." }

		,	{ "FWST_XML_S_A_X_I_O_0"
      ,	"EJPEI0049E: SAXIOException olu\u015Ftu." }

    
    // Accessor / Actions Engine
    	
		,	{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2"
      , "EJPEI0050E: {1} adl\u0131 eri\u015Fimci taraf\u0131ndan saptanan {0} portal uygulamac\u0131\u011F\u0131 kimli\u011Fi nesne kimli\u011Fine \u00E7evrilemedi." }
			
		,	{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2"
      , "EJPEI0051E: {1} adl\u0131 eri\u015Fimci taraf\u0131ndan saptanan {0} yerle\u015Fim modeli kimli\u011Fi nesne kimli\u011Fine \u00E7evrilemedi."}
			
		,	{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2"
      , "EJPEI0052E: {1} adl\u0131 eri\u015Fimci taraf\u0131ndan saptanan {0} y\u00F6n dizgisi y\u00F6ne \u00E7evrilemedi." }
			
		,	{ "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2"
      , "EJPEI0053E: {0} altyap\u0131 komutu {1} adl\u0131 eri\u015Fimci taraf\u0131ndan somutla\u015Ft\u0131r\u0131lamad\u0131." }

			
    // Accessor / Selection

		,	{ "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2"
      , "EJPEI0059E: {1} adl\u0131 eri\u015Fimci taraf\u0131ndan saptanan {0} se\u00E7im kimli\u011Fi nesne kimli\u011Fine \u00E7evrilemedi." }


		// Accessor / Portlet

		,	{ "FWST_ACCESSORS_INVALID_WINDOW_STATE_2"
      , "EJPEI0058E: {1} adl\u0131 eri\u015Fimci taraf\u0131ndan saptanan {0} pencere durumu ad\u0131 pencere durumuna \u00E7evrilemedi." }
			
		,	{ "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2"
      , "EJPEI0057E: {0} etiket kimli\u011Fi {1} adl\u0131 eri\u015Fimci taraf\u0131ndan e\u015Flenemedi." }
			
		,	{ "FWST_ACCESSORS_INVALID_PORTLET_ID_2"
      , "EJPEI0061E: {1} adl\u0131 eri\u015Fimci taraf\u0131ndan saptanan {0} portal uygulamac\u0131\u011F\u0131 kimli\u011Fi nesne kimli\u011Fine \u00E7evrilemedi." }
			
		,	{ "FWST_ACCESSORS_INVALID_PORTLET_MODE_2"
      , "EJPEI0060E: {1} adl\u0131 eri\u015Fimci taraf\u0131ndan saptanan {0} portal uygulamac\u0131\u011F\u0131 kipi ad\u0131 portal uygulamac\u0131\u011F\u0131 kipine \u00E7evrilemedi." }
			
		,	{ "FWST_ACCESSORS_INVALID_THEME_ID_2"
      , "EJPEI0077E: {1} adl\u0131 eri\u015Fimci taraf\u0131ndan saptanan {0} tema kimli\u011Fi nesne kimli\u011Fine \u00E7evrilemedi." }


    // Accessor / Misc

		,	{ "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2"
      , "EJPEI0056E: {1} iste\u011Finde {0} \u00F6zniteli\u011Fi saptanamad\u0131." }
			
		,	{ "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2"
      , "EJPEI0055E: {1} iste\u011Fi kapsam\u0131nda eri\u015Filen {0} durum tutucusu yaz\u0131labilir t\u00FCrde de\u011Fil." }

 
    // Output Mediators

    ,	{ "FWST_OUTPUT_MEDIATOR_S_A_X_1"
      ,	"EJPEI0065E: {0} \u00E7\u0131k\u0131\u015F arac\u0131s\u0131nda SAXException olu\u015Ftu." }

    // Input Mediators

    ,	{ "FWST_INPUT_MEDIATOR_S_A_X_1"
      ,	"EJPEI0070E: {0} giri\u015F arac\u0131s\u0131nda SAXException olu\u015Ftu." }

		,	{ "FWST_INPUT_MEDIATOR_1"
      ,	"EJPEI0071E: {0} giri\u015F arac\u0131s\u0131 i\u00E7inde bir hata olu\u015Ftu." }

		// Miscellaneous Messages

		,	{ "FWST_CANNOT_INSTANTIATE_ACCESSOR_1"
      ,	"EJPEI0074E: \u0130stenen eri\u015Fimci {0} somutla\u015Ft\u0131r\u0131lamad\u0131." }

		,	{ "FWST_CANNOT_RETRIEVE_URL_2"
      , "EJPEI0072E: {1} giri\u015F arac\u0131s\u0131, {0} iste\u011Fine ili\u015Fkin URL adresini alamad\u0131." }

    , { "FWST_CANNOT_INTERPRET_CODEC_3" 
      , "EJPEI0073E: {1} giri\u015F arac\u0131s\u0131, {2} iste\u011Fine ili\u015Fkin {0} kodlay\u0131c\u0131/kod \u00E7\u00F6z\u00FCc\u00FCs\u00FCn\u00FC yorumlayamad\u0131." }

    , { "FWST_CANNOT_CREATE_DOCUMENT_0" 
      , "EJPEI0075E: Belge modeli \u00FCreticisi yeni bir durum belgesi yaratamad\u0131." }

    , { "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2" 
      , "EJPEI0076E: {0} belge modeli e\u015Fkopyalanamad\u0131 (e\u015Fkopyalama y\u00F6ntemi {1})." }

    , { "FWST_CANNOT_PERFORM_RENDERING_1" 
      , "EJPEI0105E: {0} a\u015Famas\u0131ndaki g\u00F6rsel ger\u00E7ekle\u015Ftirme s\u0131ras\u0131nda bir hata olu\u015Ftu." }

    , { "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3" 
      , "EJPEI0113E: Portal uygulamac\u0131\u011F\u0131 ta\u015F\u0131y\u0131c\u0131ya da\u011F\u0131t\u0131m ger\u00E7ekle\u015Ftiren {1} altyap\u0131 i\u015Flemi (kimli\u011Fi = {0}) y\u00FCr\u00FCt\u00FClemiyor. (\u0130\u015Flem y\u00F6neticisi = {2})" }

    , { "FWST_ICON_NOT_FOUND_1" 
      , "EJPEI0086E: {0} simgesi bulunamad\u0131." }

    , { "FWST_INVALID_RESOURCE_TYPE_1" 
      , "EJPEI0087E: {0} kaynak tipi ge\u00E7ersiz." }

    , { "FWST_RESOURCE_NOT_FOUND_1" 
      , "EJPEI0088E: {0} kayna\u011F\u0131 bulunamad\u0131." }

    , { "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2" 
      , "EJPEI0089E: {0} XSL dosyas\u0131 i\u00E7in d\u00F6n\u00FC\u015Ft\u00FCr\u00FCc\u00FC \u00E7\u0131k\u0131\u015F arac\u0131s\u0131 yarat\u0131lamad\u0131. Neden: {1}." }

    , { "FWST_CANNOT_STORE_STATE_IN_SESSION_1" 
      , "EJPEI0090E: Durum oturumda saklanamad\u0131. Neden: {0}." }

    , { "FWST_CANNOT_RESUME_USER_SESSION_1" 
      , "EJPEI0095E: Kullan\u0131c\u0131 oturumu s\u00FCrd\u00FCr\u00FClemedi. Neden: {0}." }

    , { "FWST_CANNOT_SUSPEND_USER_SESSION_1" 
      , "EJPEI0096E: Kullan\u0131c\u0131 oturumu ask\u0131ya al\u0131namad\u0131. Neden: {0}." }

    , { "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0" 
      , "EJPEI0108E: Bir etiket se\u00E7imi eri\u015Fimci \u00FCreticisi elde edilemiyor." }

    , { "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0" 
      , "EJPEI0107E: Bir se\u00E7im eri\u015Fimci \u00FCreticisi elde edilemiyor." }

    , { "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3" 
      , "EJPEI0110E: {0} i\u015Fleminin {1} sonucu diziselden ko\u015Futa \u00E7evrilemedi. Neden: {2}" }

    , { "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3" 
      , "EJPEI0111E: {0} i\u015Fleminin sonucunu simgeleyen {1} durum belgesi modeli diziselden ko\u015Futa \u00E7evrilemedi. Neden: {2}" }

    , { "FWST_INVALID_ACTION_ID_2" 
      , "EJPEI0114E: {1} i\u015Flem y\u00F6neticisi taraf\u0131ndan saptanan {0} i\u015Flem kimli\u011Fi ge\u00E7ersiz." }

    , { "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3" 
      , "EJPEI0112E: {1} altyap\u0131 i\u015Flemi (kimli\u011Fi = {0}) y\u00FCr\u00FCt\u00FClemiyor. (\u0130\u015Flem y\u00F6neticisi = {2})" }

    , { "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2" 
      , "EJPEI0122E: Devingen bilgi sa\u011Flay\u0131c\u0131s\u0131 (kal\u0131t) {0} kullan\u0131ma haz\u0131rlanam\u0131yor. Neden: {1}." }

    , { "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1" 
      , "EJPEI0115E: {0} i\u015Flem iste\u011Finden portal uygulamac\u0131\u011F\u0131 durum y\u00F6neticisi denetleyicisi al\u0131nam\u0131yor." }

    , { "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1" 
      , "EJPEI0116E: {0} portal uygulamac\u0131\u011F\u0131 iste\u011Finden portal uygulamac\u0131\u011F\u0131 durum y\u00F6neticisi al\u0131nam\u0131yor." }

    , { "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1" 
      , "EJPEI0117E: \u015Eu tercihlerden portal uygulamac\u0131\u011F\u0131 durum y\u00F6neticisi ba\u015Flat\u0131lam\u0131yor: {0}." }

    , { "FWST_CANNOT_LOAD_PAGES_1" 
      , "EJPEI0104E: {0} a\u015Famas\u0131 s\u0131ras\u0131nda portal sayfalar\u0131 y\u00FCklenemedi." }

    , { "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1" 
      , "EJPEI0102E: {0} a\u015Famas\u0131 s\u0131ras\u0131nda bir ya da daha \u00E7ok portal uygulamac\u0131\u011F\u0131 g\u00F6lge komutu y\u00FCr\u00FCt\u00FClemedi." }

    , { "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1" 
      , "EJPEI0099E: {0} a\u015Famas\u0131 s\u0131ras\u0131nda istenen portal uygulamac\u0131\u011F\u0131 i\u015Flemi y\u00FCr\u00FCt\u00FClemedi." }

    , { "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1" 
      , "EJPEI0101E: {0} a\u015Famas\u0131 s\u0131ras\u0131nda istenen oturum kapatma i\u015Flemi y\u00FCr\u00FCt\u00FClemedi." }

    , { "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1" 
      , "EJPEI0100E: {0} a\u015Famas\u0131 s\u0131ras\u0131nda istenen oturum a\u00E7ma i\u015Flemi y\u00FCr\u00FCt\u00FClemedi." }

    , { "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1" 
      , "EJPEI0098E: {0} a\u015Famas\u0131 s\u0131ras\u0131nda bir ya da daha \u00E7ok altyap\u0131 i\u015Flemi y\u00FCr\u00FCt\u00FClemedi." }

    , { "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1" 
      , "EJPEI0097E: {0} a\u015Famas\u0131 s\u0131ras\u0131nda eri\u015Fim denetimi kullan\u0131c\u0131 ba\u011Flam\u0131 saptanamad\u0131." }

    , { "FWST_CANNOT_DETERMINE_SELECTION_0" 
      , "EJPEI0109E: Bir se\u00E7im saptanam\u0131yor." }

    , { "FWST_CANNOT_SET_REDIRECT_1" 
      , "EJPEI0081E: Yeniden y\u00F6nlendirme ba\u015Flat\u0131lamad\u0131: {0}." }

    , { "FWST_CANNOT_SUSPEND_USER_SESSION_4" 
      , "EJPEI0082E: {1} bi\u00E7imleme dili i\u00E7in {0} adl\u0131 kullan\u0131c\u0131n\u0131n oturumu ask\u0131ya al\u0131namad\u0131. Ask\u0131ya al\u0131nacak de\u011Fer: {2}. Neden: {3}." }

    , { "FWST_IGNORE_SUSPEND_ERROR_1" 
      , "EJPEI0083E: Kullan\u0131c\u0131 oturumu saklanamad\u0131. Bu hata yoksay\u0131lacak: {0}." }

    , { "FWST_PHASE_EXECUTION_EXCEPTION_1" 
      , "EJPEI0078E: {0} i\u015Fleme a\u015Famas\u0131 y\u00FCr\u00FCt\u00Fcl\u00FCrken hata olu\u015Ftu." }

    , { "FWST_PHASE_EXECUTION_ERROR_1" 
      , "EJPEI0080E: G\u00F6rsel ger\u00E7ekle\u015Ftirme i\u015Fleminde hata saptand\u0131: {0}." }

    , { "FWST_PRE_PROCESSOR_1" 
      , "EJPEI0064E: {0} \u00F6ni\u015Flemcisinde hata saptand\u0131." }

    , { "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2" 
      , "EJPEI0128E: {0} portal uygulamac\u0131\u011F\u0131 i\u00E7in portal uygulamac\u0131\u011F\u0131 i\u015Flemleri ba\u015Flat\u0131lam\u0131yor. Neden: {1}." }

    , { "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2" 
      , "EJPEI0148E: {0} portal uygulamac\u0131\u011F\u0131 i\u00E7in yeniden y\u00F6nlendirme URL adresi yarat\u0131lam\u0131yor. Neden: {1}." }

    , { "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2" 
      , "EJPEI0130E: {0} portal uygulamac\u0131\u011F\u0131 i\u00E7in portal uygulamac\u0131\u011F\u0131 i\u015Flemi URL adresi yarat\u0131lam\u0131yor. Neden: {1}." }

    , { "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2" 
      , "EJPEI0125E: {0} portal uygulamac\u0131\u011F\u0131 i\u00E7in portal uygulamac\u0131\u011F\u0131 yerle\u015Fim penceresi yarat\u0131lam\u0131yor. Neden: {1}." }

    , { "FWST_CANNOT_CHANGE_WINDOW_STATE_3" 
      , "EJPEI0124E: {0} portal uygulamac\u0131\u011F\u0131n\u0131n pencere durumu, istenen {1} durumuna g\u00F6re de\u011Fi\u015Ftirilemiyor. Neden: {2}." }

    , { "FWST_CANNOT_CHANGE_PORTLET_MODE_3" 
      , "EJPEI0123E: {0} portal uygulamac\u0131\u011F\u0131n\u0131n kipi, verili kip niteleyiciye ({1}) g\u00F6re de\u011Fi\u015Ftirilemiyor. Neden: {2}." }

    , { "FWST_STATE_MANAGER_0" 
      , "EJPEI0063E: Durum y\u00F6neticisinde bir hata olu\u015Ftu." }

    , { "FWST_UNKNOWN_ACCESSOR_TYPE_1" 
      , "EJPEI0062E: Eri\u015Fimci kayd\u0131 {0} eri\u015Fimci tipini tan\u0131m\u0131yor." }

    , { "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2" 
      , "EJPEI0127E: {0} portal uygulamac\u0131\u011F\u0131n\u0131n \u00F6nceki kipine eri\u015Filemiyor. G\u00F6r\u00FCn\u00FCm kipi d\u00F6nd\u00FCr\u00FCl\u00FCyor. Neden: {1}." }

    , { "FWST_CANNOT_ACCESS_PORTLET_MODE_2" 
      , "EJPEI0126E: {0} portal uygulamac\u0131\u011F\u0131n\u0131n portal uygulamac\u0131\u011F\u0131 kipine eri\u015Filemiyor. G\u00F6r\u00FCn\u00FCm kipi d\u00F6nd\u00FCr\u00FCl\u00FCyor. Neden: {1}." }

    , { "FWST_CANNOT_MERGE_PARAMETERS_2" 
      , "EJPEI0131E: \u0130stek de\u011Fi\u015Ftirgeleri {0} portal uygulamac\u0131\u011F\u0131na ili\u015Fkin g\u00F6rsel ger\u00E7ekle\u015Ftirme de\u011Fi\u015Ftirgeleriyle birle\u015Ftirilemiyor. Neden: {1}." }

    , { "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1" 
      , "EJPEI0139E: {0} \u00E7\u0131k\u0131\u015F arac\u0131s\u0131 \u00FCreticisi, istenen \u00E7\u0131k\u0131\u015F arac\u0131s\u0131n\u0131 somutla\u015Ft\u0131ramad\u0131/kullan\u0131ma haz\u0131rlayamad\u0131." }

    ,	{ "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1" 
      , "EJPEI0138E: Pluto devingen bilgi sa\u011Flay\u0131c\u0131s\u0131nda ({0}) kural d\u0131\u015F\u0131 durum olu\u015Ftu." }

    , { "FWST_CANNOT_CONVERT_OBJECT_ID_2" 
      , "EJPEI0136E: {0} kimli\u011Fi bir nesne kimli\u011Fine \u00E7evrilemiyor. Neden: {1}." }

    , { "FWST_STATE_0" 
      , "EJPEI0146E: Genel bir durum kural d\u0131\u015F\u0131 durumu olu\u015Ftu." }

    , { "FWST_CANNOT_ITERATE_LIST_MODEL_1" 
      , "EJPEI0135E: Verili liste modeli \u00FCzerinde yineleme yap\u0131lam\u0131yor. Neden: {0}." }

    , { "FWST_CANNOT_DETERMINE_TARGET_TYPE_2" 
      , "EJPEI0137E: {1} portal uygulamac\u0131\u011F\u0131 \u00FCzerinde \u00E7al\u0131\u015Fan {0} portal uygulamac\u0131\u011F\u0131 hedef eri\u015Fimcisi taraf\u0131ndan saptanan kodlanm\u0131\u015F hedef tipi tan\u0131nm\u0131yor. False de\u011Feri d\u00F6nd\u00FCr\u00FCl\u00FCyor." }

    , { "FWST_CANNOT_RECEIVE_PORTLET_MODE_1" 
      , "EJPEI0142W: Portal uygulamac\u0131\u011F\u0131 kipi y\u0131\u011F\u0131n\u0131ndan portal uygulamac\u0131\u011F\u0131 kipi kald\u0131r\u0131lamad\u0131. Neden: {0}" }

    , { "FWST_CANNOT_RECEIVE_WINDOW_STATE_1" 
      , "EJPEI0141W: Pencere durumu, pencere durumu y\u0131\u011F\u0131n\u0131ndan kald\u0131r\u0131lam\u0131yor. Neden: {0}" }

    , { "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1" 
      , "EJPEI0119E: Belirtilen xslt dosyas\u0131 {0} bulunamad\u0131. Kullan\u0131c\u0131 oturumu ask\u0131ya al\u0131nmayacak." }

    , { "FWST_GZIP_CORRUPT_TRAILER_2" 
      , "EJPEI0120E: GZIP giri\u015F ak\u0131m\u0131ndan okunan CRC de\u011Feri ({0}) hesaplanan CRC de\u011Feriyle ({1}) e\u015Fle\u015Fmedi." }

    , { "FWST_INSTANTIATION_1" 
      , "EJPEI0121E: {0} s\u0131n\u0131f\u0131ndaki bir nesnenin somut \u00F6rne\u011Fi yarat\u0131l\u0131rken hata olu\u015Ftu." }

    , { "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1" 
      , "EJPEI0103E: {0} a\u015Famas\u0131 s\u0131ras\u0131nda oturum ge\u00E7erlilik denetimi ger\u00E7ekle\u015Ftirilemedi." }

    , { "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1"	
      , "EJPEI0106E: {0} a\u015Famas\u0131 s\u0131ras\u0131nda uzak \u00F6nbellek bilgileri nesnesi tan\u0131mlanamad\u0131." }

    , { "FWST_SUSPEND_WITH_NEW_STATE_0"
      , "EJPEI0091E: Y\u00FCr\u00FCrl\u00FCkteki istekte durum bulunamad\u0131. Onun yerine yeni bir durum kullan\u0131l\u0131yor." }

    , { "FWST_NO_CODEC_IN_URL_2" 
      , "EJPEI0066E: {1} giri\u015F arac\u0131s\u0131, {0} URL adresinin kodunu \u00E7\u00F6zmek i\u00E7in gereken kodlay\u0131c\u0131/kod \u00E7\u00F6z\u00FCc\u00FC bilgisini alamad\u0131." }

    , { "FWST_INVALID_PROPERTY_2" 
      , "EJPEI0068E: {1} \u00F6zellikler k\u00FCmesinde {0} anahtar\u0131 i\u00E7in belirtilen \u00F6zellik de\u011Feri ge\u00E7ersiz." }

    , { "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3" 
      , "EJPEI0134E: {1} sayfas\u0131ndaki {0} portal uygulamac\u0131\u011F\u0131 i\u00E7in portal uygulamac\u0131\u011F\u0131n\u0131 ta\u015F\u0131 komutunu tetikleyen URL yarat\u0131lam\u0131yor. Neden: {2}." }

    , { "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3" 
      , "EJPEI0133E: {1} sayfas\u0131ndaki {0} portal uygulamac\u0131\u011F\u0131 i\u00E7in portal uygulamac\u0131\u011F\u0131n\u0131 sil komutunu tetikleyen URL yarat\u0131lam\u0131yor. Neden: {2}." }

    , { "FWST_CANNOT_CREATE_BOOKMARK_URL_1" 
      , "EJPEI0132E: Y\u00FCr\u00FCrl\u00FCkteki se\u00E7imi g\u00F6steren yer imi URL adresi yarat\u0131lam\u0131yor. Neden: {0}." }

		,	{ "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1"
      , "EJPEI0144W: Portal uygulamac\u0131\u011F\u0131 kipi ge\u00E7mi\u015Fi ayarlanam\u0131yor. Neden: {0}" }

    , { "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1" 
      , "EJPEI0147W: S\u00FCrd\u00FCr\u00FCme arac\u0131s\u0131 i\u00E7in d\u00F6n\u00FC\u015Ft\u00FCr\u00FCc\u00FC yarat\u0131lam\u0131yor. Neden: {0}" }

		,	{ "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1"
      , "EJPEI0143W: Pencere durumu ge\u00E7mi\u015Fi ayarlanam\u0131yor. Neden: {0}" }

    , { "FWST_USE_EMERGENCY_MEDIATOR_0" 
      , "EJPEI0140W: Varsay\u0131lan giri\u015F arac\u0131s\u0131 kullan\u0131lam\u0131yor. Onun yerine ivedi durum (Emergency) giri\u015F arac\u0131s\u0131n\u0131 kullan\u0131n." }

    , { "FWST_INVALID_CONSTANT_1" 
      , "EJPEI0069E: {0} de\u011Fi\u015Fmezi ge\u00E7ersiz." }

    , { "FWST_MISSING_PROPERTY_2" 
      , "EJPEI0067E: {1} \u00F6zellikler k\u00FCmesinde {0} anahtarl\u0131 \u00F6zellik eksik." }

    , { "FWST_MISSING_SELECTION_0" 
      , "EJPEI0092E: Se\u00E7im belirlenmedi." }

    , { "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0" 
      , "EJPEI0094E: Kullan\u0131c\u0131 oturumunu ask\u0131ya almak i\u00E7in kullan\u0131lan anahtar yarat\u0131lamad\u0131. Kullan\u0131c\u0131 oturumu ask\u0131ya al\u0131nam\u0131yor." }

    , { "FWST_CANNOT_GET_SINK_2" 
      , "EJPEI0084E: {0} adl\u0131 kullan\u0131c\u0131ya ili\u015Fkin havuz kullan\u0131lam\u0131yor. Neden: {1}." }

    , { "FWST_CANNOT_GET_SOURCE_2" 
      , "EJPEI0085E: {0} adl\u0131 kullan\u0131c\u0131ya ili\u015Fkin kaynak kullan\u0131lam\u0131yor. Neden: {1}." }

    , { "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0" 
      , "EJPEI0145W: Kullan\u0131c\u0131 ask\u0131ya alma ve s\u00FCrd\u00FCrme hizmeti kullan\u0131lam\u0131yor. Hi\u00E7bir kullan\u0131c\u0131 oturumu saklanamaz." }

    , { "FWST_CANNOT_ACCESS_WINDOW_STATE_2" 
      , "EJPEI0129E: {0} portal uygulamac\u0131\u011F\u0131n\u0131n pencere durumuna eri\u015Filemiyor. Neden: {1}." }

    , { "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3" 
      , "EJPEI0118E: \u0130ste\u011Fe ili\u015Fkin sanal portal\u0131n kimli\u011Fi {0} iki kez atanamaz. {1} kimli\u011Fi {2} iste\u011Fine \u00F6nceden atanm\u0131\u015F." }

    , { "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0" 
      , "EJPEI0093E: Kullan\u0131c\u0131 oturumunu almak i\u00E7in kullan\u0131lan anahtar yarat\u0131lamad\u0131. Veritaban\u0131nda saklanan kullan\u0131c\u0131 oturumu yoksay\u0131lacak." }
	};
}
