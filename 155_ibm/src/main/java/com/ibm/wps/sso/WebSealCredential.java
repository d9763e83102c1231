package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This class represents a WebSeal credential for the Portal server.
 * <p>
 *
 */
public class WebSealCredential extends AbstractPortalCredential {
    
    /**
     * A static COPYRIGHT field.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The Logger instance for this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(WebSealCredential.class);
    
    /**
     * The WebSeal credential.
     */
    private String ivCreds = null;
    /**
     * Values are kept exactly as passed. Unlike the callback, nothing maps null to "".
     */
    private String ivGroups = null;
    private String ivUser = null;

    private String pdSSessionId = null; 
    private String pdHSessionId = null; 
    private String pdId     = null;

    /**
     * Same strings as the matching constants in WebSealCallback, without the "cookie." prefix.
     */
    public static final String PD_S_SESSION_ID_NAME = "PD-S-SESSION-ID";
    public static final String PD_H_SESSION_ID_NAME = "PD-H-SESSION-ID";
    public static final String PD_ID_NAME           = "PD-ID";
   
    /** 
     * Construct a WebSealCredential instance from a WebSeal IV and session credentials.
     * @param ivCreds The WebSeal IV credentials.
     * @param ivGroups The WebSeal IV groups credentials.
     * @param ivUser The WebSeal IV user credentials.
     * @param pdSSessionId The WebSeal PD S session credentials.
     * @param pdHSessionId The WebSeal PD H session credentials.
     * @param pdId The WebSeal PD credentials.
     */
    public WebSealCredential(String ivCreds,
                             String ivGroups,
                             String ivUser,
                             String pdSSessionId,
                             String pdHSessionId,
                             String pdId) {

        // Stored without copying or checks, so any argument may be null.
        this.ivCreds        = ivCreds;
        this.ivGroups       = ivGroups;
        this.ivUser         = ivUser;
        this.pdSSessionId   = pdSSessionId;
        this.pdHSessionId   = pdHSessionId;
        this.pdId           = pdId;

    }
    
    /** 
     * Construct a WebSealCredential instance from a WebSeal IV and session callback.
     * @param callback The callback that contains the WebSeal credentials.
     */
    public WebSealCredential(WebSealCallback callback) {
        
        // After setWebSealInfo, iv values arrive as "" when absent, while PD values may still be
        // null.
        this(callback.getIVCreds(),
             callback.getIVGroups(),
             callback.getIVUser(),
             callback.getPDSSessionId(),
             callback.getPDHSessionId(),
             callback.getPDId());               
     }
   
    /**
     * Returns the WebSeal PD-S-SESSION-ID retrieved from the callback.
     * @return The WebSeal PD-S-SESSION-ID retrieved from the callback.
     */
    public String getPDSSessionId() {
        // May return null when the callback had no PD-S-SESSION-ID.
        return pdSSessionId;
    }
  
    /**
     * Returns the WebSeal PD-H-SESSION-ID retrieved from the callback.
     * @return The WebSeal PD-H-SESSION-ID retrieved from the callback.
     */
    public String getPDHSessionId() {
        return pdHSessionId;
    }
  
    /**
     * Returns the WebSeal PD-ID retrieved from the callback.
     * @return The WebSeal PD-ID retrieved from the callback.
     */
    public String getPDId() {
        return pdId;
    }
  
    /**
     * Returns the WebSeal IV creds retrieved from the callback.
     * @return The WebSeal IV creds retrieved from the callback.
     */
    public String getIVCreds() {
        // Never null when built from a callback whose setIVCreds ran. It may be null when built
        // directly.
        return ivCreds;
    }
  
    /**
     * Returns the WebSeal IV groups retrieved from the callback.
     * @return The WebSeal IV groups retrieved from the callback.
     */
    public String getIVGroups() {
        return ivGroups;
    }
  
    /**
     * Returns the WebSeal IV user retrieved from the callback.
     * @return The WebSeal IV user retrieved from the callback.
     */
    public String getIVUser() {
        return ivUser;
    }
  
}
