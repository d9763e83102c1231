/*
 * Supplies the Hungarian wording of the resolver's error messages, and ResourceBundle.getBundle
 * loads this ListResourceBundle subclass for locales that resolve to the _hu suffix. getContents
 * exposes one static table of key/text rows, and the bundle answers lookups by key from that
 * table. Each key matches a key in the other locale classes and keeps the same EJCBD message ID in
 * front of the translated text. A key left out here would be looked up in the parent bundle chain,
 * so that message would show another locale's text.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Public with an implicit no-argument constructor, which ResourceBundle needs to instantiate the
 * class from its name.
 */
public class WpResolverImplMessages_hu extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads this array when it builds its key map, and later lookups go to that
	 * map.
	 */
	public Object[][] getContents()
	{
		// The same static array comes back on every call, so all instances of this bundle share
		// its rows.
		return resources;
	}

	/**
	 * Hungarian letters such as ő and ű appear literally, so compiling this file relies on the
	 * source encoding being read correctly. The key suffix counts the placeholders, but the text
	 * may use them in any order: UNT_2 puts {1} before {0}, and IR_3 puts {1} and {2} before {0},
	 * because Hungarian word order differs from the argument order.
	 */
	static private final Object[][] resources =
	{
		{ "WP_RESOLVER_IMPL_CL_0",
				"EJCBD0002E: Hiba történt a COR elérése során." },
		{ "WP_RESOLVER_IMPL_CPTI_2",
				"EJCBD0015E: A(z) [{0}] elsődleges tartalomtípus karaktersorozat nem felel meg a várt [{1}] típusnak." },
		{ "WP_RESOLVER_IMPL_CSTI_2",
				"EJCBD0016E: A(z) [{0}] al tartalomtípus karaktersorozat nem felel meg a várt [{1}] típusnak." },
		{ "WP_RESOLVER_IMPL_CTBM_0",
				"EJCBD0018E: A határ jelsor hiányzik a tartalomtípus karaktersorozatból." },
		{ "WP_RESOLVER_IMPL_CTI_2",
				"EJCBD0017E: A(z) [{0}] tartalomtípus karaktersorozat nem felel meg a várt [{1}] típusnak." },
		{ "WP_RESOLVER_IMPL_CTM_0",
				"EJCBD0012E: A tartalomtípus hiányzik az adatforrásból." },
		{ "WP_RESOLVER_IMPL_CTNB_3",
				"EJCBD0013E: A(z) [{0}] tartalomtípus karaktersorozat nem tartalmazza a szükséges [{1}] paramétert.  Egy helyes példa így néz ki: [{2}]." },
		{ "WP_RESOLVER_IMPL_CTP_1",
				"EJCBD0011E: A(z) [{0}] tartalomtípus karaktersorozat az RFC822 vagy a MIME szabványok szerint nem értelmezhetők." },
		{ "WP_RESOLVER_IMPL_DSC_4",
				"EJCBD0020E: A(z) [{0}] által megvalósított adatforrás nem konvertálható a(z) [{1}] felülethez. URI: [{2}], paraméterek: [{3}]." },
		{ "WP_RESOLVER_IMPL_DSNF_E_2",
				"EJCBD0010E: A(z) [{0}] szolgáltatáskezelők bármelyikéhez bejegyzett adatforrás gyár a COR alkalmazás programozási felületek használatával a(z) [{1}] URI-hoz nem található." },
		{ "WP_RESOLVER_IMPL_DS_3",
				"EJCBD0019E: A(z) [{0}] URI és [{1}] paraméterek által azonosított adatforrás nem dolgozható fel: [{2}]" },
		{ "WP_RESOLVER_IMPL_FRIENDLY_E_0",
				"EJCBD0008E: Hiba történt a barátságos URL név egyediségének meghatározásakor." },
		{ "WP_RESOLVER_IMPL_FRIENDLY_IU_0",
				"EJCBD0009E: A kiválasztott barátságos név már használatban van." },
		{ "WP_RESOLVER_IMPL_FUPRE_2",
				"EJCBD0023E: A(z) [{1}] URI azonosítón keresztül címzett [{0}] adatforrás nem érhető el, mert a portál úgy van beállítva, hogy kényszerítse a barátságos URL előtagokat minden URL címhez, amely a jelölőnyelv betöltéséhez kerül felhasználásra." },

		{ "WP_RESOLVER_IMPL_GENERAL_1", "EJCBD0000E: {0}" },
		{ "WP_RESOLVER_IMPL_HTTP_3",
				"EJCBD0022E: A(z) [{0}] URL elérésének eredménye [{1}] állapotkód és [{2}] üzenet." },

		{ "WP_RESOLVER_IMPL_IR_3",
				"EJCBD0007E: A(z) [{1}] kérés és [{2}] válasz nem tartalmaz elegendő információt a tartalomfeloldás végrehajtásához. Csak részleges információk kerültek visszafejtésre: {0}." },
		{ "WP_RESOLVER_IMPL_MP_1",
				"EJCBD0005E: A(z) \"{0}\" paraméter nem érhető el." },
		{ "WP_RESOLVER_IMPL_PP_0",
				"EJCBD0006E: Egy URI feloldása meghiúsult. Részletes információkat a SystemOut.log naplóban talál." },
		{ "WP_RESOLVER_IMPL_SSLCLOSE_0",
				"EJCBD0014E: Hiba történt az SSL kapcsolat bezárása során." },
		{ "WP_RESOLVER_IMPL_UNT_2",
				"EJCBD0003E: A(z) \"{1}\" objektum nem a várt \"{0}\" típusú." },
		{ "WP_RESOLVER_IMPL_URI_3",
				"EJCBD0021E: A(z) [{0}] URI és [{1}] paraméterek nem dolgozhatók fel: [{2}]" },
		{ "WP_RESOLVER_IMPL_USB_1",
				"EJCBD0001E: A(z) \"{0}\" kötés nem támogatott." },
		{ "WP_RESOLVER_IMPL_USR_3",
				"EJCBD0004E: A(z) \"{0}\" karaktersorozat szintaktikailag nem URI. Az értelmezés a(z) \"{1}\" pozíciónál hiúsult meg a következő okból: {2}" }, };
}
