/*
 * Defines the consumer's error message codes as shared constants. Each one pairs a code string
 * with a key into one resource bundle base name and with the class loader of this class. Other
 * code refers to these ready-made MessageCode objects by name. The class holds no state beyond
 * them.
 */
package com.ibm.wps.wsrp.consumer;

import com.ibm.wps.util.MessageCode;

/**
 * Holds only message-code constants. Each is built during static initialization, in declaration
 * order.
 */
public final class ConsumerMessages
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Used as the bundle base name.
     */
    private static final String RESOURCE = "com.ibm.wps.wsrp.consumer.ConsumerMessages";

    /**
     * Every constant here follows this shape: a code string, the shared bundle base name, a key
     * that repeats the field name letter for letter, and the class loader that loaded this class,
     * so any lookup through that loader searches where this class is visible.
     */
    public static final MessageCode PORTLET_SESSION_NULL = new MessageCode(
        "WSCO6000E",
        RESOURCE,
        "PORTLET_SESSION_NULL",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode URL_NOT_VALID = new MessageCode(
        "WSCO6001E",
        RESOURCE,
        "URL_NOT_VALID",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode MARKUPPORT_NOT_INIT = new MessageCode(
        "WSCO6002E",
        RESOURCE,
        "MARKUPPORT_NOT_INIT",
        ConsumerMessages.class.getClassLoader());

    /**
     * The key keeps the field's spelling, PORTLET_MANGAG_NOT_INIT, so renaming the field does not
     * by itself change the key string handed to MessageCode.
     */
    public static final MessageCode PORTLET_MANGAG_NOT_INIT = new MessageCode(
        "WSCO6003E",
        RESOURCE,
        "PORTLET_MANGAG_NOT_INIT",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode REGISTRATION_NOT_INIT = new MessageCode(
        "WSCO6004E",
        RESOURCE,
        "REGISTRATION_NOT_INIT",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode SERVICE_DESC_NOT_INIT = new MessageCode(
        "WSCO6005E",
        RESOURCE,
        "SERVICE_DESC_NOT_INIT",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode REGISTRATION_NOT_SUPPORTED = new MessageCode(
        "WSCO6006E",
        RESOURCE,
        "REGISTRATION_NOT_SUPPORTED",
        ConsumerMessages.class.getClassLoader());

    /**
     * This one is spelled PORTLET_MANAG with one G, unlike PORTLET_MANGAG_NOT_INIT above, and each
     * spelling is passed as a key exactly as written.
     */
    public static final MessageCode PORTLET_MANAG_NOT_SUPPORTED = new MessageCode(
        "WSCO6007E",
        RESOURCE,
        "PORTLET_MANAG_NOT_SUPPORTED",
        ConsumerMessages.class.getClassLoader());

    /**
     * The codes step from WSCO6007E to WSCO6009E here, and WSCO6008E is not assigned in this
     * class. A new constant must therefore check for clashing codes rather than counting fields.
     */
    public static final MessageCode PORTLET_DESC_NOT_FOUND = new MessageCode(
        "WSCO6009E",
        RESOURCE,
        "PORTLET_DESC_NOT_FOUND",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode REGISTER_FAILED = new MessageCode(
        "WSCO6010E",
        RESOURCE,
        "REGISTER_FAILED",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode DEREGISTER_FAILED = new MessageCode(
        "WSCO6011E",
        RESOURCE,
        "DEREGISTER_FAILED",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode USER_SESSION_NOT_FOUND = new MessageCode(
        "WSCO6012E",
        RESOURCE,
        "USER_SESSION_NOT_FOUND",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode GROUP_SESSION_NOT_FOUND = new MessageCode(
        "WSCO6013E",
        RESOURCE,
        "GROUP_SESSION_NOT_FOUND",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode PORTLET_SESSION_NOT_FOUND = new MessageCode(
        "WSCO6014E",
        RESOURCE,
        "PORTLET_SESSION_NOT_FOUND",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode REDIRECT_ERROR = new MessageCode(
        "WSCO6015E",
        RESOURCE,
        "REDIRECT_ERROR",
        ConsumerMessages.class.getClassLoader());

    public static final MessageCode RESPONSE_WRITE_ERROR = new MessageCode(
        "WSCO6016E",
        RESOURCE,
        "RESPONSE_WRITE_ERROR",
        ConsumerMessages.class.getClassLoader());

    /**
     * This constant carries the highest code in the class, WSCO6017E, yet it is declared last
     * rather than beside the other NOT_INIT codes, so code order does not follow declaration
     * order.
     */
    public static final MessageCode MARKUP_SERV_NOT_INIT = new MessageCode(
        "WSCO6017E",
        RESOURCE,
        "MARKUP_SERV_NOT_INIT",
        ConsumerMessages.class.getClassLoader());

    /**
     * The constructor is private and empty, so no instance can be created, and because the class
     * is final no subclass can exist either.
     */
    private ConsumerMessages()
    {
    }
}
