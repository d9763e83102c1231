package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Group bean
 */
public class Group {
    private static final Logger log = 
      LogFactory.getLog(Group.class);
    
    /**
     * dn string
     */
    private String dn = null;
    
    /** 
     * Constructs a Group type. Throws an IllegalArgumentException if the
     * string is not a valid DN.
     *
     * @param dnString dn string
     */
    public Group(String dnString) {
        if (log.isEntryExitEnabled()) {
            log.entering(Group.class.getName(), "Group", dnString);
        }
                   
        // Only checks for a '=' after at least one character. "cn=x" passes, while "=x", "cn" and
        // null are rejected; no further DN syntax is checked.
        if (dnString == null || dnString.indexOf('=') <= 0) {
            throw new IllegalArgumentException("String: " + dnString + " is not a valid distinguished name");
        }
        
        // Set the dn string for this group
        dn = dnString;
                      
        if (log.isEntryExitEnabled()) {
            log.exiting(Group.class.getName(), "Group", this);
        }                            
    }

    /** 
     * Returns the String representation of the contained dn.
     *  @see java.lang.Object#toString()
     */
    public String toString() {
        if (log.isEntryExitEnabled()) {
              log.entering(Group.class.getName(), "toString");
              log.exiting(Group.class.getName(), "toString", dn);
        }
        // Never null, since the constructor rejects null input.
        return dn;
    }
    
}
