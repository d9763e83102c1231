/*
 * Defines the Property Broker's message codes as shared constants that callers read directly as
 * static fields; no instances are ever made. Every constant is built the same way, from four
 * values passed to the MessageCode constructor: a message ID string, the RESOURCE bundle name, a
 * key string spelled exactly like the field name, and the class loader that loaded this class. The
 * class keeps no state besides these finals and needs no call order. Reading any constant first
 * runs class initialization, which builds every constant once, top to bottom, in declaration
 * order.
 */
package com.ibm.wps.pb;

import com.ibm.wps.util.MessageCode;

/**
 * I18N message constants for the Property Broker
 * 
 */
public final class PropertyBrokerMessages
{
    // Private - explicitly disallow instantiation
    private PropertyBrokerMessages()
    {
    }

    // Constants used by PB
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    /**
     * Every constant below passes this bundle name as its second argument. Changing it therefore
     * moves the lookup for all keys at once, and each key string in this class would then have to
     * exist in the new bundle. It is declared above the constants because Java rejects a forward
     * reference by simple name inside a static field initializer.
     */
    private static final String RESOURCE = "com.ibm.wps.pb.resources.PropertyBrokerMessages";

    /**
     * Sets the argument order used throughout: message ID, bundle name, key, then class loader.
     * The key is a plain string that repeats the field name, so renaming the field in an editor
     * leaves the key unchanged, and the key must be edited by hand to keep them in step. If this
     * or any later constructor call throws, initialization of the whole class fails. The first
     * access then gets ExceptionInInitializerError and later accesses get NoClassDefFoundError, so
     * not a single constant can be used.
     */
    public static final MessageCode EXCEPTION_0 = new MessageCode("EJPKB0010E",
                                                                  RESOURCE,
                                                                  "EXCEPTION_0",
                                                                  PropertyBrokerMessages.class
                                                                      .getClassLoader());

    /**
     * This differs from EXCEPTION_0 only in the trailing digit of its name. It still has its own
     * key string and its own ID number, 0020 against 0010, so the two resolve to separate entries
     * and must never be merged by sharing a key.
     */
    public static final MessageCode EXCEPTION_1 = new MessageCode("EJPKB0020E",
                                                                  RESOURCE,
                                                                  "EXCEPTION_1",
                                                                  PropertyBrokerMessages.class
                                                                      .getClassLoader());

    /**
     * Its number, 0022, sits between EXCEPTION_1's 0020 and 0024 below. Across the class, the
     * numbers rise in declaration order and none repeats, so a new code slotted here must pick a
     * free number such as 0021 or 0023.
     */
    public static final MessageCode EXCEPTION_ACCESSING_DATASTORE_0 = new MessageCode("EJPKB0022E",
                                                                                      RESOURCE,
                                                                                      "EXCEPTION_ACCESSING_DATASTORE_0",
                                                                                      PropertyBrokerMessages.class
                                                                                          .getClassLoader());

    /**
     * The class loader argument is fetched from the class literal again for every constant. It is
     * the same Class object each time, so every constant gets the same loader.
     * Class.getClassLoader returns null only when a class comes from the bootstrap loader.
     */
    public static final MessageCode EXCEPTION_CHECKING_PERMISSIONS_0 = new MessageCode("EJPKB0024E",
                                                                                       RESOURCE,
                                                                                       "EXCEPTION_CHECKING_PERMISSIONS_0",
                                                                                       PropertyBrokerMessages.class
                                                                                           .getClassLoader());

    /**
     * Its number, 0030, starts a new tens block after the 0020s. The earlier constants leave gaps
     * (0011 to 0019, 0021, 0023), so the IDs are sparse rather than consecutive.
     */
    public static final MessageCode UNKNOWN_EXCEPTION_1 = new MessageCode("EJPKB0030E",
                                                                          RESOURCE,
                                                                          "UNKNOWN_EXCEPTION_1",
                                                                          PropertyBrokerMessages.class
                                                                              .getClassLoader());

    /**
     * This begins an unbroken run of numbers, 0031 through 0038, across eight consecutive
     * constants. Any code inserted inside this run would have to go outside it to keep the
     * ascending order, because no free number is left between 0031 and 0038.
     */
    public static final MessageCode COMMAND_EXECUTION_EXCEPTION_0 = new MessageCode("EJPKB0031E",
                                                                                    RESOURCE,
                                                                                    "COMMAND_EXECUTION_EXCEPTION_0",
                                                                                    PropertyBrokerMessages.class
                                                                                        .getClassLoader());

    /**
     * Its number, 0032, directly follows COMMAND_EXECUTION_EXCEPTION_0's 0031. Both keys begin
     * with COMMAND_ but are separate strings, so each needs its own bundle entry.
     */
    public static final MessageCode COMMAND_NOT_READY_0 = new MessageCode("EJPKB0032E",
                                                                          RESOURCE,
                                                                          "COMMAND_NOT_READY_0",
                                                                          PropertyBrokerMessages.class
                                                                              .getClassLoader());

    /**
     * Its number is 0033, the third in the unbroken run that starts at 0031.
     */
    public static final MessageCode ACCESS_DENIED_EXCEPTION_0 = new MessageCode("EJPKB0033E",
                                                                                RESOURCE,
                                                                                "ACCESS_DENIED_EXCEPTION_0",
                                                                                PropertyBrokerMessages.class
                                                                                    .getClassLoader());

    /**
     * Its number is 0034. It is still evaluated during the same static initialization pass as the
     * constants above, so it is ready as soon as any field of the class is first read.
     */
    public static final MessageCode INITIALIZATION_EXCEPTION_0 = new MessageCode("EJPKB0034E",
                                                                                 RESOURCE,
                                                                                 "INITIALIZATION_EXCEPTION_0",
                                                                                 PropertyBrokerMessages.class
                                                                                     .getClassLoader());

    /**
     * This is the first of four WSDL-related keys, which take the consecutive numbers 0035 to
     * 0038. They occupy the rest of the run that began at 0031.
     */
    public static final MessageCode EXCEPTION_PARSING_WSDL_1 = new MessageCode("EJPKB0035E",
                                                                               RESOURCE,
                                                                               "EXCEPTION_PARSING_WSDL_1",
                                                                               PropertyBrokerMessages.class
                                                                                   .getClassLoader());

    /**
     * This and EXCEPTION_PARSING_WSDL_1 above have different keys and numbers (0036 against 0035),
     * even though both names mention parsing WSDL. A caller picks between them by field, not by
     * message text.
     */
    public static final MessageCode EXCEPTION_ENCOUNTERED_PARSING_WSDL_0 = new MessageCode("EJPKB0036E",
                                                                                           RESOURCE,
                                                                                           "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
                                                                                           PropertyBrokerMessages.class
                                                                                               .getClassLoader());

    /**
     * Its number, 0037, is one below the unregistering code that follows, so registering and
     * unregistering from WSDL sit next to each other in the number space.
     */
    public static final MessageCode EXCEPTION_REGISTERING_FROM_WSDL_0 = new MessageCode("EJPKB0037E",
                                                                                        RESOURCE,
                                                                                        "EXCEPTION_REGISTERING_FROM_WSDL_0",
                                                                                        PropertyBrokerMessages.class
                                                                                            .getClassLoader());

    /**
     * Its number, 0038, closes the unbroken 0031 to 0038 run. The next constant jumps to 0040.
     */
    public static final MessageCode EXCEPTION_UNREGISTERING_WSDL_METADATA_1 = new MessageCode("EJPKB0038E",
                                                                                              RESOURCE,
                                                                                              "EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
                                                                                              PropertyBrokerMessages.class
                                                                                                  .getClassLoader());

    /**
     * Its number, 0040, leaves 0039 unused after the WSDL run. Its key ends in _2, the only key so
     * far with that ending.
     */
    public static final MessageCode EXCEPTION_PARSING_PARAMETER_VALUE_2 = new MessageCode("EJPKB0040E",
                                                                                          RESOURCE,
                                                                                          "EXCEPTION_PARSING_PARAMETER_VALUE_2",
                                                                                          PropertyBrokerMessages.class
                                                                                              .getClassLoader());

