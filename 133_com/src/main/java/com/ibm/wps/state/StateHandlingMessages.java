/*
 * Builds a fixed catalogue of MessageCode constants; no method here does any work, so all
 * behaviour sits in the static field initializers. Each constant is built from four arguments: an
 * identifier literal, the shared RESOURCE value, a key literal and the class loader of this class.
 * The identifiers run from EJPEI0000 to EJPEI0148 in declaration order, with no gaps or repeats.
 * The first read of any public field initializes the class, which creates all 149 objects at once
 * in textual order.
 */
package com.ibm.wps.state;

import com.ibm.wps.util.MessageCode;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. Other code reaches the fields as StateHandlingMessages.NAME. The JVM
 * runs the static initializers once, under its class-initialization lock, so every thread that
 * reads a field sees the finished object.
 */
public final class StateHandlingMessages {

    /**
     * The four literals are joined by the compiler into one compile-time constant. No
     * concatenation runs during class initialization, and the value is fixed in the class file.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Samplesoft, "
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Samplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Samplesoft.";

    /**
     * This value is passed unchanged as the second argument of every MessageCode below, so editing
     * it changes that argument for all 149 constants at once. As a compile-time constant String it
     * is inlined at each use, so its position relative to the fields cannot cause an
     * initialization-order problem.
     */
    private static final String RESOURCE = "com.ibm.wps.state.resources.StateHandlingMessages";

    /**
     * This empty private constructor stops the compiler from adding a public default one, so no
     * other class can create an instance of this holder.
     */
    private StateHandlingMessages()
    {
    }

    /**
     * Every initializer below follows one pattern: an identifier, RESOURCE, a key literal spelled
     * exactly like the field name, and StateHandlingMessages.class.getClassLoader(). The key is a
     * separate literal, so renaming a field alone leaves its key unchanged, and the two must be
     * edited together. getClassLoader returns null if this class came from the bootstrap loader.
     * If any constructor call here throws, class initialization fails with
     * ExceptionInInitializerError, and later accesses fail with NoClassDefFoundError.
     */
    public static final MessageCode FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4 = new MessageCode("EJPEI0000E", RESOURCE,
            "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", StateHandlingMessages.class.getClassLoader());

    /**
     * Each identifier is a literal written into its initializer, not computed. Moving a
     * declaration keeps its code but breaks the ascending order that holds across the whole class.
     * That order is: the constant at position 0 carries 0000, this second one carries 0001, and so
     * on.
     */
    public static final MessageCode FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3 = new MessageCode("EJPEI0001E", RESOURCE,
            "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", StateHandlingMessages.class.getClassLoader());

