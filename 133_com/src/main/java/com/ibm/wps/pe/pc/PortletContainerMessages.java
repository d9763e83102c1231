/*
 * Defines, as public static final fields, the predefined MessageCode objects for one resource
 * bundle base name, so code elsewhere can refer to a shared constant instead of building a code
 * itself. Each field is created once, when the class is initialized, by the MessageCode
 * constructor, which receives a message ID, the shared RESOURCE name, a key string and the class
 * loader that loaded this class. Nothing is reassigned after initialization, and the class has no
 * behaviour beyond holding these values.
 */
package com.ibm.wps.pe.pc;

import com.ibm.wps.util.MessageCode;

/**
 * This class holds the predefined message codes of the resource bundle
 * com.ibm.wps.pe.pc.resources.PortletContainerMessages
 */
public final class PortletContainerMessages {
    private static final String COPYRIGHT =
        "(C) Copyright Example Corp. All rights reserved.";

    /**
     * RESOURCE is a constant variable, a static final String with a literal initializer, so its
     * value is inlined into every initializer below and is available regardless of declaration
     * order. Every code in this class passes this same base name, so editing it changes the bundle
     * name handed to all of them at once.
     */
    private static final String RESOURCE = "com.ibm.wps.pe.pc.resources.PortletContainerMessages";

    /**
     * The private, empty constructor and the final modifier on the class together mean no instance
     * or subclass can be created elsewhere. Fields are reached only through the class name, for
     * example PortletContainerMessages.FACTORY_NOT_FOUND_1.
     */
    private PortletContainerMessages() {

    }

    /**
     * Every field below follows this pattern: the message ID, the bundle base name, a key spelled
     * exactly like the field name, and the loader from
     * PortletContainerMessages.class.getClassLoader(). Because key and field name are identical, a
     * bundle entry can be found from the constant; renaming one without the other breaks that
     * match. Initializers run in textual order when the class is first initialized. If any
     * MessageCode constructor throws, initialization fails with ExceptionInInitializerError, and
     * later uses of the class fail with NoClassDefFoundError.
     */
    public final static MessageCode POM_ERROR_LOAD_VALIDATOR_1 =
         new MessageCode("EJPPG0013E", RESOURCE,
             "POM_ERROR_LOAD_VALIDATOR_1", PortletContainerMessages.class.getClassLoader());

