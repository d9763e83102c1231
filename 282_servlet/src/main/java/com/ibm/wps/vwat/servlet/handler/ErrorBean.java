package com.ibm.wps.vwat.servlet.handler;

import com.ibm.portal.um.User;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;

import java.io.Serializable;

/**
 * This class encapsulates information that an ErrorHandler might
 * need to determine what kind of error output to generate.
 */
public class ErrorBean implements Serializable {
	/**
	 * Keep this value fixed: beans serialized with a different value fail to deserialize with
	 * InvalidClassException. Serialization writes every field, so it throws
	 * NotSerializableException if the user, configs or throwable held here are not serializable.
	 */
	private static final long serialVersionUID = 268499662L;

	/**
	 * The uri scheme for which the URI that produced the error.
	 */
	private VWATEnumTypes.URISchemeType scheme = null;

	/**
	 * The host for which the URI that produced the error.
	 */
	private String host = null;

	/**
	 * The context root without which the URI that produced the error.
	 */
	private String contextRoot = null;

	/**
	 * The path without which the URI that produced the error.
	 */
	private String path = null;

	/**
	 * The user that was executing in a user context at the time of the error.
	 */
	private User executingUser = null;

	/**
	 * The zone configuration in effect at the time of the error.
	 */
	private ZoneConfig zoneConfig = null;

	/**
	 * The type of error that occurred.
	 */
	private ErrorConstants.ErrorTypes errorType = null;

	/**
	 * The virtual web application that produced the error.  This may be null.
	 */
	private VirtualWebApplicationConfig virtualWebApplication = null;
	
	/**
	 * The exception associated with the error.
	 */
	private Throwable throwable = null;

	/**
	 * Constructor.
	 *
	 * @param executingUser The user that was executing in a user context at the time of the error.
	 * @param virtualWebApplication The virtual web application that produced the error.
	 * @param zoneConfig The zone configuration in effect at the time of the error.
	 * @param errorType The type of error that occurred.
	 * @param scheme The uri scheme for which the URI that produced the error.
	 * @param host The host for which the URI that produced the error.
	 * @param contextRoot The context root without which the URI that produced the error.
	 * @param path The path without which the URI that produced the error.
	 * @param throwable The exception associated with the error.
	 */
	public ErrorBean(
		final User executingUser,
		final VirtualWebApplicationConfig virtualWebApplication,
		final ZoneConfig zoneConfig,
		final ErrorConstants.ErrorTypes errorType,
		final VWATEnumTypes.URISchemeType scheme,
		final String host,
		final String contextRoot,
		final String path,
		final Throwable throwable) {

		// References are stored as given, with no null checks. Any argument may be null, and each
		// getter returns exactly what was passed. DefaultErrorHandlerImpl needs a non-null error
		// type. It also needs a non-null zone configuration for VWA_ACCESS_DENIED,
		// URI_ACCESS_DENIED and VWA_INACTIVE.
		this.virtualWebApplication = virtualWebApplication;
		this.zoneConfig = zoneConfig;
		this.executingUser = executingUser;
		this.errorType = errorType;
		this.scheme = scheme;
		this.host = host;
		this.contextRoot = contextRoot;
		this.path = path;
		this.throwable = throwable;
	}

	/**
	 * @return The uri scheme for which the URI that produced the error.
	 */
	public VWATEnumTypes.URISchemeType getScheme() {
		return this.scheme;
	}

	/**
	 * @return The host for which the URI that produced the error.
	 */
	public String getHost() {
		return this.host;
	}

	/**
	 * @return The context root without which the URI that produced the error.
	 */
	public String getContextRoot() {
		return this.contextRoot;
	}

	/**
	 * @return The path without which the URI that produced the error.
	 */
	public String getPath() {
		return this.path;
	}

	/**
	 * @return The user that was executing in a user context at the time of the error.
	 */
	public User getExecutingUser() {
		return this.executingUser;
	}

	/**
	 * @return The type of error that occurred.
	 */
	public ErrorConstants.ErrorTypes getErrorType() {
		return this.errorType;
	}

	/**
	 * @return The virtual web application that produced the error.
	 */
	public VirtualWebApplicationConfig getVirtualWebApplication() {
		return this.virtualWebApplication;
	}

	/**
	 * @return The zone configuration in effect at the time of the error.
	 */
	public ZoneConfig getZoneConfig() {
		return this.zoneConfig;
	}

	/**
	 * @return The exception associated with the error.
	 */
	public Throwable getThrowable() {
		// Only the default branch of DefaultErrorHandlerImpl reads this. Every explicitly handled
		// error type ignores it.
		return this.throwable;
	}

}
