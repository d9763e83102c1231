/*
 * Builds a fixed set of error message codes for the vault service, each a MessageCode that pairs
 * an identifier such as "SSOV0001E" with a key in the bundle named by RESOURCE and with a class
 * loader for finding that bundle. Each constant obtains the loader through the shared static field
 * messagesClass, which is filled lazily by loadClass. Static initializers run in textual order. So
 * the first constant, ACCESS_NOT_ALLOWED_ERROR_0, sees messagesClass as null, calls
 * loadClass(RESOURCE) and stores the result, and the seventeen constants after it reuse the cached
 * Class. The class cannot be instantiated, so callers only read its static fields.
 */
package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.util.MessageCode;

/**
 *
 * This class encapsulates the message codes of the vault service.
 *
 */

public final class VaultServiceMessages {
    
	
    private static final String COPYRIGHT = Constants.COPYRIGHT;

    /**
     * This constant specifies the base resource name for all messages defined in this class
     */    
    private static final String RESOURCE = "com.ibm.wps.sso.vaultservice.VaultServiceMessages";

	//following workaround is necessary to load the class object without a class literal
    static Class messagesClass;

    /**
     * Error 1
     */
    public static final MessageCode ACCESS_NOT_ALLOWED_ERROR_0 = new MessageCode("SSOV0001E", RESOURCE,
			                                                                       "ACCESS_NOT_ALLOWED_ERROR_0",                                                
                                                                                   (messagesClass == null
                                                                                   ? (messagesClass = loadClass(RESOURCE))
                                                                                   : messagesClass)
                                                                                   .getClassLoader());

    /**
     * Error 2
     */
    public static final MessageCode NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0 = new MessageCode("SSOV0002E", RESOURCE,
			                                                                 "NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0",                                                
			                                                                                   (messagesClass == null
					                                                                           ? (messagesClass = loadClass(RESOURCE))
														                                       : messagesClass)
																		                       .getClassLoader());

    /**
     * Error 3
     */
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0 = new MessageCode("SSOV0003E", RESOURCE,
			                                                       "SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",                                                
			                                                                         (messagesClass == null
					                                                                 ? (messagesClass = loadClass(RESOURCE))
														                             : messagesClass)
																		             .getClassLoader());

    /**
     * Error 4
     */
    public static final MessageCode NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0 = new MessageCode("SSOV0004E", RESOURCE,
			                                                                 "NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",                                                
			                                                                                   (messagesClass == null
					                                                                           ? (messagesClass = loadClass(RESOURCE))
														                                       : messagesClass)
																		                       .getClassLoader());

    /**
     * Error 5
     */
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0 = new MessageCode("SSOV0005E", RESOURCE,
			                                                            "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",                                                
			                                                                              (messagesClass == null
					                                                                      ? (messagesClass = loadClass(RESOURCE))
														                                  : messagesClass)
																		                  .getClassLoader());

    /**
     * Error 6
     */
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0 = new MessageCode("SSOV0006E", RESOURCE,
			                                                           "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",                                                
			                                                                             (messagesClass == null
					                                                                     ? (messagesClass = loadClass(RESOURCE))
														                                 : messagesClass)
																		                 .getClassLoader());

    /**
     * Error 7
     */
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0 = new MessageCode("SSOV0007E", RESOURCE,
			                                                         "SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",                                                
			                                                                           (messagesClass == null
					                                                                   ? (messagesClass = loadClass(RESOURCE))
														                               : messagesClass)
																		               .getClassLoader());

    /**
     * Error 8
     */
    public static final MessageCode NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0 = new MessageCode("SSOV0008E", RESOURCE,
			                                                               "NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0",                                                
			                                                                                 (messagesClass == null
					                                                                         ? (messagesClass = loadClass(RESOURCE))
														                                     : messagesClass)
																		                     .getClassLoader());

    /**
     * Error 9
     */
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0 = new MessageCode("SSOV0009E", RESOURCE,
			                                                           "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",                                                
			                                                                             (messagesClass == null
					                                                                     ? (messagesClass = loadClass(RESOURCE))
														                                 : messagesClass)
																		                 .getClassLoader());

    /**
     * Error 10
     */
    public static final MessageCode NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0 = new MessageCode("SSOV0010E", RESOURCE,
			                                                               "NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",                                                
			                                                                                 (messagesClass == null
                                                                                             ? (messagesClass = loadClass(RESOURCE))
														                                     : messagesClass)
																		                     .getClassLoader());

    /**
     * Error 11
     */
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0 = new MessageCode("SSOV0011E", RESOURCE,
			                                                     "SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",                                                
			                                                                       (messagesClass == null
					                                                               ? (messagesClass = loadClass(RESOURCE))
														                           : messagesClass)
																		           .getClassLoader());

