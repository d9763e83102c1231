/*
 * Supplies the English texts of the access control messages (mostly errors, some warnings and one
 * informational notice) through the standard ListResourceBundle lookup. Each public constant holds
 * a string equal to its own name, and the rows of the resources table use those constants as keys.
 * Callers can therefore pass a constant, rather than a literal, to getString or a similar lookup.
 * getContents hands the table to ListResourceBundle, which reads it to build its key-to-text map.
 * Each text starts with an EJPSB code, and the digit that ends each key matches the number of
 * numbered placeholders, such as {0}, in its text.
 */
package com.ibm.wps.ac.resources;

import java.util.ListResourceBundle;

/**
 * Base bundle of its family: it extends ListResourceBundle and has the implicit public no-argument
 * constructor, so ResourceBundle.getBundle can load it by its fully qualified name. getBundle
 * falls back to it when no more specific locale bundle is found. A lookup for a key missing from
 * the table makes ResourceBundle.getString throw MissingResourceException rather than return null.
 */
public class AccessControlMessages extends ListResourceBundle
{
	   /**
	    * Takes no arguments. These keys are compile-time constant strings, so the Java compiler
	    * copies their values into calling classes. Changing a value here without recompiling those
	    * callers leaves them looking up the old key, and that lookup then fails with
	    * MissingResourceException.
	    */
	   static public final String ACTIONSETS_LOAD_ERROR_0 = "ACTIONSETS_LOAD_ERROR_0";
	   /**
	    * Takes one argument, the ActionSet ID or name that could not be resolved, placed at {0}.
	    * When formatted with java.text.MessageFormat in an English locale, an Integer 1234 prints
	    * as 1,234, so callers that want the bare digits should pass the ID as a string.
	    */
	   static public final String ACTIONSET_DETERMINATION_ERROR_1 = "ACTIONSET_DETERMINATION_ERROR_1";
	   /**
	    * Takes no placeholders. If arguments are supplied anyway, MessageFormat ignores any
	    * argument that no placeholder refers to.
	    */
	   static public final String ACTIONSET_IDS_EXHAUSTED_ERROR_0 = "ACTIONSET_IDS_EXHAUSTED_ERROR_0";
	   static public final String ACTIONSET_LOAD_ERROR_1 = "ACTIONSET_LOAD_ERROR_1";
	   static public final String ACTIONS_LOAD_ERROR_0 = "ACTIONS_LOAD_ERROR_0";
	   /**
	    * Action counterpart of the ActionSet key above. It uses the same single ID-or-name
	    * argument, with its own code EJPSB0080E.
	    */
	   static public final String ACTION_DETERMINATION_ERROR_1 = "ACTION_DETERMINATION_ERROR_1";
	   static public final String ACTION_IDS_EXHAUSTED_ERROR_0 = "ACTION_IDS_EXHAUSTED_ERROR_0";
	   /**
	    * The duplicate Action name goes in {0}. It is a separate key and code from
	    * ACTION_NOT_FOUND_ERROR_1, so callers choose between them by whether the name exists or is
	    * missing.
	    */
	   static public final String ACTION_NAME_ALREADY_EXISTS_1 = "ACTION_NAME_ALREADY_EXISTS_1";
	   static public final String ACTION_NOT_FOUND_ERROR_1 = "ACTION_NOT_FOUND_ERROR_1";
	   /**
	    * Its text carries a code ending in W rather than E. {0} takes whatever identifies the
	    * cache entry whose invalidation failed.
	    */
	   static public final String ACUC_INVALIDATION_FAILED_1 = "ACUC_INVALIDATION_FAILED_1";
	   /**
	    * {0} receives the JNDI path that was looked up, so a log line shows exactly which name
	    * failed to resolve.
	    */
	   static public final String ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1 = "ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1";
	   /**
	    * {0} is the WorkArea partition name. The text ends with a space after the period, which
	    * appears in the formatted output as is.
	    */
	   static public final String ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1 = "ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1";
	   /**
	    * Takes two arguments in order: ActionSet ID, then resource ObjectID. For example,
	    * arguments ("7", "X") give "...the role with ActionSet ID 7 on the resource with ObjectID
	    * X."
	    */
	   static public final String ALL_ROLE_MAPPING_DELETION_ERROR_2 = "ALL_ROLE_MAPPING_DELETION_ERROR_2";
	   /**
	    * A single argument, the principal whose role mappings were being removed. It differs from
	    * the two-argument key above, which targets one role on one resource.
	    */
	   static public final String ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1 = "ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1";
	   /**
	    * {0} is the name of the command parameter that could not be resolved to a single meaning.
	    */
	   static public final String AMBIGUOUS_COMMAND_PARAMETER_1 = "AMBIGUOUS_COMMAND_PARAMETER_1";
	   /**
	    * {0} names the virtual resource whose lookup matched more than one domain.
	    */
	   static public final String AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1 = "AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1";
	   /**
	    * The text says ObjectIDs in the plural but has only the one slot {0}. A collection of IDs
	    * goes in as one argument, and under MessageFormat its toString form is what appears.
	    */
	   static public final String APPLICATION_LOADMEMBERS_ERROR_1 = "APPLICATION_LOADMEMBERS_ERROR_1";
	   /**
	    * {0} is the application role name that is already taken in the datastore.
	    */
	   static public final String APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1 = "APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1";
	   /**
	    * {0} is the application role name whose creation was refused for the customization domain.
	    */
	   static public final String APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1 = "APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1";
	   static public final String APPLICATION_ROLE_CREATION_ERROR_1 = "APPLICATION_ROLE_CREATION_ERROR_1";
	   static public final String APPLICATION_ROLE_DELETION_ERROR_1 = "APPLICATION_ROLE_DELETION_ERROR_1";
	   /**
	    * {0} is the ObjectID of the application role whose contained roles failed to load.
	    */
	   static public final String APPLICATION_ROLE_LOADPACROLES_ERROR_1 = "APPLICATION_ROLE_LOADPACROLES_ERROR_1";
	   static public final String APPLICATION_ROLE_LOAD_ERROR_1 = "APPLICATION_ROLE_LOAD_ERROR_1";
	   /**
	    * Takes no arguments. Its row comes after the by-names row in the table although the
	    * constants are declared in the other order; order in the table has no effect because
	    * lookup goes by key.
	    */
	   static public final String APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0 = "APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0";
	   static public final String APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0 = "APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0";
	   /**
	    * Takes two arguments: the application role ObjectID in {0} and the principals in {1}. The
	    * principals go in as one argument even when there are several.
	    */
	   static public final String APPLICATION_ROLE_MAPPING_CREATION_ERROR_2 = "APPLICATION_ROLE_MAPPING_CREATION_ERROR_2";
	   /**
	    * Mirrors the creation key above, with the same argument order: role ObjectID first, then
	    * principals as one argument.
	    */
	   static public final String APPLICATION_ROLE_MAPPING_DELETION_ERROR_2 = "APPLICATION_ROLE_MAPPING_DELETION_ERROR_2";
	   /**
	    * Takes no arguments, for failures loading mapped principals across several application
	    * roles at once. The _1 variant below takes the ObjectID of a single role.
	    */
	   static public final String APPLICATION_ROLE_MAPPING_LOAD_ERROR_0 = "APPLICATION_ROLE_MAPPING_LOAD_ERROR_0";
	   static public final String APPLICATION_ROLE_MAPPING_LOAD_ERROR_1 = "APPLICATION_ROLE_MAPPING_LOAD_ERROR_1";
	   static public final String APPLICATION_ROLE_MODIFICATION_ERROR_1 = "APPLICATION_ROLE_MODIFICATION_ERROR_1";
	   /**
	    * {0} is the domain whose database scheme blocks muting of application roles.
	    */
	   static public final String APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1 = "APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1";
	   static public final String APPLICATION_ROLE_NOT_FOUND_ERROR_1 = "APPLICATION_ROLE_NOT_FOUND_ERROR_1";
	   static public final String APPLICATION_ROLE_UPDATE_ERROR_1 = "APPLICATION_ROLE_UPDATE_ERROR_1";
	   /**
	    * Takes no arguments. This generic text and the next one carry no detail, so the cause has
	    * to travel with the exception that uses them.
	    */
	   static public final String AUTHORIZATION_DATA_EXCEPTION_0 = "AUTHORIZATION_DATA_EXCEPTION_0";
	   static public final String AUTHORIZATION_MODEL_EXCEPTION_0 = "AUTHORIZATION_MODEL_EXCEPTION_0";
	   /**
	    * {0} receives the domain root, not the resource whose block change was refused.
	    */
	   static public final String BLOCK_NOT_ALLOWED_ERROR_1 = "BLOCK_NOT_ALLOWED_ERROR_1";
	   /**
	    * Takes two arguments: the principal first, then the resource on which the Manager role
	    * mapping was being removed. The text ends with a space after the period.
	    */
	   static public final String CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2 = "CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2";
	   /**
	    * {0} is the resource whose creation under a UserGroup parent was refused.
	    */
	   static public final String CREATE_RESOURCE_UNDER_GROUP_ERROR_1 = "CREATE_RESOURCE_UNDER_GROUP_ERROR_1";
	   /**
	    * {0} is printed before ", ObjectID", so it is whatever the mapping is for, and {1} is the
	    * ObjectID.
	    */
	   static public final String CREATE_ROLE_MAPPING_ERROR_2 = "CREATE_ROLE_MAPPING_ERROR_2";
	   /**
	    * Takes two arguments: the shared child's ObjectID in {0} and the private parent's ObjectID
	    * in {1}. Swapping them makes the message name the parent as the shared resource.
	    */
	   static public final String CREATE_SHARED_RESOURCE_ERROR_2 = "CREATE_SHARED_RESOURCE_ERROR_2";
	   static public final String CREATE_USER_ERROR_0 = "CREATE_USER_ERROR_0";
	   /**
	    * Takes two arguments: the default parent in {0} and the owning ResourceType in {1}. The
	    * parent is listed first even though the type is the subject of the check.
	    */
	   static public final String DEFAULT_PARENT_NOT_VALID_ERROR_2 = "DEFAULT_PARENT_NOT_VALID_ERROR_2";
	   /**
	    * {0} is the resource on which deleting all roles failed.
	    */
	   static public final String DELETE_ALL_ROLES_ERROR_1 = "DELETE_ALL_ROLES_ERROR_1";
	   /**
	    * {0} is the first user found in the delete list that is not obsolete, printed after the
	    * colon.
	    */
	   static public final String DELETE_OBSOLETE_USERS_ERROR_1 = "DELETE_OBSOLETE_USERS_ERROR_1";
	   static public final String DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0 = "DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0";
	   static public final String DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0 = "DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0";
	   /**
	    * Despite the key's wording, the text speaks of reading the domain configuration. {0} is
	    * the domain.
	    */
	   static public final String DOMAIN_ADMINISTRATOR_NOT_DEFINED_1 = "DOMAIN_ADMINISTRATOR_NOT_DEFINED_1";
	   /**
	    * {0} is the domain admin user or admin group whose identity could not be retrieved.
	    */
	   static public final String DOMAIN_ADMINISTRATOR_NOT_FOUND_1 = "DOMAIN_ADMINISTRATOR_NOT_FOUND_1";
	   /**
	    * {0} is the domain whose administrative role mapping the caller tried to delete.
	    */
	   static public final String DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1 = "DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1";
	   static public final String DOMAIN_CONFIG_NOT_DEFINED_0 = "DOMAIN_CONFIG_NOT_DEFINED_0";
	   /**
	    * {0} is the database domain name that was referenced but is not defined.
	    */
	   static public final String DOMAIN_NOT_DEFINED_ERROR_1="DOMAIN_NOT_DEFINED_ERROR_1";
	   /**
	    * The placeholders appear out of order: {1} is the requested domain and {0} the domains in
	    * the context. For example, arguments ("a, b", "c") give "An operation for domain c has
	    * been requested in a context containing only domains a, b."
	    */
	   static public final String DOMAIN_NOT_IN_CONTEXT_ERROR_2="DOMAIN_NOT_IN_CONTEXT_ERROR_2";
	   /**
	    * {0} is the ObjectID whose domain could not be read because of a database error.
	    */
	   static public final String DOMAIN_NOT_RETRIEVABLE_ERROR_1="DOMAIN_NOT_RETRIEVABLE_ERROR_1";
	   static public final String DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0="DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0";
	   static public final String DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1 = "DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1";
	   static public final String DOMAIN_ROLE_CREATION_ERROR_1 = "DOMAIN_ROLE_CREATION_ERROR_1";
	   static public final String DOMAIN_ROLE_DELETION_ERROR_1 = "DOMAIN_ROLE_DELETION_ERROR_1";
	   static public final String DOMAIN_ROLE_LOAD_ERROR_1 = "DOMAIN_ROLE_LOAD_ERROR_1";
	   /**
	    * Takes two arguments: the domain role ObjectID in {0} and the application role in {1}.
	    */
	   static public final String DOMAIN_ROLE_MAPPING_CREATION_ERROR_2 = "DOMAIN_ROLE_MAPPING_CREATION_ERROR_2";
	   /**
	    * Same argument order as the creation key above: domain role ObjectID, then application
	    * role.
	    */
	   static public final String DOMAIN_ROLE_MAPPING_DELETION_ERROR_2 = "DOMAIN_ROLE_MAPPING_DELETION_ERROR_2";
	   static public final String DOMAIN_ROLE_MAPPING_LOAD_ERROR_1 = "DOMAIN_ROLE_MAPPING_LOAD_ERROR_1";
	   static public final String DOMAIN_ROLE_MODIFICATION_ERROR_1 = "DOMAIN_ROLE_MODIFICATION_ERROR_1";
	   /**
	    * The placeholders run out of order: {1} is the role name, {0} the ObjectID and {2} the
	    * missing parameter. The doubled apostrophes print as single quotes under MessageFormat.
	    * For example, ("o1", "Editor", "title") gives "The role 'Editor' could not be created for
	    * domain object with ObjectID o1, because the value for parameter 'title' is missing." Its
	    * code ends in W.
	    */
	   static public final String DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3 = "DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3";
	   static public final String DOMAIN_ROLE_NOT_FOUND_ERROR_1 = "DOMAIN_ROLE_NOT_FOUND_ERROR_1";
	   /**
	    * {1}, the virtual root resource, is printed before {0}, the domain, so callers pass the
	    * domain first even though it appears second.
	    */
	   static public final String DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2="DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2";
	   /**
	    * The only entry whose code ends in I. {0} is the ObjectID whose deletion marker is ignored
	    * during project publishing.
	    */
	   static public final String DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1 = "DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1";
	   static public final String EXTERNALIZATION_DEACTIVATED_ERROR_0 = "EXTERNALIZATION_DEACTIVATED_ERROR_0";
	   /**
	    * {0} is the domain whose resources cannot be externalized.
	    */
	   static public final String EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1 = "EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1";
	   /**
	    * {0} is the ObjectID of the private resource that was to be externalized.
	    */
	   static public final String EXTERNALIZE_PRIVATE_ERROR_1 = "EXTERNALIZE_PRIVATE_ERROR_1";
	   static public final String ILLEGAL_DEPENDENT_CHILD_RESOURCE_0 = "ILLEGAL_DEPENDENT_CHILD_RESOURCE_0";
	   /**
	    * Takes two arguments, the two resource type names that share a super type but differ in
	    * aggregation mode. Its code ends in W.
	    */
	   static public final String INCOMPATIBLE_AGGREGATION_MODES_2 = "INCOMPATIBLE_AGGREGATION_MODES_2";
	   static public final String INTERNALIZE_EACL_RESOURCE_ERROR_0 = "INTERNALIZE_EACL_RESOURCE_ERROR_0";
	   static public final String INTERNAL_ERROR_0 = "INTERNAL_ERROR_0";
	   /**
	    * {0} is the ResourceType whose aggregation type is not defined.
	    */
	   static public final String INVALID_AGGREGATION_TYPE_1 = "INVALID_AGGREGATION_TYPE_1";
	   /**
	    * Takes no arguments. Its wording is close to ACTIONSETS_LOAD_ERROR_0, but it carries code
	    * EJPSB0015E rather than EJPSB0093E, so the two keys produce distinct codes in logs.
	    */
	   static public final String LOAD_ACTIONSETS_ERROR_0 = "LOAD_ACTIONSETS_ERROR_0";
	   static public final String LOAD_ALL_RESOURCES_ERROR_0 = "LOAD_ALL_RESOURCES_ERROR_0";
	   static public final String LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1 = "LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1";
	   /**
	    * {0} is the principal's ID. The application role counterpart above uses the same single
	    * argument, with a different code.
	    */
	   static public final String LOAD_ASSIGNED_ROLES_ERROR_1 = "LOAD_ASSIGNED_ROLES_ERROR_1";
	   static public final String LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1 = "LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1";
	   static public final String LOAD_INHERITING_RESOURCE_TYPES_ERROR_1 = "LOAD_INHERITING_RESOURCE_TYPES_ERROR_1";
	   /**
	    * Although the key says load error, the text reports a missing virtual parent. {0} is that
	    * parent's ID.
	    */
	   static public final String LOAD_PARENT_RESOURCE_ERROR_1 = "LOAD_PARENT_RESOURCE_ERROR_1";
	   static public final String LOAD_RESOURCE_TYPES_ERROR_0 = "LOAD_RESOURCE_TYPES_ERROR_0";
	   static public final String LOAD_RESOURCE_TYPE_ERROR_1 = "LOAD_RESOURCE_TYPE_ERROR_1";
	   static public final String LOAD_VIRTUAL_PARENTS_ERROR_1 = "LOAD_VIRTUAL_PARENTS_ERROR_1";
	   /**
	    * {0} is the name of the parameter that was not supplied.
	    */
	   static public final String MISSING_PARAMETER_EXCEPTION_1 = "MISSING_PARAMETER_EXCEPTION_1";
	   /**
	    * {0} is the resource whose state change failed.
	    */
	   static public final String MODIFY_STATE_ERROR_1 = "MODIFY_STATE_ERROR_1";
	   /**
	    * Takes two arguments: the moved resource in {0} and its new parent in {1}, both ObjectIDs.
	    */
	   static public final String MOVE_CHANGED_EXTERNAL_STATE_ERROR_2 = "MOVE_CHANGED_EXTERNAL_STATE_ERROR_2";
	   /**
	    * Same argument order as above: the resource being moved, then the target parent.
	    */
	   static public final String MOVE_RESOURCE_ERROR_2 = "MOVE_RESOURCE_ERROR_2";
	   /**
	    * {1} is described in the text as the external ObjectID of the private parent. {0} is the
	    * shared resource being moved.
	    */
	   static public final String MOVE_SHARED_RESOURCE_ERROR_2 = "MOVE_SHARED_RESOURCE_ERROR_2";
	   /**
	    * {0} is the operation that is confined to a single domain.
	    */
	   static public final String MULTIPLE_DOMAINS_ERROR_1="MULTIPLE_DOMAINS_ERROR_1";
	   static public final String NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1 = "NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1";
	   /**
	    * Takes four arguments in order: principal name, principal ObjectID, operation and missing
	    * permissions. The permissions go in as one argument, for example ("alice", "u1", "edit",
	    * "[Edit]") giving "...is not allowed to do the operation edit because he does not have the
	    * following permissions: [Edit]."
	    */
	   static public final String NOT_ALLOWED_ERROR_4 = "NOT_ALLOWED_ERROR_4";
	   static public final String NOT_ALLOWED_EXCEPTION_0 = "NOT_ALLOWED_EXCEPTION_0";
	   static public final String NOT_FOUND_EXCEPTION_0 = "NOT_FOUND_EXCEPTION_0";
	   static public final String NO_ACTIONSET_FOUND_ERROR_1 = "NO_ACTIONSET_FOUND_ERROR_1";
	   /**
	    * This _1 variant takes only an ID. The _2 key below looks the principal up by name and
	    * ResourceType, and each has its own code.
	    */
	   static public final String NO_PRINCIPAL_FOUND_ERROR_1 = "NO_PRINCIPAL_FOUND_ERROR_1";
	   /**
	    * Takes two arguments: the principal name in {0}, then the ResourceType in {1}.
	    */
	   static public final String NO_PRINCIPAL_FOUND_ERROR_2 = "NO_PRINCIPAL_FOUND_ERROR_2";
	   static public final String NO_SUPERTYPE_ASSOCIATED_ERROR_1 = "NO_SUPERTYPE_ASSOCIATED_ERROR_1";
	   /**
	    * Takes two arguments: the optimization root resource in {0} and the domain in {1}. Its
	    * code ends in W.
	    */
	   static public final String OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2 = "OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2";
	   /**
	    * {0} is the ObjectID of the private resource that was given no owner.
	    */
	   static public final String OWNER_NULL_ERROR_1 = "OWNER_NULL_ERROR_1";
	   /**
	    * {0} is the ID of the virtual resource whose parent ID equals its own ID.
	    */
	   static public final String PARENTID_EQUALS_RESOURCEID_1 = "PARENTID_EQUALS_RESOURCEID_1";
	   static public final String PARENT_DETERMINATION_ERROR_1 = "PARENT_DETERMINATION_ERROR_1";
	   static public final String PARENT_RESOURCE_NOT_VIRTUAL_0 = "PARENT_RESOURCE_NOT_VIRTUAL_0";
	   /**
	    * This variant takes the ObjectID only. PRINCIPAL_CREATION_ERROR_2 takes a name and a
	    * principal type instead, and the two carry codes EJPSB0006E and EJPSB0005E.
	    */
	   static public final String PRINCIPAL_CREATION_ERROR_1 = "PRINCIPAL_CREATION_ERROR_1";
	   static public final String PRINCIPAL_CREATION_ERROR_2 = "PRINCIPAL_CREATION_ERROR_2";
	   /**
	    * Same split as the creation keys: _1 takes an ObjectID, while _2 takes a name followed by
	    * a ResourceType.
	    */
	   static public final String PRINCIPAL_DELETION_ERROR_1 = "PRINCIPAL_DELETION_ERROR_1";
	   static public final String PRINCIPAL_DELETION_ERROR_2 = "PRINCIPAL_DELETION_ERROR_2";
	   /**
	    * Same split again: _1 takes an ObjectID and _2 takes a name followed by a ResourceType.
	    * The two carry codes EJPSB0020E and EJPSB0021E.
	    */
	   static public final String PRINCIPAL_LOAD_ERROR_1 = "PRINCIPAL_LOAD_ERROR_1";
	   static public final String PRINCIPAL_LOAD_ERROR_2 = "PRINCIPAL_LOAD_ERROR_2";
	   static public final String PRINCIPAL_NOT_FOUND_EXCEPTION_0 = "PRINCIPAL_NOT_FOUND_EXCEPTION_0";
	   /**
	    * {0} is the principal's ObjectID. The text has a space before its final period, which
	    * appears in the output.
	    */
	   static public final String PRINCIPAL_RETRIEVE_MAPPED_ROLES_1 = "PRINCIPAL_RETRIEVE_MAPPED_ROLES_1";
	   /**
	    * {0} is the shared resource that still has shared children.
	    */
	   static public final String PRIVATE_ABOVE_SHARED_ERROR_1 = "PRIVATE_ABOVE_SHARED_ERROR_1";
	   /**
	    * {0} is the ObjectID of the principal whose owned resources failed to delete.
	    */
	   static public final String PRIVATE_RESOURCES_DELETION_ERROR_1 = "PRIVATE_RESOURCES_DELETION_ERROR_1";
	   /**
	    * {0} is the ObjectID of the protected resource whose published counterpart has a different
	    * ObjectID.
	    */
	   static public final String PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1 = "PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1";
	   /**
	    * Takes no arguments. Its text states that the Access Control Service cannot start without
	    * the user management service.
	    */
	   static public final String PUMA_SERVICE_NOT_AVAILABLE_0 = "PUMA_SERVICE_NOT_AVAILABLE_0";
	   static public final String RESOURCES_LOAD_BY_OWNER_ERROR_1 = "RESOURCES_LOAD_BY_OWNER_ERROR_1";
	   /**
	    * Takes two arguments: the resource type in {0} first, then the owning principal's ObjectID
	    * in {1}. The _1 form above drops the type.
	    */
	   static public final String RESOURCES_LOAD_BY_OWNER_ERROR_2 = "RESOURCES_LOAD_BY_OWNER_ERROR_2";
	   /**
	    * The ObjectIDs of the parents go in together as the single argument {0}.
	    */
	   static public final String RESOURCES_LOAD_BY_PARENTS_ERROR_1 = "RESOURCES_LOAD_BY_PARENTS_ERROR_1";
	   static public final String RESOURCETYPE_DETERMINATION_ERROR_1 = "RESOURCETYPE_DETERMINATION_ERROR_1";
	   /**
	    * {0} is the unique ID already held by another ResourceType.
	    */
	   static public final String RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1 = "RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1";
	   static public final String RESOURCE_ALREADY_EXISTS_ERROR_1 = "RESOURCE_ALREADY_EXISTS_ERROR_1";
	   static public final String RESOURCE_CREATION_ERROR_1 = "RESOURCE_CREATION_ERROR_1";
	   static public final String RESOURCE_DELETION_ERROR_1 = "RESOURCE_DELETION_ERROR_1";
	   /**
	    * Takes two arguments: the published resource's ObjectID, then the exception message text
	    * printed after the colon. Its code ends in W.
	    */
	   static public final String RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2 = "RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2";
	   /**
	    * {0} is the ObjectID of a dependent resource that was requested as a protected resource.
	    * RESOURCE_IS_NON_DEPENDENT_1 covers the reverse case.
	    */
	   static public final String RESOURCE_IS_DEPENDENT_1 = "RESOURCE_IS_DEPENDENT_1";
	   static public final String RESOURCE_IS_NON_DEPENDENT_1 = "RESOURCE_IS_NON_DEPENDENT_1";
	   /**
	    * {0} is an internal ObjectID, unlike most keys here, which take the ObjectID without that
	    * qualifier.
	    */
	   static public final String RESOURCE_LOAD_BY_INTERNALOID_ERROR_1 = "RESOURCE_LOAD_BY_INTERNALOID_ERROR_1";
	   /**
	    * Takes two arguments: the parent ObjectID in {0}, then the child type in {1}.
	    */
	   static public final String RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2="RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2";
	   static public final String RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1 = "RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1";
	   static public final String RESOURCE_LOAD_ERROR_1 = "RESOURCE_LOAD_ERROR_1";
	   /**
	    * {0} is, per the text, the external ObjectID of the resource being updated.
	    */
	   static public final String RESOURCE_MODIFICTION_ERROR_1 = "RESOURCE_MODIFICTION_ERROR_1";
	   /**
	    * {0} is the ObjectID of the resource that cannot be changed inside a project.
	    */
	   static public final String RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1 = "RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1";
	   static public final String RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1 = "RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1";
	   /**
	    * Takes two arguments: the resource ObjectID, then the domain it was expected to belong to.
	    */
	   static public final String RESOURCE_NOT_IN_DOMAIN_2 = "RESOURCE_NOT_IN_DOMAIN_2";
	   static public final String RESOURCE_NOT_REGISTERED_1 = "RESOURCE_NOT_REGISTERED_1";
	   /**
	    * Takes two arguments: the protected resource's ObjectID in {0} and its unpublished
	    * parent's ObjectID in {1}.
	    */
	   static public final String RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2 = "RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2";
	   /**
	    * Takes two arguments: the page ObjectID in {0} and the project in {1}.
	    */
	   static public final String RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2 = "RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2";
	   /**
	    * {1} carries the detailed exception message that follows the colon; {0} is the resource
	    * ObjectID.
	    */
	   static public final String RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2 = "RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2";
	   /**
	    * Its code ends in W. {0} is the ObjectID of the resource that was to be deleted but was
	    * not found.
	    */
	   static public final String RESOURCE_TO_BE_DELETED_NOT_FOUND_1 = "RESOURCE_TO_BE_DELETED_NOT_FOUND_1";
	   static public final String RESOURCE_TYPE_CREATION_ERROR_1 = "RESOURCE_TYPE_CREATION_ERROR_1";
	   static public final String RESOURCE_TYPE_MODIFICATION_ERROR_1 = "RESOURCE_TYPE_MODIFICATION_ERROR_1";
	   static public final String RESOURCE_TYPE_NOT_FOUND_ERROR_1 = "RESOURCE_TYPE_NOT_FOUND_ERROR_1";
	   /**
	    * Takes two arguments: the resource ObjectID in {0} and the domain it must not belong to in
	    * {1}.
	    */
	   static public final String ROLE_CREATED_ON_PRIVATE_RESOURCE_2 = "ROLE_CREATED_ON_PRIVATE_RESOURCE_2";
	   /**
	    * Takes two arguments: the ActionSet ID, then the resource ObjectID, the order shared by
	    * the role instance keys that follow.
	    */
	   static public final String ROLE_DOMAIN_LOAD_ERROR_2 = "ROLE_DOMAIN_LOAD_ERROR_2";
	   /**
	    * Same two arguments and order as ROLE_DOMAIN_LOAD_ERROR_2: ActionSet ID first, resource
	    * ObjectID second.
	    */
	   static public final String ROLE_INSTANCE_CREATION_ERROR_2 = "ROLE_INSTANCE_CREATION_ERROR_2";
	   static public final String ROLE_INSTANCE_DELETION_ERROR_2 = "ROLE_INSTANCE_DELETION_ERROR_2";
	   /**
	    * Several internal resource ObjectIDs go into the single argument {0}.
	    */
	   static public final String ROLE_INSTANCE_LOAD_ALL_ERROR_1 = "ROLE_INSTANCE_LOAD_ALL_ERROR_1";
	   /**
	    * This _1 form loads all role instances on one resource by ObjectID. The _2 key below also
	    * takes an ActionSet ID to name one instance.
	    */
	   static public final String ROLE_INSTANCE_LOAD_ERROR_1 = "ROLE_INSTANCE_LOAD_ERROR_1";
	   static public final String ROLE_INSTANCE_LOAD_ERROR_2 = "ROLE_INSTANCE_LOAD_ERROR_2";
	   /**
	    * The placeholders print as {1}@{0}, so the second argument comes first. For example,
	    * ("page1", "Editor") gives "...modifying the role Editor@page1."
	    */
	   static public final String ROLE_INSTANCE_MODIFICATION_ERROR_2 = "ROLE_INSTANCE_MODIFICATION_ERROR_2";
	   /**
	    * Takes three arguments: ActionSet ID, resource ObjectID, then the principals as one
	    * argument in {2}.
	    */
	   static public final String ROLE_MAPPING_CREATION_ERROR_3 = "ROLE_MAPPING_CREATION_ERROR_3";
	   /**
	    * Same three arguments as the creation key above, in the same order.
	    */
	   static public final String ROLE_MAPPING_DELETION_ERROR_3 = "ROLE_MAPPING_DELETION_ERROR_3";
	   /**
	    * {0} is the domain root, as in BLOCK_NOT_ALLOWED_ERROR_1, not the user resource.
	    */
	   static public final String ROLE_ON_USER_ERROR_1 = "ROLE_ON_USER_ERROR_1";
	   /**
	    * Takes two arguments: the role instance ObjectID in {0} and the role name in {1}.
	    */
	   static public final String ROLE_RETRIEVE_MAPPED_PRINCIPALS_2 = "ROLE_RETRIEVE_MAPPED_PRINCIPALS_2";
	   /**
	    * Takes two arguments: the role type in {0}, then the resource type in {1}.
	    */
	   static public final String ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2 = "ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2";
	   static public final String SHARED_UNDER_PRIVATE_ERROR_1 = "SHARED_UNDER_PRIVATE_ERROR_1";
	   /**
	    * {0} is the ObjectID of the externalized resource whose state was to change.
	    */
	   static public final String STATE_EXTERNALIZE_ERROR_1 = "STATE_EXTERNALIZE_ERROR_1";
	   /**
	    * {0} is the system ActionSet whose modification was refused.
	    */
	   static public final String SYSTEM_ACTIONSET_MODIFICATION_ERROR_1 = "SYSTEM_ACTIONSET_MODIFICATION_ERROR_1";
	   static public final String SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1 = "SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1";
	   static public final String SYSTEM_ACTION_NOT_FOUND_ERROR_1 = "SYSTEM_ACTION_NOT_FOUND_ERROR_1";
	   static public final String SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1 = "SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1";
	   /**
	    * Takes two arguments: the content item id in {0} and all of its owners as one argument in
	    * {1}. Its code ends in W.
	    */
	   static public final String WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2 = "WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2";
	   /**
	    * {0} is the transient resource for which a write was attempted.
	    */
	   static public final String WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1 = "WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1";
	   /**
	    * Takes two arguments: the unknown principal type in {0}, then the principal's ObjectID in
	    * {1}.
	    */
	   static public final String WRONG_TYPEOF_PRINCIPAL_ERROR_2 = "WRONG_TYPEOF_PRINCIPAL_ERROR_2";

