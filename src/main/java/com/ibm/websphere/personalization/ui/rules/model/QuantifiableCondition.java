/*
 * Models a condition made of one left value, an operation and a list of right values, and converts
 * it to and from DOM elements. initializeFromDOM treats the first "value" child as the left side
 * and every later one as a right operand. generateContentsToDOM writes them back (left side,
 * operation, then as many right values as the operation takes), but only when isValid holds.
 * setLeftSide and setOperation call resetInvalidValues, which drops right values whose type is not
 * in getFilteredPropertyTypesJava. Several helpers map an array type "[Lx;" to its element type x,
 * and Vector or Enumeration to String.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Rules Editor implementation of a condition applicable to quantifiable values.
 * Expression has leftHand, operation string, and rightHand
 */
public class QuantifiableCondition extends AbstractCondition implements IExpression {

	private static final String COPYRIGHT = 	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger log = LogFactory.getLog(QuantifiableCondition.class);

	private StatementValue leftSide;
	private QuantifiableOperation operation;
	/**
	 * Raw Vector of StatementValue; it may hold more entries than the operation uses, and only the
	 * first getNumberOfRightOperands are written or validated.
	 */
	private Vector rightSide;

	/**
	 * @see com.ibm.websphere.personalization.ui.rules.model.RuleArtifact#getDefaultTagName()
	 */
	public String getDefaultTagName() {
		return "quantifiable";
	}

	/**
	 * @see com.ibm.websphere.personalization.ui.rules.model.RuleArtifact#getContentName()
	 */
	public String getContentName() {
		return null;
	}

	/**
	 * @param parent DOM Element to build children on
	 */
	public void generateContentsToDOM(Element parent) {
		if (log.isEntryExitEnabled())
			log.entering(QuantifiableCondition.class.getName(), "generateContentsToDOM");
		// An invalid condition writes nothing into parent; isValid also ensures rightSide has at
		// least the operand count of entries, so get(i) below stays in range.
		if (isValid()) {

			leftSide.generateToDOMParent(parent);

			operation.generateToDOMParent(parent);
			// Right values beyond the operation's operand count are not written.
			for (int i = 0; i < operation.getNumberOfRightOperands(); i++) {
				((StatementValue)rightSide.get(i)).generateToDOMParent(parent);
			}

		}
	}

	/**
	 * Construct artifact from DOM element
	 * @param content Element with data to initialize this with
	 */
	public void initializeFromDOM(Element content) {
		if (log.isEntryExitEnabled())
			log.entering(QuantifiableCondition.class.getName(), "initializeFromDOM");
		// Only rightSide is reset, so if leftSide was already set before this call, every value
		// element goes to rightSide.
		rightSide = new Vector();

		// Text or comment nodes between the child elements are skipped.
		Element child = nextElement(content.getFirstChild());
		while (child != null) {
			if (child.getTagName().equals("value")) {
				// For children value, operation, value, value: left gets the first value and
				// rightSide gets the other two, wherever the operation element sits among them.
				if (leftSide == null) {
					leftSide = new StatementValue();
					leftSide.initializeFromDOM(child);
				} else {
					StatementValue v = new StatementValue();
					v.initializeFromDOM(child);
					rightSide.add(v);
				}
			} else if (child.getTagName().equals("operation")) {
				// If several operation elements appear, the last one replaces the earlier ones.
				operation = new QuantifiableOperation();
				operation.initializeFromDOM(child);
			}
			child = nextElement(child.getNextSibling());
		}
	}

	/**
	 * Returns node itself if it is an Element, otherwise the first Element among its following
	 * siblings, or null when there is none.
	 */
	private static Element nextElement(Node node) {
		while (node != null && !(node instanceof Element)) node = node.getNextSibling();
		return (Element) node;
	}

	/**
	 * @return Returns the leftSide.
	 */
	public StatementValue getLeftSide() {
		return leftSide;
	}

	/**
	 * @param leftSide The leftSide to set.
	 */
	public void setLeftSide(StatementValue leftSide) {
		this.leftSide = leftSide;
		resetInvalidValues();
	}

