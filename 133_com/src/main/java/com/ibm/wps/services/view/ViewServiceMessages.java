/*
 * Holds the message codes the view service reports errors with, as constants of a holder class
 * that cannot be instantiated. Each constant pairs a message ID with the resources bundle base
 * name, a key matching an entry in the ViewServiceMessages bundles, and this class's class loader.
 * The first constant's initializer looks up the class object through classForName and caches it in
 * viewServiceMessagesClass, and every later constant reuses it to get the loader.
 */
package com.ibm.wps.services.view;

public final class ViewServiceMessages {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Base name of the bundle family in the resources package; the constants below pass the same
	 * name as a literal.
	 */
	private static final String RESOURCE = "com.ibm.wps.services.view.resources.ViewServiceMessages";

	private ViewServiceMessages() {
	}

	/**
	 * Static fields initialize in textual order, so this first constant finds the cache at its
	 * default null and fills it. The cache field's declaration has no initializer that could run
	 * later and overwrite it.
	 */
	public static final com.ibm.wps.util.MessageCode MODEL_EXCEPTION_IN_VIEW_SERVICE = new com.ibm.wps.util.MessageCode("EJPEH0001E", "com.ibm.wps.services.view.resources.ViewServiceMessages", "MODEL_EXCEPTION_IN_VIEW_SERVICE", (ViewServiceMessages.viewServiceMessagesClass == null ? (ViewServiceMessages.viewServiceMessagesClass = classForName("com.ibm.wps.services.view.ViewServiceMessages")) : ViewServiceMessages.viewServiceMessagesClass).getClassLoader());

	// Looks up a class by name, turning a missing class into a NoClassDefFoundError.
	static Class classForName(String className) {
		try {
			// Class.forName(String) resolves the name through the loader that defined this class.
			return Class.forName(className);
		} catch (ClassNotFoundException cause) {
			NoClassDefFoundError error;
			(error = new NoClassDefFoundError()).initCause(cause);
			throw error;
		}
	}

	public static final com.ibm.wps.util.MessageCode EXCEPTION_DURING_VIEW_REGISTER = new com.ibm.wps.util.MessageCode("EJPEH0002E", "com.ibm.wps.services.view.resources.ViewServiceMessages", "EXCEPTION_DURING_VIEW_REGISTER", (ViewServiceMessages.viewServiceMessagesClass == null ? (ViewServiceMessages.viewServiceMessagesClass = classForName("com.ibm.wps.services.view.ViewServiceMessages")) : ViewServiceMessages.viewServiceMessagesClass).getClassLoader());

	public static final com.ibm.wps.util.MessageCode REGISTRY_CANNOT_PARSE_PATH = new com.ibm.wps.util.MessageCode("EJPEH0003E", "com.ibm.wps.services.view.resources.ViewServiceMessages", "REGISTRY_CANNOT_PARSE_PATH", (ViewServiceMessages.viewServiceMessagesClass == null ? (ViewServiceMessages.viewServiceMessagesClass = classForName("com.ibm.wps.services.view.ViewServiceMessages")) : ViewServiceMessages.viewServiceMessagesClass).getClassLoader());

	public static final com.ibm.wps.util.MessageCode NO_RENDERER_EXECUTED = new com.ibm.wps.util.MessageCode("EJPEH0004E", "com.ibm.wps.services.view.resources.ViewServiceMessages", "NO_RENDERER_EXECUTED", (ViewServiceMessages.viewServiceMessagesClass == null ? (ViewServiceMessages.viewServiceMessagesClass = classForName("com.ibm.wps.services.view.ViewServiceMessages")) : ViewServiceMessages.viewServiceMessagesClass).getClassLoader());

	public static final com.ibm.wps.util.MessageCode EXCEPTION_DURING_JSP_REGISTER = new com.ibm.wps.util.MessageCode("EJPEH0101E", "com.ibm.wps.services.view.resources.ViewServiceMessages", "EXCEPTION_DURING_JSP_REGISTER", (ViewServiceMessages.viewServiceMessagesClass == null ? (ViewServiceMessages.viewServiceMessagesClass = classForName("com.ibm.wps.services.view.ViewServiceMessages")) : ViewServiceMessages.viewServiceMessagesClass).getClassLoader());

	// Cached class object, resolved lazily on first use.
	static Class viewServiceMessagesClass;
}
