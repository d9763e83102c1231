/*
 * Supplies Turkish text for message keys through the standard resource bundle lookup: a caller
 * asks ResourceBundle for a key and gets back the matching pattern from the static table below.
 * getContents hands that table to ListResourceBundle, which reads it into its own lookup map on
 * first use. The table is the only state, and nothing in this class changes it. Each value starts
 * with a message code and may hold MessageFormat placeholders such as {0} and {1}, which the
 * caller fills in when it formats the text.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class for Turkish locales because the class name ends in
 * _tr. A key that is not in this table is looked up in the parent bundle when one is set.
 */
public class Messages_tr extends ListResourceBundle {

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy. ListResourceBundle reads each
		// key/value pair once into its lookup map, so changes made to the array after the first
		// lookup would not be seen. A null key or value in any pair makes that first read throw
		// NullPointerException.
		return resources;
	}

	/**
	 * Each row is a {key, pattern} pair. Keys are matched by exact string, so they must stay
	 * spelled exactly as callers use them. Where a key ends in a digit, that digit equals the
	 * number of placeholders its pattern uses: UNABLE_RETRIEVE_SYSID_2 takes {0} and {1}, the _4
	 * attribute validation keys take {0} to {3}, and _0 keys take none. Non-ASCII letters are
	 * written as Unicode escapes, which the compiler turns into characters, so the source stays
	 * ASCII. If a key appeared twice, the later row would replace the earlier one in the lookup
	 * map.
	 */
	private static final Object[][] resources = { 

		{"RUNTIME_ERROR_OCCURRED_1",
		"EJPSG0001E: Y\u00fcr\u00fct\u00fcm kural d\u0131\u015f\u0131 durumu olu\u015ftu. {0}"}, 
		{"MEMBER_NOT_FOUND_1",
		"EJPSG0002E: \u0130stenen \u00fcye yok.{0}"},
		{"MEMBERID_NOT_FOUND_1",
		"EJPSG0003E: \u0130stenen \u00fcye kimli\u011fi ge\u00e7ersiz.{0}"},
		{"MEMBER_ALREADY_EXISTS_1",
		"EJPSG0004E: Ay\u0131rt edici ad\u0131 ayn\u0131 olan bir \u00fcye zaten var.{0}"},
		{"SCHEMA_VIOLATION_1",
		"EJPSG0005E: \u0130stenen \u00f6zniteliklerden biri, karma bir \u00f6zniteli\u011fin bile\u015feni.{0}"},
		{"MISSING_MANDATORY_ATTRIBUTE_1",
		"EJPSG0006E: Bu \u00fcye tipi i\u00e7in yap\u0131land\u0131r\u0131lan zorunlu \u00f6zniteliklerden biri ya da daha \u00e7o\u011fu belirtilmedi. {0}"},
		{"ATTRIBUTE_NOT_DEFINED_1",
		"EJPSG0007E: Belirtilen \u00f6zniteliklerden biri bu \u00fcye tipi i\u00e7in tan\u0131ml\u0131 de\u011fil.{0}"},
		{"INVALID_SEARCH_CRITERIA_1",
		"EJPSG0008E: Arama \u00f6l\u00e7\u00fct\u00fc ge\u00e7ersiz. {0}"},
		{"REMOVE_MANDATORY_ATTRIBUTE_1",
		"EJPSG0009E: Bu \u00fcye tipi i\u00e7in yap\u0131land\u0131r\u0131lan zorunlu \u00f6zniteliklerden biri ya da daha \u00e7o\u011fu sistem taraf\u0131ndan kald\u0131r\u0131ld\u0131. {0}"},
		{"ADD_FAILED_1",
		"EJPSG0010E: Birincil kullan\u0131c\u0131n\u0131n eklenmesi ba\u015far\u0131s\u0131z oldu: {0}"},
		{"DELETE_FAILED_1",
		"EJPSG0011E: Birincil kullan\u0131c\u0131n\u0131n silinmesi ba\u015far\u0131s\u0131z oldu: {0}"},
		{"UPDATE_FAILED_1",
		"EJPSG0012E: Birincil kullan\u0131c\u0131n\u0131n g\u00fcncellenmesi ba\u015far\u0131s\u0131z oldu: {0}"},
		{"FIND_FAILED_1",
		"EJPSG0013E: Birincil kullan\u0131c\u0131n\u0131n bulunmas\u0131 ba\u015far\u0131s\u0131z oldu: {0}"},
		{"FETCH_FAILED_1",
		"EJPSG0014E: Birincil kullan\u0131c\u0131n\u0131n al\u0131nmas\u0131 ba\u015far\u0131s\u0131z oldu: {0}"},
		{"DATA_BACKEND_EXCEPTION_1",
		"EJPSG0015E: Veri arka ucu sorunu: {0}"},
		{"DEFAULT_VAULES_USED_1",
		"EJPSG0016I: Do\u011frulama kurallar\u0131 al\u0131n\u0131rken hata olu\u015ftu. Varsay\u0131lan de\u011ferler kullan\u0131ld\u0131.{0}"},
		{"UNABLE_RETRIEVE_SYSID_2",
		"EJPSG0017E: Sistem kimlik bilgileri kasas\u0131ndan {0} sistem kimlik bilgisi al\u0131n\u0131rken hata olu\u015ftu.{1}"},
		{"UNABLE_RETRIEVE_SYSID_0",
		"EJPSG0018E: Kimlik bilgileri kasas\u0131 yuvas\u0131nda saklanan kullan\u0131c\u0131 ad\u0131 ve/ya da parola bo\u015f de\u011ferli."},
		{"UNABLE_RETRIEVE_SYSID_1",
		"EJPSG0019E: Verili kullan\u0131c\u0131 ad\u0131 ve parolayla WAS \u00f6znesi yarat\u0131lam\u0131yor.{0}"},
		{"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2",
		"EJPSG0020E: Ge\u00e7erlilik denetimi hizmeti kullan\u0131ma haz\u0131rlanam\u0131yor. Kullan\u0131c\u0131 ge\u00e7erlilik denetleyicisi ({0}) ya da grup ge\u00e7erlilik denetleyicisi ({1}) tan\u0131ml\u0131 de\u011fil."},
		{"REALM_NOT_DEFINED_1",
		"EJPSG0021E: Belirtilen b\u00f6lge {0} tan\u0131ml\u0131 de\u011fil."},
		{"CONFIGURATION_DATA_NULL_ERROR_0",
		"EJPSG0022E: Ba\u015flatma s\u0131ras\u0131nda WMM'den yap\u0131lan\u0131\u015f verileri al\u0131namad\u0131."},
		{"NO_WMM_NODES_FOR_REALM_1",
		"EJPSG0023E: {0} b\u00f6lgesi i\u00e7in tan\u0131ml\u0131 WMM d\u00fc\u011f\u00fcm\u00fc yok."},
		{"ERROR_RETRIEVING_REALM",
		"EJPSG0024E: B\u00f6lge al\u0131n\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu."},
		{"USER_ALREADY_EXISTS_1",
		"EJPSG0025E: Kullan\u0131c\u0131 kimli\u011fi {0} olan kullan\u0131c\u0131 yarat\u0131lamaz, bu kullan\u0131c\u0131 zaten var."},
		{"FAILURE_WHILE_USER_CHECK",
		"EJPSG0026E: Kullan\u0131c\u0131n\u0131n varolup olmad\u0131\u011f\u0131 denetlenirken kural d\u0131\u015f\u0131 durum olu\u015ftu."},
		{"VALIDATOR_RETRIEVAL_FAILED",
		"EJPSG0027E: Ge\u00e7erlilik denetleyicisinin al\u0131nmas\u0131 ba\u015far\u0131s\u0131z oldu."},
		{"ID_CHANGE_ERROR_0",
		"EJPSG0028E: Kimli\u011fin de\u011fi\u015ftirilmemesi gerekir"},
		{"MISSING_ACCESS_RIGHTS_2",
		"EJPSG0029E: {0} adl\u0131 kullan\u0131c\u0131 {1} i\u015flemi ger\u00e7ekle\u015ftirmek i\u00e7in gereken haklara sahip de\u011fil."},
		{"ATTRIBUTE_ALREADY_SET_2",
		"EJPSG0030E: {0} \u00f6zniteli\u011fi {1} adl\u0131 kullan\u0131c\u0131da zaten tan\u0131ml\u0131"},
		{"ATTRIBUTE_VALIDATION_TOO_SHORT_4",
		"EJPSG0031E: {0} \u00f6zniteli\u011finin (yeri {1}) b\u00fcy\u00fckl\u00fc\u011f\u00fc \u00e7ok az. {2} karakter tan\u0131mland\u0131, ancak alt s\u0131n\u0131r olarak {3} tan\u0131ml\u0131" },
		{"ATTRIBUTE_VALIDATION_TOO_LONG_4",
		"EJPSG0032E: {0} \u00f6zniteli\u011finin (yeri {1}) b\u00fcy\u00fckl\u00fc\u011f\u00fc \u00e7ok fazla. {2} karakter tan\u0131mland\u0131, ancak \u00fcst s\u0131n\u0131r olarak {3} tan\u0131ml\u0131" },
		{"ATTRIBUTE_VALIDATION_INPUT_INVALID_4",
		"EJPSG0033E: {0} \u00f6zniteli\u011finin (yeri {1}) bir ya da daha fazla karakteri izin verilen karakterlerle e\u015fle\u015fmiyor. Karakter k\u00fcmesi {2} olarak tan\u0131ml\u0131, uzant\u0131 {3}." },
		{"ATTRIBUTE_VALIDATION_NOT_SET_2",
		"EJPSG0034E: {0} \u00f6zniteli\u011fi (yeri {1}) ayarlanmad\u0131. Bu \u00f6znitelik zorunludur." }


		};
}
