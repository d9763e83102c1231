/*
 * Defines the seven process integration error codes, each pairing an id from EJPTI0001E to
 * EJPTI0007E with a key in the ProcessIntegrationMessages bundle family in the resources package.
 * The static initializer builds all of them once, when the class is initialized. It resolves this
 * class through loadClass, caches it in messagesClass, and gives every code the same class loader.
 * Each id here must be changed together with the id prefix written at the start of the matching
 * text in every locale bundle.
 */
package com.ibm.wps.processintegration.messages;

import com.ibm.wps.util.MessageCode;

public final class ProcessIntegrationMessages
{

    /**
     * Each field name equals its bundle key; for example, ERROR_IO_EXCEPTION uses key
     * ERROR_IO_EXCEPTION and id EJPTI0006E.
     */
    public static final MessageCode ERROR_COMMUNICATION_EXCEPTION;
    public static final MessageCode ERROR_CREATE_EXCEPTION;
    public static final MessageCode ERROR_NAMING_EXCEPTION;
    public static final MessageCode ERROR_COULD_NOT_DELETE_PAGE;
    public static final MessageCode ERROR_COULD_NOT_SET_SELECTION;
    public static final MessageCode ERROR_IO_EXCEPTION;
    public static final MessageCode ERROR_MODEL_EXCEPTION;
    /**
     * This is the bundle base name; the initializer repeats the literal instead of reading this
     * field, so a rename has to change both.
     */
    private static final String RESOURCE = "com.ibm.wps.processintegration.messages.resources.ProcessIntegrationMessages";
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Private and empty, so the class is never instantiated and serves only as a holder of static
     * codes.
     */
    private ProcessIntegrationMessages()
    {
    }

    /**
     * Holds this class's Class object; it is null until the first initializer line fills it, and
     * later lines reuse it instead of calling loadClass again.
     */
    static Class messagesClass;

    static 
    {
        // Only the first assignment finds messagesClass null and calls loadClass; the other six
        // reuse the cached value. If loadClass throws, this class fails to initialize and none of
        // the codes can be used.
        ERROR_COMMUNICATION_EXCEPTION = new MessageCode("EJPTI0001E", "com.ibm.wps.processintegration.messages.resources.ProcessIntegrationMessages", "ERROR_COMMUNICATION_EXCEPTION", (messagesClass == null ? (messagesClass = loadClass("com.ibm.wps.processintegration.messages.ProcessIntegrationMessages")) : messagesClass).getClassLoader());
        ERROR_CREATE_EXCEPTION = new MessageCode("EJPTI0002E", "com.ibm.wps.processintegration.messages.resources.ProcessIntegrationMessages", "ERROR_CREATE_EXCEPTION", (messagesClass == null ? (messagesClass = loadClass("com.ibm.wps.processintegration.messages.ProcessIntegrationMessages")) : messagesClass).getClassLoader());
        ERROR_NAMING_EXCEPTION = new MessageCode("EJPTI0003E", "com.ibm.wps.processintegration.messages.resources.ProcessIntegrationMessages", "ERROR_NAMING_EXCEPTION", (messagesClass == null ? (messagesClass = loadClass("com.ibm.wps.processintegration.messages.ProcessIntegrationMessages")) : messagesClass).getClassLoader());
        ERROR_COULD_NOT_DELETE_PAGE = new MessageCode("EJPTI0004E", "com.ibm.wps.processintegration.messages.resources.ProcessIntegrationMessages", "ERROR_COULD_NOT_DELETE_PAGE", (messagesClass == null ? (messagesClass = loadClass("com.ibm.wps.processintegration.messages.ProcessIntegrationMessages")) : messagesClass).getClassLoader());
        ERROR_COULD_NOT_SET_SELECTION = new MessageCode("EJPTI0005E", "com.ibm.wps.processintegration.messages.resources.ProcessIntegrationMessages", "ERROR_COULD_NOT_SET_SELECTION", (messagesClass == null ? (messagesClass = loadClass("com.ibm.wps.processintegration.messages.ProcessIntegrationMessages")) : messagesClass).getClassLoader());
        ERROR_IO_EXCEPTION = new MessageCode("EJPTI0006E", "com.ibm.wps.processintegration.messages.resources.ProcessIntegrationMessages", "ERROR_IO_EXCEPTION", (messagesClass == null ? (messagesClass = loadClass("com.ibm.wps.processintegration.messages.ProcessIntegrationMessages")) : messagesClass).getClassLoader());
        ERROR_MODEL_EXCEPTION = new MessageCode("EJPTI0007E", "com.ibm.wps.processintegration.messages.resources.ProcessIntegrationMessages", "ERROR_MODEL_EXCEPTION", (messagesClass == null ? (messagesClass = loadClass("com.ibm.wps.processintegration.messages.ProcessIntegrationMessages")) : messagesClass).getClassLoader());
    }

    /**
     * Looks up a class by name with Class.forName and turns the checked ClassNotFoundException
     * into an Error, so a static initializer can call it; here it is given this class's own name.
     */
    static Class loadClass(String s)
    {
        Class class1;
        try
        {
            class1 = Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // initCause keeps the original exception as the cause; the cast is needed because
            // initCause returns Throwable.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
        return class1;
    }

}