    /**
     * Its number, 0050, skips the 0041 to 0049 range. Like every constant here, it is built with
     * the shared RESOURCE bundle name rather than a per-constant string.
     */
    public static final MessageCode MISSING_RESOURCE_EXCEPTION_1 = new MessageCode("EJPKB0050E",
                                                                                   RESOURCE,
                                                                                   "MISSING_RESOURCE_EXCEPTION_1",
                                                                                   PropertyBrokerMessages.class
                                                                                       .getClassLoader());

    /**
     * Its number, 0055, lands midway between 0050 and 0060. That preserves the ascending order
     * while leaving room on both sides.
     */
    public static final MessageCode RESOURCE_MISSING_FROM_THEME_EXCEPTION_1 = new MessageCode("EJPKB0055E",
                                                                                       RESOURCE,
                                                                                       "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
                                                                                       PropertyBrokerMessages.class
                                                                                           .getClassLoader());

    /**
     * Its number, 0060, restores the step of ten seen between 0040 and 0050.
     */
    public static final MessageCode MISSING_ACCESS_RIGHTS_1 = new MessageCode("EJPKB0060E",
                                                                              RESOURCE,
                                                                              "MISSING_ACCESS_RIGHTS_1",
                                                                              PropertyBrokerMessages.class
                                                                                  .getClassLoader());

    /**
     * Its number, 0070, continues the step of ten from MISSING_ACCESS_RIGHTS_1.
     */
    public static final MessageCode MISSING_INPUT_PARAMETER_1 = new MessageCode("EJPKB0070E",
                                                                                RESOURCE,
                                                                                "MISSING_INPUT_PARAMETER_1",
                                                                                PropertyBrokerMessages.class
                                                                                    .getClassLoader());

    /**
     * Its number, 0075, is placed halfway to the 0080 used by INVALID_PORTLET_MODE_1 further down,
     * with 0077 and 0078 filling in right after it.
     */
    public static final MessageCode MISSING_PROPERTY_VALUE_0 = new MessageCode("EJPKB0075E",
                                                                               RESOURCE,
                                                                               "MISSING_PROPERTY_VALUE_0",
                                                                               PropertyBrokerMessages.class
                                                                                   .getClassLoader());

    /**
     * Its number, 0077, falls between 0075 above and 0078 below, so these three constants together
     * cover 0075, 0077 and 0078 within the 0070s block.
     */
    public static final MessageCode EMPTY_OR_NULL_METHOD_PARAMETER_0 = new MessageCode("EJPKB0077E",
                                                                                       RESOURCE,
                                                                                       "EMPTY_OR_NULL_METHOD_PARAMETER_0",
                                                                                       PropertyBrokerMessages.class
                                                                                           .getClassLoader());

    /**
     * Its number, 0078, is the last one used in the 0070s block. The next constant moves on to
     * 0080.
     */
    public static final MessageCode PARAMETER_ALREADY_SET_0 = new MessageCode("EJPKB0078E",
                                                                              RESOURCE,
                                                                              "PARAMETER_ALREADY_SET_0",
                                                                              PropertyBrokerMessages.class
                                                                                  .getClassLoader());

    /**
     * Its number, 0080, opens the 0080s block and nothing else in the class takes a number in it.
     * The key's trailing _1 is part of the literal string and must match the bundle entry exactly.
     */
    public static final MessageCode INVALID_PORTLET_MODE_1 = new MessageCode("EJPKB0080E",
                                                                             RESOURCE,
                                                                             "INVALID_PORTLET_MODE_1",
                                                                             PropertyBrokerMessages.class
                                                                                 .getClassLoader());

    /**
     * Its number is 0090, one step of ten after 0080. Since the field is static final, callers
     * share this single instance rather than building a new code per use.
     */
    public static final MessageCode ILLEGAL_STATE_0 = new MessageCode("EJPKB0090E",
                                                                      RESOURCE,
                                                                      "ILLEGAL_STATE_0",
                                                                      PropertyBrokerMessages.class
                                                                          .getClassLoader());

    /**
     * Its number, 0100, is where the IDs move into three-digit values. Zero padding keeps every ID
     * the same length, so "EJPKB0090E" and "EJPKB0100E" both have ten characters.
     */
    public static final MessageCode EVENT_PHASE_ONLY_0 = new MessageCode("EJPKB0100E",
                                                                         RESOURCE,
                                                                         "EVENT_PHASE_ONLY_0",
                                                                         PropertyBrokerMessages.class
                                                                             .getClassLoader());

    /**
     * Its number is 0110. Through the 0100s the step of ten continues for this and the next three
     * constants: 0120, 0130 and 0140.
     */
    public static final MessageCode SERVICE_NOT_FOUND_1 = new MessageCode("EJPKB0110E",
                                                                          RESOURCE,
                                                                          "SERVICE_NOT_FOUND_1",
                                                                          PropertyBrokerMessages.class
                                                                              .getClassLoader());

    /**
     * This has the longest key in this stretch. Key and field name are still spelled the same
     * character for character, which keeps the one-to-one mapping between the Java name and the
     * bundle key.
     */
    public static final MessageCode APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1 = new MessageCode("EJPKB0120E",
                                                                                                                   RESOURCE,
                                                                                                                   "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
                                                                                                                   PropertyBrokerMessages.class
                                                                                                                       .getClassLoader());

    /**
     * Its number is 0130, the next step of ten after 0120.
     */
    public static final MessageCode FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1 = new MessageCode("EJPKB0130E",
                                                                                                         RESOURCE,
                                                                                                         "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
                                                                                                         PropertyBrokerMessages.class
                                                                                                             .getClassLoader());

    /**
     * Its number, 0140, ends the steady step of ten before the 0150s are split into 0150, 0153 and
     * 0155.
     */
    public static final MessageCode FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1 = new MessageCode("EJPKB0140E",
                                                                                                  RESOURCE,
                                                                                                  "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
                                                                                                  PropertyBrokerMessages.class
                                                                                                      .getClassLoader());

    /**
     * Its number, 0150, is the first of three in the 0150s. The other two take 0153 and 0155
     * rather than consecutive values.
     */
    public static final MessageCode EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1 = new MessageCode("EJPKB0150E",
                                                                                                       RESOURCE,
                                                                                                       "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
                                                                                                       PropertyBrokerMessages.class
                                                                                                           .getClassLoader());

    /**
     * Its number, 0153, sits between 0150 and 0155. This is the only one of the three whose key
     * ends in _0; the other two end in _1.
     */
    public static final MessageCode EXCEPTION_REGISTERING_ACTIONS_0 = new MessageCode("EJPKB0153E",
                                                                                      RESOURCE,
                                                                                      "EXCEPTION_REGISTERING_ACTIONS_0",
                                                                                      PropertyBrokerMessages.class
                                                                                          .getClassLoader());

    /**
     * Its number is 0155, last of the three in the 0150s. The next constant starts the keys
     * prefixed PROTOCOL_ERROR_ at 0160.
     */
    public static final MessageCode EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1 = new MessageCode("EJPKB0155E",
                                                                                                    RESOURCE,
                                                                                                    "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
                                                                                                    PropertyBrokerMessages.class
                                                                                                        .getClassLoader());

    /**
     * This starts a block of keys prefixed PROTOCOL_ERROR_, numbered 0160 to 0220, which runs down
     * to PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1. All of them share this class's bundle and
     * loader like every other constant.
     */
    public static final MessageCode PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1 = new MessageCode("EJPKB0160E",
                                                                                                                    RESOURCE,
                                                                                                                    "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
                                                                                                                    PropertyBrokerMessages.class
                                                                                                                        .getClassLoader());

    /**
     * Its number is 0170, a step of ten from the 0160 above.
     */
    public static final MessageCode PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1 = new MessageCode("EJPKB0170E",
                                                                                                                 RESOURCE,
                                                                                                                 "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
                                                                                                                 PropertyBrokerMessages.class
                                                                                                                     .getClassLoader());
    
