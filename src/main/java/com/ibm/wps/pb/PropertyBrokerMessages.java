package com.ibm.wps.pb;

import com.ibm.wps.util.MessageCode;

/**
 * Holds the property broker's message codes as constants. Each pairs a message id with a key into
 * the RESOURCE bundle and with the class loader of this class. The class is final and has a
 * private constructor, so only the constants are ever used.
 */
public final class PropertyBrokerMessages {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This value is used twice: as the bundle name passed to every MessageCode, and as the class
     * name given to classForName. It names the bundle class beside this one, so the loader that
     * classForName finds is the one that loads the bundle.
     */
    private static final String RESOURCE = "com.ibm.wps.pb.resources.PropertyBrokerMessages";
    /**
     * Static initializers run top to bottom, so this first constant finds messagesClass null,
     * loads the class through classForName and stores it; every later constant reuses the cached
     * value. The read uses the qualified name PropertyBrokerMessages.messagesClass because the
     * field is declared further down. Java rejects a simple-name read of a static field before its
     * declaration inside an initializer, and allows the simple name only as the target of the
     * assignment. The loader of the bundle class that RESOURCE names is what each MessageCode
     * receives.
     */
    public static final MessageCode EXCEPTION_0 = new MessageCode("PBPB0010E", RESOURCE, "EXCEPTION_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    /**
     * In every constant the key string repeats the field name exactly, and each id is distinct. A
     * new constant keeps both rules, taking an unused number in the gaps of the sequence, for
     * example between PBPB0250E and PBPB0400E.
     */
    public static final MessageCode EXCEPTION_1 = new MessageCode("PBPB0020E", RESOURCE, "EXCEPTION_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode UNKNOWN_EXCEPTION_1 = new MessageCode("PBPB0030E", RESOURCE, "UNKNOWN_EXCEPTION_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode ACCESS_DENIED_EXCEPTION_0 = new MessageCode("PBPB0033E", RESOURCE, "ACCESS_DENIED_EXCEPTION_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EXCEPTION_PARSING_WSDL_1 = new MessageCode("PBPB0035E", RESOURCE, "EXCEPTION_PARSING_WSDL_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EXCEPTION_PARSING_PARAMETER_VALUE_2 = new MessageCode("PBPB0040E", RESOURCE, "EXCEPTION_PARSING_PARAMETER_VALUE_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MISSING_RESOURCE_EXCEPTION_1 = new MessageCode("PBPB0050E", RESOURCE, "MISSING_RESOURCE_EXCEPTION_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode RESOURCE_MISSING_FROM_THEME_EXCEPTION_1 = new MessageCode("PBPB0055E", RESOURCE, "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MISSING_ACCESS_RIGHTS_1 = new MessageCode("PBPB0060E", RESOURCE, "MISSING_ACCESS_RIGHTS_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MISSING_INPUT_PARAMETER_1 = new MessageCode("PBPB0070E", RESOURCE, "MISSING_INPUT_PARAMETER_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MISSING_PROPERTY_VALUE_0 = new MessageCode("PBPB0075E", RESOURCE, "MISSING_PROPERTY_VALUE_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode INVALID_PORTLET_MODE_1 = new MessageCode("PBPB0080E", RESOURCE, "INVALID_PORTLET_MODE_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode ILLEGAL_STATE_0 = new MessageCode("PBPB0090E", RESOURCE, "ILLEGAL_STATE_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EVENT_PHASE_ONLY_0 = new MessageCode("PBPB0100E", RESOURCE, "EVENT_PHASE_ONLY_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode SERVICE_NOT_FOUND_1 = new MessageCode("PBPB0110E", RESOURCE, "SERVICE_NOT_FOUND_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1 = new MessageCode("PBPB0120E", RESOURCE, "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1 = new MessageCode("PBPB0130E", RESOURCE, "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1 = new MessageCode("PBPB0140E", RESOURCE, "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1 = new MessageCode("PBPB0150E", RESOURCE, "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EXCEPTION_REGISTERING_ACTIONS_0 = new MessageCode("PBPB0153E", RESOURCE, "EXCEPTION_REGISTERING_ACTIONS_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_0 = new MessageCode("PBPB0155E", RESOURCE, "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1 = new MessageCode("PBPB0160E", RESOURCE, "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1 = new MessageCode("PBPB0170E", RESOURCE, "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1 = new MessageCode("PBPB0175E", RESOURCE, "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2 = new MessageCode("PBPB0180E", RESOURCE, "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PROTOCOL_ERROR_ACTION_NOT_FOUND_1 = new MessageCode("PBPB0190E", RESOURCE, "PROTOCOL_ERROR_ACTION_NOT_FOUND_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2 = new MessageCode("PBPB0200E", RESOURCE, "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1 = new MessageCode("PBPB0210E", RESOURCE, "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1 = new MessageCode("PBPB0220E", RESOURCE, "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode UNSUPPORTED_ACTION_CLASS_1 = new MessageCode("PBPB0250E", RESOURCE, "UNSUPPORTED_ACTION_CLASS_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MISSING_BINDING_EXTENSION_1 = new MessageCode("PBPB0400E", RESOURCE, "MISSING_BINDING_EXTENSION_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MORE_THAN_ONE_BINDING_EXTENSION_1 = new MessageCode("PBPB0410E", RESOURCE, "MORE_THAN_ONE_BINDING_EXTENSION_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode UNKNOWN_BINDING_EXTENSION_2 = new MessageCode("PBPB0420E", RESOURCE, "UNKNOWN_BINDING_EXTENSION_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MISSING_BINDING_FOR_INPUT_2 = new MessageCode("PBPB0430E", RESOURCE, "MISSING_BINDING_FOR_INPUT_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MISSING_EXTENSION_FOR_INPUT_BINDING_1 = new MessageCode("PBPB0440E", RESOURCE, "MISSING_EXTENSION_FOR_INPUT_BINDING_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_1 = new MessageCode("PBPB0450E", RESOURCE, "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1 = new MessageCode("PBPB0460E", RESOURCE, "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2 = new MessageCode("PBPB0470E", RESOURCE, "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode BOUNDTO_ATTR_VALUE_INVALID_2 = new MessageCode("PBPB0480E", RESOURCE, "BOUNDTO_ATTR_VALUE_INVALID_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MISSING_BINDING_FOR_OUTPUT_2 = new MessageCode("PBPB0490E", RESOURCE, "MISSING_BINDING_FOR_OUTPUT_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MISSING_EXTENSION_FOR_OUTPUT_BINDING_1 = new MessageCode("PBPB0500E", RESOURCE, "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_1 = new MessageCode("PBPB0510E", RESOURCE, "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MORE_THAN_ONE_PART_MATCHING_PARAM_1 = new MessageCode("PBPB0520E", RESOURCE, "MORE_THAN_ONE_PART_MATCHING_PARAM_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode OPERATION_TYPE_NOT_ONEWAY_1 = new MessageCode("PBPB0530E", RESOURCE, "OPERATION_TYPE_NOT_ONEWAY_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EXACTLY_ONE_PARAMETER_EXPECTED_1 = new MessageCode("PBPB0540E", RESOURCE, "EXACTLY_ONE_PARAMETER_EXPECTED_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode MORE_THAN_ONE_EXTENSION_1 = new MessageCode("PBPB0550E", RESOURCE, "MORE_THAN_ONE_EXTENSION_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode ACTION_TYPE_ATTR_VALUE_INVALID_2 = new MessageCode("PBPB0560E", RESOURCE, "ACTION_TYPE_ATTR_VALUE_INVALID_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_STORE_PROPERTIES_0 = new MessageCode("PBPB0600E", RESOURCE, "FAILED_TO_STORE_PROPERTIES_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_LOAD_PROPERTIES_0 = new MessageCode("PBPB0610E", RESOURCE, "FAILED_TO_LOAD_PROPERTIES_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_DELETE_PROPERTIES_0 = new MessageCode("PBPB0615E", RESOURCE, "FAILED_TO_DELETE_PROPERTIES_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_STORE_ACTIONS_0 = new MessageCode("PBPB0620E", RESOURCE, "FAILED_TO_STORE_ACTIONS_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_LOAD_ACTIONS_0 = new MessageCode("PBPB0630E", RESOURCE, "FAILED_TO_LOAD_ACTIONS_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_DELETE_ACTIONS_0 = new MessageCode("PBPB0640E", RESOURCE, "FAILED_TO_DELETE_ACTIONS_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_CREATE_WIRE_0 = new MessageCode("PBPB0650E", RESOURCE, "FAILED_TO_CREATE_WIRE_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_DELETE_WIRE_0 = new MessageCode("PBPB0660E", RESOURCE, "FAILED_TO_DELETE_WIRE_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode INVALID_WIRE_TYPE_1 = new MessageCode("PBPB0700E", RESOURCE, "INVALID_WIRE_TYPE_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode INVALID_PROPERTY_OR_ACTION_1 = new MessageCode("PBPB0750E", RESOURCE, "INVALID_PROPERTY_OR_ACTION_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    /**
     * From here on the ids end in W instead of E, and the last one ends in I. Numbers rise within
     * each group.
     */
    public static final MessageCode SESSION_DOES_NOT_EXIST_0 = new MessageCode("PBPB1010W", RESOURCE, "SESSION_DOES_NOT_EXIST_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1 = new MessageCode("PBPB1020W", RESOURCE, "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode INVALID_BINDING_STYLE_USING_DEFAULT_1 = new MessageCode("PBPB1030W", RESOURCE, "INVALID_BINDING_STYLE_USING_DEFAULT_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1 = new MessageCode("PBPB1050W", RESOURCE, "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode INVALID_BINDING_OPTION_FOR_PARAMETER_2 = new MessageCode("PBPB1060W", RESOURCE, "INVALID_BINDING_OPTION_FOR_PARAMETER_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PORTLET_NOT_ENABLED_0 = new MessageCode("PBPB2001I", RESOURCE, "PORTLET_NOT_ENABLED_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0 = new MessageCode("EJPKB0820E", RESOURCE, "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode CANNOT_OBTAIN_USER_FROM_OBJECT_1 = new MessageCode("EJPKB0942E", RESOURCE, "CANNOT_OBTAIN_USER_FROM_OBJECT_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode COMMAND_EXECUTION_EXCEPTION_0 = new MessageCode("EJPKB0031E", RESOURCE, "COMMAND_EXECUTION_EXCEPTION_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode COMMAND_NOT_READY_0 = new MessageCode("EJPKB0032E", RESOURCE, "COMMAND_NOT_READY_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode CONVERSION_TO_LEGACY_PARAMETER_FAILED_1 = new MessageCode("EJPKB0970E", RESOURCE, "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode CONVERSION_TO_LEGACY_PROPERTY_FAILED_1 = new MessageCode("EJPKB0962E", RESOURCE, "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1 = new MessageCode("EJPKB0974E", RESOURCE, "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0 = new MessageCode("EJPKB0885E", RESOURCE, "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0 = new MessageCode("EJPKB0810E", RESOURCE, "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EMPTY_OR_NULL_METHOD_PARAMETER_0 = new MessageCode("EJPKB0077E", RESOURCE, "EMPTY_OR_NULL_METHOD_PARAMETER_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1 = new MessageCode("EJPKB0830E", RESOURCE, "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EXCEPTION_ACCESSING_DATASTORE_0 = new MessageCode("EJPKB0022E", RESOURCE, "EXCEPTION_ACCESSING_DATASTORE_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1 = new MessageCode("EJPKB0155E", RESOURCE, "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode EXCEPTION_REGISTERING_FROM_WSDL_0 = new MessageCode("EJPKB0037E", RESOURCE, "EXCEPTION_REGISTERING_FROM_WSDL_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_ACTIVATE_ACTIONS_0 = new MessageCode("EJPKB0642E", RESOURCE, "FAILED_TO_ACTIVATE_ACTIONS_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_CREATE_ACTION_0 = new MessageCode("EJPKB0872E", RESOURCE, "FAILED_TO_CREATE_ACTION_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0 = new MessageCode("EJPKB0880E", RESOURCE, "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_CREATE_PROPERTY_0 = new MessageCode("EJPKB0862E", RESOURCE, "FAILED_TO_CREATE_PROPERTY_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_DEACTIVATE_ACTIONS_0 = new MessageCode("EJPKB0644E", RESOURCE, "FAILED_TO_DEACTIVATE_ACTIONS_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0 = new MessageCode("EJPKB0685E", RESOURCE, "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_LOAD_ALL_USER_WIRES_0 = new MessageCode("EJPKB0680E", RESOURCE, "FAILED_TO_LOAD_ALL_USER_WIRES_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode FAILED_TO_LOAD_USER_WIRES_1 = new MessageCode("EJPKB0675E", RESOURCE, "FAILED_TO_LOAD_USER_WIRES_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode INITIALIZATION_EXCEPTION_0 = new MessageCode("EJPKB0034E", RESOURCE, "INITIALIZATION_EXCEPTION_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode INVALID_ACTION_TYPE_1 = new MessageCode("EJPKB0714E", RESOURCE, "INVALID_ACTION_TYPE_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode INVALID_PAGE_CONTEXT_FILTER_TYPE_1 = new MessageCode("EJPKB0900E", RESOURCE, "INVALID_PAGE_CONTEXT_FILTER_TYPE_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode INVALID_PARAMETER_BINDING_TYPE_1 = new MessageCode("EJPKB0710E", RESOURCE, "INVALID_PARAMETER_BINDING_TYPE_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode INVALID_PROPERTY_VALUE_CHANGE_TYPE_1 = new MessageCode("EJPKB0950E", RESOURCE, "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode LOCALE_LIST_IS_EMPTY_0 = new MessageCode("EJPKB0805E", RESOURCE, "LOCALE_LIST_IS_EMPTY_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0 = new MessageCode("EJPKB0840E", RESOURCE, "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PAGE_CONTEXT_ALREADY_SET_0 = new MessageCode("EJPKB0905E", RESOURCE, "PAGE_CONTEXT_ALREADY_SET_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode PARAMETER_ALREADY_SET_0 = new MessageCode("EJPKB0078E", RESOURCE, "PARAMETER_ALREADY_SET_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2 = new MessageCode("EJPKB0450E", RESOURCE, "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2 = new MessageCode("EJPKB0510E", RESOURCE, "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0 = new MessageCode("EJPKB0920E", RESOURCE, "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0 = new MessageCode("EJPKB0910E", RESOURCE, "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    public static final MessageCode WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0 = new MessageCode("EJPKB0689E", RESOURCE, "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", (PropertyBrokerMessages.messagesClass == null ? (messagesClass = classForName(RESOURCE)) : PropertyBrokerMessages.messagesClass).getClassLoader());
    /**
     * This field has no initializer. An explicit "= null" would run after the constants above and
     * clear the value they cached, so the next read would load the class again.
     */
    static Class messagesClass; //Cached Class object of the bundle class, loaded lazily through classForName
    
    /**
     *  Prevents instantiation.
     */
    private PropertyBrokerMessages()
    {
    }
    
    /**
     * Wraps Class.forName so it can be called from the static field initializers above, which may
     * not throw a checked exception. A ClassNotFoundException becomes a NoClassDefFoundError.
     * Being an Error, it leaves class initialization as is rather than wrapped in
     * ExceptionInInitializerError. The class is then in an erroneous state, and later uses of it
     * throw NoClassDefFoundError.
     */
    static Class classForName(final String className)
    {
        try {
            // Uses the class loader of the calling class, here the one that loaded this class, and
            // initializes the named class if needed. During this class's own static
            // initialization, the same thread asking for it gets back the class already being set
            // up instead of starting initialization over.
            return Class.forName (className);
        } catch (ClassNotFoundException e) {
            // Only the message text of the ClassNotFoundException is kept; it is not attached as a
            // cause.
            throw new NoClassDefFoundError (e.getMessage());
        }                
    }
}