    /**
     * This pair in the FWST_ACCESSORS_COLLECTIONS_ run ends in _0, while the two before it end in
     * _4 and _3. The trailing digit belongs to both the field name and the key, so it must be kept
     * when referring to the constant.
     */
    public static final MessageCode FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0 = new MessageCode("EJPEI0002E", RESOURCE, "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0 = new MessageCode("EJPEI0003E", RESOURCE, "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2 = new MessageCode("EJPEI0004E", RESOURCE, "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * The FWST_ACCESSORS_PORTLET_ entries run from EJPEI0005E to EJPEI0012E. Within this run, the
     * part after the shared prefix descends alphabetically, from WINDOW_STATE_NOT_ALLOWED down to
     * NAME_INVALID. Because the identifiers are literals, re-sorting these fields would leave each
     * name with its code but scramble the ascending sequence.
     */
    public static final MessageCode FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2 = new MessageCode("EJPEI0005E", RESOURCE, "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0 = new MessageCode("EJPEI0006E", RESOURCE, "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1 = new MessageCode("EJPEI0007E", RESOURCE, "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1 = new MessageCode("EJPEI0008E", RESOURCE, "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2 = new MessageCode("EJPEI0009E", RESOURCE, "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0 = new MessageCode("EJPEI0010E", RESOURCE,
            "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0", StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0 = new MessageCode("EJPEI0011E", RESOURCE, "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_PORTLET_NAME_INVALID_1 = new MessageCode("EJPEI0012E", RESOURCE, "FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_ACCESSORS_INVALID_LABEL_SELECTION_2 here (EJPEI0013E) and
     * FWST_ACCESSORS_LABEL_SELECTION_INVALID_2 further down (EJPEI0057E) are separate constants
     * with separate keys. Picking one by a similar-looking name yields a different identifier,
     * 0013 versus 0057.
     */
    public static final MessageCode FWST_ACCESSORS_INVALID_LABEL_SELECTION_2 = new MessageCode("EJPEI0013E", RESOURCE, "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * The FWST_CONFIG_ run covers EJPEI0014E through EJPEI0017E. From here to EJPEI0049E, each
     * segment after FWST_ (CONFIG, DOM_DELTA, DOM_MEDIATORS, DOM_PARSERS, DOM_SELECTORS,
     * INPUTMEDIATORS, KEYMANAGER, PARSERS, STORAGE, UTILS_POOL, XML) follows the one before it
     * alphabetically. A new entry placed inside one of these groups would therefore break the
     * ascending identifiers.
     */
    public static final MessageCode FWST_CONFIG_INVALID_TYPE_2 = new MessageCode("EJPEI0014E", RESOURCE, "FWST_CONFIG_INVALID_TYPE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CONFIG_INVALID_CLASS_3 = new MessageCode("EJPEI0015E", RESOURCE, "FWST_CONFIG_INVALID_CLASS_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CONFIG_INSTANTIATION_FAILED_0 = new MessageCode("EJPEI0016E", RESOURCE, "FWST_CONFIG_INSTANTIATION_FAILED_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0 = new MessageCode("EJPEI0017E", RESOURCE, "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
            StateHandlingMessages.class.getClassLoader());

    /**
     * Eight FWST_DOM_DELTA_ constants follow, EJPEI0018E to EJPEI0025E. DELTA appears twice in
     * each name and in each key literal, and other code must use that exact spelling to reach
     * them.
     */
    public static final MessageCode FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3 = new MessageCode("EJPEI0018E", RESOURCE, "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1 = new MessageCode("EJPEI0019E", RESOURCE, "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3 = new MessageCode("EJPEI0020E", RESOURCE, "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2 = new MessageCode("EJPEI0021E", RESOURCE, "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2 = new MessageCode("EJPEI0022E", RESOURCE, "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3 = new MessageCode("EJPEI0023E", RESOURCE, "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2 = new MessageCode("EJPEI0024E", RESOURCE, "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4 = new MessageCode("EJPEI0025E", RESOURCE, "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
            StateHandlingMessages.class.getClassLoader());

    /**
     * S_A_X in names such as FWST_DOM_MEDIATORS_S_A_X_MERGE_0 is written with underscores between
     * the letters, in both the field and the key literal. A key spelled without those underscores
     * would be a different string from the one this constant carries.
     */
    public static final MessageCode FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1 = new MessageCode("EJPEI0026E", RESOURCE, "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_MEDIATORS_S_A_X_MERGE_0 = new MessageCode("EJPEI0027E", RESOURCE, "FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1 = new MessageCode("EJPEI0028E", RESOURCE, "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_PARSERS_S_A_X_SELECTOR_0 = new MessageCode("EJPEI0029E", RESOURCE, "FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
            StateHandlingMessages.class.getClassLoader());

    /**
     * Four FWST_DOM_SELECTORS_ codes run from EJPEI0030E to EJPEI0033E. Like every constant here,
     * they are created during class initialization, so the first read of any field in this class
     * builds these objects too.
     */
    public static final MessageCode FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2 = new MessageCode("EJPEI0030E", RESOURCE, "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2 = new MessageCode("EJPEI0031E", RESOURCE, "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_SELECTORS_NO_TOKEN_1 = new MessageCode("EJPEI0032E", RESOURCE, "FWST_DOM_SELECTORS_NO_TOKEN_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1 = new MessageCode("EJPEI0033E", RESOURCE, "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_INPUTMEDIATORS_ (one word) here, at EJPEI0034E and EJPEI0035E, is a different prefix
     * from FWST_INPUT_MEDIATOR_ at EJPEI0070E and EJPEI0071E. A third variant,
     * FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3, sits at EJPEI0079E. Searching by one spelling
     * finds only part of these codes.
     */
    public static final MessageCode FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2 = new MessageCode("EJPEI0034E", RESOURCE, "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2 = new MessageCode("EJPEI0035E", RESOURCE, "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * The single FWST_KEYMANAGER_ code sits between two groups. Inserting another KEYMANAGER entry
     * beside it would need an out-of-sequence identifier, while appending after EJPEI0148E keeps
     * the numbers ascending.
     */
    public static final MessageCode FWST_KEYMANAGER_CANNOT_CREATE_KEY_0 = new MessageCode("EJPEI0036E", RESOURCE, "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
            StateHandlingMessages.class.getClassLoader());

    /**
     * The FWST_PARSERS_ entries (EJPEI0037E to EJPEI0043E) are distinct from FWST_DOM_PARSERS_ at
     * EJPEI0028E and EJPEI0029E. The FWST_PARSERS_ prefix reappears later, at EJPEI0054E, with
     * FWST_PARSERS_NO_MAPPING_AVAILABLE_4.
     */
    public static final MessageCode FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2 = new MessageCode("EJPEI0037E", RESOURCE, "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2 = new MessageCode("EJPEI0038E", RESOURCE, "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_PARSERS_MISSING_USER_PRINCIPAL_1 = new MessageCode("EJPEI0039E", RESOURCE, "FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_PARSERS_MISSING_SERVER_DATA_1 = new MessageCode("EJPEI0040E", RESOURCE, "FWST_PARSERS_MISSING_SERVER_DATA_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_PARSERS_MISSING_LOCALE_1 = new MessageCode("EJPEI0041E", RESOURCE, "FWST_PARSERS_MISSING_LOCALE_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_PARSERS_MISSING_CONTENT_TYPE_1 = new MessageCode("EJPEI0042E", RESOURCE, "FWST_PARSERS_MISSING_CONTENT_TYPE_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_PARSERS_MISSING_CHARACTER_ENCODING_1 = new MessageCode("EJPEI0043E", RESOURCE, "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * EJPEI0044E is the only constant with the FWST_STORAGE_ prefix. It is a separate constant
     * from FWST_CANNOT_STORE_STATE_IN_SESSION_1 at EJPEI0090E, even though both names mention a
     * session.
     */
    public static final MessageCode FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2 = new MessageCode("EJPEI0044E", RESOURCE, "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * Three FWST_UTILS_POOL_ codes run from EJPEI0045E to EJPEI0047E. The descending name order
     * seen in other runs does not hold here, since OBJECT_INSTANTIATION_1 comes before
     * OBJECT_INSTANTIATION_ACCESS_1. Name order is therefore no guide to where an identifier sits.
     */
    public static final MessageCode FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2 = new MessageCode("EJPEI0045E", RESOURCE, "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_UTILS_POOL_OBJECT_INSTANTIATION_1 = new MessageCode("EJPEI0046E", RESOURCE, "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1 = new MessageCode("EJPEI0047E", RESOURCE, "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * The two FWST_XML_S_A_X_ codes, EJPEI0048E and EJPEI0049E, close the alphabetical run of
     * segment prefixes that began at EJPEI0014E. Past this point, the order of names no longer
     * follows their prefix.
     */
    public static final MessageCode FWST_XML_S_A_X_NO_TOKENS_0 = new MessageCode("EJPEI0048E", RESOURCE, "FWST_XML_S_A_X_NO_TOKENS_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_XML_S_A_X_I_O_0 = new MessageCode("EJPEI0049E", RESOURCE, "FWST_XML_S_A_X_I_O_0",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2 (EJPEI0050E) and
     * FWST_ACCESSORS_INVALID_PORTLET_ID_2 (EJPEI0061E) share the tail INVALID_PORTLET_ID_2. They
     * are still different fields, keys and identifiers, so choosing between them changes the code
     * that is carried.
     */
    public static final MessageCode FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2 = new MessageCode("EJPEI0050E", RESOURCE, "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2 = new MessageCode("EJPEI0051E", RESOURCE, "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2 = new MessageCode("EJPEI0052E", RESOURCE, "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2 = new MessageCode("EJPEI0053E", RESOURCE,
            "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_PARSERS_NO_MAPPING_AVAILABLE_4 belongs to the PARSERS group by name, yet it is declared
     * here with EJPEI0054E, after the ACTION_ENGINE run. This shows that identifiers follow
     * declaration order, not prefix.
     */
    public static final MessageCode FWST_PARSERS_NO_MAPPING_AVAILABLE_4 = new MessageCode("EJPEI0054E", RESOURCE, "FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
            StateHandlingMessages.class.getClassLoader());

    /**
     * Seven FWST_ACCESSORS_ codes run from EJPEI0055E to EJPEI0061E. Within them, the part after
     * the prefix descends alphabetically, from STATE_NOT_WRITEABLE to INVALID_PORTLET_ID.
     */
    public static final MessageCode FWST_ACCESSORS_STATE_NOT_WRITEABLE_2 = new MessageCode("EJPEI0055E", RESOURCE, "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2 = new MessageCode("EJPEI0056E", RESOURCE, "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_LABEL_SELECTION_INVALID_2 = new MessageCode("EJPEI0057E", RESOURCE, "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_INVALID_WINDOW_STATE_2 = new MessageCode("EJPEI0058E", RESOURCE, "FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2 = new MessageCode("EJPEI0059E", RESOURCE, "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_INVALID_PORTLET_MODE_2 = new MessageCode("EJPEI0060E", RESOURCE, "FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ACCESSORS_INVALID_PORTLET_ID_2 = new MessageCode("EJPEI0061E", RESOURCE, "FWST_ACCESSORS_INVALID_PORTLET_ID_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * From EJPEI0062E to EJPEI0076E, the names carry only FWST_ followed by the rest, with no
     * group segment. This run also descends alphabetically, from UNKNOWN_ACCESSOR_TYPE_1 to
     * CANNOT_CLONE_DOCUMENT_MODEL_2.
     */
    public static final MessageCode FWST_UNKNOWN_ACCESSOR_TYPE_1 = new MessageCode("EJPEI0062E", RESOURCE, "FWST_UNKNOWN_ACCESSOR_TYPE_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_STATE_MANAGER_0 here (EJPEI0063E) and FWST_STATE_0 near the end (EJPEI0146E) are both
     * short names ending in _0. They are different constants with different identifiers.
     */
    public static final MessageCode FWST_STATE_MANAGER_0 = new MessageCode("EJPEI0063E", RESOURCE, "FWST_STATE_MANAGER_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_PRE_PROCESSOR_1 = new MessageCode("EJPEI0064E", RESOURCE, "FWST_PRE_PROCESSOR_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_OUTPUT_MEDIATOR_S_A_X_1 = new MessageCode("EJPEI0065E", RESOURCE, "FWST_OUTPUT_MEDIATOR_S_A_X_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_NO_CODEC_IN_URL_2 = new MessageCode("EJPEI0066E", RESOURCE, "FWST_NO_CODEC_IN_URL_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_MISSING_PROPERTY_2 = new MessageCode("EJPEI0067E", RESOURCE, "FWST_MISSING_PROPERTY_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_INVALID_PROPERTY_2 = new MessageCode("EJPEI0068E", RESOURCE, "FWST_INVALID_PROPERTY_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_INVALID_CONSTANT_1 = new MessageCode("EJPEI0069E", RESOURCE, "FWST_INVALID_CONSTANT_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_INPUT_MEDIATOR_S_A_X_1 = new MessageCode("EJPEI0070E", RESOURCE, "FWST_INPUT_MEDIATOR_S_A_X_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_INPUT_MEDIATOR_1 (EJPEI0071E) and FWST_INPUT_MEDIATOR_S_A_X_1 (EJPEI0070E) differ only
     * by the S_A_X segment. Each has its own key literal, so mixing them up selects a different
     * identifier.
     */
    public static final MessageCode FWST_INPUT_MEDIATOR_1 = new MessageCode("EJPEI0071E", RESOURCE, "FWST_INPUT_MEDIATOR_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_RETRIEVE_URL_2 = new MessageCode("EJPEI0072E", RESOURCE, "FWST_CANNOT_RETRIEVE_URL_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_INTERPRET_CODEC_3 = new MessageCode("EJPEI0073E", RESOURCE, "FWST_CANNOT_INTERPRET_CODEC_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_INSTANTIATE_ACCESSOR_1 = new MessageCode("EJPEI0074E", RESOURCE, "FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_CREATE_DOCUMENT_0 = new MessageCode("EJPEI0075E", RESOURCE, "FWST_CANNOT_CREATE_DOCUMENT_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_CLONE_DOCUMENT_MODEL_2 = new MessageCode("EJPEI0076E", RESOURCE, "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_ACCESSORS_INVALID_THEME_ID_2 returns to the ACCESSORS prefix after the run without a
     * group segment. Declaring it here, rather than beside the other ACCESSORS_INVALID_ fields,
     * keeps EJPEI0077E in sequence.
     */
    public static final MessageCode FWST_ACCESSORS_INVALID_THEME_ID_2 = new MessageCode("EJPEI0077E", RESOURCE, "FWST_ACCESSORS_INVALID_THEME_ID_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_PHASE_EXECUTION_EXCEPTION_1 (EJPEI0078E) and FWST_PHASE_EXECUTION_ERROR_1 (EJPEI0080E)
     * are separated by EJPEI0079E. Two names sharing PHASE_EXECUTION_ are therefore not adjacent
     * in identifier order.
     */
    public static final MessageCode FWST_PHASE_EXECUTION_EXCEPTION_1 = new MessageCode("EJPEI0078E", RESOURCE, "FWST_PHASE_EXECUTION_EXCEPTION_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3 = new MessageCode("EJPEI0079E", RESOURCE, "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_PHASE_EXECUTION_ERROR_1 = new MessageCode("EJPEI0080E", RESOURCE, "FWST_PHASE_EXECUTION_ERROR_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_SET_REDIRECT_1 = new MessageCode("EJPEI0081E", RESOURCE, "FWST_CANNOT_SET_REDIRECT_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_CANNOT_SUSPEND_USER_SESSION_4 (EJPEI0082E) and FWST_CANNOT_SUSPEND_USER_SESSION_1
     * (EJPEI0096E) differ only in the trailing digit. The digit is part of both the field name and
     * the key, so changing it refers to the other constant.
     */
    public static final MessageCode FWST_CANNOT_SUSPEND_USER_SESSION_4 = new MessageCode("EJPEI0082E", RESOURCE, "FWST_CANNOT_SUSPEND_USER_SESSION_4",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_IGNORE_SUSPEND_ERROR_1 carries an identifier ending in E, like everything up to
     * EJPEI0139E. The final letter is written out in each literal and is not derived from the
     * field name.
     */
    public static final MessageCode FWST_IGNORE_SUSPEND_ERROR_1 = new MessageCode("EJPEI0083E", RESOURCE, "FWST_IGNORE_SUSPEND_ERROR_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_GET_SINK_2 = new MessageCode("EJPEI0084E", RESOURCE, "FWST_CANNOT_GET_SINK_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_GET_SOURCE_2 = new MessageCode("EJPEI0085E", RESOURCE, "FWST_CANNOT_GET_SOURCE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ICON_NOT_FOUND_1 = new MessageCode("EJPEI0086E", RESOURCE, "FWST_ICON_NOT_FOUND_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_INVALID_RESOURCE_TYPE_1 = new MessageCode("EJPEI0087E", RESOURCE, "FWST_INVALID_RESOURCE_TYPE_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_RESOURCE_NOT_FOUND_1 = new MessageCode("EJPEI0088E", RESOURCE, "FWST_RESOURCE_NOT_FOUND_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2 = new MessageCode("EJPEI0089E", RESOURCE, "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_CANNOT_STORE_STATE_IN_SESSION_1 at EJPEI0090E is followed directly by
     * FWST_SUSPEND_WITH_NEW_STATE_0 at EJPEI0091E. Names about state or sessions are spread across
     * many positions, so grouping by meaning does not predict their numbers.
     */
    public static final MessageCode FWST_CANNOT_STORE_STATE_IN_SESSION_1 = new MessageCode("EJPEI0090E", RESOURCE, "FWST_CANNOT_STORE_STATE_IN_SESSION_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_SUSPEND_WITH_NEW_STATE_0 = new MessageCode("EJPEI0091E", RESOURCE, "FWST_SUSPEND_WITH_NEW_STATE_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_MISSING_SELECTION_0 = new MessageCode("EJPEI0092E", RESOURCE, "FWST_MISSING_SELECTION_0",
            StateHandlingMessages.class.getClassLoader());

    /**
     * The KEY_TO_RESUME and KEY_TO_SUSPEND codes come as a pair, EJPEI0093E then EJPEI0094E. The
     * same resume-then-suspend order repeats for the session pair at EJPEI0095E and EJPEI0096E.
     */
    public static final MessageCode FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0 = new MessageCode("EJPEI0093E", RESOURCE, "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0 = new MessageCode("EJPEI0094E", RESOURCE, "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_RESUME_USER_SESSION_1 = new MessageCode("EJPEI0095E", RESOURCE, "FWST_CANNOT_RESUME_USER_SESSION_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_SUSPEND_USER_SESSION_1 = new MessageCode("EJPEI0096E", RESOURCE, "FWST_CANNOT_SUSPEND_USER_SESSION_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1 = new MessageCode("EJPEI0097E", RESOURCE, "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1 (plural, EJPEI0098E) and
     * FWST_CANNOT_EXECUTE_ENGINE_ACTION_3 (singular, EJPEI0112E) differ by one letter and the
     * trailing digit. Each is its own field and key literal.
     */
    public static final MessageCode FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1 = new MessageCode("EJPEI0098E", RESOURCE, "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_CANNOT_EXECUTE_PORTLET_ACTION_1 (EJPEI0099E) has a counterpart,
     * FWST_CANNOT_EXECUTE_PORTLET_ACTION_3 (EJPEI0113E), that differs only in the final digit.
     * Referencing the wrong one yields the other identifier.
     */
    public static final MessageCode FWST_CANNOT_EXECUTE_PORTLET_ACTION_1 = new MessageCode("EJPEI0099E", RESOURCE, "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_EXECUTE_LOGIN_ACTION_1 = new MessageCode("EJPEI0100E", RESOURCE, "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1 = new MessageCode("EJPEI0101E", RESOURCE, "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1 = new MessageCode("EJPEI0102E", RESOURCE, "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_PERFORM_SESSION_VALIDATION_1 = new MessageCode("EJPEI0103E", RESOURCE, "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_LOAD_PAGES_1 = new MessageCode("EJPEI0104E", RESOURCE, "FWST_CANNOT_LOAD_PAGES_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_PERFORM_RENDERING_1 = new MessageCode("EJPEI0105E", RESOURCE, "FWST_CANNOT_PERFORM_RENDERING_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_SET_REMOTE_CACHE_INFO_1 = new MessageCode("EJPEI0106E", RESOURCE, "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0 = new MessageCode("EJPEI0107E", RESOURCE, "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0 = new MessageCode("EJPEI0108E", RESOURCE,
            "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_DETERMINE_SELECTION_0 = new MessageCode("EJPEI0109E", RESOURCE, "FWST_CANNOT_DETERMINE_SELECTION_0",
            StateHandlingMessages.class.getClassLoader());

    /**
     * DESERIALIZE and SERIALIZE for the action result sit at consecutive identifiers, EJPEI0110E
     * and EJPEI0111E, and both names end in _3.
     */
    public static final MessageCode FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3 = new MessageCode("EJPEI0110E", RESOURCE, "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_SERIALIZE_ACTION_RESULT_3 = new MessageCode("EJPEI0111E", RESOURCE, "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_EXECUTE_ENGINE_ACTION_3 = new MessageCode("EJPEI0112E", RESOURCE, "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_EXECUTE_PORTLET_ACTION_3 = new MessageCode("EJPEI0113E", RESOURCE, "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_INVALID_ACTION_ID_2 = new MessageCode("EJPEI0114E", RESOURCE, "FWST_INVALID_ACTION_ID_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * Three PORTLET_STATE_MANAGER codes run from EJPEI0115E to EJPEI0117E: controller, manager,
     * then service init. Each has its own key literal matching its field name.
     */
    public static final MessageCode FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1 = new MessageCode("EJPEI0115E", RESOURCE, "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1 = new MessageCode("EJPEI0116E", RESOURCE, "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1 = new MessageCode("EJPEI0117E", RESOURCE, "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3 = new MessageCode("EJPEI0118E", RESOURCE, "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1 = new MessageCode("EJPEI0119E", RESOURCE, "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_GZIP_CORRUPT_TRAILER_2 = new MessageCode("EJPEI0120E", RESOURCE, "FWST_GZIP_CORRUPT_TRAILER_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_INSTANTIATION_1 (EJPEI0121E) is distinct from FWST_UTILS_POOL_OBJECT_INSTANTIATION_1
     * (EJPEI0046E) and FWST_CONFIG_INSTANTIATION_FAILED_0 (EJPEI0016E). Only this one has no
     * segment before INSTANTIATION.
     */
    public static final MessageCode FWST_INSTANTIATION_1 = new MessageCode("EJPEI0121E", RESOURCE, "FWST_INSTANTIATION_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2 = new MessageCode("EJPEI0122E", RESOURCE, "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
            StateHandlingMessages.class.getClassLoader());

    /**
     * Portlet mode and window state codes come in pairs: CHANGE at EJPEI0123E and EJPEI0124E, then
     * ACCESS at EJPEI0126E for portlet mode and EJPEI0129E for window state.
     * FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2 (EJPEI0127E) sits between the ACCESS pair.
     */
    public static final MessageCode FWST_CANNOT_CHANGE_PORTLET_MODE_3 = new MessageCode("EJPEI0123E", RESOURCE, "FWST_CANNOT_CHANGE_PORTLET_MODE_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_CHANGE_WINDOW_STATE_3 = new MessageCode("EJPEI0124E", RESOURCE, "FWST_CANNOT_CHANGE_WINDOW_STATE_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2 = new MessageCode("EJPEI0125E", RESOURCE, "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_ACCESS_PORTLET_MODE_2 = new MessageCode("EJPEI0126E", RESOURCE, "FWST_CANNOT_ACCESS_PORTLET_MODE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2 = new MessageCode("EJPEI0127E", RESOURCE, "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2 = new MessageCode("EJPEI0128E", RESOURCE, "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_ACCESS_WINDOW_STATE_2 = new MessageCode("EJPEI0129E", RESOURCE, "FWST_CANNOT_ACCESS_WINDOW_STATE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2 = new MessageCode("EJPEI0130E", RESOURCE, "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_MERGE_PARAMETERS_2 = new MessageCode("EJPEI0131E", RESOURCE, "FWST_CANNOT_MERGE_PARAMETERS_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_CREATE_BOOKMARK_URL_1 = new MessageCode("EJPEI0132E", RESOURCE, "FWST_CANNOT_CREATE_BOOKMARK_URL_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3 = new MessageCode("EJPEI0133E", RESOURCE, "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3 = new MessageCode("EJPEI0134E", RESOURCE, "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_ITERATE_LIST_MODEL_1 = new MessageCode("EJPEI0135E", RESOURCE, "FWST_CANNOT_ITERATE_LIST_MODEL_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_CONVERT_OBJECT_ID_2 = new MessageCode("EJPEI0136E", RESOURCE, "FWST_CANNOT_CONVERT_OBJECT_ID_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_DETERMINE_TARGET_TYPE_2 = new MessageCode("EJPEI0137E", RESOURCE, "FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1 = new MessageCode("EJPEI0138E", RESOURCE, "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * EJPEI0139E is the last identifier in the unbroken run ending in E that starts at EJPEI0000E.
     * The next nine identifiers mix in W.
     */
    public static final MessageCode FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1 = new MessageCode("EJPEI0139E", RESOURCE, "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * From EJPEI0140W to EJPEI0145W, the identifier literal ends in W instead of E. The letter is
     * part of the string passed to MessageCode, so changing it changes the identifier this
     * constant carries. Seven identifiers end in W in all, these six plus EJPEI0147W, while the
     * other 142 end in E.
     */
    public static final MessageCode FWST_USE_EMERGENCY_MEDIATOR_0 = new MessageCode("EJPEI0140W", RESOURCE, "FWST_USE_EMERGENCY_MEDIATOR_0",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_RECEIVE_WINDOW_STATE_1 = new MessageCode("EJPEI0141W", RESOURCE, "FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_RECEIVE_PORTLET_MODE_1 = new MessageCode("EJPEI0142W", RESOURCE, "FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1 = new MessageCode("EJPEI0143W", RESOURCE, "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1 = new MessageCode("EJPEI0144W", RESOURCE, "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
            StateHandlingMessages.class.getClassLoader());

    public static final MessageCode FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0 = new MessageCode("EJPEI0145W", RESOURCE, "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
            StateHandlingMessages.class.getClassLoader());

    /**
     * FWST_STATE_0 breaks the W run with EJPEI0146E, so the final letter cannot be inferred from
     * position and must be read from each literal.
     */
    public static final MessageCode FWST_STATE_0 = new MessageCode("EJPEI0146E", RESOURCE, "FWST_STATE_0",
            StateHandlingMessages.class.getClassLoader());

    /**
     * EJPEI0147W is the last identifier ending in W, placed between the E codes EJPEI0146E and
     * EJPEI0148E.
     */
    public static final MessageCode FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1 = new MessageCode("EJPEI0147W", RESOURCE, "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
            StateHandlingMessages.class.getClassLoader());

    /**
     * EJPEI0148E is the last constant. A new code appended after it would take EJPEI0149 to keep
     * the numbering gap-free. Its key literal would follow the same pattern of repeating the field
     * name, with RESOURCE and this class's loader as the other arguments.
     */
    public static final MessageCode FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2 = new MessageCode("EJPEI0148E", RESOURCE, "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
            StateHandlingMessages.class.getClassLoader());
}
