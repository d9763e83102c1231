/*
 * Serves message texts by key through the standard ResourceBundle lookup: the JDK's
 * ListResourceBundle reads the key/value pairs that getContents supplies, so getString or
 * getObject on a loaded bundle returns the text for a message id. The table is static and built
 * once when the class loads, so every instance shares it. In this table, the trailing digit of
 * each key matches the number of {n} placeholders in its text. For example,
 * INVALID_PROPERTY_VALUE_CHANGE_TYPE_1 takes one argument, {0}, and
 * ERROR_DISPATCHING_SOURCE_EVENT_3 takes three, {0} to {2}.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * A simple ListResourceBundle with a map (resources) where key = message id; value
 * = message contents.
 */

public class PropertyBrokerMessages extends ListResourceBundle {

   /** {@inheritDoc} */
   public Object[][] getContents() {
      // Returns the shared static array itself, not a copy. ListResourceBundle requires each inner
      // array to hold a String key at index 0 and a non-null value at index 1. A null key or value
      // would make the lookup fail with a NullPointerException when the bundle loads its contents.
      return resources;
   }

   /**
    * Entries are not in one sorted order, and that is fine because lookup goes by key, not by
    * position. To add a message, append a {key, text} pair and keep the key's digit suffix equal
    * to the number of placeholders, so callers know how many arguments to pass. In MessageFormat
    * syntax a doubled apostrophe, as in portlet''s, comes out as a single apostrophe in the
    * formatted text.
    */
   private static final Object[][] resources = { 
      // <key>, <value>
      {"AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2"
      ,"EJPKB0999E: Propertybroker avoided to invoke communication target {0} for portlet window {1} for loop prevention."}, 
      {"CANNOT_HANDLE_COMMUNICATION_TARGET_1"
      ,"EJPKB1000E: A Propertybroker dispatcher cannot handle the communication target {0}."}, 
      {"CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2"
      ,"EJPKB1004E: The non serializable payload {0} cannot be dispatched to event target {1}."}, 
      {"COMMUNICATION_DISPATCHER_UNAVAILABLE_1"
      ,"EJPKB1090W: The CommunicationDispatcherProvider {0} did not return a CommunicationDispatcher. " + "Processing will be skipped for this CommunicationDispatcherProvider. "}, 
      {"ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0"
      ,"EJPKB0987E: The propertybroker encountered a problem while accessing the action activation status."}, 
      {"ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0"
      ,"EJPKB0992E: The propertybroker encountered a problem while accessing portlet or page context data."}, 
      {"ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0"
      ,"EJPKB0995E: The propertybroker encountered a problem while retrieving an URL for the invoke target command."}, 
      {"ERROR_DISPATCHING_ACTION_0"
      ,"EJPKB0985E: The propertybroker encountered an error while dispatching an action."}, 
      {"ERROR_DISPATCHING_COMMUNICATION_TARGET_2"
      ,"EJPKB1001E: An Error occurred while dispatching to the communication target {0} for window {1}."}, 
      {"ERROR_DISPATCHING_PROPERTY_0"
      ,"EJPKB0986E: The propertybroker encountered an error while dispatching a property."}, 
      {"ERROR_DISPATCHING_SOURCE_EVENT_3"
      ,"EJPKB1002E: The propertybroker encountered an error while dispatching the source event {0} from portlet window {1} with value {2}."}, 
      {"ERROR_DISPATCHING_TARGET_EVENT_3"
      ,"EJPKB1003E: The propertybroker encountered an error while dispatching the target event {0} to portlet window {1} with value {2}."}, 
      {"ERROR_DISPATCHING_WIRE_0"
      ,"EJPKB0984E: The propertybroker encountered an error while dispatching a wire."}, 
      {"ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0"
      ,"EJPKB0996E: The propertybroker encountered a problem while executing the invoke target command."}, 
      {"ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1"
      ,"EJPKB0997E: The the local part of the event {0} trying to be registered for portlet must not end with a dot. "}, 
      {"ERROR_RENDERING_C2A_TARGET_0"
      ,"EJPKB0994E: The propertybroker encountered a problem while rendering click 2 action targets."}, 
      {"EXCEPTION_INVOKING_CONTAINER_0"
      ,"EJPKB0981E: The propertybroker encountered an exception invoking the Container."}, 
      {"EXCEPTION_UTILIZING_MODEL_0"
      ,"EJPKB0978E: The propertybroker encountered an exception accessing the Model API."}, 
      {"EXCEPTION_UTILIZING_WIREMODEL_0"
      ,"EJPKB0979E: The propertybroker encountered an exception accessing the WireModel."}, 
      {"NO_COMMUNICATION_SOURCE_FOUND_ERROR_2"
      ,"EJPKB0991E: The propertybroker encountered a problem finding a communication source with name {0} for portlet definition {1}."}, 
      {"NO_COMMUNICATION_TARGET_FOUND_ERROR_2"
      ,"EJPKB0988E: The propertybroker encountered a problem finding a communication target with name {0} for portlet definition {1}."}, 
      {"NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3"
      ,"EJPKB0989E: The propertybroker could not find parameter {0} for action {1} registered for portlet definition {2}."}, 
      {"ACCESS_DENIED_EXCEPTION_0" 
      ,"EJPKB0033E: An access denied exception occurred."}, 
      {"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0" 
      ,"EJPKB0820E: Action dispatcher plugin list is empty."}, 
      {"ACTION_TYPE_ATTR_VALUE_INVALID_2" 
      ,"EJPKB0560E: The attribute type for the action element {0} has an invalid value: {1}."}, 
      {"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1" 
      ,"EJPKB0120E: The application portlet class must be specified using the init parameter: {0}."}, 
      {"BOUNDTO_ATTR_VALUE_INVALID_2" 
      ,"EJPKB0480E: Parameter {0} specifies an invalid value for the boundTo attribute: {1}."}, 
      {"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2" 
      ,"EJPKB0470E: Cannot map parameter: {0} to part element: {1}. The part element was not found."}, 
      {"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1" 
      ,"EJPKB0460E: Cannot map parameter: {0} to part element. The mapping is not unique."}, 
      {"CANNOT_OBTAIN_USER_FROM_OBJECT_1" 
      ,"EJPKB0942E: The object class does not match the set of classes from which the user object can be obtained: {0}."}, 
      {"COMMAND_EXECUTION_EXCEPTION_0" 
      ,"EJPKB0031E: The property broker encountered an exception while executing a command."}, 
      {"COMMAND_NOT_READY_0" 
      ,"EJPKB0032E: The property broker encountered could not execute the command as the command was not ready."}, 
      {"CONVERSION_TO_LEGACY_ACTION_FAILED_1" 
      ,"EJPKB0966E: Failed to convert to legacy action format: {0}."}, 
      {"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1" 
      ,"EJPKB0970E: Failed to convert to legacy parameter format: {0}."}, 
      {"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1" 
      ,"EJPKB0962E: Failed to convert to legacy property format: {0}."}, 
      {"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1" 
      ,"EJPKB0974E: Failed to convert to legacy property value format: {0}."}, 
      {"CONVERSION_TO_STANDARD_ACTION_FAILED_1" 
      ,"EJPKB0964E: Failed to convert to standard action format: {0}."}, 
      {"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1" 
      ,"EJPKB0968E: Failed to convert to standard parameter format: {0}."}, 
      {"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1" 
      ,"EJPKB0960E: Failed to convert to standard property format: {0}."}, 
      {"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1" 
      ,"EJPKB0972E: Failed to convert to standard property value format: {0}."}, 
      {"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0" 
      ,"EJPKB0885E: Failed to obtain a reference to the internal property broker."}, 
      {"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0" 
      ,"EJPKB0810E: Could not parse action dispatcher plugin list."}, 
      {"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1" 
      ,"EJPKB1020W: The message to the portlet was discarded as it might cause a loop: {0}."}, 
      {"EMPTY_OR_NULL_METHOD_PARAMETER_0" 
      ,"EJPKB0077E: A required parameter to the method is null or empty."}, 
      {"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1" 
      ,"EJPKB0830E: Action dispatcher plugin could not be instantiated: {0}."}, 
      {"EVENT_PHASE_ONLY_0" 
      ,"EJPKB0100E: This operation is allowed in event phase only."}, 
      {"EXACTLY_ONE_PARAMETER_EXPECTED_1" 
      ,"EJPKB0540E: Exactly one parameter was expected for the operation: {0}."}, 
      {"EXCEPTION_0" 
      ,"EJPKB0010E: An exception occurred."}, 
      {"EXCEPTION_1" 
      ,"EJPKB0020E: An exception occurred: {0}."}, 
      {"EXCEPTION_ACCESSING_DATASTORE_0" 
      ,"EJPKB0022E: The property broker encountered an exception accessing the data store."}, 
      {"EXCEPTION_CHECKING_PERMISSIONS_0" 
      ,"EJPKB0024E: The property broker encountered an exception while checking permissions."}, 
      {"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0" 
      ,"EJPKB0036E: An exception occurred parsing the WSDL input stream."}, 
      {"EXCEPTION_PARSING_PARAMETER_VALUE_2" 
      ,"EJPKB0040E: An exception occurred parsing parameter value: {0}: {1}."}, 
      {"EXCEPTION_PARSING_WSDL_1" 
      ,"EJPKB0035E: An exception occurred parsing or locating the WSDL file: {0}."}, 
      {"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1" 
      ,"EJPKB0155E: An exception was encountered processing actions or properties for the portlet: {0}."}, 
      {"EXCEPTION_REGISTERING_ACTIONS_0" 
      ,"EJPKB0153E: An exception was encountered registering actions."}, 
      {"EXCEPTION_REGISTERING_FROM_WSDL_0" 
      ,"EJPKB0037E: An exception occurred registering properties and actions parsed from the WSDL input stream."}, 
      {"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1" 
      ,"EJPKB0150E: An exception was encountered unregistering actions or properties for the portlet: {0}."}, 
      {"EXCEPTION_UNREGISTERING_WSDL_METADATA_1" 
      ,"EJPKB0038E: An exception occurred unregistering properties and actions for portlet id: {0}."}, 
      {"FAILED_TO_ACTIVATE_ACTIONS_0" 
      ,"EJPKB0642E: Failed to activate actions."}, 
      {"FAILED_TO_CREATE_ACTION_0" 
      ,"EJPKB0872E: Failed to create action."}, 
      {"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1" 
      ,"EJPKB0870E: Failed to create action for portlet id {0}."}, 
      {"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0" 
      ,"EJPKB0880E: Failed to create parameter."}, 
      {"FAILED_TO_CREATE_PROPERTY_0" 
      ,"EJPKB0862E: Failed to create property."}, 
      {"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1" 
      ,"EJPKB0860E: Failed to create property for portlet id {0}."}, 
      {"FAILED_TO_CREATE_WIRE_0" 
      ,"EJPKB0650E: Failed to create wire."}, 
      {"FAILED_TO_DEACTIVATE_ACTIONS_0" 
      ,"EJPKB0644E: Failed to deactivate actions."}, 
      {"FAILED_TO_DELETE_ACTIONS_0" 
      ,"EJPKB0640E: Failed to delete actions."}, 
      {"FAILED_TO_DELETE_PROPERTIES_0" 
      ,"EJPKB0615E: Failed to delete properties."}, 
      {"FAILED_TO_DELETE_WIRE_0" 
      ,"EJPKB0660E: Failed to delete wire."}, 
      {"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1" 
      ,"EJPKB0140E: The application portlet could not be initialized: {0}."}, 
      {"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1" 
      ,"EJPKB0130E: The application portlet class could not be instantiated: {0}."}, 
      {"FAILED_TO_LOAD_ACTIONS_0" 
      ,"EJPKB0630E: Failed to load actions."}, 
      {"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0" 
      ,"EJPKB0685E: Failed to load wire(s) applicable to all authenticated users."}, 
      {"FAILED_TO_LOAD_ALL_USER_WIRES_0" 
      ,"EJPKB0680E: Failed to load wire(s) applicable to all users (global wires)."}, 
      {"FAILED_TO_LOAD_PROPERTIES_0" 
      ,"EJPKB0610E: Failed to load properties."}, 
      {"FAILED_TO_LOAD_USER_WIRES_1" 
      ,"EJPKB0675E: Failed to load wire(s) for user: {0}."}, 
      {"FAILED_TO_LOAD_WIRES_0" 
      ,"EJPKB0670E: Failed to load wire(s)."}, 
      {"FAILED_TO_STORE_ACTIONS_0" 
      ,"EJPKB0620E: Failed to store actions."}, 
      {"FAILED_TO_STORE_PROPERTIES_0" 
      ,"EJPKB0600E: Failed to store properties."}, 
      {"ILLEGAL_STATE_0" 
      ,"EJPKB0090E: The runtime encountered an illegal state."}, 
      {"INITIALIZATION_EXCEPTION_0" 
      ,"EJPKB0034E: An exception occurred during initialization."}, 
      {"INVALID_ACTION_TYPE_1" 
      ,"EJPKB0714E: The action type is invalid: {0}."}, 
      {"INVALID_BINDING_OPTION_FOR_PARAMETER_2" 
      ,"EJPKB1060W: The binding option {1} is invalid for parameter: {0}."}, 
      {"INVALID_BINDING_STYLE_USING_DEFAULT_1" 
      ,"EJPKB1030W: The binding style specified is invalid: {0}. Using default binding style."}, 
      {"INVALID_DIRECTION_TYPE_1" 
      ,"EJPKB0712E: The direction is invalid: {0}."}, 
      {"INVALID_PAGE_CONTEXT_FILTER_TYPE_1" 
      ,"EJPKB0900E: The page context filter type is invalid: {0}."}, 
      {"INVALID_PARAMETER_BINDING_TYPE_1" 
      ,"EJPKB0710E: The parameter binding type is invalid: {0}."}, 
      {"INVALID_PORTLET_MODE_1" 
      ,"EJPKB0080E: The portlet mode is invalid for this operation: {0}."}, 
      {"INVALID_PROPERTY_CHANGE_TYPE_1" 
      ,"EJPKB0716E: The property change type is invalid: {0}."}, 
      {"INVALID_PROPERTY_OR_ACTION_1" 
      ,"EJPKB0750E: A property, parameter, or action is invalid: {0}."}, 
      {"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1" 
      ,"EJPKB0950E: The property change type is invalid: {0}."}, 
      {"INVALID_WIRE_TYPE_1" 
      ,"EJPKB0700E: The wire type is invalid: {0}."}, 
      {"LOCALE_LIST_IS_EMPTY_0" 
      ,"EJPKB0805E: The list of locales is empty."}, 
      {"MISSING_ACCESS_RIGHTS_1" 
      ,"EJPKB0060E: Missing access rights: {0}."}, 
      {"MISSING_BINDING_EXTENSION_1" 
      ,"EJPKB0400E: No binding extension provided for operation: {0}."}, 
      {"MISSING_BINDING_FOR_INPUT_2" 
      ,"EJPKB0430E: Input {0} for operation {1} missing binding element."}, 
      {"MISSING_BINDING_FOR_OUTPUT_2" 
      ,"EJPKB0490E: Output {0} for operation {1} missing binding element."}, 
      {"MISSING_EXTENSION_FOR_INPUT_BINDING_1" 
      ,"EJPKB0440E: Extension missing for input binding: {0}."}, 
      {"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1" 
      ,"EJPKB0500E: Extension missing for output binding: {0}."}, 
      {"MISSING_INPUT_PARAMETER_1" 
      ,"EJPKB0070E: Missing input parameter: {0}."}, 
      {"MISSING_PROPERTY_VALUE_0" 
      ,"EJPKB0075E: Property value is missing."}, 
      {"MISSING_RESOURCE_EXCEPTION_1" 
      ,"EJPKB0050E: An exception occurred loading resource bundle: {0}."}, 
      {"MORE_THAN_ONE_BINDING_EXTENSION_1" 
      ,"EJPKB0410E: More than one binding extension provided for operation: {0}."}, 
      {"MORE_THAN_ONE_EXTENSION_1" 
      ,"EJPKB0550E: More than one extension found for operation: {0}."}, 
      {"MORE_THAN_ONE_PART_MATCHING_PARAM_1" 
      ,"EJPKB0520E: More than one part element matching parameter: {0}."}, 
      {"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1" 
      ,"EJPKB1050W: Non-string types cannot be set as the value of parameter: {0}."}, 
      {"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0" 
      ,"EJPKB0840E: No action dispatcher plugin is usable."}, 
      {"OBJECT_IS_NOT_AN_OBJECT_ID_1" 
      ,"EJPKB0944E: The object class does not match the ObjectID class: {0}."}, 
      {"OPERATION_TYPE_NOT_ONEWAY_1" 
      ,"EJPKB0530E: The operation {0} is not a one-way operation."}, 
      {"PAGE_CONTEXT_ALREADY_SET_0" 
      ,"EJPKB0905E: The page context is already set."}, 
      {"PARAMETER_ALREADY_SET_0" 
      ,"EJPKB0078E: The parameter is already set."}, 
      {"PORTLET_NOT_ENABLED_0" 
      ,"EJPKB2001I: The portlet is not enabled for using the property broker."}, 
      {"PROPERTY_BROKER_ALREADY_EXISTS_0" 
      ,"EJPKB0800E: An instance of the property broker already exists."}, 
      {"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1" 
      ,"EJPKB0930E: The property change event type is invalid: {0}."}, 
      {"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1" 
      ,"EJPKB0210E: Protocol error: Portlet {0}: The action data reference is null."}, 
      {"PROTOCOL_ERROR_ACTION_NOT_FOUND_1" 
      ,"EJPKB0190E: Protocol error: The portlet''s action was not found: {0}."}, 
      {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1" 
      ,"EJPKB0170E: Protocol error: The portlet does not implement the ActionListener interface: {0}."}, 
      {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1" 
      ,"EJPKB0175E: Protocol error: The portlet does not implement the MessageListener interface: {0}."}, 
      {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1" 
      ,"EJPKB0160E: Protocol error: The portlet does not implement the PropertyListener interface: {0}."}, 
      {"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1" 
      ,"EJPKB0220E: Protocol error: Portlet {0}: The target property was not found."}, 
      {"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2" 
      ,"EJPKB0180E: Protocol error: Portlet {0}: The action type is not recognized: {1}."}, 
      {"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2" 
      ,"EJPKB0200E: Protocol error: Portlet {0}: The message type is not recognized: {1}."}, 
      {"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1" 
      ,"EJPKB0940E: The object class does not match the legacy or standard portlet request: {0}."}, 
      {"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1" 
      ,"EJPKB0055E: An exception occurred locating resource in theme: {0}."}, 
      {"SERVICE_NOT_FOUND_1" 
      ,"EJPKB0110E: The service was not found: {0}."}, 
      {"SESSION_DOES_NOT_EXIST_0" 
      ,"EJPKB1010W: Session does not exist."}, 
      {"UNKNOWN_BINDING_EXTENSION_2" 
      ,"EJPKB0420E: Unknown binding extension element: {0} for operation: {1}."}, 
      {"UNKNOWN_EXCEPTION_1" 
      ,"EJPKB0030E: An unknown exception occurred: {0}."}, 
      {"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2" 
      ,"EJPKB0450E: Unknown extension class: {0} for input binding: {1}."}, 
      {"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2" 
      ,"EJPKB0510E: Unknown extension class: {0} for output binding: {1}."}, 
      {"UNSUPPORTED_ACTION_CLASS_1" 
      ,"EJPKB0250E: The action class is not supported: {0}."}, 
      {"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0" 
      ,"EJPKB0920E: Neither the wire's source not target page matches the base page."}, 
      {"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0" 
      ,"EJPKB0910E: Neither the wire's source nor target portlet exists on the base page."}, 
      {"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0" 
      ,"EJPKB0689E: The wire attributes are not correctly set for the wire type."} 
   };

}
