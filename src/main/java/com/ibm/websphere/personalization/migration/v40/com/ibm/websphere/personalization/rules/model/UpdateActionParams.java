/*
 * Holds the ordered list of update conditions for an update action and maps it to and from XML.
 * initializeFromDOM lets the superclass read its part, then rebuilds the list from
 * "updateActionCondition" children. generateContentsToDOM writes the superclass part first and
 * then each condition in list order. Validity needs at least one condition with every condition
 * valid, while hasData needs only one condition with data.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

public class UpdateActionParams extends com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.ActionTypeParams {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";
	/**
	 * Elements are UpdateCondition; the field stays null until first read through
	 * getUpdateConditions or assigned through setUpdateConditions.
	 */
	protected java.util.Vector updateActionConditions;

	public void generateContentsToDOM(org.w3c.dom.Element element) {
		super.generateContentsToDOM(element);
		java.util.Vector v = getUpdateConditions();
		if (v != null)
		{
			java.util.Enumeration enumeration = v.elements();
			while (enumeration.hasMoreElements())
			{
				((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.UpdateCondition) enumeration.nextElement()).generateToDOMParent(element);
			}
		}
	}
	/**
	 * Get the library content name.
	 *
	 * @return a content name for this library artifact.
	 */
	public String getContentName() {
		// The name comes from the first condition only, which supplies its update attribute's bean
		// name. With no conditions, or a first element that is not an UpdateCondition, the result
		// is "".
		String contentName = "";
		java.util.Vector v = getUpdateConditions();
		if (v.size() > 0) {
			try {
				contentName = ((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.UpdateCondition) v.firstElement()).getContentName();
			} catch (java.lang.ClassCastException exc) {
				;
			}
		}
		return contentName;
	}
	/** This is a repeating array, so initialize it if necessary
	 * @return java.util.Vector
	 */
	public java.util.Vector getUpdateConditions() {
		// Lazy creation means this getter never returns null, even after
		// setUpdateConditions(null).
		if (updateActionConditions == null) {
			updateActionConditions = new java.util.Vector();
		}
		return updateActionConditions;
	}
	/**
	 * Does this artifact have data hanging off it?
	 * Used to determine if a blank artifact should be displayed.
	 */
	public boolean hasData() {
		boolean hasData = false;
		for (java.util.Enumeration enumeration = getUpdateConditions().elements();
		enumeration.hasMoreElements() && !hasData;) {
			hasData = hasData || ((UpdateCondition) enumeration.nextElement()).hasData();
		}
		return hasData;
	}
	public void initializeFromDOM(org.w3c.dom.Element element) {
		super.initializeFromDOM(element);
		// Replaces any existing list, so reading the same element twice does not duplicate
		// conditions.
		updateActionConditions = new java.util.Vector();
		java.util.Enumeration enumeration = getDOMChildElements(element, "updateActionCondition").elements();
		while (enumeration.hasMoreElements()) {
			org.w3c.dom.Element el = (org.w3c.dom.Element) enumeration.nextElement();
			com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.UpdateCondition uas = new com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.UpdateCondition();
			// Each condition is added to the list first and then filled from its child element, so
			// list order follows document order.
			updateActionConditions.addElement(uas);
			uas.initializeFromDOM(el);
		}
	}
	/**
	 * Is this entity validly filled out and valid to be persisted?
	 */
	public boolean isValid() {
		java.util.Vector v = getUpdateConditions();
		// An empty list is invalid, and the loop stops at the first invalid condition.
		boolean valid = v.size() > 0;
		for (java.util.Enumeration enumeration = v.elements(); valid && enumeration.hasMoreElements();)
			valid = valid && ((com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.UpdateCondition)enumeration.nextElement()).isValid();
		return valid;
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getDefaultTagName() {
		return "updateActionParams";
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getActionType() {
		return "update";
	}
	/** This is a repeating array...
	 * @param updateActionConditions java.util.Vector
	 */
	public void setUpdateConditions(java.util.Vector updateActionConditions) {
		this.updateActionConditions = updateActionConditions;
	}
}
