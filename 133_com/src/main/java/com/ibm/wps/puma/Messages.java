/*
 * Declares the package's message-code constants. Each one is built once, when the class is
 * initialised, from a code string, the base name of the resource file, a lookup key and a class
 * loader. In every constant the key equals the constant's own name. The codes run from EJPSG0001
 * to EJPSG0035 with no repeats. The class loader belongs to this class and comes from a static
 * Class field: the first constant fills it by calling class$, and the later constants reuse it.
 * Static initialisers run in source order, so the constants are created top to bottom.
 */
package com.ibm.wps.puma;

import com.ibm.wps.util.MessageCode;

/**
 * This class defines the message codes of the package.
 */
public final class Messages
{
  // copyright notice
  private static final String copyright =
  "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, "
  + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
  + "US Government Users Restricted Rights - Use, duplication or "
  + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  /** Base path of the resource file */
  private static final String RESOURCE = "com.ibm.wps.puma.resources.Messages";

  /** Private constructor; the class is not instantiated */
  private Messages()
  {
    // Private constructor
  }

  /**
   * The cache field is read through the qualified name Messages.class$com$ibm$wps$puma$Messages
   * because it is declared further down. Java rejects a plain-name read of a static field before
   * its declaration inside an initialiser. On this first use the field is still null, so class$
   * loads the class, and the assignment inside the conditional stores it before getClassLoader is
   * called.
   */
  public static final MessageCode
    RUNTIME_ERROR_OCCURRED_1 = new MessageCode("EJPSG0001E", RESOURCE, "RUNTIME_ERROR_OCCURRED_1",
  		(Messages.class$com$ibm$wps$puma$Messages != null
  		 ? Messages.class$com$ibm$wps$puma$Messages
  		 : (Messages.class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
  		.getClassLoader());
  	    	
    /** Loads the class with the given name; used for the cached class lookup of the message codes. */
    static Class class$(String className) {
    	// Every caller in this class passes this class's own name. The lookup therefore resolves
    	// the class that is already being initialised, and the same Class object is returned each
    	// time.
    	try {
    		// Class.forName resolves the name with the loader that defined this class. It returns
    		// the class without starting a second initialisation, because the current thread is
    		// already running that initialisation.
    		return Class.forName(className);
    	} catch (ClassNotFoundException ex) {
          	// The checked ClassNotFoundException becomes an Error, with the original kept as its
          	// cause, so it can leave a static initialiser. An Error thrown there is passed on as
          	// it is rather than wrapped. The cast is needed because initCause is declared to
          	// return Throwable.
          	throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    	}
    }

    /**
     * Holds this class's Class object once it has been looked up. It has no initialiser, so the
     * value stored while the first constant was built is not reset when initialisation reaches
     * this line. An explicit null here would make the next constant look the class up again.
     */
    static Class class$com$ibm$wps$puma$Messages;

  /**
   * From here on the field is already declared, so its plain name is legal. The null test is now
   * false, and the cached class is reused without another forName call.
   */
  public static final MessageCode
    MEMBER_NOT_FOUND_1 = new MessageCode("EJPSG0002E", RESOURCE, "MEMBER_NOT_FOUND_1",
		(class$com$ibm$wps$puma$Messages != null
				 ? class$com$ibm$wps$puma$Messages
				 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
				.getClassLoader());

  /**
   * Each constant repeats the same form: the next code number, RESOURCE, a key spelled exactly
   * like the constant name, and the loader taken from the cached class. A new constant should
   * follow that form and take the next free number.
   */
  public static final MessageCode
  	MEMBERID_NOT_FOUND_1 = new MessageCode("EJPSG0003E", RESOURCE, "MEMBERID_NOT_FOUND_1",
		(class$com$ibm$wps$puma$Messages != null
				 ? class$com$ibm$wps$puma$Messages
				 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
				.getClassLoader());

  public static final MessageCode
    MEMBER_ALREADY_EXISTS_1 = new MessageCode("EJPSG0004E", RESOURCE, "MEMBER_ALREADY_EXISTS_1",
		(class$com$ibm$wps$puma$Messages != null
				 ? class$com$ibm$wps$puma$Messages
				 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
				.getClassLoader());

  public static final MessageCode
    SCHEMA_VIOLATION_1 = new MessageCode("EJPSG0005E", RESOURCE, "SCHEMA_VIOLATION_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    MISSING_MANDATORY_ATTRIBUTE_1 = new MessageCode("EJPSG0006E", RESOURCE, "MISSING_MANDATORY_ATTRIBUTE_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  /**
   * As above, the key string matches the constant name character for character. Renaming the
   * constant without changing the key would leave the two out of step.
   */
  public static final MessageCode
    ATTRIBUTE_NOT_DEFINED_1 = new MessageCode("EJPSG0007E", RESOURCE, "ATTRIBUTE_NOT_DEFINED_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    INVALID_SEARCH_CRITERIA_1 = new MessageCode("EJPSG0008E", RESOURCE, "INVALID_SEARCH_CRITERIA_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    REMOVE_MANDATORY_ATTRIBUTE_1 = new MessageCode("EJPSG0009E", RESOURCE, "REMOVE_MANDATORY_ATTRIBUTE_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  /**
   * Codes 0010 to 0014 form a run of add, delete, update, find and fetch failures. Each still has
   * its own distinct code.
   */
  public static final MessageCode
    ADD_FAILED_1 = new MessageCode("EJPSG0010E", RESOURCE, "ADD_FAILED_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    DELETE_FAILED_1 = new MessageCode("EJPSG0011E", RESOURCE, "DELETE_FAILED_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    UPDATE_FAILED_1 = new MessageCode("EJPSG0012E", RESOURCE, "UPDATE_FAILED_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    FIND_FAILED_1 = new MessageCode("EJPSG0013E", RESOURCE, "FIND_FAILED_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    FETCH_FAILED_1 = new MessageCode("EJPSG0014E", RESOURCE, "FETCH_FAILED_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  /**
   * No blank line separates this constant from the next. That has no effect, because every
   * constant is an independent declaration that is initialised in source order.
   */
  public static final MessageCode
    DATA_BACKEND_EXCEPTION_1 = new MessageCode("EJPSG0015E", RESOURCE, "DATA_BACKEND_EXCEPTION_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());
  /**
   * This is the only code here ending in I; all others end in E, apart from the last one, which
   * ends in W. Its key repeats the constant name letter for letter, as in every other constant.
   */
  public static final MessageCode
    DEFAULT_VAULES_USED_1 = new MessageCode("EJPSG0016I", RESOURCE, "DEFAULT_VAULES_USED_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  /**
   * Three constants share the UNABLE_RETRIEVE_SYSID stem. They are told apart only by their
   * numeric suffix and their code, and the codes 0017, 0018 and 0019 do not follow the suffix
   * order 2, 0, 1.
   */
  public static final MessageCode
    UNABLE_RETRIEVE_SYSID_2 = new MessageCode("EJPSG0017E", RESOURCE, "UNABLE_RETRIEVE_SYSID_2",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    UNABLE_RETRIEVE_SYSID_0 = new MessageCode("EJPSG0018E", RESOURCE, "UNABLE_RETRIEVE_SYSID_0",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    UNABLE_RETRIEVE_SYSID_1 = new MessageCode("EJPSG0019E", RESOURCE, "UNABLE_RETRIEVE_SYSID_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    NO_GROUP_OR_USER_VALIDATOR_DEFINED_2 = new MessageCode("EJPSG0020E", RESOURCE, "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  /**
   * Codes 0021 to 0024 share realm and configuration topics. Each resolves its loader through the
   * same cached class.
   */
  public static final MessageCode
    REALM_NOT_DEFINED_1 = new MessageCode("EJPSG0021E", RESOURCE, "REALM_NOT_DEFINED_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    CONFIGURATION_DATA_NULL_ERROR_0 = new MessageCode("EJPSG0022E", RESOURCE, "CONFIGURATION_DATA_NULL_ERROR_0",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
      NO_WMM_NODES_FOR_REALM_1 = new MessageCode("EJPSG0023E", RESOURCE, "NO_WMM_NODES_FOR_REALM_1",
				(class$com$ibm$wps$puma$Messages != null
						 ? class$com$ibm$wps$puma$Messages
						 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
						.getClassLoader());

  public static final MessageCode
      ERROR_RETRIEVING_REALM_0 = new MessageCode("EJPSG0024E", RESOURCE, "ERROR_RETRIEVING_REALM_0",
				(class$com$ibm$wps$puma$Messages != null
						 ? class$com$ibm$wps$puma$Messages
						 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
						.getClassLoader());

  public static final MessageCode
    USER_ALREADY_EXISTS_1 = new MessageCode("EJPSG0025E", RESOURCE, "USER_ALREADY_EXISTS_1",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  /**
   * Unlike most keys, this one and the next carry no numeric suffix. The key still equals the
   * constant name exactly.
   */
  public static final MessageCode
    FAILURE_WHILE_USER_CHECK = new MessageCode("EJPSG0026E", RESOURCE, "FAILURE_WHILE_USER_CHECK",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    VALIDATOR_RETRIEVAL_FAILED = new MessageCode("EJPSG0027E", RESOURCE, "VALIDATOR_RETRIEVAL_FAILED",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    ID_CHANGE_ERROR_0 = new MessageCode("EJPSG0028E", RESOURCE, "ID_CHANGE_ERROR_0",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    MISSING_ACCESS_RIGHTS_2 = new MessageCode("EJPSG0029E", RESOURCE, "MISSING_ACCESS_RIGHTS_2",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  /**
   * Codes 0030 to 0034 all concern attributes. The four ATTRIBUTE_VALIDATION constants, 0031 to
   * 0034, share one stem and differ in suffix.
   */
  public static final MessageCode
    ATTRIBUTE_ALREADY_SET_2 = new MessageCode("EJPSG0030E", RESOURCE, "ATTRIBUTE_ALREADY_SET_2",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    ATTRIBUTE_VALIDATION_TOO_SHORT_4 = new MessageCode("EJPSG0031E", RESOURCE, "ATTRIBUTE_VALIDATION_TOO_SHORT_4",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    ATTRIBUTE_VALIDATION_TOO_LONG_4 = new MessageCode("EJPSG0032E", RESOURCE, "ATTRIBUTE_VALIDATION_TOO_LONG_4",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    ATTRIBUTE_VALIDATION_INPUT_INVALID_4 = new MessageCode("EJPSG0033E", RESOURCE, "ATTRIBUTE_VALIDATION_INPUT_INVALID_4",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  public static final MessageCode
    ATTRIBUTE_VALIDATION_NOT_SET_2 = new MessageCode("EJPSG0034E", RESOURCE, "ATTRIBUTE_VALIDATION_NOT_SET_2",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

  /**
   * This is the last code in the sequence, 0035, and the only one ending in W. A constant added
   * after it would take 0036 to keep the run without gaps or repeats.
   */
  public static final MessageCode
    MEMBER_NOT_IN_REALM_2 = new MessageCode("EJPSG0035W", RESOURCE, "MEMBER_NOT_IN_REALM_2",
			(class$com$ibm$wps$puma$Messages != null
					 ? class$com$ibm$wps$puma$Messages
					 : (class$com$ibm$wps$puma$Messages = class$("com.ibm.wps.puma.Messages")))
					.getClassLoader());

}
