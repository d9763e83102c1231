package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Person bean
 */
public class Person {
   private static final Logger log = 
      LogFactory.getLog(Person.class);
   
    /**
     * dn string
     */
    private String dn = null;
    
    /** 
     * Constructs a Person type. Throws an IllegalArgumentException if the
     * string is not a valid DN.
     *
     * @param dnString dn string
     */
    public Person(String dnString) {
        if (log.isEntryExitEnabled()) {
            log.entering(Person.class.getName(), "Person", dnString);
        }
                   
        // Only checks for a '=' after at least one character. "uid=x" passes, while "=x", "uid"
        // and null are rejected; no further DN syntax is checked.
        if (dnString == null || dnString.indexOf('=') <= 0) {
            throw new IllegalArgumentException("String: " + dnString + " is not a valid distinguished name");
        }
        
        // Set the dn string for this person
        dn = dnString;
                      
        if (log.isEntryExitEnabled()) {
            log.exiting(Person.class.getName(), "Person", this);
        }                            
    }

    /** 
     * Returns the String representation of the contained dn.
     *  @see java.lang.Object#toString()
     */
    public String toString() {
        if (log.isEntryExitEnabled()) {
              log.entering(Person.class.getName(), "toString");
              log.exiting(Person.class.getName(), "toString", dn);
        }
        // Never null, since the constructor rejects null input.
        return dn;
    }
    
}