    /**
     * Its number, 0175, is placed between 0170 above and 0180 below. That keeps declaration order
     * and numeric order the same even though it breaks the step of ten inside this block.
     */
    public static final MessageCode PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1 = new MessageCode("EJPKB0175E",
                                                                                                                 RESOURCE,
                                                                                                                 "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
                                                                                                                 PropertyBrokerMessages.class
                                                                                                                     .getClassLoader());

    /**
     * Its number, 0180, resumes the step of ten. The key ends in _2, unlike its neighbours' _1.
     */
    public static final MessageCode PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2 = new MessageCode("EJPKB0180E",
                                                                                                 RESOURCE,
                                                                                                 "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
                                                                                                 PropertyBrokerMessages.class
                                                                                                     .getClassLoader());

    /**
     * Its number is 0190, continuing the step of ten inside the PROTOCOL_ERROR_ block.
     */
    public static final MessageCode PROTOCOL_ERROR_ACTION_NOT_FOUND_1 = new MessageCode("EJPKB0190E",
                                                                                         RESOURCE,
                                                                                         "PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
                                                                                         PropertyBrokerMessages.class
                                                                                             .getClassLoader());
    
    /**
     * Its number, 0200, pairs with 0180 above. The keys PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2
     * and PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2 differ only in the word ACTION or MESSAGE.
     */
    public static final MessageCode PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2 = new MessageCode("EJPKB0200E",
                                                                                                 RESOURCE,
                                                                                                 "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
                                                                                                 PropertyBrokerMessages.class
                                                                                                     .getClassLoader());

    /**
     * Its number is 0210, the next step of ten in the PROTOCOL_ERROR_ block.
     */
    public static final MessageCode PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1 = new MessageCode("EJPKB0210E",
                                                                                                       RESOURCE,
                                                                                                       "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
                                                                                                       PropertyBrokerMessages.class
                                                                                                           .getClassLoader());

    /**
     * Its number, 0220, ends the PROTOCOL_ERROR_ block. The next key drops that prefix and jumps
     * to 0250.
     */
    public static final MessageCode PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1 = new MessageCode("EJPKB0220E",
                                                                                                  RESOURCE,
                                                                                                  "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
                                                                                                  PropertyBrokerMessages.class
                                                                                                      .getClassLoader());

    /**
     * Its number, 0250, is followed by the widest gap in the class. Nothing uses 0251 to 0399, and
     * the next constant starts at 0400.
     */
    public static final MessageCode UNSUPPORTED_ACTION_CLASS_1 = new MessageCode("EJPKB0250E",
                                                                                 RESOURCE,
                                                                                 "UNSUPPORTED_ACTION_CLASS_1",
                                                                                 PropertyBrokerMessages.class
                                                                                     .getClassLoader());

    /**
     * This starts a run of binding and extension keys from 0400 to 0560 that moves in steps of ten
     * without a break. Its number is the first after the empty 0251 to 0399 range.
     */
    public static final MessageCode MISSING_BINDING_EXTENSION_1 = new MessageCode("EJPKB0400E",
                                                                                  RESOURCE,
                                                                                  "MISSING_BINDING_EXTENSION_1",
                                                                                  PropertyBrokerMessages.class
                                                                                      .getClassLoader());

    /**
     * Its number is 0410. Its key differs from MORE_THAN_ONE_EXTENSION_1 at 0550 below, though
     * both names speak of more than one extension, so the two are separate entries.
     */
    public static final MessageCode MORE_THAN_ONE_BINDING_EXTENSION_1 = new MessageCode("EJPKB0410E",
                                                                                         RESOURCE,
                                                                                         "MORE_THAN_ONE_BINDING_EXTENSION_1",
                                                                                         PropertyBrokerMessages.class
                                                                                             .getClassLoader());

    /**
     * Its number is 0420. Its key ends in _2, while the two constants before it end in _1.
     */
    public static final MessageCode UNKNOWN_BINDING_EXTENSION_2 = new MessageCode("EJPKB0420E",
                                                                                  RESOURCE,
                                                                                  "UNKNOWN_BINDING_EXTENSION_2",
                                                                                  PropertyBrokerMessages.class
                                                                                      .getClassLoader());

    /**
     * Its number, 0430, starts the input-binding trio of 0430, 0440 and 0450. Adding 60 to each
     * gives the matching output trio further down: 0490, 0500 and 0510.
     */
    public static final MessageCode MISSING_BINDING_FOR_INPUT_2 = new MessageCode("EJPKB0430E",
                                                                                  RESOURCE,
                                                                                  "MISSING_BINDING_FOR_INPUT_2",
                                                                                  PropertyBrokerMessages.class
                                                                                      .getClassLoader());

    /**
     * Its number, 0440, is the middle of the input trio. The output counterpart
     * MISSING_EXTENSION_FOR_OUTPUT_BINDING_1 is at 0440 + 60 = 0500.
     */
    public static final MessageCode MISSING_EXTENSION_FOR_INPUT_BINDING_1 = new MessageCode("EJPKB0440E",
                                                                                            RESOURCE,
                                                                                            "MISSING_EXTENSION_FOR_INPUT_BINDING_1",
                                                                                            PropertyBrokerMessages.class
                                                                                                .getClassLoader());

    /**
     * Its number, 0450, ends the input trio. Its output counterpart
     * UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2 sits at 0510, and both keys end in _2.
     */
    public static final MessageCode UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2 = new MessageCode("EJPKB0450E",
                                                                                               RESOURCE,
                                                                                               "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
                                                                                               PropertyBrokerMessages.class
                                                                                                   .getClassLoader());

    /**
     * Its number is 0460. This key and the one at 0470 share the prefix
     * CANNOT_MAP_PARAMETER_TO_PART_ and differ only in the ending, NOT_UNIQUE_1 or NOT_FOUND_2.
     */
    public static final MessageCode CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1 = new MessageCode("EJPKB0460E",
                                                                                                 RESOURCE,
                                                                                                 "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
                                                                                                 PropertyBrokerMessages.class
                                                                                                     .getClassLoader());

    /**
     * Its number is 0470, right after the NOT_UNIQUE variant at 0460.
     */
    public static final MessageCode CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2 = new MessageCode("EJPKB0470E",
                                                                                                RESOURCE,
                                                                                                "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
                                                                                                PropertyBrokerMessages.class
                                                                                                    .getClassLoader());

    /**
     * Its number is 0480. The continuation lines of this call are indented differently from their
     * neighbours, which has no effect on the value passed.
     */
    public static final MessageCode BOUNDTO_ATTR_VALUE_INVALID_2 = new MessageCode("EJPKB0480E",
                                                                                    RESOURCE,
                                                                                    "BOUNDTO_ATTR_VALUE_INVALID_2",
                                                                                    PropertyBrokerMessages.class
                                                                                       .getClassLoader());

    /**
     * Its number, 0490, opens the output trio. Worked against the input side, 0490 − 0430 = 60,
     * and the same offset holds for the next two constants.
     */
    public static final MessageCode MISSING_BINDING_FOR_OUTPUT_2 = new MessageCode("EJPKB0490E",
                                                                                   RESOURCE,
                                                                                   "MISSING_BINDING_FOR_OUTPUT_2",
                                                                                   PropertyBrokerMessages.class
                                                                                       .getClassLoader());

    /**
     * Its number is 0500, that is 0440 + 60, keeping it aligned with
     * MISSING_EXTENSION_FOR_INPUT_BINDING_1.
     */
    public static final MessageCode MISSING_EXTENSION_FOR_OUTPUT_BINDING_1 = new MessageCode("EJPKB0500E",
                                                                                             RESOURCE,
                                                                                             "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
                                                                                             PropertyBrokerMessages.class
                                                                                                 .getClassLoader());

