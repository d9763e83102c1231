/*
 * Holds the message codes that the Credential Vault portlet reports as public static final
 * MessageCode constants, built once when the class is initialized. Each constant combines a code
 * string such as EJPAZ0001I, the bundle base name in RESOURCE, a key that repeats the field's own
 * name, and the class loader that loaded VaultMessages. Callers use the constants directly, such
 * as VaultMessages.MSG_SEG_SUCCESS_0, since the class is final and cannot be instantiated from
 * outside. Adding a message means adding another constant with a new code and a key that matches
 * an entry under the same bundle name.
 */
package com.ibm.wps.portlets.vault;

import com.ibm.wps.util.MessageCode;

/**
 * The class defines the MessageCodes for the GUI portlet for the Credential Vault.
 * 
 */
public final class VaultMessages
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The private, empty constructor stops any code outside this class from creating an instance,
     * so the class serves only as a holder for its static constants.
     */
    private VaultMessages()
    {
    }

    /**
     * Bundle base name passed to every MessageCode below. It is a compile-time constant string, so
     * its value is already set when the constants that follow are initialized. Renaming or moving
     * the bundle requires changing this value, because every message key is read from this one
     * name.
     */
    private static final String RESOURCE = "com.ibm.wps.portlets.vault.resources.VaultMessages";

    /** Message code is EJPAZ0001I */
    public static final MessageCode MSG_CREDENTIAL_SUCCESS_0 = new MessageCode("EJPAZ0001I", RESOURCE,
                                                                                "MSG_CREDENTIAL_SUCCESS_0",
                                                                                VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0002E */
    public static final MessageCode MSG_CREDENTIAL_FAILURE_0 = new MessageCode("EJPAZ0002E", RESOURCE,
                                                                                "MSG_CREDENTIAL_FAILURE_0",
                                                                                VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0003W */
    public static final MessageCode MSG_PW_DONT_MATCH_0 = new MessageCode("EJPAZ0003W", RESOURCE,
                                                                           "MSG_PW_DONT_MATCH_0",
                                                                           VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0004W */
    public static final MessageCode MSG_INVALID_CHARACTERS_0 = new MessageCode("EJPAZ0004W", RESOURCE,
                                                                                "MSG_INVALID_CHARACTERS_0",
                                                                                VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0005E */
    public static final MessageCode MSG_LANG_RETRIEVE_FAILED_0 = new MessageCode("EJPAZ0005E", RESOURCE,
                                                                                  "MSG_LANG_RETRIEVE_FAILED_0",
                                                                                  VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0006E */
    public static final MessageCode MSG_SEG_NAME_DUPLICATE_0 = new MessageCode("EJPAZ0006E", RESOURCE,
                                                                                "MSG_SEG_NAME_DUPLICATE_0",
                                                                                VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0007E */
    public static final MessageCode MSG_SEG_NO_NAME_0 = new MessageCode("EJPAZ0007E", RESOURCE,
                                                                         "MSG_SEG_NO_NAME_0",
                                                                         VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0008I */
    public static final MessageCode MSG_SEG_SUCCESS_0 = new MessageCode("EJPAZ0008I", RESOURCE,
                                                                         "MSG_SEG_SUCCESS_0",
                                                                         VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0009E */
    public static final MessageCode MSG_SEG_UNKNOWN_0 = new MessageCode("EJPAZ0009E", RESOURCE,
                                                                         "MSG_SEG_UNKNOWN_0",
                                                                         VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0010I */
    public static final MessageCode MSG_SEG_DEL_SUCCESS_0 = new MessageCode("EJPAZ0010I", RESOURCE,
                                                                             "MSG_SEG_DEL_SUCCESS_0",
                                                                             VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0011E */
    public static final MessageCode MSG_SEG_DEL_UNKNOWN_0 = new MessageCode("EJPAZ0011E", RESOURCE,
                                                                             "MSG_SEG_DEL_UNKNOWN_0",
                                                                             VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0012E */
    public static final MessageCode MSG_SEG_NONE_0 = new MessageCode("EJPAZ0012E", RESOURCE,
                                                                      "MSG_SEG_NONE_0",
                                                                      VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0013E */
    public static final MessageCode MSG_SEG_MAP_ERROR_0 = new MessageCode("EJPAZ0013E", RESOURCE,
                                                                           "MSG_SEG_MAP_ERROR_0",
                                                                           VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0014I */
    public static final MessageCode MSG_SLOT_SUCCESS_0 = new MessageCode("EJPAZ0014I", RESOURCE,
                                                                          "MSG_SLOT_SUCCESS_0",
                                                                          VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0015E */
    public static final MessageCode MSG_SLOT_UNKNOWN_0 = new MessageCode("EJPAZ0015E", RESOURCE,
                                                                          "MSG_SLOT_UNKNOWN_0",
                                                                          VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0016W */
    public static final MessageCode MSG_SLOT_FAIL_REMIND_0 = new MessageCode("EJPAZ0016W", RESOURCE,
                                                                              "MSG_SLOT_FAIL_REMIND_0",
                                                                              VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0017I */
    public static final MessageCode MSG_SLOT_DEL_SUCCESS_0 = new MessageCode("EJPAZ0017I", RESOURCE,
                                                                              "MSG_SLOT_DEL_SUCCESS_0",
                                                                              VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0018E */
    public static final MessageCode MSG_SLOT_DEL_UNKNOWN_0 = new MessageCode("EJPAZ0018E", RESOURCE,
                                                                              "MSG_SLOT_DEL_UNKNOWN_0",
                                                                              VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0019W */
    public static final MessageCode MSG_UIDPW_0 = new MessageCode("EJPAZ0019W", RESOURCE,
                                                                   "MSG_UIDPW_0",
                                                                   VaultMessages.class.getClassLoader());

    /** Message code is EJPAZ0020E */
    public static final MessageCode MSG_SLOT_ALREADY_EXISTS_1 = new MessageCode("EJPAZ0020E", RESOURCE,
                                                                                 "MSG_SLOT_ALREADY_EXISTS_1",
                                                                                 VaultMessages.class.getClassLoader());
}
