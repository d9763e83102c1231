package com.ibm.wps.sso;

import java.io.Serializable;
import java.security.Principal;

/**
 * This is the pricipal for a SiteMinder SessionID.
 * <p>
 *
 */
public class SiteMinderSessionIdPrincipal implements Serializable, Principal {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The SiteMinder session ID.
     */
    private String sessionId;
    
    /**
     * Construct a SiteMinderSessionIdPrincipal instance from a SiteMinder SessionID.
     * @param sessionId The SiteMinder SessionID.
     */
    public SiteMinderSessionIdPrincipal(String sessionId) {
        // The name must not be null, because equals and hashCode call methods on it.
        this.sessionId = sessionId;
    }
    
    /**
     * Returns the equality of two SiteMinderSessionIdPrincipal objects.
     * @param o The object to compare the provided principal to.
     * @return Equality of the two objects.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        // With instanceof, a subclass with the same name also compares equal. Other Principal
        // types never do.
        if (o instanceof SiteMinderSessionIdPrincipal) {
            SiteMinderSessionIdPrincipal that = (SiteMinderSessionIdPrincipal) o;
            return (this.getName().equals(that.getName()));
        }
        else {
            return false;
        }
    }

    /**
     * Returns the SiteMinderSessionIdPrincipal name: in this case it's a sessionId.
     * @return The SiteMinder SessionID.
     */
    public String getName() {
        return sessionId;
    }
    
    /**
     * Returns the hash code for this object.
     * @return The hash code for this object.
     */
    @Override
    public int hashCode() {
        // Agrees with equals, which compares only the name. A null sessionId throws
        // NullPointerException here.
        return sessionId.hashCode();
    }
    
    /**
     * Returns a human readable description of this object.
     * @return A human readable description of this object.
     */
    @Override
    public String toString() {
        return getName();
    }
}
