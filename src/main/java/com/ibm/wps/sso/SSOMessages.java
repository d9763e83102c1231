/*
 * Declares the single sign-on error messages as MessageCode constants. Each constant gets an
 * identifier, the RESOURCE bundle name, a key equal to the constant's own name, and the class
 * loader of the class named by RESOURCE. That loader is resolved once: the first initializer loads
 * the class through classForName and caches it in ssoMessagesClass, and every later initializer
 * reuses the cached value. The login module passes these constants to logger.message. It passes
 * none of its own arguments for the _0 codes and a one-element array for
 * COULD_NOT_PLACE_IN_PRINCIPAL_SET_1.
 */
package com.ibm.wps.sso;

import com.ibm.wps.util.MessageCode;

public final class SSOMessages {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, " +
        "5724-E76 and 5724-E77,"  +
        " (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    /**
     * Used twice in each constant: as the bundle base name and as the class name whose loader is
     * passed.
     */
    private static final String RESOURCE = "com.ibm.wps.sso.resources.SSOMessages";

    /**
     * Null until the first constant's initializer runs, since static initializers run in textual
     * order.
     */
    static Class ssoMessagesClass;

    /**
     * The first initializer to run, so it performs the class lookup. If no class named RESOURCE
     * can be found, the resulting NoClassDefFoundError fails initialization of SSOMessages.
     */
    public static final MessageCode UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0 = 
        new MessageCode("SSOJ0001E",
                        RESOURCE,
                        "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
                        (ssoMessagesClass != null ? ssoMessagesClass : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());

    public static final MessageCode ERROR_EXECUTING_CALLBACK_HANDLER_0 = 
        new MessageCode("SSOJ0002E",
                        RESOURCE,
                        "ERROR_EXECUTING_CALLBACK_HANDLER_0",
                        (ssoMessagesClass != null ? ssoMessagesClass : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());

    public static final MessageCode ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0 = 
        new MessageCode("SSOJ0003E",
                        RESOURCE,
                        "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0",
                        (ssoMessagesClass != null ? ssoMessagesClass : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());

    public static final MessageCode ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0 = 
        new MessageCode("SSOJ0004E",
                        RESOURCE,
                        "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0",
                        (ssoMessagesClass != null ? ssoMessagesClass : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());

    public static final MessageCode UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0 = 
        new MessageCode("SSOJ0005E",
                        RESOURCE,
                        "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
                        (ssoMessagesClass != null ? ssoMessagesClass : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());

    public static final MessageCode ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0 = 
        new MessageCode("SSOJ0006E",
                        RESOURCE,
                        "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0",
                        (ssoMessagesClass != null ? ssoMessagesClass : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());

    public static final MessageCode ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0 = 
        new MessageCode("SSOJ0007E",
                        RESOURCE,
                        "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0",
                        (ssoMessagesClass != null ? ssoMessagesClass : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());
                        
    /**
     * Has the same _1 suffix as COULD_NOT_PLACE_IN_PRINCIPAL_SET_1, the constant that is logged
     * with one argument.
     */
    public static final MessageCode USER_COULD_NOT_FOUND_1 =
        new MessageCode("SSOJ0008E", RESOURCE,
                "USER_COULD_NOT_FOUND_1", (ssoMessagesClass != null ? ssoMessagesClass
                        : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());
                        
    public static final MessageCode COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0 =
        new MessageCode("SSOJ0009E", RESOURCE,
                "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", (ssoMessagesClass != null ? ssoMessagesClass
                        : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());
                        
    public static final MessageCode CLASS_NOT_FOUND_0 =
        new MessageCode("SSOJ0010E", RESOURCE,
                "CLASS_NOT_FOUND_0", (ssoMessagesClass != null ? ssoMessagesClass
                        : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());
                        
    /**
     * commit() logs this with the failing principal's label, such as "SiteMinder Session ID", as
     * its single argument.
     */
    public static final MessageCode COULD_NOT_PLACE_IN_PRINCIPAL_SET_1 =
        new MessageCode("SSOJ0010E", RESOURCE,
                "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", (ssoMessagesClass != null ? ssoMessagesClass
                        : (ssoMessagesClass = classForName(RESOURCE))).getClassLoader());
                        
    private SSOMessages() {
        // no instances...
    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError
    static Class classForName(String s) {
        // Converting to an Error lets the field initializers call this without handling a checked
        // exception.
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
