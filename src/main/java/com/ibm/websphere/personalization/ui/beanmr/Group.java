package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Group bean
 */
public class Group {
    /**
     * groupClass is declared further down and is still null while this first initializer runs.
     * Qualifying it as Group.groupClass is what lets the forward reference compile.
     */
    private static final Logger log = 
      LogFactory.getLog(Group.groupClass == null ? 
         (Group.groupClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Group")) : 
         Group.groupClass);
    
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
            log.entering((groupClass == null ? 
                  (groupClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Group")) : 
                  groupClass).getName(), "Group", dnString);
        }
                   
        // Only checks for a '=' after at least one character. "cn=x" passes, while "=x", "cn" and
        // null are rejected; no further DN syntax is checked.
        if (dnString == null || dnString.indexOf('=') <= 0) {
            throw new IllegalArgumentException("String: " + dnString + " is not a valid distinguished name");
        }
        
        // Set the dn string for this group
        dn = dnString;
                      
        if (log.isEntryExitEnabled()) {
            log.exiting((groupClass == null ? 
                  (groupClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Group")) : 
                  groupClass).getName(), "Group", this);
        }                            
    }

    /** 
     * Returns the String representation of the contained dn.
     *  @see java.lang.Object#toString()
     */
    public String toString() {
        if (log.isEntryExitEnabled()) {
              log.entering((groupClass == null ? 
                  (groupClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Group")) : 
                  groupClass).getName(), "toString");
              log.exiting((groupClass == null ? 
                  (groupClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Group")) : 
                  groupClass).getName(), "toString", dn);
        }
        // Never null, since the constructor rejects null input.
        return dn;
    }
    
    static Class groupClass;
      
    static Class classForName(String className) {
       try {
          return Class.forName(className);
       }
       catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }   
}
