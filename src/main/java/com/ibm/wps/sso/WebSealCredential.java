package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * The <code>WebSealCredential</code> is a JAAS <code>Subject</code> contained
 * class for the WebSeal credentials retrieved from the WebSeal server.<br><br>
 * 
 * The credentials are gathered into one (1) place to leverage only a single
 * credentials check in the login methods.<br><br>
 */
public class WebSealCredential extends AbstractPortalCredential
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The logger is keyed by this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger( WebSealCredential.class );

    /**
     * The iv-creds credential key/value.  Used for identification with the
     * WebSeal server in a Secure Domain installation.
     */
    private String ivCreds = null;
    /**
     * The iv-groups credential key/value.  Used for identification with the
     * WebSeal server in a Secure Domain installation.
     */
    private String ivGroups = null;
    /**
     * The iv-user credential key/value.  Used for identification with the
     * WebSeal server in a Secure Domain installation.
     */
    private String ivUser = null;
    /** The PD-S-SESSION-ID key/value. */
    private String pdSSessionId = null;
    /** The PD-H-SESSION-ID key/value. */
    private String pdHSessionId = null;
    /** The PD-ID key/value. */
    private String pdId = null;
    /** The PD-S-SESSION-ID key name. */
    public static final String PD_S_SESSION_ID_NAME = WebSealCallback.PD_S_SESSION_ID_NAME;
    /** The PD-H-SESSION-ID key name. */
    public static final String PD_H_SESSION_ID_NAME = WebSealCallback.PD_H_SESSION_ID_NAME;
    /** The PD-ID key name. */
    public static final String PD_ID_NAME = WebSealCallback.PD_ID_NAME;

    /**
     * The Constructor for a new <code>WebSealCredential</code> object instance.<p>
     * 
     * @param creds
     *            a <code>String</code> to hold the IV-CREDS value, may be null.
     * @param groups
     *            a <code>String</code> to hold the IV-GROUPS value, may be null.
     * @param user
     *            a <code>String</code> to hold the IV-USER value, may be null.
     * @param pdSSessionId
     *            a <code>String</code> to hold the PD-S-SESSION-ID value, may be null.
     * @param pdHSessionId
     *            a <code>String</code> to hold the PD-H-SESSION-ID value, may be null.
     * @param pdId
     *            a <code>String</code> to hold the PD-ID value, may be null.
     */
    public WebSealCredential( String creds, String groups, String user, String pdSSessionId, String pdHSessionId, String pdId )
    {
        // Values are stored as given, with no null defaulting. When built from a callback filled
        // by setWebSealInfo, the iv values arrive as "" rather than null, while the PD values may
        // still be null.
        this.ivCreds = creds;
        this.ivGroups = groups;
        this.ivUser = user;
        this.pdSSessionId = pdSSessionId;
        this.pdHSessionId = pdHSessionId;
        this.pdId = pdId;
    }

    /**
     * The Constructor for a new <code>WebSealCredential</code> object instance.<p>
     * 
     * @param callBack the <code>WebSealCallback</code> that contains the attributes to be added as credentials.
     */
    public WebSealCredential( WebSealCallback callBack )
    {
        // callBack must not be null. A null argument throws NullPointerException before any field
        // is set.
        this(callBack.getIVCreds(), callBack.getIVGroups(), callBack.getIVUser(), callBack.getPDSSessionId(), callBack.getPDHSessionId(), callBack.getPDId());
    }

    /**
     * Accessor for the PD-S-SESSION-ID value associated with the
     * WebSeal content to be authorized.
     * 
     * @return a <code>String</code> representing the PD-S-SESSION-ID, may be null.
     */
    public String getPDSSessionId()
    {
        return this.pdSSessionId;
    }

    /**
     * Accessor for the PD-H-SESSION-ID value associated with the
     * WebSeal content to be authorized.
     * 
     * @return a <code>String</code> representing the PD-H-SESSION-ID, may be null.
     */
    public String getPDHSessionId()
    {
        return this.pdHSessionId;
    }

    /**
     * Accessor for the PD-ID value associated with the
     * WebSeal content to be authorized.
     * 
     * @return a <code>String</code> representing the PD-ID, may be null.
     */
    public String getPDId()
    {
        return this.pdId;
    }

    /**
     * Accessor for the IV-CREDS value associated with the
     * WebSeal content to be authorized.
     * 
     * @return a <code>String</code> representing the IV-CREDS, may be null.
     */
    public String getIVCreds()
    {
        return this.ivCreds;
    }

    /**
     * Accessor for the IV-GROUPS value associated with the
     * WebSeal content to be authorized.
     * 
     * @return a <code>String</code> representing the IV-GROUPS, may be null.
     */
    public String getIVGroups()
    {
        return this.ivGroups;
    }

    /**
     * Accessor for the IV-USER value associated with the
     * WebSeal content to be authorized.
     * 
     * @return a <code>String</code> representing the IV-USER, may be null.
     */
    public String getIVUser()
    {
        return this.ivUser;
    }
}
