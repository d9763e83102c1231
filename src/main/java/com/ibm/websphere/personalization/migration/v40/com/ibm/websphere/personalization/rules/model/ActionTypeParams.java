package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
* User interface class for any action type rule that references an underlying resource collection.
*/
public abstract class ActionTypeParams extends AbstractRuleParams {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724S31, © Copyright Northwind Systems 2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; 

	private static final String copyright = "Licensed Materials - Property of Northwind Systems\n\n" + "5724-B88\n\n" + "© Copyright Northwind Systems  2001, 2002";

	protected String resourceCollection;
	public ActionTypeParams() {
		super();
	}
	/**
	 * Generates a DOM from this action rule object's data and
	 * appends it to the given node.
	 *
	 * @param parent Element to hold the generated content
	 */
	public void generateContentsToDOM(Element parent) {
		// A null or empty collection leaves the attribute out.
		String rc = getResourceCollection();
		if (rc != null && rc.length() > 0) {
			parent.setAttribute("resourceCollection", rc);
		}
	}
	/**
	 * String returned is used to determine which type of action
	 * is represented by this rule.
	 * @return java.lang.String
	 */
	public abstract String getActionType();
	/**
	 * @return java.lang.String
	 */
	public String getResourceCollection() {
		return resourceCollection;
	}
	/**
	 * @see com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact#initializeFromDOM(org.w3c.dom.Element)
	 * The resourceCollection defines the resource collection relevant for this action.
	 */
	public void initializeFromDOM(Element element) {
		// A missing attribute yields "" from DOM, so an omitted collection stays omitted when
		// written back.
		resourceCollection = element.getAttribute("resourceCollection");
	}
	/**
	 * @param newResourceCollection java.lang.String
	 */
	public void setResourceCollection(String newResourceCollection) {
		resourceCollection = newResourceCollection;
	}
}
