/*
 * Holds shared string constants for personalization context code: most are attribute or property
 * names that share the "pzn" prefix also held in prefix, while ANONYMOUS_USER, the mail resource
 * name and localhost are plain values.
 */
package com.ibm.websphere.personalization.context;

public interface PConstants
{

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft, "
			+ "5724-E76 and 5724-E77,"
			+ " (C) Copyright Examplesoft Corp. 2001, 2004"
			+ " - All Rights reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Examplesoft"
			+ " Corp.";

	public static final String user = "pzn.user";
	public static final String emailRecipient = "pzn.emailRecipient";
	public static final String ANONYMOUS_USER = "anonymous";
	public static final String userName = "pzn.userName";
	public static final String previewState = "pzn.previewState";
	public static final String authorTime = "pzn.authorTime";
	public static final String reqDate = "pzn.requestDate";
	public static final String enableCache = "pzn.enableCache";
	public static final String session = "pzn.ss";
	public static final String prefix = "pzn";
	public static final String browser = "pzn.browser";
	/**
	 * A name in the standard java:comp/env JNDI environment, looked up as a resource reference to
	 * a mail session.
	 */
	public static final String pznMailSessionResourceRef =
		"java:comp/env/mail/pzn/MailSession";
	/**
	 * The IPv4 loopback address, held as text.
	 */
	public static final String localhost = "127.0.0.1";
	public static final String PREVIEW_ARTIFACTS_MAP = "pzn.previewArtifacts";
}
