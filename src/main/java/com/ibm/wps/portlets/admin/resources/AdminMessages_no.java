/*
 * Supplies the Norwegian text of the administration portlet messages as a ListResourceBundle, so
 * java.util.ResourceBundle lookups on the base name
 * com.ibm.wps.portlets.admin.resources.AdminMessages pick it for the language "no". Each row pairs
 * a key with a message that starts with an identifier of the form EJPAB plus four digits and a
 * letter. That letter is E on every row except search_NORESULTS_QUERY_0, which uses I. The digit
 * after a key's last underscore equals the number of placeholders in its text: _0 has none, _1
 * uses {0}, and _2 uses {0} and {1}. For example, versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2
 * takes a required and a current server version.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by joining the base name and the locale into AdminMessages_no, so
 * renaming it or moving its package stops it from loading. ResourceBundle.Control's candidate list
 * also lets a Locale of "nb" fall back to this bundle. Keys missing here are looked up in any
 * parent bundle that getBundle links, and a key found in none raises MissingResourceException.
 */
public class AdminMessages_no extends ListResourceBundle {

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the shared static table itself, not a copy. ListResourceBundle calls this when
		// first queried and loads every key-value pair into its own map, so row order has no
		// effect on lookup; EJPAB0039E sits before EJPAB0037E without harm. A null key or value in
		// any row makes that loading throw NullPointerException.
		return resources;
	}
	
	// CHECKSTYLE:OFF
	private static final Object[][] resources = {
		{"search_CNOTVALID_0",
		"EJPAB0004E: S\u00F8kebetingelsen er ikke gyldig"},
		{"search_NOCC_0",
		"EJPAB0003E: Ingen betingelse ble funnet"},
		{"search_CCNOTBESET_0",
		"EJPAB0005E: Tilstanden kan ikke v\u00E6re valgt"},
		{"search_EMPTYVALUE_0",
		"EJPAB0006E: Inndataverdien kan ikke v\u00E6re tom"},
		{"search_NORTSC_0",
		"EJPAB0001E: Det er ikke oppgitt noen ressurstype eller s\u00F8kbar klasse. Koden mangler kanskje noen n\u00F8dvendige attributter"},
		{"search_NOSI_0",
		"EJPAB0002E: Ingen s\u00F8kbar forekomst ble funnet eller kan opprettes"},
		{"search_INVALIDDATA_0",
		"EJPAB0007E: Oppgitte data er ikke gyldige"},
		{"search_TOOMUCHDATA_0",
		"EJPAB0008E: Antall s\u00F8keresultater er over den maksimale grensen for s\u00F8keprogrammet."},
		{"search_NORESULTS_QUERY_0",
		"EJPAB0009I: Det ble ikke funnet noen resultater p\u00E5 grunnlag av s\u00F8kebetingelsen."},
		{"search_NORESULTS_ERROR_0",
		"EJPAB0010E: Det ble ikke funnet noen resultater p\u00E5 grunn av en intern feil i SearchableManager."},
		{"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0",
		"EJPAB0011E: Det har oppst\u00E5tt en feil, klikk p\u00E5 knappen \"Ferdig\" for \u00E5 forlate siden."},
		{"customizer_NO_AUTHORIZTION_ERROR_0",
		"EJPAB0012E: Du har ikke tilstrekkelige tilgangsrettigheter for \u00E5 utf\u00F8re handlingen. Kontakt administratoren."},
	        {"loadClass_CLASS_NOT_FOUND_0",
		"EJPAB0013E: Klassen ISCHelp ble ikke funnet, Hjelp for en administrasjonsportlett i Integrated Solutions Console kan ikke vises."},
		{"loadClass_INITIALIZER_ERROR_0",
		"EJPAB0014E: Kj\u00F8retidsunntak oppst\u00E5r i statisk klargj\u00F8rer, Hjelp for en administrasjonsportlett i Integrated Solutions Console kan ikke vises."},
		{"loadClass_CONSTRUCTOR_ERROR_0",
		"EJPAB0015E: Kj\u00F8retidsunntak oppstod i konstrukt\u00F8r, Hjelp for en administrasjonsportlett i Integrated Solutions Console kan ikke vises."},
		{"loadClass_DEPENDENCY_ERROR_0",
		"EJPAB0016E: En klasse som m\u00E5lklassen avhenger av, blir ikke funnet. Hjelp for en administrasjonsportlett i Integrated Solutions Console kan ikke vises."},
		{"loadClass_UNKNOWN_ERROR_0",
		"EJPAB0017E: Det oppstod en ukjent feil, Hjelp for en administrasjonsportlett i Integrated Solutions Console kan ikke vises."},
		{"loadClass_METHOD_NOT_FOUND_0",
		"EJPAB0018E: M\u00E5lmetoden AdminPortlethelp() ble ikke funnet, Hjelp for en administrasjonsportlett i Integrated Solutions Console kan ikke vises."},
		{"loadClass_ACCESS_ERROR_0",
		"EJPAB0019E: Ugyldig tilgangsunntak. Hjelp for en administrasjonsportlett i Integrated Solutions Console kan ikke vises."},
		{"loadClass_INVOCATION_ERROR_0",
		"EJPAB0020E: Feil ved metodestart. Hjelp for en administrasjonsportlett i Integrated Solutions Console kan ikke vises."},
		{"loadClass_INSTANTIATION_ERROR_0",
		"EJPAB0021E: Feil ved oppretting av forekomst. Hjelp for en administrasjonsportlett i Integrated Solutions Console kan ikke vises."},
		{"localizedsettings_ACTION_FAIL_0",
		"EJPAB0030E: Handling mislyktes p\u00E5 grunn av intern feil."},
		{"localizedsettings_TITLE_TOOLONG_1",
		"EJPAB0031E: Tittelen er for lang. Maksimal lengde er {0}."},	
		{"localizedsettings_EMPTY_TITLE_0",
		"EJPAB0032E: Tittelen er tom."},	
		{"localizedsettings_EMPTY_DESCRIPTION_0",
		"EJPAB0033E: Beskrivelsen er tom."},	
		{"localizedsettings_CLASS_NOT_FOUND_1",
		"EJPAB0034E: Klassen {0} ble ikke funnet."},
		{"localizedsettings_RESOURCE_OID_NOT_FOUND_0",
		"EJPAB0035E: Ressursobjekt-ID ble ikke funnet."},
		{"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0",
		"EJPAB0036E: Kunne ikke opprette klassen ResourceLocalizedInfo."},
		{"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0",
		"EJPAB0039E: Kunne ikke hente standard spr\u00E5kmilj\u00F8 for denne ressursen."},
		{"localizedsettings_LOCALIZER_NOT_FOUND_2",
		"EJPAB0037E: Kunne ikke finne klassen ResourceLocalizedInfo, omr\u00E5de {0} omr\u00E5de-ID {1}."},
		{"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0",
		"EJPAB0038E: Ressursobjekt-ID ble ikke oppgitt."},				
		{"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2",
		"EJPAB0040E: Denne portletten krever en portalserver som minst er av versjon {0}. Portalserveren er n\u00e5 av versjon {1}."},
		{"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0",
		"EJPAB0050E: AdminNavHelper ble ikke funnet p\u00e5 anmodning. Denne portletten krever merket AdminNavHelper finnes i temaet for \u00e5 vises."},
		{"localizedsettings_DESCRIPTION_TOOLONG_1",
		"EJPAB0051E: Beskrivelsen er for lang. Maksimal lengde er {0}."},
	};
	// CHECKSTYLE:ON	

}
