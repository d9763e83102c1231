/*
 * Supplies the Czech text for a set of message keys through the standard ResourceBundle lookup.
 * ResourceBundle.getBundle with a Czech locale resolves to this class. The ListResourceBundle base
 * then calls getContents to build its key-to-text map, and getString or getObject returns the
 * entry for a key from that map. Each value starts with an EJPSG code and a colon, followed by the
 * translated sentence with MessageFormat-style placeholders such as {0}. A key absent here is
 * searched in the parent bundles, and a MissingResourceException results only when none of them
 * has it.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * The class name is what ties it to a locale: getBundle derives candidate names by appending _cs
 * (and any country or variant) to the base name. Renaming the class or moving the package would
 * make Czech lookups fall back to a parent bundle without any error. getBundle creates the
 * instance reflectively through the implicit public no-argument constructor.
 */
public class Messages_cs extends ListResourceBundle 
{

	/**
	 * Returns the shared static array itself, and the base class reads it into its own map on
	 * first lookup, so later lookups do not call this method again. Every row must be a pair of a
	 * String key and a non-null value, because the base class throws a NullPointerException on a
	 * null key or value.
	 */
	public Object[][] getContents() { return resources; }
	/**
	 * Where a key ends in a digit, that digit equals the number of placeholders the value expects.
	 * For example, ATTRIBUTE_VALIDATION_TOO_SHORT_4 uses {0} through {3} and
	 * UNABLE_RETRIEVE_SYSID_0 uses none, so a caller must supply that many arguments. The static
	 * field is set during class initialization, before any instance can call getContents, so
	 * declaring it after the method is harmless. Row order does not affect lookup.
	 */
	private static final Object[][] resources =
{
	{ "ADD_FAILED_1", "EJPSG0010E: Selhalo p\u0159id\u00E1n\u00ED \u010Dinitele {0}" },
	{ "DELETE_FAILED_1", "EJPSG0011E: Selhalo odstran\u011Bn\u00ED \u010Dinitele {0}" },
	{ "UPDATE_FAILED_1", "EJPSG0012E: Selhala aktualizace \u010Dinitele {0}" },
	{ "FIND_FAILED_1", "EJPSG0013E: Selhalo vyhled\u00E1n\u00ED \u010Dinitele {0}" },
	{ "FETCH_FAILED_1", "EJPSG0014E: Selhalo na\u010Dten\u00ED \u010Dinitele {0}" },
	{ "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Probl\u00E9m datov\u00E9ho serveru (backend) {0}" },
	{ "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Jm\u00E9no u\u017Eivatele nebo heslo ulo\u017Een\u00E9 ve slotu bezpe\u010Dn\u00E9ho \u00FAlo\u017Ei\u0161t\u011B pov\u011B\u0159en\u00ED m\u00E1 hodnotu null." },
	{ "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Nelze vytvo\u0159it p\u0159edm\u011Bt WAS s dan\u00FDm jm\u00E9nem u\u017Eivatele a heslem.{0}" },
	{ "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Do\u0161lo k chyb\u011B p\u0159i na\u010D\u00EDt\u00E1n\u00ED pov\u011B\u0159en\u00ED syst\u00E9mu {0} z bezpe\u010Dn\u00E9ho \u00FAlo\u017Ei\u0161t\u011B pov\u011B\u0159en\u00ED.{1}" },
	{ "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Nelze inicializovat slu\u017Ebu kontroly platnosti. Nen\u00ED definov\u00E1n UserValidator ({0}) nebo GroupValidator({1})." },
	{ "REALM_NOT_DEFINED_1", "EJPSG0021E: Uveden\u00E1 oblast {0} nen\u00ED definov\u00E1na." },
	{ "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: Nelze na\u010D\u00EDst konfigura\u010Dn\u00ED data z WMM v pr\u016Fb\u011Bhu spou\u0161t\u011Bn\u00ED." },
	{ "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Nejsou definov\u00E1ny \u017E\u00E1dn\u00E9 uzly WMM pro oblast {0}." },
	{ "ERROR_RETRIEVING_REALM", "EJPSG0024E: Do\u0161lo k v\u00FDjimce p\u0159i na\u010D\u00EDt\u00E1n\u00ED oblasti." },
	{ "USER_ALREADY_EXISTS_1", "EJPSG0025E: Nelze vytvo\u0159it u\u017Eivatele s ID u\u017Eivatele {0}, proto\u017Ee ji\u017E existuje." },
	{ "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Do\u0161lo k v\u00FDjimce p\u0159i kontrole existence u\u017Eivatele." },
	{ "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Selhalo na\u010Dten\u00ED valid\u00E1toru." },
	{ "ID_CHANGE_ERROR_0", "EJPSG0028E: ID nesm\u00ED b\u00FDt pozm\u011Bn\u011Bno" },
	{ "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: U\u017Eivatel {0} nem\u00E1 opr\u00E1vn\u011Bn\u00ED nezbytn\u00E1 k proveden\u00ED akce {1}" },
	{ "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: Atribut {0} je ji\u017E nastaven pro u\u017Eivatele {1}" },
	{ "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: Atribut {0} v {1} je p\u0159\u00EDli\u0161 kr\u00E1tk\u00FD. Byly nastaveny {2} znaky, definov\u00E1no je v\u0161ak minimum {3}." },
	{ "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: Atribut {0} v {1} je p\u0159\u00EDli\u0161 dlouh\u00FD. Byly nastaveny {2} znaky, definov\u00E1no je v\u0161ak maximum {3}." },
	{ "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Jeden nebo n\u011Bkolik znak\u016F atributu {0} v {1} nepat\u0159\u00ED do povolen\u00FDch znak\u016F. Nastavena je znakov\u00E1 sada {2}, roz\u0161\u00ED\u0159en\u00ED je {3}." },
	{ "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: Atribut {0} v {1} nebyl nastaven. Jde o povinn\u00FD atribut." },

	{ "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Do\u0161lo k b\u011Bhov\u00E9 v\u00FDjimce. {0}" },
	{ "MEMBER_NOT_FOUND_1", "EJPSG0002E: Po\u017Eadovan\u00FD \u010Dlen neexistuje.{0}" },
	{ "MEMBERID_NOT_FOUND_1", "EJPSG0003E: Po\u017Eadovan\u00E9 ID \u010Dlena nen\u00ED platn\u00E9.{0}" },
	{ "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: \u010Clen se stejn\u00FDm rozli\u0161ovac\u00EDm jm\u00E9nem ji\u017E existuje.{0}" },
	{ "SCHEMA_VIOLATION_1", "EJPSG0005E: Jeden z po\u017Eadovan\u00FDch atribut\u016F je sou\u010D\u00E1st\u00ED slo\u017Een\u00E9ho atributu.{0}" },
	{ "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Jeden ze zadan\u00FDch atribut\u016F nen\u00ED pro tento typ \u010Dlena definov\u00E1n.{0}" },
	{ "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Vyhled\u00E1vac\u00ED krit\u00E9rium nen\u00ED platn\u00E9. {0}" },
	{ "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Syst\u00E9m odebral jeden \u010Di v\u00EDce povinn\u00FDch atribut\u016F, je\u017E byly konfigurov\u00E1ny pro tento typ. {0}" },
	{ "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Nebyl zad\u00E1n jeden \u010Di v\u00EDce povinn\u00FDch atribut\u016F, je\u017E byly pro tento typ zkonfigurov\u00E1ny. {0}" },
	{ "DEFAULT_VAULES_USED_1", "EJPSG0016I: B\u011Bhem p\u0159\u00EDjmu ov\u011B\u0159ovac\u00EDch pravidel do\u0161lo k chyb\u011B. Syst\u00E9m pou\u017Eil v\u00FDchoz\u00ED hodnoty.{0}" }
};
}
