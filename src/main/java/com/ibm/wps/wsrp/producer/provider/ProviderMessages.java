/*
 * Holds a fixed set of MessageCode constants that other code can refer to by name. Each constant
 * is created once, while the class initializes, from four arguments: an ID string, the shared
 * bundle base name in RESOURCE, a key spelled exactly like the field, and the class loader that
 * loaded ProviderMessages. The private constructor blocks instances, so the static fields are the
 * only way in. All IDs share one prefix, rise in declaration order and each appears only once,
 * though the numbering skips some ranges.
 */
package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.util.MessageCode;

/**
 * Contains the message codes used in the Producer Provider.
 *  
 */
public final class ProviderMessages
{
    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with IBM Corp.";

    /**
     * Base name passed as the resource argument of every constant below. It is a compile-time
     * constant built from two literals, so the compiler inlines it, and its position before the
     * fields has no effect on initialization order. Changing it redirects all forty codes at once.
     */
    private static final String RESOURCE = "com.ibm.wps.wsrp.producer."
            + "provider.resources.ProviderMessages";

    /**
     * Instances of this class cannot be constructed.
     *  
     */
    private ProviderMessages()
    {
    }

    /**
     * The key string is written out separately from the field name, so renaming a field does not
     * change which key is passed, and the two must be kept in step by hand. Each constructor call
     * also fetches the class loader again rather than sharing one value.
     */
    public static final MessageCode SYNTAX_ERROR_IN_TEMPLATE_1 =
        new MessageCode(
            "EJPWF0001E",
            ProviderMessages.RESOURCE,
            "SYNTAX_ERROR_IN_TEMPLATE_1",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode UNKNOWN_TOKEN_IN_TEMPLATE_2 =
        new MessageCode(
            "EJPWF0002E",
            ProviderMessages.RESOURCE,
            "UNKNOWN_TOKEN_IN_TEMPLATE_2",
            ProviderMessages.class.getClassLoader());

    /**
     * This key ends in 0 while its neighbours end in 1 or 2. The suffix is part of the key text
     * itself, so it has to match the bundle entry exactly.
     */
    public static final MessageCode LOAD_SERVICEDESCRIPTION_FAILED_0 =
        new MessageCode(
            "EJPWF0003E",
            ProviderMessages.RESOURCE,
            "LOAD_SERVICEDESCRIPTION_FAILED_0",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode MISSING_DEFAULT_LOCALE_1 =
        new MessageCode(
            "EJPWF0004E",
            ProviderMessages.RESOURCE,
            "MISSING_DEFAULT_LOCALE_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode MISSING_DEFAULT_LANGUAGE_1 =
        new MessageCode(
            "EJPWF0005E",
            ProviderMessages.RESOURCE,
            "MISSING_DEFAULT_LANGUAGE_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode MISSING_PORTLET_DEFINITION_1 =
        new MessageCode(
            "EJPWF0006E",
            ProviderMessages.RESOURCE,
            "MISSING_PORTLET_DEFINITION_1",
            ProviderMessages.class.getClassLoader());

    /**
     * Distinct from DATABASE_ACCESS_ERROR_1 further down, with separate IDs (0007 against 0014)
     * and separate keys, so picking one over the other changes the reported ID.
     */
    public static final MessageCode PRODUCER_DATABASE_ACCESS_ERROR_1 =
        new MessageCode(
            "EJPWF0007E",
            ProviderMessages.RESOURCE,
            "PRODUCER_DATABASE_ACCESS_ERROR_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode SERVICEDESCRIPTION_NOT_AVAILABLE_1 =
        new MessageCode(
            "EJPWF0008E",
            ProviderMessages.RESOURCE,
            "SERVICEDESCRIPTION_NOT_AVAILABLE_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode HANDLE_SERIALIZATION_ERROR_1 =
        new MessageCode(
            "EJPWF0009E",
            ProviderMessages.RESOURCE,
            "HANDLE_SERIALIZATION_ERROR_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode HANDLE_DESERIALIZATION_ERROR_1 =
        new MessageCode(
            "EJPWF0010E",
            ProviderMessages.RESOURCE,
            "HANDLE_DESERIALIZATION_ERROR_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode PORTLET_REGISTRY_PORTLET_DEFINITION_1 =
        new MessageCode(
            "EJPWF0011E",
            ProviderMessages.RESOURCE,
            "PORTLET_REGISTRY_PORTLET_DEFINITION_1",
            ProviderMessages.class.getClassLoader());

    /**
     * Not the same code as LOAD_PORTLETDESCRIPTION_FAILED_2 at 0023. The two keys differ by an
     * underscore and by the trailing digit, so a search by key must use the exact spelling.
     */
    public static final MessageCode LOAD_PORTLET_DESCRIPTION_FAILED_1 =
        new MessageCode(
            "EJPWF0012E",
            ProviderMessages.RESOURCE,
            "LOAD_PORTLET_DESCRIPTION_FAILED_1",
            ProviderMessages.class.getClassLoader());

    /**
     * Sits near SERVLET_PARAMETER_MISSING_1 (0015) but carries its own ID and key, so the two are
     * not aliases.
     */
    public static final MessageCode MISSING_PARAMETER_EXCEPTION_2 =
        new MessageCode(
            "EJPWF0013E",
            ProviderMessages.RESOURCE,
            "MISSING_PARAMETER_EXCEPTION_2",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode DATABASE_ACCESS_ERROR_1 =
        new MessageCode(
            "EJPWF0014E",
            ProviderMessages.RESOURCE,
            "DATABASE_ACCESS_ERROR_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode SERVLET_PARAMETER_MISSING_1 =
        new MessageCode(
            "EJPWF0015E",
            ProviderMessages.RESOURCE,
            "SERVLET_PARAMETER_MISSING_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode UNSUPPORTED_WSRP_REQUEST_TYPE_1 =
        new MessageCode(
            "EJPWF0016E",
            ProviderMessages.RESOURCE,
            "UNSUPPORTED_WSRP_REQUEST_TYPE_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode CREATE_URL_FAILED_1 =
        new MessageCode(
            "EJPWF0017E",
            ProviderMessages.RESOURCE,
            "CREATE_URL_FAILED_1",
            ProviderMessages.class.getClassLoader());

    /**
     * This is the only ID in the class whose last letter is W rather than E. Everything else about
     * its construction matches the other codes.
     */
    public static final MessageCode UNSUPPORTED_MARKUP_TYPE_1 =
        new MessageCode(
            "EJPWF0018W",
            ProviderMessages.RESOURCE,
            "UNSUPPORTED_MARKUP_TYPE_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode UNSUPPORTED_REGISTRATION_ID_1 =
        new MessageCode(
            "EJPWF0019E",
            ProviderMessages.RESOURCE,
            "UNSUPPORTED_REGISTRATION_ID_1",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode PORTLET_DESC_NOT_FOUND_1 =
        new MessageCode(
            "EJPWF0020E",
            ProviderMessages.RESOURCE,
            "PORTLET_DESC_NOT_FOUND_1",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode MALFORMED_UPLOAD_CONTEXT_1 =
        new MessageCode(
            "EJPWF0021E",
            ProviderMessages.RESOURCE,
            "MALFORMED_UPLOAD_CONTEXT_1",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode INFORMATIONPROVIDER_INIT_FAILED_1 =
        new MessageCode(
            "EJPWF0022E",
            ProviderMessages.RESOURCE,
            "INFORMATIONPROVIDER_INIT_FAILED_1",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode LOAD_PORTLETDESCRIPTION_FAILED_2 =
        new MessageCode(
            "EJPWF0023E",
            ProviderMessages.RESOURCE,
            "LOAD_PORTLETDESCRIPTION_FAILED_2",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode INITIALIZATION_FAILED_1 =
        new MessageCode(
            "EJPWF0024E",
            ProviderMessages.RESOURCE,
            "INITIALIZATION_FAILED_1",
            ProviderMessages.class.getClassLoader());

    /**
     * Last code of the first run: IDs go from 0001 to 0025 without a gap, and the next one jumps
     * to 0030.
     */
    public static final MessageCode ACCESS_CONTROL_OPERATION_FAILURE_1 =
        new MessageCode(
            "EJPWF0025E",
            ProviderMessages.RESOURCE,
            "ACCESS_CONTROL_OPERATION_FAILURE_1",
            ProviderMessages.class.getClassLoader());
    
    /**
     * Starts the run 0030 to 0035. No ID from EJPWF0026 to EJPWF0029 is defined in this class.
     */
    public static final MessageCode EXCEPTION_NOT_DELETED_1 =
        new MessageCode(
            "EJPWF0030E",
            ProviderMessages.RESOURCE,
            "EXCEPTION_NOT_DELETED_1",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode EXCEPTION_NOT_CLONED_1 =
        new MessageCode(
            "EJPWF0031E",
            ProviderMessages.RESOURCE,
            "EXCEPTION_NOT_CLONED_1",
            ProviderMessages.class.getClassLoader());

    /**
     * Like LOAD_SERVICEDESCRIPTION_FAILED_0, this key ends in 0, and EXCEPTION_BACKEND_0 below
     * does the same.
     */
    public static final MessageCode EXCEPTION_NOT_INITIALIZED_0 =
        new MessageCode(
            "EJPWF0032E",
            ProviderMessages.RESOURCE,
            "EXCEPTION_NOT_INITIALIZED_0",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode EXCEPTION_APPLICATION_NOT_FOUND_2 =
        new MessageCode(
            "EJPWF0033E",
            ProviderMessages.RESOURCE,
            "EXCEPTION_APPLICATION_NOT_FOUND_2",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode EXCEPTION_PORTLET_NOT_FOUND_1 =
        new MessageCode(
            "EJPWF0034E",
            ProviderMessages.RESOURCE,
            "EXCEPTION_PORTLET_NOT_FOUND_1",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode EXCEPTION_BACKEND_0 =
        new MessageCode(
            "EJPWF0035E",
            ProviderMessages.RESOURCE,
            "EXCEPTION_BACKEND_0",
            ProviderMessages.class.getClassLoader());
    
    /**
     * IDs jump from 0035 to 0050 here. The run up to 0054 groups codes whose keys name the
     * container, the info provider factory, the portlet window and ACL rights.
     */
    public static final MessageCode CONTAINER_INIT_FAILED_1 =
        new MessageCode(
            "EJPWF0050E",
            ProviderMessages.RESOURCE,
            "CONTAINER_INIT_FAILED_1",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode INFO_PROVIDER_FACTORY_INIT_FAILED_1 =
        new MessageCode(
            "EJPWF0051E",
            ProviderMessages.RESOURCE,
            "INFO_PROVIDER_FACTORY_INIT_FAILED_1",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode CONTAINER_INVOCATION_EXCEPTION_1 =
        new MessageCode(
            "EJPWF0052E",
            ProviderMessages.RESOURCE,
            "CONTAINER_INVOCATION_EXCEPTION_1",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode PORTLET_WINDOW_FAILURE_2 =
        new MessageCode(
            "EJPWF0053E",
            ProviderMessages.RESOURCE,
            "PORTLET_WINDOW_FAILURE_2",
            ProviderMessages.class.getClassLoader());

    public static final MessageCode INSUFFICIENT_ACL_RIGHTS_2 =
        new MessageCode(
            "EJPWF0054E",
            ProviderMessages.RESOURCE,
            "INSUFFICIENT_ACL_RIGHTS_2",
            ProviderMessages.class.getClassLoader());

    /**
     * Another jump, to 0060, and only two codes use this range.
     */
    public static final MessageCode DATABASE_EXCEPTION_APP_INST_1 =
        new MessageCode(
            "EJPWF0060E",
            ProviderMessages.RESOURCE,
            "DATABASE_EXCEPTION_APP_INST_1",
            ProviderMessages.class.getClassLoader());
    
    public static final MessageCode DATABASE_EXCEPTION_PORTLET_INST_1 =
        new MessageCode(
            "EJPWF0061E",
            ProviderMessages.RESOURCE,
            "DATABASE_EXCEPTION_PORTLET_INST_1",
            ProviderMessages.class.getClassLoader());
    
    /**
     * Paired with the next constant as 0070 and 0071. A new code should take an unused ID, since
     * nothing in this class checks uniqueness at run time.
     */
    public static final MessageCode MAP_SERIALIZATION_EXCEPTION_1 =
        new MessageCode(
            "EJPWF0070E",
            ProviderMessages.RESOURCE,
            "MAP_SERIALIZATION_EXCEPTION_1",
            ProviderMessages.class.getClassLoader());
    
    /**
     * Last constant. Static fields initialize in textual order, so a code appended after this one
     * is built after all the others; that only matters if an initializer reads another constant of
     * this class.
     */
    public static final MessageCode MAP_DESERIALIZATION_EXCEPTION_1 =
        new MessageCode(
            "EJPWF0071E",
            ProviderMessages.RESOURCE,
            "MAP_DESERIALIZATION_EXCEPTION_1",
            ProviderMessages.class.getClassLoader());

}