    /**
     * Error 12
     */
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0 = new MessageCode("SSOV0012E", RESOURCE,
			                                                     "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",                                                
			                                                                       (messagesClass == null
					                                                          ? (messagesClass = loadClass(RESOURCE))
																			  : messagesClass)
																	          .getClassLoader());

    /**
     * Error 13
     */
    public static final MessageCode RESOURCE_ALREADY_EXISTS_1 = new MessageCode("SSOV0013E", RESOURCE,
			                                                               "RESOURCE_ALREADY_EXISTS_1",                                                
                                                                                   (messagesClass == null
                                                                                  ? (messagesClass = loadClass(RESOURCE))
                                                                                  : messagesClass)
                                                                                  .getClassLoader());

    /**
     * Error 14
     */
    public static final MessageCode RESOURCE_NOT_EXISTS_1 = new MessageCode("SSOV0014E", RESOURCE,
			                                                                       "RESOURCE_NOT_EXISTS_1",                                                
                                                                                   (messagesClass == null
                                                                                   ? (messagesClass = loadClass(RESOURCE))
                                                                                   : messagesClass)
                                                                                   .getClassLoader());
    /**
     * Error 15
     */
    public static final MessageCode CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0 = new MessageCode("SSOV0015E", RESOURCE,
			                                                       "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",                                                
			                                                                         (messagesClass == null
					                                                                 ? (messagesClass = loadClass(RESOURCE))
														                             : messagesClass)
																		             .getClassLoader());
    /**
     * Error 16
     */
    public static final MessageCode CREDENTIAL_NOT_FOUND_1 = new MessageCode("SSOV0016E", RESOURCE,
			                                                                           "CREDENTIAL_NOT_FOUND_1",                                                
                                                                                       (messagesClass == null
                                                                                       ? (messagesClass = loadClass(RESOURCE))
                                                                                       : messagesClass)
                                                                                       .getClassLoader());

    /**
     * Error 17
     */
    public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0 = new MessageCode("SSOV0017E", RESOURCE,
			                                                                    "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",                                                
			                                                                                      (messagesClass == null
					                                                                              ? (messagesClass = loadClass(RESOURCE))
														                                          : messagesClass)
																		                          .getClassLoader());

    /**
     * Error 18
     */
    public static final MessageCode SLOT_ALREADY_EXISTS_1 = new MessageCode("SSOV0018E", RESOURCE,
			                                                                            "SLOT_ALREADY_EXISTS_1",                                                
                                                                                        (messagesClass == null
                                                                                        ? (messagesClass = loadClass(RESOURCE))
                                                                                        : messagesClass)
                                                                                        .getClassLoader());
	
	/**
	 * The private constructor is the only constructor, so no instance can be created from outside,
	 * and the class acts purely as a holder of static MessageCode constants. Adding instance state
	 * here would serve no caller, because every constant is reached through the class name.
	 */
	private VaultServiceMessages() { /* disable creation of this bean */ }
	
	/**
	 * Resolves a Class by its fully qualified name so that its getClassLoader() can be handed to
	 * each MessageCode. It is always called with RESOURCE, and RESOURCE is this class's own name.
	 * Class.forName therefore returns VaultServiceMessages itself while the class is still being
	 * initialized. Under the Java initialization rules, a request from the thread already
	 * initializing a class returns at once without rerunning the static initializers, so there is
	 * no recursion. The method is package-private and static because it is called from static
	 * field initializers that run before any instance could exist.
	 */
	static Class loadClass(String bundleName) {
		
		// ClassNotFoundException is the only checked exception that Class.forName can raise here.
		// It must be handled inside this method, because a static field initializer expression
		// cannot throw a checked exception.
		try {
			
			// Class.forName with one argument uses the defining loader of the calling class. The
			// Class returned here therefore comes from the same loader that loaded this message
			// class, which lets MessageCode look up the bundle through that loader and not through
			// some thread or system loader.
			return(Class.forName(bundleName));
		}
		catch (ClassNotFoundException cnfe) {
			
			// Turns the checked exception into an unchecked Error so that loadClass can be used
			// inside the static initializer expressions. Because NoClassDefFoundError is already
			// an Error, the Java initialization rules let it pass through unwrapped rather than
			// being wrapped in ExceptionInInitializerError. The class is then marked as failed,
			// and every later access to any constant also throws NoClassDefFoundError. Only the
			// message of the original exception, which is normally the missing name, is carried
			// over; the ClassNotFoundException is not attached as a cause, so its stack trace is
			// lost.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
		
	}
    
}
