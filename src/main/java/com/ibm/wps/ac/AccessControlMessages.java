/*
 * Defines a fixed catalogue of message codes for access control failures, each a static
 * MessageCode built from an identifier, the shared bundle name in RESOURCE, a lookup key and this
 * class's own class loader. Callers only read the constants; nothing in this class looks up,
 * formats or logs any text, so all such work happens in MessageCode and its users. Every constant
 * is created during class initialization, in declaration order, the first time any of them is
 * read. Two identifier families share the one bundle: PACC identifiers before the private
 * constructor and EJPSB identifiers after it.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Message codes of the access control component, resolved against the
 * resource bundle named by {@link #RESOURCE}.
 */
public final class AccessControlMessages {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * RESOURCE is a static final String set from a literal, so it is a compile-time constant whose
     * value is folded into every initializer below. Because of that, no constant in this class can
     * ever receive null for the bundle name, wherever it is declared. Changing this one literal
     * moves every code in the class, from both identifier families, to a different bundle at once.
     */
    private static final String RESOURCE =
        "com.ibm.wps.ac.resources.AccessControlMessages";

    /**
     * Each constant below is built the same way: an identifier string, the shared bundle name, a
     * lookup key and this class's class loader. The key is its own literal, separate from the Java
     * field, so renaming a field leaves the key that reaches MessageCode unchanged. In this class
     * every key spells out the name of the field that holds it exactly.
     */
    public static final MessageCode RESOURCE_CREATION_ERROR_1 =
        new MessageCode(
            "PACC0001E",
            RESOURCE,
            "RESOURCE_CREATION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * The identifier comes from the literal, not from the field's place in the file, so moving
     * fields around changes nothing a caller receives. This field always carries PACC0002E and the
     * key RESOURCE_LOAD_ERROR_1, whatever is declared before or after it.
     */
    public static final MessageCode RESOURCE_LOAD_ERROR_1 =
        new MessageCode(
            "PACC0002E",
            RESOURCE,
            "RESOURCE_LOAD_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * Being static final and set in its declaration, the constant is created once per loading of
     * this class, and every caller that names it gets the same MessageCode instance rather than a
     * fresh one per use.
     */
    public static final MessageCode RESOURCE_DELETION_ERROR_1 =
        new MessageCode(
            "PACC0003E",
            RESOURCE,
            "RESOURCE_DELETION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * AccessControlMessages.class names this class directly, so getClassLoader() returns the
     * loader that defined this class, even when the constant is first read from code that another
     * loader defined.
     */
    public static final MessageCode PARENT_DETERMINATION_ERROR_1 =
        new MessageCode(
            "PACC0004E",
            RESOURCE,
            "PARENT_DETERMINATION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * The _2 entry is declared before the _1 entry here; they are separate constants with their
     * own identifiers, PACC0005E and PACC0006E, and their own keys, and nothing in this class ties
     * one to the other.
     */
    public static final MessageCode PRINCIPAL_CREATION_ERROR_2 =
        new MessageCode(
            "PACC0005E",
            RESOURCE,
            "PRINCIPAL_CREATION_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    /**
     * Reading this constant, or any other field here, initializes the whole class, so every
     * MessageCode in the file is built at that moment, not only the one asked for.
     */
    public static final MessageCode PRINCIPAL_CREATION_ERROR_1 =
        new MessageCode(
            "PACC0006E",
            RESOURCE,
            "PRINCIPAL_CREATION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * If any MessageCode constructor throws during that initialization, the class fails with
     * ExceptionInInitializerError, and every later read of any constant in it throws
     * NoClassDefFoundError, so a failure in one entry makes them all unusable.
     */
    public static final MessageCode ROLE_INSTANCE_CREATION_ERROR_2 =
        new MessageCode(
            "PACC0007E",
            RESOURCE,
            "ROLE_INSTANCE_CREATION_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ROLE_INSTANCE_DELETION_ERROR_2 =
        new MessageCode(
            "PACC0008E",
            RESOURCE,
            "ROLE_INSTANCE_DELETION_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    /**
     * ROLE_INSTANCE_LOAD_ERROR_2 here and ROLE_INSTANCE_LOAD_ERROR_1 further down are distinct
     * keys with distinct identifiers, PACC0009E and PACC0033E; the trailing digit is part of the
     * literal, so the two can never resolve to the same bundle entry.
     */
    public static final MessageCode ROLE_INSTANCE_LOAD_ERROR_2 =
        new MessageCode(
            "PACC0009E",
            RESOURCE,
            "ROLE_INSTANCE_LOAD_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ROLE_DOMAIN_LOAD_ERROR_2 =
        new MessageCode(
            "PACC0010E",
            RESOURCE,
            "ROLE_DOMAIN_LOAD_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ROLE_MAPPING_CREATION_ERROR_3 =
        new MessageCode(
            "PACC0011E",
            RESOURCE,
            "ROLE_MAPPING_CREATION_ERROR_3",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ROLE_MAPPING_DELETION_ERROR_3 =
        new MessageCode(
            "PACC0012E",
            RESOURCE,
            "ROLE_MAPPING_DELETION_ERROR_3",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ROLE_RETRIEVE_MAPPED_PRINCIPALS_2 =
        new MessageCode(
            "PACC0013E",
            RESOURCE,
            "ROLE_RETRIEVE_MAPPED_PRINCIPALS_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode PRINCIPAL_RETRIEVE_MAPPED_ROLES_1 =
        new MessageCode(
            "PACC0014E",
            RESOURCE,
            "PRINCIPAL_RETRIEVE_MAPPED_ROLES_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * Some keys end in _0 rather than a higher digit; the suffix is simply part of the literal, so
     * the bundle entry has to be named LOAD_ACTIONSETS_ERROR_0 in full for this code to resolve by
     * key.
     */
    public static final MessageCode LOAD_ACTIONSETS_ERROR_0 =
        new MessageCode(
            "PACC0015E",
            RESOURCE,
            "LOAD_ACTIONSETS_ERROR_0",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode WRONG_TYPEOF_PRINCIPAL_ERROR_2 =
        new MessageCode(
            "PACC0016E",
            RESOURCE,
            "WRONG_TYPEOF_PRINCIPAL_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode RESOURCE_LOAD_BY_INTERNALOID_ERROR_1 =
        new MessageCode(
            "PACC0017E",
            RESOURCE,
            "RESOURCE_LOAD_BY_INTERNALOID_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * The field and its key share the spelling RESOURCE_MODIFICTION; since lookup goes by the
     * literal key, the bundle entry has to carry that same spelling, and correcting only the field
     * name would leave the key as it is.
     */
    public static final MessageCode RESOURCE_MODIFICTION_ERROR_1 =
        new MessageCode(
            "PACC0018E",
            RESOURCE,
            "RESOURCE_MODIFICTION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode MOVE_RESOURCE_ERROR_2 =
        new MessageCode(
            "PACC0018E",
            RESOURCE,
            "MOVE_RESOURCE_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    /**
     * RESOURCES_LOAD_BY_OWNER_ERROR_2 here, PACC0019E, and RESOURCES_LOAD_BY_OWNER_ERROR_1 further
     * down, PACC0040E, differ only in the trailing digit of field and key, so a caller has to pick
     * the field whose key names the bundle entry it means to show.
     */
    public static final MessageCode RESOURCES_LOAD_BY_OWNER_ERROR_2 =
        new MessageCode(
            "PACC0019E",
            RESOURCE,
            "RESOURCES_LOAD_BY_OWNER_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode PRINCIPAL_LOAD_ERROR_1 =
        new MessageCode(
            "PACC0020E",
            RESOURCE,
            "PRINCIPAL_LOAD_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode PRINCIPAL_LOAD_ERROR_2 =
        new MessageCode(
            "PACC0021E",
            RESOURCE,
            "PRINCIPAL_LOAD_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode PRINCIPAL_DELETION_ERROR_1 =
        new MessageCode(
            "PACC0022E",
            RESOURCE,
            "PRINCIPAL_DELETION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode PRINCIPAL_DELETION_ERROR_2 =
        new MessageCode(
            "PACC0023E",
            RESOURCE,
            "PRINCIPAL_DELETION_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ACTIONSET_DETERMINATION_ERROR_1 =
        new MessageCode(
            "PACC0024E",
            RESOURCE,
            "ACTIONSET_DETERMINATION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ACTIONSET_LOAD_ERROR_1 =
        new MessageCode(
            "PACC0025E",
            RESOURCE,
            "ACTIONSET_LOAD_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * The pair NO_PRINCIPAL_FOUND_ERROR_2 and NO_PRINCIPAL_FOUND_ERROR_1 follows the same pattern
     * as the principal creation pair above: the _2 entry comes first and takes the lower
     * identifier, PACC0026E against PACC0027E.
     */
    public static final MessageCode NO_PRINCIPAL_FOUND_ERROR_2 =
        new MessageCode(
            "PACC0026E",
            RESOURCE,
            "NO_PRINCIPAL_FOUND_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode NO_PRINCIPAL_FOUND_ERROR_1 =
        new MessageCode(
            "PACC0027E",
            RESOURCE,
            "NO_PRINCIPAL_FOUND_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode NO_ACTIONSET_FOUND_ERROR_1 =
        new MessageCode(
            "PACC0028E",
            RESOURCE,
            "NO_ACTIONSET_FOUND_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode CREATE_SHARED_RESOURCE_ERROR_2 =
        new MessageCode(
            "PACC0028E",
            RESOURCE,
            "CREATE_SHARED_RESOURCE_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode PRIVATE_RESOURCES_DELETION_ERROR_1 =
        new MessageCode(
            "PACC0029E",
            RESOURCE,
            "PRIVATE_RESOURCES_DELETION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode OWNER_NULL_ERROR_1 =
        new MessageCode(
            "PACC0030E",
            RESOURCE,
            "OWNER_NULL_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode MOVE_SHARED_RESOURCE_ERROR_2 =
        new MessageCode(
            "PACC0031E",
            RESOURCE,
            "MOVE_SHARED_RESOURCE_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode EXTERNALIZATION_DEACTIVATED_ERROR_0 =
        new MessageCode(
            "PACC0032E",
            RESOURCE,
            "EXTERNALIZATION_DEACTIVATED_ERROR_0",
            AccessControlMessages.class.getClassLoader());

    /**
     * Declared well after the other role instance codes, this entry still stands on its own; its
     * place in the file affects only when, during class initialization, its MessageCode is built,
     * not its identifier or key.
     */
    public static final MessageCode ROLE_INSTANCE_LOAD_ERROR_1 =
        new MessageCode(
            "PACC0033E",
            RESOURCE,
            "ROLE_INSTANCE_LOAD_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode RESOURCES_LOAD_BY_PARENTS_ERROR_1 =
        new MessageCode(
            "PACC0034E",
            RESOURCE,
            "RESOURCES_LOAD_BY_PARENTS_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode EXTERNALIZE_PRIVATE_ERROR_1 =
        new MessageCode(
            "PACC0035E",
            RESOURCE,
            "EXTERNALIZE_PRIVATE_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ROLE_INSTANCE_LOAD_ALL_ERROR_1 =
        new MessageCode(
            "PACC0036E",
            RESOURCE,
            "ROLE_INSTANCE_LOAD_ALL_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode CREATE_ROLE_MAPPING_ERROR_2 =
        new MessageCode(
            "PACC0037E",
            RESOURCE,
            "CREATE_ROLE_MAPPING_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    /**
     * NOT_ALLOWED_ERROR_4 and NOT_ALLOWED_EXCEPTION_0 further down are different keys, so choosing
     * between them selects a different bundle entry; the digit ending each key is fixed text, not
     * computed from anything the caller passes.
     */
    public static final MessageCode NOT_ALLOWED_ERROR_4 =
        new MessageCode(
            "PACC0038E",
            RESOURCE,
            "NOT_ALLOWED_ERROR_4",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode LOAD_ASSIGNED_ROLES_ERROR_1 =
        new MessageCode(
            "PACC0039E",
            RESOURCE,
            "LOAD_ASSIGNED_ROLES_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode RESOURCES_LOAD_BY_OWNER_ERROR_1 =
        new MessageCode(
            "PACC0040E",
            RESOURCE,
            "RESOURCES_LOAD_BY_OWNER_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ALL_ROLE_MAPPING_DELETION_ERROR_2 =
        new MessageCode(
            "PACC0041E",
            RESOURCE,
            "ALL_ROLE_MAPPING_DELETION_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode MOVE_CHANGED_EXTERNAL_STATE_ERROR_2 =
        new MessageCode(
            "PACC0042E",
            RESOURCE,
            "MOVE_CHANGED_EXTERNAL_STATE_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode INTERNALIZE_EACL_RESOURCE_ERROR_0 =
        new MessageCode(
            "PACC0043E",
            RESOURCE,
            "INTERNALIZE_EACL_RESOURCE_ERROR_0",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ROLE_ON_USER_ERROR_1 =
        new MessageCode(
            "PACC0044E",
            RESOURCE,
            "ROLE_ON_USER_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode BLOCK_NOT_ALLOWED_ERROR_1 =
        new MessageCode(
            "PACC0045E",
            RESOURCE,
            "BLOCK_NOT_ALLOWED_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode CREATE_RESOURCE_UNDER_GROUP_ERROR_1 =
        new MessageCode(
            "PACC0046E",
            RESOURCE,
            "CREATE_RESOURCE_UNDER_GROUP_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode CREATE_USER_ERROR_0 =
        new MessageCode(
            "PACC0047E",
            RESOURCE,
            "CREATE_USER_ERROR_0",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode LOAD_ALL_RESOURCES_ERROR_0 =
        new MessageCode(
            "PACC0048E",
            RESOURCE,
            "LOAD_ALL_RESOURCES_ERROR_0",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1 =
        new MessageCode(
            "PACC0049E",
            RESOURCE,
            "RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ROLE_INSTANCE_MODIFICATION_ERROR_2 =
        new MessageCode(
            "PACC0050E",
            RESOURCE,
            "ROLE_INSTANCE_MODIFICATION_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode PRIVATE_ABOVE_SHARED_ERROR_1 =
        new MessageCode(
            "PACC0051E",
            RESOURCE,
            "PRIVATE_ABOVE_SHARED_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode SHARED_UNDER_PRIVATE_ERROR_1 =
        new MessageCode(
            "PACC0052E",
            RESOURCE,
            "SHARED_UNDER_PRIVATE_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode MODIFY_STATE_ERROR_1 =
        new MessageCode(
            "PACC0053E",
            RESOURCE,
            "MODIFY_STATE_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode STATE_EXTERNALIZE_ERROR_1 =
        new MessageCode(
            "PACC0054E",
            RESOURCE,
            "STATE_EXTERNALIZE_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode DELETE_ALL_ROLES_ERROR_1 =
        new MessageCode(
            "PACC0055E",
            RESOURCE,
            "DELETE_ALL_ROLES_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * The constants from here to the end of the PACC family keep the same four-argument form as
     * those above; only their indentation differs, which has no effect on the values built.
     */
    public static final MessageCode MISSING_PARAMETER_EXCEPTION_1 =
    new MessageCode(
        "PACC0056E",
        RESOURCE,
        "MISSING_PARAMETER_EXCEPTION_1",
        AccessControlMessages.class.getClassLoader());

    public static final MessageCode AUTHORIZATION_DATA_EXCEPTION_0 =
    new MessageCode(
        "PACC0057E",
        RESOURCE,
        "AUTHORIZATION_DATA_EXCEPTION_0",
        AccessControlMessages.class.getClassLoader());

    public static final MessageCode AUTHORIZATION_MODEL_EXCEPTION_0 =
    new MessageCode(
            "PACC0059E",
            RESOURCE,
            "AUTHORIZATION_MODEL_EXCEPTION_0",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode NOT_ALLOWED_EXCEPTION_0 =
    new MessageCode(
            "PACC0059E",
            RESOURCE,
            "NOT_ALLOWED_EXCEPTION_0",
            AccessControlMessages.class.getClassLoader());

    /**
     * INTERNAL_ERROR_0 is built exactly like the rest, with identifier PACC0060E and this class's
     * loader, so reading it also initializes every other constant in the class first.
     */
    public static final MessageCode INTERNAL_ERROR_0 =
    new MessageCode(
        "PACC0060E",
        RESOURCE,
        "INTERNAL_ERROR_0",
        AccessControlMessages.class.getClassLoader());

    public static final MessageCode NOT_FOUND_EXCEPTION_0 =
    new MessageCode(
        "PACC0061E",
        RESOURCE,
        "NOT_FOUND_EXCEPTION_0",
        AccessControlMessages.class.getClassLoader());

    public static final MessageCode PRINCIPAL_NOT_FOUND_EXCEPTION_0 =
    new MessageCode(
        "PACC0061E",
        RESOURCE,
        "PRINCIPAL_NOT_FOUND_EXCEPTION_0",
        AccessControlMessages.class.getClassLoader());

    /**
     * This is the last PACC constant; a caller reading it gets identifier PACC0062E paired with
     * the key AMBIGUOUS_COMMAND_PARAMETER_1 in the shared bundle.
     */
    public static final MessageCode AMBIGUOUS_COMMAND_PARAMETER_1 =
    new MessageCode(
        "PACC0062E",
        RESOURCE,
        "AMBIGUOUS_COMMAND_PARAMETER_1",
        AccessControlMessages.class.getClassLoader());

    /**
     * Being the only constructor and private, it keeps any code outside this class from creating
     * an instance, so the class is used only through its static fields; together with final it
     * also rules out subclasses.
     */
    private AccessControlMessages() {
    }

    /**
     * Constants declared after the constructor are still static fields, set during class
     * initialization in textual order with the rest, so placing them here changes nothing about
     * when they exist. They switch to the EJPSB prefix but pass the same RESOURCE and loader, so
     * both families resolve against one bundle.
     */
    public static final MessageCode ACTIONSETS_LOAD_ERROR_0 =
        new MessageCode(
            "EJPSB0093E",
            RESOURCE,
            "ACTIONSETS_LOAD_ERROR_0",
            AccessControlMessages.class.getClassLoader());

    /**
     * Identifiers in the EJPSB family are not in declaration order: this field carries EJPSB0065E
     * directly after one carrying EJPSB0093E, so look a code up by field name rather than by
     * scanning for the next number.
     */
    public static final MessageCode ACTIONSET_IDS_EXHAUSTED_ERROR_0 =
        new MessageCode(
            "EJPSB0065E",
            RESOURCE,
            "ACTIONSET_IDS_EXHAUSTED_ERROR_0",
            AccessControlMessages.class.getClassLoader());

    /**
     * As a worked case, a caller reading ACTIONS_LOAD_ERROR_0 gets a MessageCode built with
     * identifier EJPSB0063E, bundle name RESOURCE and key ACTIONS_LOAD_ERROR_0, plus the loader
     * that defined this class.
     */
    public static final MessageCode ACTIONS_LOAD_ERROR_0 =
        new MessageCode(
            "EJPSB0063E",
            RESOURCE,
            "ACTIONS_LOAD_ERROR_0",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ACTION_DETERMINATION_ERROR_1 =
        new MessageCode(
            "EJPSB0080E",
            RESOURCE,
            "ACTION_DETERMINATION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ACTION_NAME_ALREADY_EXISTS_1 =
        new MessageCode(
            "EJPSB0085E",
            RESOURCE,
            "ACTION_NAME_ALREADY_EXISTS_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode ACTION_NOT_FOUND_ERROR_1 =
        new MessageCode(
            "EJPSB0082E",
            RESOURCE,
            "ACTION_NOT_FOUND_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode DEFAULT_PARENT_NOT_VALID_ERROR_2 =
        new MessageCode(
            "EJPSB0084E",
            RESOURCE,
            "DEFAULT_PARENT_NOT_VALID_ERROR_2",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode INVALID_AGGREGATION_TYPE_1 =
        new MessageCode(
            "EJPSB0068E",
            RESOURCE,
            "INVALID_AGGREGATION_TYPE_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1 =
        new MessageCode(
            "EJPSB0072E",
            RESOURCE,
            "LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode LOAD_INHERITING_RESOURCE_TYPES_ERROR_1 =
        new MessageCode(
            "EJPSB0071E",
            RESOURCE,
            "LOAD_INHERITING_RESOURCE_TYPES_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode LOAD_PARENT_RESOURCE_ERROR_1 =
        new MessageCode(
            "EJPSB0077E",
            RESOURCE,
            "LOAD_PARENT_RESOURCE_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode LOAD_RESOURCE_TYPES_ERROR_0 =
        new MessageCode(
            "EJPSB0070E",
            RESOURCE,
            "LOAD_RESOURCE_TYPES_ERROR_0",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode LOAD_RESOURCE_TYPE_ERROR_1 =
        new MessageCode(
            "EJPSB0076E",
            RESOURCE,
            "LOAD_RESOURCE_TYPE_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode LOAD_VIRTUAL_PARENTS_ERROR_1 =
        new MessageCode(
            "EJPSB0069E",
            RESOURCE,
            "LOAD_VIRTUAL_PARENTS_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode PARENTID_EQUALS_RESOURCEID_1 =
        new MessageCode(
            "EJPSB0079E",
            RESOURCE,
            "PARENTID_EQUALS_RESOURCEID_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode RESOURCETYPE_DETERMINATION_ERROR_1 =
        new MessageCode(
            "EJPSB0081E",
            RESOURCE,
            "RESOURCETYPE_DETERMINATION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1 =
        new MessageCode(
            "EJPSB0086E",
            RESOURCE,
            "RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * RESOURCE_TYPE_CREATION_ERROR_1 carries EJPSB0074E and the next field EJPSB0075E, while the
     * field right before them carries EJPSB0086E, which shows again that numbering and field order
     * are independent in this family.
     */
    public static final MessageCode RESOURCE_TYPE_CREATION_ERROR_1 =
        new MessageCode(
            "EJPSB0074E",
            RESOURCE,
            "RESOURCE_TYPE_CREATION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode RESOURCE_TYPE_MODIFICATION_ERROR_1 =
        new MessageCode(
            "EJPSB0075E",
            RESOURCE,
            "RESOURCE_TYPE_MODIFICATION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode RESOURCE_TYPE_NOT_FOUND_ERROR_1 =
        new MessageCode(
            "EJPSB0083E",
            RESOURCE,
            "RESOURCE_TYPE_NOT_FOUND_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode SYSTEM_ACTIONSET_MODIFICATION_ERROR_1 =
        new MessageCode(
            "EJPSB0087E",
            RESOURCE,
            "SYSTEM_ACTIONSET_MODIFICATION_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1 =
        new MessageCode(
            "EJPSB0094E",
            RESOURCE,
            "SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode SYSTEM_ACTION_NOT_FOUND_ERROR_1 =
        new MessageCode(
            "EJPSB0064E",
            RESOURCE,
            "SYSTEM_ACTION_NOT_FOUND_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1 =
        new MessageCode(
            "EJPSB0067E",
            RESOURCE,
            "SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode RESOURCE_ALREADY_EXISTS_ERROR_1 =
        new MessageCode(
            "EJPSB0088E",
            RESOURCE,
            "RESOURCE_ALREADY_EXISTS_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * The two application role codes sit side by side with consecutive identifiers, EJPSB0095E for
     * the ALREADY_EXISTS key and EJPSB0096E for the NOT_FOUND key, each with its own bundle entry.
     */
    public static final MessageCode APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1 =
        new MessageCode(
            "EJPSB0095E",
            RESOURCE,
            "APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode APPLICATION_ROLE_NOT_FOUND_ERROR_1 =
        new MessageCode(
            "EJPSB0096E",
            RESOURCE,
            "APPLICATION_ROLE_NOT_FOUND_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * DOMAIN_ROLE_NOT_FOUND_ERROR_1 carries EJPSB0135E, well above the neighbouring identifiers;
     * as everywhere here, only the literal decides the identifier, so its place in the file has no
     * bearing on it.
     */
    public static final MessageCode DOMAIN_ROLE_NOT_FOUND_ERROR_1 =
        new MessageCode(
            "EJPSB0135E",
            RESOURCE,
            "DOMAIN_ROLE_NOT_FOUND_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    /**
     * DOMAIN_NOT_DEFINED_ERROR_1 and the DOMAIN_NOT_RETRIEVABLE_ERROR_1 entry after it carry
     * EJPSB0112E and EJPSB0114E, and both resolve through the same RESOURCE bundle and loader as
     * every other constant in the class.
     */
    public static final MessageCode DOMAIN_NOT_DEFINED_ERROR_1 =
        new MessageCode(
            "EJPSB0112E",
            RESOURCE,
            "DOMAIN_NOT_DEFINED_ERROR_1",
            AccessControlMessages.class.getClassLoader());

    public static final MessageCode DOMAIN_NOT_RETRIEVABLE_ERROR_1 =
        new MessageCode(
            "EJPSB0114E",
            RESOURCE,
            "DOMAIN_NOT_RETRIEVABLE_ERROR_1",
            AccessControlMessages.class.getClassLoader());
}
