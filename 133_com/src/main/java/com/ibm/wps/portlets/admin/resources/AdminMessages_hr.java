/*
 * Supplies Croatian texts for admin portlet messages as a ListResourceBundle, so
 * ResourceBundle.getBundle can pick this class for the "hr" locale by its name suffix. The only
 * data is one static key/value table, and getContents hands that table to the base class. The base
 * class reads it on first lookup and builds its key-to-text map from it. Every value starts with
 * an EJPAB-prefixed message identifier followed by the translated text.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Croatian resource properties for admin portlets
 */
public class AdminMessages_hr extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this once, lazily, when it needs to resolve a key. It copies every
	 * pair into a map, so lookups by getString or getObject never scan the array. A null key or
	 * value in any row makes that loading fail with a NullPointerException.
	 */
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy, so each call yields the same
		// instance.
		return resources;
	}

	private static final Object[][] resources = {
		{ "search_NOSI_0", "EJPAB0002E: Nije na\u0111en tra\u017eeni slu\u010daj ili mo\u017ee biti kreiran" },
		{ "search_NORTSC_0", "EJPAB0001E: Nije naveden tip resursa ili klasa pretra\u017eivanja, oznaci mo\u017eda nedostaju neki obavezni atributi" },
		{ "search_NOCC_0", "EJPAB0003E: Uvjet nije na\u0111en." },
		{ "search_CNOTVALID_0", "EJPAB0004E: Opcija pretra\u017eivanja uvjeta nije va\u017ee\u0107a" },
		{ "search_CCNOTBESET_0", "EJPAB0005E: Uvjet ne mo\u017ee biti izabran" },
		{ "search_EMPTYVALUE_0", "EJPAB0006E: Unos ulaznih podataka ne mo\u017ee biti prazan" },
		{ "search_INVALIDDATA_0", "EJPAB0007E: Uneseni podaci nisu va\u017ee\u0107i" },
		{ "search_TOOMUCHDATA_0", "EJPAB0008E: Broj rezultata pretra\u017eivanja prelazi limit dozvoljenih stavki." },
		{ "search_NORESULTS_QUERY_0", "EJPAB0009I: Nema na\u0111enih rezultata za postavljeni upit za tra\u017eenje"},
		{ "search_NORESULTS_ERROR_0", "EJPAB0010E: Rezultati nisu na\u0111eni zbog interne gre\u0161ke u SearchableManageru."},
		{ "search_EXCEEDED_0", "EJPAB0022I: Rezultat tra\u017eenja je skra\u0107en u skladu s vrijednosti maksimalnog broja stavki koje se prikazuju. Mo\u017eete a\u017eurirati tu vrijednost s konfiguracijske stranice." },
		{ "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Pojavila se gre\u0161ka, molim kliknite tipku \"Obavljeno\" (\"Done\") da napustite stranicu." },
		{ "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  Nemate prikladna prava pristupa za akciju. Kontaktirajte administratora." },
		{ "loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: ISCHelp klasa nije na\u0111ena, pomo\u0107 za administracijski portlet u  Integrated Solutions Console ne mo\u017ee biti prikazana." },
		{ "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Runtime Exception je izba\u010den u stati\u010dkom inicijalizatoru, pomo\u0107 za administracijski portlet u Integrated Solutions Console ne mo\u017ee biti prikazana." },
		{ "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Runtime Exception je izba\u010den u konstruktoru, pomo\u0107 za administracijski portlet u Integrated Solutions Console ne mo\u017ee biti prikazana." },
		{ "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Klasa, o kojoj ovisi ciljna klasa, nije na\u0111ena, pomo\u0107 za administracijski portlet u Integrated Solutions Console ne mo\u017ee biti prikazana." },
		{ "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Dogodila se nepoznata gre\u0161ka, pomo\u0107 za administracijski portlet u Integrated Solutions Console ne mo\u017ee biti prikazana." },
		{ "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: ciljni Method AdminPortlethelp() nije na\u0111en, pomo\u0107 za administracijski portlet u Integrated Solutions Console ne mo\u017ee biti prikazana." },
		{ "loadClass_ACCESS_ERROR_0", "EJPAB0019E: Ilegalni izuzetak pristupa, pomo\u0107 za administracijski portlet u Integrated Solutions Console ne mo\u017ee biti prikazana." },
		{ "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Gre\u0161ka u prizivanju metode, pomo\u0107 za administracijski portlet u Integrated Solutions Console ne mo\u017ee biti prikazana." },
		{ "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Trenuta\u010dna gre\u0161ka, pomo\u0107 za administracijski portlet u  Integrated Solutions Console ne mo\u017ee biti prikazana." },
		{ "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: AdminNavHelper nije na\u0111en na zahtjev.  Taj portlet zahtjeva AdminNavHelper oznaku  prisutnu u temi da bi bio prikazan." },
		{ "contextinfo_NOT_FOUND_0", "EJPAB0060E: Informacije o kontekstu pokretanja nisu prona\u0111ene na zahtjev.  Ovaj portlet zahtijeva informacije o kontekstu pokretanja koje su predstavljene u parametrima zahtjeva." },
		{ "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Taj portlet zahtjeva portal poslu\u017eitelj koji  je najmanje verzije {0}.  Portal poslu\u017eitelj je trenutno verzija {1}." },
		{ "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Akcija nije uspjela zbog interne gre\u0161ke."},
		{ "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Naslov je prazan."},
		{ "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Naslov je predug, maksimalna du\u017eina je {0}."},
		{ "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Opis je prazan."},
		{ "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Resurs objekt ID nije na\u0111en."},
		{ "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Klasa {0} nije na\u0111ena."},
		{ "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Neuspjeli dohvat default lokalizacije za taj resurs."},
		{ "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Resurs objekt ID nije osiguran."},
		{ "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Neuspjelo kreiranje ResourceLocalizedInfo klase."},
		{ "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Ne mo\u017ee na\u0107i doseg klase ResourceLocalizedInfo {0} doseg {1}."},
		{ "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Opis je predug, maksimalna du\u017eina je {0}."}
        };
}
