/*
 * Supplies the property broker's message texts for the Catalan locale as a fixed table of key and
 * text pairs. The JDK's `ListResourceBundle` does the lookup: the first time a key is requested,
 * it reads the pairs from `getContents()` into its own table and answers by key. Keys name a
 * failure or condition, and most end in a digit that matches the number of `{n}` placeholders in
 * their text. Each text begins with an EJPKB code and ends with a suffix starting `~base` followed
 * by digits. The suffix is part of the stored string and comes back unchanged.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Following the `ResourceBundle.getBundle` naming convention, a request for the base name
 * `PropertyBrokerMessages` with the Catalan locale (language code "ca") resolves to this class. A
 * key missing here falls back to the parent bundle that `getBundle` chains in, if one exists. The
 * class keeps no state apart from the static table, so it can be shared by any number of lookups.
 */
public class PropertyBrokerMessages_ca extends ListResourceBundle {

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {

        // Returns the static array itself rather than a new array per call. `ListResourceBundle`
        // calls this when it builds its lookup table and then answers from that table. The order
        // of the pairs plays no part in lookup, which is why the message codes are not in numeric
        // order. Every pair must hold a `String` key and a non-null value, or loading the bundle
        // fails.
        return resources;
    }

    /**
     * Each inner array is one `{key, text}` pair. Placeholders use the `java.text.MessageFormat`
     * style, so the digit at the end of a key counts the arguments a caller is expected to supply.
     * For example, `EXCEPTION_PARSING_PARAMETER_VALUE_2` holds `[{0}]` and `[{1}]`, and formatting
     * it with "a" and "b" yields "…parameter value: [a]: [b]." The comma after the text in some of
     * the last pairs is a legal trailing comma in a Java array initializer, so those arrays still
     * have exactly two elements. When text is formatted through `MessageFormat`, a single quote
     * starts quoting, so any apostrophe added to a text would need to be doubled.
     */
    private static final Object[][] resources = {

            { "EXCEPTION_0"    //$NON-NLS-1$
            , "EJPKB0010E: An exception occurred.~base7122"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_1"    //$NON-NLS-1$
            , "EJPKB0020E: An exception occurred: [{0}].~base7125"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_ACCESSING_DATASTORE_0"    //$NON-NLS-1$
            , "EJPKB0022E: The property broker encountered an exception accessing the data store.~base7128"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_CHECKING_PERMISSIONS_0"    //$NON-NLS-1$
            , "EJPKB0024E: The property broker encountered an exception while checking permissions.~base7131"    //$NON-NLS-1$
            }, 
            { "UNKNOWN_EXCEPTION_1"    //$NON-NLS-1$
            , "EJPKB0030E: An unknown exception occurred: [{0}].~base7134"    //$NON-NLS-1$
            }, 
            { "COMMAND_EXECUTION_EXCEPTION_0"    //$NON-NLS-1$
            , "EJPKB0031E: The property broker encountered an exception while executing a command.~base7137"    //$NON-NLS-1$
            }, 
            { "COMMAND_NOT_READY_0"    //$NON-NLS-1$
            , "EJPKB0032E: The property broker encountered could not execute the command as the command was not ready.~base7140"    //$NON-NLS-1$
            }, 
            { "INITIALIZATION_EXCEPTION_0"    //$NON-NLS-1$
            , "EJPKB0034E: An exception occurred during initialization.~base7146"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_PARSING_WSDL_1"    //$NON-NLS-1$
            , "EJPKB0035E: An exception occurred parsing or locating the WSDL file: [{0}].~base7149"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0"    //$NON-NLS-1$
            , "EJPKB0036E: An exception occurred parsing the WSDL input stream.~base7152"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_REGISTERING_FROM_WSDL_0"    //$NON-NLS-1$
            , "EJPKB0037E: An exception occurred registering properties and actions parsed from the WSDL input stream.~base7155"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_UNREGISTERING_WSDL_METADATA_1"    //$NON-NLS-1$
            , "EJPKB0038E: An exception occurred unregistering properties and actions for portlet id: [{0}].~base7158"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_PARSING_PARAMETER_VALUE_2"    //$NON-NLS-1$
            , "EJPKB0040E: An exception occurred parsing parameter value: [{0}]: [{1}].~base7161"    //$NON-NLS-1$
            }, 
            { "MISSING_ACCESS_RIGHTS_1"    //$NON-NLS-1$
            , "EJPKB0060E: Missing access rights: [{0}].~base7170"    //$NON-NLS-1$
            }, 
            { "MISSING_RESOURCE_EXCEPTION_1"    //$NON-NLS-1$
            , "EJPKB0050E: An exception occurred loading resource bundle: [{0}].~base7164"    //$NON-NLS-1$
            }, 
            { "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1"    //$NON-NLS-1$
            , "EJPKB0055E: An exception occurred locating resource in theme: [{0}].~base7167"    //$NON-NLS-1$
            }, 
            { "ACCESS_DENIED_EXCEPTION_0"    //$NON-NLS-1$
            , "EJPKB0033E: An access denied exception occurred.~base7143"    //$NON-NLS-1$
            }, 
            { "INVALID_PORTLET_MODE_1"    //$NON-NLS-1$
            , "EJPKB0080E: The portlet mode is invalid for this operation: [{0}].~base7185"    //$NON-NLS-1$
            }, 
            { "ILLEGAL_STATE_0"    //$NON-NLS-1$
            , "EJPKB0090E: The runtime encountered an illegal state.~base7188"    //$NON-NLS-1$
            }, 
            { "EVENT_PHASE_ONLY_0"    //$NON-NLS-1$
            , "EJPKB0100E: This operation is allowed in event phase only.~base7191"    //$NON-NLS-1$
            }, 
            { "SERVICE_NOT_FOUND_1"    //$NON-NLS-1$
            , "EJPKB0110E: The service was not found: [{0}].~base7194"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1"    //$NON-NLS-1$
            , "EJPKB0130E: The application portlet class could not be instantiated: [{0}].~base7200"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1"    //$NON-NLS-1$
            , "EJPKB0140E: The application portlet could not be initialized: [{0}].~base7203"    //$NON-NLS-1$
            }, 
            { "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1"    //$NON-NLS-1$
            , "EJPKB0120E: The application portlet class must be specified using the init parameter: [{0}].~base7197"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1"    //$NON-NLS-1$
            , "EJPKB0155E: An exception was encountered processing actions or properties for the portlet: [{0}].~base7212"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1"    //$NON-NLS-1$
            , "EJPKB0150E: An exception was encountered unregistering actions or properties for the portlet: [{0}].~base7206"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_REGISTERING_ACTIONS_0"    //$NON-NLS-1$
            , "EJPKB0153E: An exception was encountered registering actions.~base7209"    //$NON-NLS-1$
            }, 
            { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1"    //$NON-NLS-1$
            , "EJPKB0160E: Protocol error: The portlet does not implement the PropertyListener interface: [{0}].~base7215"    //$NON-NLS-1$
            }, 
            { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1"    //$NON-NLS-1$
            , "EJPKB0170E: Protocol error: The portlet does not implement the ActionListener interface: [{0}].~base7218"    //$NON-NLS-1$
            }, 
            { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1"    //$NON-NLS-1$
            , "EJPKB0175E: Protocol error: The portlet does not implement the MessageListener interface: [{0}].~base7221"    //$NON-NLS-1$
            }, 
            { "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2"    //$NON-NLS-1$
            , "EJPKB0180E: Protocol error: Portlet [{0}]: The action type is not recognized: [{1}].~base7224"    //$NON-NLS-1$
            }, 
            { "PROTOCOL_ERROR_ACTION_NOT_FOUND_1"    //$NON-NLS-1$
            , "EJPKB0190E: Protocol error: The portlets action was not found: [{0}].~base7227"    //$NON-NLS-1$
            }, 
            { "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2"    //$NON-NLS-1$
            , "EJPKB0200E: Protocol error: Portlet [{0}]: The message type is not recognized: [{1}].~base7230"    //$NON-NLS-1$
            }, 
            { "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1"    //$NON-NLS-1$
            , "EJPKB0210E: Protocol error: Portlet [{0}]: The action data reference is null.~base7233"    //$NON-NLS-1$
            }, 
            { "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1"    //$NON-NLS-1$
            , "EJPKB0220E: Protocol error: Portlet [{0}]: The target property was not found.~base7236"    //$NON-NLS-1$
            }, 
            { "UNSUPPORTED_ACTION_CLASS_1"    //$NON-NLS-1$
            , "EJPKB0250E: The action class is not supported: [{0}].~base7239"    //$NON-NLS-1$
            }, 
            { "MISSING_BINDING_EXTENSION_1"    //$NON-NLS-1$
            , "EJPKB0400E: No binding extension provided for operation: [{0}].~base7242"    //$NON-NLS-1$
            }, 
            { "MORE_THAN_ONE_BINDING_EXTENSION_1"    //$NON-NLS-1$
            , "EJPKB0410E: More than one binding extension provided for operation: [{0}].~base7245"    //$NON-NLS-1$
            }, 
            { "UNKNOWN_BINDING_EXTENSION_2"    //$NON-NLS-1$
            , "EJPKB0420E: Unknown binding extension element: [{0}] for operation: [{1}].~base7248"    //$NON-NLS-1$
            }, 
            { "MISSING_BINDING_FOR_INPUT_2"    //$NON-NLS-1$
            , "EJPKB0430E: Input [{0}] for operation [{1}] missing binding element.~base7251"    //$NON-NLS-1$
            }, 
            { "MISSING_EXTENSION_FOR_INPUT_BINDING_1"    //$NON-NLS-1$
            , "EJPKB0440E: Extension missing for input binding: [{0}].~base7254"    //$NON-NLS-1$
            }, 
            { "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2"    //$NON-NLS-1$
            , "EJPKB0450E: Unknown extension class: [{0}] for input binding: [{1}].~base7257"    //$NON-NLS-1$
            }, 
            { "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1"    //$NON-NLS-1$
            , "EJPKB0460E: Cannot map parameter: [{0}] to part element. The mapping is not unique.~base7260"    //$NON-NLS-1$
            }, 
            { "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2"    //$NON-NLS-1$
            , "EJPKB0470E: Cannot map parameter: [{0}] to part element: [{1}]. The part element was not found.~base7263"    //$NON-NLS-1$
            }, 
            { "BOUNDTO_ATTR_VALUE_INVALID_2"    //$NON-NLS-1$
            , "EJPKB0480E: Parameter [{0}] specifies an invalid value for the boundTo attribute: [{1}].~base7266"    //$NON-NLS-1$
            }, 
            { "MISSING_BINDING_FOR_OUTPUT_2"    //$NON-NLS-1$
            , "EJPKB0490E: Output [{0}] for operation [{1}] missing binding element.~base7269"    //$NON-NLS-1$
            }, 
            { "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1"    //$NON-NLS-1$
            , "EJPKB0500E: Extension missing for output binding: [{0}].~base7272"    //$NON-NLS-1$
            }, 
            { "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2"    //$NON-NLS-1$
            , "EJPKB0510E: Unknown extension class: [{0}] for output binding: [{1}].~base7275"    //$NON-NLS-1$
            }, 
            { "MORE_THAN_ONE_PART_MATCHING_PARAM_1"    //$NON-NLS-1$
            , "EJPKB0520E: More than one part element matching parameter: [{0}].~base7278"    //$NON-NLS-1$
            }, 
            { "OPERATION_TYPE_NOT_ONEWAY_1"    //$NON-NLS-1$
            , "EJPKB0530E: The operation [{0}] is not a one-way operation.~base7281"    //$NON-NLS-1$
            }, 
            { "EXACTLY_ONE_PARAMETER_EXPECTED_1"    //$NON-NLS-1$
            , "EJPKB0540E: Exactly one parameter was expected for the operation: [{0}].~base7284"    //$NON-NLS-1$
            }, 
            { "MORE_THAN_ONE_EXTENSION_1"    //$NON-NLS-1$
            , "EJPKB0550E: More than one extension found for operation: [{0}].~base7287"    //$NON-NLS-1$
            }, 
            { "ACTION_TYPE_ATTR_VALUE_INVALID_2"    //$NON-NLS-1$
            , "EJPKB0560E: The attribute type for the action element [{0}] has an invalid value: [{1}].~base7290"    //$NON-NLS-1$
            },

            { "MISSING_INPUT_PARAMETER_1"    //$NON-NLS-1$
            , "EJPKB0070E: Missing input parameter: [{0}].~base7173"    //$NON-NLS-1$
            }, 
            { "MISSING_PROPERTY_VALUE_0"    //$NON-NLS-1$
            , "EJPKB0075E: Property value is missing.~base7176"    //$NON-NLS-1$
            }, 
            { "EMPTY_OR_NULL_METHOD_PARAMETER_0"    //$NON-NLS-1$
            , "EJPKB0077E: A required parameter to the method is null or empty.~base7179"    //$NON-NLS-1$
            }, 
            { "PARAMETER_ALREADY_SET_0"    //$NON-NLS-1$
            , "EJPKB0078E: The parameter is already set.~base7182"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_STORE_PROPERTIES_0"    //$NON-NLS-1$
            , "EJPKB0600E: Failed to store properties.~base7293"    //$NON-NLS-1$
            }, 
            { "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0"    //$NON-NLS-1$
            , "EJPKB0820E: Action dispatcher plugin list is empty.~base7365"    //$NON-NLS-1$
            }, 
            { "INVALID_BINDING_STYLE_USING_DEFAULT_1"    //$NON-NLS-1$
            , "EJPKB1030W: The binding style specified is invalid: [{0}]. Using default binding style.~base7539"    //$NON-NLS-1$
            }, 
            { "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1"    //$NON-NLS-1$
            , "EJPKB1020W: The message to the portlet was discarded as it might cause a loop: [{0}].~base7536"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_LOAD_PROPERTIES_0"    //$NON-NLS-1$
            , "EJPKB0610E: Failed to load properties.~base7296"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_LOAD_ACTIONS_0"    //$NON-NLS-1$
            , "EJPKB0630E: Failed to load actions.~base7305"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_STORE_ACTIONS_0"    //$NON-NLS-1$
            , "EJPKB0620E: Failed to store actions.~base7302"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_DELETE_PROPERTIES_0"    //$NON-NLS-1$
            , "EJPKB0615E: Failed to delete properties.~base7299"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_DELETE_ACTIONS_0"    //$NON-NLS-1$
            , "EJPKB0640E: Failed to delete actions.~base7308"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_ACTIVATE_ACTIONS_0"    //$NON-NLS-1$
            , "EJPKB0642E: Failed to activate actions.~base7311"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_DEACTIVATE_ACTIONS_0"    //$NON-NLS-1$
            , "EJPKB0644E: Failed to deactivate actions.~base7314"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_CREATE_WIRE_0"    //$NON-NLS-1$
            , "EJPKB0650E: Failed to create wire.~base7317"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_DELETE_WIRE_0"    //$NON-NLS-1$
            , "EJPKB0660E: Failed to delete wire.~base7320"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_LOAD_WIRES_0"    //$NON-NLS-1$
            , "EJPKB0670E: Failed to load wire(s).~base7323"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_LOAD_ALL_USER_WIRES_0"    //$NON-NLS-1$
            , "EJPKB0680E: Failed to load wire(s) applicable to all users (global wires).~base7329"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0"    //$NON-NLS-1$
            , "EJPKB0685E: Failed to load wire(s) applicable to all authenticated users.~base7332"    //$NON-NLS-1$
            }, 
            { "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0"    //$NON-NLS-1$
            , "EJPKB0689E: The wire attributes are not correctly set for the wire type.~base7335"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_LOAD_USER_WIRES_1"    //$NON-NLS-1$
            , "EJPKB0675E: Failed to load wire(s) for user: [{0}].~base7326"    //$NON-NLS-1$
            }, 
            { "INVALID_PROPERTY_OR_ACTION_1"    //$NON-NLS-1$
            , "EJPKB0750E: A property, parameter, or action is invalid: [{0}].~base7353"    //$NON-NLS-1$
            }, 
            { "INVALID_PARAMETER_BINDING_TYPE_1"    //$NON-NLS-1$
            , "EJPKB0710E: The parameter binding type is invalid: [{0}].~base7341"    //$NON-NLS-1$
            }, 
            { "INVALID_DIRECTION_TYPE_1"    //$NON-NLS-1$
            , "EJPKB0712E: The direction is invalid: [{0}].~base7344"    //$NON-NLS-1$
            }, 
            { "INVALID_WIRE_TYPE_1"    //$NON-NLS-1$
            , "EJPKB0700E: The wire type is invalid: [{0}].~base7338"    //$NON-NLS-1$
            }, 
            { "INVALID_PROPERTY_CHANGE_TYPE_1"    //$NON-NLS-1$
            , "EJPKB0716E: The property change type is invalid: [{0}].~base7350"    //$NON-NLS-1$
            }, 
            { "INVALID_ACTION_TYPE_1"    //$NON-NLS-1$
            , "EJPKB0714E: The action type is invalid: [{0}].~base7347"    //$NON-NLS-1$
            }, 
            { "PROPERTY_BROKER_ALREADY_EXISTS_0"    //$NON-NLS-1$
            , "EJPKB0800E: An instance of the property broker already exists.~base7356"    //$NON-NLS-1$
            }, 
            { "LOCALE_LIST_IS_EMPTY_0"    //$NON-NLS-1$
            , "EJPKB0805E: The list of locales is empty.~base7359"    //$NON-NLS-1$
            }, 
            { "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0"    //$NON-NLS-1$
            , "EJPKB0810E: Could not parse action dispatcher plugin list.~base7362"    //$NON-NLS-1$
            }, 
            { "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1"    //$NON-NLS-1$
            , "EJPKB0830E: Action dispatcher plugin could not be instantiated: [{0}].~base7368"    //$NON-NLS-1$
            }, 
            { "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0"    //$NON-NLS-1$
            , "EJPKB0840E: No action dispatcher plugin is usable.~base7371"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1"    //$NON-NLS-1$
            , "EJPKB0860E: Failed to create property for portlet id [{0}].~base7374"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_CREATE_PROPERTY_0"    //$NON-NLS-1$
            , "EJPKB0862E: Failed to create property.~base7377"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1"    //$NON-NLS-1$
            , "EJPKB0870E: Failed to create action for portlet id [{0}].~base7380"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_CREATE_ACTION_0"    //$NON-NLS-1$
            , "EJPKB0872E: Failed to create action.~base7383"    //$NON-NLS-1$
            }, 
            { "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0"    //$NON-NLS-1$
            , "EJPKB0880E: Failed to create parameter.~base7386"    //$NON-NLS-1$
            }, 
            { "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0"    //$NON-NLS-1$
            , "EJPKB0885E: Failed to obtain a reference to the internal property broker.~base7389"    //$NON-NLS-1$
            }, 
            { "INVALID_PAGE_CONTEXT_FILTER_TYPE_1"    //$NON-NLS-1$
            , "EJPKB0900E: The page context filter type is invalid: [{0}].~base7392"    //$NON-NLS-1$
            }, 
            { "PAGE_CONTEXT_ALREADY_SET_0"    //$NON-NLS-1$
            , "EJPKB0905E: The page context is already set.~base7395"    //$NON-NLS-1$
            }, 
            { "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0"    //$NON-NLS-1$
            , "EJPKB0910E: Neither the source nor target portlet of the wire exists on the base page.~base7398"    //$NON-NLS-1$
            }, 
            { "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0"    //$NON-NLS-1$
            , "EJPKB0920E: Neither the source nor target page of the wire matches the base page.~base7401"    //$NON-NLS-1$
            }, 
            { "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1"    //$NON-NLS-1$
            , "EJPKB0930E: The property change event type is invalid: [{0}].~base7404"    //$NON-NLS-1$
            }, 
            { "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1"    //$NON-NLS-1$
            , "EJPKB0940E: The object class does not match the legacy or standard portlet request: [{0}].~base7407"    //$NON-NLS-1$
            }, 
            { "CANNOT_OBTAIN_USER_FROM_OBJECT_1"    //$NON-NLS-1$
            , "EJPKB0942E: The object class does not match the set of classes from which the user object can be obtained: [{0}].~base7410"    //$NON-NLS-1$
            }, 
            { "OBJECT_IS_NOT_AN_OBJECT_ID_1"    //$NON-NLS-1$
            , "EJPKB0944E: The object class does not match the ObjectID class: [{0}].~base7413"    //$NON-NLS-1$
            }, 
            { "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1"    //$NON-NLS-1$
            , "EJPKB0950E: The property change type is invalid: [{0}].~base7416"    //$NON-NLS-1$
            }, 
            { "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1"    //$NON-NLS-1$
            , "EJPKB0960E: Failed to convert to standard property format: [{0}].~base7419"    //$NON-NLS-1$
            }, 
            { "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1"    //$NON-NLS-1$
            , "EJPKB0962E: Failed to convert to legacy property format: [{0}].~base7422"    //$NON-NLS-1$
            }, 
            { "CONVERSION_TO_STANDARD_ACTION_FAILED_1"    //$NON-NLS-1$
            , "EJPKB0964E: Failed to convert to standard action format: [{0}].~base7425"    //$NON-NLS-1$
            }, 
            { "CONVERSION_TO_LEGACY_ACTION_FAILED_1"    //$NON-NLS-1$
            , "EJPKB0966E: Failed to convert to legacy action format: [{0}].~base7428"    //$NON-NLS-1$
            }, 
            { "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1"    //$NON-NLS-1$
            , "EJPKB0968E: Failed to convert to standard parameter format: [{0}].~base7431"    //$NON-NLS-1$
            }, 
            { "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1"    //$NON-NLS-1$
            , "EJPKB0970E: Failed to convert to legacy parameter format: [{0}].~base7434"    //$NON-NLS-1$
            }, 
            { "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1"    //$NON-NLS-1$
            , "EJPKB0972E: Failed to convert to standard property value format: [{0}].~base7437"    //$NON-NLS-1$
            }, 
            { "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1"    //$NON-NLS-1$
            , "EJPKB0974E: Failed to convert to legacy property value format: [{0}].~base7440"    //$NON-NLS-1$
            }, 
            { "INVALID_ATTRIBUTE_VALUE_2"    //$NON-NLS-1$
            , "EJPKB0975E: The value [{1}] is invalid for attribute: [{0}].~base7443"    //$NON-NLS-1$
            }, 
            { "NO_EXTENSION_INFO_FOUND_1"    //$NON-NLS-1$
            , "EJPKB0976E: No valid property broker extension information was found in WSDL [{0}]. Please verify the WSDL.~base7446"    //$NON-NLS-1$
            }, 
            { "NO_PARTS_FOUND_1"    //$NON-NLS-1$
            , "EJPKB0977E: No message parts found for operation [{0}]. WSDL file is invalid.~base7449"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_UTILIZING_MODEL_0"    //$NON-NLS-1$
            , "EJPKB0978E: The propertybroker encountered an exception accessing the Model API.~base7452"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_UTILIZING_WIREMODEL_0"    //$NON-NLS-1$
            , "EJPKB0979E: The propertybroker encountered an exception accessing the WireModel.~base7455"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_UTILIZING_PORTLETMODEL_0"    //$NON-NLS-1$
            , "EJPKB0980E: The propertybroker encountered an exception accessing the PortletModel.~base7458"    //$NON-NLS-1$
            }, 
            { "EXCEPTION_INVOKING_CONTAINER_0"    //$NON-NLS-1$
            , "EJPKB0981E: The propertybroker encountered an exception invoking the Container.~base7461"    //$NON-NLS-1$
            }, 
            { "ERROR_SETUP_PAGECONTEXT_DELIVERY_0"    //$NON-NLS-1$
            , "EJPKB0982E: The propertybroker encountered an error while setting up page context delivery.~base7464"    //$NON-NLS-1$
            }, 
            { "ERROR_SETUP_CROSSPAGE_DELIVERY_0"    //$NON-NLS-1$
            , "EJPKB0983E: The propertybroker encountered an error while setting up crosspage action delivery.~base7467"    //$NON-NLS-1$
            }, 
            { "ERROR_DISPATCHING_WIRE_0"    //$NON-NLS-1$
            , "EJPKB0984E: The propertybroker encountered an error while dispatching a wire.~base7470"    //$NON-NLS-1$
            }, 
            { "ERROR_DISPATCHING_ACTION_0"    //$NON-NLS-1$
            , "EJPKB0985E: The propertybroker encountered an error while dispatching an action.~base7473"    //$NON-NLS-1$
            }, 
            { "ERROR_DISPATCHING_PROPERTY_0"    //$NON-NLS-1$
            , "EJPKB0986E: The propertybroker encountered an error while dispatching a property.~base7476"    //$NON-NLS-1$
            }, 
            { "ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0"    //$NON-NLS-1$
            , "EJPKB0987E: The propertybroker encountered a problem while accessing the action activation status.~base7479"   //$NON-NLS-1$
            }, 
            { "NO_COMMUNICATION_TARGET_FOUND_ERROR_2"    //$NON-NLS-1$
            , "EJPKB0988E: The propertybroker encountered a problem finding a communication target with name [{0}] for portlet definition [{1}].~base7482"   //$NON-NLS-1$
            }, 
            { "NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3"    //$NON-NLS-1$
            , "EJPKB0989E: The propertybroker could not find parameter [{0}] for action [{1}] registered for portlet definition [{2}].~base7485"   //$NON-NLS-1$
            }, 
            { "MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1"    //$NON-NLS-1$
            , "EJPKB0990E: Multiple input parameters defined for operation [{0}].~base7488"   //$NON-NLS-1$
            }, 
            { "NO_COMMUNICATION_SOURCE_FOUND_ERROR_2"    //$NON-NLS-1$
            , "EJPKB0991E: The propertybroker encountered a problem finding a communication source with name [{0}] for portlet definition [{1}].~base7491"    //$NON-NLS-1$
            }, 
            { "ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0"    //$NON-NLS-1$
            , "EJPKB0992E: The propertybroker encountered a problem while accessing portlet or page context data.~base7494"   //$NON-NLS-1$
            }, 
            { "CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3"    //$NON-NLS-1$
            , "EJPKB0993E: Parameter [{0}] specifies an invalid class name [{1}] for the binding [{2}].~base7497"   //$NON-NLS-1$
            },
            { "ERROR_RENDERING_C2A_TARGET_0"    //$NON-NLS-1$
            , "EJPKB0994E: The propertybroker encountered a problem while rendering click 2 action targets.~base7500"   //$NON-NLS-1$
            },
            { "ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0"    //$NON-NLS-1$
            , "EJPKB0995E: The propertybroker encountered a problem while retrieving an URL for the invoke target command.~base7503"   //$NON-NLS-1$
            },
            { "ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0"    //$NON-NLS-1$
            , "EJPKB0996E: The propertybroker encountered a problem while executing the invoke target command.~base7506"   //$NON-NLS-1$
            },
	    { "ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1"    //$NON-NLS-1$
            , "EJPKB0997E: The the local part of the event [{0}] trying to be registered for portlet must not end with a dot. ~base7509"   //$NON-NLS-1$
            },
	    { "ERROR_REGISTERING_EVENTS_1"    //$NON-NLS-1$
            , "EJPKB0998E: A problem occurred during event registration for portlet [{0}].~base7512"   //$NON-NLS-1$
            },
	    { "AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2"    //$NON-NLS-1$
            , "EJPKB0999E: Propertybroker avoided to invoke communication target [{0}] for portlet window [{1}] for loop prevention.~base7515"   //$NON-NLS-1$
            },
	    { "CANNOT_HANDLE_COMMUNICATION_TARGET_1"    //$NON-NLS-1$
            , "EJPKB1000E: A Propertybroker dispatcher cannot handle the communication target [{0}].~base7518"   //$NON-NLS-1$
            },
	    { "ERROR_DISPATCHING_COMMUNICATION_TARGET_2"    //$NON-NLS-1$
            , "EJPKB1001E: An Error occurred while dispatching to the communication target [{0}] for window [{1}].~base7521"   //$NON-NLS-1$
            },
	    { "ERROR_DISPATCHING_SOURCE_EVENT_3"    //$NON-NLS-1$
            , "EJPKB1002E: The propertybroker encountered an error while dispatching the source event [{0}] from portlet window [{1}] with value [{2}].~base7524"   //$NON-NLS-1$
            },
	    { "ERROR_DISPATCHING_TARGET_EVENT_3"    //$NON-NLS-1$
            , "EJPKB1003E: The propertybroker encountered an error while dispatching the target event [{0}] to portlet window [{1}] with value [{2}].~base7527"   //$NON-NLS-1$
            },
	    { "CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2"    //$NON-NLS-1$
            , "EJPKB1004E: The non serializable payload [{0}] cannot be dispatched to event target [{1}].~base7530"   //$NON-NLS-1$
            },
	    { /* <html><b>EJPKB1010W: Session does not exist.</b></html> */
	    "SESSION_DOES_NOT_EXIST_0" //$NON-NLS-1$
			,
			"EJPKB1010W: Session does not exist.~base7533" //$NON-NLS-1$
    },
		{ /* <html><b>EJPKB1050W: Non-string types cannot be set as the value of parameter: [{0}].</b></html> */
		"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", //$NON-NLS-1$
				"EJPKB1050W: Non-string types cannot be set as the value of parameter: [{0}].~base7542", //$NON-NLS-1$
    },
     { /* <html><b>EJPKB1060W: The binding option [{1}] is invalid for parameter: [{0}].</b></html> */
     "INVALID_BINDING_OPTION_FOR_PARAMETER_2", //$NON-NLS-1$
         "EJPKB1060W: The binding option [{1}] is invalid for parameter: [{0}].~base7545", //$NON-NLS-1$
    },
		{ /* <html><b>EJPKB1070W: The wire with ObjectID [{0}] references a non existent source property or target action.</b></html> */
	    "ORPHAN_WIRE_DATA_DETECTED_1", //$NON-NLS-1$
			"EJPKB1070W: The wire with ObjectID [{0}] references a non existent source property or target action.~base7548" //$NON-NLS-1$
    },
		{ /* <html><b>EJPKB1080W: Multiple PropertyBroker actions have been set by the source portlet with PortletDefinition ID [{0}]. The actionNameParameter [{1}] with value [{2}] will not be taken into consideration for PropertyBroker processing.</b></html> */
		"MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3", //$NON-NLS-1$
				"EJPKB1080W: Multiple PropertyBroker actions have been set by the source portlet with PortletDefinition ID [{0}]. The actionNameParameter [{1}] with value [{2}] will not be taken into consideration for PropertyBroker processing.~base7551", //$NON-NLS-1$
    },

		{ /* <html><b>EJPKB1090W: The CommunicationDispatcherProvider [{0}] did not return a CommunicationDispatcher. Processing will be skipped for this CommunicationDispatcherProvider. </b></html> */
	    "COMMUNICATION_DISPATCHER_UNAVAILABLE_1", //$NON-NLS-1$
			"EJPKB1090W: The CommunicationDispatcherProvider [{0}] did not return a CommunicationDispatcher. Processing will be skipped for this CommunicationDispatcherProvider. ~base7554" //$NON-NLS-1$
    },
    { "PORTLET_NOT_ENABLED_0",    //$NON-NLS-1$
    "EJPKB2001I: The portlet is not enabled for using the property broker.~base7557",    //$NON-NLS-1$
    },
	};
}
