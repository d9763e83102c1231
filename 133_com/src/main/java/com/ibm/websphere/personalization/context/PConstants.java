package com.ibm.websphere.personalization.context;

/**
 * The PConstants interface contains the constants for the Personalization prefix strings.
 * <br>prefix is the general prefix, i.e "pzn".
 * <br>user is the prefix for the user id 
 * <br>reqDate is the prefix for the request date
 * <br>session is the prefix for the session object
 * <br>browser is the prefix for browser info
 */
public interface PConstants
{
    static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * These keys share the "pzn." prefix, while ANONYMOUS_USER is a plain value without it.
	 */
	static final String user = "pzn.user";    

	
	static final String PZNUSER = "pzn.pznuser";    
    static final String emailRecipient = "pzn.emailRecipient";   

	static final String ANONYMOUS_USER = "anonymous";

    static final String userName = "pzn.userName";    
    
    static final String reqDate = "pzn.requestDate";

	static final String session = "pzn.ss";   

	static final String prefix ="pzn";    

	/**
	 * Built from prefix at compile time, so the value is "pzn.browser" and changing prefix changes
	 * this key too.
	 */
	static final String browser= PConstants.prefix+".browser";

    /**
     * A java:comp/env name, so the mail session must be declared as a resource reference for the
     * application.
     */
    static final String pznMailSessionResourceRef = "java:comp/env/mail/pzn/MailSession";

    static final String LOCALHOST = "127.0.0.1";
    /**
     * Bracketed as in a URL host. An unbracketed "::1" string will not match it.
     */
    static final String LOCALHOST_V6 = "[::1]";
    
    /**
     * Preview artifacts identifier in the request.
     */
    static final String PREVIEW_ARTIFACTS_MAP = "pzn.previewArtifacts";
}
