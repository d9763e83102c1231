/*
 * Holds the namespace, prefix and element name of the URL creation message, plus the names of its
 * four input arguments.
 */
package com.ibm.wps.state.accessors.url.soap;

public interface Constants {

	public static final String MESSAGE_NAMESPACE = "urn:com.ibm.portal.url";
	public static final String MESSAGE_PREFIX = "url";
	public static final String MESSAGE_NAME = "CreateURL";

	public static final String ARG_STATE = "inState";
	public static final String ARG_HOST = "inHost";
	public static final String ARG_PORT = "inPort";
	public static final String ARG_CONTEXT = "inContext";

}
