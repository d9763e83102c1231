/*
 * Builds the catalogue of message codes for this package. Each public constant pairs four things:
 * a unique identifier of the form EJPSB plus four digits and a letter, the bundle name held in
 * RESOURCE, a key string, and the class loader of this class. Nothing here is computed at call
 * time. All constants are created once, in declaration order, when the class is first initialized,
 * and callers then refer to them statically, as in AccessControlMessages.RESOURCE_LOAD_ERROR_1.
 * The identifiers rise with declaration order from EJPSB0001 to EJPSB0165, and the class offers no
 * lookup from an identifier or key back to a constant.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated. Its whole state is the set of static final references below, and no code in this
 * class reassigns them. Because every field is static, the first reference to any one constant
 * makes the JVM initialize the class and so construct all of them. An exception thrown by any
 * MessageCode constructor therefore surfaces at that first reference, wrapped in an
 * ExceptionInInitializerError, whichever constant was being used.
 */
public final class AccessControlMessages {

   private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"+
                          " (C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - "+
"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";	
	
	/**
	 * This base name is the second argument of every MessageCode built below, so every code names
	 * the same bundle. It is a private compile-time constant String, so its value is fixed when
	 * this class is compiled. Editing it retargets all codes together rather than one at a time.
	 */
	private static final String RESOURCE = "com.ibm.wps.ac.resources.AccessControlMessages";

    //don't allow for instances
    private AccessControlMessages() {
    }


