package com.ibm.wps.vwat.servlet.handler.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.VWATServletMessages;
import com.ibm.wps.vwat.servlet.handler.ErrorHandler;
import com.ibm.wps.vwat.servlet.handler.ZoneResolver;
import com.ibm.wps.wab.exception.VirtualWebApplicationException;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

/**
 * This class is used to resolve the implementation for the <i>ZoneResolver</i> and
 * <i>ErrorHandler</i> that should be used for a specific VWA.
 * <br><br>
 * The zone resolver is always the <i>DefaultZoneResolverImpl</i>. The error handler is
 * instantiated from a custom class name when one is given, otherwise the
 * <i>DefaultErrorHandlerImpl</i> is used.
 *
 */
public class ResolverUtils {

	/**
	 * Copyright
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResolverUtils.class);

	/**
	 * Flag to indicate whether or not error logging is enabled.
	 */
	private final static boolean isErrorEnabled = LOGGER.isLogging(100);

	/**
	 * Flag to indicate whether or not debug logging is enabled.
	 */
	private final static boolean isDebugEnabled = LOGGER.isLogging(112);

	/**
	 * Determine the zoneResolver implementation to use for the VWA.
	 * 
	 * @param policyConfig the VWA's policy
	 * @return the default zone resolver
	 * @throws VirtualWebApplicationException
	 */
	public static ZoneResolver determineZoneResolverFromPolicy(PolicyConfig policyConfig)
			throws VirtualWebApplicationException {
		// Both flags are static finals read once at class load. The guards also skip building log
		// strings when tracing is off.
		if (isDebugEnabled) {
			LOGGER.entry(112, "determineZoneResolverFromUserVWA");
		}

		if (isDebugEnabled) {
			LOGGER.text(112, "determineZoneResolverFromUserVWA", "Initializing zone resolver...");
		}
		
		String zoneResolverClass = null;
		String className = null;

		if (isDebugEnabled) {
			LOGGER.text(112, "determineZoneResolverFromUserVWA", "Using default zone resolver...");
		}
		// A new instance is built on every call and policyConfig is not read, so a null policy
		// still yields the default resolver.
		ZoneResolver zoneResolver = new DefaultZoneResolverImpl();

		if (isDebugEnabled) {
			LOGGER.exit(112, "determineZoneResolverFromUserVWA");
		}
		return zoneResolver;
	}


	/**
	 * Determine the errorHandler implementation to use for the VWA.
	 * 
	 * @param policyConfig the VWA's policy
	 * @return the error handler to use
	 * @throws VirtualWebApplicationException if a custom error handler class cannot be found or is invalid
	 */
	public static ErrorHandler  resolveErrorHandlerFromPolicy(PolicyConfig policyConfig)
			throws VirtualWebApplicationException {
		if (isDebugEnabled) {
			LOGGER.entry(112, "resolveErrorHandlerFromUserVWA");
		}

		if (isDebugEnabled) {
			LOGGER.text(112, "resolveErrorHandlerFromUserVWA", "Initializing error handler...");
		}
		
		ErrorHandler errorHandler = null;
		String errorHandlerClass = null;
		String className = null;

		// instantiate the custom impl if a class name is given, otherwise the default one
		if (errorHandlerClass != null && (className = errorHandlerClass.trim()).length() > 0) {
			// className holds the trimmed name, so a blank or whitespace-only value takes the
			// default branch, and lookup and messages use the name without surrounding spaces.
			if (isDebugEnabled) {
				LOGGER.text(112, "resolveErrorHandlerFromUserVWA",
						"Found custom error handler classname " + className + ". Commencing lookup and instantiation...");
			}
			try {
				Class clazz = null;
				// Class.forName(String) resolves through the class loader that loaded
				// ResolverUtils, so the custom class must be visible to that loader.
				clazz = Class.forName(className);
				if (ErrorHandler.class.isAssignableFrom(clazz)) {
					// newInstance needs an accessible no-argument constructor. Anything that
					// constructor throws propagates unwrapped, checked exceptions included.
					errorHandler = (ErrorHandler) clazz.newInstance();
				}
				else {
					if (isErrorEnabled) {
						LOGGER.message(100, "resolveErrorHandlerFromUserVWA", VWATServletMessages.ERROR_HANDLER_INVALID_IMPL_0,
								new Object[] { className });
					}
					// The message is logged before throwing so the failure is recorded even if the
					// caller discards the exception.
					throw new VirtualWebApplicationException(VWATServletMessages.ERROR_HANDLER_INVALID_IMPL_0,
							new Object[] { className });
				}

				if (isDebugEnabled) {
					LOGGER.text(112, "resolveErrorHandlerFromUserVWA", "Successfully created custom error handler class!");
				}
			} catch (ClassNotFoundException e) {
				if (isErrorEnabled) {
					LOGGER.message(100, "resolveErrorHandlerFromUserVWA", VWATServletMessages.ERROR_HANDLER_IMPL_NOT_FOUND_0,
							new Object[] { className }, e);
				}
				// The original ClassNotFoundException is kept as the cause so the caller sees its
				// stack trace.
				throw new VirtualWebApplicationException(VWATServletMessages.ERROR_HANDLER_IMPL_NOT_FOUND_0,
						new Object[] { className }, e);
			} catch (IllegalAccessException e) {
				if (isErrorEnabled) {
					LOGGER.message(100, "resolveErrorHandlerFromUserVWA", VWATServletMessages.ERROR_HANDLER_IMPL_INSTANCE_ERROR_0,
							new Object[] { className }, e);
				}
				throw new VirtualWebApplicationException(VWATServletMessages.ERROR_HANDLER_IMPL_INSTANCE_ERROR_0,
						new Object[] { className }, e);
			} catch (InstantiationException e) {
				if (isErrorEnabled) {
					LOGGER.message(100, "resolveErrorHandlerFromUserVWA", VWATServletMessages.ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0,
							new Object[] { className }, e);
				}
				throw new VirtualWebApplicationException(VWATServletMessages.ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0,
						new Object[] { className }, e);
			}
		} else {
			if (isDebugEnabled) {
				LOGGER.text(112, "resolveErrorHandlerFromUserVWA", "Using default error handler...");
			}
			// Reached when no name is set or the name is blank after trimming.
			errorHandler = new DefaultErrorHandlerImpl();
		}

		if (isDebugEnabled) {
			LOGGER.exit(112, "resolveErrorHandlerFromUserVWA");
		}
		return errorHandler;
	}


}
