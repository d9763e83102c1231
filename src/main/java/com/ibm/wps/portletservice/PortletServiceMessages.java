/*
 * Declares the message codes this package's portlet services use when reporting errors. Each code
 * is a constant built once at class load from a message ID, a shared resource bundle name, a
 * lookup key and this class's class loader. Callers refer to the constants directly, so nothing
 * here has to be created or initialised first.
 */
package com.ibm.wps.portletservice;

import com.ibm.wps.util.MessageCode;

public final class PortletServiceMessages {

    /**
     * The private constructor keeps the class from being instantiated, because it only holds
     * static constants.
     */
    private PortletServiceMessages()
    {
    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Bundle base name shared by every message code below, so all of their keys must be present in
     * this one bundle.
     */
    private static final String RESOURCE = "com.ibm.wps.portletservice.resources.PortletServiceMessages"; //$NON-NLS-1$

    /**
     * Each code pairs an ID with a key of the same spelling as the constant name, and passes this
     * class's loader so that all codes look up the bundle through the same loader.
     */
    public static final MessageCode PORTLETSERVICE_NOT_INSTANTIATED_1 = new MessageCode("EJPGE0001E", RESOURCE, "PORTLETSERVICE_NOT_INSTANTIATED_1", PortletServiceMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$
    public static final MessageCode MENU_LOG_TREE_INVOKE_ERROR_2 = new MessageCode("EJPGE0002E", RESOURCE, "MENU_LOG_TREE_INVOKE_ERROR_2", PortletServiceMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$
    public static final MessageCode MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0 = new MessageCode("EJPGE0003E", RESOURCE, "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0", PortletServiceMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$
    public static final MessageCode MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2 = new MessageCode("EJPGE0004E", RESOURCE, "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2", PortletServiceMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$
    public static final MessageCode CAS_UNABLE_READ_CREDENTIAL_1 = new MessageCode("EJPGE0005E", RESOURCE, "CAS_UNABLE_READ_CREDENTIAL_1", PortletServiceMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$
    public static final MessageCode CAS_UNABLE_READ_KEYSTORE_1 = new MessageCode("EJPGE0006E", RESOURCE, "CAS_UNABLE_READ_KEYSTORE_1", PortletServiceMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$
    public static final MessageCode MENU_XMI_TREE_ERROR_IN_METHOD_1 = new MessageCode("EJPGE0007E", RESOURCE, "MENU_XMI_TREE_ERROR_IN_METHOD_1", PortletServiceMessages.class.getClassLoader()); //$NON-NLS-1$ //$NON-NLS-2$

}
