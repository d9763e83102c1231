/*
 * Supplies the Slovenian text for the administration portlets' messages as a ListResourceBundle,
 * chosen when a bundle lookup asks for a Slovenian locale. It holds the same keys as the Slovak
 * bundle, in the same order, with translated values and the same leading message codes. As a
 * result, a caller's key resolves to a matching message whichever of the two locales is active.
 * The ResourceBundle base class pulls the pairs through getContents and answers getString from its
 * own lookup built from them.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

 /**
  * This class contains the message text to use for producing meaningful error
  * messages for the administration portlets.<br>
  *
  */
 public class AdminMessages_sl extends ListResourceBundle {

	  /*
	   * (non-Javadoc)
	   * 
	   * @see java.util.ListResourceBundle#getContents()
	   */
	  public Object[][] getContents() {
		  // Hands back the shared static table unchanged. The base class calls it lazily on first
		  // use and keeps its own map, so this method is not consulted per lookup.
		  return resources;
	  }

	  /**
	   * Key and message rows; keys must stay identical to those in the other locale bundles, or a
	   * lookup falls through to the parent bundle or fails with MissingResourceException when no
	   * bundle in the chain has the key. Placeholders such as {0} in
	   * localizedsettings_TITLE_TOOLONG_1 receive a caller-supplied value. For example, a maximum
	   * length of 255 would yield the text ending with "je 255.". The two-argument version message
	   * takes the required version as {0} and the current version as {1}. The trailing comma after
	   * the last row is legal in a Java array initializer.
	   */
	  private static final Object[][] resources = {

	  {"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0","EJPAB0050E: Oznaka AdminNavHelper ni bila najdena v zahtevi.  Ta portalski program\u010dek zahteva, da je oznaka AdminNavHelper prisotna v temi, \u010de jo \u017eelite prikazati."},

	  {"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0","EJPAB0011E:  Pri\u0161lo je do napake. \u010ce \u017eelite zapreti stran, kliknite gumb Opravljeno."},
	   	{"customizer_NO_AUTHORIZTION_ERROR_0","EJPAB0012E:  Za izvedbo dejanja nimate ustreznih pravic dostopa. Prosimo, obrnite se na skrbnika."},

	  {"loadClass_ACCESS_ERROR_0","EJPAB0019E: Izjemno stanje zaradi neveljavnega dostopa. Pomo\u010di za portalski program\u010dek za upravljanje na ukazni mizi integriranih re\u0161itev ni mogo\u010de prikazati."},
	  {"loadClass_CLASS_NOT_FOUND_0","EJPAB0013E: Razred ISCHelp ni bil najden. Pomo\u010di za portalski program\u010dek za upravljanje na ukazni mizi integriranih re\u0161itev ni mogo\u010de prikazati."},
	  {"loadClass_CONSTRUCTOR_ERROR_0","EJPAB0015E: V graditelju je pri\u0161lo do izjemnega stanja v izvajalnem okolju. Pomo\u010di za portalski program\u010dek za upravljanje na ukazni mizi integriranih re\u0161itev ni mogo\u010de prikazati."},
	  {"loadClass_DEPENDENCY_ERROR_0","EJPAB0016E: Razreda, od katerega je odvisen ciljni razred, ni mogo\u010de najti, pomo\u010di za portalski program\u010dek za upravljanje na ukazni mizi integriranih re\u0161itev pa ni mogo\u010de prikazati."},
	  {"loadClass_INITIALIZER_ERROR_0","EJPAB0014E: V stati\u010dnem inicializatorju je pri\u0161lo do izjemnega stanja v izvajalnem okolju. Pomo\u010di za portalski program\u010dek za upravljanje na ukazni mizi integriranih re\u0161itev ni mogo\u010de prikazati."},
	  {"loadClass_INSTANTIATION_ERROR_0","EJPAB0021E: Napaka pri izdelavi primerka. Pomo\u010di za portalski program\u010dek za upravljanje na ukazni mizi integriranih re\u0161itev ni mogo\u010de prikazati."},
	  {"loadClass_INVOCATION_ERROR_0","EJPAB0020E: Napaka pri klicanju metode. Pomo\u010di za portalski program\u010dek za upravljanje na ukazni mizi integriranih re\u0161itev ni mogo\u010de prikazati."},
	  {"loadClass_METHOD_NOT_FOUND_0","EJPAB0018E: Ciljna metoda AdminPortlethelp() ni bila najdena. Pomo\u010di za portalski program\u010dek za upravljanje na ukazni mizi integriranih re\u0161itev ni mogo\u010de prikazati."},
	  {"loadClass_UNKNOWN_ERROR_0","EJPAB0017E: Pri\u0161lo je do neznane napake. Pomo\u010di za portalski program\u010dek za upravljanje na ukazni mizi integriranih re\u0161itev ni mogo\u010de prikazati."},

	  {"localizedsettings_ACTION_FAIL_0","EJPAB0030E: Dejanje zaradi notranje napake ni uspelo."},
	  {"localizedsettings_CLASS_NOT_FOUND_1","EJPAB0034E: Razreda {0} ni mogo\u010de najti."},
	  {"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0","EJPAB0036E: Izdelava razreda ResourceLocalizedInfo ni uspela."},
	  {"localizedsettings_DESCRIPTION_TOOLONG_1","EJPAB0051E: Opis je predolg. Najve\u010dja dovoljena dol\u017eina je {0}."},
	  {"localizedsettings_EMPTY_DESCRIPTION_0","EJPAB0033E: Opis je prazen."},
	  {"localizedsettings_EMPTY_TITLE_0","EJPAB0032E: Naslov je prazen."},
	  {"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0","EJPAB0039E: Pridobitev privzetih podro\u010dnih nastavitev za ta virni uspela."},
	  {"localizedsettings_LOCALIZER_NOT_FOUND_2","EJPAB0037E: Ni uspelo najti obmo\u010dja razreda ResourceLocalizedInfo {0} z obmo\u010djem {1}."},
	  {"localizedsettings_RESOURCE_OID_NOT_FOUND_0","EJPAB0035E: ID-ja objekta vira ni mogo\u010de najti."},
	  {"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0","EJPAB0038E: ID objekta vira ni podan."},
	  {"localizedsettings_TITLE_TOOLONG_1","EJPAB0031E: Naslov je predolg. Najve\u010dja dovoljena dol\u017eina je {0}."},

	  {"search_CCNOTBESET_0","EJPAB0005E: Pogoja ni mogo\u010de izbrati."},
	  {"search_CNOTVALID_0","EJPAB0004E: Mo\u017enost iskalnega pogoja ni veljavna."},
	  {"search_EMPTYVALUE_0","EJPAB0006E: Vnosno polje ne sme biti prazno."},
	  {"search_EXCEEDED_0","EJPAB0022I: Rezultati iskanja so bili okrnjeni glede na vrednost najve\u010djega \u0161tevila postavk za prikaz. To vrednost lahko spremenite na konfiguracijski strani."},
	  {"search_INVALIDDATA_0","EJPAB0007E: Vneseni podatki niso veljavni."},
	  {"search_NOCC_0","EJPAB0003E: Najden ni bil nobeno pogoj."},
	  {"search_NORESULTS_ERROR_0","EJPAB0010E: Zaradi notranje napake v upravljalniku iskanja ni bil vrnjen noben rezultat."},
	  {"search_NORESULTS_QUERY_0","EJPAB0009I: Ta pogoj iskalne poizvedbe ni vrnil nobenih rezultatov."},
	  {"search_NORTSC_0","EJPAB0001E: Tip vira ali razred preiskovanca ni podan. V oznaki morda manjka nekaj zahtevanih atributov."},
	  {"search_NOSI_0","EJPAB0002E: Primerek preiskovanca ni bil najden ali pa ga ni mogo\u010de izdelati."},
	  {"search_TOOMUCHDATA_0","EJPAB0008E: \u0160tevilo rezultatov iskanja presega najve\u010djo dovoljeno omejitev iskalnika za postavke."},

	  {"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Ta portalski program\u010dek zahteva stre\u017enik portala, katerega razli\u010dica je vsaj {0}.  Stre\u017enik portala je trenutno razli\u010dice {1}."}, 


	  };


}
