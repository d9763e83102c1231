package com.ibm.wps.ac.community;

/**
 * Defines access levels, which are used to assign
 * permissions to resources. A role can have no access
 * on a resource, it can with access level "user"
 * use the resource in a default way. A role with access
 * level "editor" has more permissions then an access level "user".
 * Please see the documentation of each access level to get further
 * information.
 */
public enum AccessLevel {
    /** 
     * A domain role without any permission on the resource
     */
    NONE("None"), 
    /** 
     * A domain role with basic access to the resource
     */
    USER("User"), 
    /** 
     * A domain role with editor like permissions for the resource
     */
    EDITOR("Editor"), 
    /**
     * A domain role with manager like permissions for the resource
     */
    MANAGER("Manager");
    
    /**
     * Declaration order runs from least to most access. compareTo and ordinal follow this order,
     * so reordering the constants changes any comparison.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    
    private final String accessLevelString;
    
    /**
     * Constructor to wrap the access level string. The string
     * is also returned by <code>getAccessLevelID</code>
     * @param accessLevelString the not translated access level string
     */ 
    AccessLevel(String accessLevelString) {
        // The string is kept untranslated and is returned by both getAccessLevelID and toString.
        this.accessLevelString = accessLevelString;
    }
    
    /**
     * @return the ID of the access level
     */
    public String getAccessLevelID() {
        return accessLevelString;
    }
    
    /**
     * @return the access level string for the actual access level
     */
    @Override
    public String toString() {
        // This differs from name(): USER.name() is "USER" but toString() is "User", so valueOf
        // expects the name and not this string.
        return accessLevelString;
    }
}