    /**
     * Every constant follows this four-part pattern: identifier, RESOURCE, a key, and this class's
     * loader. In every constant here the key string repeats the field name exactly, but the two
     * are separate literals. Renaming a field therefore leaves its key unchanged, and the pairing
     * has to be kept by hand. EJPSB0001E opens the numbering, and later identifiers rise by one
     * per declared constant, with a single gap noted further down.
     */
    public final static MessageCode RESOURCE_CREATION_ERROR_1 = new MessageCode
       ("EJPSB0001E", RESOURCE, "RESOURCE_CREATION_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	/**
	 * getClassLoader is called again for each constant, but for one class it returns the same
	 * loader every time, so all codes carry the same loader. If this class were loaded by the
	 * bootstrap loader, the call would return null, and it would do so for every constant alike.
	 */
	public final static MessageCode RESOURCE_LOAD_ERROR_1 = new MessageCode
       ("EJPSB0002E", RESOURCE, "RESOURCE_LOAD_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	/**
	 * EJPSB0003E closes the first run of three codes. Their keys differ only in the verb word
	 * (CREATION, LOAD, DELETION), and each ends in trailing digit 1.
	 */
	public final static MessageCode RESOURCE_DELETION_ERROR_1 = new MessageCode
       ("EJPSB0003E", RESOURCE, "RESOURCE_DELETION_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode PARENT_DETERMINATION_ERROR_1 = new MessageCode
       ("EJPSB0004E", RESOURCE, "PARENT_DETERMINATION_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	/**
	 * This constant is declared and numbered before PRINCIPAL_CREATION_ERROR_1, so the list is
	 * ordered by identifier, not by key suffix. Suffix 2 gets EJPSB0005E and suffix 1 gets
	 * EJPSB0006E. The two keys differ only in that trailing digit.
	 */
	public final static MessageCode PRINCIPAL_CREATION_ERROR_2 = new MessageCode
       ("EJPSB0005E", RESOURCE, "PRINCIPAL_CREATION_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode PRINCIPAL_CREATION_ERROR_1 = new MessageCode
       ("EJPSB0006E", RESOURCE, "PRINCIPAL_CREATION_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode ROLE_INSTANCE_CREATION_ERROR_2 = new MessageCode
       ("EJPSB0007E", RESOURCE, "ROLE_INSTANCE_CREATION_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode ROLE_INSTANCE_DELETION_ERROR_2 = new MessageCode
       ("EJPSB0008E", RESOURCE, "ROLE_INSTANCE_DELETION_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	/**
	 * ROLE_INSTANCE_LOAD_ERROR_1 is a distinct constant, declared much later as EJPSB0033E. The
	 * two keys differ only in their trailing digit yet sit twenty-four identifiers apart, so a
	 * search by key prefix finds both where reading the list in order would not.
	 */
	public final static MessageCode ROLE_INSTANCE_LOAD_ERROR_2 = new MessageCode
       ("EJPSB0009E", RESOURCE, "ROLE_INSTANCE_LOAD_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode ROLE_DOMAIN_LOAD_ERROR_2 = new MessageCode
       ("EJPSB0010E", RESOURCE, "ROLE_DOMAIN_LOAD_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	/**
	 * A second mapping-creation code, CREATE_ROLE_MAPPING_ERROR_2 with EJPSB0037E, exists under a
	 * different key and trailing digit. The two are separate constants with separate identifiers,
	 * and nothing in this class links them.
	 */
	public final static MessageCode ROLE_MAPPING_CREATION_ERROR_3 = new MessageCode
       ("EJPSB0011E", RESOURCE, "ROLE_MAPPING_CREATION_ERROR_3",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode ROLE_MAPPING_DELETION_ERROR_3 = new MessageCode
       ("EJPSB0012E", RESOURCE, "ROLE_MAPPING_DELETION_ERROR_3",
     AccessControlMessages.class.getClassLoader());
    public final static MessageCode ROLE_RETRIEVE_MAPPED_PRINCIPALS_2 = new MessageCode
       ("EJPSB0013E", RESOURCE, "ROLE_RETRIEVE_MAPPED_PRINCIPALS_2",
     AccessControlMessages.class.getClassLoader());
    public final static MessageCode PRINCIPAL_RETRIEVE_MAPPED_ROLES_1 = new MessageCode
       ("EJPSB0014E", RESOURCE, "PRINCIPAL_RETRIEVE_MAPPED_ROLES_1",
     AccessControlMessages.class.getClassLoader());
	/**
	 * ACTIONSETS_LOAD_ERROR_0, declared far below as EJPSB0093E, has a key built from the same
	 * words in another order. Both end in 0, yet they are different keys with different
	 * identifiers, so the exact spelling decides which one a caller references.
	 */
	public final static MessageCode LOAD_ACTIONSETS_ERROR_0 = new MessageCode
       ("EJPSB0015E", RESOURCE, "LOAD_ACTIONSETS_ERROR_0",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode WRONG_TYPEOF_PRINCIPAL_ERROR_2 = new MessageCode
       ("EJPSB0016E", RESOURCE, "WRONG_TYPEOF_PRINCIPAL_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCE_LOAD_BY_INTERNALOID_ERROR_1 = new MessageCode
       ("EJPSB0017E", RESOURCE, "RESOURCE_LOAD_BY_INTERNALOID_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	/**
	 * The key string is spelled exactly like the field, letter for letter, so anything that
	 * matches on the key must use this spelling.
	 * RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1 further down uses the same word form.
	 */
	public final static MessageCode RESOURCE_MODIFICTION_ERROR_1 = new MessageCode
       ("EJPSB0018E", RESOURCE, "RESOURCE_MODIFICTION_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	/**
	 * Its counterpart with trailing digit 1, RESOURCES_LOAD_BY_OWNER_ERROR_1, has the later
	 * identifier EJPSB0040E, twenty-one numbers after this EJPSB0019E. Both are separate
	 * constants, so changing one key leaves the other untouched.
	 */
	public final static MessageCode RESOURCES_LOAD_BY_OWNER_ERROR_2 = new MessageCode
       ("EJPSB0019E", RESOURCE, "RESOURCES_LOAD_BY_OWNER_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode PRINCIPAL_LOAD_ERROR_1 = new MessageCode
       ("EJPSB0020E", RESOURCE, "PRINCIPAL_LOAD_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	/**
	 * This sits next to PRINCIPAL_LOAD_ERROR_1 and takes the next identifier, EJPSB0021E after
	 * EJPSB0020E. The deletion pair just below repeats the same 1-then-2 order with EJPSB0022E and
	 * EJPSB0023E.
	 */
	public final static MessageCode PRINCIPAL_LOAD_ERROR_2 = new MessageCode
       ("EJPSB0021E", RESOURCE, "PRINCIPAL_LOAD_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode PRINCIPAL_DELETION_ERROR_1 = new MessageCode
       ("EJPSB0022E", RESOURCE, "PRINCIPAL_DELETION_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode PRINCIPAL_DELETION_ERROR_2 = new MessageCode
       ("EJPSB0023E", RESOURCE, "PRINCIPAL_DELETION_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode ACTIONSET_DETERMINATION_ERROR_1 = new MessageCode
       ("EJPSB0024E", RESOURCE, "ACTIONSET_DETERMINATION_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode ACTIONSET_LOAD_ERROR_1 = new MessageCode
       ("EJPSB0025E", RESOURCE, "ACTIONSET_LOAD_ERROR_1",
     AccessControlMessages.class.getClassLoader());

    /**
     * Suffix 2 again comes before suffix 1: EJPSB0026E is this key and EJPSB0027E is
     * NO_PRINCIPAL_FOUND_ERROR_1. PRINCIPAL_NOT_FOUND_EXCEPTION_0 further down, EJPSB0092E, is a
     * third key built from similar words, with its own identifier.
     */
    public final static MessageCode NO_PRINCIPAL_FOUND_ERROR_2 = new MessageCode
    	("EJPSB0026E", RESOURCE, "NO_PRINCIPAL_FOUND_ERROR_2",
    	AccessControlMessages.class.getClassLoader());
    public final static MessageCode NO_PRINCIPAL_FOUND_ERROR_1 = new MessageCode
    	("EJPSB0027E", RESOURCE, "NO_PRINCIPAL_FOUND_ERROR_1",
    	AccessControlMessages.class.getClassLoader());
    public final static MessageCode NO_ACTIONSET_FOUND_ERROR_1 = new MessageCode
    	("EJPSB0028E", RESOURCE, "NO_ACTIONSET_FOUND_ERROR_1",
    	AccessControlMessages.class.getClassLoader());

	public final static MessageCode PRIVATE_RESOURCES_DELETION_ERROR_1 = new MessageCode
       ("EJPSB0029E", RESOURCE, "PRIVATE_RESOURCES_DELETION_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode OWNER_NULL_ERROR_1 = new MessageCode
       ("EJPSB0030E", RESOURCE, "OWNER_NULL_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode MOVE_SHARED_RESOURCE_ERROR_2 = new MessageCode
       ("EJPSB0031E", RESOURCE, "MOVE_SHARED_RESOURCE_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	/**
	 * EXTERNALIZATION_DEACTIVATED_ERROR_0 and EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1
	 * (EJPSB0124E) share their first word but differ in trailing digit and identifier. They are
	 * independent constants.
	 */
	public final static MessageCode EXTERNALIZATION_DEACTIVATED_ERROR_0 = new MessageCode
       ("EJPSB0032E", RESOURCE, "EXTERNALIZATION_DEACTIVATED_ERROR_0",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode ROLE_INSTANCE_LOAD_ERROR_1 = new MessageCode
       ("EJPSB0033E", RESOURCE, "ROLE_INSTANCE_LOAD_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCES_LOAD_BY_PARENTS_ERROR_1 = new MessageCode
       ("EJPSB0034E", RESOURCE, "RESOURCES_LOAD_BY_PARENTS_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode EXTERNALIZE_PRIVATE_ERROR_1 = new MessageCode
       ("EJPSB0035E", RESOURCE, "EXTERNALIZE_PRIVATE_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode ROLE_INSTANCE_LOAD_ALL_ERROR_1 = new MessageCode
       ("EJPSB0036E", RESOURCE, "ROLE_INSTANCE_LOAD_ALL_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode CREATE_ROLE_MAPPING_ERROR_2 = new MessageCode
       ("EJPSB0037E", RESOURCE, "CREATE_ROLE_MAPPING_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	/**
	 * Numbering skips 0038 here: the previous constant is EJPSB0037E, this one is EJPSB0039E, and
	 * no constant in the class uses 0038. A constant's identifier therefore cannot be computed
	 * from its position in the list.
	 */
	public final static MessageCode LOAD_ASSIGNED_ROLES_ERROR_1 = new MessageCode
       ("EJPSB0039E", RESOURCE, "LOAD_ASSIGNED_ROLES_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCES_LOAD_BY_OWNER_ERROR_1 = new MessageCode
       ("EJPSB0040E", RESOURCE, "RESOURCES_LOAD_BY_OWNER_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode ALL_ROLE_MAPPING_DELETION_ERROR_2 = new MessageCode
       ("EJPSB0041E", RESOURCE, "ALL_ROLE_MAPPING_DELETION_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode MOVE_CHANGED_EXTERNAL_STATE_ERROR_2 = new MessageCode
       ("EJPSB0042E", RESOURCE, "MOVE_CHANGED_EXTERNAL_STATE_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode INTERNALIZE_EACL_RESOURCE_ERROR_0 = new MessageCode
       ("EJPSB0043E", RESOURCE, "INTERNALIZE_EACL_RESOURCE_ERROR_0",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode ROLE_ON_USER_ERROR_1 = new MessageCode
       ("EJPSB0044E", RESOURCE, "ROLE_ON_USER_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode BLOCK_NOT_ALLOWED_ERROR_1 = new MessageCode
       ("EJPSB0045E", RESOURCE, "BLOCK_NOT_ALLOWED_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode CREATE_RESOURCE_UNDER_GROUP_ERROR_1 = new MessageCode
       ("EJPSB0046E", RESOURCE, "CREATE_RESOURCE_UNDER_GROUP_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode CREATE_USER_ERROR_0 = new MessageCode
       ("EJPSB0047E", RESOURCE, "CREATE_USER_ERROR_0",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode LOAD_ALL_RESOURCES_ERROR_0 = new MessageCode
       ("EJPSB0048E", RESOURCE, "LOAD_ALL_RESOURCES_ERROR_0",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1 = new MessageCode
       ("EJPSB0049E", RESOURCE, "RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1",
     AccessControlMessages.class.getClassLoader());
    public final static MessageCode ROLE_INSTANCE_MODIFICATION_ERROR_2 = new MessageCode
       ("EJPSB0050E", RESOURCE, "ROLE_INSTANCE_MODIFICATION_ERROR_2",
     AccessControlMessages.class.getClassLoader());
	/**
	 * PRIVATE_ABOVE_SHARED_ERROR_1 and SHARED_UNDER_PRIVATE_ERROR_1, EJPSB0051E and EJPSB0052E,
	 * use the same two adjectives in opposite order. They are distinct keys and identifiers, so
	 * word order alone tells them apart.
	 */
	public final static MessageCode PRIVATE_ABOVE_SHARED_ERROR_1 = new MessageCode
       ("EJPSB0051E", RESOURCE, "PRIVATE_ABOVE_SHARED_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode SHARED_UNDER_PRIVATE_ERROR_1 = new MessageCode
       ("EJPSB0052E", RESOURCE, "SHARED_UNDER_PRIVATE_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode MODIFY_STATE_ERROR_1 = new MessageCode
       ("EJPSB0053E", RESOURCE, "MODIFY_STATE_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode STATE_EXTERNALIZE_ERROR_1 = new MessageCode
       ("EJPSB0054E", RESOURCE, "STATE_EXTERNALIZE_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode DELETE_ALL_ROLES_ERROR_1 = new MessageCode
       ("EJPSB0055E", RESOURCE, "DELETE_ALL_ROLES_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode MISSING_PARAMETER_EXCEPTION_1 = new MessageCode
       ("EJPSB0056E", RESOURCE, "MISSING_PARAMETER_EXCEPTION_1",
     AccessControlMessages.class.getClassLoader());
	/**
	 * From here through NOT_FOUND_EXCEPTION_0, five consecutive identifiers, EJPSB0057E to
	 * EJPSB0061E, belong to keys that end in EXCEPTION_0 or ERROR_0 and name no particular object.
	 */
	public final static MessageCode AUTHORIZATION_DATA_EXCEPTION_0 = new MessageCode
       ("EJPSB0057E", RESOURCE, "AUTHORIZATION_DATA_EXCEPTION_0",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode AUTHORIZATION_MODEL_EXCEPTION_0 = new MessageCode
	   ("EJPSB0058E", RESOURCE, "AUTHORIZATION_MODEL_EXCEPTION_0",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode NOT_ALLOWED_EXCEPTION_0 = new MessageCode
	   ("EJPSB0059E", RESOURCE, "NOT_ALLOWED_EXCEPTION_0",
	 AccessControlMessages.class.getClassLoader());
	 
	 public final static MessageCode INTERNAL_ERROR_0 = new MessageCode
	   ("EJPSB0060E", RESOURCE, "INTERNAL_ERROR_0",
	 AccessControlMessages.class.getClassLoader());
	 
	 public final static MessageCode NOT_FOUND_EXCEPTION_0 = new MessageCode
	   ("EJPSB0061E", RESOURCE, "NOT_FOUND_EXCEPTION_0",
	 AccessControlMessages.class.getClassLoader());

	 
     public final static MessageCode AMBIGUOUS_COMMAND_PARAMETER_1 = new MessageCode
	 ("EJPSB0062E", RESOURCE, "AMBIGUOUS_COMMAND_PARAMETER_1",
	   AccessControlMessages.class.getClassLoader());
     
     public final static MessageCode ACTIONS_LOAD_ERROR_0 = new MessageCode
	   ("EJPSB0063E", RESOURCE, "ACTIONS_LOAD_ERROR_0",
	 AccessControlMessages.class.getClassLoader());
     
     public final static MessageCode SYSTEM_ACTION_NOT_FOUND_ERROR_1 = new MessageCode
	   ("EJPSB0064E", RESOURCE, "SYSTEM_ACTION_NOT_FOUND_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
     
     /**
      * The two IDS_EXHAUSTED keys, EJPSB0065E and EJPSB0066E, both end in 0 and differ only in
      * ACTIONSET versus ACTION. A search on the shorter word therefore matches both.
      */
     public final static MessageCode ACTIONSET_IDS_EXHAUSTED_ERROR_0 = new MessageCode
       ("EJPSB0065E", RESOURCE, "ACTIONSET_IDS_EXHAUSTED_ERROR_0",
     AccessControlMessages.class.getClassLoader());
     
     public final static MessageCode ACTION_IDS_EXHAUSTED_ERROR_0 = new MessageCode
	   ("EJPSB0066E", RESOURCE, "ACTION_IDS_EXHAUSTED_ERROR_0",
	 AccessControlMessages.class.getClassLoader());
     public final static MessageCode SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1 = new MessageCode
       ("EJPSB0067E", RESOURCE, "SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	/**
	 * The missing space before the equals sign, here and in several declarations below, means
	 * nothing to the compiler. The field is still an ordinary static final MessageCode,
	 * initialized in declaration order.
	 */
	public final static MessageCode INVALID_AGGREGATION_TYPE_1= new MessageCode
	   ("EJPSB0068E", RESOURCE, "INVALID_AGGREGATION_TYPE_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode LOAD_VIRTUAL_PARENTS_ERROR_1= new MessageCode
	 ("EJPSB0069E", RESOURCE, "LOAD_VIRTUAL_PARENTS_ERROR_1",
	AccessControlMessages.class.getClassLoader());
	public final static MessageCode LOAD_RESOURCE_TYPES_ERROR_0 = new MessageCode
	   ("EJPSB0070E", RESOURCE, "LOAD_RESOURCE_TYPES_ERROR_0",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode LOAD_INHERITING_RESOURCE_TYPES_ERROR_1= new MessageCode
	   ("EJPSB0071E", RESOURCE, "LOAD_INHERITING_RESOURCE_TYPES_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1= new MessageCode
	   ("EJPSB0072E", RESOURCE, "LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode NO_SUPERTYPE_ASSOCIATED_ERROR_1= new MessageCode
	   ("EJPSB0073E", RESOURCE, "NO_SUPERTYPE_ASSOCIATED_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCE_TYPE_CREATION_ERROR_1= new MessageCode
	 ("EJPSB0074E", RESOURCE, "RESOURCE_TYPE_CREATION_ERROR_1",
	AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCE_TYPE_MODIFICATION_ERROR_1= new MessageCode
	   ("EJPSB0075E", RESOURCE, "RESOURCE_TYPE_MODIFICATION_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode LOAD_RESOURCE_TYPE_ERROR_1= new MessageCode
       ("EJPSB0076E", RESOURCE, "LOAD_RESOURCE_TYPE_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode LOAD_PARENT_RESOURCE_ERROR_1= new MessageCode
       ("EJPSB0077E", RESOURCE, "LOAD_PARENT_RESOURCE_ERROR_1",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode PARENT_RESOURCE_NOT_VIRTUAL_0= new MessageCode
       ("EJPSB0078E", RESOURCE, "PARENT_RESOURCE_NOT_VIRTUAL_0",
     AccessControlMessages.class.getClassLoader());
	public final static MessageCode PARENTID_EQUALS_RESOURCEID_1= new MessageCode
       ("EJPSB0079E", RESOURCE, "PARENTID_EQUALS_RESOURCEID_1",
     AccessControlMessages.class.getClassLoader());
	/**
	 * ACTION_DETERMINATION_ERROR_1 (EJPSB0080E) and ACTIONSET_DETERMINATION_ERROR_1 (EJPSB0024E,
	 * declared earlier) differ only in ACTION versus ACTIONSET. A text search for
	 * ACTION_DETERMINATION matches only this key, since the other has SET before the underscore.
	 */
	public final static MessageCode ACTION_DETERMINATION_ERROR_1 = new MessageCode
	   ("EJPSB0080E", RESOURCE, "ACTION_DETERMINATION_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCETYPE_DETERMINATION_ERROR_1 = new MessageCode
	   ("EJPSB0081E", RESOURCE, "RESOURCETYPE_DETERMINATION_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode ACTION_NOT_FOUND_ERROR_1= new MessageCode
	   ("EJPSB0082E", RESOURCE, "ACTION_NOT_FOUND_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCE_TYPE_NOT_FOUND_ERROR_1 = new MessageCode
   	("EJPSB0083E", RESOURCE, "RESOURCE_TYPE_NOT_FOUND_ERROR_1",
 	AccessControlMessages.class.getClassLoader());
	public final static MessageCode DEFAULT_PARENT_NOT_VALID_ERROR_2 = new MessageCode
	   ("EJPSB0084E", RESOURCE, "DEFAULT_PARENT_NOT_VALID_ERROR_2",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode ACTION_NAME_ALREADY_EXISTS_1 = new MessageCode
	   ("EJPSB0085E", RESOURCE, "ACTION_NAME_ALREADY_EXISTS_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1 = new MessageCode
   	("EJPSB0086E", RESOURCE, "RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1",
 	AccessControlMessages.class.getClassLoader());
	/**
	 * SYSTEM_ACTIONSET_MODIFICATION_ERROR_1 (EJPSB0087E) and SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1
	 * (EJPSB0094E) start with the same prefix, as do SYSTEM_ACTION_NOT_FOUND_ERROR_1 (EJPSB0064E)
	 * and SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1 (EJPSB0067E) above. Each is built from its own
	 * literals, and none is derived from another.
	 */
	public final static MessageCode SYSTEM_ACTIONSET_MODIFICATION_ERROR_1= new MessageCode
	   ("EJPSB0087E", RESOURCE, "SYSTEM_ACTIONSET_MODIFICATION_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCE_ALREADY_EXISTS_ERROR_1 = new MessageCode
	   ("EJPSB0088E", RESOURCE, "RESOURCE_ALREADY_EXISTS_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode MOVE_RESOURCE_ERROR_2= new MessageCode
	   ("EJPSB0089E", RESOURCE, "MOVE_RESOURCE_ERROR_2",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode CREATE_SHARED_RESOURCE_ERROR_2= new MessageCode
	   ("EJPSB0090E", RESOURCE, "CREATE_SHARED_RESOURCE_ERROR_2",
	 AccessControlMessages.class.getClassLoader());
	/**
	 * This is not the same code as NOT_ALLOWED_EXCEPTION_0 (EJPSB0059E). This key ends in ERROR_4,
	 * the highest trailing digit of any constant here, and carries its own identifier, EJPSB0091E.
	 */
	public final static MessageCode NOT_ALLOWED_ERROR_4= new MessageCode
	   ("EJPSB0091E", RESOURCE, "NOT_ALLOWED_ERROR_4",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode PRINCIPAL_NOT_FOUND_EXCEPTION_0= new MessageCode
	   ("EJPSB0092E", RESOURCE, "PRINCIPAL_NOT_FOUND_EXCEPTION_0",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode ACTIONSETS_LOAD_ERROR_0= new MessageCode
   	("EJPSB0093E", RESOURCE, "ACTIONSETS_LOAD_ERROR_0",
   AccessControlMessages.class.getClassLoader());
	public final static MessageCode SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1= new MessageCode
	   ("EJPSB0094E", RESOURCE, "SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	/**
	 * The keys from here to APPLICATION_ROLE_MAPPING_LOAD_ERROR_1 all start with APPLICATION_ROLE
	 * and hold consecutive identifiers EJPSB0095E to EJPSB0105E. The next constant, EJPSB0106E,
	 * contains the same words but not as a prefix.
	 */
	public final static MessageCode APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1= new MessageCode
	   ("EJPSB0095E", RESOURCE, "APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_NOT_FOUND_ERROR_1= new MessageCode
	   ("EJPSB0096E", RESOURCE, "APPLICATION_ROLE_NOT_FOUND_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_CREATION_ERROR_1= new MessageCode
	   ("EJPSB0097E", RESOURCE, "APPLICATION_ROLE_CREATION_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_DELETION_ERROR_1= new MessageCode
	   ("EJPSB0098E", RESOURCE, "APPLICATION_ROLE_DELETION_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_LOAD_ERROR_1 = new MessageCode
	   ("EJPSB0099E", RESOURCE, "APPLICATION_ROLE_LOAD_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_LOADPACROLES_ERROR_1= new MessageCode
	   ("EJPSB0100E", RESOURCE, "APPLICATION_ROLE_LOADPACROLES_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_UPDATE_ERROR_1= new MessageCode
	   ("EJPSB0101E", RESOURCE, "APPLICATION_ROLE_UPDATE_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_MODIFICATION_ERROR_1= new MessageCode
	   ("EJPSB0102E", RESOURCE, "APPLICATION_ROLE_MODIFICATION_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_MAPPING_CREATION_ERROR_2= new MessageCode
	   ("EJPSB0103E", RESOURCE, "APPLICATION_ROLE_MAPPING_CREATION_ERROR_2",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_MAPPING_DELETION_ERROR_2= new MessageCode
	   ("EJPSB0104E", RESOURCE, "APPLICATION_ROLE_MAPPING_DELETION_ERROR_2",
	 AccessControlMessages.class.getClassLoader());
	/**
	 * APPLICATION_ROLE_MAPPING_LOAD_ERROR_0, declared later as EJPSB0150E, differs from this key
	 * only in its trailing digit, 0 instead of 1. They are separate constants, forty-five
	 * identifiers apart.
	 */
	public final static MessageCode APPLICATION_ROLE_MAPPING_LOAD_ERROR_1= new MessageCode
	   ("EJPSB0105E", RESOURCE, "APPLICATION_ROLE_MAPPING_LOAD_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	public final static MessageCode LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1= new MessageCode
	   ("EJPSB0106E", RESOURCE, "LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1",
	 AccessControlMessages.class.getClassLoader());

	 /**
	  * The four DOMAIN keys starting here hold consecutive identifiers EJPSB0107E to EJPSB0110E,
	  * with trailing digits 1, 1, 0 and 2 in that order.
	  */
	 public final static MessageCode DOMAIN_ADMINISTRATOR_NOT_FOUND_1 = new MessageCode
	   ("EJPSB0107E", RESOURCE, "DOMAIN_ADMINISTRATOR_NOT_FOUND_1",
	 AccessControlMessages.class.getClassLoader());
	 public final static MessageCode DOMAIN_ADMINISTRATOR_NOT_DEFINED_1 = new MessageCode
	  ("EJPSB0108E", RESOURCE, "DOMAIN_ADMINISTRATOR_NOT_DEFINED_1",
	AccessControlMessages.class.getClassLoader());
	 public final static MessageCode DOMAIN_CONFIG_NOT_DEFINED_0 = new MessageCode
	    ("EJPSB0109E", RESOURCE, "DOMAIN_CONFIG_NOT_DEFINED_0",
	  AccessControlMessages.class.getClassLoader());
	 public final static MessageCode DOMAIN_NOT_IN_CONTEXT_ERROR_2 = new MessageCode
	("EJPSB0110E", RESOURCE, "DOMAIN_NOT_IN_CONTEXT_ERROR_2",
	AccessControlMessages.class.getClassLoader());
	
	public final static MessageCode AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1= new MessageCode
	    ("EJPSB0111E", RESOURCE, "AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1",
	  AccessControlMessages.class.getClassLoader());
	public final static MessageCode DOMAIN_NOT_DEFINED_ERROR_1 = new MessageCode
		("EJPSB0112E", RESOURCE, "DOMAIN_NOT_DEFINED_ERROR_1",
		AccessControlMessages.class.getClassLoader());
	public final static MessageCode DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2= new MessageCode
        ("EJPSB0113E", RESOURCE, "DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2",
         AccessControlMessages.class.getClassLoader());
   public final static MessageCode DOMAIN_NOT_RETRIEVABLE_ERROR_1 = new MessageCode
       ("EJPSB0114E", RESOURCE, "DOMAIN_NOT_RETRIEVABLE_ERROR_1",
        AccessControlMessages.class.getClassLoader());
   public final static MessageCode MULTIPLE_DOMAINS_ERROR_1 = new MessageCode
       ("EJPSB0115E", RESOURCE, "MULTIPLE_DOMAINS_ERROR_1",
        AccessControlMessages.class.getClassLoader());
   public final static MessageCode ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1= new MessageCode
       ("EJPSB0116E", RESOURCE, "ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1",
        AccessControlMessages.class.getClassLoader());
   public final static MessageCode ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1 = new MessageCode
       ("EJPSB0117E", RESOURCE, "ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1",
        AccessControlMessages.class.getClassLoader());
   public final static MessageCode RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2 = new MessageCode
       ("EJPSB0118E", RESOURCE, "RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2",
        AccessControlMessages.class.getClassLoader());
   public final static MessageCode ROLE_CREATED_ON_PRIVATE_RESOURCE_2 = new MessageCode
   	("EJPSB0119E", RESOURCE, "ROLE_CREATED_ON_PRIVATE_RESOURCE_2",
    AccessControlMessages.class.getClassLoader());
    
   /**
    * This is the first identifier in the list whose last letter is W rather than E. Keys declared
    * later that contain WARN also end in W, but this key does not contain that word. The final
    * letter is written into each identifier literal and is not derived from the key.
    */
   public final static MessageCode OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2 = new MessageCode
        ("EJPSB0120W", RESOURCE, "OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2",
         AccessControlMessages.class.getClassLoader());
   public final static MessageCode ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1= new MessageCode
       ("EJPSB0121E", RESOURCE, "ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1",
        AccessControlMessages.class.getClassLoader());
          
   public final static MessageCode APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1 = new MessageCode
	   ("EJPSB0122E", RESOURCE, "APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	 /**
	  * This one ends in W, like EJPSB0120W above, while its neighbours EJPSB0122E and EJPSB0124E
	  * end in E. The final letter changes from code to code within the single numbering sequence.
	  */
	 public final static MessageCode RESOURCE_TO_BE_DELETED_NOT_FOUND_1 = new MessageCode
	   ("EJPSB0123W", RESOURCE, "RESOURCE_TO_BE_DELETED_NOT_FOUND_1",
	 AccessControlMessages.class.getClassLoader());
	 public final static MessageCode EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1= new MessageCode
	   ("EJPSB0124E", RESOURCE, "EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1",
	 AccessControlMessages.class.getClassLoader());
	 public final static MessageCode ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2 = new MessageCode
	   ("EJPSB0125E", RESOURCE, "ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2",
	 AccessControlMessages.class.getClassLoader());	 
	/**
	 * EJPSB0126W and the next constant, EJPSB0127W, are the only two consecutive identifiers here
	 * that both end in W.
	 */
	public final static MessageCode INCOMPATIBLE_AGGREGATION_MODES_2 = new MessageCode
	   ("EJPSB0126W", RESOURCE, "INCOMPATIBLE_AGGREGATION_MODES_2",
	 AccessControlMessages.class.getClassLoader());
     public final static MessageCode ACUC_INVALIDATION_FAILED_1 = new MessageCode
	  ("EJPSB0127W", RESOURCE, "ACUC_INVALIDATION_FAILED_1",
	AccessControlMessages.class.getClassLoader());
     public final static MessageCode DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1= new MessageCode
	   ("EJPSB0128E", RESOURCE, "DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1",
	 AccessControlMessages.class.getClassLoader());
	 public final static MessageCode APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1 = new MessageCode
	   ("EJPSB0129E", RESOURCE, "APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1",
	 AccessControlMessages.class.getClassLoader());
		public final static MessageCode APPLICATION_LOADMEMBERS_ERROR_1 = new MessageCode 
		   ("EJPSB0130E", RESOURCE, "APPLICATION_LOADMEMBERS_ERROR_1",
		    AccessControlMessages.class.getClassLoader());
		public final static MessageCode DELETE_OBSOLETE_USERS_ERROR_1 = new MessageCode 
		   ("EJPSB0131E", RESOURCE, "DELETE_OBSOLETE_USERS_ERROR_1",
		    AccessControlMessages.class.getClassLoader());
      public final static MessageCode PUMA_SERVICE_NOT_AVAILABLE_0 = new MessageCode
       ("EJPSB0132E", RESOURCE, "PUMA_SERVICE_NOT_AVAILABLE_0",
    		   AccessControlMessages.class.getClassLoader());
   
      public final static MessageCode DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0 = new MessageCode
      	("EJPSB0133E", RESOURCE, "DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0",
           AccessControlMessages.class.getClassLoader());
      
      /**
       * EJPSB0134W ends in W and its key ends in trailing digit 3. The only other keys ending in 3
       * are the two ROLE_MAPPING codes, EJPSB0011E and EJPSB0012E.
       */
      public final static MessageCode DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3 = new MessageCode
      ("EJPSB0134W", RESOURCE, "DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3",
      AccessControlMessages.class.getClassLoader());
      
      /**
       * The DOMAIN_ROLE keys from here to EJPSB0143E mirror words used by the APPLICATION_ROLE
       * keys declared earlier: NOT_FOUND, LOAD, CREATION, DELETION, MODIFICATION and the mapping
       * codes. Each has its own identifier, so adding an operation to one family does not add it
       * to the other.
       */
      public final static MessageCode DOMAIN_ROLE_NOT_FOUND_ERROR_1 = new MessageCode 
      	("EJPSB0135E", RESOURCE, "DOMAIN_ROLE_NOT_FOUND_ERROR_1",
      		AccessControlMessages.class.getClassLoader());
      
	public final static MessageCode DOMAIN_ROLE_LOAD_ERROR_1  = new MessageCode 
	  ("EJPSB0136E", RESOURCE, "DOMAIN_ROLE_LOAD_ERROR_1",
		AccessControlMessages.class.getClassLoader());

    public final static MessageCode DOMAIN_ROLE_MAPPING_LOAD_ERROR_1 = new MessageCode
      ("EJPSB0137E", RESOURCE, "DOMAIN_ROLE_MAPPING_LOAD_ERROR_1",
    		AccessControlMessages.class.getClassLoader());
    
	 public final static MessageCode DOMAIN_ROLE_MAPPING_CREATION_ERROR_2 = new MessageCode
		("EJPSB0138E", RESOURCE, "DOMAIN_ROLE_MAPPING_CREATION_ERROR_2",
				AccessControlMessages.class.getClassLoader());
		
	/**
	 * The tab and space before the comma after the key literal are only whitespace between tokens.
	 * The key is exactly the quoted text, with no padding, and the same holds for the declarations
	 * below that use this layout.
	 */
	public final static MessageCode DOMAIN_ROLE_MAPPING_DELETION_ERROR_2 = new MessageCode
		("EJPSB0139E", RESOURCE, "DOMAIN_ROLE_MAPPING_DELETION_ERROR_2"	,
				AccessControlMessages.class.getClassLoader());
		
	public final static MessageCode DOMAIN_ROLE_MODIFICATION_ERROR_1 = new MessageCode
		("EJPSB0140E", RESOURCE, "DOMAIN_ROLE_MODIFICATION_ERROR_1"	,
				AccessControlMessages.class.getClassLoader());
	public final static MessageCode DOMAIN_ROLE_CREATION_ERROR_1	 = new MessageCode
		("EJPSB0141E", RESOURCE, "DOMAIN_ROLE_CREATION_ERROR_1"	,
				AccessControlMessages.class.getClassLoader());
	public final static MessageCode DOMAIN_ROLE_DELETION_ERROR_1 = new MessageCode
		("EJPSB0142E", RESOURCE, "DOMAIN_ROLE_DELETION_ERROR_1"	,
				AccessControlMessages.class.getClassLoader());
	
	/**
	 * This is the counterpart of APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1 (EJPSB0122E). It
	 * uses the same key wording with DOMAIN_ROLE in place of APPLICATION_ROLE, under identifier
	 * EJPSB0143E.
	 */
	public final static MessageCode DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1 = new MessageCode 
		("EJPSB0143E", RESOURCE, "DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1",
				AccessControlMessages.class.getClassLoader());
	// Authorization Model related errors
	public final static MessageCode DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0 = new MessageCode 
		("EJPSB0144E", RESOURCE, "DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0",
			AccessControlMessages.class.getClassLoader());
	/**
	 * This follows DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0 (EJPSB0144E). Both keys start with
	 * DEPENDENT_RESOURCE and end in 0, so only the wording between prefix and digit tells them
	 * apart.
	 */
	public final static MessageCode DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0= new MessageCode 
	    ("EJPSB0145E", RESOURCE, "DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0"	,
				AccessControlMessages.class.getClassLoader());
	public final static MessageCode RESOURCE_NOT_REGISTERED_1 = new MessageCode 
		("EJPSB0146E", RESOURCE, "RESOURCE_NOT_REGISTERED_1"	,
					AccessControlMessages.class.getClassLoader());
	/**
	 * RESOURCE_IS_DEPENDENT_1 and RESOURCE_IS_NON_DEPENDENT_1 (EJPSB0147E and EJPSB0148E) differ
	 * by the NON_ infix alone. A prefix search on RESOURCE_IS_ finds both.
	 */
	public final static MessageCode RESOURCE_IS_DEPENDENT_1 = new MessageCode 
		("EJPSB0147E", RESOURCE, "RESOURCE_IS_DEPENDENT_1"		,
			AccessControlMessages.class.getClassLoader());

	public final static MessageCode RESOURCE_IS_NON_DEPENDENT_1 = new MessageCode 
		("EJPSB0148E", RESOURCE, "RESOURCE_IS_NON_DEPENDENT_1"	,
			AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0 = new MessageCode 
		("EJPSB0149E", RESOURCE, "APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0"	,
			AccessControlMessages.class.getClassLoader());
	public final static MessageCode APPLICATION_ROLE_MAPPING_LOAD_ERROR_0= new MessageCode 
		("EJPSB0150E", RESOURCE, "APPLICATION_ROLE_MAPPING_LOAD_ERROR_0",
			AccessControlMessages.class.getClassLoader());
	
	public final static MessageCode APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0 = new MessageCode 
		("EJPSB0151E", RESOURCE, "APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0",
			AccessControlMessages.class.getClassLoader());

	public final static MessageCode ILLEGAL_DEPENDENT_CHILD_RESOURCE_0 = new MessageCode 
		("EJPSB0152E", RESOURCE, "ILLEGAL_DEPENDENT_CHILD_RESOURCE_0",
			AccessControlMessages.class.getClassLoader());
		/**
		 * NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1 (EJPSB0153E) ends with the whole key
		 * RESOURCE_NOT_REGISTERED_1 (EJPSB0146E). A substring search for the shorter key therefore
		 * also matches this one.
		 */
		public final static MessageCode NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1 = new MessageCode 
			("EJPSB0153E", RESOURCE, "NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1"	,
				AccessControlMessages.class.getClassLoader());
	
	public final static MessageCode RESOURCE_NOT_IN_DOMAIN_2 = new MessageCode 
		("EJPSB0154E", RESOURCE, "RESOURCE_NOT_IN_DOMAIN_2"	,
			AccessControlMessages.class.getClassLoader());
	
	// Project Level Authorization connected errors
	public final static MessageCode RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1 = new MessageCode 
		("EJPSB0155E", RESOURCE, "RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1"	,
			AccessControlMessages.class.getClassLoader());
	

	/**
	 * Identifiers in this group continue the single numbering sequence of the class without
	 * restarting, following EJPSB0155E just above.
	 */
	public final static MessageCode RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1 = new MessageCode 
		("EJPSB0156E", RESOURCE, "RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1"	,
			AccessControlMessages.class.getClassLoader());
	
	/**
	 * This is the only identifier here that ends in I, and its key is the only one containing
	 * INFO. It sits between two E codes, EJPSB0156E and EJPSB0158E.
	 */
	public final static MessageCode DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1 = new MessageCode 
		("EJPSB0157I", RESOURCE, "DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1"	,
			AccessControlMessages.class.getClassLoader());
	
	public final static MessageCode RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2 = new MessageCode 
		("EJPSB0158E", RESOURCE, "RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2"	,
			AccessControlMessages.class.getClassLoader());
	
	public final static MessageCode RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2 = new MessageCode 
		("EJPSB0159E", RESOURCE, "RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2"	,
			AccessControlMessages.class.getClassLoader());
	
	public final static MessageCode PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1 = new MessageCode 
		("EJPSB0160E", RESOURCE, "PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1"	,
			AccessControlMessages.class.getClassLoader());

	/**
	 * EJPSB0161W has WARN in its key and W at the end of its identifier, as does
	 * WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2 at the end of the class. These are the only two keys
	 * here that contain WARN.
	 */
	public final static MessageCode RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2 = new MessageCode 
		("EJPSB0161W", RESOURCE, "RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2"	,
			AccessControlMessages.class.getClassLoader());
	
	public final static MessageCode CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2 = new MessageCode 
		("EJPSB0162E", RESOURCE, "CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2"	,
			AccessControlMessages.class.getClassLoader());

	public final static MessageCode RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2 = new MessageCode 
		("EJPSB0163E", RESOURCE, "RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2"	,
			AccessControlMessages.class.getClassLoader());

	public final static MessageCode WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1 = new MessageCode 
		("EJPSB0164E", RESOURCE, "WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1"	,
			AccessControlMessages.class.getClassLoader());

	/**
	 * This is the last and highest identifier, EJPSB0165W. Since numbers rise with declaration
	 * order, 0166 is the first number above every identifier in use, and 0038 is the only unused
	 * number below it.
	 */
	public final static MessageCode WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2 = new MessageCode 
		("EJPSB0165W", RESOURCE, "WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2"	,
			AccessControlMessages.class.getClassLoader());

}