	   /**
	    * ListResourceBundle calls this to get its key/value pairs and builds its lookup map from
	    * them. Subclasses that are not abstract must implement it.
	    */
	   public Object[][] getContents()
	   {
	      // Returns the static table itself on every call, not a copy. Every row is a two-element
	      // array whose first element, the key, is a String.
	      return resources;
	   }


	   /**
	    * Table of key/text pairs in which each row pairs a constant above with its text. Rows are
	    * looked up by key, so their order has no effect. Every key must be a non-null String, or
	    * the lookup map that ListResourceBundle builds from this table fails when a lookup first
	    * triggers loading. The static field is initialized when the class is loaded, before any
	    * instance can call getContents.
	    */
	   private static final Object[][] resources = {
	     {ACTIONSETS_LOAD_ERROR_0, "EJPSB0093E: Exception occurred while retrieving all ActionSets from the datastore."},
	     {ACTIONSET_DETERMINATION_ERROR_1, "EJPSB0024E: ActionSet with the specified ID/name {0} does not exist in the Environment."},
         {ACTIONSET_IDS_EXHAUSTED_ERROR_0, "EJPSB0065E: All IDs for Custom ActionSets are exhausted."},
         {ACTIONSET_LOAD_ERROR_1, "EJPSB0025E: Exception occurred while loading the ActionSet {0}."},
         {ACTIONS_LOAD_ERROR_0, "EJPSB0063E: Exception occurred while retrieving all Actions from the datastore."},
         {ACTION_DETERMINATION_ERROR_1, "EJPSB0080E: Action with the specified ID/name {0} does not exist in the Environment."},
         {ACTION_IDS_EXHAUSTED_ERROR_0, "EJPSB0066E: All IDs for Custom Actions are exhausted."},
         {ACTION_NAME_ALREADY_EXISTS_1, "EJPSB0085E: The Action Name {0} already exists in the datastore."},
         {ACTION_NOT_FOUND_ERROR_1, "EJPSB0082E: The Action {0} was not found in the datastore."},
         {ACUC_INVALIDATION_FAILED_1, "EJPSB0127W: AccessControlUserContext cache invalidation failed for: {0}."},
         {ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1, "EJPSB0116E: WorkAreaPartitionManager not found. JNDI path was: {0}."},
         {ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1, "EJPSB0117E: WorkArea Partition {0} not found. "},
         {ALL_ROLE_MAPPING_DELETION_ERROR_2, "EJPSB0041E: Exception occurred during deletion of all role mappings for the role with ActionSet ID {0} on the resource with ObjectID {1}."},
         {ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1, "EJPSB0121E: Exception occurred during deletion of all role mappings for the principal {0}."},
         {AMBIGUOUS_COMMAND_PARAMETER_1, "EJPSB0062E: Command parameter {0} is ambiguous."},
         {AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1,"EJPSB0111E: The request for the ObjectID of virtual resource {0} was requested for several domains it is defined in."},
         {APPLICATION_LOADMEMBERS_ERROR_1, "EJPSB0130E: Exception occurred while loading the contained members of the applications with ObjectIDs {0}."},
         {APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1, "EJPSB0095E: An application role with name {0} already exists in the datastore."},
         {APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1, "EJPSB0122E: The application role {0} can not be created in the customization domain."}, 
         {APPLICATION_ROLE_CREATION_ERROR_1, "EJPSB0097E: Exception occurred during creation of the application role with name {0}."},        
         {APPLICATION_ROLE_DELETION_ERROR_1, "EJPSB0098E: Exception occurred during deletion of the application role with ObjectID {0}."},
         {APPLICATION_ROLE_LOADPACROLES_ERROR_1, "EJPSB0100E: Exception occurred while loading the contained roles of the application role with ObjectID {0}."},
         {APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0, "EJPSB0151E: Exception occurred while loading application roles based on role names."},
         {APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0, "EJPSB0149E: Exception occurred while loading application roles based on role instances."},
         {APPLICATION_ROLE_LOAD_ERROR_1, "EJPSB0099E: Exception occurred while loading the application role {0}."},
         {APPLICATION_ROLE_MAPPING_CREATION_ERROR_2, "EJPSB0103E: Exception occurred during creation of the application role mapping on application role with ObjectID {0} for the principals {1}."},
         {APPLICATION_ROLE_MAPPING_DELETION_ERROR_2, "EJPSB0104E: Exception occurred during deletion of the application role mapping on application role with ObjectID {0} for the principals {1}."},
         {APPLICATION_ROLE_MAPPING_LOAD_ERROR_0, "EJPSB0150E: Exception occurred while loading the mapped principals for application roles."},  
         {APPLICATION_ROLE_MAPPING_LOAD_ERROR_1, "EJPSB0105E: Exception occurred while loading the mapped principals for application role with ObjectID {0}."},
         {APPLICATION_ROLE_MODIFICATION_ERROR_1, "EJPSB0102E: Exception occurred during modification of the application role with ObjectID {0}."},
         {APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1, "EJPSB0129E: Muting of application roles is not possible for domain {0} due to an old database scheme."},
         {APPLICATION_ROLE_NOT_FOUND_ERROR_1, "EJPSB0096E: An application role with name {0} could not be found in the datastore."},
         {APPLICATION_ROLE_UPDATE_ERROR_1, "EJPSB0101E: Exception occurred while updating the application role {0}."},
         {AUTHORIZATION_DATA_EXCEPTION_0, "EJPSB0057E: Authorization Data Exception occurred."},
         {AUTHORIZATION_MODEL_EXCEPTION_0, "EJPSB0058E: Cannot execute task."},
         {BLOCK_NOT_ALLOWED_ERROR_1,"EJPSB0045E: Block change is not possible on a resource with type USER_GROUP (domain root is {0})."},
         {CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2, "EJPSB0162E: The principal {0} cannot be removed from Manager role on {1} as it is also author of that resource. "},
         {CREATE_RESOURCE_UNDER_GROUP_ERROR_1, "EJPSB0046E: It is not possible to create a resource with a UserGroup as Parent (resource is {0})."}, 
         {CREATE_ROLE_MAPPING_ERROR_2, "EJPSB0037E: Exception occurred while creating role mapping for {0}, ObjectID {1}."},
         {CREATE_SHARED_RESOURCE_ERROR_2, "EJPSB0090E: Cannot create a shared resource (with ObjectID {0}) under a private resource (with ObjectID {1})."},
         {CREATE_USER_ERROR_0, "EJPSB0047E: It is not possible to register a user object in PAC."},
        	{DEFAULT_PARENT_NOT_VALID_ERROR_2, "EJPSB0084E: The default parent {0} of the ResourceType {1} is not contained in the valid virtual parents."},
         {DELETE_ALL_ROLES_ERROR_1, "EJPSB0055E: An error occurred while deleting all roles on the resource {0}."},
	     {DELETE_OBSOLETE_USERS_ERROR_1, "EJPSB0131E: The list of users to delete contains a user that is not obsolete: {0}."},
         {DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0, "EJPSB0145E: Dependent resources do not support role blocks."},
         {DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0, "EJPSB0144E: Dependent resources cannot be registered as private resources."},
         {DOMAIN_ADMINISTRATOR_NOT_DEFINED_1, "EJPSB0108E: Exception occurred while reading the domain configuration for Portal Access Control for the domain {0}."},
         {DOMAIN_ADMINISTRATOR_NOT_FOUND_1, "EJPSB0107E: Exception occurred while retrieving the identity of the domain admin user/admingroup {0}."},
         {DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1, "EJPSB0128E: The role mapping for the domain administrative user or group for domain {0} can not be deleted."},
         {DOMAIN_CONFIG_NOT_DEFINED_0,"EJPSB0109E: No domain configuration found in service init"},
         {DOMAIN_NOT_DEFINED_ERROR_1,"EJPSB0112E: Referenced database domain {0} is not defined in the system."},
         {DOMAIN_NOT_IN_CONTEXT_ERROR_2, "EJPSB0110E: An operation for domain {1} has been requested in a context containing only domains {0}." },
         {DOMAIN_NOT_RETRIEVABLE_ERROR_1, "EJPSB0114E: The database domain for the ObjectID {0} could not be retrieved due to a database error."},
         {DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0,"EJPSB0133E: No DomainObjectMembershipHandler available for the Community Service."},
         {DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1, "EJPSB0143E: The domain role {0} can not be created in the customization domain."}, 
         {DOMAIN_ROLE_CREATION_ERROR_1, "EJPSB0141E: Exception occurred during creation of the domain role with name {0}."},        
         {DOMAIN_ROLE_DELETION_ERROR_1, "EJPSB0142E: Exception occurred during deletion of the domain role with ObjectID {0}."},
         {DOMAIN_ROLE_LOAD_ERROR_1, "EJPSB0136E: Exception occurred while loading the domain role {0}."},
         {DOMAIN_ROLE_MAPPING_CREATION_ERROR_2, "EJPSB0138E: Exception occurred during creation of the domain role mapping on domain role with ObjectID {0} for the application role {1}."},
         {DOMAIN_ROLE_MAPPING_DELETION_ERROR_2, "EJPSB0139E: Exception occurred during deletion of the domain role mapping on domain role with ObjectID {0} for the application role {1}."},
         {DOMAIN_ROLE_MAPPING_LOAD_ERROR_1, "EJPSB0137E: Exception occurred while loading the mapped application roles for the domain role with ObjectID {0}."},
         {DOMAIN_ROLE_MODIFICATION_ERROR_1, "EJPSB0140E: Exception occurred during modification of the domain role with ObjectID {0}."},
         {DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3, "EJPSB0134W: The role ''{1}'' could not be created for domain object with ObjectID {0}, because the value for parameter ''{2}'' is missing."},
         {DOMAIN_ROLE_NOT_FOUND_ERROR_1, "EJPSB0135E: A domain role with ObjectID {0} could not be found in the datastore."},
         {DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2,"EJPSB0113E: The virtual root resource {1} for domain {0} is not defined in the system."},
         {DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1,"EJPSB0157I: The resource with ObjectID {0} is marked as deleted in project publish process, but a corresponding published portal page does not exist. The project scope deletion marker will be ignored during project publishing."},
         {EXTERNALIZATION_DEACTIVATED_ERROR_0, "EJPSB0032E: External access manager is not defined."},
         {EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1, "EJPSB0124E: Resources in domain {0} can not be externalized."},
         {EXTERNALIZE_PRIVATE_ERROR_1, "EJPSB0035E: Cannot externalize a private resource (with ObjectID {0})."},
         {ILLEGAL_DEPENDENT_CHILD_RESOURCE_0, "EJPSB0152E: Dependent resources cannot be created underneath independent resources."},
         {INCOMPATIBLE_AGGREGATION_MODES_2, "EJPSB0126W: The resource types {0} and {1} define different aggregation modes although belonging to the same super type."},
         {INTERNALIZE_EACL_RESOURCE_ERROR_0, "EJPSB0043E: Internalization of the virtual resource External Access Control is not supported."},
	     {INTERNAL_ERROR_0, "EJPSB0060E: Internal Error occurred."},
         {INVALID_AGGREGATION_TYPE_1, "EJPSB0068E: The Aggregation Type defined for ResourceType {0} is not defined."},
         {LOAD_ACTIONSETS_ERROR_0, "EJPSB0015E: Exception occurred while loading all ActionSets from the datastore."},
         {LOAD_ALL_RESOURCES_ERROR_0, "EJPSB0048E: Error occurred while loading all resources registered to PAC."},
         {LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1, "EJPSB0106E: Exception occurred while loading the application roles assigned to principal {0}."},
         {LOAD_ASSIGNED_ROLES_ERROR_1, "EJPSB0039E: An error occurred while loading all roles assigned to the principal with ID {0}."},
         {LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1, "EJPSB0072E: An error occurred while loading all ResourceTypes that depends on ResourceType {0}."},
         {LOAD_INHERITING_RESOURCE_TYPES_ERROR_1, "EJPSB0071E: An error occurred while loading all ResourceTypes that inherits from ResourceType {0}."},
         {LOAD_PARENT_RESOURCE_ERROR_1, "EJPSB0077E: The virtual parent resource with ID {0} was not found."},
         {LOAD_RESOURCE_TYPES_ERROR_0, "EJPSB0070E: An error occurred while loading all ResourceTypes."},
         {LOAD_RESOURCE_TYPE_ERROR_1, "EJPSB0076E: An error occurred while loading ResourceType {0}."},
         {LOAD_VIRTUAL_PARENTS_ERROR_1, "EJPSB0069E: An error occurred while loading all applicable virtual parents for ResourceType {0}."},
         {MISSING_PARAMETER_EXCEPTION_1, "EJPSB0056E: Missing parameter: {0}."},
         {MODIFY_STATE_ERROR_1, "EJPSB0053E: Error occurred while modifying the state of the resource {0}."},
         {MOVE_CHANGED_EXTERNAL_STATE_ERROR_2, "EJPSB0042E: Changing the externalization state of a resource (ObjectID: {0}) through moving a resource under a new parent (ObjectID: {1}) is not supported."},
         {MOVE_RESOURCE_ERROR_2, "EJPSB0089E: Exception occurred while moving the resource with ObjectID {0} to the parent with ObjectID {1}."},
         {MOVE_SHARED_RESOURCE_ERROR_2, "EJPSB0031E: Cannot move a shared resource (with ObjectID {0}) to the private parent resource with external ObjectID {1})."},
         {MULTIPLE_DOMAINS_ERROR_1,"EJPSB0115E: The operation {0} can only be performed within one domain."},
         {NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1, "EJPSB0153E: The resource with ObjectID {0} was not found since it is either registered as dependent resource or not registered at all."},
			 {NOT_ALLOWED_ERROR_4, "EJPSB0091E: The principal with name {0} and ObjectID {1} is not allowed to do the operation {2} because he does not have the following permissions: {3}."},
         {NOT_ALLOWED_EXCEPTION_0, "EJPSB0059E: User is not allowed to execute this task."},
         {NOT_FOUND_EXCEPTION_0, "EJPSB0061E: Resource not found error occurred."},
         {NO_ACTIONSET_FOUND_ERROR_1, "EJPSB0028E: The ActionSet {0} could not be found."},
         {NO_PRINCIPAL_FOUND_ERROR_1, "EJPSB0027E: The principal with ID {0} could not be found."},
         {NO_PRINCIPAL_FOUND_ERROR_2, "EJPSB0026E: The principal with name {0} and ResourceType {1} could not be found."},
         {NO_SUPERTYPE_ASSOCIATED_ERROR_1, "EJPSB0073E: For the ResourceType {0} no SuperType is associated."},
         {OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2, "EJPSB0120W: Optimization root resource {0} not found in domain {1}."},
         {OWNER_NULL_ERROR_1, "EJPSB0030E: The owner of a private resource (with ObjectID {0}) cannot be null."},
         {PARENTID_EQUALS_RESOURCEID_1, "EJPSB0079E: Circular resource reference while creating the virtual resource with ID {0}."},
         {PARENT_DETERMINATION_ERROR_1, "EJPSB0004E: Virtual default parent not defined for resource with ObjectID {0}."},
         {PARENT_RESOURCE_NOT_VIRTUAL_0, "EJPSB0078E: The parent resource is not of Resource Type VIRTUAL."},
         {PRINCIPAL_CREATION_ERROR_1, "EJPSB0006E: Exception occurred during creation of the principal with ObjectID {0}."},
         {PRINCIPAL_CREATION_ERROR_2, "EJPSB0005E: Exception occurred during creation of the principal with Name {0} and Principal Type {1}."},
         {PRINCIPAL_DELETION_ERROR_1, "EJPSB0022E: Exception occurred during deletion of the principal with ObjectID {0}."},
         {PRINCIPAL_DELETION_ERROR_2, "EJPSB0023E: Exception occurred during deletion of the principal with Name {0} and ResourceType {1}."},
         {PRINCIPAL_LOAD_ERROR_1, "EJPSB0020E: Exception occurred while loading the principal with ObjectID {0}."},
         {PRINCIPAL_LOAD_ERROR_2, "EJPSB0021E: Exception occurred while loading the principal with Name {0} and ResourceType {1}."},
         {PRINCIPAL_NOT_FOUND_EXCEPTION_0, "EJPSB0092E: Principal not found error."},
         {PRINCIPAL_RETRIEVE_MAPPED_ROLES_1, "EJPSB0014E: Exception occurred while loading the mapped roles for a principal with ObjectID {0} ."},
	     {PRIVATE_ABOVE_SHARED_ERROR_1, "EJPSB0051E: It is not possible to transform the shared resource {0} to a private resource if it has shared children."},
	     {PRIVATE_RESOURCES_DELETION_ERROR_1, "EJPSB0029E: Exception occurred during deletion of the resources owned by the principal with ObjectID {0}."},
         {PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1, "EJPSB0160E: The portal access control protected resource with ObjectID {0} cannot be publish. There exists a published resource with mismatching ObjectID."},
         {PUMA_SERVICE_NOT_AVAILABLE_0,"EJPSB0132E: User management service (PUMA) is not available. The Access Control Service cannot be started."},
         {RESOURCES_LOAD_BY_OWNER_ERROR_1, "EJPSB0040E: Exception occurred while loading the resources owned by principal with ObjectID {0}."},
	     {RESOURCES_LOAD_BY_OWNER_ERROR_2, "EJPSB0019E: Exception occurred while loading the resources of type {0} owned by principal with ObjectID {1}."},
	     {RESOURCES_LOAD_BY_PARENTS_ERROR_1, "EJPSB0034E: Exception occurred while loading all resources by parent ObjectIDs {0}."},
         {RESOURCETYPE_DETERMINATION_ERROR_1, "EJPSB0081E: ResourceType with the specified ID/name {0} does not exist in the Environment."},
         {RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1, "EJPSB0086E: A ResourceType with unique ID {0} already exists in the datastore."},
         {RESOURCE_ALREADY_EXISTS_ERROR_1, "EJPSB0088E: A resource with name {0} already exists in the datastore."},
         {RESOURCE_CREATION_ERROR_1, "EJPSB0001E: Exception occurred during creation of the resource with ObjectID {0}."},
         {RESOURCE_DELETION_ERROR_1, "EJPSB0003E: Exception occurred during deletion of the resource with ObjectID {0}."},
         {RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2, "EJPSB0161W: The resource with ObjectID {0} has been published. Cleanup of corresponding draft resources failed with exception message: {1}"},
         {RESOURCE_IS_DEPENDENT_1, "EJPSB0147E: The resource with ObjectID {0} is registered as dependent resource and cannot be loaded as protected resource."},
         {RESOURCE_IS_NON_DEPENDENT_1, "EJPSB0148E: The resource with ObjectID {0} is registered as non-dependent resource and cannot be loaded as dependent protected resource."},
         {RESOURCE_LOAD_BY_INTERNALOID_ERROR_1, "EJPSB0017E: Exception occurred while loading the resource with internal ObjectID {0}."},
         {RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2, "EJPSB0118E: Exception occurred while loading child resources of ObjectID {0} of type {1}."},
         {RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1, "EJPSB0049E: Exception occurred while loading the resource with resource type {0}."},
         {RESOURCE_LOAD_ERROR_1, "EJPSB0002E: Exception occurred while loading the resource with ObjectID {0}."},
         {RESOURCE_MODIFICTION_ERROR_1,  "EJPSB0018E: Exception occurred while updating the resource with external ObjectID {0}."},
         {RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1, "EJPSB0155E: The resource with ObjectID {0} cannot be modified in a project."},
         {RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1, "EJPSB0156E: The resource with ObjectID {0} cannot be found for the corresponding portal page during project publish."},
         {RESOURCE_NOT_IN_DOMAIN_2, "EJPSB0154E: The resource with ObjectID {0} was not found since it does not belong to domain {1}."}, 
         {RESOURCE_NOT_REGISTERED_1, "EJPSB0146E: The resource with ObjectID {0} is currently not registered at portal access control."},
         {RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2, "EJPSB0159E: The portal access control protected resource with ObjectID {0} cannot be publish. Its parent with ObjectID {1} cannot be found as published resource."},
         {RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2, "EJPSB0163E: The page with ObjectID {0} cannot be publish in project {1}. The draft page resource is missing, the protected resource for this page cannot be found."},
         {RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2, "EJPSB0158E: The portal access control protected resource with ObjectID {0} cannot be publish. Detailed exception message: {1}"},
         {RESOURCE_TO_BE_DELETED_NOT_FOUND_1, "EJPSB0123W: The resource with ObjectID {0} can not be deleted as it can not be found."},
	     {RESOURCE_TYPE_CREATION_ERROR_1, "EJPSB0074E: Exception occurred during creation of the ResourceType {0}."},
         {RESOURCE_TYPE_MODIFICATION_ERROR_1, "EJPSB0075E: Exception occurred during modification of the ResourceType {0}."},
         {RESOURCE_TYPE_NOT_FOUND_ERROR_1, "EJPSB0083E: The ResourceType {0} was not found in the datastore."},
         {ROLE_CREATED_ON_PRIVATE_RESOURCE_2, "EJPSB0119E: The domain of the resource with ObjectID {0} must not be domain {1}."},
         {ROLE_DOMAIN_LOAD_ERROR_2, "EJPSB0010E: Exception occurred while loading the role domain with the ActionSet ID {0} on the resource with ObjectID {1}."},
         {ROLE_INSTANCE_CREATION_ERROR_2, "EJPSB0007E: Exception occurred during creation of the role instance with the ActionSet ID {0} on the resource with ObjectID {1}."},
         {ROLE_INSTANCE_DELETION_ERROR_2, "EJPSB0008E: Exception occurred during deletion of the role instance with the ActionSet ID {0} on the resource with ObjectID {1}."},
         {ROLE_INSTANCE_LOAD_ALL_ERROR_1, "EJPSB0036E: Exception occurred while loading the role instances for the internal resources with ObjectIDs {0}."},
         {ROLE_INSTANCE_LOAD_ERROR_1, "EJPSB0033E: Exception occurred while loading all role instances on the resource with ObjectID {0}."},
         {ROLE_INSTANCE_LOAD_ERROR_2, "EJPSB0009E: Exception occurred while loading the role instance with the ActionSet ID {0} on the resource with ObjectID {1}."},
	     {ROLE_INSTANCE_MODIFICATION_ERROR_2, "EJPSB0050E: Exception occurred while modifying the role {1}@{0}."},
         {ROLE_MAPPING_CREATION_ERROR_3, "EJPSB0011E: Exception occurred during creation of the role mapping with the ActionSet ID {0} on the resource with ObjectID {1} for the principals {2}."},
         {ROLE_MAPPING_DELETION_ERROR_3, "EJPSB0012E: Exception occurred during deletion of the role mapping with the ActionSet ID {0} on the resource with ObjectID {1} for the principals {2}."},
         {ROLE_ON_USER_ERROR_1, "EJPSB0044E: It is not possible to create a role on a resource with type USER (domain root is {0})."},
         {ROLE_RETRIEVE_MAPPED_PRINCIPALS_2, "EJPSB0013E: Exception occurred while loading the mapped principals for the role instance with the ObjectID {0} and name {1}."},
		 {ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2, "EJPSB0125E: It is not allowed to assign roles of the type {0} for resources of type {1} to the anonymous user."},
		 {SHARED_UNDER_PRIVATE_ERROR_1, "EJPSB0052E: It is not possible to transform the private resource {0} to a shared resource if its parent is private."},
	     {STATE_EXTERNALIZE_ERROR_1, "EJPSB0054E: It is not possible to transform the state of a externalized resource (ObjectID: {0})."},
		 {SYSTEM_ACTIONSET_MODIFICATION_ERROR_1, "EJPSB0087E: It is not allowed to modify system ActionSet {0}"},
		 {SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1, "EJPSB0094E: The System ActionSet {0} was not found in the datastore."},
		 {SYSTEM_ACTION_NOT_FOUND_ERROR_1, "EJPSB0064E: The System Action {0} was not found in the datastore."},
         {SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1, "EJPSB0067E: The System ResourceType {0} was not found in the datastore."},
         {WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2, "EJPSB0165W: The content item resource with id {0} has more than one owner defined: {1}. Additional owners are ignored."},
         {WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1, "EJPSB0164E: An attempt was made to write access control information for a transient resource {0}."},
    	   {WRONG_TYPEOF_PRINCIPAL_ERROR_2, "EJPSB0016E: The principal type {0} for principal with ObjectID {1} is unknown."},
    };
}
