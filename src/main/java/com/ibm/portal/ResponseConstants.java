package com.ibm.portal;

/**
 * Constants used in the attribute list of
 * a PortletSignal <code>RESPONSE</code>.
 */
public class ResponseConstants {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - All Rights " + //$NON-NLS-1$
    "reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
    "- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Type parts of an impersonation response. A full response is type, then the delimiter, then
     * the value, for example "METHOD:loginOriginalUser".
     */
    public static final String TYPE_WSRP_IMPERSONATION_RESPONSE_METHOD = "METHOD"; //$NON-NLS-1$
    public static final String TYPE_WSRP_IMPERSONATION_RESPONSE_DN = "DN"; //$NON-NLS-1$
    /**
     * A value part. Readers see the quoted string, not the constant name, so only the string must
     * stay stable.
     */
    public static final String VALUE_WSRP_IMPERSONATION_RESPONSE_LOGIN_ORIGNAL_USER = "loginOriginalUser"; //$NON-NLS-1$

    /**
     * The Response Property representing the WSRP Impersonation.
     */
    public static final String KEY_WSRP_IMPERSONATION_RESPONSE_PROPERTY = "com.ibm.portal.wsrp.impersonation"; //$NON-NLS-1$

    /**
     * Delimiter between the type-part and the value-part of an Impersonation Response.
     */
    public static final String WSRP_IMPERSONATION_RESPONSE_TYPE_VALUE_DELIMITER = ":"; //$NON-NLS-1$
}
