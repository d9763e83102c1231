/*
 * Supplies the English text for the WebDAV error messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle picks this class for an English locale by its _en suffix and calls
 * getContents to load the key/pattern pairs, after which callers fetch a pattern by key. Each
 * pattern starts with a message ID and holds java.text.MessageFormat placeholders, and the digit
 * ending each key equals the number of placeholders the pattern uses.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Stays public with the implicit public no-argument constructor, since ResourceBundle.getBundle
 * creates the bundle by reflection from its class name.
 */
public class WebdavMessages_en extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Returns the same static array on every call, not a copy; ListResourceBundle copies the
        // rows into its own lookup map on first use, so later edits to the array are not seen by
        // lookups.
        return resources;
    }

    /**
     * Each row is {key, pattern}, and a null in either slot makes the first lookup fail with
     * NullPointerException. For example, WEBDAV_TOKEN_EXPECTED_3 with arguments ("body", 7, ">")
     * gives "EJCBG0017E: Expected token [>] in the data stream [body] at position [7].", because
     * placeholder numbers follow argument order, not their order in the text.
     */
    private static final Object[][] resources = {
        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Item [{0}] must be a collection."},
        {"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Unable to create command [{0}] from the factory [{1}]."},
        {"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: The COPY operation is not supported for [{0}] and the associated model [{1}]."},
        {"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Unable to create a new collection of type [{0}] for the context [{1}]."},
        {"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Unable to confirm the creation of type [{0}] for the context [{1}]."},
        {"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Unable to create a new item of type [{0}] for the context [{1}]."},
        {"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Unable to create a creation context for [{0}] inside the collection [{1}]."},
        {"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Unable to confirm the deletion of item [{0}]."},
        {"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: The item [{0}] could not be deleted because it could not be found."},
        {"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: The destination of the operation already exists [{0}]."},
        {"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: The destination of the operation is missing."},
        {"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: The form-upload part is missing for the multipart/form-data request."},
        {"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Unable to confirm the insertion of item [{0}] in the collection [{1}]."},
        {"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: The item [{0}] already exists."},
        {"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: The item [{0}] could not be found."},
        {"WEBDAV_LOCKED_1", "EJCBG0013E: The requested lock on resource [{0}] cannot be granted, because the resource is already locked."},
        {"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: The requested lock on resource [{0}] cannot be enforced."},
        {"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: The Lock-Token header is missing in the parameters [{0}]."},
        {"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Unable to create a modifiable object for item [{0}]."},
        {"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: The message body could not be parsed at line [{0}] and column [{1}]."},
        {"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Unable to resolve item [{0}]."},
        {"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: The resolution of URI [{0}] and parameters [{1}] failed."},
        {"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Unable to perform the operation because source and target are the same [{0}]."},
        {"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Expected token [{2}] in the data stream [{0}] at position [{1}]."},
        {"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: The requested unlock operation on resource [{0}] failed for lock [{1}]."},
        {"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: The requested unlock operation on resource [{0}] cannot be enforced."},
        {"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Unable to update the item [{0}]."}
    };
}
