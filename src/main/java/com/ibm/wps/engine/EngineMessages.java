/*
 * Defines one shared MessageCode object per engine message, each built from an identifier string,
 * a resource bundle base name, a lookup key and a class loader, so callers pass these objects
 * around instead of raw strings. All of them are created together when the class is first
 * initialized, and none is ever reassigned. A second block at the end gives many of the same
 * objects a shorter name. Those names are plain references to the objects above, not new
 * instances, so both names of a pair compare equal with ==. The class holds no other state and has
 * no methods.
 */
package com.ibm.wps.engine;

import com.ibm.wps.util.MessageCode;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; it is used only as a holder of static constants, read as EngineMessages.NAME.
 */
public final class EngineMessages {

   /**
    * Base name of the bundle holding the message texts, in a subpackage of this class's own
    * package. Every entry below shares it, so moving the bundle means changing only this value. As
    * a compile-time constant String it is inlined into each initializer.
    */
   private static final String RESOURCE = "com.ibm.wps.engine.resources.EngineMessages";

   /**
    * Private so no instance can be made, since every member is static and an instance would carry
    * nothing.
    */
   private EngineMessages() {
      // EMPTY
   }

   /**
    * Every entry follows this pattern. The first argument is an identifier that no other field in
    * the class uses, the second is the shared bundle name, and the third is a key that repeats the
    * field's own name exactly. The fourth is the loader that loaded EngineMessages. A new entry
    * should keep the key equal to the field name and pick an unused identifier, because nothing in
    * this class checks either rule.
    */
   public static final MessageCode ERROR_COMMAND_EXCEPTION_0 = new MessageCode("EJPEJ0001E", RESOURCE, "ERROR_COMMAND_EXCEPTION_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_CREATE_URL_0 = new MessageCode("EJPEJ0002E", RESOURCE, "ERROR_CREATE_URL_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_UPDATE_URL_0 = new MessageCode("EJPEJ0003E", RESOURCE, "ERROR_UPDATE_URL_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_UNEXPECTED_EXCEPTION_0 = new MessageCode("EJPEJ0004E", RESOURCE, "ERROR_UNEXPECTED_EXCEPTION_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_PAC_LOOKUP_0 = new MessageCode("EJPEJ0005E", RESOURCE, "ERROR_PAC_LOOKUP_0", EngineMessages.class.getClassLoader());

   /**
    * Unlike ERROR_PAGE_ID_NOT_FOUND_0 and ERROR_PAGE_NOT_FOUND_0, this entry and
    * ERROR_CREATE_PAGE_ID_NOT_FOUND_0 after it get no short alias in the block at the end, so
    * callers can reach them only by their suffixed names.
    */
   public static final MessageCode ERROR_CURRENT_PAGE_NOT_FOUND_0 = new MessageCode("EJPEJ0006E", RESOURCE, "ERROR_CURRENT_PAGE_NOT_FOUND_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_PAGE_ID_NOT_FOUND_0 = new MessageCode("EJPEJ0007E", RESOURCE, "ERROR_PAGE_ID_NOT_FOUND_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_CREATE_PAGE_ID_NOT_FOUND_0 = new MessageCode("EJPEJ0008E", RESOURCE, "ERROR_CREATE_PAGE_ID_NOT_FOUND_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_PAGE_NOT_FOUND_0 = new MessageCode("EJPEJ0009E", RESOURCE, "ERROR_PAGE_NOT_FOUND_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_WRONG_PARENT_0 = new MessageCode("EJPEJ0010E", RESOURCE, "ERROR_WRONG_PARENT_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_WRONG_NAV_ID_0 = new MessageCode("EJPEJ0011E", RESOURCE, "ERROR_WRONG_NAV_ID_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_WRONG_CONT_ID_0 = new MessageCode("EJPEJ0012E", RESOURCE, "ERROR_WRONG_CONT_ID_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_CREATEURL_EXECUTION_0 = new MessageCode("EJPEJ0013E", RESOURCE, "ERROR_CREATEURL_EXECUTION_0", EngineMessages.class.getClassLoader());

   /**
    * The four deserialization entries end in _1, and each has a short alias below that points at
    * the very same object. The WARNING forms for content and composition nodes further down are
    * separate objects with their own identifiers and keys. Choosing the error form or the warning
    * form therefore changes which key is handed to MessageCode.
    */
   public static final MessageCode ERROR_DESERIALIZE_ROOT_1 = new MessageCode("EJPEJ0014E", RESOURCE, "ERROR_DESERIALIZE_ROOT_1", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_DESERIALIZE_NAVNODE_1 = new MessageCode("EJPEJ0015E", RESOURCE, "ERROR_DESERIALIZE_NAVNODE_1", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_DESERIALIZE_CONTNODE_1 = new MessageCode("EJPEJ0016E", RESOURCE, "ERROR_DESERIALIZE_CONTNODE_1", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_DESERIALIZE_COMPNODE_1 = new MessageCode("EJPEJ0017E", RESOURCE, "ERROR_DESERIALIZE_COMPNODE_1", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_INVALID_URL_0 = new MessageCode("EJPEJ0018E", RESOURCE, "ERROR_INVALID_URL_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_INVALID_URL_STATE_CHANGE_0 = new MessageCode("EJPEJ0019E", RESOURCE, "ERROR_INVALID_URL_STATE_CHANGE_0", EngineMessages.class.getClassLoader());

   /**
    * Has a warning counterpart, WARNING_INVALID_ARGUMENT_1, which is a distinct object with its
    * own key. Each of the two has its own short alias below: ERROR_INVALID_ARGUMENT and
    * WARNING_INVALID_ARGUMENT.
    */
   public static final MessageCode ERROR_INVALID_ARGUMENT_1 = new MessageCode("EJPEJ0020E", RESOURCE, "ERROR_INVALID_ARGUMENT_1", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_PORTLET_MODE_CHANGE_0 = new MessageCode("EJPEJ0021E", RESOURCE, "ERROR_PORTLET_MODE_CHANGE_0", EngineMessages.class.getClassLoader());

   /**
    * The key string is written out separately from the field name, so renaming a field such as
    * this one does not change the key passed to MessageCode. The two must be edited together to
    * keep key and field name equal.
    */
   public static final MessageCode ERROR_ACTION_DISPATCHER_2 = new MessageCode("EJPEJ0022E", RESOURCE, "ERROR_ACTION_DISPATCHER_2", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_CONTAINER_OPERATION_2 = new MessageCode("EJPEJ0023E", RESOURCE, "ERROR_CONTAINER_OPERATION_2", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_IF_TAG_0 = new MessageCode("EJPEJ0024E", RESOURCE, "ERROR_IF_TAG_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_WRITE_URL_0 = new MessageCode("EJPEJ0025E", RESOURCE, "ERROR_WRITE_URL_0", EngineMessages.class.getClassLoader());

   /**
    * The start-level, stop-level and max-number messages come in pairs: a NOT_VALID form and a
    * plain form. Each form is its own object with its own identifier, for example "EJPEJ0026E"
    * here and "EJPEJ0027E" for ERROR_STARTLEVEL_0.
    */
   public static final MessageCode ERROR_NOT_VALID_STARTLEVEL_0 = new MessageCode("EJPEJ0026E", RESOURCE, "ERROR_NOT_VALID_STARTLEVEL_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_STARTLEVEL_0 = new MessageCode("EJPEJ0027E", RESOURCE, "ERROR_STARTLEVEL_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_NOT_VALID_STOPLEVEL_0 = new MessageCode("EJPEJ0028E", RESOURCE, "ERROR_NOT_VALID_STOPLEVEL_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_STOPLEVEL_0 = new MessageCode("EJPEJ0029E", RESOURCE, "ERROR_STOPLEVEL_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_WRONG_NAV_PARENT_0 = new MessageCode("EJPEJ0030E", RESOURCE, "ERROR_WRONG_NAV_PARENT_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_NOT_VALID_MAXNUMBER_0 = new MessageCode("EJPEJ0031E", RESOURCE, "ERROR_NOT_VALID_MAXNUMBER_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_MAXNUMBER_0 = new MessageCode("EJPEJ0032E", RESOURCE, "ERROR_MAXNUMBER_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_NOT_VALID_BY_1 = new MessageCode("EJPEJ0033E", RESOURCE, "ERROR_NOT_VALID_BY_1", EngineMessages.class.getClassLoader());

   /**
    * The error and warning forms of the inactive-object message are two objects with different
    * identifiers and keys. Both have short aliases below, ERROR_OBJECT_INACTIVE and
    * WARNING_OBJECT_INACTIVE, so a caller picks the form by name.
    */
   public static final MessageCode ERROR_OBJECT_INACTIVE_1 = new MessageCode("EJPEJ0035E", RESOURCE, "ERROR_OBJECT_INACTIVE_1", EngineMessages.class.getClassLoader());

   public static final MessageCode WARNING_OBJECT_INACTIVE_1 = new MessageCode("EJPEJ0036W", RESOURCE, "WARNING_OBJECT_INACTIVE_1", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_TERMINATING_MONITOR_FOR_1 = new MessageCode("EJPEJ0037E", RESOURCE, "ERROR_TERMINATING_MONITOR_FOR_1", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_UPT_STOPPING_MONITOR_0 = new MessageCode("EJPEJ0038E", RESOURCE, "ERROR_UPT_STOPPING_MONITOR_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_NAVIGATION_NODE_0 = new MessageCode("EJPEJ0039E", RESOURCE, "ERROR_NAVIGATION_NODE_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_REFERENCE_COMPONENT_0 = new MessageCode("EJPEJ0040E", RESOURCE, "ERROR_REFERENCE_COMPONENT_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_COMPLETE_COMMAND_0 = new MessageCode("EJPEJ0041E", RESOURCE, "ERROR_COMPLETE_COMMAND_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_RUNLEVEL_1 = new MessageCode("EJPEJ0042E", RESOURCE, "ERROR_RUNLEVEL_1", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_COMPOSITION_ID_1 = new MessageCode("EJPEJ0043E", RESOURCE, "ERROR_COMPOSITION_ID_1", EngineMessages.class.getClassLoader());

   /**
    * The INFO prefix marks one of only two informational entries in the class; the other is
    * INFO_PORTLETACTION_GET_0. Of the two, only this one has a short alias,
    * INFO_UNAUTHORIZED_ACCESS_TO_URI.
    */
   public static final MessageCode INFO_UNAUTHORIZED_ACCESS_TO_URI_1 = new MessageCode("EJPEJ0044I", RESOURCE, "INFO_UNAUTHORIZED_ACCESS_TO_URI_1", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_FIRE_WINDOW_EVENT_1 = new MessageCode("EJPEJ0045E", RESOURCE, "ERROR_FIRE_WINDOW_EVENT_1", EngineMessages.class.getClassLoader());

   public static final MessageCode WARNING_PAGE_CONTAINER_1 = new MessageCode("EJPEJ0046W", RESOURCE, "WARNING_PAGE_CONTAINER_1", EngineMessages.class.getClassLoader());

   public static final MessageCode WARNING_PLACE_CONTAINER_1 = new MessageCode("EJPEJ0047W", RESOURCE, "WARNING_PLACE_CONTAINER_1", EngineMessages.class.getClassLoader());

   public static final MessageCode WARNING_IVALID_OBJECT_TYPE_0 = new MessageCode("EJPEJ0048W", RESOURCE, "WARNING_IVALID_OBJECT_TYPE_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_PD_NOT_FOUND_0 = new MessageCode("EJPEJ0049E", RESOURCE, "ERROR_PD_NOT_FOUND_0", EngineMessages.class.getClassLoader());

   public static final MessageCode WARNING_MISSING_PAGE_GROUP_0 = new MessageCode("EJPEJ0050W", RESOURCE, "WARNING_MISSING_PAGE_GROUP_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_CONTEXTKEY_0 = new MessageCode("EJPEJ0051E", RESOURCE, "ERROR_CONTEXTKEY_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_CHILD_RENDER_0 = new MessageCode("EJPEJ0052E", RESOURCE, "ERROR_CHILD_RENDER_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_COMPOSITION_TREE_0 = new MessageCode("EJPEJ0053E", RESOURCE, "ERROR_COMPOSITION_TREE_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode WARNING_INVALID_ARGUMENT_1 = new MessageCode("EJPEJ0054E", RESOURCE, "WARNING_INVALID_ARGUMENT_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_PATTERN_STYLE_0 = new MessageCode("EJPEJ0055E", RESOURCE, "ERROR_PATTERN_STYLE_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode WARNING_IO_OCCURED_0 = new MessageCode("EJPEJ0056W", RESOURCE, "WARNING_IO_OCCURED_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode WARNING_INVALID_STYLE_1 = new MessageCode("EJPEJ0057W", RESOURCE, "WARNING_INVALID_STYLE_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_UNKNOWN_PARAMETER_2 = new MessageCode("EJPEJ0058E", RESOURCE, "ERROR_UNKNOWN_PARAMETER_2", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_IMAGE_LOCATED_0 = new MessageCode("EJPEJ0059E", RESOURCE, "ERROR_IMAGE_LOCATED_0", EngineMessages.class.getClassLoader());
   
   /**
    * Shares the highest suffix in the class with ERROR_VIRTUAL_PORTAL_URL_3. Its alias ERROR_ITEM
    * below is the same object, so code reading either name gets identifier "EJPEJ0060E" and key
    * "ERROR_ITEM_3".
    */
   public static final MessageCode ERROR_ITEM_3 = new MessageCode("EJPEJ0060E", RESOURCE, "ERROR_ITEM_3", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_NUMERIC_PARAM_1 = new MessageCode("EJPEJ0061E", RESOURCE, "ERROR_NUMERIC_PARAM_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_PARENT_0 = new MessageCode("EJPEJ0062E", RESOURCE, "ERROR_PARENT_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_DATA_BACKEND_EXCEPTION_0 = new MessageCode("EJPEJ0063E", RESOURCE, "ERROR_DATA_BACKEND_EXCEPTION_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_PORTLET_MODE_TAG_0 = new MessageCode("EJPEJ0064E", RESOURCE, "ERROR_PORTLET_MODE_TAG_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_PORTLET_INACTIVE_0 = new MessageCode("EJPEJ0065E", RESOURCE, "ERROR_PORTLET_INACTIVE_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_PORTLET_RENDER_0 = new MessageCode("EJPEJ0066E", RESOURCE, "ERROR_PORTLET_RENDER_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_TEXTTAG_0 = new MessageCode("EJPEJ0067E", RESOURCE, "ERROR_TEXTTAG_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_UNEXPECTED_RETURN_CODE_1 = new MessageCode("EJPEJ0068E", RESOURCE, "ERROR_UNEXPECTED_RETURN_CODE_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_URL_PARSING_1 = new MessageCode("EJPEJ0069E", RESOURCE, "ERROR_URL_PARSING_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_REQUEST_PROCESSING_0 = new MessageCode("EJPEJ0070E", RESOURCE, "ERROR_REQUEST_PROCESSING_0", EngineMessages.class.getClassLoader());
   
   /**
    * Both this entry and ERROR_KEY_NOT_FOUND_2 a few lines down end in _2 and have short aliases
    * below, WARNING_CMN_NOT_FOUND and ERROR_KEY_NOT_FOUND.
    */
   public static final MessageCode WARNING_CMN_NOT_FOUND_2 = new MessageCode("EJPEJ0071W", RESOURCE, "WARNING_CMN_NOT_FOUND_2", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_NOT_READ_PROPARTIES_0 = new MessageCode("EJPEJ0072E", RESOURCE, "ERROR_NOT_READ_PROPARTIES_0", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_NOT_ACCESS_CLASS_PCH_0 = new MessageCode("EJPEJ0073E", RESOURCE, "ERROR_NOT_ACCESS_CLASS_PCH_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_NOT_INSTANTIATE_PCH_0 = new MessageCode("EJPEJ0074E", RESOURCE, "ERROR_NOT_INSTANTIATE_PCH_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_NOT_FOUND_PCH_0 = new MessageCode("EJPEJ0075E", RESOURCE, "ERROR_NOT_FOUND_PCH_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_KEY_NOT_FOUND_2 = new MessageCode("EJPEJ0076E", RESOURCE, "ERROR_KEY_NOT_FOUND_2", EngineMessages.class.getClassLoader());
   
   /**
    * Has the short alias ERROR_NOT_CREATE_URL, a different object from ERROR_CREATE_URL and
    * ERROR_CREATEURL_EXECUTION despite the similar names. The three identifiers are "EJPEJ0077E",
    * "EJPEJ0002E" and "EJPEJ0013E".
    */
   public static final MessageCode ERROR_NOT_CREATE_URL_0 = new MessageCode("EJPEJ0077E", RESOURCE, "ERROR_NOT_CREATE_URL_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_PID_1 = new MessageCode("EJPEJ0078E", RESOURCE, "ERROR_PID_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_NO_PROP_FILE_FOUND_1 = new MessageCode("EJPEJ0079E", RESOURCE, "ERROR_NO_PROP_FILE_FOUND_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_MRE_EXCEPTION_0 = new MessageCode("EJPEJ0080E", RESOURCE, "ERROR_MRE_EXCEPTION_0", EngineMessages.class.getClassLoader());
   
   /**
    * From here to the end of the suffixed block, the only entries with a short alias are
    * WARNING_COMPOSITIONRENDERTAG_0 and ERROR_WRONG_CONTROL_ID_0. Every other entry in this range
    * is reachable only by its suffixed name.
    */
   public static final MessageCode ERROR_NOT_AUTHENTICATE_USER_1 = new MessageCode("EJPEJ0081E", RESOURCE, "ERROR_NOT_AUTHENTICATE_USER_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_CALLERS_SUBJECT_0 = new MessageCode("EJPEJ0082E", RESOURCE, "ERROR_CALLERS_SUBJECT_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_RETRIEVE_USER_0 = new MessageCode("EJPEJ0083E", RESOURCE, "ERROR_RETRIEVE_USER_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_JAAS_LOGIN_FAILED_1 = new MessageCode("EJPEJ0084E", RESOURCE, "ERROR_JAAS_LOGIN_FAILED_1", EngineMessages.class.getClassLoader());

   public static final MessageCode ERROR_PID_NOT_FOUND_1 = new MessageCode("EJPEJ0085E", RESOURCE, "ERROR_PID_NOT_FOUND_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_SID_NOT_FOUND_1 = new MessageCode("EJPEJ0086E", RESOURCE, "ERROR_SID_NOT_FOUND_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_PAGELAUNCHERSERVICE_0 = new MessageCode("EJPEJ0087E", RESOURCE, "ERROR_PAGELAUNCHERSERVICE_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_PENDINGTASKSINFORMATIONACCESSOR_0 = new MessageCode("EJPEJ0088E", RESOURCE, "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode WARNING_COMPOSITIONRENDERTAG_0 = new MessageCode("EJPEJ0089W", RESOURCE, "WARNING_COMPOSITIONRENDERTAG_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_WRONG_CONTROL_ID_0 = new MessageCode("EJPEJ0090E", RESOURCE, "ERROR_WRONG_CONTROL_ID_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode EXCEPTION_OCCURRED_ERROR_0 = new MessageCode("EJPEJ0091E", RESOURCE, "EXCEPTION_OCCURRED_ERROR_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode INFO_PORTLETACTION_GET_0 = new MessageCode("EJPEJ0092I", RESOURCE, "INFO_PORTLETACTION_GET_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode WARNING_PORTLETENTITY_DELETED_0 = new MessageCode("EJPEJ0093W", RESOURCE, "WARNING_PORTLETENTITY_DELETED_0", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1 = new MessageCode("EJPEJ0094E", RESOURCE, "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1 = new MessageCode("EJPEJ0095E", RESOURCE, "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", EngineMessages.class.getClassLoader());
   
   /**
    * Neither virtual portal entry has a short alias, so any caller must use these suffixed names.
    */
   public static final MessageCode ERROR_SET_VIRTUAL_PORTAL_2 = new MessageCode("EJPEJ0097E", RESOURCE, "ERROR_SET_VIRTUAL_PORTAL_2", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_VIRTUAL_PORTAL_URL_3 = new MessageCode("EJPEJ0098E", RESOURCE, "ERROR_VIRTUAL_PORTAL_URL_3", EngineMessages.class.getClassLoader());
   
   /**
    * These two warnings parallel ERROR_DESERIALIZE_CONTNODE_1 and ERROR_DESERIALIZE_COMPNODE_1
    * above. They are separate objects without short aliases, so the short names
    * ERROR_DESERIALIZE_CONTNODE and ERROR_DESERIALIZE_COMPNODE always resolve to the error forms,
    * never to these.
    */
   public static final MessageCode WARNING_DESERIALIZE_CONTNODE_1 = new MessageCode("EJPEJ0099W", RESOURCE, "WARNING_DESERIALIZE_CONTNODE_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode WARNING_DESERIALIZE_COMPNODE_1 = new MessageCode("EJPEJ0100W", RESOURCE, "WARNING_DESERIALIZE_COMPNODE_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_INITIALIZE_SERVICE_FAILED_1 = new MessageCode("EJPEJ0101E", RESOURCE, "ERROR_INITIALIZE_SERVICE_FAILED_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_RETRIEVE_WINDOW_STATE_FAILED_1 = new MessageCode("EJPEJ0102E", RESOURCE, "ERROR_RETRIEVE_WINDOW_STATE_FAILED_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode ERROR_RETRIEVE_PORTLET_NAME_AND_ID_FAILED_0 = new MessageCode("EJPEJ0103E", RESOURCE, "ERROR_RETRIEVE_PORTLET_NAME_AND_ID_FAILED_0", EngineMessages.class.getClassLoader());

   public static final MessageCode WARNING_PROJECT_ID_INVALID_1 = new MessageCode("EJPEJ0104E", RESOURCE, "WARNING_PROJECT_ID_INVALID_1", EngineMessages.class.getClassLoader());
   
   public static final MessageCode WARNING_CANNOT_SKIP_REDIRECT_WITHOUT_BASE_TAG_IN_THEME_0 = new MessageCode("EJPEJ0105W", RESOURCE, "WARNING_CANNOT_SKIP_REDIRECT_WITHOUT_BASE_TAG_IN_THEME_0", EngineMessages.class.getClassLoader());
   
   /**
    * Last suffixed entry. A new entry that should also get a short alias must still be declared
    * above the alias block, because a static initializer may not refer by simple name to a field
    * declared later in the class.
    */
   public static final MessageCode WARNING_INVALID_TOOLBAR_PAGE_PARAMETER_2 = new MessageCode("EJPEJ0106W", RESOURCE, "WARNING_INVALID_TOOLBAR_PAGE_PARAMETER_2", EngineMessages.class.getClassLoader());

   /**
    * The same messages under the names without the argument count, as the older callers read them.
    */
   public static final MessageCode ERROR_ACTION_DISPATCHER = ERROR_ACTION_DISPATCHER_2;
   /**
    * Each alias copies a reference during class initialization, so it points to the very object
    * declared above. For example, ERROR_CHILD_RENDER == ERROR_CHILD_RENDER_0 is true, and both
    * carry identifier "EJPEJ0052E". This works only because every target is declared earlier;
    * placing an alias above its target is rejected by the compiler as an illegal forward
    * reference. The aliases are listed by name rather than in declaration order, which has no
    * effect, since each one only reads a field that is already set.
    */
   public static final MessageCode ERROR_CHILD_RENDER = ERROR_CHILD_RENDER_0;
   public static final MessageCode ERROR_COMMAND_EXCEPTION = ERROR_COMMAND_EXCEPTION_0;
   public static final MessageCode ERROR_COMPLETE_COMMAND = ERROR_COMPLETE_COMMAND_0;
   public static final MessageCode ERROR_COMPOSITION_ID = ERROR_COMPOSITION_ID_1;
   public static final MessageCode ERROR_COMPOSITION_TREE = ERROR_COMPOSITION_TREE_0;
   public static final MessageCode ERROR_CONTAINER_OPERATION = ERROR_CONTAINER_OPERATION_2;
   public static final MessageCode ERROR_CONTEXTKEY = ERROR_CONTEXTKEY_0;
   /**
    * ERROR_CREATEURL_EXECUTION and ERROR_CREATE_URL on the next line are different objects,
    * "EJPEJ0013E" and "EJPEJ0002E", so swapping one for the other changes the message that is
    * raised.
    */
   public static final MessageCode ERROR_CREATEURL_EXECUTION = ERROR_CREATEURL_EXECUTION_0;
   public static final MessageCode ERROR_CREATE_URL = ERROR_CREATE_URL_0;
   public static final MessageCode ERROR_DATA_BACKEND_EXCEPTION = ERROR_DATA_BACKEND_EXCEPTION_0;
   public static final MessageCode ERROR_DESERIALIZE_COMPNODE = ERROR_DESERIALIZE_COMPNODE_1;
   public static final MessageCode ERROR_DESERIALIZE_CONTNODE = ERROR_DESERIALIZE_CONTNODE_1;
   public static final MessageCode ERROR_DESERIALIZE_NAVNODE = ERROR_DESERIALIZE_NAVNODE_1;
   public static final MessageCode ERROR_DESERIALIZE_ROOT = ERROR_DESERIALIZE_ROOT_1;
   public static final MessageCode ERROR_FIRE_WINDOW_EVENT = ERROR_FIRE_WINDOW_EVENT_1;
   public static final MessageCode ERROR_IF_TAG = ERROR_IF_TAG_0;
   public static final MessageCode ERROR_IMAGE_LOCATED = ERROR_IMAGE_LOCATED_0;
   /**
    * Points at the error object "EJPEJ0020E", while WARNING_INVALID_ARGUMENT further down points
    * at a separate object, even though the two names differ only in their prefix.
    */
   public static final MessageCode ERROR_INVALID_ARGUMENT = ERROR_INVALID_ARGUMENT_1;
   public static final MessageCode ERROR_INVALID_URL = ERROR_INVALID_URL_0;
   public static final MessageCode ERROR_INVALID_URL_STATE_CHANGE = ERROR_INVALID_URL_STATE_CHANGE_0;
   public static final MessageCode ERROR_ITEM = ERROR_ITEM_3;
   public static final MessageCode ERROR_KEY_NOT_FOUND = ERROR_KEY_NOT_FOUND_2;
   /**
    * ERROR_MAXNUMBER and ERROR_NOT_VALID_MAXNUMBER a few lines down alias two different objects,
    * matching the pair declared above.
    */
   public static final MessageCode ERROR_MAXNUMBER = ERROR_MAXNUMBER_0;
   public static final MessageCode ERROR_NAVIGATION_NODE = ERROR_NAVIGATION_NODE_0;
   public static final MessageCode ERROR_NOT_ACCESS_CLASS_PCH = ERROR_NOT_ACCESS_CLASS_PCH_0;
   public static final MessageCode ERROR_NOT_CREATE_URL = ERROR_NOT_CREATE_URL_0;
   public static final MessageCode ERROR_NOT_FOUND_PCH = ERROR_NOT_FOUND_PCH_0;
   public static final MessageCode ERROR_NOT_INSTANTIATE_PCH = ERROR_NOT_INSTANTIATE_PCH_0;
   public static final MessageCode ERROR_NOT_READ_PROPARTIES = ERROR_NOT_READ_PROPARTIES_0;
   public static final MessageCode ERROR_NOT_VALID_MAXNUMBER = ERROR_NOT_VALID_MAXNUMBER_0;
   /**
    * Like the max-number pair, the start-level and stop-level aliases here and at ERROR_STARTLEVEL
    * and ERROR_STOPLEVEL map to four separate objects, one for each suffixed field.
    */
   public static final MessageCode ERROR_NOT_VALID_STARTLEVEL = ERROR_NOT_VALID_STARTLEVEL_0;
   public static final MessageCode ERROR_NOT_VALID_STOPLEVEL = ERROR_NOT_VALID_STOPLEVEL_0;
   public static final MessageCode ERROR_NUMERIC_PARAM = ERROR_NUMERIC_PARAM_1;
   public static final MessageCode ERROR_OBJECT_INACTIVE = ERROR_OBJECT_INACTIVE_1;
   public static final MessageCode ERROR_PAC_LOOKUP = ERROR_PAC_LOOKUP_0;
   public static final MessageCode ERROR_PAGE_ID_NOT_FOUND = ERROR_PAGE_ID_NOT_FOUND_0;
   public static final MessageCode ERROR_PAGE_NOT_FOUND = ERROR_PAGE_NOT_FOUND_0;
   public static final MessageCode ERROR_PARENT = ERROR_PARENT_0;
   public static final MessageCode ERROR_PATTERN_STYLE = ERROR_PATTERN_STYLE_0;
   public static final MessageCode ERROR_PORTLET_INACTIVE = ERROR_PORTLET_INACTIVE_0;
   public static final MessageCode ERROR_PORTLET_MODE_CHANGE = ERROR_PORTLET_MODE_CHANGE_0;
   public static final MessageCode ERROR_PORTLET_MODE_TAG = ERROR_PORTLET_MODE_TAG_0;
   public static final MessageCode ERROR_PORTLET_RENDER = ERROR_PORTLET_RENDER_0;
   public static final MessageCode ERROR_REQUEST_PROCESSING = ERROR_REQUEST_PROCESSING_0;
   /**
    * ERROR_RUNLEVEL is the same object as ERROR_RUNLEVEL_1 and is unrelated to the start-level and
    * stop-level entries, despite the similar name.
    */
   public static final MessageCode ERROR_RUNLEVEL = ERROR_RUNLEVEL_1;
   public static final MessageCode ERROR_STARTLEVEL = ERROR_STARTLEVEL_0;
   public static final MessageCode ERROR_STOPLEVEL = ERROR_STOPLEVEL_0;
   public static final MessageCode ERROR_TEXTTAG = ERROR_TEXTTAG_0;
   public static final MessageCode ERROR_UNEXPECTED_EXCEPTION = ERROR_UNEXPECTED_EXCEPTION_0;
   public static final MessageCode ERROR_UNEXPECTED_RETURN_CODE = ERROR_UNEXPECTED_RETURN_CODE_1;
   public static final MessageCode ERROR_UNKNOWN_PARAMETER = ERROR_UNKNOWN_PARAMETER_2;
   public static final MessageCode ERROR_UPDATE_URL = ERROR_UPDATE_URL_0;
   public static final MessageCode ERROR_UPT_STOPPING_MONITOR = ERROR_UPT_STOPPING_MONITOR_0;
   public static final MessageCode ERROR_URL_PARSING = ERROR_URL_PARSING_1;
   public static final MessageCode ERROR_WRONG_CONTROL_ID = ERROR_WRONG_CONTROL_ID_0;
   public static final MessageCode ERROR_WRONG_CONT_ID = ERROR_WRONG_CONT_ID_0;
   public static final MessageCode ERROR_WRONG_NAV_ID = ERROR_WRONG_NAV_ID_0;
   public static final MessageCode ERROR_WRONG_NAV_PARENT = ERROR_WRONG_NAV_PARENT_0;
   public static final MessageCode ERROR_WRONG_PARENT = ERROR_WRONG_PARENT_0;
   /**
    * The only INFO alias; INFO_PORTLETACTION_GET_0 has no short name.
    */
   public static final MessageCode INFO_UNAUTHORIZED_ACCESS_TO_URI = INFO_UNAUTHORIZED_ACCESS_TO_URI_1;
   public static final MessageCode WARNING_CMN_NOT_FOUND = WARNING_CMN_NOT_FOUND_2;
   public static final MessageCode WARNING_COMPOSITIONRENDERTAG = WARNING_COMPOSITIONRENDERTAG_0;
   /**
    * Refers to the warning object WARNING_INVALID_ARGUMENT_1, not to the error at
    * ERROR_INVALID_ARGUMENT.
    */
   public static final MessageCode WARNING_INVALID_ARGUMENT = WARNING_INVALID_ARGUMENT_1;
   public static final MessageCode WARNING_INVALID_STYLE = WARNING_INVALID_STYLE_1;
   public static final MessageCode WARNING_IO_OCCURED = WARNING_IO_OCCURED_0;
   public static final MessageCode WARNING_IVALID_OBJECT_TYPE = WARNING_IVALID_OBJECT_TYPE_0;
   /**
    * Resolves to the warning object, while ERROR_OBJECT_INACTIVE resolves to the error object.
    * Callers pick between the two solely by which alias they name.
    */
   public static final MessageCode WARNING_OBJECT_INACTIVE = WARNING_OBJECT_INACTIVE_1;
   public static final MessageCode WARNING_PAGE_CONTAINER = WARNING_PAGE_CONTAINER_1;
   /**
    * Last alias. Since both names of a pair read one object, changing the initializer of a
    * suffixed field also changes what its alias returns, with no edit needed here.
    */
   public static final MessageCode WARNING_PLACE_CONTAINER = WARNING_PLACE_CONTAINER_1;
}
