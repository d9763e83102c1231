package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

/**
 * One update step: the attribute to change, the operation, and the operands, which "removeAll"
 * does without.
 */
public class UpdateCondition extends com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.AbstractCondition {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";
	protected StatementValue updateAttribute;
	protected UpdateOperation operation;
	protected Operands value;

public UpdateCondition() {
	super();
}
/**
 * Answer default operation.
 */
public String getDefaultOperation() {
	return UpdateOperation.getDefaultOperation();
}
/**
 * @return java.lang.String
 */
public java.lang.String getDefaultTagName() {
	return "updateActionCondition";
}
/**
 * Get the library content name.
 *
 * @return a content name for this library artifact.
 */
public String getContentName() {
	String contentName = getUpdateAttribute().getBeanName();
	if (contentName == null)
		contentName = "";
	return contentName; }
/**
 * @param element org.w3c.dom.Element
 */
public void initializeFromDOM(org.w3c.dom.Element element) {
	updateAttribute = new StatementValue();
	operation = new UpdateOperation();
	value = new Operands();
	// Every child node is cast to Element, so the content must hold elements only. Unknown tags
	// are skipped, and missing ones leave the empty objects created above.
	for (org.w3c.dom.Element childElement = (org.w3c.dom.Element) element.getFirstChild();
		childElement != null;
		childElement = (org.w3c.dom.Element) childElement.getNextSibling()) {
		if (childElement.getTagName().equals("value"))
			updateAttribute.initializeFromDOM(childElement);
		else if (childElement.getTagName().equals("updateOperation"))
			operation.initializeFromDOM(childElement);
		else if (childElement.getTagName().equals("operands"))
			value.initializeFromDOM(childElement);
	}
}
/**
 * @param element org.w3c.dom.Element
 */
public void generateContentsToDOM(org.w3c.dom.Element element) {
	// An invalid condition writes nothing. Operands are written only when the operation takes them
	// and they have data.
	if (isValid()) {
		getUpdateAttribute().generateToDOMParent(element);
		getOperation().generateToDOMParent(element);
			if (allowRightOperands()) {
				if (value != null && value.hasData()) {
					getValue().generateToDOMParent(element);
				}
			}
		}
}
/**
 * @return the update operation, created with the default operation if missing
 */
public com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.UpdateOperation getOperation() {
	// Created on demand with the default "setTo".
	if (operation == null) {
		operation = new UpdateOperation();
		operation.setOperation(operation.getDefaultOperation());
	}
	return operation;
}
/**
 * @param operation the update operation
 */
public void setOperation(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.UpdateOperation operation) {
	this.operation = operation;
	// Changing the operation or the attribute may discard the operands through resetInvalidValues;
	// setValue does no such check.
	resetInvalidValues();
}
/**
 * @return java.lang.String
 */
public java.lang.String getOperationString() {
	return operation.getOperation();
}
/**
 * @param operation java.lang.String
 */
public void setOperationString(java.lang.String operation) {
	this.operation.setOperation(operation);
}
/**
 * @return the update attribute
 */
public com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.StatementValue getUpdateAttribute() {
	return updateAttribute;
}
/**
 * @param updateAttribute the update attribute
 */
public void setUpdateAttribute(com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model.StatementValue updateAttribute) {
	this.updateAttribute = updateAttribute;
	resetInvalidValues();
}
/**
 * @return Operands
 */
public Operands getValue() {
	return value;
}
/**
 * @param value Operands
 */
public void setValue(Operands value) {
	this.value = value;
}
/**
 * Returns target property type for this update condition
 * if selected operation is "remove", "append" or "prepend"
 * and attribute type is not Vector then the target type is
 * trimmed from the attribute type, otherwise the target
 * property is the same type as attribute
 */
public String getTargetPropertyTypeJava() {

	// get the java property type of the update attribute and also the selected operation
	String pTypeJava = getUpdateAttribute().getPropertyTypeJava();
	// Reads the field directly rather than through getOperation, so no default operation is
	// created here.
	String op = operation.getOperation();

	// the target property type is the same as the attribute type by default
	String targetPropertyType = pTypeJava;

	// if the operation is "remove", "append" or "prepend"
	if ("remove".equals(op) || "append".equals(op) || "prepend".equals(op)) {

		// check if the update attribute property type is an array type or not
		if (pTypeJava.startsWith("[L") && pTypeJava.endsWith(";")) {

			//the target property is array element type, so trim the property here
			targetPropertyType = pTypeJava.substring(2, pTypeJava.length()-1);
		}
		else {
			// this means that operand type is Vector type and target is String
			targetPropertyType = String.class.getName();
		}
	}

	return targetPropertyType;
}
/**
 * Checks the current selected operation value with its property type
 * and reset it if needed.
 */
public void resetInvalidValues() {

	// check the validity of this update condition
	if (isValid() && value != null) {

		// Runs only for a valid condition that has operands.
		String leftPTypeJava = updateAttribute.getPropertyTypeJava();
		String valPTypeJava = value.getPropertyTypeJava();

		// derive the value type from the left type when the value has none
		if ((valPTypeJava == null || valPTypeJava.equals("")) && isValidValueForType(leftPTypeJava, value.getOperands())) {

			// if property type is an array
			if (leftPTypeJava.startsWith("[L")) {
				// Strips the leading "[L" and the trailing ";", e.g. "[Lcom.x.Y;" gives "com.x.Y".
				valPTypeJava = leftPTypeJava.substring(2, leftPTypeJava.length() - 1);
			}
			else {
				// if property type is Vector or Enumeration
				if (leftPTypeJava.equals("java.util.Vector") || leftPTypeJava.equals("java.util.Enumeration")) {
					valPTypeJava = String.class.getName();
				}
				else {
					valPTypeJava = leftPTypeJava;
				}
			}

		}

		// check the valid parameter type, that's conform with the target type of selected action type.
		if (!doTypesMatch(getFilteredPropertyTypesJava(), valPTypeJava)) {
			// Operands whose type matches none of the filtered types are dropped. This makes
			// isValid false for any operation that needs operands.
			value = null;
		}
	}
}
/**
 * checks if the the selected operation should have right operands
 */
public boolean allowRightOperands() {

	// Agrees with UpdateOperation.getNumberOfRightOperands: only "removeAll" takes no right
	// operand.
	return !"removeAll".equals(getOperation().getOperation());
}
/**
 * Does this artifact have data hanging off it?
 * Used to determine if a blank artifact should be displayed.
 */
public boolean hasData() {
	boolean hasData = false;
	
	if (updateAttribute != null) {
		hasData = updateAttribute.hasData();
	}
	
	if (operation != null && !hasData) {
		hasData = operation.hasData();
	}
	
	if (value != null && !hasData) {
		hasData = value.hasData();
	}
	return hasData;
}
/**
 * Is this entity validly filled out and valid to be persisted?
 */
public boolean isValid() {
	// Requires a valid attribute and operation. Operands are required only when the operation
	// takes them.
	boolean valid = updateAttribute != null && updateAttribute.isValid();
	valid = valid && operation != null && operation.isValid();
	
	if (valid) {
		if (allowRightOperands()) {
			// if selected operation should have right operands
			valid = valid && value != null && value.isValid();
	    }
	}
	return valid;
}
/**
 * Override the method in superclass to indicate that this instance
 * never has more than one statement.
 */
public boolean hasMoreThanOneConditionStatement() {
	return false;
}
/**
 * Override the method in superclass to indicate that this instance
 * is not a condition group.
 */
public boolean isConditionGroup() {
	return false;
}
/**
 * Returns the java property type of the left side statement
 */
public String getLeftType() {

	return getUpdateAttribute().getPropertyTypeJava();
}
}
