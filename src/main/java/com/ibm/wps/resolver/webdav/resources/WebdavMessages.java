/*
 * Supplies the default English text for error messages, keyed by constant names, through the
 * standard ResourceBundle mechanism. ResourceBundle.getBundle loads this class as the base bundle
 * of its family, and the locale-suffixed subclasses beside it override entries for their language.
 * A key that a locale subclass lacks is looked up here through the parent chain. The bundle holds
 * no mutable state; lookups read one static table that ListResourceBundle copies into its own map
 * on first use.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * As the unsuffixed class, this bundle is the last fallback, so it needs an entry for every key
 * the locale subclasses use; a key found nowhere in the chain makes getString throw
 * MissingResourceException.
 */
public class WebdavMessages extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this lazily, once, to build its lookup map; a null key or value in
	 * the returned rows raises NullPointerException at that point.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row pairs a key with a pattern, and the key's trailing digit equals its placeholder
	 * count: WEBDAV_UNLOCK_FAILED_2 uses {0} and {1}, and WEBDAV_DESTINATION_MISSING_0 uses none.
	 * Each text starts with a code such as EJPEJ0016E that matches the same key in every locale
	 * file. In WEBDAV_TOKEN_EXPECTED_3, {2} appears first, so callers pass arguments by index
	 * rather than by where they appear in the sentence.
	 */
	static final private Object[][] resources = {
			{ "WEBDAV_COLLECTION_EXPECTED_1",
					"EJPEJ0001E: Item [{0}] must be a collection." },
			{ "WEBDAV_COMMAND_NOT_AVAILABLE_2",
					"EJPEJ0011E: Unable to create command [{0}] from the factory [{1}]." },
			{ "WEBDAV_COPY_NOT_SUPPORTED_2",
					"EJPEJ0022E: The COPY operation is not supported for [{0}] and the associated model [{1}]." },
			{ "WEBDAV_CREATE_COLLECTION_FAILED_2",
					"EJPEJ0002E: Unable to create a new collection of type [{0}] for the context [{1}]." },
			{ "WEBDAV_CREATE_CONFIRMATION_FAILED_2",
					"EJPEJ0003E: Unable to confirm the creation of type [{0}] for the context [{1}]." },
			{ "WEBDAV_CREATE_ITEM_FAILED_2",
					"EJPEJ0004E: Unable to create a new item of type [{0}] for the context [{1}]." },
			{ "WEBDAV_CREATION_CONTEXT_2",
					"EJPEJ0005E: Unable to create a creation context for [{0}] inside the collection [{1}]." },
			{ "WEBDAV_DELETE_CONFIRMATION_FAILED_1",
					"EJPEJ0023E: Unable to confirm the deletion of item [{0}]." },
			{ "WEBDAV_DELETE_ITEM_NOT_FOUND_1",
					"EJPEJ0019E: The item [{0}] could not be deleted because it could not be found." },
			{ "WEBDAV_DESTINATION_EXISTS_1",
					"EJPEJ0024E: The destination of the operation already exists [{0}]." },
			{ "WEBDAV_DESTINATION_MISSING_0",
					"EJPEJ0026E: The destination of the operation is missing." },
			{ "WEBDAV_FORM_UPLOAD_MISSING_0",
					"EJPEJ0027E: The form-upload part is missing for the multipart/form-data request." },
			{ "WEBDAV_INSERT_CONFIRMATION_FAILED_2",
					"EJPEJ0006E: Unable to confirm the insertion of item [{0}] in the collection [{1}]." },
			{ "WEBDAV_ITEM_ALREADY_EXISTS_1",
					"EJPEJ0020E: The item [{0}] already exists." },
			{ "WEBDAV_ITEM_NOT_FOUND_1",
					"EJPEJ0018E: The item [{0}] could not be found." },
			{ "WEBDAV_LOCKED_1",
					"EJPEJ0013E: The requested lock on resource [{0}] cannot be granted, because the resource is already locked." },
			{ "WEBDAV_LOCK_NOT_ENFORCEABLE_1",
					"EJPEJ0012E: The requested lock on resource [{0}] cannot be enforced." },
			{ "WEBDAV_LOCK_TOKEN_MISSING_1",
					"EJPEJ0014E: The Lock-Token header is missing in the parameters [{0}]." },
			{ "WEBDAV_MODIFIABLE_FAILED_1",
					"EJPEJ0007E: Unable to create a modifiable object for item [{0}]." },
			{ "WEBDAV_PARSING_FAILED_2",
					"EJPEJ0021E: The message body could not be parsed at line [{0}] and column [{1}]." },
			{ "WEBDAV_RESOLUTION_FAILED_1",
					"EJPEJ0008E: Unable to resolve item [{0}]." },
			{ "WEBDAV_RESOURCE_NOT_FOUND_2",
					"EJPEJ0009E: The resolution of URI [{0}] and parameters [{1}] failed." },
			{ "WEBDAV_SAME_SOURCE_DESTINATION_1",
					"EJPEJ0025E: Unable to perform the operation because source and target are the same [{0}]." },
			{ "WEBDAV_TOKEN_EXPECTED_3",
					"EJPEJ0017E: Expected token [{2}] in the data stream [{0}] at position [{1}]." },
			{ "WEBDAV_UNLOCK_FAILED_2",
					"EJPEJ0016E: The requested unlock operation on resource [{0}] failed for lock [{1}]." },
			{ "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1",
					"EJPEJ0015E: The requested unlock operation on resource [{0}] cannot be enforced." },
			{ "WEBDAV_UPDATE_ITEM_FAILED_1",
					"EJPEJ0010E: Unable to update the item [{0}]." }
	};

}
