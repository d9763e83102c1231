/*
 * Declares the general error message codes. Each code ties a message ID to a key in a single
 * resource bundle, which is loaded through this class's own class loader. The class cannot be
 * instantiated and only exposes the constants.
 */
package com.ibm.wps.util;

/**
 * Contains the message constants for the general messages in PC util.
 */
public final class GeneralMessages
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Prevent instantiation.
    private GeneralMessages()
    {
    }

    /**
     * Base name of the bundle that holds the text for every code below. Renaming it breaks the
     * lookup for all of them.
     */
    private final static String RESOURCE = "com.ibm.wps.util.resources.GeneralMessages";

    public final static MessageCode UNKNOWN_ERROR_0 = new MessageCode("EJPFB0001E", RESOURCE, "UNKNOWN_ERROR_0", GeneralMessages.class.getClassLoader());
    public final static MessageCode EXCEPTION_0 = new MessageCode("EJPFB0002E", RESOURCE, "EXCEPTION_0", GeneralMessages.class.getClassLoader());
    /**
     * The IDs do not follow declaration order; this key uses 0007, so a new code needs an unused
     * ID, not the next one in sequence.
     */
    public final static MessageCode EXCEPTION_1 = new MessageCode("EJPFB0007E", RESOURCE, "EXCEPTION_1", GeneralMessages.class.getClassLoader());
    public final static MessageCode EXCEPTION_IN_1 = new MessageCode("EJPFB0003E", RESOURCE, "EXCEPTION_IN_1", GeneralMessages.class.getClassLoader());
    public final static MessageCode ERROR_ENCODING_NOT_SUPPORTED_1 = new MessageCode("EJPFB0004E", RESOURCE, "ERROR_ENCODING_NOT_SUPPORTED_1", GeneralMessages.class.getClassLoader());
    public final static MessageCode ERROR_UNEXPECTED_EXCEPTION_0 = new MessageCode("EJPFB0005E", RESOURCE, "ERROR_UNEXPECTED_EXCEPTION_0", GeneralMessages.class.getClassLoader());
    public final static MessageCode ERROR_SERIALIZING_OID_1 = new MessageCode("EJPFB0006E", RESOURCE, "ERROR_SERIALIZING_OID_1", GeneralMessages.class.getClassLoader());
}
