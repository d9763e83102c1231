package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Hashtable;

public class UpdateOperation extends com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.RuleArtifact {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";
	protected String operation;

	// a map table for operations
	static Hashtable operationMapTable;

public UpdateOperation() {
	super();
}
/**
 * @return java.lang.String
 */
public java.lang.String getDefaultTagName() {
	return "updateOperation";
}
/**
 * @param element org.w3c.dom.Element
 */
public void initializeFromDOM(org.w3c.dom.Element element) {
	// A missing attribute reads as "", which hasData treats as no operation.
	this.operation = element.getAttribute("operation");
}
/**
 * @return java.lang.String
 */
public java.lang.String getOperation() {
	return operation;
}
/**
 * @return java.lang.String
 */
protected static String getDefaultOperation() {

	// By default, the default operation is setTo
	return "setTo";
}
/**
 * Provides the default operation for the given left operand java type.
 * The left operand type is not taken into account yet.
 *
 * @param leftTypeJava java.lang.String
 * @return a new UpdateOperation set to the default operation
 */
public static UpdateOperation getDefaultOperation(String leftTypeJava) {

	// The argument is ignored. Each call returns a new instance set to "setTo".
	UpdateOperation defaultOperation = new UpdateOperation();
	defaultOperation.setOperation(getDefaultOperation());

	return defaultOperation;
}
/**
 * Returns the display type of the given propertyTypeJava depending on
 * display types configuration
 */
public static String getDisplayType(String propertyTypeJava) {

	// Configured display types take precedence. Otherwise arrays map to "TYPE_VECTOR" and other
	// names to their package, e.g. "java.lang.String" gives "java.lang".
	String type = (String)Operation.getDisplayTypeMap().get(propertyTypeJava);

	if (type == null) {

		// check the type is array or not
		if (propertyTypeJava.startsWith("[L") && propertyTypeJava.endsWith(";")) {
			type = "TYPE_VECTOR";
		}
		else {

			// set the default type of the given type
			int j = propertyTypeJava.lastIndexOf(".");
			// A name with no dot after its first character is returned unchanged.
			if (j > 0) {
				type = propertyTypeJava.substring(0, j);
			}

		}
	}

	if (type == null) {
		type = propertyTypeJava;
	}

	return type;
}
/**
 * @param element org.w3c.dom.Element
 */
public void generateContentsToDOM(org.w3c.dom.Element element) {
	// Empty operations are not written, consistent with hasData.
	if (operation != null && operation.length() > 0)
		element.setAttribute("operation", operation);
}
/**
 * @param operation java.lang.String
 */
public void setOperation(java.lang.String operation) {
	this.operation = operation;
}
/**
 * Does this artifact have data hanging off it?
 * Used to determine if a blank artifact should be displayed.
 */
public boolean hasData() {
	return (operation != null && !operation.equals(""));
}
/**
 * Is this entity validly filled out and valid to be persisted?
 */
public boolean isValid() {
	return hasData();
}
/**
 * The removeAll operation takes no right operand; all others take one.
 */
public int getNumberOfRightOperands() {
	// Kept in line with UpdateCondition.allowRightOperands.
	int count = 1;

	if ("removeAll".equals(operation))
		count = 0;

	return count;
}
}
