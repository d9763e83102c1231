package com.ibm.wps.sso;

import java.io.Serializable;
import java.security.Principal;

/**
 * This is the pricipal for a SiteMinder SessionSpec.
 * <p>
 *
 */
public class SiteMinderSessionSpecPrincipal implements Serializable, Principal {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The SiteMinder session spec.
     */
    private String sessionSpec;
    
    /**
     * Construct a SiteMinderSessionSpecPrincipal instance without a sessionSpec.
     */
    public SiteMinderSessionSpecPrincipal() {}

    /**
     * Construct a SiteMinderSessionSpecPrincipal instance from a SiteMinder sessionSpec.
     * @param sessionSpec The SiteMinder sessionSpec.
     */
    public SiteMinderSessionSpecPrincipal(String sessionSpec) {
        // The name must not be null, because equals and hashCode call methods on it.
        this.sessionSpec = sessionSpec;
    }
    
    /**
     * Returns the equality of two SiteMinderSessionSpecPrincipal objects.
     * @param o The object to compare with the SiteMinderSessionSpecPRincipal.
     * @return The equality of the two objects.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (o instanceof SiteMinderSessionSpecPrincipal) {
            SiteMinderSessionSpecPrincipal that = (SiteMinderSessionSpecPrincipal) o;
            // Only the sessionSpec string is compared. A subclass instance with the same spec is
            // also equal.
            return (this.getName().equals(that.getName()));
        }
        else {
            return false;
        }
    }

    /**
     * Returns the SiteMinderSessionSpecPrincipal name: in this class, it's the sessionSpec.
     * @return The SiteMinder session specification.
     */
    public String getName() {
        return sessionSpec;
    }
    
    /**
     * Returns the hash code for this object.
     * @return The hash code for this object.
     */
    @Override
    public int hashCode() {
        // An instance from the no-argument constructor has a null sessionSpec, so hashCode and
        // equals throw NullPointerException on it.
        return sessionSpec.hashCode();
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
