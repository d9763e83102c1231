/*
 * Models a rule action condition: a left-hand ActionOperands, an Operation and a list of
 * right-hand operands, read from and written to DOM elements. Setting the left side or the
 * operation calls resetInvalidValues. That method uses the inherited type filtering to drop right
 * operands whose type no longer fits. getLeftType and getOperationString supply the inputs for
 * that filtering. Validity and data checks look only at the left side, the operation and the first
 * right operand.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

public class ActionCondition extends AbstractCondition {

	public String getDefaultTagName() {
		return "actionCondition";
	}

	public String getContentName() {
		return null;
	}

	public boolean hasMoreThanOneConditionStatement() {
		return false;
	}

	public boolean isConditionGroup() {
		return false;
	}

	protected ActionOperands actionOperands;
	protected Operation operation;
	/**
	 * Right-hand operands; after reading DOM this holds Operands and also any ActionOperands after
	 * the first.
	 */
	protected Vector operands;

	public void generateContentsToDOM(Element element) {
		if (actionOperands != null) {
			actionOperands.generateToDOMParent(element);
		}
		if (operation != null) {
			operation.generateToDOMParent(element);
		}

		// Right operands are written only when the first one, read as Operands, reports data;
		// otherwise none are written, even if later ones have data.
		if ((operands == null) || (operands.isEmpty())
				|| (!((Operands) operands.firstElement()).hasData()))
			return;
		for (int i = 0; i < operands.size(); i++)
			((RuleArtifact) operands.elementAt(i)).generateToDOMParent(element);
	}

	public void initializeFromDOM(Element element) {
		// Reading resets all three fields first, so earlier state is discarded. Every child node
		// is cast to Element, so the element must have no text or comment children between its
		// elements.
		this.operation = new Operation();
		this.operands = new Vector();
		this.actionOperands = null;

		for (Element childElement = (Element) element.getFirstChild(); childElement != null; childElement = (Element) childElement
				.getNextSibling())

			if (childElement.getTagName().equals("actionOperands")) {
				// The first actionOperands is the left side, further ones are right operands
				if (this.actionOperands == null) {
					this.actionOperands = new ActionOperands();
					this.actionOperands.initializeFromDOM(childElement);
				} else {
					ActionOperands ao = new ActionOperands();
					ao.initializeFromDOM(childElement);
					this.operands.add(ao);
				}

			} else if (childElement.getTagName().equals("operation"))
				this.operation.initializeFromDOM(childElement);
			else if (childElement.getTagName().equals("operands")) {
				Operands op = new Operands();
				op.initializeFromDOM(childElement);
				this.operands.add(op);
			}
	}

	/**
	 * Needs actionOperands set. Example: includedIn on java.lang.Integer gives
	 * [Ljava.lang.Integer; but on String stays String; includes on [Ljava.lang.Long; gives
	 * java.lang.Long and on any non-array type gives String.
	 */
	public String getTargetPropertyTypeJava() {
		String pTypeJava = this.actionOperands.getPropertyTypeJava();
		String newPropertyTypeJava = pTypeJava;
		String op = this.operation.getOperation();
		if ("includedIn".equals(op)) {
			if ("java.lang.String".equals(pTypeJava))
				newPropertyTypeJava = pTypeJava;
			else
				newPropertyTypeJava = "[L" + pTypeJava + ";";
		} else if ("includesAny".equals(op)) {
			newPropertyTypeJava = pTypeJava;
		} else if ("includes".equals(op)) {
			if ((pTypeJava.startsWith("[L")) && (pTypeJava.endsWith(";")))
				newPropertyTypeJava = pTypeJava.substring(2, pTypeJava.length() - 1);
			else
				newPropertyTypeJava = String.class.getName();
		} else {
			newPropertyTypeJava = pTypeJava;
		}
		return newPropertyTypeJava;
	}

	public void resetInvalidValues() {
		// Nothing is pruned while the condition is invalid, for example before the left side is
		// set.
		if (!isValid())
			return;
		String leftPTypeJava = this.actionOperands.getPropertyTypeJava();
		// Iterate over a copy so that removing operands does not skip elements
		Enumeration enumeration = new Vector(getOperands()).elements();
		Operands val = null;
		while (enumeration.hasMoreElements()) {
			val = (Operands) enumeration.nextElement();
			String valPTypeJava = val.getPropertyTypeJava();
			// An operand without a declared type gets one inferred when its value can build the
			// left type: the element type for an array, String for Vector or Enumeration,
			// otherwise the left type itself.
			if (((valPTypeJava == null) || (valPTypeJava.equals("")))
					&& (isValidValueForType(leftPTypeJava, val.getOperands()))) {
				if ((leftPTypeJava.startsWith("[L"))) {
					valPTypeJava = leftPTypeJava.substring(2, leftPTypeJava.length() - 1);
				} else if ((leftPTypeJava.equals("java.util.Vector"))
						|| (leftPTypeJava.equals("java.util.Enumeration"))) {
					valPTypeJava = String.class.getName();
				} else {
					valPTypeJava = leftPTypeJava;
				}
			}
			// The operand is removed from the live list unless doTypesMatch accepts its declared
			// or inferred type against the list filtered for the current left type and operation.
			if (doTypesMatch(getFilteredPropertyTypesJava(), valPTypeJava))
				continue;
			this.operands.remove(val);
		}
	}

	public ActionOperands getActionOperands() {
		return this.actionOperands;
	}

	public void setActionOperands(ActionOperands actionOperands) {
		this.actionOperands = actionOperands;
		// Assigned before pruning, so resetInvalidValues filters against the new left side.
		resetInvalidValues();
	}

	public Vector getOperands() {
		if (this.operands == null) {
			this.operands = new Vector();
		}
		return this.operands;
	}

	public void setOperands(Vector operands) {
		this.operands = operands;
	}

	public Operation getOperation() {
		// Creates an operation holding its default when none is set, so this getter never returns
		// null.
		if (this.operation == null) {
			this.operation = new Operation();
			this.operation.setOperation(this.operation.getDefaultOperation());
		}
		return this.operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
		resetInvalidValues();
	}

	public boolean hasData() {
		boolean hasData = false;
		if (this.actionOperands != null)
			hasData = this.actionOperands.hasData();
		// Checks the left side, the operation and the first right operand in that order, stopping
		// at the first that has data.
		if ((this.operation != null) && (!hasData))
			hasData = this.operation.hasData();
		if ((this.operands != null) && (!this.operands.isEmpty()) && (!hasData)) {
			hasData = ((RuleArtifact) this.operands.elementAt(0)).hasData();
		}
		return hasData;
	}

	public boolean isValid() {
		// getOperation creates a default operation when none is set. Validity therefore depends on
		// the left side and, when the operation takes right operands, on the first right operand
		// being present and valid.
		boolean valid = (this.actionOperands != null)
				&& (this.actionOperands.isValid())
				&& (getOperation() != null);
		if ((valid) && (getOperation().getNumberOfRightOperands() > 0)) {
			valid = (this.operands != null) && (!this.operands.isEmpty())
					&& (((RuleArtifact) this.operands.firstElement()).isValid());
		}
		return valid;
	}

	public String getLeftType() {
		// Reads the field directly, so actionOperands must be set before the inherited filtering
		// calls this.
		return this.actionOperands.getPropertyTypeJava();
	}

	public String getOperationString() {
		// Uses the field rather than getOperation, so no default is created and an operation must
		// already be set.
		return this.operation.getOperation();
	}
}
