/*
 * Supplies the Turkish-locale table of property broker messages as key/value pairs, served through
 * java.util.ResourceBundle by way of ListResourceBundle. getContents hands back the static
 * resources array. ListResourceBundle reads that array on the first lookup, builds a hash map from
 * it, and answers getString or getObject by key from then on. Each value here is a String that
 * begins with a message identifier and may hold numbered {n} placeholders for the caller to fill.
 * A key that is absent from this table is looked up in the parent bundle of the getBundle chain,
 * and a MissingResourceException follows if no bundle has it.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class through its _tr name suffix when the requested
 * locale's language is Turkish, including a country variant such as tr_TR that has no bundle of
 * its own. getBundle creates the class by reflection, so it must stay public and keep its implicit
 * public no-argument constructor.
 */
public class PropertyBrokerMessages_tr extends ListResourceBundle {


  /**
   * Return an array, where each member of the array is a pair of objects.
   * The first element of a pair is the message key (a String) and the
   * second element is the message itself, which may be a String or a
   * MessageFormat.
   * @return The resource.
   *
   */
  public Object[][] getContents() {
    // Returns the shared static array itself rather than a copy. ListResourceBundle calls this
    // when it loads its lookup table and throws NullPointerException if any key or value in the
    // rows is null. If a key appears twice, the later row replaces the earlier one in the map, so
    // the text that comes last wins.
    return resources;
  }

