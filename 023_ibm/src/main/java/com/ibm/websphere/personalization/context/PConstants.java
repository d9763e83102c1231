package com.ibm.websphere.personalization.context;

/**
 * A class to hold well-known constants used for personalization.
 */
public interface PConstants {

	/**
	 * All fields here are implicitly public, static and final, including those declared without
	 * these modifiers.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
	/**
	 * Group name for attributes of the user.
	 */
	static final String user = "pzn.user";

	// Name of the personalization user attribute
	static String PZNUSER = "pzn.pznuser";

	static final String emailRecipient = "pzn.emailRecipient";

	/**
	 * A plain name without the pzn prefix, unlike the attribute names here.
	 */
	static final String ANONYMOUS_USER = "anonymous";

	static final String userName = "pzn.userName";

	static final String reqDate = "pzn.requestDate";

	/**
	 * Group name for attributes in the user's session.
	 */
	static final String session = "pzn.ss";

	/**
	 * Prefix for all personalization-specific attributes.
	 */
	static final String prefix = "pzn";

	/**
	 * Group name for attributes passed from the browser.
	 */
	static final String browser = "pzn.browser";

	/**
	 * Group name for other shared data.
	 */
	static final String sharedData = "pzn.sharedData";

	/**
	 * Group name for public render parameters.
	 */
	public final static String publicRenderParams = "pzn.publicRenderParam";
	
	/**
	 * Group name for intrinsic dynamic properties.
	 */
	public final static String intrinsicDynamicProperty = "pzn.IntrinsicDynamicProperties";
	
	/**
	 * JNDI name to look up the MailSession.
	 */
	
	static final String pznMailSessionResourceRef = "java:comp/env/mail/pzn/MailSession";

	/**
	 * Loopback addresses for IPv4 and IPv6; the IPv6 form is bracketed as in a URL host.
	 */
	static final String LOCALHOST = "127.0.0.1";
	static final String LOCALHOST_V6 = "[::1]";

	/**
	 * Map containing keys of preview artifacts
	 */
	
	public static final String PREVIEW_ARTIFACTS_MAP = "pzn.previewArtifacts";
	public static final String pznEmailJspExtraParameters = "pzn.email.jsp.extra.parameters";
	

}