    /**
     * Its number is 0510, that is 0450 + 60. It ends the output trio.
     */
    public static final MessageCode UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2 = new MessageCode("EJPKB0510E",
                                                                                                RESOURCE,
                                                                                                "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
                                                                                                PropertyBrokerMessages.class
                                                                                                    .getClassLoader());

    /**
     * Its number is 0520. Its key overlaps in wording with MORE_THAN_ONE_BINDING_EXTENSION_1 and
     * MORE_THAN_ONE_EXTENSION_1 but is a distinct string with its own bundle entry.
     */
    public static final MessageCode MORE_THAN_ONE_PART_MATCHING_PARAM_1 = new MessageCode("EJPKB0520E",
                                                                                           RESOURCE,
                                                                                           "MORE_THAN_ONE_PART_MATCHING_PARAM_1",
                                                                                           PropertyBrokerMessages.class
                                                                                               .getClassLoader());

    /**
     * Its number is 0530, the next step of ten in the binding run.
     */
    public static final MessageCode OPERATION_TYPE_NOT_ONEWAY_1 = new MessageCode("EJPKB0530E",
                                                                                   RESOURCE,
                                                                                   "OPERATION_TYPE_NOT_ONEWAY_1",
                                                                                   PropertyBrokerMessages.class
                                                                                       .getClassLoader());

    /**
     * Its number is 0540. A step of ten is still unbroken from 0400 up to here.
     */
    public static final MessageCode EXACTLY_ONE_PARAMETER_EXPECTED_1 = new MessageCode("EJPKB0540E",
                                                                                       RESOURCE,
                                                                                       "EXACTLY_ONE_PARAMETER_EXPECTED_1",
                                                                                       PropertyBrokerMessages.class
                                                                                           .getClassLoader());

    /**
     * Its number is 0550, and its key is distinct from MORE_THAN_ONE_BINDING_EXTENSION_1 at 0410.
     */
    public static final MessageCode MORE_THAN_ONE_EXTENSION_1 = new MessageCode("EJPKB0550E",
                                                                                 RESOURCE,
                                                                                 "MORE_THAN_ONE_EXTENSION_1",
                                                                                 PropertyBrokerMessages.class
                                                                                     .getClassLoader());

    /**
     * Its number, 0560, ends the binding run. The next constant jumps to 0600, leaving 0561 to
     * 0599 unused.
     */
    public static final MessageCode ACTION_TYPE_ATTR_VALUE_INVALID_2 = new MessageCode("EJPKB0560E",
                                                                                        RESOURCE,
                                                                                        "ACTION_TYPE_ATTR_VALUE_INVALID_2",
                                                                                        PropertyBrokerMessages.class
                                                                                            .getClassLoader());

    /**
     * Its number, 0600, starts the persistence group. The properties codes use 0600, 0610 and 0615
     * for store, load and delete.
     */
    public static final MessageCode FAILED_TO_STORE_PROPERTIES_0 = new MessageCode("EJPKB0600E",
                                                                                    RESOURCE,
                                                                                    "FAILED_TO_STORE_PROPERTIES_0",
                                                                                    PropertyBrokerMessages.class
                                                                                        .getClassLoader());

    /**
     * Its number is 0610, between the store code at 0600 and the delete code at 0615.
     */
    public static final MessageCode FAILED_TO_LOAD_PROPERTIES_0 = new MessageCode("EJPKB0610E",
                                                                                   RESOURCE,
                                                                                   "FAILED_TO_LOAD_PROPERTIES_0",
                                                                                   PropertyBrokerMessages.class
                                                                                       .getClassLoader());

    /**
     * Its number, 0615, is squeezed in before 0620 so the three properties codes stay together.
     * Declaration order is kept the same as numeric order.
     */
    public static final MessageCode FAILED_TO_DELETE_PROPERTIES_0 = new MessageCode("EJPKB0615E",
                                                                                    RESOURCE,
                                                                                    "FAILED_TO_DELETE_PROPERTIES_0",
                                                                                    PropertyBrokerMessages.class
                                                                                        .getClassLoader());
    
    /**
     * Its number, 0620, begins the actions counterpart of the properties trio. Store, load and
     * delete take 0620, 0630 and 0640, against 0600, 0610 and 0615 for properties.
     */
    public static final MessageCode FAILED_TO_STORE_ACTIONS_0 = new MessageCode("EJPKB0620E",
                                                                                 RESOURCE,
                                                                                 "FAILED_TO_STORE_ACTIONS_0",
                                                                                 PropertyBrokerMessages.class
                                                                                     .getClassLoader());

    /**
     * Its number is 0630, one step of ten after the actions store code.
     */
    public static final MessageCode FAILED_TO_LOAD_ACTIONS_0 = new MessageCode("EJPKB0630E",
                                                                                RESOURCE,
                                                                                "FAILED_TO_LOAD_ACTIONS_0",
                                                                                PropertyBrokerMessages.class
                                                                                    .getClassLoader());

    /**
     * Its number, 0640, is followed by the activation pair at 0642 and 0644 before the wire codes
     * begin at 0650.
     */
    public static final MessageCode FAILED_TO_DELETE_ACTIONS_0 = new MessageCode("EJPKB0640E",
                                                                                  RESOURCE,
                                                                                  "FAILED_TO_DELETE_ACTIONS_0",
                                                                                  PropertyBrokerMessages.class
                                                                                      .getClassLoader());
    
    /**
     * Its number, 0642, and the deactivate code at 0644 fall within the 0640s, right after the
     * actions delete code.
     */
    public static final MessageCode FAILED_TO_ACTIVATE_ACTIONS_0 = new MessageCode("EJPKB0642E",
                                                                                    RESOURCE,
                                                                                    "FAILED_TO_ACTIVATE_ACTIONS_0",
                                                                                    PropertyBrokerMessages.class
                                                                                        .getClassLoader());
    
    /**
     * Its number, 0644, is the last actions code in the 0640s. It pairs with
     * FAILED_TO_ACTIVATE_ACTIONS_0 two numbers below.
     */
    public static final MessageCode FAILED_TO_DEACTIVATE_ACTIONS_0 = new MessageCode("EJPKB0644E",
                                                                                     RESOURCE,
                                                                                     "FAILED_TO_DEACTIVATE_ACTIONS_0",
                                                                                     PropertyBrokerMessages.class
                                                                                         .getClassLoader());

    /**
     * Its number, 0650, starts the wire codes, which run through 0689 in this order: create,
     * delete, load, then the user and typed variants.
     */
    public static final MessageCode FAILED_TO_CREATE_WIRE_0 = new MessageCode("EJPKB0650E",
                                                                               RESOURCE,
                                                                               "FAILED_TO_CREATE_WIRE_0",
                                                                               PropertyBrokerMessages.class
                                                                                   .getClassLoader());

    /**
     * Its number is 0660, one step of ten after the create-wire code.
     */
    public static final MessageCode FAILED_TO_DELETE_WIRE_0 = new MessageCode("EJPKB0660E",
                                                                              RESOURCE,
                                                                              "FAILED_TO_DELETE_WIRE_0",
                                                                              PropertyBrokerMessages.class
                                                                                  .getClassLoader());

    /**
     * Its number is 0670. The two user-wire loads follow at 0675 and 0680.
     */
    public static final MessageCode FAILED_TO_LOAD_WIRES_0 = new MessageCode("EJPKB0670E",
                                                                              RESOURCE,
                                                                              "FAILED_TO_LOAD_WIRES_0",
                                                                              PropertyBrokerMessages.class
                                                                                  .getClassLoader());

    /**
     * Its number is 0675. It is the only wire-load key ending in _1; the plain and all-user
     * variants end in _0.
     */
    public static final MessageCode FAILED_TO_LOAD_USER_WIRES_1 = new MessageCode("EJPKB0675E",
                                                                                   RESOURCE,
                                                                                   "FAILED_TO_LOAD_USER_WIRES_1",
                                                                                   PropertyBrokerMessages.class
                                                                                       .getClassLoader());

