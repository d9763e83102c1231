package com.ibm.wps.resolver.webdav;

import com.ibm.wps.util.MessageCode;

/**
 * Message codes of the WebDAV resolver.
 */
public final class WebdavMessages {

    /**
     * Each code below pairs a message ID, the bundle named by RESOURCE, a key and this class's
     * class loader, so the bundle is looked up through the same loader that loaded this class. The
     * key string must equal an entry in that bundle. A field renamed without its key and bundle
     * entry would point at text that is not there. The IDs run EJCBG0001E to EJCBG0027E without
     * gaps. A new code should take the next free ID, not reuse an existing one. RESOURCE is a
     * compile-time constant, so its value is available to the initializers below wherever it is
     * declared. Keep it that way, or keep it declared above the first MessageCode field.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright Example Corp. 2001, 2009 - " +
                                            "All Rights reserved. US Government Users " +
                                            "Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Example Corp.";

    // Prevent instantiation
    private WebdavMessages() {
		// do nothing
    }

    /**
     * The NLS resource bundle used for error message lookups
     */
    private static final String RESOURCE = "com.ibm.wps.resolver.webdav.resources.WebdavMessages";

    /**
     * Parser expecting a WebDAV collection tag.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_COLLECTION_EXPECTED_1=EJCBG0001E: 
    // The WebDAV element "{0}" was not expected in this context.
    public final static MessageCode WEBDAV_COLLECTION_EXPECTED_1 =
        new MessageCode("EJCBG0001E", RESOURCE,
	"WEBDAV_COLLECTION_EXPECTED_1", WebdavMessages.class.getClassLoader());

    /**
     * The server failed to create a collection but gave no error code.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_CREATE_COLLECTION_FAILED_2=EJCBG0002E: 
    // The server failed to create the collection at URL {0} and gave the reason: {1}
    public final static MessageCode WEBDAV_CREATE_COLLECTION_FAILED_2 =
        new MessageCode("EJCBG0002E", RESOURCE,
	"WEBDAV_CREATE_COLLECTION_FAILED_2", WebdavMessages.class.getClassLoader());

    /**
     * The server failed to create a collection and gave an error code.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_CREATE_CONFIRMATION_FAILED_2=EJCBG0003E: 
    // The server failed to create the collection at URL {0} because of error code (status, error): {1}
    public final static MessageCode WEBDAV_CREATE_CONFIRMATION_FAILED_2 =
        new MessageCode("EJCBG0003E", RESOURCE,
	"WEBDAV_CREATE_CONFIRMATION_FAILED_2", WebdavMessages.class.getClassLoader());

    /**
     * The server failed to create an item but gave no error code.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_CREATE_ITEM_FAILED_2=EJCBG0004E: 
    // The server failed to create the item at URL {0} and gave the reason: {1}
    public final static MessageCode WEBDAV_CREATE_ITEM_FAILED_2 =
        new MessageCode("EJCBG0004E", RESOURCE,
	"WEBDAV_CREATE_ITEM_FAILED_2", WebdavMessages.class.getClassLoader());

    /**
     * The item could not be created at the URL {0} for the specified content.
     * Content type: {1}.
     */
	 // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_CREATION_CONTEXT_2=EJCBG0005E:
	 // The item could not be created at the URL {0} for the specified
	 // content. Content type: {1}.
    public final static MessageCode WEBDAV_CREATION_CONTEXT_2 =
        new MessageCode("EJCBG0005E", RESOURCE,
	"WEBDAV_CREATION_CONTEXT_2", WebdavMessages.class.getClassLoader());