    /**
     * The POM_ codes here use IDs from 0013 to 0029, in ascending order with gaps, such as 0014,
     * 0015 and 0026 not appearing. No two fields in this file share an ID, so each constant can be
     * told apart by its ID string alone.
     */
    public final static MessageCode POM_ERROR_PORTLET_ALREADY_DELETED_0 =
         new MessageCode("EJPPG0016E", RESOURCE,
             "POM_ERROR_PORTLET_ALREADY_DELETED_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode POM_WEBAPP_UNAVAILABLE_1 =
         new MessageCode("EJPPG0017E", RESOURCE,
             "POM_WEBAPP_UNAVAILABLE_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode POM_ERROR_LOADING_PARENT_ENTITY_1 =
         new MessageCode("EJPPG0020E", RESOURCE,
             "POM_ERROR_LOADING_PARENT_ENTITY_1", PortletContainerMessages.class.getClassLoader());

    /**
     * The ID letter changes from E to W here; the letter is simply part of the ID string handed to
     * MessageCode and is kept exactly as written, just like the digits before it.
     */
    public final static MessageCode POM_CANNOT_UPDATE_VALIDATION_1 =
         new MessageCode("EJPPG0021W", RESOURCE,
             "POM_CANNOT_UPDATE_VALIDATION_1", PortletContainerMessages.class.getClassLoader());

    /**
     * The key repeats the field name character for character, as it does for the stop counterpart
     * two fields below, so any rename has to change both strings together.
     */
    public final static MessageCode POM_EXCEPTION_ON_START_NOTFICATION_1 =
         new MessageCode("EJPPG0022W", RESOURCE,
             "POM_EXCEPTION_ON_START_NOTFICATION_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode POM_EXCEPTION_ON_STOP_NOTFICATION_1 =
         new MessageCode("EJPPG0023W", RESOURCE,
             "POM_EXCEPTION_ON_STOP_NOTFICATION_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode POM_WAS_APP_NOT_REGISTERED_IN_WP_1 =
         new MessageCode("EJPPG0024I", RESOURCE,
             "POM_WAS_APP_NOT_REGISTERED_IN_WP_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2 =
         new MessageCode("EJPPG0025I", RESOURCE,
             "POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2 =
         new MessageCode("EJPPG0027W", RESOURCE,
             "POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode POM_UNDEFINED_PARAM_REFERENCE_2 =
         new MessageCode("EJPPG0028W", RESOURCE,
             "POM_UNDEFINED_PARAM_REFERENCE_2", PortletContainerMessages.class.getClassLoader());

    /**
     * Last POM_ code in the file; later POM_ additions would need an ID not taken by any field
     * here, and 0029 is the highest used in this range.
     */
    public final static MessageCode POM_EXCEPTION_READING_CACHE_DATA_1 =
         new MessageCode("EJPPG0029W", RESOURCE,
             "POM_EXCEPTION_READING_CACHE_DATA_1", PortletContainerMessages.class.getClassLoader());

    /**
     * The CMPF_ codes occupy the contiguous IDs 0100 to 0105 in file order, so a new CMPF_ code
     * placed after CMPF_FILTER_NOT_FOUND_1 would continue from 0106 if the ordering is to stay
     * ascending.
     */
    public final static MessageCode CMPF_METHOD_NOT_SUPPORTED_1 =
         new MessageCode("EJPPG0100W", RESOURCE,
             "CMPF_METHOD_NOT_SUPPORTED_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode CMPF_NO_CLASSNAME_DEFINIED_0 =
         new MessageCode("EJPPG0101E", RESOURCE,
             "CMPF_NO_CLASSNAME_DEFINIED_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode CMPF_FILTER_AND_CLASS_NOT_DEFINED_0 =
         new MessageCode("EJPPG0102E", RESOURCE,
             "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode CMPF_KEY_OF_PARAMETER_WRONG_1 =
         new MessageCode("EJPPG0103E", RESOURCE,
             "CMPF_KEY_OF_PARAMETER_WRONG_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode CMPF_ERROR_INITIALIZING_FILTER_1 =
         new MessageCode("EJPPG0104E", RESOURCE,
             "CMPF_ERROR_INITIALIZING_FILTER_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode CMPF_FILTER_NOT_FOUND_1 =
         new MessageCode("EJPPG0105E", RESOURCE,
             "CMPF_FILTER_NOT_FOUND_1", PortletContainerMessages.class.getClassLoader());

    /**
     * The FACTORY_ codes use 0151 and 0159; IDs need not be contiguous, and here eight numbers lie
     * between the two fields.
     */
    public final static MessageCode FACTORY_NOT_FOUND_1 =
         new MessageCode("EJPPG0151E", RESOURCE,
             "FACTORY_NOT_FOUND_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode FACTORY_CANNOT_DESTROY_1 =
         new MessageCode("EJPPG0159W", RESOURCE,
             "FACTORY_CANNOT_DESTROY_1", PortletContainerMessages.class.getClassLoader());

    /**
     * The PORTLETSERVICE_ codes run from 0250 to 0267 with gaps at 0251, 0252 and 0254 to 0257,
     * and every one of them passes the same RESOURCE and class loader as the rest.
     */
    public final static MessageCode PORTLETSERVICE_NOT_REGISTERED_1 =
         new MessageCode("EJPPG0250E", RESOURCE,
             "PORTLETSERVICE_NOT_REGISTERED_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLETSERVICE_FACTORY_NOT_INST_2 =
         new MessageCode("EJPPG0253E", RESOURCE,
             "PORTLETSERVICE_FACTORY_NOT_INST_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLETSERVICE_WRONG_TYPE_2 =
         new MessageCode("EJPPG0258E", RESOURCE,
             "PORTLETSERVICE_WRONG_TYPE_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLETSERVICE_IMPL_NOT_FOUND_2 =
         new MessageCode("EJPPG0259E", RESOURCE,
             "PORTLETSERVICE_IMPL_NOT_FOUND_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLETSERVICE_AMBIGUOUS_PROVIDER_2 =
         new MessageCode("EJPPG0260E", RESOURCE,
             "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLETSERVICE_NO_PROVIDER_2 =
         new MessageCode("EJPPG0261E", RESOURCE,
             "PORTLETSERVICE_NO_PROVIDER_2", PortletContainerMessages.class.getClassLoader());

    /**
     * Key and field name end in _0 here, while the neighbouring fields end in _1 or _2; the suffix
     * belongs to both strings and has to stay identical in each.
     */
    public final static MessageCode PORTLETSERVICE_JNDI_ACCESS_FAILED_0 =
         new MessageCode("EJPPG0262E", RESOURCE,
             "PORTLETSERVICE_JNDI_ACCESS_FAILED_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLETSERVICE_JNDI_BIND_FAILED_1 =
         new MessageCode("EJPPG0263E", RESOURCE,
             "PORTLETSERVICE_JNDI_BIND_FAILED_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLETSERVICE_JNDI_UNBIND_FAILED_1 =
         new MessageCode("EJPPG0264E", RESOURCE,
             "PORTLETSERVICE_JNDI_UNBIND_FAILED_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLETSERVICE_NOT_INSTANTIATED_1 =
         new MessageCode("EJPPG0265E", RESOURCE,
             "PORTLETSERVICE_NOT_INSTANTIATED_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLETSERVICE_NOT_INITIALIZED_1 =
         new MessageCode("EJPPG0266E", RESOURCE,
             "PORTLETSERVICE_NOT_INITIALIZED_1", PortletContainerMessages.class.getClassLoader());

    /**
     * This is the only PORTLETSERVICE_ code whose ID ends in W; all the others in this group end
     * in E.
     */
    public final static MessageCode PORTLETSERVICE_WRONG_CLASSLOADER_2 =
         new MessageCode("EJPPG0267W", RESOURCE,
             "PORTLETSERVICE_WRONG_CLASSLOADER_2", PortletContainerMessages.class.getClassLoader());

    /**
     * From here on, codes with no shared name prefix use IDs from 1004 upward, still ascending in
     * file order. For example, 1004 here is followed by 1005, 1006 and 1007, then skips to 1009.
     */
    public final static MessageCode UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1 =
         new MessageCode("EJPPG1004E", RESOURCE,
             "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2 =
         new MessageCode("EJPPG1005E", RESOURCE,
             "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", PortletContainerMessages.class.getClassLoader());

    /**
     * This key is one of the longest strings in the file, but it is still copied unchanged from
     * the field name, so lookups by key and references by constant stay aligned.
     */
    public final static MessageCode PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3 =
         new MessageCode("EJPPG1006E", RESOURCE,
             "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2 =
         new MessageCode("EJPPG1007E", RESOURCE,
             "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode COULD_NOT_FIND_INCLUDE_RESOURCE_1 =
         new MessageCode("EJPPG1009E", RESOURCE,
             "COULD_NOT_FIND_INCLUDE_RESOURCE_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode COULD_NOT_FIND_RESOURCE_BUNDLE_2 =
         new MessageCode("EJPPG1013E", RESOURCE,
             "COULD_NOT_FIND_RESOURCE_BUNDLE_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode COULD_NOT_WRITE_DATA_OBJECT_1 =
         new MessageCode("EJPPG1014E", RESOURCE,
             "COULD_NOT_WRITE_DATA_OBJECT_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode COULD_NOT_READ_DATA_OBJECT_1 =
         new MessageCode("EJPPG1015E", RESOURCE,
             "COULD_NOT_READ_DATA_OBJECT_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode UNABLE_STORE_PORTLET_INSTANCE_DATA_1 =
         new MessageCode("EJPPG1016E", RESOURCE,
             "UNABLE_STORE_PORTLET_INSTANCE_DATA_1", PortletContainerMessages.class.getClassLoader());

    /**
     * Like the other codes, this one is a shared reference. Every caller that names
     * TEMPORARY_PORTLETSESSION_CREATED_1 gets the same MessageCode object created during class
     * initialization.
     */
    public final static MessageCode TEMPORARY_PORTLETSESSION_CREATED_1 =
         new MessageCode("EJPPG1017W", RESOURCE,
             "TEMPORARY_PORTLETSESSION_CREATED_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode UNABLE_STORE_PORTLET_SETTINGS_1 =
         new MessageCode("EJPPG1020E", RESOURCE,
             "UNABLE_STORE_PORTLET_SETTINGS_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode UNABLE_CHANGE_PORTLET_MODE_2 =
         new MessageCode("EJPPG1021E", RESOURCE,
             "UNABLE_CHANGE_PORTLET_MODE_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0 =
         new MessageCode("EJPPG1026E", RESOURCE,
             "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2 =
         new MessageCode("EJPPG1029E", RESOURCE,
             "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode COULD_NOT_FIND_PORTLET_ACTION_0 =
         new MessageCode("EJPPG1032E", RESOURCE,
             "COULD_NOT_FIND_PORTLET_ACTION_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode UNABLE_TO_FINISH_EVENT_EXECUTION_0 =
         new MessageCode("EJPPG1035E", RESOURCE,
             "UNABLE_TO_FINISH_EVENT_EXECUTION_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode UNABLE_FIND_REQUEST_DISPATCHER_1 =
         new MessageCode("EJPPG1038E", RESOURCE,
             "UNABLE_FIND_REQUEST_DISPATCHER_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PORTLET_ERROR_OCCURED_2 =
         new MessageCode("EJPPG1039E", RESOURCE,
             "PORTLET_ERROR_OCCURED_2", PortletContainerMessages.class.getClassLoader());

    /**
     * The ID 1043 is followed by 1047 on the next field; the numbers in between are not used by
     * any field here.
     */
    public final static MessageCode PPR_DISABLED_0 =
         new MessageCode("EJPPG1043W", RESOURCE,
             "PPR_DISABLED_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode UNABLE_SET_COOKIE_1 =
         new MessageCode("EJPPG1047W", RESOURCE,
             "UNABLE_SET_COOKIE_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode INVALID_EXPIRY_VALUE_2 =
         new MessageCode("EJPPG1048E", RESOURCE,
             "INVALID_EXPIRY_VALUE_2", PortletContainerMessages.class.getClassLoader());

    /**
     * The IDs jump from 1048 to 1100 at this field, and codes from here through 1137 continue the
     * ascending order.
     */
    public final static MessageCode UNABLE_TO_FIND_WORKMANAGER_1 =
         new MessageCode("EJPPG1100E", RESOURCE,
             "UNABLE_TO_FIND_WORKMANAGER_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode ERROR_RUNNING_WORK_OBJECT_1 =
         new MessageCode("EJPPG1103E", RESOURCE,
             "ERROR_RUNNING_WORK_OBJECT_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode PARALLEL_RENDERING_PORTLET_ERROR_1 =
         new MessageCode("EJPPG1106E", RESOURCE,
             "PARALLEL_RENDERING_PORTLET_ERROR_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode ERROR_CLOSE_WRITER_0 =
         new MessageCode("EJPPG1108E", RESOURCE,
             "ERROR_CLOSE_WRITER_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode TIMEOUT_READING_FROM_PIPE_1 =
         new MessageCode("EJPPG1110E", RESOURCE,
             "TIMEOUT_READING_FROM_PIPE_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode CANCEL_PIPE_WRITE_1 =
         new MessageCode("EJPPG1111E", RESOURCE,
             "CANCEL_PIPE_WRITE_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode CANCEL_PIPE_READ_1 =
         new MessageCode("EJPPG1113E", RESOURCE,
             "CANCEL_PIPE_READ_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode JOB_STOPPED_BY_ANOTHER_PROCESS_1 =
         new MessageCode("EJPPG1115E", RESOURCE,
             "JOB_STOPPED_BY_ANOTHER_PROCESS_1", PortletContainerMessages.class.getClassLoader());

    /**
     * These initializers are indented further than the ones above, but the call shape is the same:
     * ID, RESOURCE, key equal to the field name, and this class's loader.
     */
    public final static MessageCode INVALID_CONFIG_NOT_POSITIVE_2 =
            new MessageCode("EJPPG1117W", RESOURCE,
                "INVALID_CONFIG_NOT_POSITIVE_2", PortletContainerMessages.class.getClassLoader());

    /**
     * This field and INVALID_CONFIG_NOT_POSITIVE_2 just above are distinct constants with distinct
     * IDs, 1118 and 1117. Code choosing between them selects a different MessageCode object, not
     * the same one.
     */
    public final static MessageCode INVALID_CONFIG_NEGATIVE_2 =
            new MessageCode("EJPPG1118W", RESOURCE,
                "INVALID_CONFIG_NEGATIVE_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode TIMEOUT_AWAITING_THREAD_1 =
            new MessageCode("EJPPG1119W", RESOURCE,
                "TIMEOUT_AWAITING_THREAD_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode CANCEL_AWAITING_THREAD_0 =
            new MessageCode("EJPPG1120W", RESOURCE,
                "CANCEL_AWAITING_THREAD_0", PortletContainerMessages.class.getClassLoader());

    /**
     * From 1117 to 1137 the IDs are contiguous, one per field, so any ID added inside this run
     * would collide with an existing one.
     */
    public final static MessageCode INIT_PIPE_0 =
            new MessageCode("EJPPG1121E", RESOURCE,
                "INIT_PIPE_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode ERROR_DURING_EVENT_PROCESSING_0 =
            new MessageCode("EJPPG1122E", RESOURCE,
                "ERROR_DURING_EVENT_PROCESSING_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode SESSION_ATTR_NOT_SERIALIZABLE_2 =
            new MessageCode("EJPPG1123W", RESOURCE,
                "SESSION_ATTR_NOT_SERIALIZABLE_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode SESSION_ATTR_SERIALIZATION_FAILED_2 =
            new MessageCode("EJPPG1124W", RESOURCE,
                "SESSION_ATTR_SERIALIZATION_FAILED_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode SESSION_INVALIDATION_FAILED_1 =
            new MessageCode("EJPPG1125W", RESOURCE,
                "SESSION_INVALIDATION_FAILED_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode ERROR_DURING_PORTLET_METHOD_2 =
            new MessageCode("EJPPG1126E", RESOURCE,
                "ERROR_DURING_PORTLET_METHOD_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode ERROR_TRANSFER_RESPONSE_0 =
            new MessageCode("EJPPG1127E", RESOURCE,
                "ERROR_TRANSFER_RESPONSE_0", PortletContainerMessages.class.getClassLoader());

    /**
     * NOTFOUND_2 is the shortest key in the file; it follows the same rule that the key string
     * equals the field name exactly.
     */
    public final static MessageCode NOTFOUND_2 =
            new MessageCode("EJPPG1128E", RESOURCE,
                "NOTFOUND_2", PortletContainerMessages.class.getClassLoader());

    /**
     * Here and at INVALID_CONFIG_2 the modifiers read public static final rather than public final
     * static. Java treats both orders the same, so these fields behave like all the others.
     */
    public static final MessageCode PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1 =
            new MessageCode("EJPPG1129E", RESOURCE,
                "PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1", PortletContainerMessages.class.getClassLoader());

    public static final MessageCode INVALID_CONFIG_2 =
            new MessageCode("EJPPG1130E", RESOURCE,
                "INVALID_CONFIG_2", PortletContainerMessages.class.getClassLoader());

    /**
     * The key keeps the WASPC_ prefix exactly as in the field name; prefixes are part of the key
     * string, not something added by this class.
     */
    public final static MessageCode WASPC_ERROR_CALLING_PORTLET_1 =
            new MessageCode("EJPPG1131E", RESOURCE,
                "WASPC_ERROR_CALLING_PORTLET_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode CANNOT_CLONE_PPR_REQUEST_0 =
            new MessageCode("EJPPG1132W", RESOURCE,
                "CANNOT_CLONE_PPR_REQUEST_0", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode ERROR_READING_PUBLIC_RENDER_PARAMETER_1 =
            new MessageCode("EJPPG1133E", RESOURCE,
                "ERROR_READING_PUBLIC_RENDER_PARAMETER_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode ERROR_DURING_LAZY_APP_START_1 =
            new MessageCode("EJPPG1134E", RESOURCE,
                "ERROR_DURING_LAZY_APP_START_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode ERROR_DURING_OID_SERIALIZATION_1 =
            new MessageCode("EJPPG1135E", RESOURCE,
                "ERROR_DURING_OID_SERIALIZATION_1", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode INVALID_RESPONSE_PROPERTY_VALUE_2 =
            new MessageCode("EJPPG1136E", RESOURCE,
                "INVALID_RESPONSE_PROPERTY_VALUE_2", PortletContainerMessages.class.getClassLoader());

    public final static MessageCode EXCEPTION_ON_DO_HEADERS_1 =
            new MessageCode("EJPPG1137E", RESOURCE,
                "EXCEPTION_ON_DO_HEADERS_1", PortletContainerMessages.class.getClassLoader());

    /**
     * PORTLET_MODEL_PROVIDER_EXCEPTION_0 is the only code in the 2000 range, set apart from the
     * 1100 run above and the 3000 run below.
     */
    public final static MessageCode PORTLET_MODEL_PROVIDER_EXCEPTION_0 =
            new MessageCode("EJPPG2001E", RESOURCE,
                "PORTLET_MODEL_PROVIDER_EXCEPTION_0", PortletContainerMessages.class.getClassLoader());

    /**
     * The PLM_ codes use IDs 3001 to 3003 in ascending order and are built with the same four
     * constructor arguments as every earlier field.
     */
    public static final MessageCode PLM_DISABLE_REQUEST_4 =
        new MessageCode("EJPPG3001W", RESOURCE,
            "PLM_DISABLE_REQUEST_4", PortletContainerMessages.class.getClassLoader());

    public static final MessageCode PLM_DISABLE_TIME_4 =
        new MessageCode("EJPPG3002W", RESOURCE,
            "PLM_DISABLE_TIME_4", PortletContainerMessages.class.getClassLoader());

    /**
     * Last code in the file. Its ID ends in I, the same letter used by the two POM_WAS_ codes near
     * the top.
     */
    public static final MessageCode PLM_ENABLE_SELFHEALING_4 =
        new MessageCode("EJPPG3003I", RESOURCE,
            "PLM_ENABLE_SELFHEALING_4", PortletContainerMessages.class.getClassLoader());

}
