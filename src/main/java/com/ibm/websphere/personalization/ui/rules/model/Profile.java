package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

 public class Profile extends RuleArtifact {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";    
    private static final Logger log = LogFactory.getLog(Profile.class);
    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor.  2001, 2002";
    protected String profileName;
/**
 * Is there any data in this object?
 */
public boolean hasData() {
    
    if (log.isEntryExitEnabled()) {
        log.entering(Profile.class.getName(), "hasData");
    }

    // An empty name counts the same as an unset one.
    boolean hasData = ( profileName != null && profileName.length() > 0);        
    
    if (log.isEntryExitEnabled()) {
        log.exiting(Profile.class.getName(), "hasData", new Boolean(hasData));        
    }        

    return hasData;
}

/**
 * Generate this object as XML to the DOM tree.
 * 
 * @param parent org.w3c.dom.Element
 */
public void generateContentsToDOM(org.w3c.dom.Element parent) {
    if (log.isEntryExitEnabled()) {
        log.entering(Profile.class.getName(), "generateContentsToDOM");        
    }

    String name = getProfileName();
    if (name != null && name.length() > 0) {
        // An unset or empty name writes no "name" attribute, which initializeFromDOM reads back.
        parent.setAttribute("name", name);    
    }
    
}
public String getProfileName() {
    return profileName;
}
/**
 * Load the XML structures into this object.
 * 
 * @param loadFrom org.w3c.dom.Element
 */
public void initializeFromDOM(org.w3c.dom.Element loadFrom) {

    if (log.isEntryExitEnabled()) {
        log.entering(Profile.class.getName(), "initializeFromDOM");
    }
    
    //generate the profile object.
    profileName = loadFrom.getAttribute("name");
}
public void setProfileName(String newProfileName) {
    profileName = newProfileName;
}
/**
 * This method returns the default DOM tag name for this class.
 * 
 * @return java.lang.String
 */
public String getDefaultTagName() {
    return "profile";       
}

/**
 * Indicates whether or not this object is in a valid configuration.
 * @return boolean
 */
public boolean isValid() {
    if (log.isEntryExitEnabled()) {
        log.entering(Profile.class.getName(), "isValid");        
    }                

    // A profile is valid exactly when it has a non-empty name, so any change to hasData also
    // changes validity.
    boolean valid = hasData();

    if (log.isEntryExitEnabled()) {
        log.exiting(Profile.class.getName(), "isValid", new Boolean(valid));        
    }                

    return valid;
}
}