    /**
     * The server failed to create an item and gave an error code.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_INSERT_CONFIRMATION_FAILED_2=EJCBG0006E: 
    // The server failed to create the item at URL {0} because of error code (status, error): {1}
    public final static MessageCode WEBDAV_INSERT_CONFIRMATION_FAILED_2 =
        new MessageCode("EJCBG0006E", RESOURCE,
	"WEBDAV_INSERT_CONFIRMATION_FAILED_2", WebdavMessages.class.getClassLoader());

    /**
     * The URL {0} does not support modifiable resolvers.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_MODIFIABLE_FAILED_1=EJCBG0007E: 
    // The URL {0} does not support modifiable resolvers.
    public final static MessageCode WEBDAV_MODIFIABLE_FAILED_1 =
        new MessageCode("EJCBG0007E", RESOURCE,
	"WEBDAV_MODIFIABLE_FAILED_1", WebdavMessages.class.getClassLoader());

    /**
     * The item at URL {0} could not be found as a collection of modifiable resolvers.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_RESOLUTION_FAILED_1=EJCBG0008E: 
    // The item at URL {0} could not be found as a collection of modifiable resolvers.
    public final static MessageCode WEBDAV_RESOLUTION_FAILED_1 =
        new MessageCode("EJCBG0008E", RESOURCE,
	"WEBDAV_RESOLUTION_FAILED_1", WebdavMessages.class.getClassLoader());

    /**
     * The server failed to find the resource {0}  with a {1} code from the WebDAV server.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_RESOURCE_NOT_FOUND_2=EJCBG0009E: 
    // The server failed to find the resource {0}  with a {1} code from the WebDAV server.
    public final static MessageCode WEBDAV_RESOURCE_NOT_FOUND_2 =
        new MessageCode("EJCBG0009E", RESOURCE,
	"WEBDAV_RESOURCE_NOT_FOUND_2", WebdavMessages.class.getClassLoader());
    
    /**
     * The server failed to update a item but gave no error code.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_UPDATE_ITEM_FAILED_1=EJCBG0010E: 
    // The server failed to update the item at URL {0}.
    public final static MessageCode WEBDAV_UPDATE_ITEM_FAILED_1 =
            new MessageCode("EJCBG0010E", RESOURCE,
            "WEBDAV_UPDATE_ITEM_FAILED_1", WebdavMessages.class.getClassLoader());

    /**
     * The WebDAV command {0} is not available on the server at URL: {1}
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_COMMAND_NOT_AVAILABLE_2=EJCBG0011E: 
    // The WebDAV command {0} is not available on the server at URL: {1}
    public final static MessageCode WEBDAV_COMMAND_NOT_AVAILABLE_2 =
        new MessageCode("EJCBG0011E", RESOURCE,
	"WEBDAV_COMMAND_NOT_AVAILABLE_2", WebdavMessages.class.getClassLoader());

    /**
     * The server failed to lock an item for an unknown reason.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_LOCK_NOT_ENFORCEABLE_1=EJCBG0012E: 
    // The server failed to lock the item at URL {0} for an unknown reason.
    public final static MessageCode WEBDAV_LOCK_NOT_ENFORCEABLE_1 =
        new MessageCode("EJCBG0012E", RESOURCE,
	"WEBDAV_LOCK_NOT_ENFORCEABLE_1", WebdavMessages.class.getClassLoader());

    /**
     * An error occurred while trying to modify the item at URL {0}, because the item was locked.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_LOCKED_1=EJCBG0013E: 
    // An error occurred while trying to modify the item at URL {0}, because the item was locked.
    public final static MessageCode WEBDAV_LOCKED_1 =
        new MessageCode("EJCBG0013E", RESOURCE,
	"WEBDAV_LOCKED_1", WebdavMessages.class.getClassLoader());

    /**
     * The client failed to include the URI lock token.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_LOCK_TOKEN_MISSING_1=EJCBG0014E: 
    // The client failed to include the URI lock token.
    public final static MessageCode WEBDAV_LOCK_TOKEN_MISSING_1 =
        new MessageCode("EJCBG0014E", RESOURCE,
	"WEBDAV_LOCK_TOKEN_MISSING_1", WebdavMessages.class.getClassLoader());

    /**
     * The server failed to unlock an item for an unknown reason.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_UNLOCK_NOT_ENFORCEABLE_1=EJCBG0015E: 
    // The server failed to unlock the item at URL {0} for an unknown reason.
    public final static MessageCode WEBDAV_UNLOCK_NOT_ENFORCEABLE_1 =
        new MessageCode("EJCBG0015E", RESOURCE,
	"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", WebdavMessages.class.getClassLoader());

    /**
     * The server failed to unlock the resource {0} with error code {1}.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_UNLOCK_FAILED_2=EJCBG0016E: 
    // The server failed to unlock the resource {0} with error code {1}.
    public final static MessageCode WEBDAV_UNLOCK_FAILED_2 =
        new MessageCode("EJCBG0016E", RESOURCE,
	"WEBDAV_UNLOCK_FAILED_2", WebdavMessages.class.getClassLoader());

    /**
     * The client failed to include the URI lock token with the condition tag {0}.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_TOKEN_EXPECTED_3=EJCBG0017E: 
    // The client failed to include the URI lock token with the condition tag {0}.
    public final static MessageCode WEBDAV_TOKEN_EXPECTED_3 =
        new MessageCode("EJCBG0017E", RESOURCE,
	"WEBDAV_TOKEN_EXPECTED_3", WebdavMessages.class.getClassLoader());

    /**
     * The item at URL {0} could not be found.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_ITEM_NOT_FOUND_1=EJCBG0018E: 
    // The item at URL {0} could not be found.
    public final static MessageCode WEBDAV_ITEM_NOT_FOUND_1 =
        new MessageCode("EJCBG0018E", RESOURCE,
	"WEBDAV_ITEM_NOT_FOUND_1", WebdavMessages.class.getClassLoader());

    /**
     * item for deletion at URL {0} could not be found.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_DELETE_ITEM_NOT_FOUND_1=EJCBG0019E: 
    // The item for deletion at URL {0} could not be found.
    public final static MessageCode WEBDAV_DELETE_ITEM_NOT_FOUND_1 =
        new MessageCode("EJCBG0019E", RESOURCE,
	"WEBDAV_DELETE_ITEM_NOT_FOUND_1", WebdavMessages.class.getClassLoader());

    /**
     * An item already exists at URL {0}.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_ITEM_ALREADY_EXISTS_1=EJCBG0020E: 
    // An item already exists at URL {0}.
    public final static MessageCode WEBDAV_ITEM_ALREADY_EXISTS_1 =
        new MessageCode("EJCBG0020E", RESOURCE,
	"WEBDAV_ITEM_ALREADY_EXISTS_1", WebdavMessages.class.getClassLoader());

    /**
     * The WebDAV parser failed with return code {0} when it attempted to access the URL {1}
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_PARSING_FAILED_2=EJCBG0021E: 
    // The WebDAV parser failed with return code {0} when it attempted to access the URL {1}
    public final static MessageCode WEBDAV_PARSING_FAILED_2 = new MessageCode("EJCBG0021E", RESOURCE,
        "WEBDAV_PARSING_FAILED_2", WebdavMessages.class.getClassLoader());

    /**
     * The Webdav server does not support the WebDAV copy command.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_COPY_NOT_SUPPORTED_2=EJCBG0022E: 
    // The Webdav server does not support the WebDAV copy command.
    public final static MessageCode WEBDAV_COPY_NOT_SUPPORTED_2 = new MessageCode("EJCBG0022E", RESOURCE,
        "WEBDAV_COPY_NOT_SUPPORTED_2", WebdavMessages.class.getClassLoader());

    /**
     * The confirmation for a delete operation failed with the code {0}
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_DELETE_CONFIRMATION_FAILED_1=EJCBG0023E: 
    // The confirmation for a delete operation failed with the code {0}
    public final static MessageCode WEBDAV_DELETE_CONFIRMATION_FAILED_1 = new MessageCode("EJCBG0023E", RESOURCE,
        "WEBDAV_DELETE_CONFIRMATION_FAILED_1", WebdavMessages.class.getClassLoader());

    /**
     * The destination of the copy operation already exists with no overwrite flag.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_DESTINATION_EXISTS_1=EJCBG0024E: 
    // The destination of the copy operation already exists with no overwrite flag.
    public final static MessageCode WEBDAV_DESTINATION_EXISTS_1 = new MessageCode("EJCBG0024E", RESOURCE,
        "WEBDAV_DESTINATION_EXISTS_1", WebdavMessages.class.getClassLoader());

    /**
     * The source of the copy operation  cannot be the same as the destination:  {0}
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_SAME_SOURCE_DESTINATION_1=EJCBG0025E: 
    // The source of the copy operation  cannot be the same as the destination:  {0}
    public final static MessageCode WEBDAV_SAME_SOURCE_DESTINATION_1 = new MessageCode("EJCBG0025E", RESOURCE,
        "WEBDAV_SAME_SOURCE_DESTINATION_1", WebdavMessages.class.getClassLoader());

    /**
     * Destination of the copy operation is missing.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_DESTINATION_MISSING_0=EJCBG0026E: 
    // Destination of the copy operation is missing.
    public final static MessageCode WEBDAV_DESTINATION_MISSING_0 =
        new MessageCode("EJCBG0026E", RESOURCE,
	"WEBDAV_DESTINATION_MISSING_0", WebdavMessages.class.getClassLoader());

    /**
     * The data to be uploaded to the WebDAV server is missing.
     */
    // com.ibm.wps.resolver.webdav.WebdavMessages.WEBDAV_FORM_UPLOAD_MISSING_0=EJCBG0027E: 
    // The data to be uploaded to the WebDAV server is missing.
    public final static MessageCode WEBDAV_FORM_UPLOAD_MISSING_0 = new MessageCode("EJCBG0027E", RESOURCE,
        "WEBDAV_FORM_UPLOAD_MISSING_0", WebdavMessages.class.getClassLoader());
}