  /**
   * Each row is {key, text}. The key's trailing digit equals the number of placeholders in the
   * text: ERROR_DISPATCHING_SOURCE_EVENT_3 uses {0}, {1} and {2}, while keys ending in _0 carry
   * none. Placeholder indexes need not follow reading order, so a translation can move arguments
   * around. For example, INVALID_ATTRIBUTE_VALUE_2 places {1} before {0}, which puts the caller's
   * first argument after the attribute value. Row order has no effect on lookup. Keys are
   * case-sensitive, so MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1 must be requested with its lowercase
   * s exactly. The array is built once, when the class is initialized, before getContents can run.
   */
  private static final Object[][] resources = {
          { "ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: [G'Ａｎ ａｃｃｅｓｓ ｄｅｎｉed exception occurred.İı｜]" },
          { "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: [G'Ａｃｔｉｏｎ ｄｉｓｐａｔｃher plugin list is empty.İı｜]" },
          { "ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: [G'Ｔｈｅ ａｔｔｒｉｂｕｔｅ ｔｙｐe for the action element [{0}] has an invalid value: [{1}].İı｜]" },
          { "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: [G'Ｔｈｅ ａｐｐｌｉｃａｔｉｏｎ ｐortlet class must be specified using the init parameter: [{0}].İı｜]" },
          { "AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2", "EJPKB0999E: [G'Ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ ａｖｏｉｄｅｄ ｔo invoke communication target [{0}] for portlet window [{1}] for loop prevention.İı｜]" },
          { "BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: [G'Ｐａｒａｍｅｔｅｒ [{0}] ｓｐｅｃｉｆies an invalid value for the boundTo attribute: [{1}].İı｜]" },
          { "CANNOT_HANDLE_COMMUNICATION_TARGET_1", "EJPKB1000E: [G'Ａ Ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ dispatcher cannot handle the communication target [{0}].İı｜]" },
          { "CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2", "EJPKB1004E: [G'Ｔｈｅ ｎｏｎ ｓｅｒｉａｌｉｚａble payload [{0}] cannot be dispatched to event target [{1}].İı｜]" },
          { "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: [G'Ｃａｎｎｏｔ ｍａｐ ｐａｒａｍｅter: [{0}] to part element: [{1}]. The part element was not found.İı｜]" },
          { "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: [G'Ｃａｎｎｏｔ ｍａｐ ｐａｒａｍｅter: [{0}] to part element. The mapping is not unique.İı｜]" },
          { "CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: [G'Ｔｈｅ ｏｂｊｅｃｔ ｃｌａｓｓ ｄｏｅｓ ｎｏｔ ｍatch the set of classes from which the user object can be obtained: [{0}].İı｜]" },
          { "CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3", "EJPKB0993E: [G'Ｐａｒａｍｅｔｅｒ [{0}] ｓｐｅｃｉｆies an invalid class name [{1}] for the binding [{2}].İı｜]" },
          { "COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙ ｂｒｏker encountered an exception while executing a command.İı｜]" },
          { "COMMAND_NOT_READY_0", "EJPKB0032E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙ ｂｒｏｋｅｒ ｅｎｃountered could not execute the command as the command was not ready.İı｜]" },
          { "COMMUNICATION_DISPATCHER_UNAVAILABLE_1", "EJPKB1090W: [G'Ｔｈｅ ＣｏｍｍｕｎｉｃａｔｉｏｎＤｉｓｐａｔｃｈｅｒＰｒｏｖｉｄｅｒ [{0}] ｄｉｄ not return a CommunicationDispatcher. Processing will be skipped for this CommunicationDispatcherProvider. İı｜]" },
          { "CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: [G'Ｆａｉｌｅｄ ｔｏ ｃｏｎｖｅrt to legacy action format: [{0}].İı｜]" },
          { "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: [G'Ｆａｉｌｅｄ ｔｏ ｃｏｎｖｅrt to legacy parameter format: [{0}].İı｜]" },
          { "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: [G'Ｆａｉｌｅｄ ｔｏ ｃｏｎｖｅrt to legacy property format: [{0}].İı｜]" },
          { "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: [G'Ｆａｉｌｅｄ ｔｏ ｃｏｎｖｅｒt to legacy property value format: [{0}].İı｜]" },
          { "CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: [G'Ｆａｉｌｅｄ ｔｏ ｃｏｎｖｅrt to standard action format: [{0}].İı｜]" },
          { "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: [G'Ｆａｉｌｅｄ ｔｏ ｃｏｎｖｅrt to standard parameter format: [{0}].İı｜]" },
          { "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: [G'Ｆａｉｌｅｄ ｔｏ ｃｏｎｖｅrt to standard property format: [{0}].İı｜]" },
          { "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: [G'Ｆａｉｌｅｄ ｔｏ ｃｏｎｖｅｒt to standard property value format: [{0}].İı｜]" },
          { "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: [G'Ｆａｉｌｅｄ ｔｏ ｏｂｔａｉｎ a reference to the internal property broker.İı｜]" },
          { "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: [G'Ｃｏｕｌｄ ｎｏｔ ｐａｒｓｅ action dispatcher plugin list.İı｜]" },
          { "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: [G'Ｔｈｅ ｍｅｓｓａｇｅ ｔｏ ｔｈｅ portlet was discarded as it might cause a loop: [{0}].İı｜]" },
          { "EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: [G'Ａ ｒｅｑｕｉｒｅｄ ｐａｒａｍeter to the method is null or empty.İı｜]" },
          { "ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0", "EJPKB0987E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ ｅncountered a problem while accessing the action activation status.İı｜]" },
          { "ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0", "EJPKB0992E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ ｅncountered a problem while accessing portlet or page context data.İı｜]" },
          { "ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0", "EJPKB0995E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ ｅｎｃｏuntered a problem while retrieving an URL for the invoke target command.İı｜]" },
          { "ERROR_DISPATCHING_ACTION_0", "EJPKB0985E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋer encountered an error while dispatching an action.İı｜]" },
          { "ERROR_DISPATCHING_COMMUNICATION_TARGET_2", "EJPKB1001E: [G'Ａｎ Ｅｒｒｏｒ ｏｃｃｕｒｒｅｄ ｗhile dispatching to the communication target [{0}] for window [{1}].İı｜]" },
          { "ERROR_DISPATCHING_PROPERTY_0", "EJPKB0986E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋer encountered an error while dispatching a property.İı｜]" },
          { "ERROR_DISPATCHING_SOURCE_EVENT_3", "EJPKB1002E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ ｅｎｃｏｕｎｔｅｒed an error while dispatching the source event [{0}] from portlet window [{1}] with value [{2}].İı｜]" },
          { "ERROR_DISPATCHING_TARGET_EVENT_3", "EJPKB1003E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ ｅｎｃｏｕｎｔｅｒed an error while dispatching the target event [{0}] to portlet window [{1}] with value [{2}].İı｜]" },
          { "ERROR_DISPATCHING_WIRE_0", "EJPKB0984E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋer encountered an error while dispatching a wire.İı｜]" },
          { "ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0", "EJPKB0996E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ encountered a problem while executing the invoke target command.İı｜]" },
          { "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: [G'Ａｃｔｉｏｎ ｄｉｓｐａｔｃｈer plugin could not be instantiated: [{0}].İı｜]" },
          { "ERROR_REGISTERING_EVENTS_1", "EJPKB0998E: [G'Ａ ｐｒｏｂｌｅｍ ｏｃｃｕｒｒed during event registration for portlet [{0}].İı｜]" },
          { "ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1", "EJPKB0997E: [G'Ｔｈｅ ｔｈｅ ｌｏｃａｌ ｐａｒｔ ｏｆ ｔｈｅ ｅvent [{0}] trying to be registered for portlet must not end with a dot. İı｜]" },
          { "ERROR_RENDERING_C2A_TARGET_0", "EJPKB0994E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ encountered a problem while rendering click 2 action targets.İı｜]" },
          { "ERROR_SETUP_CROSSPAGE_DELIVERY_0", "EJPKB0983E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ encountered an error while setting up crosspage action delivery.İı｜]" },
          { "ERROR_SETUP_PAGECONTEXT_DELIVERY_0", "EJPKB0982E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅr encountered an error while setting up page context delivery.İı｜]" },
          { "EVENT_PHASE_ONLY_0", "EJPKB0100E: [G'Ｔｈｉｓ ｏｐｅｒａｔｉｏｎ is allowed in event phase only.İı｜]" },
          { "EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: [G'Ｅｘａｃｔｌｙ ｏｎｅ ｐａｒａmeter was expected for the operation: [{0}].İı｜]" },
          { "EXCEPTION_0", "EJPKB0010E: [G'Ａｎ ｅｘｃｅｐｔｉｏn occurred.İı｜]" },
          { "EXCEPTION_1", "EJPKB0020E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ occurred: [{0}].İı｜]" },
          { "EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙ ｂｒｏｋer encountered an exception accessing the data store.İı｜]" },
          { "EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙ ｂｒｏker encountered an exception while checking permissions.İı｜]" },
          { "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃurred parsing the WSDL input stream.İı｜]" },
          { "EXCEPTION_INVOKING_CONTAINER_0", "EJPKB0981E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋer encountered an exception invoking the Container.İı｜]" },
          { "EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃurred parsing parameter value: [{0}]: [{1}].İı｜]" },
          { "EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃurred parsing or locating the WSDL file: [{0}].İı｜]" },
          { "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｗａｓ ｅｎｃountered processing actions or properties for the portlet: [{0}].İı｜]" },
          { "EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｗａs encountered registering actions.İı｜]" },
          { "EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃｕｒｒｅｄ ｒegistering properties and actions parsed from the WSDL input stream.İı｜]" },
          { "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｗａｓ ｅｎｃｏuntered unregistering actions or properties for the portlet: [{0}].İı｜]" },
          { "EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃｕｒred unregistering properties and actions for portlet id: [{0}].İı｜]" },
          { "EXCEPTION_UTILIZING_MODEL_0", "EJPKB0978E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋer encountered an exception accessing the Model API.İı｜]" },
          { "EXCEPTION_UTILIZING_PORTLETMODEL_0", "EJPKB0980E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏker encountered an exception accessing the PortletModel.İı｜]" },
          { "EXCEPTION_UTILIZING_WIREMODEL_0", "EJPKB0979E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋer encountered an exception accessing the WireModel.İı｜]" },
          { "FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: [G'Ｆａｉｌｅｄ ｔｏ ａｃｔivate actions.İı｜]" },
          { "FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: [G'Ｆａｉｌｅｄ ｔｏ ｃｒeate action.İı｜]" },
          { "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: [G'Ｆａｉｌｅｄ ｔｏ ｃｒｅａｔe action for portlet id [{0}].İı｜]" },
          { "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: [G'Ｆａｉｌｅｄ ｔｏ ｃｒｅate parameter.İı｜]" },
          { "FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: [G'Ｆａｉｌｅｄ ｔｏ ｃｒｅate property.İı｜]" },
          { "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: [G'Ｆａｉｌｅｄ ｔｏ ｃｒｅａｔe property for portlet id [{0}].İı｜]" },
          { "FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: [G'Ｆａｉｌｅｄ ｔｏ ｃｒeate wire.İı｜]" },
          { "FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: [G'Ｆａｉｌｅｄ ｔｏ ｄｅａctivate actions.İı｜]" },
          { "FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: [G'Ｆａｉｌｅｄ ｔｏ ｄｅｌete actions.İı｜]" },
          { "FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: [G'Ｆａｉｌｅｄ ｔｏ ｄｅｌete properties.İı｜]" },
          { "FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: [G'Ｆａｉｌｅｄ ｔｏ ｄｅlete wire.İı｜]" },
          { "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: [G'Ｔｈｅ ａｐｐｌｉｃａｔｉｏｎ portlet could not be initialized: [{0}].İı｜]" },
          { "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: [G'Ｔｈｅ ａｐｐｌｉｃａｔｉｏｎ portlet class could not be instantiated: [{0}].İı｜]" },
          { "FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: [G'Ｆａｉｌｅｄ ｔｏ ｌｏad actions.İı｜]" },
          { "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: [G'Ｆａｉｌｅｄ ｔｏ ｌｏａｄ ｗｉre(s) applicable to all authenticated users.İı｜]" },
          { "FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: [G'Ｆａｉｌｅｄ ｔｏ ｌｏａｄ ｗｉｒe(s) applicable to all users (global wires).İı｜]" },
          { "FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: [G'Ｆａｉｌｅｄ ｔｏ ｌｏａd properties.İı｜]" },
          { "FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: [G'Ｆａｉｌｅｄ ｔｏ ｌｏａｄ wire(s) for user: [{0}].İı｜]" },
          { "FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: [G'Ｆａｉｌｅｄ ｔｏ ｌｏad wire(s).İı｜]" },
          { "FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: [G'Ｆａｉｌｅｄ ｔｏ ｓｔore actions.İı｜]" },
          { "FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: [G'Ｆａｉｌｅｄ ｔｏ ｓｔｏre properties.İı｜]" },
          { "ILLEGAL_STATE_0", "EJPKB0090E: [G'Ｔｈｅ ｒｕｎｔｉｍｅ ｅｎｃountered an illegal state.İı｜]" },
          { "INITIALIZATION_EXCEPTION_0", "EJPKB0034E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃcurred during initialization.İı｜]" },
          { "INVALID_ACTION_TYPE_1", "EJPKB0714E: [G'Ｔｈｅ ａｃｔｉｏｎ ｔｙpe is invalid: [{0}].İı｜]" },
          { "INVALID_ATTRIBUTE_VALUE_2", "EJPKB0975E: [G'Ｔｈｅ ｖａｌｕｅ [{1}] ｉｓ ｉｎｖalid for attribute: [{0}].İı｜]" },
          { "INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: [G'Ｔｈｅ ｂｉｎｄｉｎｇ ｏｐｔion [{1}] is invalid for parameter: [{0}].İı｜]" },
          { "INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: [G'Ｔｈｅ ｂｉｎｄｉｎｇ ｓｔｙｌe specified is invalid: [{0}]. Using default binding style.İı｜]" },
          { "INVALID_DIRECTION_TYPE_1", "EJPKB0712E: [G'Ｔｈｅ ｄｉｒｅｃｔｉｏn is invalid: [{0}].İı｜]" },
          { "INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: [G'Ｔｈｅ ｐａｇｅ ｃｏｎｔｅｘt filter type is invalid: [{0}].İı｜]" },
          { "INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: [G'Ｔｈｅ ｐａｒａｍｅｔｅｒ ｂinding type is invalid: [{0}].İı｜]" },
          { "INVALID_PORTLET_MODE_1", "EJPKB0080E: [G'Ｔｈｅ ｐｏｒｔｌｅｔ ｍｏｄe is invalid for this operation: [{0}].İı｜]" },
          { "INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙ ｃｈange type is invalid: [{0}].İı｜]" },
          { "INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: [G'Ａ ｐｒｏｐｅｒｔｙ, ｐａｒａmeter, or action is invalid: [{0}].İı｜]" },
          { "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙ ｃｈange type is invalid: [{0}].İı｜]" },
          { "INVALID_WIRE_TYPE_1", "EJPKB0700E: [G'Ｔｈｅ ｗｉｒｅ ｔｙｐｅ is invalid: [{0}].İı｜]" },
          { "LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: [G'Ｔｈｅ ｌｉｓｔ ｏｆ ｌｏcales is empty.İı｜]" },
          { "MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: [G'Ｍｉｓｓｉｎｇ ａｃｃｅss rights: [{0}].İı｜]" },
          { "MISSING_BINDING_EXTENSION_1", "EJPKB0400E: [G'Ｎｏ ｂｉｎｄｉｎｇ ｅｘｔｅnsion provided for operation: [{0}].İı｜]" },
          { "MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: [G'Ｉｎｐｕｔ [{0}] ｆｏｒ ｏｐｅｒａtion [{1}] missing binding element.İı｜]" },
          { "MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: [G'Ｏｕｔｐｕｔ [{0}] ｆｏｒ ｏｐｅｒation [{1}] missing binding element.İı｜]" },
          { "MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: [G'Ｅｘｔｅｎｓｉｏｎ ｍｉｓｓing for input binding: [{0}].İı｜]" },
          { "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: [G'Ｅｘｔｅｎｓｉｏｎ ｍｉｓｓing for output binding: [{0}].İı｜]" },
          { "MISSING_INPUT_PARAMETER_1", "EJPKB0070E: [G'Ｍｉｓｓｉｎｇ ｉｎｐｕt parameter: [{0}].İı｜]" },
          { "MISSING_PROPERTY_VALUE_0", "EJPKB0075E: [G'Ｐｒｏｐｅｒｔｙ ｖａｌue is missing.İı｜]" },
          { "MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃcurred loading resource bundle: [{0}].İı｜]" },
          { "MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: [G'Ｍｏｒｅ ｔｈａｎ ｏｎｅ ｂｉｎding extension provided for operation: [{0}].İı｜]" },
          { "MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: [G'Ｍｏｒｅ ｔｈａｎ ｏｎｅ ｅｘtension found for operation: [{0}].İı｜]" },
          { "MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: [G'Ｍｏｒｅ ｔｈａｎ ｏｎｅ ｐａrt element matching parameter: [{0}].İı｜]" },
          { "MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1", "EJPKB0990E: [G'Ｍｕｌｔｉｐｌｅ ｉｎｐｕｔ parameters defined for operation [{0}].İı｜]" },
          { "MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3", "EJPKB1080W: [G'Ｍｕｌｔｉｐｌｅ ＰｒｏｐｅｒｔｙＢｒｏｋｅｒ ａｃｔｉｏｎｓ ｈａｖｅ ｂｅｅｎ ｓｅｔ ｂｙ ｔｈｅ ｓｏｕｒｃｅ ｐｏrtlet with PortletDefinition ID [{0}]. The actionNameParameter [{1}] with value [{2}] will not be taken into consideration for PropertyBroker processing.İı｜]" },
          { "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: [G'Ｎｏｎ-ｓｔｒｉｎｇ ｔｙｐｅｓ cannot be set as the value of parameter: [{0}].İı｜]" },
          { "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: [G'Ｎｏ ａｃｔｉｏｎ ｄｉｓｐａtcher plugin is usable.İı｜]" },
          { "NO_COMMUNICATION_SOURCE_FOUND_ERROR_2", "EJPKB0991E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ ｅｎｃｏｕｎｔｅred a problem finding a communication source with name [{0}] for portlet definition [{1}].İı｜]" },
          { "NO_COMMUNICATION_TARGET_FOUND_ERROR_2", "EJPKB0988E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ ｅｎｃｏｕｎｔｅred a problem finding a communication target with name [{0}] for portlet definition [{1}].İı｜]" },
          { "NO_EXTENSION_INFO_FOUND_1", "EJPKB0976E: [G'Ｎｏ ｖａｌｉｄ ｐｒｏｐｅｒｔｙ ｂｒｏｋｅr extension information was found in WSDL [{0}]. Please verify the WSDL.İı｜]" },
          { "NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3", "EJPKB0989E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙｂｒｏｋｅｒ ｃｏｕｌd not find parameter [{0}] for action [{1}] registered for portlet definition [{2}].İı｜]" },
          { "NO_PARTS_FOUND_1", "EJPKB0977E: [G'Ｎｏ ｍｅｓｓａｇｅ ｐａｒｔｓ found for operation [{0}]. WSDL file is invalid.İı｜]" },
          { "OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: [G'Ｔｈｅ ｏｂｊｅｃｔ ｃｌａｓｓ does not match the ObjectID class: [{0}].İı｜]" },
          { "OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: [G'Ｔｈｅ ｏｐｅｒａｔｉｏｎ [{0}] ｉs not a one-way operation.İı｜]" },
          { "ORPHAN_WIRE_DATA_DETECTED_1", "EJPKB1070W: [G'Ｔｈｅ ｗｉｒｅ ｗｉｔｈ ＯｂｊｅｃｔＩD [{0}] references a non existent source property or target action.İı｜]" },
          { "PAGE_CONTEXT_ALREADY_SET_0", "EJPKB0905E: [G'Ｔｈｅ ｐａｇｅ ｃｏｎｔext is already set.İı｜]" },
          { "PARAMETER_ALREADY_SET_0", "EJPKB0078E: [G'Ｔｈｅ ｐａｒａｍｅｔｅr is already set.İı｜]" },
          { "PORTLET_NOT_ENABLED_0", "EJPKB2001I: [G'Ｔｈｅ ｐｏｒｔｌｅｔ ｉｓ ｎｏt enabled for using the property broker.İı｜]" },
          { "PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: [G'Ａｎ ｉｎｓｔａｎｃｅ ｏｆ ｔhe property broker already exists.İı｜]" },
          { "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: [G'Ｔｈｅ ｐｒｏｐｅｒｔｙ ｃｈange event type is invalid: [{0}].İı｜]" },
          { "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: [G'Ｐｒｏｔｏｃｏｌ ｅｒｒｏｒ: Ｐortlet [{0}]: The action data reference is null.İı｜]" },
          { "PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: [G'Ｐｒｏｔｏｃｏｌ ｅｒｒｏｒ: Ｔhe portlets action was not found: [{0}].İı｜]" },
          { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: [G'Ｐｒｏｔｏｃｏｌ ｅｒｒｏｒ: Ｔｈｅ portlet does not implement the ActionListener interface: [{0}].İı｜]" },
          { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: [G'Ｐｒｏｔｏｃｏｌ ｅｒｒｏｒ: Ｔｈｅ ｐortlet does not implement the MessageListener interface: [{0}].İı｜]" },
          { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: [G'Ｐｒｏｔｏｃｏｌ ｅｒｒｏｒ: Ｔｈｅ ｐortlet does not implement the PropertyListener interface: [{0}].İı｜]" },
          { "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: [G'Ｐｒｏｔｏｃｏｌ ｅｒｒｏｒ: Ｐortlet [{0}]: The target property was not found.İı｜]" },
          { "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: [G'Ｐｒｏｔｏｃｏｌ ｅｒｒｏｒ: Ｐｏrtlet [{0}]: The action type is not recognized: [{1}].İı｜]" },
          { "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: [G'Ｐｒｏｔｏｃｏｌ ｅｒｒｏｒ: Ｐｏrtlet [{0}]: The message type is not recognized: [{1}].İı｜]" },
          { "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: [G'Ｔｈｅ ｏｂｊｅｃｔ ｃｌａｓｓ ｄoes not match the legacy or standard portlet request: [{0}].İı｜]" },
          { "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃurred locating resource in theme: [{0}].İı｜]" },
          { "SERVICE_NOT_FOUND_1", "EJPKB0110E: [G'Ｔｈｅ ｓｅｒｖｉｃｅ ｗas not found: [{0}].İı｜]" },
          { "SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: [G'Ｓｅｓｓｉｏｎ ｄｏｅs not exist.İı｜]" },
          { "UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: [G'Ｕｎｋｎｏｗｎ ｂｉｎｄｉｎｇ extension element: [{0}] for operation: [{1}].İı｜]" },
          { "UNKNOWN_EXCEPTION_1", "EJPKB0030E: [G'Ａｎ ｕｎｋｎｏｗｎ ｅｘｃeption occurred: [{0}].İı｜]" },
          { "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: [G'Ｕｎｋｎｏｗｎ ｅｘｔｅｎｓion class: [{0}] for input binding: [{1}].İı｜]" },
          { "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: [G'Ｕｎｋｎｏｗｎ ｅｘｔｅｎｓion class: [{0}] for output binding: [{1}].İı｜]" },
          { "UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: [G'Ｔｈｅ ａｃｔｉｏｎ ｃｌａss is not supported: [{0}].İı｜]" },
          { "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: [G'Ｎｅｉｔｈｅｒ ｔｈｅ ｓｏｕｒｃe nor target page of the wire matches the base page.İı｜]" },
          { "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: [G'Ｎｅｉｔｈｅｒ ｔｈｅ ｓｏｕｒｃe nor target portlet of the wire exists on the base page.İı｜]" },
          { "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: [G'Ｔｈｅ ｗｉｒｅ ａｔｔｒｉｂｕtes are not correctly set for the wire type.İı｜]" }
  };
}
