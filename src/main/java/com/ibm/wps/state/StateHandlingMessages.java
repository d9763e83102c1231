/*
 * Supplies a fixed catalogue of message-code constants for the state-handling code. Each constant
 * is a MessageCode built once, during class initialization, from an identifier string, the shared
 * bundle name in RESOURCE, a lookup key and the class loader of this class. Callers read the
 * public static final fields directly, and the class cannot be instantiated. Every key literal
 * repeats its field's name exactly. The numeric part of the identifiers rises by one per field in
 * declaration order, from EJPEI0000 at the top to EJPEI0175 at the bottom, so a field's position
 * and its number stay in step.
 */
package com.ibm.wps.state;

import com.ibm.wps.util.MessageCode;

/**
 * Being final with a single private constructor, the type can neither be subclassed nor
 * instantiated and exists only for its static fields. The MessageCode fields are not compile-time
 * constants, so reading any one of them triggers class initialization, which runs all 176
 * initializers top to bottom at once. If any constructor call threw, the first access would fail
 * with ExceptionInInitializerError and later accesses with NoClassDefFoundError.
 */
public final class StateHandlingMessages
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp."; //$NON-NLS-1$
    /**
     * Bundle base name passed as the second argument to every constant. As a static final String
     * set from a literal it is a constant variable, so its value is in place before the
     * MessageCode initializers run, whatever their textual order. Editing it changes the name
     * given to all 176 codes together. Its dotted prefix is this class's package, followed by a
     * resources segment and the class's simple name.
     */
    private static final String RESOURCE = "com.ibm.wps.state.resources.StateHandlingMessages"; //$NON-NLS-1$

    /**
     * The only constructor; being private and empty, it exists solely so that no code outside this
     * class can create an instance.
     */
    private StateHandlingMessages()
    {
    }

    /**
     * Every field has this shape: the identifier string, RESOURCE, a key literal spelled exactly
     * like the field name, and the loader that loaded this class. Renaming the field does not
     * alter the key literal, nor the other way round, so the two stay equal only if both are
     * edited. The NON-NLS markers number the string literals on the line, in order, for the
     * Eclipse externalization check. If this class were loaded by the bootstrap loader,
     * getClassLoader would return null and each constant would receive null.
     */
    public static final MessageCode FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4 = new MessageCode("EJPEI0000E", RESOURCE, "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * With the first and the next two codes, forms the block EJPEI0000 to EJPEI0003, whose names
     * and keys start FWST_ACCESSORS_COLLECTIONS. The same prefix reappears only once more, at
     * EJPEI0163 near the end, so a search by prefix must cover both places.
     */
    public static final MessageCode FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3 = new MessageCode("EJPEI0001E", RESOURCE, "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0 = new MessageCode("EJPEI0002E", RESOURCE, "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0 = new MessageCode("EJPEI0003E", RESOURCE, "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0004 is the only key with the FWST_ACCESSORS_MAPPERS prefix; it sits between the
     * collection block above and the portlet block below.
     */
    public static final MessageCode FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2 = new MessageCode("EJPEI0004E", RESOURCE, "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Opens the run EJPEI0005 through EJPEI0012, whose names carry FWST_ACCESSORS_PORTLET. Later
     * accessor codes about portlet modes and window states, such as EJPEI0058 and EJPEI0060, use
     * FWST_ACCESSORS_INVALID instead, so searching by one prefix alone misses them.
     */
    public static final MessageCode FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2 = new MessageCode("EJPEI0005E", RESOURCE, "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0 = new MessageCode("EJPEI0006E", RESOURCE, "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1 = new MessageCode("EJPEI0007E", RESOURCE, "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The word PORTLET appears twice in a row here, and the doubled word is part of the key
     * literal as well, so any text search or lookup by this key must include both occurrences.
     */
    public static final MessageCode FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1 = new MessageCode("EJPEI0008E", RESOURCE, "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2 = new MessageCode("EJPEI0009E", RESOURCE, "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0 = new MessageCode("EJPEI0010E", RESOURCE, "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0 = new MessageCode("EJPEI0011E", RESOURCE, "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_PORTLET_NAME_INVALID_1 = new MessageCode("EJPEI0012E", RESOURCE, "FWST_ACCESSORS_PORTLET_NAME_INVALID_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0013 keys FWST_ACCESSORS_INVALID_LABEL_SELECTION_2, while EJPEI0057 further down keys
     * FWST_ACCESSORS_LABEL_SELECTION_INVALID_2. They use the same words in a different order, so
     * they are two separate keys with two separate identifiers.
     */
    public static final MessageCode FWST_ACCESSORS_INVALID_LABEL_SELECTION_2 = new MessageCode("EJPEI0013E", RESOURCE, "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0014 to EJPEI0017 make up the FWST_CONFIG block. Its instantiation key at EJPEI0016 is
     * distinct from the pool instantiation keys at EJPEI0046 and EJPEI0047 and from the bare
     * FWST_INSTANTIATION_1 at EJPEI0121.
     */
    public static final MessageCode FWST_CONFIG_INVALID_TYPE_2 = new MessageCode("EJPEI0014E", RESOURCE, "FWST_CONFIG_INVALID_TYPE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CONFIG_INVALID_CLASS_3 = new MessageCode("EJPEI0015E", RESOURCE, "FWST_CONFIG_INVALID_CLASS_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CONFIG_INSTANTIATION_FAILED_0 = new MessageCode("EJPEI0016E", RESOURCE, "FWST_CONFIG_INSTANTIATION_FAILED_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0 = new MessageCode("EJPEI0017E", RESOURCE, "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The eight FWST_DOM_DELTA codes, EJPEI0018 to EJPEI0025, sit together. Each of their names
     * repeats DELTA twice, and the key literals keep that doubling.
     */
    public static final MessageCode FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3 = new MessageCode("EJPEI0018E", RESOURCE, "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1 = new MessageCode("EJPEI0019E", RESOURCE, "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3 = new MessageCode("EJPEI0020E", RESOURCE, "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2 = new MessageCode("EJPEI0021E", RESOURCE, "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2 = new MessageCode("EJPEI0022E", RESOURCE, "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3 = new MessageCode("EJPEI0023E", RESOURCE, "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2 = new MessageCode("EJPEI0024E", RESOURCE, "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4 = new MessageCode("EJPEI0025E", RESOURCE, "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0026 to EJPEI0033 cover the other FWST_DOM sub-prefixes in the order MEDIATORS,
     * PARSERS, SELECTORS. FWST_DOM_PARSERS here and FWST_PARSERS at EJPEI0037 are different
     * prefixes, so keys from one group never collide with keys from the other.
     */
    public static final MessageCode FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1 = new MessageCode("EJPEI0026E", RESOURCE, "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_MEDIATORS_S_A_X_MERGE_0 = new MessageCode("EJPEI0027E", RESOURCE, "FWST_DOM_MEDIATORS_S_A_X_MERGE_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1 = new MessageCode("EJPEI0028E", RESOURCE, "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_PARSERS_S_A_X_SELECTOR_0 = new MessageCode("EJPEI0029E", RESOURCE, "FWST_DOM_PARSERS_S_A_X_SELECTOR_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2 = new MessageCode("EJPEI0030E", RESOURCE, "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2 = new MessageCode("EJPEI0031E", RESOURCE, "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_SELECTORS_NO_TOKEN_1 = new MessageCode("EJPEI0032E", RESOURCE, "FWST_DOM_SELECTORS_NO_TOKEN_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1 = new MessageCode("EJPEI0033E", RESOURCE, "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0034 and EJPEI0035 start the FWST_INPUTMEDIATORS keys. A third key with that prefix is
     * EJPEI0079, far below, because numbers follow position in the file rather than prefix.
     */
    public static final MessageCode FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2 = new MessageCode("EJPEI0034E", RESOURCE, "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2 = new MessageCode("EJPEI0035E", RESOURCE, "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0036 is the only entry with the FWST_KEYMANAGER prefix.
     */
    public static final MessageCode FWST_KEYMANAGER_CANNOT_CREATE_KEY_0 = new MessageCode("EJPEI0036E", RESOURCE, "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * FWST_PARSERS covers EJPEI0037 to EJPEI0043 here. One more member,
     * FWST_PARSERS_NO_MAPPING_AVAILABLE_4, is placed at EJPEI0054, between the action-engine codes
     * and the state-accessor codes.
     */
    public static final MessageCode FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2 = new MessageCode("EJPEI0037E", RESOURCE, "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2 = new MessageCode("EJPEI0038E", RESOURCE, "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_PARSERS_MISSING_USER_PRINCIPAL_1 = new MessageCode("EJPEI0039E", RESOURCE, "FWST_PARSERS_MISSING_USER_PRINCIPAL_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_PARSERS_MISSING_SERVER_DATA_1 = new MessageCode("EJPEI0040E", RESOURCE, "FWST_PARSERS_MISSING_SERVER_DATA_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_PARSERS_MISSING_LOCALE_1 = new MessageCode("EJPEI0041E", RESOURCE, "FWST_PARSERS_MISSING_LOCALE_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_PARSERS_MISSING_CONTENT_TYPE_1 = new MessageCode("EJPEI0042E", RESOURCE, "FWST_PARSERS_MISSING_CONTENT_TYPE_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_PARSERS_MISSING_CHARACTER_ENCODING_1 = new MessageCode("EJPEI0043E", RESOURCE, "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0044 is the only key with FWST_STORAGE. Session-related codes later in the file, such
     * as EJPEI0090 and EJPEI0103, carry no storage prefix.
     */
    public static final MessageCode FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2 = new MessageCode("EJPEI0044E", RESOURCE, "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The three pool codes, EJPEI0045 to EJPEI0047, share FWST_UTILS_POOL_OBJECT. The two
     * instantiation keys differ only by the trailing ACCESS segment.
     */
    public static final MessageCode FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2 = new MessageCode("EJPEI0045E", RESOURCE, "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_UTILS_POOL_OBJECT_INSTANTIATION_1 = new MessageCode("EJPEI0046E", RESOURCE, "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1 = new MessageCode("EJPEI0047E", RESOURCE, "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0048 and EJPEI0049 are the two FWST_XML keys.
     */
    public static final MessageCode FWST_XML_S_A_X_NO_TOKENS_0 = new MessageCode("EJPEI0048E", RESOURCE, "FWST_XML_S_A_X_NO_TOKENS_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_XML_S_A_X_I_O_0 = new MessageCode("EJPEI0049E", RESOURCE, "FWST_XML_S_A_X_I_O_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Four FWST_ACCESSORS_ACTION_ENGINE codes, EJPEI0050 to EJPEI0053. The portlet-id key here and
     * FWST_ACCESSORS_INVALID_PORTLET_ID_2 at EJPEI0061 are separate keys with separate
     * identifiers.
     */
    public static final MessageCode FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2 = new MessageCode("EJPEI0050E", RESOURCE, "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2 = new MessageCode("EJPEI0051E", RESOURCE, "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2 = new MessageCode("EJPEI0052E", RESOURCE, "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2 = new MessageCode("EJPEI0053E", RESOURCE, "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_PARSERS_NO_MAPPING_AVAILABLE_4 = new MessageCode("EJPEI0054E", RESOURCE, "FWST_PARSERS_NO_MAPPING_AVAILABLE_4", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0055 to EJPEI0061 go back to the FWST_ACCESSORS prefix with no sub-segment.
     */
    public static final MessageCode FWST_ACCESSORS_STATE_NOT_WRITEABLE_2 = new MessageCode("EJPEI0055E", RESOURCE, "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0056 and the last code, EJPEI0175, both end their keys with NOT_IN_REQUEST but differ
     * in the words before it and in the final digit.
     */
    public static final MessageCode FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2 = new MessageCode("EJPEI0056E", RESOURCE, "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_LABEL_SELECTION_INVALID_2 = new MessageCode("EJPEI0057E", RESOURCE, "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_INVALID_WINDOW_STATE_2 = new MessageCode("EJPEI0058E", RESOURCE, "FWST_ACCESSORS_INVALID_WINDOW_STATE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2 = new MessageCode("EJPEI0059E", RESOURCE, "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_INVALID_PORTLET_MODE_2 = new MessageCode("EJPEI0060E", RESOURCE, "FWST_ACCESSORS_INVALID_PORTLET_MODE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_INVALID_PORTLET_ID_2 = new MessageCode("EJPEI0061E", RESOURCE, "FWST_ACCESSORS_INVALID_PORTLET_ID_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * From EJPEI0062 on, most names go straight from FWST to the condition without a subsystem
     * segment, so the prefix no longer shows which group a key belongs to. EJPEI0077, EJPEI0079
     * and EJPEI0163 still carry a segment.
     */
    public static final MessageCode FWST_UNKNOWN_ACCESSOR_TYPE_1 = new MessageCode("EJPEI0062E", RESOURCE, "FWST_UNKNOWN_ACCESSOR_TYPE_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_STATE_MANAGER_0 = new MessageCode("EJPEI0063E", RESOURCE, "FWST_STATE_MANAGER_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_PRE_PROCESSOR_1 = new MessageCode("EJPEI0064E", RESOURCE, "FWST_PRE_PROCESSOR_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * FWST_OUTPUT_MEDIATOR_S_A_X_1 at EJPEI0065 and FWST_INPUT_MEDIATOR_S_A_X_1 at EJPEI0070
     * mirror each other. The plain FWST_INPUT_MEDIATOR_1 at EJPEI0071 is a different key, as is
     * FWST_OUTPUT_MEDIATOR_EXCEPTION_1 at EJPEI0161.
     */
    public static final MessageCode FWST_OUTPUT_MEDIATOR_S_A_X_1 = new MessageCode("EJPEI0065E", RESOURCE, "FWST_OUTPUT_MEDIATOR_S_A_X_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * FWST_NO_CODEC_IN_URL_2 is one of several codec keys spread through the list, alongside
     * EJPEI0034, EJPEI0035, EJPEI0073 and EJPEI0151; no two of them share a key.
     */
    public static final MessageCode FWST_NO_CODEC_IN_URL_2 = new MessageCode("EJPEI0066E", RESOURCE, "FWST_NO_CODEC_IN_URL_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_MISSING_PROPERTY_2 = new MessageCode("EJPEI0067E", RESOURCE, "FWST_MISSING_PROPERTY_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_INVALID_PROPERTY_2 = new MessageCode("EJPEI0068E", RESOURCE, "FWST_INVALID_PROPERTY_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_INVALID_CONSTANT_1 = new MessageCode("EJPEI0069E", RESOURCE, "FWST_INVALID_CONSTANT_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_INPUT_MEDIATOR_S_A_X_1 = new MessageCode("EJPEI0070E", RESOURCE, "FWST_INPUT_MEDIATOR_S_A_X_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_INPUT_MEDIATOR_1 = new MessageCode("EJPEI0071E", RESOURCE, "FWST_INPUT_MEDIATOR_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_RETRIEVE_URL_2 = new MessageCode("EJPEI0072E", RESOURCE, "FWST_CANNOT_RETRIEVE_URL_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_INTERPRET_CODEC_3 = new MessageCode("EJPEI0073E", RESOURCE, "FWST_CANNOT_INTERPRET_CODEC_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Keys beginning FWST_CANNOT_INSTANTIATE appear at EJPEI0074, EJPEI0139 and EJPEI0157, while
     * EJPEI0053 uses CANNOT_INSTANTIATE_COMMAND under the action-engine prefix. Searching only the
     * bare prefix misses that one.
     */
    public static final MessageCode FWST_CANNOT_INSTANTIATE_ACCESSOR_1 = new MessageCode("EJPEI0074E", RESOURCE, "FWST_CANNOT_INSTANTIATE_ACCESSOR_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$  

    public static final MessageCode FWST_CANNOT_CREATE_DOCUMENT_0 = new MessageCode("EJPEI0075E", RESOURCE, "FWST_CANNOT_CREATE_DOCUMENT_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_CLONE_DOCUMENT_MODEL_2 = new MessageCode("EJPEI0076E", RESOURCE, "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ACCESSORS_INVALID_THEME_ID_2 = new MessageCode("EJPEI0077E", RESOURCE, "FWST_ACCESSORS_INVALID_THEME_ID_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0078 keys FWST_PHASE_EXECUTION_EXCEPTION_1 and EJPEI0080 keys
     * FWST_PHASE_EXECUTION_ERROR_1. The names differ only in their last word, and the tokenizer
     * code EJPEI0079 is declared between them.
     */
    public static final MessageCode FWST_PHASE_EXECUTION_EXCEPTION_1 = new MessageCode("EJPEI0078E", RESOURCE, "FWST_PHASE_EXECUTION_EXCEPTION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3 = new MessageCode("EJPEI0079E", RESOURCE, "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_PHASE_EXECUTION_ERROR_1 = new MessageCode("EJPEI0080E", RESOURCE, "FWST_PHASE_EXECUTION_ERROR_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_SET_REDIRECT_1 = new MessageCode("EJPEI0081E", RESOURCE, "FWST_CANNOT_SET_REDIRECT_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * FWST_CANNOT_SUSPEND_USER_SESSION_4 here (EJPEI0082) and FWST_CANNOT_SUSPEND_USER_SESSION_1
     * at EJPEI0096 differ only in the trailing digit. That digit is part of both the field name
     * and the key, so they remain two independent codes.
     */
    public static final MessageCode FWST_CANNOT_SUSPEND_USER_SESSION_4 = new MessageCode("EJPEI0082E", RESOURCE, "FWST_CANNOT_SUSPEND_USER_SESSION_4", StateHandlingMessages.class.getClassLoader());  //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_IGNORE_SUSPEND_ERROR_1 = new MessageCode("EJPEI0083E", RESOURCE, "FWST_IGNORE_SUSPEND_ERROR_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0084 and EJPEI0085 form a sink and source pair with the same key shape, both ending in
     * _2.
     */
    public static final MessageCode FWST_CANNOT_GET_SINK_2 = new MessageCode("EJPEI0084E", RESOURCE, "FWST_CANNOT_GET_SINK_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_GET_SOURCE_2 = new MessageCode("EJPEI0085E", RESOURCE, "FWST_CANNOT_GET_SOURCE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$     

    public static final MessageCode FWST_ICON_NOT_FOUND_1 = new MessageCode("EJPEI0086E", RESOURCE, "FWST_ICON_NOT_FOUND_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The word RESOURCE in EJPEI0087 and EJPEI0088 is only part of the key text. It has no link to
     * the RESOURCE bundle-name field above, which every constant uses.
     */
    public static final MessageCode FWST_INVALID_RESOURCE_TYPE_1 = new MessageCode("EJPEI0087E", RESOURCE, "FWST_INVALID_RESOURCE_TYPE_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_RESOURCE_NOT_FOUND_1 = new MessageCode("EJPEI0088E", RESOURCE, "FWST_RESOURCE_NOT_FOUND_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0089 and EJPEI0147 both concern transformer creation; the second adds
     * FOR_RESUME_MEDIATOR and is one of the identifiers ending in W.
     */
    public static final MessageCode FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2 = new MessageCode("EJPEI0089E", RESOURCE, "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$    

    public static final MessageCode FWST_CANNOT_STORE_STATE_IN_SESSION_1 = new MessageCode("EJPEI0090E", RESOURCE, "FWST_CANNOT_STORE_STATE_IN_SESSION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_SUSPEND_WITH_NEW_STATE_0 = new MessageCode("EJPEI0091E", RESOURCE, "FWST_SUSPEND_WITH_NEW_STATE_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$      

    public static final MessageCode FWST_MISSING_SELECTION_0 = new MessageCode("EJPEI0092E", RESOURCE, "FWST_MISSING_SELECTION_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0093 to EJPEI0096 hold the resume and suspend keys in pairs, first the two
     * key-retrieval codes, then the two session codes. Further suspend keys sit at EJPEI0082,
     * EJPEI0083, EJPEI0091 and EJPEI0119.
     */
    public static final MessageCode FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0 = new MessageCode("EJPEI0093E", RESOURCE, "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0 = new MessageCode("EJPEI0094E", RESOURCE, "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_RESUME_USER_SESSION_1 = new MessageCode("EJPEI0095E", RESOURCE, "FWST_CANNOT_RESUME_USER_SESSION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_SUSPEND_USER_SESSION_1 = new MessageCode("EJPEI0096E", RESOURCE, "FWST_CANNOT_SUSPEND_USER_SESSION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0097 to EJPEI0106 all begin FWST_CANNOT_ and all end in _1.
     */
    public static final MessageCode FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1 = new MessageCode("EJPEI0097E", RESOURCE, "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$  

    /**
     * FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1 (EJPEI0098, plural) and
     * FWST_CANNOT_EXECUTE_ENGINE_ACTION_3 (EJPEI0112, singular) are separate keys. Likewise, the
     * portlet-action keys at EJPEI0099 and EJPEI0113 differ only in their final digit.
     */
    public static final MessageCode FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1 = new MessageCode("EJPEI0098E", RESOURCE, "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$  

    public static final MessageCode FWST_CANNOT_EXECUTE_PORTLET_ACTION_1 = new MessageCode("EJPEI0099E", RESOURCE, "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$  

    public static final MessageCode FWST_CANNOT_EXECUTE_LOGIN_ACTION_1 = new MessageCode("EJPEI0100E", RESOURCE, "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$   

    public static final MessageCode FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1 = new MessageCode("EJPEI0101E", RESOURCE, "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$   

    public static final MessageCode FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1 = new MessageCode("EJPEI0102E", RESOURCE, "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_PERFORM_SESSION_VALIDATION_1 = new MessageCode("EJPEI0103E", RESOURCE, "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$   

    public static final MessageCode FWST_CANNOT_LOAD_PAGES_1 = new MessageCode("EJPEI0104E", RESOURCE, "FWST_CANNOT_LOAD_PAGES_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$  

    public static final MessageCode FWST_CANNOT_PERFORM_RENDERING_1 = new MessageCode("EJPEI0105E", RESOURCE, "FWST_CANNOT_PERFORM_RENDERING_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$   

    public static final MessageCode FWST_CANNOT_SET_REMOTE_CACHE_INFO_1 = new MessageCode("EJPEI0106E", RESOURCE, "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 

    /**
     * EJPEI0107 and EJPEI0108 both end in ACCESSOR_FACTORY_0; only the inserted LABEL in the
     * second keeps the two keys apart.
     */
    public static final MessageCode FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0 = new MessageCode("EJPEI0107E", RESOURCE, "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 

    public static final MessageCode FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0 = new MessageCode("EJPEI0108E", RESOURCE, "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 

    public static final MessageCode FWST_CANNOT_DETERMINE_SELECTION_0 = new MessageCode("EJPEI0109E", RESOURCE, "FWST_CANNOT_DETERMINE_SELECTION_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 

    /**
     * EJPEI0110 and EJPEI0111 are the deserialize and serialize pair, both ending in _3.
     */
    public static final MessageCode FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3 = new MessageCode("EJPEI0110E", RESOURCE, "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_SERIALIZE_ACTION_RESULT_3 = new MessageCode("EJPEI0111E", RESOURCE, "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 

    public static final MessageCode FWST_CANNOT_EXECUTE_ENGINE_ACTION_3 = new MessageCode("EJPEI0112E", RESOURCE, "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$  

    public static final MessageCode FWST_CANNOT_EXECUTE_PORTLET_ACTION_3 = new MessageCode("EJPEI0113E", RESOURCE, "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 

    /**
     * Several separate keys mention an action id: this one (EJPEI0114), the validation key at
     * EJPEI0155, and the execution keys at EJPEI0169 and EJPEI0170. Each has its own identifier.
     */
    public static final MessageCode FWST_INVALID_ACTION_ID_2 = new MessageCode("EJPEI0114E", RESOURCE, "FWST_INVALID_ACTION_ID_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 

    /**
     * EJPEI0115 and EJPEI0116 differ only by the CONTROLLER word; EJPEI0117 follows with the
     * service initialization key.
     */
    public static final MessageCode FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1 = new MessageCode("EJPEI0115E", RESOURCE, "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 

    public static final MessageCode FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1 = new MessageCode("EJPEI0116E", RESOURCE, "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 
    
    public static final MessageCode FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1 = new MessageCode("EJPEI0117E", RESOURCE, "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3 = new MessageCode("EJPEI0118E", RESOURCE, "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 
    
    public static final MessageCode FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1 = new MessageCode("EJPEI0119E", RESOURCE, "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 
    
    public static final MessageCode FWST_GZIP_CORRUPT_TRAILER_2 = new MessageCode("EJPEI0120E", RESOURCE, "FWST_GZIP_CORRUPT_TRAILER_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * FWST_INSTANTIATION_1 (EJPEI0121) carries no subsystem segment, unlike the instantiation keys
     * at EJPEI0016 or EJPEI0046.
     */
    public static final MessageCode FWST_INSTANTIATION_1 = new MessageCode("EJPEI0121E", RESOURCE, "FWST_INSTANTIATION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2 = new MessageCode("EJPEI0122E", RESOURCE, "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0123 to EJPEI0129 mix portlet-mode, window-state and layout-window keys. The
     * action-handling key EJPEI0128 sits inside that run because numbering follows position.
     */
    public static final MessageCode FWST_CANNOT_CHANGE_PORTLET_MODE_3 = new MessageCode("EJPEI0123E", RESOURCE, "FWST_CANNOT_CHANGE_PORTLET_MODE_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_CHANGE_WINDOW_STATE_3 = new MessageCode("EJPEI0124E", RESOURCE, "FWST_CANNOT_CHANGE_WINDOW_STATE_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$  

    public static final MessageCode FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2 = new MessageCode("EJPEI0125E", RESOURCE, "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_ACCESS_PORTLET_MODE_2 = new MessageCode("EJPEI0126E", RESOURCE, "FWST_CANNOT_ACCESS_PORTLET_MODE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2 = new MessageCode("EJPEI0127E", RESOURCE, "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2 = new MessageCode("EJPEI0128E", RESOURCE, "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_ACCESS_WINDOW_STATE_2 = new MessageCode("EJPEI0129E", RESOURCE, "FWST_CANNOT_ACCESS_WINDOW_STATE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * URL-creation keys are spread over EJPEI0130, EJPEI0132, EJPEI0133, EJPEI0134 and EJPEI0148,
     * with the merge-parameters key EJPEI0131 among them.
     */
    public static final MessageCode FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2 = new MessageCode("EJPEI0130E", RESOURCE, "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_MERGE_PARAMETERS_2 = new MessageCode("EJPEI0131E", RESOURCE, "FWST_CANNOT_MERGE_PARAMETERS_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_CREATE_BOOKMARK_URL_1 = new MessageCode("EJPEI0132E", RESOURCE, "FWST_CANNOT_CREATE_BOOKMARK_URL_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$ 
    
    public static final MessageCode FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3 = new MessageCode("EJPEI0133E", RESOURCE, "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3 = new MessageCode("EJPEI0134E", RESOURCE, "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_ITERATE_LIST_MODEL_1 = new MessageCode("EJPEI0135E", RESOURCE, "FWST_CANNOT_ITERATE_LIST_MODEL_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_CONVERT_OBJECT_ID_2 = new MessageCode("EJPEI0136E", RESOURCE, "FWST_CANNOT_CONVERT_OBJECT_ID_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_DETERMINE_TARGET_TYPE_2 = new MessageCode("EJPEI0137E", RESOURCE, "FWST_CANNOT_DETERMINE_TARGET_TYPE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1 = new MessageCode("EJPEI0138E", RESOURCE, "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1 = new MessageCode("EJPEI0139E", RESOURCE, "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0140 is the first identifier whose last letter is W instead of E. W appears on
     * EJPEI0140 to EJPEI0145 and on EJPEI0147, while every other identifier, EJPEI0146 included,
     * ends in E. The numeric sequence runs on unbroken across that change.
     */
    public static final MessageCode FWST_USE_EMERGENCY_MEDIATOR_0 = new MessageCode("EJPEI0140W", RESOURCE, "FWST_USE_EMERGENCY_MEDIATOR_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_RECEIVE_WINDOW_STATE_1 = new MessageCode("EJPEI0141W", RESOURCE, "FWST_CANNOT_RECEIVE_WINDOW_STATE_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$
    
    public static final MessageCode FWST_CANNOT_RECEIVE_PORTLET_MODE_1 = new MessageCode("EJPEI0142W", RESOURCE, "FWST_CANNOT_RECEIVE_PORTLET_MODE_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1 = new MessageCode("EJPEI0143W", RESOURCE, "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1 = new MessageCode("EJPEI0144W", RESOURCE, "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0 = new MessageCode("EJPEI0145W", RESOURCE, "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * FWST_STATE_0 takes EJPEI0146 with a trailing E, although both neighbours end in W. A text
     * search for FWST_STATE_ also matches FWST_STATE_MANAGER_0 at EJPEI0063.
     */
    public static final MessageCode FWST_STATE_0 = new MessageCode("EJPEI0146E", RESOURCE, "FWST_STATE_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1 = new MessageCode("EJPEI0147W", RESOURCE, "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2 = new MessageCode("EJPEI0148E", RESOURCE, "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0149 to EJPEI0152 cover decoding state from a string, IO decoding, unknown codec id and
     * state interpretation. The URL decoding key is EJPEI0156, four places later.
     */
    public static final MessageCode FWST_CANNOT_DECODE_STATE_FROM_STRING_1 = new MessageCode("EJPEI0149E", RESOURCE, "FWST_CANNOT_DECODE_STATE_FROM_STRING_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_IO_DECODING_ERROR_1 = new MessageCode("EJPEI0150E", RESOURCE, "FWST_IO_DECODING_ERROR_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_UNKNOWN_CODEC_ID_1 = new MessageCode("EJPEI0151E", RESOURCE, "FWST_UNKNOWN_CODEC_ID_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_INTERPRET_STATE_2 = new MessageCode("EJPEI0152E", RESOURCE, "FWST_CANNOT_INTERPRET_STATE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_UNKNOWN_NAME_MAPPER_2 = new MessageCode("EJPEI0153E", RESOURCE, "FWST_UNKNOWN_NAME_MAPPER_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3 = new MessageCode("EJPEI0154E", RESOURCE, "FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_VALIDATE_ACTION_ID_2 = new MessageCode("EJPEI0155E", RESOURCE, "FWST_CANNOT_VALIDATE_ACTION_ID_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_DECODE_URL_2 = new MessageCode("EJPEI0156E", RESOURCE, "FWST_CANNOT_DECODE_URL_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_INSTANTIATE_URL_FACTORY_1 = new MessageCode("EJPEI0157E", RESOURCE, "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * EJPEI0158 and EJPEI0159 are the unknown and missing pair for unique names; the missing one
     * ends in _0 and the unknown one in _1.
     */
    public static final MessageCode FWST_UNKNOWN_UNIQUE_NAME_1 = new MessageCode("EJPEI0158E", RESOURCE, "FWST_UNKNOWN_UNIQUE_NAME_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_MISSING_UNIQUE_NAME_0 = new MessageCode("EJPEI0159E", RESOURCE, "FWST_MISSING_UNIQUE_NAME_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_CANNOT_PREPROCESS_STATE_0 = new MessageCode("EJPEI0160E", RESOURCE, "FWST_CANNOT_PREPROCESS_STATE_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_OUTPUT_MEDIATOR_EXCEPTION_1 = new MessageCode("EJPEI0161E", RESOURCE, "FWST_OUTPUT_MEDIATOR_EXCEPTION_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

    public static final MessageCode FWST_MISSING_SHARED_STATE_ID_0 = new MessageCode("EJPEI0162E", RESOURCE, "FWST_MISSING_SHARED_STATE_ID_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$  

    /**
     * EJPEI0163 reuses the FWST_ACCESSORS_COLLECTIONS prefix of EJPEI0000 to EJPEI0003. Its
     * PORTLET_MODE_MAPPING key parallels OBJECT_I_D_MAPPING at EJPEI0001, and both end in _3.
     */
    public static final MessageCode FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3 = new MessageCode("EJPEI0163E", RESOURCE, "FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$  

    /**
     * EJPEI0164, EJPEI0166 and EJPEI0167 are the set, remove and obtain parameter keys; the
     * content-node-type key EJPEI0165 sits between them.
     */
    public static final MessageCode FWST_CANNOT_SET_PARAMETERS_0 = new MessageCode("EJPEI0164E", RESOURCE, "FWST_CANNOT_SET_PARAMETERS_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

    public static final MessageCode FWST_WRONG_CONTENT_NODE_TYPE_2 = new MessageCode("EJPEI0165E", RESOURCE, "FWST_WRONG_CONTENT_NODE_TYPE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$

    public static final MessageCode FWST_CANNOT_REMOVE_PARAMETERS_0 = new MessageCode("EJPEI0166E", RESOURCE, "FWST_CANNOT_REMOVE_PARAMETERS_0", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

    public static final MessageCode FWST_CANNOT_OBTAIN_PARAMETERS_1 = new MessageCode("EJPEI0167E", RESOURCE, "FWST_CANNOT_OBTAIN_PARAMETERS_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

    /**
     * EJPEI0168 to EJPEI0170 share FWST_CANNOT_EXECUTE_ACTION and then split into internal error,
     * invalid id and missing id.
     */
    public static final MessageCode FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1 = new MessageCode("EJPEI0168E", RESOURCE, "FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

    public static final MessageCode FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2 = new MessageCode("EJPEI0169E", RESOURCE, "FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

    public static final MessageCode FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1 = new MessageCode("EJPEI0170E", RESOURCE, "FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

    public static final MessageCode FWST_CONTEXT_DISALLOWS_ENCODING_1 = new MessageCode("EJPEI0171E", RESOURCE, "FWST_CONTEXT_DISALLOWS_ENCODING_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

    public static final MessageCode FWST_BUFFER_OVERFLOW_2 = new MessageCode("EJPEI0172E", RESOURCE, "FWST_BUFFER_OVERFLOW_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

    /**
     * EJPEI0173 and EJPEI0174 differ by the WITH_ATTRIBUTE segment, and their final digits differ
     * as well, _1 against _2.
     */
    public static final MessageCode FWST_UNEXPECTED_ELEMENT_1 = new MessageCode("EJPEI0173E", RESOURCE, "FWST_UNEXPECTED_ELEMENT_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

    public static final MessageCode FWST_UNEXPECTED_ELEMENT_WITH_ATTRIBUTE_2 = new MessageCode("EJPEI0174E", RESOURCE, "FWST_UNEXPECTED_ELEMENT_WITH_ATTRIBUTE_2", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

    /**
     * The last constant, EJPEI0175, has the highest identifier in the list. Its key literal
     * repeats the field name FWST_STATEGY_NOT_IN_REQUEST_1 character for character.
     */
    public static final MessageCode FWST_STATEGY_NOT_IN_REQUEST_1 = new MessageCode("EJPEI0175E", RESOURCE, "FWST_STATEGY_NOT_IN_REQUEST_1", StateHandlingMessages.class.getClassLoader()); //$NON-NLS-1$  

}
