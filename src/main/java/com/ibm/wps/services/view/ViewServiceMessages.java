/*
 * Holds the message codes the view service uses for logging and exceptions: each constant pairs a
 * message identifier with a key in one shared resource bundle, loaded through this class's class
 * loader, and the private constructor keeps the class a holder of constants only.
 */
package com.ibm.wps.services.view;

import com.ibm.wps.util.MessageCode;

public final class ViewServiceMessages {

	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved.";

	private ViewServiceMessages() {
		super(); /* no instances */
	}
	
	/**
	 * Bundle base name shared by every code below.
	 */
	private final static String RESOURCE = "com.ibm.wps.services.view.resources.ViewServiceMessages";

	/**
	 * Used when model lists cannot be read while building view keys or view contexts.
	 */
	public static final MessageCode MODEL_EXCEPTION_IN_VIEW_SERVICE =		
		new MessageCode(
			"EJPEH0001E",
			RESOURCE,            // resource bundle
			"MODEL_EXCEPTION_IN_VIEW_SERVICE",                    //$NON-NLS-1$
			ViewServiceMessages.class.getClassLoader());


	/**
	 * Logged with the provider name when a provider fails during reload.
	 */
	public static final MessageCode EXCEPTION_DURING_VIEW_REGISTER =		
		new MessageCode(
			"EJPEH0002E",
			RESOURCE,            // resource bundle
			"EXCEPTION_DURING_VIEW_REGISTER",                    //$NON-NLS-1$
			ViewServiceMessages.class.getClassLoader());
					
	public static final MessageCode REGISTRY_CANNOT_PARSE_PATH =		
		new MessageCode(
			"EJPEH0003E",
			RESOURCE,            // resource bundle
			"REGISTRY_CANNOT_PARSE_PATH",                    //$NON-NLS-1$
			ViewServiceMessages.class.getClassLoader());
										

	public static final MessageCode NO_RENDERER_EXECUTED =
		new MessageCode(
			"EJPEH0004E",
			RESOURCE,            // resource bundle
			"NO_RENDERER_EXECUTED",                    //$NON-NLS-1$
			ViewServiceMessages.class.getClassLoader());
					

	public static final MessageCode EXCEPTION_DURING_JSP_REGISTER =
		new MessageCode(
			"EJPEH0101E",
			RESOURCE,            // resource bundle
			"EXCEPTION_DURING_JSP_REGISTER",                    //$NON-NLS-1$
			ViewServiceMessages.class.getClassLoader());


}
