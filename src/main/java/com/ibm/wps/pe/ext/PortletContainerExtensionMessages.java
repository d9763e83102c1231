/*
 * Defines the error codes of the portlet container extensions as shared constants, one MessageCode
 * per failure. Each code pairs an id with a key, the RESOURCE name and this class's own class
 * loader. All constants are static and are built once, in field order, when the class initialises.
 * Being MessageCode values, they are what the extension exception constructors take, optionally
 * with arguments and a cause. The class holds no state and cannot be instantiated.
 */
package com.ibm.wps.pe.ext;

import com.ibm.wps.util.MessageCode;

/**
 * This class encapsulates the error messages for the portlet
 * container extensions.
 */

public final class PortletContainerExtensionMessages {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, " +
            "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. " + 
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Acme Software.";
    
    /**
     * Equals this class's own fully qualified name. Each code below passes this one value, so
     * moving or renaming the class leaves it unchanged unless it is edited too.
     */
    private static final String RESOURCE = "com.ibm.wps.pe.ext.PortletContainerExtensionMessages";
    
    /**
     * Each code pairs a unique id, the resource, a key spelled like the field, and the class
     * loader of this class. Ids run from PEEX0100E to PEEX0117E without gaps, so
     * the next free id is PEEX0118E.
     */
    public static final MessageCode UNABLE_TO_FIND_WORKMANAGER =
        new MessageCode("PEEX0100E", RESOURCE, "UNABLE_TO_FIND_WORKMANAGER", PortletContainerExtensionMessages.class.getClassLoader());

    /**
     * PEEX0101E; the digits rise by one per field in declaration order, which is what keeps the
     * sequence gap-free.
     */
    public static final MessageCode INIT_PIPE =
        new MessageCode("PEEX0101E", RESOURCE, "INIT_PIPE", PortletContainerExtensionMessages.class.getClassLoader());    

    public static final MessageCode NO_JOB_FOUND =
        new MessageCode("PEEX0102E", RESOURCE, "NO_JOB_FOUND", PortletContainerExtensionMessages.class.getClassLoader());

    /**
     * PortletContainerExtensionMessages.class.getClassLoader() is evaluated again for each
     * constant, and every call yields the same loader: the one that loaded this class.
     */
    public static final MessageCode ERROR_RUNNING_WORK_OBJECT =
        new MessageCode("PEEX0103E", RESOURCE, "ERROR_RUNNING_WORK_OBJECT", PortletContainerExtensionMessages.class.getClassLoader());

    public static final MessageCode ERROR_READING_FROM_PIPE =
        new MessageCode("PEEX0104E", RESOURCE, "ERROR_READING_FROM_PIPE", PortletContainerExtensionMessages.class.getClassLoader());

    public static final MessageCode THREAD_INTERRUPTED =
        new MessageCode("PEEX0105E", RESOURCE, "THREAD_INTERRUPTED", PortletContainerExtensionMessages.class.getClassLoader());

    public static final MessageCode CALL_METHOD_ERROR =
        new MessageCode("PEEX0106E", RESOURCE, "CALL_METHOD_ERROR", PortletContainerExtensionMessages.class.getClassLoader());

    /**
     * PEEX0107E; as with every code here, the key argument is the field name spelled exactly, so
     * renaming a field means changing its key string too.
     */
    public static final MessageCode MISSING_PORTLET_WINDOW =
        new MessageCode("PEEX0107E", RESOURCE, "MISSING_PORTLET_WINDOW", PortletContainerExtensionMessages.class.getClassLoader());

    public static final MessageCode ERROR_CLOSE_WRITER =
        new MessageCode("PEEX0108E", RESOURCE, "ERROR_CLOSE_WRITER", PortletContainerExtensionMessages.class.getClassLoader());

    public static final MessageCode CANCEL_PIPE_WRITE =
        new MessageCode("PEEX0109E", RESOURCE, "CANCEL_PIPE_WRITE", PortletContainerExtensionMessages.class.getClassLoader());
    
    /**
     * PEEX0110E; ids are plain strings, so their order and uniqueness rest only on how they are
     * spelled in this file.
     */
    public static final MessageCode TIMEOUT_READING_FROM_PIPE =
        new MessageCode("PEEX0110E", RESOURCE, "TIMEOUT_READING_FROM_PIPE", PortletContainerExtensionMessages.class.getClassLoader());
    
    public static final MessageCode TIMEOUT_PIPE =
        new MessageCode("PEEX0111E", RESOURCE, "TIMEOUT_PIPE", PortletContainerExtensionMessages.class.getClassLoader());

    public static final MessageCode PIPE_CANCEL =
        new MessageCode("PEEX0112E", RESOURCE, "PIPE_CANCEL", PortletContainerExtensionMessages.class.getClassLoader());

    public static final MessageCode CANCEL_PIPE_READ =
        new MessageCode("PEEX0113E", RESOURCE, "CANCEL_PIPE_READ", PortletContainerExtensionMessages.class.getClassLoader());

    /**
     * PEEX0114E; every id in this class ends in the same letter E after its four digits.
     */
    public static final MessageCode ANY_IO_ERROR =
        new MessageCode("PEEX0114E", RESOURCE, "ANY_IO_ERROR", PortletContainerExtensionMessages.class.getClassLoader());

    public static final MessageCode JOB_STOPPED_BY_ANOTHER_PROCESS =
        new MessageCode("PEEX0115E", RESOURCE, "JOB_STOPPED_BY_ANOTHER_PROCESS", PortletContainerExtensionMessages.class.getClassLoader());

    public static final MessageCode NO_PIPE_OR_PROXY =
        new MessageCode("PEEX0116E", RESOURCE, "NO_PIPE_OR_PROXY", PortletContainerExtensionMessages.class.getClassLoader());
    
    /**
     * Last code, PEEX0117E. A new code follows the same four-argument pattern: its own id,
     * RESOURCE, a key spelled like its field, and this class's loader.
     */
    public static final MessageCode INVALID_PIPE_CONFIG =
        new MessageCode("PEEX0117E", RESOURCE, "INVALID_PIPE_CONFIG", PortletContainerExtensionMessages.class.getClassLoader());
    
    // Private no argument constructor to prevent instantiation of this
    private PortletContainerExtensionMessages() {
        // to protect instantiation
    }

}
