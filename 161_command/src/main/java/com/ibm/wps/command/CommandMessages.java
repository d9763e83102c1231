/*
 * Defines the error message descriptors that commands use, as constants. Each constant is a
 * MessageCode built from a code string, the shared resource bundle name and a key equal to the
 * constant's own name. Every constant also takes the class loader of this class from
 * getClassLoader. The first call to getClassLoader loads the class by name and caches it in a
 * static field, and later initializers reuse that cached class. Static initializers run in textual
 * order, so the cache is filled while the first constant is being built.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * This class contains known messages for external presentation.
 */
public final class CommandMessages
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Base name of the resource bundle used by every constant below, so all message texts must
     * live in that one bundle.
     */
    private static final String RESOURCE = "com.ibm.wps.command.resources.CommandMessages";

    /**
     * This is the first call to getClassLoader, so the class lookup happens here and the following
     * constants reuse the cached result.
     */
    public static final MessageCode UNIQUENAME_ALREADY_EXISTS_2 = new MessageCode("EJPEB0001E", RESOURCE, "UNIQUENAME_ALREADY_EXISTS_2", getClassLoader());

    public static final MessageCode EXCEPTION_0 = new MessageCode("EJPEB0002E", RESOURCE, "EXCEPTION_0", getClassLoader());

    public static final MessageCode EXCEPTION_1 = new MessageCode("EJPEB0003E", RESOURCE, "EXCEPTION_1",getClassLoader());

    public static final MessageCode UNKNOWN_EXCEPTION_1 = new MessageCode("EJPEB0004E", RESOURCE, "UNKNOWN_EXCEPTION_1",getClassLoader());

    public static final MessageCode MISSING_INPUT_PARAMETER_1 = new MessageCode("EJPEB0005E", RESOURCE, "MISSING_INPUT_PARAMETER_1",getClassLoader());

    public static final MessageCode MISSING_ACCESS_RIGHTS_1 = new MessageCode("EJPEB0006E", RESOURCE, "MISSING_ACCESS_RIGHTS_1",getClassLoader());

    public static final MessageCode FAILED_WHILE_CALLING_PAC_1 = new MessageCode("EJPEB0700E", RESOURCE, "FAILED_WHILE_CALLING_PAC_1",getClassLoader());
        
    public static final MessageCode FAILED_WHILE_STORING_USER_1 = new MessageCode("EJPEB0701E", RESOURCE, "FAILED_WHILE_STORING_USER_1",getClassLoader());

    public static final MessageCode MISSING_USER_PARAM_1 = new MessageCode("EJPEB0702E", RESOURCE, "MISSING_USER_PARAM_1",getClassLoader());
    
    public static final MessageCode CANNOT_DELETE_GROUP_USER_2 = new MessageCode("EJPEB0703E", RESOURCE, "CANNOT_DELETE_GROUP_USER_2",getClassLoader());

    public static final MessageCode UNABLE_RETRIVE_ATTRIBUTES_1 = new MessageCode("EJPEB0704E", RESOURCE, "UNABLE_RETRIVE_ATTRIBUTES_1",getClassLoader());
    
    public static final MessageCode CANNOT_LOCATE_GROUP_2 = new MessageCode("EJPEB0705E", RESOURCE, "CANNOT_LOCATE_GROUP_2", getClassLoader());

    public static final MessageCode CANNOT_LOCATE_GROUP_USER_2 = new MessageCode("EJPEB0706E", RESOURCE, "CANNOT_LOCATE_GROUP_USER_2", getClassLoader());

    public static final MessageCode GROUP_CN_INVALID_1 = new MessageCode("EJPEB0707E", RESOURCE, "GROUP_CN_INVALID_1", getClassLoader());
            
    public static final MessageCode USER_UID_PWD_INVALID_1 = new MessageCode("EJPEB0708E", RESOURCE, "USER_UID_PWD_INVALID_1",getClassLoader());
        
    public static final MessageCode USER_UID_INVALID_1 = new MessageCode("EJPEB0709E", RESOURCE, "USER_UID_INVALID_1",getClassLoader());
                
    public static final MessageCode USER_PWD_INVALID_1 = new MessageCode("EJPEB0710E", RESOURCE, "USER_PWD_INVALID_1",getClassLoader());
 
    public static final MessageCode RETRIEVAL_OF_REALMS_FAILED_0 = new MessageCode("EJPEB0711E", RESOURCE, "RETRIEVAL_OF_REALMS_FAILED_0",getClassLoader());
    
    /**
     * Each code string in this class differs from every other, even where the codes are not in
     * ascending order, so a code identifies one constant.
     */
    public static final MessageCode MISSING_PARAMETER_1 = new MessageCode("EJPEB0612E", RESOURCE, "MISSING_PARAMETER_1", getClassLoader());
    
    public static final MessageCode MISSING_PARAM_1 = new MessageCode("EJPEB0360E", RESOURCE, "MISSING_PARAM_1", getClassLoader());
    
    public static final MessageCode NO_RESULT_1 = new MessageCode("EJPEB0361E", RESOURCE, "NO_RESULT_1", getClassLoader());

	public static final MessageCode NOT_USER_SET  = new MessageCode("EJPEB0800E", RESOURCE, "NOT_USER_SET", getClassLoader());
	
	public static final MessageCode NOT_AUTHORIZED_USER  = new MessageCode("EJPEB0801E", RESOURCE, "NOT_AUTHORIZED_USER", getClassLoader());

	public static final MessageCode ERROR_USER_ACCESS  = new MessageCode("EJPEB0802E", RESOURCE, "ERROR_USER_ACCESS", getClassLoader());

    /**
     * A private constructor with no other constructors means the class is never instantiated and
     * is used only through its static members.
     */
    private CommandMessages()
    {}
    
    /**
     * This field has no initializer on purpose. With an explicit initializer, that assignment
     * would run after the constants above and overwrite the class they already cached.
     */
    private static Class commandMessagesClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * the lookup can be called from static field initializers, which cannot throw checked
     * exceptions.
     */
    static Class loadClass(String s) {
    	try {
    		// This class is still being initialized by the same thread when this runs, and
    		// Class.forName returns a class already under initialization by the current thread
    		// instead of waiting on it.
    		return Class.forName(s);
    	} catch (ClassNotFoundException ex) {
    		throw new NoClassDefFoundError(ex.getMessage());
    	}
    }

    /**
     * Returns the class loader of this class, loading and caching the class on first use.
     */
    private static ClassLoader getClassLoader() {
    	Class c = commandMessagesClass;
    	// Only the first call takes this branch; it assigns both the local variable and the static
    	// cache in one expression.
    	if (c == null) 
    		c = commandMessagesClass = loadClass("com.ibm.wps.command.CommandMessages");
    	return c.getClassLoader();
    }    
}
