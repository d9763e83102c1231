package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;

import org.w3c.dom.Element;

/**
* User interface object for the binding profiler tag.  It holds a list
* of rule bindings.
*/
public class BindingProfiler extends AbstractBindingProfiler {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724S31, © Copyright Northwind Systems 2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; 

	private static final String copyright = "Licensed Materials - Property of Northwind Systems\n\n" + "5724-B88\n\n" + "© Copyright Northwind Systems  2001, 2002";
	// The name of the profile that this is based on.
	protected String profilerName;
	/**
	 * Indicates whether or not this object has any defining data.  If false is returned,
	 * you can not generate a contextual element from this object.
	 * @return boolean
	 */
	public boolean hasData() {
		// Only a null name means no data; an empty name still counts as data.
		return profilerName != null;
	}

	/**
	 * Generates a rule binding object.
	 */
	public IRuleBinding createRuleBinding() {
		return new RuleBinding();
	}
	/**
	 * Generates this object's content into the given documents DOM parent.
	 */
	public void generateContentsToDOM(org.w3c.dom.Element parent) {
		// An empty name is left out of the output.
		if (profilerName != null && profilerName.length() > 0) {
			parent.setAttribute("name", profilerName);
		}
		super.generateContentsToDOM(parent);
	}
	/**
	 * Returns the tag name for binding children.
	 */
	public String getChildBindingTagName() {
		return "binding";
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getProfilerName() {
		return profilerName;
	}
	/**
	 * Parses this object's state from the given DOM structure.
	 */
	public void initializeFromDOM(org.w3c.dom.Element element) {
		// DOM returns "" for a missing attribute, and that value passes the null check in the
		// setter.
		setProfilerName(element.getAttribute("name"));
		super.initializeFromDOM(element);
	}
	/**
	 * Does nothing for this profiler.
	 */
	public void resetProfileNames() {
	}
	/**
	 * @param newProfilerName java.lang.String
	 */
	public void setProfilerName(String newProfilerName) {
		// Null and unchanged names are ignored, so once a name is set this setter cannot clear it.
		// A real change resets the profiles of every binding.
		if ((newProfilerName == null) || newProfilerName.equals(profilerName))
			return;

		// nullify bindings since they depend on the profiler field
		profilerName = newProfilerName;

		Enumeration e = getIRuleBindings().elements();
		while (e.hasMoreElements()) {
			((RuleBinding) e.nextElement()).setProfiles(null);
		}
	}

	/**
	 * Returns the name of the context elements referenced by this object.
	 * @return java.lang.String[]
	 */
	public String[] getReferencedProfilerNames() {
		// The profiler name is put first with no check for duplicates. For example, {"a","b"} with
		// the name "p" gives {"p","a","b"}.
		String[] names = super.getReferencedProfilerNames();

		String n = getProfilerName();
		if (n != null && n.length() > 0) {
			// need to add profile name
			String[] newNames = new String[names.length + 1];
			newNames[0] = getProfilerName();
			System.arraycopy(names, 0, newNames, 1, names.length);
			names = newNames;
		}
		return names;
	}

	/**
	 * Deletes all references to the given context ID.
	 * @param contextId java.lang.String
	 */
	public void deleteReference(String contextId) {
		super.deleteReference(contextId);
	}
	
	public void renameReference(String oldContextId, String newContextId) {
		super.renameReference(oldContextId, newContextId);
		
		String n = getProfilerName();
		// Matches ignoring case. It assigns the field directly, bypassing setProfilerName, so
		// binding profiles are kept.
		if (n != null && n.equalsIgnoreCase(oldContextId)) {
			profilerName = newContextId;
		}
	}

	public boolean isReferenceTo(String contextId) {
		// Matches case-sensitively, unlike renameReference.
		return profilerName != null && profilerName.equals(contextId);
	}
	
	public IRuleBinding createRuleBinding(String newTagName) {
		return new RuleBinding(newTagName);
	}
	
	public String getDefaultTagName() {
		return "profiler";
	}
}
