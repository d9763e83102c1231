/*
 * Supplies the Polish texts for the favorites messages as a java.util.ListResourceBundle, so
 * ResourceBundle.getBundle selects this class by its _pl suffix when the Polish locale is
 * requested. The framework calls getContents, which returns one static table of key and text
 * pairs. The bundle builds its lookup map from that table on first use, and any key missing here
 * is looked up in the parent bundle instead.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor (here the implicit one), because
 * ResourceBundle creates the instance by reflection.
 */
public class FavoritesMessages_pl extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself, not a copy. ListResourceBundle reads it once when
	 * building its map, and a null key or value in any row would make that step throw a
	 * NullPointerException.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	/**
	 * Each row is a key followed by its text, and the key's trailing digit counts the
	 * placeholders: BCAST_ONLY_ONE_2 uses {0} and {1}, while KEY_IS_NULL_0 uses none. The leading
	 * EJPTN code is part of the text itself and matches the other locale tables, so keys and codes
	 * must stay aligned across them. A repeated key would replace the earlier row.
	 */
	private static final Object[][] resources =
	{
		{ "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W: Obiekt żądania akcji nie jest opakowaniem." },
		{ "BCAST_ARG_IS_NULL_1", "EJPTN9902E: Wymagany argument \"{0}\" ma wartość null." },
		{ "BCAST_NO_DETAILS_0", "EJPTN9900W: Szczegóły dotyczące rozgłaszania są niedostępne." },
		{ "BCAST_ONLY_ONE_2", "EJPTN9903E: Rozgłaszanie {0} uniemożliwia {1}." },
		{ "CMD_LAUNCH_FAILED_0", "EJPTN0034E: Nie można uruchomić ulubionej strony." },
		{ "CMD_RESTORE_FAILED_0", "EJPTN0036E: Nie można odtworzyć stanu renderowania." },
		{ "CMD_SAVE_FAILED_0", "EJPTN0030E: Nie można utworzyć odsyłacza do ulubionej strony." },
		{ "CMD_SELECT_FAILED_0", "EJPTN0035E: Nie można wybrać ulubionej strony." },
		{ "CMD_WHAT_PAGE_0", "EJPTN0031E: Nie można określić bieżącej strony." },
		{ "ERROR_IMPOSSIBLE_1", "EJPTN0003E: {0}" },
		{ "ERROR_UNFORESEEN_1", "EJPTN0001E: {0}" },
		{ "KEY_IS_NULL_0", "EJPTN0010E: Klucz jest pusty." },
		{ "LSH_FAILED_TO_NOTIFY_0", "EJPTN0020E: Nie było powiadomienia przed zapisaniem kontekstu ISC." },
		{ "LSH_FAILED_TO_RESTORE_0", "EJPTN0023E: Nie można odtworzyć kontekstu ISC." },
		{ "LSH_FAILED_TO_RESTORE_1", "EJPTN0024E: Nie można odtworzyć kontekstu ISC.\n{0}" },
		{ "LSH_FAILED_TO_STORE_0", "EJPTN0021E: Nie można zapisać kontekstu ISC." },
		{ "LSH_FAILED_TO_STORE_1", "EJPTN0022E: Nie można zapisać kontekstu ISC.\n{0}" },
		{ "MISSING_CMD_PARAM_1", "EJPTN0033E: Brakuje parametru \"{0}\" komendy." },
		{ "NODE_NOT_FAVORITE_1", "EJPTN0008E: Obiekt \"{0}\" nie jest zapisaną ulubioną stroną." },
		{ "NODE_NOT_FOUND_1", "EJPTN0006E: Nie znaleziono węzła \"{0}\"." },
		{ "NO_CMD_PARAMS_0", "EJPTN0032E: Brakuje parametrów komendy." },
		{ "NO_FAVORITES_PARENT_1", "EJPTN0004E: Nie znaleziono węzła nadrzędnego \"{0}\" ulubionych stron." },
		{ "PARENT_NOT_CONTENT_1", "EJPTN0005E: Węzeł nadrzędny \"{0}\" ulubionych stron nie jest węzłem treści." },
		{ "PHASE_CLEANUP_FAILED_1", "EJPTN0040E: Nie wykonano procedury czyszczącej \"{0}\"." },
		{ "TSH_BAD_HANDLE_1", "EJPTN0019E: Podany uchwyt \"{0}\" jest niepoprawny." },
		{ "TSH_BAD_TIME_0", "EJPTN0018E: Nie można używać menedżera TransientStateManager." },
		{ "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E: Przekształcenie z postaci szeregowej nie powiodło się." },
		{ "TSH_FAILED_TO_FETCH_0", "EJPTN0015E: Nie można pobrać stanu." },
		{ "TSH_FAILED_TO_SERIALIZE_1", "EJPTN0013E: Przekształcenie do postaci szeregowej nie powiodło się.\n{0}" },
		{ "TSH_FAILED_TO_STORE_0", "EJPTN0014E: Nie można zapisać stanu." },
		{ "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E: Ulubiona strona została zamrożona." },
		{ "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E: Stan został już zapisany." },
		{ "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E: Stan przejściowy przestał być dostępny." },
		{ "UNAME_NOT_FOUND_1", "EJPTN0007E: Nie znaleziono unikalnej nazwy \"{0}\"." },
		{ "WARNING_UNFORESEEN_1", "EJPTN0002W: {0}" }
	};
}
