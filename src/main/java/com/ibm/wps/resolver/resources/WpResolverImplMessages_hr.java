/*
 * Holds the Croatian texts of the resolver's error messages as a ListResourceBundle, so
 * ResourceBundle.getBundle can pick this class by its _hr suffix when the requested locale is
 * Croatian. The class has one piece of state, a static table of key/text rows. getContents hands
 * that table to the ListResourceBundle machinery, which builds its key lookup from it and then
 * answers getString by key. For a given key, the text starts with the same EJCBD message ID as in
 * the other locale classes; only the wording after the ID is translated.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with its implicit public no-argument constructor, because ResourceBundle
 * creates the bundle reflectively from its class name.
 */
public class WpResolverImplMessages_hr extends ListResourceBundle
{
	/**
	 * Called by ListResourceBundle when it builds its lookup, not on every message fetch.
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static array itself, not a copy, so its rows must not be changed
		// at run time.
		return resources;
	}

	static private final Object[][] resources =
	{
		{ "WP_RESOLVER_IMPL_CL_0",
				"EJCBD0002E: Dogodila se gre\u0161ka tijekom pristupa COR-u." },
		{ "WP_RESOLVER_IMPL_CPTI_2",
				"EJCBD0015E: Primarni niz tipa sadr\u017eaja [{0}] ne podudara se s o\u010dekivanim tipom [{1}]." },
		{ "WP_RESOLVER_IMPL_CSTI_2",
				"EJCBD0016E: Niz podtipa sadr\u017eaja [{0}] ne podudara se s o\u010dekivanim tipom [{1}]." },
		{ "WP_RESOLVER_IMPL_CTBM_0",
				"EJCBD0018E: Granični token nedostaje u nizu tipa sadržaja." },
		{ "WP_RESOLVER_IMPL_CTI_2",
				"EJCBD0017E: Niz tipa sadr\u017eaja [{0}] ne podudara se s o\u010dekivanim tipom [{1}]." },
		{ "WP_RESOLVER_IMPL_CTM_0",
				"EJCBD0012E: Tip sadr\u017eaja nedostaje u izvoru podataka." },
		{ "WP_RESOLVER_IMPL_CTNB_3",
				"EJCBD0013E: Niz tipa sadr\u017eaja [{0}] ne sadr\u017eava potreban [{1}] parametar.  Ispravan primjer bi trebao sli\u010diti ovome: [{2}]." },
		{ "WP_RESOLVER_IMPL_CTP_1",
				"EJCBD0011E: Niz tipa sadr\u017eaja [{0}] nije bilo mogu\u0107e rastaviti prema standardima RFC822 ili MIME standardima." },
		{ "WP_RESOLVER_IMPL_DSC_4",
				"EJCBD0020E: Izvor podataka koji primjenjuje [{0}] ne mo\u017ee se pretvoriti u su\u010delje [{1}]. URI [{2}] i parametri [{3}]." },
		{ "WP_RESOLVER_IMPL_DSNF_E_2",
				"EJCBD0010E: Tvornicu izvora podataka registrirana za bilo koji od tih rukovatelja uslugom [{0}] nije bilo mogu\u0107e na\u0107i za URI [{1}] pomo\u0107u COR API-ja." },
		{ "WP_RESOLVER_IMPL_DS_3",
				"EJCBD0019E: Izvor podataka odre\u0111en URI-em [{0}] i parametrom [{1}] nije se mogao  obraditi: [{2}]" },
		{ "WP_RESOLVER_IMPL_FRIENDLY_E_0",
				"EJCBD0008E: Dogodila se gre\u0161ka prilikom odre\u0111ivanja jedinstvenosti prijateljskog URL imena." },
		{ "WP_RESOLVER_IMPL_FRIENDLY_IU_0",
				"EJCBD0009E: Prijateljsko ime koje ste odabrali ve\u0107 je u upotrebi." },
		{ "WP_RESOLVER_IMPL_FUPRE_2",
				"EJCBD0023E: Izvoru podataka [{0}] adresiranom putem URI-ja [{1}] ne mo\u017ee se pristupiti jer je Portal konfiguriran za primjenu prepoznatljivih URL prefiksa za svaki URL koji se koristi za u\u010ditavanje markupa." },

		{ "WP_RESOLVER_IMPL_GENERAL_1", "EJCBD0000E: {0}" },
		{ "WP_RESOLVER_IMPL_HTTP_3",
				"EJCBD0022E: Pristup URL-u [{0}] je rezultirao kodom statusa [{1}] i porukom [{2}]." },

		{ "WP_RESOLVER_IMPL_IR_3",
				"EJCBD0007E: Zahtjev [{1}] i odgovor [{2}] ne sadr\u017ee dovoljno informacija da se izvede rje\u0161avanje sadr\u017eaja. Mogu\u0107e je dekodirati samo djelomi\u010dne informacije: {0}." },
		{ "WP_RESOLVER_IMPL_MP_1",
				"EJCBD0005E: Parametar \"{0}\" nije dostupan." },
		{ "WP_RESOLVER_IMPL_PP_0",
				"EJCBD0006E: Nije uspjelo rje\u0161avanje URI-ja. Pogledajte SystemOut.log za detaljnije informacije." },
		{ "WP_RESOLVER_IMPL_SSLCLOSE_0",
				"EJCBD0014E: Dogodila se gre\u0161ka tijekom zatvaranja SSL veze." },
		{ "WP_RESOLVER_IMPL_UNT_2",
				"EJCBD0003E: Objekt \"{1}\" nije o\u010dekivanog tipa \"{0}\"." },
		{ "WP_RESOLVER_IMPL_URI_3",
				"EJCBD0021E: URI [{0}] i parametri [{1}] ne mogu se obraditi: [{2}]" },
		{ "WP_RESOLVER_IMPL_USB_1",
				"EJCBD0001E: Nije podr\u017ean obvezuju\u0107i \"{0}\"." },
		{ "WP_RESOLVER_IMPL_USR_3",
				"EJCBD0004E: Niz \"{0}\" sintakti\u010dki nije URI. Rastavljanje nije uspjelo na mjestu \"{1}\" zbog: {2}" }, };
}
