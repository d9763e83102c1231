package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
 * A ProfileName is the name of a Profile, stored as element text.
 **/

public class ProfileName extends RuleArtifact
{
    private static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724S31, " +
                "\u00A9 Copyright IBM Corp. 2007 - All Rights reserved. " +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
                "Contract with IBM Corp.";
    private final static String copyright =
    "Licensed Materials - Property of IBM\n\n"
    + "5724-B88\n\n"
    + "© Copyright IBM Corp.  2001, 2002";

    protected String profileName;
    
/**
 * The default tagName for this object
 * */
public String getDefaultTagName() {
	return "profileName";
}
/**
 * Reinitializes this object from a Document Object Model (DOM).
 * @param element The Element containing the DOM.
 */
public void initializeFromDOM( Element element )
{
    // The name comes from the element text, unlike Profile, which uses a "name" attribute.
    profileName = getDOMText(element);
}
/**
 * Writes the contents of this object to a Document Object Model (DOM).
 * @param element The Element to which to write the DOM
 */
public void generateContentsToDOM( Element element )
{
    // A null or empty name adds no text, so the element stays empty.
    if (profileName != null && profileName.length() > 0) {
        addDOMText(element, profileName);
    }
}
/**
 * @return java.lang.String
 */
public String getProfileName() {
	return profileName;
}
/**
 * @param newProfileName java.lang.String
 */
public void setProfileName(String newProfileName) {
	profileName = newProfileName;
}
public boolean hasData()
{
	// Only a non-empty name counts as data. isValid relies on this.
	return profileName != null && !profileName.equals("");
}


public boolean isValid() {
	return this.hasData();
}
}