    /**
     * Its number is 0680. Its key and FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0 at 0685 differ only by
     * the AUTH_ segment, so the choice between them rests on the field a caller names.
     */
    public static final MessageCode FAILED_TO_LOAD_ALL_USER_WIRES_0 = new MessageCode("EJPKB0680E",
                                                                                       RESOURCE,
                                                                                       "FAILED_TO_LOAD_ALL_USER_WIRES_0",
                                                                                       PropertyBrokerMessages.class
                                                                                           .getClassLoader());
    
    /**
     * Its number is 0685, which keeps it directly after the matching key without AUTH_ at 0680.
     */
    public static final MessageCode FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0 = new MessageCode("EJPKB0685E",
                                                                                       RESOURCE,
                                                                                       "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
                                                                                       PropertyBrokerMessages.class
                                                                                           .getClassLoader());

    /**
     * Its number, 0689, is the last wire code before the INVALID_ block that starts at 0700.
     */
    public static final MessageCode WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0 = new MessageCode("EJPKB0689E",
                                                                                                 RESOURCE,
                                                                                                 "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
                                                                                                 PropertyBrokerMessages.class
                                                                                                     .getClassLoader());

    /**
     * Its number, 0700, opens a block of five INVALID_ keys. After it the block moves to 0710 and
     * then in steps of two: 0712, 0714, 0716.
     */
    public static final MessageCode INVALID_WIRE_TYPE_1 = new MessageCode("EJPKB0700E",
                                                                           RESOURCE,
                                                                           "INVALID_WIRE_TYPE_1",
                                                                           PropertyBrokerMessages.class
                                                                               .getClassLoader());

    /**
     * Its number is 0710. The next three INVALID_ keys each add two to the number before them.
     */
    public static final MessageCode INVALID_PARAMETER_BINDING_TYPE_1 = new MessageCode("EJPKB0710E",
                                                                                       RESOURCE,
                                                                                       "INVALID_PARAMETER_BINDING_TYPE_1",
                                                                                       PropertyBrokerMessages.class
                                                                                           .getClassLoader());

    /**
     * Its number, 0712, is 0710 + 2, the first step of two in this block.
     */
    public static final MessageCode INVALID_DIRECTION_TYPE_1 = new MessageCode("EJPKB0712E",
                                                                               RESOURCE,
                                                                               "INVALID_DIRECTION_TYPE_1",
                                                                               PropertyBrokerMessages.class
                                                                                   .getClassLoader());

    /**
     * Its number is 0714, that is 0712 + 2. Its key is separate from
     * ACTION_TYPE_ATTR_VALUE_INVALID_2 at 0560, though both names mention an action type.
     */
    public static final MessageCode INVALID_ACTION_TYPE_1 = new MessageCode("EJPKB0714E",
                                                                             RESOURCE,
                                                                             "INVALID_ACTION_TYPE_1",
                                                                             PropertyBrokerMessages.class
                                                                                 .getClassLoader());
    
    /**
     * Its number is 0716, that is 0714 + 2. This ends the stepped INVALID_ block.
     */
    public static final MessageCode INVALID_PROPERTY_CHANGE_TYPE_1 = new MessageCode("EJPKB0716E",
                                                                                     RESOURCE,
                                                                                     "INVALID_PROPERTY_CHANGE_TYPE_1",
                                                                                     PropertyBrokerMessages.class
                                                                                         .getClassLoader());
    
    /**
     * Its number, 0750, sits alone in the 0750s. Nothing uses 0717 to 0749 or 0751 to 0799.
     */
    public static final MessageCode INVALID_PROPERTY_OR_ACTION_1 = new MessageCode("EJPKB0750E",
                                                                                   RESOURCE,
                                                                                   "INVALID_PROPERTY_OR_ACTION_1",
                                                                                   PropertyBrokerMessages.class
                                                                                       .getClassLoader());

    /**
     * Its number, 0800, starts the 0800s. The key ends in _0 like most of the constants that
     * follow in this block.
     */
    public static final MessageCode PROPERTY_BROKER_ALREADY_EXISTS_0 = new MessageCode("EJPKB0800E",
                                                                                        RESOURCE,
                                                                                        "PROPERTY_BROKER_ALREADY_EXISTS_0",
                                                                                        PropertyBrokerMessages.class
                                                                                            .getClassLoader());

    /**
     * Its number is 0805, between 0800 and the dispatcher plugin codes that start at 0810.
     */
    public static final MessageCode LOCALE_LIST_IS_EMPTY_0 = new MessageCode("EJPKB0805E",
                                                                              RESOURCE,
                                                                              "LOCALE_LIST_IS_EMPTY_0",
                                                                              PropertyBrokerMessages.class
                                                                                  .getClassLoader());

    /**
     * Its number, 0810, opens four dispatcher plugin keys numbered 0810, 0820, 0830 and 0840.
     */
    public static final MessageCode COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0 = new MessageCode("EJPKB0810E",
                                                                                                       RESOURCE,
                                                                                                       "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
                                                                                                       PropertyBrokerMessages.class
                                                                                                           .getClassLoader());

    /**
     * Its number is 0820. It comes right after the parse code at 0810 and before the instantiation
     * code at 0830.
     */
    public static final MessageCode ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0 = new MessageCode("EJPKB0820E",
                                                                                                 RESOURCE,
                                                                                                 "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
                                                                                                 PropertyBrokerMessages.class
                                                                                                     .getClassLoader());

    /**
     * Its number is 0830, the third dispatcher plugin code. Its key ends in _1 while the other
     * three end in _0.
     */
    public static final MessageCode ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1 = new MessageCode("EJPKB0830E",
                                                                                                      RESOURCE,
                                                                                                      "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
                                                                                                      PropertyBrokerMessages.class
                                                                                                          .getClassLoader());

    /**
     * Its number, 0840, ends the dispatcher plugin keys. Nothing uses 0841 to 0859.
     */
    public static final MessageCode NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0 = new MessageCode("EJPKB0840E",
                                                                                               RESOURCE,
                                                                                               "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
                                                                                               PropertyBrokerMessages.class
                                                                                                   .getClassLoader());

    /**
     * Its number, 0860, pairs with FAILED_TO_CREATE_PROPERTY_0 at 0862. The variant with
     * FOR_PORTLET in its key takes the lower number, and the same pattern repeats for actions at
     * 0870 and 0872.
     */
    public static final MessageCode FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1 = new MessageCode("EJPKB0860E",
                                                                                               RESOURCE,
                                                                                               "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
                                                                                               PropertyBrokerMessages.class
                                                                                                   .getClassLoader());

    /**
     * Its number, 0862, is two above the FOR_PORTLET variant. Its key has no FOR_PORTLET segment
     * and ends in _0 rather than _1.
     */
    public static final MessageCode FAILED_TO_CREATE_PROPERTY_0 = new MessageCode("EJPKB0862E",
                                                                                      RESOURCE,
                                                                                      "FAILED_TO_CREATE_PROPERTY_0",
                                                                                      PropertyBrokerMessages.class
                                                                                          .getClassLoader());

    /**
     * Its number, 0870, is ten above the property pair, with the same split: FOR_PORTLET variant
     * first, plain variant two higher.
     */
    public static final MessageCode FAILED_TO_CREATE_ACTION_FOR_PORTLET_1 = new MessageCode("EJPKB0870E",
                                                                                              RESOURCE,
                                                                                              "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
                                                                                              PropertyBrokerMessages.class
                                                                                                  .getClassLoader());
    /**
     * Its number is 0872, that is 0870 + 2. It completes the action pair in the same way 0862
     * completes the property pair.
     */
    public static final MessageCode FAILED_TO_CREATE_ACTION_0 = new MessageCode("EJPKB0872E",
                                                                                     RESOURCE,
                                                                                     "FAILED_TO_CREATE_ACTION_0",
                                                                                     PropertyBrokerMessages.class
                                                                                         .getClassLoader());
    
