package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Person bean
 */
public class Person {
   /**
    * personClass is declared further down and is still null while this first initializer runs.
    * Qualifying it as Person.personClass is what lets the forward reference compile.
    */
   private static final Logger log = 
      LogFactory.getLog(Person.personClass == null ? 
         (Person.personClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Person")) : 
         Person.personClass);
   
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
            log.entering((personClass == null ? 
                  (personClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Person")) : 
                  personClass).getName(), "Person", dnString);
        }
                   
        // Only checks for a '=' after at least one character. "uid=x" passes, while "=x", "uid"
        // and null are rejected; no further DN syntax is checked.
        if (dnString == null || dnString.indexOf('=') <= 0) {
            throw new IllegalArgumentException("String: " + dnString + " is not a valid distinguished name");
        }
        
        // Set the dn string for this person
        dn = dnString;
                      
        if (log.isEntryExitEnabled()) {
            log.exiting((personClass == null ? 
                  (personClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Person")) : 
                  personClass).getName(), "Person", this);
        }                            
    }

    /** 
     * Returns the String representation of the contained dn.
     *  @see java.lang.Object#toString()
     */
    public String toString() {
        if (log.isEntryExitEnabled()) {
              log.entering((personClass == null ? 
                  (personClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Person")) : 
                  personClass).getName(), "toString");
              log.exiting((personClass == null ? 
                  (personClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Person")) : 
                  personClass).getName(), "toString", dn);
        }
        // Never null, since the constructor rejects null input.
        return dn;
    }
    
    static Class personClass;
      
    static Class classForName(String className) {
       try {
          return Class.forName(className);
       }
       catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }   
   
}
