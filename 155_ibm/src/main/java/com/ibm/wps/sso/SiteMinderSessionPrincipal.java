package com.ibm.wps.sso;

import java.io.Serializable;
import java.security.Principal;

/**
 * This is the pricipal for a SiteMinder Session cookie.
 * <p>
 *
 */
public class SiteMinderSessionPrincipal implements Serializable, Principal {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The SiteMinder Session.
     */
    private String session;
    
    /**
     * Name of the SiteMinder session cookie whose value this principal carries.
     */
    public static final String SM_SESSION_NAME = "SMSESSION";
    
    /**
     * Construct a SiteMinderSessionPrincipal instance from a SiteMinder session.
     * @param session The SiteMinder session cookie.
     */
    public SiteMinderSessionPrincipal(String session) {
        // The cookie value may be null when built, but equals and hashCode then throw
        // NullPointerException.
        this.session = session;
    }
    
    /**
     * Returns the equality of two SiteMinderSessionPrincipal objects.
     * @param o The object to compare the provided principal to.
     * @return The equality of the objects.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (o instanceof SiteMinderSessionPrincipal) {
        	SiteMinderSessionPrincipal that = (SiteMinderSessionPrincipal) o;
            // Only the cookie value is compared, so two principals for the same cookie are one
            // member of a principal set.
            return (this.getName().equals(that.getName()));
        }
        else {
            return false;
        }
    }

    /**
     * Returns the SiteMinderSessionPrincipal name: in this case it's a session cookie.
     * @return The SiteMinder session.
     */
    public String getName() {
        return session;
    }
    
    /**
     * Returns the hash code for this object.
     * @return The hash code for this object.
     */
    @Override
    public int hashCode() {
        // Agrees with equals. A null session throws NullPointerException, which is why commit adds
        // this principal only when the cookie exists.
        return session.hashCode();
    }
    
    /**
     * Returns a human readable description of this object.
     * @return An human readable description of this object.
     */
    @Override
    public String toString() {
        return getName();
    }
}