    /**
     * Its number is 0880. Unlike the property and action pairs above, no plain parameter variant
     * exists, so only this FOR_PORTLET key takes a number in the 0880s besides 0885.
     */
    public static final MessageCode FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0 = new MessageCode("EJPKB0880E",
                                                                                                RESOURCE,
                                                                                                "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
                                                                                                PropertyBrokerMessages.class
                                                                                                    .getClassLoader());
    
    /**
     * Its number, 0885, ends the 0800s. The next constant moves to 0900.
     */
    public static final MessageCode COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0 = new MessageCode("EJPKB0885E",
                                                                                                                 RESOURCE,
                                                                                                                 "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
                                                                                                                 PropertyBrokerMessages.class
                                                                                                                     .getClassLoader());

    /**
     * Its number, 0900, starts the page context keys, with 0905 following for the already-set
     * case.
     */
    public static final MessageCode INVALID_PAGE_CONTEXT_FILTER_TYPE_1 = new MessageCode("EJPKB0900E",
                                                                                          RESOURCE,
                                                                                          "INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
                                                                                          PropertyBrokerMessages.class
                                                                                              .getClassLoader());

    /**
     * Its number is 0905, halfway between 0900 and the wire page-map code at 0910.
     */
    public static final MessageCode PAGE_CONTEXT_ALREADY_SET_0 = new MessageCode("EJPKB0905E",
                                                                                  RESOURCE,
                                                                                  "PAGE_CONTEXT_ALREADY_SET_0",
                                                                                  PropertyBrokerMessages.class
                                                                                      .getClassLoader());

    /**
     * Its number is 0910. The continuation lines here are aligned differently from the rest, and
     * only the values passed matter to the constructor.
     */
    public static final MessageCode WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0 = new MessageCode("EJPKB0910E",
                                                                                                                           RESOURCE,
                                                                                                                           "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
                                                                                                                           PropertyBrokerMessages.class
                                                                                                                           .getClassLoader());
    /**
     * Its number is 0920. Its key, like the one at 0910, begins WIRE_SOURCE_OR_TARGET_, and the
     * two are told apart only by the ending.
     */
    public static final MessageCode WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0 = new MessageCode("EJPKB0920E",
                                                                                                             RESOURCE,
                                                                                                             "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
                                                                                                             PropertyBrokerMessages.class
                                                                                                                 .getClassLoader());
    
    /**
     * Its number is 0930. Its key is distinct from INVALID_PROPERTY_CHANGE_TYPE_1 at 0716 and
     * INVALID_PROPERTY_VALUE_CHANGE_TYPE_1 at 0950, though all three names mention a property
     * change type.
     */
    public static final MessageCode PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1 = new MessageCode("EJPKB0930E",
                                                                                    RESOURCE,
                                                                                    "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
                                                                                    PropertyBrokerMessages.class
                                                                                        .getClassLoader());
    
    /**
     * Its number, 0940, starts a short run of 0940, 0942 and 0944 that moves in steps of two.
     */
    public static final MessageCode REQUEST_IS_NOT_STANDARD_OR_LEGACY_1 = new MessageCode("EJPKB0940E",
                                                                                    RESOURCE,
                                                                                    "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
                                                                                    PropertyBrokerMessages.class
                                                                                        .getClassLoader());
    
    /**
     * Its number is 0942, that is 0940 + 2.
     */
    public static final MessageCode CANNOT_OBTAIN_USER_FROM_OBJECT_1 = new MessageCode("EJPKB0942E",
                                                                                     RESOURCE,
                                                                                     "CANNOT_OBTAIN_USER_FROM_OBJECT_1",
                                                                                     PropertyBrokerMessages.class
                                                                                         .getClassLoader());
    
    /**
     * Its number is 0944, that is 0942 + 2. This ends the run before 0950.
     */
    public static final MessageCode OBJECT_IS_NOT_AN_OBJECT_ID_1 = new MessageCode("EJPKB0944E",
                                                                                     RESOURCE,
                                                                                     "OBJECT_IS_NOT_AN_OBJECT_ID_1",
                                                                                     PropertyBrokerMessages.class
                                                                                         .getClassLoader());
    
    /**
     * Its number, 0950, comes right before the conversion keys that start at 0960.
     */
    public static final MessageCode INVALID_PROPERTY_VALUE_CHANGE_TYPE_1 = new MessageCode("EJPKB0950E",
                                                                                    RESOURCE,
                                                                                    "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
                                                                                    PropertyBrokerMessages.class
                                                                                        .getClassLoader());

    /**
     * Its number, 0960, opens four standard and legacy pairs. Each standard key takes the lower
     * even number and its legacy twin the next even one: property 0960/0962, action 0964/0966,
     * parameter 0968/0970, property value 0972/0974.
     */
    public static final MessageCode CONVERSION_TO_STANDARD_PROPERTY_FAILED_1 = new MessageCode("EJPKB0960E",
                                                                                        RESOURCE,
                                                                                        "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
                                                                                        PropertyBrokerMessages.class
                                                                                            .getClassLoader());

    /**
     * Its number is 0962, that is 0960 + 2, the legacy side of the property pair.
     */
    public static final MessageCode CONVERSION_TO_LEGACY_PROPERTY_FAILED_1 = new MessageCode("EJPKB0962E",
                                                                                       RESOURCE,
                                                                                       "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
                                                                                       PropertyBrokerMessages.class
                                                                                           .getClassLoader());

    /**
     * Its number is 0964, the standard side of the action pair. It is four above the standard
     * property code at 0960.
     */
    public static final MessageCode CONVERSION_TO_STANDARD_ACTION_FAILED_1 = new MessageCode("EJPKB0964E",
                                                                                        RESOURCE,
                                                                                        "CONVERSION_TO_STANDARD_ACTION_FAILED_1",
                                                                                        PropertyBrokerMessages.class
                                                                                            .getClassLoader());

    /**
     * Its number is 0966, that is 0964 + 2, the legacy side of the action pair.
     */
    public static final MessageCode CONVERSION_TO_LEGACY_ACTION_FAILED_1 = new MessageCode("EJPKB0966E",
                                                                                       RESOURCE,
                                                                                       "CONVERSION_TO_LEGACY_ACTION_FAILED_1",
                                                                                       PropertyBrokerMessages.class
                                                                                           .getClassLoader());

    /**
     * Its number is 0968, the standard side of the parameter pair.
     */
    public static final MessageCode CONVERSION_TO_STANDARD_PARAMETER_FAILED_1 = new MessageCode("EJPKB0968E",
                                                                                           RESOURCE,
                                                                                           "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
                                                                                           PropertyBrokerMessages.class
                                                                                               .getClassLoader());

    /**
     * Its number is 0970, that is 0968 + 2, the legacy side of the parameter pair.
     */
    public static final MessageCode CONVERSION_TO_LEGACY_PARAMETER_FAILED_1 = new MessageCode("EJPKB0970E",
                                                                                          RESOURCE,
                                                                                          "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
                                                                                          PropertyBrokerMessages.class
                                                                                              .getClassLoader());

    /**
     * Its number is 0972, the standard side of the last pair.
     */
    public static final MessageCode CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1 = new MessageCode("EJPKB0972E",
                                                                                                 RESOURCE,
                                                                                                 "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
                                                                                                 PropertyBrokerMessages.class
                                                                                                     .getClassLoader());

    /**
     * Its number, 0974, closes the even-numbered conversion pairs. From 0975 on, the numbers rise
     * by one per constant without a gap up to 1004.
     */
    public static final MessageCode CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1 = new MessageCode("EJPKB0974E",
                                                                                                RESOURCE,
                                                                                                "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
                                                                                                PropertyBrokerMessages.class
                                                                                                    .getClassLoader());

    /**
     * Its number, 0975, starts the unbroken run of single steps that ends at 1004. Any new code
     * added inside that range would break the order, since no number there is free.
     */
    public static final MessageCode INVALID_ATTRIBUTE_VALUE_2 = new MessageCode("EJPKB0975E",
                                                                                RESOURCE,
                                                                                "INVALID_ATTRIBUTE_VALUE_2",
                                                                                PropertyBrokerMessages.class
                                                                                     .getClassLoader());

