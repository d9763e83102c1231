/*
 * Holds a list of Profile objects and the operation that joins them, loading both from a DOM
 * element and writing them back to one. initializeFromDOM reads the "operation" attribute and
 * builds a Profile for each "profile" child. generateContentsToDOM writes the operation attribute
 * and asks each Profile to add itself under the element. getProfileOperation stores the "or"
 * default on first use, and getProfiles creates the vector lazily, so callers get an empty list
 * rather than null.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

public class ProfileList extends RuleArtifact {
   private static final Logger        log        = 
      LogFactory.getLog(ProfileList.class);
	private static final String copyright = "Licensed Materials - Property of Example Corp\n\n" +
			"5724-B88\n\n"+
			"© Copyright Example Corp.  2001, 2002";
	protected String operation;
	protected Vector profiles;

   /**
    * True when an operation is stored or at least one profile exists. Because getProfileOperation
    * saves the "or" default, any earlier call to it or to generateContentsToDOM makes this true
    * even when there are no profiles.
    */
   public boolean hasData() {
      if(log.isEntryExitEnabled())
         log.entering(ProfileList.class.getName(), "hasData");

      boolean hasData = (operation != null) 
         || (profiles != null && !profiles.isEmpty());

      if(log.isEntryExitEnabled())
         log.exiting(ProfileList.class.getName(), "hasData", new Boolean(hasData));

      return hasData;

   }

	public void generateContentsToDOM(Element element) {
      if(log.isEntryExitEnabled())
         log.entering(ProfileList.class.getName(), "generateContentsToDOM");

		// Going through the getter means a missing operation is written as "or" and is also saved
		// on this object.
		String op = getProfileOperation();
		if (op != null && op.length() > 0)
			element.setAttribute("operation", op);
		// Reads the field directly rather than calling getProfiles, so a null list adds no
		// children and stays null.
		Vector v = this.profiles;
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				Profile profile = (Profile) v.elementAt(i);
				profile.generateToDOMParent(element);
			}
		}
	}
	/**
	 * Returns the profile name values as strings
	 */
	public Vector getProfileNames() {
      if(log.isEntryExitEnabled())
         log.entering(ProfileList.class.getName(), "getProfileNames");

		Vector v = new Vector();
		// getProfiles creates an empty vector when none is set, so this returns an empty Vector
		// instead of failing; names keep the order of the profiles.
		Enumeration e = getProfiles().elements();
		while (e.hasMoreElements()) {
			Profile next = (Profile) e.nextElement();
			v.addElement(next.getProfileName());
		}

      if(log.isEntryExitEnabled())
         log.exiting(ProfileList.class.getName(), "getProfileNames", v);

		return v;
	}
	public String getProfileOperation() {
		String op = operation;
		if (op == null) {
			op = getDefaultOperation();
			setProfileOperation(op);
		}
		return op;
	}
	public Vector getProfiles() {
		if (profiles == null) {
			profiles = new Vector();

		}
		return profiles;
	}
	public String getDefaultOperation() {
		return "or";
	}
	public void initializeFromDOM(Element element) {
      if(log.isEntryExitEnabled())
         log.entering(ProfileList.class.getName(), "initializeFromDOM");

		// DOM getAttribute returns "" for a missing attribute, so an empty value is stored as null
		// and the "or" default is applied later.
		String op = element.getAttribute("operation");
		setProfileOperation(op != null && op.length() > 0 ? op : null);
        // Replaces any earlier list, so profiles from a previous load are dropped; each Profile is
        // added before it is initialized, keeping document order.
        profiles = new Vector();
        Vector children = getDOMChildElements(element, "profile");
        Enumeration e = children.elements();
        while (e.hasMoreElements()) {
           Element next = (Element) e.nextElement();
           Profile profile = new Profile();
           profiles.addElement(profile);
           profile.initializeFromDOM(next);
        }
	}
	public boolean isEmpty() {
		return getProfiles().isEmpty();
	}
	/**
	 * Replaces the profiles with ones built from the list of names.
	 */
	public void setProfileNames(Vector newProfileNames) {
		Vector newProfiles = new Vector();
		// A null name list results in an empty profile list, not a null one.
		if (newProfileNames != null) {
			Enumeration e = newProfileNames.elements();
			while (e.hasMoreElements()) {
				String next = (String) e.nextElement();
				Profile np = new Profile();
				np.setProfileName(next);
				newProfiles.addElement(np);
			}
		}
		setProfiles(newProfiles);
	}
	public void setProfileOperation(String operation) {
		this.operation = operation;
	}
	public void setProfiles(Vector newProfileList) {
		profiles = newProfileList;
	}
	public String getDefaultTagName() {
		return "profiles";
	}
	/**
	 * Validity is the same test as hasData.
	 */
	public boolean isValid() {
      if(log.isEntryExitEnabled())
         log.entering(ProfileList.class.getName(), "isValid");

      boolean isValid = hasData();

      if(log.isEntryExitEnabled())
         log.exiting(ProfileList.class.getName(), "isValid", new Boolean(isValid));

      return isValid;
   }
   
}
