/*
 * Defines a fixed catalogue of message descriptors for the portlet container, each one a
 * MessageCode built from a message identifier string, the shared bundle base name, a lookup key
 * and this class's class loader. Callers use these static fields directly and never create an
 * instance. Every descriptor is built while the class is initialized, in declaration order, on the
 * first access to any field that is not a compile-time constant. The identifiers fall into two
 * prefix families, PEPC and EJPPG, and within each family the numeric part groups messages by
 * area.
 */
package com.ibm.wps.pe.pc;

import com.ibm.wps.util.MessageCode;

/**
 * Final with a private constructor, so the class serves only as a namespace for its static
 * descriptors and cannot be subclassed or instantiated. Callers reference fields such as
 * PortletContainerMessages.POM_CONTEXT_NOT_FOUND_1 and pass them to whatever logging or exception
 * code accepts a MessageCode.
 */
public final class PortletContainerMessages
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Inc. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";

    /**
     * The bundle base name: the message bundle in the resources package beside this class.
     */
    private static final String RESOURCE = "com.ibm.wps.pe.pc.resources.PortletContainerMessages";

    // Class whose loader is used to look up the message bundle
    private static final Class RESOURCE_CLASS = PortletContainerMessages.class;

    /**
     * Every constant follows the same four-argument pattern. For this one the values are the
     * identifier "PEPC0001E", the bundle base name RESOURCE, the key "POM_CONTEXT_NOT_FOUND_1",
     * and the loader returned by RESOURCE_CLASS.getClassLoader(). RESOURCE_CLASS must stay
     * declared above these fields, because Java rejects a simple-name forward reference to a
     * static field inside another static initializer. getClassLoader() is called once per field,
     * and each call returns the same loader.
     */
    public static final MessageCode POM_CONTEXT_NOT_FOUND_1 = new MessageCode("PEPC0001E", RESOURCE, "POM_CONTEXT_NOT_FOUND_1", RESOURCE_CLASS.getClassLoader()); 
    /**
     * Inside each constant, the key string repeats the field name character for character. If you
     * rename a field, decide separately whether the key changes too, because the key is the string
     * handed over with the bundle name.
     */
    public static final MessageCode POM_WEBAPP_NOT_FOUND_1 = new MessageCode("PEPC0002E", RESOURCE, "POM_WEBAPP_NOT_FOUND_1", RESOURCE_CLASS.getClassLoader()); 
    /**
     * Part of the POM group, numbered PEPC0001E to PEPC0014E without gaps. A new POM message would
     * take the next free number in this range.
     */
    public static final MessageCode POM_SAME_CONTEXT_AS_WPS_1 = new MessageCode("PEPC0003E", RESOURCE, "POM_SAME_CONTEXT_AS_WPS_1", RESOURCE_CLASS.getClassLoader()); 
    public static final MessageCode POM_ERROR_GET_WEBMODULE_FROM_CACHE_1 = new MessageCode("PEPC0004E", RESOURCE, "POM_ERROR_GET_WEBMODULE_FROM_CACHE_1", RESOURCE_CLASS.getClassLoader()); 
    /**
     * The identifier and the key are independent arguments. You can renumber an identifier without
     * touching the key, and the reverse also holds, but any other code or text that refers to
     * either string has to follow the change.
     */
    public static final MessageCode POM_ERROR_STORE_APPLICATION_1 = new MessageCode("PEPC0005E", RESOURCE, "POM_ERROR_STORE_APPLICATION_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode POM_ERROR_GET_APP_FROM_CACHE_1 = new MessageCode("PEPC0006E", RESOURCE, "POM_ERROR_GET_APP_FROM_CACHE_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The POM group sits in the PEPC00xx range, with numbers rising in the same order as the
     * declarations.
     */
    public static final MessageCode POM_ERROR_GET_SERVLET_FROM_CACHE_1 = new MessageCode("PEPC0007E", RESOURCE, "POM_ERROR_GET_SERVLET_FROM_CACHE_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode POM_ERROR_STORE_PORTLET_1 = new MessageCode("PEPC0008E", RESOURCE, "POM_ERROR_STORE_PORTLET_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The field name joins PORTLETSOFAPP into one token. It is used as it stands in both the field
     * and the key.
     */
    public static final MessageCode POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1 = new MessageCode("PEPC0009E", RESOURCE, "POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1 = new MessageCode("PEPC0010E", RESOURCE, "POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Part of the run of cache-lookup failures (PEPC0004E, PEPC0006E, PEPC0007E, PEPC0009E,
     * PEPC0010E, PEPC0011E). Between them sit the store failures at PEPC0005E and PEPC0008E.
     */
    public static final MessageCode POM_ERROR_GET_PORTLET_FROM_CACHE_1 = new MessageCode("PEPC0011E", RESOURCE, "POM_ERROR_GET_PORTLET_FROM_CACHE_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode POM_ERROR_STORE_PORTLET_ENTITY_1 = new MessageCode("PEPC0012E", RESOURCE, "POM_ERROR_STORE_PORTLET_ENTITY_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Like its neighbours, this descriptor holds only identifiers. The code that loads the
     * validator and reports this failure lives elsewhere and refers to the field by name.
     */
    public static final MessageCode POM_ERROR_LOAD_VALIDATOR_1 = new MessageCode("PEPC0013E", RESOURCE, "POM_ERROR_LOAD_VALIDATOR_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The last of the POM group in the PEPC prefix. Further POM descriptors appear lower down
     * under the EJPPG prefix, numbered from EJPPG0017E.
     */
    public static final MessageCode POM_ERROR_INITIALIZING_WEBMOD_1 = new MessageCode("PEPC0014E", RESOURCE, "POM_ERROR_INITIALIZING_WEBMOD_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Starts the CMPF group at PEPC0100. Its identifier ends in W while the rest of the group ends
     * in E. The letter is just part of the identifier string and is passed through unchanged like
     * the rest.
     */
    public static final MessageCode CMPF_METHOD_NOT_SUPPORTED_1 = new MessageCode("PEPC0100W", RESOURCE, "CMPF_METHOD_NOT_SUPPORTED_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The key is spelled exactly like the field name, DEFINIED included. Changing the spelling in
     * only one of the two places would leave them out of step.
     */
    public static final MessageCode CMPF_NO_CLASSNAME_DEFINIED_0 = new MessageCode("PEPC0101E", RESOURCE, "CMPF_NO_CLASSNAME_DEFINIED_0", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Ends in _0 like the previous field. The key repeats that suffix, so the trailing digit
     * belongs to the lookup string and is not a separate argument.
     */
    public static final MessageCode CMPF_FILTER_AND_CLASS_NOT_DEFINED_0 = new MessageCode("PEPC0102E", RESOURCE, "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode CMPF_KEY_OF_PARAMETER_WRONG_1 = new MessageCode("PEPC0103E", RESOURCE, "CMPF_KEY_OF_PARAMETER_WRONG_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The CMPF group covers PEPC0100 to PEPC0105 and leaves the rest of the hundreds block free.
     */
    public static final MessageCode CMPF_ERROR_INITIALIZING_FILTER_1 = new MessageCode("PEPC0104E", RESOURCE, "CMPF_ERROR_INITIALIZING_FILTER_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode CMPF_FILTER_NOT_FOUND_1 = new MessageCode("PEPC0105E", RESOURCE, "CMPF_FILTER_NOT_FOUND_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode FACTORY_LOAD_0 = new MessageCode("PEPC0150I", RESOURCE, "FACTORY_LOAD_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode FACTORY_NOT_FOUND_1 = new MessageCode("PEPC0151E", RESOURCE, "FACTORY_NOT_FOUND_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode FACTORY_INITIALIZING_1 = new MessageCode("PEPC0152I", RESOURCE, "FACTORY_INITIALIZING_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Together with FACTORY_INITIALIZING_1 above, this forms a start and finish pair of
     * descriptors for factory setup. Whatever the order of the log calls, it is decided by the
     * code that uses them.
     */
    public static final MessageCode FACTORY_DONE_1 = new MessageCode("PEPC0153I", RESOURCE, "FACTORY_DONE_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode FACTORY_NOT_FOUND_IMPL_1 = new MessageCode("PEPC0154E", RESOURCE, "FACTORY_NOT_FOUND_IMPL_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Shares the identifier PEPC0155E with FACTORY_NOT_FOUND_INST_1 two fields below. Only the key
     * tells the two descriptors apart.
     */
    public static final MessageCode FACTORY_NOT_FOUND_TYPE_1 = new MessageCode("PEPC0155E", RESOURCE, "FACTORY_NOT_FOUND_TYPE_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Has the same identifier string as FACTORY_NOT_FOUND_TYPE_1 but a different key. Anything
     * that matches on the identifier alone treats both as one message, while the two remain
     * separate MessageCode objects.
     */
    public static final MessageCode FACTORY_NOT_FOUND_INST_1 = new MessageCode("PEPC0155E", RESOURCE, "FACTORY_NOT_FOUND_INST_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The FACTORY numbers continue in order from here: PEPC0156E, then PEPC0157I and PEPC0158E in
     * the next two fields.
     */
    public static final MessageCode FACTORY_UNIDENTIFIED_ERROR_0 = new MessageCode("PEPC0156E", RESOURCE, "FACTORY_UNIDENTIFIED_ERROR_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode FACTORY_ALL_INITIALIZED_1 = new MessageCode("PEPC0157I", RESOURCE, "FACTORY_ALL_INITIALIZED_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode FACTORY_CANNOT_DESTROY_0 = new MessageCode("PEPC0158E", RESOURCE, "FACTORY_CANNOT_DESTROY_0", RESOURCE_CLASS.getClassLoader()); 
    
    /**
     * Starts the MENU group at PEPC0200. It is the only MENU key with the _2 suffix; the other
     * MENU keys use _0 or _4.
     */
    public static final MessageCode MENU_LOG_TREE_INVOKE_ERROR_2 = new MessageCode("PEPC0200E", RESOURCE, "MENU_LOG_TREE_INVOKE_ERROR_2", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0 = new MessageCode("PEPC0201E", RESOURCE, "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_COPY_NODE_ERROR_0 = new MessageCode("PEPC0202E", RESOURCE, "MENU_XMI_TREE_COPY_NODE_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    /**
     * Among the MENU_XMI_TREE descriptors, only this one and the _4 entry below do not end in _0.
     */
    public static final MessageCode MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2 = new MessageCode("PEPC0203E", RESOURCE, "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2", RESOURCE_CLASS.getClassLoader());
    
    /**
     * The only key in the catalogue with a _4 suffix. Like every other suffix, it is part of the
     * literal key string.
     */
    public static final MessageCode MENU_XMI_TREE_DTD_RESOURCE_NOT_FOUND_ERROR_4 = new MessageCode("PEPC0204E", RESOURCE, "MENU_XMI_TREE_DTD_RESOURCE_NOT_FOUND_ERROR_4", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_GET_DOC_BUILDER_ERROR_0 = new MessageCode("PEPC0205E", RESOURCE, "MENU_XMI_TREE_GET_DOC_BUILDER_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_GET_DOC_BUILDER_FACTORY_ERROR_0 = new MessageCode("PEPC0206E", RESOURCE, "MENU_XMI_TREE_GET_DOC_BUILDER_FACTORY_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    /**
     * The MENU group is numbered in declaration order from PEPC0200E to PEPC0217E with no gaps.
     */
    public static final MessageCode MENU_XMI_TREE_GET_DOC_ROOT_ERROR_0 = new MessageCode("PEPC0207E", RESOURCE, "MENU_XMI_TREE_GET_DOC_ROOT_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_GET_NODE_ERROR_0 = new MessageCode("PEPC0208E", RESOURCE, "MENU_XMI_TREE_GET_NODE_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_GET_ROOT_NODE_ERROR_0 = new MessageCode("PEPC0209E", RESOURCE, "MENU_XMI_TREE_GET_ROOT_NODE_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_GET_SUBNODES_ERROR_0 = new MessageCode("PEPC0210E", RESOURCE, "MENU_XMI_TREE_GET_SUBNODES_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    /**
     * Every MENU descriptor uses the same RESOURCE bundle name as the rest of the class. No group
     * uses a separate bundle.
     */
    public static final MessageCode MENU_XMI_TREE_INIT_XPATH_ERROR_0 = new MessageCode("PEPC0211E", RESOURCE, "MENU_XMI_TREE_INIT_XPATH_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_NODE_GET_DESCRIPTION_ERROR_0 = new MessageCode("PEPC0212E", RESOURCE, "MENU_XMI_TREE_NODE_GET_DESCRIPTION_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_NODE_GET_TITLE_ERROR_0 = new MessageCode("PEPC0213E", RESOURCE, "MENU_XMI_TREE_NODE_GET_TITLE_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_NODE_GET_URL_ERROR_0 = new MessageCode("PEPC0214E", RESOURCE, "MENU_XMI_TREE_NODE_GET_URL_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    /**
     * READ_OBJECT and WRITE_OBJECT sit next to each other as PEPC0215E and PEPC0216E, and
     * WRITE_REPLACE follows as PEPC0217E to close the MENU group.
     */
    public static final MessageCode MENU_XMI_TREE_READ_OBJECT_ERROR_0 = new MessageCode("PEPC0215E", RESOURCE, "MENU_XMI_TREE_READ_OBJECT_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_WRITE_OBJECT_ERROR_0 = new MessageCode("PEPC0216E", RESOURCE, "MENU_XMI_TREE_WRITE_OBJECT_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    public static final MessageCode MENU_XMI_TREE_WRITE_REPLACE_ERROR_0 = new MessageCode("PEPC0217E", RESOURCE, "MENU_XMI_TREE_WRITE_REPLACE_ERROR_0", RESOURCE_CLASS.getClassLoader());
    
    /**
     * Starts the PORTLETSERVICE group in the PEPC prefix at PEPC0250E. It runs to PEPC0256E, seven
     * fields further down.
     */
    public static final MessageCode PORTLETSERVICE_NOT_REGISTERED_1 = new MessageCode("PEPC0250E", RESOURCE, "PORTLETSERVICE_NOT_REGISTERED_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode PORTLETSERVICE_NO_VALID_IMPL_1 = new MessageCode("PEPC0251E", RESOURCE, "PORTLETSERVICE_NO_VALID_IMPL_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The FACTORY_NOT_FOUND, FACTORY_NOT_INST and FACTORY_ACCESS_DENIED keys each carry the _2
     * suffix, unlike the _1 keys just above them.
     */
    public static final MessageCode PORTLETSERVICE_FACTORY_NOT_FOUND_2 = new MessageCode("PEPC0252E", RESOURCE, "PORTLETSERVICE_FACTORY_NOT_FOUND_2", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode PORTLETSERVICE_FACTORY_NOT_INST_2 = new MessageCode("PEPC0253E", RESOURCE, "PORTLETSERVICE_FACTORY_NOT_INST_2", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode PORTLETSERVICE_FACTORY_ACCESS_DENIED_2 = new MessageCode("PEPC0254E", RESOURCE, "PORTLETSERVICE_FACTORY_ACCESS_DENIED_2", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The last two PEPC PORTLETSERVICE keys end in _0. More PORTLETSERVICE descriptors follow
     * under the EJPPG prefix.
     */
    public static final MessageCode PORTLETSERVICE_NOT_FOUND_0 = new MessageCode("PEPC0255E", RESOURCE, "PORTLETSERVICE_NOT_FOUND_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode PORTLETSERVICE_NOT_INSTANTIATED_0 = new MessageCode("PEPC0256E", RESOURCE, "PORTLETSERVICE_NOT_INSTANTIATED_0", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The PEPC1000 range starts here. From this field until PORTLET_COULD_NOT_LOGGED_OUT, most
     * keys have no numeric suffix, and the field names still match their keys exactly.
     */
    public static final MessageCode UNABLE_STORE_PORTLET_APPLICATION_SETTINGS = new MessageCode("PEPC1004E", RESOURCE, "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Has the same numeric part, 1005, as INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2 under
     * the EJPPG prefix. The two have different keys and stay distinct fields.
     */
    public static final MessageCode INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY = new MessageCode("PEPC1005E", RESOURCE, "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Same numeric part as PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3 in the
     * EJPPG block. Pick the constant whose key fits the arguments you have.
     */
    public static final MessageCode PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER = new MessageCode("PEPC1006E", RESOURCE, "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Corresponds by number (1007) to
     * PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2 lower down.
     */
    public static final MessageCode PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED = new MessageCode("PEPC1007E", RESOURCE, "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode COULD_NOT_INCLUDE_FOLLOWING_URL = new MessageCode("PEPC1008E", RESOURCE, "COULD_NOT_INCLUDE_FOLLOWING_URL", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode COULD_NOT_INCLUDE_OR_FIND_FOLLOWING_URL = new MessageCode("PEPC1009E", RESOURCE, "COULD_NOT_INCLUDE_OR_FIND_FOLLOWING_URL", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The PEPC1000 numbers are not contiguous. This field takes PEPC1010E,
     * INTERNAL_PORTLET_CONTAINER_ERROR_WHILE_PROCESSING_FILE takes PEPC1011E, and the next field
     * jumps to PEPC1013E.
     */
    public static final MessageCode COULD_NOT_FIND_FOLLOWING_FILE = new MessageCode("PEPC1010E", RESOURCE, "COULD_NOT_FIND_FOLLOWING_FILE", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode INTERNAL_PORTLET_CONTAINER_ERROR_WHILE_PROCESSING_FILE = new MessageCode("PEPC1011E", RESOURCE, "INTERNAL_PORTLET_CONTAINER_ERROR_WHILE_PROCESSING_FILE", RESOURCE_CLASS.getClassLoader()); 

    /**
     * This descriptor is built from the same RESOURCE bundle name as every other field.
     */
    public static final MessageCode COULD_NOT_FIND_RESOURCE_BUNDLE = new MessageCode("PEPC1013E", RESOURCE, "COULD_NOT_FIND_RESOURCE_BUNDLE", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode COULD_NOT_GET_CLASSLOADER_OF_CONTEXT = new MessageCode("PEPC1014E", RESOURCE, "COULD_NOT_GET_CLASSLOADER_OF_CONTEXT", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode COULD_NOT_READ_OBJECT = new MessageCode("PEPC1015E", RESOURCE, "COULD_NOT_READ_OBJECT", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Same numeric part (1016) as UNABLE_STORE_PORTLET_INSTANCE_DATA_1 in the EJPPG block.
     */
    public static final MessageCode UNABLE_STORE_PORTLET_INSTANCE_DATA = new MessageCode("PEPC1016E", RESOURCE, "UNABLE_STORE_PORTLET_INSTANCE_DATA", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Its number, 1017, also appears as EJPPG1017W on TEMPORARY_PORTLETSESSION_CREATED_1. The keys
     * there are unrelated, so the two numbers do not mark the same message.
     */
    public static final MessageCode USE_PORTLETSESSION_IN_BEGINPAGE_RESPONSE_NOT_YET_COMMITTED = new MessageCode("PEPC1017W", RESOURCE, "USE_PORTLETSESSION_IN_BEGINPAGE_RESPONSE_NOT_YET_COMMITTED", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode UNABLE_TO_LOAD_CONCRETE_PORTLET_FOR_PID = new MessageCode("PEPC1018E", RESOURCE, "UNABLE_TO_LOAD_CONCRETE_PORTLET_FOR_PID", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Pairs by number (1019) with PORTLET_COULD_NOT_LOGGED_OUT_1. That one ends in _1, while this
     * key has no suffix.
     */
    public static final MessageCode PORTLET_COULD_NOT_LOGGED_OUT = new MessageCode("PEPC1019E", RESOURCE, "PORTLET_COULD_NOT_LOGGED_OUT", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Same numeric part (1020) as UNABLE_STORE_PORTLET_SETTINGS_1 in the EJPPG block. The key here
     * ends in FOR_PID instead.
     */
    public static final MessageCode UNABLE_STORE_PORTLET_SETTINGS_FOR_PID = new MessageCode("PEPC1020E", RESOURCE, "UNABLE_STORE_PORTLET_SETTINGS_FOR_PID", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode UNABLE_CHANGE_PORTLET_MODE_2 = new MessageCode("PEPC1021E", RESOURCE, "UNABLE_CHANGE_PORTLET_MODE_2", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode INVALID_HEADER_FOUND_1 = new MessageCode("PEPC1022E", RESOURCE, "INVALID_HEADER_FOUND_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode PORTLET_COULD_NOT_LOGGED_IN_1 = new MessageCode("PEPC1023E", RESOURCE, "PORTLET_COULD_NOT_LOGGED_IN_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Shares the identifier PEPC1024E with ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0 in the next field.
     * Only the keys differ.
     */
    public static final MessageCode PORTLET_COULD_NOT_BEGIN_PAGE_1 = new MessageCode("PEPC1024E", RESOURCE, "PORTLET_COULD_NOT_BEGIN_PAGE_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Same identifier string as PORTLET_COULD_NOT_BEGIN_PAGE_1 above. Code that matches on the
     * identifier alone cannot tell which of the two was reported, but code that compares the field
     * or key can.
     */
    public static final MessageCode ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0 = new MessageCode("PEPC1024E", RESOURCE, "ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0 = new MessageCode("PEPC1025E", RESOURCE, "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Together with the begin-page and end-page descriptors around it, this forms the page
     * lifecycle group numbered from PEPC1024E to PEPC1027E.
     */
    public static final MessageCode INTERNAL_ERROR_INITPAGE_NOT_CALLED_0 = new MessageCode("PEPC1026E", RESOURCE, "INTERNAL_ERROR_INITPAGE_NOT_CALLED_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode PORTLET_COULD_NOT_END_PAGE_1 = new MessageCode("PEPC1027E", RESOURCE, "PORTLET_COULD_NOT_END_PAGE_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode PORTLET_COULD_NOT_INCLUDE_TITLE_1 = new MessageCode("PEPC1028E", RESOURCE, "PORTLET_COULD_NOT_INCLUDE_TITLE_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2 = new MessageCode("PEPC1029E", RESOURCE, "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode PORTLET_COULD_NOT_GET_MENU_ENTRIES_2 = new MessageCode("PEPC1030E", RESOURCE, "PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The only key in the PEPC1000 range with a _3 suffix.
     */
    public static final MessageCode UNABLE_TO_CALL_PORTLET_METHOD_3 = new MessageCode("PEPC1031E", RESOURCE, "UNABLE_TO_CALL_PORTLET_METHOD_3", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode COULD_NOT_FIND_PORTLET_ACTION_0 = new MessageCode("PEPC1032E", RESOURCE, "COULD_NOT_FIND_PORTLET_ACTION_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode UNABLE_TO_HANDLE_WINDOW_EVENT_1 = new MessageCode("PEPC1033E", RESOURCE, "UNABLE_TO_HANDLE_WINDOW_EVENT_1", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode PORTLET_COULD_NOT_SET_ATTRIBUTES_1 = new MessageCode("PEPC1034E", RESOURCE, "PORTLET_COULD_NOT_SET_ATTRIBUTES_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The event descriptors are numbered PEPC1033E, PEPC1035E and PEPC1036E. The attribute message
     * at PEPC1034E sits between them in declaration order.
     */
    public static final MessageCode UNABLE_TO_FINISH_EVENT_EXECUTION_0 = new MessageCode("PEPC1035E", RESOURCE, "UNABLE_TO_FINISH_EVENT_EXECUTION_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode UNABLE_TO_FIND_EVENT_0 = new MessageCode("PEPC1036E", RESOURCE, "UNABLE_TO_FIND_EVENT_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode COULD_NOT_DISPATCH_PORTLET_1 = new MessageCode("PEPC1037E", RESOURCE, "COULD_NOT_DISPATCH_PORTLET_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Pairs by number (1038) with UNABLE_FIND_REQUEST_DISPATCHER_1 in the EJPPG block. This key
     * ends in _0, that one in _1.
     */
    public static final MessageCode UNABLE_FIND_REQUEST_DISPATCHER_0 = new MessageCode("PEPC1038E", RESOURCE, "UNABLE_FIND_REQUEST_DISPATCHER_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode PORTLET_ERROR_OCCURED_2 = new MessageCode("PEPC1039E", RESOURCE, "PORTLET_ERROR_OCCURED_2", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The first of three PPR configuration descriptors, numbered PEPC1040E to PEPC1042E in
     * consecutive fields.
     */
    public static final MessageCode INVALID_PPR_CHUNKSIZE = new MessageCode("PEPC1040E", RESOURCE, "INVALID_PPR_CHUNKSIZE", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode INVALID_PPR_TIMEOUT = new MessageCode("PEPC1041E", RESOURCE, "INVALID_PPR_TIMEOUT", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode INVALID_PPR_QUEUESIZE = new MessageCode("PEPC1042E", RESOURCE, "INVALID_PPR_QUEUESIZE", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Comes right after the three INVALID_PPR_* descriptors and ends in W instead of E.
     */
    public static final MessageCode PPR_DISABLED_0 = new MessageCode("PEPC1043W", RESOURCE, "PPR_DISABLED_0", RESOURCE_CLASS.getClassLoader()); 

    public static final MessageCode COULD_NOT_GET_CONTEXT_1 = new MessageCode("PEPC1044E", RESOURCE, "COULD_NOT_GET_CONTEXT_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * The last PEPC field. Everything below uses the EJPPG prefix.
     */
    public static final MessageCode COULD_NOT_FIND_ADMINSERVLET_1 = new MessageCode("PEPC1045E", RESOURCE, "COULD_NOT_FIND_ADMINSERVLET_1", RESOURCE_CLASS.getClassLoader()); 

    /**
     * Starts the EJPPG descriptors. It stands alone above the block that follows, which is ordered
     * differently.
     */
    public static final MessageCode ERROR_DURING_EVENT_PROCESSING_0 = new MessageCode("EJPPG1122E", RESOURCE, "ERROR_DURING_EVENT_PROCESSING_0", RESOURCE_CLASS.getClassLoader());

    /**
     * From here to the end, fields are sorted alphabetically by name, not by identifier. The
     * numbers therefore jump around, for example from EJPPG1120W here to EJPPG1113E on the next
     * line. A new field keeps this order if it goes in at its alphabetical position.
     */
    public static final MessageCode CANCEL_AWAITING_THREAD_0 = new MessageCode("EJPPG1120W", RESOURCE, "CANCEL_AWAITING_THREAD_0", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode CANCEL_PIPE_READ_1 = new MessageCode("EJPPG1113E", RESOURCE, "CANCEL_PIPE_READ_1", RESOURCE_CLASS.getClassLoader());
    /**
     * COULD_NOT_READ_DATA_OBJECT_1 and COULD_NOT_WRITE_DATA_OBJECT_1 hold EJPPG1015E and
     * EJPPG1014E. Their numbers run in the opposite direction to their alphabetical order.
     */
    public static final MessageCode COULD_NOT_READ_DATA_OBJECT_1 = new MessageCode("EJPPG1015E", RESOURCE, "COULD_NOT_READ_DATA_OBJECT_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode COULD_NOT_WRITE_DATA_OBJECT_1 = new MessageCode("EJPPG1014E", RESOURCE, "COULD_NOT_WRITE_DATA_OBJECT_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode ERROR_CLOSE_WRITER_0 = new MessageCode("EJPPG1108E", RESOURCE, "ERROR_CLOSE_WRITER_0", RESOURCE_CLASS.getClassLoader());
    /**
     * The two ERROR_DURING_* fields take EJPPG1134E and EJPPG1135E. Alphabetical placement puts
     * them between the 1108 and 1046 identifiers.
     */
    public static final MessageCode ERROR_DURING_LAZY_APP_START_1 = new MessageCode("EJPPG1134E", RESOURCE, "ERROR_DURING_LAZY_APP_START_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode ERROR_DURING_OID_SERIALIZATION_1 = new MessageCode("EJPPG1135E", RESOURCE, "ERROR_DURING_OID_SERIALIZATION_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode ERROR_IN_ACTION_0 = new MessageCode("EJPPG1046E", RESOURCE, "ERROR_IN_ACTION_0", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode ERROR_READING_PUBLIC_RENDER_PARAMETER_1 = new MessageCode("EJPPG1133E", RESOURCE, "ERROR_READING_PUBLIC_RENDER_PARAMETER_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode ERROR_RUNNING_WORK_OBJECT_1 = new MessageCode("EJPPG1103E", RESOURCE, "ERROR_RUNNING_WORK_OBJECT_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode EXCEPTION_ON_DO_HEADERS_1 = new MessageCode("EJPPG1137E", RESOURCE, "EXCEPTION_ON_DO_HEADERS_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode INIT_PIPE_0 = new MessageCode("EJPPG1121E", RESOURCE, "INIT_PIPE_0", RESOURCE_CLASS.getClassLoader());
    /**
     * The INVALID_CONFIG family has three keys, all ending in _2. Only the first ends in E; the
     * NEGATIVE and NOT_POSITIVE variants end in W.
     */
    public static final MessageCode INVALID_CONFIG_2 = new MessageCode("EJPPG1130E", RESOURCE, "INVALID_CONFIG_2", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode INVALID_CONFIG_NEGATIVE_2 = new MessageCode("EJPPG1118W", RESOURCE, "INVALID_CONFIG_NEGATIVE_2", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode INVALID_CONFIG_NOT_POSITIVE_2 = new MessageCode("EJPPG1117W", RESOURCE, "INVALID_CONFIG_NOT_POSITIVE_2", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode INVALID_EXPIRY_VALUE_2 = new MessageCode("EJPPG1048E", RESOURCE, "INVALID_EXPIRY_VALUE_2", RESOURCE_CLASS.getClassLoader());
    /**
     * Shares the number 1005 with INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY under the PEPC
     * prefix. This key adds the _2 suffix, so the two refer to different entries.
     */
    public static final MessageCode INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2 = new MessageCode("EJPPG1005E", RESOURCE, "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode INVALID_RESPONSE_PROPERTY_VALUE_2 = new MessageCode("EJPPG1136E", RESOURCE, "INVALID_RESPONSE_PROPERTY_VALUE_2", RESOURCE_CLASS.getClassLoader());
    /**
     * NOTFOUND_2 is used exactly as written, with no underscore inside NOTFOUND. The key matches
     * the field name.
     */
    public static final MessageCode NOTFOUND_2 = new MessageCode("EJPPG1128E", RESOURCE, "NOTFOUND_2", RESOURCE_CLASS.getClassLoader());
    /**
     * The POM descriptors with the EJPPG prefix use numbers from EJPPG0017E to EJPPG0028W.
     * Alphabetical order places them out of numeric sequence.
     */
    public static final MessageCode POM_CANNOT_UPDATE_VALIDATION_1 = new MessageCode("EJPPG0021W", RESOURCE, "POM_CANNOT_UPDATE_VALIDATION_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode POM_ERROR_LOADING_PARENT_ENTITY_1 = new MessageCode("EJPPG0020E", RESOURCE, "POM_ERROR_LOADING_PARENT_ENTITY_1", RESOURCE_CLASS.getClassLoader());
    /**
     * NOTFICATION is spelled the same in the field name and the key of this field and the next
     * one.
     */
    public static final MessageCode POM_EXCEPTION_ON_START_NOTFICATION_1 = new MessageCode("EJPPG0022W", RESOURCE, "POM_EXCEPTION_ON_START_NOTFICATION_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode POM_EXCEPTION_ON_STOP_NOTFICATION_1 = new MessageCode("EJPPG0023W", RESOURCE, "POM_EXCEPTION_ON_STOP_NOTFICATION_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode POM_UNDEFINED_PARAM_REFERENCE_2 = new MessageCode("EJPPG0028W", RESOURCE, "POM_UNDEFINED_PARAM_REFERENCE_2", RESOURCE_CLASS.getClassLoader());
    /**
     * The POM_WAS and POM_WP keys are used as they stand. Their identifiers, EJPPG0024I,
     * EJPPG0025I and EJPPG0027W, are not adjacent in declaration order.
     */
    public static final MessageCode POM_WAS_APP_NOT_REGISTERED_IN_WP_1 = new MessageCode("EJPPG0024I", RESOURCE, "POM_WAS_APP_NOT_REGISTERED_IN_WP_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2 = new MessageCode("EJPPG0025I", RESOURCE, "POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode POM_WEBAPP_UNAVAILABLE_1 = new MessageCode("EJPPG0017E", RESOURCE, "POM_WEBAPP_UNAVAILABLE_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2 = new MessageCode("EJPPG0027W", RESOURCE, "POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2", RESOURCE_CLASS.getClassLoader());
    /**
     * The PORTLETSERVICE descriptors with the EJPPG prefix cover EJPPG0258E to EJPPG0267W, but
     * 0265 does not appear. They continue the service numbering from the PEPC0250 group above.
     */
    public static final MessageCode PORTLETSERVICE_AMBIGUOUS_PROVIDER_2 = new MessageCode("EJPPG0260E", RESOURCE, "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode PORTLETSERVICE_IMPL_NOT_FOUND_2 = new MessageCode("EJPPG0259E", RESOURCE, "PORTLETSERVICE_IMPL_NOT_FOUND_2", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode PORTLETSERVICE_JNDI_ACCESS_FAILED_0 = new MessageCode("EJPPG0262E", RESOURCE, "PORTLETSERVICE_JNDI_ACCESS_FAILED_0", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode PORTLETSERVICE_JNDI_BIND_FAILED_1 = new MessageCode("EJPPG0263E", RESOURCE, "PORTLETSERVICE_JNDI_BIND_FAILED_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode PORTLETSERVICE_JNDI_UNBIND_FAILED_1 = new MessageCode("EJPPG0264E", RESOURCE, "PORTLETSERVICE_JNDI_UNBIND_FAILED_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode PORTLETSERVICE_NOT_INITIALIZED_1 = new MessageCode("EJPPG0266E", RESOURCE, "PORTLETSERVICE_NOT_INITIALIZED_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode PORTLETSERVICE_NO_PROVIDER_2 = new MessageCode("EJPPG0261E", RESOURCE, "PORTLETSERVICE_NO_PROVIDER_2", RESOURCE_CLASS.getClassLoader());
    /**
     * Within this PORTLETSERVICE block, only WRONG_CLASSLOADER ends in W.
     */
    public static final MessageCode PORTLETSERVICE_WRONG_CLASSLOADER_2 = new MessageCode("EJPPG0267W", RESOURCE, "PORTLETSERVICE_WRONG_CLASSLOADER_2", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode PORTLETSERVICE_WRONG_TYPE_2 = new MessageCode("EJPPG0258E", RESOURCE, "PORTLETSERVICE_WRONG_TYPE_2", RESOURCE_CLASS.getClassLoader());
    /**
     * Same numeric part (1019) as PORTLET_COULD_NOT_LOGGED_OUT under the PEPC prefix. This key
     * adds _1.
     */
    public static final MessageCode PORTLET_COULD_NOT_LOGGED_OUT_1 = new MessageCode("EJPPG1019E", RESOURCE, "PORTLET_COULD_NOT_LOGGED_OUT_1", RESOURCE_CLASS.getClassLoader());
    /**
     * Pairs by number (1007) with the unsuffixed PEPC field of the same base name. This key ends
     * in _2.
     */
    public static final MessageCode PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2 = new MessageCode("EJPPG1007E", RESOURCE, "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", RESOURCE_CLASS.getClassLoader());
    /**
     * Pairs by number (1006) with the PEPC field of the same base name. This key ends in _3.
     */
    public static final MessageCode PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3 = new MessageCode("EJPPG1006E", RESOURCE, "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", RESOURCE_CLASS.getClassLoader());
    /**
     * The only EJPPG2000-range identifier in the class. Alphabetical order places it among the
     * 1000-range fields.
     */
    public static final MessageCode PORTLET_MODEL_PROVIDER_EXCEPTION_0 = new MessageCode("EJPPG2001E", RESOURCE, "PORTLET_MODEL_PROVIDER_EXCEPTION_0", RESOURCE_CLASS.getClassLoader());
    /**
     * The two SESSION_ATTR_* fields hold EJPPG1123W and EJPPG1124W, consecutive numbers in
     * consecutive fields.
     */
    public static final MessageCode SESSION_ATTR_NOT_SERIALIZABLE_2 = new MessageCode("EJPPG1123W", RESOURCE, "SESSION_ATTR_NOT_SERIALIZABLE_2", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode SESSION_ATTR_SERIALIZATION_FAILED_2 = new MessageCode("EJPPG1124W", RESOURCE, "SESSION_ATTR_SERIALIZATION_FAILED_2", RESOURCE_CLASS.getClassLoader());
    /**
     * Its number, 1017, also appears as PEPC1017W on
     * USE_PORTLETSESSION_IN_BEGINPAGE_RESPONSE_NOT_YET_COMMITTED. The keys are different, so these
     * are separate messages.
     */
    public static final MessageCode TEMPORARY_PORTLETSESSION_CREATED_1 = new MessageCode("EJPPG1017W", RESOURCE, "TEMPORARY_PORTLETSESSION_CREATED_1", RESOURCE_CLASS.getClassLoader());
    /**
     * The two TIMEOUT_* fields, EJPPG1119W and EJPPG1110E, differ in both number and final letter.
     */
    public static final MessageCode TIMEOUT_AWAITING_THREAD_1 = new MessageCode("EJPPG1119W", RESOURCE, "TIMEOUT_AWAITING_THREAD_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode TIMEOUT_READING_FROM_PIPE_1 = new MessageCode("EJPPG1110E", RESOURCE, "TIMEOUT_READING_FROM_PIPE_1", RESOURCE_CLASS.getClassLoader());
    /**
     * Pairs by number (1038) with UNABLE_FIND_REQUEST_DISPATCHER_0 under the PEPC prefix.
     */
    public static final MessageCode UNABLE_FIND_REQUEST_DISPATCHER_1 = new MessageCode("EJPPG1038E", RESOURCE, "UNABLE_FIND_REQUEST_DISPATCHER_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode UNABLE_STORE_PORTLET_INSTANCE_DATA_1 = new MessageCode("EJPPG1016E", RESOURCE, "UNABLE_STORE_PORTLET_INSTANCE_DATA_1", RESOURCE_CLASS.getClassLoader());
    /**
     * Pairs by number (1020) with UNABLE_STORE_PORTLET_SETTINGS_FOR_PID. The key has a different
     * ending.
     */
    public static final MessageCode UNABLE_STORE_PORTLET_SETTINGS_1 = new MessageCode("EJPPG1020E", RESOURCE, "UNABLE_STORE_PORTLET_SETTINGS_1", RESOURCE_CLASS.getClassLoader());
    public static final MessageCode UNABLE_TO_FIND_WORKMANAGER_1 = new MessageCode("EJPPG1100E", RESOURCE, "UNABLE_TO_FIND_WORKMANAGER_1", RESOURCE_CLASS.getClassLoader());
    /**
     * The last descriptor. It is built after all the others, because static initializers run in
     * declaration order.
     */
    public static final MessageCode WASPC_ERROR_CALLING_PORTLET_1 = new MessageCode("EJPPG1131E", RESOURCE, "WASPC_ERROR_CALLING_PORTLET_1", RESOURCE_CLASS.getClassLoader());

	/**
	 * The only constructor is private, so no instance can be made outside this class. All access
	 * goes through the static fields.
	 */
	private PortletContainerMessages()
    {
    }
}
