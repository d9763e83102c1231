package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This model object represents a binding for a Rule.
 * A RuleBinding can also contain a list of profiles.
 * It can be initialized from a DOM element and
 * generated back to one.
 *
 */
public class RuleBinding extends AbstractRuleBinding {

	/**
	 * Constant holding RuleBinding copyright notice
	 */
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	private static final Logger log = LogFactory.getLog(RuleBinding.class);

	private static final String copyright = 
        "Licensed Materials - Property of IBM\n\n" +
        "5724-B88\n\n" +
        "\u00A9 Copyright IBM Corp.  2001, 2002";	
		
		
	/**
	 * The profile list for this rule binding.
	 */
	protected ProfileList profileList;
	
	/**
	 * Create an empty rule instance.
	 */
	public RuleBinding () {
		super();
	}

	/**
	 * Computes if this rule binding contains anything
	 */
	public boolean hasData() {
	    if (log.isEntryExitEnabled()) log.entering(RuleBinding.class.getName(), "hasData");
	
	    // Reads the field directly so that no list is created; a null list counts as no data. Only
	    // the profile list is checked, not the inherited binding content.
	    boolean hasData = (profileList != null && profileList.hasData());
	
	    if (log.isEntryExitEnabled()) log.exiting(RuleBinding.class.getName(), "hasData", new Boolean(hasData));
	    
	    return hasData;
	}
	
	/**
	 * Generate this model object to a DOM parent element.
	 */
	public void generateContentsToDOM(Element domParent) {
		if (log.isEntryExitEnabled()) log.entering(RuleBinding.class.getName(), "generateContentsToDOM");
		if (profileList != null) {
			// Profiles are written ahead of the inherited contents; a null list writes nothing.
			profileList.generateToDOMParent(domParent);
		}

		super.generateContentsToDOM(domParent);
	}

	/**
	 * Get the current profile list, creating it if needed.
	 */
	public ProfileList getProfileList() {
	    // Lazy creation means callers never get null here, though initializeFromDOM can set the
	    // field back to null.
	    if (profileList == null) {
	        profileList = new ProfileList();
	    }
		return profileList;
	}

	/**
	 * Get the profile operation from the embedded profile list model object.
	 */
	public String getProfileOperation() {
		return getProfileList().getProfileOperation();
	}

	/**
	 * Get the profiles from the embedded profile list model object.
	 */
	public Vector getProfiles() {
		return getProfileList().getProfiles();
	}

	/**
	 * Initialize this model object from a DOM parent element.
	 */
	public void initializeFromDOM(Element domParent) {
		if (log.isEntryExitEnabled()) log.entering(RuleBinding.class.getName(), "initializeFromDOM");

	    //
	    // Have all our ancestors initialize themselves.
	    //
	    super.initializeFromDOM(domParent);
	
		Element profileListElement = getDOMChildElement(domParent, "profiles");
		
		if (profileListElement != null) {
			profileList = new ProfileList();
			profileList.initializeFromDOM(profileListElement);
		} else {
			// A missing "profiles" child resets the list to null and discards any earlier list, so
			// a re-read object does not keep stale profiles.
			profileList = null;
		}
	}

	/**
	 * Return true if both this binding and its profile list are empty.
	 */
	public boolean isEmpty() {
		if (log.isEntryExitEnabled()) log.entering(RuleBinding.class.getName(), "isEmpty");
		// getProfileList() creates an empty list as a side effect, but only when super.isEmpty()
		// is true, because && short-circuits.
		boolean empty = super.isEmpty() && getProfileList().isEmpty();
		if (log.isEntryExitEnabled()) log.exiting(RuleBinding.class.getName(), "isEmpty", new Boolean(empty));
		return empty;
	}

	/**
	 * Return true if this model object is valid.
	 */
	public boolean isValid() {
		if (log.isEntryExitEnabled()) log.entering(RuleBinding.class.getName(), "isValid");
		boolean valid = false;
		
		if (isEmpty()) {
			valid = false;
		} else {
			// A binding is valid only if it has at least one profile entry and the inherited part
			// is also valid.
			valid = !getProfileList().isEmpty() && super.isValid();
		}
		
		if (log.isEntryExitEnabled()) log.exiting(RuleBinding.class.getName(), "isValid", new Boolean(valid));
		return valid;
	}

	/**
	 * Set the list of profiles on the embedded profile list model object.
	 */
	public void setProfiles(Vector profiles) {
		getProfileList().setProfiles(profiles);
	}

    /**
     * Create a new rule binding with a tag name.  
     * 
     * @param tagName
     */
    public RuleBinding(String tagName) {
        // this() runs first, so the tag name is set on a fully built object.
        this();
        setTagName(tagName);
    }

    /**
     * Get this rule's DOM tag name
     * 
     * @return binding
     */
    public String getDefaultTagName() {
        return "binding";
    }

	public String toString() { 
		java.lang.StringBuffer sbf = new java.lang.StringBuffer();
		sbf.append("["); 
		sbf.append(getClass().getName());
		sbf.append("@");
		sbf.append(System.identityHashCode(this)); 
		sbf.append(" profileList="); sbf.append(this.profileList); 
		sbf.append(" super="); sbf.append(super.toString()); 
		sbf.append("]"); 
	  	return sbf.toString(); 
	}

		
}
