package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Hashtable;

/**
 * The <code>WebSealCallback</code> is a class representing the callback data
 * which may be acquired from a WebSeal environment.  This may also be 
 * considered a simple javabean.
 * 
 * This data is gathered into one (1) callback data object to leverage only
 * a single callback handler method on the calling system.
 */
public class WebSealCallback extends AbstractPortalCallback 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The logger is keyed by this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger( WebSealCallback.class );
    
    /**
     * The PD-S-SESSION-ID key, name, value.
     */
    public static final String PD_S_SESSION_ID_NAME = "PD-S-SESSION-ID";
    /** The PD-S-SESSION-ID key (name) prefixed with "cookie.".*/
    public static final String PD_S_SESSION_ID = "cookie." + PD_S_SESSION_ID_NAME;
    /** The PD-H-SESSION-ID key, name, value. */
    public static final String PD_H_SESSION_ID_NAME = "PD-H-SESSION-ID";
    /** The PD-H-SESSION-ID key (name) prefixed with "cookie.".*/
    public static final String PD_H_SESSION_ID = "cookie." + PD_H_SESSION_ID_NAME;
    /** The PD-ID key, name, value. */
    public static final String PD_ID_NAME = "PD-ID";
    /** The PD-ID key (name) prefixed with "cookie.".*/
    public static final String PD_ID = "cookie." + PD_ID_NAME;
    /** The PD-S-SESSION-ID value. */
    private String pdSSessionId = null;
    /** The PD-H-SESSION-ID value. */
    private String pdHSessionId = null;
    /** The PD-ID value. */
    private String pdId = null;
    /**
     * The iv-creds key, name, value.  Used for identification with the
     * WebSeal server in a Secure Domain installation.
     */
    protected static final String IV_CREDS = "iv-creds";
    /**
     * The iv-groups key, name, value.  Used for identification with the
     * WebSeal server in a Secure Domain installation.
     */
    protected static final String IV_GROUPS = "iv-groups";
    /**
     * The iv-user key, name, value.  Used for identification with the
     * WebSeal server in a Secure Domain installation.
     */
    protected static final String IV_USER = "iv-user";
    /** The iv-creds functional area value.  This is the iv-creds found in the header. */
    private String ivCreds = null;
    /** The iv-groups functional area value.  This is the iv-groups found in the header. */
    private String ivGroups = null;
    /** The iv-user functional area value.  This is the iv-user found in the header. */
    private String ivUser = null;
    
    /**
     * Mutator for the PD-S-SESSION-ID value.
     * 
     * @param sessionId
     *            a <code>String</code> to hold the PD-S-SESSION-ID value.
     */
    public void setPDSSessionId( String sessionId )
    {
        if( logger.isLogging(111) )
        {
            logger.text( 111,"setPDSSessionId", "Setting the PD-S-SESSION-ID." );
        }
        this.pdSSessionId = sessionId;
    }

    /**
     * Accessor for the PD-S-SESSION-ID value.
     * 
     * @return a <code>String</code> representing the PD-S-SESSION-ID,
     * or <code>null</code> if unavailable.
     */
    public String getPDSSessionId()
    {
        return this.pdSSessionId;
    }

    /**
     * Mutator for the PD-H-SESSION-ID value.
     * 
     * @param sessionId
     *            a <code>String</code> to hold the PD-H-SESSION-ID value.
     */
    public void setPDHSessionId( String sessionId )
    {
        if( logger.isLogging(111) )
        {
            logger.text( 111,"setPDHSessionId", "Setting the PD-H-SESSION-ID." );
        }
        this.pdHSessionId = sessionId;
    }

    /**
     * Accessor for the PD-H-SESSION-ID value.
     * 
     * @return a <code>String</code> representing the PD-H-SESSION-ID,
     * or <code>null</code> if unavailable.
     */
    public String getPDHSessionId()
    {
        return this.pdHSessionId;
    }

    /**
     * Mutator for the PD-ID value.
     * 
     * @param pdId
     *            a <code>String</code> to hold the PD-ID value.
     */
    public void setPDId( String pdId )
    {
        if( logger.isLogging(111) )
        {
            logger.text( 111,"setPDId", "Setting the PD-ID." );
        }
        this.pdId = pdId;
    }

    /**
     * Accessor for the PD-ID value.
     * 
     * @return a <code>String</code> representing the PD-ID,
     * or <code>null</code> if unavailable.
     */
    public String getPDId()
    {
        return this.pdId;
    }

    /**
     * Mutator for the IV-CREDS value.  A <code>null</code> parameter is
     * stored as an empty string.
     * 
     * @param creds
     *            a <code>String</code> to hold the IV-CREDS value.
     */
    public void setIVCreds( String creds )
    {
        // Null becomes "", so once a setter has run the iv fields are never null, even when the
        // header was absent. Before the first set call they are still null.
        if( null == creds )
        {
            this.ivCreds = "";
        }
        else
        {
            this.ivCreds = creds;
        }
        if( logger.isLogging(111) )
        {
            logger.text( 111,"setIVCreds", "Setting the iv-creds." );
        }
    }

    /**
     * Accessor for the IV-CREDS value.
     * 
     * @return a <code>String</code> representing the IV-CREDS,
     * or <code>null</code> if unavailable.
     */
    public String getIVCreds()
    {
        return this.ivCreds;
    }

    /**
     * Mutator for the IV-GROUPS value.  A <code>null</code> parameter is
     * stored as an empty string.
     * 
     * @param groups
     *            a <code>String</code> to hold the IV-GROUPS value.
     */
    public void setIVGroups( String groups )
    {
        if( null == groups )
        {
            this.ivGroups = "";
        }
        else
        {
            this.ivGroups = groups;
        }
        if( logger.isLogging(111) )
        {
            // The isLogging guard keeps the string concatenation from running when this level is
            // off.
            logger.text( 111,"setIVGroups", "Setting the iv-groups to \"" + this.ivGroups + "\"." );
        }
    }

    /**
     * Accessor for the IV-GROUPS value.
     * 
     * @return a <code>String</code> representing the IV-GROUPS,
     * or <code>null</code> if unavailable.
     */
    public String getIVGroups()
    {
        return this.ivGroups;
    }

    /**
     * Mutator for the IV-USER value.  A <code>null</code> parameter is
     * stored as an empty string.
     * 
     * @param user
     *            a <code>String</code> to hold the IV-USER value.
     */
    public void setIVUser( String user )
    {
        if( null == user )
        {
            this.ivUser = "";
        }
        else
        {
            this.ivUser = user;
        }
       
        if( logger.isLogging(111) )
        {
            logger.text( 111,"setIVUser", "Setting the iv-user to \"" + this.ivUser + "\"." );
        }
    }

    /**
     * Accessor for the IV-USER value.
     * 
     * @return a <code>String</code> representing the IV-USER,
     * or <code>null</code> if unavailable.
     */
    public String getIVUser()
    {
        return this.ivUser;
    }

    /**
     * Mutator for all of the WebSeal Callback attributes in the <code>Hashtable</code>.
     * 
     * @param wsCallbackAttributeTable
     *            a <code>Hashtable</code> to hold all of the WebSeal Callback attributes in one place.
     */
    public void setWebSealInfo( Hashtable wsCallbackAttributeTable )
    {
        // The table must not be null, or a NullPointerException is thrown before any field
        // changes. Every value found must be a String, or a ClassCastException is thrown. Each
        // call overwrites all six fields, including those whose keys are absent.
        setIVUser((String)wsCallbackAttributeTable.get( WebSealCallback.IV_USER ));
        setIVGroups((String)wsCallbackAttributeTable.get( WebSealCallback.IV_GROUPS ));
        setIVCreds((String)wsCallbackAttributeTable.get( WebSealCallback.IV_CREDS ));
        // The PD values are read under the "cookie."-prefixed keys, for example PD_ID is
        // "cookie.PD-ID". The iv values are read under the bare header names. A missing PD key
        // stores null here, whereas a missing iv key ends up as "".
        setPDSSessionId((String)wsCallbackAttributeTable.get( WebSealCallback.PD_S_SESSION_ID ));
        setPDHSessionId((String)wsCallbackAttributeTable.get( WebSealCallback.PD_H_SESSION_ID ));
        setPDId((String)wsCallbackAttributeTable.get( WebSealCallback.PD_ID ));
    }

    /**
     * Provides a string representation of the WebSeal Callback listing
     * all of its attributes.
     * 
     * @return the string representation of the WebSeal Callback.
     */
    public String toString()
    {
        // Fields that were never set, or were set to null, print as "null".
        return "iv-user:  " + ivUser +
                ", iv-groups:  " + ivGroups +
                ", iv-creds:  " + ivCreds +
                ", PD-S-SESSION-ID:  " + pdSSessionId +
                ", PD-H-SESSION-ID:  " + pdHSessionId +
                ", PD-ID:  " + pdId;
    }
}
