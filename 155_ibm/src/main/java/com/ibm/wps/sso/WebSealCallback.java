/*
 * Gathers WebSEAL iv-* header values and PD session cookie values into one holder, usually filled
 * in one step by setWebSealInfo from a Hashtable keyed by header names and by "cookie."-prefixed
 * cookie names. The three iv setters store null as an empty string, but the three PD setters keep
 * null as given, so after setWebSealInfo only the PD getters can return null. Each setter logs at
 * level 111. PD values and iv-creds are logged only as presence or length, while iv-groups and
 * iv-user are logged in full. toString joins all six values into one labelled line.
 */
package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Hashtable;

/**
 * The callback is used to acquire the WebSeal iv headers and PD session cookies.
 * <p>
 *
 */
public class WebSealCallback extends AbstractPortalCallback {
    
    /**
     * A static COPYRIGHT field.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The Logger instance for this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(WebSealCallback.class);
    
    public static final String PD_S_SESSION_ID_NAME = "PD-S-SESSION-ID";
    /**
     * The "cookie." prefix forms the lookup key used by setWebSealInfo, e.g.
     * "cookie.PD-S-SESSION-ID"; the bare NAME constant is used only as the label in toString.
     */
    public static final String PD_S_SESSION_ID      = "cookie." + PD_S_SESSION_ID_NAME;

    public static final String PD_H_SESSION_ID_NAME = "PD-H-SESSION-ID";
    public static final String PD_H_SESSION_ID      = "cookie." + PD_H_SESSION_ID_NAME;
    
    public static final String PD_ID_NAME           = "PD-ID";
    public static final String PD_ID                = "cookie." + PD_ID_NAME;

    /**
     * Null until a setter runs, and the PD setters leave null in place when given null.
     */
    private String pdSSessionId = null; 
    private String pdHSessionId = null; 
    private String pdId = null;
   
    /**
     * The iv header keys are looked up in setWebSealInfo as they are, with no prefix.
     */
    protected static final String IV_CREDS      = "iv-creds";
    protected static final String IV_GROUPS     = "iv-groups";
    protected static final String IV_USER       = "iv-user";

    private String ivCreds = null;
    private String ivGroups = null;
    private String ivUser = null;
        
    /**
     * Constructor.
     */
    public WebSealCallback() {
        
    }

    /**
     * Set the WebSeal PD_S_SESSION_ID
     */
    public void setPDSSessionId(String pdSSessionId) {
        
        // Only whether the value is present is logged, never its content.
        if (logger.isLogging(111)) {
            logger.text(111, "setPDSSessionId", "Setting the PD-S-SESSION-ID (" + (pdSSessionId != null ? "present" : "null") + ").");
        }
        
        this.pdSSessionId = pdSSessionId;
    } 

    /**
     * Get the WebSeal PD_S_SESSION_ID
     */
    public String getPDSSessionId() {
        
        return pdSSessionId;
    } 

    /**
     * Set the WebSeal PD_H_SESSION_ID
     */
    public void setPDHSessionId(String pdHSessionId) {
        
        if (logger.isLogging(111)) {
            logger.text(111, "setPDHSessionId", "Setting the PD-H-SESSION-ID (" + (pdHSessionId != null ? "present" : "null") + ").");
        }
        
        this.pdHSessionId = pdHSessionId;
    } 

    /**
     * Get the WebSeal PD_H_SESSION_ID
     */
    public String getPDHSessionId() {
        
        return pdHSessionId;
    } 

    /**
     * Set the WebSeal PD_ID
     */
    public void setPDId(String pdId) {
        
        if (logger.isLogging(111)) {
            logger.text(111, "setPDId", "Setting the PD-ID (" + (pdId != null ? "present" : "null") + ").");
        }
        
        this.pdId = pdId;
    } 

    /**
     * Get the WebSeal PD_ID
     */
    public String getPDId() {
        
        return pdId;
    } 

    /**
     * Set the WebSeal IV_CREDS
     */
    public void setIVCreds(String ivCreds) {
        
        // Turning null into "" keeps the length() call in the log statement below from throwing,
        // and makes getIVCreds return "" rather than null once set.
        if (null == ivCreds) {
            this.ivCreds = "";
        }
        else {
            this.ivCreds = ivCreds;
        }

        if (logger.isLogging(111)) {
            logger.text(111, "setIVCreds", "Setting the iv-creds (length " + this.ivCreds.length() + ").");
        }
    } 

    /**
     * Get the WebSeal IV_CREDS
     */
    public String getIVCreds() {
        
        return ivCreds;
    } 

    /**
     * Set the WebSeal IV_GROUPS
     */
    public void setIVGroups(String ivGroups) {
        
        // Same null-to-empty rule as setIVCreds, but here the full value is written to the log.
        if (null == ivGroups) {
            this.ivGroups = "";
        }
        else {
            this.ivGroups = ivGroups;
        }

        if (logger.isLogging(111)) {
            logger.text(111, "setIVGroups", "Setting the iv-groups to \"" + this.ivGroups + "\".");
        }
    } 

    /**
     * Get the WebSeal IV_GROUPS
     */
    public String getIVGroups() {
        
        return ivGroups;
    } 

    /**
     * Set the WebSeal IV_USER
     */
    public void setIVUser(String ivUser) {
        
        if (null == ivUser) {
            this.ivUser = "";
        }
        else {
            this.ivUser = ivUser;
        }

        if (logger.isLogging(111)) {
            logger.text(111, "setIVUser", "Setting the iv-user to \"" + this.ivUser + "\".");
        }
    } 

    /**
     * Get the WebSeal IV_USER
     */
    public String getIVUser() {
        
        return ivUser;
    } 

    /**
     * A key missing from the table yields null from get, so the iv fields become "" and the PD
     * fields stay null; a value that is not a String throws ClassCastException, and a null table
     * throws NullPointerException before any field is set.
     */
    public void setWebSealInfo(java.util.Hashtable a_table) {
        setIVUser((String) a_table.get(IV_USER));
        setIVGroups((String) a_table.get(IV_GROUPS));
        setIVCreds((String) a_table.get(IV_CREDS));
        setPDSSessionId((String) a_table.get(PD_S_SESSION_ID));
        setPDHSessionId((String) a_table.get(PD_H_SESSION_ID));
        setPDId((String) a_table.get(PD_ID));
    }   
 
    /**
     * Return a description of the iv headers and PD session values.
     * @return A description of the iv headers and PD session values.
     */
    @Override
    public String toString() {
        
        // StringBuffer.append writes "null" for a null field, so unset values print as "null"
        // while iv values set from null print as nothing, e.g. "iv-user:  , iv-groups:  ...".
        StringBuffer buffer = new StringBuffer();

        buffer.append(IV_USER + ":  ");
        buffer.append(ivUser); 

        buffer.append(", " + IV_GROUPS + ":  ");
        buffer.append(ivGroups); 

        buffer.append(", " + IV_CREDS + ":  ");
        buffer.append(ivCreds); 

        // PD entries are labelled with the plain cookie name, not the "cookie."-prefixed lookup
        // key.
        buffer.append(", " + PD_S_SESSION_ID_NAME + ":  ");
        buffer.append(pdSSessionId); 

        buffer.append(", " + PD_H_SESSION_ID_NAME + ":  ");
        buffer.append(pdHSessionId); 

        buffer.append(", " + PD_ID_NAME + ":  ");
        buffer.append(pdId); 
        
        return buffer.toString();
    }
   
}
