package com.ibm.wps.sso;

import java.io.Serializable;
import java.security.Principal;

/**
 * This is the pricipal for a user distinguished name.
 * <p>
 */
public class UserDNPrincipal implements Principal, Serializable {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
        
    /**
     * The userDN
     */
    private String distinguishedName = null;
    
    /**
     * Construct a UserDNPrincipal instance from a distinguished name.
     * @param distinguishedName The DN string
     */
    public UserDNPrincipal(String distinguishedName) {
        
        // There is no equals or hashCode override, so comparison is by identity. Two instances
        // with the same DN are separate members of a principal set.
        this.distinguishedName = distinguishedName;
        
    }
    
    /**
     * Returns the name: in this case, it's the DN.
     * @return The name.
     */
    public String getName() {
        
        // Returns whatever was passed in, including null.
        return distinguishedName;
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
