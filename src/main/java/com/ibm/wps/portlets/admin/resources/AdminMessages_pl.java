/*
 * Supplies the Polish text of the administration portlet messages as a ListResourceBundle, chosen
 * by ResourceBundle lookups on the base name com.ibm.wps.portlets.admin.resources.AdminMessages
 * for the language "pl". Each row maps a key to a message headed by an EJPAB identifier. That
 * identifier ends in E on every row except search_NORESULTS_QUERY_0, which ends in I. The trailing
 * digit of each key gives its placeholder count: _0 rows take no arguments, _1 rows use {0}, and
 * _2 rows use {0} and {1}. For example, localizedsettings_LOCALIZER_NOT_FOUND_2 receives a scope
 * and a scope id. Polish letters are written as Unicode escape sequences, which the compiler turns
 * into characters before parsing, so the file compiles the same under any source encoding.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * The class name must stay AdminMessages_pl in this package, because getBundle builds that name
 * from the base name and the requested locale. A request for a country variant such as pl_PL falls
 * back to this bundle when no more specific class exists. A key absent here is looked up in any
 * parent bundle getBundle has linked, and a key found in none makes getString throw
 * MissingResourceException.
 */
public class AdminMessages_pl extends ListResourceBundle {

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Hands back the static table without copying it. ListResourceBundle reads this array the
		// first time a key is requested and builds its own lookup map from it, so later calls on
		// this bundle do not rebuild anything, and the order of rows does not matter. Keys must
		// match those in the other language bundles exactly, including the trailing argument
		// count. A key spelled differently is simply not found here and resolves through the
		// parent chain instead. Every key and value must be non-null, or building the map throws
		// NullPointerException.
		return resources;
	}
	
	// CHECKSTYLE:OFF
	private static final Object[][] resources = {
		{"search_CNOTVALID_0",
		"EJPAB0004E: Opcja warunku wyszukiwania jest niepoprawna."},
		{"search_NOCC_0",
		"EJPAB0003E: Nie znaleziono warunku."},
		{"search_CCNOTBESET_0",
		"EJPAB0005E: Nie mo\u017Cna wybra\u0107 warunku."},
		{"search_EMPTYVALUE_0",
		"EJPAB0006E: Warto\u015B\u0107 wej\u015Bciowa nie mo\u017Ce by\u0107 pusta."},
		{"search_NORTSC_0",
		"EJPAB0001E: Nie okre\u015Blono typu zasobu lub klasy mo\u017Cliwej do wyszukania. W znaczniku mo\u017Ce brakowa\u0107 niekt\u00F3rych wymaganych atrybut\u00F3w."},
		{"search_NOSI_0",
		"EJPAB0002E: Nie znaleziono instancji mo\u017Cliwej do wyszukania lub nie mo\u017Ce ona zosta\u0107 utworzona."},
		{"search_INVALIDDATA_0",
		"EJPAB0007E: Wprowadzone dane s\u0105 niepoprawne."},
		{"search_TOOMUCHDATA_0",
		"EJPAB0008E: Liczba wynik\u00F3w wyszukiwania przekracza maksymaln\u0105 liczb\u0119 pozycji dozwolon\u0105 dla mechanizmu wyszukiwania."},
		{"search_NORESULTS_QUERY_0",
		"EJPAB0009I: Nie znaleziono \u017Cadnych wynik\u00F3w wyszukiwania."},
		{"search_NORESULTS_ERROR_0",
		"EJPAB0010E: Nie znaleziono \u017Cadnych wynik\u00F3w z powodu wewn\u0119trznego b\u0142\u0119du w mened\u017Cerze SearchableManager."},
		{"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0",
		"EJPAB0011E: \u0020Wyst\u0105pi\u0142 b\u0142\u0105d. Kliknij przycisk Gotowe, aby zamkn\u0105\u0107 stron\u0119."},
		{"customizer_NO_AUTHORIZTION_ERROR_0",
		"EJPAB0012E: Brak odpowiednich praw dost\u0119pu do wykonania tej czynno\u015Bci. Skontaktuj si\u0119 z administratorem systemu."},
	        {"loadClass_CLASS_NOT_FOUND_0",
		"EJPAB0013E: Nie znaleziono klasy ISCHelp. Nie mo\u017Cna wy\u015Bwietli\u0107 pomocy dotycz\u0105cej portletu administracyjnego w konsoli Integrated Solutions Console."},
		{"loadClass_INITIALIZER_ERROR_0",
		"EJPAB0014E: Wyst\u0105pi\u0142 wyj\u0105tek czasu wykonania w statycznym inicjatorze. Nie mo\u017Cna wy\u015Bwietli\u0107 pomocy dotycz\u0105cej portletu administracyjnego w konsoli Integrated Solutions Console."},
		{"loadClass_CONSTRUCTOR_ERROR_0",
		"EJPAB0015E: Wyst\u0105pi\u0142 wyj\u0105tek podczas wykonywania konstruktora. Nie mo\u017Cna wy\u015Bwietli\u0107 pomocy dotycz\u0105cej portletu administracyjnego w konsoli Integrated Solutions Console."},
		{"loadClass_DEPENDENCY_ERROR_0",
		"EJPAB0016E: Nie znaleziono klasy, od kt\u00F3rej zale\u017Cy klasa docelowa. Nie mo\u017Cna wy\u015Bwietli\u0107 pomocy dotycz\u0105cej portletu administracyjnego w konsoli Integrated Solutions Console."},
		{"loadClass_UNKNOWN_ERROR_0",
		"EJPAB0017E: Wyst\u0105pi\u0142 nieznany b\u0142\u0105d. Nie mo\u017Cna wy\u015Bwietli\u0107 pomocy dotycz\u0105cej portletu administracyjnego w konsoli Integrated Solutions Console."},
		{"loadClass_METHOD_NOT_FOUND_0",
		"EJPAB0018E: Nie znaleziono docelowej metody AdminPortlethelp(). Nie mo\u017Cna wy\u015Bwietli\u0107 pomocy dotycz\u0105cej portletu administracyjnego w konsoli Integrated Solutions Console."},
		{"loadClass_ACCESS_ERROR_0",
		"EJPAB0019E: Wyst\u0105pi\u0142 wyj\u0105tek nieprawid\u0142owego dost\u0119pu. Nie mo\u017Cna wy\u015Bwietli\u0107 pomocy dotycz\u0105cej portletu administracyjnego w konsoli Integrated Solutions Console."},
		{"loadClass_INVOCATION_ERROR_0",
		"EJPAB0020E: B\u0142\u0105d wywo\u0142ania metody. Nie mo\u017Cna wy\u015Bwietli\u0107 pomocy dotycz\u0105cej portletu administracyjnego w konsoli Integrated Solutions Console."},
		{"loadClass_INSTANTIATION_ERROR_0",
		"EJPAB0021E: B\u0142\u0105d podczas tworzenia instancji. Nie mo\u017Cna wy\u015Bwietli\u0107 pomocy dotycz\u0105cej portletu administracyjnego w konsoli Integrated Solutions Console."},
		{"localizedsettings_ACTION_FAIL_0",
		"EJPAB0030E: Czynno\u015B\u0107 nie powiod\u0142a si\u0119 ze wzgl\u0119du na b\u0142\u0105d wewn\u0119trzny."},
		{"localizedsettings_TITLE_TOOLONG_1",
		"EJPAB0031E: Tytu\u0142 jest zbyt d\u0142ugi. Maksymalna d\u0142ugo\u015B\u0107 to {0}."},	
		{"localizedsettings_EMPTY_TITLE_0",
		"EJPAB0032E: Tytu\u0142 jest pusty."},	
		{"localizedsettings_EMPTY_DESCRIPTION_0",
		"EJPAB0033E: Opis jest pusty."},	
		{"localizedsettings_CLASS_NOT_FOUND_1",
		"EJPAB0034E: Nie mo\u017Cna znale\u017A\u0107 klasy {0}."},
		{"localizedsettings_RESOURCE_OID_NOT_FOUND_0",
		"EJPAB0035E: Nie mo\u017Cna znale\u017A\u0107 identyfikatora obiektu zasobu."},
		{"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0",
		"EJPAB0036E: Nie powiod\u0142o si\u0119 utworzenie klasy ResourceLocalizedInfo."},
		{"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0",
		"EJPAB0039E: Nie powiod\u0142a si\u0119 pr\u00F3ba pobrania domy\u015Blnych ustawie\u0144 narodowych dla tego zasobu."},
		{"localizedsettings_LOCALIZER_NOT_FOUND_2",
		"EJPAB0037E: Nie znaleziono zasi\u0119gu klasy ResourceLocalizedInfo {0} o identyfikatorze zasi\u0119gu {1}."},
		{"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0",
		"EJPAB0038E: Nie udost\u0119pniono identyfikatora obiektu zasobu."},		
		{"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2",
		"EJPAB0040E: Ten portlet wymaga serwera portalu w wersji co najmniej {0}. Bie\u017C\u0105ca wersja serwera portalu: {1}."},		
		{"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0",
		"EJPAB0050E: W \u017C\u0105daniu nie znaleziono znacznika AdminNavHelper. Ten portlet wymaga obecno\u015Bci znacznika AdminNavHelper w kompozycji, aby mo\u017Cliwe by\u0142o jej wy\u015Bwietlenie."},
		{"localizedsettings_DESCRIPTION_TOOLONG_1",
		"EJPAB0051E: Opis jest zbyt d\u0142ugi. Maksymalna d\u0142ugo\u015B\u0107 to {0}."},
	};
	// CHECKSTYLE:ON

}
