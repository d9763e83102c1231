package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
 * Holds a single profile name, stored in the "profile" attribute.
 */
public class OtherwiseProfilerParamsStatement extends RuleArtifact {

	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724S31, "
			+ "\u00A9 Copyright IBM Corp. 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";
	private final static String copyright = "Licensed Materials - Property of IBM\n\n"
			+ "5724-B88\n\n" + "© Copyright IBM Corp.  2001, 2002";

	protected String profile;

	/**
	 * Method hasData
	 * 
	 * @return boolean
	 * 
	 * @see RuleArtifact#hasData()
	 */
	public boolean hasData() {
		// Same test as isValid: only a non-empty profile counts.
		return profile != null && profile.length() > 0;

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
		String profileValue = this.getProfile();
		// A null or empty profile writes nothing. Reading it back gives "", which hasData and
		// isValid treat as no profile.
		if (profileValue != null && profileValue.length() > 0) {
			element.setAttribute("profile", profileValue);
		}

	}

	/**
	 * @return java.lang.String
	 */
	public String getProfile() {
		return profile;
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
		// A missing attribute loads as "", not null.
		this.setProfile(element.getAttribute("profile"));
	}

	
	/**
	 * Method isProfileNameUnique
	 * 
	 * @param profileName
	 * 
	 * @return true if the name differs from this statement's profile
	 */
	public boolean isProfileNameUnique(String profileName) {
		boolean unique = false;
		// profileName must be non-null. "Unique" only means different from this one profile, so
		// when no profile is set every name is unique.
		if (!profileName.equals(this.getProfile())) {
			unique = true;
		}
		return unique;
	}

	/**
	 * @param newProfile
	 *            java.lang.String
	 */
	public void setProfile(String newProfile) {
		profile = newProfile;
	}


	public String getDefaultTagName() {
		return "otherwiseProfilerParamsStatement";
	}
	
	/* (non-Javadoc)
	 * @see RuleArtifact#isValid()
	 */
	public boolean isValid() {
		return profile != null && profile.length() > 0;
	}
}
