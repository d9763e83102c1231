package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * This class holds the profile data of an otherwise statement in a rule.
 */
public class OtherwiseProfilerParamsStatement extends RuleArtifact {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger log = LogFactory.getLog(OtherwiseProfilerParamsStatement.class);
    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor.  2001, 2002";
    /** The name of the profile */
    protected String profile;
/**
 * Is there any data in this object?
 */
public boolean hasData() {
    
    if (log.isEntryExitEnabled()) {
        log.entering(OtherwiseProfilerParamsStatement.class.getName(), "hasData");
    }

    // An empty profile name counts the same as an unset one.
    boolean hasData = (profile != null) && (profile.length() > 0);        
    
    if (log.isEntryExitEnabled()) {
        log.exiting(OtherwiseProfilerParamsStatement.class.getName(), "hasData");        
    }        
    
    return hasData;
}
/**
 * Generate this object as XML to the DOM tree.
 * 
 * @param parent org.w3c.dom.Element
 * @see getDefaultTagName()
 */
public void generateContentsToDOM(org.w3c.dom.Element parent) {
    
    if (log.isEntryExitEnabled()) {
        log.entering(OtherwiseProfilerParamsStatement.class.getName(),
        "generateContentsToDOM");
    }
    String profile = getProfile();
    
    // A null or empty profile writes no attribute. After a reload, hasData and isValid treat that
    // object as having no profile.
    if (profile != null && profile.length() > 0) {
        parent.setAttribute("profile", profile);    
    }
}
/**
 * Get the name of the Profile of this statement.
 * 
 * @see setProfile()
 */
public String getProfile() {
    return profile;
}
/**
 * Load the XML structures into this object.
 * 
 * @param loadFrom org.w3c.dom.Element
 * @see generateContentsToDOM()
 */
public void initializeFromDOM(org.w3c.dom.Element loadFrom) {
    
    if (log.isEntryExitEnabled()) {
        log.entering(OtherwiseProfilerParamsStatement.class.getName(),
        "initializeFromDOM");
    }

    //generate the object based on its saved items.
            
    String profileName = loadFrom.getAttribute("profile");    
    // The attribute value is stored as read, with no check. Validity is decided later by isValid.
    setProfile(profileName);
}
/**
 * Test if the given profile name differs from this object's profile.
 * If the name is the same, return false, otherwise, return true
 * 
 * @param name profile name to compare this profile to.
 */
public boolean isProfileNameUnique(String name) {
    // A null name throws NullPointerException. When this object has no profile, any non-null name
    // is reported as unique.
    return !name.equals(getProfile());
}
/**
 * Set the name of the Profile of this statement.
 * 
 * @see getProfile()
 */
public void setProfile(String newProfile) {
    profile = newProfile;
}
/**
 * This method returns the default DOM tag name for this class.
 * 
 * @return java.lang.String
 */
public String getDefaultTagName() {
    return "otherwiseProfilerParamsStatement";      
}

/**
 * Indicates whether or not this object is in a valid configuration.
 * @return boolean
 */
public boolean isValid() {
    if (log.isEntryExitEnabled()) {
        log.entering(OtherwiseProfilerParamsStatement.class.getName(), "isValid");        
    }

    //a set profile makes this object valid
    boolean valid = (profile != null) && (profile.length() > 0);

    if (log.isEntryExitEnabled()) {
        log.exiting(OtherwiseProfilerParamsStatement.class.getName(), "isValid", new Boolean(valid));        
    }        

    return valid;
}
}
