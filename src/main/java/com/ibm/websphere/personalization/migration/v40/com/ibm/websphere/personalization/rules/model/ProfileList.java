package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * A list of profiles combined with an operation.
 * 
 * @see Profile
 */
public class ProfileList extends RuleArtifact {

	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724S31, "
			+ "\u00A9 Copyright IBM Corp. 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";
	private final static String copyright = "Licensed Materials - Property of IBM\n\n"
			+ "5724-B88\n\n" + "© Copyright IBM Corp.  2001, 2002";

	protected String operation;
	protected Vector profiles;
	
	/**
	 * Method hasData
	 * 
	 * @return boolean
	 * 
	 * @see RuleArtifact#hasData()
	 */
	public boolean hasData() 
	{
		// An operation alone counts as data, even with no profiles. Once getProfileOperation has
		// run, operation is never null, so both this and isValid are then always true.
		return operation != null || (profiles != null && !profiles.isEmpty());
	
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
		// Calling the getter fills in "or" when the operation is unset. Generating the DOM
		// therefore changes this object and always writes an operation attribute.
		String op = this.getProfileOperation();
		if (op != null && op.length() > 0) {
			element.setAttribute("operation", op);
		}
		// Reads the field directly so that a list that was never created stays null and no profile
		// children are written.
		Vector profileList = profiles;
		if (profileList != null) {
			int listSize = profileList.size();
			for (int i = 0; i < listSize; i++) {
				((Profile) profileList.elementAt(i)).generateToDOMParent(element);
			}
		}
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getProfileNames()
	{
		// Returns a new vector on each call, so changing it does not change the profiles. An entry
		// can be null or "" for a profile without a name.
		Vector names = new Vector();
		
		Enumeration enumeration = getProfiles().elements();
		
		while(enumeration.hasMoreElements())
		{
			names.addElement(((Profile) enumeration.nextElement()).getProfileName());
		}
		
		return names;
	}
	
	/**
	 * @return java.lang.String
	 */
	public String getProfileOperation() 
	{
		String op = operation;
		if (op == null) 
		{
			// The default is stored back, so later reads and hasData see "or".
			op = getDefaultOperation();
			setProfileOperation(op);
		}
				
		return op;
	}
	
	/**
	 * @return java.util.Vector
	 */
	public Vector getProfiles() {
		if(profiles == null)
		{
			profiles = new Vector();
		}
		return profiles;
	}
	/**
	 * Return the default value that will be returned by
	 * this object when it is queried for the default operation
	 * @return
	 */
	public String getDefaultOperation()
	{
		return "or";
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
		// A missing attribute gives "", which is stored as null, so the "or" default applies to a
		// loaded list.
		String op = element.getAttribute("operation");
		setProfileOperation(op != null && op.length() > 0 ? op : null);

		// Replaces any existing profiles. Children keep their document order.
		profiles = new Vector();

		Enumeration enumeration = getDOMChildElements(element, "profile").elements();

		while (enumeration.hasMoreElements()) {
			Element childElement = (Element) enumeration.nextElement();
			Profile profile = new Profile();
			profiles.addElement(profile);
			profile.initializeFromDOM(childElement);
		}

	}
	
	public boolean isEmpty()
	{
		return getProfiles().isEmpty();
	}
	
	/**
	 * @param newProfileNames
	 *            java.util.Vector
	 */
	public void setProfileNames(Vector newProfileNames) 
	{
		// Builds new Profile objects and replaces the whole list. A null argument leaves the list
		// empty. Each element must be a String.
		Vector newProfiles = new Vector();
		
		if(newProfileNames != null)
		{
			Enumeration enumeration = newProfileNames.elements();
			
			while(enumeration.hasMoreElements())
			{
				Profile profile = new Profile();
				profile.setProfileName((String)enumeration.nextElement());
				newProfiles.addElement(profile);
			}
		}
		
		setProfiles(newProfiles);
	}
		
	/**
	 * @param newOperation
	 *            java.lang.String
	 */
	public void setProfileOperation(String newOperation) 
	{
		operation = newOperation;
	}
		
	/**
	 * @param newProfiles
	 *            java.util.Vector
	 */
	public void setProfiles(Vector newProfiles) {
		profiles = newProfiles;
	}

	public String getDefaultTagName() {
		return "profiles";
	}
	
	/* (non-Javadoc)
	 * @see RuleArtifact#isValid()
	 */
	public boolean isValid() {
		return this.hasData();
	}
}
