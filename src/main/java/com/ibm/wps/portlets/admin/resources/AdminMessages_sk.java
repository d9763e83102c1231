/*
 * Supplies the Slovak text for the administration portlets' error and information messages as a
 * ListResourceBundle, so a lookup with a Slovak locale can resolve each message key to a localized
 * string. The standard ResourceBundle machinery calls getContents, builds its key-to-text lookup
 * from the returned pairs, and serves getString calls from that lookup. Each value starts with a
 * message code ending in E or I, followed by the translated text. Values ending in a number expect
 * that many positional arguments, given as {0} and {1}, to be filled in before the text is shown.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * This class contains the message text to use for producing meaningful error
 * messages for the administration portlets.<br>
 *
 */
public class AdminMessages_sk extends ListResourceBundle {

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the same static array on every call; ListResourceBundle reads it once, on first
		// lookup, to build its internal map, so edits to the array after that first read are not
		// seen by getString. Keys not found here are looked up in the bundle's parent chain.
		return resources;
	}

	/**
	 * Each row is a key and message pair; ListResourceBundle rejects a null key or value with a
	 * NullPointerException when it builds its map. A repeated key would silently replace the
	 * earlier row, because rows go into a map in order. The numeric suffix on each key matches the
	 * placeholder count in its text: localizedsettings_CLASS_NOT_FOUND_1 uses only {0}, while
	 * localizedsettings_LOCALIZER_NOT_FOUND_2 and versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2 use
	 * {0} and {1}. Text in the MessageFormat pattern syntax treats a single quote as special, so
	 * an added message may need its apostrophes doubled. Keys are grouped by the prefix before the
	 * first underscore.
	 */
	private static final Object[][] resources = {

	{"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0","EJPAB0050E: AdminNavHelper sa nena\u0161iel na po\u017eiadavku.  Aby mohol by\u0165 zobrazen\u00fd, tento portlet vy\u017eaduje pr\u00edtomnos\u0165 zna\u010dky AdminNavHelper v t\u00e9me."},

	{"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0","EJPAB0011E:  Nastala chyba, str\u00e1nku ukon\u010d\u00edte kliknut\u00edm na tla\u010didlo \"Hotovo\"."},
   	{"customizer_NO_AUTHORIZTION_ERROR_0","EJPAB0012E:  Nem\u00e1te pr\u00edslu\u0161n\u00e9 pr\u00edstupov\u00e9 pr\u00e1va na vykonanie tejto akcie. Kontaktujte v\u00e1\u0161ho administr\u00e1tora."},

	{"loadClass_ACCESS_ERROR_0","EJPAB0019E: V\u00fdnimka neplatn\u00e9ho pr\u00edstupu, nie je mo\u017en\u00e9 zobrazi\u0165 pomoc pre portlet administr\u00e1cie v konzole Integrated Solutions Console."},
	{"loadClass_CLASS_NOT_FOUND_0","EJPAB0013E: Trieda ISCHelp sa nena\u0161la, nie je mo\u017en\u00e9 zobrazi\u0165 pomoc pre portlet administr\u00e1cie v konzole Integrated Solutions Console."},
	{"loadClass_CONSTRUCTOR_ERROR_0","EJPAB0015E: V kon\u0161trukt\u00e9rovi bola vygenerovan\u00e1 v\u00fdnimka behu programu, nie je mo\u017en\u00e9 zobrazi\u0165 pomoc pre portlet administr\u00e1cie v konzole Integrated Solutions Console."},
	{"loadClass_DEPENDENCY_ERROR_0","EJPAB0016E: Trieda, od ktorej z\u00e1vis\u00ed cie\u013eov\u00e1 trieda, nie je n\u00e1jden\u00e1, pomoc pre administra\u010dn\u00fd portlet na konzole Integrated Solutions Console nie je mo\u017en\u00e9 zobrazi\u0165."},
	{"loadClass_INITIALIZER_ERROR_0","EJPAB0014E: V statickom inicializ\u00e1tore bola vygenerovan\u00e1 v\u00fdnimka behu programu, nie je mo\u017en\u00e9 zobrazi\u0165 pomoc pre portlet administr\u00e1cie v konzole Integrated Solutions Console."},
	{"loadClass_INSTANTIATION_ERROR_0","EJPAB0021E: Chyba konkretiz\u00e1cie, nie je mo\u017en\u00e9 zobrazi\u0165 pomoc pre portlet administr\u00e1cie v konzole Integrated Solutions Console."},
	{"loadClass_INVOCATION_ERROR_0","EJPAB0020E: Chyba vyvolania met\u00f3dy, nie je mo\u017en\u00e9 zobrazi\u0165 pomoc pre portlet administr\u00e1cie v konzole Integrated Solutions Console."},
	{"loadClass_METHOD_NOT_FOUND_0","EJPAB0018E: Targeted Method AdminPortlethelp() sa nena\u0161iel, nie je mo\u017en\u00e9 zobrazi\u0165 pomoc pre portlet administr\u00e1cie v konzole Integrated Solutions Console."},
	{"loadClass_UNKNOWN_ERROR_0","EJPAB0017E: Nastala nezn\u00e1ma chyba, nie je mo\u017en\u00e9 zobrazi\u0165 pomoc pre portlet administr\u00e1cie v konzole Integrated Solutions Console."},

	{"localizedsettings_ACTION_FAIL_0","EJPAB0030E: Akcia zlyhala, lebo do\u0161lo k internej chybe."},
	{"localizedsettings_CLASS_NOT_FOUND_1","EJPAB0034E: Triedu {0} nemo\u017eno n\u00e1js\u0165."},
	{"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0","EJPAB0036E: Nepodarilo sa vytvori\u0165 triedu ResourceLocalizedInfo."},
	{"localizedsettings_DESCRIPTION_TOOLONG_1","EJPAB0051E: Popis je pr\u00edli\u0161 dlh\u00fd, maxim\u00e1lna d\u013a\u017eka je {0}."},
	{"localizedsettings_EMPTY_DESCRIPTION_0","EJPAB0033E: Popis je pr\u00e1zdny."},
	{"localizedsettings_EMPTY_TITLE_0","EJPAB0032E: Nadpis je pr\u00e1zdny."},
	{"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0","EJPAB0039E: Nepodarilo sa z\u00edska\u0165 predvolen\u00e9 miestne nastavenie pre tento prostriedok."},
	{"localizedsettings_LOCALIZER_NOT_FOUND_2","EJPAB0037E: Zlyhalo n\u00e1jdenie rozsahu triedy ResourceLocalizedInfo {0} v rozsahu {1}."},
	{"localizedsettings_RESOURCE_OID_NOT_FOUND_0","EJPAB0035E: ID objektu prostriedku nemo\u017eno n\u00e1js\u0165."},
	{"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0","EJPAB0038E: ID objektu prostriedku nie je k dispoz\u00edcii."},
	{"localizedsettings_TITLE_TOOLONG_1","EJPAB0031E: Nadpis je pr\u00edli\u0161 dlh\u00fd, maxim\u00e1lna d\u013a\u017eka je {0}."},

	{"search_CCNOTBESET_0","EJPAB0005E: Nie je mo\u017en\u00e9 zvoli\u0165 podmienku"},
	{"search_CNOTVALID_0","EJPAB0004E: Vo\u013eba podmienky vyh\u013ead\u00e1vania je neplatn\u00e1"},
	{"search_EMPTYVALUE_0","EJPAB0006E: Vstupn\u00e1 polo\u017eka nem\u00f4\u017ee by\u0165 pr\u00e1zdna"},
	{"search_EXCEEDED_0","EJPAB0022I: V\u00fdsledok vyh\u013ead\u00e1vania bol orezan\u00fd pod\u013ea hodnoty maxim\u00e1lneho po\u010dtu polo\u017eiek, ktor\u00e9 sa maj\u00fa zobrazi\u0165. T\u00fato hodnotu m\u00f4\u017eete aktualizova\u0165 z konfigura\u010dnej str\u00e1nky."},
	{"search_INVALIDDATA_0","EJPAB0007E: Zadan\u00e9 \u00fadaje s\u00fa neplatn\u00e9"},
	{"search_NOCC_0","EJPAB0003E: Nena\u0161la sa \u017eiadna podmienka"},
	{"search_NORESULTS_ERROR_0","EJPAB0010E: Nena\u0161li sa \u017eiadne v\u00fdsledky z d\u00f4vodu internej chyby v SearchableManager."},
	{"search_NORESULTS_QUERY_0","EJPAB0009I: Nena\u0161li sa \u017eiadne v\u00fdsledky sp\u013a\u0148aj\u00face podmienku vyh\u013ead\u00e1vacieho dotazu."},
	{"search_NORTSC_0","EJPAB0001E: Nie je zadan\u00fd \u017eiadny typ prostriedku alebo prehliadate\u013en\u00e1 trieda, v zna\u010dke m\u00f4\u017eu ch\u00fdba\u0165 niektor\u00e9 vy\u017eadovan\u00e9 atrib\u00faty"},
	{"search_NOSI_0","EJPAB0002E: Nena\u0161la sa alebo sa ned\u00e1 vytvori\u0165 \u017eiadna prehliadate\u013en\u00e1 in\u0161tancia"},
	{"search_TOOMUCHDATA_0","EJPAB0008E: Po\u010det v\u00fdsledkov vyh\u013ead\u00e1vania presahuje maxim\u00e1lny limit polo\u017eiek povolen\u00fdch pre mechanizmus vyh\u013ead\u00e1vania."},

	{"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Tento portlet vy\u017eaduje port\u00e1lov\u00fd server, ktor\u00fd je v najnov\u0161ej verzii {0}.  Port\u00e1lov\u00fd server je moment\u00e1lne vo verzii {1}."}, 

	};

}
