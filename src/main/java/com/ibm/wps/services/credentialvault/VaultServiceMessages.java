/*
 * Holds one shared, immutable set of MessageCode constants for the credential vault service, built
 * once when the class is initialized. Each public field pairs its own code string with the same
 * resource name, a lookup key and this class's loader. The class cannot be instantiated, so its
 * public static fields are its whole use. Reading any one of them triggers class initialization,
 * which creates all of them in one step.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.wps.util.MessageCode;

public final class VaultServiceMessages
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
                                            "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with Example Corp.";

    /**
     * Passed unchanged to every MessageCode below, so all constants share one resource location,
     * and moving or renaming that resource means editing only this string. As a compile-time
     * constant it is already available when the static block runs.
     */
    private final static String RESOURCE = "com.ibm.wps.services.credentialvault.resources.VaultServiceMessages";
    /**
     * None of these fields has an initializer; the static block assigns each exactly once. The
     * compiler enforces this, so adding a field here without an assignment below, or assigning one
     * twice, will not compile.
     */
    public static final MessageCode ACCESS_NOT_ALLOWED_ERROR_0;
    public static final MessageCode NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0;
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0;
    public static final MessageCode NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0;
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0;
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0;
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0;
    public static final MessageCode NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0;
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0;
    public static final MessageCode NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0;
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0;
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0;
    public static final MessageCode RESOURCE_ALREADY_EXISTS_1;
    public static final MessageCode RESOURCE_NOT_EXISTS_1;
    public static final MessageCode CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0;
    public static final MessageCode CREDENTIAL_NOT_FOUND_1;
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0;
    public static final MessageCode SLOT_ALREADY_EXISTS_1;
    public static final MessageCode VAULT_ADAPTER_DOES_NOT_EXIST_1;
    public static final MessageCode SEGMENT_DOES_NOT_EXIST_1;
    public static final MessageCode INVALID_VAULT_SLOT_1;
    public static final MessageCode INVALID_RESOURCE_NAME_1;
    public static final MessageCode INVALID_VAULT_SLOT_KEY_NAME_1;
    public static final MessageCode SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1;
    /**
     * The numeric suffix (_0, _1 or _2) is part of both the field name and its key string.
     * Renaming a field therefore means changing the matching key below as well, and the compiler
     * will not catch a mismatch because the key is a plain string.
     */
    public static final MessageCode CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2;
    public static final MessageCode CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1;
    public static final MessageCode CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2;
    public static final MessageCode CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2;
    public static final MessageCode CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1;
    public static final MessageCode CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1;
    public static final MessageCode USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0;
    public static final MessageCode PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0;
    public static final MessageCode CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1;
    public static final MessageCode ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0;
    public static final MessageCode CREDENTIAL_COULD_NOT_BE_RETRIEVED_0;
    public static final MessageCode CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0;
    public static final MessageCode SECRET_TYPE_IS_NOT_SUPPORTED_1;
    public static final MessageCode INVALID_SYSTEMCRED_DN_1;

    /**
     * Private and empty, so together with final the class can be neither instantiated nor
     * subclassed; only its static members are ever used.
     */
    private VaultServiceMessages() {}

    /**
     * Runs once, when the class is first initialized, for example on the first read of any public
     * field. If a MessageCode constructor throws here, initialization fails with
     * ExceptionInInitializerError, and later uses of the class get NoClassDefFoundError instead of
     * a usable constant.
     */
    static
    {
        // Each MessageCode gets a code string, the shared RESOURCE name, a key that matches the
        // field name exactly, and this class's loader.
        ACCESS_NOT_ALLOWED_ERROR_0 = new MessageCode("EJPSJ0001E", RESOURCE, "ACCESS_NOT_ALLOWED_ERROR_0", VaultServiceMessages.class.getClassLoader());
        // The code strings are all distinct and rise in the same order as the assignments, from
        // EJPSJ0001E at the top to EJPSJ0042E at the end. A new entry needs a string not already
        // in this list.
        NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0 = new MessageCode("EJPSJ0002E", RESOURCE, "NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0", VaultServiceMessages.class.getClassLoader());
        // getClassLoader is called again for each entry but returns the same loader every time. It
        // would be null only if the bootstrap loader had loaded this class, and that null would
        // then be passed on as is.
        SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0 = new MessageCode("EJPSJ0003E", RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", VaultServiceMessages.class.getClassLoader());
        NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0 = new MessageCode("EJPSJ0004E", RESOURCE, "NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", VaultServiceMessages.class.getClassLoader());
        SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0 = new MessageCode("EJPSJ0005E", RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", VaultServiceMessages.class.getClassLoader());
        SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0 = new MessageCode("EJPSJ0006E", RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", VaultServiceMessages.class.getClassLoader());
        SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0 = new MessageCode("EJPSJ0007E", RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", VaultServiceMessages.class.getClassLoader());
        NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0 = new MessageCode("EJPSJ0008E", RESOURCE, "NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0", VaultServiceMessages.class.getClassLoader());
        SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0 = new MessageCode("EJPSJ0009E", RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", VaultServiceMessages.class.getClassLoader());
        NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0 = new MessageCode("EJPSJ0010E", RESOURCE, "NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", VaultServiceMessages.class.getClassLoader());
        SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0 = new MessageCode("EJPSJ0011E", RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", VaultServiceMessages.class.getClassLoader());
        SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0 = new MessageCode("EJPSJ0012E", RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", VaultServiceMessages.class.getClassLoader());
        RESOURCE_ALREADY_EXISTS_1 = new MessageCode("EJPSJ0013E", RESOURCE, "RESOURCE_ALREADY_EXISTS_1", VaultServiceMessages.class.getClassLoader());
        RESOURCE_NOT_EXISTS_1 = new MessageCode("EJPSJ0014E", RESOURCE, "RESOURCE_NOT_EXISTS_1", VaultServiceMessages.class.getClassLoader());
        CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0 = new MessageCode("EJPSJ0015E", RESOURCE, "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", VaultServiceMessages.class.getClassLoader());
        CREDENTIAL_NOT_FOUND_1 = new MessageCode("EJPSJ0016E", RESOURCE, "CREDENTIAL_NOT_FOUND_1", VaultServiceMessages.class.getClassLoader());
        SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0 = new MessageCode("EJPSJ0017E", RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", VaultServiceMessages.class.getClassLoader());
        SLOT_ALREADY_EXISTS_1 = new MessageCode("EJPSJ0018E", RESOURCE, "SLOT_ALREADY_EXISTS_1", VaultServiceMessages.class.getClassLoader());
        VAULT_ADAPTER_DOES_NOT_EXIST_1 = new MessageCode("EJPSJ0019E", RESOURCE, "VAULT_ADAPTER_DOES_NOT_EXIST_1", VaultServiceMessages.class.getClassLoader());
        SEGMENT_DOES_NOT_EXIST_1 = new MessageCode("EJPSJ0020E", RESOURCE, "SEGMENT_DOES_NOT_EXIST_1", VaultServiceMessages.class.getClassLoader());
        INVALID_VAULT_SLOT_1 = new MessageCode("EJPSJ0021E", RESOURCE, "INVALID_VAULT_SLOT_1", VaultServiceMessages.class.getClassLoader());
        INVALID_RESOURCE_NAME_1 = new MessageCode("EJPSJ0022E", RESOURCE, "INVALID_RESOURCE_NAME_1", VaultServiceMessages.class.getClassLoader());
        INVALID_VAULT_SLOT_KEY_NAME_1 = new MessageCode("EJPSJ0023E", RESOURCE, "INVALID_VAULT_SLOT_KEY_NAME_1", VaultServiceMessages.class.getClassLoader());
        // The sequence skips EJPSJ0024E here, since the previous assignment used EJPSJ0023E.
        // Further gaps follow at 0029, 0031 and 0033, so a code cannot be derived from a field's
        // position in the list.
        SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1 = new MessageCode("EJPSJ0025E", RESOURCE, "SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", VaultServiceMessages.class.getClassLoader());
        CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2 = new MessageCode("EJPSJ0026E", RESOURCE, "CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", VaultServiceMessages.class.getClassLoader());
        CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1 = new MessageCode("EJPSJ0027E", RESOURCE, "CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", VaultServiceMessages.class.getClassLoader());
        CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2 = new MessageCode("EJPSJ0028E", RESOURCE, "CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", VaultServiceMessages.class.getClassLoader());
        CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2 = new MessageCode("EJPSJ0030E", RESOURCE, "CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", VaultServiceMessages.class.getClassLoader());
        CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1 = new MessageCode("EJPSJ0032E", RESOURCE, "CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", VaultServiceMessages.class.getClassLoader());
        // After EJPSJ0034E the codes run without gaps through EJPSJ0042E.
        CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1 = new MessageCode("EJPSJ0034E", RESOURCE, "CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", VaultServiceMessages.class.getClassLoader());
        USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0 = new MessageCode("EJPSJ0035E", RESOURCE, "USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", VaultServiceMessages.class.getClassLoader());
        PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0 = new MessageCode("EJPSJ0036E", RESOURCE, "PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", VaultServiceMessages.class.getClassLoader());
        CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1 = new MessageCode("EJPSJ0037E", RESOURCE, "CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", VaultServiceMessages.class.getClassLoader());
        ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0 = new MessageCode("EJPSJ0038E", RESOURCE, "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", VaultServiceMessages.class.getClassLoader());
        CREDENTIAL_COULD_NOT_BE_RETRIEVED_0 = new MessageCode("EJPSJ0039E", RESOURCE, "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", VaultServiceMessages.class.getClassLoader());
        CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0 = new MessageCode("EJPSJ0040E", RESOURCE, "CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", VaultServiceMessages.class.getClassLoader());
        SECRET_TYPE_IS_NOT_SUPPORTED_1 = new MessageCode("EJPSJ0041E", RESOURCE, "SECRET_TYPE_IS_NOT_SUPPORTED_1", VaultServiceMessages.class.getClassLoader());
        // No assignment reads another public field; each uses only the constant RESOURCE and this
        // class's loader. Entries can therefore be reordered without changing any value, and the
        // order only affects which constructor runs first.
        INVALID_SYSTEMCRED_DN_1 = new MessageCode("EJPSJ0042E", RESOURCE, "INVALID_SYSTEMCRED_DN_1", VaultServiceMessages.class.getClassLoader());
    }
    
}
