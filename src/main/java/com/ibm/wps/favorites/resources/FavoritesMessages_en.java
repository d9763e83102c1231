/*
 * Holds the English texts for the favorites messages under the en suffix. ResourceBundle.getBundle
 * finds this class before the base bundle for any English locale. When the default locale is
 * English, getBundle can also reach it for other locales that have no class of their own, because
 * it tries the default locale before the base name. The keys, IDs and texts match those of the
 * base bundle, so a message reads the same whichever of the two is chosen.
 */
package com.ibm.wps.favorites.resources;

import java.util.ListResourceBundle;

/**
 * Messages issued by the favorites code.
 */
public class FavoritesMessages_en extends ListResourceBundle
{
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the one static array on every call. Because each locale keeps its own array, a
		// new message needs a row with the same key here, in the base bundle and in each other
		// locale class. Without that row, a locale with a class but without the key shows the base
		// text for it.
		return FavoritesMessages_en.resources;
	}

	/**
	 * This array defines key/value pairs.
	 */
	private static final Object[][] resources =
	{
		{ "BCAST_AREQ_NOT_WRAPPED_0", "EJPTN9901W: Action request object is not a wrapper." },
		{ "BCAST_ARG_IS_NULL_1", "EJPTN9902E: The required argument \"{0}\" is null." },
		{ "BCAST_NO_DETAILS_0", "EJPTN9900W: Broadcast details not available." },
		{ "BCAST_ONLY_ONE_2", "EJPTN9903E: Broadcast {0} prevents {1}." },
		{ "CMD_LAUNCH_FAILED_0", "EJPTN0034E: The favorite could not be launched." },
		{ "CMD_RESTORE_FAILED_0", "EJPTN0036E: The render state could not be restored." },
		{ "CMD_SAVE_FAILED_0", "EJPTN0030E: The favorite could not be created." },
		{ "CMD_SELECT_FAILED_0", "EJPTN0035E: The favorite could not be selected." },
		{ "CMD_WHAT_PAGE_0", "EJPTN0031E: The current page could not be determined." },
		{ "ERROR_IMPOSSIBLE_1", "EJPTN0003E: {0}" },
		{ "ERROR_UNFORESEEN_1", "EJPTN0001E: {0}" },
		{ "KEY_IS_NULL_0", "EJPTN0010E: The key is null." },
		{ "LSH_FAILED_TO_NOTIFY_0", "EJPTN0020E: Failed to notify before storing ISC context." },
		{ "LSH_FAILED_TO_RESTORE_0", "EJPTN0023E: The ISC context could not be restored." },
		{ "LSH_FAILED_TO_RESTORE_1", "EJPTN0024E: The ISC context could not be restored.\n{0}" },
		{ "LSH_FAILED_TO_STORE_0", "EJPTN0021E: The ISC context could not be stored." },
		{ "LSH_FAILED_TO_STORE_1", "EJPTN0022E: The ISC context could not be stored.\n{0}" },
		{ "MISSING_CMD_PARAM_1", "EJPTN0033E: The command parameter \"{0}\" is missing." },
		{ "NODE_NOT_FAVORITE_1", "EJPTN0008E: The object \"{0}\" is not a stored favorite." },
		{ "NODE_NOT_FOUND_1", "EJPTN0006E: The node \"{0}\" has not been found." },
		{ "NO_CMD_PARAMS_0", "EJPTN0032E: The command parameters are missing." },
		{ "NO_FAVORITES_PARENT_1", "EJPTN0004E: The parent node \"{0}\" for favorites has not been found." },
		{ "PARENT_NOT_CONTENT_1", "EJPTN0005E: The parent node \"{0}\" for favorites is not a content node." },
		{ "PHASE_CLEANUP_FAILED_1", "EJPTN0040E: Failed to execute the cleaner \"{0}\"." },
		{ "TSH_BAD_HANDLE_1", "EJPTN0019E: The specified handle \"{0}\" is invalid." },
		{ "TSH_BAD_TIME_0", "EJPTN0018E: The TransientStateManager can not be used." },
		{ "TSH_FAILED_TO_DESERIALIZE_0", "EJPTN0016E: Deserialization failed." },
		{ "TSH_FAILED_TO_FETCH_0", "EJPTN0015E: The state could not be fetched." },
		{ "TSH_FAILED_TO_SERIALIZE_1", "EJPTN0013E: Serialization failed.\n{0}" },
		{ "TSH_FAILED_TO_STORE_0", "EJPTN0014E: The state could not be stored." },
		{ "TSH_FAVORITE_NOT_MALLEABLE_0", "EJPTN0012E: The favorite is already frozen." },
		{ "TSH_STATE_ALREADY_STORED_0", "EJPTN0011E: The state is already stored." },
		{ "TSH_STATE_NOT_AVAILABLE_0", "EJPTN0017E: The transient state is no longer accessible." },
		{ "UNAME_NOT_FOUND_1", "EJPTN0007E: The unique name \"{0}\" has not been found." },
		{ "WARNING_UNFORESEEN_1", "EJPTN0002W: {0}" } };
}
