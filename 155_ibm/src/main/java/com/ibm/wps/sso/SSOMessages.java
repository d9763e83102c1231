/*
 * Holds the fixed message codes that the SSO login modules pass to logger.message when a login,
 * commit or logout step fails. The class cannot be instantiated. Each constant pairs an error code
 * with the key of the same name in the resource bundle below, loaded through this class's own
 * class loader.
 */
package com.ibm.wps.sso;

import com.ibm.wps.util.MessageCode;

public final class SSOMessages
{

	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * This is the base name of the resource bundle that all of these codes share.
	 */
	private final static String RESOURCE = "com.ibm.wps.sso.resources.SSOMessages";
	
	private SSOMessages() {}

	public final static MessageCode UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0 =
		new MessageCode("EJPSE0001E", RESOURCE, "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", SSOMessages.class.getClassLoader());
	
	/**
	 * SSMLoginModule.login logs this when the callback handler throws IOException.
	 */
	public final static MessageCode ERROR_EXECUTING_CALLBACK_HANDLER_0 =
		new MessageCode("EJPSE0002E", RESOURCE, "ERROR_EXECUTING_CALLBACK_HANDLER_0", SSOMessages.class.getClassLoader());
	
	public final static MessageCode ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0 =
		new MessageCode("EJPSE0003E", RESOURCE, "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", SSOMessages.class.getClassLoader());
	
	public final static MessageCode ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0 =
		new MessageCode("EJPSE0004E", RESOURCE, "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", SSOMessages.class.getClassLoader());
	
	/**
	 * SSMLoginModule.login logs this when the handler rejects the SSMCallback with
	 * UnsupportedCallbackException.
	 */
	public final static MessageCode UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0 =
		new MessageCode("EJPSE0005E", RESOURCE, "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", SSOMessages.class.getClassLoader());
	
	/**
	 * SSMLoginModule.login logs this when storing the callback in the shared state throws a
	 * RuntimeException.
	 */
	public final static MessageCode ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0 =
		new MessageCode("EJPSE0006E", RESOURCE, "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", SSOMessages.class.getClassLoader());
	
	/**
	 * SSMLoginModule.logout logs this when the shared state map does not support remove.
	 */
	public final static MessageCode ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0 =
		new MessageCode("EJPSE0007E", RESOURCE, "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", SSOMessages.class.getClassLoader());

	public final static MessageCode USER_COULD_NOT_FOUND_1 = 
		new MessageCode("EJPSE0008E", RESOURCE, "USER_COULD_NOT_FOUND_1", SSOMessages.class.getClassLoader());

	public final static MessageCode COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0 = 
		new MessageCode("EJPSE0009E", RESOURCE, "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", SSOMessages.class.getClassLoader());
	
	public final static MessageCode CLASS_NOT_FOUND_0 = 
		new MessageCode("EJPSE0010E", RESOURCE, "CLASS_NOT_FOUND_0", SSOMessages.class.getClassLoader());

	public final static MessageCode COULD_NOT_PLACE_IN_PRINCIPAL_SET_1 = 
		new MessageCode("EJPSE0011E", RESOURCE, "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", SSOMessages.class.getClassLoader());
}
