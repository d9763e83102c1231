package com.ibm.wps.scripting.discovery;

// Localizable messages for error displays
// ---------------------------------------

public final class DiscoveryMessagesRepl
{
    // Private
    // =======

    private static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Base name of the resource bundle holding the text of every message code below.
     */
    private static final String  RESOURCE  = "com.ibm.wps.scripting.discovery.resources.DiscoveryMessages";

    /**
     * No instances; only the static message codes are used.
     */
    private DiscoveryMessagesRepl()
    {
    }

    /**
     * Each code pairs a message identifier with its bundle key. The bundle is found through the
     * class loader of DiscoveryMessages. The trailing digit of the key is the number of parameters callers
     * pass, e.g. two here and one for MSG_ID_NOT_SUPPORTED_1.
     */
    public static final DiscoveryMessageCodeRepl MSG_ID_BAD_INTERFACE_2 = new DiscoveryMessageCodeRepl ("EJPXE0001E", RESOURCE, "MSG_ID_BAD_INTERFACE_2", DiscoveryMessages.class.getClassLoader());
    public static final DiscoveryMessageCodeRepl MSG_ID_NOT_SUPPORTED_1 = new DiscoveryMessageCodeRepl ("EJPXE0002E", RESOURCE, "MSG_ID_NOT_SUPPORTED_1", DiscoveryMessages.class.getClassLoader());
    public static final DiscoveryMessageCodeRepl MSG_ID_FOUND_NOTHING_0 = new DiscoveryMessageCodeRepl ("EJPXE0003E", RESOURCE, "MSG_ID_FOUND_NOTHING_0", DiscoveryMessages.class.getClassLoader());
    public static final DiscoveryMessageCodeRepl MSG_ID_FOUND_SEVERAL_0 = new DiscoveryMessageCodeRepl ("EJPXE0004E", RESOURCE, "MSG_ID_FOUND_SEVERAL_0", DiscoveryMessages.class.getClassLoader());
}
