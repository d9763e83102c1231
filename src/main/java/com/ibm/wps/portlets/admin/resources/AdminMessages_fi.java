/*
 * Supplies the Finnish text for the admin portlet message keys, chosen by ResourceBundle.getBundle
 * for locales such as fi or fi_FI when no more specific class exists. The table keeps the English
 * key names and EJPAB ids and translates only the text after the id, so callers and log readers
 * work with the same identifiers across these bundles.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * A key absent here is searched for in the base AdminMessages bundle, if one exists, and not in
 * the English class. The _en bundle is a sibling of this one, not its parent, so English text does
 * not fill gaps in this table.
 */
public class AdminMessages_fi extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads this lazily, on the first getObject or getString call, and builds a
	 * map from it. A bad entry, such as a null key or value, therefore surfaces at that first
	 * lookup rather than when the class loads.
	 */
	public Object[][] getContents() {  
		// Hands back the same array reference on every call; no copy is made.
		return resources;
	} 			   
	
	
	private static final Object[][] resources = 	
	{
		//Search messages
		{"search_NORTSC_0","EJPAB0001E: Resurssin lajia tai haettavaa luokkaa ei ole m\u00E4\u00E4ritetty tai pakollisista m\u00E4\u00E4ritteist\u00E4 puuttuu tunnisteita"},
		{"search_NOSI_0","EJPAB0002E: Haettavaa ilmentym\u00E4\u00E4 ei l\u00F6ydy tai sen luonti ei onnistunut"},
		{"search_NOCC_0","EJPAB0003E: Ehtoa ei l\u00F6ydy"},
		{"search_CNOTVALID_0","EJPAB0004E: Hakuehto ei ole kelvollinen"},
		{"search_CCNOTBESET_0","EJPAB0005E: Ehtoa ei voi valita"},
		{"search_EMPTYVALUE_0","EJPAB0006E: Sy\u00F6te ei voi olla tyhj\u00E4"},
		{"search_INVALIDDATA_0","EJPAB0007E: Sy\u00F6tetty tieto ei kelpaa"},  
		{"search_TOOMUCHDATA_0","EJPAB0008E: Hakutulosten m\u00E4\u00E4r\u00E4 ylitt\u00E4\u00E4 hakukoneelle sallitun enimm\u00E4ism\u00E4\u00E4r\u00E4n."},
		{"search_NORESULTS_QUERY_0","EJPAB0009I: Haun kyselyehto ei palauttanut tuloksia."},
		{"search_NORESULTS_ERROR_0","EJPAB0010E: SearchableManager-kohteessa ilmenneen sis\u00E4isen virheen takia tuloksia ei l\u00F6ytynyt."},
		
		//Customizer messages
		{"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0","EJPAB0011E:  J\u00E4rjestelm\u00E4ss\u00E4 on ilmennyt virhe. Poistu sivulta napsauttamalla Valmis-painiketta."},
		{"customizer_NO_AUTHORIZTION_ERROR_0","EJPAB0012E:  Sinulla ei ole riitt\u00E4vi\u00E4 k\u00E4ytt\u00F6oikeuksia toiminnon toteuttamiseen. Ota yhteys j\u00E4rjestelm\u00E4n p\u00E4\u00E4k\u00E4ytt\u00E4j\u00E4\u00E4n."},

		//Class loading messages
		{"loadClass_CLASS_NOT_FOUND_0","EJPAB0013E: ISCHelp-luokkaa ei l\u00F6ytynyt. Integrated Solutions Console -kohteen hallintaportaalisovelman ohjeen tuonti n\u00E4kyviin ei onnistunut."},
		{"loadClass_INITIALIZER_ERROR_0","EJPAB0014E: Ajonaikainen poikkeus staattisessa alustustoiminnossa. Integrated Solutions Console -kohteen hallintaportaalisovelman ohjeen tuonti n\u00E4kyviin ei onnistunut."},
		{"loadClass_CONSTRUCTOR_ERROR_0","EJPAB0015E: Ajonaikainen poikkeus muodostusfunktiossa. Integrated Solutions Console -kohteen hallintaportaalisovelman ohjeen tuonti n\u00E4kyviin ei onnistunut."},
		{"loadClass_DEPENDENCY_ERROR_0","EJPAB0016E: Luokkaa, josta kohdeluokka on riippuvainen, ei l\u00F6ytynyt. Integrated Solutions Console -kohteen hallintaportaalisovelman ohjeen tuonti n\u00E4kyviin ei onnistunut."},
		{"loadClass_UNKNOWN_ERROR_0","EJPAB0017E: Tuntematon virhe. Integrated Solutions Console -kohteen hallintaportaalisovelman ohjeen tuonti n\u00E4kyviin ei onnistunut."},
		{"loadClass_METHOD_NOT_FOUND_0","EJPAB0018E: Kohdemenetelm\u00E4\u00E4 AdminPortlethelp() ei l\u00F6ytynyt. Integrated Solutions Console -kohteen hallintaportaalisovelman ohjeen tuonti n\u00E4kyviin ei onnistunut."},
		{"loadClass_ACCESS_ERROR_0","EJPAB0019E: Luvaton k\u00E4yt\u00F6n poikkeus. Integrated Solutions Console -kohteen hallintaportaalisovelman ohjeen tuonti n\u00E4kyviin ei onnistunut."},
		{"loadClass_INVOCATION_ERROR_0","EJPAB0020E: Menetelm\u00E4n kutsuvirhe. Integrated Solutions Console -kohteen hallintaportaalisovelman ohjeen tuonti n\u00E4kyviin ei onnistunut."},
		{"loadClass_INSTANTIATION_ERROR_0","EJPAB0021E: Erittelyvirhe. Integrated Solutions Console -kohteen hallintaportaalisovelman ohjeen tuonti n\u00E4kyviin ei onnistunut."},

		
		//Localized settings messages
		{"localizedsettings_ACTION_FAIL_0","EJPAB0030E: Toiminto keskeytyi j\u00E4rjestelm\u00E4ss\u00E4 ilmenneen sis\u00E4isen virheen vuoksi."},
		{"localizedsettings_EMPTY_TITLE_0","EJPAB0032E: Otsikko on tyhj\u00E4."},
		{"localizedsettings_TITLE_TOOLONG_1","EJPAB0031E: Otsikko on liian pitk\u00E4. Enimm\u00E4ispituus on {0}."},
		{"localizedsettings_EMPTY_DESCRIPTION_0","EJPAB0033E: Kuvaus on tyhj\u00E4."},
		{"localizedsettings_CLASS_NOT_FOUND_1","EJPAB0034E: Luokkaa {0} ei l\u00F6ydy."},
		{"localizedsettings_RESOURCE_OID_NOT_FOUND_0","EJPAB0035E: Resurssiobjektin tunnusta ei l\u00F6ydy."},
		{"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0","EJPAB0036E: Luokan ResourceLocalizedInfo luonti ei onnistunut."},
		{"localizedsettings_LOCALIZER_NOT_FOUND_2","EJPAB0037E: Luokan ResourceLocalizedInfo vaikutusaluetta {0}, jonka vaikutusaluetunnus on {1}, ei l\u00F6ytynyt."},
		{"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0","EJPAB0038E: Resurssiobjektin tunnusta ei ole m\u00E4\u00E4ritetty."}, 
		{"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0","EJPAB0039E: T\u00E4m\u00E4n resurssin oletuspaikallistunnuksen nouto ei onnistunut."},
		{"localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Kuvaus on liian pitk\u00E4. Enimm\u00E4ispituus on {0}."},
		
		{"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2","EJPAB0040E: T\u00E4m\u00E4 portaalisovelma edellytt\u00E4\u00E4 portaalipalvelinta, jonka versio on v\u00E4hint\u00E4\u00E4n {0}.  Portaalipalvelimen nykyinen versio on {1}."},
		{"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0","EJPAB0050E: Pyynn\u00F6ss\u00E4 ei ollut AdminNavHelper-tunnistetta.  T\u00E4m\u00E4 portaalisovelma edellytt\u00E4\u00E4, ett\u00E4 AdminNavHelper-tunniste on teemassa, jotta teema voidaan n\u00E4ytt\u00E4\u00E4."}
	};
}
