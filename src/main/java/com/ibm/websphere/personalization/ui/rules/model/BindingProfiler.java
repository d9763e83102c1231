package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;

import org.w3c.dom.Element;

/** 
 * Profiler reference used in binding rules
 * <p>
 * @see AbstractBindingProfiler
 */


public class BindingProfiler extends AbstractBindingProfiler {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final Logger log = LogFactory.getLog(BindingProfiler.class);

	private static final String copyright =
					  "Licensed Materials - Property of Example Vendor\n\n"
					+ "5724-B88\n\n"
					+ "\u00a9 Copyright Example Vendor  2001, 2002";
	private String _profilerName;
/** 
 * Returns true if a profiler name is set
 */
public boolean hasData(){
	return _profilerName != null;
}
/** 
 * Factory for form-specific IRuleBinding implementation
 * <p>
 * This instance returns a structure-dependent IRuleBinding with the standard
 * tag name set.
 */
public IRuleBinding createRuleBinding() {
	return new RuleBinding();
}
/** 
 * Generates the XML corresponding to the contents of this object to an existing DOM parent Element
 */
public void generateContentsToDOM(Element parent){
	if (log.isEntryExitEnabled()) {
		String className = BindingProfiler.class.getName();
		String methodName = "generateContentsToDOM";
		log.entering(className, methodName);
	}
	// An empty name writes no attribute, so it reads back as an empty string again.
	if (_profilerName != null && _profilerName.length()>0){
		parent.setAttribute("name", _profilerName);
	}
	super.generateContentsToDOM(parent);
}
/**
 * Returns the names for the children of this binding node
 */
public String getChildBindingTagName() {
	return "binding";
}
/**
 * Returns the profile name.
 */
public String getProfilerName() {
	return _profilerName;
}
/**
 * Initializes the contents of this element from an existing DOM tree root node
 */
public void initializeFromDOM(Element parent){
	if (log.isEntryExitEnabled()) {
		String className = BindingProfiler.class.getName();
		String methodName = "initializeFromDOM";
		log.entering(className, methodName);
	}
	// The name must be set before the bindings are loaded. A name change clears every binding's
	// profiles, so running super first would wipe the profiles just read. A missing attribute
	// comes back from getAttribute as an empty string, not null.
	setProfilerName(parent.getAttribute("name"));
	super.initializeFromDOM(parent);
}
/** 
 * Does nothing; no profile names are cached here
 */
public void resetProfileNames() {
}
/**
 * Sets the profile name.
 */
public void setProfilerName(String profilerName) {
	if (log.isEntryExitEnabled()) {
		String className = BindingProfiler.class.getName();
		String methodName = "setProfilerName";
		log.entering(className, methodName, new Object[] { profilerName });
	}
	// A null name is ignored and the current name kept, so this setter cannot clear the name.
	if (profilerName == null)
		return;

	// If the new profile name is the same as the old one, do nothing.
	if (profilerName.equals(this._profilerName))
		return;

	this._profilerName = profilerName;

	// Clear the profiles of all the bindings, since they refer to the
	//  previous profiler.
	for (Enumeration e = getIRuleBindings().elements(); e.hasMoreElements();) {
		RuleBinding b = (RuleBinding) e.nextElement();
		b.setProfiles(null);
	}
}
/**
 *
 * Returns the list of all profiles referenced by this instance in no
 *  particular order (may be duplicated)
 */
public String[] getReferencedProfilerNames() {
	if (log.isEntryExitEnabled()) {
		String className = BindingProfiler.class.getName();
		String methodName = "getReferencedProfilerNames";
		log.entering(className, methodName);
	}
	String[] allNames = super.getReferencedProfilerNames();
	String n = this.getProfilerName();
	if (n != null && n.length() > 0) {
		// Prepends this profiler's name: parent {"a","b"} with name "p" gives {"p","a","b"}. An
		// empty or null name leaves the array as is.
		String[] newAllNames = new String[allNames.length + 1];
		newAllNames[0] = getProfilerName();
		System.arraycopy(allNames, 0, newAllNames, 1, allNames.length);
		allNames = newAllNames;
	}
	if (log.isEntryExitEnabled()) {
		String className = BindingProfiler.class.getName();
		String methodName = "getReferencedProfilerNames";
		log.exiting(className, methodName, allNames);
	}
	return allNames;
}
/** 
 * Deletes references to the specified profile in the bindings
 */
public void deleteReference(String profileNameLowerCase) {
	// This leaves the profiler name alone. BindingRuleParams drops the whole profiler when
	// isReferenceTo matches and only calls this otherwise.
	super.deleteReference(profileNameLowerCase);
}
/** 
 * Renames references to the specified profile, changing the profiler name if it refers to it
 */
public void renameReference(String oldProfileName, String newProfileName) {
	if (log.isEntryExitEnabled()) {
		String className = BindingProfiler.class.getName();
		String methodName = "renameReference";
		log.entering(className, methodName, new Object[] { oldProfileName, newProfileName });
	}
	super.renameReference(oldProfileName, newProfileName);
	String n = this.getProfilerName();
	if (n != null && n.equalsIgnoreCase(oldProfileName)) {
		// Assigned directly rather than through setProfilerName, so a rename keeps the bindings'
		// profiles. The old name matches case-insensitively here, as in isReferenceTo.
		this._profilerName = newProfileName;
	}
}
/** 
 * Returns a flag indicating whether the specified object is referenced by this item
 */
public boolean isReferenceTo(String profileNameLowerCase) {
	// Case-insensitive match against the key as given; a null profiler name never matches.
	return (_profilerName != null && _profilerName.equalsIgnoreCase(profileNameLowerCase));
}
/** 
 * Factory for creation of a IRuleBinding implementation
 */
public IRuleBinding createRuleBinding(String tagName) {
	return new RuleBinding(tagName);
}
/**
 * Returns the default tag name value
 */
public String getDefaultTagName() {
	return "profiler";
}
/**
 * Returns a String representation to help debugging
 */
public String toString() {
	StringBuffer sbf = new StringBuffer();
	sbf.append("[BindingProfiler@");
	// identityHashCode tells instances apart even if hashCode is overridden.
	sbf.append(System.identityHashCode(this));
	sbf.append(" profilerName=");
	sbf.append(_profilerName);
	sbf.append("]");
	return sbf.toString();
}
}
