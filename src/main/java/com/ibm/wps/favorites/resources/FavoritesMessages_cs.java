/*
 * Holds the Czech texts for the favorites messages, which ResourceBundle.getBundle picks when the
 * requested locale's language is cs. Keys and message IDs are the same as in the base bundle, and
 * only the wording after the ID is translated. The placeholders keep their meaning, so arguments
 * built for the base text fit here too: in BCAST_ONLY_ONE_2 the first argument still comes before
 * the verb and the second after it. A key missing from this class would be looked up in the base
 * bundle, which getBundle sets as its parent.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * Messages issued by the favorites code.
 */
public class FavoritesMessages_cs extends ListResourceBundle
{
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Hands ListResourceBundle the same static array each time. Rows whose text after the ID
		// is only "{0}", such as ERROR_UNFORESEEN_1 and WARNING_UNFORESEEN_1, print the supplied
		// argument unchanged, so they carry no translated wording and read exactly as in the base
		// bundle.
		return FavoritesMessages_cs.resources;
	}

	/**
	 * This array defines key/value pairs.
	 */
	private static final Object[][] resources =
	{
		{ "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W: Objekt požadavku na akci není obálka (wrapper)." },
		{ "BCAST_ARG_IS_NULL_1", "EJPTN9902E: Nezbytný argument \"{0}\" je null." },
		{ "BCAST_NO_DETAILS_0", "EJPTN9900W: Podrobnosti o vysílání nejsou dostupné." },
		{ "BCAST_ONLY_ONE_2", "EJPTN9903E: Vysílání {0} zabraňuje {1}." },
		{ "CMD_LAUNCH_FAILED_0", "EJPTN0034E: Oblíbenou položku nelze spustit." },
		{ "CMD_RESTORE_FAILED_0", "EJPTN0036E: Stav vykreslení nelze obnovit." },
		{ "CMD_SAVE_FAILED_0", "EJPTN0030E: Oblíbenou položku nebylo možné vytvořit." },
		{ "CMD_SELECT_FAILED_0", "EJPTN0035E: Oblíbenou položku nelze vybrat." },
		{ "CMD_WHAT_PAGE_0", "EJPTN0031E: Aktuální stránku nelze určit." },
		{ "ERROR_IMPOSSIBLE_1", "EJPTN0003E: {0}" },
		{ "ERROR_UNFORESEEN_1", "EJPTN0001E: {0}" },
		{ "KEY_IS_NULL_0", "EJPTN0010E: Klíč je nulový (null)." },
		{ "LSH_FAILED_TO_NOTIFY_0", "EJPTN0020E: Upozornění před uložením kontextu ISC selhalo." },
		{ "LSH_FAILED_TO_RESTORE_0", "EJPTN0023E: Kontext ISC nelze obnovit." },
		{ "LSH_FAILED_TO_RESTORE_1", "EJPTN0024E: Kontext ISC nelze obnovit.\n{0}" },
		{ "LSH_FAILED_TO_STORE_0", "EJPTN0021E: Kontext ISC nelze uložit." },
		{ "LSH_FAILED_TO_STORE_1", "EJPTN0022E: Kontext ISC nelze uložit.\n{0}" },
		{ "MISSING_CMD_PARAM_1", "EJPTN0033E: Chybí parametr příkazu \"{0}\"." },
		{ "NODE_NOT_FAVORITE_1", "EJPTN0008E: Objekt \"{0}\" není uložen jako oblíbená položka." },
		{ "NODE_NOT_FOUND_1", "EJPTN0006E: Uzel \"{0}\" nebyl nalezen." },
		{ "NO_CMD_PARAMS_0", "EJPTN0032E: Chybí parametry příkazu." },
		{ "NO_FAVORITES_PARENT_1", "EJPTN0004E: Nadřazený uzel \"{0}\" pro oblíbené položky nebyl nalezen." },
		{ "PARENT_NOT_CONTENT_1", "EJPTN0005E: Nadřazený uzel \"{0}\" pro oblíbené položky není uzlem obsahu." },
		{ "PHASE_CLEANUP_FAILED_1", "EJPTN0040E: Selhalo vyčištění \"{0}\"." },
		{ "TSH_BAD_HANDLE_1", "EJPTN0019E: Zadaný ovladač \"{0}\" je neplatný." },
		{ "TSH_BAD_TIME_0", "EJPTN0018E: TransientStateManager nelze použít." },
		{ "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E: Deserializace selhala." },
		{ "TSH_FAILED_TO_FETCH_0", "EJPTN0015E: Stav nelze načíst." },
		{ "TSH_FAILED_TO_SERIALIZE_1", "EJPTN0013E: Serializace selhala.\n{0}" },
		{ "TSH_FAILED_TO_STORE_0", "EJPTN0014E: Stav nelze uložit." },
		{ "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E: Oblíbená položka je již fixována." },
		{ "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E: Stav je již uložen." },
		{ "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E: Přechodový stav není nadále dostupný." },
		{ "UNAME_NOT_FOUND_1", "EJPTN0007E: Jedinečný název \"{0}\" nebyl nalezen." },
		{ "WARNING_UNFORESEEN_1", "EJPTN0002W: {0}" } };
}
