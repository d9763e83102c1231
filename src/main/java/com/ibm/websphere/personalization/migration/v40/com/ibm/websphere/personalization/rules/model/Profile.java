package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
 * A single profile, identified by its name.
 * 
 * @see ProfileList
 */
public class Profile extends RuleArtifact {

	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724S31, "
			+ "\u00A9 Copyright IBM Corp. 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";
	private final static String copyright = "Licensed Materials - Property of IBM\n\n"
			+ "5724-B88\n\n" + "© Copyright IBM Corp.  2001, 2002";

	protected String profileName;

	/**
	 * Method hasData
	 * 
	 * @return boolean
	 * 
	 * @see RuleArtifact#hasData()
	 */
	public boolean hasData() {
		// Only a non-empty name counts as data. isValid relies on this.
		return profileName != null && profileName.length() > 0;

	}

	/**
	 * This method generates in DOM format all the data of this artifact to the
	 * passed element.
	 * 
	 * @param element
	 *            org.w3c.dom.Element
	 * 
	 * @see RuleArtifact#generateContentsToDOM(Element)
	 */
	public void generateContentsToDOM(Element element) {
		String profileNameValue = this.getProfileName();
		if (profileNameValue != null && profileNameValue.length() > 0) {
			// The name is stored in the "name" attribute, not "profileName".
			element.setAttribute("name", profileNameValue);
		}
	}

	/**
	 * @return java.lang.String
	 */
	public String getProfileName() {
		return profileName;
	}

	/**
	 * This method gets all the data of this artifact from a DOM format and
	 * loads it
	 * 
	 * @param element
	 *            org.w3c.dom.Element
	 * 
	 * @see RuleArtifact#initializeFromDOM(Element)
	 */
	public void initializeFromDOM(Element element) {
		// A missing "name" attribute loads as "", which hasData treats as no name.
		profileName = element.getAttribute("name");
	}

	/**
	 * @param newProfileName
	 *            java.lang.String
	 */
	public void setProfileName(String newProfileName) {
		profileName = newProfileName;
	}

	public String getDefaultTagName() {
		return "profile";
	}
	
	/* (non-Javadoc)
	 * @see RuleArtifact#isValid()
	 */
	public boolean isValid() {
		// Valid exactly when a non-empty name is set.
		return this.hasData();
	}
}