    /**
     * Its number is 0976, one above INVALID_ATTRIBUTE_VALUE_2.
     */
    public static final MessageCode NO_EXTENSION_INFO_FOUND_1 = new MessageCode("EJPKB0976E",
                                                                                RESOURCE,
                                                                                "NO_EXTENSION_INFO_FOUND_1",
                                                                                PropertyBrokerMessages.class
                                                                                     .getClassLoader());

    /**
     * Its number is 0977. Like its neighbour at 0976, the key ends in _1.
     */
    public static final MessageCode NO_PARTS_FOUND_1 = new MessageCode("EJPKB0977E",
                                                                                RESOURCE,
                                                                                "NO_PARTS_FOUND_1",
                                                                                PropertyBrokerMessages.class
                                                                                     .getClassLoader());

    /**
     * Its number, 0978, starts three EXCEPTION_UTILIZING_ keys at 0978, 0979 and 0980, whose names
     * differ only in the word before _0.
     */
    public static final MessageCode EXCEPTION_UTILIZING_MODEL_0 = new MessageCode("EJPKB0978E",
                                                                                   RESOURCE,
                                                                                   "EXCEPTION_UTILIZING_MODEL_0",
                                                                                   PropertyBrokerMessages.class
                                                                                    .getClassLoader());
    
    /**
     * Its number is 0979, between the plain model key at 0978 and the portlet model key at 0980.
     */
    public static final MessageCode EXCEPTION_UTILIZING_WIREMODEL_0 = new MessageCode("EJPKB0979E",
                                                                                   RESOURCE,
                                                                                   "EXCEPTION_UTILIZING_WIREMODEL_0",
                                                                                   PropertyBrokerMessages.class
                                                                                    .getClassLoader());
    
    /**
     * Its number is 0980, the last of the three EXCEPTION_UTILIZING_ keys.
     */
    public static final MessageCode EXCEPTION_UTILIZING_PORTLETMODEL_0 = new MessageCode("EJPKB0980E",
                                                                             RESOURCE,
                                                                             "EXCEPTION_UTILIZING_PORTLETMODEL_0",
                                                                             PropertyBrokerMessages.class
                                                                              .getClassLoader());
    
    /**
     * Its number is 0981, the next single step in the unbroken run.
     */
    public static final MessageCode EXCEPTION_INVOKING_CONTAINER_0 = new MessageCode("EJPKB0981E",
                                                                                        RESOURCE,
                                                                                        "EXCEPTION_INVOKING_CONTAINER_0",
                                                                                        PropertyBrokerMessages.class
                                                                                         .getClassLoader());
    
    /**
     * Its number, 0982, and the cross-page code at 0983 share the prefix ERROR_SETUP_ and differ
     * only in the middle word.
     */
    public static final MessageCode ERROR_SETUP_PAGECONTEXT_DELIVERY_0 = new MessageCode("EJPKB0982E",
                                                                                         RESOURCE,
                                                                                         "ERROR_SETUP_PAGECONTEXT_DELIVERY_0",
                                                                                         PropertyBrokerMessages.class
                                                                                             .getClassLoader());
    
    /**
     * Its number is 0983, one above the page context setup code.
     */
    public static final MessageCode ERROR_SETUP_CROSSPAGE_DELIVERY_0 = new MessageCode("EJPKB0983E",
                                                                                              RESOURCE,
                                                                                              "ERROR_SETUP_CROSSPAGE_DELIVERY_0",
                                                                                              PropertyBrokerMessages.class
                                                                                                  .getClassLoader());
    
    /**
     * Its number, 0984, starts three ERROR_DISPATCHING_ keys for wire, action and property at
     * 0984, 0985 and 0986.
     */
    public static final MessageCode ERROR_DISPATCHING_WIRE_0 = new MessageCode("EJPKB0984E",
                                                                                              RESOURCE,
                                                                                              "ERROR_DISPATCHING_WIRE_0",
                                                                                              PropertyBrokerMessages.class
                                                                                                  .getClassLoader());
    
    /**
     * Its number is 0985. Its continuation lines are indented unevenly, which does not change the
     * arguments.
     */
    public static final MessageCode ERROR_DISPATCHING_ACTION_0 = new MessageCode("EJPKB0985E",
                                                                                          RESOURCE,
                                                                                          "ERROR_DISPATCHING_ACTION_0",
                                                                                       PropertyBrokerMessages.class
                                                                                        .getClassLoader());
    
    /**
     * Its number, 0986, is the last of the three ERROR_DISPATCHING_ keys with a _0 ending. The
     * communication target and event variants come later, at 1001 to 1003.
     */
    public static final MessageCode ERROR_DISPATCHING_PROPERTY_0 = new MessageCode("EJPKB0986E",
                                                                                          RESOURCE,
                                                                                          "ERROR_DISPATCHING_PROPERTY_0",
                                                                                       PropertyBrokerMessages.class
                                                                                        .getClassLoader());
    
    /**
     * Its number is 0987, the next single step.
     */
    public static final MessageCode ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0 = new MessageCode("EJPKB0987E",
                                                                                                    RESOURCE,
                                                                                                    "ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0",
                                                                                                    PropertyBrokerMessages.class
                                                                                                        .getClassLoader());
    
    /**
     * Its number is 0988. It and NO_COMMUNICATION_SOURCE_FOUND_ERROR_2 at 0991 differ only in
     * TARGET or SOURCE, and both keys end in _2.
     */
    public static final MessageCode NO_COMMUNICATION_TARGET_FOUND_ERROR_2 = new MessageCode("EJPKB0988E",
                                                                                                     RESOURCE,
                                                                                                     "NO_COMMUNICATION_TARGET_FOUND_ERROR_2",
                                                                                                     PropertyBrokerMessages.class
                                                                                                         .getClassLoader());
    
    /**
     * Its number is 0989. The key ends in _3, one of only a few keys here with that ending.
     */
    public static final MessageCode NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3 = new MessageCode("EJPKB0989E",
                                                                                                   RESOURCE,
                                                                                                   "NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3",
                                                                                                   PropertyBrokerMessages.class
                                                                                                       .getClassLoader());
    
    /**
     * Its number is 0990. Field and key both keep the lowercase s inside PARAMETERs. A bundle key
     * spelled in all capitals would not equal this string, because Java string comparison is
     * case-sensitive.
     */
    public static final MessageCode MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1 = new MessageCode("EJPKB0990E",
                                                                                                       RESOURCE,
                                                                                                       "MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1",
                                                                                                       PropertyBrokerMessages.class
                                                                                                           .getClassLoader());
    
    /**
     * Its number is 0991, three above its TARGET counterpart at 0988.
     */
    public static final MessageCode NO_COMMUNICATION_SOURCE_FOUND_ERROR_2 = new MessageCode("EJPKB0991E",
                                                                                 RESOURCE,
                                                                                 "NO_COMMUNICATION_SOURCE_FOUND_ERROR_2",
                                                                                 PropertyBrokerMessages.class
                                                                                     .getClassLoader());
    
    /**
     * Its number is 0992, the next single step.
     */
    public static final MessageCode ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0 = new MessageCode("EJPKB0992E",
                                                                                                       RESOURCE,
                                                                                                       "ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0",
                                                                                                       PropertyBrokerMessages.class
                                                                                                           .getClassLoader());
    
    /**
     * Its number is 0993. Its key ends in _3, like NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3 at 0989.
     */
    public static final MessageCode CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3 = new MessageCode("EJPKB0993E",
                                                                                              RESOURCE,
                                                                                              "CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3",
                                                                                              PropertyBrokerMessages.class
                                                                                                  .getClassLoader());
    
    /**
     * Its number is 0994. The continuation lines are indented at different depths from one
     * another, with no effect on the call.
     */
    public static final MessageCode ERROR_RENDERING_C2A_TARGET_0 = new MessageCode("EJPKB0994E",
                                                                                    RESOURCE,
                                                                                    "ERROR_RENDERING_C2A_TARGET_0",
                                                                                           PropertyBrokerMessages.class
                                                                                                .getClassLoader());
    