	/**
	 * @return Returns the operation.
	 */
	public QuantifiableOperation getOperation() {
		// Lazily replaces a missing or empty operation with QuantifiableOperation's default
		// "equal" and stores it, so later calls return the same object; this needs leftSide to be
		// set.
		if (operation == null || !operation.hasData())
			operation = (QuantifiableOperation) QuantifiableOperation.getDefaultOperation(
					getLeftSide().getPropertyTypeJava());
		return operation;
	}

	/**
	 * @param operation The operation to set.
	 */
	public void setOperation(QuantifiableOperation operation) {
		this.operation = operation;
		resetInvalidValues();
	}

	/**
	 * @return Returns the rightSide.
	 */
	public Vector getRightSide() {
		return rightSide;
	}

	/**
	 * @param rightSide The rightSide to set.
	 */
	public void setRightSide(Vector rightSide) {
		// Unlike the other setters this does not call resetInvalidValues, so the vector is kept as
		// given.
		this.rightSide = rightSide;
	}

	/**
	 * @see com.ibm.websphere.personalization.ui.rules.model.RuleArtifact#hasData()
	 */
	public boolean hasData() {
		if (log.isEntryExitEnabled())
			log.entering(QuantifiableCondition.class.getName(), "generateContentsToDOM");
		boolean result;
		result = leftSide != null && leftSide.hasData();

		// If the left side has no data, check only right values within the vector size and, when
		// there is an operation, its operand count, skipping nulls.
		if (!result)
			if (rightSide != null && rightSide.size() > 0) {
				// Example: an operation taking 1 operand with three right values checks only index
				// 0; with no operation all three are checked.
				for (int i = 0; (operation == null || i < operation.getNumberOfRightOperands()) && i < rightSide.size(); i++) {
					if (rightSide.get(i) != null) {
						// The |= keeps result true once any checked value has data.
						result |= ((StatementValue) rightSide.get(i)).hasData();
					}
				}
			}
		if (log.isEntryExitEnabled())
			log.exiting(QuantifiableCondition.class.getName(), "generateContentsToDOM", new Boolean(result));
		return result;
	}

	/**
	 * @see com.ibm.websphere.personalization.ui.rules.model.RuleArtifact#isValid()
	 */
	public boolean isValid() {
		if (log.isEntryExitEnabled())
			log.entering(QuantifiableCondition.class.getName(), "isValid");
		boolean result;
		result = leftSide != null && leftSide.isValid();

		// Reads the field directly, so unlike getOperation no default is created here, and a null
		// operation makes the condition invalid.
		result &= operation != null && operation.isValid();

		// An operation with zero right operands needs no right values, so rightSide may then be
		// null or empty.
		if (result && operation.getNumberOfRightOperands() > 0) {
			result &= rightSide != null && rightSide.size() >= operation.getNumberOfRightOperands();

			// The loop stops at the first invalid value because result turns false.
			for (int i = 0; result && i < operation.getNumberOfRightOperands(); i++)
				result &= ((RuleArtifact) rightSide.get(i)).isValid();
		}

		if (log.isEntryExitEnabled())
			log.exiting(QuantifiableCondition.class.getName(), "isValid", new Boolean(result));
		return result;
	}

	/**
	 * Get the element type of the left side of the expression
	 */
	public String getLeftType() {
		// Example: "[Ljava.lang.Integer;" gives "java.lang.Integer" and "java.util.Vector" gives
		// "java.lang.String"; other types are returned unchanged.
		String result = (leftSide.getPropertyTypeJava());
		if (result.startsWith("[L") && result.endsWith(";")) { // array of objects
			result = result.substring(2, result.length() - 1);
		} else if (result.equals("java.util.Vector") || result.equals("java.util.Enumeration")) {
			result = java.lang.String.class.getName();
		}
		return result;
	}

	/**
	 * @see com.ibm.websphere.personalization.ui.rules.model.IExpression#getOperationString()
	 */
	public String getOperationString() {
		return getOperation().getOperation();
	}

	/**
	 * @see com.ibm.websphere.personalization.ui.rules.model.IExpression#hasMoreThanOneConditionStatement()
	 */
	public boolean hasMoreThanOneConditionStatement() {
		return false;
	}

	/**
	 * @see com.ibm.websphere.personalization.ui.rules.model.IExpression#isConditionGroup()
	 */
	public boolean isConditionGroup() {
		return false;
	}

