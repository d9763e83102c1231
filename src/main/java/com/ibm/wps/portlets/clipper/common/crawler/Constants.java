/*
 * Groups the string and character constants of the crawler package: separators, a protocol prefix,
 * the names of crawl parameters and message templates. Every member is public static final, so
 * other classes read the values directly and the class keeps no state.
 */
package com.ibm.wps.portlets.clipper.common.crawler;

/**
 *  Constants class for the Crawler
 */
public class Constants {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
	public static final String EMPTY_STRING = "";
	public static final String PATH_SEPARATOR = "/";
	public static final String HTTP_PROTOCOL = "http://";

	// Crawl Parameters
	public static final String AGENT_NAME = "agentName";
	/**
	 * Keys are case-sensitive strings, and some are spelled differently from their constant name:
	 * MIN_IMAGE_SIZE is minImgSize and PROXY_PWD is proxyPassword.
	 */
	public static final String AUTH_REALM = "authRealm";
	public static final String DEPTH_LIMIT = "depthLimit";
	public static final String DOMAINS = "domains";
	public static final String EXCLUSIONS = "exclusions";
	public static final String HONOR_ROBOTS = "honorRobots";
	public static final String LANGUAGE = "language";
	public static final String LINKS = "links";
	public static final String MIN_IMAGE_SIZE = "minImgSize";
	public static final String MIN_PAGE_EMBEDS = "minPgEmbeds";
	public static final String MIN_PAGE_SIZE = "minPgSize";
	public static final String NODE_LIMIT = "nodeLimit";
	public static final String PASSWORD = "password";
	public static final String PROXY = "proxy";
	public static final String PROXY_PORT = "proxyPort";
	public static final String PROXY_PWD = "proxyPassword";
	public static final String PROXY_USERID = "proxyUserid";
	public static final String TIME_LIMIT = "timeLimit";
	public static final String URL = "url";
	public static final String USERID = "userid";
	public static final String VALIDATION = "validation";
	public static final String VERIFY_OUTSIDE = "verifyOutside";
	public static final String VIOLATION = "violation";
	public static final String WHAT_LINKS = "whatLinks";

	// Separator for paths.
	public static final char FORWARD_SLASH = '/';

	// NLS Constants
	public static final String CRAWL_TIME = "Crawl time for {0} was {1} seconds.";
	/**
	 * Templates mark their arguments as {0} and {1}, filled by position in MessageFormat style;
	 * for example, BAD_URL with argument x reads Malformed URL x.
	 */
	public static final String BAD_URL = "Malformed URL {0}.";
	public static final String PARSE_EXC = "Exception {0} occurred parsing {1}.";
	public static final String NO_CONTENT = "No parsable content found for {0}.";
	public static final String UNX_REDIRECT = "Unexpected URL redirection from {0} to {1}.";
	public static final String CONTENT_UNAVAIL = "Could not retrieve parsable content for {0}.";
	public static final String HTML_UNAVAIL = "Error {0} retrieving HTML from page {1}.";
	/**
	 * This template and REDIRECT_EXC wrap the exception argument in square brackets, unlike
	 * PARSE_EXC and CONTENT_EXC.
	 */
	public static final String INSPECT_EXC = "Unexpected exception [{0}] occurred when inspecting page {1}.";
	public static final String REDIRECT_EXC = "Exception [{0}] occurred resolving URL redirect for {1}.";
	public static final String CRAWL_TIME_OVER = "Crawl time for {0} exceeded.";
	public static final String CONTENT_EXC = "Exception {0} occurred retrieving content for {1}.";
}
