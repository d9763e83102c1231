/*
 * Builds a fixed set of MessageCode constants. Each one pairs a message identifier with a key
 * equal to its own field name, the shared RESOURCE name, and the class loader of ProviderMessages.
 * All constants are built during class initialization, in the order they are declared. The first
 * initializer resolves the class through loadClass and stores it in cachedClass, and each later
 * initializer reuses that stored value. The class cannot be instantiated, so callers only read its
 * public static fields, and a failure in loadClass makes initialization of the whole class fail.
 */
package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.util.MessageCode;

public final class ProviderMessages
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Passed as the second argument to every MessageCode below, so changing it changes the name
	 * for all constants at once. Each field passes its own name as the key alongside it.
	 */
	private static final String RESOURCE = "com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages";

	// Lazily resolved ProviderMessages class, whose class loader is handed to each MessageCode
	static Class cachedClass;

	/**
	 * Static fields are initialized in textual order, so cachedClass is still null here and this
	 * conditional calls loadClass and stores the result. Calling Class.forName on this class from
	 * inside its own initializer is allowed: the JVM sees the class is already being initialized
	 * by the current thread and returns it without waiting. Moving another constant above this one
	 * only moves where the load happens, since every initializer carries the same check.
	 */
	public static final MessageCode SYNTAX_ERROR_IN_TEMPLATE =
	    new MessageCode("WSPV0001E", RESOURCE, "SYNTAX_ERROR_IN_TEMPLATE", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.ProviderMessages")) : cachedClass).getClassLoader());

	/**
	 * Once the first field has set cachedClass, the conditional takes its second branch. The
	 * loadClass call on this and every later line is therefore not evaluated, and the loader comes
	 * from the class stored by the first field.
	 */
	public static final MessageCode UNKNOWN_TOKEN_IN_TEMPLATE =
	    new MessageCode("WSPV0002E", RESOURCE, "UNKNOWN_TOKEN_IN_TEMPLATE", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode LOAD_SERVICEDESCRIPTION_FAILED =
	    new MessageCode("WSPV0003E", RESOURCE, "LOAD_SERVICEDESCRIPTION_FAILED", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode MISSING_DEFAULT_LOCALE =
	    new MessageCode("WSPV0004E", RESOURCE, "MISSING_DEFAULT_LOCALE", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode MISSING_DEFAULT_LANGUAGE =
	    new MessageCode("WSPV0005E", RESOURCE, "MISSING_DEFAULT_LANGUAGE", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode MISSING_PORTLET_DEFINITION =
	    new MessageCode("WSPV0006E", RESOURCE, "MISSING_PORTLET_DEFINITION", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode PRODUCER_DATABASE_ACCESS_ERROR =
	    new MessageCode("WSPV0007E", RESOURCE, "PRODUCER_DATABASE_ACCESS_ERROR", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode SERVICEDESCRIPTION_NOT_AVAILABLE =
	    new MessageCode("WSPV0008E", RESOURCE, "SERVICEDESCRIPTION_NOT_AVAILABLE", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode HANDLE_SERIALIZATION_ERROR =
	    new MessageCode("WSPV0009E", RESOURCE, "HANDLE_SERIALIZATION_ERROR", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode HANDLE_DESERIALIZATION_ERROR =
	    new MessageCode("WSPV0010E", RESOURCE, "HANDLE_DESERIALIZATION_ERROR", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode PORTLET_REGISTRY_PORTLET_DEFINITION =
	    new MessageCode("WSPV0011E", RESOURCE, "PORTLET_REGISTRY_PORTLET_DEFINITION", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode LOAD_PORTLET_DESCRIPTION_FAILED =
	    new MessageCode("WSPV0012E", RESOURCE, "LOAD_PORTLET_DESCRIPTION_FAILED", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode MISSING_PARAMETER_EXCEPTION =
	    new MessageCode("WSPV0013E", RESOURCE, "MISSING_PARAMETER_EXCEPTION", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode DATABASE_ACCESS_ERROR =
	    new MessageCode("WSPV0014E", RESOURCE, "DATABASE_ACCESS_ERROR", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode SERVLET_PARAMETER_MISSING =
	    new MessageCode("WSPV0015E", RESOURCE, "SERVLET_PARAMETER_MISSING", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode UNSUPPORTED_WSRP_REQUEST_TYPE =
	    new MessageCode("WSPV0016E", RESOURCE, "UNSUPPORTED_WSRP_REQUEST_TYPE", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode CREATE_URL_FAILED =
	    new MessageCode("WSPV0017E", RESOURCE, "CREATE_URL_FAILED", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode UNSUPPORTED_MARKUP_TYPE =
	    new MessageCode("WSPV0018W", RESOURCE, "UNSUPPORTED_MARKUP_TYPE", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode UNSUPPORTED_REGISTRATION_ID =
	    new MessageCode("WSPV0019E", RESOURCE, "UNSUPPORTED_REGISTRATION_ID", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode PORTLET_DESC_NOT_FOUND_1 =
	    new MessageCode("WSPV0020E", RESOURCE, "PORTLET_DESC_NOT_FOUND_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode MALFORMED_UPLOAD_CONTEXT =
	    new MessageCode("WSPV0021E", RESOURCE, "MALFORMED_UPLOAD_CONTEXT", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode INFORMATIONPROVIDER_INIT_FAILED =
	    new MessageCode("WSPV0022E", RESOURCE, "INFORMATIONPROVIDER_INIT_FAILED", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode LOAD_PORTLETDESCRIPTION_FAILED =
	    new MessageCode("WSPV0023E", RESOURCE, "LOAD_PORTLETDESCRIPTION_FAILED", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode INITIALIZATION_FAILED_1 =
	    new MessageCode("WSPV0024E", RESOURCE, "INITIALIZATION_FAILED_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode ACCESS_CONTROL_OPERATION_FAILURE =
	    new MessageCode("WSPV0025E", RESOURCE, "ACCESS_CONTROL_OPERATION_FAILURE", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());




	/**
	 * Identifiers are plain strings and are not derived from the field order, so the step in
	 * numbering between the previous constant and this one has no effect on how the constants are
	 * built.
	 */
	public static final MessageCode EXCEPTION_NOT_DELETED_1 =
	    new MessageCode("WSPV0030E", RESOURCE, "EXCEPTION_NOT_DELETED_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode EXCEPTION_NOT_CLONED_1 =
	    new MessageCode("WSPV0031E", RESOURCE, "EXCEPTION_NOT_CLONED_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode EXCEPTION_NOT_INITIALIZED_0 =
	    new MessageCode("WSPV0032E", RESOURCE, "EXCEPTION_NOT_INITIALIZED_0", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode EXCEPTION_APPLICATION_NOT_FOUND_2 =
	    new MessageCode("WSPV0033E", RESOURCE, "EXCEPTION_APPLICATION_NOT_FOUND_2", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode EXCEPTION_PORTLET_NOT_FOUND_1 =
	    new MessageCode("WSPV0034E", RESOURCE, "EXCEPTION_PORTLET_NOT_FOUND_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode EXCEPTION_BACKEND_0 =
	    new MessageCode("WSPV0035E", RESOURCE, "EXCEPTION_BACKEND_0", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode CONTAINER_INIT_FAILED_1 =
	    new MessageCode("WSPV0050E", RESOURCE, "CONTAINER_INIT_FAILED_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode INFO_PROVIDER_FACTORY_INIT_FAILED_1 =
	    new MessageCode("WSPV0051E", RESOURCE, "INFO_PROVIDER_FACTORY_INIT_FAILED_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode CONTAINER_INVOCATION_EXCEPTION_1 =
	    new MessageCode("WSPV0052E", RESOURCE, "CONTAINER_INVOCATION_EXCEPTION_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode PORTLET_WINDOW_FAILURE_2 =
	    new MessageCode("WPSV0053E", RESOURCE, "PORTLET_WINDOW_FAILURE_2", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode INSUFFICIENT_ACL_RIGHTS =
	    new MessageCode("WPSV0054E", RESOURCE, "INSUFFICIENT_ACL_RIGHTS", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());

	public static final MessageCode DATABASE_EXCEPTION_APP_INST_1 =
	    new MessageCode("WSPV0060E", RESOURCE, "DATABASE_EXCEPTION_APP_INST_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());


	public static final MessageCode DATABASE_EXCEPTION_PORTLET_INST_1 =
	    new MessageCode("WSPV0060E", RESOURCE, "DATABASE_EXCEPTION_PORTLET_INST_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());


	public static final MessageCode MAP_SERIALIZATION_EXCEPTION_1 =
	    new MessageCode("WSPV0070E", RESOURCE, "MAP_SERIALIZATION_EXCEPTION_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());


	/**
	 * After this last initializer runs, cachedClass keeps referring to the resolved class.
	 * Reassigning it later would not affect these constants, because each loader was evaluated and
	 * passed to its MessageCode constructor when the field was built.
	 */
	public static final MessageCode MAP_DESERIALIZATION_EXCEPTION_1 =
	    new MessageCode("WSPV0071E", RESOURCE, "MAP_DESERIALIZATION_EXCEPTION_1", (cachedClass == null
	      ? (cachedClass = loadClass("com.ibm.wps.wsrp.producer.provider.resources.ProviderMessages")) : cachedClass).getClassLoader());


	/**
	 * The private constructor, together with the final modifier, keeps the class from being
	 * instantiated or subclassed, so it serves only as a holder of the static constants.
	 */
	private ProviderMessages() {}

	/**
	 * Helper method only used to obtain a handle to the Class definition for the
	 * ProviderMessages class. This is used when creating an association between
	 * MessageCodes and the ProviderMessages class.
	 */
	static Class loadClass(String className)
	{
		// loadClass is called from the static field initializers above, which cannot throw checked
		// exceptions; that is why ClassNotFoundException is converted below instead of being
		// declared.
		try
		{
			// The one-argument Class.forName uses the defining class loader of ProviderMessages
			// and initializes the named class if needed. For this class it returns the object that
			// is already under initialization.
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnf)
		{
			// Rethrowing as an Error lets the failure leave a static initializer unchecked.
			// Because it is an Error, the JVM propagates it unwrapped and marks ProviderMessages
			// as failed, so later access to any of its constants raises NoClassDefFoundError. The
			// caught exception's message, which names the class that could not be found, is kept.
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}

}