    /**
     * Its number, 0995, and EXECUTING at 0996 share the ending _INVOKE_COMMUNICATION_TARGET_0
     * after ERROR_, and only the verb tells them apart.
     */
    public static final MessageCode ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0 = new MessageCode("EJPKB0995E",
                                                                                                        RESOURCE,
                                                                                                        "ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0",
                                                                                                        PropertyBrokerMessages.class
                                                                                                            .getClassLoader());
    
    /**
     * Its number is 0996, one above the URL creation code.
     */
    public static final MessageCode ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0 = new MessageCode("EJPKB0996E",
                                                                                                        RESOURCE,
                                                                                                        "ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0",
                                                                                                        PropertyBrokerMessages.class
                                                                                                            .getClassLoader());
    
    /**
     * Its number, 0997, and ERROR_REGISTERING_EVENTS_1 at 0998 both begin ERROR_REGISTERING_. This
     * one adds INVALID_WILDCARD_ before EVENT.
     */
    public static final MessageCode ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1 = new MessageCode("EJPKB0997E",
                                                                                                  RESOURCE,
                                                                                                  "ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1",
                                                                                                  PropertyBrokerMessages.class
                                                                                                      .getClassLoader());
    
    /**
     * Its number is 0998, the last below 0999.
     */
    public static final MessageCode ERROR_REGISTERING_EVENTS_1 = new MessageCode("EJPKB0998E",
                                                                                                        RESOURCE,
                                                                                                        "ERROR_REGISTERING_EVENTS_1",
                                                                                                        PropertyBrokerMessages.class
                                                                                                            .getClassLoader());
    
    /**
     * Its number, 0999, is the highest value four digits allow below 1000. Zero padding means the
     * IDs still sort correctly as text: comparing "EJPKB0999E" with "EJPKB1000E" first differs at
     * '0' against '1', so 0999 sorts first.
     */
    public static final MessageCode AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2 = new MessageCode("EJPKB0999E",
                                                                                                                         RESOURCE,
                                                                                                                         "AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2",
                                                                                                                         PropertyBrokerMessages.class
                                                                                                                             .getClassLoader());
    
    /**
     * Its number, 1000, is the first four-digit value without a leading zero. The ID string keeps
     * the same ten-character length as "EJPKB0999E".
     */
    public static final MessageCode CANNOT_HANDLE_COMMUNICATION_TARGET_1 = new MessageCode("EJPKB1000E",
                                                                                                 RESOURCE,
                                                                                                 "CANNOT_HANDLE_COMMUNICATION_TARGET_1",
                                                                                                 PropertyBrokerMessages.class
                                                                                                     .getClassLoader());
    
    /**
     * Its number, 1001, begins three dispatching keys for target and events at 1001, 1002 and
     * 1003. Their endings, _2, _3 and _3, differ from the _0 ending of the 0984 to 0986 trio.
     */
    public static final MessageCode ERROR_DISPATCHING_COMMUNICATION_TARGET_2 = new MessageCode("EJPKB1001E",
                                                                                                RESOURCE,
                                                                                                "ERROR_DISPATCHING_COMMUNICATION_TARGET_2",
                                                                                                PropertyBrokerMessages.class
                                                                                                    .getClassLoader());
    
    /**
     * Its number is 1002. Its key and ERROR_DISPATCHING_TARGET_EVENT_3 differ only in SOURCE or
     * TARGET.
     */
    public static final MessageCode ERROR_DISPATCHING_SOURCE_EVENT_3 = new MessageCode("EJPKB1002E",
                                                                                                RESOURCE,
                                                                                                "ERROR_DISPATCHING_SOURCE_EVENT_3",
                                                                                                PropertyBrokerMessages.class
                                                                                                    .getClassLoader());
    
    /**
     * Its number is 1003, the target event counterpart of SOURCE_EVENT at 1002.
     */
    public static final MessageCode ERROR_DISPATCHING_TARGET_EVENT_3 = new MessageCode("EJPKB1003E",
                                                                                   RESOURCE,
                                                                                   "ERROR_DISPATCHING_TARGET_EVENT_3",
                                                                                   PropertyBrokerMessages.class
                                                                                       .getClassLoader());
    
    /**
     * Its number, 1004, is the last ID ending in E and ends the unbroken run of single steps that
     * began at 0975.
     */
    public static final MessageCode CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2 = new MessageCode("EJPKB1004E",
                                                                                                   RESOURCE,
                                                                                                   "CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2",
                                                                                                   PropertyBrokerMessages.class
                                                                                                       .getClassLoader()); 

    /**
     * From this constant on, the message ID ends in W instead of E, and the numbers restart at
     * 1010 in steps of ten. No other code differs, since the constructor arguments keep the same
     * shape and the letter is part of the ID string.
     */
    public static final MessageCode SESSION_DOES_NOT_EXIST_0 = new MessageCode("EJPKB1010W",
                                                                               RESOURCE,
                                                                               "SESSION_DOES_NOT_EXIST_0",
                                                                               PropertyBrokerMessages.class
                                                                                   .getClassLoader());

    /**
     * Its number is 1020. Its key is distinct from
     * AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2 at 0999, though both names
     * mention a loop.
     */
    public static final MessageCode DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1 = new MessageCode("EJPKB1020W",
                                                                                                      RESOURCE,
                                                                                                      "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
                                                                                                      PropertyBrokerMessages.class
                                                                                                          .getClassLoader());

    /**
     * Its number is 1030. After it the W codes skip 1040 and continue at 1050.
     */
    public static final MessageCode INVALID_BINDING_STYLE_USING_DEFAULT_1 = new MessageCode("EJPKB1030W",
                                                                                   RESOURCE,
                                                                                   "INVALID_BINDING_STYLE_USING_DEFAULT_1",
                                                                                   PropertyBrokerMessages.class
                                                                                       .getClassLoader());

    /**
     * Its number, 1050, leaves 1040 unused between the binding style code and this one.
     */
    public static final MessageCode NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1 = new MessageCode("EJPKB1050W",
                                                                                                    RESOURCE,
                                                                                                    "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
                                                                                                    PropertyBrokerMessages.class
                                                                                                        .getClassLoader());

    /**
     * Its number is 1060. Its key is distinct from INVALID_PARAMETER_BINDING_TYPE_1 at 0710,
     * though both names concern parameter binding.
     */
    public static final MessageCode INVALID_BINDING_OPTION_FOR_PARAMETER_2 = new MessageCode("EJPKB1060W",
                                                                                                    RESOURCE,
                                                                                                    "INVALID_BINDING_OPTION_FOR_PARAMETER_2",
                                                                                                    PropertyBrokerMessages.class
                                                                                                        .getClassLoader());

    /**
     * Its number is 1070, continuing the step of ten among the W codes.
     */
    public static final MessageCode ORPHAN_WIRE_DATA_DETECTED_1 = new MessageCode("EJPKB1070W",
                                                                                          RESOURCE,
                                                                                          "ORPHAN_WIRE_DATA_DETECTED_1",
                                                                                          PropertyBrokerMessages.class
                                                                                              .getClassLoader());

    /**
     * Its number, 1080, is the last ID ending in W. Its key ends in _3.
     */
    public static final MessageCode MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3 = new MessageCode("EJPKB1080W",
                                                                                          RESOURCE,
                                                                                          "MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3",
                                                                                          PropertyBrokerMessages.class
                                                                                              .getClassLoader());

    /**
     * This is the only constant whose ID ends in I, and its number, 2001, is far above the 1080 of
     * the last W code. It is also the last constant built when the class initializes.
     */
    public static final MessageCode PORTLET_NOT_ENABLED_0 = new MessageCode("EJPKB2001I",
                                                                            RESOURCE,
                                                                            "PORTLET_NOT_ENABLED_0",
                                                                            PropertyBrokerMessages.class
                                                                                   .getClassLoader());
}
