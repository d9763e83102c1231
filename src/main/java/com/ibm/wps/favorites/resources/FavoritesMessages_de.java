/*
 * Holds the German texts for the favorites messages. ResourceBundle.getBundle picks this class for
 * any locale whose language is de, for example de_DE or de_AT, because it tries the language-only
 * name after the language-and-country name. Keys and message IDs match the base bundle, and only
 * the wording is translated. Rows such as LSH_FAILED_TO_STORE_1 and TSH_FAILED_TO_SERIALIZE_1 put
 * a line break before {0}, so the supplied argument appears on its own line beneath the sentence.
 * A key absent here falls back to the base bundle, which getBundle sets as this bundle's parent.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * Messages issued by the favorites code.
 */
public class FavoritesMessages_de extends ListResourceBundle
{
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the static array unchanged. Each row must hold exactly a String key at index 0
		// and its text at index 1, because ListResourceBundle reads the rows that way when it
		// builds its lookup table. A row with a non-String key or without a second element would
		// fail when the first lookup loads the table, not when this class is created.
		return FavoritesMessages_de.resources;
	}

	/**
	 * This array defines key/value pairs.
	 */
	private static final Object[][] resources =
	{
		{ "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W: Das Objekt der Aktionsanforderung ist kein Wrapper." },
		{ "BCAST_ARG_IS_NULL_1", "EJPTN9902E: Das erforderliche Argument \"{0}\" ist Null." },
		{ "BCAST_NO_DETAILS_0", "EJPTN9900W: Es sind keine Broadcastdetails verfügbar." },
		{ "BCAST_ONLY_ONE_2", "EJPTN9903E: Der Broadcast {0} verhindert {1}." },
		{ "CMD_LAUNCH_FAILED_0", "EJPTN0034E: Der Favorit konnte nicht gestartet werden." },
		{ "CMD_RESTORE_FAILED_0", "EJPTN0036E: Der Wiedergabestatus konnte nicht wiederhergestellt werden." },
		{ "CMD_SAVE_FAILED_0", "EJPTN0030E: Der Favorit konnte nicht erstellt werden." },
		{ "CMD_SELECT_FAILED_0", "EJPTN0035E: Der Favorit konnte nicht ausgewählt werden." },
		{ "CMD_WHAT_PAGE_0", "EJPTN0031E: Die aktuelle Seite konnte nicht ermittelt werden." },
		{ "ERROR_IMPOSSIBLE_1", "EJPTN0003E: {0}" },
		{ "ERROR_UNFORESEEN_1", "EJPTN0001E: {0}" },
		{ "KEY_IS_NULL_0", "EJPTN0010E: Der Schlüssel ist Null." },
		{ "LSH_FAILED_TO_NOTIFY_0", "EJPTN0020E: Die Benachrichtigung vor dem Speichern des ISC-Kontextes ist fehlgeschlagen." },
		{ "LSH_FAILED_TO_RESTORE_0", "EJPTN0023E: Der ISC-Kontext konnte nicht wiederhergestellt werden." },
		{ "LSH_FAILED_TO_RESTORE_1", "EJPTN0024E: Der ISC-Kontext konnte nicht wiederhergestellt werden.\n{0}" },
		{ "LSH_FAILED_TO_STORE_0", "EJPTN0021E: Der ISC-Kontext konnte nicht gespeichert werden." },
		{ "LSH_FAILED_TO_STORE_1", "EJPTN0022E: Der ISC-Kontext konnte nicht gespeichert werden.\n{0}" },
		{ "MISSING_CMD_PARAM_1", "EJPTN0033E: Der Befehlsparameter \"{0}\" fehlt." },
		{ "NODE_NOT_FAVORITE_1", "EJPTN0008E: Das Objekt \"{0}\" ist kein gespeicherter Favorit." },
		{ "NODE_NOT_FOUND_1", "EJPTN0006E: Der Knoten \"{0}\" wurde nicht gefunden." },
		{ "NO_CMD_PARAMS_0", "EJPTN0032E: Die Befehlsparameter fehlen." },
		{ "NO_FAVORITES_PARENT_1", "EJPTN0004E: Der übergeordnete Knoten \"{0}\" für die Favoriten wurde nicht gefunden." },
		{ "PARENT_NOT_CONTENT_1", "EJPTN0005E: Der übergeordnete Knoten \"{0}\" für die Favoriten ist kein Inhaltsknoten." },
		{ "PHASE_CLEANUP_FAILED_1", "EJPTN0040E: Das Löschprogramm \"{0}\" konnte nicht ausgeführt werden." },
		{ "TSH_BAD_HANDLE_1", "EJPTN0019E: Die angegebene Kennung \"{0}\" ist ungültig." },
		{ "TSH_BAD_TIME_0", "EJPTN0018E: TransientStateManager kann nicht verwendet werden." },
		{ "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E: Die Deserialisierung ist fehlgeschlagen." },
		{ "TSH_FAILED_TO_FETCH_0", "EJPTN0015E: Der Status konnte nicht abgerufen werden." },
		{ "TSH_FAILED_TO_SERIALIZE_1", "EJPTN0013E: Die Serialisierung ist fehlgeschlagen. \n{0}" },
		{ "TSH_FAILED_TO_STORE_0", "EJPTN0014E: Der Status konnte nicht gespeichert werden." },
		{ "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E: Der Favorit ist bereits blockiert." },
		{ "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E: Der Status ist bereits gespeichert." },
		{ "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E: Auf den vorübergehenden Status kann nicht mehr zugegriffen werden." },
		{ "UNAME_NOT_FOUND_1", "EJPTN0007E: Der eindeutige Name \"{0}\" wurde nicht gefunden." },
		{ "WARNING_UNFORESEEN_1", "EJPTN0002W: {0}" } };
}
