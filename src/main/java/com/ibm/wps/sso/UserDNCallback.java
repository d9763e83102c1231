package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Hashtable;

/**
 * The callback is used to acquire the user DN.
 * <p>
 */
public class UserDNCallback extends AbstractPortalCallback {
    
    /**
     * A static COPYRIGHT field.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The Logger instance for this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(UserDNCallback.class);
    
    /**
     * The UserDN provided by the caller, null if not set.
     */
    private String userDn = null;
    
    /**
     * Constructor.
     */
    public UserDNCallback() {
        
    }
    
        
    /**
     * Reads the "USER_DN" entry. It stays null when that entry is absent, and the cast throws
     * ClassCastException if the value is not a String.
     */
    public void setUserDn(Hashtable a_table){
        userDn = (String)a_table.get("USER_DN");        
    }
    
    /**
     * Returns null until setUserDn has found an entry.
     */
    public String getUserDn(){
        return userDn;
    }    
    
    /**
     * Return a description holding the user DN.
     * @return A description holding the user DN.
     */
    @Override
    public String toString() {
        
        // Prints the DN itself, or "null" when unset.
        return "userDN is  " + userDn;
    }
}
