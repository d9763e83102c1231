/*
 * Defines a fixed catalogue of MessageCode constants for the credential vault. Each constant pairs
 * a message id, the shared bundle name, a key equal to the constant's own name, and a class
 * loader. Every initializer reaches that loader through the same conditional: it reuses the static
 * cachedClass if it is set, and otherwise calls lookupClass with this class's own name and stores
 * the result. The JVM runs these initializers in textual order while the class is being
 * initialized, so the first constant does the lookup and all later ones read the cached Class.
 */
package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.util.MessageCode;

/**
 * Final, with a private constructor and only static members, so callers use the constants directly
 * and no instance or subclass can exist.
 */
public final class CredentialVaultMessages {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Private so that construction fails to compile outside this class; no code in the class calls
     * it.
     */
    private CredentialVaultMessages() {
    }

    /**
     * Passed as the second argument to every MessageCode below. The constants differ only in id
     * and key, so this one string ties all of them to the same named resource, loaded through the
     * same class loader.
     */
    private static final String RESOURCE = "com.ibm.wps.sso.credentialvault.resources.CredentialVaultMessages";

    /**
     * First initializer to run, so cachedClass is still null here and lookupClass loads this class
     * by name. The current thread is already initializing CredentialVaultMessages, so
     * Class.forName treats this as a recursive request and returns the Class without starting
     * initialization again. The assignment stores that Class before getClassLoader is called on
     * it. If the literal name stops matching the class, for example after a package move, the
     * lookup fails during class initialization and no constant is usable.
     */
    public static final MessageCode ERROR_DURING_LOGIN_0 = new MessageCode("EJPSK0001E", RESOURCE, "ERROR_DURING_LOGIN_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages")))
            .getClassLoader());
    /**
     * From here on cachedClass is non-null, so the conditional takes its first branch and forName
     * is not called again. Each constant still receives the same loader through getClassLoader.
     */
    public static final MessageCode ERROR_DURING_LOGOUT_0 = new MessageCode("EJPSK0002E", RESOURCE, "ERROR_DURING_LOGOUT_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages")))
            .getClassLoader());
    /**
     * The ids share one prefix and a four-digit number that rises by one per constant. The key
     * repeats the field name exactly, which lets a reader map each field to its bundle entry by
     * name alone.
     */
    public static final MessageCode COULD_NOT_CREATE_VIRTUAL_SLOT_0 = new MessageCode("EJPSK0003E", RESOURCE, "COULD_NOT_CREATE_VIRTUAL_SLOT_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode EXCEPTION_DURING_EXECUTE_OF_COMMAND_0 = new MessageCode("EJPSK0004E", RESOURCE, "EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode ERROR_ADDING_CREDENTIAL_TO_PD_0 = new MessageCode("EJPSK0005E", RESOURCE, "ERROR_ADDING_CREDENTIAL_TO_PD_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0 = new MessageCode("EJPSK0006E", RESOURCE, "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode ERROR_IN_PDURL_1 = new MessageCode("EJPSK0007E", RESOURCE, "ERROR_IN_PDURL_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages")))
            .getClassLoader());
    /**
     * Only the id and key literals change between these declarations; the bundle name and the
     * loader expression are copied unchanged. A new constant should follow the same shape, with
     * its key spelled exactly as its field name.
     */
    public static final MessageCode USERNAME_OR_PASSWORD_NULL_0 = new MessageCode("EJPSK0008E", RESOURCE, "USERNAME_OR_PASSWORD_NULL_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode INITIALIZATION_NOT_SUCCESSFUL_1 = new MessageCode("EJPSK0009E", RESOURCE, "INITIALIZATION_NOT_SUCCESSFUL_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0 = new MessageCode("EJPSK0010E", RESOURCE, "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode EXCEPTION_REFRESHING_PDCONTEXT_1 = new MessageCode("EJPSK0011E", RESOURCE, "EXCEPTION_REFRESHING_PDCONTEXT_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    /**
     * The first id in the list that does not end in E; this one ends in I. The letter lives only
     * inside the id string, and the rest of the constructor call is shaped like every other
     * constant.
     */
    public static final MessageCode CONFIGFILE_NOT_FOUND_1 = new MessageCode("EJPSK0012I", RESOURCE, "CONFIGFILE_NOT_FOUND_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages")))
            .getClassLoader());
    public static final MessageCode GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1 = new MessageCode("EJPSK0013I", RESOURCE, "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode COULD_NOT_LOAD_ENCRYPTION_EXIT_0 = new MessageCode("EJPSK0014E", RESOURCE, "COULD_NOT_LOAD_ENCRYPTION_EXIT_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1 = new MessageCode("EJPSK0015I", RESOURCE, "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1 = new MessageCode("EJPSK0016I", RESOURCE, "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    /**
     * The key and the field name are two separate literals. Renaming the field through refactoring
     * leaves this key string unchanged, and the same holds for every constant in the class.
     */
    public static final MessageCode CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2 = new MessageCode("EJPSK0017E", RESOURCE, "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2 = new MessageCode("EJPSK0018E", RESOURCE, "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2 = new MessageCode("EJPSK0019E", RESOURCE, "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2 = new MessageCode("EJPSK0020E", RESOURCE, "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2 = new MessageCode("EJPSK0021E", RESOURCE, "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode INIT_VA_TYPE_COULD_NOT_LOADED_1 = new MessageCode("EJPSK0022E", RESOURCE, "INIT_VA_TYPE_COULD_NOT_LOADED_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode VA_TYPE_SUCCESSFULLY_LOADED_2 = new MessageCode("EJPSK0023I", RESOURCE, "VA_TYPE_SUCCESSFULLY_LOADED_2", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode VA_COULD_NOT_LOADED_1 = new MessageCode("EJPSK0024E", RESOURCE, "VA_COULD_NOT_LOADED_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode VA_IMPLEMENTATION_TYPES_NOT_FOUND_0 = new MessageCode("EJPSK0025E", RESOURCE, "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    /**
     * Same loader path as the others. By this point in initialization the cached Class has been
     * reused many times without another forName lookup.
     */
    public static final MessageCode VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3 = new MessageCode("EJPSK0026E", RESOURCE, "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2 = new MessageCode("EJPSK0027E", RESOURCE, "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1 = new MessageCode("EJPSK0028E", RESOURCE, "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1 = new MessageCode("EJPSK0029E", RESOURCE, "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode RESOURCE_NOT_EXIST_IN_SEGMENT_2 = new MessageCode("EJPSK0030E", RESOURCE, "RESOURCE_NOT_EXIST_IN_SEGMENT_2", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0 = new MessageCode("EJPSK0031E", RESOURCE, "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0 = new MessageCode("EJPSK0032E", RESOURCE, "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0 = new MessageCode("EJPSK0033E", RESOURCE, "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0 = new MessageCode("EJPSK0034E", RESOURCE, "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    /**
     * The only id in the list ending in W. Apart from that letter inside the id string, nothing in
     * the declaration differs from the surrounding constants.
     */
    public static final MessageCode VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2 = new MessageCode("EJPSK0035W", RESOURCE, "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode FAILED_TO_RETRIEVE_VAULT_SLOT_0 = new MessageCode("EJPSK0036E", RESOURCE, "FAILED_TO_RETRIEVE_VAULT_SLOT_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1 = new MessageCode("EJPSK0037E", RESOURCE, "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    /**
     * The key string must stay exactly as written, because it is the literal handed to MessageCode
     * with RESOURCE. Editing the field name alone does not change it.
     */
    public static final MessageCode VA_NOT_LOADED_NO_POROPERTY_KEY_2 = new MessageCode("EJPSK0038E", RESOURCE, "VA_NOT_LOADED_NO_POROPERTY_KEY_2", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0 = new MessageCode("EJPSK0039E", RESOURCE, "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0 = new MessageCode("EJPSK0040E", RESOURCE, "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode CREDENTIAL_SLOT_NOT_RETRIEVED_1 = new MessageCode("EJPSK0041E", RESOURCE, "CREDENTIAL_SLOT_NOT_RETRIEVED_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode MISSING_PARAMETER_EXCEPTION_1 = new MessageCode("EJPSK0042E", RESOURCE, "MISSING_PARAMETER_EXCEPTION_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    /**
     * Still within the unbroken run of ids that increase by one from the first constant down to
     * CREDENTIAL_SECRET_NOT_SET_0.
     */
    public static final MessageCode SEGMENT_ALREADY_EXISTS_1 = new MessageCode("EJPSK0043E", RESOURCE, "SEGMENT_ALREADY_EXISTS_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode COMMAND_EXECUTE_ERROR_0 = new MessageCode("EJPSK0044E", RESOURCE, "COMMAND_EXECUTE_ERROR_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode SLOT_CREATION_FAILED_0 = new MessageCode("EJPSK0045E", RESOURCE, "SLOT_CREATION_FAILED_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode SEGMENTS_ARE_IMMUTABLE_0 = new MessageCode("EJPSK0046E", RESOURCE, "SEGMENTS_ARE_IMMUTABLE_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    public static final MessageCode SLOT_MODIFICATION_FAILED_0 = new MessageCode("EJPSK0047E", RESOURCE, "SLOT_MODIFICATION_FAILED_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    /**
     * Closes the contiguous run of ids; the next constant starts at a separate number rather than
     * continuing the sequence.
     */
    public static final MessageCode CREDENTIAL_SECRET_NOT_SET_0 = new MessageCode("EJPSK0048E", RESOURCE, "CREDENTIAL_SECRET_NOT_SET_0", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass
            : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());
    /**
     * Breaks the sequence: its id jumps past the run above, and its key is CVM_1. The loader still
     * comes from the first branch of the conditional, since cachedClass was set by the first
     * constant.
     */
    public static final MessageCode CVM_1 = new MessageCode("EJPSK0501E", RESOURCE, "CVM_1", (CredentialVaultMessages.cachedClass != null ? CredentialVaultMessages.cachedClass : (CredentialVaultMessages.cachedClass = lookupClass("com.ibm.wps.sso.credentialvault.CredentialVaultMessages"))).getClassLoader());

    /**
     * Turns the checked ClassNotFoundException from Class.forName into an unchecked error, which
     * lets it be called inside static field initializers, where checked exceptions are not
     * allowed. It is static and package-private. It runs at most once in this class, because after
     * the first call cachedClass is non-null, or class initialization has already failed.
     */
    static Class lookupClass(final String className) {
        // The NoClassDefFoundError thrown from the catch is an Error, so the JVM rethrows it
        // unwrapped from static initialization. The class is then marked erroneous, and any later
        // use of it fails with NoClassDefFoundError as well.
        try {
            // The one-argument forName resolves the name through the defining loader of this
            // class, so it finds the very class that is executing. Its default request to
            // initialize has no effect while this class is already being initialized by the same
            // thread.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // turn into an error
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Holds the Class found by lookupClass so that every later initializer can reuse it. Having no
     * initializer matters here: an explicit null assignment would run after all the constants
     * above and clear the stored value. It is non-final and package-private, so other classes in
     * the package could read or replace it. Nothing in this class reads it after initialization
     * completes.
     */
    static Class cachedClass;
}
