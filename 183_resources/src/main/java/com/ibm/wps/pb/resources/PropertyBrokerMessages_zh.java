/*
 * Supplies the zh-locale message table for a property broker message bundle family.
 * ResourceBundle.getBundle selects this class by its _zh suffix when a Chinese locale is
 * requested, reads the key/value rows once through getContents, and then answers getString and
 * getObject lookups from them. Each value is a message code followed by text with numbered
 * placeholders in java.text.MessageFormat style, which callers fill in when they format the
 * message. A key not found here is looked up in the parent bundle of the chain, if one exists,
 * before a MissingResourceException is raised.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so this class only has to supply the pair array. The inherited
 * handleGetObject and getKeys build a lookup map from that array on first use and serve every
 * later request from the map. The class holds no instance state of its own, so all instances share
 * the one static table. Lookup uses the exact, case-sensitive key. A caller must therefore spell
 * MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1 with its lowercase s to find it.
 */
public class PropertyBrokerMessages_zh extends ListResourceBundle
{

    /**
     * Called by the ListResourceBundle machinery rather than by application code; its result is
     * turned into a map the first time any key is requested. Each inner array must hold a String
     * key at index 0 and a non-null value at index 1, because a null key or value makes that
     * loading step throw NullPointerException. If two rows shared a key, the later row would
     * replace the earlier one in the map. A key added twice would therefore keep only its last
     * value, with no error.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call, so all lookups see the table defined below.
        // Row order has no effect on results, because lookups go through the map built from these
        // rows.
        return resources;
    }

    private static final Object[][] resources =
    {
    {
            "ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: [G'\uff21\uff4e \uff41\uff43\uff43\uff45\uff53\uff53 \uff44\uff45\uff4e\uff49ed exception occurred.\u0130\u0131\uff5c]"
    },
    {
            "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: [G'\uff21\uff43\uff54\uff49\uff4f\uff4e \uff44\uff49\uff53\uff50\uff41\uff54\uff43her plugin list is empty.\u0130\u0131\uff5c]"
    },
    {
            "ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: [G'\uff34\uff48\uff45 \uff41\uff54\uff54\uff52\uff49\uff42\uff55\uff54\uff45 \uff54\uff59\uff50e for the action element [{0}] has an invalid value: [{1}].\u0130\u0131\uff5c]"
    },
    {
            "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: [G'\uff34\uff48\uff45 \uff41\uff50\uff50\uff4c\uff49\uff43\uff41\uff54\uff49\uff4f\uff4e \uff50ortlet class must be specified using the init parameter: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2", "EJPKB0999E: [G'\uff30\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 \uff41\uff56\uff4f\uff49\uff44\uff45\uff44 \uff54o invoke communication target [{0}] for portlet window [{1}] for loop prevention.\u0130\u0131\uff5c]"
    },
    {
            "BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: [G'\uff30\uff41\uff52\uff41\uff4d\uff45\uff54\uff45\uff52 [{0}] \uff53\uff50\uff45\uff43\uff49\uff46ies an invalid value for the boundTo attribute: [{1}].\u0130\u0131\uff5c]"
    },
    {
            "CANNOT_HANDLE_COMMUNICATION_TARGET_1", "EJPKB1000E: [G'\uff21 \uff30\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 dispatcher cannot handle the communication target [{0}].\u0130\u0131\uff5c]"
    },
    {
            "CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2", "EJPKB1004E: [G'\uff34\uff48\uff45 \uff4e\uff4f\uff4e \uff53\uff45\uff52\uff49\uff41\uff4c\uff49\uff5a\uff41ble payload [{0}] cannot be dispatched to event target [{1}].\u0130\u0131\uff5c]"
    },
    {
            "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: [G'\uff23\uff41\uff4e\uff4e\uff4f\uff54 \uff4d\uff41\uff50 \uff50\uff41\uff52\uff41\uff4d\uff45ter: [{0}] to part element: [{1}]. The part element was not found.\u0130\u0131\uff5c]"
    },
    {
            "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: [G'\uff23\uff41\uff4e\uff4e\uff4f\uff54 \uff4d\uff41\uff50 \uff50\uff41\uff52\uff41\uff4d\uff45ter: [{0}] to part element. The mapping is not unique.\u0130\u0131\uff5c]"
    },
    {
            "CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: [G'\uff34\uff48\uff45 \uff4f\uff42\uff4a\uff45\uff43\uff54 \uff43\uff4c\uff41\uff53\uff53 \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff4datch the set of classes from which the user object can be obtained: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3", "EJPKB0993E: [G'\uff30\uff41\uff52\uff41\uff4d\uff45\uff54\uff45\uff52 [{0}] \uff53\uff50\uff45\uff43\uff49\uff46ies an invalid class name [{1}] for the binding [{2}].\u0130\u0131\uff5c]"
    },
    {
            "COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 \uff42\uff52\uff4fker encountered an exception while executing a command.\u0130\u0131\uff5c]"
    },
    {
            "COMMAND_NOT_READY_0", "EJPKB0032E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 \uff42\uff52\uff4f\uff4b\uff45\uff52 \uff45\uff4e\uff43ountered could not execute the command as the command was not ready.\u0130\u0131\uff5c]"
    },
    {
            "COMMUNICATION_DISPATCHER_UNAVAILABLE_1", "EJPKB1090W: [G'\uff34\uff48\uff45 \uff23\uff4f\uff4d\uff4d\uff55\uff4e\uff49\uff43\uff41\uff54\uff49\uff4f\uff4e\uff24\uff49\uff53\uff50\uff41\uff54\uff43\uff48\uff45\uff52\uff30\uff52\uff4f\uff56\uff49\uff44\uff45\uff52 [{0}] \uff44\uff49\uff44 not return a CommunicationDispatcher. Processing will be skipped for this CommunicationDispatcherProvider. \u0130\u0131\uff5c]"
    },
    {
            "CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff4f\uff4e\uff56\uff45rt to legacy action format: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff4f\uff4e\uff56\uff45rt to legacy parameter format: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff4f\uff4e\uff56\uff45rt to legacy property format: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff4f\uff4e\uff56\uff45\uff52t to legacy property value format: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff4f\uff4e\uff56\uff45rt to standard action format: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff4f\uff4e\uff56\uff45rt to standard parameter format: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff4f\uff4e\uff56\uff45rt to standard property format: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff4f\uff4e\uff56\uff45\uff52t to standard property value format: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff4f\uff42\uff54\uff41\uff49\uff4e a reference to the internal property broker.\u0130\u0131\uff5c]"
    },
    {
            "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff50\uff41\uff52\uff53\uff45 action dispatcher plugin list.\u0130\u0131\uff5c]"
    },
    {
            "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: [G'\uff34\uff48\uff45 \uff4d\uff45\uff53\uff53\uff41\uff47\uff45 \uff54\uff4f \uff54\uff48\uff45 portlet was discarded as it might cause a loop: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: [G'\uff21 \uff52\uff45\uff51\uff55\uff49\uff52\uff45\uff44 \uff50\uff41\uff52\uff41\uff4deter to the method is null or empty.\u0130\u0131\uff5c]"
    },
    {
            "ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0", "EJPKB0987E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 \uff45ncountered a problem while accessing the action activation status.\u0130\u0131\uff5c]"
    },
    {
            "ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0", "EJPKB0992E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 \uff45ncountered a problem while accessing portlet or page context data.\u0130\u0131\uff5c]"
    },
    {
            "ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0", "EJPKB0995E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 \uff45\uff4e\uff43\uff4funtered a problem while retrieving an URL for the invoke target command.\u0130\u0131\uff5c]"
    },
    {
            "ERROR_DISPATCHING_ACTION_0", "EJPKB0985E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4ber encountered an error while dispatching an action.\u0130\u0131\uff5c]"
    },
    {
            "ERROR_DISPATCHING_COMMUNICATION_TARGET_2", "EJPKB1001E: [G'\uff21\uff4e \uff25\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57hile dispatching to the communication target [{0}] for window [{1}].\u0130\u0131\uff5c]"
    },
    {
            "ERROR_DISPATCHING_PROPERTY_0", "EJPKB0986E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4ber encountered an error while dispatching a property.\u0130\u0131\uff5c]"
    },
    {
            "ERROR_DISPATCHING_SOURCE_EVENT_3", "EJPKB1002E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 \uff45\uff4e\uff43\uff4f\uff55\uff4e\uff54\uff45\uff52ed an error while dispatching the source event [{0}] from portlet window [{1}] with value [{2}].\u0130\u0131\uff5c]"
    },
    {
            "ERROR_DISPATCHING_TARGET_EVENT_3", "EJPKB1003E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 \uff45\uff4e\uff43\uff4f\uff55\uff4e\uff54\uff45\uff52ed an error while dispatching the target event [{0}] to portlet window [{1}] with value [{2}].\u0130\u0131\uff5c]"
    },
    {
            "ERROR_DISPATCHING_WIRE_0", "EJPKB0984E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4ber encountered an error while dispatching a wire.\u0130\u0131\uff5c]"
    },
    {
            "ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0", "EJPKB0996E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 encountered a problem while executing the invoke target command.\u0130\u0131\uff5c]"
    },
    {
            "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: [G'\uff21\uff43\uff54\uff49\uff4f\uff4e \uff44\uff49\uff53\uff50\uff41\uff54\uff43\uff48er plugin could not be instantiated: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "ERROR_REGISTERING_EVENTS_1", "EJPKB0998E: [G'\uff21 \uff50\uff52\uff4f\uff42\uff4c\uff45\uff4d \uff4f\uff43\uff43\uff55\uff52\uff52ed during event registration for portlet [{0}].\u0130\u0131\uff5c]"
    },
    {
            "ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1", "EJPKB0997E: [G'\uff34\uff48\uff45 \uff54\uff48\uff45 \uff4c\uff4f\uff43\uff41\uff4c \uff50\uff41\uff52\uff54 \uff4f\uff46 \uff54\uff48\uff45 \uff45vent [{0}] trying to be registered for portlet must not end with a dot. \u0130\u0131\uff5c]"
    },
    {
            "ERROR_RENDERING_C2A_TARGET_0", "EJPKB0994E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 encountered a problem while rendering click 2 action targets.\u0130\u0131\uff5c]"
    },
    {
            "ERROR_SETUP_CROSSPAGE_DELIVERY_0", "EJPKB0983E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 encountered an error while setting up crosspage action delivery.\u0130\u0131\uff5c]"
    },
    {
            "ERROR_SETUP_PAGECONTEXT_DELIVERY_0", "EJPKB0982E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45r encountered an error while setting up page context delivery.\u0130\u0131\uff5c]"
    },
    {
            "EVENT_PHASE_ONLY_0", "EJPKB0100E: [G'\uff34\uff48\uff49\uff53 \uff4f\uff50\uff45\uff52\uff41\uff54\uff49\uff4f\uff4e is allowed in event phase only.\u0130\u0131\uff5c]"
    },
    {
            "EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: [G'\uff25\uff58\uff41\uff43\uff54\uff4c\uff59 \uff4f\uff4e\uff45 \uff50\uff41\uff52\uff41meter was expected for the operation: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_0", "EJPKB0010E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4fn occurred.\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_1", "EJPKB0020E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e occurred: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 \uff42\uff52\uff4f\uff4ber encountered an exception accessing the data store.\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 \uff42\uff52\uff4fker encountered an exception while checking permissions.\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43urred parsing the WSDL input stream.\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_INVOKING_CONTAINER_0", "EJPKB0981E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4ber encountered an exception invoking the Container.\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43urred parsing parameter value: [{0}]: [{1}].\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43urred parsing or locating the WSDL file: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff57\uff41\uff53 \uff45\uff4e\uff43ountered processing actions or properties for the portlet: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff57\uff41s encountered registering actions.\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff52egistering properties and actions parsed from the WSDL input stream.\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff57\uff41\uff53 \uff45\uff4e\uff43\uff4funtered unregistering actions or properties for the portlet: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52red unregistering properties and actions for portlet id: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_UTILIZING_MODEL_0", "EJPKB0978E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4ber encountered an exception accessing the Model API.\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_UTILIZING_PORTLETMODEL_0", "EJPKB0980E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4fker encountered an exception accessing the PortletModel.\u0130\u0131\uff5c]"
    },
    {
            "EXCEPTION_UTILIZING_WIREMODEL_0", "EJPKB0979E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4ber encountered an exception accessing the WireModel.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff41\uff43\uff54ivate actions.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff52eate action.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff52\uff45\uff41\uff54e action for portlet id [{0}].\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff52\uff45ate parameter.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff52\uff45ate property.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff52\uff45\uff41\uff54e property for portlet id [{0}].\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff43\uff52eate wire.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff44\uff45\uff41ctivate actions.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff44\uff45\uff4cete actions.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff44\uff45\uff4cete properties.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff44\uff45lete wire.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: [G'\uff34\uff48\uff45 \uff41\uff50\uff50\uff4c\uff49\uff43\uff41\uff54\uff49\uff4f\uff4e portlet could not be initialized: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: [G'\uff34\uff48\uff45 \uff41\uff50\uff50\uff4c\uff49\uff43\uff41\uff54\uff49\uff4f\uff4e portlet class could not be instantiated: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff4c\uff4fad actions.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff4c\uff4f\uff41\uff44 \uff57\uff49re(s) applicable to all authenticated users.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff4c\uff4f\uff41\uff44 \uff57\uff49\uff52e(s) applicable to all users (global wires).\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff4c\uff4f\uff41d properties.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff4c\uff4f\uff41\uff44 wire(s) for user: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff4c\uff4fad wire(s).\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff53\uff54ore actions.\u0130\u0131\uff5c]"
    },
    {
            "FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff53\uff54\uff4fre properties.\u0130\u0131\uff5c]"
    },
    {
            "ILLEGAL_STATE_0", "EJPKB0090E: [G'\uff34\uff48\uff45 \uff52\uff55\uff4e\uff54\uff49\uff4d\uff45 \uff45\uff4e\uff43ountered an illegal state.\u0130\u0131\uff5c]"
    },
    {
            "INITIALIZATION_EXCEPTION_0", "EJPKB0034E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43curred during initialization.\u0130\u0131\uff5c]"
    },
    {
            "INVALID_ACTION_TYPE_1", "EJPKB0714E: [G'\uff34\uff48\uff45 \uff41\uff43\uff54\uff49\uff4f\uff4e \uff54\uff59pe is invalid: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "INVALID_ATTRIBUTE_VALUE_2", "EJPKB0975E: [G'\uff34\uff48\uff45 \uff56\uff41\uff4c\uff55\uff45 [{1}] \uff49\uff53 \uff49\uff4e\uff56alid for attribute: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: [G'\uff34\uff48\uff45 \uff42\uff49\uff4e\uff44\uff49\uff4e\uff47 \uff4f\uff50\uff54ion [{1}] is invalid for parameter: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: [G'\uff34\uff48\uff45 \uff42\uff49\uff4e\uff44\uff49\uff4e\uff47 \uff53\uff54\uff59\uff4ce specified is invalid: [{0}]. Using default binding style.\u0130\u0131\uff5c]"
    },
    {
            "INVALID_DIRECTION_TYPE_1", "EJPKB0712E: [G'\uff34\uff48\uff45 \uff44\uff49\uff52\uff45\uff43\uff54\uff49\uff4fn is invalid: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: [G'\uff34\uff48\uff45 \uff50\uff41\uff47\uff45 \uff43\uff4f\uff4e\uff54\uff45\uff58t filter type is invalid: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: [G'\uff34\uff48\uff45 \uff50\uff41\uff52\uff41\uff4d\uff45\uff54\uff45\uff52 \uff42inding type is invalid: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "INVALID_PORTLET_MODE_1", "EJPKB0080E: [G'\uff34\uff48\uff45 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff4d\uff4f\uff44e is invalid for this operation: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 \uff43\uff48ange type is invalid: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: [G'\uff21 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59, \uff50\uff41\uff52\uff41meter, or action is invalid: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 \uff43\uff48ange type is invalid: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "INVALID_WIRE_TYPE_1", "EJPKB0700E: [G'\uff34\uff48\uff45 \uff57\uff49\uff52\uff45 \uff54\uff59\uff50\uff45 is invalid: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: [G'\uff34\uff48\uff45 \uff4c\uff49\uff53\uff54 \uff4f\uff46 \uff4c\uff4fcales is empty.\u0130\u0131\uff5c]"
    },
    {
            "MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: [G'\uff2d\uff49\uff53\uff53\uff49\uff4e\uff47 \uff41\uff43\uff43\uff45ss rights: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "MISSING_BINDING_EXTENSION_1", "EJPKB0400E: [G'\uff2e\uff4f \uff42\uff49\uff4e\uff44\uff49\uff4e\uff47 \uff45\uff58\uff54\uff45nsion provided for operation: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: [G'\uff29\uff4e\uff50\uff55\uff54 [{0}] \uff46\uff4f\uff52 \uff4f\uff50\uff45\uff52\uff41tion [{1}] missing binding element.\u0130\u0131\uff5c]"
    },
    {
            "MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: [G'\uff2f\uff55\uff54\uff50\uff55\uff54 [{0}] \uff46\uff4f\uff52 \uff4f\uff50\uff45\uff52ation [{1}] missing binding element.\u0130\u0131\uff5c]"
    },
    {
            "MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: [G'\uff25\uff58\uff54\uff45\uff4e\uff53\uff49\uff4f\uff4e \uff4d\uff49\uff53\uff53ing for input binding: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: [G'\uff25\uff58\uff54\uff45\uff4e\uff53\uff49\uff4f\uff4e \uff4d\uff49\uff53\uff53ing for output binding: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "MISSING_INPUT_PARAMETER_1", "EJPKB0070E: [G'\uff2d\uff49\uff53\uff53\uff49\uff4e\uff47 \uff49\uff4e\uff50\uff55t parameter: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "MISSING_PROPERTY_VALUE_0", "EJPKB0075E: [G'\uff30\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 \uff56\uff41\uff4cue is missing.\u0130\u0131\uff5c]"
    },
    {
            "MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43curred loading resource bundle: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: [G'\uff2d\uff4f\uff52\uff45 \uff54\uff48\uff41\uff4e \uff4f\uff4e\uff45 \uff42\uff49\uff4eding extension provided for operation: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: [G'\uff2d\uff4f\uff52\uff45 \uff54\uff48\uff41\uff4e \uff4f\uff4e\uff45 \uff45\uff58tension found for operation: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: [G'\uff2d\uff4f\uff52\uff45 \uff54\uff48\uff41\uff4e \uff4f\uff4e\uff45 \uff50\uff41rt element matching parameter: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1", "EJPKB0990E: [G'\uff2d\uff55\uff4c\uff54\uff49\uff50\uff4c\uff45 \uff49\uff4e\uff50\uff55\uff54 parameters defined for operation [{0}].\u0130\u0131\uff5c]"
    },
    {
            "MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3", "EJPKB1080W: [G'\uff2d\uff55\uff4c\uff54\uff49\uff50\uff4c\uff45 \uff30\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff22\uff52\uff4f\uff4b\uff45\uff52 \uff41\uff43\uff54\uff49\uff4f\uff4e\uff53 \uff48\uff41\uff56\uff45 \uff42\uff45\uff45\uff4e \uff53\uff45\uff54 \uff42\uff59 \uff54\uff48\uff45 \uff53\uff4f\uff55\uff52\uff43\uff45 \uff50\uff4frtlet with PortletDefinition ID [{0}]. The actionNameParameter [{1}] with value [{2}] will not be taken into consideration for PropertyBroker processing.\u0130\u0131\uff5c]"
    },
    {
            "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: [G'\uff2e\uff4f\uff4e-\uff53\uff54\uff52\uff49\uff4e\uff47 \uff54\uff59\uff50\uff45\uff53 cannot be set as the value of parameter: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: [G'\uff2e\uff4f \uff41\uff43\uff54\uff49\uff4f\uff4e \uff44\uff49\uff53\uff50\uff41tcher plugin is usable.\u0130\u0131\uff5c]"
    },
    {
            "NO_COMMUNICATION_SOURCE_FOUND_ERROR_2", "EJPKB0991E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 \uff45\uff4e\uff43\uff4f\uff55\uff4e\uff54\uff45red a problem finding a communication source with name [{0}] for portlet definition [{1}].\u0130\u0131\uff5c]"
    },
    {
            "NO_COMMUNICATION_TARGET_FOUND_ERROR_2", "EJPKB0988E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 \uff45\uff4e\uff43\uff4f\uff55\uff4e\uff54\uff45red a problem finding a communication target with name [{0}] for portlet definition [{1}].\u0130\u0131\uff5c]"
    },
    {
            "NO_EXTENSION_INFO_FOUND_1", "EJPKB0976E: [G'\uff2e\uff4f \uff56\uff41\uff4c\uff49\uff44 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 \uff42\uff52\uff4f\uff4b\uff45r extension information was found in WSDL [{0}]. Please verify the WSDL.\u0130\u0131\uff5c]"
    },
    {
            "NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3", "EJPKB0989E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59\uff42\uff52\uff4f\uff4b\uff45\uff52 \uff43\uff4f\uff55\uff4cd not find parameter [{0}] for action [{1}] registered for portlet definition [{2}].\u0130\u0131\uff5c]"
    },
    {
            "NO_PARTS_FOUND_1", "EJPKB0977E: [G'\uff2e\uff4f \uff4d\uff45\uff53\uff53\uff41\uff47\uff45 \uff50\uff41\uff52\uff54\uff53 found for operation [{0}]. WSDL file is invalid.\u0130\u0131\uff5c]"
    },
    {
            "OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: [G'\uff34\uff48\uff45 \uff4f\uff42\uff4a\uff45\uff43\uff54 \uff43\uff4c\uff41\uff53\uff53 does not match the ObjectID class: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: [G'\uff34\uff48\uff45 \uff4f\uff50\uff45\uff52\uff41\uff54\uff49\uff4f\uff4e [{0}] \uff49s not a one-way operation.\u0130\u0131\uff5c]"
    },
    {
            "ORPHAN_WIRE_DATA_DETECTED_1", "EJPKB1070W: [G'\uff34\uff48\uff45 \uff57\uff49\uff52\uff45 \uff57\uff49\uff54\uff48 \uff2f\uff42\uff4a\uff45\uff43\uff54\uff29D [{0}] references a non existent source property or target action.\u0130\u0131\uff5c]"
    },
    {
            "PAGE_CONTEXT_ALREADY_SET_0", "EJPKB0905E: [G'\uff34\uff48\uff45 \uff50\uff41\uff47\uff45 \uff43\uff4f\uff4e\uff54ext is already set.\u0130\u0131\uff5c]"
    },
    {
            "PARAMETER_ALREADY_SET_0", "EJPKB0078E: [G'\uff34\uff48\uff45 \uff50\uff41\uff52\uff41\uff4d\uff45\uff54\uff45r is already set.\u0130\u0131\uff5c]"
    },
    {
            "PORTLET_NOT_ENABLED_0", "EJPKB2001I: [G'\uff34\uff48\uff45 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff49\uff53 \uff4e\uff4ft enabled for using the property broker.\u0130\u0131\uff5c]"
    },
    {
            "PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: [G'\uff21\uff4e \uff49\uff4e\uff53\uff54\uff41\uff4e\uff43\uff45 \uff4f\uff46 \uff54he property broker already exists.\u0130\u0131\uff5c]"
    },
    {
            "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff50\uff45\uff52\uff54\uff59 \uff43\uff48ange event type is invalid: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: [G'\uff30\uff52\uff4f\uff54\uff4f\uff43\uff4f\uff4c \uff45\uff52\uff52\uff4f\uff52: \uff30ortlet [{0}]: The action data reference is null.\u0130\u0131\uff5c]"
    },
    {
            "PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: [G'\uff30\uff52\uff4f\uff54\uff4f\uff43\uff4f\uff4c \uff45\uff52\uff52\uff4f\uff52: \uff34he portlets action was not found: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: [G'\uff30\uff52\uff4f\uff54\uff4f\uff43\uff4f\uff4c \uff45\uff52\uff52\uff4f\uff52: \uff34\uff48\uff45 portlet does not implement the ActionListener interface: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: [G'\uff30\uff52\uff4f\uff54\uff4f\uff43\uff4f\uff4c \uff45\uff52\uff52\uff4f\uff52: \uff34\uff48\uff45 \uff50ortlet does not implement the MessageListener interface: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: [G'\uff30\uff52\uff4f\uff54\uff4f\uff43\uff4f\uff4c \uff45\uff52\uff52\uff4f\uff52: \uff34\uff48\uff45 \uff50ortlet does not implement the PropertyListener interface: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: [G'\uff30\uff52\uff4f\uff54\uff4f\uff43\uff4f\uff4c \uff45\uff52\uff52\uff4f\uff52: \uff30ortlet [{0}]: The target property was not found.\u0130\u0131\uff5c]"
    },
    {
            "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: [G'\uff30\uff52\uff4f\uff54\uff4f\uff43\uff4f\uff4c \uff45\uff52\uff52\uff4f\uff52: \uff30\uff4frtlet [{0}]: The action type is not recognized: [{1}].\u0130\u0131\uff5c]"
    },
    {
            "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: [G'\uff30\uff52\uff4f\uff54\uff4f\uff43\uff4f\uff4c \uff45\uff52\uff52\uff4f\uff52: \uff30\uff4frtlet [{0}]: The message type is not recognized: [{1}].\u0130\u0131\uff5c]"
    },
    {
            "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: [G'\uff34\uff48\uff45 \uff4f\uff42\uff4a\uff45\uff43\uff54 \uff43\uff4c\uff41\uff53\uff53 \uff44oes not match the legacy or standard portlet request: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43urred locating resource in theme: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "SERVICE_NOT_FOUND_1", "EJPKB0110E: [G'\uff34\uff48\uff45 \uff53\uff45\uff52\uff56\uff49\uff43\uff45 \uff57as not found: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: [G'\uff33\uff45\uff53\uff53\uff49\uff4f\uff4e \uff44\uff4f\uff45s not exist.\u0130\u0131\uff5c]"
    },
    {
            "UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: [G'\uff35\uff4e\uff4b\uff4e\uff4f\uff57\uff4e \uff42\uff49\uff4e\uff44\uff49\uff4e\uff47 extension element: [{0}] for operation: [{1}].\u0130\u0131\uff5c]"
    },
    {
            "UNKNOWN_EXCEPTION_1", "EJPKB0030E: [G'\uff21\uff4e \uff55\uff4e\uff4b\uff4e\uff4f\uff57\uff4e \uff45\uff58\uff43eption occurred: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: [G'\uff35\uff4e\uff4b\uff4e\uff4f\uff57\uff4e \uff45\uff58\uff54\uff45\uff4e\uff53ion class: [{0}] for input binding: [{1}].\u0130\u0131\uff5c]"
    },
    {
            "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: [G'\uff35\uff4e\uff4b\uff4e\uff4f\uff57\uff4e \uff45\uff58\uff54\uff45\uff4e\uff53ion class: [{0}] for output binding: [{1}].\u0130\u0131\uff5c]"
    },
    {
            "UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: [G'\uff34\uff48\uff45 \uff41\uff43\uff54\uff49\uff4f\uff4e \uff43\uff4c\uff41ss is not supported: [{0}].\u0130\u0131\uff5c]"
    },
    {
            "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: [G'\uff2e\uff45\uff49\uff54\uff48\uff45\uff52 \uff54\uff48\uff45 \uff53\uff4f\uff55\uff52\uff43e nor target page of the wire matches the base page.\u0130\u0131\uff5c]"
    },
    {
            "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: [G'\uff2e\uff45\uff49\uff54\uff48\uff45\uff52 \uff54\uff48\uff45 \uff53\uff4f\uff55\uff52\uff43e nor target portlet of the wire exists on the base page.\u0130\u0131\uff5c]"
    },
    {
            "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: [G'\uff34\uff48\uff45 \uff57\uff49\uff52\uff45 \uff41\uff54\uff54\uff52\uff49\uff42\uff55tes are not correctly set for the wire type.\u0130\u0131\uff5c]"
    }
    };
}
