/*
 * Defines fixed message codes for general errors, each pairing an identifier with a resource
 * bundle name, a lookup key and the class loader of this class. The loader comes from a cached
 * static Class field. The first constant finds it null, loads the class by name through
 * classForName and stores it. The later constants reuse the stored value.
 */
package com.ibm.wps.util;

public final class GeneralMessages

{
    private GeneralMessages()
    {
    }


    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Bundle name shared by all three codes; it equals this class's fully qualified name.
     */
    private static final String RESOURCE = "com.ibm.wps.util.GeneralMessages";

    // Begin unknown error messages
    public static final MessageCode UNKNOWN_ERROR_0 = new MessageCode("GNRL0001E",
    RESOURCE,
                    "UNKNOWN_ERROR_0",
                    GeneralMessages.generalMessagesClass == null ? (GeneralMessages.generalMessagesClass = classForName("com.ibm.wps.util.GeneralMessages")).getClassLoader() : GeneralMessages.generalMessagesClass.getClassLoader());

    // Begin exceptions
    public static final MessageCode EXCEPTION_0 = new MessageCode("GNRL0002E",
        RESOURCE,
        "EXCEPTION_0",
        GeneralMessages.generalMessagesClass == null ? (GeneralMessages.generalMessagesClass = classForName("com.ibm.wps.util.GeneralMessages")).getClassLoader() : GeneralMessages.generalMessagesClass.getClassLoader());

    public static final MessageCode EXCEPTION_IN_1 = new MessageCode("GNRL0003E",
        RESOURCE,
        "EXCEPTION_IN_1",
        GeneralMessages.generalMessagesClass == null ? (GeneralMessages.generalMessagesClass = classForName("com.ibm.wps.util.GeneralMessages")).getClassLoader() : GeneralMessages.generalMessagesClass.getClassLoader());

    /**
     * Carries out the work of Class.forName().
     * Needed by the generated code but does not need to appear in the javadocs.
     * @hide
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Rethrown as an Error because static field initializers cannot throw checked
            // exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Declared without an initializer because it comes after the constants, so an initializer
     * would run later and overwrite the cached Class.
     */
    static Class generalMessagesClass;
 }