	/**
	 * @see com.ibm.websphere.personalization.ui.rules.model.IExpression#getFirstAtomicSubExpression()
	 */
	public IExpression getFirstAtomicSubExpression() {
		return this;
	}

	/**
	 * Always Number, whatever types the sides hold.
	 */
	public String getPropertyTypeJava() {
		return java.lang.Number.class.getName();
	}

	public String getEvaluationPropertyType() {
		return getPropertyTypeJava();
	}

	/**
	 * @return Returns the target property type for the current operation.
	 */
	public String getTargetPropertyTypeJava() {
		// The local operation String shadows the field and is read from the field directly, so the
		// operation must already be set.
		String lt = getLeftSide().getPropertyTypeJava();
		String operation = this.operation.getOperation();
		// Example: with left type java.lang.Integer, includedIn gives "[Ljava.lang.Integer;", the
		// JVM name of an Integer array; a String left type stays String.
		if ("includedIn".equals(operation)) {
			if (java.lang.String.class.getName().equals(lt)) {
				return lt;
			} else {
				return "[L" + lt + ";";
			}
		} else if ("includesAny".equals(operation)) {
			return lt;
		} else if ("includes".equals(operation)) {
			// includes on "[Ljava.lang.Long;" gives "java.lang.Long"; on any non-array type it
			// gives String.
			if (lt.startsWith("[L") && lt.endsWith(";")) {
				return lt.substring(2, lt.length() - 1);
			} else {
				return java.lang.String.class.getName();
			}
		}
		// Every other operation unwraps arrays to their element type and maps Vector or
		// Enumeration to String.
		if (lt != null) {
			if (lt.startsWith("[L") && lt.endsWith(";")) {
				return lt.substring(2, lt.length() - 1);
			} else if (lt.equals(java.util.Vector.class.getName())
					|| lt.equals(java.util.Enumeration.class.getName())) {
				return java.lang.String.class.getName();
			}
		}
		return lt;
	}

	/**
	 * Removes right side values whose type does not fit the left side.
	 */
	public void resetInvalidValues() {
		if (log.isEntryExitEnabled())
			log.entering(QuantifiableCondition.class.getName(), "resetInvalidValues");

		// Pruning only happens when the whole condition is valid, so left side and operation are
		// known to be non-null here.
		if (this.isValid()) {
			String leftPTypeJava = leftSide.getPropertyTypeJava();
			// iterate over a copy so removals do not skip elements
			Enumeration enum_ = ((Vector) rightSide.clone()).elements();
			while (enum_.hasMoreElements()) {
				StatementValue val = (StatementValue) enum_.nextElement();
				String valPTypeJava = val.getPropertyTypeJava();
				// A value with no type of its own takes one derived from the left side when
				// isValidValueForType accepts it; for left "[Ljava.lang.String;" that is
				// "java.lang.String". Otherwise its type stays null or empty for the check below.
				if (valPTypeJava == null || valPTypeJava.equals("")) {
					Vector v = new Vector();
					v.add(val);
					if (isValidValueForType(leftPTypeJava, v)) {
						if (leftPTypeJava.startsWith("[L")) {
							valPTypeJava = leftPTypeJava.substring(2, leftPTypeJava.length() - 1);
						} else if (leftPTypeJava.equals("java.util.Vector")
								|| leftPTypeJava.equals("java.util.Enumeration")) {
							valPTypeJava = java.lang.String.class.getName();
						} else {
							valPTypeJava = leftPTypeJava;
						}
					}
				}

				// Removes from the live vector while the enumeration walks the clone.
				if (!getFilteredPropertyTypesJava().contains(valPTypeJava)) {
					rightSide.remove(val);
				}
			}
		}
	}

	/**
	 * identityHashCode tells instances apart even if equals or hashCode are overridden.
	 */
	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append("[QuantifiableCondition@");
		sbf.append(System.identityHashCode(this));
		sbf.append(" leftSide=");
		sbf.append(this.leftSide);
		sbf.append(" operation=");
		sbf.append(this.operation);
		sbf.append(" rightSide=");
		sbf.append(this.rightSide);
		sbf.append("]");
		return sbf.toString();
	}

}
